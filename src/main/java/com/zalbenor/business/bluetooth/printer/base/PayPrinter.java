/*
 * Gathers the data for one settlement receipt, either a customer repayment or a supplier payment,
 * into fields that a concrete subclass prints. The constructor sets the shop, version text, shared
 * main-thread handler and machine. The plain setters store values as given and return this for
 * chaining. setMergeDetailsInfo fills the fields from a repayment record, while
 * setSupplierDetailsInfo fills them from a supplier cash record and also sets the document type.
 */
package com.zalbenor.business.bluetooth.printer.base;

import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.basic.model.finance.RepaymentBean;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.supplier.SupplierCashBean;
import com.zalbenor.business.basic.shared.TokenShared;

public abstract class PayPrinter extends BasePrinter {
    protected String customer_name; //客户或供应商名称
    protected String customer_phone; //客户或供应商电话号码
    protected String amount; //结款金额
    protected int pay_type; //结款方式
    protected String remark; //备注
    protected String operator_name; //操作人
    protected String pre_arrears; //欠款
    protected String total_arrears; //累计欠款
    protected String order_time; //日期
    /**
     * Only setSupplierDetailsInfo or a direct setter call assigns this; otherwise it stays 0.
     */
    protected int order_type; //单据类型

    /**
     * Same setup as NamePrinter, except that there is no default amount, so amount stays null
     * until it is set.
     */
    public PayPrinter(MachineBean mMachineBean) {
        this.shop = TokenShared.getInstance().getDefaultShop();
        this.version = String.format("\u7f51\u8d27\u5e2e%s", AppUtils.getAppVersionName());
        //获取到主线程的Handler对象
        this.mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = mMachineBean;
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

    public PayPrinter setOrder_type(int order_type) {
        this.order_type = order_type;
        return this;
    }

    /**
     * Reads each field straight from the repayment record except order_type, which keeps its
     * previous value.
     */
    public PayPrinter setMergeDetailsInfo(RepaymentBean repaymentBean) {
        this.setCustomer_name(repaymentBean.getCustomer_name());
        this.setCustomer_phone(repaymentBean.getCustomer_phone());
        this.setAmount(repaymentBean.getAmount());
        this.setPay_type(repaymentBean.getPaytype());
        this.setRemark(repaymentBean.getRemark());
        this.setOperator_name(repaymentBean.getOperatorname());
        this.setPre_arrears(repaymentBean.getPre_arrears());
        this.setTotal_arrears(repaymentBean.getTotal_arrears());
        this.setOrder_time(repaymentBean.getOrder_time());
        return this;
    }

    /**
     * Name and phone come from the nested supplier, and both arrears values and the document type
     * come from the nested transaction; the rest is read from the cash record itself. The
     * supplier's details go into the customer_name and customer_phone fields.
     */
    public PayPrinter setSupplierDetailsInfo(SupplierCashBean supplierCashBean) {
        this.setCustomer_name(supplierCashBean.getSupplier().getName());
        this.setCustomer_phone(supplierCashBean.getSupplier().getMobile());
        this.setAmount(supplierCashBean.getAmount());
        this.setPay_type(supplierCashBean.getPaytype());
        this.setRemark(supplierCashBean.getRemark());
        this.setOperator_name(supplierCashBean.getOperatorname());
        this.setPre_arrears(supplierCashBean.getTransaction().getPre_arrears());
        this.setTotal_arrears(supplierCashBean.getTransaction().getTotal_arrears());
        this.setOrder_time(supplierCashBean.getOrder_time());
        this.setOrder_type(supplierCashBean.getTransaction().getVouchertype());
        return this;
    }
}
