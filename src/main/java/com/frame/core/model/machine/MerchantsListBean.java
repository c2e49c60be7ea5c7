/*
 * Carries merchant data between Android components by flattening it into a Parcel and rebuilding
 * it on the other side. The outer class holds a founder id, a merchant type, an area id and three
 * strings, and exposes them only through getters. The nested MerchantsBean holds a fuller merchant
 * record with getters and setters, and it is parceled on its own. Each class writes its fields in
 * a fixed order, and its Parcel constructor must read them back in that same order. The framework
 * calls the public CREATOR of the matching class to rebuild an instance, and the outer class holds
 * no MerchantsBean field.
 */
package com.frame.core.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商户: the profile's merchant (founderid, merchant_type) and, nested, a merchant entry of the
 * merchant lists
 */
public class MerchantsListBean implements Parcelable {

    private int founderid;
    /**
     * 大于1 时单据多类型处理
     */
    private int merchant_type;
    private int area_id;
    private String wechat_number;
    private String wechat_pic;
    private String created_at;

    public int getFounderid() {
        return founderid;
    }

    public int getMerchant_type() {
        return merchant_type;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getWechat_number() {
        return wechat_number;
    }

    public String getWechat_pic() {
        return wechat_pic;
    }

    public String getCreated_at() {
        return created_at;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened content holds no file descriptors, which fits since every field
        // is an int or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three ints and then three strings, and the constructor below reads them
        // back by position. If area_id were written after wechat_number here but read before it
        // there, readInt would consume the string's data and shift every later field.
        dest.writeInt(this.founderid);
        dest.writeInt(this.merchant_type);
        dest.writeInt(this.area_id);
        dest.writeString(this.wechat_number);
        dest.writeString(this.wechat_pic);
        dest.writeString(this.created_at);
    }

    /**
     * Leaves the ints at 0 and the strings at null, and the outer class declares no setters to
     * fill them afterwards.
     */
    public MerchantsListBean() {
    }

    /**
     * Reached through CREATOR.createFromParcel. Null strings survive the round trip because
     * Parcel.writeString accepts null and readString returns it.
     */
    protected MerchantsListBean(Parcel in) {
        this.founderid = in.readInt();
        this.merchant_type = in.readInt();
        this.area_id = in.readInt();
        this.wechat_number = in.readString();
        this.wechat_pic = in.readString();
        this.created_at = in.readString();
    }

    /**
     * The Parcel framework looks this field up by the exact name CREATOR, so it must stay public,
     * static and final. newArray only allocates a slot array of the given size, with every entry
     * null.
     */
    public static final Parcelable.Creator<MerchantsListBean> CREATOR = new Parcelable.Creator<MerchantsListBean>() {
        @Override
        public MerchantsListBean createFromParcel(Parcel source) {
            return new MerchantsListBean(source);
        }

        @Override
        public MerchantsListBean[] newArray(int size) {
            return new MerchantsListBean[size];
        }
    };

    /**
     * Static, so it needs no outer instance and is written and read through its own CREATOR, not
     * the outer class's.
     */
    public static class MerchantsBean implements Parcelable {

        private int id;
        private String name;
        private int founderid;
        private String founder;
        private String phone;
        private String idtype;
        private String idcard;
        private String customer_manager_uid;
        private String customer_manager;
        private int shopnum;
        private int staffnum;
        private String created_at;
        private String updated_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFounderid() {
            return founderid;
        }

        public void setFounderid(int founderid) {
            this.founderid = founderid;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdtype() {
            return idtype;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getCustomer_manager_uid() {
            return customer_manager_uid;
        }

        public void setCustomer_manager_uid(String customer_manager_uid) {
            this.customer_manager_uid = customer_manager_uid;
        }

        public String getCustomer_manager() {
            return customer_manager;
        }

        public void setCustomer_manager(String customer_manager) {
            this.customer_manager = customer_manager;
        }

        public int getShopnum() {
            return shopnum;
        }

        public void setShopnum(int shopnum) {
            this.shopnum = shopnum;
        }

        public int getStaffnum() {
            return staffnum;
        }

        public void setStaffnum(int staffnum) {
            this.staffnum = staffnum;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any change here must be mirrored in MerchantsBean(Parcel). Reads are positional, so a
         * swapped int and String corrupts every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The wire order is int, String, int, six Strings, two ints and two Strings, which is
            // thirteen values in all.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.founderid);
            dest.writeString(this.founder);
            dest.writeString(this.phone);
            dest.writeString(this.idtype);
            dest.writeString(this.idcard);
            dest.writeString(this.customer_manager_uid);
            dest.writeString(this.customer_manager);
            // shopnum and staffnum sit between the string runs. Moving either of them here without
            // moving it in the constructor would make readInt read string data.
            dest.writeInt(this.shopnum);
            dest.writeInt(this.staffnum);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
        }

        /**
         * Used when a record is built field by field through the setters, and every field starts
         * at 0 or null.
         */
        public MerchantsBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes.
         */
        protected MerchantsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.founderid = in.readInt();
            this.founder = in.readString();
            this.phone = in.readString();
            this.idtype = in.readString();
            this.idcard = in.readString();
            this.customer_manager_uid = in.readString();
            this.customer_manager = in.readString();
            this.shopnum = in.readInt();
            this.staffnum = in.readInt();
            this.created_at = in.readString();
            this.updated_at = in.readString();
        }

        /**
         * This creator is separate from the outer one, so a parcel holding a MerchantsBean must be
         * read with this CREATOR, or the values will be misread.
         */
        public static final Parcelable.Creator<MerchantsBean> CREATOR = new Parcelable.Creator<MerchantsBean>() {
            @Override
            public MerchantsBean createFromParcel(Parcel source) {
                return new MerchantsBean(source);
            }

            @Override
            public MerchantsBean[] newArray(int size) {
                return new MerchantsBean[size];
            }
        };
    }
}
