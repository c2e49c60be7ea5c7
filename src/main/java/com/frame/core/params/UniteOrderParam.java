/*
 * Holds the data for one unified order request: header fields for buyer, merchant, shop,
 * warehouse, order mode and send type, then an optional sell body, refund body and two payment
 * records. Gift lines use OrderAdditionBean, payments use OrderPayBean, and each order body is an
 * OrderBean that holds one ExtmBean and a list of DetailBean lines. None of these types call each
 * other; each is filled and read through its getters and setters, and no call order is required.
 * Most setters store their argument unchanged. The exceptions are setSend_type,
 * OrderBean.setRemark and two gift-line setters, which adjust the value before storing it.
 */
package com.frame.core.params;

import com.frame.core.AppHelper;
import com.frame.core.util.utils.StringUtils;

import java.util.List;

/**
 * The top-level request object. Every field starts at its Java default (0 or null) until its
 * setter is called, so a reader must treat unset ids as 0 and unset strings, lists and beans as
 * null.
 */
public class UniteOrderParam {
    private int buyer_id;        /*  客户id      */
    private String buyer_user;   /*  客户名称    */
    private int user_id;        /*  商户id      */
    private String user_name;   /*  商户名称    */
    private int shop_id;        /*  门店id      */
    /**
     * This is a plain int code that the setter stores as given. Nothing here rejects a value
     * outside the commented codes.
     */
    private int order_from;     /*  订单模式 0正常 1挂单 2云备货 */
    /**
     * The field starts at 0, which is not one of the commented codes. Only setSend_type replaces
     * 0, so an object whose setter is never called still reports 0.
     */
    private int send_type;      /*  发货类型     1自提 2配送 3物流发货 */
    /**
     * The whole-order discount is kept as text and is never parsed or checked in this class.
     */
    private String save_discount;	/* 整单优惠*/
    private String created_time;   /*  订单创建时间 */
    private String order_time;     /*  订单完成时间 */
    /**
     * This is an int code like order_from. This class does not tie it to which of sell or refund
     * is filled in.
     */
    private int order_mode;        /*  单据模式 0销售  1退货  2成功销售  3失败销售*/
    /**
     * The list is held by reference and stays null until it is set.
     */
    private List<OrderAdditionBean> additional_free_lists; /*  零售赠品数组   */
    private int warehouse_id;   /*  门店仓id   */
    /**
     * An int id that reads 0 when unset. The same holds for warehouse_id and third_merge_order_id.
     */
    private int merge_order_id; /*  原订单id   */
    private String draft_order_sn; /*  单据号 */
    private int third_merge_order_id;/*  三方合订销售id */
    /**
     * This is a separate string from draft_order_sn, and nothing here relates the two values.
     */
    private String del_draft_order_sn;/*  删除草稿单   */

    /**
     * Either sell or refund may be null. This class does not require either body to be present,
     * and it does not forbid both.
     */
    private OrderBean sell;  /*  零售单   */

    private OrderBean refund;/*  零售退货单   */

    /**
     * These payment records are OrderPayBean, whose amount is an int. That differs from the double
     * amount held in OrderBean.
     */
    private OrderPayBean repayment_data; /*  零售、批发还款单   */

    /**
     * This field is independent of repayment_data, and both may be null.
     */
    private OrderPayBean refund_pay_data;/*  零售付款单   */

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
        // A 0 argument is replaced by 1; every other value, negative ones included, is stored
        // unchanged. For example, setSend_type(0) stores 1 and setSend_type(3) stores 3. The
        // replacement only happens through this setter, so the field's initial 0 survives if the
        // setter is never called.
        this.send_type = send_type == 0 ? 1 : send_type;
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

    /**
     * The caller's list reference is stored directly, without a copy. Later changes to that list
     * show up through getAdditional_free_lists.
     */
    public void setAdditional_free_lists(List<OrderAdditionBean> additional_free_lists) {
        this.additional_free_lists = additional_free_lists;
    }

    public String getDel_draft_order_sn() {
        return del_draft_order_sn;
    }

