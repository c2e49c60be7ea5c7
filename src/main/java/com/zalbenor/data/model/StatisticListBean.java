/*
 * Models one page of per-goods statistics, with paging fields inherited from PageBean and the rows
 * kept in a list of the nested GoodsStatisticBean. getGoodsSupplier requests a page for the
 * current shop, a warehouse and extra params, and reports back through a ResponseObserver. Both
 * classes are Parcelable. Each pairs a Parcel constructor with a writeToParcel that must read and
 * write the fields in the same order.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.util.DataHelper;

import java.io.Serializable;
import java.util.List;

public class StatisticListBean extends PageBean {

    /**
     * Rows of this page; this stays null after the no-arg constructor until setData is called.
     */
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
        // PageBean's fields are written first and the list after, matching the read order in the
        // Parcel constructor. writeTypedList records a null list as absent, so it comes back as
        // null.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public StatisticListBean() {
    }

    protected StatisticListBean(Parcel in) {
        // This must run before the list is read, so that the Parcel position already sits past the
        // PageBean fields.
        super(in);
        this.data = in.createTypedArrayList(GoodsStatisticBean.CREATOR);
    }

    public static final Creator<StatisticListBean> CREATOR = new Creator<StatisticListBean>() {
        @Override
        public StatisticListBean createFromParcel(Parcel source) {
            return new StatisticListBean(source);
        }

        @Override
        public StatisticListBean[] newArray(int size) {
            return new StatisticListBean[size];
        }
    };

    /**
     * The shop id comes from DataHelper rather than from the caller, while the warehouse id and
     * extra params are taken from entity, which must be non-null. The page number is passed
     * through unchanged. The observer's doOnSubscribe fires first, and results or errors go to its
     * response or errorResponse.
     */
    public static void getGoodsSupplier(int page, CustomerParams.Statistic entity, ResponseObserver<StatisticListBean> observer){
        RetroFactory.getInstance().getGoodsSupplier(DataHelper.getShopId(), entity.getWarehouseId(), page, entity.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * One goods row holding ids, two picture URLs and the sale, return and return-rate figures.
     * All of these are kept as strings, so callers must parse them to get numbers. The class is
     * Serializable as well as Parcelable, so it can travel either way.
     */
    public static class GoodsStatisticBean implements Parcelable,Serializable{

        private String goods_id;
        private String item_no;
        private String pic_url;
        private String pic_url_less;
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

        public String getPic_url_less() {
            return pic_url_less;
        }

        public void setPic_url_less(String pic_url_less) {
            this.pic_url_less = pic_url_less;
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
            // Writes seven strings in a fixed order, which the Parcel constructor below reads back
            // one for one. A new field has to be added at the same position in both places.
            dest.writeString(this.goods_id);
            dest.writeString(this.item_no);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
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
            this.pic_url_less = in.readString();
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
