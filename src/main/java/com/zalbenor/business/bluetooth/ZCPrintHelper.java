/*
 * Serves machines whose printers are built from the machine alone, with no binder. Only draft
 * printing does real work, using a CPCL printer for machine type 9 or 10. Every other request
 * returns an anonymous printer whose print only shows a long toast, such as a not-supported-yet
 * notice, and does not call the callback. There are no templates: getTemplate gives null and
 * preloading does nothing.
 */
package com.zalbenor.business.bluetooth;

import com.zalbenor.business.bluetooth.printer.CPCL.XY110DraftPrinter;
import com.zalbenor.business.bluetooth.printer.CPCL.XY80DraftPrinter;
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

/**
 * 使用时先new ZCPrintHelper实例，然后再{@link #setMachine(MachineBean)}
 */
public class ZCPrintHelper extends PrintHelper {

    /**
     * There is no local machine field or setMachine override; the print methods read the
     * mMachineBean inherited from PrintHelper.
     */
    public ZCPrintHelper(MachineBean machineBean) {
        super(machineBean);
    }

    @Override
    public DraftPrinter printDraft() {
        // Type 9 gives the 80 CPCL printer and type 10 the 110 one. Any other type, including the
        // 7 and 8 that XYPrintHelper handles, gets the stub below.
        if (mMachineBean.getType() == 9) {
            return new XY80DraftPrinter(mMachineBean);
        } else if (mMachineBean.getType() == 10) {
            return new XY110DraftPrinter(mMachineBean);
        } else
            return new DraftPrinter(mMachineBean) {
                @Override
                public void print(int draftId, IPrinter.PrintCallback callback) {
                    ToastMaker.showLongToast("打印模板或参数有误");
                }
            };
    }

    @Override
    public ReplenishPrinter printReplenish() {

        // Replenish, allot, repay and pay all return this kind of stub, toasting a
        // not-supported-yet notice for any id.
        return new ReplenishPrinter(mMachineBean) {
            @Override
            public void print(int Id, IPrinter.PrintCallback callback) {
                ToastMaker.showLongToast("暂不支持打印");
            }
        };
    }

    @Override
    public LabelPrinter printLabel() {
        // Label printing is never supported here; the toast directs the user to another printer
        // type.
        return new LabelPrinter(mMachineBean) {
            @Override
            public void print(int Id, IPrinter.PrintCallback callback) {
                ToastMaker.showLongToast("请使用芯烨表格或小票打印机");
            }
        };
    }

    @Override
    public AllotPrinter printAllot() {
        return new AllotPrinter(mMachineBean) {
            @Override
            public void print(int Id, IPrinter.PrintCallback callback) {
                ToastMaker.showLongToast("暂不支持打印");
            }
        };
    }

    @Override
    public RePayPrinter printRepayOrder() {
        return new RePayPrinter(mMachineBean) {
            @Override
            public void print(int Id, IPrinter.PrintCallback callback) {
                ToastMaker.showLongToast("暂不支持打印");
            }
        };
    }

    @Override
    public PayPrinter printPayOrder() {
        return new PayPrinter(mMachineBean) {
            @Override
            public void print(int Id, IPrinter.PrintCallback callback) {
                ToastMaker.showLongToast("暂不支持打印");
            }
        };
    }

    @Override
    public String getTemplate(int type) {
        // Null for every type, so callers must cope with a missing template.
        return null;
    }

    @Override
    public void preLoadTemplates() {

    }
}
