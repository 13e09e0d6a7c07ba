/*
 * Submits a new good to the ADD_NEW_GOOD endpoint, sending the fields stored with setTempParams on
 * top of the base parameters, and counting every response as success after logging it.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.json.JSONException;

public class AddGoodApi extends ApiUrl {

    public AddGoodApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return ApiUrl.ADD_NEW_GOOD;
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
        // With no stored map only the base parameters go out; on a key clash the stored value wins
        // because putAll runs after the base fill.
        if (tempParams != null) {
            map.putAll(tempParams);
        }
    }

    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        Logger.json(rawJson);
        return true;
    }

    public HashMap<String, Object> getTempParams() {
        return tempParams;
    }

    public void setTempParams(HashMap<String, Object> tempParams) {
        this.tempParams = tempParams;
    }

    private HashMap<String, Object> tempParams;
}
