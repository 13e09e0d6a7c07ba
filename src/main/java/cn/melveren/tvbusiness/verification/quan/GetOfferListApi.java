/*
 * Request to `GET_SUPPILER_LIST` that adds `shop_id` to the base parameters. The value is whatever
 * `setShopID` last stored. `analysisOutput` always returns true, leaving the reply to the caller's
 * listener.
 */
package cn.melveren.tvbusiness.verification.quan;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

public class GetOfferListApi extends ApiUrl {

    private String shopID;

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    @Override
    protected void getParams(HashMap<String, Object> params) {
        super.getParams(params);
        // A shop id that was never set is put as null.
        params.put("shop_id",shopID);
    }

    public GetOfferListApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return GET_SUPPILER_LIST;
    }

    @Override
    protected boolean analysisOutput(String result) throws JSONException {
        return true;
    }
}
