/*
 * Carries the result of creating a distribution order, so it can be shown in a list, ticked, and
 * passed between Android components as a Parcel. The outer bean holds the buyer, the amounts and
 * the merge serial as strings, plus a nested OrderBean with the stock document fields. Each bean
 * writes itself field by field and is rebuilt through its CREATOR, reading in the same order. The
 * two static methods send a create request and deliver the parsed reply to an observer: a single
 * result for a purchase send, and a list for an ordinary send.
 */
package com.frame.core.model.outin;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.params.SendParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.ArrayList;

public class SendResultBean implements Parcelable {

    public String buyer_user;
    public String finished_time;
    public String total_num;
    public String order_merge_sn;
    public String amount;
    public String amount_total;
    public OrderBean order;
    /**
     * Selection state for the screen. It travels as the last byte of the Parcel, 1 for true and 0
     * for false.
     */
    private boolean checked;

    protected SendResultBean(Parcel in) {
        buyer_user = in.readString();
        finished_time = in.readString();
        total_num = in.readString();
        order_merge_sn = in.readString();
        amount = in.readString();
        amount_total = in.readString();
        // Reads the nested order with OrderBean's class loader. writeParcelable stores the class
        // name first, so an order that was null when written comes back as null.
        order = in.readParcelable(OrderBean.class.getClassLoader());
        // Any nonzero byte counts as checked, which matches the 1 or 0 written in writeToParcel.
        checked = in.readByte() != 0;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor above exactly. Adding or moving a
     * field on one side only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(buyer_user);
        parcel.writeString(finished_time);
        parcel.writeString(total_num);
        parcel.writeString(order_merge_sn);
        parcel.writeString(amount);
        parcel.writeString(amount_total);
        parcel.writeParcelable(order, i);
        parcel.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Nested stock document. Its writeToParcel and its Parcel constructor use the same sequence,
     * which differs from the declaration order at the end.
     */
    public static class OrderBean implements Parcelable {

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
        public String finished_at;
        public String finish_month;
        public int pre_num;
        public String after_num;
        public int cancel_id;
        public String cancel_name;
        public double num;
        public String buyer_user;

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
            // buyer_user is read before num because writeToParcel writes them in that order, not
            // the order in which they are declared.
            buyer_user = in.readString();
            num = in.readDouble();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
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
            parcel.writeInt(pre_num);
            parcel.writeString(after_num);
            parcel.writeInt(cancel_id);
            parcel.writeString(cancel_name);
            parcel.writeString(buyer_user);
            parcel.writeDouble(num);
        }

        public Object cancel_remark;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Sends the purchase send form itself as the request through ShopApi and delivers a single
     * SendResultBean to the observer.
     */
    public static void createSendPurchaseOrder(SendParams.Create.OrderBean param, ResponseFlowable<SendResultBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).createSendPurchaseOrder(param), observer);
    }

    /**
     * Sends the whole SendParams.Create through OrderApi. The reply is parsed as an ArrayList of
     * results, not as one bean.
     */
    public static void createSendOrder(SendParams.Create param, ResponseFlowable<ArrayList<SendResultBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).createSendOrder(param), observer);
    }
}
