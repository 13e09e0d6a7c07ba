/*
 * Pages through after-sale records for the logged-in shop or supplier and shows them with
 * AfterSaleListAdapter. For each page, loadData reads the account from the login preferences and
 * picks a progress filter from the order_sub_type argument given to newInstance. It then posts an
 * AfterSaleListApi request. On success it shows the total count and passes the page's list to
 * onLoaded, or passes null when the body cannot be read.
 */
package cn.melveren.tvbusiness.orders.aftersale;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.listpage.ListPagingFragment;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.orders.order.OrderBeanOut;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 售后（退换货）列表
 */
public class AfterSaleListFragment extends ListPagingFragment {
    /**
     * Set in onCreate and read by loadData, so loadData depends on onCreate having run first.
     */
    private SharedPreferences mLoginSP;
    private List<OrderBeanOut.MessageBean.DataBean> tempList = new ArrayList<>();

    /**
     * The argument picks the progress filter in loadData: 5 and 6 each have a filter, and any
     * other value sends none.
     */
    public static AfterSaleListFragment newInstance(int orderSubtype) {
        AfterSaleListFragment fragment = new AfterSaleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_sub_type", orderSubtype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginSP = getActivity().getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List list) {
        return new AfterSaleListAdapter(getActivity(), list);
    }

    @Override
    protected void loadData(int pageIndex) {
        tempList.clear();
        AfterSaleListApi aftersaleApi = new AfterSaleListApi(getActivity());
        // Accounts whose account_type is "sysshop" query by shop_id. Any other value, including a
        // missing one read as "", queries by supplier_id.
        boolean isShop = "sysshop".equals(mLoginSP.getString("account_type", ""));
        aftersaleApi.setShop(isShop);
        aftersaleApi.setShopId(mLoginSP.getString("shop_id", ""));
        if (!isShop) aftersaleApi.setSuppilerId(mLoginSP.getString("supplier_id", ""));
        aftersaleApi.setPageIndex(pageIndex);
        // Sub-type 5 asks for progress "1,2,4,5,8" and sub-type 6 asks for "7". Any other value
        // leaves status null.
        int sub = getArguments().getInt("order_sub_type", 1);
        if (sub == 5) {
            aftersaleApi.setStatus("1,2,4,5,8");
        } else if (getArguments().getInt("order_sub_type", 2) == 6) {
            aftersaleApi.setStatus("7");
        }
        aftersaleApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String output) {
                TextView text = null;
                try {
                    JSONObject json = new JSONObject(output);
                    // The total_num label shows message.count from the response. If parsing, the
                    // field or the label lookup fails, control falls through to the catch below.
                    text = (TextView)view.findViewById(R.id.total_num);
                    text.setText("数量:"+json.getJSONObject("message").getString("count"));
                    text.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // text is still null when the response could not be parsed at all
                    try{
                        text.setVisibility(View.GONE);
                    }catch (Exception e2){
                        // When no label was found, onLoaded gets null and the list parsing below
                        // is skipped.
                        onLoaded(null);
                        return;
                    }

                }
                try {
                    // The body is parsed a second time, now with Gson. A missing message or data
                    // object, or malformed JSON, lands in the catch, and onLoaded gets null.
                    AfterSaleBean afterSaleBean = new Gson().fromJson(output, AfterSaleBean.class);
                    onLoaded(afterSaleBean.getMessage().getData().getList());
                } catch (Exception e) {
                    onLoaded(null);
                }
            }

            // A failed request ends the load through the fragment's onFail.
            @Override
            public void onFail(int i, String s) {
                AfterSaleListFragment.this.onFail(i, s);
            }
        });
    }

    @Override
    public View getEmptyView() {
        // Looked up in the fragment's view field, so this returns null when that layout has no
        // empty_view.
        return view.findViewById(R.id.empty_view);
    }
}
