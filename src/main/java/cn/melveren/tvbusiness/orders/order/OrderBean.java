/*
 * One row of the order list: a trade with its id, fees and creation time, plus the picture, count,
 * price, title and description of one item, all filled through setters. A second set of getters
 * returns the same fields under other names, so two getters read one field. getTime turns the
 * stored seconds into a local date and time.
 */
package cn.melveren.tvbusiness.orders.order;

import java.text.SimpleDateFormat;

/**
 * 订单列表的一行：一笔交易及其第一件商品
 */
public class OrderBean {
    /**
     * Renaming a field means updating both getters that read it, for example gettID and
     * getOrderId.
     */
    private String tID;
    private String postFee;
    private String totalFee;
    /** 下单时间，秒 */
    private int createTime;
    private String orderPicPath;
    private String orderCount;
    private String orderPrice;
    private String orderTitle;
    private String orderDesc;

    public String gettID() {
        return tID;
    }

    public void settID(String tID) {
        this.tID = tID;
    }

    public String getPostFee() {
        return postFee;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getOrderPicPath() {
        return orderPicPath;
    }

    public void setOrderPicPath(String orderPicPath) {
        this.orderPicPath = orderPicPath;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    // The names orders.adapter.OrderListAdapter reads.

    public String getOrderId() {
        return tID;
    }

    public String getName() {
        return orderTitle;
    }

    public String getDesc() {
        return orderDesc;
    }

    public String getPrice() {
        return orderPrice;
    }

    public String getCount() {
        return orderCount;
    }

    public String getTime() {
        // The seconds are widened to long before the multiply, so 1500000000 becomes 1500000000000
        // ms rather than overflowing int. A new formatter is built on each call, and it uses the
        // device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createTime * 1000L);
    }

    public String getTotalCost() {
        return totalFee;
    }
}
