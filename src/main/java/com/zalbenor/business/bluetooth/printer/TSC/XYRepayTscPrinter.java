/*
 * Fills a repayment receipt template with shop, payer, debt and payment details and prints it. The
 * template comes from XYTestTscPrinter.getTemplateTableRepay and is filled by replaceData. It goes
 * to printXY when a binder was supplied and to printHY otherwise. replaceData reads the shop,
 * repaymentBean and transactionBean fields of RePayPrinter, so their setters must be called before
 * print.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.RePayPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.util.DataHelper;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.posprinter.posprinterface.IMyBinder;

public class XYRepayTscPrinter extends RePayPrinter {

    private IMyBinder binder;

    public XYRepayTscPrinter(IMyBinder binder, MachineBean mMachineBean) {
        super(mMachineBean);
        this.binder = binder;
    }

    @Override
    public void print(int chars, IPrinter.PrintCallback callback) {
        List<String> list = new ArrayList<>();
        try {
            // If GBK encoding is unavailable, the list stays empty. The later list.get(0) inside
            // printXY or printHY then throws inside their try blocks, which report failure through
            // the callback.
            list.add(replaceData(XYTestTscPrinter.getTemplateTableRepay()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The presence of a binder alone selects the transport; the template is the same for both
        // paths.
        if (binder != null)
            printXY(list, callback, binder);
        else
            printHY(list, callback);
    }

    private String replaceData(String template) throws UnsupportedEncodingException {
        String shopName = String.format("%s(还款单)", shop.getName()), time = DataHelper.stringW3cString(repaymentBean.getCreated_at(), DataHelper.FORMAT0),
                version = String.format("网货帮%s", AppUtils.getAppVersionName());
        // Lengths are measured in GBK bytes, so each Chinese character counts as 2 and each ASCII
        // character as 1. Each byte moves the printed position back by 12 dots. For example, a
        // 10-byte shop name gives 668 - 120 = 548 for [shop_y].
        int shop_y = shopName.getBytes("GBK").length, version_y = version.getBytes("GBK").length;
        // Each placeholder is replaced literally wherever it occurs. String.replace throws
        // NullPointerException if any getter here returns null. [history] becomes empty when now
        // is true. An empty remark prints as 无, and the print time carries only the date.
        template = template.replace("[shop_name]", " " + shopName)
                .replace("[shop_y]", String.valueOf(668 - shop_y * 12))
                .replace("[time]", time).replace("[accepter]", shop.getName())
                .replace("[accepter_phone]", shop.getMobile()).replace("[payer]", repaymentBean.getCustomer_name())
                .replace("[payer_phone]", repaymentBean.getCustomer_phone())
                .replace("[old_debt]", AppHelper.formPrice(transactionBean.getPre_arrears(), false))
                .replace("[history]", now ? "" : "(历史)")
                .replace("[amount]", AppHelper.formPrice(repaymentBean.getAmount(), false))
                .replace("[pay_type]", AppHelper.getPayText(repaymentBean.getPaytype()))
                .replace("[remark]", StringUtils.isEmpty(repaymentBean.getRemark()) ? "无" : repaymentBean.getRemark())
                .replace("[total_debt]", AppHelper.formPrice(transactionBean.getTotal_arrears(), false))
                .replace("[print_time]", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)))
                .replace("[printer]", repaymentBean.getOperatorname())
                .replace("[ver_y]", String.valueOf(1350 - version_y * 12))
                .replace("[version]", version);
        return template;
    }
}
