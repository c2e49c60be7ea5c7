/*
 * Holds a shop's collection account (bank_name, username, account) and passes it between screens
 * as a Parcelable.
 */
package com.frame.core.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺收款账户
 */
public class ShopBankBean implements Parcelable {
    private String bank_name;
    private String username;
    private String account;

    public String getBank_name() {
        return bank_name;
    }

    public String getUsername() {
        return username;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three Strings must be read back in this same order: bank_name, username, account.
        // Because all three are Strings, swapping the order would not fail; it would silently mix
        // up the fields.
        dest.writeString(this.bank_name);
        dest.writeString(this.username);
        dest.writeString(this.account);
    }

    public ShopBankBean() {
    }

    protected ShopBankBean(Parcel in) {
        this.bank_name = in.readString();
        this.username = in.readString();
        this.account = in.readString();
    }

    public static final Creator<ShopBankBean> CREATOR = new Creator<ShopBankBean>() {
        @Override
        public ShopBankBean createFromParcel(Parcel source) {
            return new ShopBankBean(source);
        }

        @Override
        public ShopBankBean[] newArray(int size) {
            return new ShopBankBean[size];
        }
    };
}
