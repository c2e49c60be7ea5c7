/*
 * Describes one purchase line (goods, SKU, quantity, item number, price) and, in the nested
 * PurchaseListParam, a whole purchase or return document holding lists of those lines with
 * warehouse, supplier and amount fields. Both are Parcelable so they can be passed through Android
 * parcels. Each parcel round trip carries only some fields: goods_id, sku_id and quantity for a
 * line, and warehouse_id and purchase for a list; everything else comes back as null or zero.
 */
package com.zalbenor.data.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PurchaseParam implements Parcelable{
    private String goods_id;
    private String sku_id;
    /**
     * Quantity and price are kept as strings, so no numeric checks happen here.
     */
    private String quantity;

    private String s_item_no;
    private String price;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getS_item_no() {
        return s_item_no;
    }

    public void setS_item_no(String s_item_no) {
        this.s_item_no = s_item_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings in the order goods_id, sku_id, quantity, and the Parcel constructor
        // reads them back in that same order, so both must change together. s_item_no and price
        // are not written.
        dest.writeString(this.goods_id);
        dest.writeString(this.sku_id);
        dest.writeString(this.quantity);
    }

    /**
     * No-arg constructor for normal creation; all fields start null.
     */
    public PurchaseParam() {
    }

    protected PurchaseParam(Parcel in) {
        this.goods_id = in.readString();
        this.sku_id = in.readString();
        this.quantity = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a parcel, and also by PurchaseListParam to read
     * its item list.
     */
    public static final Parcelable.Creator<PurchaseParam> CREATOR = new Parcelable.Creator<PurchaseParam>() {
        @Override
        public PurchaseParam createFromParcel(Parcel source) {
            return new PurchaseParam(source);
        }

        @Override
        public PurchaseParam[] newArray(int size) {
            return new PurchaseParam[size];
        }
    };

    /**
     * Groups the purchase lines and the return lines of one document with its warehouse, supplier,
     * ids and totals; the ids and amounts are primitive ints and so read 0 until set.
     */
    public static class PurchaseListParam implements Parcelable {
        private List<PurchaseParam> purchase;
        /**
         * Boxed, but writeToParcel unboxes it through writeInt, so it must be set before parceling
         * or a NullPointerException is thrown.
         */
        private Integer warehouse_id;
        private String supplier_id;
        private int purchase_id;//入库订单号
        private int return_purchase_id;//出库订单号
        private String type;
        private String is_save;//是否寄存

        private int amount_total;//总金额
        private int amount;//实际金额

        private int return_amount_total;//退货总金额
        private int return_amount;//退货实际金额

        private List<PurchaseParam> purchase_return;

        public Integer getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(Integer warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public List<PurchaseParam> getPurchase() {
            return purchase;
        }

        public void setPurchase(List<PurchaseParam> purchase) {
            this.purchase = purchase;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public int getPurchase_id() {
            return purchase_id;
        }

        public void setPurchase_id(int purchase_id) {
            this.purchase_id = purchase_id;
        }

        public int getReturn_purchase_id() {
            return return_purchase_id;
        }

        public void setReturn_purchase_id(int return_purchase_id) {
            this.return_purchase_id = return_purchase_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_save() {
            return is_save;
        }

        public void setIs_save(String is_save) {
            this.is_save = is_save;
        }

        public int getAmount_total() {
            return amount_total;
        }

        public void setAmount_total(int amount_total) {
            this.amount_total = amount_total;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getReturn_amount_total() {
            return return_amount_total;
        }

        public void setReturn_amount_total(int return_amount_total) {
            this.return_amount_total = return_amount_total;
        }

        public int getReturn_amount() {
            return return_amount;
        }

        public void setReturn_amount(int return_amount) {
            this.return_amount = return_amount;
        }

        public List<PurchaseParam> getPurchase_return() {
            return purchase_return;
        }

        public void setPurchase_return(List<PurchaseParam> purchase_return) {
            this.purchase_return = purchase_return;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.warehouse_id);
            // Writes each PurchaseParam through its own writeToParcel, so only their three
            // parceled fields travel. purchase_return, supplier, ids, type, is_save and the
            // amounts are not written.
            dest.writeTypedList(this.purchase);
        }

        public PurchaseListParam() {
        }

        protected PurchaseListParam(Parcel in) {
            // createTypedArrayList rebuilds each line through PurchaseParam.CREATOR.
            this.purchase = in.createTypedArrayList(PurchaseParam.CREATOR);
            this.warehouse_id = in.readInt();
        }

        /**
         * Android's entry point for rebuilding a PurchaseListParam from a parcel through the
         * protected constructor.
         */
        public static final Parcelable.Creator<PurchaseListParam> CREATOR = new Parcelable.Creator<PurchaseListParam>() {
            @Override
            public PurchaseListParam createFromParcel(Parcel source) {
                return new PurchaseListParam(source);
            }

            @Override
            public PurchaseListParam[] newArray(int size) {
                return new PurchaseListParam[size];
            }
        };
    }
}
