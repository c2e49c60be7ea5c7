/*
 * Models one order's full detail record: identity and shop data, status codes, amounts and arrears
 * kept as strings, counts of sold and returned goods, and nested sale and return OrderDetailBean
 * objects. Most members are plain accessors, but the three arrears getters prefer a t_-prefixed
 * override whenever it is non-null. The static helpers at the end forward order queries,
 * cancellations and updates to RetroFactory. Each hands the resulting stream to RxHelper.subscribe
 * with the caller's observer, reading shop and warehouse ids from DataHelper where needed.
 */
package com.zalbenor.data.model;

import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.OrderParams;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import java.util.Map;

/**
 * Inherits from AbcShareBean, but no member here refers to the parent, so the accessors below
 * touch only this class's own fields.
 */
public class OrderDetailEntity extends AbcShareBean {
    private int id;
    private int order_type;// 单据类型：0.单纯的销售订单；1.无实体退货订单；2.无实体销售订单；3.纯退货退款；4.销转退订单；5.退转销订单
    private String order_sn;
    private int merchant_id;
    private int shop_id;
    private String shop_name;
    private int warehouse_id;
    /**
     * order_mode is stored independently of order_type. No method here checks that a pair of codes
     * is consistent, so any value received is kept as is.
     */
    private int order_mode;// 下单方式：0.普通；1.预下单(只本地用)；2.格子；3.采拍；4.米兜；5.微商城；6.无实体；7.支付定金
    private int user_id;
    private String user_name;
    private int cancel_id;
    private String cancel_time;
    private String cancel_name;
    private int customer_id;
    private int buyer_id;
    private String buyer_user;
    /**
     * buyer_arrears is an int while the other arrears fields are strings. Nothing here converts
     * between them or keeps them in step.
     */
    private int buyer_arrears;
    private String phone;
    /**
     * status, sale_status and return_status are separate codes with no cross-check here, and their
     * setters accept any int, including values outside the listed ranges.
     */
    private int status;// 订单状态：2.待支付；3.待配货；4.配货中；5.配货完成；6.配送中；7.已签收/已完成；8.已拒收；9.已取消；10.配货失败；11.无货 14.无实体交易完成
    private int sale_status; // 销售状态：0.未配；1.全配；2.未配完；3.拒收
    private int return_status; // 退单状态：0.未配；1.全配；2.未配完；3.拒收
    private int is_read; // 是否已读：0.下载到本地；1.阅读
    /**
     * Money values are kept as strings exactly as received. This class never parses or rounds
     * them, so any arithmetic or formatting is left to callers.
     */
    private String amount_total; // 实际付款金额＋欠款金额
    private String amount; // 价格总额
    private int vip_grade; // VIP等级计算
    private String actual_amount; // 实际付款金额
    private int order_from; // 是否是商家代下单：1.是；0.否
    private int is_pay; // 是否支付：0未支付；1已支付（已支付之后方可配货）
    private int sale_payment_type; // 销售支付方式：1.微信支付；2.支付宝支付；3.现金支付；4.欠款挂账
    /**
     * sale_payment_type and return_payment_type share the same four codes, which are also the
     * codes OrderDetailBean's pay and refund helpers send.
     */
    private int return_payment_type; // 退货支付方式：1.微信支付；2.支付宝支付；3.现金支付；4.欠款挂账
    private String draft_order_sn; // 预下单号
    /**
     * The creation and update timestamps are separate string fields. None is derived from another,
     * and no date parsing happens here.
     */
    private String created_at;
    private String created_time;
    private String updated_at;
    private String update_date;
    private String order_time; // 下单时间
    private String pay_time; // 支付时间
    private String finished_time;
    private String last_time_to_share;
    private String item_no;
    /**
     * sale_order_id and return_order_id are ids only. The matching full objects are held
     * separately in sale_order and return_order, and no code here checks that the two agree.
     */
    private int sale_order_id; // 销售单
    private int return_order_id; // 退货单
    /**
     * These base arrears values are what the getters return only while the matching t_ field is
     * null.
     */
    private String pre_arrears; // 上一笔欠款
    private String new_arrears; // 新增欠款
    private String total_arrears; // 累计欠款
    /**
     * oc_id and oc_id_str are stored independently, so setting one does not update the other.
     */
    private int oc_id;
    private String oc_id_str;
    private String warehouse_name;

    private int num; // 商品总数
    private int sell_goods; // 销售商品种类数
    private int sell_num; // 销售商品个数总和
    private int refund_goods; // 退货商品种类数
    private int refund_num; // 退货商品个数总和
    private int change_history_count; // 变更历史次数

    /**
     * These are the override values for the three arrears getters. This class has no setter or
     * other write for them, so they stay null, and the base values are used, unless the fields are
     * filled directly.
     */
    private String t_pre_arrears;
    private String t_new_arrears;
    private String t_total_arrears;

    /**
     * Nested detail objects for the sale side and the return side. Both are null until set, and
     * callers reach their order, goods and extra data through OrderDetailBean's getters.
     */
    private OrderDetailBean sale_order;
    private OrderDetailBean return_order;

    private String cancel_remark;// 取消备注
    /**
     * repayment_data and refund_pay_data are separate OrderPayBean objects, and a new instance
     * leaves both null.
     */
    private OrderPayBean repayment_data; // 补款数据
    private OrderPayBean refund_pay_data; // 退款数据

    private String third_bind_user_phone;
    private int third_bind_user_id;
    private int order_print_type; // 是否全部打印：0.否；1.是

