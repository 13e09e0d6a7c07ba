/*
 * Event holding one int type fixed at construction; this class defines no named values.
 */
package cn.melveren.tvbusiness.common.eventbus;

/**
 * 显示收缩头部的事件
 */

public class ShowHideEvent {
    private int  eventType;

    public ShowHideEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

}
