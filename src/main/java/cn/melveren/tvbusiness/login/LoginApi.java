/*
 * Adds three login fields to the base request parameters for the LOGIN address. The setters only
 * store values, and getParams copies whatever they hold at the moment it is called.
 */
package cn.melveren.tvbusiness.login;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 登录：账号、密码和账号类型（sysshop / syssupplier）
 */
public class LoginApi extends ApiUrl {

    private String loginName;
    private String loginPassword;
    private String loginType;

    public LoginApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return LOGIN;
    }

    @Override
    protected void getParams(HashMap<String, Object> params) {
        // Base parameters go in first, so these three keys replace any base entry with the same
        // name.
        super.getParams(params);
        // A setter that was never called leaves null, which goes into the map as a null value.
        params.put("login_account", loginName);
        params.put("login_password", loginPassword);
        params.put("account_type", loginType);
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    protected boolean analysisOutput(String result) throws JSONException {
        // LoginActivity reads error and message itself, so refusals reach it too.
        return true;
    }
}
