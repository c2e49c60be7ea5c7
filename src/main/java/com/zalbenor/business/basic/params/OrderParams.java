/*
 * Holds request parameters for order management. Search gathers filters for an order list query,
 * and getParams flattens them into a string map whose keys are the request names, leaving out
 * unset values. Multi-value filters such as user ids, payment types, pay statuses and order
 * statuses are kept as comma-joined strings; the setters build them from integer lists and the
 * getters split them back into string lists. Relevant, Cancel and Update are filled through
 * setters only, with fields named like the keys of their sample bodies, and Update.getOrder_mode
 * is their one getter. Only Search is Serializable.
 */
package com.zalbenor.business.basic.params;

import android.text.TextUtils;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ Description:订单管理
 */
public final class OrderParams {

    public static class Search implements Serializable {
        private String starttime;
        private String endtime;
        private String order_sn;
        /**
         * Boxed so that null means no filter; getParams sends it under the key oc_id.
         */
        private Integer ocid;
        private String item_no;
        private String paytypes;
        private String paystatus;
        private String order_status;
        private String user_id;
        private String remark;
        private Integer shop_id;
        private Integer buyer_id;
        private String buyer_user;
        private Integer remarkExist;
        private Integer min_amount;
        private Integer max_amount;
        /**
         * page and perpage are boxed: null keeps them out of getParams, while their getters turn
         * null into 0.
         */
        private Integer perpage;
        private Integer page;
        /**
         * Primitive, so 0 means no export and is never sent; 2 is the one value for which
         * getParams also sends email.
         */
        private int export_type;
        private String email;
        private String fields;
        /**
         * Defaults to 2, both kinds, and must stay non-null because getParams always calls
         * toString on it.
         */
        private Integer order_type = 2;//0 销售单 1退货单  2 销售单和退货单

        /**
         * 订单类型,销售单，退货单
         */
        public static final int SELL_ORDER               = 0;
        public static final int REFUND_ORDER             = 1;
        public static final int ALL_ORDER                = 2;
        public static final int FINISH_ORDER             = 3;
        public static final int GIVE_UP_ORDER            = 4;
        public static final int STAY_GIVE_UP_ORDER       = -1;
        public static final int STAY_ORDER               = 10;
        public static final int TO_UPLOADED              = -2;

        /**
         * Splits the joined text, so "3,7" gives ["3","7"] as strings even though the setter takes
         * integers. A non-empty result is a fixed-size Arrays.asList view where add throws
         * UnsupportedOperationException, while the empty case is a growable ArrayList.
         */
        public List<String> getUser_id() {
            if (!StringUtils.isEmpty(user_id))
                return Arrays.asList(user_id.split(","));
            return new ArrayList<>();
        }

        public void setUser_id(List<Integer> user_id) {
            // Joins by formatting the list and stripping brackets and spaces: [3, 7] prints as
            // "[3, 7]" and becomes "3,7", and an empty list leaves an empty string. A null list
            // throws NullPointerException.
            this.user_id = Arrays.toString(user_id.toArray()).replace("[", "").replace("]", "").replace(" ", "");

        }

        public List<String> getPayType() {
            if (!StringUtils.isEmpty(paytypes))
                return Arrays.asList(paytypes.split(","));
            return new ArrayList<>();
        }

