/*
 * A Gson model for the after-sale detail reply: message.info carries one after-sale record, with
 * its number, type, progress, creation time, reason, the buyer's description and the shop's
 * explanation. It has getters only, and each field name must match its JSON key exactly,
 * underscores included.
 */
package cn.melveren.tvbusiness.orders.aftersale;

/**
 * 售后详情（Gson），对应 getAftersalesDetail 的返回
 */
public class AfterSaleDetail {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String aftersales_bn;
            /**
             * aftersales_type and progress stay as the reply's raw strings; nothing here maps them
             * to labels.
             */
            private String aftersales_type;
            private String progress;
            private int created_time;
            private String reason;
            private String description;
            private String shop_explanation;

            public String getAftersales_bn() {
                return aftersales_bn;
            }

            public String getAftersales_type() {
                return aftersales_type;
            }

            public String getProgress() {
                return progress;
            }

            public int getCreated_time() {
                return created_time;
            }

            public String getReason() {
                return reason;
            }

            public String getDescription() {
                return description;
            }

            public String getShop_explanation() {
                return shop_explanation;
            }
        }
    }
}
