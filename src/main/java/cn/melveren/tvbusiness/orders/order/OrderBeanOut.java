package cn.melveren.tvbusiness.orders.order;

/**
 * Outer shape of the trade list reply ({message:{data:[...]}}); callers only name the row type,
 * so it carries no fields.
 */
public class OrderBeanOut {

    public static class MessageBean {

        public static class DataBean {
        }
    }
}
