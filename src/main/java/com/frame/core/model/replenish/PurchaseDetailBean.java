/*
 * Holds one purchase order's detail and lets it travel between Android components as a Parcelable.
 * The order nests a list of PurchasesBean goods entries. Each entry nests a list of PurchaseBean
 * lines that carry a SKU id, quantity, property text and price. At every level, writeToParcel and
 * the Parcel constructor handle the fields in the same order. Nested lists go through
 * writeTypedList and createTypedArrayList with the child's CREATOR. The four static methods each
 * build a ShopApi call with the current shop id from AppHelper and pass it, with the caller's
 * observer, to RxHelper.subscribe, so results reach the caller only through that observer.
 */
package com.frame.core.model.replenish;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class PurchaseDetailBean implements Parcelable{

    private int id;
    private int merchant_id;
    private String shop_id;
    /**
     * quantity and the money fields below (pre_arrears, total_arrears, amount_total, amount) are
     * strings, so arithmetic on them needs parsing first; writeString and readString carry a null
     * value through a parcel unchanged.
     */
    private String quantity;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    /**
     * is_confirm is an int rather than a boolean and is parcelled with writeInt, so any value it
     * holds is kept, not only 0 and 1.
     */
    private int is_confirm;
    /**
     * Goods entries of this order; if this is null, writeTypedList writes a null marker and
     * createTypedArrayList gives null back to the reader.
     */
    private List<PurchasesBean> purchases;
    private int warehouse_id;
    private String warehouse_name;
    private String supplier_name;
    private int payment_type;
    private String pre_arrears;
    private String total_arrears;
    private String amount_total;
    private String amount;
    private String user_name;
    private String finish_time;
    private String remark;

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public String getPre_arrears() {
        return pre_arrears;
    }

    public void setPre_arrears(String pre_arrears) {
        this.pre_arrears = pre_arrears;
    }

    public String getTotal_arrears() {
        return total_arrears;
    }

    public void setTotal_arrears(String total_arrears) {
        this.total_arrears = total_arrears;
    }

    public String getAmount_total() {
        return amount_total;
    }

    public void setAmount_total(String amount_total) {
        this.amount_total = amount_total;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getIs_confirm() {
        return is_confirm;
    }

    public void setIs_confirm(int is_confirm) {
        this.is_confirm = is_confirm;
    }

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

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<PurchasesBean> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<PurchasesBean> purchases) {
        this.purchases = purchases;
    }


    /**
     * Groups the SKU lines of one goods entry under its item numbers and shops_goods_id. Its
     * parcel order is item_no, shops_goods_id, the purchase list, then s_item_no, which is not the
     * field declaration order, so the Parcel constructor follows writeToParcel rather than the
     * declarations.
     */
    public static class PurchasesBean implements Parcelable{

        private String s_item_no;
        private String item_no;
        private int shops_goods_id;
        /**
         * Per-SKU lines of this entry, parcelled as a typed list through PurchaseBean.CREATOR.
         */
        private List<PurchaseBean> purchase;

        public String getS_item_no() {
            return s_item_no;
        }

        public void setS_item_no(String s_item_no) {
            this.s_item_no = s_item_no;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public int getShops_goods_id() {
            return shops_goods_id;
        }

        public void setShops_goods_id(int shops_goods_id) {
            this.shops_goods_id = shops_goods_id;
        }

        public List<PurchaseBean> getPurchase() {
            return purchase;
        }

        public void setPurchase(List<PurchaseBean> purchase) {
            this.purchase = purchase;
        }

        public static class PurchaseBean implements Parcelable{
            /**
             * sku_id : 103
             * shops_goods_id : 11
             * quantity : 3
             * properties : [10,16]
             * properties_name : [灰色]
             */

            private long sku_id;
            /**
             * sku_id above is a long and is parcelled with writeLong and readLong; reading it with
             * readInt would shift every later field by four bytes.
             */
            private int shops_goods_id;
            private int quantity;
            private String properties;
            private String properties_name;
            private int price;

            public long getSku_id() {
                return sku_id;
            }

            public void setSku_id(long sku_id) {
                this.sku_id = sku_id;
            }

            public int getShops_goods_id() {
                return shops_goods_id;
            }

            public void setShops_goods_id(int shops_goods_id) {
                this.shops_goods_id = shops_goods_id;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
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


            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // The order is sku_id, shops_goods_id, quantity, properties, properties_name,
                // price, and the Parcel constructor reads the same six values in the same order; a
                // new field has to go at the same position in both.
                parcel.writeLong(sku_id);
                parcel.writeInt(shops_goods_id);
                parcel.writeInt(quantity);
                parcel.writeString(properties);
                parcel.writeString(properties_name);
                parcel.writeInt(price);
            }

            /**
             * Leaves every field at its default, 0 for numbers and null for the strings.
             */
            public PurchaseBean() {
            }
            protected PurchaseBean(Parcel in) {
                sku_id = in.readLong();
                shops_goods_id = in.readInt();
                quantity = in.readInt();
                properties = in.readString();
                properties_name = in.readString();
                price = in.readInt();
            }

            /**
             * Android unparcels through a public static field named CREATOR; createFromParcel
             * delegates to the protected Parcel constructor, and newArray only allocates an array
             * of nulls.
             */
            public static final Creator<PurchaseBean> CREATOR = new Creator<PurchaseBean>() {
                @Override
                public PurchaseBean createFromParcel(Parcel in) {
                    return new PurchaseBean(in);
                }

                @Override
                public PurchaseBean[] newArray(int size) {
                    return new PurchaseBean[size];
                }
            };

        }


        protected PurchasesBean(Parcel in) {
            item_no = in.readString();
            shops_goods_id = in.readInt();
            // Returns null when the writer wrote a null list; otherwise returns a new ArrayList
            // whose items are built by PurchaseBean.CREATOR.
            purchase = in.createTypedArrayList(PurchaseBean.CREATOR);
            s_item_no = in.readString();
        }

        public static final Creator<PurchasesBean> CREATOR = new Creator<PurchasesBean>() {
            @Override
            public PurchasesBean createFromParcel(Parcel in) {
                return new PurchasesBean(in);
            }

            @Override
            public PurchasesBean[] newArray(int size) {
                return new PurchasesBean[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(item_no);
            parcel.writeInt(shops_goods_id);
            // Must stay between shops_goods_id and s_item_no to match the read order in the Parcel
            // constructor.
            parcel.writeTypedList(purchase);
            parcel.writeString(s_item_no);
        }

    }

    /**
     * Leaves all twenty fields at their defaults; purchases stays null until set.
     */
    public PurchaseDetailBean() {
    }

    /**
     * Writes twenty values. The nested list sits after is_confirm and before warehouse_id, and the
     * Parcel constructor must read them in this same order, or every later value lands in the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(merchant_id);
        parcel.writeString(shop_id);
        parcel.writeString(quantity);
        parcel.writeString(created_at);
        parcel.writeString(updated_at);
        parcel.writeString(deleted_at);
        parcel.writeInt(is_confirm);
        parcel.writeTypedList(purchases);
        parcel.writeInt(warehouse_id);
        parcel.writeString(warehouse_name);
        parcel.writeString(supplier_name);
        parcel.writeInt(payment_type);
        parcel.writeString(pre_arrears);
        parcel.writeString(total_arrears);
        parcel.writeString(amount_total);
        parcel.writeString(amount);
        parcel.writeString(user_name);
        parcel.writeString(finish_time);
        parcel.writeString(remark);
    }

    /**
     * Mirrors writeToParcel field by field. For example, reading warehouse_id before the purchases
     * list would take the list's length prefix as the warehouse id and misalign everything after
     * it.
     */
    protected PurchaseDetailBean(Parcel in) {
        id = in.readInt();
        merchant_id = in.readInt();
        shop_id = in.readString();
        quantity = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        deleted_at = in.readString();
        is_confirm = in.readInt();
        purchases = in.createTypedArrayList(PurchasesBean.CREATOR);
        warehouse_id = in.readInt();
        warehouse_name = in.readString();
        supplier_name = in.readString();
        payment_type = in.readInt();
        pre_arrears = in.readString();
        total_arrears = in.readString();
        amount_total = in.readString();
        amount = in.readString();
        user_name = in.readString();
        finish_time = in.readString();
        remark = in.readString();
    }

    /**
     * Asks for the detail of purchase order id within the current shop. The request goes to
     * RxHelper.subscribe together with observer, and the method itself returns nothing; the bean
     * is delivered to observer.
     */
    public static void getPurchaseDetail(int id, ResponseFlowable<PurchaseDetailBean> observer) {
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getPurchaseDetail(AppHelper.getShopId(), id), observer);
    }

    /**
     * Used by Parcel.createTypedArrayList and readParcelable callers to rebuild the outer bean.
     * The field must keep the name CREATOR for Android to find it.
     */
    public static final Creator<PurchaseDetailBean> CREATOR = new Creator<PurchaseDetailBean>() {
        @Override
        public PurchaseDetailBean createFromParcel(Parcel in) {
            return new PurchaseDetailBean(in);
        }

        @Override
        public PurchaseDetailBean[] newArray(int size) {
            return new PurchaseDetailBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors; the nested beans
     * return 0 for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 删除采购单
     *
     * @param id
     * @param resposeObserver
     */
    public static void deletePurchase(int id, ResponseFlowable<EmptyEntity> resposeObserver) {
        // The EmptyEntity result means only success or failure reaches the observer.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).deletePurchase(AppHelper.getShopId(), id), resposeObserver);
    }

    /**
     * 采购货源
     *
     * @param observer
     */
    public static void getPurchases(String starttime, String endtime, ResponseFlowable<List<PurchasesBean>> observer) {
        // The result is a list of PurchasesBean of the current shop, not a detail bean.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).getPurchaseSources(AppHelper.getShopId(), starttime, endtime), observer);
    }

    /**
     * 采购入库
     *
     * @param id
     * @param observer
     */
    public static void stockin(int id, ResponseFlowable<EmptyEntity> observer) {
        // Same shop id source as deletePurchase. Only the endpoint differs.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class).stockin(AppHelper.getShopId(), id), observer);
    }
}
