/*
 * Immutable event carrying a goods-list filter choice: a module type, a sub-list title and a
 * supplier index string, each set once in the constructor and only read through getters.
 */
package cn.melveren.tvbusiness.common.eventbus;

public class GoodListFilterEvent {
    private int moduleType;         //商品列表子界面类型
    private String subListTitle;    //商品列表子界面标题
    private String supilerIndex;

    public GoodListFilterEvent(int moduleType ,String subListTitle,String supilerIndex) {
        this.moduleType = moduleType;
        this.subListTitle = subListTitle;
        this.supilerIndex = supilerIndex;
    }

    public String getSupilerIndex() {
        return supilerIndex;
    }

    public String getSubListTitle() {
        return subListTitle;
    }

    public int getModuleType() {
        return moduleType;
    }
}
