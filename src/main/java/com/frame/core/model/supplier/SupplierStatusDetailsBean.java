/*
 * Carries a paged report made of header values and a list of DataBean rows. The headers are the
 * item number, picture URLs, and return, sale and total counts, all held as strings. Both classes
 * move through an Android Parcel, where each read order must mirror its write order.
 * getSupplierGoodsDetails sends the caller's parameter map through ShopApi and RxHelper.subscribe,
 * and the parsed bean is delivered to the given ResponseFlowable.
 */
package com.frame.core.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;
import java.util.Map;

/**
 * @Description:供应商报表详情
 */

public class SupplierStatusDetailsBean extends PageBean {
    public String item_no;
    public String pic_url;
    public String pic_url_less;
    public String return_num;
    public String sale_num;
    public String total_num;

    public List<DataBean> data;

    /**
     * Reads PageBean's part first, then total_num, sale_num and return_num before item_no and the
     * picture URLs, which is not declaration order but matches writeToParcel; the rows come last.
     */
    protected SupplierStatusDetailsBean(Parcel in) {
        super(in);
        total_num = in.readString();
        sale_num = in.readString();
        return_num = in.readString();
        item_no = in.readString();
        pic_url = in.readString();
        pic_url_less = in.readString();
        data = in.createTypedArrayList(DataBean.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.total_num);
        dest.writeString(this.sale_num);
        dest.writeString(this.return_num);
        dest.writeString(this.item_no);
        dest.writeString(this.pic_url);
        dest.writeString(this.pic_url_less);
        dest.writeTypedList(this.data);
    }

    public static final Creator<SupplierStatusDetailsBean> CREATOR = new Creator<SupplierStatusDetailsBean>() {
        @Override
        public SupplierStatusDetailsBean createFromParcel(Parcel source) {
            return new SupplierStatusDetailsBean(source);
        }

        @Override
        public SupplierStatusDetailsBean[] newArray(int size) {
            return new SupplierStatusDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One report row; every value except shops_goods_id is held as a string.
     */
    public static class DataBean implements Parcelable {
        public int shops_goods_id;
        public String finish_time;
        public String colors;
        public String sizes;
        public String num;
        public String item_no;
        public String pic_url;
        public String pic_url_less;
        public String total_price;

        /**
         * num is read last, after total_price, even though it is declared earlier; writeToParcel
         * also writes it last, and the two must stay aligned.
         */
        protected DataBean(Parcel in) {
            shops_goods_id = in.readInt();
            finish_time = in.readString();
            colors = in.readString();
            sizes = in.readString();
            item_no = in.readString();
            pic_url = in.readString();
            pic_url_less = in.readString();
            total_price = in.readString();
            num = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(shops_goods_id);
            dest.writeString(finish_time);
            dest.writeString(colors);
            dest.writeString(sizes);
            dest.writeString(item_no);
            dest.writeString(pic_url);
            dest.writeString(pic_url_less);
            dest.writeString(total_price);
            dest.writeString(num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each row.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    //获取供应商商品 盘点详情
    public static void getSupplierGoodsDetails(Map<String, String> params, ResponseFlowable<SupplierStatusDetailsBean> subscriber) {
        ShopApi api = RetroFactory.custom(ShopApi.class);
        // The map is passed through unchanged and no shop id is added here, so every filter for
        // the request has to be put into params by the caller.
        RxHelper.subscribe(api.getSupplierGoodsDetails(params), subscriber);
    }

}
