/*
 * Holds text values in one bean: header details, shop and customer contact, debt before and after,
 * totals, sell and refund groups, payment, payer and accepter, transfer, and QR code fields, plus
 * a table of item rows. Every value is a String, even counts and money, and nothing is computed
 * here; each accessor returns or replaces its field unchanged. Rows live in TabBean, whose content
 * list holds ContentBean entries with one column per size, so a reader walks tab, then content,
 * then each row. The class implements neither Serializable nor Parcelable, so it cannot be passed
 * where either type is required.
 */
package com.frame.core.model.ym;

import java.util.List;

/**
 * A new instance has every field null, including tab. Code that calls getTab().getContent() on a
 * bean that never had setTab called throws a NullPointerException, so each level has to be
 * checked.
 */
public class YMContentBean {


    /**
     * Fields keep their snake_case names and the accessors mirror them, as in getOrder_sn.
     * Anything that reads fields or accessors by name sees a rename as a different key.
     */
    private String address;
    private String time;
    private String operator;
    private String page;
    /**
     * The three qr_codeN_text fields pair by number with qr_code1 to qr_code3 declared below. The
     * pairing exists only in the names; nothing links their values.
     */
    private String qr_code2_text;
    private String qr_code1_text;
    private String qr_code3_text;
    private String version;
    /**
     * total_amount, total_num and total_debt are stored, not summed. For example, setting
     * sell_amount to "100" and refund_amount to "20" leaves total_amount null until it is set
     * directly.
     */
    private String total_amount;
    private String total_num;
    private String total_debt;
    private String customer_pay;
    private String qr_code2;
    private String qr_code1;
    private String qr_code3;
    /**
     * This is the only member that is not a String, and it wraps the item rows. A bean with no
     * rows can show three different empty states: tab null, a TabBean whose content is null, or an
     * empty list.
     */
    private TabBean tab;
    private String order_sn;
    private String shop_name;
    private String shop_phone;
    private String customer_name;
    private String customer_phone;
    private String item_num;
    /**
     * before_debt and new_debt are separate texts, and new_debt is not worked out from before_debt
     * and amount. A caller that sets before_debt and amount must also set new_debt directly, or it
     * reads back null.
     */
    private String before_debt;
    private String new_debt;
    /**
     * origin_amount, fav_amount and amount form one group, and the sell_ and refund_ fields repeat
     * the same three, each with a _num count. No accessor of one group reads or writes a field of
     * another group.
     */
    private String origin_amount;
    private String fav_amount;
    private String amount;
    private String order_status;
    private String sell_num;
    private String sell_origin_amount;
    private String sell_fav_amount;
    private String sell_amount;
    private String refund_num;
    private String refund_origin_amount;
    private String refund_fav_amount;
    private String refund_amount;
    /**
     * pay_type and type_pay_type are distinct fields, as are amount and type_amount, and each has
     * its own accessors. Setting one leaves its look-alike unchanged.
     */
    private String pay_type;
    private String bank;
    private String remark;
    private String type_amount;
    private String type_pay_type;
    private String print_time;
    /**
     * The payer and accepter fields are plain text with no format check. A phone value is returned
     * exactly as the caller gave it, spaces and all.
     */
    private String payer;
    private String payer_type;
    private String payer_phone;
    private String accepter;
    private String accepter_phone;
    private String sell_sort;
    private String refund_sort;
    /**
     * loss_num and lass_num are two separate fields, each with its own getter and setter. A value
     * set through setLoss_num is not returned by getLass_num.
     */
    private String loss_num;
    private String lass_num;
    /**
     * The out_ and in_ fields pair by prefix only. Nothing ties out_shop to in_shop or checks that
     * they differ.
     */
    private String out_remark;
    private String in_remark;
    private String out_shop;
    private String in_shop;
    private String warehouse_name;


    /**
     * The accessor order below differs from the field declaration order, which has no effect on
     * behaviour. Each getter and setter touches only the one field named after it.
     */
    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getCustomer_pay() {
        return customer_pay;
    }

