package cn.melveren.tvbusiness.goods.pbean;

import java.io.Serializable;

/**
 * One SKU of ItemBean.sku: its prices and stock as text, and in spec_desc the spec values that
 * make up the combination.
 */
public class SkuBean implements Serializable {

    private String price;
    private String store;
    private String mkt_price;
    private String cost_price;
    private SkuItemBean spec_desc;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public void setSpec_desc(SkuItemBean spec_desc) {
        this.spec_desc = spec_desc;
    }
}
