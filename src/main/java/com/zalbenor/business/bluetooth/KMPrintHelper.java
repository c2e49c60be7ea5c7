/*
 * Hands out printers for each document kind, always the TSC command version. Every print method
 * builds a new printer from the shared binder and whichever machine is current at that call, so
 * setMachine only affects printers created afterwards. Template lookup and preloading go through
 * the superclass under the MACHINE_XY key.
 */
package com.zalbenor.business.bluetooth;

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
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import net.posprinter.posprinterface.IMyBinder;

/**
 * 使用时先new KMPrintHelper实例，然后再{@link #setMachine(MachineBean)}
 */
public class KMPrintHelper extends PrintHelper {
    /**
     * Connection binder passed unchanged to every printer created here; nothing replaces it after
     * construction.
     */
    private IMyBinder binder;
    //当前打印机
    private MachineBean mMachineBean;

    /**
     * The machine goes to the superclass and to this class's own mMachineBean, which
     * setMachine may later replace.
     */
    public KMPrintHelper(MachineBean machineBean, IMyBinder binder) {
        super(machineBean);
        this.mMachineBean = machineBean;
        this.binder = binder;
    }

    /**
     * Replaces only this class's machine field, without passing it to the superclass, and returns
     * this so the call can be chained right after new.
     */
    @Override
    public PrintHelper setMachine(MachineBean mMachineBean) {
        this.mMachineBean = mMachineBean;
        return this;
    }

    @Override
    public DraftPrinter printDraft() {
        // No caching: each call constructs a fresh printer object.
        return new XYDraftTscPrinter(binder, mMachineBean);
    }

    @Override
    public ReplenishPrinter printReplenish() {
        return new XYReplenishTscPrinter(binder, mMachineBean);
    }

    @Override
    public LabelPrinter printLabel() {
        return new XYLabelTscPrinter(binder, mMachineBean);
    }

    @Override
    public AllotPrinter printAllot() {
        return new XYAllotTscPrinter(binder, mMachineBean);
    }

    @Override
    public RePayPrinter printRepayOrder() {
        return new XYRepayTscPrinter(binder, mMachineBean);
    }

    @Override
    public PayPrinter printPayOrder() {
        return new XYPayTscPrinter(binder, mMachineBean);
    }

    @Override
    public String getTemplate(int type) {
        // Uses the same MACHINE_XY key as XYPrintHelper, so both helpers look templates up under
        // one machine kind.
        return getTemplate(PrintTemplateBean.MACHINE_XY, type);
    }

    @Override
    public void preLoadTemplates() {
        // Preloads for the same MACHINE_XY key that getTemplate uses.
        preLoadTemplates(PrintTemplateBean.MACHINE_XY);
    }
}
