/*
 * Serializable draft of a sell or refund order, holding parallel sell and refund totals,
 * quantities, stocks, remarks and goods lists, plus the customer, operator, shop and warehouse,
 * discount id, member grade and a set of old_ fields for an original order. Apart from
 * setSend_type, which rewrites 0 as 1, every accessor only stores or returns the value, so totals
 * are not recomputed from the goods lists and code fields such as type, status, sync_type and
 * save_discount are not checked against their listed values.
 */
package com.frame.core.database.entity;

import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.order.AdditionalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 草稿箱 数据表
 */

public class DraftGoodsEntity implements Serializable {
    /**
     * 类型
     * 1 - 赊销
     * 2 - 退货
     * 3 - 同日合单
     * 赊销 【销售数据】
     * 退货 【销售数据】/【退货数据】
     * 2 // 轧差(事后轧差)
     */
    private int type;

    /**
     * 单号 (事后轧差不需要)对应 shops_orders 中 sn
     * 服务器 worker_id *10000+ add_time(生成规则)
     */
    private String sn;

    /**
     * 操作员信息
     */
    private String operatorName;
    /**
     * The operator name, operatorNameFirst, phone and id are each set on their own, and nothing
     * here keeps them consistent.
     */
    private String operatorNameFirst;
    private String operatorPhone;
    /**
     * An int, so a draft whose operator was never set reads 0 rather than null.
     */
    private int operatorId;
    /**
     * 1 赊销保存草稿
     * 2 退货保存草稿
     * 3 赊销编辑保存草稿
     * 4 退货编辑保存草稿
     * 5 赊销编辑继续订货保存草稿
     * 6 退货编辑继续订货保存草稿
     */
    private int status;
    /**
     * Sell and refund totals are separate doubles set only by callers, so whoever edits sellGoods
     * or refundGoods must keep these totals in step.
     */
    private double sellAmount;/*实付*/
    private double refundAmount;/*实付*/
    /**
     * The lists are held by reference: the getters return the same list that was set, so later
     * changes to that list show in the draft.
     */
    private List<OpGoodsEntity> sellGoods; //商品集合
    /**
     * Java serialization of the draft walks into every held OpGoodsEntity, CustomerBean and
     * AdditionalBean, so each of those must be Serializable.
     */
    private List<OpGoodsEntity> refundGoods; //商品集合

    /**
     * 赊销开单和退货开单 只会存在一个
     */
    private CustomerBean customer;/*所有需改信息*/
    /**
     * 对应shops_orders中的createdAt
     */
    private String createTime;/*事后轧差开始时间*/
    /**
     * 对应shops_orders中的updatedAt
     */
    private String updateTime; /*事后轧差结束时间*/

    /**
     * Defaults to 0 until setId is called.
     */
    private int id;//主键ID

    /**
     * Shop and warehouse ids and names are stored as separate pairs and are not cross-checked.
     */
    private int shop_id;
    private String shop_name;
    /**
     * 子店铺
     */
    private int warehouse_id;
    private String warehouse_name;

    /**
     * 赊销原价
     */
    private double sellOriginAmount;
    /**
     * 退货原价
     */
    private double refundOriginAmount;
    /**
     * 折扣
     */
    private double mEditSellFavAmount;
    /**
     * Its accessors, like the sell-side pair, keep the lowercase m after get and set, as in
     * getmEditRefundFavAmount and setmEditRefundFavAmount.
     */
    private double mEditRefundFavAmount;
    /**
     * 赊销 件
     */
    private double sellQty;
    /**
     * 退货 件
     */
    private double refundQty;

    /**
     * 赊销 (件数 aaaa 箱 bbbb 零 )
     */
    private double sellStock;
    /**
     * 退货 (件数 aaaa 箱 bbbb 零 )
     */
    private double refundStock;
    /**
     * 活动id
     */
    private Integer discountId;
    /**
     * 备注
     */
    private String sellRemark;
    /**
     * Each side keeps its own remark; setting one does not touch the other.
     */
    private String refundRemark;
    /**
     * These three int fields default to 0 when a draft is built without them.
     */
    private int third_merge_order_id;
    private int third_sale_un_bind_goods;
    private int third_return_un_bind_goods;
    /**
     * 0 配送 1 自提
     */
    private int send_type;
    //赊销草稿箱 同步新逻辑
    /**
     * 0 不同步 直接更新本地草稿数据
     * 1 新增一条赊销草稿
     * 2 新增一条退货草稿
     * 3 赊销草稿有轧差草稿 赊销(轧差订单草稿删除) 更新本地赊销草稿
     * 4 赊销草稿有轧差草稿 赊销(轧差订单挂单) 更新本地赊销草稿  原先轧差草稿的数据退货挂起
     * 5 赊销草稿有轧差草稿,此轧差草稿并没有挂起  退货挂起新的轧差草稿 原先赊销草稿删除
     */
    private int sync_type;
    /**
     * 当草稿订单有会员时候 修改 当前订单会员id (VipActivity = "v"  ;OtherActivity = "o"  ;SendChannelActivity = "s"  ;ActivityResultBean.Common = "c"  ;
     * )
     */
    private Integer vipGrade;
    /**
     * 此订单是否只开单保存为草稿
     * 1 只挂单保存为草稿 2 未保存为草稿只是预览
     */
    private int save_discount;
    /**
     *原始订单ID
     */
    private int old_order_id;
    /**
     * 旧单赊欠金额
     */
    private String old_order_arrears;
    /**
     * 旧的oc_id
     */
    private int old_oc_id;
    /**
     * shops_orders表order_time
     */
    private String old_order_time;
    /**
     * shops_orders表createdAt
     */
    private String old_created_time;
    /**
     * shops_orders表salepay_img
     */
    private String old_sale_pay_img;
    /**
     * shops_orders表return_pay_img
     */
    private String old_return_pay_img;
    /**
     * shops_orders表extm_phone
     */
    private String old_extm_phone;
    /**
     * shops_orders表extm_address
     */
    private String old_extm_address;
    /**
     * 附加赠品草稿
     */
    private List<AdditionalBean> additional_free_list;

