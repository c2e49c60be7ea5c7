/*
 * Holds one page of order rows returned by the order-list endpoints and carries it between Android
 * components through a Parcel. OrderListEntity adds a list of DataBean rows to the paging state
 * inherited from PageBean. Its parcel methods always let PageBean write or read its own part first
 * and then the row list, so both sides see the same layout. Each DataBean writes its fields in one
 * fixed sequence that its Parcel constructor reads back in exactly that sequence. The static
 * request methods build an OrderApi call from a search object's parameter map and hand it, with
 * the caller's observer, to RxHelper.subscribe.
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
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * Paged result type: the rows in data sit next to whatever paging fields PageBean keeps, and the
 * whole object, paging part included, goes through one parcel.
 */
public class OrderListEntity extends PageBean implements Parcelable {

    /**
     * is_read: 0,1
     * third_merge_order_id : 0:外卖普通单,其他:外卖合并单id
     * third_bind_user_phone : 第三方绑定手机号(确认订单添加-合单用)
     * "online_pay_status": 线上支付 1支付失败, 重新付款
     * send_num : 已发数量
     * un_send_num : 未发数量
     * is_print : 是否打印,0:打印,1;不打印
     * sku_total 这货在订单下的总数
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as given; later changes to that list show up in this
     * object and in anything parceled from it afterwards.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * One order row. Codes such as status, is_read and is_print stay raw ints here and are never
     * interpreted in this class. Money values are strings, while quantities are doubles; both go
     * through the parcel unchanged.
     */
    public static class DataBean implements Parcelable {
        private int id;
        private int order_type;
        private int is_merge;
        private String order_sn;
        private int merchant_id;
        private int shop_id;
        private String shop_name;
        private int order_mode;
        private int warehouse_id;
        private int user_id;
        private String user_name;
        private int buyer_id;
        private int cancel_id;
        private String cancel_name;
        private String buyer_user;
        private String phone;
        private int status;
        private int send_type;
        private int sale_status;
        private int return_status;
        private int is_read;
        /**
         * amount, sale_amount and return_amount are kept as text, so this class does no rounding
         * or parsing; any arithmetic on them needs a parse step in the caller.
         */
        private String amount;
        private int order_from;
        private int third_source;
        private int is_pay;
        private int sale_payment_type;
        private int return_payment_type;
        private String machine_order_sn;
        private String draft_order_sn;
        private String created_at;
        private String updated_at;
        private String update_date;
        private String created_time;
        private String order_time;
        private String pay_time;
        private String finished_time;
        private String last_time_to_share;
        private String item_no;
        private String oc_id;
        private int sale_order_id;
        private int return_order_id;
        private int day_first_order;
        /**
         * sell_num and refund_num are doubles rather than ints, so fractional quantities such as
         * 1.5 go out with writeDouble and come back through readDouble unchanged.
         */
        private double sell_num;
        private double refund_num;
        private int vip_grade;
        private String sell_order_sn;
        private String return_order_sn;
        private String sell_remark;
        private String return_remark;
        private String sale_cancel_remark;
        private String return_cancel_remark;
        private String cancel_remark;
        private String sale_amount;
        private String return_amount;
        private int third_merge_order_id;
        private String third_bind_user_phone;
        private int online_pay_status;
        private int online_pay_timeout;
        private int online_pay_error;
        /**
         * Like sell_num, these quantities are doubles, so partial amounts survive parceling.
         * Nothing here checks that send_num plus un_send_num adds up to any total.
         */
        private double send_num;
        private double un_send_num;
        private int is_print;
        private int sku_total;
        /**
         * Selection flag with a boolean getter isChecked and setter setChecked. It is parceled as
         * one byte after every other field, so it must stay last on both the write side and the
         * read side.
         */
        private boolean isChecked;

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

        public int getIs_merge() {
            return is_merge;
        }

