/*
 * Screen where a signed-in user changes their password. init shows the stored mobile number in a
 * hint and prepares the API object and the login preferences. On confirm, onClickTemp runs its
 * checks in order and stops at the first failure with a toast. Only when all of them pass does
 * checkNewPassword post the old and new passwords. A reply whose error is 0 wipes the saved login
 * data, stops push and restarts the app at the login screen; the reply's message is shown as a
 * toast in either case.
 */
package cn.melveren.tvbusiness.mine;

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

import cn.jpush.android.api.JPushInterface;
import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.utils.AppUtils;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.login.LoginActivity;
import cn.melveren.tvbusiness.mine.api.ResetPasswordApi;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 *
 * 修改密码界面
 */
public class ResetPasswordActivity extends BaseActivity {


    @Bind(R.id.et_old_password)
    EditText etOldPassword; //旧密码编辑框

    @Bind(R.id.et_new_password)
    EditText etNewPassword; //新密码编辑框

    @Bind(R.id.et_new_password_again)
    EditText etNewPasswordAgain; //再次新密码编辑框

    @Bind(R.id.tv_hint_phone)
    TextView tvPhoneHint; //手机号提示信息

    /**
     * Trimmed inputs from the last confirm click. Of these, checkNewPassword reads only oldCode.
     */
    private String oldCode, newCode, newCodeAgain;

    private SharedPreferences mLoginSP;
    /**
     * The editor is used only to clear all login data after a successful change.
     */
    private SharedPreferences.Editor mLoginSPEditor;

    private ResetPasswordApi resetPasswordApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password2);
        ButterKnife.bind(this);


        init ();
    }

    /**
     * 从登录信息中读取手机号并显示提示信息
     */
    private void init() {

        resetPasswordApi = new ResetPasswordApi(this);

        mLoginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, MODE_PRIVATE);
        mLoginSPEditor = mLoginSP.edit();

        // When no mobile is stored, the layout's own hint text is left unchanged.
        String phone = mLoginSP.getString("mobile", "");
        if (!"".equals(phone)) {
            tvPhoneHint.setText("将向" + phone + "发送验证码，请注意查收");
        }
    }

    @OnClick({R.id.rl_back_btn, R.id.btn_check_confirm})
    public void onClickTemp(View view) {
        switch (view.getId()) {
            case R.id.rl_back_btn:
                finish();
                break;
            case R.id.btn_check_confirm:

                // Inputs are trimmed first, so a field holding only spaces counts as empty.
                oldCode = etOldPassword.getText().toString().trim();
                if ("".equals(oldCode)) {
                    Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                newCode = etNewPassword.getText().toString().trim();
                if ("".equals(newCode)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                newCodeAgain = etNewPasswordAgain.getText().toString().trim();
                if ("".equals(newCodeAgain)) {
                    Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Hashes the typed old password together with the stored login_account and
                // compares the result with the stored password value. This check runs locally, and
                // a mismatch stops here before any request is sent.
                if (!AppUtils.getPasswordHash(mLoginSP.getString("login_account", ""), oldCode).equals(mLoginSP.getString("password", ""))) {
                    Toast.makeText(this, "原密码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The toast states the rule as 6 to 20 characters mixing digits and letters; the
                // check itself is AppUtils.passwordIsVaild.
                if (!AppUtils.passwordIsVaild(newCode)) {
                    Toast.makeText(this, "密码必须为6到20位的数字与字母混合", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both values are compared after trimming, so "abc123 " and "abc123" count as
                // equal.
                if (!newCode.equals(newCodeAgain)) {
                    Toast.makeText(this, "两次输入的新密码不一致\n请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }

                //如果以上6项都查询无误，则可以进行密码的重置
                checkNewPassword();
                break;
        }
    }

    /**
     * 提交新密码，成功后清除登录信息并返回登录界面
     */
    private void checkNewPassword() {

        // The new password is read again from the field rather than taken from newCode. Both hold
        // the same trimmed text, because the checks have just run.
        resetPasswordApi.setNewPassword(etNewPassword.getText().toString().trim());
        resetPasswordApi.setOldPassword(oldCode);

        resetPasswordApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Logger.json(result);

                try {
                    JSONObject rootObj = new JSONObject(result);
                    // getInt throws if the reply has no usable "error" value. The catch then also
                    // skips the message toast.
                    int errorCode = rootObj.getInt("error");

                    // On success the whole login file is cleared, so the user must sign in again
                    // with the new password.
                    if (errorCode == 0){
                        mLoginSPEditor.clear();
                        mLoginSPEditor.apply();
                        mLoginSPEditor.commit();

                        JPushInterface.stopPush(ResetPasswordActivity.this);
                        Intent i = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back
                        // cannot return to the signed-in screens.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }

                    // Runs for both outcomes, and on success it runs after finish. The server's
                    // message is shown either way.
                    Toast.makeText(ResetPasswordActivity.this, rootObj.get("message").toString(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
