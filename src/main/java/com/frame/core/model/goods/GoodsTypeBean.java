/*
 * Models a two-level goods category tree: each GoodsTypeBean holds its children as ChildBean items
 * along with a selection flag, and both levels are Parcelable. The two static methods fetch the
 * category list from ShopApi and a list of string maps from OrderApi.frequentGoods, handing each
 * result to the caller's subscriber.
 */
package com.frame.core.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.OrderApi;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsTypeBean implements Parcelable {

    public int id, parent_id;
    public String name;

    /**
     * The selection flag is written to the parcel as one byte, so it is kept when the bean is
     * passed between components.
     */
    public boolean isSelected;

    public List<ChildBean> child;

    /**
     * Starts with an empty child list and parent_id 0, so callers can add children right away
     * without a null check.
     */
    public GoodsTypeBean(int id, String name) {
        this.id = id;
        this.name = name;
        this.child = new ArrayList<>();
    }

    /**
     * Reads in the order writeToParcel writes: ids, name, children, then the selection byte; a
     * child list written as null comes back as null.
     */
    protected GoodsTypeBean(Parcel in) {
        this.id = in.readInt();
        this.parent_id = in.readInt();
        this.name = in.readString();
        this.child = in.createTypedArrayList(ChildBean.CREATOR);
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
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
        public int id, parent_id;
        public String name;

        /**
         * Builds a child for the given id and parent whose name is always the fixed label 全部,
         * whatever the ids are.
         */
        public ChildBean(int id, int parent_id) {
            this.id = id;
            this.parent_id = parent_id;
            this.name = "全部";
        }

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
     * Fetches the category tree; unlike frequentGoods, it passes no shop or merchant id.
     */
    public static void getCategoryList(ResponseFlowable<List<GoodsTypeBean>> subscriber) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getCategoryList(), subscriber);
    }

    /**
     * Passes the current shop id and merchant id from AppHelper along with the given id, and each
     * row of the result is a string map.
     */
    public static void frequentGoods(int id, ResponseFlowable<List<Map<String, String>>> subscriber) {
        RxHelper.subscribe(RetroFactory.custom(OrderApi.class).frequentGoods(AppHelper.getShopId(), AppHelper.getMerchantId(), id), subscriber);
    }

}
