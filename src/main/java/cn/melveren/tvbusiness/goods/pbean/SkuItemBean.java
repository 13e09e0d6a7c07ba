/*
 * Serializable bean holding an SKU's spec choices as three string maps: the private value id, the
 * value text and the value id.
 */
package cn.melveren.tvbusiness.goods.pbean;

import java.io.Serializable;
import java.util.Map;

/**
 * SKU 的规格取值, 各 Map 以规格id为键
 */
public class SkuItemBean implements Serializable {
    /**
     * Nothing keeps the three maps' key sets in step, so a spec id may appear in one map and be
     * missing from another.
     */
    private Map<String,String> spec_private_value_id;
    private Map<String,String> spec_value;
    private Map<String,String> spec_value_id;

    public Map<String, String> getSpec_private_value_id() {
        return spec_private_value_id;
    }

    public void setSpec_private_value_id(Map<String, String> spec_private_value_id) {
        this.spec_private_value_id = spec_private_value_id;
    }

    public Map<String, String> getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(Map<String, String> spec_value) {
        this.spec_value = spec_value;
    }

    public Map<String, String> getSpec_value_id() {
        return spec_value_id;
    }

    public void setSpec_value_id(Map<String, String> spec_value_id) {
        this.spec_value_id = spec_value_id;
    }
}
