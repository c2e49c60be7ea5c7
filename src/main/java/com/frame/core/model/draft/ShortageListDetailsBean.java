/*
 * Describes one goods line of a shortage order, including identifiers, quantity, price, picture
 * and unit data. It is Parcelable so a list of these can travel inside a parent order.
 * writeToParcel and the Parcel constructor move 23 values in one fixed order, and CREATOR connects
 * the two. ShortageListBean reads its detail list through this CREATOR, so any change to the order
 * here also changes how whole orders are parcelled.
 */
package com.frame.core.model.draft;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 缺货订单实体类
 */
public class ShortageListDetailsBean implements Parcelable {

    private int id;
    private String shortage_order_sn;
    private int merchant_id;
    private int shop_id;
    private int warehouse_id;
    private int sku_id;
    private int num;
    private int goods_id;
    private int shops_goods_id;
    private String item_no;
    private String short_title;
    private String properties_name;
    /**
     * The price is kept as a double and parcelled with writeDouble and readDouble, so fractional
     * values survive the round trip unchanged.
     */
    private double original_price;
    private int display_type;
    private String pic;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    //单位信息
    private int unit_id;
    private int unit_base_num;
    private int unit_num;
    private String unit_name;
    private int sub_unit_num;
    private String sub_unit_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShortage_order_sn() {
        return shortage_order_sn;
    }

    public void setShortage_order_sn(String shortage_order_sn) {
        this.shortage_order_sn = shortage_order_sn;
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

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(int shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getProperties_name() {
        return properties_name;
    }

    public void setProperties_name(String properties_name) {
        this.properties_name = properties_name;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public int getUnit_base_num() {
        return unit_base_num;
    }

    public void setUnit_base_num(int unit_base_num) {
        this.unit_base_num = unit_base_num;
    }

    public int getUnit_num() {
        return unit_num;
    }

    public void setUnit_num(int unit_num) {
        this.unit_num = unit_num;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getSub_unit_num() {
        return sub_unit_num;
    }

    public void setSub_unit_num(int sub_unit_num) {
        this.sub_unit_num = sub_unit_num;
    }

    public String getSub_unit_name() {
        return sub_unit_name;
    }

    public void setSub_unit_name(String sub_unit_name) {
        this.sub_unit_name = sub_unit_name;
    }

    public ShortageListDetailsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * inserting or dropping one read shifts every value after it.
     */
    protected ShortageListDetailsBean(Parcel in) {
        id = in.readInt();
        shortage_order_sn = in.readString();
        merchant_id = in.readInt();
        shop_id = in.readInt();
        warehouse_id = in.readInt();
        sku_id = in.readInt();
        num = in.readInt();
        goods_id = in.readInt();
        shops_goods_id = in.readInt();
        item_no = in.readString();
        short_title = in.readString();
        properties_name = in.readString();
        // This readDouble must line up with the writeDouble in writeToParcel; reading it as an int
        // would corrupt this field and every later one.
        original_price = in.readDouble();
        display_type = in.readInt();
        pic = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        // The unit block follows the timestamps on both sides, so keep its six values in the same
        // sequence when changing either method.
        unit_id = in.readInt();
        unit_base_num = in.readInt();
        unit_num = in.readInt();
        unit_name = in.readString();
        sub_unit_num = in.readInt();
        sub_unit_name = in.readString();
    }

    /**
     * ShortageListBean also uses this factory, through createTypedArrayList, to rebuild each
     * element of its detail list.
     */
    public static final Creator<ShortageListDetailsBean> CREATOR = new Creator<ShortageListDetailsBean>() {
        @Override
        public ShortageListDetailsBean createFromParcel(Parcel in) {
            return new ShortageListDetailsBean(in);
        }

        @Override
        public ShortageListDetailsBean[] newArray(int size) {
            return new ShortageListDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing in this object is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 23 values. Their order is the format the constructor above depends on, including
        // when this object is written as part of a parent order's list.
        dest.writeInt(id);
        dest.writeString(shortage_order_sn);
        dest.writeInt(merchant_id);
        dest.writeInt(shop_id);
        dest.writeInt(warehouse_id);
        dest.writeInt(sku_id);
        dest.writeInt(num);
        dest.writeInt(goods_id);
        dest.writeInt(shops_goods_id);
        dest.writeString(item_no);
        dest.writeString(short_title);
        dest.writeString(properties_name);
        dest.writeDouble(original_price);
        dest.writeInt(display_type);
        dest.writeString(pic);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        // The unit fields come last, after updated_at, and the constructor expects the same int,
        // int, int, String, int, String pattern.
        dest.writeInt(unit_id);
        dest.writeInt(unit_base_num);
        dest.writeInt(unit_num);
        dest.writeString(unit_name);
        dest.writeInt(sub_unit_num);
        dest.writeString(sub_unit_name);
    }
}
