/*
 * A Gson model for the after-sale list reply, nested as message.data.list. Each entry holds an
 * after-sale number, a trade id, a creation time and a sku with its title, picture path and
 * payment. It has getters only, so the fields are set by reflection from JSON keys of the same
 * name. A key missing from the reply leaves its field null, or 0 for created_time.
 */
package cn.melveren.tvbusiness.orders.aftersale;

import java.util.List;

/**
 * 售后列表（Gson），对应 getAftersalesList 的返回
 */
public class AfterSaleBean {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * This is null when the reply has no list key, so readers must check it before
             * iterating.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String aftersales_bn;
                private String tid;
                private int created_time;
                private SkuBean sku;

                public String getAftersales_bn() {
                    return aftersales_bn;
                }

                public String getTid() {
                    return tid;
                }

                public int getCreated_time() {
                    return created_time;
                }

                public SkuBean getSku() {
                    return sku;
                }

                public static class SkuBean {
                    private String title;
                    private String pic_path;
                    /**
                     * payment is kept as the reply's text, not parsed into a number.
                     */
                    private String payment;

                    public String getTitle() {
                        return title;
                    }

                    public String getPic_path() {
                        return pic_path;
                    }

                    public String getPayment() {
                        return payment;
                    }
                }
            }
        }
    }
}
