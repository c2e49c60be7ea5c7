/*
 * Holds an order draft as it is being built: the customer, separate sell and refund line lists
 * with their own totals, the operator, shop and warehouse context, and a group of old_* fields for
 * an earlier order's id, times, proof images, arrears and delivery contact. Each method is a plain
 * getter or setter; nothing here computes totals or validates codes, so whoever edits the line
 * lists must also update the matching amounts and quantities. Because it is Serializable, writing
 * it with Java serialization also needs each non-null referenced CustomerBean, OpGoodsEntity and
 * AdditionalBean to be serializable.
 */
package com.zalbenor.business.basic.db.entity;

import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.order.AdditionalBean;

import java.io.Serializable;
import java.util.List;

public class DraftGoodsEntity implements Serializable {

    /**
     * The values 1 to 4 match the codes listed beside source, so source can be compared against
     * these names instead of bare numbers; the class itself never reads them.
     */
    public static final int COPY_ORDER = 1;
    public static final int COME_ORDER = 2;
    public static final int EDIT_ORDER = 3;
    public static final int STAY_ORDER = 4;

    /**
     * Stays 0 until a caller sets it, as do all the int fields below.
     */
    private int id;
    private CustomerBean customer;
    /**
     * Boxed, so it may be null; unboxing a null here into an int throws NullPointerException.
     */
    private Integer vipGrade;
    /**
     * Both lists start as null and the getters hand back the stored reference, so a caller adding
     * lines through getSellGoods changes this draft directly and must first check for null.
     */
    private List<OpGoodsEntity> sellGoods;//出售商品
    private List<OpGoodsEntity> refundGoods;//退货商品
    /**
     * These totals are stored exactly as set; nothing links them to sellGoods or refundGoods, so
     * adding a line without updating sellAmount and sellQty leaves them out of step.
     */
    private int sellAmount;//出售总金额
    private int refundAmount;//退货总金额
    private int sellOriginAmount;//原出售总金额
    private int refundOriginAmount;//原退货总金额
    private int sellQty;//出售总数量
    private int refundQty;//退货总数量
    /**
     * Plain values with no bound checks; a setter will accept a negative count as readily as a
     * positive one.
     */
    private int sellStock;//库存总数包含预定库存
    private int refundStock;//允许退货数量余量
    private String sellRemark;//出售备注
    private String refundRemark;//退货备注
    /**
     * Times are kept as strings with no parsing or format checks here.
     */
    private String createTime;
    private String updateTime;
    /**
     * Boxed like vipGrade: null is a separate state from 0, which the listed codes treat as a real
     * choice.
     */
    private Integer discountId; //优惠类型(0充送不叠加,1充送叠加,2优惠不叠加)
    /**
     * A new draft defaults to 0, the normal state listed beside this field, without any explicit
     * set.
     */
    private int status; //草稿状态 0.正常 1已删除
    private String sn; //草稿编号
    private String operatorNameFirst; //经手人名字首字母
    private String operatorName;//操作经手人名字
    private String operatorPhone;//操作经手人电话
    private int operatorId;//操作经手人id userID
    private int shop_id;//店铺ID
    private String shop_name;//店铺名称
    private int warehouse_id;//仓库ID
    private String warehouse_name;//仓库名称
    /**
     * Defaults to 0, the no-free-order value, so leaving it unset means no waiver is applied.
     */
    private int save_discount; //是否使用免单减免0不免单 1免单
    /**
     * Defaults to 0, which is none of the listed codes 1 to 4, so a draft with no source set
     * matches no COPY_ORDER-style constant.
     */
    private int source; //草稿来源(1:复制订单; 2:创建草稿订单(例如收银); 3:编辑订单; 4:挂单 (关闭草稿))
    private int third_merge_order_id; //合并订单id 传表头定义 不要grid
    /**
     * Both un_bind settings default to 0; for the sale side that is the normal flow listed, while
     * the return-side list has no 0 entry.
     */
    private int third_sale_un_bind_goods; //允许无商品吗 0:按正常流程 1:允许无货号出售 2:允许无货号且无颜色出售 3:允许无颜色出售
    private int third_return_un_bind_goods; //允许无商品出售(非)商品退货 1:允许无货号出售 2:允许无货号且无颜色出售 3:允许无颜色出售
    /**
     * Defaults to 0, which is not one of the four listed delivery codes.
     */
    private int send_type;   //送货方式 1:自提 2:快递 3:送货上门 4:第三方物流
    /**
     * Defaults to 0, the ordinary-order value.
     */
    private int type;   //是否是火箭单 0:普通单 1:火箭单
    private String old_sale_pay_img; //改款欠款原销售凭证
    private String old_return_pay_img; //改款欠款原退货凭证
    /**
     * Held as text although the other money fields are ints, so it must be parsed before
     * arithmetic, and Integer.parseInt would throw NumberFormatException on empty or non-numeric
     * text.
     */
    private String old_order_arrears;  //改款欠款原销售尾款(分)
    private int old_order_id; //改款原销售订单id
    private String old_order_time; //改款销售订单下单日期
    private String old_extm_phone; //改款欠款物流手机号码,记旧转新
    private String old_extm_address; //改款欠款物流地址,记旧转新
    private int old_oc_id; //改款欠款客户,记旧转新
    private String old_created_time; //改款原销售订单创建时间
    /**
     * Null until set, like the other lists; the getter returns the same list reference.
     */
    private List<AdditionalBean> additional_free_list; //售出附加费用
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * May return null; unbox only after a null check.
     */
    public Integer getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(Integer vipGrade) {
        this.vipGrade = vipGrade;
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

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up in the draft.
     */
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

    public Integer getDiscountId() {
        return discountId;
    }

    /**
     * Accepts null, which later reads back from getDiscountId unchanged.
     */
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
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

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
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

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    /**
     * No parsing or validation on the way in; any string, including null, is stored.
     */
    public void setOld_order_arrears(String old_order_arrears) {
        this.old_order_arrears = old_order_arrears;
    }

    public int getOld_oc_id() {
        return old_oc_id;
    }

    public void setOld_oc_id(int old_oc_id) {
        this.old_oc_id = old_oc_id;
    }

    public String getOld_order_time() {
        return old_order_time;
    }

    public void setOld_order_time(String old_order_time) {
        this.old_order_time = old_order_time;
    }

    public String getOld_created_time() {
        return old_created_time;
    }

    public void setOld_created_time(String old_created_time) {
        this.old_created_time = old_created_time;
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

    public List<AdditionalBean> getAdditional_free_list() {
        return additional_free_list;
    }

    /**
     * Passing null clears the list; callers reading it back must allow for that.
     */
    public void setAdditional_free_list(List<AdditionalBean> additional_free_list) {
        this.additional_free_list = additional_free_list;
    }
}
