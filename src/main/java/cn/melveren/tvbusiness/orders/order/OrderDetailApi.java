/*
 * Builds the request for one order's details: the order id set through setId is sent as "tid"
 * alongside the base class's parameters, the URL is ORDER_DETAIL, and analysisOutput returns true
 * without reading the response.
 */
package cn.melveren.tvbusiness.orders.order;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

public class OrderDetailApi extends ApiUrl {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OrderDetailApi(Context context) {
        super(context);
    }

    /**
     * 获取请求参数
     */
    @Override
    protected void getParams(HashMap<String, Object> params) {
        super.getParams(params);
        // The id is put in as it stands, so an id never set is sent as a null "tid" value.
        params.put("tid", id);
    }

    @Override
    protected String getURL() {
        return ORDER_DETAIL;
    }

    @Override
    protected boolean analysisOutput(String output)
            throws JSONException {
        return true;
    }
}
