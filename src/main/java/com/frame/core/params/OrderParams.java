/*
 * Groups request-parameter holders for order operations as static nested classes inside one final
 * container. Print, Update, Relevant, Cancel and Reason are setter-only beans whose private fields
 * use snake_case names, with their line items held in their own nested bean types. Search is the
 * query object: most of its fields have plain accessors, several are comma-joined strings with
 * list-based converters, and getParams turns the fields that are set into a String map, renaming
 * some keys on the way. getParams also rewrites paystatus in place, so calling it changes what
 * later getters return.
 */
package com.frame.core.params;

import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public final class OrderParams {


    /**
     * Holds the order id, shop id and receipt code for a print request; all three start null, and
     * with no getters declared the class can only be filled in.
     */
    public static class Print{
        private String order_id;    //		是	线上订单id
        private String shop_id;     // 	    是	门店id
        private String codes;     // 	    是	打印小票编码

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setCodes(String codes) {
            this.codes = codes;
        }

    }


    /**
     * 修改订单商品数量
     */
    public static class Update {
        /**
         * Update declares only setters, and it keeps sale lines and return lines in two separate
         * DetailBean lists, either of which stays null when unset.
         */
        private String order_sn; //	String   任选	线上订单编号
        private String warehouse_id; //	String   是	仓库id
        private String shop_id; //  String   否	商户id
        /**
         * No default is assigned here, so order_mode stays null unless setOrder_mode is called.
         */
        private String order_mode; //String   否	订单修改方式,1拆分修改,2完全修改;默认为1
        private List<DetailBean> sale_order; //Array  否	销售商品
        private List<DetailBean> return_order; //Array  否	退货商品

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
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
         * Update.DetailBean is a different type from Relevant.DetailBean even though the simple
         * name is the same, so code outside these classes needs the enclosing class name to pick
         * the right one.
         */
        public static class DetailBean{
            private String order_detail_id; //	String   是	订单详情id
            private String num; //	String   是	数量

            public void setOrder_detail_id(String order_detail_id) {
                this.order_detail_id = order_detail_id;
            }

            public void setNum(String num) {
                this.num = num;
            }

        }
    }

    /**
     * 退单关联订单
     */
    public static class Relevant {

        /**
         * Relevant follows the same setter-only pattern; each details entry carries an optional
         * detail id plus sku, item number, colour and size, all as strings.
         */
        private String shop_id; // String   是	门店id
        private String warehouse_id; // String   仓库id
        private String order_id; //	String   是 当前订单id
        private List<DetailBean> details; // Object[] 否	明细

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

        public static class DetailBean{
            private String order_detail_id; //	String   否	订单详情id
            private String sku_id; // 	String   否	skuid
            private String item_no; // 	String   否	货号
            private String color_name; // 	String   否	颜色
            private String size_name; // 	String   否	尺码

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
     * Cancel carries both the current order id and merge_order_id alongside the shop id and an
     * optional remark; nothing in this class checks that the required fields have been set.
     */
    public static class Cancel {
        private String shop_id; // String   是	门店id
        private String merge_order_id; // String   是 merge_order_id
        private String order_id; //	String   是 当前订单id
        private String remark; // String   否	备注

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
     * Reason keeps sale shortages and return shortages in separate PickBean lists, so one request
     * can report both kinds for the same order.
     */
    public static class Reason {
        private String order_id; //	String   任选	线上订单id
        private String shop_id; //  String   否	商铺Id
        private List<PickBean> sale_pick; //Object   否	销售商品缺货
        private List<PickBean> return_pick; //Object   否	退货商品缺货

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setSale_pick(List<PickBean> sale_pick) {
            this.sale_pick = sale_pick;
        }

        public void setReturn_pick(List<PickBean> return_pick) {
            this.return_pick = return_pick;
        }

        public static class PickBean{
            private String order_detail_id; //	String   是	订单详情id
            private String failure_reason_id; //	String   否	退货商品缺货原因id
            /**
             * num is a String rather than a number, so an unset quantity stays null instead of
             * reading as 0.
             */
            private String num; //	String   	否 缺货数量，默认会记录购买数量为缺货数量

            public void setOrder_detail_id(String order_detail_id) {
                this.order_detail_id = order_detail_id;
            }

            public void setFailure_reason_id(String failure_reason_id) {
                this.failure_reason_id = failure_reason_id;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }

    /**
     * Search implements Serializable and every field is a String, Integer or int, so the whole
     * query state can be serialized; the int constants name order_type values, and getParams
     * compares against FINISH_ORDER.
     */
    public static class Search implements Serializable {
        public static final int TO_UPLOADED = -2; // 待上传
        public static final int STAY_GIVE_UP_ORDER = -1;
        public static final int SELL_ORDER = 0; // 销售单
        public static final int REFUND_ORDER = 1; // 退货单
        public static final int ALL_ORDER = 2; // 全部订单
        public static final int FINISH_ORDER = 3; // 完成订单
        public static final int GIVE_UP_ORDER = 4; // 放弃
        public static final int STAY_ORDER = 10; // 待定单
        private Integer buyer_id;        //  Int         否	购买用户ID
        private String buyer_user;      //  String      否	购买用户名
        private String machine_order_sn;//  String      否     机器订单号
        private String user_id;         //	String      任选	销售员id
        private String warehouse_id;    //	String      任选	仓库id 只支持销售订单和退货订单
        private String phone;           //	String      任选	手机号
        private String item_no;         //	String      任选	货号
        /**
         * The amounts are boxed Integers: null means no bound, and a set value is sent as its
         * decimal string, e.g. 500 becomes "500".
         */
        private Integer min_amount;        //	任选	最小实付金额
        private Integer max_amount;        //	任选	最大实付金额
        /**
         * The time bounds are passed through as raw strings, with no parsing or format check in
         * this class.
         */
        private String starttime;      //  String      否	消费开始时间
        private String endtime;        //  String      否	消费结束时间
        /**
         * Defaults to ALL_ORDER (2), so getParams sends order_type=2 unless the caller changes the
         * value or sets it to null.
         */
        private Integer order_type = 2;     //	否	订单类型, 为3时按 send_type=2 查询
        private String order_sn;        //	String      否	订单号
        private Integer ocid;               //	Int         否	快递公司ID
        /**
         * export_type is a primitive int, so it can never be absent; 0 counts as not set and is
         * left out of getParams.
         */
        private int export_type;        //	Int         否	你的导出选项(0：部分 1：导出全部 2：发送邮件 )
        private String email;           //	String      任选	接收邮件
        private String fields;          //	String      任选	字段字符串
        private Integer perpage;        //	Int         否	每页显示数量
        private Integer page;           //	Int         否	页数
        private String remark;          //	String      否	备注
        private Integer remarkExist;    //	否	是否存在备注  1存在  0不存在
        private Integer source;         //	任选  订单来源

        private Integer shop_id;        //	任选	商户id
        /**
         * paytypes, order_status, paystatus and refundstatus, like user_id and warehouse_id, are
         * stored as comma-joined strings, and the list getters and setters below convert to and
         * from that form.
         */
        private String paytypes;        //	String      任选	支付方式 逗号隔开 如 1,2,3
        private String order_status;    //	String      任选	订单状态 逗号隔开
        private String paystatus;       //	String      任选	支付状态 以0开头时查询 0,20,10
        private String refundstatus;    //	String      任选	退款状态 以999开头时不传

        /**
         * Splits on commas only, with no trimming, so "3, 5" yields "3" and " 5". A set value
         * returns the fixed-size list from Arrays.asList, while the empty branch returns a
         * growable ArrayList, so callers must not add to the result.
         */
        public List<String> getUser_ids() {
            if (!StringUtils.isEmpty(user_id)) {
                return Arrays.asList(user_id.split(","));
            } else {
                return new ArrayList<>();
            }
        }

        /**
         * Joins the list through Arrays.toString and then strips brackets and spaces: the list [3,
         * 5] becomes "[3, 5]" and then "3,5". An empty list yields an empty string, and a null
         * list throws NullPointerException at uids.toArray().
         */
        public void setUser_ids(List<Integer> uids) {
            this.user_id = Arrays.toString(uids.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        }

        /**
         * Same comma split as getUser_ids, applied to warehouse_id.
         */
        public List<String> getWarehouse_ids() {
            if (!StringUtils.isEmpty(warehouse_id)) {
                return Arrays.asList(warehouse_id.split(","));
            } else {
                return new ArrayList<>();
            }
        }

        /**
         * Same join as setUser_ids; it overwrites whatever setWarehouse_id or an earlier call
         * stored.
         */
        public void setWarehouse_ids(List<Integer> warehouseIds) {
            this.warehouse_id = Arrays.toString(warehouseIds.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        }

        public List<String> getPayType() {
            if (!StringUtils.isEmpty(paytypes)) {
                return Arrays.asList(paytypes.split(","));
            } else {
                return new ArrayList<>();
            }
        }

        public void setPayType(List<Integer> payType) {
            this.paytypes = Arrays.toString(payType.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        }

        /**
         * Reads paystatus after any in-place rewrite done by getParams, so it can return 0, 20 and
         * 10 even when the caller set only 0.
         */
        public List<String> getPayStatus() {
            if (!StringUtils.isEmpty(paystatus)) {
                return Arrays.asList(paystatus.split(","));
            } else {
                return new ArrayList<>();
            }
        }

        public void setPayStatus(List<Integer> payStatus) {
            this.paystatus = Arrays.toString(payStatus.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        }

        /**
         * A leading 999 is kept in this list; only getParams acts on it.
         */
        public List<String> getRefundStatus() {
            if (!StringUtils.isEmpty(refundstatus)) {
                return Arrays.asList(refundstatus.split(","));
            } else {
                return new ArrayList<>();
            }
        }

        public void setRefundStatus(List<Integer> refundStatus) {
            this.refundstatus = Arrays.toString(refundStatus.toArray()).replace("[", "").replace("]", "").replace(" ", "");
        }

        public List<String> getSearchStatus() {
            if (!StringUtils.isEmpty(order_status)) {
                return Arrays.asList(order_status.split(","));
            } else {
                return new ArrayList<>();
            }
        }

        /**
         * Writes order_status, the same field that getOrder_status and setOrder_status expose raw,
         * so whichever setter runs last wins.
         */
        public void setSearchStatus(List<Integer> statusType) {
            this.order_status = Arrays.toString(statusType.toArray()).replace("[", "").replace("]", "").replace(" ", "");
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

        public String getMachine_order_sn() {
            return machine_order_sn;
        }

        public void setMachine_order_sn(String machine_order_sn) {
            this.machine_order_sn = machine_order_sn;
        }

        public Integer getOrder_type() {
            return order_type;
        }

        public void setOrder_type(Integer order_type) {
            this.order_type = order_type;
        }

        /**
         * Takes the comma string as given and replaces anything stored by setUser_ids.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * shop_id has no getter, so it leaves the object only through getParams.
         */
        public void setShop_id(Integer shop_id) {
            this.shop_id = shop_id;
        }


        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }


        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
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

        public Integer getSource() {
            return source;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        /**
         * Returns 0 for an unset page so callers always get a primitive, but getParams leaves page
         * out entirely in that case rather than sending 0.
         */
        public int getPage() {
            return page == null ? 0 : page;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        /**
         * Same null-to-0 rule as getPage; getParams checks the raw field instead.
         */
        public int getPerpage() {
            return perpage == null ? 0 : perpage;
        }

        public void setPerpage(Integer perpage) {
            this.perpage = perpage;
        }

        /**
         * Builds a new map on each call holding only the fields that are set, all as strings:
         * String fields are tested with StringUtils.isEmpty and boxed fields with null checks.
         * Several keys differ from the field names: starttime and endtime become start_order_time
         * and end_order_time, paytypes becomes payment_type, paystatus becomes online_pay_status,
         * refundstatus becomes online_pay_error and ocid becomes oc_id.
         */
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            if (!StringUtils.isEmpty(this.phone)) {
                map.put("phone", this.phone);
            }
            if (!StringUtils.isEmpty(this.machine_order_sn)) {
                map.put("machine_order_sn", this.machine_order_sn);
            }
            if (!StringUtils.isEmpty(this.warehouse_id)) {
                map.put("warehouse_id", this.warehouse_id);
            }
            if (!StringUtils.isEmpty(this.item_no)) {
                map.put("item_no", this.item_no);
            }
            if (!StringUtils.isEmpty(this.starttime)) {
                map.put("start_order_time", this.starttime);
            }
            if (!StringUtils.isEmpty(this.endtime)) {
                map.put("end_order_time", this.endtime);
            }
            if (!StringUtils.isEmpty(this.order_sn)) {
                map.put("order_sn", this.order_sn);
            }
            if (!StringUtils.isEmpty(this.order_status)) {
                map.put("order_status", this.order_status);
            }
            // order_type fills exactly one of two keys: FINISH_ORDER (3) is sent as send_type=2
            // with no order_type key, and any other value, such as the default 2, is sent as
            // order_type with that value.
            if (this.order_type != null) {
                map.remove("send_type");
                map.remove("order_type");
                if (this.order_type == Search.FINISH_ORDER) {
                    map.put("send_type", String.valueOf(2));
                } else {
                    map.put("order_type", String.valueOf(this.order_type));
                }
            }
            if (!StringUtils.isEmpty(this.paytypes)) {
                map.put("payment_type", this.paytypes);
            }
            if (!StringUtils.isEmpty(this.paystatus)) {
                // A status string that starts with 0, such as "0" or "0,30", is widened to
                // "0,20,10". This assigns the field itself, so the rewrite persists into later
                // getParams and getPayStatus calls.
                if (this.paystatus.startsWith("0")) {
                    this.paystatus = "0,20,10";
                }
                map.put("online_pay_status", this.paystatus);
            }
            if (!StringUtils.isEmpty(this.refundstatus)) {
                // A refund status that starts with 999, e.g. "999" or "999,1", drops the
                // online_pay_error key altogether instead of filtering out just that value.
                if (!this.refundstatus.startsWith("999"))
                    map.put("online_pay_error", this.refundstatus);
            }
            if (this.buyer_id != null) {
                map.put("buyer_id", this.buyer_id.toString());
            }
            if (!StringUtils.isEmpty(this.buyer_user)) {
                map.put("buyer_user", this.buyer_user);
            }
            if (this.remarkExist != null) {
                map.put("remarkExist", this.remarkExist.toString());
            }
            if (!StringUtils.isEmpty(this.remark)) {
                map.put("remark", this.remark);
            }
            if (this.min_amount != null) {
                map.put("min_amount", this.min_amount.toString());
            }
            if (this.max_amount != null) {
                map.put("max_amount", this.max_amount.toString());
            }
            if (!StringUtils.isEmpty(this.user_id)) {
                map.put("user_id", this.user_id);
            }
            if (this.shop_id != null) {
                map.put("shop_id", String.valueOf(this.shop_id));
            }
            if (this.ocid != null) {
                map.put("oc_id", this.ocid.toString());
            }
            // A zero export_type is omitted. email is added only when export_type is 2 and an
            // address is set, so an email given with any other export type is dropped.
            if (this.export_type != 0) {
                map.put("export_type", String.valueOf(this.export_type));
            }
            if (this.export_type == 2 && !StringUtils.isEmpty(this.email)) {
                map.put("email", this.email);
            }
            if (!StringUtils.isEmpty(this.fields)) {
                map.put("fields", this.fields);
            }
            if (this.source!=null) {
                map.put("source", String.valueOf(this.source));
            }
            // page and perpage use the raw Integer fields rather than getPage and getPerpage, so
            // unset values are omitted instead of being sent as 0.
            if (this.page!=null) {
                map.put("page", String.valueOf(this.page));
            }
            if (this.perpage!=null) {
                map.put("perpage", String.valueOf(this.perpage));
            }
            return map;
        }
    }
}
