/*
 * Holds one page of favourited shops and fetches such a page over the network. It has the same
 * shape as the goods list: PageBean supplies the paging fields and the shop list is written after
 * them when parcelling. getBookMarksShops builds the RetroFactory request, ties it to the
 * observer's lifecycle and shared schedulers, and passes the result or error to the observer. Each
 * nested BookMarksShops entry parcels its own four fields.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.RetroFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏店铺
 */

public class BookMarksShopsBean extends PageBean {
    /**
     * Shops on the current page. It is never null after unparcelling, because the Parcel
     * constructor creates the list before filling it.
     */
    private List<BookMarksShops> data;

    public List<BookMarksShops> getData() {
        return data;
    }

    public void setData(List<BookMarksShops> data) {
        this.data = data;
    }

    public BookMarksShopsBean()
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first and the list last. The constructor below reads in the same order,
        // so the two must change together.
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    protected BookMarksShopsBean(Parcel in) {
        super(in);
        this.data = new ArrayList<BookMarksShops>();
        // readList adds the parcelled entries into the fresh list, using the BookMarksShops class
        // loader to recreate each element.
        in.readList(this.data, BookMarksShops.class.getClassLoader());
    }

    public static final Creator<BookMarksShopsBean> CREATOR = new Creator<BookMarksShopsBean>() {
        @Override
        public BookMarksShopsBean createFromParcel(Parcel source) {
            return new BookMarksShopsBean(source);
        }

        @Override
        public BookMarksShopsBean[] newArray(int size) {
            return new BookMarksShopsBean[size];
        }
    };

    @Override
    public String toString() {
        return "BookMarksShopsBean{" +
                "data=" + data +
                '}';
    }





    /**
     * page and pageSize are forwarded unchecked. This chain has no
     * ResponseError.exceptionTransformer step, so failures reach errorResponse without that
     * transformation.
     */
    public static void getBookMarksShops(int page,int pageSize, ResponseObserver<BookMarksShopsBean> observer)
    {
        RetroFactory.getInstance()
                .getBookMarksShops(page,pageSize)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One favourited shop entry that can be parcelled on its own.
     */
    public static class BookMarksShops implements Parcelable
    {
        private int shopid;
        private String name;
        private String address;
        private String createtime;

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is int, then three strings. The Parcel constructor reads them back in the
            // same order, so both must be edited together.
            dest.writeInt(this.shopid);
            dest.writeString(this.name);
            dest.writeString(this.address);
            dest.writeString(this.createtime);
        }

        public BookMarksShops() {
        }

        protected BookMarksShops(Parcel in) {
            this.shopid = in.readInt();
            this.name = in.readString();
            this.address = in.readString();
            this.createtime = in.readString();
        }

        /**
         * Rebuilds entries through the protected Parcel constructor. newArray only allocates an
         * empty array of the requested size.
         */
        public static final Creator<BookMarksShops> CREATOR = new Creator<BookMarksShops>() {
            @Override
            public BookMarksShops createFromParcel(Parcel source) {
                return new BookMarksShops(source);
            }

            @Override
            public BookMarksShops[] newArray(int size) {
                return new BookMarksShops[size];
            }
        };
    }


}
