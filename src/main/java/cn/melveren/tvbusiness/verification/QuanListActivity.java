/*
 * Lists vouchers in four tabs, each a QuanListFragment given a type from 1 to 4, paged through a
 * ViewPager tied to a TabLayout. For accounts whose stored account_type is "sysshop", a filter
 * button fetches the shop's suppliers, shows them in a dialog and posts a QuanListFilterEvent
 * naming the current tab and the chosen supplier. While started, the activity is registered on the
 * default EventBus. It reacts to ShowHideEvent by sliding the add-goods bar and the title bar out
 * of view or back in. Clicks on back and add-goods arrive through onClickTemp.
 */
package cn.melveren.tvbusiness.verification;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.FragmentAdapter;
import cn.melveren.tvbusiness.common.eventbus.QuanListFilterEvent;
import cn.melveren.tvbusiness.common.eventbus.ShowHideEvent;
import cn.melveren.tvbusiness.common.utils.ScreenUtils;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.AddGoodActivity;
import cn.melveren.tvbusiness.verification.quan.GetOfferListApi;
import cn.melveren.tvbusiness.verification.quan.OfferBean;
import cn.melveren.tvbusiness.verification.quan.QuanListFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuanListActivity extends BaseActivity {
    @Bind(R.id.goods_tabs)
    TabLayout mTabLayout;
    @Bind(R.id.iv_select_offer)
    ImageView selectOfferBtn;
    @Bind(R.id.vp_goods_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.ll_add_good_btn)
    RelativeLayout mllButton;
    @Bind(R.id.orderdetail_title)
    RelativeLayout mRlTitleBar;
    @Bind(R.id.ll_title_bar_root)
    LinearLayout mllTitleBarRoot;
    @Bind(R.id.ll_list_content_root)
    LinearLayout mllContentRoot;
    @Bind(R.id.btn_add_goods)
    Button addBtn;

    /**
     * Kept as a field so setupViewPager can size the offscreen limit from it. Index i holds the
     * fragment of type i+1.
     */
    private List<Fragment> fragments;

    /**
     * The latest title and content animators are kept so showHideTitleBar can cancel a running
     * pair before starting the next.
     */
    private Animator mAnimatorTitle;
    private Animator mAnimatorContent;
    /**
     * Login preferences, read for account_type here and shop_id in the supplier request.
     */
    private SharedPreferences mLoginSP;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quan_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mLoginSP = this.getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, MODE_PRIVATE);
        // setupViewPager runs before the role check, so every account gets the tabs. Only the
        // filter button depends on the role.
        setupViewPager();
        String type = mLoginSP.getString("account_type", "");
        if ("sysshop".equals(type)) {
            // A one-slot array lets the anonymous listeners assign and read the waiting dialog; a
            // final local could not be reassigned on each click.
            final AlertDialog[] dialog = new AlertDialog[1];
            selectOfferBtn.setVisibility(View.VISIBLE);
            selectOfferBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click builds a new non-cancelable waiting dialog with one item. It
                    // stays up until the request calls back.
                    dialog[0] = new AlertDialog.Builder(QuanListActivity.this)
                            .setTitle("")
                            .setCancelable(false)
                            .setItems(new CharSequence[]
                                    {"请稍候..."}, null)
                            .create();
                    dialog[0].show();
                    GetOfferListApi getOfferListApi = new GetOfferListApi(QuanListActivity.this);
                    getOfferListApi.setShopID(mLoginSP.getString("shop_id", ""));
                    getOfferListApi.doHttpPost(new WebAPIListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            if (null != dialog[0]) {
                                dialog[0].dismiss();
                                OfferBean offerBean = new Gson().fromJson(result, OfferBean.class);
                                // Supplier names map to ids so a chosen row's text can be turned
                                // back into an id. Two suppliers with the same name keep only the
                                // later id, while both rows still show.
                                final Map<String, Integer> offerMap = new HashMap<>();
                                // chars keeps list order, so which in the item click indexes the
                                // same entry that was put in the map.
                                final CharSequence[] chars = new CharSequence[offerBean.getMessage().getData().size()];
                                for (int i = 0; i < offerBean.getMessage().getData().size(); i++) {
                                    offerMap.put(offerBean.getMessage().getData().get(i).getSupplier_name(), offerBean.getMessage().getData().get(i).getSupplier_id());//装入HashMap,后面根据选择的值,取出相应的ID
                                    chars[i] = offerBean.getMessage().getData().get(i).getSupplier_name();
                                }
                                new AlertDialog.Builder(QuanListActivity.this)
                                        .setTitle("请选择供应商")
                                        .setCancelable(true).setPositiveButton("查看全部", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Filter 3 carries the page as the current tab index plus
                                        // 1, so indexes 0 to 3 become fragment types 1 to 4; on
                                        // the second tab, 1 gives 2. The supplier id is sent
                                        // empty.
                                        EventBus.getDefault().post(new QuanListFilterEvent(3,
                                                mViewPager.getCurrentItem() + 1, ""));
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                })
                                        .setItems(chars, new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The row label looks up its id, which is sent as a
                                                // string; supplier 12 posts "12".
                                                int id = offerMap.get(chars[which]);
                                                EventBus.getDefault().post(new QuanListFilterEvent(3,
                                                        mViewPager.getCurrentItem() + 1, id + ""));
                                            }
                                        })
                                        .create().show();
                            }

                        }

                        @Override
                        public void onFail(int errCode, String errMessage) {
                            // On failure only the waiting dialog closes. No message is shown.
                            if (null != dialog[0]) {
                                dialog[0].dismiss();
                            }
                        }

                    });
                }
            });
        }
        // Starts with the title bar shown and the content moved down by title_bar_height.
        showHideTitleBar(true);
    }

    private void setupViewPager() {
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("今日核销");
        titles.add("待核销");
        titles.add("已核销");
        titles.add("已过期");
        fragments.add(QuanListFragment.newInstance(1));
        fragments.add(QuanListFragment.newInstance(2));
        fragments.add(QuanListFragment.newInstance(3));
        fragments.add(QuanListFragment.newInstance(4));
        for (String title : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);

        // A limit equal to the page count keeps every page attached, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Ties tab selection and page swipes together, with tab labels taken from the adapter's
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @OnClick({R.id.rl_back_btn, R.id.btn_add_goods})
    public void onClickTemp(View v) {
        // Back finishes this screen. Add-goods opens AddGoodActivity and leaves this screen on the
        // stack.
        switch (v.getId()) {
            case R.id.rl_back_btn:
                finish();
                break;
            case R.id.btn_add_goods:
                Intent intent = new Intent(this, AddGoodActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so events posted while the screen is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onMessageEvent(ShowHideEvent event) {
        // Type 1 slides the add-goods bar down by the screen height minus twice the button height
        // and hides the title bar. Type 2 returns the bar to 0 and shows the title bar. Other
        // types are only logged. With a 1920 screen and a 100 button, the bar moves to 1720.
        int screenHeight = ScreenUtils.getScreenHeight(this);
        Log.d("onMessageEvent", "" + event.getEventType());
        switch (event.getEventType()) {
            case 1:
                mllButton.animate().translationY(screenHeight - addBtn.getHeight() * 2).setInterpolator(new AccelerateInterpolator(2.0f)).setDuration(300).start();
                showHideTitleBar(false);
                break;
            case 2:
                mllButton.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2.0f)).setDuration(300).start();
                showHideTitleBar(true);
                break;
        }
    }

    private void showHideTitleBar(boolean isShow) {
        // Cancelling running animators first lets the new ones start from the current translation,
        // so a reversal mid-animation does not jump.
        if (mAnimatorTitle != null && mAnimatorTitle.isRunning()) {
            mAnimatorTitle.cancel();
        }
        if (mAnimatorContent != null && mAnimatorContent.isRunning()) {
            mAnimatorContent.cancel();
        }
        if (isShow) {
            // Shown: the title bar returns to 0, and the content is pushed down by
            // title_bar_height to sit below it.
            mAnimatorTitle = ObjectAnimator.ofFloat(mllTitleBarRoot, "translationY", mllTitleBarRoot.getTranslationY(), 0);
            mAnimatorContent = ObjectAnimator.ofFloat(mllContentRoot, "translationY", mllContentRoot.getTranslationY(), getResources().getDimension(R.dimen.title_bar_height));
        } else {
            // Hidden: the title bar moves up by its own height, and the content rises to 0 to fill
            // the space.
            mAnimatorTitle = ObjectAnimator.ofFloat(mllTitleBarRoot, "translationY", mllTitleBarRoot.getTranslationY(), -mllTitleBarRoot.getHeight());
            mAnimatorContent = ObjectAnimator.ofFloat(mllContentRoot, "translationY", mllContentRoot.getTranslationY(), 0);
        }
        mAnimatorTitle.start();
        mAnimatorContent.start();
    }
}
