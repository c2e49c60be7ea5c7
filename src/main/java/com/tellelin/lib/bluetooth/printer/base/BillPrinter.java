/*
 * Holds the data for printing a customer or supplier statement: a transaction list, its totals
 * bean, the customer's alias and mobile, an entity type and a start and end time. The constructor
 * captures a shop and the profile from TokenShared, and setShop and setProfileBean let a caller
 * replace them before printing. Every setter returns this for chaining.
 */
package com.tellelin.lib.bluetooth.printer.base;

import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.AppUtils;

import java.util.List;

public abstract class BillPrinter extends IBasePrinter {

    protected String customerAlias;
    protected String customerMobile;
    protected List<TransactionListBean.TransactionBean> list;
    protected TransactionListBean.TotoDataBean totoDataBean;
    protected int tran_entity_type;

    protected ProfileBean profileBean;
    protected String startTime;
    protected String endTime;

    public BillPrinter(MachineBean bean) {
        // Unlike the transfer, storage and payment printers, which call getDefaultShop, this one
        // takes getNewDefaultShop; the profile is captured at the same moment.
        shop = TokenShared.getInstance().getNewDefaultShop();
        profileBean = TokenShared.getInstance().getProfileBean();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        mMachineBean = bean;
    }

    public BillPrinter setShop(ShopBean shop) {
        this.shop = shop;
        return this;
    }

    public BillPrinter setProfileBean(ProfileBean profileBean) {
        this.profileBean = profileBean;
        return this;
    }

    public BillPrinter setCustomerAlias(String customerAlias) {
        this.customerAlias = customerAlias;
        return this;
    }

    public BillPrinter setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
        return this;
    }

    public BillPrinter setArray(List<TransactionListBean.TransactionBean> array) {
        this.list = array;
        return this;
    }

    public BillPrinter setTotoDataBean(TransactionListBean.TotoDataBean totoDataBean) {
        this.totoDataBean = totoDataBean;
        return this;
    }

    public BillPrinter setTran_entity_type(int tran_entity_type) {
        this.tran_entity_type = tran_entity_type;
        return this;
    }

    /**
     * Both bounds of the statement period are stored in one call, as given, with no parsing or
     * ordering check.
     */
    public BillPrinter setTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }


}