        /**
         * Same join as setUser_id; its matching getter is getPayType, and getParams sends the
         * result as payment_type.
         */
        public void setPayType(List<Integer> paytypes) {
            this.paytypes = Arrays.toString(paytypes.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        }

        public List<String> getPayStatus() {
            if (!StringUtils.isEmpty(paystatus))
                return Arrays.asList(paystatus.split(","));
            return new ArrayList<>();
        }

        /**
         * Same join; getParams may overwrite this field later, as described in its pay status
         * branch.
         */
        public void setPayStatus(List<Integer> paystatus) {
            this.paystatus = Arrays.toString(paystatus.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        }

        public List<String> getOrder_status() {
            if (!StringUtils.isEmpty(order_status))
                return Arrays.asList(order_status.split(","));
            return new ArrayList<>();
        }

        /**
         * List overload of the order status setter; the String overload below stores text
         * unchanged, and both write the same field.
         */
        public void setOrder_status(List<Integer> order_status) {
            this.order_status = Arrays.toString(order_status.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        }

        public Integer getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(Integer buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getBuyer_user() {
            return buyer_user;
        }

        public void setBuyer_user(String buyer_user) {
            this.buyer_user = buyer_user;
        }

        public int getExport_type() {
            return export_type;
        }

        public void setExport_type(int export_type) {
            this.export_type = export_type;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFields() {
            return fields;
        }

        public void setFields(String fields) {
            this.fields = fields;
        }

        public Integer getOrder_type() {
            return order_type;
        }

        public void setOrder_type(Integer order_type) {
            this.order_type = order_type;
        }

        /**
         * Returns the raw joined text, while getOrder_status returns it split into a list.
         */
        public String getOrderStatus() {
            return order_status;
        }

        /**
         * Takes text already in comma-joined form, such as "1,3"; no brackets or spaces are
         * stripped.
         */
        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        /**
         * Write-only: no getter exists, and the value reaches the request only through getParams
         * as shop_id.
         */
        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }

        /**
         * Reads as 0 while unset, but getParams still leaves page out as long as the field is
         * null.
         */
        public int getPage() {
            return page == null ? 0 : page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPerpage() {
            return perpage == null ? 0 : perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public Integer getOcid() {
            return ocid;
        }

        public void setOcid(Integer ocid) {
            this.ocid = ocid;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public String getItem_no() {
            return item_no;
        }

        public Integer getMin_amount() {
            return min_amount;
        }

        public void setMin_amount(Integer min_amount) {
            this.min_amount = min_amount;
        }

        public Integer getMax_amount() {
            return max_amount;
        }

        public void setMax_amount(Integer max_amount) {
            this.max_amount = max_amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Integer getRemarkExist() {
            return remarkExist;
        }

        public void setRemarkExist(Integer remarkExist) {
            this.remarkExist = remarkExist;
        }

        /**
         * Builds a new map on each call. Several keys differ from the field names: starttime goes
         * out as start_order_time, endtime as end_order_time, paytypes as payment_type and ocid as
         * oc_id. Numbers are turned into strings, so every value is text.
         */
        public Map<String, String> getParams() {
            Map<String, String> m = new HashMap<>();
            if (!StringUtils.isEmpty(starttime))
                m.put("start_order_time", starttime);
            if (!StringUtils.isEmpty(endtime))
                m.put("end_order_time", endtime);
            if (!StringUtils.isEmpty(order_sn))
                m.put("order_sn", order_sn);
            if (!StringUtils.isEmpty(order_status))
                m.put("order_status", order_status);
            if (!StringUtils.isEmpty(paytypes))
                m.put("payment_type", paytypes);
            // Pay statuses fill one of two keys, the error key or online_pay_status, never both.
            if (!StringUtils.isEmpty(paystatus)) {
                // A plain substring test on the joined text: "10,999" sends online_pay_error=1 and
                // no status list at all.
                if (paystatus.contains("999"))
                    m.put("online_pay_error", "1");
                else {
                    // Joined text that starts with 0 is replaced by "0,20,10", so "0,30" goes out
                    // as "0,20,10". The field itself is overwritten, so a later getPayStatus
                    // returns ["0","20","10"], and calling getParams again gives the same map.
                    if (paystatus.startsWith("0")) {
                        paystatus = "0,20,10";
                    }
                    m.put("online_pay_status", paystatus);
                }
            }
            if (buyer_id != null) {
                m.put("buyer_id", buyer_id.toString());
            }
            if (!StringUtils.isEmpty(buyer_user))
                m.put("buyer_user", buyer_user);

            // remark and item_no are tested with Android TextUtils.isEmpty, the other strings with
            // StringUtils.isEmpty.
            if (!TextUtils.isEmpty(remark))
                m.put("remark", remark);
            if (!TextUtils.isEmpty(item_no))
                m.put("item_no", item_no);
            if (min_amount != null) {
                m.put("min_amount", min_amount.toString());
            }
            if (max_amount != null) {
                m.put("max_amount", max_amount.toString());
            }
            if (remarkExist != null) {
                m.put("remarkExist", remarkExist.toString());
            }
            // Already comma-joined by setUser_id, so it goes out as one string such as "3,7".
            if (!StringUtils.isEmpty(user_id)) {
                m.put("user_id", user_id);
            }
            if (shop_id != null) {
                m.put("shop_id", String.valueOf(shop_id));
            }
            if (ocid != null)
                m.put("oc_id", ocid.toString());
            if (export_type != 0) {
                m.put("export_type", String.valueOf(export_type));
            }
            // email goes out only with export_type 2; with any other export type, an email that
            // was set is dropped.
            if (export_type == 2 && !StringUtils.isEmpty(email)) {
                m.put("email", email);
            }
            if (!StringUtils.isEmpty(fields)) {
                m.put("fields", fields);
            }
            if (page != null)
                m.put("page", String.valueOf(page));
            if (perpage != null)
                m.put("perpage", String.valueOf(perpage));
            // Always sent, so a query with no filters set still carries order_type=2.
            m.put("order_type", order_type.toString());
            return m;
        }
    }

    /**
     * Linking request for an order, holding order, shop and warehouse ids plus detail lines; every
     * field is a String, and nothing in the class reads the values back.
     */
    public static class Relevant {

        /**
         * order_id :
         * shop_id :
         * warehouse_id :
         * details : [{"order_detail_id":"18061","sku_id":"8165","item_no":"后","color_name":"随即配色","size_name":""},{"order_detail_id":"18062","sku_id":"8164","item_no":"89845","color_name":"随即配无数次","size_name":""}]
         */

        private String order_id;
        private String shop_id;
        private String warehouse_id;
        private List<DetailBean> details;

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setDetails(List<DetailBean> details) {
            this.details = details;
        }


        /**
         * Separate from Update.DetailBean despite the shared name; refer to it through its outer
         * class.
         */
        public static class DetailBean {
            /**
             * order_detail_id : 18061
             * sku_id : 8165
             * item_no : 后
             * color_name : 随即配色
             * size_name :
             */

            private String order_detail_id;
            private String sku_id;
            private String item_no;
            private String color_name;
            private String size_name;

            public void setOrder_detail_id(String order_detail_id) {
                this.order_detail_id = order_detail_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public void setItem_no(String item_no) {
                this.item_no = item_no;
            }

            public void setColor_name(String color_name) {
                this.color_name = color_name;
            }

            public void setSize_name(String size_name) {
                this.size_name = size_name;
            }
        }
    }

    /**
     * Cancel request with shop, merge order and order ids and a remark; it has only setters, and
     * every field is a String.
     */
    public static class Cancel {
        /**
         * shop_id :
         * merge_order_id :
         * order_id :
         * remark :
         */

        private String shop_id;
        private String merge_order_id;
        private String order_id;
        private String remark;

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setMerge_order_id(String merge_order_id) {
            this.merge_order_id = merge_order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
    /**
     * Update request: sale_order and return_order use the same DetailBean line type, and order_sn
     * and order_mode sit alongside the fields shown in the sample.
     */
    public static class Update{

        /**
         * shop_id :
         * warehouse_id :
         * sale_order : [{"order_detail_id":"1826518","num":"1"},{"order_detail_id":"1826519","num":"1"}]
         * return_order : [{"order_detail_id":"1304553","num":"1"}]
         */

        private String shop_id;
        private String warehouse_id;
        private List<DetailBean> sale_order;
        private List<DetailBean> return_order;
        private String order_sn;
        private String order_mode;

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getOrder_mode() {
            return order_mode;
        }

        public void setOrder_mode(String order_mode) {
            this.order_mode = order_mode;
        }

        public void setSale_order(List<DetailBean> sale_order) {
            this.sale_order = sale_order;
        }

        public void setReturn_order(List<DetailBean> return_order) {
            this.return_order = return_order;
        }

        /**
         * Order detail id and num are both Strings, so the quantity goes out quoted, as in the
         * sample lines above.
         */
        public static class DetailBean {
            /**
             * order_detail_id : 1826518
             * num : 1
             */

            private String order_detail_id;
            private String num;

            public void setOrder_detail_id(String order_detail_id) {
                this.order_detail_id = order_detail_id;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
