/*
 * Wraps one page of item-number records on top of PageBean's paging values and makes both travel
 * as one Parcelable. Two static calls fetch item numbers. One is paged and scoped to the current
 * shop and yields an ItemNoListBean; the other is unpaged, for suppliers, and yields a bare list
 * of ItemNoBean. Parcelling writes PageBean's values first and this list after them, and the
 * Parcel constructor reads them in the same order, so the two must change together.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import java.util.List;

public class ItemNoListBean extends PageBean {
    /**
     * May be null. After a parcel round trip a null list comes back null, and an empty list comes
     * back empty.
     */
    private List<ItemNoBean> data;

    public List<ItemNoBean> getData() {
        return data;
    }

    public void setData(List<ItemNoBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores the element count and then each element via
        // ItemNoBean.writeToParcel. A null element is marked as such, so createTypedArrayList puts
        // null back in that slot.
        dest.writeTypedList(this.data);
    }

    public ItemNoListBean() {
    }

    protected ItemNoListBean(Parcel in) {
        // super(in) consumes PageBean's values, which leaves the parcel positioned at the list
        // written after them.
        super(in);
        this.data = in.createTypedArrayList(ItemNoBean.CREATOR);
    }

    public static final Parcelable.Creator<ItemNoListBean> CREATOR = new Parcelable.Creator<ItemNoListBean>() {
        @Override
        public ItemNoListBean createFromParcel(Parcel source) {
            return new ItemNoListBean(source);
        }

        @Override
        public ItemNoListBean[] newArray(int size) {
            return new ItemNoListBean[size];
        }
    };

    /**
     * <p>获取账单货品编码
     *
     * @param page
     * @param params
     * @param observer
     */
    public static void getCustomerItemNos(int page, GoodsParams.ItemNo params, ResponseObserver<ItemNoListBean> observer) {
        // The shop id comes from DataHelper.getShopId() rather than from the caller, so results
        // follow whichever shop DataHelper reports at call time. page goes straight into the
        // getRecentItemNos request. params must be non-null, because getParams() is called on it
        // before any request exists.
        RxHelper.subscribe(RetroFactory.getInstance().getRecentItemNos(DataHelper.getShopId(), page, params.getParams()),
                observer);
    }

    /**
     * <p>获取供应商的货品编码
     *
     * @param params
     * @param observer
     */
    public static void getSupplierItemNos(GoodsParams.ItemNo params, ResponseObserver<List<ItemNoBean>> observer) {
        // Unlike getCustomerItemNos, it sends neither a page number nor a shop id, only
        // params.getParams(). The observer is typed for a plain List of ItemNoBean rather than for
        // this paged wrapper.
        RxHelper.subscribe(RetroFactory.getInstance().getSupplierItemNos(params.getParams()), observer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One item-number row. In the sample the ids and daily counts are numbers, while item_no,
     * s_item_no, pic and date are text, and pic may be an empty string.
     */
    public static class ItemNoBean implements Parcelable {

        /**
         * shop_id : 2
         * merchant_id : 3
         * supplier_id : 2
         * buyer_id : 2
         * goods_id : 1
         * daily_sale : 2
         * daily_return : 0
         * item_no : 1610121332038CAL00001
         * s_item_no : 9943843001
         * pic :
         * date : 2016-10-12

         */

        private int shop_id;
        private int merchant_id;
        private int supplier_id;
        private int buyer_id;
        private int goods_id;
        private int daily_sale;
        private int daily_return;
        private String item_no;
        private String s_item_no;
        private String pic;
        private String date;

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public int getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public int getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(int buyer_id) {
            this.buyer_id = buyer_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getDaily_sale() {
            return daily_sale;
        }

        public void setDaily_sale(int daily_sale) {
            this.daily_sale = daily_sale;
        }

        public int getDaily_return() {
            return daily_return;
        }

        public void setDaily_return(int daily_return) {
            this.daily_return = daily_return;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public String getS_item_no() {
            return s_item_no;
        }

        public void setS_item_no(String s_item_no) {
            this.s_item_no = s_item_no;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seven ints and then four strings in field declaration order.
            // ItemNoBean(Parcel) reads the same eleven values in the same sequence, so inserting a
            // field means adding it at the same position in both.
            dest.writeInt(this.shop_id);
            dest.writeInt(this.merchant_id);
            dest.writeInt(this.supplier_id);
            dest.writeInt(this.buyer_id);
            dest.writeInt(this.goods_id);
            dest.writeInt(this.daily_sale);
            dest.writeInt(this.daily_return);
            dest.writeString(this.item_no);
            dest.writeString(this.s_item_no);
            dest.writeString(this.pic);
            dest.writeString(this.date);
        }

        public ItemNoBean() {
        }

        /**
         * Each read must use the same type as the write at that position. A readString where
         * writeInt was used would misread that slot and every one after it.
         */
        protected ItemNoBean(Parcel in) {
            this.shop_id = in.readInt();
            this.merchant_id = in.readInt();
            this.supplier_id = in.readInt();
            this.buyer_id = in.readInt();
            this.goods_id = in.readInt();
            this.daily_sale = in.readInt();
            this.daily_return = in.readInt();
            this.item_no = in.readString();
            this.s_item_no = in.readString();
            this.pic = in.readString();
            this.date = in.readString();
        }

        public static final Parcelable.Creator<ItemNoBean> CREATOR = new Parcelable.Creator<ItemNoBean>() {
            @Override
            public ItemNoBean createFromParcel(Parcel source) {
                return new ItemNoBean(source);
            }

            @Override
            public ItemNoBean[] newArray(int size) {
                return new ItemNoBean[size];
            }
        };
    }
}
