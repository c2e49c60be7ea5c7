/*
 * Picks the printer implementation for each document kind from the current machine's type and, for
 * drafts, its template. Type 7 gets TSC printers; drafts on type 8, or on type 1 with a half or
 * label template, get CPCL printers; everything else falls back to ESC printers. Every print
 * method except printLabel reads the machine's type, so a non-null machine must be set first or
 * getType throws NullPointerException. Each call builds a new printer from the shared binder, and
 * template work goes to the superclass under MACHINE_XY.
 */
package com.zalbenor.business.bluetooth;

import com.zalbenor.business.bluetooth.printer.CPCL.XY110DraftPrinter;
import com.zalbenor.business.bluetooth.printer.CPCL.XY80DraftPrinter;
import com.zalbenor.business.bluetooth.printer.ESC.XYAllotEscPrinter;
import com.zalbenor.business.bluetooth.printer.ESC.XYDraftEscPrinter;
import com.zalbenor.business.bluetooth.printer.ESC.XYPayEscPrinter;
import com.zalbenor.business.bluetooth.printer.ESC.XYRepayEscPrinter;
import com.zalbenor.business.bluetooth.printer.ESC.XYReplenishEscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYAllotTscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYDraftTscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYLabelTscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYPayTscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYRepayTscPrinter;
import com.zalbenor.business.bluetooth.printer.TSC.XYReplenishTscPrinter;
import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.DraftPrinter;
import com.zalbenor.business.bluetooth.printer.base.LabelPrinter;
import com.zalbenor.business.bluetooth.printer.base.PayPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.RePayPrinter;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.business.ui.templateUI.TemplateModel;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import net.posprinter.posprinterface.IMyBinder;

/**
 * 使用时先new XYPrintHelper实例，然后再{@link #setMachine(MachineBean)}
 */
public class XYPrintHelper extends PrintHelper {

    //当前打印机
    private MachineBean mMachineBean;
    /**
     * Connection binder given unchanged to every printer this helper builds.
     */
    private IMyBinder binder;

    /**
     * The machine goes to the superclass and to this class's own mMachineBean, which
     * setMachine may later replace.
     */
    public XYPrintHelper(MachineBean machineBean, IMyBinder binder) {
        super(machineBean);
        this.mMachineBean = machineBean;
        this.binder = binder;
    }

    /**
     * Updates only this class's field, which all later print calls read, and returns this for
     * chaining.
     */
    @Override
    public PrintHelper setMachine(MachineBean mMachineBean) {
        this.mMachineBean = mMachineBean;
        return this;
    }

    @Override
    public DraftPrinter printDraft() {
        // Type tests run before the template test, so a type 7 machine gets the TSC draft printer
        // whatever its template. For example, type 8 gives XY110DraftPrinter and type 1 with
        // LABEL_TEMPLATE_SPU gives XY80DraftPrinter. Type 1 with any other template, or any other
        // type, gives XYDraftEscPrinter.
        if (mMachineBean.getType() == 7) {
            return new XYDraftTscPrinter(binder, mMachineBean);//label
        } else if (mMachineBean.getType() == 8) {
            return new XY110DraftPrinter(binder, mMachineBean);//110cpcl
        } else if (mMachineBean.getType() == 1 && (mMachineBean.getTemplate() == TemplateModel.HALF_TEMPLATE_SKU
                || mMachineBean.getTemplate() == TemplateModel.LABEL_TEMPLATE_SKU
                || mMachineBean.getTemplate() == TemplateModel.LABEL_TEMPLATE_SPU)) {
            //80打印,和标签类似，都用cpcl
            return new XY80DraftPrinter(binder, mMachineBean);
        } else
            return new XYDraftEscPrinter(binder, mMachineBean);
    }

    @Override
    public ReplenishPrinter printReplenish() {
        // Only type 7 switches to TSC here; types 8 and 1 get the ESC printer, unlike in
        // printDraft.
        if (mMachineBean.getType() == 7) {
            return new XYReplenishTscPrinter(binder, mMachineBean);//label
        } else {
            return new XYReplenishEscPrinter(binder, mMachineBean);
        }
    }

    @Override
    public LabelPrinter printLabel() {
        // No type check: every machine gets the TSC label printer.
        return new XYLabelTscPrinter(binder, mMachineBean);
    }

    @Override
    public AllotPrinter printAllot() {
        // This uses the same two-way split as replenish, repay and pay: type 7 gets TSC and
        // anything else gets ESC.
        if (mMachineBean.getType() == 7) {
            return new XYAllotTscPrinter(binder, mMachineBean);//label
        } else
            return new XYAllotEscPrinter(binder, mMachineBean);
    }

    @Override
    public RePayPrinter printRepayOrder() {
        if (mMachineBean.getType() == 7) {
            return new XYRepayTscPrinter(binder, mMachineBean);//label
        } else
            return new XYRepayEscPrinter(binder, mMachineBean);
    }

    @Override
    public PayPrinter printPayOrder() {
        if (mMachineBean.getType() == 7) {
            return new XYPayTscPrinter(binder, mMachineBean);//label
        } else
            return new XYPayEscPrinter(binder, mMachineBean);
    }

    @Override
    public String getTemplate(int type) {
        return getTemplate(PrintTemplateBean.MACHINE_XY, type);
    }

    @Override
    public void preLoadTemplates() {
        preLoadTemplates(PrintTemplateBean.MACHINE_XY);
    }
}
