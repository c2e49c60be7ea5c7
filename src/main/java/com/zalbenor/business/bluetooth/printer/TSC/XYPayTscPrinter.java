/*
 * Fills a payment slip template with shop and customer details, amounts, remark and times, then
 * sends it to the printer path chosen by the machine type. For order types 4 and 7 it is a 付 slip,
 * with the shop as payer and the customer as receiver. Any other type gives a 收 slip with the
 * roles swapped.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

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

public class XYPayTscPrinter extends PayPrinter {

    /**
     * Connection handle handed only to printXY, for machine type 7.
     */
    private IMyBinder binder;

    public XYPayTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int printType, IPrinter.PrintCallback callback) {
        List<String> dataList = new ArrayList<>();
        try {
            // If GBK is unsupported, the list stays empty and the dispatch below still runs with
            // nothing to print.
            dataList.add(replaceData(XYTestTscPrinter.getTemplateTablePay()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        switch (mMachineBean.getType()) {
            case 7:
                printXY(dataList, callback, binder);
                break;
            case 2:
                printHY(dataList, callback);
                break;
            case 12:
                printKM(dataList, callback);
                break;
        }
    }

    private String replaceData(String itemSopName) throws UnsupportedEncodingException {
        // The same 4-or-7 test below also decides which side is payer and which is receiver.
        String symbol = order_type == 4 || order_type == 7 ?
                "付" : "收";
        StringBuilder tr = new StringBuilder();
        tr.append(String.format("%s(%s款单)", shop.getName(), symbol));
        // The title's y start drops 12 dots per GBK byte. A four-character shop name gives 8 + 8 =
        // 16 bytes, so y = 668 − 192 = 476.
        int mPayHeight = tr.toString().getBytes("GBK").length;
        return itemSopName
                .replace("[shop_name]", String.format(" %s", tr))
                .replace("[shop_y]", String.valueOf(668 - mPayHeight * 12))
                .replace("[payer]", order_type == 4 || order_type == 7 ?
                        shop.getName() : customer_name)
                .replace("[payer_phone]", order_type == 4 || order_type == 7 ?
                        shop.getMobile() : customer_phone)
                .replace("[accepter]", order_type == 4 || order_type == 7 ?
                        customer_name : shop.getName())
                .replace("[accepter_phone]", order_type == 4 || order_type == 7 ?
                        customer_phone : shop.getMobile())
                .replace("[old_debt]", MoneyUtils.div100(pre_arrears))
                .replace("[amount]", MoneyUtils.div100(amount))
                .replace("[pay_type]", AppHelper.getPayText(pay_type))
                .replace("[remark]", AppHelper.null2No(remark))
                .replace("[total_debt]", MoneyUtils.div100(total_arrears))
                .replace("[time]", AppHelper.stringW3cString(order_time))
                .replace("[print_time]", TimeUtils.getNowString())
                .replace("[printer]", operator_name)
                .replace("[version]", AppUtils.getAppVersionName())
                .replace("[type]", symbol);
    }
}
