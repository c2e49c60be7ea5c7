/*
 * Prints a repayment receipt by sending ESC/POS commands for an 80 mm printer through the binder.
 * print gives the binder two objects. The ProcessData builds the whole receipt as an ordered list
 * of command and text byte arrays. The UiExecute passes the send result on to the caller's
 * callback. The receipt reads the shop, the customer, the previous arrears, the amount paid, the
 * closing arrears and the payment method from fields inherited from RePayPrinter, so those fields
 * must be set before print is called.
 */
package com.zalbenor.business.bluetooth.printer.xinye;

import com.frame.core.util.utils.AppUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.RePayPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XYRepayPrinter extends RePayPrinter {
    private IMyBinder binder;
    /**
     * A single pattern shared by every instance, used only to render the repayment's creation time
     * in the footer.
     */
    public static final DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

    /**
     * print only writes through the binder and never connects it, so the binder must already be
     * linked to a printer.
     */
    public XYRepayPrinter(IMyBinder binder, MachineBean infoBean) {
        super(infoBean);
        this.binder = binder;
    }

    @Override
    public void print(int printCount, IPrinter.PrintCallback callback) {
        // A missing shop mobile becomes an empty string, so the hotline line does not show "null".
        // The address, alias and phone go into String.format as returned, and a null one prints as
        // "null".
        final String shopPhone = shop.getMobile()!=null?shop.getMobile():"";
        final String name = infoBean.getAlias();
        final String phone = infoBean.getPhone();

        binder.writeDataByYouself(
                new UiExecute() {
                    @Override
                    public void onsucess() {
                        // The callback may be null, in which case the send result is dropped.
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
                },
                new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        // 初始化一个 泛型为byte类型数组的list集合
                        List<byte[]> list = new ArrayList<>();

                        // Resetting first stops styles from an earlier job carrying over. Every
                        // later alignment, size and bold command stays in force until another one
                        // changes it.
                        list.add(DataForSendToPrinterPos80.initializePrinter());
                        list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 10));
                        list.add(DataForSendToPrinterPos80.setLineSpaceing(2));

                        // ESC a 选择字符串对齐方式。n：0 ≤ n ≤ 2或 48≤ n ≤ 50 n=0,48 左对齐；n=1,49居中；n=2,50右对齐
                        list.add(DataForSendToPrinterPos80.selectAlignment(1));
                        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                        list.add(AppHelper.strTobytes(shop.getName()));

                        // LF x = 10 打印并换行
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());

                        list.add(DataForSendToPrinterPos80.selectAlignment(0));
                        list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));

                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(AppHelper.strTobytes(String.format("店铺热线：%s",shopPhone)));
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(AppHelper.strTobytes(String.format("店铺地址：%s",shop.getAddress())));
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                        list.add(AppHelper.strTobytes(String.format("客户昵称：%s",name)));
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(AppHelper.strTobytes(String.format("客户手机：%s",phone)));
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                        list.add(AppHelper.strTobytes(String.format("- - - - - - - - - - %s - - - - - - - - - ","收 款 单")));
                        String s;
                        // If the runtime lacks GBK, the exception skips the rest of the amount
                        // block and printing resumes at the star rule.
                        try {
                            list.add(DataForSendToPrinterPos80.printAndFeedLine());
                            list.add(DataForSendToPrinterPos80.printAndFeedLine());
                            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
                            StringBuilder sb = new StringBuilder();
                            // Each amount line right-aligns its value in a 14-column field after
                            // the label. The padding is 14 minus the value's GBK byte length, so
                            // the full-width ￥ and each Chinese glyph count as two columns. For
                            // example, ￥12.50 is 7 bytes, so 7 spaces follow the label.
                            s = String.format("￥%s",AppHelper.formPrice(transactionBean.getPre_arrears(), false));
                            sb.append("上期欠款：");
                            appandAndBlank(sb, 14 - s.getBytes("GBK").length);

                            sb.append(s);
                            list.add(AppHelper.strTobytes(sb.toString()));
                            list.add(DataForSendToPrinterPos80.printAndFeedLine());

                            list.add(DataForSendToPrinterPos80.printAndFeedLine());
                            sb = new StringBuilder();
                            s = String.format("￥%s",AppHelper.formPrice(repaymentBean.getAmount(), false));
                            sb.append("收款金额：");
                            appandAndBlank(sb, 14 - s.getBytes("GBK").length);
                            sb.append(s);
                            list.add(AppHelper.strTobytes(sb.toString()));
                            list.add(DataForSendToPrinterPos80.printAndFeedLine());

                            list.add(DataForSendToPrinterPos80.printAndFeedLine());
                            sb = new StringBuilder();
                            s = String.format("￥%s",AppHelper.formPrice(transactionBean.getTotal_arrears(),false));
                            sb.append("期末欠款：");
                            appandAndBlank(sb, 14 - s.getBytes("GBK").length);
                            sb.append(s);
                            list.add(AppHelper.strTobytes(sb.toString()));
                            list.add(DataForSendToPrinterPos80.printAndFeedLine());

                            list.add(DataForSendToPrinterPos80.printAndFeedLine());

                            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                            sb = new StringBuilder();
                            sb.append("支付方式：");
                            // The payment text is padded the same way. A text of 14 or more bytes
                            // gets no padding and follows the label directly.
                            s = AppHelper.getPayText3(repaymentBean.getPaytype());
                            appandAndBlank(sb, 14 - s.getBytes("GBK").length);
                            sb.append(s);
                            list.add(AppHelper.strTobytes(sb.toString()));

                            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
                            list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        list.add(AppHelper.strTobytes("* * * * * * * * * * * * * * * * * * * * * * * *"));

                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(AppHelper.strTobytes(String.format("收款时间：%s", AppHelper.formTime(repaymentBean.getCreated_at(), format))));
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(AppHelper.strTobytes(String.format("备注：%s", "无")));
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));

                        // Ten lines are fed and the paper is cut with mode 1. These are the last
                        // commands in the job.
                        list.add(DataForSendToPrinterPos80.printAndFeedForward(10));
                        list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));
                        return list;
                    }
                }
        );
    }

    /**
     * Appends blankNum spaces. A count of zero or less appends nothing, so an over-long value is
     * not truncated and simply runs on.
     */
    private static void appandAndBlank(StringBuilder stringBuilder, int blankNum) {
        if (blankNum > 0) {
            for (int i = 0; i < blankNum; i++) {
                stringBuilder.append(" ");
            }
        }
    }
}
