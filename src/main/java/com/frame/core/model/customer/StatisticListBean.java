/*
 * Holds one page of goods statistics from a report request: a TitleBean with totals and a list of
 * GoodsStatisticBean rows, on top of the paging data inherited from PageBean. The static
 * getGoodsStatistics method builds the request through RetroFactory and ReportApi, adding the
 * current shop id. It passes that request with the caller's observer to RxHelper.subscribe, so
 * results arrive through the observer rather than as a return value. The outer class and both
 * nested beans are Parcelable, and each writes its fields in a fixed order that its Parcel
 * constructor reads back in the same order.
 */
package com.frame.core.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ReportApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;

/**
 *
 *货品统计
 */

public class StatisticListBean extends PageBean {

     

    /**
     * Row list. It is null until set, and a null list stays null after a parcel round trip because
     * createTypedArrayList returns null for a list written as null.
     */
    private List<GoodsStatisticBean> data;
    /**
     * Totals for the whole result, kept apart from the rows. writeParcelable accepts null and
     * readParcelable gives null back.
     */
    private TitleBean title;

    public List<GoodsStatisticBean> getData() {
        return data;
    }

    public void setData(List<GoodsStatisticBean> data) {
        this.data = data;
    }

    public TitleBean getTitle() {
        return title;
    }

    public void setTitle(TitleBean title) {
        this.title = title;
    }



    /**
     * Writes the PageBean part first, then title, then data. The Parcel constructor must read in
     * exactly this order, because a Parcel carries no field names and a mismatch shifts every
     * later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.title, flags);
        dest.writeTypedList(this.data);
    }



    /**
     * Mirrors writeToParcel: the super call consumes the PageBean fields before title and the row
     * list are read. TitleBean's class loader is passed so readParcelable can load the nested
     * class by the name stored in the parcel.
     */
    protected StatisticListBean(Parcel in) {
        super(in);
        this.title = in.readParcelable(TitleBean.class.getClassLoader());
        this.data = in.createTypedArrayList(GoodsStatisticBean.CREATOR);
    }

    /**
     * Empty bean for code that fills the fields through the setters; title and data start as null.
     */
    public StatisticListBean() {
    }

    /**
     * Parcelable factory used to rebuild instances from a parcel and to size arrays of this type.
     */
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
     * Starts the goods statistics request and returns nothing. The shop id is read from AppHelper
     * at call time, sales is forwarded unchanged, and options.getParams() supplies the remaining
     * parameters. A null options therefore throws NullPointerException before subscribe is called.
     * The outcome is delivered to observer through RxHelper.subscribe.
     */
    public   static  void getGoodsStatistics(int sales,  CustomerParams.Statistic options , ResponseFlowable<StatisticListBean> observer){
        RxHelper.subscribe(RetroFactory.custom(ReportApi.class).getGoodsStatistics(AppHelper.getShopId(),sales,options.getParams()),observer);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Summary totals for the whole statistics result. The four counts are ints, but the return
     * rate is a String, so it is stored and passed on without any numeric parsing here.
     */
    public static class TitleBean implements Parcelable, Serializable {

        private int total_sale_sincere;
        private int total_sale_nums;
        private int total_return_sincere;
        private int total_return_nums;
        private String total_return_rate;
        public int getTotal_sale_sincere() {
            return total_sale_sincere;
        }

        public void setTotal_sale_sincere(int total_sale_sincere) {
            this.total_sale_sincere = total_sale_sincere;
        }

        public int getTotal_sale_nums() {
            return total_sale_nums;
        }

        public void setTotal_sale_nums(int total_sale_nums) {
            this.total_sale_nums = total_sale_nums;
        }

        public int getTotal_return_sincere() {
            return total_return_sincere;
        }

        public void setTotal_return_sincere(int total_return_sincere) {
            this.total_return_sincere = total_return_sincere;
        }

        public int getTotal_return_nums() {
            return total_return_nums;
        }

        public void setTotal_return_nums(int total_return_nums) {
            this.total_return_nums = total_return_nums;
        }

        public String getTotal_return_rate() {
            return total_return_rate;
        }

        public void setTotal_return_rate(String total_return_rate) {
            this.total_return_rate = total_return_rate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes four ints and then one String. The Parcel constructor reads the same five values
         * in the same order, so adding a field means changing both places together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total_sale_sincere);
            dest.writeInt(this.total_sale_nums);
            dest.writeInt(this.total_return_sincere);
            dest.writeInt(this.total_return_nums);
            dest.writeString(this.total_return_rate);
        }

        /**
         * Reads the five values in the order writeToParcel wrote them; a null return rate reads
         * back as null.
         */
        protected TitleBean(Parcel in) {
            this.total_sale_sincere = in.readInt();
            this.total_sale_nums = in.readInt();
            this.total_return_sincere = in.readInt();
            this.total_return_nums = in.readInt();
            this.total_return_rate = in.readString();
        }

        public static final Creator<TitleBean> CREATOR = new Creator<TitleBean>() {
            @Override
            public TitleBean createFromParcel(Parcel source) {
                return new TitleBean(source);
            }

            @Override
            public TitleBean[] newArray(int size) {
                return new TitleBean[size];
            }
        };
    }

    /**
     * One row of the statistics list. Every field, counts and amounts included, is a String, so
     * callers must parse numbers before doing arithmetic with them.
     */
    public static class GoodsStatisticBean implements Parcelable, Serializable {

        /**
         * goods_id : 商品id
         * item_no : 商品编号
         * pic_url : 商品图片
         * pic_url_less : 缩略图
         * sale_nums : 销售数量
         * sales_amount : 销售额
         * return_nums : 退货数量
         * return_rate : 退货率
         */
        private String goods_id;
        private String item_no;
        private String pic_url;
        private String pic_url_less;
        private String sale_nums;
        private String sales_amount;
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

        public String getSales_amount() {
            return sales_amount;
        }

        public void setSales_amount(String sales_amount) {
            this.sales_amount = sales_amount;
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

        /**
         * Writes all eight Strings in declaration order. writeString keeps nulls, so a missing
         * value survives a round trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_id);
            dest.writeString(this.item_no);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
            dest.writeString(this.sale_nums);
            dest.writeString(this.sales_amount);
            dest.writeString(this.return_nums);
            dest.writeString(this.return_rate);
        }

        /**
         * No-arg constructor for creating rows and filling them through the setters.
         */
        public GoodsStatisticBean() {
        }

        /**
         * Reads the eight Strings back in the order writeToParcel wrote them. Because every field
         * has the same type, swapping two lines would not fail; it would silently put one field's
         * value into another.
         */
        protected GoodsStatisticBean(Parcel in) {
            this.goods_id = in.readString();
            this.item_no = in.readString();
            this.pic_url = in.readString();
            this.pic_url_less = in.readString();
            this.sale_nums = in.readString();
            this.sales_amount = in.readString();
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
