/*
 * Serializable bean for one sale property, or SKU, row of a goods entry. It holds prices and stock
 * as strings, a display name for the property combination, and MenuData entries for the key, the
 * chosen value and the list of mixed values. Nothing checks the values, so a required field such
 * as salePrice can still be null or non-numeric.
 */
package cn.melveren.tvbusiness.goods.bean;

import java.io.Serializable;
import java.util.List;

public class SalePropertyBean implements Serializable {


    private String chengBenPrice; //核算成本价
    private String mktPrice; //	商品的实际售价
    private String propertyNameMix; //SKU属性名称
    /**
     * The getter returns this same list object, so changes a caller makes to it show up in this
     * bean.
     */
    private List<MenuData> propertyValueListMix;
    /**
     * Its setter takes any MenuData, including null, and nothing ties it to the entries in
     * propertyValueListMix.
     */
    private MenuData keyData;

    private MenuData valueData; //具体的规格属性

    private String salePrice ; //商品一口价,必填
    private String kuCunNum ; //	商品库存,必填


    public String getChengBenPrice() {
        return chengBenPrice;
    }

    public void setChengBenPrice(String chengBenPrice) {
        this.chengBenPrice = chengBenPrice;
    }

    public String getMktPrice() {
        return mktPrice;
    }

    public void setMktPrice(String mktPrice) {
        this.mktPrice = mktPrice;
    }

    public String getPropertyNameMix() {
        return propertyNameMix;
    }

    public void setPropertyNameMix(String propertyNameMix) {
        this.propertyNameMix = propertyNameMix;
    }

    public List<MenuData> getPropertyValueListMix() {
        return propertyValueListMix;
    }

    public void setPropertyValueListMix(List<MenuData> propertyValueListMix) {
        this.propertyValueListMix = propertyValueListMix;
    }

    public MenuData getKeyData() {
        return keyData;
    }

    public void setKeyData(MenuData keyData) {
        this.keyData = keyData;
    }

    public MenuData getValueData() {
        return valueData;
    }

    public void setValueData(MenuData valueData) {
        this.valueData = valueData;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getKuCunNum() {
        return kuCunNum;
    }

    public void setKuCunNum(String kuCunNum) {
        this.kuCunNum = kuCunNum;
    }
}
