/*
 * Mirrors one bookmark record and also offers static calls that add, read and delete bookmarks
 * through the RetroFactory singleton. The calls come in goods and shop pairs that differ only in
 * their first argument, "goods" or "shop", which is sent with the item id. Each chain reports the
 * subscription and binds to the observer's lifecycle. It then applies
 * RxUtils.schedulersTransformer for threading and ResponseError.exceptionTransformer before
 * delivering to response or errorResponse. The Parcelable part writes and reads the five fields in
 * one fixed order.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

public class BookMarksBean implements Parcelable {
    private int id;
    private int type;
    private int itemid;
    private String createtime;
    private String updatetime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, type, itemid, createtime, updatetime must match the Parcel
        // constructor below, because a Parcel stores values by position only.
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.itemid);
        dest.writeString(this.createtime);
        dest.writeString(this.updatetime);
    }

    public BookMarksBean() {
    }

    /**
     * Reads the three ints and two strings back in the writeToParcel order; a string written as
     * null comes back as null.
     */
    protected BookMarksBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.itemid = in.readInt();
        this.createtime = in.readString();
        this.updatetime = in.readString();
    }

    /**
     * Lets Android rebuild this class from a Parcel, for instance as an Intent extra or inside a
     * typed list.
     */
    public static final Creator<BookMarksBean> CREATOR = new Creator<BookMarksBean>() {
        @Override
        public BookMarksBean createFromParcel(Parcel source) {
            return new BookMarksBean(source);
        }

        @Override
        public BookMarksBean[] newArray(int size) {
            return new BookMarksBean[size];
        }
    };

    @Override
    public String toString() {
        return "BookMarksBean{" +
                "id=" + id +
                ", type=" + type +
                ", itemid=" + itemid +
                ", createtime='" + createtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                '}';
    }

    /**
     * Threading comes from schedulersTransformer, applied after the lifecycle binding, instead of
     * the explicit subscribeOn and observeOn used in AllocationOrderBean. The reply is parsed as a
     * BookMarksBean.
     */
    public static void addGoodsBookMarks(int id, ResponseObserver<BookMarksBean> observer) {
        RetroFactory.getInstance().AddBookMarks("goods", id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Identical to addGoodsBookMarks except for the "shop" argument.
     */
    public static void addShopBookMarks(int id, ResponseObserver<BookMarksBean> observer) {
        RetroFactory.getInstance().AddBookMarks("shop", id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Asks for the bookmark info for one goods id. The observer gets a BookMarksBean on success,
     * or an error passed through exceptionTransformer.
     */
    public static void getGoodsBookMarksInfo(int id, ResponseObserver<BookMarksBean> observer) {
        RetroFactory.getInstance().getBookMarksInfo("goods", id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Shop counterpart of getGoodsBookMarksInfo, sending "shop" with the same id.
     */
    public static void getShopBookMarksInfo(int id, ResponseObserver<BookMarksBean> observer) {
        RetroFactory.getInstance().getBookMarksInfo("shop", id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Takes a ResponseNoDataObserver instead of a ResponseObserver, so no BookMarksBean type is
     * given for the reply.
     */
    public static void deleteGoodsBookMarks(int id, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().deleteBookMarks("goods", id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Shop counterpart of deleteGoodsBookMarks, with the same chain and observer type.
     */
    public static void deleteShopBookMarks(int id, ResponseNoDataObserver observer) {
        RetroFactory.getInstance().deleteBookMarks("shop", id)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(RxUtils.schedulersTransformer())
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

}
