/*
 * Screen where a voucher code is typed in, or pre-filled from a scan, and submitted for write-off.
 * `init` reads the login preferences to choose the label text and the supplier id that will travel
 * with every request from this screen. Pressing confirm copies the trimmed input into the same
 * `TicketCheckApi` instance and posts it. The listener then either opens the result screen or
 * shows a toast. `ButterKnife.bind` must run after `setContentView` and before `init`, because
 * `init` writes to the bound views.
 */
package cn.melveren.tvbusiness.verification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.verification.api.TicketCheckApi;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class SmsCodeCheckActivity extends BaseActivity {

    /**
     * Created once in `init`. Its supplier id is therefore fixed for the life of this screen, and
     * every confirm only replaces the voucher code.
     */
    private TicketCheckApi ticketCheckApi;

    @Bind(R.id.et_input_code)
    EditText mCheckInput;
    /**
     * Login preferences. Read only in `init`, to tell shop accounts from supplier accounts and to
     * fetch names and ids.
     */
    private SharedPreferences mLoginSP;

    @Bind(R.id.tv_shop_name)
    TextView tvShopName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_code_check);
        // Binding needs the inflated layout. If it ran after `init`, `tvShopName` and
        // `mCheckInput` would still be null there.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mLoginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);

        ticketCheckApi = new TicketCheckApi(this);
        // A missing `account_type` reads as "", which fails this test, so such accounts take the
        // supplier branch.
        if ("sysshop".equals(mLoginSP.getString("account_type", ""))) {
            tvShopName.setText(mLoginSP.getString("shopInfo_shop_name", "ExampleShop商户优惠券核销"));
            // Shop accounts send an empty supplier id, and their label uses the shop name.
            ticketCheckApi.setSupplierId("");
        } else {
            tvShopName.setText(mLoginSP.getString("supplier_name", "ExampleShop商户优惠券核销"));
            ticketCheckApi.setSupplierId(mLoginSP.getString("supplier_id", ""));
        }
        // Only the presence of the extra decides the mode. A scanned code is shown read-only so it
        // is submitted exactly as scanned.
        if (getIntent().hasExtra("scan_result")) {
            mCheckInput.setText(getIntent().getStringExtra("scan_result"));
            mCheckInput.setEnabled(false);
        } else {
            // Typed entry starts empty and editable.
            mCheckInput.setText("");
            mCheckInput.setEnabled(true);
        }
    }

    @OnClick({R.id.rl_back_btn, R.id.btn_check_confirm})
    public void onClickTemp(View v) {
        switch (v.getId()) {
            case R.id.rl_back_btn:
                // The back button just closes the screen. No request is made.
                finish();
                break;
            case R.id.btn_check_confirm:
                // Surrounding whitespace is dropped, so " 8842 " is sent as "8842".
                ticketCheckApi.setVoucherCode(mCheckInput.getText().toString().trim());
                ticketCheckApi.doHttpPost(new WebAPIListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject rootObj = new JSONObject(result);
                            Logger.json(result);
                            // Only "error" equal to 0 counts as success: that path opens the
                            // result screen, clears the input and closes this screen. Any other
                            // value shows the server's "message" as a toast. If the response is
                            // not JSON or lacks these keys, a parse-error toast is shown.
                            int error = rootObj.getInt("error");
                            if (error == 0) {
                                Intent i = new Intent(SmsCodeCheckActivity.this, CheckResultActivity.class);
                                startActivity(i);
                                mCheckInput.setText("");
                                finish();
                            } else {
                                Toast.makeText(SmsCodeCheckActivity.this, rootObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(SmsCodeCheckActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // Transport or server failures reported by the base request show its
                        // message as is.
                        Toast.makeText(SmsCodeCheckActivity.this, errMessage, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }
}
