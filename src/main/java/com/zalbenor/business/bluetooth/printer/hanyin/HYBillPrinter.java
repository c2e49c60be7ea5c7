/*
 * Builds a customer bill as TSPL text pages and sends each page to the HPRT printer in order.
 * print fills the bill header template, then handOrder splits the transaction rows into pages of
 * up to 12, each a copy of that header with [goods] replaced, and handPool appends one summary
 * page built from the pool template. Every page then gets its page number and is passed to
 * HPRTPrinterHelper.PrintData. Text placement is computed from GBK byte lengths, with 12 units per
 * byte for normal text and 24 per byte for the customer name. Toasts and callbacks are posted to
 * the shared handler rather than run on the calling thread.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;
import android.util.SparseArray;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.BillPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.TransactionListBean;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HYBillPrinter extends BillPrinter {
    private int MAX_LEN = 12;//每一页最多可容纳12条数据，大于12条将分页
    /**
     * Toasts and callbacks go through this handler, so callers get the outcome asynchronously
     * after print returns.
     */
    private Handler mHandler = PrintHelper.getMainHandler();

    HYBillPrinter(MachineBean machine) {
        super(machine);
    }

    @Override
    public void print(int times, IPrinter.PrintCallback callback) {
        //保存所有模版
        try {
            // Both templates come from the printer that BtHelper2 holds. Only the bill template is
            // checked here; the pool template is used as it is by handPool.
            String tlp = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_BILL);
            String tlpPool = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_POOL_1);

            // When the bill template is missing, this reports failure through callback and returns.
            if (StringUtils.isEmpty(tlp)) {
                mHandler.post(()->ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
                if (callback != null)
                    mHandler.post(callback::onfailed);
                return;
            }
            //获取打印单的内容
            String shopName = this.shop.getName();
            String operatorname = this.profileBean.getUsername();
            String versionName = AppUtils.getAppVersionName();
            String customerPhone = String.format("(%s)", this.customerBean.getPhone());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            String printTime = formatter.format(new Date());
            String startTime = this.startTime == null ? "" : this.startTime;
            String endTime = this.endTime == null ? "" : this.endTime;

            // Lengths are GBK byte counts, so a Chinese character or full-width colon counts 2 and
            // an ASCII character counts 1. The placement values below multiply these counts by 12,
            // or by 24 for the customer name.
            int shopNameLen = shopName.getBytes("GBK").length;
            int printTimeLen = String.format("打印时间：%s", printTime).getBytes("GBK").length;
            int operatornameLen = String.format("打单人：%s", operatorname).getBytes("GBK").length;
            int versionName2Len = String.format("网货帮：%s", versionName).getBytes("GBK").length;
            int customerNameLen = String.format("%s-账单", customerBean.getAlias()).getBytes("GBK").length;
            int customerPhoneLen = customerPhone.getBytes("GBK").length;

            // Each *_y value 1310 - 12 * len makes the text end at 1310. For example, "打单人：abc" is
            // 11 GBK bytes, so [operatorname_y] is 1310 - 132 = 1178. The customer name, phone,
            // shop name and shop phone are chained so that each starts where the previous one
            // ends, plus gaps of 20 and 100.
            tlp = tlp.replace("[shopName]", shopName)
                    .replace("[printTime]", printTime)
                    .replace("[printTime_y]", String.valueOf(1310 - 12 * printTimeLen))
                    .replace("[operatorname]", operatorname)
                    .replace("[operatorname_y]", String.valueOf(1310 - 12 * operatornameLen))
                    .replace("[versionName]", versionName)
                    .replace("[versionName_y]", String.valueOf(1310 - 12 * versionName2Len))
                    .replace("[customerName]", customerBean.getAlias())
                    .replace("[customerPhone_y]", String.valueOf(24 * customerNameLen + 20))
                    .replace("[customerPhone]", customerPhone)
                    .replace("[shopName_y]", String.valueOf(24 * customerNameLen + 20 + 12 * customerPhoneLen + 100))
                    .replace("[shopPhone_y]", String.valueOf(24 * customerNameLen + 20 + 12 * customerPhoneLen + 100 + 24 * shopNameLen))
                    .replace("[shopPhone]", String.format("(%s)", shop.getMobile()))
                    .replace("[startTime]", startTime)
                    .replace("[endTime]", endTime);

            // preData holds one fully substituted page per entry: the order pages first, then the
            // summary page. Its size becomes the total shown in each page number.
            List<String> preData = new ArrayList<>();
            //分割打印内容
            handOrder(preData, tlp, list);
            // The summary page is added last, so it always prints after the order pages.
            handPool(preData, tlpPool);

            //开始打印
            int page = preData.size();
            // The page label ends 30 before the version text starts. For page 1 of 3, "1/3页" is 5
            // bytes, so [page_y] = 1310 - 12 * versionName2Len - 60 - 30.
            for (int i = 0; i < page; i++) {
                //页数
                String data = String.format("%s/%s页", i + 1, page);
                int dataLen = data.getBytes("GBK").length;
                //拼接页数
                HPRTPrinterHelper.PrintData(preData.get(i).replace("[page]", data)
                        .replace("[page_y]", String.valueOf(1310 - versionName2Len * 12 - (12 * dataLen) - 30))
                );
            }
            //打印结束回调
            if (callback != null)
                mHandler.post(callback::onsucess);
        } catch (Exception e) {
            // Any exception ends printing and posts onfailed. This includes one thrown by
            // PrintData part-way through, and pages already sent are not recalled.
            if (callback != null)
                mHandler.post(callback::onfailed);
            e.printStackTrace();
        }

    }

    /**
     * 处理打印内容并转换模版
     */
    private void handOrder(List<String> preData, String template, List<TransactionListBean.TransactionBean> list) throws UnsupportedEncodingException {
        //获取打印数据列表
        List<SparseArray<String>> data = getItem(list);
        // Each element is one row of display strings for one transaction, in list order.
        int listSize = data.size();
        // Rows collect in the buffer until a page is full. When i reaches 12, 24 and so on, the
        // buffered rows become one page by replacing [goods] in the header template. For example,
        // 25 rows give pages of 12, 12 and 1, with the last page added after the loop. An empty
        // list adds no order page.
        StringBuilder sBuffer = new StringBuilder();
        for (int i = 0; i < listSize; i++) {
            int mod = i % MAX_LEN;
            if (mod == 0) {
                //当一个页面数据达满时保存此界面的信息到预处理模版
                if (sBuffer.length() > 0) {
                    preData.add(template.replace("[goods]", sBuffer.toString()));
                    sBuffer = new StringBuilder();
                }
            }
            SparseArray<String> array = data.get(i);
            // Keys 1 to 10 come from getItem. Key 7 is set only for paytype 1 to 5. Otherwise
            // text7 is empty.
            String text5 = array.get(5);
            String text6 = array.get(6);
            String text7 = array.get(7, "");
            String text8 = array.get(8);
            String text9 = array.get(9);
            String text10 = array.get(10);

            int text5Len = text5.getBytes("GBK").length;
            int text6Len = text6.getBytes("GBK").length;
            int text7Len = text7.getBytes("GBK").length;
            int text8Len = text8.getBytes("GBK").length;
            int text9Len = text9.getBytes("GBK").length;
            int text10Len = text10.getBytes("GBK").length;

            // Rows step along x: row 0 of a page sits at 606 and each later row is 50 lower, so
            // row 11 sits at 56.
            String x = String.valueOf(606 - mod * 50);
            // The first four columns (status, voucher type, trade time, pay time) start at fixed y
            // values 47, 160, 250 and 400 and are not centred.
            sBuffer.append(String.format(
                    "TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(47), array.get(1)
            ));
            sBuffer.append(String.format(
                    "TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(160), array.get(2)
            ));
            sBuffer.append(String.format(
                    "TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(250), array.get(3)
            ));
            sBuffer.append(String.format("TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(400), array.get(4)));

            // Columns 5 to 10 are centred in 130-wide cells starting at 540, 670, and so on up to
            // 1190, using y = start + 65 - 6 * len. For example, a quantity "3" is 1 byte and
            // starts at 540 + 65 - 6 = 599.
            sBuffer.append(String.format("TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(65 - text5Len * 12 / 2 + 540), array.get(5)));
            sBuffer.append(String.format("TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(65 - text6Len * 12 / 2 + 670), array.get(6)));
            sBuffer.append(String.format("TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(65 - text7Len * 12 / 2 + 800), text7));
            sBuffer.append(String.format("TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(65 - text8Len * 12 / 2 + 930), array.get(8)));
            sBuffer.append(String.format("TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(65 - text9Len * 12 / 2 + 1060), array.get(9)));
            sBuffer.append(String.format("TEXT %s,%s,\"9\",90,1,1,\"%s\"\r\n",
                    x, String.valueOf(65 - text10Len * 12 / 2 + 1190), array.get(10)));
        }

        // This flushes the last, possibly partial, page that the loop's page-full check never
        // reaches.
        if (sBuffer.length() > 0) {
            preData.add(template.replace("[goods]", sBuffer.toString()));
        }
    }

    /**
     * Maps each transaction to a SparseArray keyed 1 to 10 that handOrder reads by key. Key 2 is
     * set only for voucher types 1 to 4, and the amounts go through AppHelper.formPrice.
     */
    private List<SparseArray<String>> getItem(List<TransactionListBean.TransactionBean> temList) {
        List<SparseArray<String>> datList = new ArrayList<SparseArray<String>>();
        SparseArray<String> sArray;
        for (TransactionListBean.TransactionBean trans : temList) {
            sArray = new SparseArray<String>();
            sArray.put(1, trans.getStatus() == 0 ? "已完成" : "已作废");//Status，完成或作废
            // 2,VoucherType
            if (trans.getVouchertype() == 1)
                sArray.put(2, "销售单");
            else if (trans.getVouchertype() == 2)
                sArray.put(2, "退货单");
            else if (trans.getVouchertype() == 3)
                sArray.put(2, "还款单");
            else if (trans.getVouchertype() == 4)
                sArray.put(2, "付款单");
            // A formatter is created for each transaction. Times show month-day hour:minute with
            // no year.
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            //交易时间
            sArray.put(3, formatter.format(AppHelper.formTimeDate(trans.getCreated_at())));
            //付款时间
            sArray.put(4, formatter.format(AppHelper.formTimeDate(trans.getPaytime())));
            //件数
            sArray.put(5, String.valueOf(trans.getNum()));
            //金额
            sArray.put(6, AppHelper.formPrice(trans.getAmount()));
            //支付方式
            if (trans.getPaytype() == 1)
                sArray.put(7, "微信");
            else if (trans.getPaytype() == 2)
                sArray.put(7, "支付宝");
            else if (trans.getPaytype() == 3)
                sArray.put(7, "现金");
            else if (trans.getPaytype() == 4)
                sArray.put(7, "欠款");
            else if (trans.getPaytype() == 5)
                sArray.put(7, "银行卡");
            //欠款
            sArray.put(8, AppHelper.formPrice(trans.getNew_arrears()));
            //还款
            sArray.put(9, AppHelper.formPrice(trans.getRepayment()));
            //总欠款
            sArray.put(10, AppHelper.formPrice(trans.getTotal_arrears()));
            datList.add(sArray);
        }
        return datList;
    }

    /**
     * Builds the single summary page and appends it to preData. It totals counts, quantities and
     * amounts per voucher type, lays out up to two bank lines, one QR code plus title per shop
     * code, the date range and the customer and shop header, then replaces every placeholder in
     * one chain.
     */
    private void handPool(List<String> preData, String tlp) throws UnsupportedEncodingException {
        String printMsg;
        String shopName = this.shop.getName();
        int shopNameLen = shopName.getBytes("GBK").length;
        // This formatter uses the default locale and is reused below for the date range when no
        // start or end time is set.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String printTime = "打印时间：" + TimeUtils.date2String(new Date(), formatter) + "    打印人：" + profileBean.getUsername();
        int printTimeLen = printTime.getBytes("GBK").length;

        int customerNameLen = customerBean.getAlias().getBytes("GBK").length;
        // The "客户姓名：" label is 10 bytes, so customerNameX = 180 + 120 = 300, where the name
        // begins. The phone follows the name at 24 per byte: for example, a 3-character name is 6
        // bytes, so phoneTxtY = 300 + 144 = 444. [phone_bar_y] then adds 120 for the 10-byte
        // "联系方式：" label.
        int customerNameX = 180 + "客户姓名：".getBytes("GBK").length * 12;
        int customerNameLenPx = customerNameLen * 24;

        int phoneTxtY = customerNameX + customerNameLenPx;
        /*
        进销量
         */
        int sellCount = 0;
        int totalSellNum = 0;
        int totalSellAmount = 0;
        int refundCount = 0;
        int totalRefundNum = 0;
        int totalRefundAmount = 0;
        int payCount = 0;
        int totalPayAmount = 0;
        int repayCount = 0;
        int totalRepayAmount = 0;

        // Types 1 and 2 add piece counts and amounts. Types 3 and 4 add only amounts, and any
        // other type is left out of every total. Amounts are summed as int before formPrice
        // formats them.
        for (TransactionListBean.TransactionBean trans : list) {
            if (trans.getVouchertype() == 1) {
                sellCount += 1;
                totalSellNum += trans.getNum();
                totalSellAmount += trans.getAmount();
            } else if (trans.getVouchertype() == 2) {
                refundCount += 1;
                totalRefundNum += trans.getNum();
                totalRefundAmount += trans.getAmount();
            } else if (trans.getVouchertype() == 3) {
                payCount += 1;
                totalPayAmount += trans.getAmount();
            } else if (trans.getVouchertype() == 4) {
                repayCount += 1;
                totalRepayAmount += trans.getAmount();
            }
        }

        //银行信息
        StringBuffer bankBuffer = new StringBuffer();
        // startTxtX is the x of the QR titles. It stays 110 with no bank line, becomes 190 after
        // the first line and 230 after the second, so the QR block moves down past the bank text.
        int startTxtX = 110;
        int endTxtX;
        // At most the first two bank accounts are printed. Both lines start at 1300 - len so they
        // line up. len is the larger GBK width of the two lines.
        if (shop.getBank() != null && shop.getBank().size() > 0) {
            int len;
            if (shop.getBank().size() > 1) {
                String textBank1 = ((ShopBean.BankBean) shop.getBank().get(0)).getBank_name() + " : " + ((ShopBean.BankBean) shop.getBank().get(0)).getUsername() + " " + ((ShopBean.BankBean) shop.getBank().get(0)).getAccount();
                String textBank2 = ((ShopBean.BankBean) shop.getBank().get(1)).getBank_name() + " : " + ((ShopBean.BankBean) shop.getBank().get(1)).getUsername() + " " + ((ShopBean.BankBean) shop.getBank().get(1)).getAccount();
                len = Math.max(textBank1.getBytes("GBK").length, textBank2.getBytes("GBK").length);
                len *= 12;
            } else {
                String textBank1 = ((ShopBean.BankBean) shop.getBank().get(0)).getBank_name() + " : " + ((ShopBean.BankBean) shop.getBank().get(0)).getUsername() + " " + ((ShopBean.BankBean) shop.getBank().get(0)).getAccount();
                len = textBank1.getBytes("GBK").length;
                len *= 12;
            }
            // The first bank line goes at x 140 and the second at x 180. Both use the y computed
            // from len above.
            if (shop.getBank().get(0) != null) {
                printMsg = ((ShopBean.BankBean) shop.getBank().get(0)).getBank_name() + " : " + ((ShopBean.BankBean) shop.getBank().get(0)).getUsername() + " " + ((ShopBean.BankBean) shop.getBank().get(0)).getAccount();

                bankBuffer.append("TEXT 140," + (1300 - len) + ",\"9\",90,1,1,\"" + printMsg + "\"\r\n");
                startTxtX = 190;
            }

            if (shop.getBank().size() > 1 && shop.getBank().get(1) != null) {
                printMsg = ((ShopBean.BankBean) shop.getBank().get(1)).getBank_name() + " : " + ((ShopBean.BankBean) shop.getBank().get(1)).getUsername() + " " + ((ShopBean.BankBean) shop.getBank().get(1)).getAccount();

                bankBuffer.append("TEXT 180," + (1300 - len) + ",\"9\",90,1,1,\"" + printMsg + "\"\r\n");
                startTxtX = 230;
            }
        }

        //二维码
        StringBuffer qrCodeBuffer = new StringBuffer();
        // The QR codes sit 117 beyond their titles. Each code takes a 150-wide slot going down
        // from 1300, so code 0 spans 1150 to 1300 and is drawn at 1175.
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            endTxtX = startTxtX + 117;
            for (int i = 0; i < shop.getCode().size(); i++) {
                int dt_y = 1300 - 150 * (i + 1);
                int l_y = dt_y + 25;
                qrCodeBuffer.append("QRCODE " + endTxtX + "," + (l_y) + ",M,3,A,90," + "\"" + ((ShopBean.CodeBean) shop.getCode().get(i)).getCode_link() + "\"\r\n");
                // The title is centred in its 150 slot. For example, a 4-byte title gives
                // countTextY = dt_y + (150 - 48) / 2 = dt_y + 51.
                int textRLen = ((ShopBean.CodeBean) shop.getCode().get(i)).getTitle().getBytes("GBK").length;

                //标题在150宽的格子内居中
                int countTextY = dt_y + (8 + (100 + 32 + 10) - (12 * textRLen)) / 2;
                qrCodeBuffer.append("TEXT " + (startTxtX) + "," + (countTextY) + ",\"9\",90,1,1,\"" + ((ShopBean.CodeBean) shop.getCode().get(i)).getTitle() + "\"\r\n");
            }
        }

        // When no range was given, the list is read newest first: the start date comes from the
        // last element's created_at and the end date from the first element's.
        String start_time;
        String end_time;
        //日期范围
        if (startTime == null) {
            start_time = formatter.format(AppHelper.formTimeDate(list.get(list.size() - 1).getCreated_at()));
        } else {
            start_time = startTime;
        }
        if (endTime == null) {
            end_time = formatter.format(AppHelper.formTimeDate(list.get(0).getCreated_at()));
        } else {
            end_time = endTime;
        }
        // The shop name is centred on 700 at 36 per GBK byte: 8 bytes gives 700 - 144 = 556. Total
        // money is sell - refund + pay - repay, and total arrears is read from the first (newest)
        // element of list, or 0 when list is empty.
        preData.add(tlp.replace("[shop_y]", String.valueOf(500 + 200 - (36 * shopNameLen) / 2))
                .replace("[shop_name]", " " + this.shop.getName())
                .replace("[address]", String.format("地址：%s", shop.getAddress()))
                .replace("[time_name_y]", String.valueOf(1300 - 12 * printTimeLen))
                .replace("[time_name]", printTime)

                .replace("[customer_name_len]", String.valueOf(customerNameLenPx))
                .replace("[customer_name]", customerBean.getAlias())
                .replace("[phone_y]", String.valueOf(phoneTxtY))
                .replace("[phone]", "联系方式：" + customerBean.getPhone())
                .replace("[phone_bar_y]", String.valueOf(phoneTxtY + 12 * "联系方式：".getBytes("GBK").length))
                .replace("[start_time]", start_time)
                .replace("[end_time]", end_time)
                .replace("[sell_sum]", String.valueOf(sellCount))
                .replace("[refund_sum]", String.valueOf(refundCount))
                .replace("[pay_sum]", String.valueOf(payCount))
                .replace("[repay_sum]", String.valueOf(repayCount))
                .replace("[sell_goods_sum]", String.valueOf(totalSellNum))
                .replace("[refund_goods_sum]", String.valueOf(totalRefundNum))
                .replace("[sell_money]", String.valueOf(AppHelper.formPrice(totalSellAmount, false)))
                .replace("[refund_money]", String.valueOf(AppHelper.formPrice(totalRefundAmount, false)))
                .replace("[pay_money]", String.valueOf(AppHelper.formPrice(totalPayAmount, false)))
                .replace("[repay_money]", String.valueOf(AppHelper.formPrice(totalRepayAmount, false)))
                .replace("[total_money]", String.valueOf(AppHelper.formPrice(totalSellAmount - totalRefundAmount + totalPayAmount - totalRepayAmount, false)))
                .replace("[total_arrears]", String.valueOf(AppHelper.formPrice(list.isEmpty() ? 0 : list.get(0).getTotal_arrears(), false)))
                .replace("[version_name]", "版本号：" + AppUtils.getAppVersionName())
                .replace("[bank_txt]", bankBuffer.toString())
                .replace("[qr_code_txt]", qrCodeBuffer.toString())
                .replace("[version_name_y]", String.valueOf(1300 - 12 * ("版本号：" + AppUtils.getAppVersionName()).getBytes("GBK").length))
        );
    }

}
