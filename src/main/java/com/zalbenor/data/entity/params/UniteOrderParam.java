/*
 * Holds a combined order submission made of header fields and two OrderBean sections, sell and
 * refund. The header covers shop, warehouse, user, buyer, order source and mode. Each section has
 * its own amounts, status and payment type, an ExtmBean of extra contact and payment details, and
 * a list of DetailBean item lines. It is a plain get/set holder; the only logic is setRemark,
 * which turns an empty remark into "". The nested classes are static, so each can be built on its
 * own and attached with setSell, setRefund, setExtm and setDetail.
 */
package com.zalbenor.data.entity.params;

import com.frame.core.util.utils.StringUtils;

import java.util.List;

/**
 * Primitive int fields default to 0 and String fields to null until set, so an unset id reads as 0
 * rather than as missing.
 */
public class UniteOrderParam {

    /**
     * save_discount, created_time and order_time are kept as text; no format is checked here.
     */
    private String save_discount;
    private String created_time;
    private String order_time;
    private int shop_id;
    private int warehouse_id;
    /**
     * Both merge ids are plain ints stored as given; no link between them is checked here.
     */
    private int merge_order_id;
    private int third_merge_order_id;
    private String draft_order_sn;
    private int user_id;
    private String user_name;
    /**
     * buyer_id and buyer_user are set independently, so nothing keeps the id and the name
     * consistent.
     */
    private int buyer_id;
    private String buyer_user;
    /**
     * order_from and order_mode are stored without any range check.
     */
    private int order_from;
    private int order_mode;

    public String getSave_discount() {
        return save_discount;
    }

    public void setSave_discount(String save_discount) {
        this.save_discount = save_discount;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public int getMerge_order_id() {
        return merge_order_id;
    }

    public void setMerge_order_id(int merge_order_id) {
        this.merge_order_id = merge_order_id;
    }

    public int getThird_merge_order_id() {
        return third_merge_order_id;
    }

    public void setThird_merge_order_id(int third_merge_order_id) {
        this.third_merge_order_id = third_merge_order_id;
    }

    public String getDraft_order_sn() {
        return draft_order_sn;
    }

    public void setDraft_order_sn(String draft_order_sn) {
        this.draft_order_sn = draft_order_sn;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(int buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getBuyer_user() {
        return buyer_user;
    }

    public void setBuyer_user(String buyer_user) {
        this.buyer_user = buyer_user;
    }

    public int getOrder_from() {
        return order_from;
    }

    public void setOrder_from(int order_from) {
        this.order_from = order_from;
    }

    public int getOrder_mode() {
        return order_mode;
    }

    public void setOrder_mode(int order_mode) {
        this.order_mode = order_mode;
    }

    /**
     * sell and refund are independent OrderBean instances, and either may stay null because
     * nothing here requires both.
     */
    private OrderBean sell;
    private OrderBean refund;

    /**
     * Returns the stored instance itself, so changes made through it show up in this param.
     */
    public OrderBean getSell() {
        return sell;
    }

    public void setSell(OrderBean sell) {
        this.sell = sell;
    }

    public OrderBean getRefund() {
        return refund;
    }

    public void setRefund(OrderBean refund) {
        this.refund = refund;
    }

    /**
     * One side of the combined order. amount, before_change_amount and customer_discount are ints
     * stored as given, with no relation between them enforced here.
     */
    public static class OrderBean {

        private String machine_order_sn;
        private int amount;
        private int before_change_amount;
        private int customer_discount;
        private String remark;
        /**
         * oc_id is text here, unlike the Integer ocid in TransactionParam.
         */
        private String oc_id;
        private int status;
        private int order_type;
        private int vip_grade;
        private String created_time;
        private String order_time;
        private int payment_type;
        /**
         * extm and detail start null. setDetail stores the caller's list itself, so later changes
         * through either reference are shared.
         */
        private ExtmBean extm;
        private java.util.List<DetailBean> detail;

        public String getMachine_order_sn() {
            return machine_order_sn;
        }

        public void setMachine_order_sn(String machine_order_sn) {
            this.machine_order_sn = machine_order_sn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getBefore_change_amount() {
            return before_change_amount;
        }

        public void setBefore_change_amount(int before_change_amount) {
            this.before_change_amount = before_change_amount;
        }

        public int getCustomer_discount() {
            return customer_discount;
        }

        public void setCustomer_discount(int customer_discount) {
            this.customer_discount = customer_discount;
        }

        public int getVip_grade() {
            return vip_grade;
        }

        public void setVip_grade(int vip_grade) {
            this.vip_grade = vip_grade;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            // Whatever StringUtils.isEmpty reports as empty is stored as "", and any other text is
            // kept unchanged. No other setter in OrderBean maps its input this way.
            this.remark = StringUtils.isEmpty(remark) ? "" : remark;
        }

        public String getOc_id() {
            return oc_id;
        }

        public void setOc_id(String oc_id) {
            this.oc_id = oc_id;
        }

        public java.util.List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(java.util.List<DetailBean> detail) {
            this.detail = detail;
        }

        public ExtmBean getExtm() {
            return extm;
        }

        public void setExtm(ExtmBean extm) {
            this.extm = extm;
        }

        /**
         * Extra details for one order side: a payment image, a default-address flag held as text,
         * a phone and an address, all stored without checks.
         */
        public static class ExtmBean {

            private String pay_img;
            private String save_default_addr;
            private String phone;
            private String address;

            public String getPay_img() {
                return pay_img;
            }

            public void setPay_img(String pay_img) {
                this.pay_img = pay_img;
            }

            public String getSave_default_addr() {
                return save_default_addr;
            }

            public void setSave_default_addr(String save_default_addr) {
                this.save_default_addr = save_default_addr;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * One item line. sku_id is a long while the other numbers are ints, and vip_grade here is
         * set per line, separately from OrderBean's vip_grade.
         */
        public static class DetailBean {

            private long sku_id;
            /**
             * price and num are kept apart, and no line total is computed here, so any total must
             * be derived by the caller.
             */
            private int price;
            private int vip_grade;
            private int num;
            private String item_no;
            private String color;
            private String size;
            /**
             * An int flag stored as given; its values are not checked here.
             */
            private int is_match_fav_price;

            public long getSku_id() {
                return sku_id;
            }

            public void setSku_id(long sku_id) {
                this.sku_id = sku_id;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getVip_grade() {
                return vip_grade;
            }

            public void setVip_grade(int vip_grade) {
                this.vip_grade = vip_grade;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setItem_no(String item_no) {
                this.item_no = item_no;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getItem_no() {
                return item_no;
            }

            public String getColor() {
                return color;
            }

            public String getSize() {
                return size;
            }

            public int getIs_match_fav_price() {
                return is_match_fav_price;
            }

            public void setIs_match_fav_price(int is_match_fav_price) {
                this.is_match_fav_price = is_match_fav_price;
            }
        }
    }
}
