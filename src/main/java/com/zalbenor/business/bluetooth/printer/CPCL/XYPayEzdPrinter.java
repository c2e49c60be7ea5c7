/*
 * Builds a payment or receipt voucher as one CPCL page. replaceData works out the page width, left
 * margin and value x positions from the machine type. It then fills every placeholder of the fixed
 * template with shop, customer and amount data inherited from PayPrinter, with amounts shown
 * through MoneyUtils.div100. print sends the result through printXY with the binder or through
 * printHY.
 */
package com.zalbenor.business.bluetooth.printer.CPCL;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PayPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYPayEzdPrinter extends PayPrinter {
    /**
     * Connection used only for machine types 1 and 8.
     */
    private IMyBinder binder;

    public XYPayEzdPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int copies, IPrinter.PrintCallback callback) {
        // If the template cannot be encoded, the exception is printed and the still-empty list is
        // passed to the sender anyway.
        List<String> list = new ArrayList<>();
        try {
            list.add(replaceData(getTemplateReceipts()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        switch (mMachineBean.getType()) {
            case 1:
            case 8:
                printXY(list, callback, binder);
                break;
            case 9:
            case 10:
                printHY(list, callback);
                break;
            default:
                break;
        }
    }

    private String replaceData(String template) throws UnsupportedEncodingException {
        // Type 8 or 10 selects the wide page, and type 9 or 10 adds a 25-dot left margin. So type
        // 10 gives width 825 and margin 25, type 8 gives 800 and 0, type 9 gives 555 and 25, and
        // type 1 gives 555 and 0.
        boolean is110 = mMachineBean.getType() == 8 || mMachineBean.getType() == 10;
        int leftSpace = mMachineBean.getType() == 9 || mMachineBean.getType() == 10 ? 25 : 0;
        int pageWidth = is110 ? (leftSpace + 800) : 555;
        // The shop name's x is the inherited getXForText result for magnification 2, halved and
        // then shifted by the margin. The amount positions use getXForText unhalved and without
        // the margin.
        int shop_name_x = leftSpace + getXForText(shop.getName(), pageWidth, 2) / 2;
        int pre_arrears_x = getXForText(MoneyUtils.div100(pre_arrears), pageWidth, 2);
        int pre_amount_x = getXForText(MoneyUtils.div100(amount), pageWidth, 2);
        int total_arrears_x = getXForText(MoneyUtils.div100(total_arrears), pageWidth, 2);
        int pay_type_x = getXForText(AppHelper.getPayText(pay_type), pageWidth, 2);

        // Order types 4 and 7 label the voucher as a payment character, every other type as a
        // receipt character; the same character fills the [type] placeholders and the heading
        // rule.
        String type = order_type == 4 || order_type == 7 ? "付" : "收";
        // The dashed rules are sized to the page: a longer run for the wide page and a shorter one
        // otherwise, with the voucher type spelled inside the heading rule.
        String line_str1 = is110 ? "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -" : "- - - - - - - - - - - - - - - - - - - - - - -";
        String line_type = is110 ? ("- - - - - - - - - - - - - - " + type + " 款 单 - - - - - - - - - - - - - -") : ("- - - - - - - - - " + type + " 款 单 - - - - - - - - - -");

        // String.replace throws on a null replacement, so shop name, phone, address, customer name
        // and customer phone must be non-null; only remark passes through null2s first. [type] is
        // replaced last, and no other placeholder contains that exact text.
        String text1 = template.replace("[shop_name]", shop.getName())
                .replace("[line_str1]", line_str1)
                .replace("[shop_phone]", shop.getMobile())
                .replace("[shop_address]", shop.getAddress())
                .replace("[customer_name]", customer_name)
                .replace("[customer_phone]", customer_phone)
                .replace("[line_type]", line_type)
                .replace("[pre_arrears]", MoneyUtils.div100(pre_arrears))
                .replace("[pre_amount]", MoneyUtils.div100(amount))
                .replace("[total_arrears]", MoneyUtils.div100(total_arrears))
                .replace("[pay_name]", AppHelper.getPayText(pay_type))
                .replace("[order_time]", AppHelper.stringW3cString(order_time))
                .replace("[print_time]", TimeUtils.getNowString())
                .replace("[remark]", AppHelper.null2s(remark))
                .replace("[version]", AppUtils.getAppVersionName())
                .replace("[page_width]", String.valueOf(pageWidth))
                .replace("[text_x]", String.valueOf(leftSpace))
                .replace("[shop_name_x]", String.valueOf(shop_name_x))
                .replace("[pre_arrears_x]", String.valueOf(pre_arrears_x))
                .replace("[amount_x]", String.valueOf(pre_amount_x))
                .replace("[total_arrears_x]", String.valueOf(total_arrears_x))
                .replace("[pay_type_x]", String.valueOf(pay_type_x))
                .replace("[type]", type);
        return text1;
    }

    /**
     * Fixed 872-dot page. The shop name and the four amount rows are bold and magnified 2x, with
     * the amount rows 70 dots apart, while the other rows are normal size and 35 dots apart. Each
     * amount label sits at the margin, with its value at the computed x on the same y.
     */
    public static String getTemplateReceipts() {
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
                "TEXT 24 7 [text_x] 417 [type]款金额:\r\n" +
                "TEXT 24 7 [amount_x] 417 [pre_amount]\r\n" +
                "TEXT 24 7 [text_x] 487 期末欠款:\r\n" +
                "TEXT 24 7 [total_arrears_x] 487 [total_arrears]\r\n" +
                "TEXT 24 7 [text_x] 557 支付方式:\r\n" +
                "TEXT 24 7 [pay_type_x] 557 [pay_name]\r\n" +
                "SETBOLD 0\r\n" +
                "SETMAG 1 1\r\n" +
                "TEXT 24 7 [text_x] 627 [line_str1]\r\n" +
                "TEXT 24 7 [text_x] 662 [type]款时间:[order_time]\r\n" +
                "TEXT 24 7 [text_x] 697 打印时间:[print_time]\r\n" +
                "TEXT 24 7 [text_x] 732 备注：[remark]\r\n" +
                "TEXT 24 7 [text_x] 767 系统: 网货帮V [version]\r\n" +
                "PRINT\r\n";
    }
}
