/*
 * Models one page of order results. The PageBean base parcels its own part first, and data holds
 * the DataBean rows, so both levels can travel through a Parcel. Each DataBean carries one order's
 * ids, integer status codes, amount, time strings and remarks, plus an isChecked selection flag
 * that is parcelled with them. Two static helpers request a page from OrderService and hand the
 * call and a ResponseObserver to RxHelper.subscribe; only the first one also sends the current
 * shop id. At every level, Parcel reads and writes must stay in the same order.
 */
package com.zalbenor.business.basic.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.OrderService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.OrderParams;
import com.zalbenor.business.util.AppHelper;

import java.util.List;

/**
 * 订单列表实体类
 */
public class OrderListEntity extends PageBean implements Parcelable {
    /**
     * The Parcelable framework finds this static CREATOR by name to rebuild an OrderListEntity.
     * createFromParcel defers to the Parcel constructor, and newArray only allocates an array of
     * nulls.
     */
    public static final Creator<OrderListEntity> CREATOR = new Creator<OrderListEntity>() {
        @Override
        public OrderListEntity createFromParcel(Parcel in) {
            return new OrderListEntity(in);
        }

        @Override
        public OrderListEntity[] newArray(int size) {
            return new OrderListEntity[size];
        }
    };
    /**
     * Holds the rows of the current page as supplied by setData or the Parcel constructor. Nothing
     * in this class replaces a null with an empty list, so callers must check before iterating.
     */
    private List<DataBean> data;


    /**
     * Returns the stored list itself, not a copy. Adding, removing or checking rows through it
     * changes this entity and anything else that shares the list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * super(in) must come first because writeToParcel writes the PageBean part before the list.
     * Reading the list first would take the base fields' bytes as list data and corrupt both.
     */
    protected OrderListEntity(Parcel in) {
        super(in);
        // Rebuilds each row through DataBean.CREATOR. This must pair with writeTypedList in
        // writeToParcel.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base part first to mirror the constructor, then the rows. DataBean controls
        // the byte layout of each row.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors that need special handling.
        return 0;
    }

    /**
     * One order row of the page. Nearly every field is a raw integer code or an unparsed string,
     * and the getters and setters pass values through with no range or format check, so a code
     * outside the documented values is kept as is. isChecked is the only field that is not order
     * data: it marks selection, yet it is still written to the Parcel.
     */
    public static class DataBean implements Parcelable {
        /**
         * createTypedArrayList in the outer constructor uses this CREATOR to build each row.
         * newArray only sizes an array of nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * 商户自增ID
         */
        private int merchant_id;
        /**
         * 订单ID
         */
        private int id;

        /**
         * 通过uid获取的用户名称
         */
        private String user_name;

        /**
         * 是否有售后单  1: 有   0: 没有
         */
        private int sale_order_id;
        /**
         * 是否有退货单  1: 有   0: 没有
         */
        private int return_order_id;

        /**
         * 类型: 0: 普通订单   1: 草稿单订单
         */
        private int order_type;

        /**
         * 订单合并标识 1：已合并（历史或新发起） 0：未合并 -1：已发起拒绝合并
         */
        private int is_merge;

        /**
         * 订单编号
         */
        private String order_sn;

        /**
         * 商店 ID
         */
        private int shop_id;
        /**
         * 商店名称
         */
        private String shop_name;


        /**
         * 仓库ID
         */
        private int warehouse_id;
        private int order_mode;

        /**
         * 判别用户 -1 门店 负数表示游客
         */
        private int user_id;



        /**
         * 取消订单用户ID
         */
        private int cancel_id;
        /**
         * 取消订单用户名
         */
        private String cancel_name;
        /**
         * 购买用户ID
         */
        private int buyer_id;
        /**
         * 购买用户名称
         */
        private String buyer_user;
        /**
         * 手机号
         */
        private String phone;
        /**
         * 订单状态  0 未处理  1 已处理  5 已取消
         */
        private int status;
        /**
         * 配送方式:0:未发货 1: 到店自提 2: 买家承担运费 3: 平台代收运费
         */
        private int send_type;

