/*
 * Builds TSC label commands for an account statement and sends them to a Bluetooth printer.
 * `print` fills a header template with shop, customer and time details. `handOrder` splits the
 * transaction rows into pages of twelve lines, one template copy each. `handPool` adds one summary
 * page of totals, bank lines and QR codes. `getItem` records the last end arrears in
 * `grossEndArrears`, which `handPool` reads, so the page steps must run in that order. The
 * finished list goes to the XY, HY or KM sender according to the machine type.
 */
package com.tellelin.lib.bluetooth.printer.TSC;

import android.text.TextUtils;
import android.util.SparseArray;

import com.frame.core.AppHelper;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.printer.base.BillPrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

/**
 * Positions on the label are derived from GBK byte counts: one byte is taken as 12 dots at the
 * base font and 24 dots where the template uses a doubled size.
 */
public class XYBillTscPrinter extends BillPrinter {

    /**
     * Set by `getItem` to the `total_arrears` of the last row whose status is not negative, then
     * printed by `handPool`; if no row qualifies it keeps its earlier value, which is null on a
     * new instance.
     */
    private String grossEndArrears;
    /**
     * Number of transaction rows placed on one page by `handOrder`.
     */
    private int MAX_LEN = 12;
    /**
     * Connection handle used only by the machine type 7 branch of `print`.
     */
    private IMyBinder binder;

    public XYBillTscPrinter(IMyBinder binder, MachineBean machine) {
        super(machine);
        this.binder = binder;
    }

    /**
     * A positive `tran_entity_type` selects the supplier templates and purchase totals; otherwise
     * the customer ones are used. Any exception while building, such as an unknown GBK charset,
     * shows a toast and returns before anything is sent. A machine type other than 7, 2 or 12
     * sends nothing, and this method does not call the callback.
     */
    @Override
    public void print(int print_number, IPrinter.PrintCallback callback) {
        ArrayList<String> sends = new ArrayList<>();
        try {
            String template = tran_entity_type > 0 ? XYTestTscPrinter.getSupplierTableBill() : XYTestTscPrinter.getTemplateTableBill();
            String data = tran_entity_type > 0 ? XYTestTscPrinter.getSupplierTablePool() : XYTestTscPrinter.getTemplateTablePool();

            // `handOrder` must run before `handPool`, because `getItem` sets `grossEndArrears` for
            // the summary page; the header is filled once and then reused as the base of every row
            // page.
            handOrder(sends, replaceData(template), list);
            handPool(sends, data);
        } catch (Exception e) {
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
            return;
        }
        // The print pass makes no use of `print_number`, and every path sends the same `sends`
        // list.
        switch (mMachineBean.getType()) {
            case 7:
                printXY(sends, callback, binder);
                break;
            case 2:
                printHY(sends, callback);
                break;
            case 12:
                printKM(sends, callback);
                break;
        }
    }

    /**
     * Fills the row template header. String.replace swaps every occurrence, and each key ends with
     * "]", so "[printTime]" never matches inside "[printTime_y]".
     */
    private String replaceData(String data) throws Exception {
        String name = shop.getName();
        String operator = AppHelper.unifyOperator();
        String customerName = AppHelper.unifyKeHu(customerAlias);
        String customerMobile = AppHelper.unifyPhone(this.customerMobile, true);
        String printTime = TimeUtils.getNowString();
        int nameLen = name.getBytes("GBK").length;
        // "打印时间：" is 10 GBK bytes; if the time adds 19 more, the length is 29, so `[printTime_y]`
        // becomes 1310 - 29*12 = 962. This right-aligns the text against position 1310, and the
        // operator line is aligned the same way.
        int printTimeLen = String.format("打印时间：%s", printTime).getBytes("GBK").length;
        int printNameLen = String.format("打单人：%s", operator).getBytes("GBK").length;
        int customerNameLen = String.format("%s-账单", customerName).getBytes("GBK").length;
        // The customer name is measured with its "-账单" suffix (5 more bytes) at 24 dots per byte;
        // the phone starts 20 dots past that. The shop name follows the phone at 12 dots per byte,
        // and the shop phone follows the name at 24.
        int customerMobileLen = customerMobile.getBytes("GBK").length;
        //打印时间
        data = data.replace("[printTime]", printTime)
                .replace("[printTime_y]", String.valueOf(1310 - printTimeLen * 12));
        //打单人
        data = data.replace("[operatorname]", TextUtils.isEmpty(operator) ? "" : operator)
                .replace("[operatorname_y]", String.valueOf(1310 - printNameLen * 12));
        //客户姓名
        data = data.replace("[customerName]", String.format(" %s", customerName));
        //客户号码
        data = data.replace("[customerPhone_y]", String.valueOf(20 + (customerNameLen * 24)))
                .replace("[customerPhone]", String.format("%s", customerMobile));
        //店铺名称
        data = data.replace("[shopName]", String.format(" %s", name));
        //店铺号码
        data = data.replace("[shopName_y]", String.valueOf(100 + (customerNameLen * 24) + (customerMobileLen * 12)))
                .replace("[shopPhone_y]", String.valueOf(20 + 100 + (customerNameLen * 24) + (customerMobileLen * 12) + (nameLen * 24)))
                .replace("[shopPhone]", String.format("(%s)", shop.getMobile()));
        //查询时间
        data = data.replace("[startTime]", AppHelper.stringW3cString(startTime))
                .replace("[endTime]", AppHelper.stringW3cString(endTime));

        return data;
    }

