/*
 * Carries one order for upload, with its line items in the nested OrderDetailBean list, and can
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * write and read the fields in the same order and with matching types, because a Parcel holds no
 * field names. Adding a field therefore means changing both. The list items are flattened through
 * OrderDetailBean.writeToParcel and rebuilt with its CREATOR.
 */
package com.zalbenor.data.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UploadMachineOrderParam implements Parcelable {

    private String machine_order_sn;
    private String buyer_user;
    private int order_type;
    private int status;
    private int amount;
    private int vip_grade;
    private String order_time;
    private int payment_type;
    /**
     * Line items. The whole list is written with writeTypedList, so a null list comes back as null
     * after a round trip.
     */
    private List<OrderDetailBean> detail;

    public String getBuyer_user() {
        return buyer_user;
    }

    public void setBuyer_user(String buyer_user) {
        this.buyer_user = buyer_user;
    }

    public List<OrderDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<OrderDetailBean> detail) {
        this.detail = detail;
    }

    public String getMachine_order_sn() {
        return machine_order_sn;
    }

    public void setMachine_order_sn(String machine_order_sn) {
        this.machine_order_sn = machine_order_sn;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getVip_grade() {
        return vip_grade;
    }

    public void setVip_grade(int vip_grade) {
        this.vip_grade = vip_grade;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    @Override
    public String toString() {
        // Prints detail through List.toString, which calls each OrderDetailBean.toString, so the
        // line items show their own fields.
        return "UploadMachineOrderParam{" +
                "machine_order_sn='" + machine_order_sn + '\'' +
                ", buyer_user='" + buyer_user + '\'' +
                ", order_type=" + order_type +
                ", status=" + status +
                ", amount=" + amount +
                ", vip_grade=" + vip_grade +
                ", order_time='" + order_time + '\'' +
                ", payment_type=" + payment_type +
                ", detail=" + detail +
                '}';
    }

    /**
     * One line item of the order. It is Parcelable on its own so that the parent can write the
     * list as a typed list.
     */
    public static class OrderDetailBean implements Parcelable {

        private String sku_id;
        private int price;
        private int vip_grade;
        private int num;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getVip_grade() {
            return vip_grade;
        }

        public void setVip_grade(int vip_grade) {
            this.vip_grade = vip_grade;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sku_id);
            dest.writeInt(this.price);
            dest.writeInt(this.vip_grade);
            dest.writeInt(this.num);
        }

        public OrderDetailBean() {
        }

        protected OrderDetailBean(Parcel in) {
            this.sku_id = in.readString();
            this.price = in.readInt();
            this.vip_grade = in.readInt();
            this.num = in.readInt();
        }

        @Override
        public String toString() {
            return "OrderDetailBean{" +
                    "sku_id='" + sku_id + '\'' +
                    ", price=" + price +
                    ", vip_grade=" + vip_grade +
                    ", num=" + num +
                    '}';
        }

        /**
         * The parent's createTypedArrayList uses this to rebuild each item; the Parcelable
         * contract needs it to stay a public static final field named CREATOR.
         */
        public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
            @Override
            public OrderDetailBean createFromParcel(Parcel source) {
                return new OrderDetailBean(source);
            }

            @Override
            public OrderDetailBean[] newArray(int size) {
                return new OrderDetailBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. Fields go out as machine_order_sn, buyer_user, order_type, status,
        // amount, vip_grade, order_time, payment_type, and then detail last.
        dest.writeString(this.machine_order_sn);
        dest.writeString(this.buyer_user);
        dest.writeInt(this.order_type);
        dest.writeInt(this.status);
        dest.writeInt(this.amount);
        dest.writeInt(this.vip_grade);
        dest.writeString(this.order_time);
        dest.writeInt(this.payment_type);
        dest.writeTypedList(this.detail);
    }

    public UploadMachineOrderParam() {
    }

    /**
     * Reads in the same order as writeToParcel. Swapping two int reads here would quietly exchange
     * their values rather than fail.
     */
    protected UploadMachineOrderParam(Parcel in) {
        this.machine_order_sn = in.readString();
        this.buyer_user = in.readString();
        this.order_type = in.readInt();
        this.status = in.readInt();
        this.amount = in.readInt();
        this.vip_grade = in.readInt();
        this.order_time = in.readString();
        this.payment_type = in.readInt();
        // Rebuilds the list with OrderDetailBean.CREATOR, giving a new ArrayList, or null when a
        // null list was written.
        this.detail = in.createTypedArrayList(OrderDetailBean.CREATOR);
    }

    /**
     * Lets Android create this class from a Parcel, for example when it is read back from an
     * Intent extra or a Bundle.
     */
    public static final Creator<UploadMachineOrderParam> CREATOR = new Creator<UploadMachineOrderParam>() {
        @Override
        public UploadMachineOrderParam createFromParcel(Parcel source) {
            return new UploadMachineOrderParam(source);
        }

        @Override
        public UploadMachineOrderParam[] newArray(int size) {
            return new UploadMachineOrderParam[size];
        }
    };
}
