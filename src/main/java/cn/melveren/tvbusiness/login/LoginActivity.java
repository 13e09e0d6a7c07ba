/*
 * Shows the login form for a shop or supplier account, sends the credentials through LoginApi and,
 * on success, saves the returned account data to the login SharedPreferences before opening
 * MainActivity. onCreate sets the layout before binding views, then init creates the preferences
 * editor, the API object and the progress dialog that loginApp relies on. Taps on the two type
 * selectors flip currentLoginTypeIsShop, which later decides the login type sent, which server
 * fields are saved and which push tag is registered.
 */
package cn.melveren.tvbusiness.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.BaseActivity;
import cn.melveren.tvbusiness.MainActivity;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.utils.AppUtils;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;
import cn.melveren.tvbusiness.mine.ResetPasswordActivity;

import com.orhanobut.logger.Logger;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * A login screen that offers login for shop or supplier accounts.
 */
public class LoginActivity extends BaseActivity {
    // UI references.
    @Bind(R.id.et_login_name)
    EditText etLoginName;
    /**
     * Bound fields stay non-private because LoginActivity$$ViewBinder assigns them directly; they
     * are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.et_login_password)
    EditText etPassword;
    @Bind(R.id.tv_forget_password_btn)
    TextView mForgetPassword;
    @Bind(R.id.btn_login)
    Button loginBtn;
    @Bind(R.id.tv_btn_login_supplier)
    TextView iAmSupplier;
    @Bind(R.id.tv_btn_login_shop)
    TextView iAmShop;

    private LoginApi loginApi;
    private SharedPreferences mLoginSP;
    private SharedPreferences.Editor mLoginSPEditor;
    private ProgressDialog mProgressDialog;

    //当前登录类型是否是商家
    private boolean currentLoginTypeIsShop = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must come after setContentView, because the binder looks up each id in the content view
        // and throws if any is missing.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mLoginSP = getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        mLoginSPEditor = mLoginSP.edit();
        loginApi = new LoginApi(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back can cancel the dialog but a touch outside cannot; no cancel listener is set, so
        // cancelling only hides the dialog.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("登录中...");
    }

    @OnClick({R.id.tv_btn_login_shop, R.id.tv_btn_login_supplier, R.id.btn_login, R.id.tv_forget_password_btn})
    public void onClickTemp(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login_shop:
                // Recolours only when the type actually changes; tapping the already selected type
                // does nothing.
                if (!currentLoginTypeIsShop) {
                    currentLoginTypeIsShop = true;
                    iAmSupplier.setTextColor(getResources().getColor(R.color.list_item_gray_text_color));
                    iAmShop.setTextColor(getResources().getColor(R.color.commont_btn_bg_color));
                }
                break;
            case R.id.tv_btn_login_supplier:
                if (currentLoginTypeIsShop) {
                    currentLoginTypeIsShop = false;
                    iAmSupplier.setTextColor(getResources().getColor(R.color.commont_btn_bg_color));
                    iAmShop.setTextColor(getResources().getColor(R.color.list_item_gray_text_color));
                }
                break;
            case R.id.btn_login:
                loginApp();
                break;
            case R.id.tv_forget_password_btn:
                startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
                break;
            default:
                break;
        }
    }


    private void loginApp() {
        // Both inputs are trimmed, so "  " is sent as "", and nothing here stops an empty name or
        // password before the request; the selected type goes out as sysshop or syssupplier.
        loginApi.setLoginName(etLoginName.getText().toString().trim());
        loginApi.setLoginPassword(etPassword.getText().toString().trim());
        loginApi.setLoginType(currentLoginTypeIsShop ? "sysshop" : "syssupplier");


        loginApi.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {
                mProgressDialog.show();
            }

            @Override
            public void onFinish() {
                mProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                Logger.json(result);
                try {
                    JSONObject rootObj = new JSONObject(result);
                    // get throws if the key is missing, which ends in the parse-error toast; a
                    // JSON null comes back as JSONObject.NULL, whose toString is "null".
                    Object errorObj = rootObj.get("error");
                    //如果结果是错误或者为null 就toast提示出来
                    if (errorObj == null || "null".equals(errorObj.toString()) || rootObj.getInt("error") != 0) {
                        // Reached for a null error or any integer other than 0, e.g.
                        // {"error":1,"message":"m"} shows m; a non-numeric error makes getInt
                        // throw and shows the parse-error toast instead.
                        Toast.makeText(LoginActivity.this, rootObj.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        // On success message is an object holding account_type, bguser and
                        // shop_info; shop_info is needed even for a supplier login, since
                        // getJSONObject throws when it is absent.
                        JSONObject tempObj = rootObj.getJSONObject("message");
                        JSONObject userInfoObj = tempObj.getJSONObject("bguser");
                        JSONObject shopInfoObj = tempObj.getJSONObject("shop_info");
                        //保存登录信息

                        mLoginSPEditor.putString("account_type", tempObj.getString("account_type"));

                        //登录后保存一些字段 以后有用 (the password only as its hash)
                        mLoginSPEditor.putString("password", AppUtils.getPasswordHash(userInfoObj.get("login_account").toString(), etPassword.getText().toString().trim()));
                        // Shop logins store shop and seller fields, supplier logins the supplier
                        // and company fields; any missing key throws before apply is reached.
                        if (currentLoginTypeIsShop) {
                            mLoginSPEditor.putString("shopInfo_shop_name", shopInfoObj.get("shop_name").toString());
                            mLoginSPEditor.putString("name", userInfoObj.get("name").toString());
                            mLoginSPEditor.putString("role_id", userInfoObj.get("role_id").toString());
                            mLoginSPEditor.putString("seller_id", userInfoObj.get("seller_id").toString());
                            mLoginSPEditor.putString("seller_type", userInfoObj.get("seller_type").toString());
                        } else {
                            mLoginSPEditor.putString("supplier_id", userInfoObj.get("supplier_id").toString());
                            mLoginSPEditor.putString("supplier_name", userInfoObj.get("supplier_name").toString());
                            mLoginSPEditor.putString("company_name", userInfoObj.get("company_name").toString());
                        }
                        // Stored for both types; shop_id is read even for suppliers, so bguser
                        // must carry it.
                        mLoginSPEditor.putString("login_account", userInfoObj.get("login_account").toString());
                        mLoginSPEditor.putString("shop_id", userInfoObj.get("shop_id").toString());
                        mLoginSPEditor.putString("mobile", userInfoObj.get("mobile").toString());
                        mLoginSPEditor.putString("email", userInfoObj.get("email").toString());
                        // Since commit returns only after writing, the values are on disk before
                        // MainActivity starts.
                        mLoginSPEditor.apply();
                        mLoginSPEditor.commit();

                        if (currentLoginTypeIsShop) {
                            HashSet<String> set = new HashSet<>();
                            // The push tag joins account_type and the id with an underscore, e.g.
                            // account_type A and shop_id 42 give A_42; suppliers use supplier_id
                            // and pass 2 instead of 1 as the second argument.
                            set.add(tempObj.getString("account_type") + "_" + userInfoObj.get("shop_id").toString());
                            JPushInterface.setTags(LoginActivity.this, 1, set);
                        } else {
                            HashSet<String> set = new HashSet<>();
                            set.add(tempObj.getString("account_type") + "_" + userInfoObj.get("supplier_id").toString());
                            JPushInterface.setTags(LoginActivity.this, 2, set);
                        }
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish removes the login screen so Back from MainActivity does not
                        // return to it.
                        finish();
                    }

                } catch (Exception e) {
                    // Any failure while reading or saving the response, including a missing key,
                    // ends here with one generic toast.
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "数据解析异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // Request failures show the listener's message; errCode is not used.
                Toast.makeText(LoginActivity.this, errMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
