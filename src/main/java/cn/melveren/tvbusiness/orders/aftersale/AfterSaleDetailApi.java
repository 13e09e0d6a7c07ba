/*
 * Holds the request settings for one after-sale record. The number set through setId is sent as
 * aftersales_bn to AFTERSALE_DETAIL, and analysisOutput accepts any response without reading it.
 */
package cn.melveren.tvbusiness.orders.aftersale;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

public class AfterSaleDetailApi extends ApiUrl {
    private String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AfterSaleDetailApi(Context c) {
        super(c);
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        // The superclass entries go in first, so this aftersales_bn value wins if it shares their
        // key.
        super.getParams(map);
        map.put("aftersales_bn",id);

    }

    @Override
    protected boolean analysisOutput(String output) throws JSONException {
        return true;
    }


    @Override
    protected String getURL() {
        return AFTERSALE_DETAIL;
    }
}
