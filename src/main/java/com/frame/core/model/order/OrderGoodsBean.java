/*
 * Represents one goods line of an order on top of StockUnitBean: ids, quantities and prices as
 * numbers, item, color and size text in plain, third_ and middle_ variants, attached codes and a
 * reason. A few methods derive values: int views of quantity and price, a size rank looked up in
 * AppHelper.sizeSort, and a slash-joined tail of properties_name. The bean is Parcelable, and the
 * Parcel constructor must read the exact sequence that writeToParcel writes. OrderDetailBean
 * rebuilds its list of lines through this class's CREATOR, so only the written fields survive that
 * trip.
 */
package com.frame.core.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.model.stock.StockUnitBean;

import java.util.Arrays;
import java.util.List;

public class OrderGoodsBean extends StockUnitBean {

    private long id;
    private long sku_id;
    private double num;
    private double send_num;
    private double un_send_num;
    /**
     * origin_num is not among the parceled fields, so a copy rebuilt from a parcel holds 0.0 here.
     */
    private double origin_num;
    private int shops_goods_id;
    private int goods_id;
    private double price;
    private double original_price;
    private double history_server_price;
    private String item_no;
    private String item_no_number;
    private String short_title;
    private String properties_name;
    private String pic_url;
    private String pic;
    private String color;
    private String size;
    private int failure_reason_id;
    private int min_sale_num;
    private int display_type;

    private int third_shop_goods_id;
    private String third_pic;
    private String third_item_no;
    private String third_color;
    private String third_size;

    /**
     * code and reason are not written to the parcel, so both are null in a copy rebuilt from one.
     */
    private List<OrderCodeBean> code;
    private OrderReasonBean reason;
    /**
     * skus is typed as Object and is not parceled, so callers must check its runtime type before
     * using it.
     */
    private Object skus;
    private String middle_pic;
    private String middle_item_no;
    private String middle_color;
    private String middle_size;
    /**
     * isCheckNo, isCheckColor, saleNumberType and showType are not parceled either, so a copy
     * rebuilt from a parcel has them at false or 0.
     */
    private boolean isCheckNo;
    private boolean isCheckColor;

    private int saleNumberType;

    private int showType;


    public boolean isCheckNo() {
        return isCheckNo;
    }

    public void setCheckNo(boolean checkNo) {
        isCheckNo = checkNo;
    }

    public boolean isCheckColor() {
        return isCheckColor;
    }

    public void setCheckColor(boolean checkColor) {
        isCheckColor = checkColor;
    }

    public int getSaleNumberType() {
        return saleNumberType;
    }

