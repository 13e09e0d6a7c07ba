/*
 * Adds the old and new password to the base request parameters for the RESET_PASSWORD address; the
 * setters only store values, which getParams copies into the map.
 */
package cn.melveren.tvbusiness.mine.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 修改密码：原密码与新密码
 */
public class ResetPasswordApi extends ApiUrl {

    private String oldPassword;
    private String newPassword;

    public ResetPasswordApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return RESET_PASSWORD;
    }

    @Override
    protected void getParams(HashMap<String, Object> params) {
        super.getParams(params);
        // The old password goes under the same key the login request uses for its password, and
        // the new one under that key with a _new suffix.
        params.put("login_password", oldPassword);
        params.put("login_password_new", newPassword);
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    protected boolean analysisOutput(String result) throws JSONException {
        // ResetPasswordActivity reads error and message itself, so refusals reach it too.
        return true;
    }
}
