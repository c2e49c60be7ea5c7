/*
 * Supplies the HY-specific printer for each slip kind and resolves templates for this machine
 * type. Each print method builds a new printer around the same mMachineBean, so no printer object
 * is shared between slips. Template lookup and preloading hand off to the PrintHelper base with
 * the MACHINE_HY key.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.BalancePrinter;
import com.zalbenor.business.bluetooth.printer.base.BillPrinter;
import com.zalbenor.business.bluetooth.printer.base.DraftPrinter;
import com.zalbenor.business.bluetooth.printer.base.InvoicePrinter;
import com.zalbenor.business.bluetooth.printer.base.NamePrinter;
import com.zalbenor.business.bluetooth.printer.base.OrderPrinter;
import com.zalbenor.business.bluetooth.printer.base.PayPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.RePayPrinter;
import com.zalbenor.business.bluetooth.printer.base.RepBalancePrinter;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

public class HYPrintHelper extends PrintHelper {
    public HYPrintHelper(MachineBean machineBean) {
        super(machineBean);
    }

    @Override
    public DraftPrinter printDraft() {
        // Returns a new object on every call, as do the other factory methods below.
        return new HYDraftPrinter(mMachineBean);
    }

    @Override
    public InvoicePrinter printInVoice() {
        return new HYInvoicePrinter(mMachineBean);
    }

    @Override
    public BalancePrinter printBalance() {
        return new HYBalancePrinter(mMachineBean);
    }

    @Override
    public OrderPrinter printOrder() {
        return new HYOrderPrinter(mMachineBean);
    }

    @Override
    public RepBalancePrinter printRepBalance() {
        return new HYRepBalancePrinter(mMachineBean);
    }

    @Override
    public ReplenishPrinter printReplenish() {
        return new HYReplenishPrinter(mMachineBean);
    }

    @Override
    public AllotPrinter printAllot() {
        return new HYAllotPrinter(mMachineBean);
    }

    @Override
    public RePayPrinter printRepayOrder() {
        return new HYRepayPrinter(mMachineBean);
    }

    @Override
    public PayPrinter printPayOrder() {
        return new HYPayPrinter(mMachineBean);
    }

    @Override
    public NamePrinter printerName() {
        return new HYNamePrinter(mMachineBean);
    }

    @Override
    public BillPrinter printerBill() {
        return new HYBillPrinter(mMachineBean);
    }

    @Override
    public String getTemplate(int type) {
       // type is a template constant such as TEMPLATE_PAY or TEMPLATE_REPLENISH. It is passed with
       // MACHINE_HY to the base lookup, which the HY printers reach through BtHelper2.
       return getTemplate(PrintTemplateBean.MACHINE_HY,type);
    }

    @Override
    public void printTest() {

    }

    @Override
    public void preLoadTemplates() {
        // Uses the same MACHINE_HY key as getTemplate.
        preLoadTemplates(PrintTemplateBean.MACHINE_HY);
    }
}
