/*
 * Logout request: posts to the LOGIN_OUT address with no parameters beyond what the base getParams
 * supplies, and reports success whatever the response body holds.
 */
package cn.melveren.tvbusiness.mine.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 退出登录
 */
public class LogoutApi extends ApiUrl {
    public LogoutApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return LOGIN_OUT;
    }

    @Override
    protected void getParams(HashMap<String, Object> params) {
        super.getParams(params);
    }

    @Override
    protected boolean analysisOutput(String output) throws JSONException {
        // The body is never parsed, so any reply counts as success.
        return true;

    }

}
