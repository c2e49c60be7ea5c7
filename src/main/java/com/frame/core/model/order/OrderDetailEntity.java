/*
 * Holds one order's details as the server sends them and offers static helpers that start
 * order-related requests. Most fields are plain values with a getter and setter. The exception is
 * the three arrears getters, which return an override field (t_pre_arrears, t_new_arrears,
 * t_total_arrears) whenever it is non-null and otherwise the base field. Each static helper asks
 * RetroFactory for an OrderApi proxy (UserApi for the refund verify code), builds one call from
 * its arguments, and hands that call with the caller's observer to RxHelper.subscribe. Some
 * helpers read the current shop and warehouse ids from AppHelper at call time, while others take
 * the shop id as an argument.
 */
package com.frame.core.model.order;

import com.frame.core.AppHelper;
import com.frame.core.model.AbcShareBean;
import com.frame.core.model.outin.SendResultBean;
import com.frame.core.model.user.VerifycodeBean;
import com.frame.core.params.OrderParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Order detail returned by the order endpoints, plus static helpers that send order requests
 * through OrderService and report the result to the given observer. Being static, the helpers
 * never read or change an instance.
 */
public class OrderDetailEntity extends AbcShareBean {

    /**
     * id :  订单详情ID
     */
    private int id;
    /**
     * type : 订单类型：0-销售单，1-退货单
     */
    private int order_type;
    /**
     * Order number kept as text, next to the numeric id. getOrderData and cancelOrder below also
     * name an order by a String number.
     */
    private String order_sn;
    /**
     * merchant_id : 4
     */
    private int merchant_id;
    /**
     * shop_id : 1
     */
    private int shop_id;
    /**
     * Display name stored beside shop_id. Nothing here keeps the two in step, so a setter call on
     * one leaves the other unchanged.
     */
    private String shop_name;
    /**
     * warehouse_id : 1
     */
    private int warehouse_id;
    /**
     * order_mode : 1
     */
    private int order_mode;
    /**
     * user_id : 519
     */
    private int user_id;
    /**
     * Name stored beside user_id. It is set and read on its own, with no link to the id.
     */
    private String user_name;
    /**
     * cancel_id : 0
     */
    private int cancel_id;
    /**
     * Cancel time as plain text. No parsing happens in this class.
     */
    private String cancel_time;
    /**
     * Paired with cancel_id above. Each is set and read independently.
     */
    private String cancel_name;

    /**
     * This and the other int fields default to 0 when never set, so a stored 0 cannot be told
     * apart from a missing value.
     */
    private int customer_id;
    private int buyer_id;
    private String buyer_user;
    /**
     * An int, unlike the String arrears fields further down, so it carries no currency sign and is
     * not covered by the t_ override rule.
     */
    private int buyer_arrears;
    private String phone;
    /**
     * Raw status code. The class neither checks its range nor maps it to a meaning.
     */
    private int status;
    private int send_type; // 1送货2自提
    private int sale_status; // 销售状态
    private int return_status; // 退货状态
    /**
     * A bean that never receives this field reads 0, which its comment lists as the unread value.
     */
    private int is_read; // 是否已经阅读 0-未读 1-已读
    /**
     * Money fields in this class are strings, and the sample values carry a currency sign (e.g.
     * "￥0.01"). They are display text and must be parsed before any arithmetic.
     */
    private String amount_total;

    /**
     * amount : ￥0.01
     */
    private String amount;
    /**
     * vip_grade : 0
     */
    private int vip_grade;
    /**
     * actual_amount : ￥0.00
     */
    private String actual_amount;
    /**
     * Plain int codes with no checks. A missing value reads as 0.
     */
    private int order_from;
    private int is_pay;
    /**
     * The Java default is 0, not the -1 listed as unset, so -1 appears only when it is set
     * explicitly.
     */
    private int sale_payment_type; // 销售存量积加款支付方式-1未设置，0线下，1线上
    private int return_payment_type; // 退货存量积减款支付方式-1未设置，0线下，1线上
    /**
     * A second order number kept apart from order_sn. It stays null unless set.
     */
    private String machine_order_sn; // 续时线下销售单号
    /**
     * Another order number held apart from order_sn and machine_order_sn. No accessor derives one
     * from another.
     */
    private String draft_order_sn; // 线上未支付销售单号

