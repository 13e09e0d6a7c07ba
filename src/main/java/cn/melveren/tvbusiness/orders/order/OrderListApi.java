/*
 * Builds the paged order-list request. The caller sets fields through setters and then posts, and
 * getParams turns the fields into form parameters on top of the base class's own. shop_id,
 * supplier_id, page_no and status are always added, even when null. create_time_start is added
 * only while isToday is true. The URL is GET_ORDER_LIST, and analysisOutput returns true without
 * reading the response. One instance can be reused across pages: each field keeps its last value
 * until it is set again.
 */
package cn.melveren.tvbusiness.orders.order;

import android.content.Context;

import cn.melveren.tvbusiness.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;

public class OrderListApi extends ApiUrl {
    /** 页码 */
    private int pageIndex;
    /** 开始时间 */
    private String timeStart;
    /** 结束时间 */
    private String timeEnd;
    /** 是否截取当日 */
    private boolean isToday;
    /** 店铺id */
    private String shopId;
    /**
     * This field is sent as "supplier_id"; an empty string is sent as it stands.
     */
    private String suppilerId;
    private boolean isShop;
    private String status;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public OrderListApi(Context context) {
        super(context);
    }


    /**
     * 获取请求参数
     */
    @Override
    protected void getParams(HashMap<String, Object> params) {
        super.getParams(params);
        params.put("shop_id", shopId);
        params.put("supplier_id", suppilerId);
        // The page number goes out exactly as the caller set it; the class applies no base or
        // range check of its own.
        params.put("page_no", pageIndex);
        // When isToday is false, the key is left out entirely, so whatever timeStart holds is
        // ignored.
        if (isToday) {
            params.put("create_time_start", timeStart);
        }
        // The status string selects which orders the list returns; it is null until setStatus is
        // called.
        params.put("status", status);
    }

    /**
     * 解析返回数据<br>
     */
    @Override
    protected boolean analysisOutput(String output)
            throws JSONException {
        return true;
    }

    @Override
    protected String getURL() {
        return GET_ORDER_LIST;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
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
