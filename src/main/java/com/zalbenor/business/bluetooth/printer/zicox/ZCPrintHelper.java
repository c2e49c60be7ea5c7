/*
 * Supplies the printer objects for one machine: only draft and order printing return new printers
 * built from the stored MachineBean. Every other document getter, getTemplate, preLoadTemplates
 * and printTest either returns null or does nothing.
 */
package com.zalbenor.business.bluetooth.printer.zicox;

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

public class ZCPrintHelper extends PrintHelper {

    public ZCPrintHelper(MachineBean mMachineBean) {
        super(mMachineBean);
    }

    @Override
    public DraftPrinter printDraft() {
        // A new printer is created on each call, and it shares the helper's MachineBean.
        return new ZCDraftPrinter(mMachineBean);
    }

    @Override
    public OrderPrinter printOrder() {
        return new ZCOrderPrinter(mMachineBean);
    }

    @Override
    public InvoicePrinter printInVoice() {
        // Null means this helper offers no invoice printer, so callers must check before use; the
        // same holds for the other null-returning getters below.
        return null;
    }

    @Override
    public RePayPrinter printRepayOrder() {
        return null;
    }

    @Override
    public PayPrinter printPayOrder() {
        return null;
    }

    @Override
    public AllotPrinter printAllot() {
        return null;
    }

    @Override
    public ReplenishPrinter printReplenish() {
        return null;
    }

    @Override
    public BalancePrinter printBalance() {
        return null;
    }

    @Override
    public RepBalancePrinter printRepBalance() {
        return null;
    }

    @Override
    public BillPrinter printerBill() {
        return null;
    }

    @Override
    public NamePrinter printerName() {
        return null;
    }

    @Override
    public String getTemplate(int type) {
        // No template is kept for any type, so every type yields null.
        return null;
    }

    /**
     * Empty, so nothing is loaded ahead of printing.
     */
    @Override
    public void preLoadTemplates() {

    }

    /**
     * Empty, so a test print request sends nothing to the device.
     */
    @Override
    public void printTest() {

    }
}
