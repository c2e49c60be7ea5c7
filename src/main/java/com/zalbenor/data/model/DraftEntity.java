/*
 * Holds a draft record with separate sell and refund sides, plus operator, warehouse, customer,
 * discount and VIP settings. Each side has its own goods list, amounts, quantity and stock.
 * Accessors only store and return values, and no field is computed from another here. uploadDraft
 * reads the default shop from TokenShare and sends a DraftParam through RetroFactory for that
 * shop. It then delivers the server reply, typed as DraftParam, to the observer's onSuccess or
 * errorResponse.
 */
package com.zalbenor.data.model;

import com.frame.core.rx.RxUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.params.DraftParam;
import com.zalbenor.data.net.ResponseError;
import com.zalbenor.data.net.RetroFactory;
import com.zalbenor.data.share.TokenShare;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including the goods lists and customer.
 * Their classes must therefore be serializable whenever those fields are non-null, or writing the
 * object fails.
 */
public class DraftEntity implements Serializable {

    /**
     * The sell and refund sides are kept in parallel fields: remark, amount, origin amount,
     * quantity, stock and goods list each exist once per side.
     */
    private String refundRemark;
    private String sellRemark;
    /**
     * A plain int whose meaning is not checked here. It stays 0 when never set.
     */
    private int type;

    private int id;
    private int warehouse_id;//仓库id
    private int operatorId;
    private String operatorPhone;//操作员号码
    private String operatorName;
    private String sn;//销售单号
    /**
     * Two int fields declared together. Both default to 0.
     */
    private int save_discount,status;


    private String createTime;
    private String updateTime;
    /**
     * Not read anywhere in this class. It is serialized along with the other fields.
     */
    private boolean checked;
    /**
     * Amounts are ints, and this class does no rounding, totalling or unit conversion.
     */
    private int sellAmount;
    private int refundAmount;
    private int sellOriginAmount;
    private int refundOriginAmount;
    private int sellQty;//当前商品的数量
    private int refundQty;//当前商品的数量
    private int sellStock;//当前商品的库存
    private int refundStock;//当前商品的库存
    private List<OpGoodsEntity> sellGoods;
    private List<OpGoodsEntity> refundGoods;
    private CustomerListBean.CustomerBean customer;
    /**
     * Boxed Integer, unlike the other numeric fields, so null can mean not set. The int fields
     * cannot tell unset apart from 0.
     */
    private Integer discountId;
    private Integer vipGrade;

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

    public void setSellGoods(List<OpGoodsEntity> sellGoods) {
        this.sellGoods = sellGoods;
    }

    public List<OpGoodsEntity> getRefundGoods() {
        return refundGoods;
    }

    public void setRefundGoods(List<OpGoodsEntity> refundGoods) {
        this.refundGoods = refundGoods;
    }

    public CustomerListBean.CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerListBean.CustomerBean customer) {
        this.customer = customer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public int getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(int warehouse_id) {
        this.warehouse_id = warehouse_id;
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

    /**
     * Sends the given param, not this entity, so callers must build the DraftParam themselves.
     * Success arrives through onSuccess rather than response.
     */
    public static void uploadDraft(DraftParam param, ResponseObserver<DraftParam> observer) {

        // With no default shop, the request still goes out with shop id 0, and no error is raised
        // here.
        ShopBean defaultShop = TokenShare.getInstance().getDefaultShop();
        int shopId = 0;
        if (defaultShop != null) shopId = defaultShop.getId();
        // observeOn(Schedulers.single()) moves everything after it onto RxJava's single shared
        // worker thread. That includes the lifecycle binding, the error transformer and both
        // callbacks, so observer code must not touch views directly. The chain sets no subscribeOn
        // of its own.
        RetroFactory.getInstance()
                .uploadDraft(shopId, param)
                .doOnSubscribe(observer::doOnSubscribe)
                .observeOn(Schedulers.single())
                .compose(RxUtils.bindToLifecycle(observer.lifecycle()))
                .compose(ResponseError.exceptionTransformer())
                .subscribe(observer::onSuccess, observer::errorResponse);

    }


}
