/*
 * Builds a payment slip as a list of POS-80 printer commands and text bytes and sends it through
 * the binder, passing the send result to an optional callback. The slip has a centred shop name
 * and shop and customer contact lines. A double-size block follows with previous arrears, amount
 * paid, closing arrears and payment method. Payment time, remark, app version, a ten-line feed and
 * a cut come last. The amount rows right-align their values in a 14-byte field by counting GBK
 * bytes and padding with appandAndBlank.
 */
package com.zalbenor.business.bluetooth.printer.xinye;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PayPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

/**
 * 付款单 打印机类
 */
public class XYPayPrinter extends PayPrinter {

    /**
     * Shared by all instances; formats the payment time as year/month/day with 24-hour time.
     */
    public static final DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

    /**
     * Connection the command list is written through; it also reports the send result through
     * UiExecute.
     */
    private IMyBinder binder;

    public XYPayPrinter(IMyBinder binder, MachineBean api) {
        super(api);
        this.binder = binder;
    }

    /**
     * Reads shop, infoBean, transactionBean and paymentBean, which this class does not set; unlike
     * the invoice printer there is no empty check, so a slip is always sent.
     */
    @Override
    public void print(int type, IPrinter.PrintCallback callback) {
        String mobile = shop.getMobile() != null ? shop.getMobile() : "";

        // Customer name and phone are printed as returned, with no placeholder.
        String name = infoBean.getAlias();
        String phone = infoBean.getPhone();
        // The send result goes to the optional callback; the lambda builds the bytes when it runs.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
                    callback.onsucess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null) {
                    callback.onfailed();
                }
            }
        }, () -> {
            List<byte[]> list = new ArrayList<>();

            // 初始化打印机
            list.add(DataForSendToPrinterPos80.initializePrinter());
            list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 10));
            // 设置行间距
            list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
            // 打印标题（店铺名称 居中加大并加粗）
            list.add(DataForSendToPrinterPos80.selectAlignment(1));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            list.add(AppHelper.strTobytes(shop.getName()));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // Two feeds print the title and leave a blank line.
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            // Alignment, size and bold are reset so the rest starts left-aligned in normal text.
            list.add(DataForSendToPrinterPos80.selectAlignment(0));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            // Shop
            list.add(AppHelper.strTobytes(String.format("店铺热线：%s", mobile)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes(String.format("店铺地址：%s", shop.getAddress())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            // Customer
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            list.add(AppHelper.strTobytes(String.format("客户昵称：%s", name)));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes(String.format("客户手机：%s", phone)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            // 打印标题（付款单 加粗）
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            // The title line has no feed here; the first feed inside the try prints it, and the
            // second leaves a blank line.
            list.add(AppHelper.strTobytes(String.format("- - - - - - - - - - %s - - - - - - - - - ", "付 款 单")));

            try {
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                // Amounts print at double width and height (0x11), so fewer characters fit per
                // line.
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));

                StringBuilder sb = new StringBuilder();
                String strNum = String.format("￥%s", AppHelper.formPrice(transactionBean.getPre_arrears(), false));
                // Each amount row is a 10-byte label followed by spaces so label and amount fill
                // 24 bytes. Example: if formPrice returns 120.00, ￥120.00 is 8 GBK bytes (￥ takes
                // two), so 6 spaces go between; amounts over 14 bytes get no padding.
                sb.append("上期欠款：");
                int before_payment_BytesCount = strNum.getBytes("GBK").length;
                appandAndBlank(sb, 14 - before_payment_BytesCount);
                list.add(AppHelper.strTobytes(sb.append(strNum).toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                sb = new StringBuilder();
                // The paid amount uses the same 14-byte field.
                strNum = String.format("￥%s", AppHelper.formPrice(paymentBean.getAmount(), false));
                sb.append("付款金额：");
                int paysumBytesCount = strNum.getBytes("GBK").length;
                appandAndBlank(sb, 14 - paysumBytesCount);
                list.add(AppHelper.strTobytes(sb.append(strNum).toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                sb = new StringBuilder();
                // Closing arrears use the same layout.
                strNum = String.format("￥%s", AppHelper.formPrice(transactionBean.getTotal_arrears(), false));
                sb.append("期末欠款：");
                int after_payment_BytesCount = strNum.getBytes("GBK").length;
                appandAndBlank(sb, 14 - after_payment_BytesCount);
                list.add(AppHelper.strTobytes(sb.append(strNum).toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                // Bold ends before the payment method; its row stays double size until
                // selectCharacterSize(0) below.
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));

                sb = new StringBuilder();
                sb.append("支付方式：");
                // The payment type text gets the same 14-byte alignment.
                String wayStr = AppHelper.getPayText3(paymentBean.getPaytype());
                int wayBytesCount = wayStr.getBytes("GBK").length;
                appandAndBlank(sb, 14 - wayBytesCount);
                list.add(AppHelper.strTobytes(sb.append(wayStr).toString()));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            list.add(AppHelper.strTobytes("* * * * * * * * * * * * * * * * * * * * * * * *"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            list.add(AppHelper.strTobytes(String.format("付款时间：%s", AppHelper.formTime(paymentBean.getCreated_at(), format))));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // An empty remark prints 无.
            list.add(AppHelper.strTobytes(String.format("备注：%s", StringUtils.isEmpty(paymentBean.getRemark()) ? "无" : paymentBean.getRemark())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));
            // 打印并走纸10行
            list.add(DataForSendToPrinterPos80.printAndFeedForward(10));
            // 发送切纸指令
            list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));

            return list;
        });
    }

    /**
     * Same as in the invoice printer: non-positive offsets add no spaces.
     */
    private static void appandAndBlank(StringBuilder sb, int offset) {
        if (offset > 0) {
            for (int i = 0; i < offset; i++) {
                sb.append(" ");
            }
        }
    }
}
