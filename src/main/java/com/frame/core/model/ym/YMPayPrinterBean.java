/*
 * Bundles a shop, two repayment records, customer name and phone, previous and total arrears as
 * text, and one flag. The bundle can pass between Android components as a Parcelable or go through
 * Java serialization. Data goes out through writeToParcel and comes back through the Parcel
 * constructor, which CREATOR calls, and both walk the eight fields in one fixed order. The
 * accessors only read or replace the public fields.
 */
package com.frame.core.model.ym;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.model.finance.RepaymentBean;
import com.frame.core.model.shop.ShopBean;

import java.io.Serializable;

public class YMPayPrinterBean implements Parcelable, Serializable {

    public ShopBean shop;

    /**
     * paymentBean and repaymentBean share a type, so only their position in the parcel tells them
     * apart.
     */
    public RepaymentBean paymentBean;

    public RepaymentBean repaymentBean;

    public String customer_name;

    public String customer_phone;

    public String pre_arrears;

    public String total_arrears;

    public boolean now;

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public RepaymentBean getPaymentBean() {
        return paymentBean;
    }

    public void setPaymentBean(RepaymentBean paymentBean) {
        this.paymentBean = paymentBean;
    }

    public RepaymentBean getRepaymentBean() {
        return repaymentBean;
    }

    public void setRepaymentBean(RepaymentBean repaymentBean) {
        this.repaymentBean = repaymentBean;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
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
        // The order here is three parcelables, then four strings, then one byte. A new field must
        // take the same slot in the constructor, or every later read picks up the wrong value.
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.paymentBean, flags);
        dest.writeParcelable(this.repaymentBean, flags);
        dest.writeString(this.customer_name);
        dest.writeString(this.customer_phone);
        dest.writeString(this.pre_arrears);
        dest.writeString(this.total_arrears);
        // The flag is stored as a single byte: true writes 1 and false writes 0.
        dest.writeByte(this.now ? (byte) 1 : (byte) 0);
    }

    public YMPayPrinterBean() {
    }

    public YMPayPrinterBean(Parcel in) {
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        // Both repayment reads use the RepaymentBean loader. The first result goes to paymentBean
        // because it was written first.
        this.paymentBean = in.readParcelable(RepaymentBean.class.getClassLoader());
        this.repaymentBean = in.readParcelable(RepaymentBean.class.getClassLoader());
        this.customer_name = in.readString();
        this.customer_phone = in.readString();
        this.pre_arrears = in.readString();
        this.total_arrears = in.readString();
        // Any nonzero byte reads back as true, so the 1 written for now = true returns true and 0
        // returns false.
        this.now = in.readByte() != 0;
    }

    public static final Parcelable.Creator<YMPayPrinterBean> CREATOR = new Parcelable.Creator<YMPayPrinterBean>() {
        @Override
        public YMPayPrinterBean createFromParcel(Parcel source) {
            return new YMPayPrinterBean(source);
        }

        @Override
        public YMPayPrinterBean[] newArray(int size) {
            return new YMPayPrinterBean[size];
        }
    };
}
