/*
 * Shows the details of one voucher whose id arrives as the intent extra "id". onCreate binds the
 * views, wires the back area to finish, then posts the id through QuanDetailApi. The listener's
 * onSuccess parses the JSON reply and fills the period, check time, state, code, receiver and item
 * fields, loading the picture from ApiUrl.ROOT_URL plus the returned image path. A request failure
 * shows the server's message in a toast and leaves the views as the layout set them.
 */
package cn.melveren.tvbusiness.verification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.utils.AppUtils;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.verification.quan.QuanDetailApi;

import java.text.SimpleDateFormat;

import org.json.JSONObject;
import org.xutils.x;

public class QuanDetailActivity extends BaseActivity {
    @Bind(R.id.tv_available_period)
    TextView availablePeriodTv;
    @Bind(R.id.tv_receiver_name_quan)
    TextView receiverNameTv;
    @Bind(R.id.tv_receiver_phone_quan)
    TextView receiverPhoneTv;
    @Bind(R.id.tv_title_quan_detail)
    TextView quanTitleTv;
    @Bind(R.id.tv_price_quan_detail)
    TextView quanPriceTv;
    @Bind(R.id.tv_state_quan_detail)
    TextView quanStateTv;
    @Bind(R.id.tv_check_time)
    TextView quanCheckTimeTv;
    @Bind(R.id.tv_quan_code)
    TextView quanCodeTv;
    @Bind(R.id.iv_logo_quan_detail)
    ImageView quanImgIv;
    private View rl_back_btn;

    /**
     * Read once in onCreate and handed to QuanDetailApi. It is null if the extra is missing.
     */
    private String id;

    /**
     * One formatter is shared by the period and check-time text. It takes epoch milliseconds, so
     * the reply's times are multiplied by 1000L before formatting.
     */
    private SimpleDateFormat simpleDateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quan_detail);

        ButterKnife.bind(this);

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        id = this.getIntent().getStringExtra("id");

        // The back area is wired here with a plain listener rather than through the binder.
        rl_back_btn = findViewById(R.id.rl_back_btn);
        rl_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuanDetailActivity.this.finish();
            }
        });

        // The request starts directly in onCreate. onStart and onFinish are left empty, so no
        // progress indicator is shown while it runs.
        QuanDetailApi api = new QuanDetailApi(this);
        api.setId(id);
        api.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                // A missing key or wrong type throws and skips every setText after it, with a
                // toast. Fields set before that point stay filled.
                try {
                    JSONObject root = new JSONObject(result);

                    //卡券详情
                    JSONObject messObj = root.getJSONObject("message");
                    //有效开始时间
                    long startLT = messObj.getInt("start_time") * 1000L;
                    //有效结束时间
                    long endLT = messObj.getInt("end_time") * 1000L;
                    // getInt reads each time as an int. The 1000L factor makes the product a long,
                    // so 1500000000 becomes 1500000000000 instead of overflowing int.
                    availablePeriodTv.setText("有效期  " + simpleDateFormat.format(startLT) + " -- " + simpleDateFormat.format(endLT));
                    //核销时间
                    long checkTimeLT = messObj.getInt("write_time") * 1000L;
                    // A write_time of 0 hides the row with GONE, which also frees its space. Any
                    // nonzero value shows the row with the formatted date.
                    if (checkTimeLT == 0) {
                        quanCheckTimeTv.setVisibility(View.GONE);
                    } else {
                        quanCheckTimeTv.setVisibility(View.VISIBLE);
                        quanCheckTimeTv.setText("核销日期  " + simpleDateFormat.format(checkTimeLT));
                    }

                    // Status strings map to fixed labels. A status that matches no branch leaves
                    // quanStateTv's text as it was.
                    if ("WRITE_FINISHED".equals(messObj.getString("status"))) {
                        quanStateTv.setText("已核销");
                    } else if ("WAIT_WRITE_OFF".equals(messObj.getString("status"))) {
                        quanStateTv.setText("待核销");
                    } else if ("WRITE_FINISHED".equals(messObj.getString("status"))) {
                        quanStateTv.setText("已核销");
                    } else if ("HAS_OVERDUE".equals(messObj.getString("status"))) {
                        quanStateTv.setText("已过期");
                    }
                    quanCodeTv.setText("卡券验证码  " + messObj.getString("voucher_code"));

                    //收货人
                    JSONObject tradeObj = messObj.getJSONObject("trade");
                    // trade and item are nested objects under message. A missing one throws into
                    // the catch below, after the state and code are already set.
                    receiverNameTv.setText("收货人  " + tradeObj.getString("receiver_name"));
                    receiverPhoneTv.setText("联系方式  " + tradeObj.getString("receiver_mobile"));

                    //卡券title，图片
                    JSONObject itemObj = messObj.getJSONObject("item");
                    quanTitleTv.setText(itemObj.getString("title"));
                    quanPriceTv.setText("￥" + itemObj.getString("price"));
                    String imgUrl = itemObj.getString("image_default_id");
                    // The image path is appended to ApiUrl.ROOT_URL as is, and x.image() loads it
                    // into quanImgIv with the options from AppUtils.
                    x.image().bind(quanImgIv, ApiUrl.ROOT_URL + imgUrl, AppUtils.getImageOptions());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QuanDetailActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // Only errMessage reaches the user; errCode is not used here.
                Toast.makeText(QuanDetailActivity.this, errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
