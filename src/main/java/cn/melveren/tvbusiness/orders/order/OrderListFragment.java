/*
 * Loads and shows one page of orders at a time under ListPagingFragment. newInstance stores a
 * today flag, an order type and a sub-type as arguments. On each loadData call, these are mapped
 * to a status code, the shop and supplier ids are read from the login preferences, and the
 * fragment's single OrderListApi is configured and posted. The JSON reply updates the total-count
 * label and is turned into OrderBeans, which go to onLoaded; server errors and parse errors go to
 * onFail. Because the same request object serves every page, a setting made on one load remains on
 * later ones unless it is set again.
 */
package cn.melveren.tvbusiness.orders.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.listpage.ListPagingFragment;
import cn.melveren.tvbusiness.common.webapi.WebAPI;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListFragment extends ListPagingFragment {

    /**
     * Created once in onCreate and reconfigured before each post, so loadData must not run before
     * onCreate.
     */
    private OrderListApi orderListApi;
    private SharedPreferences mLoginSP;
    private int uniqueIndex;

    /**
     * type 1, 2 or 3 picks the tab in loadData. For types 1 and 3, subType 10, 11 or 12 picks the
     * status; any other value matches no case.
     */
    public static OrderListFragment newInstance(boolean isToday, int type, int subType) {
        OrderListFragment f = new OrderListFragment();
        Bundle b = new Bundle();
        b.putInt("order_type", type);
        b.putInt("order_sub_type", subType);
        b.putBoolean("order_istoday", isToday);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the login preference store; account_type, shop_id and supplier_id are read from
        // it on every load, not cached.
        mLoginSP = getActivity().getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        orderListApi = new OrderListApi(getActivity());
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List list) {
        return new OrderListAdapter(getActivity(), list);
    }

    @Override
    protected void loadData(int currentPage) {
        // An order_type outside 1 to 3, or a sub-type outside 10 to 12, sets no status, so the
        // request keeps the previous status (null on the first load). The true_hasSend_hent view
        // is shown only for type 2.
        switch (this.getArguments().getInt("order_type", 0)) {
            //待处理
            case 1:
                view.findViewById(R.id.true_hasSend_hent).setVisibility(View.GONE);
                switch (this.getArguments().getInt("order_sub_type", 0)){
                    case 10:
                        orderListApi.setStatus("ALL");
                        break;
                    case 11:
                        orderListApi.setStatus("WAIT_SELLER_SEND_GOODS");
                        break;
                    case 12:
                        orderListApi.setStatus("PAID_VIRTUAL");
                        break;
                }
                break;
            //待收货
            case 2:
                // Type 2 ignores the sub-type and always asks for WAIT_BUYER_CONFIRM_GOODS.
                view.findViewById(R.id.true_hasSend_hent).setVisibility(View.VISIBLE);
                orderListApi.setStatus("WAIT_BUYER_CONFIRM_GOODS");
                this.uniqueIndex = 2;
                break;
            //已完成
            case 3:
                view.findViewById(R.id.true_hasSend_hent).setVisibility(View.GONE);
                switch (this.getArguments().getInt("order_sub_type", 0)){
                    case 10:
                        orderListApi.setStatus("ALLDONE");
                        break;
                    case 11:
                        orderListApi.setStatus("TRADE_FINISHED");
                        break;
                    case 12:
                        orderListApi.setStatus("WRITE_FINISHED");
                        break;
                }

                break;
        }

        orderListApi.setPageIndex(currentPage);

        // The account counts as a shop only when account_type is exactly "sysshop". A shop then
        // sends an empty supplier_id, while any other account sends its stored supplier_id.
        // Missing keys become "".
        boolean isShop= "sysshop".equals(mLoginSP.getString("account_type", ""));
        orderListApi.setShop(isShop);
        orderListApi.setShopId(mLoginSP.getString("shop_id", ""));
        orderListApi.setSuppilerId(isShop ? "" : mLoginSP.getString("supplier_id", ""));
        // Only a true flag touches the request. The flag is fixed per fragment and the request
        // object is per fragment, so a fragment created with false never sends create_time_start.
        if (this.getArguments().getBoolean("order_istoday")) {
            orderListApi.setToday(true);
            // The start bound is local midnight today, in Unix seconds, sent as a decimal string.
            orderListApi.setTimeStart(String.valueOf(getTimesmorning()));
        }

        orderListApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject rootObj = new JSONObject(json);
                    // This has its own try so that a reply without message.count only hides the
                    // total label and the rows are still parsed.
                    try {
                        TextView totalNum=(TextView)view.findViewById(R.id.total_num);
                        totalNum.setText("总量: "+rootObj.getJSONObject("message").getString("count"));
                        totalNum.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        TextView totalNum=(TextView)view.findViewById(R.id.total_num);
                        totalNum.setVisibility(View.GONE);

                    }

                    // Rows are delivered only when error is 0; any other value, or any parse
                    // exception below, ends the load through onFail.
                    if (rootObj.getInt("error") == 0) {
                        List<OrderBean> tempList = new ArrayList<>();
                        // Each element of message.data is one trade; tid, post_fee, total_fee and
                        // created_time are required, and a missing one ends in the outer catch.
                        JSONArray list = rootObj.getJSONObject("message").getJSONArray("data");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject tObj = list.getJSONObject(i);
                            OrderBean bean = new OrderBean();
                            bean.settID(tObj.getString("tid"));
                            bean.setPostFee(tObj.getString("post_fee"));
                            bean.setTotalFee(tObj.getString("total_fee"));
                            bean.setCreateTime(tObj.getInt("created_time"));
                            JSONArray orderObj = tObj.getJSONArray("order");
                            // Only the first entry of the "order" array fills the picture,
                            // quantity, price, title and description; later entries are ignored.
                            // An empty array leaves those bean fields unset.
                            if (orderObj.length() > 0) {
                                JSONObject thisOrder = orderObj.getJSONObject(0);
                                bean.setOrderPicPath(thisOrder.getString("pic_path"));
                                bean.setOrderCount(thisOrder.getString("num"));
                                bean.setOrderPrice(thisOrder.getString("price"));
                                bean.setOrderTitle(thisOrder.getString("title"));
                                // A JSON null prints as "null" through toString, so a null
                                // spec_nature_info shows as an empty description instead of the
                                // word null.
                                if (!"null".equals(thisOrder.get("spec_nature_info").toString())) {
                                    bean.setOrderDesc(thisOrder.getString("spec_nature_info"));
                                } else {
                                    bean.setOrderDesc("");
                                }
                            }
                            tempList.add(bean);
                        }
                        onLoaded(tempList);
                    } else {
                        // optString returns the message field as text, so an object-valued message
                        // arrives as its JSON string.
                        OrderListFragment.this.onFail(rootObj.getInt("error"), rootObj.optString("message"));
                    }
                } catch (Exception err) {
                    // Any parse problem, such as a missing key, malformed JSON or a wrong type, is
                    // reported as WebAPI.ERROR_DATA with a fixed message. In that case no rows are
                    // delivered.
                    OrderListFragment.this.onFail(WebAPI.ERROR_DATA, "数据解析异常");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures raised by the request layer are passed on to the fragment's onFail with
                // their code and message unchanged.
                OrderListFragment.this.onFail(errCode, errMsg);
            }
        });
    }

    @Override
    public View getEmptyView() {
        return view.findViewById(R.id.empty_view);
    }

    /**
     * Clears the time-of-day fields of the current moment in the device's default time zone. For
     * example, 15:42:10 local becomes 00:00:00 of the same day, and dividing by 1000 turns the
     * milliseconds into Unix seconds.
     */
    private static long getTimesmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    private static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        // With a lenient Calendar, hour 24 rolls over to 00:00 of the next day, so the result is
        // the first second after today, in Unix seconds.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }
}
