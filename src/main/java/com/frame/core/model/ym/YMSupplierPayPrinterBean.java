/*
 * Bundles a shop, a supplier entry, a supplier cash record, a transaction record and a boolean
 * flag so they can travel together through an Android Parcel. writeToParcel and the Parcel
 * constructor write and read the fields in the same fixed order. CREATOR connects the two when
 * Android rebuilds an instance. The getters and setters only expose the public fields.
 */
package com.frame.core.model.ym;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.supplier.SupplierCashBean;
import com.frame.core.model.supplier.SupplierListBean;

public class YMSupplierPayPrinterBean implements Parcelable {
    public ShopBean shop;
    public SupplierListBean.SupplierBean infoBean;
    public SupplierCashBean mPayBean;
    public TransactionListBean.TransactionBean transactionBean;
    /**
     * Stored in the parcel as one byte: 1 for true and 0 for false.
     */
    public boolean now;

    public YMSupplierPayPrinterBean() {
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public SupplierListBean.SupplierBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(SupplierListBean.SupplierBean infoBean) {
        this.infoBean = infoBean;
    }

    public SupplierCashBean getPayBean() {
        return mPayBean;
    }

    public void setPayBean(SupplierCashBean PayBean) {
        mPayBean = PayBean;
    }

    public TransactionListBean.TransactionBean getTransactionBean() {
        return transactionBean;
    }

    public void setTransactionBean(TransactionListBean.TransactionBean transactionBean) {
        this.transactionBean = transactionBean;
    }

    public boolean isNow() {
        return now;
    }

    public void setNow(boolean now) {
        this.now = now;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is shop, infoBean, mPayBean, transactionBean, then now. It must match
        // the read order in the Parcel constructor. Reordering one side without the other misreads
        // every field after the change.
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.infoBean, flags);
        dest.writeParcelable(this.mPayBean, flags);
        dest.writeParcelable(this.transactionBean, flags);
        dest.writeByte(this.now ? (byte) 1 : (byte) 0);
    }

    protected YMSupplierPayPrinterBean(Parcel in) {
        // Each read uses the class loader of the field's declared type, so Android can resolve
        // that Parcelable class when it unparcels it.
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.infoBean = in.readParcelable(SupplierListBean.SupplierBean.class.getClassLoader());
        this.mPayBean = in.readParcelable(SupplierCashBean.class.getClassLoader());
        this.transactionBean = in.readParcelable(TransactionListBean.TransactionBean.class.getClassLoader());
        // Any nonzero byte reads back as true.
        this.now = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by its name to recreate instances. newArray only
     * allocates an array of the requested size, filled with nulls.
     */
    public static final Parcelable.Creator<YMSupplierPayPrinterBean> CREATOR = new Parcelable.Creator<YMSupplierPayPrinterBean>() {
        @Override
        public YMSupplierPayPrinterBean createFromParcel(Parcel source) {
            return new YMSupplierPayPrinterBean(source);
        }

        @Override
        public YMSupplierPayPrinterBean[] newArray(int size) {
            return new YMSupplierPayPrinterBean[size];
        }
    };
}
