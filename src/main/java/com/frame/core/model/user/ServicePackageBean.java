/*
 * A Parcelable with no state: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so an unparcelled copy is simply a new empty object.
 */
package com.frame.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务套餐
 */
public class ServicePackageBean implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added later must be written here and read in the same order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ServicePackageBean() {
    }

    protected ServicePackageBean(Parcel in) {
    }

    public static final Creator<ServicePackageBean> CREATOR = new Creator<ServicePackageBean>() {
        @Override
        public ServicePackageBean createFromParcel(Parcel source) {
            return new ServicePackageBean(source);
        }

        @Override
        public ServicePackageBean[] newArray(int size) {
            return new ServicePackageBean[size];
        }
    };
}
