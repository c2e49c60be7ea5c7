/*
 * Holds one record with an id, category id, title, sort value, two flags, click counters, a detail
 * text and three timestamps. It carries this record between Android components as a Parcel.
 * writeToParcel and the Parcel constructor form a matched pair driven by CREATOR, and the class
 * has no other logic.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field except the two ids is kept as a String, including those that look numeric or
 * boolean. Callers must parse them themselves, because this class does no conversion.
 */
public class ErrorBean implements Parcelable {

    /**
     * Both int ids stay 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int id;
    private int category_id;
    private String title;
    private String sort;
    private String is_common;
    private String is_hot;
    private String clicks;
    private String clicks_up;
    private String clicks_down;
    private String detail;
    private String created_at;
    private String updated_at;
    private String deleted_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIs_common() {
        return is_common;
    }

    public void setIs_common(String is_common) {
        this.is_common = is_common;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getClicks_up() {
        return clicks_up;
    }

    public void setClicks_up(String clicks_up) {
        this.clicks_up = clicks_up;
    }

    public String getClicks_down() {
        return clicks_down;
    }

    public void setClicks_down(String clicks_down) {
        this.clicks_down = clicks_down;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel layout is two ints, then eleven strings, in declaration order. The Parcel
        // constructor reads exactly this sequence, so any field added, removed or moved must
        // change in both places, or every later value is read into the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.category_id);
        // writeString accepts null and readString returns it as null, so unset strings survive the
        // round trip.
        dest.writeString(this.title);
        dest.writeString(this.sort);
        dest.writeString(this.is_common);
        dest.writeString(this.is_hot);
        dest.writeString(this.clicks);
        dest.writeString(this.clicks_up);
        dest.writeString(this.clicks_down);
        dest.writeString(this.detail);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
    }

    public ErrorBean() {
    }

    /**
     * Reached only through CREATOR. It mirrors writeToParcel line for line.
     */
    protected ErrorBean(Parcel in) {
        this.id = in.readInt();
        this.category_id = in.readInt();
        this.title = in.readString();
        this.sort = in.readString();
        this.is_common = in.readString();
        this.is_hot = in.readString();
        this.clicks = in.readString();
        this.clicks_up = in.readString();
        this.clicks_down = in.readString();
        this.detail = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
    }

    /**
     * Parcel reconstruction enters through this creator. newArray only allocates an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<ErrorBean> CREATOR = new Parcelable.Creator<ErrorBean>() {
        @Override
        public ErrorBean createFromParcel(Parcel source) {
            return new ErrorBean(source);
        }

        @Override
        public ErrorBean[] newArray(int size) {
            return new ErrorBean[size];
        }
    };
}
