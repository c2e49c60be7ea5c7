/*
 * Carries a paged per-supplier statistics report: four numeric totals on the page bean and a list
 * of GoodsStatisticBean rows whose figures are held as strings. The page bean and each row can be
 * written to and rebuilt from an Android Parcel, with the rows written after the totals.
 * getGoodsSupplier builds the request from four inputs: the current shop id in AppHelper, the
 * warehouse id and query values in the CustomerParams.Statistic model, and the supplier id sid. It
 * then hands the request with the subscriber to RxHelper.subscribe.
 */
package com.frame.core.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * @类描述：供应商盘点和列表
 */

public class SupplierStatusListBean extends PageBean {

    /**
     * Page totals are doubles while the per-row counts in GoodsStatisticBean are strings; nothing
     * in this class derives these totals from the rows, they are only set through setters or read
     * from a Parcel.
     */
    private double sale_goods;
    private double sale_nums;
    private double return_goods;
    private double return_nums;
    /**
     * Rows of the report; null until setData is called or when a null list was parcelled.
     */
    private List<GoodsStatisticBean> data;

    public List<GoodsStatisticBean> getData() {
        return data;
    }

    public void setData(List<GoodsStatisticBean> data) {
        this.data = data;
    }

    public double getSale_goods() {
        return sale_goods;
    }

    public void setSale_goods(double sale_goods) {
        this.sale_goods = sale_goods;
    }

    public double getSale_nums() {
        return sale_nums;
    }

    public void setSale_nums(double sale_nums) {
        this.sale_nums = sale_nums;
    }

    public double getReturn_goods() {
        return return_goods;
    }

    public void setReturn_goods(double return_goods) {
        this.return_goods = return_goods;
    }

    public double getReturn_nums() {
        return return_nums;
    }

    public void setReturn_nums(double return_nums) {
        this.return_nums = return_nums;
    }

    /**
     * Writes the PageBean fields, then the four totals, then the rows. The Parcel constructor
     * reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.sale_goods);
        dest.writeDouble(this.sale_nums);
        dest.writeDouble(this.return_goods);
        dest.writeDouble(this.return_nums);
        dest.writeTypedList(this.data);
    }


    /**
     * One row of the report; its fields are parcelled in declaration order, all as strings, so a
     * row is rebuilt without any conversion.
     */
    public static class GoodsStatisticBean implements Parcelable {

        private String shops_goods_id;
        private String item_no;
        private String pic_url;
        private String pic_url_less;
        private String sale_nums;
        private String return_nums;
        /**
         * Held as the given text; no rate is computed here from sale_nums and return_nums.
         */
        private String return_rate;

        public String getShops_goods_id() {
            return shops_goods_id;
        }

        public void setShops_goods_id(String shops_goods_id) {
            this.shops_goods_id = shops_goods_id;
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shops_goods_id);
            dest.writeString(this.item_no);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
            dest.writeString(this.sale_nums);
            dest.writeString(this.return_nums);
            dest.writeString(this.return_rate);
        }

        /**
         * Reads the seven strings in the same order writeToParcel writes them; the reads are
         * positional, so reordering one side alone swaps field values.
         */
        protected GoodsStatisticBean(Parcel in) {
            this.shops_goods_id = in.readString();
            this.item_no = in.readString();
            this.pic_url = in.readString();
            this.pic_url_less = in.readString();
            this.sale_nums = in.readString();
            this.return_nums = in.readString();
            this.return_rate = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each row.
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

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Mirrors writeToParcel: PageBean fields first, then the four totals, then the rows. A null
     * list that was written comes back as null.
     */
    protected SupplierStatusListBean(Parcel in) {
        super(in);
        this.sale_goods = in.readDouble();
        this.sale_nums = in.readDouble();
        this.return_goods = in.readDouble();
        this.return_nums = in.readDouble();
        this.data = in.createTypedArrayList(GoodsStatisticBean.CREATOR);
    }

    /**
     * Lets a whole report, totals and rows together, be restored from a Parcel.
     */
    public static final Creator<SupplierStatusListBean> CREATOR = new Creator<SupplierStatusListBean>() {
        @Override
        public SupplierStatusListBean createFromParcel(Parcel source) {
            return new SupplierStatusListBean(source);
        }

        @Override
        public SupplierStatusListBean[] newArray(int size) {
            return new SupplierStatusListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    //获取供应商 盘点列表
    public static void getGoodsSupplier(int sid, CustomerParams.Statistic model, ResponseFlowable<SupplierStatusListBean> subscriber) {
        ShopApi api = RetroFactory.custom(ShopApi.class);
        // Argument order is shop id, warehouse id, supplier id, then the query map; the shop is
        // read from AppHelper at call time while the warehouse and query values come from the
        // model.
        RxHelper.subscribe(api.getGoodsSupplier(AppHelper.getShopId(), model.getWarehouseId(), sid, model.getParams()), subscriber);
    }
}
