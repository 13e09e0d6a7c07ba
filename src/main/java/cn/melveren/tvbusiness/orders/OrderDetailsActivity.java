/*
 * Shows one order. initView sets the layout and binds the views, then initData posts the "id"
 * intent extra through OrderDetailApi. On success, the Gson-parsed reply fills the receiver, order
 * number, status, time and total fields. For each order line, one product row and one row per
 * voucher are inflated into saler_group. Parse errors, missing data and failed requests show the
 * order_date_empty placeholder and hide the details panel. initView must run first, since it calls
 * setContentView and the callbacks write to the fields it binds.
 */
package cn.melveren.tvbusiness.orders;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.utils.AppUtils;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.orders.order.OrderDetail;
import cn.melveren.tvbusiness.orders.order.OrderDetailApi;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;

import org.xutils.x;

public class OrderDetailsActivity extends BaseActivity {
    private View aftersale_detail;
    /**
     * Container that receives the inflated product and voucher rows, in the order the server lists
     * them.
     */
    private LinearLayout saler_group;
    private TextView tv_receiver_name;
    private TextView tv_receiver_phone;
    private TextView tv_receiver_address;
    private TextView tv_order_num;
    private TextView order_state;
    private TextView tv_order_time;
    private TextView tv_order_sum;
    private TextView order_date_empty;
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView also calls setContentView, so it must come before initData.
        initView();
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        OrderDetailApi api = new OrderDetailApi(OrderDetailsActivity.this);
        api.setId(id);
        api.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String msg) {
                // Any exception below is caught and shows the empty placeholder. Examples are a
                // null message, order list, voucher list or status string.
                try {
                    Gson gson = new Gson();
                    OrderDetail orderDetail = gson.fromJson(msg, OrderDetail.class);
                    OrderDetail.MessageBean messageBean = orderDetail.getMessage();
                    tv_receiver_name.setText("收货人:\t" + messageBean.getReceiver_name());
                    tv_receiver_phone.setText("电  话:\t " + messageBean.getReceiver_mobile());
                    // Province, city, district and street are joined with no separator between
                    // them.
                    tv_receiver_address.setText("地  址:\t" + messageBean.getReceiver_state() + messageBean.getReceiver_city() + messageBean.getReceiver_district()
                            + messageBean.getReceiver_address());
                    tv_order_num.setText("订单号:" + orderDetail.getMessage().getTid());
                    // A status not listed here leaves order_state unchanged. Both closed statuses
                    // share one label.
                    switch (orderDetail.getMessage().getStatus()) {
                        case "WAIT_BUYER_PAY":
                            order_state.setText("已下单等待付款");
                            break;
                        case "WAIT_WRITE_OFF":
                            order_state.setText("买家已付款");
                            break;
                        case "WRITE_PARTIAL":
                            order_state.setText("部分核销");
                            break;
                        case "WRITE_FINISHED":
                            order_state.setText("已核销");
                            break;
                        case "WAIT_SELLER_SEND_GOODS":
                            order_state.setText("已付款等待发货");
                            break;
                        case "WAIT_BUYER_CONFIRM_GOODS":
                            order_state.setText("已发货等待确认收货");
                            break;
                        case "TRADE_FINISHED":
                            order_state.setText("已完成");
                            break;
                        case "TRADE_CLOSED":
                            order_state.setText("已关闭");
                            break;
                        case "TRADE_CLOSED_BY_SYSTEM":
                            order_state.setText("已关闭");
                            break;
                    }
                    // Server seconds become milliseconds. The 1000L keeps the product long, so 90
                    // becomes 90000.
                    long time = orderDetail.getMessage().getCreated_time() * 1000L;
                    tv_order_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time));
                    // Amounts are appended just as the server sends them. For example, total
                    // "100.00" and post fee "10.00" give 合计: ￥100.00(含运费￥10.00).
                    tv_order_sum.setText("合计: ￥" + orderDetail.getMessage().getTotal_fee() + "(含运费￥" + orderDetail.getMessage().getPost_fee() + ")");
                    // One LayoutParams instance is passed to every addView call, giving each row
                    // full width and a height that wraps its content.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    for (OrderDetail.MessageBean.OrdersBean ordersBean : orderDetail.getMessage().getOrders()) {
                        // Inflating with a null parent drops the row's own root layout params, so
                        // the shared params decide its size.
                        View view = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.item_saler, null);
                        ImageView orderdetail_image = (ImageView) view.findViewById(R.id.orderdetail_image);
                        TextView tv_order_title = (TextView) view.findViewById(R.id.tv_order_title);
                        TextView tv_order_desc = (TextView) view.findViewById(R.id.tv_order_desc);
                        TextView tv_order_cash_single = (TextView) view.findViewById(R.id.tv_order_cash_single);
                        TextView tv_order_count_total = (TextView) view.findViewById(R.id.tv_order_count_total);


                        // The image address is HOST joined directly to the relative picture path.
                        x.image().bind(orderdetail_image, ApiUrl.HOST + ordersBean.getPic_path());
                        tv_order_title.setText(ordersBean.getTitle());
                        tv_order_desc.setText(ordersBean.getSpec_nature_info());
                        // Keeps two digits after the point without rounding, so "12.3456" shows as
                        // "12.34"; a price with fewer decimals, such as "12.5", is padded to "12.50".
                        tv_order_cash_single.setText("￥" + AppUtils.getMoney(ordersBean.getPrice()));
                        // The quantity gets an x prefix, so 3 shows as x3.
                        tv_order_count_total.setText("x" + ordersBean.getNum());
                        saler_group.addView(view, params);
                        // Voucher rows follow their own product row, so the list interleaves:
                        // product A, A's vouchers, product B, and so on.
                        for (OrderDetail.MessageBean.OrdersBean.VoucherBean voucherBean : ordersBean.getVoucher()) {
                            View quanView = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.item_quan, null);
                            TextView quan_number = (TextView) quanView.findViewById(R.id.quan_number);
                            // The code and the label are separated by a space, so a WAIT_WRITE_OFF
                            // voucher shows its code followed by 未核销.
                            quan_number.setText(voucherBean.getVoucher_code() + " " + getStatus(voucherBean.getStatus()));
                            saler_group.addView(quanView, params);
                        }

                    }
                    // The panel is revealed only after all rows have been built.
                    aftersale_detail.setVisibility(View.VISIBLE);
                    order_date_empty.setVisibility(View.GONE);
                } catch (Exception e) {
                    order_date_empty.setVisibility(View.VISIBLE);
                    aftersale_detail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int i, String msg) {
                // The failure code and message are not shown; only the placeholder appears.
                order_date_empty.setVisibility(View.VISIBLE);
                aftersale_detail.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps a voucher status code to its label and returns null for any other code. A null argument
     * throws when it reaches the switch.
     */
    private String getStatus(String status) {
        switch (status) {
            case "WAIT_WRITE_OFF":
                status = "未核销";
                break;
            case "WRITE_FINISHED":
                status = "已核销";
                break;
            case "HAS_OVERDUE":
                status = "已过期";
                break;
            default:
                status = null;
                break;
        }
        return status;
    }

    private void initView() {
        // The layout is set here rather than in onCreate, so every findViewById below depends on
        // it.
        setContentView(R.layout.activity_order_detail);
        aftersale_detail = findViewById(R.id.aftersale_detail);
        tv_receiver_name = (TextView) findViewById(R.id.tv_receiver_name);
        tv_receiver_phone = (TextView) findViewById(R.id.tv_receiver_phone);
        tv_receiver_address = (TextView) findViewById(R.id.tv_receiver_address);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        order_state = (TextView) findViewById(R.id.order_state);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_sum = (TextView) findViewById(R.id.tv_order_sum);
        // The cast to TextView means the layout must declare order_date_empty as a TextView or a
        // subclass of it.
        order_date_empty = (TextView) findViewById(R.id.order_date_empty);
        saler_group = (LinearLayout) findViewById(R.id.saler_group);

        // Back only closes this screen.
        View viewBack = findViewById(R.id.detal_back);
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
