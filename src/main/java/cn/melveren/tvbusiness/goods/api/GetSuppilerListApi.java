/*
 * Fetches the suppliers of a shop by sending shop_id, and turns each message.data entry into a
 * BrandBean holding supplier_id as text and supplier_name.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;
import cn.melveren.tvbusiness.goods.bean.BrandBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSuppilerListApi extends ApiUrl {

    public GetSuppilerListApi(Context context) {
        super(context);
    }

    @Override
    protected String getURL() {
        return ApiUrl.GET_SUPPILER_LIST;
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
        map.put("shop_id",shop_id);
    }

    /**
     * The error field is read as a string and compared with "0", so both 0 and "0" count as
     * success. Any other value leaves mList empty and returns false.
     */
    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        // The list is replaced on each call, so getmList never returns entries from an earlier
        // parse.
        mList = new ArrayList<>();
        JSONObject rawObj = new JSONObject(rawJson);
        String error = rawObj.getString("error");
        if ("0".equals(error)) {
            JSONObject messageObj = rawObj.getJSONObject("message");
            JSONArray dataList = messageObj.getJSONArray("data");
            for (int i = 0; i < dataList.length(); i++) {
                BrandBean bean = new BrandBean();
                JSONObject tempObj = dataList.getJSONObject(i);
                // supplier_id is read as an int and turned back into text, so 8 or "8" both become
                // "8", while a non-numeric id throws JSONException.
                bean.setId(tempObj.getInt("supplier_id") + "");
                bean.setName(tempObj.getString("supplier_name"));
                mList.add(bean);
            }


        }


        return "0".equals(error);
    }

    public List<BrandBean> getmList() {
        return mList;
    }

    private List<BrandBean> mList;

    /**
     * Sent as shop_id; if never set, the map gets null for it.
     */
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    private String shop_id;
}
