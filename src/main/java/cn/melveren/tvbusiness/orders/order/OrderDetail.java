/*
 * A Gson model for the trade detail reply. message is the trade itself: id, status, creation time,
 * fees, receiver name and mobile, and the address in four parts. It also holds the trade's orders,
 * each with item title, picture path, price, quantity, spec text and a voucher list whose entries
 * pair a code with a status. It has getters only; Gson sets the private fields by name, so each
 * one must match its reply key exactly.
 */
package cn.melveren.tvbusiness.orders.order;

import java.util.List;

/**
 * 订单详情（Gson），对应 getTradeDetail 的返回
 */
public class OrderDetail {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private String tid;
        private String status;
        /**
         * A plain int; the seconds-to-date conversion is left to the reader.
         */
        private int created_time;
        private String total_fee;
        private String post_fee;
        private String receiver_name;
        private String receiver_mobile;
        private String receiver_state;
        private String receiver_city;
        private String receiver_district;
        /**
         * The address arrives in four separate strings (state, city, district, street address),
         * and nothing here joins them.
         */
        private String receiver_address;
        /**
         * This is null when the reply has no orders key and empty for an empty array, so readers
         * must handle both before taking the first item.
         */
        private List<OrdersBean> orders;

        public String getTid() {
            return tid;
        }

        public String getStatus() {
            return status;
        }

        public int getCreated_time() {
            return created_time;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getPost_fee() {
            return post_fee;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public String getReceiver_state() {
            return receiver_state;
        }

        public String getReceiver_city() {
            return receiver_city;
        }

        public String getReceiver_district() {
            return receiver_district;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public static class OrdersBean {
            private String title;
            private String pic_path;
            /**
             * price and num stay as strings, so any arithmetic has to parse them first.
             */
            private String price;
            private String num;
            private String spec_nature_info;
            /**
             * This is null for an item whose reply has no voucher key. Each entry's status is the
             * reply's raw string.
             */
            private List<VoucherBean> voucher;

            public String getTitle() {
                return title;
            }

            public String getPic_path() {
                return pic_path;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }

            public String getSpec_nature_info() {
                return spec_nature_info;
            }

            public List<VoucherBean> getVoucher() {
                return voucher;
            }

            public static class VoucherBean {
                private String voucher_code;
                private String status;

                public String getVoucher_code() {
                    return voucher_code;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
