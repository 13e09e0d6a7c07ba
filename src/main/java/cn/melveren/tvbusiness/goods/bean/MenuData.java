/*
 * Plain data holder for one menu or category entry. The constructor sets only the public id, name
 * and flag; the parent id and show type come through setters. The no-argument constructor leaves
 * flag false, menuId 0 and the strings null.
 */
package cn.melveren.tvbusiness.goods.bean;

import java.io.Serializable;

public class MenuData implements Serializable {
    public boolean flag;
    public int menuId;
    public String menuName;
    private int keyMenuId ; //所属的父分类
    private String showType ;// 该数据是显示 - 类型的数据，还是 显示 选中数据

    public MenuData(int menuId, String menuName, boolean flag) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.flag = flag;
    }

    public MenuData() {
    }

    public int getKeyMenuId() {
        return keyMenuId;
    }

    public void setKeyMenuId(int keyMenuId) {
        this.keyMenuId = keyMenuId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
}
