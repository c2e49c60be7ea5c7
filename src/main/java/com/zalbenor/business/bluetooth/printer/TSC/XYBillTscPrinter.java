/*
 * Builds the TSC commands for a customer or supplier account statement printed sideways with
 * rotation 90, and sends them to the printer chosen by the machine type. print picks the supplier
 * templates when tran_entity_type > 0 and the merchant templates otherwise. replaceData fills the
 * header placeholders. handOrder lays out the transaction rows 12 to a page, using getItem to turn
 * each TransactionBean into ten text cells. handPool then adds one summary page with totals, bank
 * lines and QR codes. handPool reads grossEndArrears, which only getItem sets, so the steps must
 * run in this order.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

import android.util.SparseArray;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.printer.base.BillPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

/**
 * Description :芯烨
 */
public class XYBillTscPrinter extends BillPrinter {
    /**
     * Number of transaction rows that fit on one statement page.
     */
    private int MAX_LEN = 12;
    private IMyBinder binder;
    public XYBillTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int tickets, IPrinter.PrintCallback callback) {
        List<String> mList = new ArrayList<>();
        try {
            String tableOrderTemplate;
            String tableFooterTemplate;
            // A positive tran_entity_type selects the supplier templates here and the purchase
            // figures in handPool.
            if (tran_entity_type > 0) {//供应商
                tableOrderTemplate = XYTestTscPrinter.getSupplierTableBill();
                tableFooterTemplate = XYTestTscPrinter.getSupplierTablePool();
            } else {//商户
                tableOrderTemplate = XYTestTscPrinter.getTemplateTableBill();
                tableFooterTemplate = XYTestTscPrinter.getTemplateTablePool();
            }
            String tableOrderStr = replaceData(tableOrderTemplate);
            // The detail pages are added first and the summary page last, so the footer always
            // prints after the rows.
            handOrder(mList, tableOrderStr, list);
            handPool(mList, tableFooterTemplate);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only types 2, 7 and 12 print; the binder is handed on only for type 7.
        switch (mMachineBean.getType()) {
            case 2:
                printHY(mList, callback);
                break;
            case 7://芯烨
                printXY(mList, callback, binder);
                break;
            case 12://科漫
                printKM(mList, callback);
                break;
        }
    }

    /**
     * Because the text is rotated 90, the placeholders named _y carry positions along the line of
     * text. The values ending at 1310 right-align the print time, operator and version there, at
     * 12 dots per GBK byte.
     */
    private String replaceData(String tableOrderTemplate) throws UnsupportedEncodingException {
        String shopName = shop.getName();
        String opName = AppHelper.unifyOperator();
        String customerAlias = AppHelper.unifyKeHu(this.customerAlias);
        String customerMobile = AppHelper.unifyPhone(this.customerMobile,true);
        String printTime = TimeUtils.getNowString();
        int name_x = shopName.getBytes("GBK").length;
        int printTime_y = String.format("打印时间：%s", printTime).getBytes("GBK").length;
        int opname_len = String.format("打印人：%s", opName).getBytes("GBK").length;
        int version_len = version.getBytes("GBK").length;
        // The header is laid out left to right as customer, phone, shop name and shop phone. Each
        // offset sums the widths before it, 24 dots per byte for the large text and 12 for the
        // phone. For example "张三-账单" is 9 bytes, so the customer phone starts at 20 + 216 = 236.
        int customerAlias_len = String.format("%s-账单", customerAlias).getBytes("GBK").length;
        int customerMobile_len = customerMobile.getBytes("GBK").length;
        return tableOrderTemplate.replace("[printTime]", printTime)
                .replace("[printTime_y]", String.valueOf(1310 - printTime_y * 12))
                .replace("[operatorname]", StringUtils.isEmpty(opName) ? "" : opName)
                .replace("[operatorname_y]", String.valueOf(1310 - opname_len * 12))
                .replace("[versionName]", version)
                .replace("[versionName_y]", String.valueOf(1310 - version_len * 12))
                .replace("[customerName]", String.format(" %s", customerAlias))
                .replace("[customerPhone_y]", String.valueOf(20 + customerAlias_len * 24))
                .replace("[customerPhone]", customerMobile)
                .replace("[shopName]", String.format(" %s", shopName))
                .replace("[shopName_y]", String.valueOf(100 + customerAlias_len * 24 + customerMobile_len * 12))
                .replace("[shopPhone_y]", String.valueOf(100 + 20 + customerAlias_len * 24 + customerMobile_len * 12 + name_x * 24))
                .replace("[shopPhone]", String.format("(%s)", shop.getMobile()))
                .replace("[startTime]", AppHelper.stringW3cString(startTime))
                .replace("[endTime]", AppHelper.stringW3cString(endTime));
    }

    //账单明细
    private String grossEndArrears;

    /**
     * Emits one page per started block of MAX_LEN rows into mList. Each page is a copy of the
     * already filled header with [goods] replaced. An empty list adds no detail pages.
     */
    private void handOrder(List<String> mList, String tableOrderStr, List<TransactionListBean.TransactionBean> list) throws UnsupportedEncodingException {
        List<SparseArray<String>> str = getItem(list);
        int count = str.size();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A page is flushed when the row index reaches 12, 24 and so on; the length check
            // skips the empty text at i == 0.
            int tmp = i % MAX_LEN;
            if (tmp == 0) {
                if (text.length() > 0) {
                    String tmpStr = tableOrderStr.replace("[goods]", text.toString());
                    mList.add(tmpStr);
                    text = new StringBuilder();
                }
            }
            SparseArray<String> sa = str.get(i);
            String num = sa.get(5);
            String amount = sa.get(6);
            String pay_type = sa.get(7);
            String start_num = sa.get(8);
            String chang_num = sa.get(9);
            String end_num = sa.get(10);
            int num_len = num.getBytes("GBK").length;
            int amount_len = amount.getBytes("GBK").length;
            int pay_type_len = pay_type.getBytes("GBK").length;
            int start_num_len = start_num.getBytes("GBK").length;
            int chang_num_len = chang_num.getBytes("GBK").length;
            int end_num_len = end_num.getBytes("GBK").length;
            // Rows step down by 50 dots from 606, so row 11 sits at 56. The text columns for cells
            // 1 to 4 stay at fixed positions.
            String row_x = String.valueOf(606 - tmp * 50);
            String order_y = String.valueOf(47);
            String status_y = String.valueOf(160);
            String type_y = String.valueOf(250);
            String cdata_y = String.valueOf(400);
            // 数值列在各自列宽内居中
            String num_y = String.valueOf(65 - num_len * 12 / 2 + 540);
            String amount_y = String.valueOf(65 - amount_len * 12 / 2 + 670);
            String pay_type_y = String.valueOf(65 - pay_type_len * 12 / 2 + 800);
            String start_num_y = String.valueOf(65 - start_num_len * 12 / 2 + 930);
            String chang_num_y = String.valueOf(65 - chang_num_len * 12 / 2 + 1060);
            String end_num_y = String.valueOf(65 - end_num_len * 12 / 2 + 1190);
            String tscOrder = "TEXT %s,%s,\"TSS24.BF2\",90,1,1,\"%s\"\r\n";
            text.append(String.format(tscOrder, row_x, order_y, sa.get(1)))
                    .append(String.format(tscOrder, row_x, status_y, sa.get(2)))
                    .append(String.format(tscOrder, row_x, type_y, sa.get(3)))
                    .append(String.format(tscOrder, row_x, cdata_y, sa.get(4)))
                    .append(String.format(tscOrder, row_x, num_y, num))
                    .append(String.format(tscOrder, row_x, amount_y, amount))
                    .append(String.format(tscOrder, row_x, pay_type_y, pay_type))
                    .append(String.format(tscOrder, row_x, start_num_y, start_num))
                    .append(String.format(tscOrder, row_x, chang_num_y, chang_num))
                    .append(String.format(tscOrder, row_x, end_num_y, end_num));
        }

        // Flushes the final, possibly short, page.
        if (text.length() > 0) {
            String tmpStr = tableOrderStr.replace("[goods]", text.toString());
            mList.add(tmpStr);
        }
    }

    /**
     * Maps each transaction to cells keyed 1 to 10: status, voucher label, created time, pay time,
     * count, amount, pay type, and then opening, change and closing arrears. Amounts go through
     * MoneyUtils.div100.
     */
    private List<SparseArray<String>> getItem(List<TransactionListBean.TransactionBean> mList) {
        List<SparseArray<String>> sps = new ArrayList<>();
        for (TransactionListBean.TransactionBean bean : mList) {
            // Overwritten for every bean with status >= 0, so it ends up as the closing arrears of
            // the last such transaction; handPool prints it.
            if (bean.getStatus() >= 0) {
                grossEndArrears = bean.getTotal_arrears();
            }
            String num = String.valueOf(bean.getNum());
            SparseArray<String> sa = new SparseArray<>();
            // Only status 0 counts as completed; every other value is labelled as voided.
            sa.put(1, bean.getStatus() == 0 ? "已完成" : "已作废");
            // When an entry has both sale and return counts, it gets a combined label and its
            // count becomes two parts, for example "销3 退1". Otherwise the label comes from
            // vouchertype, and key 2 is left unset when no branch matches.
            if (Math.abs(bean.getSale_order_num()) > 0 && Math.abs(bean.getReturn_order_num()) > 0) {
                sa.put(2, bean.getVouchertype() < 5 ? "销退单" : "补退单");
                num = bean.getVouchertype() < 5 ? String.format("销%s 退%s", Math.abs(bean.getSale_order_num()), Math.abs(bean.getReturn_order_num())) : String.format("补%s 退%s", Math.abs(bean.getSale_order_num()), Math.abs(bean.getReturn_order_num()));
            } else if (bean.getVouchertype() == 1 || bean.getVouchertype() == 5) { //销售订单or补货
                sa.put(2, bean.getVouchertype() == 1 ? "销售单" : "补货单");
            } else if (bean.getVouchertype() == 2 || bean.getVouchertype() == 6) { //退货
                sa.put(2, "退货单");
            } else if (bean.getVouchertype() == 3 || bean.getVouchertype() == 9) { //收款单
                sa.put(2, "收款单");
            } else if (bean.getVouchertype() == 4 || bean.getVouchertype() == 7) { //付款单
                sa.put(2, "付款单");
            }
            sa.put(3, AppHelper.stringW3cString(bean.getCreated_at(), AppHelper.FORMAT4));
            sa.put(4, AppHelper.stringW3cString(bean.getPaytime(), AppHelper.FORMAT4));

            String amount = MoneyUtils.div100(bean.getAmount());
            sa.put(5, num);
            sa.put(6, amount);
            sa.put(7, AppHelper.getPayText(bean.getPaytype()));
            // For supplier vouchers the opening and change cells are filled differently. For a
            // payment (type 7) the change is shown as a negative repayment, and for a collection
            // (type 9) the repayment and new arrears swap places.
            if (bean.getTran_entity_type() == 1 && bean.getVouchertype() == 7) { //供应商付款
                sa.put(8, MoneyUtils.div100(bean.getNew_arrears()));
                sa.put(9, String.format("-%s", MoneyUtils.div100(bean.getRepayment())));
            } else if (bean.getTran_entity_type() == 1 && bean.getVouchertype() == 9) { //供应商收款
                sa.put(8, MoneyUtils.div100(bean.getRepayment()));
                sa.put(9, MoneyUtils.div100(bean.getNew_arrears()));
            } else { //其他正常
                sa.put(8, MoneyUtils.div100(bean.getNew_arrears()));
                sa.put(9, MoneyUtils.div100(bean.getRepayment()));
            }
            sa.put(10, MoneyUtils.div100(bean.getTotal_arrears()));

            sps.add(sa);
        }
        return sps;
    }

    /**
     * Builds the single summary page. It centres the shop name, places the customer and phone
     * fields, adds up to two bank lines and up to three QR codes with titles, and fills the totals
     * for the supplier or merchant side.
     */
    private void handPool(List<String> mList, String tableFooterTemplate) throws UnsupportedEncodingException {
        // Centres the shop name on 700 using 36 dots per GBK byte; for example an 8-byte name
        // gives 144 and starts at 556.
        int name_x = shop.getName().getBytes("GBK").length * 36 / 2;

        String customerAlias = AppHelper.unifyKeHu(this.customerAlias);
        String printStr = String.format("打印时间：%s    打印人：%s", TimeUtils.getNowString(), AppHelper.unifyOperator());
        String versionStr = String.format("版本号：%s", AppUtils.getAppVersionName());

        int printStr_len = printStr.getBytes("GBK").length;
        int customerAlias_len = customerAlias.getBytes("GBK").length;
        // "客户姓名：" is 10 GBK bytes, so the customer name starts at 300. The phone follows the name
        // at 24 dots per byte, and its value starts 120 dots after the phone label.
        int customerName_x = 180 + "客户姓名：".getBytes("GBK").length * 12;
        int customerName_len = customerAlias_len * 24;
        int phone_y = customerName_x + customerName_len;
        int phone_bar_y = phone_y + "联系方式：".getBytes("GBK").length * 12;

        StringBuilder bank_str = new StringBuilder();
        //判断是否打印银行账号//布局改为小票布局
        int bar_y = 110;
        // Bank lines print only when print_bank is 1 and at least one account exists. bar_y, which
        // places the QR titles, moves from 110 to 190 with one line and to 230 with two.
        if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
            String str;
            int max_len = 0;
            // The longer of the two bank strings, compared by character count, sets max_len in GBK
            // bytes. Both lines then share the start 1300 - max_len, so neither runs past 1300.
            if (shop.getBank().size() > 1) {
                String one = shop.getBank().get(0).getBank_name() +
                        " : " + shop.getBank().get(0).getUsername() +
                        " " + shop.getBank().get(0).getAccount();
                String two = shop.getBank().get(1).getBank_name() +
                        " : " + shop.getBank().get(1).getUsername() +
                        " " + shop.getBank().get(1).getAccount();
                if (one.length() < two.length()) {
                    str = two;
                } else {
                    str = one;
                }
                max_len = str.getBytes("GBK").length * 12;
            } else {
                String one = shop.getBank().get(0).getBank_name() +
                        " : " + shop.getBank().get(0).getUsername() +
                        " " + shop.getBank().get(0).getAccount();
                max_len = one.getBytes("GBK").length * 12;
            }

            if (shop.getBank().get(0) != null) {
                bar_y = 190;
                String qrBank = shop.getBank().get(0).getBank_name() + " : " +
                        shop.getBank().get(0).getUsername() + " " +
                        shop.getBank().get(0).getAccount();
                // The first bank line sits at 140 and the second at 180, along the rotated axis.
                bank_str.append("TEXT 140," + (1300 - max_len) + ",\"TSS24.BF2\",90,1,1,\"" + qrBank + "\"\r\n");
            }
            if (shop.getBank().size() > 1 && shop.getBank().get(1) != null) {
                bar_y = 230;
                String qrBank = shop.getBank().get(1).getBank_name() + " : " +
                        shop.getBank().get(1).getUsername() + " " +
                        shop.getBank().get(1).getAccount();
                bank_str.append("TEXT 180," + (1300 - max_len) + ",\"TSS24.BF2\",90,1,1,\"" + qrBank + "\"\r\n");
            }

        }
        StringBuilder text = new StringBuilder();
        if (shop.getPrint() == 1 && shop.getCode() != null && shop.getCode().size() > 0) {
            // An entry with id -1 in first place is removed from the list returned by getCode
            // before the codes are laid out.
            if((shop.getCode().get(0).getId())==-1){
                shop.getCode().remove(0);
            }
            int qrCode_base_len = 150;
            // At most three codes print, indexes 0 to 2, each in its own 150-dot slot counted back
            // from 1300. Their start positions are 1150, 1000 and 850.
            for (int l = 0; l < shop.getCode().size()&&l<=2; l++) {
                String title=shop.getCode().get(l).getTitle();
                int title_len = shop.getCode().get(l).getTitle().getBytes("GBK").length;
                int tmp = qrCode_base_len * (l + 1);
                int qr_y = 1300 - tmp;
                String bar_path = shop.getCode().get(l).getCode_link();
                // The QR code sits 117 dots past the title row and 25 dots into its slot.
                String qrCode_txt = "QRCODE " + (bar_y + 117) + "," + (qr_y + 25) + ",M,3,A,90,\"" + bar_path + "\"\r\n";
                text.append(qrCode_txt);
                // Centres the title in the 150-dot slot; for example an 8-byte title starts at
                // qr_y + 27.
                String orderLabel = "TEXT " + bar_y + "," + (qr_y + (qrCode_base_len - title_len * 12) / 2) + ",\"TSS24.BF2\",90,1,1,\"" + title + "\"\r\n";
                text.append(orderLabel);
            }
        }

        // The total shown as [total_money] combines income and balance. For suppliers income adds
        // purchases and purchase returns, and balance is payments minus collections. For merchants
        // they are sales minus returns and collections minus payments.
        String income, balance;
        if (tran_entity_type > 0) {//供应商
            income = MoneyUtils.addTwo(totoDataBean.getPurchases_amount(), totoDataBean.getPurchases_return_amount());
            balance = MoneyUtils.subTwo(totoDataBean.getPurchases_payment_amount(), totoDataBean.getPurchases_collection_amount());
        } else {
            income = MoneyUtils.subTwo(totoDataBean.getSale_amount(), totoDataBean.getReturn_amount());
            balance = MoneyUtils.subTwo(totoDataBean.getCollection_amount(), totoDataBean.getPayment_amount());
        }

        String qrCodeStr = text.toString();
        // Each summary figure takes its purchase variant when tran_entity_type > 0. The version
        // line is right-aligned to 1300 at 12 dots per GBK byte.
        mList.add(tableFooterTemplate.replace("[shop_name]", shop.getName()).replace("[shop_y]", String.valueOf(700 - name_x)).replace("[address]", String.format("地址：%s", shop.getAddress()))
                .replace("[time_name_y]", String.valueOf(1300 - printStr_len * 12)).replace("[time_name]", printStr).replace("[customer_name]", String.format(" %s", customerAlias))
                .replace("[customer_name_len]", String.valueOf(customerName_len)).replace("[phone_y]", String.valueOf(phone_y)).replace("[phone]", String.format("联系方式：%s", customerMobile))
                .replace("[phone_bar_y]", String.valueOf(phone_bar_y)).replace("[start_time]", AppHelper.stringW3cString(startTime)).replace("[end_time]", AppHelper.stringW3cString(endTime))
                .replace("[sell_sum]", String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_order_total() : totoDataBean.getSale_order_total())).replace("[refund_sum]", String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_return_order_total() : totoDataBean.getReturn_order_total()))
                .replace("[pay_sum]", String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_collection_total() : totoDataBean.getCollection_total())).replace("[repay_sum]", String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_payment_total() : totoDataBean.getPayment_total()))
                .replace("[sell_goods_sum]", String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_sale_num_total() : totoDataBean.getSale_num_total())).replace("[refund_goods_sum]", String.valueOf(tran_entity_type > 0 ? totoDataBean.getPurchases_return_num_total() : totoDataBean.getReturn_num_total()))
                .replace("[sell_money]", MoneyUtils.div100(tran_entity_type > 0 ? totoDataBean.getPurchases_amount() : totoDataBean.getSale_amount())).replace("[refund_money]", MoneyUtils.div100(tran_entity_type > 0 ? totoDataBean.getPurchases_return_amount() : totoDataBean.getReturn_amount()))
                .replace("[pay_money]", MoneyUtils.div100(tran_entity_type > 0 ? totoDataBean.getPurchases_payment_amount() : totoDataBean.getCollection_amount())).replace("[repay_money]", MoneyUtils.div100(tran_entity_type > 0 ? totoDataBean.getPurchases_collection_amount() : totoDataBean.getPayment_amount()))
                .replace("[total_money]", MoneyUtils.add100(income, balance))
                .replace("[total_arrears]", MoneyUtils.div100(grossEndArrears))
                .replace("[bank_txt]", bank_str.toString())
                .replace("[qr_code_txt]", qrCodeStr)
                .replace("[version_name_y]", String.valueOf(1300 - versionStr.getBytes("GBK").length * 12))
                .replace("[version_name]", versionStr)
        );

    }
}
