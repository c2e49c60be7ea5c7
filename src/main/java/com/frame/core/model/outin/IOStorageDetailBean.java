/*
 * Carries the detail of one stock-in or stock-out record: its header values, an optional
 * OrderInfoBean with shop and buyer contact fields, and a list of PurchasesBean goods, each with
 * its own list of IOStorageSkusBean lines. All three classes are Parcelable, so a whole detail,
 * nested lists included, can be passed between Android components. In each class, writeToParcel
 * writes fields in a fixed order, and the Parcel constructor reads them back in exactly that
 * order. The two static methods fetch a detail by record id for the shop given by
 * AppHelper.getShopId() and deliver it to an observer.
 */
package com.frame.core.model.outin;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.model.AbcShareBean;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.io.Serializable;
import java.util.List;

/**
 * 进出库详情
 */
public class IOStorageDetailBean extends AbcShareBean implements Parcelable {

    private int id;
    private int merchant_id;
    private int shop_id;
    private int warehouse_id;
    /**
     * Kept as a String here, while IOStorageListBean.IOStorageBean holds quantity as a double, so
     * code that moves a value between the two must convert it.
     */
    private String quantity;
    private int vouchertype;
    private String voucherid;
    private int status;
    private String remark;
    private String finished_at;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    /**
     * May be null; writeParcelable and readParcelable below carry a null across a Parcel as null.
     */
    private OrderInfoBean order_info;
    /**
     * Two levels of nesting: each PurchasesBean holds a list of IOStorageSkusBean lines in its
     * purchase field.
     */
    private List<PurchasesBean> purchases;
    /**
     * 入库主键ID
     */
    private int stock_id;
    /**
     * 出库主键ID
     */
    private int cancel_stock_id;


    /**
     * These two names are written last in writeToParcel, after the two stock ids, and must stay
     * last in the Parcel constructor too.
     */
    private String shop_name;
    private String warehouse_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getVouchertype() {
        return vouchertype;
    }

    public void setVouchertype(int vouchertype) {
        this.vouchertype = vouchertype;
    }

    public String getVoucherid() {
        return voucherid;
    }

    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFinished_at() {
        return finished_at;
    }

