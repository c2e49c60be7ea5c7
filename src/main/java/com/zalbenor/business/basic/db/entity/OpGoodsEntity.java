/*
 * Models one goods line, a SKU with colour, size, prices and quantity, on top of StockUnitBean,
 * plus editing state and a nested tempEntities list of the same type. Parcel support writes the
 * parent's fields first and then this class's fields in one fixed order, which the parcel
 * constructor reads back field for field, recursing into tempEntities. Three helpers derive
 * values: resetSubTotal multiplies favPrice by qty, getSizeSort ranks size through the shared
 * AppHelper.sizeSort map, and getAfterPropertiesName keeps the back half of the colon-separated
 * properties_name.
 */
package com.zalbenor.business.basic.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalbenor.business.ui.componentUI.spec.StockUnitBean;
import com.zalbenor.business.util.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpGoodsEntity extends StockUnitBean {

    /**
     * 0, 1 and 2 match the showType codes described at that field; nothing in this class compares
     * against them.
     */
    public static final int SHOW_NORMAL = 0;
    public static final int SHOW_WITHOUT_NO = 1;
    public static final int SHOW_WITHOUT_NO_AND_COLOR = 2;
    //用于自定义商品库:
    //OPEN_ALL：全开，可以编辑颜色尺码，
    //CLOSE_SIZE：关闭尺码，尺码只有一个，不允许添加尺码,但允许编辑颜色
    //CLOSE_COLOR：关闭颜色，颜色只有一个，不允许添加颜色,但允许编辑尺码
    public static final int OPEN_ALL = 1;
    public static final int CLOSE_SIZE = 2;
    public static final int CLOSE_COLOR = 3;
    private int model; //不同的index index对应不同的model
    private int totalNum;  //前两个为暂时的值
    private int colorNum;
    private int sizeNum;
    private int totalPrice;

    private long skuId;
    private long cid;
    private long sid;
    private String color;
    private String size;
    private String itemNo;
    private String s_itemNo; //商品编号尾号用于显示
    private int gid;//商品ID
    /**
     * Prices and subTotal are int amounts; subTotal is not updated when price, favPrice or qty
     * change, only when resetSubTotal or setSubTotal is called.
     */
    private int price;//建议零售价 plsContributePrice
    private int favPrice;//优惠价 plsContributePrice
    private int qty;//数量
    private int subTotal;//实际金额
    private int sort;//排序
    private String short_title;//商品名称
    private String properties_name;//属性名称
    private String pic;//图片地址
    private int is_match_fav_price; //是否价格匹配 - 优惠单价匹配价格优惠表
    private int min_sale_num; //起批数
    private String codes;         //自定义商品编码
    private boolean checked;//是否正在编辑
    private String attr_value;//颜色属性 ID
    private int showType;   //是否显示货号和颜色  0:正常显示(EVERYTHING) 1:不显示货号(CENTER_ONLY_GOODS_NO) 2:不显示货号也不显示颜色(CENTER_ONLY_GOODS_NO_AND_COLOR)
    private long temp_cid; //拖动时的暂存颜色id cid记录的是尺码头的id
    private long temp_sid; //拖动时的暂存尺码id
    private int index; //编辑中的下标 方便提交接口
    private boolean isEdit = false;
    private boolean autoSelect = false;
    /**
     * Starts as an empty list for a new instance, but the parcel constructor replaces it with
     * whatever createTypedArrayList returns, and setTempEntities accepts null, so it can be null
     * afterwards.
     */
    private List<OpGoodsEntity> tempEntities = new ArrayList<>();

    public OpGoodsEntity() {
    }

    public List<OpGoodsEntity> getTempEntities() {
        return tempEntities;
    }

    public void setTempEntities(List<OpGoodsEntity> tempEntities) {
        this.tempEntities = tempEntities;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getColorNum() {
        return colorNum;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public int getSizeNum() {
        return sizeNum;
    }

    public void setSizeNum(int sizeNum) {
        this.sizeNum = sizeNum;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getTemp_cid() {
        return temp_cid;
    }

    public void setTemp_cid(long temp_cid) {
        this.temp_cid = temp_cid;
    }

    public long getTemp_sid() {
        return temp_sid;
    }

    public void setTemp_sid(long temp_sid) {
        this.temp_sid = temp_sid;
    }

    /**
     * super(in) must come first because writeToParcel writes the parent's data before this
     * class's. After that, each read must line up with the write at the same position; adding a
     * field means adding it to both methods at the same spot, or every later field is read from
     * the wrong bytes.
     */
    protected OpGoodsEntity(Parcel in) {
        super(in);
        model = in.readInt();
        showType = in.readInt();
        skuId = in.readLong();
        cid = in.readLong();
        sid = in.readLong();
        color = in.readString();
        size = in.readString();
        itemNo = in.readString();
        s_itemNo = in.readString();
        gid = in.readInt();
        price = in.readInt();
        favPrice = in.readInt();
        qty = in.readInt();
        subTotal = in.readInt();
        sort = in.readInt();
        short_title = in.readString();
        properties_name = in.readString();
        pic = in.readString();
        is_match_fav_price = in.readInt();
        min_sale_num = in.readInt();
        codes = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false.
        checked = in.readByte() != 0;
        attr_value = in.readString();
        colorNum = in.readInt();
        sizeNum = in.readInt();
        totalNum = in.readInt();
        totalPrice = in.readInt();
        isEdit = in.readByte() != 0;
        autoSelect = in.readByte() != 0;
        temp_cid = in.readLong();
        temp_sid = in.readLong();
        index = in.readInt();
        // Rebuilds nested entries through CREATOR, so each child is read by this same constructor;
        // a null list written by writeTypedList comes back as null, not as an empty list.
        tempEntities = in.createTypedArrayList(OpGoodsEntity.CREATOR);
    }


    /**
     * Used by Android and by createTypedArrayList to rebuild OpGoodsEntity instances from a
     * parcel.
     */
    public static final Creator<OpGoodsEntity> CREATOR = new Creator<OpGoodsEntity>() {
        @Override
        public OpGoodsEntity createFromParcel(Parcel in) {
            return new OpGoodsEntity(in);
        }

        @Override
        public OpGoodsEntity[] newArray(int size) {
            return new OpGoodsEntity[size];
        }
    };

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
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
     * Looks size up in the shared static AppHelper.sizeSort map and returns its stored rank; any
     * size the map does not contain gets 999.
     */
    public int getSizeSort() {
        if (AppHelper.sizeSort.containsKey(size)) {
            return AppHelper.sizeSort.get(size);
        } else {
            return 999;
        }
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getS_itemNo() {
        return s_itemNo;
    }

    public void setS_itemNo(String s_itemNo) {
        this.s_itemNo = s_itemNo;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFavPrice() {
        return favPrice;
    }

    public void setFavPrice(int favPrice) {
        this.favPrice = favPrice;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Stores any value as given; a later resetSubTotal overwrites it.
     */
    public void setSubTotal(int subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Recomputes from favPrice and qty only, ignoring price: favPrice 1500 with qty 3 gives 4500.
     * A negative qty gives a negative total, and an int product beyond the int range wraps around
     * instead of failing.
     */
    public void resetSubTotal() {
        this.subTotal = favPrice * qty;
    }

    public int getSubTotal() {
        return subTotal;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIs_match_fav_price() {
        return is_match_fav_price;
    }

    public void setIs_match_fav_price(int is_match_fav_price) {
        this.is_match_fav_price = is_match_fav_price;
    }

    public int getMin_sale_num() {
        return min_sale_num;
    }

    public void setMin_sale_num(int min_sale_num) {
        this.min_sale_num = min_sale_num;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getAfterPropertiesName() {
        // Null gives an empty string.
        if (null == properties_name) {
            return "";
        }
        // Splits on ':' and keeps from the middle index to the end, joined with '/'. For four
        // parts a:b:c:d the start is 4/2 = 2, giving c/d; for three parts a:b:c integer division
        // gives 1, so b/c; a single part starts at 0 and returns as it is.
        String[] strings = properties_name.split(":");
        String[] afterStrings = Arrays.copyOfRange(strings, strings.length <= 1 ? 0 : strings.length / 2, strings.length);
        return String.join("/", afterStrings);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first so the parcel constructor's super(in) reads it before this
        // class's fields; the rest of the order mirrors that constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(model);
        dest.writeInt(showType);
        dest.writeLong(skuId);
        dest.writeLong(cid);
        dest.writeLong(sid);
        dest.writeString(color);
        dest.writeString(size);
        dest.writeString(itemNo);
        dest.writeString(s_itemNo);
        dest.writeInt(gid);
        dest.writeInt(price);
        dest.writeInt(favPrice);
        dest.writeInt(qty);
        dest.writeInt(subTotal);
        dest.writeInt(sort);
        dest.writeString(short_title);
        dest.writeString(properties_name);
        dest.writeString(pic);
        dest.writeInt(is_match_fav_price);
        dest.writeInt(min_sale_num);
        dest.writeString(codes);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(attr_value);
        dest.writeInt(colorNum);
        dest.writeInt(sizeNum);
        dest.writeInt(totalNum);
        dest.writeInt(totalPrice);
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeByte((byte) (autoSelect ? 1 : 0));
        dest.writeLong(temp_cid);
        dest.writeLong(temp_sid);
        dest.writeInt(index);
        // Each child writes itself with this same method, so nested tempEntities lists are carried
        // too.
        dest.writeTypedList(tempEntities);

    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the parcel.
        return 0;
    }
}
