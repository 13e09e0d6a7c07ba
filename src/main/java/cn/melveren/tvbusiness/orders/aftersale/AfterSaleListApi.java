/*
 * Holds the request settings for one page of after-sale records sent to GET_AFTERSALE_LIST.
 * getParams adds either the shop id or the supplier id, chosen by isShop, along with the page
 * number and the progress filter. analysisOutput accepts any response without reading it.
 */
package cn.melveren.tvbusiness.orders.aftersale;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

public class AfterSaleListApi extends ApiUrl {
    private String suppilerId;
    private String shopId;
    private int pageIndex;
    private String status;
    private boolean isShop;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public AfterSaleListApi(Context c) {
        super(c);
    }

    @Override
    protected void getParams(HashMap<String, Object> map) {
        super.getParams(map);
        // Only one owner key is sent. When isShop is true the supplier id is left out even if it
        // was set, and when it is false shop_id is left out.
        if (isShop) {
            map.put("shop_id", shopId);
        }else map.put("supplier_id",suppilerId);
        map.put("page_no", pageIndex);
        // If setStatus was never called, progress is put with a null value.
        map.put("progress", status);

    }

    @Override
    protected boolean analysisOutput(String output) throws JSONException {
        return true;
    }

    @Override
    protected String getURL() {
        return GET_AFTERSALE_LIST;
    }

    public void setSuppilerId(String suppilerId) {
        this.suppilerId = suppilerId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isShop() {
        return isShop;
    }

    public void setShop(boolean shop) {
        isShop = shop;
    }
}