    public void setDel_draft_order_sn(String del_draft_order_sn) {
        this.del_draft_order_sn = del_draft_order_sn;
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

    public OrderPayBean getRepayment_data() {
        return repayment_data;
    }

    public void setRepayment_data(OrderPayBean repayment_data) {
        this.repayment_data = repayment_data;
    }

    public OrderPayBean getRefund_pay_data() {
        return refund_pay_data;
    }

    public void setRefund_pay_data(OrderPayBean refund_pay_data) {
        this.refund_pay_data = refund_pay_data;
    }

    /**
     * One free-gift line. Every field is a String, so prices and quantities stay as text and are
     * never converted or validated here.
     */
    public static class OrderAdditionBean{

        private String name; /*  商品名称   */
        private String price; /*  零售价格   */
        private String free_type;/*  免费数量类型   */
        /**
         * The quantity is text. Its setter routes the value through AppHelper.null2s, whereas
         * name, price and free_type are stored as given.
         */
        private String eidt_sell_num; /*  赠送数量   */
        private String min_sale_num; /*  起订量   */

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
            // The value goes through AppHelper.null2s before it is stored, so the stored value is
            // whatever that helper returns for the argument.
            this.eidt_sell_num = AppHelper.null2s(eidt_sell_num);
        }

        public String getMin_sale_num() {
            return min_sale_num;
        }

        public void setMin_sale_num(String min_sale_num) {
            // The same normalisation as setEidt_sell_num applies here. name, price and free_type
            // get no such treatment.
            this.min_sale_num = AppHelper.null2s(min_sale_num);
        }
    }

