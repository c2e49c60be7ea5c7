/*
 * Holds one page of discount plans, each with a name and a list of per-SKU customer prices. It
 * provides two network calls: downloading discounts for a shop and uploading discounts grouped by
 * goods. Page fields come from PageBean and are parcelled before the plan list. Both calls return
 * the Disposable from subscribe, so the caller can cancel the request. Both send the result
 * through lifecycle binding and ResponseError.exceptionTransformer to the observer.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 计划列表
 */

public class DiscountListBean extends PageBean {


    /**
     * Unlike the customer list, this list is parcelled with writeList/readList. After a round trip
     * it is never null: the constructor always starts from a new ArrayList, and a null list reads
     * back as empty.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element through writeValue, which records the element's class
        // name. DataBean must therefore stay Parcelable, and its class loader is passed when
        // reading.
        dest.writeList(this.data);
    }

    public DiscountListBean() {
    }

    protected DiscountListBean(Parcel in) {
        super(in);
        this.data = new ArrayList<DataBean>();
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
     * Uses the shop's own id, plus its merchant id as a string, rather than DataHelper. No
     * RxUtils.schedulersTransformer is applied; observeOn(Schedulers.trampoline()) keeps delivery
     * on the thread that emits the response. The observer gets the raw ResponseBody, so reading or
     * storing the body is the observer's job.
     */
    public static Disposable getDiscountss(ShopBean shopBean,
                                           CustomerParams.DownloadDiscount customerParam,
                                           ResponseObserver<ResponseBody> observer) {
        int shopId = shopBean.getId();
        int merchantId = shopBean.getMerchant_id();
        return RetroFactory.getInstance()
                .getDiscounts(shopId, customerParam.getParams(), String.valueOf(merchantId))
                .observeOn(Schedulers.trampoline())
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * 按商品上传优惠
     */
    public static Disposable batchUploadDiscountsByGoods(CustomerParams.UploadDiscount customerParam,
                                                   ResponseObserver<EmptyEntity> observer) {
        // The shop id is read from customerParam, and the same customerParam object is passed
        // whole as the second argument.
        return RetroFactory.getInstance()
                .batchUploadDiscountsByGoods(customerParam.getShopId(), customerParam)
                .doOnSubscribe(observer::doOnSubscribe)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::response, observer::errorResponse);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * One discount plan: its id, its name and the price entries that belong to it.
     */
    public static class DataBean implements Parcelable {
        /**
         * id : 16
         * discount_name : 6月优惠计划
         * discount : [{"customerid":3,"skuid":1623,"price":100,"update_time":"2018-05-22
         * 10:22:09","deleted_at":"","shop_goods_id":85},{"customerid":3,"skuid":1622,"price":60,"update_time":"2018-05-18
         * 10:22:10","deleted_at":"","shop_goods_id":64},{"customerid":3,"skuid":1621,"price":40,"update_time":"2018-05-18
         * 10:22:10","deleted_at":"","shop_goods_id":64},{"customerid":3,"skuid":1620,"price":90,"update_time":"2018-05-22
         * 10:22:10","deleted_at":"","shop_goods_id":85},{"customerid":3,"skuid":1619,"price":100,"update_time":"2018-05-22
         * 10:22:09","deleted_at":"","shop_goods_id":85},{"customerid":3,"skuid":1618,"price":80,"update_time":"2018-05-23
         * 10:22:09","deleted_at":"","shop_goods_id":86}]
         */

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
            // Uses the same writeList/readList pairing as the outer list. A null discount list
            // reads back as an empty one, and every element must be Parcelable for writeValue.
            dest.writeList(this.discount);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.discount_name = in.readString();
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

        /**
         * One price entry for a customer and an SKU. skuid and shop_goods_id are longs, while
         * customerid and price are ints. The parcel uses writeLong and writeInt to match, so
         * changing a field's type means changing both its write and its read.
         */
        public static class DiscountBean implements Parcelable {
            /**
             * customerid : 3
             * skuid : 1623
             * price : 100
             * update_time : 2018-05-22 10:22:09
             * deleted_at :
             * shop_goods_id : 85
             */

            private int customerid;
            private long skuid;
            private int price;
            /**
             * Timestamps stay as text in the form shown in the sample; nothing in this class
             * parses them.
             */
            private String update_time;
            private String deleted_at;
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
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
}
