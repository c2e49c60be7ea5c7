/*
 * Base for printers of customer statement and transaction bills. It holds the customer, period,
 * totals, transaction list and profile set through chained setters, and it implements the send
 * paths for three printer connections. Each path takes a list of page templates and replaces
 * [page] with "n/total页" and [page_y] with a computed x position. It then converts each page,
 * sends it and reports to PrintCallback. printHY and printKM post the callback through mHandler,
 * while printXY calls it from the binder's UiExecute.
 */
package com.zalbenor.business.bluetooth.printer.base;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.quarevo.printer.sdk.km_bluetooth.KmbluetoothAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

public abstract class BillPrinter extends BasePrinter {
    // 客户联系方式
    protected String customerMobile;
    // 打印类型
    protected int tran_entity_type;
    // 结束时间
    protected String endTime;
    // 起始时间
    protected String startTime;
    //对账数据
    protected TransactionListBean.TotoDataBean totoDataBean;
    //交易流水
    protected List<TransactionListBean.TransactionBean> list;


    protected String customerAlias; // 客户别名

    protected ProfileBean profileBean;


    /**
     * Unlike the other base printers, this constructor also loads the profile from TokenShared.
     * setProfileBean can replace it afterwards.
     */
    public BillPrinter(MachineBean mMachineBean) {
        shop = TokenShared.getInstance().getDefaultShop();
        profileBean = TokenShared.getInstance().getProfileBean();
        version = String.format("网货帮%s", AppUtils.getAppVersionName());
        mHandler = PrintHelper.getMainHandler();
        this.mMachineBean = mMachineBean;
    }

    public BillPrinter setShop(ShopBean shop) {
        this.shop = shop;
        return this;
    }

    public BillPrinter setProfileBean(ProfileBean profileBean) {
        this.profileBean = profileBean;
        return this;
    }

    public BillPrinter setCustomerAlias(String customAlias) {
        this.customerAlias = customAlias;
        return this;
    }

    public BillPrinter setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
        return this;
    }

    public BillPrinter setArray(List<TransactionListBean.TransactionBean> list) {
        this.list = list;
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

    public BillPrinter setTime(String startTime, String end_time) {
        this.startTime = startTime;
        this.endTime = end_time;
        return this;
    }

    /**
     * Pages are sent synchronously and in order. An exception on any page stops the remaining
     * pages and posts onFailed. Otherwise onSuccess is posted once after the last page.
     */
    @Override
    public void printHY(List<String> template, PrintCallback callback) {
        try {
            int total = template.size();
            for (int i = 0; i < total; i++) {
                String page = String.format("%s/%s页", (i + 1), total);
                // Widths are counted in GBK bytes, so a Chinese character counts as 2 and an ASCII
                // character as 1.
                int v_width = version.getBytes("GBK").length;
                int p_width = page.getBytes("GBK").length;
                // The offset is calculated at 12 dots per byte back from 1310. For example, with a
                // 10-byte version and page "1/3页" (5 bytes): 1310 - 120 - 60 - 30 = 1100.
                int p_x = 1310 - v_width * 12 - p_width * 12 - 30;
                String item = template.get(i).replace("[page]", page).replace("[page_y]", String.valueOf(p_x));
                HPRTPrinterHelper.PrintData(convertHY(item));
            }
            if (callback != null) {
                mHandler.post(callback::onSuccess);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }

    @Override
    public void printXY(List<String> template, PrintCallback callback, IMyBinder binder) {
        // The first argument receives the result and calls the callback directly rather than
        // posting it. The lambda builds the list of byte arrays to write.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }, () -> {
            // If building a page throws, the exception is only printed. The pages built so far are
            // still returned, and nothing is reported as a failure from here.
            List<byte[]> sendList = new ArrayList<>();
            try {
                int total = template.size();
                for (int i = 0; i < total; i++) {
                    String page = String.format("%s/%s页", (i + 1), total);
                    int v_width = version.getBytes("GBK").length;
                    int p_width = page.getBytes("GBK").length;
                    int p_x = 1310 - v_width * 12 - p_width * 12 - 30;
                    String item = template.get(i).replace("[page]", page).replace("[page_y]", String.valueOf(p_x));
                    sendList.add(strTobytes(convertXY(item)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sendList;
        });
    }

    @Override
    public void printKM(List<String> template, PrintCallback callback) {
        try {
            // The flag is shared by the adapter callbacks of every page. compareAndSet lets
            // onFailed be posted at most once from writeFail, however many pages fail.
            AtomicBoolean failed = new AtomicBoolean(false);
            int total = template.size();
            for (int i = 0; i < total; i++) {
                String page = String.format("%s/%s页", (i + 1), total);
                int v_width = version.getBytes("GBK").length;
                int p_width = page.getBytes("GBK").length;
                int p_x = 1310 - v_width * 12 - p_width * 12 - 30;
                String item = template.get(i).replace("[page]", page).replace("[page_y]", String.valueOf(p_x));

                // A write failure reported by the adapter posts onFailed once and holds back
                // onSuccess; exceptions thrown while handing data to writeData post onFailed too.
                Kmbluetooth.getInstance().writeData(strTobytes(convertXY(item)), new KmbluetoothAdapter() {
                    @Override
                    public void writeSuccess() {

                    }

                    @Override
                    public void writeFail(String message) {
                        if (callback != null && failed.compareAndSet(false, true)) {
                            mHandler.post(callback::onFailed);
                        }
                    }

                });
            }
            // The flag is read once, after the last writeData call. onSuccess is posted only if no
            // writeFail has set the flag by then.
            if (callback != null && !failed.get()) {
                mHandler.post(callback::onSuccess);
            }
        } catch (Exception e) {
            // An exception from encoding, conversion or writeData ends the loop and posts
            // onFailed.
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onFailed);
            }
        }
    }
}
