/*
 * Carries one page of per-goods sales statistics on top of PageBean's paging fields and loads it
 * from the server. The statistics are sale counts, return counts and a return rate, all stored as
 * strings. The Parcel code delegates to PageBean first and then handles the list, so both sides
 * rely on the base class keeping its own write and read in step. getGoodsSupplier looks up the
 * default shop from TokenShare, builds the request from it and the params object, and delivers the
 * result to a ResponseObserver.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.share.TokenShare;

import java.io.Serializable;
import java.util.List;

public class GoodsStatisticListBean extends PageBean {
    private List<GoodsStatisticBean> data;

    public List<GoodsStatisticBean> getData() {
        return data;
    }

    public void setData(List<GoodsStatisticBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and the list after, matching the Parcel constructor, which calls
        // super(in) before reading data.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public GoodsStatisticListBean() {
    }

    protected GoodsStatisticListBean(Parcel in) {
        super(in);
        // A list that was null on write comes back as null here, not as an empty list.
        this.data = in.createTypedArrayList(GoodsStatisticBean.CREATOR);
    }

    public static final Creator<GoodsStatisticListBean> CREATOR = new Creator<GoodsStatisticListBean>() {
        @Override
        public GoodsStatisticListBean createFromParcel(Parcel source) {
            return new GoodsStatisticListBean(source);
        }

        @Override
        public GoodsStatisticListBean[] newArray(int size) {
            return new GoodsStatisticListBean[size];
        }
    };

    /**
     * Two shop ids reach the request: shopId from the stored default shop goes first, and the
     * shop_id argument goes third, after the warehouse id from params. If no default shop is
     * stored, shopId is 0; for example, getGoodsSupplier(7, p, o) with none saved sends 0,
     * p.getWarehouseId(), 7.
     */
    public static void getGoodsSupplier(int shop_id, CustomerParams.GoodsStatisticParams params, ResponseObserver<GoodsStatisticListBean> observer) {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        int shopId = shopBean == null ? 0 : shopBean.getId();
        RetroFactory.getInstance()
                .getGoodsSupplier(shopId, params.getWarehouseId(), shop_id, params.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Implements both Parcelable and Serializable, so it can travel in an Intent either way. Every
     * field is a String, including the counts and the rate, so callers parse them before doing
     * arithmetic.
     */
    public static class GoodsStatisticBean implements Parcelable, Serializable{
        private String goods_id;
        private String item_no;
        private String pic_url;
        private String sale_nums;
        private String return_nums;
        private String return_rate;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getSale_nums() {
            return sale_nums;
        }

        public void setSale_nums(String sale_nums) {
            this.sale_nums = sale_nums;
        }


        public String getReturn_nums() {
            return return_nums;
        }

        public void setReturn_nums(String return_nums) {
            this.return_nums = return_nums;
        }

        public String getReturn_rate() {
            return return_rate;
        }

        public void setReturn_rate(String return_rate) {
            this.return_rate = return_rate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six strings are written in declaration order, and the constructor below reads them
            // in the same order.
            dest.writeString(this.goods_id);
            dest.writeString(this.item_no);
            dest.writeString(this.pic_url);
            dest.writeString(this.sale_nums);
            dest.writeString(this.return_nums);
            dest.writeString(this.return_rate);
        }

        public GoodsStatisticBean() {
        }

        protected GoodsStatisticBean(Parcel in) {
            this.goods_id = in.readString();
            this.item_no = in.readString();
            this.pic_url = in.readString();
            this.sale_nums = in.readString();
            this.return_nums = in.readString();
            this.return_rate = in.readString();
        }

        public static final Creator<GoodsStatisticBean> CREATOR = new Creator<GoodsStatisticBean>() {
            @Override
            public GoodsStatisticBean createFromParcel(Parcel source) {
                return new GoodsStatisticBean(source);
            }

            @Override
            public GoodsStatisticBean[] newArray(int size) {
                return new GoodsStatisticBean[size];
            }
        };
    }
}
