/*
 * Two-level picker for the shop's own categories, shown as list pages in a pager. init sets the
 * title and spinner and fetches the first level; on success updateOneTwoMenuList builds two list
 * pages and wires their taps. A first-level item without children finishes at once; one with
 * children fills the second list from the API's second-level map, and a tap there finishes.
 * setResultData returns RESULT_OK with the chosen MenuData and the built path; back returns
 * RESULT_NO_SELECT.
 */
package cn.melveren.tvbusiness.goods;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.TribleViewPager;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.adapter.MenuListAdapter;
import cn.melveren.tvbusiness.goods.adapter.MyPagerAdapter;
import cn.melveren.tvbusiness.goods.api.GetSelfCatApi;
import cn.melveren.tvbusiness.goods.bean.BrandBean;
import cn.melveren.tvbusiness.goods.bean.MenuData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelfCatActivity extends BaseActivity {
    @Bind(R.id.tvp_view_pager)
    TribleViewPager mViewpager;
    private ListView mListView1;
    private ListView mListView2;
    private ListView mListView3;
    private View view1;
    private View view2;
    private View view3;
    private List<View> views = new ArrayList<View>();
    private MenuListAdapter mListView1Adapter;
    private MenuListAdapter mListView2Adapter;
    private MenuListAdapter mListView3Adapter;
    private List<MenuData> firstList;

    private List<MenuData> secondList;
    private Map<BrandBean, List<BrandBean>> mainMapList;
    private GetSelfCatApi getSelfCatApi;
    /**
     * Path text returned as extra_shopCatPath: the name alone for a first-level leaf, or
     * first/second when a child is chosen.
     */
    private StringBuffer shopCatPathStringB = new StringBuffer("");

    @Bind(R.id.tv_title_bar_text)
    TextView textTitleBar;
    private SharedPreferences mLoginSP;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seft_cat);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        textTitleBar.setText("自有分类");
        mLoginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        mProgressDialog = new ProgressDialog(SelfCatActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中...");
        getSelfCatApi = new GetSelfCatApi(this);
        getMenuList(1, "");
    }

    /**
     * Only level 1 is handled on success, so the request is made once from init. The spinner shows
     * until onFinish, and a failure shows the server's message.
     */
    private void getMenuList(final int level, String catFlag) {
        mProgressDialog.show();
        getSelfCatApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                mProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                switch (level) {
                    case 1:
                        firstList = getSelfCatApi.getFirstLevelCatList();
                        updateOneTwoMenuList();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                Toast.makeText(SelfCatActivity.this, errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Both pages use the same layout; only the first list gets data now, while the second gets its
     * adapter on the first tap of an item that has children.
     */
    private void updateOneTwoMenuList() {
        // 将要分页显示的View装入数组中
        LayoutInflater inflater = LayoutInflater.from(this);
        view1 = inflater.inflate(R.layout.pager_number, null);
        view2 = inflater.inflate(R.layout.pager_number, null);
        mListView1 = (ListView) view1.findViewById(R.id.listview);
        mListView2 = (ListView) view2.findViewById(R.id.listview);
        mListView1Adapter = new MenuListAdapter(this, firstList);
        mListView1Adapter.setSelectedBackgroundResource(R.mipmap.select_white);
        mListView1Adapter.setHasDivider(false);
        mListView1Adapter.setNormalBackgroundResource(R.color.menudialog_bg_gray);
        mListView1.setAdapter(mListView1Adapter);

        // Both pages are added to views before the pager adapter is built from them.
        views.add(view1);
        views.add(view2);
        mViewpager.setAdapter(new MyPagerAdapter(views));

        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row and clears any earlier second-level selection, since that
                // belonged to another parent.
                if (mListView1Adapter != null) {
                    mListView1Adapter.setSelectedPos(position);
                }
                if (mListView2Adapter != null) {
                    mListView2Adapter.setSelectedPos(-1);
                }
                // Drops a third page if the pager holds one and refreshes the pager.
                if (views.contains(view3)) {
                    views.remove(view3);
                    mViewpager.getAdapter().notifyDataSetChanged();
                }
                MenuData menuData = (MenuData) parent.getItemAtPosition(position);
                // flag false means no children: the second list is emptied so stale children
                // aren't shown, the path becomes just this name, and the result is returned.
                if (menuData.flag == false) {
                    // 如果没有孩子了就隐藏
                    if (mListView2Adapter != null) {
                        mListView2Adapter.setData(new ArrayList<MenuData>());
                        mListView2Adapter.notifyDataSetChanged();
                    }
                    int sb_length = shopCatPathStringB.length();
                    shopCatPathStringB.delete(0, sb_length);
                    shopCatPathStringB.append(menuData.menuName);
                    setResultData(menuData);
                } else {
                    // Path resets to this name plus a slash so the second-level tap can append the
                    // child, e.g. tapping Food then Snacks yields Food/Snacks.
                    int sb_length = shopCatPathStringB.length();
                    shopCatPathStringB.delete(0, sb_length);
                    shopCatPathStringB.append(menuData.menuName + "/");
                    // Children come from the API's map keyed by this item's menuId. The second
                    // adapter is created the first time and reused after, with setData replacing
                    // its rows.
                    secondList = getSelfCatApi.getSecondSubCatMap().get(menuData.menuId);
                    if (mListView2Adapter == null) {
                        mListView2Adapter = new MenuListAdapter(SelfCatActivity.this, secondList);
                        mListView2Adapter.setNormalBackgroundResource(R.color.white);
                        mListView2.setAdapter(mListView2Adapter);
                    } else {
                        mListView2Adapter.setData(secondList);
                        mListView2Adapter.notifyDataSetChanged();
                    }
                    Log.e("menuData1.menuId", "" + menuData.menuId);
                }

            }
        });

        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped child, appends its name to the path set by the first-level tap,
                // then returns it.
                if (mListView2Adapter != null) {
                    mListView2Adapter.setSelectedPos(position);
                    mListView2Adapter.setSelectedBackgroundResource(R.mipmap.select_gray);
                }
                if (views.contains(view3)) {
                    views.remove(view3);
                }
                MenuData menuData = (MenuData) parent.getItemAtPosition(position);
                shopCatPathStringB.append(menuData.menuName);
                setResultData(menuData);
            }
        });

    }

    /**
     * Finishes with RESULT_OK; the caller reads Self_Cat for the MenuData and extra_shopCatPath
     * for the text.
     */
    private void setResultData(MenuData menuData) {
        Intent intent = new Intent();
        intent.putExtra("Self_Cat", menuData);
        intent.putExtra("extra_shopCatPath", shopCatPathStringB.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Back press and the back button both report RESULT_NO_SELECT with an empty intent, so the
     * caller can tell nothing was chosen.
     */
    @Override
    public void onBackPressed() {
        setResult(SelectPlatformCatActivity.RESULT_NO_SELECT, new Intent());
        super.onBackPressed();
    }

    @OnClick(R.id.rl_back_btn)
    public void onClickTemp(View v) {
        switch (v.getId()) {
            case R.id.rl_back_btn:
                setResult(SelectPlatformCatActivity.RESULT_NO_SELECT, new Intent());
                finish();
                break;
            default:
                break;
        }
    }

}
