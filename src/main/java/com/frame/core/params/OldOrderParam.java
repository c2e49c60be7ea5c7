/*
 * Carries details of an earlier order for creating a new one: ids, arrears, times, VIP grade,
 * payment images, contact data, a list of additional items and remarks. The class implements both
 * Parcelable, for passing between Android components, and Serializable. writeToParcel and the
 * Parcel constructor must handle the fields in identical order. CREATOR is what the platform calls
 * to rebuild instances from a Parcel.
 */
package com.frame.core.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.model.order.AdditionalBean;

import java.io.Serializable;
import java.util.List;

/**
 * description : 创建订单参数对象
 */

public class OldOrderParam implements Parcelable,Serializable {

    /**
     * Primitive int fields read 0 when unset and are always written to the parcel; the Strings and
     * the list may be null.
     */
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
    private List<AdditionalBean> oldAdditionalFreeList;
    private String saleRemark;
    private String returnRemark;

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

    public List<AdditionalBean> getOldAdditionalFreeList() {
        return oldAdditionalFreeList;
    }

    public void setOldAdditionalFreeList(List<AdditionalBean> oldAdditionalFreeList) {
        this.oldAdditionalFreeList = oldAdditionalFreeList;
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

    /**
     * Returns 0 because no field is a file descriptor, which is the case that needs a flag here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order, and the int flags parameter is not used. Any field added
     * here must be added at the same position in the Parcel constructor, or every later read would
     * pick up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.oldOrderId);
        parcel.writeString(this.oldOrderArrears);
        parcel.writeInt(this.oldOcId);
        parcel.writeString(this.oldOrderTime);
        parcel.writeString(this.oldCreatedTime);
        parcel.writeInt(this.oldVipGrade);
        parcel.writeString(this.oldSalePayImg);
        parcel.writeString(this.oldReturnPayImg);
        parcel.writeString(this.oldExtmPhone);
        parcel.writeString(this.oldExtmAddress);
        // writeTypedList also handles a null list, which createTypedArrayList reads back as null.
        parcel.writeTypedList(this.oldAdditionalFreeList);
        parcel.writeString(this.saleRemark);
        parcel.writeString(this.returnRemark);
    }
    /**
     * No-arg constructor for building an instance and filling it through the setters.
     */
    public OldOrderParam() {
    }
    /**
     * Called by CREATOR; reads values back in the order writeToParcel wrote them.
     */
    protected OldOrderParam(Parcel in) {
        this.oldOrderId = in.readInt();
        this.oldOrderArrears = in.readString();
        this.oldOcId = in.readInt();
        this.oldOrderTime = in.readString();
        this.oldCreatedTime = in.readString();
        this.oldVipGrade = in.readInt();
        this.oldSalePayImg = in.readString();
        this.oldReturnPayImg = in.readString();
        this.oldExtmPhone = in.readString();
        this.oldExtmAddress = in.readString();
        // Rebuilds each list element through AdditionalBean.CREATOR into a new ArrayList.
        this.oldAdditionalFreeList = in.createTypedArrayList(AdditionalBean.CREATOR);
        this.saleRemark = in.readString();
        this.returnRemark = in.readString();
    }
    /**
     * Parcelable requires this public static CREATOR field; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<OldOrderParam> CREATOR = new Creator<OldOrderParam>() {
        @Override
        public OldOrderParam createFromParcel(Parcel source) {
            return new OldOrderParam(source);
        }

        // Gives an array of the requested size with every slot null, as Parcel expects when
        // reading typed arrays.
        @Override
        public OldOrderParam[] newArray(int size) {
            return new OldOrderParam[size];
        }
    };
 }
