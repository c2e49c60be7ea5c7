/*
 * Turns a shop's settlement slip for a sale order, a refund order or both into label-printer
 * command text (TEXT, BAR, BOX, QRCODE lines), splits it into pages and sends one byte array per
 * page through the printer binder. print picks a template by template type and fills the shop,
 * debt and payment placeholders. It then passes a builder lambda to writeDataByYouself; the lambda
 * calls one of four page builders, which add page strings to a shared list, and finally stamps the
 * version and page number on each page. The builders read the inherited shop, order and debt
 * fields and turn order details into row arrays through getSpuGoodsItem or getSkuGoodsItem. Text
 * positions come from GBK byte lengths, so labels can be centred or right-aligned on the slip.
 */
package com.zalbenor.business.bluetooth.printer.xinye.tsc;

import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.BalancePrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderEntity;
import com.zalbenor.data.model.PrintTemplateBean;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

/**
 * TSC 指令打印,带结账单
 */
public class XYBalanceTscPrinter extends BalancePrinter {
    private final int MAX_GOODS_LINE = 17;
    private final int MAX_SIZE_NUM = 6;
    /**
     * Printer connection that the finished page byte arrays are written through. Only print uses
     * it, and it calls it without a null check.
     */
    private IMyBinder binder;
    /**
     * Main-thread handler from PrintHelper. The empty-template toast and the failure callback are
     * posted through it, so they run on the UI thread whatever thread print is called from.
     */
    private Handler mHandler;

