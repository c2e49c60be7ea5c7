/*
 * Models a goods category with its child categories and a selection flag, and fetches the category
 * list from the shop service. The fields are public and are written to and read from a Parcel in
 * matching order. The only constructor of GoodsTypeBean takes a Parcel. getCategoryList passes its
 * request to RxHelper.subscribe, and the list arrives at the observer.
 */
package com.zalbenor.business.basic.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

import java.util.List;

public class GoodsTypeBean implements Parcelable {
    public int id;
    public int parent_id;
    public String name;
    /**
     * Parceled as one byte after the child list: 1 for true and 0 for false. Any nonzero byte
     * reads back as true.
     */
    public boolean isSelected;
    public List<ChildBean> child;

    protected GoodsTypeBean(Parcel in) {
        this.id = in.readInt();
        this.parent_id = in.readInt();
        this.name = in.readString();
        // The child list is read before isSelected because writeToParcel writes it first. Keep the
        // two sequences identical.
        this.child = in.createTypedArrayList(ChildBean.CREATOR);
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.parent_id);
        dest.writeString(this.name);
        dest.writeTypedList(this.child);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<GoodsTypeBean> CREATOR = new Creator<GoodsTypeBean>() {
        @Override
        public GoodsTypeBean createFromParcel(Parcel source) {
            return new GoodsTypeBean(source);
        }

        @Override
        public GoodsTypeBean[] newArray(int size) {
            return new GoodsTypeBean[size];
        }
    };

    public static class ChildBean implements Parcelable {
        public int id;
        public int parent_id;
        public String name;

        /**
         * Builds a child entry with the given id and parent id. Its name is set to a fixed label
         * string, not one supplied by the caller.
         */
        public ChildBean(int id, int parenId) {
            this.id = id;
            this.parent_id = parenId;
            this.name = "全部";
        }

        /**
         * Reads id, parent_id and name in the order writeToParcel writes them.
         */
        protected ChildBean(Parcel in) {
            this.id = in.readInt();
            this.parent_id = in.readInt();
            this.name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.parent_id);
            dest.writeString(this.name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
            @Override
            public ChildBean createFromParcel(Parcel source) {
                return new ChildBean(source);
            }

            @Override
            public ChildBean[] newArray(int size) {
                return new ChildBean[size];
            }
        };
    }

    /**
     * Requests every category for the observer. No shop id is passed here, unlike most of the
     * goods requests.
     */
    public static void getCategoryList(ResponseObserver<List<GoodsTypeBean>> observer){
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).getCategoryList(), observer);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
