/*
 * Abstract base for repayment receipts. It holds the shop, repayment, transaction and "now" data
 * set through chainable setters, plus a main-thread Handler. printXY converts the first template
 * with convertXY and writes the bytes through the binder, reporting the result via the binder's
 * UiExecute. printHY converts it with convertHY and sends it synchronously with HPRTPrinterHelper,
 * posting the result to the handler. printKM does nothing.
 */
package com.zalbenor.business.bluetooth.printer.base;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;

import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.RepaymentListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.TransactionListBean;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

public abstract class RePayPrinter extends BasePrinter implements IPrinter{
    protected ShopBean shop;
    protected RepaymentListBean.RepaymentBean repaymentBean;
    protected TransactionListBean.TransactionBean transactionBean;
    /**
     * Read by subclasses; XYRepayTscPrinter drops the history marker when this is true.
     */
    protected boolean now;
    protected Handler mHandler;
    protected MachineBean mMachineBean;

    public RePayPrinter(MachineBean mMachineBean) {
        // Callbacks that do not come from the binder are posted to this handler rather than run on
        // the calling thread.
        this.mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = mMachineBean;
    }

    public RePayPrinter setShop(ShopBean shop) {
        this.shop = shop;
        return this;
    }

    public RePayPrinter setRepaymentBean(RepaymentListBean.RepaymentBean repaymentBean) {
        this.repaymentBean = repaymentBean;
        return this;
    }

    public RePayPrinter setNow(boolean now) {
        this.now = now;
        return this;
    }

    public RePayPrinter setTransactionBean(TransactionListBean.TransactionBean transactionBean) {
        this.transactionBean = transactionBean;
        return this;
    }

    @Override
    public void print(PrintCallback callback) {
        // The machine's template value is passed as the int argument of the subclass print.
        print(mMachineBean.getTemplate(), callback);
    }

    @Override
    public void printXY(List<String> list, PrintCallback callback, IMyBinder binder) {
        // Final so the write lambda below can capture it; converting first means a failed
        // conversion never starts a write.
        final byte[] data;
        try {
            // Only the first template string is sent. A conversion error is reported as a failure
            // and nothing is written.
            data = AppHelper.strTobytes(convertXY(list.get(0)));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                mHandler.post(callback::onFailed);
            return;
        }
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onfailed() {
                if (callback != null)
                    callback.onFailed();
            }
        }, () -> {
            // The binder receives a single-element list holding the whole converted receipt.
            List<byte[]> lists = new ArrayList<byte[]>();
            lists.add(data);
            return lists;
        });
    }

    @Override
    public void printHY(List<String> list, PrintCallback callback) {
        try {
            // Success is posted only after PrintData returns without throwing. Any exception,
            // including list.get(0) on an empty list, posts onFailed instead.
            HPRTPrinterHelper.PrintData(convertHY(list.get(0)));
            if (null != callback)
                mHandler.post(callback::onSuccess);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback)
                mHandler.post(callback::onFailed);
        }
    }

    @Override
    public void printKM(List<String> list, PrintCallback callback) {
    }
}
