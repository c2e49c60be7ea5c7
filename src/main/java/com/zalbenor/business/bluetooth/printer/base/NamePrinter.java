/*
 * Collects the data for a customer card or sale/return summary printout into fields that a
 * concrete subclass prints from. The constructor sets the shop, version text, main-thread handler
 * and machine. It can then be filled one field at a time through chained setters that each return
 * this, or all at once from an order detail by setMergeDetailsInfo. The remark, time and address
 * setters skip null or empty input, so they keep any value set earlier instead of clearing it.
 */
package com.zalbenor.business.bluetooth.printer.base;

import android.text.TextUtils;

import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.order.OrderDetailEntity;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.util.AppHelper;

public abstract class NamePrinter extends BasePrinter {
    protected int customerUid; //客户id
    protected String customerAlias; //顾客名称
    protected String customerMobile; //顾客电话号码
    protected Integer customerSort; //第XX次进货
    protected int sellNum; //销售数量
    protected int refundNum; //退货数量
    protected int sellAmount; //销售金额
    protected int refundAmount; //退货金额
    protected int sellPayType; //销售结算方式
    protected int refundPayType; //退货结算方式
    protected String pre_arrears; //结算前顾客累计欠款
    protected String new_arrears; //结算后顾客累计欠款
    protected String sellRemark; //单据备注(销售)
    protected String refundRemark; //单据备注(退货)
    protected String draftOrderSn; //关联销售单据号
    protected String actualAmount; //手动叠加金额
    protected String orderTime; //创建时间
    protected String extPhone; //电话号码
    protected String extAddress; //顾客地址

    /**
     * version is a fixed prefix followed by the installed app's version name. mHandler is the
     * single main-thread handler that PrintHelper hands out, so every printer built this way posts
     * to the same one.
     */
    public NamePrinter(MachineBean mMachineBean) {
        this.shop = TokenShared.getInstance().getDefaultShop();
        this.version = String.format("\u7f51\u8d27\u5e2e%s", AppUtils.getAppVersionName());
        //获取到主线程的Handler对象
        this.mHandler = PrintHelper.getMainHandler();
        // Starts as "0" so the manually added amount has a value even when no setter supplies one.
        this.actualAmount = "0";
        this.mMachineBean = mMachineBean;
    }

    public NamePrinter setCustomerUid(int customerUid) {
        this.customerUid = customerUid;
        return this;
    }

    public NamePrinter setCustomerAlias(String customerAlias) {
        this.customerAlias = customerAlias;
        return this;
    }

    public NamePrinter setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
        return this;
    }

    /**
     * Takes a boxed Integer, so a null is stored as given rather than turned into 0.
     */
    public NamePrinter setCustomerSort(Integer customerSort) {
        this.customerSort = customerSort;
        return this;
    }

    public NamePrinter setSellNum(int sellNum) {
        this.sellNum = sellNum;
        return this;
    }

    public NamePrinter setRefundNum(int refundNum) {
        this.refundNum = refundNum;
        return this;
    }

    public NamePrinter setSellAmount(int sellAmount) {
        this.sellAmount = sellAmount;
        return this;
    }

    public NamePrinter setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
        return this;
    }

    public NamePrinter setSellPayType(int sellPayType) {
        this.sellPayType = sellPayType;
        return this;
    }

    public NamePrinter setRefundPayType(int refundPayType) {
        this.refundPayType = refundPayType;
        return this;
    }

    public NamePrinter setArrears(String pre_arrears, String new_arrears) {
        this.pre_arrears = pre_arrears;
        this.new_arrears = new_arrears;
        return this;
    }

    /**
     * Newlines are deleted rather than replaced, so "a\nb" prints as "ab". A null or "" argument
     * leaves sellRemark as it was.
     */
    public NamePrinter setSellRemark(String sellRemark) {
        if (!TextUtils.isEmpty(sellRemark)) {
            this.sellRemark = sellRemark.replace("\n", "");
        }
        return this;
    }

    /**
     * Follows the same rule as setSellRemark: newlines are removed and empty input is ignored.
     */
    public NamePrinter setRefundRemark(String refundRemark) {
        if (!TextUtils.isEmpty(refundRemark)) {
            this.refundRemark = refundRemark.replace("\n", "");
        }
        return this;
    }

    public NamePrinter setDraftOrderSn(String draftOrderSn) {
        this.draftOrderSn = draftOrderSn;
        return this;
    }

    public NamePrinter setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
        return this;
    }

    /**
     * Non-empty text is reformatted by AppHelper.stringW3cString before it is stored. Empty input
     * keeps the earlier time.
     */
    public NamePrinter setOrderTime(String orderTime) {
        if (!TextUtils.isEmpty(orderTime)) {
            this.orderTime = AppHelper.stringW3cString(orderTime);
        }
        return this;
    }

    public NamePrinter setExtPhone(String extPhone) {
        this.extPhone = extPhone;
        return this;
    }

    /**
     * Unlike the remark setters, newlines become spaces here, so "Road 1\nRoom 2" stays readable
     * as "Road 1 Room 2".
     */
    public NamePrinter setExtAddress(String extAddress) {
        if (!TextUtils.isEmpty(extAddress)) {
            this.extAddress = extAddress.replace("\n", " ");
        }
        return this;
    }

    /**
     * Routes every value through the setters above, so their filtering and reformatting apply.
     * extPhone and extAddress are not touched here and need their own setter calls.
     */
    public NamePrinter setMergeDetailsInfo(OrderDetailEntity orderDetailEntity) {
        this.setCustomerUid(orderDetailEntity.getBuyer_id());
        this.setCustomerAlias(orderDetailEntity.getBuyer_user());
        this.setCustomerMobile(orderDetailEntity.getPhone());
        this.setCustomerSort(orderDetailEntity.getOc_id());
        this.setArrears(orderDetailEntity.getPre_arrears(),
                orderDetailEntity.getNew_arrears());
        this.setSellNum(orderDetailEntity.getSell_num());
        this.setRefundNum(orderDetailEntity.getRefund_num());
        // With no sale order the amount becomes 0 and the remark "", which setSellRemark ignores.
        // The return order below is handled the same way.
        this.setSellAmount(orderDetailEntity.getSale_order() == null ?
                0 : orderDetailEntity.getSale_order().getOrder().getAmount());
        this.setRefundAmount(orderDetailEntity.getReturn_order() == null ?
                0 : orderDetailEntity.getReturn_order().getOrder().getAmount());
        this.setSellRemark(orderDetailEntity.getSale_order() == null ? "" :
                orderDetailEntity.getSale_order().getOrder().getRemark());
        this.setRefundRemark(orderDetailEntity.getReturn_order() == null ? "":
                orderDetailEntity.getReturn_order().getOrder().getRemark());
        this.setSellPayType(orderDetailEntity.getSale_payment_type());
        this.setRefundPayType(orderDetailEntity.getReturn_payment_type());
        this.setDraftOrderSn(orderDetailEntity.getDraft_order_sn());
        // Replaces the "0" set in the constructor with whatever the order detail carries.
        this.setActualAmount(orderDetailEntity.getActual_amount());
        this.setOrderTime(orderDetailEntity.getOrder_time());
        return this;
    }
}