    /**
     * Timestamps are kept as strings. created_at and created_time have their own accessors, so
     * writing one leaves the other as it was.
     */
    private String created_at;
    private String created_time;
    /**
     * updated_at and update_date are likewise independent fields, each with its own getter and
     * setter.
     */
    private String updated_at;
    private String update_date;

    // 订单交易信息
    private String order_time;
    /**
     * Kept as unparsed text like the other time fields. Any date arithmetic needs parsing
     * elsewhere.
     */
    private String pay_time;
    private String finished_time;
    /**
     * The static shareOrderTime helper hands its returned share times to the observer and does not
     * write them into this field.
     */
    private String last_time_to_share;

    /**
     * item_no : 5
     */
    private String item_no;
    /**
     * sale_order_id : 13
     */
    private int sale_order_id;
    /**
     * return_order_id : 0
     */
    private int return_order_id;
    /**
     * pre_arrears : ￥0.00
     */
    private String pre_arrears;
    /**
     * new_arrears : ￥0.00
     */
    private String new_arrears;
    /**
     * total_arrears : ￥0.00
     */
    private String total_arrears;

    // 不为空时优先于对应的欠款字段返回
    private String t_pre_arrears;
    /**
     * Like t_pre_arrears, this has no getter or setter of its own. Only the matching arrears
     * getter below reads it.
     */
    private String t_new_arrears;
    /**
     * Read only by getTotal_arrears. A non-null value here hides whatever setTotal_arrears stores.
     */
    private String t_total_arrears;
    /**
     * oc_id : 0
     */
    private int oc_id;
    /**
     * oc_id_str : - -
     */
    private String oc_id_str;

    /**
     * Linked sale and return orders. They stay null unless set, so check before reading them.
     */
    private OrderDetailBean return_order;
    /**
     * Also typed OrderDetailBean, not this class, and null until set.
     */
    private OrderDetailBean sale_order;

    // 仓库名字，商品数量
    private String warehouse_name;
    /**
     * An int count, while the sell and refund figures below are doubles. Nothing here keeps num
     * consistent with them.
     */
    private int num;
    /**
     * Doubles can hold fractional amounts. Compare them with a tolerance rather than with ==.
     */
    private double sell_goods;
    private double sell_num;
    private double refund_goods;
    private double refund_num;
    private int change_history_count;
    /**
     * The sent and unsent counts are stored separately and never checked against num or against
     * each other.
     */
    private int send_num; // 已发数量
    private int un_send_num; // 未发数量

    // 取消订单备注信息
    private String cancel_remark;

    // 退货结账数据
    private OrderPayBean refund_pay_data;
    // 续时下单后第二次结账/顾客还款历史列表
    private OrderPayBean repayment_data;

    /**
     * Null when not set, not an empty list, so check before iterating.
     */
    private List<AdditionalBean> additional_free_list; // 加赠/降价信息
    /**
     * A String total stored on its own. It is not computed from additional_free_list, so the two
     * can disagree.
     */
    private String additional_free_total_amount; // 加赠/降价总额

    /**
     * Phone and id of a bound user, set and read independently.
     */
    private String third_bind_user_phone;
    private int third_bind_user_id;

    // 订单打印记录
    private int order_print_type; // 0未打印，1已打印
    /**
     * Plain int counter with no bounds checks.
     */
    private int upload_count;

    /**
     * Error text kept as a String and null unless set.
     */
    private String upload_error;

    // 使用苹果支付金额，线上支付成功后展示
    private String online_pay_amount;

