/*
 * A serializable, mutable record for one goods entry. It holds the item number, color and size ids
 * and labels, prices, quantity and subtotal, plus UI state such as checked, edit and auto-select,
 * and a list of nested entries of the same type. Most members are plain accessors. Only
 * resetSubTotal derives a value, from favPrice and qty, and getSizeSort ranks the size through the
 * shared DataHelper.sizeSort map. Nothing keeps fields in step: after favPrice or qty changes,
 * subTotal stays stale until resetSubTotal or setSubTotal runs.
 */
package com.zalbenor.data.model;

import com.zalbenor.data.util.DataHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OpGoodsEntity implements Serializable {

    /**
     * The SHOW_ values are for showType, and CLOSE_SIZE, CLOSE_COLOR and OPEN_ALL form a separate
     * group. CLOSE_SIZE and SHOW_WITHOUT_NO_AND_COLOR are both 2, so a value has meaning only when
     * checked against its own group.
     */
    public static final int SHOW_NORMAL = 0;//默认显示, 商品编号, 颜色尺码
    public static final int SHOW_WITHOUT_NO = 1;//无商品编号 显示颜色尺码
    public static final int SHOW_WITHOUT_NO_AND_COLOR = 2;//无商品编号,和颜色 显示尺码
    public static final int CLOSE_SIZE = 2;//关闭尺码
    public static final int CLOSE_COLOR = 3;//关闭颜色
    public static final int OPEN_ALL = 1;//全部开启
    /**
     * A selection flag that is serialized along with the rest of the object.
     */
    private boolean checked;
    private long temp_cid;
    private long temp_sid;
    private long skuId;
    private long machineSkuId;
    private int shops_goods_id;
    /*
     * 机器的数据
     *
     */
    private int colorNum;
    private int sizeNum;
    /**
     * Set only through setTotalPrice. Nothing in this class derives it from subTotal or qty.
     */
    private int totalPrice;//合计金额
    private int is_match_fav_price;
    private String codes;
    /**
     * Starts at 0, which is SHOW_NORMAL.
     */
    private int showType = 0;

    private boolean isEdit = false;
    private boolean autoSelect = false;

    /**
     * Nested entries of this same type. The list starts empty rather than null, but
     * setTempEntities can replace it with anything. Java serialization writes the list with this
     * object, and that includes each nested entry's own tempEntities.
     */
    private List<OpGoodsEntity> tempEntities = new ArrayList<>();
    private int index;
    private int payment_type;


    public List<OpGoodsEntity> getTempEntities() {
        return tempEntities;
    }

    public void setTempEntities(List<OpGoodsEntity> tempEntities) {
        this.tempEntities = tempEntities;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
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

    private int model;
    private int totalNum;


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

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public long getMachineSkuId() {
        return machineSkuId;
    }

    public void setMachineSkuId(long machineSkuId) {
        this.machineSkuId = machineSkuId;
    }

    public int getShops_goods_id() {
        return shops_goods_id;
    }

    public void setShops_goods_id(int shops_goods_id) {
        this.shops_goods_id = shops_goods_id;
    }

    /**
     * 机器的数据结束
     */

    private String itemNo;//商品货号
    private String properties_name;//存放颜色尺码组合字符串，类似 颜色：黑色，尺码：XL
    private int gid;
    private long sid;//双色号
    private long cid;//颜色id
    private String color;
    private String size;
    private String s_itemNo;//尺码组合码 例如1001004B15080008 ，1001004B1 为商品货号，  5080008为尺码组合码
    private int price;//原价
    /**
     * resetSubTotal multiplies this value, not price, by qty.
     */
    private int favPrice;//优惠价
    private int qty;//总数量
    private int subTotal;//分类单品小计
    private String short_title;//商品标题
    private String pic;//图片
    private String attr_value;//sku_id，
    private int sort;

    private int warm_stock;


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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
     * Stores the given value as-is, with no check against favPrice times qty.
     */
    public void setSubTotal(int subTotal) {
        this.subTotal = subTotal;
    }
    /**
     * Recomputes the line total from the discounted price, not the original price. With favPrice
     * 1500 and qty 3, subTotal becomes 4500. The product is int arithmetic and wraps past
     * Integer.MAX_VALUE.
     */
    public void resetSubTotal(){
        this.subTotal = this.favPrice*this.qty;
    }
    public int getSubTotal() {
        return subTotal;
    }

    public String getProperties_name() {
        return properties_name;
    }

    public void setProperties_name(String properties_name) {
        this.properties_name = properties_name;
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

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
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

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public int getWarm_stock() {
        return warm_stock;
    }

    public void setWarm_stock(int warm_stock) {
        this.warm_stock = warm_stock;
    }
    /**
     * Looks up the size label in the shared DataHelper.sizeSort map and returns its rank. A size
     * that is missing from the map gets 999, so with ascending order it sorts after every listed
     * size; for example, "XL" with no entry yields 999.
     */
    public int getSizeSort(){
        if (DataHelper.sizeSort.containsKey(this.size)){
            return DataHelper.sizeSort.get(this.size) ;
        }
        return 999;
    }

}
