/*
 * Immutable event carrying a voucher-list filter choice: a module type, a numeric sub-list id and
 * a supplier index string, all fixed at construction.
 */
package cn.melveren.tvbusiness.common.eventbus;

public class QuanListFilterEvent {
    private int moduleType;
    private int subListId;
    private String supilerIndex;

    public QuanListFilterEvent(int moduleType,int subListId,String supilerIndex) {
        this.moduleType = moduleType;
        this.subListId = subListId;
        this.supilerIndex = supilerIndex;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getSubListId() {
        return subListId;
    }

    public String getSupilerIndex() {
        return supilerIndex;
    }
}
