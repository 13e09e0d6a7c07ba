/*
 * Shows one after-sale request. onCreate binds the layout's views, then initData reads the "id"
 * intent extra and posts it through AfterSaleDetailApi. The success callback parses the reply with
 * Gson, turns the type and progress codes into Chinese labels, fills the text fields and swaps the
 * empty placeholder for the data panel. A parse or lookup error, or a failed request, shows the
 * placeholder instead. The callbacks write to the view fields, so initView must run before the
 * request starts.
 */
package cn.melveren.tvbusiness.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.orders.aftersale.AfterSaleDetail;
import cn.melveren.tvbusiness.orders.aftersale.AfterSaleDetailApi;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;

public class AfrterSaleDetailActivity extends BaseActivity {

    private TextView typeTv;
    private TextView statusTv;
    private TextView timeTv;
    private TextView bnTv;
    private TextView reasonTv;
    private TextView descriptionTv;
    private TextView explanationTv;
    /**
     * Each callback outcome sets these two as a pair, with one visible and the other gone.
     */
    private View viewEmpty;
    private View viewData;
    private View backBtn;
    /**
     * Request id from the launching intent; it is null when the extra is absent.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afrter_sale_detail);
        // Views are looked up first because the request callbacks write to them.
        initView();
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        AfterSaleDetailApi api = new AfterSaleDetailApi(AfrterSaleDetailActivity.this);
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
                // Any exception in this block falls to the catch and shows the empty view. That
                // includes a null message or info object, or a null code string reaching a switch.
                try {
                    Gson gson = new Gson();
                    AfterSaleDetail orderDetail = gson.fromJson(msg, AfterSaleDetail.class);
                    // A type code not listed here matches no case and leaves typeTv's text
                    // unchanged.
                    switch (orderDetail.getMessage().getInfo().getAftersales_type()) {
                        case "ONLY_REFUND":
                            typeTv.setText("仅退款");
                            break;
                        case "REFUND_GOODS":
                            typeTv.setText("退货退款");
                            break;
                        case "EXCHANGING_GOODS":
                            typeTv.setText("换货");
                            break;
                    }

                    // -1 matches no display case below, so an unknown progress code leaves
                    // statusTv unchanged.
                    int status = -1;
                    switch (orderDetail.getMessage().getInfo().getProgress()) {
                        case "0":
                            status = 0;
                            break;
                        case "1":
                            status = 1;
                            break;
                        case "2":
                            status = 2;
                            break;
                        case "3":
                            status = 3;
                            break;
                        case "4":
                            status = 4;
                            break;
                        case "5":
                            status = 5;
                            break;
                        // Codes 6 to 8 are not passed through as the same number: "6" gives 7, "7"
                        // gives 8 and "8" gives 6, so progress "8" shows the text for submitting
                        // to the platform.
                        case "6":
                            status = 7;
                            break;
                        case "7":
                            status = 8;
                            break;
                        case "8":
                            status = 6;
                            break;
                    }
                    switch (status) {
                        case 0:
                            statusTv.setText("等待商家处理");
                            break;
                        case 1:
                            statusTv.setText("商家接受申请，等待消费者回寄");
                            break;
                        case 2:
                            statusTv.setText("消费者回寄，等待商家收货确认");
                            break;
                        case 3:
                            statusTv.setText("商家已驳回");
                            break;
                        case 4:
                            statusTv.setText("商家已处理");
                            break;
                        case 5:
                            statusTv.setText("商家确认收货");
                            break;
                        case 6:
                            statusTv.setText("同意退款,提交到平台,等待平台处理");
                            break;
                        case 7:
                            statusTv.setText("平台驳回退款申请");
                            break;
                        case 8:
                            statusTv.setText("平台已处理退款申请");
                            break;
                    }

                    // The server time is in seconds. Multiplying by 1000L gives milliseconds in
                    // long arithmetic, so 90 becomes 90000.
                    long time = orderDetail.getMessage().getInfo().getCreated_time() * 1000L;
                    // SimpleDateFormat formats the time in the device's default time zone.
                    timeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time));
                    bnTv.setText(orderDetail.getMessage().getInfo().getAftersales_bn());
                    reasonTv.setText(orderDetail.getMessage().getInfo().getReason());
                    descriptionTv.setText(orderDetail.getMessage().getInfo().getDescription());
                    explanationTv.setText(orderDetail.getMessage().getInfo().getShop_explanation());
                    // The data panel appears only after every field has been filled.
                    viewEmpty.setVisibility(View.GONE);
                    viewData.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    viewEmpty.setVisibility(View.VISIBLE);
                    viewData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int i, String msg) {
                // The error code and message are ignored; only the placeholder is shown.
                viewEmpty.setVisibility(View.VISIBLE);
                viewData.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        typeTv = (TextView) findViewById(R.id.vaftersale1);
        statusTv = (TextView) findViewById(R.id.vaftersale2);
        timeTv = (TextView) findViewById(R.id.vaftersale3);
        bnTv = (TextView) findViewById(R.id.vaftersale4);
        reasonTv = (TextView) findViewById(R.id.vaftersale5);
        descriptionTv = (TextView) findViewById(R.id.vaftersale6);
        explanationTv = (TextView) findViewById(R.id.vaftersale7);

        viewEmpty = findViewById(R.id.order_date_empty);
        viewData = findViewById(R.id.afterdate);
        backBtn = findViewById(R.id.aftersale_detail_back_btn);

        // Back only closes this screen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
