package com.frame.core.request.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging fields of a list response, as the server writes them next to the rows. Subclasses
 * parcel these first: writeToParcel and the Parcel constructor go through super before the rows.
 */
public class PageBean implements Parcelable {
    private int current_page;
    private int last_page;
    private int per_page;
    private int total;

    public PageBean() {
    }

    protected PageBean(Parcel in) {
        current_page = in.readInt();
        last_page = in.readInt();
        per_page = in.readInt();
        total = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(current_page);
        dest.writeInt(last_page);
        dest.writeInt(per_page);
        dest.writeInt(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
