/*
 * Wraps one order (OrderBean) and a checked flag so results can pass between Android components as
 * Parcelables. SendResultBean writes the nested order first and the flag second. OrderBean writes
 * its fields in a fixed order that its Parcel constructor repeats. The two static calls submit
 * send-order parameters to OrderService or ShopService through RxHelper.subscribe and deliver the
 * results to the caller's observer.
 */
package com.zalbenor.business.basic.model.outin;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.OrderService;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SendParams;

import java.util.ArrayList;

/**
 * @describe 订单实体
 */

public class SendResultBean implements Parcelable {

    /**
     * Travels in the parcel as one byte, 1 for true and 0 for false; on reading, any nonzero byte
     * gives true.
     */
    private boolean checked;
    public static final Creator<SendResultBean> CREATOR = new Creator<SendResultBean>() {
        @Override
        public SendResultBean createFromParcel(Parcel in) {
            return new SendResultBean(in);
        }

        @Override
        public SendResultBean[] newArray(int size) {
            return new SendResultBean[size];
        }
    };

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Public and mutable; it is parcelled with writeParcelable, so a null order comes back as
     * null.
     */
    public OrderBean order;


    /**
     * All fields are public and are filled by the Parcel constructor, which is the only
     * constructor shown.
     */
    public static class OrderBean implements Parcelable {
        public int cancel_id;
        public String cancel_name;
        public Object cancel_remark;
        public String buyer_user;
        public int id;
        public int merchant_id;
        public int shop_id;
        public int warehouse_id;
        public int vouchertype;
        public String voucherid;
        public int status;
        public String remark;
        public int operator;
        public String created_at;
        public String updated_at;
        public int num;
        public String finished_at;
        public String finish_month;
        public int pre_num;
        public String after_num;


        /**
         * Reading starts with id, not with cancel_id as the fields are declared, and must match
         * writeToParcel exactly. cancel_remark is never read, so it is null after unparceling.
         */
        protected OrderBean(Parcel in) {
            id = in.readInt();
            merchant_id = in.readInt();
            shop_id = in.readInt();
            warehouse_id = in.readInt();
            vouchertype = in.readInt();
            voucherid = in.readString();
            status = in.readInt();
            remark = in.readString();
            operator = in.readInt();
            created_at = in.readString();
            updated_at = in.readString();
            finished_at = in.readString();
            finish_month = in.readString();
            pre_num = in.readInt();
            after_num = in.readString();
            cancel_id = in.readInt();
            cancel_name = in.readString();
            buyer_user = in.readString();
            num = in.readInt();
        }


        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes nineteen values; cancel_remark, typed Object, is not among them.
            parcel.writeInt(id);
            parcel.writeInt(merchant_id);
            parcel.writeInt(shop_id);
            parcel.writeInt(warehouse_id);
            parcel.writeInt(vouchertype);
            parcel.writeString(voucherid);
            parcel.writeInt(status);
            parcel.writeString(remark);
            parcel.writeInt(operator);
            parcel.writeString(created_at);
            parcel.writeString(updated_at);
            parcel.writeString(finished_at);
            parcel.writeString(finish_month);
            // pre_num is an int but after_num is a String, so the two go through different Parcel
            // calls and must be read back the same way.
            parcel.writeInt(pre_num);
            parcel.writeString(after_num);
            parcel.writeInt(cancel_id);
            parcel.writeString(cancel_name);
            parcel.writeString(buyer_user);
            parcel.writeInt(num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel in) {
                return new OrderBean(in);
            }

            @Override
            public OrderBean[] newArray(int size) {
                return new OrderBean[size];
            }
        };
    }


    protected SendResultBean(Parcel in) {
        // Passes OrderBean's class loader so the nested class can be resolved when another
        // component reads the parcel.
        order = in.readParcelable(OrderBean.class.getClassLoader());
        checked = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(order, i);
        parcel.writeByte((byte) (checked ? 1 : 0));
    }


    /**
     * 提交订单
     *
     * @param observer
     */
    public static void createSendOrder(SendParams.Create create, ResponseObserver<ArrayList<SendResultBean>> observer) {
        // Sends the whole SendParams.Create to OrderService and expects an ArrayList of
        // SendResultBean.
        RxHelper.subscribe(RetroFactory.custom(OrderService.class).createSendOrder(create), observer);
    }

    /**
     * 发货订单
     *
     * @param orderList
     * @param observer
     */
    public static void createSendPurchaseOrder(SendParams.Create.OrderBean orderList, ResponseObserver<SendResultBean> observer) {
        // Sends a single SendParams.Create.OrderBean to ShopService and expects one SendResultBean
        // instead of a list.
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).createSendPurchaseOrder(orderList), observer);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