        /**
         * 售后单状态 0：未申请 1：买家已申请售后 2：卖家已同意 3：卖家已拒绝 4：问题都已解决 5：取消售后
         */
        private int sale_status;
        /**
         * 退货单状态 0：未申请 1：卖家发起退货申请 2：买家同意退货 3：买家拒绝退货 4：退货成功
         */
        private int return_status;

        /**
         * 已读标记
         */
        private int is_read;
        /**
         * 实付款：单位(分)
         */
        private int amount;
        /**
         * 订单来源:0 未知   1 商城下单  2 微信小程序   3 pc 4 微店系统   5 微信公众号商城 6 feieryun小票机打印
         */
        private int order_from;
        /**
         * 支付状态 1: 已付款  0:未付款
         */
        private int is_pay;

        /**
         * mall销售支付方式，1：现金 2：刷卡 3：欠单 4：支付宝 5：微信6：转账 9：在线支付
         */
        private int sale_payment_type;
        /**
         * mall售后支付方式 1：退现金 2：退刷卡 3：退欠单 4：退给支付宝 5：退微信 6：退账户
         */
        private int return_payment_type;
        /**
         * 微信小票机订单流水编号
         */
        private String machine_order_sn;
        /**
         * 草稿单订单流水编号
         */
        private String draft_order_sn;

        /**
         * 创建时间
         */
        private String created_at;
        /*
        更新时间
         */
        private String updated_at;
        /**
         * 更新日期
         */
        private String update_date;
        /**
         * 下单时间
         */
        private String created_time;
        /**
         * 订单生效时间
         */
        private String order_time;
        /**
         * 支付时间
         */
        private String pay_time;
        /**
         * 订单完成时间
         */
        private String finished_time;
        /**
         * 分享后赠送佣金到帐最后日期
         */
        private String last_time_to_share;
        private String item_no;
        private String oc_id;

        /**
         * mall 的总欠单额度
         */
        private String total_arrears;
        /**
         * 订单是否是当天首笔订单(即当天付款的第一笔正常订单，剔除退单以及0元单)，1 是 0否
         */
        private int day_first_order;

        private int sell_num;
        private int refund_num;
        /**
         * 买家备注
         */
        private String sell_remark;
        /**
         * 售后备注
         */
        private String return_remark;
        /**
         * 取消原因
         */
        private String cancel_remark;
        /**
         * 销售取消备注
         */
        private String sale_cancel_remark;
        /**
         * 供货取消备注
         */
        private String return_cancel_remark;

        private int third_merge_order_id;
        /**
         * 绑定的手机号
         */
        private String third_bind_user_phone;
        /**
         * 支付状态
         */
        private int online_pay_status;
        /**
         * 逾期时间
         */
        private int online_pay_timeout;
        private int online_pay_error;

        private int send_num;
        private int un_send_num;

        /**
         * 是否已经打印
         */
        private int is_print;

        private int sku_total;

