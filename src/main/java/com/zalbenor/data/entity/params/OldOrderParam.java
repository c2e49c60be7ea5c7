/*
 * Carries fields describing an earlier order so it can be passed both through Java serialization
 * and as an Android Parcelable. These are ids, an arrears string, two time strings, a grade, two
 * image strings, a phone, an address, two remarks and a CustomerBean. The Parcelable path has two
 * halves that must match: writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Adding, removing or
 * reordering a field means changing both methods together; otherwise later reads pick up the wrong
 * values.
 */
package com.zalbenor.data.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.data.model.CustomerBean;

import java.io.Serializable;

public class OldOrderParam implements Serializable, Parcelable {
    private int oldOrderId;
    private String oldOrderArrears;
    private int oldOcId;
    private String oldOrderTime;
    private String oldCreatedTime;
    private int oldVipGrade;
    private String oldSalePayImg;
    private String oldReturnPayImg;
    private String oldExtmPhone;
    private String oldExtmAddress;
    private String saleRemark;
    private String returnRemark;
    private CustomerBean customerBean;

    public int getOldOrderId() {
        return oldOrderId;
    }

    public void setOldOrderId(int oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public String getOldOrderArrears() {
        return oldOrderArrears;
    }

    public void setOldOrderArrears(String oldOrderArrears) {
        this.oldOrderArrears = oldOrderArrears;
    }

    public int getOldOcId() {
        return oldOcId;
    }

    public void setOldOcId(int oldOcId) {
        this.oldOcId = oldOcId;
    }

    public String getOldOrderTime() {
        return oldOrderTime;
    }

    public void setOldOrderTime(String oldOrderTime) {
        this.oldOrderTime = oldOrderTime;
    }

    public String getOldCreatedTime() {
        return oldCreatedTime;
    }

    public void setOldCreatedTime(String oldCreatedTime) {
        this.oldCreatedTime = oldCreatedTime;
    }

    public int getOldVipGrade() {
        return oldVipGrade;
    }

    public void setOldVipGrade(int oldVipGrade) {
        this.oldVipGrade = oldVipGrade;
    }

    public String getOldSalePayImg() {
        return oldSalePayImg;
    }

    public void setOldSalePayImg(String oldSalePayImg) {
        this.oldSalePayImg = oldSalePayImg;
    }

    public String getOldReturnPayImg() {
        return oldReturnPayImg;
    }

    public void setOldReturnPayImg(String oldReturnPayImg) {
        this.oldReturnPayImg = oldReturnPayImg;
    }

    public String getOldExtmPhone() {
        return oldExtmPhone;
    }

    public void setOldExtmPhone(String oldExtmPhone) {
        this.oldExtmPhone = oldExtmPhone;
    }

    public String getOldExtmAddress() {
        return oldExtmAddress;
    }

    public void setOldExtmAddress(String oldExtmAddress) {
        this.oldExtmAddress = oldExtmAddress;
    }

    public String getSaleRemark() {
        return saleRemark;
    }

    public void setSaleRemark(String saleRemark) {
        this.saleRemark = saleRemark;
    }

    public String getReturnRemark() {
        return returnRemark;
    }

    public void setReturnRemark(String returnRemark) {
        this.returnRemark = returnRemark;
    }

    public CustomerBean getCustomerBean() {
        return customerBean;
    }

    public void setCustomerBean(CustomerBean customerBean) {
        this.customerBean = customerBean;
    }

    /**
     * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild
     * instances. newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<OldOrderParam> CREATOR = new Creator<OldOrderParam>() {
        @Override
        public OldOrderParam createFromParcel(Parcel parcel) {
            return new OldOrderParam(parcel);
        }

        @Override
        public OldOrderParam[] newArray(int i) {
            return new OldOrderParam[i];
        }
    };

    /**
     * The flags argument i is passed on to writeParcelable for the customer, so flags given here
     * reach its writer too.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(oldOrderId);
        parcel.writeString(oldOrderArrears);
        parcel.writeInt(oldOcId);
        parcel.writeString(oldOrderTime);
        parcel.writeString(oldCreatedTime);
        parcel.writeInt(oldVipGrade);
        parcel.writeString(oldSalePayImg);
        parcel.writeString(oldReturnPayImg);
        parcel.writeString(oldExtmPhone);
        parcel.writeString(oldExtmAddress);
        parcel.writeString(saleRemark);
        parcel.writeString(returnRemark);
        // customerBean may be null. writeParcelable records a null marker for it, and
        // readParcelable then returns null.
        parcel.writeParcelable(customerBean, i);
    }

    /**
     * 0 reports that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The no-argument constructor leaves every field at its default, for setters to fill in.
     */
    public OldOrderParam() {

    }

    /**
     * Each read must follow writeToParcel's order and types. For example, the third read is
     * oldOcId as an int only because oldOcId was the third value written, and it was written as an
     * int.
     */
    protected OldOrderParam(Parcel parcel) {
        oldOrderId = parcel.readInt();
        oldOrderArrears = parcel.readString();
        oldOcId = parcel.readInt();
        oldOrderTime = parcel.readString();
        oldCreatedTime = parcel.readString();
        oldVipGrade = parcel.readInt();
        oldSalePayImg = parcel.readString();
        oldReturnPayImg = parcel.readString();
        oldExtmPhone = parcel.readString();
        oldExtmAddress = parcel.readString();
        saleRemark = parcel.readString();
        returnRemark = parcel.readString();
        // CustomerBean's class loader is given so the parcel can find that class when it rebuilds
        // the nested object.
        customerBean = parcel.readParcelable(CustomerBean.class.getClassLoader());
    }
}
