/*
 * Holds one page of favourited goods from the server and fetches such a page over the network.
 * getBookGoodsShops builds an RxJava request through RetroFactory, ties it to the observer's
 * lifecycle, applies the shared scheduler and error transformers, and hands the parsed
 * BookMarksGoodsBean to the observer. The bean and each nested BookMarksGoods item can be passed
 * between Android components as a Parcel. PageBean handles the paging fields, and the item list is
 * written after them.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品
 */

public class BookMarksGoodsBean extends PageBean {
    /**
     * Items on the current page. It is null until set or parsed, but it is a list, possibly empty,
     * after being rebuilt from a Parcel.
     */
    private List<BookMarksGoods> data;

    public List<BookMarksGoods> getData() {
        return data;
    }

    public void setData(List<BookMarksGoods> data) {
        this.data = data;
    }

    public BookMarksGoodsBean()
    {

    }

    /**
     * Prints only the item list. Fields inherited from PageBean are left out.
     */
    @Override
    public String toString() {
        return "BookMarksGoodsBean{" +
                "data=" + data +
                '}';
    }





    /**
     * page and pageSize go straight into the request without checks. Results come back only
     * through the observer: response on success, and errorResponse on any failure after the
     * ResponseError transformer.
     */
    public static void getBookGoodsShops(int page,int pageSize, ResponseObserver<BookMarksGoodsBean> observer)
    {
        // doOnSubscribe passes the subscription's Disposable to the observer, which lets it cancel
        // the request.
        RetroFactory.getInstance()
                .getBookGoodsShops(page,pageSize)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);
    }

    /**
     * One favourited goods entry that can be sent on its own as a Parcel.
     */
    public static class BookMarksGoods implements Parcelable
    {
        private int goodsid;
        private String name;
        private String itemno;
        private String price;
        private int status;
        private String createtime;

        public int getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(int goodsid) {
            this.goodsid = goodsid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getItemno() {
            return itemno;
        }

        public void setItemno(String itemno) {
            this.itemno = itemno;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
            // The write order is int, three strings, int, string. The Parcel constructor reads in
            // exactly this order, so adding or moving a field means changing both places, or later
            // values land in the wrong fields.
            dest.writeInt(this.goodsid);
            dest.writeString(this.name);
            dest.writeString(this.itemno);
            dest.writeString(this.price);
            dest.writeInt(this.status);
            dest.writeString(this.createtime);
        }

        public BookMarksGoods() {
        }

        /**
         * Reached only through CREATOR. It reads fields back in the order writeToParcel wrote
         * them.
         */
        protected BookMarksGoods(Parcel in) {
            this.goodsid = in.readInt();
            this.name = in.readString();
            this.itemno = in.readString();
            this.price = in.readString();
            this.status = in.readInt();
            this.createtime = in.readString();
        }

        public static final Parcelable.Creator<BookMarksGoods> CREATOR = new Parcelable.Creator<BookMarksGoods>() {
            @Override
            public BookMarksGoods createFromParcel(Parcel source) {
                return new BookMarksGoods(source);
            }

            @Override
            public BookMarksGoods[] newArray(int size) {
                return new BookMarksGoods[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first and the list last. The Parcel constructor relies on this
        // order because it calls super(in) before reading the list.
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    protected BookMarksGoodsBean(Parcel in) {
        super(in);
        // The list is created here and then filled by readList, which uses the BookMarksGoods
        // class loader to recreate each element.
        this.data = new ArrayList<BookMarksGoods>();
        in.readList(this.data, BookMarksGoods.class.getClassLoader());
    }

    /**
     * Rebuilds a full BookMarksGoodsBean, including its list, through the protected Parcel
     * constructor. newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<BookMarksGoodsBean> CREATOR = new Parcelable.Creator<BookMarksGoodsBean>() {
        @Override
        public BookMarksGoodsBean createFromParcel(Parcel source) {
            return new BookMarksGoodsBean(source);
        }

        @Override
        public BookMarksGoodsBean[] newArray(int size) {
            return new BookMarksGoodsBean[size];
        }
    };
}
