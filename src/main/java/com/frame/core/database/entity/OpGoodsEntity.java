/*
 * A line item for goods that can be passed through Android Parcels. It holds SKU, color and size
 * ids, several prices and quantities, flags read back from the server, and scratch fields for
 * totals and editing. The Parcel constructor and writeToParcel handle the same fields in the same
 * order, after the StockUnitBean part, and tempEntities nests more items of this type using the
 * same CREATOR. getSizeSort ranks the size using the shared AppHelper.sizeSort map.
 * getAfterPropertiesName turns properties_name into a display label.
 */
package com.frame.core.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.model.stock.StockUnitBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpGoodsEntity extends StockUnitBean implements Parcelable {
  public static final int OPEN_ALL = 1;
  public static final int CLOSE_SIZE = 2;
  public static final int CLOSE_COLOR = 3;


  /**
   * These are the values stored in showType. Since an int field starts at 0, an item whose
   * showType was never set counts as SHOW_NORMAL.
   */
  public static final int SHOW_NORMAL = 0;
  public static final int SHOW_WITHOUT_NO = 1;
  public static final int SHOW_WITHOUT_NO_AND_COLOR = 2;

  private long skuId;
  private long cid;
  private long sid;
  private String color;
  private String size;
  private String itemNo;
  private int gid;
  private double price;
  private double favPrice;
  private double lastPrice;
  private double history_server_price;
  private double qty;
  private double subTotal;
  private String s_itemNo;
  private int sort;
  private String pic;
  private String short_title;
  private String properties_name;
  private int is_match_fav_price;
  private int is_match_shortage;
  private int min_sale_num;
  private int display_type;
  private String codes;
  private int org_quantity;
  private int lack_quantity;
  private int lose_quantity;
  private double oldQty;
  private double oldPrice;

  private boolean checked;
  private String attr_value;
  private int model;
  private boolean isEdit = false;
  private boolean autoSelect = false;
  /**
   * Starts as an empty list, but the Parcel constructor replaces it. If null was written here,
   * Android's createTypedArrayList reads it back as null, so callers should not assume the list is
   * non-null.
   */
  private List<OpGoodsEntity> tempEntities = new ArrayList<>();

  //临时属性
  private int index;
  /**
   * The scratch fields from here down to temp_sid are still written to and read from the Parcel,
   * so they keep their values when an item is parceled.
   */
  private double colorNum;
  private double sizeNum;
  private double totalNum;
  private double totalPrice;
  private long temp_cid;
  private long temp_sid;

  //其它
  private int showType;//SHOW_* 常量
  /**
   * This field is not part of the Parcel, so an item rebuilt from a Parcel always has bgRed false.
   */
  private boolean bgRed;

  public OpGoodsEntity() {

  }

  /**
   * super(in) must run first, because it reads the StockUnitBean fields that super.writeToParcel
   * wrote before this class's fields. Every read below must match writeToParcel in both order and
   * type. Adding, removing or reordering a field in only one of the two methods shifts every later
   * read.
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
    price = in.readDouble();
    favPrice = in.readDouble();
    lastPrice = in.readDouble();
    history_server_price = in.readDouble();
    qty = in.readDouble();
    subTotal = in.readDouble();
    sort = in.readInt();
    pic = in.readString();
    short_title = in.readString();
    properties_name = in.readString();
    is_match_fav_price = in.readInt();
    is_match_shortage = in.readInt();
    min_sale_num = in.readInt();
    display_type = in.readInt();
    codes = in.readString();
    org_quantity = in.readInt();
    lack_quantity = in.readInt();
    lose_quantity = in.readInt();
    oldQty = in.readDouble();
    oldPrice = in.readDouble();
    // Booleans are stored as one byte, 1 or 0, and any nonzero byte is read back as true.
    checked = in.readByte() != 0;
    attr_value = in.readString();
    colorNum = in.readDouble();
    sizeNum = in.readDouble();
    totalNum = in.readDouble();
    totalPrice = in.readDouble();
    isEdit = in.readByte() != 0;
    autoSelect = in.readByte() != 0;
    temp_cid = in.readLong();
    temp_sid = in.readLong();
    index = in.readInt();
    // This reads the nested items by calling this class's own CREATOR, so each child is rebuilt
    // through this constructor, and so on for deeper levels.
    tempEntities = in.createTypedArrayList(CREATOR);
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

  public double getColorNum() {
    return colorNum;
  }

  public void setColorNum(double colorNum) {
    this.colorNum = colorNum;
  }

  public double getSizeNum() {
    return sizeNum;
  }

  public void setSizeNum(double sizeNum) {
    this.sizeNum = sizeNum;
  }

  public double getTotalNum() {
    return totalNum;
  }

  public void setTotalNum(double totalNum) {
    this.totalNum = totalNum;
  }

  public double getTotalPrice() {
    return totalPrice;
  }

  public void setTotalPrice(double totalPrice) {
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
   * A size that is not a key in the map, or a null size when the map has no null key, gets the
   * fallback rank 999. For a known size the boxed Integer is unboxed.
   */
  public int getSizeSort() {
    return AppHelper.sizeSort.containsKey(size) ? AppHelper.sizeSort.get(size) : 999;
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

  public double getPrice() {
    return price;
  }

  /**
   * The cast drops the fraction and rounds toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
   * getFavPriceInt and getQtyInt work the same way.
   */
  public int getPriceInt() {
    return (int) price;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public double getFavPrice() {
    return favPrice;
  }

  public int getFavPriceInt() {
    return (int) favPrice;
  }

  public void setFavPrice(double favPrice) {
    this.favPrice = favPrice;
  }

  public double getLastPrice() {
    return lastPrice;
  }

  public void setLastPrice(double lastPrice) {
    this.lastPrice = lastPrice;
  }

  public double getHistory_server_price() {
    return history_server_price;
  }

  public void setHistory_server_price(double history_server_price) {
    this.history_server_price = history_server_price;
  }

  public double getQty() {
    return qty;
  }

  public int getQtyInt() {
    return (int) qty;
  }

  public void setQty(double qty) {
    this.qty = qty;
  }

  /**
   * subTotal has no setter and setQty/setFavPrice do not update it, so call this after changing
   * either value. It uses favPrice, not price: favPrice 8.5 and qty 4 give 34.0.
   */
  public void resetSubTotal() {
    subTotal = favPrice * qty;
  }

  public double getSubTotal() {
    return subTotal;
  }

  public int getShowType() {
    return showType;
  }

  public void setShowType(int showType) {
    this.showType = showType;
  }

  public boolean isBgRed() {
    return bgRed;
  }

  public void setBgRed(boolean bgRed) {
    this.bgRed = bgRed;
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

  public String getPic() {
    return pic;
  }

  public void setPic(String pic) {
    this.pic = pic;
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

  public int getIs_match_fav_price() {
    return is_match_fav_price;
  }

  public void setIs_match_fav_price(int is_match_fav_price) {
    this.is_match_fav_price = is_match_fav_price;
  }

  public int getIs_match_shortage() {
    return is_match_shortage;
  }

  public void setIs_match_shortage(int is_match_shortage) {
    this.is_match_shortage = is_match_shortage;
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

  public String getCodes() {
    return codes;
  }

  public void setCodes(String codes) {
    this.codes = codes;
  }

  public int getOrg_quantity() {
    return org_quantity;
  }

  public void setOrg_quantity(int org_quantity) {
    this.org_quantity = org_quantity;
  }

  public int getLack_quantity() {
    return lack_quantity;
  }

  public void setLack_quantity(int lack_quantity) {
    this.lack_quantity = lack_quantity;
  }

  public int getLose_quantity() {
    return lose_quantity;
  }

  public void setLose_quantity(int lose_quantity) {
    this.lose_quantity = lose_quantity;
  }

  public double getOldQty() {
    return oldQty;
  }

  public void setOldQty(double oldQty) {
    this.oldQty = oldQty;
  }

  public double getOldPrice() {
    return oldPrice;
  }

  public void setOldPrice(double oldPrice) {
    this.oldPrice = oldPrice;
  }

  /**
   * Returns an empty string for null. Otherwise it splits on ':' and, when there is more than one
   * piece, keeps only the pieces from index length/2 onward, joined with '/'. For example,
   * "a:b:c:d" gives "c/d", and "a:b:c" gives "b/c" because 3/2 is 1. A value with no ':' is
   * returned unchanged. String.split drops trailing empty pieces, so "a:b:" splits into two pieces
   * and gives "b".
   */
  public String getAfterPropertiesName() {
    if (properties_name == null) {
      return "";
    }

    String[] ps = properties_name.split(":");
    if (ps.length > 1) {
      ps = Arrays.copyOfRange(ps, ps.length / 2, ps.length);
    }
    return String.join("/", ps);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writing the superclass state first matches the super(in) call that starts the Parcel
    // constructor.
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
    dest.writeDouble(price);
    dest.writeDouble(favPrice);
    dest.writeDouble(lastPrice);
    dest.writeDouble(history_server_price);
    dest.writeDouble(qty);
    dest.writeDouble(subTotal);
    dest.writeInt(sort);
    dest.writeString(pic);
    dest.writeString(short_title);
    dest.writeString(properties_name);
    dest.writeInt(is_match_fav_price);
    dest.writeInt(is_match_shortage);
    dest.writeInt(min_sale_num);
    dest.writeInt(display_type);
    dest.writeString(codes);
    dest.writeInt(org_quantity);
    dest.writeInt(lack_quantity);
    dest.writeInt(lose_quantity);
    dest.writeDouble(oldQty);
    dest.writeDouble(oldPrice);
    dest.writeByte((byte) (checked ? 1 : 0));
    dest.writeString(attr_value);
    dest.writeDouble(colorNum);
    dest.writeDouble(sizeNum);
    dest.writeDouble(totalNum);
    dest.writeDouble(totalPrice);
    dest.writeByte((byte) (isEdit ? 1 : 0));
    dest.writeByte((byte) (autoSelect ? 1 : 0));
    dest.writeLong(temp_cid);
    dest.writeLong(temp_sid);
    dest.writeInt(index);
    // Each element is written with its own writeToParcel, including its own tempEntities. A null
    // list is written as a marker and read back as null.
    dest.writeTypedList(tempEntities);
  }

  /**
   * Android uses this to rebuild items from a Parcel, and the Parcel constructor uses it for
   * tempEntities.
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
}