    public void setCustomer_pay(String customer_pay) {
        this.customer_pay = customer_pay;
    }

    public String getIn_remark() {
        return in_remark;
    }

    public void setIn_remark(String in_remark) {
        this.in_remark = in_remark;
    }

    public String getOut_remark() {
        return out_remark;
    }

    public void setOut_remark(String out_remark) {
        this.out_remark = out_remark;
    }

    public String getLass_num() {
        return lass_num;
    }

    public void setLass_num(String lass_num) {
        this.lass_num = lass_num;
    }

    public String getLoss_num() {
        return loss_num;
    }

    public void setLoss_num(String loss_num) {
        this.loss_num = loss_num;
    }

    public String getOut_shop() {
        return out_shop;
    }

    public void setOut_shop(String out_shop) {
        this.out_shop = out_shop;
    }

    public String getIn_shop() {
        return in_shop;
    }

    public void setIn_shop(String in_shop) {
        this.in_shop = in_shop;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getSell_sort() {
        return sell_sort;
    }

    public void setSell_sort(String sell_sort) {
        this.sell_sort = sell_sort;
    }

    public String getRefund_sort() {
        return refund_sort;
    }

    public void setRefund_sort(String refund_sort) {
        this.refund_sort = refund_sort;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getQr_code2_text() {
        return qr_code2_text;
    }

    public void setQr_code2_text(String qr_code2_text) {
        this.qr_code2_text = qr_code2_text;
    }

    public String getQr_code1_text() {
        return qr_code1_text;
    }

    public void setQr_code1_text(String qr_code1_text) {
        this.qr_code1_text = qr_code1_text;
    }

    public String getQr_code3_text() {
        return qr_code3_text;
    }

    public void setQr_code3_text(String qr_code3_text) {
        this.qr_code3_text = qr_code3_text;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_debt() {
        return total_debt;
    }

    public void setTotal_debt(String total_debt) {
        this.total_debt = total_debt;
    }

    public String getQr_code2() {
        return qr_code2;
    }

    public void setQr_code2(String qr_code2) {
        this.qr_code2 = qr_code2;
    }

    public String getQr_code1() {
        return qr_code1;
    }

    public void setQr_code1(String qr_code1) {
        this.qr_code1 = qr_code1;
    }

    public String getQr_code3() {
        return qr_code3;
    }

    public void setQr_code3(String qr_code3) {
        this.qr_code3 = qr_code3;
    }

    public TabBean getTab() {
        return tab;
    }

    public void setTab(TabBean tab) {
        this.tab = tab;
    }


    public String getBefore_debt() {
        return before_debt;
    }

    public void setBefore_debt(String before_debt) {
        this.before_debt = before_debt;
    }

    public String getNew_debt() {
        return new_debt;
    }

    public void setNew_debt(String new_debt) {
        this.new_debt = new_debt;
    }

    public String getOrigin_amount() {
        return origin_amount;
    }

    public void setOrigin_amount(String origin_amount) {
        this.origin_amount = origin_amount;
    }

    public String getFav_amount() {
        return fav_amount;
    }

    public void setFav_amount(String fav_amount) {
        this.fav_amount = fav_amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getItem_num() {
        return item_num;
    }

    public void setItem_num(String item_num) {
        this.item_num = item_num;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getSell_origin_amount() {
        return sell_origin_amount;
    }

    public void setSell_origin_amount(String sell_origin_amount) {
        this.sell_origin_amount = sell_origin_amount;
    }

    public String getSell_fav_amount() {
        return sell_fav_amount;
    }

    public void setSell_fav_amount(String sell_fav_amount) {
        this.sell_fav_amount = sell_fav_amount;
    }

    public String getSell_amount() {
        return sell_amount;
    }

    public void setSell_amount(String sell_amount) {
        this.sell_amount = sell_amount;
    }

    public String getRefund_num() {
        return refund_num;
    }

    public void setRefund_num(String refund_num) {
        this.refund_num = refund_num;
    }

    public String getRefund_origin_amount() {
        return refund_origin_amount;
    }

    public void setRefund_origin_amount(String refund_origin_amount) {
        this.refund_origin_amount = refund_origin_amount;
    }

    public String getRefund_fav_amount() {
        return refund_fav_amount;
    }

    public void setRefund_fav_amount(String refund_fav_amount) {
        this.refund_fav_amount = refund_fav_amount;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getPayer_type() {
        return payer_type;
    }

    public void setPayer_type(String payer_type) {
        this.payer_type = payer_type;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getPayer_phone() {
        return payer_phone;
    }

    public void setPayer_phone(String payer_phone) {
        this.payer_phone = payer_phone;
    }

    public String getAccepter() {
        return accepter;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }

    public String getAccepter_phone() {
        return accepter_phone;
    }

    public void setAccepter_phone(String accepter_phone) {
        this.accepter_phone = accepter_phone;
    }

    public String getType_amount() {
        return type_amount;
    }

    public void setType_amount(String type_amount) {
        this.type_amount = type_amount;
    }

    public String getType_pay_type() {
        return type_pay_type;
    }

    public void setType_pay_type(String type_pay_type) {
        this.type_pay_type = type_pay_type;
    }


    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPrint_time() {
        return print_time;
    }

    public void setPrint_time(String print_time) {
        this.print_time = print_time;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * TabBean is a static nested class, so it can be created with new YMContentBean.TabBean()
     * without an outer instance. Its only job is to hold the row list.
     */
    public static class TabBean {
        /**
         * This list starts null, so an empty table can be either null or an empty list.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * The setter stores the caller's list reference, not a copy. Rows added to that list later
         * also appear through getContent.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One table row: item number, colour, a content text, a quantity for each size from s to
         * 5xl, a price and a sum, all as Strings. It is also static, so rows can be built on their
         * own and then added to a TabBean's list.
         */
        public static class ContentBean {

            /**
             * itemNo is the only camelCase field in the row, and its accessors are getItemNo and
             * setItemNo, unlike the underscored size accessors.
             */
            private String itemNo;
            private String color;
            /**
             * This content is a String on each row. It is distinct from TabBean's content, which
             * is the list of rows.
             */
            private String content;
            /**
             * There are eight size columns: s, m, l, xl and 2xl to 5xl. They are declared in mixed
             * order, each has its own getter and setter, and an unset size reads as null, not "0".
             */
            private String size_l;
            private String size_m;
            private String size_xl;
            private String size_s;
            private String size_2xl;
            /**
             * sum is not computed from price and the sizes. With price "10", size_s "2" and size_m
             * "3", sum stays null until setSum is called.
             */
            private String price;
            private String size_4xl;
            private String size_3xl;
            private String size_5xl;
            private String sum;

            public String getItemNo() {
                return itemNo;
            }

            public void setItemNo(String itemNo) {
                this.itemNo = itemNo;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getSize_s() {
                return size_s;
            }

            public void setSize_s(String size_s) {
                this.size_s = size_s;
            }

            public String getSize_m() {
                return size_m;
            }

            public void setSize_m(String size_m) {
                this.size_m = size_m;
            }

            public String getSize_l() {
                return size_l;
            }

            public void setSize_l(String size_l) {
                this.size_l = size_l;
            }

            public String getSize_xl() {
                return size_xl;
            }

            public void setSize_xl(String size_xl) {
                this.size_xl = size_xl;
            }

            public String getSize_2xl() {
                return size_2xl;
            }

            public void setSize_2xl(String size_2xl) {
                this.size_2xl = size_2xl;
            }

            public String getSize_3xl() {
                return size_3xl;
            }

            public void setSize_3xl(String size_3xl) {
                this.size_3xl = size_3xl;
            }

            public String getSize_4xl() {
                return size_4xl;
            }

            public void setSize_4xl(String size_4xl) {
                this.size_4xl = size_4xl;
            }

            public String getSize_5xl() {
                return size_5xl;
            }

            public void setSize_5xl(String size_5xl) {
                this.size_5xl = size_5xl;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
