/*
 * Request to `QUAN_DETAIL` that sends the stored id under `voucher_id` on top of the base
 * parameters. `analysisOutput` always returns true and does no parsing, so callers handle the
 * reply in their listener.
 */
package cn.melveren.tvbusiness.verification.quan;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

public class QuanDetailApi extends ApiUrl {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected void getParams(HashMap<String, Object> params) {
        super.getParams(params);
        // The field `id` is sent under the key `voucher_id`. Without `setId` the value is null.
        params.put("voucher_id",id);
    }

    public QuanDetailApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return QUAN_DETAIL;
    }

    @Override
    protected boolean analysisOutput(String result) throws JSONException {
        return true;
    }
}