    public void setFinished_at(String finished_at) {
        this.finished_at = finished_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public int getStock_id() {
        return stock_id;
    }

    public void setStock_id(int stock_id) {
        this.stock_id = stock_id;
    }

    public int getCancel_stock_id() {
        return cancel_stock_id;
    }

    public void setCancel_stock_id(int cancel_stock_id) {
        this.cancel_stock_id = cancel_stock_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public List<PurchasesBean> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<PurchasesBean> purchases) {
        this.purchases = purchases;
    }


    /**
     * One goods entry in the record: item number, goods id, short title, two picture URLs and its
     * SKU lines. It is both Parcelable and Serializable, so IOStorageSkusBean has to be both as
     * well for the whole object to serialize.
     */
    public static class PurchasesBean implements Parcelable ,Serializable{

        private String item_no;
        private String shops_goods_id;
        private String short_title;
        private String pic_url;
        private String pic_url_less;
        private List<IOStorageSkusBean> purchase;

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public String getShops_goods_id() {
            return shops_goods_id;
        }

        public void setShops_goods_id(String shops_goods_id) {
            this.shops_goods_id = shops_goods_id;
        }

        public String getShort_title() {
            return short_title;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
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

        public List<IOStorageSkusBean> getPurchase() {
            return purchase;
        }

        public void setPurchase(List<IOStorageSkusBean> purchase) {
            this.purchase = purchase;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel stores values by position only, so these five strings and the list must be
            // read back in this same order.
            dest.writeString(this.item_no);
            dest.writeString(this.shops_goods_id);
            dest.writeString(this.short_title);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
            // writeTypedList writes a length and then calls each element's own writeToParcel; a
            // null list is written as a marker and read back as null, not as an empty list.
            dest.writeTypedList(this.purchase);
        }

        protected PurchasesBean(Parcel in) {
            this.item_no = in.readString();
            this.shops_goods_id = in.readString();
            this.short_title = in.readString();
            this.pic_url = in.readString();
            this.pic_url_less = in.readString();
            // IOStorageSkusBean.CREATOR rebuilds each element. It is read after the five strings
            // because that is where writeToParcel put the list.
            this.purchase = in.createTypedArrayList(IOStorageSkusBean.CREATOR);
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild a PurchasesBean, or
         * an array of them, from a Parcel.
         */
        public static final Parcelable.Creator<PurchasesBean> CREATOR = new Parcelable.Creator<PurchasesBean>() {
            @Override
            public PurchasesBean createFromParcel(Parcel source) {
                return new PurchasesBean(source);
            }

            @Override
            public PurchasesBean[] newArray(int size) {
                return new PurchasesBean[size];
            }
        };
    }

    /**
     * Contact block of the record, made of six strings. It is written as a single Parcelable
     * inside the detail.
     */
    public static class OrderInfoBean implements Parcelable ,Serializable{

        private String shop_name;
        private String shop_address;
        private String shop_phone;
        private String user_name;
        private String buyer_user;
        private String phone;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getBuyer_user() {
            return buyer_user;
        }

        public void setBuyer_user(String buyer_user) {
            this.buyer_user = buyer_user;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order of writes: shop name, address, phone, then user name, buyer user and phone.
            // The constructor below has to follow the same sequence.
            dest.writeString(this.shop_name);
            dest.writeString(this.shop_address);
            dest.writeString(this.shop_phone);
            dest.writeString(this.user_name);
            dest.writeString(this.buyer_user);
            dest.writeString(this.phone);
        }

        protected OrderInfoBean(Parcel in) {
            this.shop_name = in.readString();
            this.shop_address = in.readString();
            this.shop_phone = in.readString();
            this.user_name = in.readString();
            this.buyer_user = in.readString();
            this.phone = in.readString();
        }

        /**
         * Used by readParcelable in the outer constructor once it finds this class name in the
         * Parcel.
         */
        public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
            @Override
            public OrderInfoBean createFromParcel(Parcel source) {
                return new OrderInfoBean(source);
            }

            @Override
            public OrderInfoBean[] newArray(int size) {
                return new OrderInfoBean[size];
            }
        };
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed write order, which the Parcel constructor mirrors: four ints, quantity,
        // vouchertype, voucherid, status, the five strings from remark to deleted_at, order_info,
        // purchases, the two stock ids, then the two names.
        dest.writeInt(this.id);
        dest.writeInt(this.merchant_id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.warehouse_id);
        dest.writeString(this.quantity);
        dest.writeInt(this.vouchertype);
        dest.writeString(this.voucherid);
        dest.writeInt(this.status);
        dest.writeString(this.remark);
        dest.writeString(this.finished_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.deleted_at);
        // writeParcelable first records the class name so that readParcelable can find the
        // matching CREATOR; flags are passed on unchanged.
        dest.writeParcelable(this.order_info, flags);
        // The purchases list is written as a typed list, so it is rebuilt through
        // PurchasesBean.CREATOR, which in turn rebuilds the SKU lines.
        dest.writeTypedList(this.purchases);
        dest.writeInt(this.stock_id);
        dest.writeInt(this.cancel_stock_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.warehouse_name);
    }

    /**
     * No-argument constructor for making an instance without a Parcel; every field keeps its Java
     * default of 0 or null until it is set.
     */
    public IOStorageDetailBean() {
    }

    /**
     * Mirrors writeToParcel one field at a time. Any change in order shifts every later read. For
     * example, reading stock_id before purchases would take the list's length marker as the id.
     */
    protected IOStorageDetailBean(Parcel in) {
        this.id = in.readInt();
        this.merchant_id = in.readInt();
        this.shop_id = in.readInt();
        this.warehouse_id = in.readInt();
        this.quantity = in.readString();
        this.vouchertype = in.readInt();
        this.voucherid = in.readString();
        this.status = in.readInt();
        this.remark = in.readString();
        this.finished_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.deleted_at = in.readString();
        // The class loader of OrderInfoBean is passed so that the class name stored by
        // writeParcelable can be resolved.
        this.order_info = in.readParcelable(OrderInfoBean.class.getClassLoader());
        this.purchases = in.createTypedArrayList(PurchasesBean.CREATOR);
        this.stock_id = in.readInt();
        this.cancel_stock_id = in.readInt();
        this.shop_name = in.readString();
        this.warehouse_name = in.readString();
    }

    /**
     * Android uses this field to rebuild an IOStorageDetailBean from a Parcel by calling the
     * protected constructor.
     */
    public static final Parcelable.Creator<IOStorageDetailBean> CREATOR = new Parcelable.Creator<IOStorageDetailBean>() {
        @Override
        public IOStorageDetailBean createFromParcel(Parcel source) {
            return new IOStorageDetailBean(source);
        }

        @Override
        public IOStorageDetailBean[] newArray(int size) {
            return new IOStorageDetailBean[size];
        }
    };

    /**
     * Sends the current shop id from AppHelper.getShopId() together with the record id, so the
     * caller supplies only the id; the detail arrives through the observer.
     */
    public static void getOutStorageDetail(int id, ResponseFlowable<IOStorageDetailBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getOutStorageDetail(AppHelper.getShopId(), id), observer);
    }

    /**
     * Works like getOutStorageDetail but calls the stock-in endpoint with the same two arguments.
     */
    public static void getInStorageDetail(int id, ResponseFlowable<IOStorageDetailBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getInStorageDetail(AppHelper.getShopId(), id), observer);
    }
}
