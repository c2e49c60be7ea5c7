/*
 * Builds a payment receipt as a list of ESC/POS command and text byte arrays and passes it to the
 * printer binder. print gives the binder two objects. A ProcessData assembles the whole receipt in
 * print order inside processDataBeforeSend. A UiExecute forwards the binder's success or failure
 * to the caller's optional callback. Shop, customer, transaction and payment data come from fields
 * inherited from PayPrinter, and these must be populated before print runs.
 */
package com.zalbenor.business.bluetooth.printer.ESC;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PayPrinter;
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

public class XYPayEscPrinter extends PayPrinter {

    /**
     * Printer connection handle fixed at construction; print only hands it the two callbacks, and
     * the bytes themselves are assembled inside processDataBeforeSend.
     */
    private IMyBinder binder;

    public XYPayEscPrinter(IMyBinder binder, MachineBean shop) {
        super(shop);
        this.binder = binder;
    }

    @Override
    public void print(int type, IPrinter.PrintCallback callback) {
        // Read before the binder call so the anonymous ProcessData can capture them as effectively
        // final locals; a null alias throws here, before anything is handed to the binder.
        String name = infoBean.getAlias().trim();
        String mobile = infoBean.getPhone();


        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                // The caller's callback is optional: both result paths skip it when it is null.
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

                // Each element is one command or one piece of text, and list order is print order,
                // so every style command must come before the text it should affect.
                List<byte[]> list = new ArrayList<>();
                //初始化打印机
                list.add(DataForSendToPrinterPos80.initializePrinter());

                list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 13));

                //设置行间距
                list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
                //设置打印位置

                list.add(DataForSendToPrinterPos80.selectAlignment(1));

                // Size 17 and bold apply to the shop name only; the next block restores left
                // alignment, size 0 and no bold before the separator line.
                list.add(DataForSendToPrinterPos80.selectCharacterSize(17));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.add(AppHelper.strTobytes(shop.getName()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                // The second feed leaves a blank line under the shop name.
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

                // Bold goes on for the customer nickname and off again before its line feed, so
                // only that line is bold.
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.add(AppHelper.strTobytes(String.format("客户昵称：%s", name)));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes(String.format("客户手机：%s", mobile)));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                String title = "付 款 单";
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                // The bold set just above stays on through this title line and the three amount
                // lines; it is switched off only before the payment method line.
                list.add(AppHelper.strTobytes(String.format("- - - - - - - - - - %s - - - - - - - - - ", title)));
                try {
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    // Amounts print in size 17 from here until size is reset to 0 after the
                    // payment method line.
                    list.add(DataForSendToPrinterPos80.selectCharacterSize(17));
                    // pad between label and value so the values line up by their GBK width
                    StringBuilder builder = new StringBuilder();
                    String s = String.format("￥%s", AppHelper.formPrice(transactionBean.getPre_arrears(), false));
                    builder.append("上期欠款：");
                    // The padding count is 14 minus the GBK byte length of the value, so with
                    // equal-width labels the values line up. For example, ￥12.50 is 2 bytes for
                    // the full-width sign plus 5 for 12.50, giving 7 blanks. A value of 14 bytes
                    // or more gives a count of zero or less.
                    appandAndBlank(builder, 14 - s.getBytes("GBK").length);
                    builder.append(s);
                    list.add(AppHelper.strTobytes(builder.toString()));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    builder = new StringBuilder();
                    // Only this amount comes from the payment record; the arrears before and after
                    // it come from the transaction.
                    s = String.format("￥%s", AppHelper.formPrice(paymentBean.getAmount(), false));
                    builder.append("付款金额：");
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
                    // The payment type text is padded the same way as the amounts but prints
                    // without bold.
                    s = AppHelper.getPayText2(paymentBean.getPaytype());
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
                list.add(AppHelper.strTobytes(String.format("付款时间：%s", DataHelper.stringW3cString(paymentBean.getCreated_at()))));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());


                // An empty or null-checked-empty remark prints as 无 instead of a blank value.
                list.add(AppHelper.strTobytes(String.format("备注：%s", StringUtils.isEmpty(paymentBean.getRemark()) ? "无" : paymentBean.getRemark())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());


                list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));
                // Three lines are fed after the version footer, and the cut command is the last
                // entry in the list.
                list.add(DataForSendToPrinterPos80.printAndFeedForward(3));
                list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));


                return list;
            }
        });
    }
}