    public void setSaleNumberType(int saleNumberType) {
        this.saleNumberType = saleNumberType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public double getNum() {
        return num;
    }

    /**
     * The cast drops any fraction toward zero, so 2.9 gives 2 and -1.5 gives -1. Values beyond int
     * range saturate at Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public int getNumInt() {
        return (int) num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getSend_num() {
        return send_num;
    }

    public void setSend_num(double send_num) {
        this.send_num = send_num;
    }

    public double getUn_send_num() {
        return un_send_num;
    }

    public void setUn_send_num(double un_send_num) {
        this.un_send_num = un_send_num;
    }


    public double getOrigin_num() {
        return origin_num;
    }

    public void setOrigin_num(double origin_num) {
        this.origin_num = origin_num;
    }

    public int getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(int shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }


    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Price uses the same truncating cast, so 19.99 gives 19 and the fractional part of any amount
     * is lost.
     */
    public int getPriceInt() {
        return (int) price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public double getHistory_server_price() {
        return history_server_price;
    }

    public void setHistory_server_price(double history_server_price) {
        this.history_server_price = history_server_price;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getItem_no_number() {
        return item_no_number;
    }

    public void setItem_no_number(String item_no_number) {
        this.item_no_number = item_no_number;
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

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getSizeSort() {
        // A size missing from AppHelper.sizeSort ranks 999, so an ascending sort places it after
        // every listed size whose rank is lower. Checking containsKey first keeps get from
        // returning a null that would fail when unboxed to int.
        return AppHelper.sizeSort.containsKey(size) ? AppHelper.sizeSort.get(size) : 999;
    }

    public int getMin_sale_num() {
        return min_sale_num;
    }

    public void setMin_sale_num(int min_sale_num) {
        this.min_sale_num = min_sale_num;
    }

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    public int getThird_shop_goods_id() {
        return third_shop_goods_id;
    }

    public void setThird_shop_goods_id(int third_shop_goods_id) {
        this.third_shop_goods_id = third_shop_goods_id;
    }

    public String getThird_pic() {
        return third_pic;
    }

    public void setThird_pic(String third_pic) {
        this.third_pic = third_pic;
    }

    public String getThird_item_no() {
        return third_item_no;
    }

    public void setThird_item_no(String third_item_no) {
        this.third_item_no = third_item_no;
    }

    public String getThird_color() {
        return third_color;
    }

    public void setThird_color(String third_color) {
        this.third_color = third_color;
    }

    public String getThird_size() {
        return third_size;
    }

    public void setThird_size(String third_size) {
        this.third_size = third_size;
    }

    public List<OrderCodeBean> getCode() {
        return code;
    }

    public void setCode(List<OrderCodeBean> code) {
        this.code = code;
    }

    public int getFailure_reason_id() {
        return failure_reason_id;
    }

    public void setFailure_reason_id(int failure_reason_id) {
        this.failure_reason_id = failure_reason_id;
    }

    public OrderReasonBean getReason() {
        return reason;
    }

    public void setReason(OrderReasonBean reason) {
        this.reason = reason;
    }

    public Object getSkus() {
        return skus;
    }

    public void setSkus(Object skus) {
        this.skus = skus;
    }

    public String getMiddle_pic() {
        return middle_pic;
    }

    public void setMiddle_pic(String middle_pic) {
        this.middle_pic = middle_pic;
    }

    public String getMiddle_item_no() {
        return middle_item_no;
    }

    public void setMiddle_item_no(String middle_item_no) {
        this.middle_item_no = middle_item_no;
    }

    public String getMiddle_color() {
        return middle_color;
    }

    public void setMiddle_color(String middle_color) {
        this.middle_color = middle_color;
    }

    public String getMiddle_size() {
        return middle_size;
    }

    public void setMiddle_size(String middle_size) {
        this.middle_size = middle_size;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * 获取尺码非颜色属性
     */
    public String getAfterPropertiesName() {
        if (properties_name == null) return "";

        // split drops trailing empty pieces, so "a:b:" yields two parts. An empty string yields
        // one empty part, which joins back to "".
        String[] names = properties_name.split(":");

        if (names != null && names.length > 1) {
            // Keeps the second half, starting at index length/2, so "a:b:c:d" becomes "c/d". With
            // an odd count the middle part is kept as well, so "a:b:c" becomes "b/c". A single
            // part is returned whole.
            names = Arrays.copyOfRange(names, names.length / 2, names.length);
        }

        return String.join("/", names);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.sku_id);
        dest.writeDouble(this.num);
        dest.writeDouble(this.send_num);
        dest.writeDouble(this.un_send_num);
        dest.writeInt(this.shops_goods_id);
        dest.writeInt(this.goods_id);
        dest.writeDouble(this.price);
        dest.writeDouble(this.original_price);
        dest.writeDouble(this.history_server_price);
        dest.writeString(this.item_no);
        dest.writeString(this.item_no_number);
        dest.writeString(this.short_title);
        dest.writeString(this.properties_name);
        dest.writeString(this.pic_url);
        dest.writeString(this.pic);
        dest.writeString(this.color);
        dest.writeString(this.size);
        dest.writeInt(this.failure_reason_id);
        dest.writeInt(this.min_sale_num);
        dest.writeInt(this.display_type);
        dest.writeInt(this.third_shop_goods_id);
        dest.writeString(this.third_pic);
        dest.writeString(this.third_item_no);
        dest.writeString(this.third_color);
        dest.writeString(this.third_size);
        dest.writeString(this.middle_pic);
        dest.writeString(this.middle_item_no);
        dest.writeString(this.middle_color);
        dest.writeString(this.middle_size);
    }

    /**
     * Builds a line field by field through the setters. Numbers start at 0 and references at null.
     */
    public OrderGoodsBean() {
    }

    /**
     * Reads values in exactly the write order. A read of the wrong type or at the wrong position
     * would misalign every later field.
     */
    protected OrderGoodsBean(Parcel in) {
        this.id = in.readLong();
        this.sku_id = in.readLong();
        this.num = in.readDouble();
        this.send_num = in.readDouble();
        this.un_send_num = in.readDouble();
        this.shops_goods_id = in.readInt();
        this.goods_id = in.readInt();
        this.price = in.readDouble();
        this.original_price = in.readDouble();
        this.history_server_price = in.readDouble();
        this.item_no = in.readString();
        this.item_no_number = in.readString();
        this.short_title = in.readString();
        this.properties_name = in.readString();
        this.pic_url = in.readString();
        this.pic = in.readString();
        this.color = in.readString();
        this.size = in.readString();
        this.failure_reason_id = in.readInt();
        this.min_sale_num = in.readInt();
        this.display_type = in.readInt();
        this.third_shop_goods_id = in.readInt();
        this.third_pic = in.readString();
        this.third_item_no = in.readString();
        this.third_color = in.readString();
        this.third_size = in.readString();
        this.middle_pic = in.readString();
        this.middle_item_no = in.readString();
        this.middle_color = in.readString();
        this.middle_size = in.readString();
    }

    /**
     * OrderDetailBean's Parcel constructor uses this creator to rebuild its detail list.
     */
    public static final Parcelable.Creator<OrderGoodsBean> CREATOR = new Parcelable.Creator<OrderGoodsBean>() {
        @Override
        public OrderGoodsBean createFromParcel(Parcel source) {
            return new OrderGoodsBean(source);
        }

        @Override
        public OrderGoodsBean[] newArray(int size) {
            return new OrderGoodsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
