/*
 * Holds one page of item-number records and starts the two requests that load them.
 * QuickItemNoBean adds a list of ItemNoBean entries to what PageBean carries. Both classes can
 * cross an Android Parcel: the outer one writes PageBean's part first and then the list, which is
 * rebuilt through the nested CREATOR. The customer lookup fills a whole QuickItemNoBean through
 * ReportApi, while the supplier lookup delivers a bare list of ItemNoBean through ShopApi with no
 * page wrapper. Both hand the request and the caller's observer to RxHelper.subscribe, so results
 * arrive only through that observer.
 */
package com.frame.core.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.GoodsParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ReportApi;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class QuickItemNoBean extends PageBean {
    /**
     * May be null: writeTypedList then writes a -1 count and createTypedArrayList returns null on
     * the other side, so null survives a round trip.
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
        // The parent's fields go first so the Parcel constructor can read them back with super(in)
        // before the list; swapping the two steps here or there would misread every field.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public QuickItemNoBean() {
    }

    protected QuickItemNoBean(Parcel in) {
        super(in);
        // Uses the nested class's CREATOR to rebuild each entry, so each element's layout is
        // whatever ItemNoBean.writeToParcel produced.
        this.data = in.createTypedArrayList(ItemNoBean.CREATOR);
    }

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

    //获取客户货号
    public static void getCustomerItemNos(int uid, GoodsParams.ItemNo params, ResponseFlowable<QuickItemNoBean> observer) {
        // The shop id is not a parameter: it is read from AppHelper at call time, so the request
        // targets whichever shop is current then, sent alongside the customer uid and the params
        // map.
        RxHelper.subscribe(RetroFactory.custom(ReportApi.class).getRecentItemNos(AppHelper.getShopId(), uid, params.getParams()), observer);
    }
    //获取供货商货号
    public static void getSupplierItemNos(GoodsParams.ItemNo params, ResponseFlowable<List<ItemNoBean>> observer){
        // Unlike the customer lookup, no shop id is added here; only the params map is sent, and
        // the observer receives a plain list rather than a page.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getSupplierItemNos(params.getParams()),observer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class ItemNoBean implements Parcelable{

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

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
            // Seven ints and then four strings, in exactly the order the Parcel constructor reads
            // them; pic goes before date even though date is declared after pic's accessors.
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

        protected ItemNoBean(Parcel in) {
            // Reads must mirror writeToParcel field for field; a new field has to be added at the
            // same position in both methods.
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
