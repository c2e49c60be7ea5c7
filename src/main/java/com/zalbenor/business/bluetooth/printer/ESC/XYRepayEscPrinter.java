/*
 * Builds a collection receipt as ESC/POS command and text byte arrays and passes it to the printer
 * binder. The layout matches the payment receipt line for line. Here, though, the customer name
 * and phone are read from the inherited repayment record, the amount line shows the repayment
 * amount, and the remark is fixed. print supplies a ProcessData that builds the list and a
 * UiExecute that relays the outcome to the caller's optional callback. The inherited shop,
 * transaction and repayment fields must be set before print runs.
 */
package com.zalbenor.business.bluetooth.printer.ESC;

import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.RePayPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.util.DataHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XYRepayEscPrinter extends RePayPrinter {

    /**
     * Printer connection handle given at construction; print never builds bytes itself, it only
     * hands this binder the builder and result callbacks.
     */
    private IMyBinder binder;

    public XYRepayEscPrinter(IMyBinder binder, MachineBean shop) {
        super(shop);
        this.binder = binder;
    }

    @Override
    public void print(int type, IPrinter.PrintCallback callback) {

        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                // A null callback is allowed; both result paths check for it before forwarding.
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onfailed() {
                if (callback != null)
                    callback.onFailed();
            }
        }, new ProcessData() {

            @Override
            public List<byte[]> processDataBeforeSend() {

                // Entries are sent in list order, so each alignment, size or bold command must be
                // added before the text it formats.
                List<byte[]> list = new ArrayList<>();
                //初始化打印机
                list.add(DataForSendToPrinterPos80.initializePrinter());

                list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 13));

                //设置行间距
                list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
                //设置打印位置

                list.add(DataForSendToPrinterPos80.selectAlignment(1));

                // The shop name alone gets size 17 and bold; alignment 0, size 0 and no bold are
                // restored before the separator.
                list.add(DataForSendToPrinterPos80.selectCharacterSize(17));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.add(AppHelper.strTobytes(shop.getName()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                String sep = "- - - - - - - - - - - - - - - - - - - - - - - -";
                list.add(DataForSendToPrinterPos80.selectAlignment(0));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                list.add(AppHelper.strTobytes(sep));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(AppHelper.strTobytes(String.format("店铺热线：%s", shop.getMobile())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes(String.format("店铺地址：%s", shop.getAddress())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                // The customer fields come from the repayment record, not a separate customer
                // object, and bold is turned off before the line feed so only the nickname line is
                // bold.
                list.add(AppHelper.strTobytes(String.format("客户昵称：%s", repaymentBean.getCustomer_name())));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes(String.format("客户手机：%s", repaymentBean.getCustomer_phone())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                String title = "收 款 单";
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                // Bold set here stays on for the title and the three amount lines until it is
                // cleared before the payment method line.
                list.add(AppHelper.strTobytes(String.format("- - - - - - - - - - %s - - - - - - - - - ", title)));
                try {
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    // The large size 17 covers the amount and payment method lines and is reset to
                    // 0 before the footer.
                    list.add(DataForSendToPrinterPos80.selectCharacterSize(17));
                    // pad between label and value so the values line up by their GBK width
                    StringBuilder builder = new StringBuilder();
                    String s = String.format("￥%s", AppHelper.formPrice(transactionBean.getPre_arrears(), false));
                    builder.append("上期欠款：");
                    // Padding is 14 minus the value's GBK byte length, so the values line up
                    // behind the equal-width labels. For example, ￥300.00 is 2 + 6 = 8 bytes and
                    // gets 6 blanks. A value of 14 bytes or more yields a count of zero or less.
                    appandAndBlank(builder, 14 - s.getBytes("GBK").length);
                    builder.append(s);
                    list.add(AppHelper.strTobytes(builder.toString()));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    builder = new StringBuilder();
                    // This amount is taken from the repayment record; both arrears lines come from
                    // the transaction.
                    s = String.format("￥%s", AppHelper.formPrice(repaymentBean.getAmount(), false));
                    builder.append("收款金额：");
                    appandAndBlank(builder, 14 - s.getBytes("GBK").length);
                    builder.append(s);
                    list.add(AppHelper.strTobytes(builder.toString()));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    builder = new StringBuilder();
                    s = String.format("￥%s", AppHelper.formPrice(transactionBean.getTotal_arrears(), false));
                    builder.append("期末欠款：");
                    appandAndBlank(builder, 14 - s.getBytes("GBK").length);
                    builder.append(s);
                    list.add(AppHelper.strTobytes(builder.toString()));

                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                    builder = new StringBuilder();
                    builder.append("支付方式：");
                    // The payment method is padded like the amounts but printed without bold.
                    s = AppHelper.getPayText2(repaymentBean.getPaytype());
                    appandAndBlank(builder, 14 - s.getBytes("GBK").length);
                    builder.append(s);
                    list.add(AppHelper.strTobytes(builder.toString()));

                    list.add(DataForSendToPrinterPos80.selectCharacterSize(0));

                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sep = "* * * * * * * * * * * * * * * * * * * * * * * *";
                list.add(AppHelper.strTobytes(sep));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                // The repayment creation time is formatted by DataHelper before printing.
                list.add(AppHelper.strTobytes(String.format("收款时间：%s", DataHelper.stringW3cString(repaymentBean.getCreated_at()))));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());


                // The remark here is always 无; no field of the repayment record is read for it.
                list.add(AppHelper.strTobytes(String.format("备注：%s", "无")));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());


                list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));
                list.add(DataForSendToPrinterPos80.printAndFeedForward(3));
                // The cut command is the final entry, sent after a three-line forward feed.
                list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));
                return list;
            }
        });
    }
}
