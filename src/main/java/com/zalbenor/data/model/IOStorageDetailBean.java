/*
 * Models one stock voucher record with its header fields and a nested tree of goods lines, and
 * fetches it from either of two endpoints. getInStorageDetail and getOutStorageDetail send the
 * current shop id and a record id, deliver the decoded object to the caller's observer and return
 * a Disposable for cancelling. The object and its nested types can then pass between Android
 * components as Parcels. Each writeToParcel has a matching protected constructor that reads the
 * same fields in the same order, and each nested list is written with writeTypedList and rebuilt
 * through its element type's CREATOR.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.net.RxHelper;
import com.zalbenor.data.util.DataHelper;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

/**
 * Only Parcelable, unlike its nested types, which are also Serializable; so a PurchasesBean list
 * can be serialized on its own, but this outer object cannot.
 */
public class IOStorageDetailBean implements Parcelable {


    /**
     * id : 31
     * merchant_id : 3
     * shop_id : 1
     * warehouse_id : 1
     * quantity : 5
     * vouchertype : 31
     * voucherid : 940638
     * status : 1
     * remark : 123
     * finished_at : 0
     * deleted_at : 0
     * purchases : [{"item_no":"4402707234","shops_goods_id":"1","purchase":[{"sku_id":"2", "shops_goods_id":"1", "num":"3", "properties":"1-1-1-1-1", "properties_name":"红-僧袖-小-1.2尺"}]},{"item_no":"4402704604","shops_goods_id":"2", "purchase":[{"sku_id":"19", "shops_goods_id":"2", "num":"1", "properties":"0-0-0-0-1", "properties_name":"4.2尺"}], "colors":[{"id":"0","attr_type":"2","attr_value":"红"}], "sizes":[{"id":"13","attr_type":"5","attr_value":"宽1尺"}]}]
     * stock_id : 0
     * cancel_stock_id : 0
     * shop_name : 默认店铺
     * warehouse_name : 默认仓库
     */

    private int id;
    /**
     * The numeric ids are ints, so an id absent from the response stays 0.
     */
    private int merchant_id;
    private int shop_id;
    private int warehouse_id;
    /**
     * quantity and voucherid are Strings, although the sample above shows numbers, so callers must
     * parse them before doing arithmetic; null stays null through the Parcel round trip.
     */
    private String quantity;
    private int vouchertype;
    private String voucherid;
    private int status;
    private String remark;
    /**
     * The four time fields hold the server's text as given, with no parsing here; created_at and
     * updated_at are not in the sample above but are carried the same way.
     */
    private String finished_at;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private int stock_id;
    private int cancel_stock_id;
    private String shop_name;
    private String warehouse_name;
    /**
     * May be null if the response had no purchases or the setter was never called; the Parcel path
     * keeps that null.
     */
    private List<PurchasesBean> purchases;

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

