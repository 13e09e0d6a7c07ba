/*
 * Paging goods list for one status (on sale by default), with an optional supplier filter.
 * onCreateView reads the list type from the arguments and the login account from shared
 * preferences, and it creates the request object that loadData needs. So loadData must not run
 * before onCreateView. Each page posts the page number, status and supplier id, then parses the
 * JSON reply into GoodBean items, or reports the error code to the base class. A
 * GoodListFilterEvent posted while the fragment is started changes the supplier filter and reloads
 * the list.
 */
package cn.melveren.tvbusiness.goods.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.eventbus.GoodListFilterEvent;
import cn.melveren.tvbusiness.common.listpage.ListPagingFragment;
import cn.melveren.tvbusiness.common.webapi.WebAPI;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.goods.adapter.GoodsListAdapter;
import cn.melveren.tvbusiness.goods.api.GetGoodsListApi;
import cn.melveren.tvbusiness.goods.bean.GoodBean;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsListFragment extends ListPagingFragment {

    private String listType; //列表类型, 默认 onsale 上架商品列表
    private GetGoodsListApi getGoodsListApi ;
    private  SharedPreferences mLoginSP;
    private String filterSupplierId = ""; // 供应商筛选 筛选商品列表的时候 依然通过供应商进行筛选

    /**
     * The type is stored under "goods_list_type", the key that onCreateView reads back. The
     * fragment must be built here, because onCreateView calls getArguments() and would throw if
     * there were no arguments.
     */
    public static GoodsListFragment newInstance(String listType){
        GoodsListFragment rFragment = new GoodsListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("goods_list_type",listType);
        rFragment.setArguments(mBundle);
        return rFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        mLoginSP  = getActivity().getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        getGoodsListApi = new GetGoodsListApi(getActivity());
        // Accounts of type "sysshop" keep the filter empty. Every other account is filtered by its
        // login supplier_id, which falls back to "" when it is missing.
        boolean isShop = "sysshop".equals(mLoginSP.getString("account_type",""));
        if(!isShop)filterSupplierId  = mLoginSP.getString("supplier_id",""); //非电商账号使用登录的供应商ID筛选
        // When the argument is absent, the list shows "onsale".
        listType  = getArguments().getString("goods_list_type","onsale");
        return  rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus is registered here and unregistered in onStop, so filter events reach this
        // fragment only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List list) {
        return new GoodsListAdapter(getActivity(),list);
    }

    @Override
    protected void loadData(int page) {
        // Status and supplier id are set again on every call, so later pages keep the current
        // filter.
        getGoodsListApi.setPageNo(""+page);
        getGoodsListApi.setStatus(listType);
        getGoodsListApi.setSupplierId(filterSupplierId);
        getGoodsListApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String s) {
                JSONObject rootObj = null ;
                TextView totalNumTv = null;
                try {
                    rootObj = new JSONObject(s);
                    totalNumTv = (TextView)view.findViewById(R.id.total_num) ;
                    // The label text becomes "总量: " followed by message.count. If count is
                    // missing, the catch hides the label but the items below still load.
                    totalNumTv.setText("总量: "+rootObj.getJSONObject("message").getString("count"));
                    totalNumTv.setVisibility(View.VISIBLE);
                }catch (Exception e ){
                    // If the JSON itself failed to parse, totalNumTv is still null, setVisibility
                    // throws and the method returns without loading any items.
                    try {
                        totalNumTv.setVisibility(View.GONE);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                try {
                    // A non-zero error code ends the load through onFail, so the list is left as it
                    // was.
                    if (rootObj.getInt("error") == 0) {//返回0代表成功
                        // Each page gets a new list, and onLoaded receives only that page's items.
                        List<GoodBean> tempList = new ArrayList<>();
                        JSONArray array = rootObj.getJSONObject("message").getJSONArray("item_list");
                        for (int i = 0; i < array.length(); i++) {
                            GoodBean bean = new GoodBean();
                            JSONObject obj = array.getJSONObject(i);
                            bean.setItemId(obj.getString("item_id"));
                            bean.setPicUrl(obj.getString("image_default_id"));
                            bean.setName(obj.getString("title"));
                            bean.setPrice(obj.getString("price"));
                            bean.setKuCun(obj.getString("store"));
                            // paid_quantity is optional; every other key is required, and one
                            // missing key fails the whole page through the catch below.
                            if (obj.has("paid_quantity"))
                                bean.setSoldCount(obj.getString("paid_quantity"));
                            tempList.add(bean);
                        }
                        onLoaded(tempList);
                    } else {
                        // optString gives "" when the reply has no message.
                        GoodsListFragment.this.onFail(rootObj.getInt("error"), rootObj.optString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // This also covers a reply without an "error" key, because getInt throws.
                    GoodsListFragment.this.onFail(WebAPI.ERROR_DATA, "数据解析异常");
                }
            }

            @Override
            public void onFail(int i, String s) {
                // The call must name the fragment. An unqualified onFail here would call this
                // listener's own method and recurse forever.
                GoodsListFragment.this.onFail(i,s);
            }
        });
    }

    @Subscribe
    public void onMessageEvent(GoodListFilterEvent event) { //刷新该页面
        // Only the fragment whose list type equals the event's sub-list title reacts. A null
        // listType, before onCreateView, ignores every event.
        if(listType != null && listType.equals(event.getSubListTitle())) {
            Logger.e(""+event.getSupilerIndex());
            // The event's value replaces the filter for shop accounts too, and refreshData reloads
            // the list from the start with it.
            filterSupplierId = event.getSupilerIndex();
            refreshData();
            Log.e("refreshData", "refreshData->" + listType);
        }
    }

    @Override
    public View getEmptyView() {
        // The empty view is looked up in the inflated layout each time this is called.
        return view.findViewById(R.id.empty_view);
    }
}
