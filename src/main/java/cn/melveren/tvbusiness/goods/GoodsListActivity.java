/*
 * Hosts the goods list: three GoodsListFragment pages in a ViewPager with matching tabs, each page
 * created with a status key kept in tabListStr at the same index. Accounts of type sysshop also
 * get a supplier picker that fetches suppliers and posts a GoodListFilterEvent carrying the
 * current page's key and the chosen supplier id. While started, the activity listens on EventBus
 * for ShowHideEvent and slides the title bar, content area and add button out of or into view;
 * showHideTitleBar cancels any running animation before starting the next.
 */
package cn.melveren.tvbusiness.goods;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.FragmentAdapter;
import cn.melveren.tvbusiness.common.eventbus.GoodListFilterEvent;
import cn.melveren.tvbusiness.common.eventbus.ShowHideEvent;
import cn.melveren.tvbusiness.common.utils.ScreenUtils;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.fragment.GoodsListFragment;
import cn.melveren.tvbusiness.verification.quan.GetOfferListApi;
import cn.melveren.tvbusiness.verification.quan.OfferBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsListActivity extends BaseActivity
{

	@Bind(R.id.goods_tabs)
	TabLayout mTabLayout;
	@Bind(R.id.vp_goods_viewpager)
	ViewPager mViewPager;
	@Bind(R.id.ll_add_good_btn)
	RelativeLayout mllButton;
	@Bind(R.id.orderdetail_title)
	RelativeLayout mRlTitleBar;
	@Bind(R.id.btn_add_goods)
	Button addBtn;

	@Bind(R.id.ll_title_bar_root)
	LinearLayout mllTitleBarRoot;
	@Bind(R.id.ll_list_content_root)
	LinearLayout mllContentRoot;
	@Bind(R.id.iv_select_offer_good)
	ImageView openSuppilerBtn;
	/**
	 * The latest title and content animators, kept so a later call can cancel them mid-run.
	 */
	private Animator mAnimatorTitle;
	private Animator mAnimatorContent;
	/**
	 * Status keys in page order; an index into this list equals the ViewPager page index.
	 */
	private List<String> tabListStr = new ArrayList<>();
	private SharedPreferences mLoginSP;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		ButterKnife.bind(this);
		init();
	}

	private void init()
	{
		mLoginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, MODE_PRIVATE);
		// Only sysshop accounts get the supplier button made visible and given a listener here.
		if ("sysshop".equals(mLoginSP.getString("account_type", "")))
		{
			//选择供应商
			final AlertDialog[] dialog = new AlertDialog[1];
			openSuppilerBtn.setVisibility(View.VISIBLE);
			openSuppilerBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					// Stored in the one-element array so the request callbacks, which can only
					// capture final locals, can dismiss this same placeholder; it is not
					// cancelable, so it stays until a callback dismisses it.
					dialog[0] = new AlertDialog.Builder(GoodsListActivity.this).setTitle("").setCancelable(false)
					                                                           .setItems(new CharSequence[]{"请稍候..."},
							                                                           null)
					                                                           .create();
					dialog[0].show();
					GetOfferListApi getOfferListApi = new GetOfferListApi(GoodsListActivity.this);
					getOfferListApi.setShopID(mLoginSP.getString("shop_id", ""));
					// The callbacks run after this returns; onSuccess and onFail both dismiss the
					// placeholder, and onSuccess also builds the picker.
					getOfferListApi.doHttpPost(new WebAPIListener()
					{
						@Override public void onStart()
						{

						}

						@Override public void onFinish()
						{

						}

						@Override public void onSuccess(String resultJson)
						{
							if (dialog[0] != null)
							{
								dialog[0].dismiss();
								try
								{
									// The raw JSON is checked first for a non-empty message.data
									// array; only then is it parsed again with Gson into
									// OfferBean, whose data list gives the row labels. A missing
									// key throws and lands in the catch below.
									JSONObject jsonObject              = new JSONObject(resultJson);
									JSONObject messageObject           = jsonObject.getJSONObject("message");
									JSONArray  dataSupplierListObject = messageObject.getJSONArray("data");
									if (dataSupplierListObject.length() > 0)
									{
										final OfferBean bean = new Gson().fromJson(resultJson, OfferBean.class);
										// One label per supplier, in data order, so a row's
										// position equals its index in that list.
										final CharSequence[] chars =
												new CharSequence[bean.getMessage().getData()
												                     .size()];
										for (int i = 0; i < bean.getMessage().getData().size(); i++)
										{
											chars[i] = bean.getMessage().getData().get(i)
											               .getSupplier_name();
										}
										// The positive button posts a filter with an empty
										// supplier id, the item rows post the chosen id, and
										// Cancel only closes the dialog. Each post reads
										// tabListStr at the ViewPager's current item at click
										// time, e.g. on the second tab it sends "instock".
										new AlertDialog.Builder(GoodsListActivity.this)
												.setTitle("请选择供应商")
												.setCancelable(true)
												.setPositiveButton("查看全部",
														new DialogInterface.OnClickListener()
														{
															@Override public void
															onClick(
                                                                    DialogInterface
                                                                            dialogInterface,
																	int i)
															{
																EventBus.getDefault().post(
																		new GoodListFilterEvent(
																				1,
																				tabListStr.get
																						(mViewPager
																								 .getCurrentItem()),
																				""));
															}
														})
												.setNegativeButton("取消",
														new DialogInterface.OnClickListener()
														{
															@Override public void onClick(
                                                                    DialogInterface dialogInterface,
																	int i)
															{

															}
														})
												.setItems(chars,
														new DialogInterface.OnClickListener()
														{
															@Override public void onClick(
                                                                    DialogInterface dialog,
																	int which)
															{
																// The chosen row's supplier, by position, gives
																// the supplier id sent in the event.
																int suppilerId =
																		bean.getMessage().getData().get(which).getSupplier_id();
																EventBus.getDefault().post(
																		new GoodListFilterEvent(
																				1,
																				tabListStr.get
																						(mViewPager
																								 .getCurrentItem()),
																				suppilerId + ""));
															}
														})
												.create().show();
									} else
									{
										// An empty supplier list gives a toast instead of a
										// picker.
										Toast.makeText(GoodsListActivity.this, "无供应商数据",
												Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e)
								{
									// On a parse error the placeholder is already dismissed and no
									// picker appears; a toast says why.
									e.printStackTrace();
									Toast.makeText(GoodsListActivity.this, "供应商数据解析异常",
											Toast.LENGTH_SHORT).show();
								}
							}
						}

						@Override public void onFail(int errCode, String errMessage)
						{
							// A failed request only removes the placeholder; no message is shown.
							if (dialog[0] != null)
							{
								dialog[0].dismiss();
							}
						}
					});
				}
			});
		}
		// setupViewPager fills tabListStr, which the picker's callbacks read, and both run here
		// before any click can arrive; the title bar then animates to its shown position.
		setupViewPager();
		showHideTitleBar(true);
	}

	/**
	 * 初始化ViewPager
	 */
	private void setupViewPager()
	{
		// titles and tabListStr are parallel lists: the label at index i belongs to the page built
		// with key i.
		List<String>   titles    = new ArrayList<>();
		List<Fragment> fragments = new ArrayList<>();
		titles.add("上架中");
		titles.add("仓库中");
		titles.add("已售罄");
		tabListStr.add("onsale");
		tabListStr.add("instock");
		tabListStr.add("oversku");
		fragments.add(GoodsListFragment.newInstance(tabListStr.get(0)));
		fragments.add(GoodsListFragment.newInstance(tabListStr.get(1)));
		fragments.add(GoodsListFragment.newInstance(tabListStr.get(2)));
		for (String title : titles)
		{
			mTabLayout.addTab(mTabLayout.newTab().setText(title));
		}
		FragmentAdapter adapter =
				new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
		mViewPager.setAdapter(adapter);
		// A limit of 3 exceeds the two pages that can be off screen, so all three fragments are
		// kept while switching tabs.
		mViewPager.setOffscreenPageLimit(3);
		//使用ViewPager和TabLayout建立关联
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabsFromPagerAdapter(adapter);
	}


	@OnClick({R.id.rl_back_btn, R.id.btn_add_goods}) public void onClickTemp(View v)
	{
		// Both bound buttons arrive here; back closes the screen and add opens
		// SelectPlatformCatActivity.
		switch (v.getId())
		{
			case R.id.rl_back_btn:
				finish();
				break;
			case R.id.btn_add_goods:
				startActivity(new Intent(this, SelectPlatformCatActivity.class));
				break;
		}
	}

	@Override public void onStart()
	{
		super.onStart();
		// Registering here and unregistering in onStop limits event delivery to the started
		// period.
		EventBus.getDefault().register(this);
		// One second after each start the add button is made visible and slides to translationY 0
		// over 400 ms.
		new Handler().postDelayed(new Runnable()
		{
			@Override public void run()
			{
				mllButton.setVisibility(View.VISIBLE);
				mllButton.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2))
				         .setDuration(400).start();
			}
		}, 1000);
	}

	@Override public void onStop()
	{
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Subscribe public void onMessageEvent(ShowHideEvent event)
	{
		// Type 1 pushes the button down by the screen height minus twice its height, e.g. 1920 - 2
		// * 96 = 1728 px, and hides the title bar; type 2 returns both. Other types are ignored.
		int screenH = ScreenUtils.getScreenHeight(this);
		Log.d("onMessageEvent", event.getEventType() + "");
		switch (event.getEventType())
		{
			case 1:
				//隐藏
				mllButton.animate().translationY(screenH - (addBtn.getHeight() * 2))
				         .setInterpolator(new AccelerateInterpolator(2)).setDuration(300).start();
				showHideTitleBar(false);
				break;
			case 2:
				//显示
				mllButton.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2))
				         .setDuration(300).start();
				showHideTitleBar(true);
				break;
		}
	}

	private void showHideTitleBar(boolean isShow)
	{
		//停止正在进行的动画
		if (mAnimatorTitle != null)
		{
			// Cancelling first lets the new animation start from wherever the view stopped, since
			// each animator below begins at the current translationY.
			if (mAnimatorTitle.isRunning())
				mAnimatorTitle.cancel();
		}
		if (mAnimatorContent != null)
		{
			if (mAnimatorContent.isRunning())
				mAnimatorContent.cancel();
		}
		// Shown: the title returns to 0 and the content is pushed down by title_bar_height.
		// Hidden: the title moves up by its own height, e.g. to -120 for a 120 px bar, and the
		// content moves up to 0 to fill the gap.
		if (isShow)
		{
			mAnimatorTitle = ObjectAnimator.ofFloat(mllTitleBarRoot, "translationY",
					mllTitleBarRoot.getTranslationY(), 0f);
			mAnimatorContent = ObjectAnimator.ofFloat(mllContentRoot, "translationY",
					mllContentRoot.getTranslationY(), getResources().getDimension(R.dimen.title_bar_height));
		} else
		{
			mAnimatorTitle = ObjectAnimator.ofFloat(mllTitleBarRoot, "translationY",
					mllTitleBarRoot.getTranslationY(), -mllTitleBarRoot.getHeight());
			mAnimatorContent = ObjectAnimator.ofFloat(mllContentRoot, "translationY",
					mllContentRoot.getTranslationY(), 0);
		}
		// Both start together so the title and content move in step.
		mAnimatorTitle.start();
		mAnimatorContent.start();
	}
}