    /**
     * upload_count starts at 0 and upload_error at null. No method here increments or clears them.
     */
    private int upload_count;
    private String upload_error;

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

    public String getPre_arrears() {
        // Returns t_pre_arrears when it is non-null, otherwise pre_arrears. For example,
        // t_pre_arrears "12.50" with pre_arrears "10.00" gives "12.50", and t_pre_arrears null
        // gives "10.00". An empty string in t_pre_arrears still wins, since only null falls back.
        return t_pre_arrears == null ? pre_arrears : t_pre_arrears;
    }

    /**
     * Writes only the base field, so while t_pre_arrears is non-null this value does not show
     * through getPre_arrears.
     */
    public void setPre_arrears(String pre_arrears) {
        this.pre_arrears = pre_arrears;
    }

    public String getNew_arrears() {
        // Same override rule for new arrears: a null t_new_arrears falls back to new_arrears, and
        // any other value, even an empty one, is returned instead.
        return t_new_arrears == null ? new_arrears : t_new_arrears;
    }

    public void setNew_arrears(String new_arrears) {
        this.new_arrears = new_arrears;
    }

    public String getTotal_arrears() {
        // Same rule again for the running total: total_arrears is returned only when
        // t_total_arrears is null, whatever setTotal_arrears last stored.
        return t_total_arrears == null ? total_arrears : t_total_arrears;
    }

    public void setTotal_arrears(String total_arrears) {
        this.total_arrears = total_arrears;
    }

    public int getOc_id() {
        return oc_id;
    }

    public void setOc_id(int oc_id) {
        this.oc_id = oc_id;
    }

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

    public int getSell_goods() {
        return sell_goods;
    }

    public void setSell_goods(int sell_goods) {
        this.sell_goods = sell_goods;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public int getRefund_goods() {
        return refund_goods;
    }

    public void setRefund_goods(int refund_goods) {
        this.refund_goods = refund_goods;
    }

    public int getRefund_num() {
        return refund_num;
    }

    public void setRefund_num(int refund_num) {
        this.refund_num = refund_num;
    }

    public int getChange_history_count() {
        return change_history_count;
    }

    public void setChange_history_count(int change_history_count) {
        this.change_history_count = change_history_count;
    }

    public String getCancel_remark() {
        return cancel_remark;
    }

    public void setCancel_remark(String cancel_remark) {
        this.cancel_remark = cancel_remark;
    }

    public OrderPayBean getRefund_pay_data() {
        return refund_pay_data;
    }

    public void setRefund_pay_data(OrderPayBean refund_pay_data) {
        this.refund_pay_data = refund_pay_data;
    }

    public OrderPayBean getRepayment_data() {
        return repayment_data;
    }

    public void setRepayment_data(OrderPayBean repayment_data) {
        this.repayment_data = repayment_data;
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
     * Calls RetroFactory's getOrderStayData for orderId, adding the shop id and warehouse id that
     * DataHelper holds at call time. Switching shop or warehouse before the call changes what is
     * requested.
     */
    public static void getOrderStayData(int orderId, ResponseObserver<OrderDetailEntity> observer) {
        RxHelper.subscribe(RetroFactory.getInstance().getOrderStayData(
                DataHelper.getShopId(), orderId, DataHelper.getWarehouseId()), observer);
    }

    /**
     * The parameters arrive as order_sn then order_id but are passed to RetroFactory as order_id
     * then order_sn, so keep that mapping if either signature changes.
     */
    public static void getOrderData(String order_sn, int order_id, ResponseObserver<OrderDetailEntity> observer) {
        RxHelper.subscribe(RetroFactory.getInstance().getOrderData(order_id, order_sn), observer);
    }

    /**
     * The query map is forwarded unchanged after order_id, and the caller decides its keys.
     */
    public static void getOrderHistoryData(Map<String, String> map, int order_id, ResponseObserver<OrderDetailEntity> observer) {
        RxHelper.subscribe(RetroFactory.getInstance().getOrderHistoryData(order_id, map), observer);
    }

    /**
     * Forwards order_id, cancel_name and cancel_remark in that order, which differs from this
     * method's own parameter order.
     */
    public static void cancelOrder(String cancel_name, int order_id, String cancel_remark, ResponseNoDataObserver observer) {
        RxHelper.subscribe(RetroFactory.getInstance().cancelOrder(order_id, cancel_name, cancel_remark), observer);
    }

    /**
     * Unlike cancelOrder, the cancellation fields come packed in an OrderParams.Cancel object and
     * are passed through as one argument.
     */
    public static void cancelStayOrder(OrderParams.Cancel cancel, ResponseNoDataObserver observer) {
        RxHelper.subscribe(RetroFactory.getInstance().cancelStayOrder(cancel), observer);
    }

    /**
     * Forwards a caller-built map unchanged, and nothing here checks which keys it holds.
     */
    public static void shareTime(Map<String, Object> map, ResponseNoDataObserver observer) {
        RxHelper.subscribe(RetroFactory.getInstance().shareTime(map), observer);
    }

    /**
     * Works as a pass-through like shareTime. Like every helper in this class, it leaves
     * subscription to RxHelper.subscribe instead of building the Rx chain inline as
     * OrderDetailBean's pay helpers do.
     */
    public static void updatePaymentType(Map<String, Object> map, ResponseNoDataObserver observer) {
        RxHelper.subscribe(RetroFactory.getInstance().updatePaymentType(map), observer);
    }
}
