/*
 * Holds one goods line of an order, extending StockUnitBean, with plain getters and setters plus a
 * few derived readers. getNum picks among three stored quantities according to saleNumberType,
 * getSizeSort ranks the size through the shared AppHelper.sizeSort map, and getAfterPropertiesName
 * trims the colon-separated property string. The Parcelable code writes a fixed subset of fields
 * and reads them back in the same order. Fields left out of that subset come back at their Java
 * defaults after a round trip.
 */
package com.zalbenor.business.basic.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.ui.componentUI.spec.StockUnitBean;
import com.zalbenor.business.util.AppHelper;

import java.util.Arrays;
import java.util.List;

public class OrderGoodsBean extends StockUnitBean {
    private int id;
    private long sku_id;
    private int num;             // 订单商品数量
    private int send_num;        // 配货数量
    private int un_send_num;     // 拒发数量
    private int origin_num; // 备货数量
    private int shops_goods_id;
    private int goods_id;
    private int price;
    private int original_price;
    private String item_no;
    private String item_no_number;
    private String short_title;
    private String pic_url;
    private String color;
    private String size;
    private String properties_name;
    private String pic;            // 预览图
    private String created_at;
    private String updated_at;
    private int min_sale_num;
    private String third_pic;
    private String third_item_no;
    private String third_color;
    private String third_size;
    private int third_shop_goods_id;
    private String middle_pic;
    private String middle_item_no;
    private String middle_color;
    private String middle_size;
    /**
     * Typed as Object, so its shape is decided wherever it is set; it is not written to the
     * parcel.
     */
    private Object skus;
    private boolean isCheckNo;
    /**
     * Not parcelled, so a list set here is null on an instance rebuilt from a Parcel.
     */
    private List<OrderCodeBean> code;
    private int showType;
    private boolean isCheckColor;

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

    private int saleNumberType; // 4=配货数量  5=拒发数量

    public int getSaleNumberType() {
        return saleNumberType;
    }

    public void setSaleNumberType(int saleNumberType) {
        this.saleNumberType = saleNumberType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    /**
     * The returned quantity depends on saleNumberType, so it can differ from what setNum stored.
     * For example, with saleNumberType 4 and send_num 3 it returns 3 even if num is 10; type 5
     * returns un_send_num, and any other value, including the default 0, returns num.
     */
    public int getNum() {
        if (getSaleNumberType() == 4) {
            return send_num;
        } else if (getSaleNumberType() == 5) {
            return un_send_num;
        } else {
            return num;
        }
    }

    /**
     * Always returns the raw num, bypassing the saleNumberType switch in getNum.
     */
    public int getNum2() {
        return num;
    }

    /**
     * Writes num only; getNum will not reflect this value while saleNumberType is 4 or 5.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getSend_num() {
        return send_num;
    }

    public void setSend_num(int send_num) {
        this.send_num = send_num;
    }

    public int getUn_send_num() {
        return un_send_num;
    }

    public void setUn_send_num(int un_send_num) {
        this.un_send_num = un_send_num;
    }

    public int getOrigin_num() {
        return origin_num;
    }

    public void setOrigin_num(int origin_num) {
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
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

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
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

    /**
     * Gives a rank for ordering by size: the value mapped to this size in AppHelper.sizeSort, or
     * 999 when the map has no such key. For example, a size absent from the map gets 999. The
     * containsKey check runs before get, so a map that holds the key with a null value would fail
     * on unboxing here.
     */
    public int getSizeSort() {
        if (AppHelper.sizeSort.containsKey(size)) {
            return AppHelper.sizeSort.get(size);
        } else {
            return 999;
        }
    }

    public String getProperties_name() {
        return properties_name;
    }

    public void setProperties_name(String properties_name) {
        this.properties_name = properties_name;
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

    public int getMin_sale_num() {
        return min_sale_num;
    }

    public void setMin_sale_num(int min_sale_num) {
        this.min_sale_num = min_sale_num;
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
     * Returns the second half of the colon-separated properties_name, joined with "/", or "" when
     * it is null. For "a:b:c:d" there are 4 parts and the copy starts at index 2, giving "c/d".
     * For the odd count in "a:b:c" it starts at index 1, giving "b/c". A string with no colon
     * comes back unchanged.
     */
    public String getAfterPropertiesName() {
        if (properties_name == null)
            return "";

        // String.split drops trailing empty parts, so "a:b:" yields two parts rather than three,
        // and the half is computed on that shorter count.
        String[] s = properties_name.split(":");

        if (s.length > 1) {
            return String.join("/", Arrays.copyOfRange(s, s.length / 2, s.length));
        } else {
            return String.join("/", s);
        }
    }


    /**
     * The write order here is a contract with the Parcel constructor, which must read the same
     * types in the same sequence. Adding, removing or reordering one line without the matching
     * change there shifts every later read. The method does not call super.writeToParcel, so no
     * StockUnitBean state is written by it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.sku_id);
        dest.writeInt(this.num);
        dest.writeInt(this.send_num);
        dest.writeInt(this.un_send_num);
        dest.writeInt(this.shops_goods_id);
        dest.writeInt(this.price);
        dest.writeInt(this.original_price);
        dest.writeString(this.item_no);
        dest.writeString(this.item_no_number);
        dest.writeString(this.short_title);
        dest.writeString(this.properties_name);
        dest.writeString(this.pic_url);
        dest.writeString(this.pic);
        dest.writeString(this.color);
        dest.writeString(this.size);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.min_sale_num);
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
     * No-argument constructor leaves every field at its Java default; it is separate from the
     * Parcel path.
     */
    public OrderGoodsBean() {
    }

    /**
     * Mirrors writeToParcel read for read. origin_num, goods_id, skus, code, showType, isCheckNo,
     * isCheckColor and saleNumberType are not read, so they keep their defaults. Because
     * saleNumberType falls back to 0, getNum on a rebuilt instance returns num.
     */
    protected OrderGoodsBean(Parcel in) {
        this.id = in.readInt();
        this.sku_id = in.readLong();
        this.num = in.readInt();
        this.send_num = in.readInt();
        this.un_send_num = in.readInt();
        this.shops_goods_id = in.readInt();
        this.price = in.readInt();
        this.original_price = in.readInt();
        this.item_no = in.readString();
        this.item_no_number = in.readString();
        this.short_title = in.readString();
        this.properties_name = in.readString();
        this.pic_url = in.readString();
        this.pic = in.readString();
        this.color = in.readString();
        this.size = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.min_sale_num = in.readInt();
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
     * Android finds this public static CREATOR field by name to rebuild instances. It is typed to
     * OrderGoodsBean, so unparcelling produces this class rather than the parent.
     */
    public static final Parcelable.Creator<OrderGoodsBean> CREATOR = new Parcelable.Creator<OrderGoodsBean>() {
        @Override
        public OrderGoodsBean createFromParcel(Parcel source) {
            return new OrderGoodsBean(source);
        }

        @Override
        public OrderGoodsBean[] newArray(int size) {
            // Only allocates an array of nulls of the requested length; the framework fills the
            // slots itself.
            return new OrderGoodsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the parcelled data contains no file descriptors.
        return 0;
    }
}
