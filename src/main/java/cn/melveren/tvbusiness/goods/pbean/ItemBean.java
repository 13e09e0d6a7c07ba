/*
 * Serializable request bean for creating or updating one goods item. It holds scalar values as
 * strings, store category ids as an int array, and maps for nature properties, specs and SKUs.
 * Each accessor reads or writes its field directly, with no check and no copy. Serializing the
 * bean works only if the maps stored here, and their values, are serializable.
 */
package cn.melveren.tvbusiness.goods.pbean;

import cn.melveren.tvbusiness.goods.apibean.ASpecBean;

import java.io.Serializable;
import java.util.Map;

public class ItemBean implements Serializable{

    private String item_id;//(必填) 远端商品Id， 为购买商品的id ,商品id 空 生成新的商品
    private String supplier_id; //（必填）供应商ID
    private String title;//（必填） 远端商品名称
    private String sub_title;//副标题
    private String brand_id;//品牌id
    private String bn;//商品编号
    private String right_logo;//品牌 logo
    private String use_platform;//使用平台
    private String is_virtual;//是否虚拟（服务商品）  1 虚拟 0 实体的
    private String barcode;//（必填） 商品条形码
    /**
     * Price, stock and the other numeric-looking fields below are plain strings. No setter parses
     * them, so a malformed or null value is kept as is.
     */
    private String price;//商品现价
    private String store;//商品库存
    private String sub_stock;//是否启用子库存
    private String mkt_price;//商品市场价
    private String cost_price;//（必填） 商品核算成本价格
    private String valid_time;//商品有效时间
    private String description;//商品描述
    private String weight;//	重量
    private String dlytmpl_id;//	运费模板ID
    private String desc;//	商品详情
    private String wap_desc;//	手机端详情

    /**
     * Store category ids are kept as a raw array. The getter hands back the same array, so editing
     * it changes this bean.
     */
    private int[] shop_cids; //商品所属的店铺类目id
    /**
     * Keys and values are boxed Integers. Putting the same property id twice keeps only the last
     * value id.
     */
    private Map<Integer,Integer> nature_props; // 商品属性: 属性id -> 属性值id
    /**
     * Spec entries are keyed by a string, and that key is not checked against anything inside the
     * ASpecBean.
     */
    private Map<String,ASpecBean> spec; //商品的规格列表
    /**
     * The SKU map is keyed by a string. This class sets no rule linking those keys to the spec
     * map.
     */
    private Map<String,SkuBean> sku;


    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getRight_logo() {
        return right_logo;
    }

    public void setRight_logo(String right_logo) {
        this.right_logo = right_logo;
    }

    public String getUse_platform() {
        return use_platform;
    }

    public void setUse_platform(String use_platform) {
        this.use_platform = use_platform;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(String is_virtual) {
        this.is_virtual = is_virtual;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getSub_stock() {
        return sub_stock;
    }

    public void setSub_stock(String sub_stock) {
        this.sub_stock = sub_stock;
    }

    public String getMkt_price() {
        return mkt_price;
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDlytmpl_id() {
        return dlytmpl_id;
    }

    public void setDlytmpl_id(String dlytmpl_id) {
        this.dlytmpl_id = dlytmpl_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getWap_desc() {
        return wap_desc;
    }

    public void setWap_desc(String wap_desc) {
        this.wap_desc = wap_desc;
    }

    /**
     * The same array is returned, not a copy.
     */
    public int[] getShop_cids() {
        return shop_cids;
    }

    /**
     * The array is stored by reference, so later changes by the caller are seen here. Null is
     * accepted.
     */
    public void setShop_cids(int[] shop_cids) {
        this.shop_cids = shop_cids;
    }

    /**
     * Callers get the live map, and changes to it change this bean.
     */
    public Map<Integer, Integer> getNature_props() {
        return nature_props;
    }

    public void setNature_props(Map<Integer, Integer> nature_props) {
        this.nature_props = nature_props;
    }

    /**
     * The live SKU map is returned, so entries added through it become part of the bean.
     */
    public Map<String, SkuBean> getSku() {
        return sku;
    }

    public void setSku(Map<String, SkuBean> sku) {
        this.sku = sku;
    }

    /**
     * The live spec map is returned in the same way as the SKU map.
     */
    public Map<String, ASpecBean> getSpec() {
        return spec;
    }

    public void setSpec(Map<String, ASpecBean> spec) {
        this.spec = spec;
    }
}