    /**
     * A payment record. amount is an int, so a fractional amount must be converted by the caller
     * before setAmount is called, because this class does no rounding.
     */
    public static class OrderPayBean{
        private int uid;   /*  销售单id   */
        /**
         * An int amount. Compare OrderBean.amount, which is a double.
         */
        private int amount; /*  实收金额   */
        private int paytype; /*  付款方式   */
        private String order_time; /*  订单完成时间   */
        private String remark;     /*  备注   */

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            // Unlike OrderBean.setRemark, this setter stores the remark exactly as given, so null
            // or empty values pass through.
            this.remark = remark;
        }
    }

    /**
     * One order body (sell or refund). It carries status and type codes, amounts, discount ints,
     * times, payment type, remark, local serial number, a reference id, one ExtmBean and a list of
     * DetailBean lines.
     */
    public static class OrderBean{

        /**
         * status and order_type are separate int codes, and their commented numbering differs. A
         * value is therefore not interchangeable between the two fields, and neither setter checks
         * its range.
         */
        private int status;     /*  订单状态  1暂存单 2待审核 3完成 4作废 */
        private int order_type; /*  订单类型  2暂存单 1正式单 */
        /**
         * amount and before_change_amount are independent doubles. This class never computes one
         * from the other or from the detail lines.
         */
        private double amount; /*  实收金额   */
        private double before_change_amount; /*   整单改价之前金额 */
        /**
         * customer_discount and vip_grade are plain ints that are stored as given, with no range
         * check.
         */
        private int customer_discount; /*   更改的客户折扣 */
        private int vip_grade;         /*   会员等级折扣  */
        private String created_time; /*  订单创建时间   */
        private String order_time;   /*  订单完成时间   */
        private int payment_type; /*  付款方式   */
        private String remark;    /*  备注   */
        private String machine_order_sn;    /*  本机流水单号   */
        /**
         * This reference id is a String, while the other ids in this file are int or long.
         */
        private String oc_id;    /*  原单id   */
        private ExtmBean extm; /*  其他参数   */
        /**
         * The line items are held by reference and stay null until setDetail is called. An empty
         * list is accepted as is.
         */
        private List<DetailBean> detail; /*  商品数组   */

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

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getBefore_change_amount() {
            return before_change_amount;
        }

        public void setBefore_change_amount(double before_change_amount) {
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
            // Any remark that StringUtils.isEmpty reports as empty is stored as "", and any other
            // remark is kept unchanged. A remark that is never set stays null, because the field
            // itself has no initialiser.
            this.remark = StringUtils.isEmpty(remark) ? "" : remark;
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
         * Extra fields attached to an order body. All four are Strings that are stored unchanged.
         * save_default_addr is compared to nothing here, so the saving rule in its comment is left
         * to whatever reads it.
         */
        public static class ExtmBean{
            private String pay_img;   /*  付款凭证图片，需要上传成功之后   */
            private String save_default_addr;  /*  是否保存为默认收货地址 1保存 无不保存   */
            private String phone; /*  手机号   */
            private String address;     /*  收货地址详情   */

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
         * One order line. sku_id is a long, unlike the int ids elsewhere. num, price and the unit
         * fields are doubles, so fractional quantities can be held.
         */
        public static class DetailBean{
            private long sku_id;  /*  规格id  */
            private double price; /*  成交价   */
            /**
             * This retail price is stored beside the deal price with no link between them. No
             * discount is derived from the two values here.
             */
            private double history_server_price; /* 零售价 */
            private double num;/*  数量   */
            /**
             * This line-level vip_grade is separate from OrderBean.vip_grade, and nothing in this
             * file keeps the two equal.
             */
            private int vip_grade;  /*   订单折扣id  */
            private String item_no;      /*  商品货号   */
            private String color;   /*  商品颜色   */
            private String size;    /*  商品尺码   */
            /**
             * This is a 0/1 flag held as an int. Values other than 0 or 1 are not rejected.
             */
            private int is_match_fav_price;    /*   用来实现订单变更时，用户修改过的优惠方案的匹配情况 0未匹配 1已匹配 */
            private int display_type;    /*   控制 制单 按钮样式 */
            private int unit_id; /*   单位id */
            /**
             * unit_num, unit_base_num and sub_unit_num are stored independently. This class
             * neither derives num from them nor checks them against one another, so keeping them
             * consistent is up to whoever fills the line.
             */
            private double unit_num; /*   大单位数量      */
            private double unit_base_num; /*   大单位商品数量  */
            /**
             * unit_name and sub_unit_name are free text, and unit_id is not checked against either
             * name.
             */
            private String unit_name; /*   比例名     */
            private double sub_unit_num; /*   小单位数量  */
            private String sub_unit_name;/*   小单位名称      */

            public long getSku_id() {
                return sku_id;
            }

            public void setSku_id(long sku_id) {
                this.sku_id = sku_id;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getHistory_server_price() {
                return history_server_price;
            }

            public void setHistory_server_price(double history_server_price) {
                this.history_server_price = history_server_price;
            }

            public double getNum() {
                return num;
            }

            public void setNum(double num) {
                this.num = num;
            }

            public int getVip_grade() {
                return vip_grade;
            }

            public void setVip_grade(int vip_grade) {
                this.vip_grade = vip_grade;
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
                // The flag is stored exactly as passed, so a caller that needs a strict 0 or 1
                // must supply it.
                this.is_match_fav_price = is_match_fav_price;
            }

            public int getDisplay_type() {
                return display_type;
            }

            public void setDisplay_type(int display_type) {
                this.display_type = display_type;
            }

            public int getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(int unit_id) {
                this.unit_id = unit_id;
            }

            public double getUnit_num() {
                return unit_num;
            }

            public void setUnit_num(double unit_num) {
                this.unit_num = unit_num;
            }

            public double getUnit_base_num() {
                return unit_base_num;
            }

            public void setUnit_base_num(double unit_base_num) {
                this.unit_base_num = unit_base_num;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public double getSub_unit_num() {
                return sub_unit_num;
            }

            public void setSub_unit_num(double sub_unit_num) {
                this.sub_unit_num = sub_unit_num;
            }

            public String getSub_unit_name() {
                return sub_unit_name;
            }

            public void setSub_unit_name(String sub_unit_name) {
                // This is the last setter of the line type. Like the other DetailBean setters, it
                // assigns the argument with no conversion.
                this.sub_unit_name = sub_unit_name;
            }
        }
    }
}
