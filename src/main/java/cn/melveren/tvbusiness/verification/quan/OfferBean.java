/*
 * A Gson model for the supplier list reply: message.data holds one entry per supplier, each with
 * an integer id and a name. Gson sets the fields by JSON key name, and they are read only through
 * getters.
 */
package cn.melveren.tvbusiness.verification.quan;

import java.util.List;

/**
 * 供应商列表（Gson），对应 getSupplierList 的返回
 */
public class OfferBean {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int supplier_id;
            private String supplier_name;

            public int getSupplier_id() {
                return supplier_id;
            }

            public String getSupplier_name() {
                return supplier_name;
            }
        }
    }
}
