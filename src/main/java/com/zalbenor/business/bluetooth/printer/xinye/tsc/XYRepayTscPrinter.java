/*
 * Fills the repayment template and sends it to the printer as a single page, with the customer as
 * payer and the shop as accepter. print reads the template and formats name, date and pay type on
 * the calling thread, then passes writeDataByYouself a result callback and a producer. The
 * producer replaces every placeholder and converts the text to one byte array. If it throws, it
 * sets a shared failed flag so the success callback reports failure. Repayment, transaction and
 * customer data are inherited from RePayPrinter.
 */
package com.zalbenor.business.bluetooth.printer.xinye.tsc;

import android.os.Handler;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.RePayPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

public class XYRepayTscPrinter extends RePayPrinter {

    /**
     * Formats the repayment's created_at as year/month/day for the [time] field.
     */
    public static final DateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    private IMyBinder binder;
    private Handler mHandler;

    public XYRepayTscPrinter(IMyBinder binder, MachineBean bean) {
        super(bean);
        this.binder = binder;
        this.mHandler = PrintHelper.getMainHandler();
    }

    @Override
    public void print(int num, IPrinter.PrintCallback callback) {
        String temp = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_REPAY);
        // Without a template nothing is sent and the callback gets failure.
        if (StringUtils.isEmpty(temp)) {
            mHandler.post(() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
            if (callback != null) mHandler.post(callback::onfailed);
            return;
        }

        // The suffix counts toward the shop_y offset, since the length is taken from this whole
        // string.
        String name = String.format("%s(还款单)", shop.getName());
        String phone = shop.getMobile() != null ? shop.getMobile() : "";
        String time = AppHelper.formTime(repaymentBean.getCreated_at(), format);
        String ver = String.format("网货帮%s", AppUtils.getAppVersionName());
        int paytype = repaymentBean.getPaytype();
        // Codes 1, 2, 3 and 5 are named; any other code prints an empty pay type.
        String payTypeStr = paytype == 2 ? "支付宝" :
                paytype == 1 ? "微信" :
                        paytype == 3 ? "现金" :
                                paytype == 5 ? "银行卡" : "";
        // The producer sets this on an exception; onsucess checks it before reporting success.
        boolean[] failed = new boolean[1];
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
                    if (failed[0]) callback.onfailed();
                    else callback.onsucess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null) callback.onfailed();
            }
        }, () -> {
            List<byte[]> bytes = new ArrayList<>();
            try {
                int shopLen = name.getBytes("GBK").length;
                int verLen = ver.getBytes("GBK").length;
                // shop_y is 668 minus 12 per GBK byte of the suffixed name and ver_y is 1350 minus
                // 12 per byte, e.g. an 11-byte version string gives 1350 - 132 = 1218; a null
                // operator name makes replace throw and ends in the catch.
                byte[] send = AppHelper.strTobytes(temp.replace("[shop_name]", name)
                        .replace("[shop_y]", String.valueOf(668 - shopLen * 12))
                        .replace("[time]", time)
                        .replace("[payer]", infoBean.getAlias() != null ? infoBean.getAlias() : "")
                        .replace("[accepter]", shop.getName())
                        .replace("[payer_phone]", infoBean.getPhone() != null ? infoBean.getPhone() : "")
                        .replace("[accepter_phone]", phone)
                        .replace("[old_debt]", AppHelper.formPrice(transactionBean.getPre_arrears(), false))
                        .replace("[history]", now ? "" : "(历史)")
                        .replace("[amount]", AppHelper.formPrice(repaymentBean.getAmount(), false))
                        .replace("[pay_type]", payTypeStr)
                        .replace("[remark]", StringUtils.isEmpty(repaymentBean.getRemark()) ? "无" : repaymentBean.getRemark())
                        .replace("[total_debt]", AppHelper.formPrice(transactionBean.getTotal_arrears(), false))
                        .replace("[print_time]", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)))
                        .replace("[printer]", repaymentBean.getOperatorname())
                        .replace("[ver_y]", String.valueOf(1350 - verLen * 12))
                        .replace("[version]", ver));
                // Only one byte array is added, so the repayment slip is never split into pages.
                bytes.add(send);
            } catch (Exception e) {
                // On failure the list stays empty, no bytes are handed over and the callback gets
                // failure.
                e.printStackTrace();
                failed[0] = true;
            }

            return bytes;
        });
    }
}