    /**
     * The machine bean goes to the base class. The binder must be non-null for print to work.
     */
    public XYBalanceTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
        mHandler = PrintHelper.getMainHandler();
    }

    /**
     * Template choice: TEMPLATE_SKU takes the SKU balance template, the two NEW_ types share the
     * new table template, and any other value falls back to the SPU balance template. Pages are
     * built only for TEMPLATE_SKU, TEMPLATE_SPU, NEW_TEMPLATE_SPU and NEW_TEMPLATE_SKU. With any
     * other value the byte list stays empty and nothing is printed.
     */
    @Override
    public void print(int tmp, IPrinter.PrintCallback callback) {
        String template;
        if (tmp == TemplateModel.TEMPLATE_SKU)
            template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_BALANCE_SKU);
        else if (tmp == TemplateModel.NEW_TEMPLATE_SPU || tmp == TemplateModel.NEW_TEMPLATE_SKU)
            template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_NEW);
        else
            template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_BALANCE_SPU);
        // An empty template shows a toast on the main thread and reports failure to callback.
        if (StringUtils.isEmpty(template)) {
            mHandler.post((() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据")));
            if (callback != null) mHandler.post(callback::onfailed);
            return;
        }
        String shop_name = shop.getName();
        String phone = shop.getMobile() == null ? "" : shop.getMobile();// 电话
        String version = String.format("网货帮%s", AppUtils.getAppVersionName());// 版本号
        String qrCode = "";// 二维码
        // Only the first payment code link goes into the balance templates. getTail handles up to
        // three codes for the new templates.
        if (shop.getCode() != null && shop.getCode().size() > 0) {
            qrCode = shop.getCode().get(0).getCode_link();
        }
        // The bank line reads "bank : holder : account". Each part becomes an empty string when
        // the shop has no bank entry, so the whole line is empty then.
        String bank = String.format("%s%s%s", shop.getBank() == null || shop.getBank().size() <= 0 ? "" : String.format("%s : ", shop.getBank().get(0).getBank_name()),
                shop.getBank() == null || shop.getBank().size() <= 0 ? "" : String.format("%s : ", shop.getBank().get(0).getUsername()),
                shop.getBank() == null || shop.getBank().size() <= 0 ? "" : shop.getBank().get(0).getAccount());

        String customerPay;
        // A repayment order takes precedence over a pay order. A repayment prints as a positive
        // amount, a pay order as a negative one, and with neither the text is "0.0". Pay type
        // codes map 1 to 微信, 2 to 支付宝, 3 to 现金 and 5 to 银行卡; any other code gives an empty label
        // here.
        if (rePayOrder != null) {
            customerPay = String.format("%s(%s)", AppHelper.formPrice(rePayOrder.getAmount(), false), rePayOrder.getPayType() == 2 ? "支付宝" : rePayOrder.getPayType() == 1 ? "微信" : rePayOrder.getPayType() == 3 ? "现金" : rePayOrder.getPayType() == 5 ? "银行卡" : "");
        } else {
            customerPay = payOrder != null ? String.format("-%s(%s)", AppHelper.formPrice(payOrder.getAmount(), false), payOrder.getPayType() == 2 ? "支付宝" : payOrder.getPayType() == 1 ? "微信" : payOrder.getPayType() == 3 ? "现金" : payOrder.getPayType() == 5 ? "银行卡" : "") : "0.0";
        }

        // When both orders exist, the refund order's buyer id overwrites the sale's. A buyer id of
        // zero or less means there is no customer account, so both debt texts become 无. Otherwise
        // a null owe prints 获取失败, and the closing debt is owe plus newOwe.
        int buyerId = -1;
        if (sellOrder != null)
            buyerId = sellOrder.getBuyerId();
        if (refundOrder != null)
            buyerId = refundOrder.getBuyerId();

        // 上期欠款
        String od = buyerId <= 0 ? "无" : owe != null ? String.format("%s", AppHelper.formPrice(owe)) : "获取失败";

        // 期末欠款
        String dl = buyerId <= 0 ? "无" : owe != null ? String.format("%s", AppHelper.formPrice(owe + newOwe)) : "获取失败";

        final String f_od = od;
        final String f_dl = dl;
        final String f_pay = customerPay;
        final String f_bank = bank;
        final String f_shop_name = shop_name;
        final String f_phone = phone;
        final String f_qrCode = qrCode;
        final String f_version = version;

        // One-element array, so the builder lambda can set a flag that the success callback reads.
        // onsucess reports failure instead of success when the flag is set.
        boolean[] failed = new boolean[1];
        // The second argument is the lambda that returns the list of byte arrays to write, one per
        // page. The first argument receives the outcome.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                // The callback is optional; when it is null the outcome is dropped.
                if (callback != null) {
                    if (failed[0]) callback.onfailed();
                    else callback.onsucess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null)
                    callback.onfailed();
            }
        }, () -> {
            List<byte[]> btList = new ArrayList<>();
            try {
                // 1.店铺名称
                int shop_len = f_shop_name.getBytes("GBK").length;// x第一轴
                int ver_len = f_version.getBytes("GBK").length;
                // Placeholders are filled here for the balance templates. The new templates ignore
                // this result because their builders get the raw template. The phone starts after
                // the double-width shop name at shop_len*24+30: a 4-character Chinese name (8 GBK
                // bytes) puts it at 222. A null shop address throws inside replace, and the catch
                // turns that into a failed print.
                String endTem = template.replace("[shop_name]", f_shop_name)
                        .replace("[phone_x]", String.valueOf(shop_len * 24 + 30))
                        .replace("[phone]", String.format("(%s)", f_phone))
                        .replace("[address]", shop.getAddress())
                        .replace("[before_debt]", f_od)
                        .replace("[new_debt]", String.format("%s", AppHelper.formPrice(newOwe)))
                        .replace("[total_debt]", f_dl)
                        .replace("[total_amount]", String.format("%s", AppHelper.formPrice(shouldPayAmount)))
                        .replace("[customer_pay]", f_pay)
                        .replace("[real_pay]", String.format("%s", AppHelper.formPrice(realPayAmount)))
                        .replace("[qr_code]", f_qrCode)
                        .replace("[bank]", f_bank);
                // The version is right-aligned to end at 690, counting 12 units per GBK byte. A
                // 10-byte version string therefore starts at 570.
                endTem = endTem.replace("[ver_x]", String.valueOf(690 - ver_len * 12))
                        .replace("[version]", f_version);

                // Without a code link, every QRCODE keyword is stripped from the filled balance
                // template.
                if (TextUtils.isEmpty(f_qrCode))//二维码为空时
                    endTem = endTem.replace("QRCODE", "");

                // Holds one command string per page, in print order. Every handler appends to this
                // list.
                List<String> allData = new ArrayList<>();
                // Sale pages come before refund pages. When both orders exist, each gets its own
                // pages with its own common content from getCommonContent.
                if (sellOrder != null) {// 销售订单
                    if (tmp == TemplateModel.TEMPLATE_SKU) {
                        handOrderSku(allData, endTem, true, sellOrder);
                    } else if (tmp == TemplateModel.TEMPLATE_SPU) {
                        handOrderSpu(allData, endTem, true, sellOrder);
                    }
                }
                if (refundOrder != null) {// 退货订单
                    if (tmp == TemplateModel.TEMPLATE_SKU) {
                        handOrderSku(allData, endTem, false, refundOrder);
                    } else if (tmp == TemplateModel.TEMPLATE_SPU) {
                        handOrderSpu(allData, endTem, false, refundOrder);
                    }
                }
                // 新方法 款号模板（使用原始模板）
                if (tmp == TemplateModel.NEW_TEMPLATE_SPU) {
                    // The new builders take both orders together and produce one combined row
                    // list, sale rows first. Row numbering therefore continues from the sale into
                    // the refund.
                    handOrderNewSpu(allData, template, sellOrder, refundOrder);
                }
                // 新方法 颜色尺码模板（使用原始模板）
                if (tmp == TemplateModel.NEW_TEMPLATE_SKU) {
                    handOrderNewSku(allData, template, sellOrder, refundOrder);
                }

                // 页码
                int count = allData.size();

                // Version and page number are filled per page because the new templates still
                // carry these placeholders in the raw template. NEW_TEMPLATE_SPU numbers pages in
                // reverse: with 3 pages they read 3/3, 2/3, 1/3. Every other type reads 1/3, 2/3,
                // 3/3.
                for (int i = 0; i < allData.size(); i++) {
                    String pageStr = String.format("%s/%s", tmp == TemplateModel.NEW_TEMPLATE_SPU ? count - i : i + 1, count);
                    // The page label is centred on 450 at 6 units per GBK byte. "1/3" is 3 bytes,
                    // so it starts at 432.
                    int page_len = pageStr.getBytes("GBK").length;// 页码第一轴
                    String item = allData.get(i)
                            .replace("[ver_x]", String.valueOf(690 - ver_len * 12))
                            .replace("[version]", f_version)
                            .replace("[page_x]", String.valueOf(450 - page_len * 6))
                            .replace("[page]", pageStr);
                    btList.add(AppHelper.strTobytes(item));
                }

            } catch (Exception e) {
                // An exception anywhere above stops the build: nothing is sent and the callback
                // gets failure.
                e.printStackTrace();
                failed[0] = true;
                btList.clear();
            }
            // The list is empty after a failure, so no page is written.
            return btList;
        });
    }

    /**
     * Builds SPU pages for the new template from sale rows followed by refund rows. A row whose
     * index is at or past the sale row count is a refund row, and its quantity and amount get a
     * "-". Header data comes from the sale order, or from the refund order when there is no sale.
     * The layout depends on the row count: up to 16 rows share one page with the tail, 17 to 40
     * use two pages, and 41 or more take the many-page branch.
     */
    private void handOrderNewSpu(List<String> list, String temp, OrderEntity so, OrderEntity ro) throws UnsupportedEncodingException {
        OrderEntity orderEntity = so == null ? ro : so;
        // 首页模板，后续页使用原始模板 temp
        String firstTem = temp;

        StringBuilder goods;
        // Combined rows, sale first. Each row is a SparseArray with key 1 item number, 2 quantity,
        // 3 unit price and 4 amount.
        List<SparseArray<String>> list1 = new ArrayList<>();
        List<SparseArray<String>> sellArray = null;
        if (so != null) {// 销售去掉 - 的款式
            sellArray = getSpuGoodsItem(so.getDetails());
            list1.addAll(sellArray);
        }

        if (ro != null) {
            list1.addAll(getSpuGoodsItem(ro.getDetails()));
        }

        int all = list1.size();
        // onePageAll rows fit above the tail on a page whose table ends at 1034. onePageTwo rows
        // fit on a first page whose table runs to 1334 with no tail.
        int onePageAll = 16;
        int onePageTwo = 22;
        goods = new StringBuilder();
        // x1 to x4 are the midpoints of the columns that getSpuCenter draws with its bars at 80,
        // 290, 380, 530 and 740. Each cell subtracts 6 per GBK byte to centre its text; a 4-byte
        // price starts at 455 - 24 = 431.
        int x1 = 185; // 起始x坐标
        int x2 = 335; // 数量
        int x3 = 455; // 单价
        int x4 = 635;

        if (all <= onePageAll) {// 单页

            for (int i = 0; i < all; i++) {
                // The header and table frame are inserted on the first row only. An empty row list
                // leaves firstTem unfilled and adds no page.
                if (i == 0) {
                    firstTem = firstTem.replace("[head]", getHead(orderEntity))
                            .replace("[content]", getSpuCenter(184, 1034, orderEntity));
                }

                int current = i % onePageAll;
                SparseArray<String> array = list1.get(i);
                String goods_name = array.get(1);
                // A null sellArray means there was no sale, so every row counts as a refund row.
                String goods_num = String.format("%s%s", sellArray == null || i >= sellArray.size() ? "-" : "", array.get(2));
                String goods_price = array.get(3);
                String goods_value = String.format("%s%s", sellArray == null || i >= sellArray.size() ? "-" : "", array.get(4));
                int len_1 = goods_name.getBytes("GBK").length;
                int len_2 = goods_num.getBytes("GBK").length;
                int len_3 = goods_price.getBytes("GBK").length;
                int len_4 = goods_value.getBytes("GBK").length;

                // Rows start at 247, inside the second band of the frame that begins at 184, and
                // step 50 per row. Row index 15 sits at 997, just above the tail frame at 1034.
                int jl = current * 50 + 247;
                // Two-digit labels (index 9 and up, label 10 and up) start 6 units further left,
                // so they stay centred in the number column.
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", i > 8 ? "38" : "44", String.valueOf(jl), i + 1));// 序号
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x1 - len_1 * 6), String.valueOf(jl), goods_name));// 款号
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x2 - len_2 * 6), String.valueOf(jl), goods_num));// 数量
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x3 - len_3 * 6), String.valueOf(jl), goods_price));// 单价
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x4 - len_4 * 6), String.valueOf(jl), goods_value));// 金额
            }

            if (goods.length() > 0) {
                String item = firstTem.replace("[tail]", getTail())
                        .replace("[goods]", goods.toString());
                list.add(item);
            }

        } else if (all < 41) {// 两页

            // For 17 to 40 rows, the first page holds up to 22 rows in a frame that ends at 1334.
            // The remaining rows go on a second page.
            for (int i = 0; i < all; i++) {
                if (i == 0) {
                    firstTem = firstTem.replace("[head]", getHead(orderEntity))
                            .replace("[content]", getSpuCenter(184, 1334, orderEntity));
                }

                int current = i % onePageTwo;
                // At index 22 the first page is flushed into the list. From then on the list is
                // non-empty, so rows restart at y 147 on the second page.
                if (current == 0 && goods.length() > 0) {
                    String item = firstTem.replace("[goods]", goods.toString());
                    list.add(item);
                    goods = new StringBuilder();
                }

                SparseArray<String> array = list1.get(i);
                String goods_name = array.get(1);
                String goods_num = String.format("%s%s", sellArray == null || i >= sellArray.size() ? "-" : "", array.get(2));
                String goods_price = array.get(3);
                String goods_value = String.format("%s%s", sellArray == null || i >= sellArray.size() ? "-" : "", array.get(4));
                int len_1 = goods_name.getBytes("GBK").length;
                int len_2 = goods_num.getBytes("GBK").length;
                int len_3 = goods_price.getBytes("GBK").length;
                int len_4 = goods_value.getBytes("GBK").length;

                // First-page rows start at 247, below the header. Later pages have no header and
                // their frame begins at 84, so their rows start at 147. Index 25 on page two sits
                // at 147 + 3*50 = 297.
                int jl = list.size() == 0 ? 247 : 147;
                jl += current * 50;
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", i > 8 ? "38" : "44", String.valueOf(jl), i + 1));// 序号
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x1 - len_1 * 6), String.valueOf(jl), goods_name));// 款号
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x2 - len_2 * 6), String.valueOf(jl), goods_num));// 数量
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x3 - len_3 * 6), String.valueOf(jl), goods_price));// 单价
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x4 - len_4 * 6), String.valueOf(jl), goods_value));// 金额
            }

            // With 17 to 22 rows, every row stays on the first page. A second page then carries
            // only the continuation frame and the tail.
            if (all < (onePageTwo + 1)) {// 全2页
                String item = firstTem.replace("[goods]", goods.toString());
                list.add(item);
                item = temp.replace("[content]", getSpuCenter(84, 1034, orderEntity))
                        .replace("[tail]", getTail());
                list.add(item);
            } else {
                // With 23 to 40 rows, rows from index 22 on share the second page with the tail.
                // At 147 + 17*50 = 997 the last row still sits above the tail frame.
                if (goods.length() > 0) {
                    String item = temp.replace("[content]", getSpuCenter(84, 1034, orderEntity))
                            .replace("[tail]", getTail())
                            .replace("[goods]", goods.toString());
                    list.add(item);
                }
            }
        } else {// 多页
            // Counts the rows placed on the page now being filled. At the end it decides whether
            // those rows and the tail can share a page.
            int current_size = 0;
            for (int i = 0; i < all; i++) {
                if (i == 0) {
                    firstTem = firstTem.replace("[head]", getHead(orderEntity))
                            .replace("[content]", getSpuCenter(184, 1334, orderEntity));
                }

                int current;
                // Up to index 38, the first page is cut every 22 rows. After that, current counts
                // in 24s offset by 22, so the second page holds indexes 22 to 45 and each later
                // page holds 24 rows. Index 46 gives (46-22)%24 = 0 and flushes the second page.
                if (i > onePageAll + onePageTwo) {
                    current = (i - onePageTwo) % (24);
                } else {
                    current = i % onePageTwo;// 首页
                }

                // The first flush uses the page that carries the header. Later flushes use the raw
                // template with a full-height frame and no tail.
                if (current == 0 && goods.length() > 0 && list.size() == 0) {
                    String item = firstTem.replace("[goods]", goods.toString());
                    list.add(item);
                    goods = new StringBuilder();
                } else if (current == 0 && goods.length() > 0 && list.size() > 0) {
                    String item = temp.replace("[goods]", goods.toString())
                            .replace("[content]", getSpuCenter(84, 1334, orderEntity));
                    list.add(item);
                    goods = new StringBuilder();
                }

                if (current == 0)// 归零
                    current_size = 0;

                SparseArray<String> array = list1.get(i);
                String goods_name = array.get(1);
                String goods_num = String.format("%s%s", sellArray == null || i >= sellArray.size() ? "-" : "", array.get(2));
                String goods_price = array.get(3);
                String goods_value = String.format("%s%s", sellArray == null || i >= sellArray.size() ? "-" : "", array.get(4));
                int len_1 = goods_name.getBytes("GBK").length;
                int len_2 = goods_num.getBytes("GBK").length;
                int len_3 = goods_price.getBytes("GBK").length;
                int len_4 = goods_value.getBytes("GBK").length;

                int jl = list.size() == 0 ? 247 : 147;
                jl += current * 50;
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", i > 8 ? "38" : "44", String.valueOf(jl), i + 1));// 序号
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x1 - len_1 * 6), String.valueOf(jl), goods_name));// 款号
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x2 - len_2 * 6), String.valueOf(jl), goods_num));// 数量
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x3 - len_3 * 6), String.valueOf(jl), goods_price));// 单价
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x4 - len_4 * 6), String.valueOf(jl), goods_value));// 金额
                current_size++;
            }

            // More than 18 leftover rows leave no room for the tail. They get their own
            // full-height page, and the tail follows on one more page. Otherwise the rows and the
            // tail share the last page. With 50 rows the pages hold 22, 24 and 4 rows, the last
            // one with the tail.
            if (current_size > 18) {// 分两页
                String item = temp.replace("[goods]", goods.toString())
                        .replace("[content]", getSpuCenter(84, 1334, orderEntity));
                list.add(item);
                item = temp.replace("[content]", getSpuCenter(84, 1034, orderEntity))
                        .replace("[tail]", getTail());
                list.add(item);

            } else {// 汇总一页
                if (goods.length() > 0) {
                    String item = temp.replace("[content]", getSpuCenter(84, 1034, orderEntity))
                            .replace("[tail]", getTail())
                            .replace("[goods]", goods.toString());
                    list.add(item);
                }
            }
        }

    }

    /**
     * Builds balance SPU pages for one order. Each page is the common content plus up to 17 rows
     * starting at 247. A refund order gets "-" only on the amount column, not on the quantity. An
     * order with no detail rows adds no page.
     */
    private void handOrderSpu(List<String> list, String temp, boolean isSell, OrderEntity orderEntity) throws UnsupportedEncodingException {
        String endTem = getCommonContent(temp, orderEntity, isSell);
        List<SparseArray<String>> list1 = getSpuGoodsItem(orderEntity.getDetails());

        int onePageAll = 17;
        StringBuilder goods = new StringBuilder();
        int x1 = 185; // 起始x坐标
        int x2 = 335; // 数量
        int x3 = 455; // 单价
        int x4 = 635;
        for (int i = 0; i < list1.size(); i++) {
            int current = i % onePageAll;

            // Every 17 rows the filled page is added and a fresh buffer is started. Each page
            // reuses the same filled template and row positions from 247.
            if (current == 0 && goods.length() > 0) {
                String item = endTem.replace("[goods]", goods.toString());
                list.add(item);
                goods = new StringBuilder();
            }

            SparseArray<String> array = list1.get(i);
            String goods_name = array.get(1);
            String goods_num = array.get(2);
            String goods_price = array.get(3);
            String goods_value = String.format("%s%s", isSell ? "" : "-", array.get(4));
            int len_1 = goods_name.getBytes("GBK").length;
            int len_2 = goods_num.getBytes("GBK").length;
            int len_3 = goods_price.getBytes("GBK").length;
            int len_4 = goods_value.getBytes("GBK").length;

            int jl = current * 50 + 247;
            goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x1 - len_1 * 6), String.valueOf(jl), goods_name));// 款号
            goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x2 - len_2 * 6), String.valueOf(jl), goods_num));// 数量
            goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x3 - len_3 * 6), String.valueOf(jl), goods_price));// 单价
            goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(x4 - len_4 * 6), String.valueOf(jl), goods_value));// 金额
        }

        if (goods.length() > 0) {
            String item = endTem.replace("[goods]", goods.toString());
            list.add(item);
        }
    }

    /**
     * Uses the same paging scheme as handOrderNewSpu, applied to colour and size rows. A single
     * page takes up to 17 rows, a first page 23, and later pages 25. Rows start at 197 on the
     * first page and at 97 on the others. A row array of size 1 is a style header; one of size 10
     * is a size header or a colour row.
     */
    private void handOrderNewSku(List<String> list, String temp, OrderEntity so, OrderEntity ro) throws UnsupportedEncodingException {
        OrderEntity orderEntity = so == null ? ro : so;
        // 首页模板，后续页使用原始模板 temp
        String firstTem = temp;

        StringBuilder goods;
        List<SparseArray<String>> list1 = new ArrayList<>();
        List<SparseArray<String>> sellArray = null;
        if (so != null) {// 增加销售 - 款号
            sellArray = getSkuGoodsItem(so.getDetails());
            list1.addAll(sellArray);// 销售
        }

        if (ro != null) {
            list1.addAll(getSkuGoodsItem(ro.getDetails()));
        }

        int all = list1.size();
        int onePageAll = 17;
        // In the two-page branch (18 to 41 rows), the first page holds onePageTwo rows in a frame
        // to 1334.
        int onePageTwo = 23;

        goods = new StringBuilder();

        if (all <= onePageAll) {// 单页
            for (int i = 0; i < all; i++) {
                // 头部
                if (i == 0) {
                    firstTem = firstTem.replace("[head]", getHead(orderEntity))
                            .replace("[content]", getSkuCenter(184, 1034, orderEntity));
                }

                int current = i % onePageAll;

                SparseArray<String> array = list1.get(i);
                String color;

                // Rows start at 197, the band after the one at 184, so row index 16 lands at 997.
                int jl = current * 50 + 197;

                // A style header gets 销 when it comes from the sale rows and 退 otherwise.
                if (array.size() == 1) {// 款号
                    color = array.get(0);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", "38", String.valueOf(jl), color, sellArray == null || i >= sellArray.size() ? "退" : "销"));
                } else if (array.size() == 10) {
                    // Key 1 holds the colour. Keys 2 to 7 hold the six size quantities at 60-unit
                    // steps from 130. The total quantity goes at 490, the unit price at 550 and
                    // the amount at 640.
                    color = array.get(1);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "30", String.valueOf(jl), color));
                    color = array.get(2);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "130", String.valueOf(jl), color));
                    color = array.get(3);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "190", String.valueOf(jl), color));
                    color = array.get(4);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "250", String.valueOf(jl), color));
                    color = array.get(5);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "310", String.valueOf(jl), color));
                    color = array.get(6);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "370", String.valueOf(jl), color));
                    color = array.get(7);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "430", String.valueOf(jl), color));
                    color = array.get(8);
                    // On refund rows the total quantity gets a "-". The size-header row, whose key
                    // 8 holds 数量, gets no sign.
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", "490", String.valueOf(jl), color.equals("数量") || (sellArray != null && i < sellArray.size()) ? "" : "-", color));
                    color = array.get(9);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "550", String.valueOf(jl), color));
                    color = array.get(10);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "640", String.valueOf(jl), color));
                }

            }

            if (goods.length() > 0) {
                String item = firstTem.replace("[tail]", getTail())
                        .replace("[goods]", goods.toString());
                list.add(item);
            }

        } else if (all < (onePageTwo + 19)) {// 两页
            for (int i = 0; i < all; i++) {
                // 头部
                if (i == 0) {
                    firstTem = firstTem.replace("[head]", getHead(orderEntity))
                            .replace("[content]", getSkuCenter(184, 1334, orderEntity));
                }

                int current = i % onePageTwo;
                // At index 23 the first page, with its header, is flushed. Later rows start at y
                // 97.
                if (current == 0 && goods.length() > 0) {
                    String item = firstTem.replace("[goods]", goods.toString());
                    list.add(item);
                    goods = new StringBuilder();
                }

                SparseArray<String> array = list1.get(i);
                String color;

                int jl = list.size() == 0 ? 197 : 97;
                jl += current * 50;

                if (array.size() == 1) {// 款号
                    color = array.get(0);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", "38", String.valueOf(jl), color, sellArray == null || i >= sellArray.size() ? "退" : "销"));
                } else if (array.size() == 10) {
                    color = array.get(1);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "30", String.valueOf(jl), color));
                    color = array.get(2);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "130", String.valueOf(jl), color));
                    color = array.get(3);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "190", String.valueOf(jl), color));
                    color = array.get(4);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "250", String.valueOf(jl), color));
                    color = array.get(5);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "310", String.valueOf(jl), color));
                    color = array.get(6);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "370", String.valueOf(jl), color));
                    color = array.get(7);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "430", String.valueOf(jl), color));
                    color = array.get(8);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", "490", String.valueOf(jl), color.equals("数量") || (sellArray != null && i < sellArray.size()) ? "" : "-", color));
                    color = array.get(9);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "550", String.valueOf(jl), color));
                    color = array.get(10);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "640", String.valueOf(jl), color));
                }
            }

            // With 18 to 23 rows, every row fits on the first page and the tail comes on a
            // separate page.
            if (all < (onePageTwo + 1)) {// 全2页
                String item = firstTem.replace("[goods]", goods.toString());
                list.add(item);

                item = temp.replace("[content]", getSkuCenter(84, 1034, orderEntity))
                        .replace("[tail]", getTail());
                list.add(item);
            } else {
                // With 24 to 41 rows, the second page gets rows from index 23 on plus the tail. At
                // 97 + 18*50 = 997 the last of them still sits above the tail frame at 1034.
                if (goods.length() > 0) {
                    String item = temp.replace("[content]", getSkuCenter(84, 1034, orderEntity))
                            .replace("[tail]", getTail())
                            .replace("[goods]", goods.toString());
                    list.add(item);
                }
            }

        } else {
            // Counts the rows on the page now being filled. Together with the threshold of 19
            // below, it decides whether the tail needs a page of its own.
            int current_size = 0;
            for (int i = 0; i < all; i++) {
                // 头部
                if (i == 0) {
                    firstTem = firstTem.replace("[head]", getHead(orderEntity))
                            .replace("[content]", getSkuCenter(184, 1334, orderEntity));
                }

                int current;
                // Up to index 26, cuts fall every 23 rows. Past that, current counts in 25s offset
                // by 23, so the second page holds indexes 23 to 47 and later pages 25 each. Index
                // 48 gives (48-23)%25 = 0 and flushes the second page.
                if (i > 26) {
                    current = (i - onePageTwo) % (onePageTwo + 2);
                } else {
                    current = i % onePageTwo;// 首页 + 夹杂在中间的多余页
                }
                if (current == 0 && goods.length() > 0 && list.size() == 0) {
                    String item = firstTem.replace("[goods]", goods.toString());
                    list.add(item);
                    goods = new StringBuilder();
                } else if (current == 0 && goods.length() > 0 && list.size() > 0) {
                    String item = temp.replace("[goods]", goods.toString())
                            .replace("[content]", getSkuCenter(84, 1334, orderEntity));
                    list.add(item);
                    goods = new StringBuilder();
                }

                if (current == 0)// 归零
                    current_size = 0;

                SparseArray<String> array = list1.get(i);
                String color;

                int jl = list.size() == 0 ? 197 : 97;
                jl += current * 50;

                if (array.size() == 1) {// 款号
                    color = array.get(0);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", "38", String.valueOf(jl), color, sellArray == null || i >= sellArray.size() ? "退" : "销"));
                } else if (array.size() == 10) {
                    color = array.get(1);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "30", String.valueOf(jl), color));
                    color = array.get(2);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "130", String.valueOf(jl), color));
                    color = array.get(3);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "190", String.valueOf(jl), color));
                    color = array.get(4);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "250", String.valueOf(jl), color));
                    color = array.get(5);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "310", String.valueOf(jl), color));
                    color = array.get(6);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "370", String.valueOf(jl), color));
                    color = array.get(7);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "430", String.valueOf(jl), color));
                    color = array.get(8);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s%s\"\r\n", "490", String.valueOf(jl), color.equals("数量") || (sellArray != null && i < sellArray.size()) ? "" : "-", color));
                    color = array.get(9);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "550", String.valueOf(jl), color));
                    color = array.get(10);
                    goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "640", String.valueOf(jl), color));
                }

                current_size++;
            }

            // More than 19 leftover rows get a full-height page, and the tail follows on its own
            // page. Otherwise the leftover rows share the last page with the tail.
            if (current_size > 19) {// 分两页
                String item = temp.replace("[goods]", goods.toString())
                        .replace("[content]", getSkuCenter(84, 1334, orderEntity));
                list.add(item);

                item = temp.replace("[content]", getSkuCenter(84, 1034, orderEntity))
                        .replace("[tail]", getTail());
                list.add(item);
            } else {// 汇总1页
                if (goods.length() > 0) {
                    String item = temp.replace("[content]", getSkuCenter(84, 1034, orderEntity))
                            .replace("[tail]", getTail())
                            .replace("[goods]", goods.toString());
                    list.add(item);
                }
            }

        }
    }

    /**
     * Builds balance SKU pages for one order: 18 rows per page, starting at 197. Style headers get
     * no 销 or 退 mark and quantities get no sign. Colour and size-header rows print keys 1 to 9 at
     * x 80 to 630.
     */
    private void handOrderSku(List<String> list, String temp, boolean isSell, OrderEntity orderEntity) throws UnsupportedEncodingException {
        String endTem = getCommonContent(temp, orderEntity, isSell);
        List<SparseArray<String>> list1 = getSkuGoodsItem(orderEntity.getDetails());

        int all = list1.size();
        int onePageAll = 18;
        StringBuilder goods = new StringBuilder();
        for (int i = 0; i < all; i++) {
            int current = i % onePageAll;

            if (current == 0 && goods.length() > 0) {
                String item = endTem.replace("[goods]", goods.toString());
                list.add(item);
                goods = new StringBuilder();
            }

            SparseArray<String> array = list1.get(i);
            String color;

            int jl = current * 50 + 197;

            if (array.size() == 1) {// 款号
                color = array.get(0);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "38", String.valueOf(jl), color));
            } else if (array.size() == 10) {// 尺码，数量，单价，金额
                color = array.get(1);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "80", String.valueOf(jl), color));
                color = array.get(2);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "180", String.valueOf(jl), color));
                color = array.get(3);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "240", String.valueOf(jl), color));
                color = array.get(4);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "300", String.valueOf(jl), color));
                color = array.get(5);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "360", String.valueOf(jl), color));
                color = array.get(6);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "420", String.valueOf(jl), color));
                color = array.get(7);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "480", String.valueOf(jl), color));
                color = array.get(8);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "540", String.valueOf(jl), color));
                color = array.get(9);
                goods.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "630", String.valueOf(jl), color));
            }
        }

        if (goods.length() > 0) {
            String item = endTem.replace("[goods]", goods.toString());
            list.add(item);
        }
    }

    /**
     * 获取公用显示
     */
    private String getCommonContent(String old, OrderEntity orderEntity, boolean isSell) throws UnsupportedEncodingException {
        // Fills the order-level placeholders of a balance template. These cover the sort number,
        // the 销/退 type, order number and time, customer, a two-line remark, total quantity,
        // original total, discount and the paid amount.
        String returnStr = old;
        List<OrderEntity.Detail> details = orderEntity.getDetails();
        BigDecimal price = new BigDecimal(0);
        BigDecimal origin_price = new BigDecimal(0);

        int len = details.size();
        // Sum of all detail quantities, shown as the total count.
        int total = 0;
        for (int i = 0; i < len; i++) {
            OrderEntity.Detail detail = details.get(i);
            total += detail.getNum();
            // Prices are integer amounts divided by 100 to two decimals, rounding half down. A
            // price of 1250 times 3 gives 37.50.
            BigDecimal mul = new BigDecimal(detail.getPrice())
                    .multiply(new BigDecimal(detail.getNum()))
                    .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal mul2 = new BigDecimal(detail.getOriginaPrice())
                    .multiply(new BigDecimal(detail.getNum()))
                    .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

            price = price.add(mul);
            origin_price = origin_price.add(mul2);
        }

        // The payment label comes from the pay type: 1 微信, 2 支付宝, 3 现金, 5 银行卡, anything else 欠款.
        // Refund amounts get a "-".
        String amount = String.format("%s：%s%s", orderEntity.getPayType() == 2 ? "支付宝" : orderEntity.getPayType() == 1 ? "微信" : orderEntity.getPayType() == 3 ? "现金" : orderEntity.getPayType() == 5 ? "银行卡" : "欠款",
                isSell ? "" : "-", AppHelper.formPrice(orderEntity.getAmount(), false));
        // The discount is the original total minus the actual total. A zero or negative discount
        // prints "0.00".
        BigDecimal origin_price2 = origin_price.subtract(price);
        String little2 = origin_price2.signum() <= 0 ? "0.00" : origin_price2.toString();
        // An empty buyer prints 无. A buyer equal to its phone prints the phone alone. Otherwise
        // the text is buyer——phone.
        String customer = StringUtils.isEmpty(orderEntity.getBuyer()) ? "无" : orderEntity.getBuyer().equals(orderEntity.getBuyerPhone()) ? orderEntity.getBuyerPhone() : String.format("%s——%s", orderEntity.getBuyer(), orderEntity.getBuyerPhone());


        // The amount is right-aligned to end at 740, counting 12 units per GBK byte.
        int len_amount = amount.getBytes("GBK").length;
        String fold = String.format("%s%s", isSell ? "" : "-", origin_price.toString());
        // A sort number is shown only for a customer with a buyer id above 0 and a sort value. Its
        // x is 740 - 18 per byte, so "12" starts at 704.
        String sort = orderEntity.getBuyerId() <= 0 || orderEntity.getSort() == null ? null : orderEntity.getSort().toString();
        int sort_len = sort == null ? 0 : sort.getBytes("GBK").length;
        String remark = StringUtils.isEmpty(orderEntity.getRemark()) ? "无" : orderEntity.getRemark();
        String remark2 = "";
        // Remarks longer than 20 characters wrap onto a second line holding characters 20 to 35.
        // "..." is added when the remark is longer than 36. A 40-character remark prints 20
        // characters, then 16 followed by "...".
        if (remark.length() > 20) {
            if (remark.length() > 36) {
                remark2 = remark.substring(20, 36) + "...";
            } else {
                remark2 = remark.substring(20);
            }
            remark = remark.substring(0, 20);
        }

        returnStr = returnStr.replace("[sort_x]", String.valueOf(740 - sort_len * 18))
                .replace("[sort]", sort == null ? "" : sort)
                .replace("[type]", isSell ? " 销" : " 退")
                .replace("[order_sn]", orderEntity.getSn())
                .replace("[order_time]", orderEntity.getOrderTime())
                .replace("[customer]", customer)
                .replace("[remark]", remark)
                .replace("[remark2]", remark2)
                .replace("[total_num]", String.valueOf(total))
                .replace("[origin_amount]", fold)
                .replace("[fav_amount]", little2)
                .replace("[amount_x]", String.valueOf(740 - len_amount * 12))
                .replace("[amount]", amount);
        return returnStr;
    }

    /**
     * 获取分单数据，款号
     */
    private List<SparseArray<String>> getSpuGoodsItem(List<OrderEntity.Detail> details) {
        // Groups consecutive details by item number and, within each run, sums quantities per unit
        // price. When the run ends it emits one row per price, in ascending price order, with keys
        // 1 item number, 2 quantity, 3 price and 4 price × quantity. Details A 1000×2, A 1000×3, A
        // 1200×1, B 500×4 give A/5/1000, A/1/1200 and B/4/500.
        SparseIntArray goods;
        List<SparseArray<String>> returnList = new ArrayList<>();

        // 具体数据
        int count = details.size();
        String itemNo = "";
        goods = new SparseIntArray();
        for (int i = 0; i < count; i++) {
            OrderEntity.Detail detail = details.get(i);
            // The price map is cleared whenever the item number changes. A style that appears
            // again later starts a fresh group and yields extra rows.
            if (!detail.getItemNo().equals(itemNo)) {
                itemNo = detail.getItemNo();
                goods.clear();
            }

            // SparseIntArray.get returns 0 for a price not yet seen, so the first detail at a
            // price starts from 0.
            int value = goods.get(detail.getPrice());
            goods.put(detail.getPrice(), value + detail.getNum());

            // A run ends when the next detail has another item number, or when this is the last
            // detail.
            String next = i + 1 < details.size() ? details.get(i + 1).getItemNo() : "";
            if (!detail.getItemNo().equals(next)) {
                int size = goods.size();
                for (int j = 0; j < size; j++) {
                    int price = goods.keyAt(j);
                    int num = goods.valueAt(j);

                    SparseArray<String> array = new SparseArray<>();
                    array.put(1, detail.getItemNo());
                    array.put(2, String.valueOf(num));
                    array.put(3, AppHelper.formPrice(price, false));
                    array.put(4, AppHelper.formPrice(price * num, false));
                    returnList.add(array);
                }
            }
        }
        return returnList;
    }

    /**
     * 获取分单数据,颜色尺码
     */
    private List<SparseArray<String>> getSkuGoodsItem(List<OrderEntity.Detail> details) {
        // For each new item number met in order, adds a header row and then the size header and
        // colour rows from getItemColors. The header row's key 0 holds the item number and short
        // title, each cut or padded to 10 characters.
        int count = details.size();
        List<SparseArray<String>> returnList = new ArrayList<>();

        // 具体数据
        String itemNo = "";
        for (int i = 0; i < count; i++) {
            OrderEntity.Detail detail = details.get(i);

            // Only the previous detail's item number is compared, so consecutive details of one
            // style produce a single header.
            if (!itemNo.equals(detail.getItemNo())) {// 款号
                itemNo = detail.getItemNo();

                // 显示款号
                SparseArray<String> array = new SparseArray<>();
                array.put(0, String.format("款号：%s  标题：%s", getStringByLength(detail.getItemNo(), 10), getStringByLength(detail.getShort_title(), 10)));
                returnList.add(array);

                List<SparseArray<String>> item = getItemColors(itemNo, details);
                returnList.addAll(item);
            }
        }
        return returnList;
    }

    /**
     * 获取某一个款集合
     */
    private List<SparseArray<String>> getItemColors(String item, List<OrderEntity.Detail> details) {
        // LongSparseArray keeps its keys in ascending order. Colours are therefore listed by cid
        // and size columns by sid, not in order of appearance.
        LongSparseArray<String> colorCids = new LongSparseArray<>();
        LongSparseArray<String> sizeSids = new LongSparseArray<>();
        // Holds one price per colour, taken from the last matching detail, for the unit price
        // column. Amounts instead use the price stored per colour and size.
        LongSparseArray<Integer> prices = new LongSparseArray<>();
        Map<String, Integer> prices_cis = new HashMap<>();
        Map<String, Integer> nums_cis = new HashMap<>();

        int count = 0;
        // Scanning stops at the first different style after a match, so only the first contiguous
        // run of this style is read.
        for (OrderEntity.Detail detail : details) {
            if (item.equals(detail.getItemNo())) {// 当前款
                colorCids.put(detail.getCid(), detail.getColor());
                sizeSids.put(detail.getSid(), detail.getSize());
                prices.put(detail.getCid(), detail.getPrice());
                prices_cis.put(String.format("%s_%s", detail.getCid(), detail.getSid()), detail.getPrice());
                nums_cis.put(String.format("%s_%s", detail.getCid(), detail.getSid()), detail.getNum());
                count++;
            }
            if (!item.equals(detail.getItemNo()) && count > 0)
                break;
        }

        List<SparseArray<String>> returnList = new ArrayList<>();
        int size1 = sizeSids.size();

        // 尺码行，第一页
        SparseArray<String> sizeList = getItemSize(sizeSids);
        // The first block is the size header followed by one row per colour for sizes 1 to 6. All
        // colours are included, even those with no quantity in these sizes.
        returnList.add(sizeList);

        // 每一列对应的颜色:第一页
        int size2 = colorCids.size();
        for (int j = 0; j < size2; j++) {
            long color = colorCids.keyAt(j);
            String colorStr = colorCids.valueAt(j);
            int price = prices.get(color);// 数据拿出来

            SparseArray<String> array = new SparseArray<>();
            array.put(1, colorStr);

            int total_num = 0;
            int total_amount = 0;
            // There are six size slots. A size the colour lacks prints "0", and a slot past the
            // style's size count prints blank. For sizes S and M with red only in S×2 at 1000,
            // keys 2 to 7 read "2", "0" and four blanks; key 8 is "2", key 9 the 1000 price and
            // key 10 the 2000 amount.
            for (int h = 0; h < 6; h++) {
                if (h < size1) {// 尺码
                    long sid = sizeSids.keyAt(h);
                    String key = String.format("%s_%s", color, sid);
                    if (nums_cis.containsKey(key)) {
                        Integer num = nums_cis.get(key);
                        Integer price_item = prices_cis.get(key);

                        total_num += num;

                        int mul = price_item * num;

                        array.put(h + 2, String.valueOf(num));

                        total_amount += mul;
                    } else {
                        array.put(h + 2, "0");
                    }
                } else {
                    array.put(h + 2, "");
                }

            }

            array.put(8, String.valueOf(total_num));
            array.put(9, AppHelper.formPrice(price, false));
            array.put(10, AppHelper.formPrice(total_amount, false));
            returnList.add(array);
        }

        // 第二页
        if (6 < size1 && size1 <= 12) {
            // 尺码行
            SparseArray<String> sizeList2 = getItemSize2(sizeSids);
            // A second block, with sizes 7–12 in keys 2–7, is built only when there are 7 to 12
            // sizes. Example: 8 sizes give sizes 7 and 8 in keys 2–3 and leave keys 4–7 blank.
            // Colours with no quantity among these sizes are left out of this block.
            returnList.add(sizeList2);

            // 每一列对应的颜色
            for (int j = 0; j < size2; j++) {
                long color = colorCids.keyAt(j);
                String colorStr = colorCids.valueAt(j);
                int price = prices.get(color);// 数据拿出来

                SparseArray<String> array = new SparseArray<>();
                array.put(1, colorStr);

                int total_num = 0;
                int total_amount = 0;

                for (int h = 6; h < 12; h++) {
                    if (h < size1) {// 尺码
                        long sid = sizeSids.keyAt(h);
                        String key = String.format("%s_%s", color, sid);
                        if (nums_cis.containsKey(key)) {
                            Integer num = nums_cis.get(key);
                            Integer price_item = prices_cis.get(key);

                            total_num += num;

                            int mul = price_item * num;

                            // Sizes 7 to 12 are shifted down to keys 2 to 7, so the same printed
                            // columns are reused.
                            array.put(h + 2 - 6, String.valueOf(num));

                            total_amount += mul;
                        } else {
                            array.put(h + 2 - 6, "0");
                        }
                    } else {
                        array.put(h + 2 - 6, "");
                    }

                }

                array.put(8, String.valueOf(total_num));
                array.put(9, AppHelper.formPrice(price, false));
                array.put(10, AppHelper.formPrice(total_amount, false));

                if (total_num != 0)// 不等于零返回
                    returnList.add(array);
            }

        }

        return returnList;
    }

    /**
     * Builds a header row in the same key layout as the colour rows. Key 1 holds the colour label,
     * keys 2 to 7 the first six size names or blanks, and keys 8 to 10 the quantity, price and
     * amount labels. With 10 entries it matches the page builders' size check, so it prints like a
     * colour row.
     */
    private SparseArray<String> getItemSize(LongSparseArray<String> sizeSids) {
        SparseArray<String> array = new SparseArray<>();
        array.put(1, "颜色");

        int size = sizeSids.size();
        for (int i = 0; i < 6; i++) {
            if (i < size) {
                array.put(i + 2, sizeSids.valueAt(i));
            } else {
                array.put(i + 2, "");
            }
        }

        array.put(8, "数量");
        array.put(9, "单价");
        array.put(10, "金额");
        return array;
    }

    /**
     * Builds the same header for sizes 7 to 12, which go into keys 2 to 7.
     */
    private SparseArray<String> getItemSize2(LongSparseArray<String> sizeSids) {
        SparseArray<String> array = new SparseArray<>();
        array.put(1, "颜色");

        int size = sizeSids.size();
        for (int i = 6; i < 12; i++) {
            if (i < size) {
                array.put(i + 2 - 6, sizeSids.valueAt(i));
            } else {
                array.put(i + 2 - 6, "");
            }
        }

        array.put(8, "数量");
        array.put(9, "单价");
        array.put(10, "金额");
        return array;
    }

    /**
     * Cuts or pads with spaces to exactly len characters, counting chars, not GBK bytes. A null or
     * empty item becomes len spaces. A len of 0 or less returns item unchanged, null included.
     * ("AB", 4) gives "AB  ".
     */
    private String getStringByLength(String item, int len) {
        String set = item;
        if (len <= 0)
            return set;

        if (StringUtils.isEmpty(set))
            set = "";

        int length = set.length();
        if (length > len) {
            set = set.substring(0, len);
        } else {
            int sl = len - length;
            for (int i = 0; i < sl; i++) {
                set += " ";
            }
        }

        return set;
    }

    // 款号单头信息
    private String getHead(OrderEntity orderEntity) throws UnsupportedEncodingException {
        // Builds the header block for the first page of the new templates. The shop name and phone
        // are centred around x 370, the customer prints at double size, and the 销/退 sort lines,
        // print time and operator are right-aligned to 740.
        String shop_name = shop.getName();// 店铺名称
        String phone = shop.getMobile() != null ? shop.getMobile() : "";// 店铺电话
        // An empty buyer or 散客 prints as 客户.
        String buyer = StringUtils.isEmpty(orderEntity.getBuyer()) ? "客户" : orderEntity.getBuyer().equals("散客") ? "客户" : String.format("%s", orderEntity.getBuyer());
        String buyer_phone = StringUtils.isEmpty(orderEntity.getBuyerPhone()) ? "" : String.format("(%s)", orderEntity.getBuyerPhone());// 客户电话
        String remark = StringUtils.isEmpty(orderEntity.getRemark()) ? "无" : orderEntity.getRemark();//备注
        // The order time loses its first two characters before printing.
        String order_time = orderEntity.getOrderTime().substring(2);
        // Each sort shows only for an order with a buyer id above 0 and a sort value. A missing
        // order gets an empty format string, so its type line prints nothing.
        String sell_sort = sellOrder == null ? null : sellOrder.getBuyerId() <= 0 || sellOrder.getSort() == null ? null : sellOrder.getSort().toString();
        String refund_sort = refundOrder == null ? null : refundOrder.getBuyerId() <= 0 || refundOrder.getSort() == null ? null : refundOrder.getSort().toString();

        int shop_name_len = shop_name.getBytes("GBK").length;
        int phone_len = phone.getBytes("GBK").length;
        int address_len = shop.getAddress().getBytes("GBK").length;
        int buyer_len = buyer.getBytes("GBK").length;
        int order_time_len = String.format("打印：%s", order_time).getBytes("GBK").length;
        int op_len = String.format("制单人：%s", orderEntity.getSeller()).getBytes("GBK").length;
        int type1_len = String.format("销 %s", sell_sort == null ? "" : sell_sort).getBytes("GBK").length;
        int type2_len = String.format("退 %s", refund_sort == null ? "" : refund_sort).getBytes("GBK").length;
        String tempHead = "TEXT [shopName_x],16,\"TSS24.BF2\",0,2,2,1,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,1,\"[phone]\"\r\n" +
                "TEXT 24,100,\"TSS24.BF2\",0,2,2,1,\"[customer]\"\r\n" +
                "TEXT [type1_x],49,\"TSS24.BF2\",0,1,1,1,\"[type1]\"\r\n" +
                "TEXT [type2_x],79,\"TSS24.BF2\",0,1,1,1,\"[type2]\"\r\n" +
                "TEXT [address_x],68,\"TSS24.BF2\",0,1,1,1,\"地址：[address]\"\r\n" +
                "TEXT [customerPhone_x],122,\"TSS24.BF2\",0,1,1,1,\"[customerPhone]\"\r\n" +
                "TEXT 24,152,\"TSS24.BF2\",0,1,1,1,\"备注：[remark]\"\r\n" +
                "TEXT [order_time_x],122,\"TSS24.BF2\",0,1,1,1,\"[order_time]\"\r\n" +
                "TEXT [Operator_x],152,\"TSS24.BF2\",0,1,1,1,\"[Operator]\"\r\n";

        // The shop name is double width (24 per GBK byte) and the phone single (12), so the pair
        // is centred on 370 by starting at 370 - (name + phone/2) × 12. An 8-byte name and an
        // 11-byte phone give 370 - 13 × 12 = 214, with the phone at 214 + 192 = 406. The address
        // offset adds 3 for its 6-byte 地址： label.
        tempHead = tempHead.replace("[shopName_x]", String.valueOf(370 - (shop_name_len + phone_len / 2) * 12))
                .replace("[shop_name]", shop_name)
                .replace("[phone_x]", String.valueOf(370 - (shop_name_len + phone_len / 2) * 12 + shop_name_len * 24))
                .replace("[phone]", String.format("(%s)", phone))
                .replace("[address_x]", String.valueOf(370 - (address_len / 2 + 3) * 12))
                .replace("[address]", shop.getAddress())
                .replace("[customer]", buyer)
                .replace("[customerPhone_x]", String.valueOf(buyer_len * 24 + 30))
                .replace("[customerPhone]", buyer_phone)
                .replace("[remark]", remark)
                .replace("[order_time_x]", String.valueOf(740 - order_time_len * 12))
                .replace("[order_time]", String.format("打印：%s", order_time))
                .replace("[Operator_x]", String.valueOf(740 - op_len * 12))
                .replace("[Operator]", String.format("制单人：%s", orderEntity.getSeller()))
                .replace("[type1_x]", String.valueOf(740 - type1_len * 12))
                .replace("[type2_x]", String.valueOf(740 - type2_len * 12))
                .replace("[type1]", String.format(sellOrder == null ? "" : "%s %s", "销", sell_sort == null ? "" : sell_sort))
                .replace("[type2]", String.format(refundOrder == null ? "" : "%s %s", "退", refund_sort == null ? "" : refund_sort));
        return tempHead;
    }

    // 款号单款号项目
    private String getSpuCenter(int start_y, int end_y, OrderEntity orderEntity) throws UnsupportedEncodingException {
        // Draws the SPU table as a frame from start_y to end_y with column dividers at 80, 290,
        // 380 and 530 and column labels 13 below start_y. The title and print time are filled only
        // when start_y is 84, the continuation-page frame. With the first page's 184 frame they
        // are blank.
        String returnStr = null;
        int len = end_y - start_y;
        {
            String shop_name = shop.getName();// 店铺名称

            String sell_sort = sellOrder == null ? null : sellOrder.getBuyerId() <= 0 || sellOrder.getSort() == null ? null : sellOrder.getSort().toString();
            String refund_sort = refundOrder == null ? null : refundOrder.getBuyerId() <= 0 || refundOrder.getSort() == null ? null : refundOrder.getSort().toString();

            String buyer = StringUtils.isEmpty(orderEntity.getBuyer()) ? "客户" : orderEntity.getBuyer().equals("散客") ? "客户" : String.format("%s", orderEntity.getBuyer());
            String center = String.format("%s-%s%s%s", shop_name, buyer,
                    String.format(sellOrder == null ? "" : "%s %s", "-销", sell_sort == null ? "" : sell_sort),
                    String.format(refundOrder == null ? "" : "%s %s", "-退", refund_sort == null ? "" : refund_sort));

            // The print time drops the order time's first two characters, as in getHead.
            String order_time = orderEntity.getOrderTime().substring(2);
            int order_time_len = String.format("打印：%s", order_time).getBytes("GBK").length;

            StringBuilder sb1 = new StringBuilder();
            returnStr = "BOX 20," + start_y + ",740," + end_y + ",3\r\n" +// 标准边框
                    "BAR 80," + start_y + ",3," + len + "\r\n" + // 分割竖线
                    "BAR 290," + start_y + ",3," + len + "\r\n" + // 分割竖线
                    "BAR 380," + start_y + ",3," + len + "\r\n" + // 分割竖线
                    "BAR 530," + start_y + ",3," + len + "\r\n" + // 分割竖线
                    "[Horizontal]" +
                    "TEXT 26,34,\"TSS24.BF2\",0,1,1,1,\"[title]\"\r\n" +
                    "TEXT [time_x],34,\"TSS24.BF2\",0,1,1,1,\"[time]\"\r\n" +
                    "TEXT 26," + (start_y + 13) + ",\"TSS24.BF2\",0,1,1,1,\"序号\"\r\n" +
                    "TEXT 161," + (start_y + 13) + ",\"TSS24.BF2\",0,1,1,1,\"款号\"\r\n" +
                    "TEXT 311," + (start_y + 13) + ",\"TSS24.BF2\",0,1,1,1,\"数量\"\r\n" +
                    "TEXT 431," + (start_y + 13) + ",\"TSS24.BF2\",0,1,1,1,\"单价\"\r\n" +
                    "TEXT 611," + (start_y + 13) + ",\"TSS24.BF2\",0,1,1,1,\"金额\"\r\n";
            // 画横线
            for (int i = 0; i < (len / 50); i++) {
                // Draws len/50 lines from start_y. The frame from 184 to 1034 gives 17 lines at
                // 184, 234 … 984, and the frame from 84 to 1334 gives 25.
                sb1.append(String.format("BAR 20,%s,720,3\r\n", 50 * i + start_y));
            }

            returnStr = returnStr.replace("[Horizontal]", sb1.toString())
                    .replace("[title]", start_y == 84 ? center : "")
                    .replace("[time_x]", String.valueOf(740 - order_time_len * 12))
                    .replace("[time]", start_y == 84 ? String.format("打印：%s", order_time) : "");
        }
        return returnStr;
    }

    // 颜色尺码款号
    private String getSkuCenter(int start_y, int end_y, OrderEntity orderEntity) throws UnsupportedEncodingException {
        // Works like getSpuCenter, but without column dividers or labels. The print time here
        // keeps the full order time.
        String returnStr = null;
        int len = end_y - start_y;

        {
            String shop_name = shop.getName();// 店铺名称

            String sell_sort = sellOrder == null ? null : sellOrder.getBuyerId() <= 0 || sellOrder.getSort() == null ? null : sellOrder.getSort().toString();
            String refund_sort = refundOrder == null ? null : refundOrder.getBuyerId() <= 0 || refundOrder.getSort() == null ? null : refundOrder.getSort().toString();

            String buyer = StringUtils.isEmpty(orderEntity.getBuyer()) ? "客户" : orderEntity.getBuyer().equals("散客") ? "客户" : String.format("%s", orderEntity.getBuyer());

            String center = String.format("%s-%s%s%s", shop_name, buyer,
                    String.format(sellOrder == null ? "" : "%s %s", "-销", sell_sort == null ? "" : sell_sort),
                    String.format(refundOrder == null ? "" : "%s %s", "-退", refund_sort == null ? "" : refund_sort));
            String order_time = orderEntity.getOrderTime();
            String order_time2 = String.format("打印：%s", order_time);
            int order_time2_len = order_time2.getBytes("GBK").length;

            StringBuilder sb1 = new StringBuilder();
            returnStr = "BOX 20," + start_y + ",740," + end_y + ",3\r\n" +// 标准边框
                    "[Horizontal]" +
                    "TEXT 26,34,\"TSS24.BF2\",0,1,1,1,\"[title]\"\r\n" +
                    "TEXT [time_x],34,\"TSS24.BF2\",0,1,1,1,\"[time]\"\r\n";

            // 画横线
            for (int i = 0; i < (len / 50); i++) {
                sb1.append(String.format("BAR 20,%s,720,3\r\n", 50 * i + start_y));
            }

            returnStr = returnStr.replace("[Horizontal]", sb1.toString())
                    .replace("[title]", start_y == 84 ? center : "")
                    .replace("[time_x]", String.valueOf(740 - order_time2_len * 12))
                    .replace("[time]", start_y == 84 ? order_time2 : "");
        }
        return returnStr;
    }

    // 单尾信息
    private String getTail() throws UnsupportedEncodingException {
        // Draws the summary block in a frame from 1034 to 1234: sale and refund counts and totals,
        // previous, new and closing debt, and amount due. Below it come up to three payment codes
        // with titles at 1240 and 1270, and the repayment and bank lines at x 450.
        String temp = "BOX 20,1034,740,1234,3\r\n" +// 标准边框
                "BAR 20,1084,720,3\r\n" + // 底部横线1
                "BAR 20,1134,720,3\r\n" + // 底部横线2
                "BAR 20,1184,720,3\r\n" +  // 底部横线3
                "BAR 380,1134,3,100\r\n" + // 竖线
                "TEXT 26,1046,\"TSS24.BF2\",0,1,1,1,\"销售：[sellNum]件\"\r\n" + // 销售
                "TEXT 390,1046,\"TSS24.BF2\",0,1,1,1,\"[sellTotal]\"\r\n" + // 销售 - 总金额
                "TEXT 26,1096,\"TSS24.BF2\",0,1,1,1,\"退货：[refundNum]件\"\r\n" + // 退货
                "TEXT 390,1096,\"TSS24.BF2\",0,1,1,1,\"[refundTotal]\"\r\n" +// 退货 - 总金额
                "TEXT 26,1149,\"TSS24.BF2\",0,1,1,1,\"上期欠款：[before_debt]\"\r\n" +// 上期欠款
                "TEXT 26,1192,\"TSS24.BF2\",0,1,1,1,\"新增欠款：[new_debt]\"\r\n" +// 新增欠款
                "TEXT 390,1149,\"TSS24.BF2\",0,1,1,1,\"本次应收：[total_amount]\"\r\n" +// 本次应收
                "TEXT 390,1192,\"TSS24.BF2\",0,1,1,1,\"期末欠款：[total_debt]\"\r\n" +// 期末欠款
                "TEXT 26,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text1]\"\r\n" + // 收款码1
                "TEXT 156,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text2]\"\r\n" + // 收款码2
                "TEXT 286,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text3]\"\r\n" + // 收款码3
                "QRCODE 26,1270,M,3,A,0,\"[qr_code1]\"\r\n" + // 二维码1
                "QRCODE 156,1270,M,3,A,0,\"[qr_code2]\"\r\n" + // 二维码2
                "QRCODE 286,1270,M,3,A,0,\"[qr_code3]\"\r\n" + // 二维码3
                "TEXT 450,1240,\"TSS24.BF2\",0,1,1,1,\"[customer_pay]\"\r\n" + // 客户还款
                "TEXT 450,1276,\"TSS24.BF2\",0,1,1,1,\"[bank_name]\"\r\n" + // 银行名称、户名
                "TEXT 450,1312,\"TSS24.BF2\",0,1,1,1,\"[bank_number]\"\r\n";  // 银行账号

        List<OrderEntity.Detail> sellList;
        // Sums the sale quantities. It stays 0 without a sale order.
        int sellNum = 0;
        String sellTotal = "";
        if (sellOrder != null) {
            sellList = sellOrder.getDetails();
            for (int i = 0; i < sellList.size(); i++) {
                sellNum += sellList.get(i).getNum();
            }
            sellTotal = String.format("应收：%s(%s)", AppHelper.formPrice(sellOrder.getAmount(), false), sellOrder.getPayType() == 2 ? "支付宝" : sellOrder.getPayType() == 1 ? "微信" : sellOrder.getPayType() == 3 ? "现金" : sellOrder.getPayType() == 5 ? "银行卡" : "欠款");
        }

        // A refund with an unknown pay type shows 欠款, the same as a sale.
        String refund_name = "欠款";
        List<OrderEntity.Detail> refundList;
        int refundNum = 0;
        String refundTotal = "";
        if (refundOrder != null) {
            refundList = refundOrder.getDetails();
            for (int i = 0; i < refundList.size(); i++) {
                refundNum += refundList.get(i).getNum();
            }
            refundTotal = String.format("退款：%s(%s)", AppHelper.formPrice(refundOrder.getAmount(), false), refundOrder.getPayType() == 2 ? "支付宝" : refundOrder.getPayType() == 1 ? "微信" : refundOrder.getPayType() == 3 ? "现金" : refundOrder.getPayType() == 5 ? "银行卡" : refund_name);
        }

        // Uses the same buyer id and debt rules as print, so the tail matches the balance
        // templates.
        int buyerId = -1;
        if (sellOrder != null)
            buyerId = sellOrder.getBuyerId();
        if (refundOrder != null)
            buyerId = refundOrder.getBuyerId();

        // Builds the same repayment text as print. The tail prefixes it with a 还款 label.
        String customerPay;
        if (rePayOrder != null) {
            customerPay = String.format("%s(%s)", AppHelper.formPrice(rePayOrder.getAmount(), false), rePayOrder.getPayType() == 2 ? "支付宝" : rePayOrder.getPayType() == 1 ? "微信" : rePayOrder.getPayType() == 3 ? "现金" : rePayOrder.getPayType() == 5 ? "银行卡" : "");
        } else {
            customerPay = payOrder != null ? String.format("-%s(%s)", AppHelper.formPrice(payOrder.getAmount(), false), payOrder.getPayType() == 2 ? "支付宝" : payOrder.getPayType() == 1 ? "微信" : payOrder.getPayType() == 3 ? "现金" : payOrder.getPayType() == 5 ? "银行卡" : "") : "0.0";
        }

        // 上期欠款
        String od = buyerId <= 0 ? "无" : owe != null ? String.format("%s", AppHelper.formPrice(owe)) : "获取失败";

        // 期末欠款
        String dl = buyerId <= 0 ? "无" : owe != null ? String.format("%s", AppHelper.formPrice(owe + newOwe)) : "获取失败";

        String bank_name = shop.getBank() == null || shop.getBank().size() <= 0 ? "" : String.format("%s : ", shop.getBank().get(0).getBank_name());
        String bank_user = shop.getBank() == null || shop.getBank().size() <= 0 ? "" : shop.getBank().get(0).getUsername();
        String bank_number = shop.getBank() == null || shop.getBank().size() <= 0 ? "" : shop.getBank().get(0).getAccount();

        // Each of the first three shop codes gets a slot. A missing or empty link removes that
        // slot's title and QRCODE commands.
        String qrCode1 = shop.getCode() == null || shop.getCode().size() <= 0 ? "" : shop.getCode().get(0).getCode_link();
        String qrCode2 = shop.getCode() == null || shop.getCode().size() <= 1 ? "" : shop.getCode().get(1).getCode_link();
        String qrCode3 = shop.getCode() == null || shop.getCode().size() <= 2 ? "" : shop.getCode().get(2).getCode_link();

        // The removal matches the literal command text, so it must run before [code_text] and
        // [qr_code] are replaced.
        if (TextUtils.isEmpty(qrCode1)) {
            temp = temp.replace("TEXT 26,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text1]\"", "");
            temp = temp.replace("QRCODE 26,1270,M,3,A,0,\"[qr_code1]\"", "");
        }

        if (TextUtils.isEmpty(qrCode2)) {
            temp = temp.replace("TEXT 156,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text2]\"", "");
            temp = temp.replace("QRCODE 156,1270,M,3,A,0,\"[qr_code2]\"", "");
        }

        if (TextUtils.isEmpty(qrCode3)) {
            temp = temp.replace("TEXT 286,1240,\"TSS24.BF2\",0,1,1,1,\"[code_text3]\"", "");
            temp = temp.replace("QRCODE 286,1270,M,3,A,0,\"[qr_code3]\"", "");
        }

        // [bank_name] joins the bank name and the account holder.
        temp = temp.replace("[sellNum]", String.valueOf(sellNum))
                .replace("[sellTotal]", sellTotal)
                .replace("[refundNum]", String.valueOf(refundNum))
                .replace("[refundTotal]", refundTotal)
                .replace("[before_debt]", od)
                .replace("[new_debt]", String.format("%s", AppHelper.formPrice(newOwe)))
                .replace("[total_amount]", String.format("%s", AppHelper.formPrice(shouldPayAmount)))
                .replace("[total_debt]", dl)
                .replace("[qr_code1]", qrCode1)
                .replace("[code_text1]", shop.getCode() == null || shop.getCode().size() <= 0 ? "" : shop.getCode().get(0).getTitle())
                .replace("[qr_code2]", qrCode2)
                .replace("[code_text2]", shop.getCode() == null || shop.getCode().size() <= 1 ? "" : shop.getCode().get(1).getTitle())
                .replace("[qr_code3]", qrCode3)
                .replace("[code_text3]", shop.getCode() == null || shop.getCode().size() <= 2 ? "" : shop.getCode().get(2).getTitle())
                .replace("[customer_pay]", String.format("还    款: %s", customerPay))
                .replace("[bank_name]", String.format("%s %s", bank_name, bank_user))
                .replace("[bank_number]", bank_number);

        return temp;
    }

}
