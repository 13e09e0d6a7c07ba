/*
 * A Gson model for the voucher list reply: message.list holds one entry per voucher. Each entry
 * has the voucher id, the item it belongs to (title, price and default image id) and the trade's
 * receiver name and mobile. Gson sets the fields from JSON keys of the same name. A nested object
 * missing from the reply comes back null, so readers of item or trade must check it first.
 */
package cn.melveren.tvbusiness.verification.quan;

import java.util.List;

/**
 * 券列表（Gson），对应 getVoucherList 的返回
 */
public class QuanBean {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * This is a string, unlike OfferBean's int supplier_id, so an id keeps its exact text.
             */
            private String voucher_id;
            private ItemBean item;
            private TradeBean trade;

            public String getVoucher_id() {
                return voucher_id;
            }

            public ItemBean getItem() {
                return item;
            }

            public TradeBean getTrade() {
                return trade;
            }

            public static class ItemBean {
                private String title;
                private String price;
                /**
                 * This is an image id, not a path like pic_path in the order models.
                 */
                private String image_default_id;

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getImage_default_id() {
                    return image_default_id;
                }
            }

            public static class TradeBean {
                private String receiver_name;
                private String receiver_mobile;

                public String getReceiver_name() {
                    return receiver_name;
                }

                public String getReceiver_mobile() {
                    return receiver_mobile;
                }
            }
        }
    }
}
