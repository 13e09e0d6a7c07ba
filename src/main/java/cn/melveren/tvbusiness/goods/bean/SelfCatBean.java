package cn.melveren.tvbusiness.goods.bean;

import java.io.Serializable;

/**
 * One of the shop's own categories, shown by its name.
 */
public class SelfCatBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
