/*
 * Holds one draft order with a sell side and a refund side. Each side has its own goods list,
 * amounts, quantity, stock figure and remark, next to customer, operator, shop and warehouse
 * details. The old_ fields store values from an earlier order beside the current ones, and source
 * holds one of the int codes named by the constants. Accessors only read and write fields, so no
 * total is derived from another. Because the class is Serializable, everything it references must
 * be serializable too.
 */
package com.zalbenor.data.entity.dao;

import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.OpGoodsEntity;

import java.io.Serializable;
import java.util.List;

public class DraftGoodsEntity implements Serializable {

    /**
     * id is a primitive int and reads 0 until set, unlike vipGrade and discountId, which are
     * Integer and can be null.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Because this is an Integer, null is a state distinct from grade 0. Unboxing a null
     * getVipGrade result into an int throws NullPointerException.
     */
    private Integer vipGrade;

    public Integer getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(Integer vipGrade) {
        this.vipGrade = vipGrade;
    }

    /**
     * Sell and refund figures are kept as separate pairs and are never netted here. For example,
     * sellAmount 500 and refundAmount 200 stay 500 and 200, and no 300 is stored anywhere.
     */
    private int sellAmount;
    private int refundAmount;
    /**
     * The setters store the caller's list object itself, so later changes to that list show
     * through the getters; both lists are null until set.
     */
    private List<OpGoodsEntity> sellGoods;
    private List<OpGoodsEntity> refundGoods;
    /**
     * Serializing a draft needs the customer, each OpGoodsEntity and the list implementations to
     * be Serializable, or Java serialization throws NotSerializableException.
     */
    private CustomerBean customer;
    /**
     * Times are plain strings with no parsing or format check here.
     */
    private String createTime;
    private String updateTime;
    private int sellOriginAmount;
    private int refundOriginAmount;
    /**
     * Quantities and stock are not recomputed from the goods lists; replacing sellGoods leaves
     * sellQty and sellStock unchanged.
     */
    private int sellQty;
    private int refundQty;
    private int sellStock;
    private int refundStock;

    /**
     * Null here is distinct from every id, including 0.
     */
    private Integer discountId;

    private String sellRemark;
    private String refundRemark;
    /**
     * Status is an int with no range check; setStatus stores any value.
     */
    private int status;
    private String sn;
    /**
     * operatorName and operatorNameFirst are separate fields; setting one does not change the
     * other.
     */
    private String operatorName;
    private String operatorNameFirst;
    private String operatorPhone;
    private int operatorId;
    /**
     * Shop and warehouse are each stored as an id plus a name, and each pair is never checked for
     * consistency.
     */
    private int  shop_id;
    private String  shop_name;
    private int warehouse_id;
    private String warehouse_name;
    //第三方关联订单id
    private int third_merge_order_id;

    //销售订单未解绑的货号
    private int third_sale_un_bind_goods;

    //退货订单未解绑的货号
    private int third_return_un_bind_goods;
    //0:传统订单，1：vbox类型订单
    private int type;

    private int save_discount;//是否减免0不是1是
    /**
     * These four constants are the named values for source, but setSource does not limit it to
     * them; any int, including 0, can be stored.
     */
    public static final int COPY_ORDER=1;//复制订单
    public static final int COME_ORDER=2;//采购订单
    public static final int EDIT_ORDER = 3;
    public static final int STAY_ORDER = 4;
    /**
     * A new instance starts at 0, the value the trailing comment gives for an ordinary order.
     */
    private int source;//0=普通  1=复制  2=采购  3=修改
    private int old_order_id;//复制前的订单
    /**
     * The earlier arrears is text while the current amounts are ints, so any arithmetic between
     * them needs a parse first.
     */
    private String old_order_arrears;//之前的欠款
    private int old_oc_id;//修改之前的挂账id
    private String old_order_time;//之前的复制时间
    private String old_created_time;//之前的创建时间
    /**
     * The old_ image, phone and address values are only stored here; nothing in this class copies
     * them into other fields.
     */
    private String old_sale_pay_img;
    private String old_return_pay_img;
    private String old_extm_phone;
    private String old_extm_address;


    /**
     * Getters return fields as stored: null for unset strings and lists, and 0 for unset ints.
     */
    public String getOld_created_time() {
        return old_created_time;
    }

    public void setOld_created_time(String old_created_time) {
        this.old_created_time = old_created_time;
    }

