/*
 * Describes a paged list of orders that can be passed between Android components as a Parcel, plus
 * static helpers that fire order-related network calls. Each helper builds an OrderApi with
 * RetroFactory.custom, picks up shop and operator values from AppHelper where needed, and hands
 * the resulting request to RxHelper.subscribe, so results reach the caller only through the
 * supplied ResponseFlowable. The paging fields come from PageBean and are parceled before the
 * order list. The nested OrderBean carries one order's fields and parcels them in a fixed sequence
 * that its Parcel constructor must read back in exactly the same order.
 */
package com.frame.core.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.OrderParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListBean extends PageBean {
    /**
     * Page payload of orders. It may be null after unparceling if a null list was written, since
     * writeTypedList and createTypedArrayList round-trip null as null.
     */
    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }

    public void setData(List<OrderBean> data) {
        this.data = data;
    }


    /**
     * Parent paging fields go first and the order list last; the Parcel constructor reads in the
     * same order, so adding a field here means adding the matching read at the same position
     * there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    /**
     * Mirrors writeToParcel: PageBean state is consumed by super(in) before the list, otherwise
     * the list read would start in the middle of the parent's data.
     */
    protected OrderListBean(Parcel in) {
        super(in);
        data = in.createTypedArrayList(OrderBean.CREATOR);
    }

    /**
     * Required by Parcelable so the platform can rebuild instances and arrays of this type from a
     * Parcel.
     */
    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel in) {
            return new OrderListBean(in);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };

    /**
     * The parameters arrive as merge order id, then shop id, but ordersHistory receives shop id
     * first and merge order id second. The call is asynchronous; nothing is returned here and the
     * result reaches the caller only through the observer.
     */
    public static void getUpdateHistory(int merge_order_id, int shop_id, ResponseFlowable<OrderListBean> observer){
        OrderApi orderApi = RetroFactory.custom(OrderApi.class);
        RxHelper.subscribe(orderApi.ordersHistory(shop_id, merge_order_id), observer);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * The shop id is always taken from AppHelper rather than from params, and only the map from
     * params.getParams() is forwarded with it. The response arrives as a string-to-string map
     * through the observer.
     */
    public static void countOrderNew(OrderParams.Search params,
                                     ResponseFlowable<Map<String, String>> observer){
        OrderApi orderApi = RetroFactory.custom(OrderApi.class);
        RxHelper.subscribe(orderApi.countOrderNew(AppHelper.getShopId(), params.getParams()), observer);
    }

    //获取姓名
    public static void getOrderNameRecord(String draftOrderSn,
                                     ResponseFlowable<List<Map<String, String>>> observer){
        // A new OrderApi is built on every call; no instance is cached between helpers.
        OrderApi orderApi = RetroFactory.custom(OrderApi.class);
        RxHelper.subscribe(orderApi.getOrderNameRecord(draftOrderSn), observer);
    }
    //添加姓名
    public static void addOrderNameRecord(String draftOrderSn,
                                     ResponseFlowable<Object> observer){
        OrderApi orderApi = RetroFactory.custom(OrderApi.class);
        // Request body for the name record: the draft order number plus the current shop and
        // operator identity, all taken from AppHelper at call time.
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", AppHelper.getShopId());                    //门店id
        map.put("operatorId", AppHelper.getOperatorId());                    //操作员id
        // The operator name comes from unifyOperator, not from a stored name field.
        map.put("operatorName", AppHelper.unifyOperator() );                    //操作员名称
        map.put("draftOrderSn", draftOrderSn );                    //草稿订单号
        RxHelper.subscribe(orderApi.addOrderNameRecord(map), observer);
    }

    /**
     * One order row inside the page. Money values and timestamps are kept as strings exactly as
     * received, with no parsing or arithmetic in this class.
     */
    public static class OrderBean implements Parcelable {
        private int id;            //id
        /**
         * Local flag only: writeToParcel never writes it, so a rebuilt OrderBean always has check
         * false from this initializer, whatever it was before parceling.
         */
        private boolean check = false;
        private int third_merge_order_id;            //第三方订单id
        private int third_sale_un_bind_goods;            //第三方未绑定商品
        private int third_return_un_bind_goods;            //第三方退款未绑定商品
        private int order_type;            //订单类型
        private String order_sn;            //订单号
        private int merchant_id;            //商户ID
        private int shop_id;            //门店
        private String shop_name;            //门店名称
        private int user_id;            //所属员工
        private String user_name;            //所属员工名称
        private int buyer_id;            //顾客id
        private String buyer_user;            //顾客名称
        private String phone;            //顾客电话
        private int status;            //订单状态
        private int is_read;
        /**
         * Like the other amount fields, arrears are strings, so comparing or summing them needs an
         * explicit conversion elsewhere.
         */
        private String pre_arrears;            //交易前欠款
        private String new_arrears;            //交易后欠款
        private String amount_total;            //商品总价
        private String amount;            //订单总价
        private int vip_grade;            //会员等级
        private int order_from;            //来源
        private int payment_type;            //支付方式
        private int merge_order_id;            //合并订单id
        private String machine_order_sn;            //第三方平台订单号
        private String created_at;
        private String updated_at;
        /**
         * Not written to the Parcel, so it is null after a parcel round trip even when set before.
         */
        private String created_time;
        private String order_time;
        private String finished_time;
        /**
         * sale_remark and return_remark are not written to the Parcel and come back null after
         * unparceling; remark and cancel_remark are written.
         */
        private String sale_remark;
        private String return_remark;
        private String remark;
        private String cancel_remark;
        /**
         * Nested stock lines, parceled as a typed list through OrderStockBean.CREATOR.
         */
        private List<OrderStockBean> stock_order;
        private String stock_id;
        private int oc_id;
        /**
         * Kept next to the numeric oc_id; both are written and read independently, and nothing
         * here keeps them in sync.
         */
        private String oc_id_str;
        private int warehouse_id;
        private String warehouse_name;
        /**
         * Stored and parceled as a double, so fractional quantities survive the round trip.
         */
        private double num;
        private int type;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getThird_merge_order_id() {
            return third_merge_order_id;
        }

        public void setThird_merge_order_id(int third_merge_order_id) {
            this.third_merge_order_id = third_merge_order_id;
        }

        public int getThird_sale_un_bind_goods() {
            return third_sale_un_bind_goods;
        }

        public void setThird_sale_un_bind_goods(int third_sale_un_bind_goods) {
            this.third_sale_un_bind_goods = third_sale_un_bind_goods;
        }

        public int getThird_return_un_bind_goods() {
            return third_return_un_bind_goods;
        }

        public void setThird_return_un_bind_goods(int third_return_un_bind_goods) {
            this.third_return_un_bind_goods = third_return_un_bind_goods;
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

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getPre_arrears() {
            return pre_arrears;
        }

        public void setPre_arrears(String pre_arrears) {
            this.pre_arrears = pre_arrears;
        }

        public String getNew_arrears() {
            return new_arrears;
        }

        public void setNew_arrears(String new_arrears) {
            this.new_arrears = new_arrears;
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

        public int getOrder_from() {
            return order_from;
        }

        public void setOrder_from(int order_from) {
            this.order_from = order_from;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }

        public int getMerge_order_id() {
            return merge_order_id;
        }

        public void setMerge_order_id(int merge_order_id) {
            this.merge_order_id = merge_order_id;
        }

        public String getMachine_order_sn() {
            return machine_order_sn;
        }

        public void setMachine_order_sn(String machine_order_sn) {
            this.machine_order_sn = machine_order_sn;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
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

        public String getFinished_time() {
            return finished_time;
        }

        public void setFinished_time(String finished_time) {
            this.finished_time = finished_time;
        }

        public String getSale_remark() {
            return sale_remark;
        }

        public void setSale_remark(String sale_remark) {
            this.sale_remark = sale_remark;
        }

        public String getReturn_remark() {
            return return_remark;
        }

        public void setReturn_remark(String return_remark) {
            this.return_remark = return_remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCancel_remark() {
            return cancel_remark;
        }

        public void setCancel_remark(String cancel_remark) {
            this.cancel_remark = cancel_remark;
        }

        public List<OrderStockBean> getStock_order() {
            return stock_order;
        }

        public void setStock_order(List<OrderStockBean> stock_order) {
            this.stock_order = stock_order;
        }

        public String getStock_id() {
            return stock_id;
        }

        public void setStock_id(String stock_id) {
            this.stock_id = stock_id;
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

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getNum() {
            return num;
        }

        public void setNum(double num) {
            this.num = num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.third_merge_order_id);
            dest.writeInt(this.third_sale_un_bind_goods);
            dest.writeInt(this.third_return_un_bind_goods);
            dest.writeInt(this.order_type);
            dest.writeString(this.order_sn);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.shop_id);
            dest.writeString(this.shop_name);
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
            dest.writeInt(this.buyer_id);
            dest.writeString(this.buyer_user);
            dest.writeString(this.phone);
            dest.writeInt(this.status);
            dest.writeInt(this.is_read);
            // The arrears and amount strings are written in this order and read back in the same
            // order.
            dest.writeString(this.pre_arrears);
            dest.writeString(this.new_arrears);
            dest.writeString(this.amount_total);
            dest.writeString(this.amount);
            dest.writeInt(this.vip_grade);
            dest.writeInt(this.order_from);
            dest.writeInt(this.payment_type);
            dest.writeInt(this.merge_order_id);
            dest.writeString(this.machine_order_sn);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            // Goes straight from updated_at to order_time; created_time is skipped, and so is its
            // read in the constructor.
            dest.writeString(this.order_time);
            dest.writeString(this.finished_time);
            // Only remark and cancel_remark are written here; sale_remark and return_remark are
            // not.
            dest.writeString(this.remark);
            dest.writeString(this.cancel_remark);
            // A null list is encoded so that createTypedArrayList returns null on the read side.
            dest.writeTypedList(this.stock_order);
            dest.writeString(this.stock_id);
            dest.writeInt(this.oc_id);
            dest.writeString(this.oc_id_str);
            dest.writeInt(this.warehouse_id);
            dest.writeString(this.warehouse_name);
            // num is written as a double and type as an int; the constructor reads them in this
            // same order.
            dest.writeDouble(this.num);
            dest.writeInt(this.type);
        }

        /**
         * Leaves every field at its Java default, with check false from its initializer.
         */
        public OrderBean() {
        }

        /**
         * Reads each value in the exact order writeToParcel wrote it. Fields that are never
         * written (check, created_time, sale_remark, return_remark) keep their defaults, so check
         * is false and the strings are null.
         */
        protected OrderBean(Parcel in) {
            this.id = in.readInt();
            this.third_merge_order_id = in.readInt();
            this.third_sale_un_bind_goods = in.readInt();
            this.third_return_un_bind_goods = in.readInt();
            this.order_type = in.readInt();
            this.order_sn = in.readString();
            this.merchant_id = in.readInt();
            this.shop_id = in.readInt();
            this.shop_name = in.readString();
            this.user_id = in.readInt();
            this.user_name = in.readString();
            this.buyer_id = in.readInt();
            this.buyer_user = in.readString();
            this.phone = in.readString();
            this.status = in.readInt();
            this.is_read = in.readInt();
            this.pre_arrears = in.readString();
            this.new_arrears = in.readString();
            this.amount_total = in.readString();
            this.amount = in.readString();
            this.vip_grade = in.readInt();
            this.order_from = in.readInt();
            this.payment_type = in.readInt();
            this.merge_order_id = in.readInt();
            this.machine_order_sn = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.order_time = in.readString();
            this.finished_time = in.readString();
            this.remark = in.readString();
            this.cancel_remark = in.readString();
            // Needs the same CREATOR type that writeTypedList used for stock_order, or the nested
            // items are not rebuilt correctly.
            this.stock_order = in.createTypedArrayList(OrderStockBean.CREATOR);
            this.stock_id = in.readString();
            this.oc_id = in.readInt();
            this.oc_id_str = in.readString();
            this.warehouse_id = in.readInt();
            this.warehouse_name = in.readString();
            // num is read with readDouble to match writeDouble, and the int type that follows is
            // the last value.
            this.num = in.readDouble();
            this.type = in.readInt();
        }

        /**
         * Also used by OrderListBean when it rebuilds its data list with createTypedArrayList.
         */
        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel source) {
                return new OrderBean(source);
            }

            @Override
            public OrderBean[] newArray(int size) {
                return new OrderBean[size];
            }
        };
    }
}
