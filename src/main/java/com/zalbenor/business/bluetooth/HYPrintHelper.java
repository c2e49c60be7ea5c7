/*
 * Provides the printing operations for machines of type 2. Draft, replenish, allot, repay and pay
 * documents are delegated to the XY TSC printer classes, each built with a null first argument and
 * the machine bean. Label printing is not supported, and templates are read and preloaded under
 * PrintTemplateBean.MACHINE_HY.
 */
package com.zalbenor.business.bluetooth;

import com.zalbenor.business.bluetooth.printer.TSC.XYAllotTscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYDraftTscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYPayTscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYRepayTscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYReplenishTscPrinter;
import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.DraftPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.LabelPrinter;
import com.zalbenor.business.bluetooth.printer.base.PayPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.RePayPrinter;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

public class HYPrintHelper extends PrintHelper {

    public HYPrintHelper(MachineBean bean) {
        super(bean);
    }

    @Override
    public DraftPrinter printDraft() {
        return new XYDraftTscPrinter(null, mMachineBean);
    }

    @Override
    public ReplenishPrinter printReplenish() {
        return new XYReplenishTscPrinter(null, mMachineBean);
    }

    @Override
    public LabelPrinter printLabel() {
        // Label printing only shows a long toast; the print callback is never called, so a caller
        // waiting on it gets no result.
        return new LabelPrinter(mMachineBean) {
            @Override
            public void print(int copy, final IPrinter.PrintCallback callback) {
                ToastMaker.showLongToast("请使用芯烨表格或小票打印机");
            }
        };
    }

    @Override
    public AllotPrinter printAllot() {
        return new XYAllotTscPrinter(null, mMachineBean);
    }

    @Override
    public RePayPrinter printRepayOrder() {
        return new XYRepayTscPrinter(null, mMachineBean);
    }

    @Override
    public PayPrinter printPayOrder() {
        return new XYPayTscPrinter(null, mMachineBean);
    }

    /**
     * Both template calls pass MACHINE_HY, so this type reads and preloads its own templates
     * through the base class lookup.
     */
    @Override
    public String getTemplate(int type) {
        return getTemplate(PrintTemplateBean.MACHINE_HY, type);
    }

    @Override
    public void preLoadTemplates() {
        preLoadTemplates(PrintTemplateBean.MACHINE_HY);
    }
}