        /**
         * Reads 58 order fields and then the isChecked byte, 59 values in all, in the sequence
         * writeToParcel uses. That sequence matters, not the declaration order above: merchant_id
         * is declared first but read fifth. A missing or swapped line shifts every later value
         * into the wrong field.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            order_type = in.readInt();
            is_merge = in.readInt();
            order_sn = in.readString();
            merchant_id = in.readInt();
            shop_id = in.readInt();
            shop_name = in.readString();
            warehouse_id = in.readInt();
            order_mode = in.readInt();
            user_id = in.readInt();
            user_name = in.readString();
            cancel_id = in.readInt();
            cancel_name = in.readString();
            buyer_id = in.readInt();
            buyer_user = in.readString();
            phone = in.readString();
            status = in.readInt();
            send_type = in.readInt();
            sale_status = in.readInt();
            return_status = in.readInt();
            is_read = in.readInt();
            // amount is in 分 according to its field comment, so 1999 here stands for 19.99 yuan.
            // It stays an int and is never converted in this class.
            amount = in.readInt();
            order_from = in.readInt();
            is_pay = in.readInt();
            sale_payment_type = in.readInt();
            return_payment_type = in.readInt();
            machine_order_sn = in.readString();
            draft_order_sn = in.readString();
            created_at = in.readString();
            updated_at = in.readString();
            update_date = in.readString();
            created_time = in.readString();
            order_time = in.readString();
            pay_time = in.readString();
            finished_time = in.readString();
            last_time_to_share = in.readString();
            item_no = in.readString();
            oc_id = in.readString();
            // sale_order_id and return_order_id are declared near the top but travel after oc_id.
            // This position must match the writes of the same two fields in writeToParcel.
            sale_order_id = in.readInt();
            return_order_id = in.readInt();
            // total_arrears is carried as text, unlike the integer amount, and no conversion
            // happens on either side of the Parcel.
            total_arrears = in.readString();
            day_first_order = in.readInt();
            sell_num = in.readInt();
            refund_num = in.readInt();
            sell_remark = in.readString();
            return_remark = in.readString();
            cancel_remark = in.readString();
            sale_cancel_remark = in.readString();
            return_cancel_remark = in.readString();
            third_merge_order_id = in.readInt();
            third_bind_user_phone = in.readString();
            online_pay_status = in.readInt();
            online_pay_timeout = in.readInt();
            online_pay_error = in.readInt();
            send_num = in.readInt();
            un_send_num = in.readInt();
            is_print = in.readInt();
            sku_total = in.readInt();
            // The flag is stored as a single byte. writeToParcel writes 1 or 0, and any non-zero
            // byte reads back as true.
            isChecked = in.readByte() != 0;
        }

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

        /**
         * Returns the raw merge code, which can be -1 as well as 0 or 1. A test such as != 0 would
         * treat a refused merge the same as a merged one.
         */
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

        /**
         * The sign matters here: according to the field comment, -1 and other negative ids are not
         * ordinary users. A test for -1 alone does not catch every non-user id.
         */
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

        /**
         * buyer_id and user_id are separate fields, and nothing in this class keeps them
         * consistent with each other.
         */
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

        /**
         * The documented codes jump from 1 to 5. A range test such as status > 1 would match
         * cancelled orders and any undocumented code alike.
         */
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

        /**
         * Returns the amount in 分 as stored. Display code that divides by 100 must use floating or
         * decimal arithmetic, since integer division turns 1999 into 19.
         */
        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getOrder_from() {
            return order_from;
        }

        public void setOrder_from(int order_from) {
            this.order_from = order_from;
        }

        /**
         * An int rather than a boolean: 1 is paid, 0 is unpaid, and any other value passes through
         * unchanged.
         */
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

        /**
         * The time getters return the raw strings as set, with no parsing or time zone handling.
         * They are null when a value was never set or parcelled.
         */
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

        /**
         * Returns the arrears total as text. Callers must parse it and handle a null or
         * non-numeric string before doing arithmetic.
         */
        public String getTotal_arrears() {
            return total_arrears;
        }

        public void setTotal_arrears(String total_arrears) {
            this.total_arrears = total_arrears;
        }

        /**
         * Uses 1 and 0 instead of a boolean, like the other flag fields here.
         */
        public int getDay_first_order() {
            return day_first_order;
        }

        public void setDay_first_order(int day_first_order) {
            this.day_first_order = day_first_order;
        }

        public int getSell_num() {
            return sell_num;
        }

        public void setSell_num(int sell_num) {
            this.sell_num = sell_num;
        }

        public int getRefund_num() {
            return refund_num;
        }

