/*
 * Bundles the fields of an earlier order, two int ids and several text values, so it can pass
 * between Android components as a Parcelable and also go through Java serialization. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order and with the same
 * types: ints for oldOrderId and oldOcId, strings for the rest. A parcel stores no field names, so
 * reordering one side alone shifts every later value.
 */
package com.zalbenor.business.basic.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @ Package: com.zalbenor.business.basic.params
 */
public class OldOrderParam implements Parcelable, Serializable {

    private int    oldOrderId;
    private String oldOrderArrears;
    private int    oldOcId;
    private String oldOrderTime;
    private String oldCreatedTime;
    private String oldSalePayImg;
    private String oldReturnPayImg;
    private String oldExtmPhone;
    private String oldExtmAddress;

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

    /**
     * The no-argument constructor for normal creation; the Parcel constructor below is the one
     * CREATOR calls.
     */
    public OldOrderParam() {
    }

    @Override
    public int describeContents() {
        // Returning 0 reports no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object,
     * so its name and modifiers must stay as they are.
     */
    public static final Creator<OldOrderParam> CREATOR = new Creator<OldOrderParam>() {

        @Override
        public OldOrderParam createFromParcel(Parcel parcel) {
            return new OldOrderParam(parcel);
        }

        @Override
        public OldOrderParam[] newArray(int i) {
            // Returns an array of i null slots for the platform to fill.
            return new OldOrderParam[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.oldOrderId);
        parcel.writeString(this.oldOrderArrears);
        parcel.writeInt(this.oldOcId);
        parcel.writeString(this.oldOrderTime);
        parcel.writeString(this.oldCreatedTime);
        parcel.writeString(this.oldSalePayImg);
        parcel.writeString(this.oldReturnPayImg);
        parcel.writeString(this.oldExtmPhone);
        parcel.writeString(this.oldExtmAddress);
    }

    /**
     * Reads in exactly the order of the writes above; writeString and readString carry null
     * through, so a null text field comes back as null.
     */
    protected OldOrderParam(Parcel in) {
        this.oldOrderId = in.readInt();
        this.oldOrderArrears = in.readString();
        this.oldOcId = in.readInt();
        this.oldOrderTime = in.readString();
        this.oldCreatedTime = in.readString();
        this.oldSalePayImg = in.readString();
        this.oldReturnPayImg = in.readString();
        this.oldExtmPhone = in.readString();
        this.oldExtmAddress = in.readString();
    }
}
