/*
 * Holds the data for printing a payment or repayment slip: customer or supplier name and phone,
 * amount, pay type, remark, operator, previous and current arrears, time and document type. The
 * constructor fills the inherited shop, version, handler and machine fields. Chained setters or
 * one of two bean mappers fill the rest before a subclass prints.
 */
package com.tellelin.lib.bluetooth.printer.base;

import com.frame.core.model.finance.RepaymentBean;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.supplier.SupplierCashBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.AppUtils;

public abstract class PayPrinter extends IBasePrinter {
    protected String customer_name;//客户名称
    protected String customer_phone;//客户电话
    protected String amount;//支付单总额
    protected int pay_type;//支付类型
    protected String remark;//备注
    protected String operator_name;//操作人
    protected String pre_arrears;//之前的欠款总额
    protected String total_arrears;//当前的余额
    protected String order_time;//创建时间
    protected int order_type;//单据类型

    public PayPrinter(MachineBean bean) {
        shop = TokenShared.getInstance().getDefaultShop();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        mMachineBean = bean;
    }

    public PayPrinter setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
        return this;
    }

    public PayPrinter setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
        return this;
    }

    public PayPrinter setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public PayPrinter setPay_type(int pay_type) {
        this.pay_type = pay_type;
        return this;
    }

    public PayPrinter setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PayPrinter setOperator_name(String operator_name) {
        this.operator_name = operator_name;
        return this;
    }

    public PayPrinter setPre_arrears(String pre_arrears) {
        this.pre_arrears = pre_arrears;
        return this;
    }

    public PayPrinter setTotal_arrears(String total_arrears) {
        this.total_arrears = total_arrears;
        return this;
    }

    public PayPrinter setOrder_time(String order_time) {
        this.order_time = order_time;
        return this;
    }

    public PayPrinter setOrder_type(int type) {
        this.order_type = type;
        return this;
    }

    /**
     * Maps a repayment record field by field. order_type is not set here, so it keeps whatever
     * value it already had, 0 on a new printer.
     */
    public PayPrinter setMergeDetailsInfo(RepaymentBean detailBean) {
        return this.setCustomer_name(detailBean.getCustomer_name())
                .setCustomer_phone(detailBean.getCustomer_phone())
                .setAmount(detailBean.getAmount())
                .setPay_type(detailBean.getPaytype())
                .setRemark(detailBean.getRemark())
                .setOperator_name(detailBean.getOperatorname())
                .setPre_arrears(detailBean.getPre_arrears())
                .setTotal_arrears(detailBean.getTotal_arrears())
                .setOrder_time(detailBean.getOrder_time());
    }

    /**
     * Maps a supplier cash record. Name and phone come from its supplier object, while arrears and
     * the document type come from its transaction object, so both must be non-null or this call
     * throws a NullPointerException. Unlike the repayment mapper, this one also sets order_type.
     */
    public PayPrinter setSupplierDetailsInfo(SupplierCashBean detailBean) {
        return this.setCustomer_name(detailBean.getSupplier().getName())
                .setCustomer_phone(detailBean.getSupplier().getMobile())
                .setAmount(detailBean.getAmount())
                .setPay_type(detailBean.getPaytype())
                .setRemark(detailBean.getRemark())
                .setOperator_name(detailBean.getOperatorname())
                .setPre_arrears(detailBean.getTransaction().getPre_arrears())
                .setTotal_arrears(detailBean.getTransaction().getTotal_arrears())
                .setOrder_time(detailBean.getOrder_time())
                .setOrder_type(detailBean.getTransaction().getVouchertype());
    }
}