        public void setIs_merge(int is_merge) {
            this.is_merge = is_merge;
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

        public String getCancel_name() {
            return cancel_name;
        }

        public void setCancel_name(String cancel_name) {
            this.cancel_name = cancel_name;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getOrder_from() {
            return order_from;
        }

        public void setOrder_from(int order_from) {
            this.order_from = order_from;
        }

        public int getThird_source() {
            return third_source;
        }

        public void setThird_source(int third_source) {
            this.third_source = third_source;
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

        public String getOc_id() {
            return oc_id;
        }

        public void setOc_id(String oc_id) {
            this.oc_id = oc_id;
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

        public int getDay_first_order() {
            return day_first_order;
        }

        public void setDay_first_order(int day_first_order) {
            this.day_first_order = day_first_order;
        }

        public double getSell_num() {
            return sell_num;
        }

        public void setSell_num(double sell_num) {
            this.sell_num = sell_num;
        }

        public double getRefund_num() {
            return refund_num;
        }

        public void setRefund_num(double refund_num) {
            this.refund_num = refund_num;
        }

        public int getVip_grade() {
            return vip_grade;
        }

        public void setVip_grade(int vip_grade) {
            this.vip_grade = vip_grade;
        }

        public String getSell_order_sn() {
            return sell_order_sn;
        }

        public void setSell_order_sn(String sell_order_sn) {
            this.sell_order_sn = sell_order_sn;
        }

        public String getReturn_order_sn() {
            return return_order_sn;
        }

        public void setReturn_order_sn(String return_order_sn) {
            this.return_order_sn = return_order_sn;
        }

        public String getSell_remark() {
            return sell_remark;
        }

        public void setSell_remark(String sell_remark) {
            this.sell_remark = sell_remark;
        }

        public String getReturn_remark() {
            return return_remark;
        }

        public void setReturn_remark(String return_remark) {
            this.return_remark = return_remark;
        }

        public String getSale_cancel_remark() {
            return sale_cancel_remark;
        }

        public void setSale_cancel_remark(String sale_cancel_remark) {
            this.sale_cancel_remark = sale_cancel_remark;
        }

        public String getReturn_cancel_remark() {
            return return_cancel_remark;
        }

        public void setReturn_cancel_remark(String return_cancel_remark) {
            this.return_cancel_remark = return_cancel_remark;
        }

        public String getCancel_remark() {
            return cancel_remark;
        }

        public void setCancel_remark(String cancel_remark) {
            this.cancel_remark = cancel_remark;
        }

        public String getSale_amount() {
            return sale_amount;
        }

        public void setSale_amount(String sale_amount) {
            this.sale_amount = sale_amount;
        }

        public String getReturn_amount() {
            return return_amount;
        }

        public void setReturn_amount(String return_amount) {
            this.return_amount = return_amount;
        }

        public int getThird_merge_order_id() {
            return third_merge_order_id;
        }

        public void setThird_merge_order_id(int third_merge_order_id) {
            this.third_merge_order_id = third_merge_order_id;
        }

        public String getThird_bind_user_phone() {
            return third_bind_user_phone;
        }

        public void setThird_bind_user_phone(String third_bind_user_phone) {
            this.third_bind_user_phone = third_bind_user_phone;
        }

        public int getOnline_pay_status() {
            return online_pay_status;
        }

        public void setOnline_pay_status(int online_pay_status) {
            this.online_pay_status = online_pay_status;
        }

        public int getOnline_pay_timeout() {
            return online_pay_timeout;
        }

        public void setOnline_pay_timeout(int online_pay_timeout) {
            this.online_pay_timeout = online_pay_timeout;
        }

        public int getOnline_pay_error() {
            return online_pay_error;
        }

        public void setOnline_pay_error(int online_pay_error) {
            this.online_pay_error = online_pay_error;
        }

        public double getSend_num() {
            return send_num;
        }

        public void setSend_num(double send_num) {
            this.send_num = send_num;
        }

        public double getUn_send_num() {
            return un_send_num;
        }

        public void setUn_send_num(double un_send_num) {
            this.un_send_num = un_send_num;
        }

        public int getIs_print() {
            return is_print;
        }

        public void setIs_print(int is_print) {
            this.is_print = is_print;
        }

        public int getSku_total() {
            return sku_total;
        }

        public void setSku_total(int sku_total) {
            this.sku_total = sku_total;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.order_type);
            dest.writeInt(this.is_merge);
            dest.writeString(this.order_sn);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.shop_id);
            dest.writeString(this.shop_name);
            // warehouse_id is written before order_mode, the reverse of their declaration order;
            // the constructor reads them in this written order.
            dest.writeInt(this.warehouse_id);
            dest.writeInt(this.order_mode);
            dest.writeInt(this.user_id);
            dest.writeString(this.user_name);
            dest.writeInt(this.cancel_id);
            dest.writeString(this.cancel_name);
            dest.writeInt(this.buyer_id);
            dest.writeString(this.buyer_user);
            dest.writeString(this.phone);
            dest.writeInt(this.status);
            dest.writeInt(this.send_type);
            dest.writeInt(this.sale_status);
            dest.writeInt(this.return_status);
            dest.writeInt(this.is_read);
            dest.writeString(this.amount);
            dest.writeInt(this.order_from);
            dest.writeInt(this.third_source);
            dest.writeInt(this.is_pay);
            dest.writeInt(this.sale_payment_type);
            dest.writeInt(this.return_payment_type);
            // sale_amount and return_amount are written right after the payment types, not at
            // their declared position near the end; the constructor reads them at this same spot.
            dest.writeString(this.sale_amount);
            dest.writeString(this.return_amount);
            dest.writeString(this.machine_order_sn);
            dest.writeString(this.draft_order_sn);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.update_date);
            dest.writeString(this.created_time);
            dest.writeString(this.order_time);
            dest.writeString(this.pay_time);
            dest.writeString(this.finished_time);
            dest.writeString(this.last_time_to_share);
            dest.writeString(this.item_no);
            dest.writeString(this.oc_id);
            dest.writeInt(this.sale_order_id);
            dest.writeInt(this.return_order_id);
            dest.writeInt(this.day_first_order);
            // Doubles take their own slots in the stream. Using writeInt on one side and
            // readDouble on the other would misalign every later field.
            dest.writeDouble(this.sell_num);
            dest.writeDouble(this.refund_num);
            dest.writeInt(this.vip_grade);
            dest.writeString(this.sell_order_sn);
            dest.writeString(this.return_order_sn);
            dest.writeString(this.sell_remark);
            dest.writeString(this.return_remark);
            dest.writeString(this.sale_cancel_remark);
            dest.writeString(this.return_cancel_remark);
            dest.writeString(this.cancel_remark);
            dest.writeInt(this.third_merge_order_id);
            dest.writeString(this.third_bind_user_phone);
            dest.writeInt(this.online_pay_status);
            dest.writeInt(this.online_pay_timeout);
            dest.writeInt(this.online_pay_error);
            dest.writeDouble(this.send_num);
            dest.writeDouble(this.un_send_num);
            dest.writeInt(this.is_print);
            dest.writeInt(this.sku_total);
            // The flag is written as a byte, 1 for true and 0 for false. The reader treats any
            // non-zero byte as true.
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        }


        /**
         * Factory that Android finds through the CREATOR field to rebuild rows. OrderListEntity
         * also passes it to createTypedArrayList to read each element of the row list.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates the array; every slot starts as null until the caller fills it.
                return new DataBean[size];
            }
        };

        /**
         * Reads the fields in the order writeToParcel wrote them. For example, after
         * return_payment_type the next two readString calls return sale_amount and return_amount,
         * not machine_order_sn. If the two methods drift apart by even one field, every later
         * value lands in the wrong field, and a mismatch between int and string reads can also
         * shift the position in the stream.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.order_type = in.readInt();
            this.is_merge = in.readInt();
            this.order_sn = in.readString();
            this.merchant_id = in.readInt();
            this.shop_id = in.readInt();
            this.shop_name = in.readString();
            this.warehouse_id = in.readInt();
            this.order_mode = in.readInt();
            this.user_id = in.readInt();
            this.user_name = in.readString();
            this.cancel_id = in.readInt();
            this.cancel_name = in.readString();
            this.buyer_id = in.readInt();
            this.buyer_user = in.readString();
            this.phone = in.readString();
            this.status = in.readInt();
            this.send_type = in.readInt();
            this.sale_status = in.readInt();
            this.return_status = in.readInt();
            this.is_read = in.readInt();
            this.amount = in.readString();
            this.order_from = in.readInt();
            this.third_source = in.readInt();
            this.is_pay = in.readInt();
            this.sale_payment_type = in.readInt();
            this.return_payment_type = in.readInt();
            this.sale_amount = in.readString();
            this.return_amount = in.readString();
            this.machine_order_sn = in.readString();
            this.draft_order_sn = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.update_date = in.readString();
            this.created_time = in.readString();
            this.order_time = in.readString();
            this.pay_time = in.readString();
            this.finished_time = in.readString();
            this.last_time_to_share = in.readString();
            this.item_no = in.readString();
            this.oc_id = in.readString();
            this.sale_order_id = in.readInt();
            this.return_order_id = in.readInt();
            this.day_first_order = in.readInt();
            this.sell_num = in.readDouble();
            this.refund_num = in.readDouble();
            this.vip_grade = in.readInt();
            this.sell_order_sn = in.readString();
            this.return_order_sn = in.readString();
            this.sell_remark = in.readString();
            this.return_remark = in.readString();
            this.sale_cancel_remark = in.readString();
            this.return_cancel_remark = in.readString();
            this.cancel_remark = in.readString();
            this.third_merge_order_id = in.readInt();
            this.third_bind_user_phone = in.readString();
            this.online_pay_status = in.readInt();
            this.online_pay_timeout = in.readInt();
            this.online_pay_error = in.readInt();
            this.send_num = in.readDouble();
            this.un_send_num = in.readDouble();
            this.is_print = in.readInt();
            this.sku_total = in.readInt();
            // Any non-zero byte gives true, matching the 1 or 0 written by writeToParcel.
            this.isChecked = in.readByte() != 0;
        }
    }



    /**
     * The superclass constructor has to run first so that PageBean consumes exactly the bytes its
     * own writeToParcel produced. Only then is the stream positioned at the row list.
     */
    protected OrderListEntity(Parcel in) {
        super(in);
        // Reads the element count and then builds each row through DataBean.CREATOR. A null marker
        // gives back a null list, and a count of 0 gives an empty list.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the paging part before the rows, matching the read order in the Parcel
        // constructor above. The two must be changed together.
        super.writeToParcel(dest, flags);
        // Writes the list length and then each row through DataBean.writeToParcel. A null list is
        // written as a null marker so the reader can restore null.
        dest.writeTypedList(this.data);
    }



    /**
     * Rebuilds a whole page, with both its paging fields and its rows, from a parcel by calling
     * the protected Parcel constructor.
     */
    public static final Creator<OrderListEntity> CREATOR = new Creator<OrderListEntity>() {
        @Override
        public OrderListEntity createFromParcel(Parcel source) {
            return new OrderListEntity(source);
        }

        @Override
        public OrderListEntity[] newArray(int size) {
            return new OrderListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * 订单列表
     *
     * @param params   搜索参数
     * @param observer 被订阅者
     */
    public static void getOrderList(OrderParams.Search params, ResponseFlowable<OrderListEntity> observer) {
        // Sends the current shop id from AppHelper, read at call time, together with the parameter
        // map from the search object. The observer is what RxHelper.subscribe attaches to the
        // request, so it receives an OrderListEntity page.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).getOrderList(AppHelper.getShopId(), params.getParams()), observer);
    }

    /**
     * 搁置单列表
     *
     * @param params   搜索参数
     * @param observer 被订阅者
     */
    public static void getStayOrderList(OrderParams.Search params, ResponseFlowable<OrderListEntity> observer) {
        // Unlike the other two list calls, this one sends only the search parameter map; no shop
        // id is added here.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).getStayOrderList(params.getParams()), observer);
    }

    /**
     * 获取订单序列号列表
     *
     * @param params   搜索参数
     * @param observer 被订阅者
     */
    public static void getOrderSnList(OrderParams.Search params, ResponseFlowable<PageEntity<List<String>>> observer) {
        // Same request shape as getOrderList, with shop id and search parameters. The page it
        // returns holds plain order serial-number strings instead of DataBean rows, so the
        // observer is typed as a PageEntity of a string list.
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).getOrderSnList(AppHelper.getShopId(), params.getParams()), observer);
    }
}
