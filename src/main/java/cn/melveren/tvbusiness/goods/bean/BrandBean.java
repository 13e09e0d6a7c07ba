package cn.melveren.tvbusiness.goods.bean;

import java.io.Serializable;

/**
 * One entry of a picker list (brand, freight template, supplier, fixed choices): an id and the
 * name shown.
 */
public class BrandBean implements Serializable {

    private String id;
    private String name;

    public BrandBean() {
    }

    public BrandBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