    public String getOld_extm_phone() {
        return old_extm_phone;
    }

    public void setOld_extm_phone(String old_extm_phone) {
        this.old_extm_phone = old_extm_phone;
    }

    public String getOld_extm_address() {
        return old_extm_address;
    }

    public void setOld_extm_address(String old_extm_address) {
        this.old_extm_address = old_extm_address;
    }

    public String getOld_sale_pay_img() {
        return old_sale_pay_img;
    }

    public void setOld_sale_pay_img(String old_sale_pay_img) {
        this.old_sale_pay_img = old_sale_pay_img;
    }

    public String getOld_return_pay_img() {
        return old_return_pay_img;
    }

    public void setOld_return_pay_img(String old_return_pay_img) {
        this.old_return_pay_img = old_return_pay_img;
    }

    public String getOld_order_time() {
        return old_order_time;
    }

    public void setOld_order_time(String old_order_time) {
        this.old_order_time = old_order_time;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorNameFirst() {
        return operatorNameFirst;
    }

    public void setOperatorNameFirst(String operatorNameFirst) {
        this.operatorNameFirst = operatorNameFirst;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(int sellAmount) {
        this.sellAmount = sellAmount;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public List<OpGoodsEntity> getSellGoods() {
        return sellGoods;
    }

    public void setSellGoods(List<OpGoodsEntity> sellGoods) {
        this.sellGoods = sellGoods;
    }

    public List<OpGoodsEntity> getRefundGoods() {
        return refundGoods;
    }

    public void setRefundGoods(List<OpGoodsEntity> refundGoods) {
        this.refundGoods = refundGoods;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getSellOriginAmount() {
        return sellOriginAmount;
    }

    public void setSellOriginAmount(int sellOriginAmount) {
        this.sellOriginAmount = sellOriginAmount;
    }

    public int getRefundOriginAmount() {
        return refundOriginAmount;
    }

    public void setRefundOriginAmount(int refundOriginAmount) {
        this.refundOriginAmount = refundOriginAmount;
    }

    public int getSellQty() {
        return sellQty;
    }

    public void setSellQty(int sellQty) {
        this.sellQty = sellQty;
    }

    public int getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(int refundQty) {
        this.refundQty = refundQty;
    }

    public int getSellStock() {
        return sellStock;
    }

    public void setSellStock(int sellStock) {
        this.sellStock = sellStock;
    }

    public int getRefundStock() {
        return refundStock;
    }

    public void setRefundStock(int refundStock) {
        this.refundStock = refundStock;
    }

    /**
     * Returns null when no discount was set, so assigning the result to an int throws
     * NullPointerException.
     */
    public Integer getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Integer discountId) {
        this.discountId = discountId;
    }

    public String getSellRemark() {
        return sellRemark;
    }

    public void setSellRemark(String sellRemark) {
        this.sellRemark = sellRemark;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public int getThird_merge_order_id() {
        return third_merge_order_id;
    }

    public void setThird_merge_order_id(int third_merge_order_id) {
        this.third_merge_order_id = third_merge_order_id;
    }

    public int getThird_sale_un_bind_goods() {
        return third_sale_un_bind_goods;
    }

    public void setThird_sale_un_bind_goods(int third_sale_un_bind_goods) {
        this.third_sale_un_bind_goods = third_sale_un_bind_goods;
    }

    public int getThird_return_un_bind_goods() {
        return third_return_un_bind_goods;
    }

    public void setThird_return_un_bind_goods(int third_return_un_bind_goods) {
        this.third_return_un_bind_goods = third_return_un_bind_goods;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * save_discount is a plain int, with no check that it stays 0 or 1.
     */
    public int getSave_discount() {
        return save_discount;
    }

    public void setSave_discount(int save_discount) {
        this.save_discount = save_discount;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getOld_order_id() {
        return old_order_id;
    }

    public void setOld_order_id(int old_order_id) {
        this.old_order_id = old_order_id;
    }

    public String getOld_order_arrears() {
        return old_order_arrears;
    }

    public void setOld_order_arrears(String old_order_arrears) {
        this.old_order_arrears = old_order_arrears;
    }

    public int getOld_oc_id() {
        return old_oc_id;
    }

    public void setOld_oc_id(int old_oc_id) {
        this.old_oc_id = old_oc_id;
    }
}
