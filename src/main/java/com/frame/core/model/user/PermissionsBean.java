/*
 * Holds one permission record, a numeric id plus eight text fields, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens the fields, and CREATOR rebuilds an
 * instance through the Parcel constructor, so these two must agree on the field sequence.
 */
package com.frame.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 权限分组
 */
public class PermissionsBean implements Parcelable {

    /**
     * All fields pass through the Parcel. The write and read order must stay the same.
     */
    private int id;
    private String type;
    private String name;
    private String alias;
    private String remark;
    private String group;
    /**
     * Kept as one raw string; nothing in this class splits or parses it.
     */
    private String apis;
    /**
     * Timestamps stay as plain strings here, with no date parsing or validation.
     */
    private String created_at;
    private String updated_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getApis() {
        return apis;
    }

    public void setApis(String apis) {
        this.apis = apis;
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

    @Override
    public int describeContents() {
        // Returns 0 because only an int and strings are written, so no file descriptors travel in
        // the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them. An int id comes first, then
        // eight strings.
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.remark);
        dest.writeString(this.group);
        dest.writeString(this.apis);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
    }

    /**
     * A fresh instance has id 0 and every string null; null strings survive a round trip, since
     * writeString and readString carry null.
     */
    public PermissionsBean() {

    }

    /**
     * Reads are purely positional; adding a field to only one side shifts every later value, for
     * example remark would receive group's text.
     */
    protected PermissionsBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.remark = in.readString();
        this.group = in.readString();
        this.apis = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
    }

    /**
     * Android finds this public static field by name to recreate instances when unparcelling.
     */
    public static final Parcelable.Creator<PermissionsBean> CREATOR = new Parcelable.Creator<PermissionsBean>() {
        @Override
        public PermissionsBean createFromParcel(Parcel source) {
            return new PermissionsBean(source);
        }

        @Override
        public PermissionsBean[] newArray(int size) {
            // The returned array has the requested length and contains only null slots.
            return new PermissionsBean[size];
        }
    };
}
