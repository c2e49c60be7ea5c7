/*
 * Fills the one-page pay slip template with the order's shop, party, amount and time values, then
 * sends it to the printer driver chosen by the machine type. print gets the template, passes it
 * through replaceData, and hands the one-page list to printKM, printXY or printHY. The order and
 * pay fields it reads come from the PayPrinter base.
 */
package com.tellelin.lib.bluetooth.printer.TSC;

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

public class XYPayTscPrinter extends PayPrinter {
    /**
     * Driver connection kept from construction; only the type 7 path receives it.
     */
    private IMyBinder binder;

    public XYPayTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int sTemplate, IPrinter.PrintCallback callback) {
        List<String> tx = new ArrayList<>();
        try {
            // If getting the template or the GBK encoding in replaceData throws, a toast shows the
            // message and the call returns before anything is sent, without calling the callback.
            tx.add(replaceData(XYTestTscPrinter.getTemplateTablePay()));
        } catch (Exception e) {
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
            return;
        }
        // Types 12, 7 and 2 each pick one driver; any other type matches no case and sends
        // nothing.
        switch (mMachineBean.getType()) {
            case 12:
                printKM(tx, callback);
                break;
            case 7:
                printXY(tx, callback, binder);
                break;
            case 2:
                printHY(tx, callback);
                break;
        }
    }

    private String replaceData(String content) throws Exception{
        String title = "收款单";
        String memoTitle = "收款金额";
        String memoTitle2 = "收款方式";
        String memoTitle3 = "收款日期";
        if (order_type == 4 || order_type == 7) {
            title = "付款单";
            memoTitle = "付款金额";
            memoTitle2 = "付款方式";
            memoTitle3 = "付款日期";
        }
        // Checked after the order-type labels, so pay type 10 overrides the title and amount label
        // even on order type 4 or 7, while the method and date labels keep their order-type
        // wording.
        if (pay_type == 10) {
            title = "减免单";
            memoTitle = "应收账款调整金额";
        }

        String shopName = shop.getName();
        String shopInfo = String.format("%s(%s)", shopName, title);
        // Width is 12 per GBK byte, measured before the leading space is added: a 4-byte name plus
        // 8 bytes for the brackets and a three-character title gives 144, so [shop_y] becomes 524.
        int shopY = shopInfo.getBytes("GBK").length * 12;
        String shopInfoStr = String.format(" %s", shopInfo);
        String shopYStr = String.valueOf(668 - shopY);

        String payer = AppHelper.null2s(customer_name);
        String payerPhone = AppHelper.null2s(customer_phone);
        String accepter = shop.getName();
        String accepterPhone = shop.getMobile();
        if (order_type == 4 || order_type == 7) {
            payer = shop.getName();
            payerPhone = shop.getMobile();
            accepter = AppHelper.null2s(customer_name);
            accepterPhone = AppHelper.null2s(customer_phone);
        }
        // Each replace runs on the previous result, so a substituted value that contains a later
        // placeholder token would be replaced as well.
        return content.replace("[shop_name]", shopInfoStr)
                .replace("[shop_y]", shopYStr)
                .replace("[payer]", payer)
                .replace("[payer_phone]", payerPhone)
                .replace("[accepter]", accepter)
                .replace("[accepter_phone]", accepterPhone)
                .replace("[old_debt]", MoneyUtils.div100(pre_arrears))
                .replace("[amount]", MoneyUtils.div100(amount))
                .replace("[pay_type]", AppHelper.getPayText(pay_type))
                .replace("[remark]", AppHelper.null2No(remark))
                .replace("[total_debt]", MoneyUtils.div100(total_arrears))
                .replace("[time]", AppHelper.stringW3cString(order_time))
                .replace("[print_time]", TimeUtils.getNowString())
                .replace("[type_amount]", memoTitle)
                .replace("[type_pay]", memoTitle2)
                .replace("[type_time]", memoTitle3)
                .replace("[printer]", operator_name)
                .replace("[version]", version);
    }
}