        public void setRefund_num(int refund_num) {
            this.refund_num = refund_num;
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

        public String getCancel_remark() {
            return cancel_remark;
        }

        public void setCancel_remark(String cancel_remark) {
            this.cancel_remark = cancel_remark;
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

        //是否是选中状态
        private boolean isChecked;

        /**
         * Selection state for this row, kept beside the order data. Because it is also parcelled,
         * a row keeps its checked mark after passing through a Parcel.
         */
        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Changes only this row and clears no other row in the page, so any single-choice
         * behaviour must be enforced by the caller.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        @Override
        public int describeContents() {
            // Zero means no file descriptors are contained in the row.
            return 0;
        }

        /**
         * Writes the same 59 values in the same order the Parcel constructor reads them. A field
         * added to the class must be written and read at the same position in both methods, or it
         * is not transferred.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(order_type);
            dest.writeInt(is_merge);
            dest.writeString(order_sn);
            dest.writeInt(merchant_id);
            dest.writeInt(shop_id);
            dest.writeString(shop_name);
            dest.writeInt(warehouse_id);
            dest.writeInt(order_mode);
            dest.writeInt(user_id);
            dest.writeString(user_name);
            dest.writeInt(cancel_id);
            dest.writeString(cancel_name);
            dest.writeInt(buyer_id);
            dest.writeString(buyer_user);
            dest.writeString(phone);
            dest.writeInt(status);
            dest.writeInt(send_type);
            dest.writeInt(sale_status);
            dest.writeInt(return_status);
            dest.writeInt(is_read);
            dest.writeInt(amount);
            dest.writeInt(order_from);
            dest.writeInt(is_pay);
            dest.writeInt(sale_payment_type);
            dest.writeInt(return_payment_type);
            dest.writeString(machine_order_sn);
            dest.writeString(draft_order_sn);
            dest.writeString(created_at);
            dest.writeString(updated_at);
            dest.writeString(update_date);
            dest.writeString(created_time);
            dest.writeString(order_time);
            dest.writeString(pay_time);
            dest.writeString(finished_time);
            dest.writeString(last_time_to_share);
            dest.writeString(item_no);
            dest.writeString(oc_id);
            dest.writeInt(sale_order_id);
            dest.writeInt(return_order_id);
            dest.writeString(total_arrears);
            dest.writeInt(day_first_order);
            dest.writeInt(sell_num);
            dest.writeInt(refund_num);
            dest.writeString(sell_remark);
            dest.writeString(return_remark);
            dest.writeString(cancel_remark);
            dest.writeString(sale_cancel_remark);
            dest.writeString(return_cancel_remark);
            dest.writeInt(third_merge_order_id);
            dest.writeString(third_bind_user_phone);
            dest.writeInt(online_pay_status);
            dest.writeInt(online_pay_timeout);
            dest.writeInt(online_pay_error);
            dest.writeInt(send_num);
            dest.writeInt(un_send_num);
            dest.writeInt(is_print);
            dest.writeInt(sku_total);
            // Writes 1 for checked and 0 otherwise, matching the non-zero test in the constructor.
            dest.writeByte((byte) (isChecked ? 1 : 0));
        }
    }


    /**
     * 获取已发货的订单列表
     */
    public static void getOrderList(OrderParams.Search searchParam, ResponseObserver<OrderListEntity> observer) {
        // Builds an OrderService through RetroFactory.custom and calls its getOrderList with the
        // shop id from AppHelper and the search parameters. It then hands that call and the
        // observer to RxHelper.subscribe. searchParam must not be null, because getParams is
        // invoked on it directly.
        RxHelper.subscribe(RetroFactory.custom(OrderService.class)
                .getOrderList(AppHelper.getShopId(), searchParam.getParams()), observer);
    }

    /**
     * 获取待发货的订单列表
     */
    public static void getStayOrderList(OrderParams.Search searchParam, ResponseObserver<OrderListEntity> observer) {
        // Differs from getOrderList only in the OrderService method used and in sending no shop
        // id; the search parameters are its only arguments. searchParam must be non-null for the
        // same reason.
        RxHelper.subscribe(RetroFactory.custom(OrderService.class)
                .getStayOrderList(searchParam.getParams()), observer);
    }
}
