/*
 * Shows one selectable list in a RecyclerView, chosen by the list_type intent extra: some lists
 * are fixed in code, others are fetched from the server and poured into the list the adapter was
 * built with. Each fetch shows a spinner dialog, posts a request through an API object kept in a
 * field, and on success copies that object's parsed list into the backing list and refreshes the
 * adapter. Leaving through the back button or the system back key sets
 * SelectPlatformCatActivity.RESULT_NO_SELECT as the result.
 */
package cn.melveren.tvbusiness.goods;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.adapter.BrandTypeAdapter;
import cn.melveren.tvbusiness.goods.api.GetBrandListApi;
import cn.melveren.tvbusiness.goods.api.GetFreightApi;
import cn.melveren.tvbusiness.goods.api.GetSuppilerListApi;
import cn.melveren.tvbusiness.goods.bean.BrandBean;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BrandTypeActivity extends BaseActivity
{

	@Bind(R.id.fpl_rv_list_brand_list)
	RecyclerView recyclerView;
	@Bind(R.id.tv_title_bar_text)
	TextView titleBarName;
	private BrandTypeAdapter brandTypeAdapter;
	/**
	 * mChoiceList backs the supplier list and both fixed lists; mBrandList and mFreightList are
	 * created only for their own list types, so either may stay null.
	 */
	private List<BrandBean> mBrandList, mFreightList, mChoiceList;
	private GetBrandListApi getBrandListApi;
	private GetFreightApi getFreightApi;
	private GetSuppilerListApi getSuppilerListApi;
	private ProgressDialog mProgressDialog;
	private SharedPreferences mLoginSP;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_true_type);
		// Binding must come before init, which writes to titleBarName and configures recyclerView.
		ButterKnife.bind(this);
		init();
	}

	private void init()
	{
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
		mProgressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
		mProgressDialog.setMessage("加载中...");
		// Read later for shop_id when requesting the supplier list.
		mLoginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, MODE_PRIVATE);
		// Each case creates a new backing list, builds the adapter over that same instance, and
		// may start a fetch whose result arrives later and fills this list in place. For 201 the
		// cat_id extra, 0 when absent, goes to the brand request.
		switch (getIntent().getIntExtra("list_type", 0))
		{
			case 201:
				mBrandList = new ArrayList<BrandBean>();
				brandTypeAdapter = new BrandTypeAdapter(BrandTypeActivity.this, mBrandList);
				getBrandData(getIntent().getIntExtra("cat_id", 0));
				titleBarName.setText("品牌分类");
				break;
			case 203:
				mFreightList = new ArrayList<BrandBean>();
				brandTypeAdapter = new BrandTypeAdapter(BrandTypeActivity.this, mFreightList);
				getFreightData();
				titleBarName.setText("运费模板");
				break;
			case 204:
				mChoiceList = new ArrayList<BrandBean>();
				brandTypeAdapter = new BrandTypeAdapter(BrandTypeActivity.this, mChoiceList);
				getSuppilerData();
				titleBarName.setText("供货商");
				break;
			case 200:
				mChoiceList = new ArrayList<BrandBean>();
				// Fixed entries pair an id string with a label; no request is made for this list.
				mChoiceList.add(new BrandBean("0", "电脑端与手机端"));
				mChoiceList.add(new BrandBean("1", "电脑端"));
				mChoiceList.add(new BrandBean("2", "手机端"));
				brandTypeAdapter = new BrandTypeAdapter(BrandTypeActivity.this, mChoiceList);
				titleBarName.setText("发布平台");
				break;
			case 207:
				mChoiceList = new ArrayList<BrandBean>();
				mChoiceList.add(new BrandBean("0", "付款减库存"));
				mChoiceList.add(new BrandBean("1", "下单减库存"));
				brandTypeAdapter = new BrandTypeAdapter(BrandTypeActivity.this, mChoiceList);
				titleBarName.setText("库存计数");
				break;
		}
		// Runs after the switch so the adapter it attaches is the one the chosen case built.
		recyclerView.setLayoutManager(new LinearLayoutManager(BrandTypeActivity.this));
		recyclerView.setAdapter(brandTypeAdapter);
		recyclerView.setHasFixedSize(true);
	}

	@OnClick(R.id.rl_back_btn) public void onClickTemp(View v)
	{
		switch (v.getId())
		{
			case R.id.rl_back_btn:
				// The result must be set before finish so the caller receives it; the empty Intent
				// carries no data.
				setResult(SelectPlatformCatActivity.RESULT_NO_SELECT, new Intent());
				finish();
				break;
		}
	}

	private void getSuppilerData()
	{
		// Shown before the post; the listener's onFinish and onSuccess both dismiss it.
		mProgressDialog.show();
		getSuppilerListApi = new GetSuppilerListApi(this);
		// The shop id comes from the login preferences; an empty string is sent if none is stored.
		getSuppilerListApi.setShop_id(mLoginSP.getString("shop_id", ""));
		getSuppilerListApi.doHttpPost(new WebAPIListener()
		{
			@Override public void onStart()
			{

			}

			@Override public void onFinish()
			{
				mProgressDialog.dismiss();
			}

			@Override public void onSuccess(String resultJson)
			{
				mProgressDialog.dismiss();
				Logger.json(resultJson);
				// Clearing and refilling, rather than assigning a new list, keeps the instance the
				// adapter was built with, so notifyDataSetChanged redraws the new rows.
				mChoiceList.clear();
				mChoiceList.addAll(getSuppilerListApi.getmList());
				Logger.e("" + mChoiceList.size());
				brandTypeAdapter.notifyDataSetChanged();
			}

			@Override public void onFail(int errCode, String errMessage)
			{
				// On failure the rows stay as they were and the server's message is shown as a
				// toast.
				Toast.makeText(BrandTypeActivity.this, errMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void getBrandData(int catId)
	{
		mProgressDialog.show();
		Logger.e("" + catId);
		getBrandListApi = new GetBrandListApi(BrandTypeActivity.this);
		// The category id is sent as a string; with no cat_id extra this is "0".
		getBrandListApi.setCatId("" + catId);
		getBrandListApi.doHttpPost(new WebAPIListener()
		{
			@Override public void onStart()
			{

			}

			@Override public void onFinish()
			{
				mProgressDialog.dismiss();
			}

			@Override public void onSuccess(String resultJson)
			{
				mProgressDialog.dismiss();
				Log.e("brad_json", resultJson);
				// Same in-place refresh as the supplier list, applied to mBrandList.
				mBrandList.clear();
				mBrandList.addAll(getBrandListApi.getmList());
				Logger.e("" + mBrandList.size());
				brandTypeAdapter.notifyDataSetChanged();
			}

			@Override public void onFail(int errCode, String errMessage)
			{
				Toast.makeText(BrandTypeActivity.this, errMessage, Toast.LENGTH_SHORT).show();
			}
		});

	}

	private void getFreightData()
	{
		mProgressDialog.show();
		getFreightApi = new GetFreightApi(this);

		// Unlike the other two fetches this request is a GET and sets no parameters.
		getFreightApi.doHttpGet(new WebAPIListener()
		{
			@Override public void onStart()
			{

			}

			@Override public void onFinish()
			{
				mProgressDialog.dismiss();
			}

			@Override public void onSuccess(String resultJson)
			{
				mProgressDialog.dismiss();
				Logger.json(resultJson);
				mFreightList.clear();
				mFreightList.addAll(getFreightApi.getmList());
				Logger.e("" + mFreightList.size());
				brandTypeAdapter.notifyDataSetChanged();
			}

			@Override public void onFail(int errCode, String errMessage)
			{
				Toast.makeText(BrandTypeActivity.this, errMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override public void onBackPressed()
	{
		// Sets the same no-selection result as the back button before the default back handling
		// finishes the activity.
		setResult(SelectPlatformCatActivity.RESULT_NO_SELECT, new Intent());
		super.onBackPressed();
	}

}
