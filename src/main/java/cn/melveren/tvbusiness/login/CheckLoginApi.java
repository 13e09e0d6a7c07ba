package cn.melveren.tvbusiness.login;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

/**
 * The type Check login api.
 */

public class CheckLoginApi extends ApiUrl {

    /**
     * Instantiates a new Check login api.
     *
     * @param context the context
     */
    public CheckLoginApi(Context context) {
        super(context);
    }

    /**
     * 接口参数，此接口无额外参数
     *
     * @param data 接口参数
     */
    @Override
    protected void getParams(HashMap<String, Object> data) {
        super.getParams(data);
    }

    /**
     * 获取URL地址
     *
     * @return URL
     */
    @Override
    protected String getURL() {
        return ApiUrl.CHECK_LOGIN;
    }

    /**
     * 解析数据
     *
     * @param content 返回的数据
     * @return 解析是否成功 t/f
     * @throws JSONException the json exception
     */
    @Override
    protected boolean analysisOutput(String content) throws JSONException {
        return true;
    }
}
