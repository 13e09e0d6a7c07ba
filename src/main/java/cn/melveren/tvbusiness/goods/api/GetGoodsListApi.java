/*
 * Requests a page of goods, sending status, page_no and supplierId as given to the setters; all
 * three are strings, and one that was never set is put into the map as null.
 */
package cn.melveren.tvbusiness.goods.api;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

public class GetGoodsListApi extends ApiUrl {

    public GetGoodsListApi(Context context) {
        super(context);
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
        map.put("status",status);
        map.put("page_no",pageNo);
        map.put("supplierId",supplierId);
    }

    @Override
    protected String getURL() {
        return ApiUrl.GET_GOODS_LIST;
    }

    @Override
    protected boolean analysisOutput(String rawJson) throws JSONException {
        // Every response counts as success; nothing is parsed or kept from it.
        return true;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    private String status;

    private String pageNo;

    private String supplierId;

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