    // 线上支付状态，0初始1验证中2失败3成功
    private int online_pay_status;
    // 线上支付失败原因，商家不重新收款，直接采用在线收款
    private int online_pay_error;
    /**
     * An int, although online_pay_amount is a String. With no setter and no assignment in this
     * class, it stays 0 unless filled reflectively.
     */
    private int online_max_refund_amount;
    /**
     * Also has a getter but no setter, so the same default-0 rule applies.
     */
    private int send_finish;
    /**
     * Prefix strings kept apart from shop_name and item_no. Nothing in this class joins them
     * together.
     */
    private String prefix_title_shop;
    private String prefix_title_item_no;
    /**
     * Parcelable extras. Only a getter exists, so it can be filled only from outside the accessors
     * and is null otherwise.
     */
    private OrderExtmBean third_order_extm;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public int getOrder_mode() {
        return order_mode;
    }

    public void setOrder_mode(int order_mode) {
        this.order_mode = order_mode;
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

    public int getCancel_id() {
        return cancel_id;
    }

    public void setCancel_id(int cancel_id) {
        this.cancel_id = cancel_id;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getCancel_name() {
        return cancel_name;
    }

    public void setCancel_name(String cancel_name) {
        this.cancel_name = cancel_name;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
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

    /**
     * Returns the raw int. The t_ override rule applies only to the three String arrears getters.
     */
    public int getBuyer_arrears() {
        return buyer_arrears;
    }

    public void setBuyer_arrears(int buyer_arrears) {
        this.buyer_arrears = buyer_arrears;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public int getSale_status() {
        return sale_status;
    }

    public void setSale_status(int sale_status) {
        this.sale_status = sale_status;
    }

    public int getReturn_status() {
        return return_status;
    }

    public void setReturn_status(int return_status) {
        this.return_status = return_status;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getAmount_total() {
        return amount_total;
    }

    public void setAmount_total(String amount_total) {
        this.amount_total = amount_total;
    }

    /**
     * Returns the display string unchanged, currency sign included.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getVip_grade() {
        return vip_grade;
    }

    public void setVip_grade(int vip_grade) {
        this.vip_grade = vip_grade;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }

    public int getOrder_from() {
        return order_from;
    }

    public void setOrder_from(int order_from) {
        this.order_from = order_from;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getSale_payment_type() {
        return sale_payment_type;
    }

    public void setSale_payment_type(int sale_payment_type) {
        this.sale_payment_type = sale_payment_type;
    }

    public int getReturn_payment_type() {
        return return_payment_type;
    }

    public void setReturn_payment_type(int return_payment_type) {
        this.return_payment_type = return_payment_type;
    }

    public String getMachine_order_sn() {
        return machine_order_sn;
    }

    public void setMachine_order_sn(String machine_order_sn) {
        this.machine_order_sn = machine_order_sn;
    }

    public String getDraft_order_sn() {
        return draft_order_sn;
    }

    public void setDraft_order_sn(String draft_order_sn) {
        this.draft_order_sn = draft_order_sn;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getFinished_time() {
        return finished_time;
    }

    public void setFinished_time(String finished_time) {
        this.finished_time = finished_time;
    }

    public String getLast_time_to_share() {
        return last_time_to_share;
    }

    public void setLast_time_to_share(String last_time_to_share) {
        this.last_time_to_share = last_time_to_share;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public int getSale_order_id() {
        return sale_order_id;
    }

    public void setSale_order_id(int sale_order_id) {
        this.sale_order_id = sale_order_id;
    }

    public int getReturn_order_id() {
        return return_order_id;
    }

    public void setReturn_order_id(int return_order_id) {
        this.return_order_id = return_order_id;
    }

    /**
     * Returns t_pre_arrears whenever it is non-null, even if it is an empty string. Only otherwise
     * does it return pre_arrears.
     */
    public String getPre_arrears() {
        // Example: if t_pre_arrears is null and pre_arrears is "￥5.00", the result is "￥5.00".
        // Once t_pre_arrears is "￥3.00", that value is returned no matter what pre_arrears holds.
        return t_pre_arrears == null ? pre_arrears : t_pre_arrears;
    }

    /**
     * Writes only the fallback. While t_pre_arrears is non-null, a value set here never reaches
     * getPre_arrears.
     */
    public void setPre_arrears(String pre_arrears) {
        this.pre_arrears = pre_arrears;
    }

    /**
     * Same rule as getPre_arrears: a non-null t_new_arrears always wins over new_arrears.
     */
    public String getNew_arrears() {
        // Example: if t_new_arrears is null and new_arrears is "￥2.00", the result is "￥2.00". If
        // t_new_arrears is "￥0.00", the result is "￥0.00".
        return t_new_arrears == null ? new_arrears : t_new_arrears;
    }

    /**
     * Writes only the fallback. While t_new_arrears is non-null, the value set here is never
     * returned by getNew_arrears.
     */
    public void setNew_arrears(String new_arrears) {
        this.new_arrears = new_arrears;
    }

    /**
     * Same rule as getPre_arrears: a non-null t_total_arrears always wins over total_arrears.
     */
    public String getTotal_arrears() {
        // Example: if t_total_arrears is null and total_arrears is "￥7.00", the result is "￥7.00".
        // If t_total_arrears is "", the empty string is returned.
        return t_total_arrears == null ? total_arrears : t_total_arrears;
    }

    /**
     * Writes only the fallback. While t_total_arrears is non-null, getTotal_arrears keeps
     * returning the override.
     */
    public void setTotal_arrears(String total_arrears) {
        this.total_arrears = total_arrears;
    }

    public int getOc_id() {
        return oc_id;
    }

    public void setOc_id(int oc_id) {
        this.oc_id = oc_id;
    }

    /**
     * Text form held apart from oc_id. Setting one does not update the other.
     */
    public String getOc_id_str() {
        return oc_id_str;
    }

    public void setOc_id_str(String oc_id_str) {
        this.oc_id_str = oc_id_str;
    }

    public OrderDetailBean getReturn_order() {
        return return_order;
    }

    public void setReturn_order(OrderDetailBean return_order) {
        this.return_order = return_order;
    }

    public OrderDetailBean getSale_order() {
        return sale_order;
    }

    public void setSale_order(OrderDetailBean sale_order) {
        this.sale_order = sale_order;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Returns the stored double as is, with no rounding.
     */
    public double getSell_goods() {
        return sell_goods;
    }

    public void setSell_goods(double sell_goods) {
        this.sell_goods = sell_goods;
    }

    public double getSell_num() {
        return sell_num;
    }

    public void setSell_num(double sell_num) {
        this.sell_num = sell_num;
    }

    public double getRefund_goods() {
        return refund_goods;
    }

    public void setRefund_goods(double refund_goods) {
        this.refund_goods = refund_goods;
    }

    public double getRefund_num() {
        return refund_num;
    }

    public void setRefund_num(double refund_num) {
        this.refund_num = refund_num;
    }

    public int getChange_history_count() {
        return change_history_count;
    }

    public void setChange_history_count(int change_history_count) {
        this.change_history_count = change_history_count;
    }

    public int getSend_num() {
        return send_num;
    }

    public void setSend_num(int send_num) {
        this.send_num = send_num;
    }

    public int getUn_send_num() {
        return un_send_num;
    }

    public void setUn_send_num(int un_send_num) {
        this.un_send_num = un_send_num;
    }

    public String getCancel_remark() {
        return cancel_remark;
    }

    public void setCancel_remark(String cancel_remark) {
        this.cancel_remark = cancel_remark;
    }

    /**
     * May be null when the order has no such payment data, so check before reading its members.
     */
    public OrderPayBean getRefund_pay_data() {
        return refund_pay_data;
    }

    public void setRefund_pay_data(OrderPayBean refund_pay_data) {
        this.refund_pay_data = refund_pay_data;
    }

    /**
     * May be null as well. Check before use.
     */
    public OrderPayBean getRepayment_data() {
        return repayment_data;
    }

    public void setRepayment_data(OrderPayBean repayment_data) {
        this.repayment_data = repayment_data;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this bean's list.
     */
    public List<AdditionalBean> getAdditional_free_list() {
        return additional_free_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setAdditional_free_list(List<AdditionalBean> additional_free_list) {
        this.additional_free_list = additional_free_list;
    }

    public String getAdditional_free_total_amount() {
        return additional_free_total_amount;
    }

    public void setAdditional_free_total_amount(String additional_free_total_amount) {
        this.additional_free_total_amount = additional_free_total_amount;
    }

    public String getThird_bind_user_phone() {
        return third_bind_user_phone;
    }

    public void setThird_bind_user_phone(String third_bind_user_phone) {
        this.third_bind_user_phone = third_bind_user_phone;
    }

    public int getThird_bind_user_id() {
        return third_bind_user_id;
    }

    public void setThird_bind_user_id(int third_bind_user_id) {
        this.third_bind_user_id = third_bind_user_id;
    }

    public int getOrder_print_type() {
        return order_print_type;
    }

    public void setOrder_print_type(int order_print_type) {
        this.order_print_type = order_print_type;
    }

    public int getUpload_count() {
        return upload_count;
    }

    public void setUpload_count(int upload_count) {
        this.upload_count = upload_count;
    }

    public String getUpload_error() {
        return upload_error;
    }

    public void setUpload_error(String upload_error) {
        this.upload_error = upload_error;
    }

    /**
     * Raw status int, returned with no mapping or range check.
     */
    public int getOnline_pay_status() {
        return online_pay_status;
    }

    public void setOnline_pay_status(int online_pay_status) {
        this.online_pay_status = online_pay_status;
    }

    public String getOnline_pay_amount() {
        return online_pay_amount;
    }

    public void setOnline_pay_amount(String online_pay_amount) {
        this.online_pay_amount = online_pay_amount;
    }

    public int getOnline_pay_error() {
        return online_pay_error;
    }

    public void setOnline_pay_error(int online_pay_error) {
        this.online_pay_error = online_pay_error;
    }

    /**
     * Reads a field with no setter in this class, so it returns 0 unless the value was filled
     * reflectively.
     */
    public int getOnline_max_refund_amount() {
        return online_max_refund_amount;
    }

    /**
     * Same as above: with no setter here, the default 0 comes back unless the field was filled
     * from outside.
     */
    public int getSend_finish() {
        return send_finish;
    }

    public String getPrefix_title_shop() {
        return prefix_title_shop;
    }

    public void setPrefix_title_shop(String prefix_title_shop) {
        this.prefix_title_shop = prefix_title_shop;
    }

    public String getPrefix_title_item_no() {
        return prefix_title_item_no;
    }

    public void setPrefix_title_item_no(String prefix_title_item_no) {
        this.prefix_title_item_no = prefix_title_item_no;
    }

    /**
     * Null unless filled from outside the accessors, since this class has no setter for it.
     */
    public OrderExtmBean getThird_order_extm() {
        return third_order_extm;
    }

    /**
     * 获取暂存订单数据
     *
     * @param sale_order_id 暂存订单id
     * @param observer      回调
     */
    public static void getOrderStayData(int sale_order_id, ResponseFlowable<OrderDetailEntity> observer) {
        // Shop id and warehouse id come from AppHelper at the moment of the call, so they reflect
        // the shop current then. The request carries shop id, order id and warehouse id in that
        // order.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .getOrderStayData(AppHelper.getShopId(), sale_order_id, AppHelper.getWarehouseId()), observer);
    }

    /**
     * 获取订单全部数据
     *
     * @param order_sn 订单单号
     * @param shopId   店铺id
     * @param observer 回调
     */
    public static void getOrderData(String order_sn, int shopId, ResponseFlowable<OrderDetailEntity> observer) {
        // Takes the shop id from the caller rather than from AppHelper, so it can fetch an order
        // of a shop other than the current one.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .getOrderData(shopId, order_sn), observer);
    }

    /**
     * 获取订单历史数据
     *
     * @param params 查询参数
     * @param shopId 店铺id
     * @param observer 回调
     */
    public static void getOrderHistoryData(Map<String, String> params, int shopId, ResponseFlowable<OrderDetailEntity> observer) {
        // Passes the caller's params map through as is. Every query key and value must already be
        // in the map.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .getOrderHistoryData(shopId, params), observer);
    }

    /**
     * 取消订单
     *
     * @param order_sn 订单单号
     * @param shopId 店铺id
     * @param cancel_remark 取消描述
     * @param observer observer
     */
    public static void cancelOrder(String order_sn, int shopId, String cancel_remark, ResponseFlowable<EmptyEntity> observer) {
        // Shop id comes from the caller and is sent first, then the order number, then the cancel
        // remark text.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .cancelOrder(shopId, order_sn, cancel_remark), observer);
    }

    /**
     * 取消暂存订单
     *
     * @param observer observer
     */
    public static void cancelStayOrder(OrderParams.Cancel params, ResponseFlowable<EmptyEntity> observer) {
        // Sends the whole OrderParams.Cancel object as the request. Any shop or warehouse ids must
        // already be set on it.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .cancelStayOrder(params), observer);
    }

    /**
     * 订单分享时间: shop_share_first_time 首次分享时间, shop_share_last_time 本次分享的时间
     */
    public static void shareOrderTime(Map<String, Object> params, ResponseFlowable<Map<String, String>> observer) {
        // The observer receives a map of string keys to string values. The only keys this class
        // names are the two in the comment above.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .shareOrderTime(params), observer);
    }

    /**
     * 草稿分享时间
     */
    public static void shareDraftTime(Map<String, Object> params, ResponseFlowable<Map<String, String>> observer) {
        // Same flow as shareOrderTime but through the draft endpoint, with a string-to-string map
        // as the result.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .shareDraftTime(params), observer);
    }

    /**
     * 修改结账支付方式
     *
     * @param params   参数
     * @param observer observer
     */
    public static void updatePaymentType(Map<String, Object> params, ResponseFlowable<EmptyEntity> observer) {
        // Only the caller's params are sent here, with no shop id added, so any id the endpoint
        // needs must be in the map.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .updatePaymentType(params), observer);
    }

    /**
     * 在线收款记录
     */
    public static void onlinePayList(int order_merge_id, ResponseFlowable<List<Map<String, String>>> observer) {
        // Adds the current shop id from AppHelper. The result is a list of string maps, one map
        // per entry.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .onlinePayList(AppHelper.getShopId(), order_merge_id), observer);
    }

    /**
     * 在线收款
     */
    public static void onlinePay(Map<String, Object> params, ResponseFlowable<Map<String, String>> observer) {
        // Adds the current shop id from AppHelper in front of the caller's params. The observer
        // gets a string-to-string map.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .onlinePay(AppHelper.getShopId(), params), observer);
    }

    /**
     * 在线退款
     */
    public static void onlineRefund(Map<String, Object> params, ResponseFlowable<EmptyEntity> observer) {
        // Same pattern as onlinePay: the AppHelper shop id plus the params, with an empty entity
        // returned on success.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .onlineRefund(AppHelper.getShopId(), params), observer);
    }

    /**
     * 在线退款验证码
     */
    public static void onlineVerifyCode(Map<String, Object> params, ResponseFlowable<VerifycodeBean> observer) {
        // The only helper here that goes through UserApi instead of OrderApi. It sends only the
        // caller's params, with no shop id.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class)
                .onlineRefundVerifyCode(params), observer);
    }

    /**
     * 在线收款退回
     */
    public static void onlineApple(int order_merge_id, String refund_id, ResponseFlowable<EmptyEntity> observer) {
        // Sends the AppHelper shop id, then the merge order id, then the refund id as text.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .onlineApple(AppHelper.getShopId(), order_merge_id, refund_id), observer);
    }

    /**
     * 完成订单: ids comma-separated merge order ids
     */
    public static void orderFinish(String ids, ResponseFlowable<ArrayList<SendResultBean>> observer) {
        // All ids travel in one string, so "12,15" asks for both orders in a single request. The
        // observer receives the results as a list.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .orderFinish(ids), observer);
    }

    /**
     * 可完成的订单
     */
    public static void getFinishList(String ids, ResponseFlowable<PageEntity<List<Map<String, String>>>> observer) {
        // Passes the ids string unchanged. The result comes wrapped in a PageEntity holding a list
        // of string maps.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class)
                .getFinishList(ids), observer);
    }
}
