/*
 * An empty Parcelable: it has no fields, writes nothing and reads nothing, so sending one through
 * a Parcel just yields a new blank instance.
 */
package com.frame.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 角色
 */
public class RolesBean implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field needs a matching write here and a read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public RolesBean() {
    }

    protected RolesBean(Parcel in) {
    }

    public static final Creator<RolesBean> CREATOR = new Creator<RolesBean>() {
        @Override
        public RolesBean createFromParcel(Parcel source) {
            return new RolesBean(source);
        }

        @Override
        public RolesBean[] newArray(int size) {
            return new RolesBean[size];
        }
    };
}