    /**
     * 账单
     */
    private void handOrder(List<String> sends, String data, List<TransactionListBean.TransactionBean> list) throws Exception {
        // With 25 rows, flushes happen at i = 12 and i = 24, and the final check flushes the last
        // row: pages of 12, 12 and 1. An empty list adds no row page.
        List<SparseArray<String>> items = getItem(list);
        //订单
        int size = items.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // `col` is the row's line within its page; at col 0 the page built so far is closed,
            // so no row page is ever empty.
            int col = i % MAX_LEN;
            if (col == 0) {
                if (builder.length() > 0) {
                    sends.add(data.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                }
            }

            SparseArray<String> item = items.get(i);
            String operate = item.get(5);
            String app_amt = item.get(6);
            String order_amount = item.get(7);
            String repayment = item.get(8);
            String give_amt = item.get(9);
            String total_arrears = item.get(10);

            int operateLen = operate.getBytes("GBK").length;
            int appAmtLen = app_amt.getBytes("GBK").length;
            int orderAmountLen = order_amount.getBytes("GBK").length;
            int repaymentLen = repayment.getBytes("GBK").length;
            int givAmtLen = give_amt.getBytes("GBK").length;
            int totalArrearsLen = total_arrears.getBytes("GBK").length;

            String y = String.valueOf(606 - col * 50);
            // Keys 1 to 4 start at fixed positions. Keys 5 to 10 are centred in 130-dot cells that
            // start at 540, 670 and so on. For a 5-byte value such as "12.50", the start is 540 +
            // 65 - 30 = 575. Key 5 holds the quantity text and key 7 the pay type text built in
            // `getItem`, whatever the local names say.
            builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 47, item.get(1)))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 160, item.get(2)))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 250, item.get(3)))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 400, item.get(4)))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 540 + 65 - operateLen * 12 / 2, operate))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 670 + 65 - appAmtLen * 12 / 2, app_amt))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 800 + 65 - orderAmountLen * 12 / 2, order_amount))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 930 + 65 - repaymentLen * 12 / 2, repayment))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 1060 + 65 - givAmtLen * 12 / 2, give_amt))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n", y, 1190 + 65 - totalArrearsLen * 12 / 2, total_arrears));
        }
        // Sends the last partial page, which the col 0 check inside the loop never reaches.
        if (builder.length() > 0) {
            sends.add(data.replace("[goods]", builder.toString()));
        }
    }

    /**
     * 转换订单
     */
    private List<SparseArray<String>> getItem(List<TransactionListBean.TransactionBean> list) {
        // Turns each bean into a SparseArray with keys 1 to 10, in the column order that
        // `handOrder` prints.
        List<SparseArray<String>> items = new ArrayList<>();
        for (TransactionListBean.TransactionBean bean : list) {
            // Overwritten on every row with status >= 0, so the last such row in list order wins.
            if (bean.getStatus() >= 0)
                grossEndArrears = bean.getTotal_arrears();
            String app_amt = AppHelper.formatQty(bean.getNum());

            SparseArray<String> data = new SparseArray<>();
            data.put(1, bean.getStatus() == 0 ? "已完成" : "已作废");
            // A row with both sale and return counts is labelled as combined. Its quantity becomes
            // both counts, for example "销3 退1" for 3 sold and 1 returned (as `formatQty` renders
            // them). Voucher types below 5 get the sale wording, others the restock wording.
            if (Math.abs(bean.getSale_order_num()) > 0 && Math.abs(bean.getReturn_order_num()) > 0) {
                data.put(2, bean.getVouchertype() < 5 ? "销退单" : "补退单");
                app_amt = bean.getVouchertype() < 5 ? String.format("销%s 退%s", AppHelper.formatQty(Math.abs(bean.getSale_order_num())), AppHelper.formatQty(Math.abs(bean.getReturn_order_num()))) : String.format("补%s 退%s", AppHelper.formatQty(Math.abs(bean.getSale_order_num())), AppHelper.formatQty(Math.abs(bean.getReturn_order_num())));
            } else {
                if (bean.getVouchertype() == 1 || bean.getVouchertype() == 5) //销售单
                    data.put(2, bean.getVouchertype() == 1 ? "销售单" : "补货单");
                else if (bean.getVouchertype() == 2 || bean.getVouchertype() == 6) //退货单
                    data.put(2, "退货单");
                else if (bean.getVouchertype() == 3 || bean.getVouchertype() == 9) //收款单
                    data.put(2, "收款单");
                else if (bean.getVouchertype() == 4 || bean.getVouchertype() == 7) //付款单
                    data.put(2, "付款单");
                else if (bean.getVouchertype() == 12) //快捷收款单
                    data.put(2, "快捷收款");
                else if (bean.getVouchertype() == 23) //减免单
                    data.put(2, "减免单");
            }
            // Voucher types not matched above leave key 2 unset, and `get(2)` then returns null.
            data.put(3, AppHelper.stringW3cString(bean.getCreated_at(), AppHelper.FORMAT4));
            data.put(4, AppHelper.stringW3cString(bean.getPaytime(), AppHelper.FORMAT4));
            data.put(5, app_amt);
            data.put(6, MoneyUtils.div100(bean.getAmount()));
            data.put(7, AppHelper.getPayText(bean.getPaytype()));
            // For entity type 1, voucher 7 shows repayment negated in column 9. Voucher 9 swaps
            // the two columns, putting repayment in 8 and new arrears in 9. All other rows show
            // new arrears then repayment.
            if (bean.getTran_entity_type() == 1 && bean.getVouchertype() == 7) {
                data.put(8, MoneyUtils.div100(bean.getNew_arrears()));
                data.put(9, String.format("-%s", MoneyUtils.div100(bean.getRepayment())));
            } else if (bean.getTran_entity_type() == 1 && bean.getVouchertype() == 9) {
                data.put(8, MoneyUtils.div100(bean.getRepayment()));
                data.put(9, MoneyUtils.div100(bean.getNew_arrears()));
            } else {
                data.put(8, MoneyUtils.div100(bean.getNew_arrears()));
                data.put(9, MoneyUtils.div100(bean.getRepayment()));
            }
            data.put(10, MoneyUtils.div100(bean.getTotal_arrears()));
            items.add(data);
        }
        return items;
    }

    /**
     * Fills the summary template once and appends it after the row pages. Counts are printed as
     * plain numbers, and amounts pass through `MoneyUtils.div100`.
     */
    private void handPool(List<String> sends, String data) throws Exception {
        String shopName = shop.getName();
        int shopNameLen = shopName.getBytes("GBK").length;
        String address = String.format("地址：%s", shop.getAddress());
        String customerName = AppHelper.unifyKeHu(customerAlias);
        String operator = AppHelper.unifyOperator();
        String printTime = TimeUtils.getNowString();
        String time_name = String.format("打印时间：%s    打印人：%s", printTime, operator);

        // 客户名称宽度与联系方式位置
        int customerNameLen = customerName.getBytes("GBK").length * 24;
        // Here `customerNameLen` is already in dots (bytes × 24). The 10-byte label is 120 dots,
        // so the phone starts at 120 + 180 + name width. `[phone_bar_y]` adds another 120 for
        // "联系方式：".
        int phone_y = "客户姓名：".getBytes("GBK").length * 12 + 180 + customerNameLen;

        String starttime = AppHelper.stringW3cString(startTime);
        String endtime = AppHelper.stringW3cString(endTime);

        // Each total takes the purchases_* getter when `tran_entity_type` is positive and the
        // sale/customer getter otherwise. The discount and quick-collection totals use the same
        // getters in both cases.
        String sell_sum = String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_order_total() : totoDataBean.getSale_order_total());
        String repay_sum = String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_payment_total() : totoDataBean.getPayment_total());
        String sell_money = MoneyUtils.div100(tran_entity_type > 0 ? totoDataBean.getPurchases_amount() : totoDataBean.getSale_amount());
        String repay_money = MoneyUtils.div100(tran_entity_type > 0 ? totoDataBean.getPurchases_collection_amount() : totoDataBean.getPayment_amount());

        String refund_sum = String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_return_order_total() : totoDataBean.getReturn_order_total());
        String pay_sum = String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_collection_total() : totoDataBean.getCollection_total());
        String refund_money = MoneyUtils.div100(tran_entity_type > 0 ? totoDataBean.getPurchases_return_amount() : totoDataBean.getReturn_amount());
        String pay_money = MoneyUtils.div100(tran_entity_type > 0 ? totoDataBean.getPurchases_payment_amount() : totoDataBean.getCollection_amount());

        String refund_goods_sum = String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_return_num_total() : totoDataBean.getReturn_num_total());
        String sell_goods_sum = String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_sale_num_total() : totoDataBean.getSale_num_total());

        String discount_sum = String.valueOf(totoDataBean.getRepayment_discount_total());
        String discount_money = MoneyUtils.div100(totoDataBean.getRepayment_discount_amount());
        String quick_sum = String.valueOf(totoDataBean.getOnline_order_total());
        String quick_money = MoneyUtils.div100(totoDataBean.getOnline_order_amount());

        String repayment_discount_amount;
        String new_arrears;
        // For suppliers, the first sum is purchases plus purchase returns, and the second is
        // payment minus collection. For customers, it is sales minus returns, and collection minus
        // payment plus discount and online amounts. `[total_money]` is their sum via `add100`.
        if (tran_entity_type > 0) {
            repayment_discount_amount = MoneyUtils.addTwo(totoDataBean.getPurchases_amount(), totoDataBean.getPurchases_return_amount());
            new_arrears = MoneyUtils.subTwo(totoDataBean.getPurchases_payment_amount(), totoDataBean.getPurchases_collection_amount());
        } else {
            repayment_discount_amount = MoneyUtils.subTwo(totoDataBean.getSale_amount(), totoDataBean.getReturn_amount());
            new_arrears = MoneyUtils.addTwo(MoneyUtils.addTwo(MoneyUtils.subTwo(totoDataBean.getCollection_amount(), totoDataBean.getPayment_amount()), totoDataBean.getRepayment_discount_amount()), totoDataBean.getOnline_order_amount());
        }

        String bankLQ = "";
        String qrcodeLQ = "";
        int bankY = 230;
        int qrcodeX = 230;
        // With no bank lines, QR codes stay at x 230. One bank line moves them to 310, and two to
        // 350, so they print past the bank text.
        if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
            int bankLen = 0;
            if (shop.getBank().size() > 1) {
                String bank1 = shop.getBank().get(0).getBank_name() + " : " + shop.getBank().get(0).getUsername() + " " + shop.getBank().get(0).getAccount();
                String bank2 = shop.getBank().get(1).getBank_name() + " : " + shop.getBank().get(1).getUsername() + " " + shop.getBank().get(1).getAccount();
                // The longer of the first two accounts, chosen by character count, sets the GBK
                // width. Both lines then start at 1300 minus that width and end together.
                bankLen = bank1.length() < bank2.length() ? bank2.getBytes("GBK").length : bank1.getBytes("GBK").length;
                bankLen = bankLen * 12;
            } else {
                String bank = shop.getBank().get(0).getBank_name() + " : " + shop.getBank().get(0).getUsername() + " " + shop.getBank().get(0).getAccount();
                bankLen = bank.getBytes("GBK").length;
                bankLen = bankLen * 12;
            }

            if (shop.getBank().get(0) != null) {
                bankY = 200;
                qrcodeX = 310;
                String bank = shop.getBank().get(0).getBank_name() + " : " + shop.getBank().get(0).getUsername() + " " + shop.getBank().get(0).getAccount();
                // The first account goes at x 200 and the second at 240. Accounts after the second
                // are not printed.
                bankLQ += "TEXT " + bankY + "," + (1300 - bankLen) + ",\"TSS24.BF2\",90,1,1,\"" + bank + "\"\r\n";
            }
            if (shop.getBank().size() > 1 && shop.getBank().get(1) != null) {
                bankY = 240;
                qrcodeX = 350;
                String bank = shop.getBank().get(1).getBank_name() + " : " + shop.getBank().get(1).getUsername() + " " + shop.getBank().get(1).getAccount();
                bankLQ += "TEXT " + bankY + "," + (1300 - bankLen) + ",\"TSS24.BF2\",90,1,1,\"" + bank + "\"\r\n";
            }
        }

        // Up to three codes are printed; the `i > 2` check stops the loop at the fourth.
        if (shop.getPrint() == 1 && shop.getCode() != null && shop.getCode().size() > 0)
            for (int i = 0; i < shop.getCode().size(); i++) {
                if (i > 2)
                    break;
                String title = shop.getCode().get(i).getTitle();
                int titleLen = shop.getCode().get(i).getTitle().getBytes("GBK").length;
                // Each code takes a 150-dot slot going down from 1300: 1150, 1000, 850. The title
                // is centred in its slot: an 8-byte title gives 1150 + (150 - 96) / 2 = 1177.
                int pc_y = 1300 - (i + 1) * 150;
                qrcodeLQ += "QRCODE " + (qrcodeX + 32 + 85) + "," + (pc_y + 25) + ",M,3,A,90,\"" + shop.getCode().get(i).getCode_link() + "\"\r\n";
                qrcodeLQ += "TEXT " + qrcodeX + "," + (pc_y + (150 - titleLen * 12) / 2) + ",\"TSS24.BF2\",90,1,1,\"" + title + "\"\r\n";
            }
        // The shop name is centred on 700 at 36 dots per byte; a 6-byte name gives 700 - 108 =
        // 592.
        data = data.replace("[shop_name]", shopName)
                .replace("[shop_y]", String.valueOf(700 - (shopNameLen * 36) / 2))
                .replace("[address]", address)
                .replace("[time_name]", String.format("%s", time_name))
                .replace("[customer_name]", String.format(" %s", customerName))
                .replace("[customer_name_len]", String.valueOf(customerNameLen))
                .replace("[phone_y]", String.valueOf(phone_y))
                .replace("[phone]", String.format("联系方式：%s", customerMobile))
                .replace("[phone_bar_y]", String.valueOf(phone_y + "联系方式：".getBytes("GBK").length * 12))
                .replace("[start_time]", starttime)
                .replace("[end_time]", endtime)
                .replace("[sell_sum]", sell_sum)
                .replace("[refund_sum]", refund_sum)
                .replace("[pay_sum]", pay_sum)
                .replace("[repay_sum]", repay_sum)
                .replace("[sell_goods_sum]", sell_goods_sum)
                .replace("[refund_goods_sum]", refund_goods_sum)
                .replace("[sell_money]", sell_money)
                .replace("[refund_money]", refund_money)
                .replace("[pay_money]", pay_money)
                .replace("[repay_money]", repay_money)
                .replace("[discount_sum]", discount_sum)
                .replace("[discount_money]", discount_money)
                .replace("[quick_sum]", quick_sum)
                .replace("[quick_money]", quick_money)
                .replace("[total_money]", MoneyUtils.add100(repayment_discount_amount, new_arrears))
                .replace("[total_arrears]", MoneyUtils.div100(grossEndArrears))
                .replace("[bank_txt]", bankLQ)
                .replace("[qr_code_txt]", qrcodeLQ);


        // Only one summary page is added, after all row pages, so it always prints last.
        sends.add(data);
    }
}