    public List<PurchasesBean> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<PurchasesBean> purchases) {
        this.purchases = purchases;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // writeTypedList writes a length and then each element through its own writeToParcel; a
        // null list is written as length -1, so it comes back as null rather than as an empty
        // list.
        dest.writeTypedList(this.purchases);
        dest.writeInt(this.stock_id);
        dest.writeInt(this.cancel_stock_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.warehouse_name);
    }

    public IOStorageDetailBean() {
    }

    /**
     * Mirrors writeToParcel field by field; reading any field at a different position or with a
     * different type shifts every later value without raising an error.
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
        // createTypedArrayList rebuilds each element with PurchasesBean.CREATOR and returns an
        // ArrayList, so the restored list may not be the same List type as the one written.
        this.purchases = in.createTypedArrayList(PurchasesBean.CREATOR);
        this.stock_id = in.readInt();
        this.cancel_stock_id = in.readInt();
        this.shop_name = in.readString();
        this.warehouse_name = in.readString();
    }

    /**
     * The platform looks this field up by name when it unparcels the outer object; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<IOStorageDetailBean> CREATOR = new Creator<IOStorageDetailBean>() {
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
     * One goods entry: an item number and a goods id, both Strings, plus three child lists. The
     * children are written and read in the order purchase, colors, sizes, each through its own
     * element CREATOR.
     */
    public static class PurchasesBean implements Parcelable, Serializable {
        /**
         * item_no : 4402707234
         * shops_goods_id : 1
         * purchase : [{"sku_id":"2","shops_goods_id":"1","num":"3","properties":"1-1-1-1-1","properties_name":"红-僧袖-小-1.2尺"}]
         */

        private String item_no;
        /**
         * A String here, while GoodsStockBean holds a field of the same name as a long, so
         * matching the two needs a conversion.
         */
        private String shops_goods_id;
        private List<PurchaseBean> purchase;
        /**
         * In the sample above, only the second entry has colors and sizes, so either list may be
         * null after decoding; Parcel carries that null through.
         */
        private List<ColorsBean> colors;
        private List<SizesBean> sizes;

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

        public List<PurchaseBean> getPurchase() {
            return purchase;
        }

        public void setPurchase(List<PurchaseBean> purchase) {
            this.purchase = purchase;
        }

        public List<ColorsBean> getColors() {
            return colors;
        }

        public void setColors(List<ColorsBean> colors) {
            this.colors = colors;
        }

        public List<SizesBean> getSizes() {
            return sizes;
        }

        public void setSizes(List<SizesBean> sizes) {
            this.sizes = sizes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two strings and then the three lists; writeTypedList requires each element to be
         * Parcelable, which all three child types are.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.item_no);
            dest.writeString(this.shops_goods_id);
            dest.writeTypedList(this.purchase);
            dest.writeTypedList(this.colors);
            dest.writeTypedList(this.sizes);
        }

        public PurchasesBean() {
        }

        /**
         * Reads in the same order as writeToParcel; each createTypedArrayList call needs that
         * child type's CREATOR, so PurchaseBean, ColorsBean and SizesBean must each keep one.
         */
        protected PurchasesBean(Parcel in) {
            this.item_no = in.readString();
            this.shops_goods_id = in.readString();
            this.purchase = in.createTypedArrayList(PurchaseBean.CREATOR);
            this.colors = in.createTypedArrayList(ColorsBean.CREATOR);
            this.sizes = in.createTypedArrayList(SizesBean.CREATOR);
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

        /**
         * One SKU line under a goods entry; every field is a String, including both ids and the
         * count.
         */
        public static class PurchaseBean implements Parcelable, Serializable {
            /**
             * sku_id : 2
             * shops_goods_id : 1
             * num : 3
             * properties : 1-1-1-1-1
             * properties_name : 红-僧袖-小-1.2尺
             */

            private String sku_id;
            /**
             * A String here but a long in GoodsStockBean, so comparing the two needs parsing.
             */
            private String shops_goods_id;
            private String num;
            private String properties;
            private String properties_name;

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getShops_goods_id() {
                return shops_goods_id;
            }

            public void setShops_goods_id(String shops_goods_id) {
                this.shops_goods_id = shops_goods_id;
            }

            /**
             * getQuantity and setQuantity are the only accessors for num; no getNum exists, and
             * the Parcel path still writes the value as num.
             */
            public String getQuantity() {
                return num;
            }

            public void setQuantity(String num) {
                this.num = num;
            }

            public String getProperties() {
                return properties;
            }

            public void setProperties(String properties) {
                this.properties = properties;
            }

            public String getProperties_name() {
                return properties_name;
            }

            public void setProperties_name(String properties_name) {
                this.properties_name = properties_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.sku_id);
                dest.writeString(this.shops_goods_id);
                dest.writeString(this.num);
                dest.writeString(this.properties);
                dest.writeString(this.properties_name);
            }

            public PurchaseBean() {
            }

            protected PurchaseBean(Parcel in) {
                this.sku_id = in.readString();
                this.shops_goods_id = in.readString();
                this.num = in.readString();
                this.properties = in.readString();
                this.properties_name = in.readString();
            }

            /**
             * PurchasesBean's Parcel constructor passes this CREATOR to createTypedArrayList, so
             * removing or renaming it breaks unparcelling of the parent.
             */
            public static final Creator<PurchaseBean> CREATOR = new Creator<PurchaseBean>() {
                @Override
                public PurchaseBean createFromParcel(Parcel source) {
                    return new PurchaseBean(source);
                }

                @Override
                public PurchaseBean[] newArray(int size) {
                    return new PurchaseBean[size];
                }
            };
        }

        /**
         * Has the same three String fields as SizesBean, written and read in the order id,
         * attr_type, attr_value. The two are separate types, and PurchasesBean rebuilds each list
         * with its own class's CREATOR, so each class must keep its own write and read order
         * matched.
         */
        public static class ColorsBean implements Parcelable, Serializable {
            /**
             * id : 0
             * attr_type : 2
             * attr_value : 红
             */

            private String id;
            private String attr_type;
            private String attr_value;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAttr_type() {
                return attr_type;
            }

            public void setAttr_type(String attr_type) {
                this.attr_type = attr_type;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.attr_type);
                dest.writeString(this.attr_value);
            }

            public ColorsBean() {
            }

            protected ColorsBean(Parcel in) {
                this.id = in.readString();
                this.attr_type = in.readString();
                this.attr_value = in.readString();
            }

            public static final Creator<ColorsBean> CREATOR = new Creator<ColorsBean>() {
                @Override
                public ColorsBean createFromParcel(Parcel source) {
                    return new ColorsBean(source);
                }

                @Override
                public ColorsBean[] newArray(int size) {
                    return new ColorsBean[size];
                }
            };
        }

        /**
         * Same layout as ColorsBean; PurchasesBean writes this list last, after colors, and its
         * constructor reads it last with SizesBean.CREATOR.
         */
        public static class SizesBean implements Parcelable, Serializable {
            /**
             * id : 13
             * attr_type : 5
             * attr_value : 宽1尺
             */

            private String id;
            private String attr_type;
            private String attr_value;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAttr_type() {
                return attr_type;
            }

            public void setAttr_type(String attr_type) {
                this.attr_type = attr_type;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.attr_type);
                dest.writeString(this.attr_value);
            }

            public SizesBean() {
            }

            protected SizesBean(Parcel in) {
                this.id = in.readString();
                this.attr_type = in.readString();
                this.attr_value = in.readString();
            }

            public static final Creator<SizesBean> CREATOR = new Creator<SizesBean>() {
                @Override
                public SizesBean createFromParcel(Parcel source) {
                    return new SizesBean(source);
                }

                @Override
                public SizesBean[] newArray(int size) {
                    return new SizesBean[size];
                }
            };
        }
    }


    /**
     * Sends the current shop id from DataHelper together with the given record id, and the
     * observer receives an IOStorageDetailBean.
     */
    public static Disposable getOutStorageDetail(int id, ResponseObserver<IOStorageDetailBean> response) {
        return RxHelper.subscribe(RetroFactory.getInstance().getOutStorageDetail(DataHelper.getShopId(), id), response);
    }

    /**
     * Same shape as getOutStorageDetail except for the endpoint it calls; it yields the same type.
     */
    public static Disposable getInStorageDetail(int id, ResponseObserver<IOStorageDetailBean> response) {
        return RxHelper.subscribe(RetroFactory.getInstance().getInStorageDetail(DataHelper.getShopId(), id), response);
    }

}
