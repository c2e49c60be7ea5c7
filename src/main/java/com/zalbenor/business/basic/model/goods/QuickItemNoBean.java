/*
 * Holds one page of item-number records from the server and lets the whole page pass between
 * Android components as a Parcelable. The outer bean takes its paging fields from PageBean and
 * adds a list of nested ItemNoBean records. Writing a parcel emits the PageBean part first and
 * then the list, and the Parcel constructor reads them back in that same order. Two static helpers
 * build a request through RetroFactory and pass it, with the caller's observer, to
 * RxHelper.subscribe: one expects the paged wrapper and the other a bare list of records.
 */
package com.zalbenor.business.basic.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.ReportService;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.util.AppHelper;

import java.util.List;

public class QuickItemNoBean extends PageBean {
    /**
     * Records of the current page, null until set or read from a parcel; writeTypedList and
     * createTypedArrayList carry a null list through a parcel as null, not as an empty list.
     */
    private List<ItemNoBean> data;

    public List<ItemNoBean> getData() {
        return data;
    }

    public void setData(List<ItemNoBean> data) {
        this.data = data;
    }

    public QuickItemNoBean() {
    }

    /**
     * One item-number record. Its parcel layout is seven ints followed by four strings, in the
     * order writeToParcel uses rather than the order of the fields (daily_sale is declared first
     * but written sixth).
     */
    public static class ItemNoBean implements Parcelable {
        private int daily_sale;
        private int shop_id;
        private int merchant_id;
        private int supplier_id;
        private int buyer_id;
        private int goods_id;
        private String item_no;
        private String s_item_no;
        private String pic;
        private int daily_return;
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

        public ItemNoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each write must be matched by a read of the same type at the same position in the
            // Parcel constructor. Reordering only one side shifts every later value: swapping
            // shop_id and merchant_id on one side alone would load each id into the other field.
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

        /**
         * Reads the fields back strictly in the write order above; reached through
         * CREATOR.createFromParcel.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The PageBean fields go first so that super(in) in the constructor consumes exactly those
        // values before the list is read.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    protected QuickItemNoBean(Parcel in) {
        super(in);
        // ItemNoBean.CREATOR rebuilds each element; this works only because writeToParcel stored
        // the list with writeTypedList, which writes a count and then each element.
        this.data = in.createTypedArrayList(ItemNoBean.CREATOR);
    }

    /**
     * Sends both AppHelper.getShopId() and the given shopId, together with the params from itemNo,
     * to ReportService.getRecentItemNos; the observer receives a paged QuickItemNoBean.
     */
    public static void getCustomerItemNos(int shopId, GoodsParams.ItemNo itemNo, ResponseObserver<QuickItemNoBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ReportService.class).getRecentItemNos(AppHelper.getShopId(), shopId, itemNo.getParams()), observer);
    }

    /**
     * Unlike getCustomerItemNos, this sends only itemNo's params through ShopService, and the
     * observer receives a plain list of records without the PageBean wrapper.
     */
    public static void getSupplierItemNos(GoodsParams.ItemNo itemNo, ResponseObserver<List<QuickItemNoBean.ItemNoBean>> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopService.class).getSupplierItemNos(itemNo.getParams()), observer);
    }

    /**
     * Lets a whole page be rebuilt from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<QuickItemNoBean> CREATOR = new Parcelable.Creator<QuickItemNoBean>() {
        @Override
        public QuickItemNoBean createFromParcel(Parcel source) {
            return new QuickItemNoBean(source);
        }

        @Override
        public QuickItemNoBean[] newArray(int size) {
            return new QuickItemNoBean[size];
        }
    };
}
