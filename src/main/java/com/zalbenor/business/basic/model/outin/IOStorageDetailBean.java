/*
 * Models one stock-in or stock-out detail record and the requests around it. The record holds ids,
 * status and string timestamps, an optional OrderInfoBean with contact fields, and a list of
 * PurchasesBean, each holding the IOStorageSkusBean lines for one good. The whole tree is
 * Parcelable: each class's writeToParcel writes its fields and the matching protected Parcel
 * constructor reads them back. Nested beans are written with writeParcelable or writeTypedList and
 * rebuilt through their CREATOR. The static methods fetch an in or out detail for the current
 * shop, or cancel a send, and report through a ResponseObserver.
 */
package com.zalbenor.business.basic.model.outin;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.basic.model.AbcShareBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.RetroFactory;
import com.zalbenor.business.basic.net.RxHelper;
import com.zalbenor.business.basic.net.api.OrderService;
import com.zalbenor.business.basic.net.api.ShopService;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.util.AppHelper;

import java.io.Serializable;
import java.util.List;

/**
 * @title: 出入库 详情
 */
public class IOStorageDetailBean extends AbcShareBean implements Parcelable {

    /**
     * id : 1
     * merchant_id : 1
     * shop_id : 1
     * warehouse_id : 1
     * quantity : 1
     * vouchertype : 1
     * voucherid : 1
     * status : 1
     * remark : 1
     * finished_at : 1
     * created_at : 1
     * updated_at : 1
     * deleted_at : 1
     * stock_id
     */

    private String id;
    /**
     * The int fields default to 0 when never set, while id, quantity, voucherid and the *_at
     * timestamps are Strings, so quantity must be parsed before any arithmetic.
     */
    private int merchant_id;
    private int shop_id;
    private int warehouse_id;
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
     * stock_id and cancel_stock_id are declared here but written to the parcel after order_info
     * and purchases, so declaration order is no guide to parcel order.
     */
    private int stock_id;
    private int cancel_stock_id;

    /**
     * shop_name and warehouse_name on the record are separate from the shop_name inside
     * order_info; each has its own getter and both travel in the parcel.
     */
    private OrderInfoBean order_info;
    private String shop_name;
    private String warehouse_name;

    private List<PurchasesBean> purchases;

    /**
     * Leaves every field at its Java default: 0 for ints, and null for Strings, order_info and
     * purchases.
     */
    public IOStorageDetailBean() {
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
     * Contact and party details for the record's order. It implements both Parcelable and
     * Serializable, and its only constructor is the protected Parcel one.
     */
    public static class OrderInfoBean implements Parcelable, Serializable {
        private String shop_name;
        private String shop_address;
        private String shop_phone;
        private String user_name;
        private String buyer_user;
        private String phone;

        @Override
        public int describeContents() {
            return 0;
        }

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

        /**
         * Writes six strings in a fixed order that the Parcel constructor below reads back the
         * same way. Adding or reordering a field means changing both places, or every later field
         * lands in the wrong slot. writeString accepts null, and readString returns it as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
         * Lets readParcelable and typed-list reads rebuild an OrderInfoBean; newArray only
         * allocates an array of nulls of the requested size.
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
     * One good inside the record, forming the middle level of the record, good, SKU tree; purchase
     * holds its per-SKU lines. shops_goods_id is a String here.
     */
    public static class PurchasesBean implements Parcelable, Serializable {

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

        /**
         * The five strings come first and the list last, matching the constructor below.
         * writeTypedList writes a length of -1 for a null list, and createTypedArrayList then
         * returns null. So a null purchase comes back as null, not as an empty list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.item_no);
            dest.writeString(this.shops_goods_id);
            dest.writeString(this.short_title);
            dest.writeString(this.pic_url);
            dest.writeString(this.pic_url_less);
            dest.writeTypedList(this.purchase);
        }

        protected PurchasesBean(Parcel in) {
            this.item_no = in.readString();
            this.shops_goods_id = in.readString();
            this.short_title = in.readString();
            this.pic_url = in.readString();
            this.pic_url_less = in.readString();
            // Each element is rebuilt through IOStorageSkusBean.CREATOR, which restores the
            // StockUnitBean part first and then the SKU fields.
            this.purchase = in.createTypedArrayList(IOStorageSkusBean.CREATOR);
        }

        public static final Creator<PurchasesBean> CREATOR = new Creator<PurchasesBean>() {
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
     * The out and in detail calls share arguments and reply type and differ only in the
     * ShopService method. Both read the shop id from AppHelper when called, so the result is for
     * the current shop and the given stockId.
     */
    public static void getOutStorageDetail(int stockId, ResponseObserver<IOStorageDetailBean> observer) {
        RxHelper.subscribe(RetroFactory
                        .custom(ShopService.class)
                        .getOutStorageDetail(
                                AppHelper.getShopId(),
                                stockId)
                , observer);
    }

    public static void getInStorageDetail(int stockId, ResponseObserver<IOStorageDetailBean> ob) {
        RxHelper.subscribe(RetroFactory
                        .custom(ShopService.class)
                        .getInStorageDetail(
                                AppHelper.getShopId(),
                                stockId)
                , ob);
    }

    /**
     * Cancels through OrderService and passes no shop id; reason and other_reason are forwarded as
     * given, with no null or empty check here.
     */
    public static void cancelSendStock(int stock_id, String reason, String other_reason, ResponseObserver<EmptyEntity> observer) {
        RxHelper.subscribe(RetroFactory
                .custom(OrderService.class)
                .cancelSendStock(stock_id, reason, other_reason), observer);
    }

    /**
     * Unlike cancelSendStock, this goes through ShopService and needs both purchase_id and
     * stock_id; the EmptyEntity reply arrives through ob.
     */
    public static void cancelSendPurchase(int purchase_id, int stock_id, String reason, String other_reason, ResponseObserver<EmptyEntity> ob) {

        RxHelper.subscribe(RetroFactory
                .custom(ShopService.class)
                .cancelSendPurchase(purchase_id, stock_id, reason, other_reason), ob);
    }

    /**
     * This write order is the wire format, and the Parcel constructor must read in exactly the
     * same order, with ints through readInt and strings through readString. For example, if
     * stock_id were written before order_info but still read after purchases, the reader would
     * take order_info's bytes as an int and every later field would shift. writeParcelable writes
     * the class name ahead of the body, so readParcelable can find the CREATOR, and it returns
     * null when order_info was null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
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
        dest.writeParcelable(this.order_info, flags);
        dest.writeTypedList(this.purchases);
        dest.writeInt(this.stock_id);
        dest.writeInt(this.cancel_stock_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.warehouse_name);
    }

    protected IOStorageDetailBean(Parcel in) {
        this.id = in.readString();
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
        // Passes OrderInfoBean's class loader so the class name written by writeParcelable can be
        // resolved to its CREATOR.
        this.order_info = in.readParcelable(OrderInfoBean.class.getClassLoader());
        this.purchases = in.createTypedArrayList(PurchasesBean.CREATOR);
        this.stock_id = in.readInt();
        this.cancel_stock_id = in.readInt();
        this.shop_name = in.readString();
        this.warehouse_name = in.readString();
    }

    /**
     * The Parcelable contract requires a static field named CREATOR to recreate
     * IOStorageDetailBean from a Parcel; newArray returns an array of nulls.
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
}
