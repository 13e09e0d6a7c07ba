/*
 * Holds one goods-list row as six text fields filled through setters.
 */
package cn.melveren.tvbusiness.goods.bean;

/**
 * One row of the goods list; all values are kept as the text the server sent.
 */
public class GoodBean {

    /**
     * Has a setter but no getter, so nothing shown reads the id back from this bean.
     */
    private String itemId;
    private String picUrl;
    private String name;
    /**
     * Because it is text, a value like "12.50" is shown exactly as sent, with no rounding or
     * formatting.
     */
    private String price;
    private String kuCun;
    private String soldCount;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getKuCun() {
        return kuCun;
    }

    public void setKuCun(String kuCun) {
        this.kuCun = kuCun;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }
}
