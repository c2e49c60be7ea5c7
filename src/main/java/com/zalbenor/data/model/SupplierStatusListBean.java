/*
 * Holds one page of per-goods sales and return figures plus overall totals, and fetches that page
 * from the server. The outer bean carries a list of GoodsStatisticBean rows and four int totals on
 * top of whatever PageBean holds. Both levels are Parcelable, so each writeToParcel must stay in
 * step with its Parcel constructor. getGoodsSupplier builds the request from the current shop id,
 * the params' warehouse id and filter map, and the page number, then hands the decoded bean or the
 * error to the given observer.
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

public class SupplierStatusListBean extends PageBean{

    private List<GoodsStatisticBean> data;

    /**
     * One row of the list, with figures for a single goods item. Every value is held as a String,
     * so callers must parse sale_nums, return_nums or return_rate before doing any arithmetic.
     */
    public static class GoodsStatisticBean implements Parcelable,Serializable {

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
            // This field order is the parcel format: the Parcel constructor below reads the same
            // seven strings in the same order, so adding or moving a field means changing both;
            // null strings come back as null.
            dest.writeString(this.goods_id);
            dest.writeString(this.item_no);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
            dest.writeString(this.sale_nums);
            dest.writeString(this.return_nums);
            dest.writeString(this.return_rate);
        }

        /**
         * createTypedArrayList in the outer Parcel constructor uses this to rebuild each row.
         */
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
    }

    public List<GoodsStatisticBean> getData() {
        return data;
    }

    public void setData(List<GoodsStatisticBean> data) {
        this.data = data;
    }

    /**
     * sale_goods
     * sale_nums
     * return_goods
     * return_nums
     */
    private int sale_goods;
    /**
     * These totals are ints, separate from the String counts of the same names on each row.
     */
    private int sale_nums;
    private int return_goods;
    private int return_nums;

    public int getSale_goods() {
        return sale_goods;
    }

    public void setSale_goods(int sale_goods) {
        this.sale_goods = sale_goods;
    }

    public int getSale_nums() {
        return sale_nums;
    }

    public void setSale_nums(int sale_nums) {
        this.sale_nums = sale_nums;
    }

    public int getReturn_goods() {
        return return_goods;
    }

    public void setReturn_goods(int return_goods) {
        this.return_goods = return_goods;
    }

    public int getReturn_nums() {
        return return_nums;
    }

    public void setReturn_nums(int return_nums) {
        this.return_nums = return_nums;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PageBean's fields go first, matching super(in) in the Parcel constructor; then the row
        // list and the four totals follow in exactly the order that constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
        dest.writeInt(this.sale_goods);
        dest.writeInt(this.sale_nums);
        dest.writeInt(this.return_goods);
        dest.writeInt(this.return_nums);
    }


    public SupplierStatusListBean() {
    }

    protected SupplierStatusListBean(Parcel in) {
        super(in);
        // Reads back the list written by writeTypedList; a null list comes back as null rather
        // than empty, so callers of getData must still check for null.
        this.data = in.createTypedArrayList(GoodsStatisticBean.CREATOR);
        this.sale_goods = in.readInt();
        this.sale_nums = in.readInt();
        this.return_goods = in.readInt();
        this.return_nums = in.readInt();
    }

    public static final Parcelable.Creator<SupplierStatusListBean> CREATOR = new Parcelable.Creator<SupplierStatusListBean>() {
        @Override
        public SupplierStatusListBean createFromParcel(Parcel source) {
            return new SupplierStatusListBean(source);
        }

        @Override
        public SupplierStatusListBean[] newArray(int size) {
            return new SupplierStatusListBean[size];
        }
    };

    /**
     * Requests one page of statistics, passing page through unchanged. The observer is told when
     * the subscription starts, gets the bean through response or any failure through
     * errorResponse, and the request is bound to observer.lifecycle().
     */
    public static void getGoodsSupplier(int page, CustomerParams.Statistic params, ResponseObserver<SupplierStatusListBean> observer){

        // Scheduling is composed before lifecycle binding here, and the ResponseError transformer
        // comes last, so it sees errors from every earlier stage of the chain.
        RetroFactory.getInstance().getGoodsSupplier(DataHelper.getShopId(),params.getWarehouseId(),page,params.getParams())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response,observer::errorResponse);

    }

}
