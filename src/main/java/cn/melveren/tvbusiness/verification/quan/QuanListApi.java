/*
 * Parameters for the voucher list request sent to `GET_QUAN_LIST`. `getParams` always sends
 * `shop_id`, `supplier_id`, `page_no` and `status`. It adds `write_time_start` only when a start
 * time was set. The caller fills the fields through the setters before posting. Unset strings go
 * as null values, and the page index starts at 0.
 */
package cn.melveren.tvbusiness.verification.quan;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

public class QuanListApi extends ApiUrl {

    private String shopId;
    private String suppilerId;
    private String status;
    /**
     * Sent as `page_no` exactly as given, with no offset.
     */
    private int pageIndex = 0;
    /**
     * Zero means no lower time bound.
     */
    private long startTime = 0;
    private long endTime;

    private boolean isShop;


    public QuanListApi(Context context) {
        super(context);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    protected String getURL() {
        return GET_QUAN_LIST;
    }

    @Override
    protected void getParams(HashMap<String, Object> params) {
        super.getParams(params);
        //不分用户类型 传所有id
        params.put("shop_id", shopId);
        params.put("supplier_id", suppilerId);

        // With the default of 0 the key is left out entirely, so `setStartTime(0)` removes the
        // filter. A value such as 1700000000 is sent as a long.
        if (startTime != 0) {
            params.put("write_time_start", startTime);
        }
        params.put("page_no", pageIndex);
        // Left null when the caller sets no status.
        params.put("status", status);
    }

    @Override
    protected boolean analysisOutput(String result) throws JSONException {
        return true;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSuppilerId(String suppilerId) {
        this.suppilerId = suppilerId;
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
