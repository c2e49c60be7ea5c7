/*
 * Holds the nested request data for one combined order: a header with shop, warehouse, user, buyer
 * and timing fields, a list of additional charge entries, and two OrderBean parts named sell and
 * refund. Each OrderBean carries its own totals, an ExtmBean with contact and payment-image
 * details, and a list of DetailBean line items. Data flows in through setters and out through
 * getters with no validation. The only setters that change their input are OrderBean.setRemark and
 * the two in OrderAdditionBean that pass through AppHelper.null2s.
 */
package com.zalbenor.business.basic.params;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.util.AppHelper;

import java.util.List;

/**
 * Primitive int fields default to 0, so a caller cannot tell an unset id or mode from an explicit
 * 0; String, List and bean fields stay null until set.
 */
public class UniteOrderParam {

    private int shop_id;
    private int warehouse_id;
    private int merge_order_id;
    private int third_merge_order_id;
    private String draft_order_sn;
    /**
     * user_id and buyer_id are kept apart from user_name and buyer_user; no method checks that a
     * name matches its id.
     */
    private int user_id;
    private String user_name;
    private int buyer_id;
    private String buyer_user;
    private int order_from;
    private int order_mode;
    private int send_type;
    private String save_discount;
    /**
     * Held as unparsed strings; these top-level times are separate from the created_time and
     * order_time inside each OrderBean, and nothing here copies one to the other.
     */
    private String created_time;
    private String order_time;
    /**
     * Stored and returned as the same list reference with no copy, so changes the caller makes to
     * the list afterwards show through here; null until set.
     */
    private List<OrderAdditionBean> additional_free_lists;
    /**
     * sell and refund share the OrderBean type but are independent of each other; either one stays
     * null if it is never set.
     */
    private OrderBean sell;
    private OrderBean refund;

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

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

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

    public List<OrderAdditionBean> getAdditional_free_lists() {
        return additional_free_lists;
    }

    public void setAdditional_free_lists(List<OrderAdditionBean> additional_free_lists) {
        this.additional_free_lists = additional_free_lists;
    }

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
     * One additional charge entry; every field is a String, including price, so no numeric parsing
     * or range checks happen here.
     */
    public static class OrderAdditionBean{

        private String name;
        private String price;
        private String free_type;
        private String eidt_sell_num;
        private String min_sale_num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFree_type() {
            return free_type;
        }

        public void setFree_type(String free_type) {
            this.free_type = free_type;
        }

        public String getEidt_sell_num() {
            return eidt_sell_num;
        }

        public void setEidt_sell_num(String eidt_sell_num) {
            // The value passes through AppHelper.null2s before it is stored, unlike name, price
            // and free_type, which are stored as given.
            this.eidt_sell_num = AppHelper.null2s(eidt_sell_num);
        }

        public String getMin_sale_num() {
            return min_sale_num;
        }

        public void setMin_sale_num(String min_sale_num) {
            // Goes through the same AppHelper.null2s step as setEidt_sell_num.
            this.min_sale_num = AppHelper.null2s(min_sale_num);
        }
    }

    /**
     * One side of the combined order. Totals such as amount, before_change_amount and
     * customer_discount are plain ints, and oc_id is a String here although TransactionParam holds
     * its ocid as an Integer.
     */
    public static class OrderBean {

        private String machine_order_sn;
        private int status;
        private int order_type;
        private int amount;
        private int before_change_amount;
        private int customer_discount;
        private int vip_grade;
        private String created_time;
        private String order_time;
        private int payment_type;
        private String remark;
        private String oc_id;
        /**
         * Extra details for this side; null until setExtm is called.
         */
        private ExtmBean extm;
        /**
         * Line items, stored by reference like additional_free_lists; null until set.
         */
        private List<DetailBean> detail;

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
            // Input that StringUtils.isEmpty reports as empty is stored as an empty string, so
            // getRemark is non-null once this setter has run; before any call, the field is still
            // null.
            this.remark = StringUtils.isEmpty(remark)?"":remark;
        }

        public String getOc_id() {
            return oc_id;
        }

        public void setOc_id(String oc_id) {
            this.oc_id = oc_id;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public ExtmBean getExtm() {
            return extm;
        }

        public void setExtm(ExtmBean extm) {
            this.extm = extm;
        }

        /**
         * Holds contact and payment-image strings; all four are stored as given, with no
         * normalization.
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
         * One line item. sku_id is a long while the other ids are ints, and num, unit_num,
         * unit_base_num and sub_unit_num are separate counts that nothing here derives from one
         * another.
         */
        public static class DetailBean {

            private long sku_id;
            private int price;
            /**
             * A per-line vip_grade kept apart from the vip_grade on the enclosing OrderBean;
             * neither is copied to the other.
             */
            private int vip_grade;
            private int num;
            private String item_no;
            private String color;
            private String size;
            /**
             * Stored as an int flag rather than a boolean, and any int value is accepted.
             */
            private int is_match_fav_price;
            private int unit_id;
            private int unit_num;
            private int unit_base_num;
            private String unit_name;
            private int sub_unit_num;
            private String sub_unit_name;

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

            public String getItem_no() {
                return item_no;
            }

            public void setItem_no(String item_no) {
                this.item_no = item_no;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public int getIs_match_fav_price() {
                return is_match_fav_price;
            }

            public void setIs_match_fav_price(int is_match_fav_price) {
                this.is_match_fav_price = is_match_fav_price;
            }

            public int getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(int unit_id) {
                this.unit_id = unit_id;
            }

            public int getUnit_num() {
                return unit_num;
            }

            public void setUnit_num(int unit_num) {
                this.unit_num = unit_num;
            }

            public int getUnit_base_num() {
                return unit_base_num;
            }

            public void setUnit_base_num(int unit_base_num) {
                this.unit_base_num = unit_base_num;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public int getSub_unit_num() {
                return sub_unit_num;
            }

            public void setSub_unit_num(int sub_unit_num) {
                this.sub_unit_num = sub_unit_num;
            }

            public String getSub_unit_name() {
                return sub_unit_name;
            }

            public void setSub_unit_name(String sub_unit_name) {
                this.sub_unit_name = sub_unit_name;
            }
        }
    }
}
