/*
 * Wraps a single shop record, ShopInfoBean, so it can be parcelled as one object; the outer class
 * only forwards to the nested one through writeParcelable and readParcelable. ShopInfoBean holds
 * the shop's ids, name, region codes as ints, address, is_report and is_goods_sync as ints, an
 * external id string, timestamps and a mobile number. It parcels its fifteen fields in a fixed
 * order shared by writeToParcel and its Parcel constructor.
 */
package com.zalbenor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreShopBean implements Parcelable {

    private ShopInfoBean shopInfo;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records ShopInfoBean's class name followed by its fields; a null
        // shopInfo is written as a null marker and read back as null.
        dest.writeParcelable(this.shopInfo, flags);
    }

    public MoreShopBean() {
    }

    protected MoreShopBean(Parcel in) {
        // Uses ShopInfoBean's class loader to resolve the class name that writeParcelable stored.
        this.shopInfo = in.readParcelable(ShopInfoBean.class.getClassLoader());
    }

    public static final Creator<MoreShopBean> CREATOR = new Creator<MoreShopBean>() {
        @Override
        public MoreShopBean createFromParcel(Parcel source) {
            return new MoreShopBean(source);
        }

        @Override
        public MoreShopBean[] newArray(int size) {
            return new MoreShopBean[size];
        }
    };

    /**
     * Declared static so it can be created without an outer instance, which its CREATOR needs.
     */
    public static class ShopInfoBean implements Parcelable {

        private int id;
        private int merchant_id;
        private String name;
        /**
         * province_sn, city_sn and district_sn are ints, while region_name is a separate string;
         * this class keeps the codes and the readable name side by side and does not derive one
         * from the other.
         */
        private int province_sn;
        private int city_sn;
        private int district_sn;
        private String region_name;
        private String address;
        private int is_report;
        /**
         * is_report and is_goods_sync are plain ints, and this class does not restrict them to any
         * range.
         */
        private int is_goods_sync;
        private String shop3rd_id;
        private String created_at;
        private String updated_at;
        private String deleted_at;
        /**
         * mobile is the last value written and read, so a field appended after it leaves every
         * earlier position unchanged.
         */
        private String mobile;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProvince_sn() {
            return province_sn;
        }

        public void setProvince_sn(int province_sn) {
            this.province_sn = province_sn;
        }

        public int getCity_sn() {
            return city_sn;
        }

        public void setCity_sn(int city_sn) {
            this.city_sn = city_sn;
        }

        public int getDistrict_sn() {
            return district_sn;
        }

        public void setDistrict_sn(int district_sn) {
            this.district_sn = district_sn;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_report() {
            return is_report;
        }

        public void setIs_report(int is_report) {
            this.is_report = is_report;
        }

        public int getIs_goods_sync() {
            return is_goods_sync;
        }

        public void setIs_goods_sync(int is_goods_sync) {
            this.is_goods_sync = is_goods_sync;
        }

        public String getShop3rd_id() {
            return shop3rd_id;
        }

        public void setShop3rd_id(String shop3rd_id) {
            this.shop3rd_id = shop3rd_id;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fifteen values are written, ints and strings interleaved in declaration order. The
            // constructor below must read the same types at the same positions, since reading an
            // int where a string was written shifts every later field.
            dest.writeInt(this.id);
            dest.writeInt(this.merchant_id);
            dest.writeString(this.name);
            dest.writeInt(this.province_sn);
            dest.writeInt(this.city_sn);
            dest.writeInt(this.district_sn);
            dest.writeString(this.region_name);
            dest.writeString(this.address);
            dest.writeInt(this.is_report);
            dest.writeInt(this.is_goods_sync);
            dest.writeString(this.shop3rd_id);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.deleted_at);
            dest.writeString(this.mobile);
        }

        public ShopInfoBean() {
        }

        /**
         * Mirrors writeToParcel field by field, so a new field must be added at the same position
         * in both.
         */
        protected ShopInfoBean(Parcel in) {
            this.id = in.readInt();
            this.merchant_id = in.readInt();
            this.name = in.readString();
            this.province_sn = in.readInt();
            this.city_sn = in.readInt();
            this.district_sn = in.readInt();
            this.region_name = in.readString();
            this.address = in.readString();
            this.is_report = in.readInt();
            this.is_goods_sync = in.readInt();
            this.shop3rd_id = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.deleted_at = in.readString();
            this.mobile = in.readString();
        }

        /**
         * MoreShopBean's readParcelable needs this to rebuild the nested record from the class
         * name it finds.
         */
        public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
            @Override
            public ShopInfoBean createFromParcel(Parcel source) {
                return new ShopInfoBean(source);
            }

            @Override
            public ShopInfoBean[] newArray(int size) {
                return new ShopInfoBean[size];
            }
        };
    }
}
