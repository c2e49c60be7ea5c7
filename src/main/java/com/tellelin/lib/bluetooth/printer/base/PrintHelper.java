/*
 * Base for a printer family that returns one printer object per document kind: name, draft, bill,
 * finance, transfer, two label kinds, replenishment, storage flow and payment. It also owns one
 * main-looper Handler, created lazily and shared by every printer, through which callbacks can
 * reach the UI thread.
 */
package com.tellelin.lib.bluetooth.printer.base;

import android.os.Handler;
import android.os.Looper;

import com.frame.core.model.machine.MachineBean;
import com.tellelin.lib.bluetooth.printer.EZD.XYLabel2EzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XYLabelEzdPrinter;
import com.tellelin.lib.bluetooth.printer.EZD.XYWebPrinter;

public abstract class PrintHelper {
    /**
     * Static, so one Handler serves all printer instances.
     */
    private static Handler mPrinterHandler;//打印回调线程
    protected MachineBean mMachineBean;

    public PrintHelper(MachineBean bean){
        mMachineBean=bean;
    }

    public MachineBean getMachine() {
        return mMachineBean;
    }

    public static Handler getMainHandler() {
        // Locking on the class makes concurrent first calls create a single Handler rather than
        // two.
        synchronized (PrintHelper.class) {
            if (mPrinterHandler == null) {
                mPrinterHandler = new Handler(Looper.getMainLooper());
            }
            return mPrinterHandler;
        }
    }

    //打印名称
    public abstract DraftPrinter printName();

    //打印草稿
    public abstract DraftPrinter printDraft();

    //打印账单
    public abstract BillPrinter printBill();

    //打印财务
    public abstract XYWebPrinter printFinance();

    //打印调拨单
    public abstract AllotPrinter printAllot();

    //打印标签
    public abstract XYLabelEzdPrinter printLabel();

    //打印标签
    public abstract XYLabel2EzdPrinter printLabel2();

    //打印补货单
    public abstract ReplenishPrinter printReplenish();

    //打印 For 出入库流水
    public abstract IOStoragePrinter printIOStorage();

    //打印 For 客户/供应商支付
    public abstract PayPrinter printPayOrder();
}
