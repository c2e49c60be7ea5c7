/*
 * Renders one collection or payment slip from the fields held by the base class and sends it to
 * the printer route for the machine type. print fills the fixed template through replaceData.
 * replaceData first derives the paper kind, the page width and a horizontal shift from the type,
 * then swaps each bracketed placeholder for shop, customer, amount and time text. Any exception
 * while filling the template aborts the print with a toast. Types 1 and 8 go through printXY with
 * the binder, and types 9 and 10 go through printHY.
 */
package com.tellelin.lib.bluetooth.printer.EZD;

import com.frame.core.AppHelper;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.bluetooth.printer.base.PayPrinter;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYPayEzdPrinter extends PayPrinter {

    private IMyBinder binder;

    public XYPayEzdPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    /**
     * If replaceData throws, the message shows as a long toast and the method returns before any
     * printer call, so this code never invokes the callback. Types other than 1, 8, 9 and 10 build
     * the slip but send nothing.
     */
    @Override
    public void print(int sTemplate, IPrinter.PrintCallback printCallback) {
        List<String> datas = new ArrayList<>();
        try {
            String template = getTemplateReceipts();
            datas.add(replaceData(template));
        } catch (Exception e) {
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
            return;
        }

        switch (mMachineBean.getType()) {
            case 1:
            case 8:
                printXY(datas, printCallback, binder);
                break;
            case 9:
            case 10:
                printHY(datas, printCallback);
                break;
            default:

                break;
        }
    }

    private String replaceData(String receiptString) throws Exception {
        //是否宽幅单据纸
        int paperWidth = 0;
        // This is 1 for the wide types 8 and 10 and 0 otherwise. It selects the longer dash lines
        // and decides whether the shift is added to the page width.
        switch (mMachineBean.getType()) {
            case 8:
            case 10:
                paperWidth = 1;
                break;
            case 1:
                paperWidth = 0;
                break;
            case 9:
                paperWidth = 0;
                break;
        }

        int webPageWidth = 555;//整页的最大宽度
        switch (mMachineBean.getType()) {
            case 8:
            case 10:
                webPageWidth = 800;
                break;
        }

        int ejects_width = 0;//出纸偏移
        // Types 9 and 10 move all left-column text 25 dots right through [text_x].
        switch (mMachineBean.getType()) {
            case 8:
            case 1:
                ejects_width = 0;
                break;
            case 9:
            case 10:
                ejects_width = 25;//出纸右移
                break;
        }

        // Type 1 gives 555 and type 8 gives 800. Type 9 stays 555, because the shift is added only
        // on wide paper, and type 10 gives 825.
        int page_width = paperWidth == 0 ? webPageWidth : (webPageWidth + ejects_width);

        String newShopName = shop.getName();
        String pre_arrearsStr = MoneyUtils.div100(pre_arrears);
        String preAmountStr = MoneyUtils.div100(amount);
        String last_arrearsStr = MoneyUtils.div100(total_arrears);
        String typeStr = AppHelper.getPayText(pay_type);

        String billTypeString = "收 款 单";
        String titleTypeSring = "收款金额";
        String timeTypeSring = "收款日期";
        // Order types 4 and 7 make this a payment slip, with matching amount and date labels.
        if (order_type == 4
                || order_type == 7) {
            billTypeString = "付 款 单";
            titleTypeSring = "付款金额";
            timeTypeSring = "付款日期";
        }
        // Pay type 10 overrides the slip title and amount label set above, but it keeps the date
        // label chosen by the order type.
        if (pay_type == 10){
            billTypeString = "减免单";
            titleTypeSring = "应收账款调整金额";
        }
        String line_str = paperWidth != 0 ? "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -"
                : "- - - - - - - - - - - - - - - - - - - - - - -";
        String line_type = paperWidth != 0 ? "- - - - - - - - - - - - - - "  + billTypeString + " - - - - - - - - - - - - - -"
                : "- - - - - - - - - " + billTypeString + " - - - - - - - - - -";
        // Shop mobile and address are inserted without null2s. String.replace throws
        // NullPointerException on a null replacement, and print catches it as a toast. The name's
        // x is half of getXForText plus the shift, so for type 10 a result of 300 gives 25 + 150 =
        // 175. The amount x values use getXForText unhalved and unshifted.
        return receiptString.replace("[shop_name]", newShopName)
                .replace("[line_str1]", line_str)
                .replace("[shop_phone]", shop.getMobile())
                .replace("[shop_address]", shop.getAddress())
                .replace("[customer_name]", AppHelper.null2s(customer_name))
                .replace("[customer_phone]", AppHelper.null2s(customer_phone))
                .replace("[line_type]", line_type)
                .replace("[pre_arrears]", pre_arrearsStr)
                .replace("[pre_amount]", preAmountStr)
                .replace("[total_arrears]", last_arrearsStr)
                .replace("[pay_name]", typeStr)
                .replace("[order_time]", AppHelper.stringW3cString(order_time))
                .replace("[print_time]", TimeUtils.getNowString())
                .replace("[remark]", AppHelper.null2s(remark))
                .replace("[page_width]", String.valueOf(page_width))
                .replace("[text_x]", String.valueOf(ejects_width))
                .replace("[shop_name_x]", String.valueOf(ejects_width + getXForText(newShopName, page_width, 2) / 2))
                .replace("[pre_arrears_x]", String.valueOf(getXForText(pre_arrearsStr, page_width, 2)))
                .replace("[amount_x]", String.valueOf(getXForText(preAmountStr, page_width, 2)))
                .replace("[total_arrears_x]", String.valueOf(getXForText(last_arrearsStr, page_width, 2)))
                .replace("[pay_type_x]", String.valueOf(getXForText(typeStr, page_width, 2)))
                .replace("[type_amount]", titleTypeSring)
                .replace("[type_time]", timeTypeSring)
                .replace("[version]", version);
    }

    /**
     * 收付款单模版
     */
    public static String getTemplateReceipts() {
        // A fixed 872-dot page. Rows at SETMAG 2 2 sit 70 dots apart and normal rows 35 apart, and
        // each amount row pairs a label at [text_x] with its value at its own computed x.
        return "! 0 200 200 872 1\r\n" +
                "PAGE-WIDTH [page_width]\r\n" +

                "SETBOLD 1\r\n" +
                "SETMAG 2 2\r\n" +
                "TEXT 24 7 [shop_name_x] 50 [shop_name]\r\n" +

                "SETBOLD 0\r\n" +
                "SETMAG 1 1\r\n" +
                "TEXT 24 7 [text_x] 120 [line_str1]\r\n" +
                "TEXT 24 7 [text_x] 155 店铺热线：[shop_phone]\r\n" +
                "TEXT 24 7 [text_x] 190 店铺地址：[shop_address]\r\n" +
                "TEXT 24 7 [text_x] 225 客户昵称：[customer_name]\r\n" +
                "TEXT 24 7 [text_x] 260 客户手机：[customer_phone]\r\n" +

                "TEXT 24 7 [text_x] 295 [line_type]\r\n" +

                "SETBOLD 2\r\n" +
                "SETMAG 2 2\r\n" +
                "TEXT 24 7 [text_x] 347 上期欠款:\r\n" +
                "TEXT 24 7 [pre_arrears_x] 347 [pre_arrears]\r\n" +

                "TEXT 24 7 [text_x] 417 [type_amount]:\r\n" +
                "TEXT 24 7 [amount_x] 417 [pre_amount]\r\n" +

                "TEXT 24 7 [text_x] 487 期末欠款:\r\n" +
                "TEXT 24 7 [total_arrears_x] 487 [total_arrears]\r\n" +

                "TEXT 24 7 [text_x] 557 支付方式:\r\n" +
                "TEXT 24 7 [pay_type_x] 557 [pay_name]\r\n" +
                "SETBOLD 0\r\n" +
                "SETMAG 1 1\r\n" +
                "TEXT 24 7 [text_x] 627 [line_str1]\r\n" +

                "TEXT 24 7 [text_x] 662 [type_time][order_time]\r\n" +
                "TEXT 24 7 [text_x] 697 打印时间:[print_time]\r\n" +
                "TEXT 24 7 [text_x] 732 备注：[remark]\r\n" +
                "TEXT 24 7 [text_x] 767 系统：[version]\r\n" +

                "PRINT\r\n";
    }


}