    private String del_draft_order_sn;/*草稿轧差编辑时候对应的旧单据号*/


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * vipGrade is a boxed Integer and may be null; unboxing the result into an int then throws
     * NullPointerException.
     */
    public Integer getVipGrade() {
        return vipGrade;
    }

    /**
     * Accepts null as well as any Integer.
     */
    public void setVipGrade(Integer vipGrade) {
        this.vipGrade = vipGrade;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public List<OpGoodsEntity> getSellGoods() {
        return sellGoods;
    }

    /**
     * Stores the caller's list itself, not a copy; a null argument leaves the field null.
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

    /**
     * Stores one CustomerBean reference; the draft keeps no separate sell and refund customer.
     */
    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    /**
     * Times are plain strings with no format check; any text, including null, is stored as given.
     */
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

    public double getSellOriginAmount() {
        return sellOriginAmount;
    }

    public void setSellOriginAmount(double sellOriginAmount) {
        this.sellOriginAmount = sellOriginAmount;
    }

    /**
     * Original amounts sit beside the paid amounts; nothing here computes a discount from their
     * difference.
     */
    public double getRefundOriginAmount() {
        return refundOriginAmount;
    }

    public void setRefundOriginAmount(double refundOriginAmount) {
        this.refundOriginAmount = refundOriginAmount;
    }

    public double getmEditSellFavAmount() {
        return mEditSellFavAmount;
    }

    public void setmEditSellFavAmount(double mEditSellFavAmount) {
        this.mEditSellFavAmount = mEditSellFavAmount;
    }

    public double getmEditRefundFavAmount() {
        return mEditRefundFavAmount;
    }

    public void setmEditRefundFavAmount(double mEditRefundFavAmount) {
        this.mEditRefundFavAmount = mEditRefundFavAmount;
    }

    public double getSellQty() {
        return sellQty;
    }

    public void setSellQty(double sellQty) {
        this.sellQty = sellQty;
    }

    public double getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(double refundQty) {
        this.refundQty = refundQty;
    }

    /**
     * Stock values are doubles like the quantities, with no rounding applied here.
     */
    public double getSellStock() {
        return sellStock;
    }

    public void setSellStock(double sellStock) {
        this.sellStock = sellStock;
    }

    public double getRefundStock() {
        return refundStock;
    }

    public void setRefundStock(double refundStock) {
        this.refundStock = refundStock;
    }

    /**
     * Like vipGrade, returns null when no discount id was set.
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

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; a draft never given a status holds 0, which is outside the listed 1 to
     * 6.
     */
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

    /**
     * Passing 0 stores 1; any other value is stored unchanged. Example: setSend_type(0) leaves
     * send_type at 1, setSend_type(2) at 2. Through this setter the field can never become 0,
     * though it still reads 0 if the setter is never called.
     */
    public void setSend_type(int send_type) {
        this.send_type = send_type == 0 ? 1 : send_type;
    }

    public int getSync_type() {
        return sync_type;
    }

    /**
     * Stored without a range check; values beyond the listed 0 to 5 are kept as given.
     */
    public void setSync_type(int sync_type) {
        this.sync_type = sync_type;
    }

    public int getType() {
        return type;
    }

    /**
     * No check against the listed types; the default before setType is 0.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getSave_discount() {
        return save_discount;
    }

    /**
     * A draft never given this value holds 0, which is neither of the two listed meanings.
     */
    public void setSave_discount(int save_discount) {
        this.save_discount = save_discount;
    }

    /**
     * 0 when no original order id was set.
     */
    public int getOld_order_id() {
        return old_order_id;
    }

    public void setOld_order_id(int old_order_id) {
        this.old_order_id = old_order_id;
    }

    /**
     * Unlike the double amounts above, the old arrears are kept as text.
     */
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

    /**
     * The old_ fields are filled only through their setters; each returns exactly what was stored,
     * or null or 0 if never set.
     */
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

    /**
     * Returns the stored list reference, or null when no free additions were set.
     */
    public List<AdditionalBean> getAdditional_free_list() {
        return additional_free_list;
    }

    public void setAdditional_free_list(List<AdditionalBean> additional_free_list) {
        this.additional_free_list = additional_free_list;
    }

    public String getDel_draft_order_sn() {
        return del_draft_order_sn;
    }

    /**
     * Stored as given; null is allowed and is also the default.
     */
    public void setDel_draft_order_sn(String del_draft_order_sn) {
        this.del_draft_order_sn = del_draft_order_sn;
    }
}
