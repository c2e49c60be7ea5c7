/*
 * A paged list of named discount groups, where each group holds per-SKU customer prices, all
 * Parcelable. It also provides two static calls: one downloads custom discounts as a raw response
 * body, and the other uploads discounts per goods item. The lists are parceled with untyped
 * writeList/readList, so each element is written with its class name and must be read back with
 * the right class loader.
 */
package com.zalbenor.business.basic.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.business.basic.model.PageBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseError;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.DataService;
import com.zalbenor.business.basic.net.api.PaymentService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.CustomerParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class DiscountListBean extends PageBean {

    /**
     * Filled from the parcel by readList into a freshly created ArrayList, so after unparceling it
     * is never null. A list written as null comes back empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public DiscountListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each element with its class name, so the elements must be Parcelable
        // (or another type Parcel can write) for this to succeed.
        dest.writeList(this.data);
    }

    protected DiscountListBean(Parcel in) {
        super(in);
        // The list is allocated before readList because readList fills an existing list and does
        // not create one.
        this.data = new ArrayList<DataBean>();
        // The class loader is needed so the class names stored by writeList can be resolved to
        // DataBean.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DiscountListBean> CREATOR = new Parcelable.Creator<DiscountListBean>() {
        @Override
        public DiscountListBean createFromParcel(Parcel source) {
            return new DiscountListBean(source);
        }

        @Override
        public DiscountListBean[] newArray(int size) {
            return new DiscountListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One discount group: an id, a name and its list of per-SKU entries.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String discount_name;
        private List<DiscountBean> discount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDiscount_name() {
            return discount_name;
        }

        public void setDiscount_name(String discount_name) {
            this.discount_name = discount_name;
        }

        public List<DiscountBean> getDiscount() {
            return discount;
        }

        public void setDiscount(List<DiscountBean> discount) {
            this.discount = discount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order id, name, list must match the Parcel constructor below.
            dest.writeInt(this.id);
            dest.writeString(this.discount_name);
            // Parceled with untyped writeList, unlike the typed lists used elsewhere in this
            // package.
            dest.writeList(this.discount);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.discount_name = in.readString();
            // Allocated first so readList has a list to fill; a group written with a null discount
            // list comes back with an empty one.
            this.discount = new ArrayList<DiscountBean>();
            in.readList(this.discount, DiscountBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One customer's price for one SKU of a shop goods item, with its update and deletion
         * stamps kept as Strings.
         */
        public static class DiscountBean implements Parcelable {

            private int customerid;
            private long skuid;
            /**
             * Here price is an int, while the price fields in CustomerDiscountBean are Strings.
             */
            private int price;
            private String update_time;
            private String deleted_at;
            /**
             * skuid and shop_goods_id are longs, parceled with writeLong/readLong.
             */
            private long shop_goods_id;

            public int getCustomerid() {
                return customerid;
            }

            public void setCustomerid(int customerid) {
                this.customerid = customerid;
            }

            public long getSkuid() {
                return skuid;
            }

            public void setSkuid(long skuid) {
                this.skuid = skuid;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getDeleted_at() {
                return deleted_at;
            }

            public void setDeleted_at(String deleted_at) {
                this.deleted_at = deleted_at;
            }

            public long getShop_goods_id() {
                return shop_goods_id;
            }

            public void setShop_goods_id(long shop_goods_id) {
                this.shop_goods_id = shop_goods_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public DiscountBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is int, long, int, String, String, long, and the constructor reads the
                // same sequence; the mix of int and long widths makes a reordering corrupt every
                // value after it.
                dest.writeInt(this.customerid);
                dest.writeLong(this.skuid);
                dest.writeInt(this.price);
                dest.writeString(this.update_time);
                dest.writeString(this.deleted_at);
                dest.writeLong(this.shop_goods_id);
            }

            protected DiscountBean(Parcel in) {
                this.customerid = in.readInt();
                this.skuid = in.readLong();
                this.price = in.readInt();
                this.update_time = in.readString();
                this.deleted_at = in.readString();
                this.shop_goods_id = in.readLong();
            }

            public static final Parcelable.Creator<DiscountBean> CREATOR = new Parcelable.Creator<DiscountBean>() {
                @Override
                public DiscountBean createFromParcel(Parcel source) {
                    return new DiscountBean(source);
                }

                @Override
                public DiscountBean[] newArray(int size) {
                    return new DiscountBean[size];
                }
            };
        }
    }

    /**
     * 获取自定义客户折扣
     *
     * @param shopBean
     * @param params
     * @param o
     */
    public static void getNewDiscounts(ShopBean shopBean, CustomerParams.DownloadDiscount params, ResponseObserver<ResponseBody> o) {
        // Returns the raw ResponseBody without parsing it into this bean. The shop and merchant
        // ids come from shopBean, with the merchant id sent as a String.
        RxHelper.subscribe(RetroFactory.custom(DataService.class)
                .getNewDiscounts(shopBean.getId(), params.getParams(), String.valueOf(shopBean.getMerchant_id())), o);
    }

    /**
     * 新增客户自定义折扣
     *
     * @param params
     * @param o
     */
    public static void batchUploadDiscountsByGoods(CustomerParams.UploadDiscount params, ResponseObserver<EmptyEntity> o) {
        // The whole params object is sent along with its own shop id, so the target shop comes
        // from params, not from AppHelper.
        RetroFactory.custom(PaymentService.class)
                .batchUploadDiscountsByGoods(params.getShopId(), params)
                .doOnSubscribe(o::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(o.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(o::response, o::errorResponse);
    }
}
