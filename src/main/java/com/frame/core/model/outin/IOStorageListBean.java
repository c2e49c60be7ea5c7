/*
 * Represents one page of stock-in or stock-out records: PageBean supplies the paging part, and
 * data holds the rows, each an IOStorageBean. The list is Parcelable, so writeToParcel and the
 * Parcel constructor let the superclass handle its own fields first and then the typed row list,
 * in matching order. Static helpers query the rows and the counts for a shop id and filter map
 * taken from a SeniorParam, and stockin sends a single stock-in request for the current shop.
 */
package com.frame.core.model.outin;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.SeniorParam;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IOStorageListBean extends PageBean {


    /**
     * Rows of the current page. It is null when it was never set or when a null list was
     * parcelled.
     */
    private List<IOStorageBean> data;

    public List<IOStorageBean> getData() {
        return data;
    }

    public void setData(List<IOStorageBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, and the Parcel constructor also calls super(in) first;
        // swapping either order would misread every field.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public IOStorageListBean() {
    }

    protected IOStorageListBean(Parcel in) {
        super(in);
        // Read after super(in) has consumed the PageBean fields, so the next value in the Parcel
        // is this list.
        this.data = in.createTypedArrayList(IOStorageBean.CREATOR);
    }

    /**
     * Rebuilds the page through the protected constructor. Android needs it before it can read an
     * IOStorageListBean from a Parcel.
     */
    public static final Parcelable.Creator<IOStorageListBean> CREATOR = new Parcelable.Creator<IOStorageListBean>() {
        @Override
        public IOStorageListBean createFromParcel(Parcel source) {
            return new IOStorageListBean(source);
        }

        @Override
        public IOStorageListBean[] newArray(int size) {
            return new IOStorageListBean[size];
        }
    };

    /**
     * One row in the list: twelve header fields with no nested goods. It is both Parcelable and
     * Serializable.
     */
    public static class IOStorageBean implements Parcelable ,Serializable{

        private int id;
        private int merchant_id;
        private int shop_id;
        private int vouchertype;
        private String voucherid;
        private int status;
        private String remark;
        /**
         * Held as an int here; the code does not say what its values mean.
         */
        private int operator;
        private String created_at;
        private String updated_at;
        private String finished_at;
        /**
         * Held as a double, whereas the detail bean keeps quantity as a String.
         */
        private double quantity;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getVouchertype() {
            return vouchertype;
        }

        public void setVouchertype(int vouchertype) {
            this.vouchertype = vouchertype;
        }

        public String getVoucherid() {
            return voucherid;
        }

        public void setVoucherid(String voucherid) {
            this.voucherid = voucherid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getOperator() {
            return operator;
        }

        public void setOperator(int operator) {
            this.operator = operator;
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

        public String getFinished_at() {
            return finished_at;
        }

        public void setFinished_at(String finished_at) {
            this.finished_at = finished_at;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public IOStorageBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is id, merchant_id, shop_id, vouchertype, voucherid, status, remark,
            // operator, the three time strings, then quantity; the constructor below reads back in
            // exactly this order.
            dest.writeInt(this.id);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.vouchertype);
            dest.writeString(this.voucherid);
            dest.writeInt(this.status);
            dest.writeString(this.remark);
            dest.writeInt(this.operator);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.finished_at);
            dest.writeDouble(this.quantity);
        }

        protected IOStorageBean(Parcel in) {
            this.id = in.readInt();
            this.merchant_id = in.readInt();
            this.shop_id = in.readInt();
            this.vouchertype = in.readInt();
            this.voucherid = in.readString();
            this.status = in.readInt();
            this.remark = in.readString();
            this.operator = in.readInt();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.finished_at = in.readString();
            // quantity is the last value read, matching its position as the last value written.
            this.quantity = in.readDouble();
        }

        public static final Creator<IOStorageBean> CREATOR = new Creator<IOStorageBean>() {
            @Override
            public IOStorageBean createFromParcel(Parcel source) {
                return new IOStorageBean(source);
            }

            @Override
            public IOStorageBean[] newArray(int size) {
                return new IOStorageBean[size];
            }
        };
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Passes the shop id and the filter map from SeniorParam, so the shop used comes from the
     * param and not from AppHelper.getShopId().
     */
    public static void getInStorages(SeniorParam params, ResponseFlowable<IOStorageListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getInStorages(params.getShop_id(), params.getParams()), observer);
    }

    public static void getOutStorages(SeniorParam params, ResponseFlowable<IOStorageListBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getOutStorages(params.getShop_id(), params.getParams()), observer);
    }

    /**
     * Uses the same shop id and filter map as getInStorages, but the reply is a Map of String keys
     * to String values rather than a page of rows.
     */
    public static void getInStorageCount(SeniorParam params, ResponseFlowable<Map<String, String>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .countInStorages(params.getShop_id(), params.getParams()), observer);
    }

    public static void getOutStorageCount(SeniorParam params, ResponseFlowable<Map<String, String>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .countOutStorages(params.getShop_id(), params.getParams()), observer);
    }


    /**
     * Takes only the purchase id; the shop id comes from AppHelper.getShopId(), and success is
     * reported as an EmptyEntity to the observer.
     */
    public static void stockin(int purchaseId, ResponseFlowable<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .stockin(AppHelper.getShopId(), purchaseId), observer);
    }
}
