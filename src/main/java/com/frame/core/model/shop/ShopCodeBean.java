/*
 * Holds one pay-code entry, an id with a link and title, that can pass between Android components
 * as a Parcelable or through Java serialization. Entries are filled through setters or the static
 * factory, written to a Parcel field by field and rebuilt by CREATOR through the protected Parcel
 * constructor.
 */
package com.frame.core.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.Constants;

import java.io.Serializable;

public class ShopCodeBean implements Parcelable, Serializable {
    private int id;
    private String code_link;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode_link() {
        return code_link;
    }

    public void setCode_link(String code_link) {
        this.code_link = code_link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShopCodeBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }

    /**
     * The order must match ShopCodeBean(Parcel): id, code_link, title.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code_link);
        dest.writeString(this.title);
    }

    /**
     * A null code_link or title that was written as a null string is read back as null.
     */
    protected ShopCodeBean(Parcel in) {
        this.id = in.readInt();
        this.code_link = in.readString();
        this.title = in.readString();
    }

    public static final Creator<ShopCodeBean> CREATOR = new Creator<ShopCodeBean>() {
        @Override
        public ShopCodeBean createFromParcel(Parcel source) {
            return new ShopCodeBean(source);
        }

        @Override
        public ShopCodeBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new ShopCodeBean[size];
        }
    };

    /**
     * Builds a local pay-code entry that is not taken from ShopBean's code list, and id -1 sets it
     * apart from listed entries. Example: shop id 12 and payCode "ab" give host +
     * "/order/v1/pay/12_ab".
     */
    public static ShopCodeBean optCodeModel(String payCode) {
        ShopCodeBean bean = new ShopCodeBean();
        // Host and shop id are read at call time, so the link follows whatever values they hold
        // then.
        bean.setCode_link(Constants.getHost() +"/order/v1/pay/"+ AppHelper.getShopId()+"_"+payCode);
        bean.setTitle("微支付");
        bean.setId(-1);
        return bean;
    }
}
