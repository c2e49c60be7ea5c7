/*
 * Models a paged discount list response: PageBean's paging data plus a list of DataBean groups,
 * each with an id, a discount_name and its DiscountBean entries for customer, SKU, shop goods,
 * price and timestamps. Every level is Parcelable, and each parent writes its children with
 * writeList and reads them back with readList using the child's class loader. Static helpers send
 * the discount download, upload and delete requests through RxHelper, the two delete helpers
 * reading the shop id from AppHelper.
 */
package com.frame.core.model.discount;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.DataApi;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class DiscountListBean extends PageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
    /**
     * super.writeToParcel must run first because the Parcel constructor calls super(in) before
     * reading data; moving either call puts PageBean's fields and data out of step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each DataBean together with its class name, and writes -1 for a null
        // list.
        dest.writeList(this.data);
    }

    protected DiscountListBean(Parcel in) {
        super(in);
        // readList appends into the list it is given, so a fresh ArrayList is needed; when data
        // was written as null nothing is read and data comes back as an empty list instead of
        // null.
        this.data = new ArrayList<DataBean>();
        // The DataBean class loader lets readList find DataBean.CREATOR from the class name
        // written with each element.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    public static final Creator<DiscountListBean> CREATOR = new Creator<DiscountListBean>() {
        @Override
        public DiscountListBean createFromParcel(Parcel source) {
            return new DiscountListBean(source);
        }

        @Override
        public DiscountListBean[] newArray(int size) {
            return new DiscountListBean[size];
        }
    };

    /**
     * One discount group inside data. Declaring the Parcel constructor removes Java's implicit
     * default constructor, so the empty public constructor is what still allows new DataBean()
     * outside this class.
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
            dest.writeInt(this.id);
            dest.writeString(this.discount_name);
            dest.writeList(this.discount);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.discount_name = in.readString();
            // As with the outer list, a discount list written as null comes back here as an empty
            // ArrayList, not null.
            this.discount = new ArrayList<DiscountBean>();
            in.readList(this.discount, DiscountBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class DiscountBean implements Parcelable {
            private int price;
            private String update_time;
            private String deleted_at;
            private long shop_goods_id;
            private int customerid;
            private long skuid;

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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is customerid, skuid, price, update_time, deleted_at, shop_goods_id,
                // which differs from the field declaration order; the Parcel constructor reads in
                // this same order, and both must change together.
                dest.writeInt(this.customerid);
                dest.writeLong(this.skuid);
                dest.writeInt(this.price);
                dest.writeString(this.update_time);
                dest.writeString(this.deleted_at);
                dest.writeLong(this.shop_goods_id);
            }

            public DiscountBean() {
            }

            protected DiscountBean(Parcel in) {
                this.customerid = in.readInt();
                this.skuid = in.readLong();
                this.price = in.readInt();
                this.update_time = in.readString();
                this.deleted_at = in.readString();
                this.shop_goods_id = in.readLong();
            }

            public static final Creator<DiscountBean> CREATOR = new Creator<DiscountBean>() {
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

    public static void getNewDiscounts(ShopBean shop, CustomerParams.DownloadDiscount params,
                                       ResponseFlowable<ResponseBody> observable) {
        // Uses DataApi rather than PaymentApi and the given shop's id rather than AppHelper's, and
        // hands the raw ResponseBody to observable without decoding it into beans.
        RxHelper.subscribe(RetroFactory.custom(DataApi.class).getNewDiscounts(shop.getId(), params.getParams()), observable);
    }

    public static void batchUploadDiscountsByGoods(CustomerParams.UploadDiscount params, ResponseFlowable<EmptyEntity> observable) {
        // The shop id is taken from params and passed as its own argument, while params itself is
        // also sent whole.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).batchUploadDiscountsByGoods(params.getShopId(), params), observable);
    }

    public static void deleteMultipleDiscount(String uids, String group_ids, String cancel_ids, ResponseFlowable<EmptyEntity> observable) {
        // Shares its endpoint with deleteMultipleSkuDiscount: this variant passes the literal 1
        // and a null skuid, the other passes 2 with the caller's skuid. In both, the shop id comes
        // from AppHelper and not from any argument.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).deleteMultipleDiscounts(AppHelper.getShopId(), uids, group_ids, cancel_ids, 1, null), observable);
    }

    public static void deleteMultipleSkuDiscount(String uids, String group_ids, String cancel_ids, String skuid, ResponseFlowable<EmptyEntity> observable) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class).deleteMultipleDiscounts(AppHelper.getShopId(), uids, group_ids, cancel_ids, 2, skuid), observable);
    }

    /**
     * Returns 0 for this class whatever a supertype returns.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
