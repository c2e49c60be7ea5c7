/*
 * Turns the inherited sellOrder and refundOrder lines into pages of HPRT TSPL commands and sends
 * them one by one. print hands doPrint to AsyncAspect through HYInvoicePrinterPrintClosure.
 * doPrint loads a template by type, fills in the shop fields, and calls one of four builders that
 * append finished page strings to a shared list. The old-template builders run once per order list
 * and break pages at a fixed row count. The new-template builders merge both lists and choose one
 * of three paging layouts from the row count. Toasts and callbacks are posted to the main handler.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.frame.aop.AsyncAspect;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.InvoicePrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.PrintTemplateBean;
import com.zalbenor.data.model.ShopBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HYInvoicePrinter extends InvoicePrinter {
    /**
     * Static part describing the execution of print. It is built once when the class loads and
     * reused by every call to build that call's JoinPoint.
     */
    private static final JoinPoint.StaticPart PRINT_JOIN_POINT;
    /**
     * Old SPU pages hold exactly this many rows, and the other layouts derive their row limits
     * from it: new SPU pages use 18, 22 and 25 rows, and new SKU pages one more each.
     */
    private final int MAX_GOODS_LINE = 20; //打印一页最大产品数量
    /**
     * Size columns fill keys 2 to 7 of each SKU row. Sizes past the sixth get no column and are
     * left out of a colour's count.
     */
    private final int MAX_SIZE_NUM = 6; //打印一页最大尺码数量
    /**
     * Main-thread handler from PrintHelper, fetched once per instance. Every toast and callback
     * from doPrint is posted through it instead of being run on the calling thread.
     */
    private Handler mHandler;

    static {
        Factory factory = new Factory("HYInvoicePrinter.java", HYInvoicePrinter.class);
        PRINT_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print", "com.zalbenor.business.bluetooth.printer.hanyin.HYInvoicePrinter",
                        "int:com.zalbenor.business.bluetooth.printer.base.IPrinter$PrintCallback", "temp:callback", "", "void"), 57);
    }

    HYInvoicePrinter(MachineBean shop) {
        super(shop);
        mHandler = PrintHelper.getMainHandler();
    }

    /**
     * 打印入口，交由异步切面执行打印主体
     */
    @Override
    public void print(int type, IPrinter.PrintCallback callback) {
        try {
            // The join point records this call's target and arguments for the aspect and travels
            // as the fourth state element.
            JoinPoint point = Factory.makeJP(PRINT_JOIN_POINT, this, this, Conversions.intObject(type), callback);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            // State order must match the casts in HYInvoicePrinterPrintClosure.run: printer, boxed
            // type, callback, join point. When the closure's doPrint runs is left to
            // AsyncAspect.doAsyncMethod.
            Object[] state = {this, Conversions.intObject(type), callback, point};
            aspect.doAsyncMethod(new HYInvoicePrinterPrintClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, checked or not, leaves print unchanged and unwrapped
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * 打印主体，由切面异步调用
     */
    static final void doPrint(HYInvoicePrinter printer, int type, IPrinter.PrintCallback callback, JoinPoint point) {
        // Runs the whole job in a fixed order: pick the template, fill the shop fields, build
        // every page, send them all, then report. Each outcome reaches the callback only through
        // mHandler.
        try{
            String template;
            // Only TEMPLATE_SKU picks the old SKU template, and only the two new types pick
            // TEMPLATE_NEW. Any other type, TEMPLATE_SPU included, falls back to the old SPU
            // template.
            if(type == TemplateModel.TEMPLATE_SKU){
                template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_INVOICE_SKU);
            }else if(type == TemplateModel.NEW_TEMPLATE_SPU || type == TemplateModel.NEW_TEMPLATE_SKU){
                template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_NEW);
            }else{
                template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_INVOICE_SPU);
            }
            // With no template, a toast is shown and the callback gets failure.
            if(StringUtils.isEmpty(template)){
                printer.mHandler.post(() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
                if(callback != null){
                    printer.mHandler.post(callback::onfailed);
                }
                // Returning here means nothing has been sent to the printer.
                return;
            }

            //注意：商店名称有可能为釋字，长度不能用英文getbytes
            String shopName = printer.shop.getName();
            // A missing mobile prints as empty parentheses instead of failing.
            String shop_phone = printer.shop.getMobile() != null ? printer.shop.getMobile() : "";
            String version = String.format("网货帮%s", AppUtils.getAppVersionName());
            String shopCode = "";
            // Only the first shop code is used. With no codes, shopCode stays empty and the QRCODE
            // keyword is cut from the template below.
            if (printer.shop.getCode() != null && printer.shop.getCode().size() > 0) {
                shopCode = ((ShopBean.CodeBean) printer.shop.getCode().get(0)).getCode_link();
            }
            // Widths are counted in GBK bytes because the layout assumes 12 dots per byte at
            // normal scale and 24 at the double scale used for the shop name.
            int shop_name_w = shopName.getBytes("GBK").length;
            int ver_w = version.getBytes("GBK").length;
            // These substitutions only reach the old-template builders, because the new ones take
            // the raw template and get their header from getHead. [phone_x] places the phone after
            // the double-width name: a 4-byte name gives 30 + 96 = 126.
            String cmdTemplate = template
                    .replace("[shop_name]", " " + shopName)
                    .replace("[phone_x]", String.valueOf((30 + shop_name_w * 24)))
                    .replace("[phone]", " " + String.format("(%s)", shop_phone))
                    .replace("[address]", printer.shop.getAddress())
                    .replace("[qr_code]", shopCode);
            // Right-aligns the version at x 740. A 14-byte version string starts at 740 − 168 =
            // 572. ver_x is reused for every page in the send loop.
            int ver_x = 740 - ver_w * 12;
            cmdTemplate = cmdTemplate
                    .replace("[ver_x]", String.valueOf(ver_x))
                    .replace("[version]", version)
            ;
            if(TextUtils.isEmpty(shopCode)){
                cmdTemplate = cmdTemplate.replace("QRCODE", "");
            }

            // Each entry is one complete page of printer commands. The builders append to it in
            // build order, and the send loop walks it front to back.
            List<String> moreCmds = new ArrayList<>();                   //打印指令集
            // For the old templates each list gets its own pages, with sale pages added before
            // refund pages. The boolean tells the builder which type label and sign to use. The
            // new template types skip both of these branches.
            if (printer.sellOrder != null) {
                if (type == TemplateModel.TEMPLATE_SKU) {
                    printer.handOrderSku(moreCmds, cmdTemplate, true, printer.sellOrder);   //按SKU打印
                } else if (type == TemplateModel.TEMPLATE_SPU) {
                    printer.handOrderSpu(moreCmds, cmdTemplate, true, printer.sellOrder);   //按SPU打印
                }
            }
            if (printer.refundOrder != null) {
                if (type == TemplateModel.TEMPLATE_SKU) {
                    printer.handOrderSku(moreCmds, cmdTemplate, false, printer.refundOrder);//按SKU打印
                } else if (type == TemplateModel.TEMPLATE_SPU) {
                    printer.handOrderSpu(moreCmds, cmdTemplate, false, printer.refundOrder);//按SPU打印
                }
            }
            // New-template pages are built in reading order, then reversed so the last-built page
            // is sent first. For SPU and SKU the count-down label undoes the reversal, so the page
            // built first still reads 1/n.
            if(type == TemplateModel.NEW_TEMPLATE_SPU){
                // Unlike the old path, sale and refund lines are merged into one listing. Either
                // list may be null.
                printer.handOrderNewSpu(moreCmds, template, printer.sellOrder, printer.refundOrder); //按SPU打印
                Collections.reverse(moreCmds);
            }
            if(type == TemplateModel.NEW_TEMPLATE_SKU){
                printer.handOrderNewSku(moreCmds, template, printer.sellOrder, printer.refundOrder); //按SKU打印
                Collections.reverse(moreCmds);
            }

            // With zero pages nothing is sent, but the callback still gets success. Old-template
            // pages are labelled counting up from 1/n.
            int pages = moreCmds.size();
            for (int i = 0; i < pages; i++) {
                String page = String.format("%s/%s",
                            (type == TemplateModel.NEW_TEMPLATE_SPU || type == TemplateModel.NEW_TEMPLATE_SKU) ? (pages - i) : (i + 1), pages);
                int page_w = page.getBytes("GBK").length;
                // New-template pages come from the raw template, not cmdTemplate, so version and
                // page placeholders are still open here. [page_x] centres the label on 370 at 12
                // dots per GBK byte, e.g. "3/12" is 4 bytes, giving 346.
                HPRTPrinterHelper.PrintData(moreCmds.get(i)
                        .replace("[ver_x]", String.valueOf(ver_x))
                        .replace("[version]", version)
                        .replace("[page_x]", String.valueOf(370 - page_w * 6))
                        .replace("[page]", page));
            }
            // Success is reported only after every page has been passed to PrintData.
            if (callback != null) {
                printer.mHandler.post(callback::onsucess);
            }
        }catch (Exception e){
            // Any exception while building or sending ends the job here, including
            // UnsupportedEncodingException from the GBK lookups. Pages already sent stay sent, and
            // the callback gets onfailed on the handler.
            e.printStackTrace();
            if(callback != null){
                printer.mHandler.post(callback::onfailed);
            }
        }
    }

    /**
     * 按产品汇总打印，指令集构建 新模板
     * @param tempCmds 字符指令集
     * @param template 模板
     * @param sellOrder 销售订单（可空）
     * @param refundOrder 退货订单（可空）
     */
    private void handOrderNewSpu(List<String> tempCmds, String template,
                                 List<OrderGoodsBean> sellOrder, List<OrderGoodsBean> refundOrder) throws UnsupportedEncodingException {
        // Top of the goods grid on the first page, below the header lines that getHead places down
        // to y 152.
        int centerTop = 184;
        int centerBottom;
        String firstTemplate = template;                       //首页模板（含头部）
        List<SparseArray<String>> goodsItems = new ArrayList<>();
        // Kept separately because sale rows come first in goodsItems. An index below
        // saleItems.size() is a sale row, and every later row is a refund row that gets a minus
        // sign.
        List<SparseArray<String>> saleItems = null;
        if(sellOrder != null) {
            saleItems = getSpuGoodsItem(sellOrder);
            goodsItems.addAll(saleItems);
        }
        if(refundOrder != null){
            goodsItems.addAll(getSpuGoodsItem(refundOrder));
        }
        // Three layouts by row count. Up to 18 rows fit on one page with the tail. 19 to 43 rows
        // use two pages. 44 or more use a 22-row first page, 25-row middle pages and a last page
        // that carries the tail.
        int goodsLineCount = goodsItems.size(), goodsLine;
        StringBuilder goodsCmds = new StringBuilder();

        // Single page: the 184–1134 grid has 19 bands, one for column titles and 18 for rows,
        // which leaves 1134 onward for getTail.
        if(goodsLineCount <= MAX_GOODS_LINE - 2) {             //一页有产品
            centerBottom = centerTop + 950;
            for (int i = 0; i < goodsLineCount; i++) {
                // Header and grid are filled in once, on the first row. With no rows, goodsCmds
                // stays empty and no page is added.
                if(i == 0){
                    firstTemplate = firstTemplate.replace("[head]", getHead())
                            .replace("[content]", getSpuCenter(centerTop, centerBottom));
                }
                // goodsLine equals i in this branch, since i never reaches 18.
                goodsLine = i % (MAX_GOODS_LINE - 2);             //控制行数
                SparseArray<String> goodsRow = goodsItems.get(i);
                String item_no = goodsRow.get(1);
                // A minus marks refund rows. When there is no sale list at all, every row counts
                // as a refund row.
                String item_num = String.format("%s%s", (saleItems != null && i < saleItems.size()) ? "" : "-" ,goodsRow.get(2));
                String amount = goodsRow.get(3);
                String all_amount = String.format("%s%s", (saleItems != null && i < saleItems.size()) ? "" : "-" ,goodsRow.get(4));
                int item_no_w = item_no.getBytes("GBK").length;
                int item_num_w = item_num.getBytes("GBK").length;
                int amount_w = amount.getBytes("GBK").length;
                int all_amount_w = all_amount.getBytes("GBK").length;

                // 247 is 184 + 50 + 13: below the title band, plus the 13-dot text inset the
                // titles use.
                String _y = String.valueOf((goodsLine * 50) + 247);
                // Numbers from 10 up start 6 dots further left, half of a 12-dot character, so two
                // digits stay centred like one.
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",  (i > 8) ? "38" : "44", _y, (i + 1)));  //序号
                // Each value is centred in its column: 185 lies midway between the bars at 80 and
                // 290, and w * 6 is half the text width. A 6-byte item number therefore starts at
                // 149.
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (185 - item_no_w * 6), _y, item_no ));   //货号
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (335 - item_num_w * 6), _y, item_num )); //数量
                // Price and amount print as empty text; the value's width only sets the x.
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (455 - amount_w * 6), _y, "" ));         //价格
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (635 - all_amount_w * 6), _y, "" ));     //金额
            }
            if(goodsCmds.length() > 0){
                tempCmds.add(firstTemplate.replace("[tail]", getTail())
                        .replace("[goods]", goodsCmds.toString()));
            }
        }else if(goodsLineCount < (MAX_GOODS_LINE + 2) * 2){    //超过一页，不超过两页
            // The first-page grid now runs to 1334, giving 23 bands (titles plus 22 rows). That
            // covers the tail area starting at 1134, so the tail moves to a later page.
            centerBottom = centerTop + 1150;
            for (int i = 0; i < goodsLineCount; i++) {
                if(i == 0) {
                    firstTemplate = firstTemplate.replace("[head]", getHead())
                            .replace("[content]", getSpuCenter(centerTop, centerBottom));
                }
                // Rows 1–22 fill the first page, and the line count restarts on page two. Only one
                // break can happen, since there are fewer than 44 rows.
                goodsLine = i % (MAX_GOODS_LINE + 2);    //控制行数
                if(goodsLine == 0 && goodsCmds.length() > 0){
                    tempCmds.add(firstTemplate.replace("[goods]", goodsCmds.toString()));
                    goodsCmds = new StringBuilder();
                }
                SparseArray<String> goodsRow = goodsItems.get(i);
                String item_no = goodsRow.get(1);
                String item_num = String.format("%s%s", (saleItems != null && i < saleItems.size()) ? "" : "-" ,goodsRow.get(2));
                String amount = goodsRow.get(3);
                String all_amount = String.format("%s%s", (saleItems != null && i < saleItems.size()) ? "" : "-" ,goodsRow.get(4));
                int item_no_w = item_no.getBytes("GBK").length;
                int item_num_w = item_num.getBytes("GBK").length;
                int amount_w = amount.getBytes("GBK").length;
                int all_amount_w = all_amount.getBytes("GBK").length;

                // Page two has no header, so rows start at 97 = 34 + 50 + 13, under a grid that
                // begins at 34.
                String _y = String.valueOf((tempCmds.size() == 0 ? 247 : 97) + (goodsLine * 50));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",  (i > 8) ? "38" : "44", _y, (i + 1)));  //序号
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (185 - item_no_w * 6), _y, item_no ));   //货号
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (335 - item_num_w * 6), _y, item_num )); //数量
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (455 - amount_w * 6), _y, "" ));         //价格
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (635 - all_amount_w * 6), _y, "" ));     //金额
            }
            // For 19 to 22 rows, all rows sit on the first page, and a second page carries only
            // the grid and the tail.
            if(goodsLineCount < (MAX_GOODS_LINE + 3)){  //两页小于一页
                tempCmds.add(firstTemplate.replace("[goods]", goodsCmds.toString()));

                tempCmds.add(template.replace("[content]", getSpuCenter(34, 1134))
                        .replace("[tail]", getTail()));
            }else if(goodsCmds.length() > 0){
                template = template.replace("[content]", getSpuCenter(34, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", goodsCmds.toString());
                tempCmds.add(template);
            }
        }else{                          //超过两页
            // More than two pages: 22 rows on page one, then 25 on each later full page under a
            // 34–1334 grid, with the tail at the end.
            centerBottom = centerTop + 1150;
            int pageLineCount = 0;      //当前页行数
            for (int i = 0; i < goodsLineCount; i++) {
                if(i == 0) {
                    firstTemplate = firstTemplate.replace("[head]", getHead())
                            .replace("[content]", getSpuCenter(centerTop, centerBottom));
                }
                // Up to index 26 the line is i % 22. After that, (i − 22) % 25 continues at 5 for
                // i = 27 and wraps to 0 at i = 47, 72 and so on, which gives 25-row pages after
                // the first.
                goodsLine = (i > MAX_GOODS_LINE + 6) ? (i - (MAX_GOODS_LINE + 2)) % (MAX_GOODS_LINE + 5) : i % (MAX_GOODS_LINE + 2);    //控制行数
                // The first break closes the header page. Later breaks close middle pages built
                // from the raw template with a full-height grid.
                if(goodsLine == 0 && goodsCmds.length() > 0 && tempCmds.size() == 0){
                    tempCmds.add(firstTemplate.replace("[goods]", goodsCmds.toString()));
                    goodsCmds = new StringBuilder();
                }else if(goodsLine == 0 && goodsCmds.length() > 0 && tempCmds.size() > 0){
                    tempCmds.add(template.replace("[goods]", goodsCmds.toString())
                            .replace("[content]", getSpuCenter(34, centerBottom)));
                    goodsCmds = new StringBuilder();
                }
                if(goodsLine == 0){
                    pageLineCount = 0;
                }
                SparseArray<String> goodsRow = goodsItems.get(i);
                String item_no = goodsRow.get(1);
                String item_num = String.format("%s%s", (saleItems != null && i < saleItems.size()) ? "" : "-" ,goodsRow.get(2));
                String amount = goodsRow.get(3);
                String all_amount = String.format("%s%s", (saleItems != null && i < saleItems.size()) ? "" : "-" ,goodsRow.get(4));
                int item_no_w = item_no.getBytes("GBK").length;
                int item_num_w = item_num.getBytes("GBK").length;
                int amount_w = amount.getBytes("GBK").length;
                int all_amount_w = all_amount.getBytes("GBK").length;

                String _y = String.valueOf((tempCmds.size() == 0 ? 247 : 97) + (goodsLine * 50));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n",  (i > 8) ? "38" : "44", _y, (i + 1)));  //序号
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (185 - item_no_w * 6), _y, item_no ));   //货号
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (335 - item_num_w * 6), _y, item_num )); //数量
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (455 - amount_w * 6), _y, "" ));         //价格
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (635 - all_amount_w * 6), _y, "" ));     //金额
                // Counts rows on the page still being filled, so the check after the loop knows
                // whether they fit above the tail.
                pageLineCount++;
            }
            // 22 to 25 leftover rows don't fit above the tail at 1134. They get a full-height
            // page, and the tail follows on a page of its own. For example, 70 rows leave rows
            // 48–70, 23 of them, so this branch runs.
            if(pageLineCount > MAX_GOODS_LINE + 1){  //订单打印形式（第一页多，其余页少）
                tempCmds.add(template.replace("[goods]", goodsCmds.toString())
                                            .replace("[content]", getSpuCenter(34, centerBottom)));

                template = template.replace("[content]", getSpuCenter(34, 1134))
                                   .replace("[tail]", getTail());
                tempCmds.add(template);
            }else if(goodsCmds.length() > 0){           //订单打印形式（第一页少，其余页多）
                template = template.replace("[content]", getSpuCenter(34, 1134))
                                   .replace("[tail]", getTail())
                                   .replace("[goods]", goodsCmds.toString());
                tempCmds.add(template);
            }
        }

    }

    /**
     * 按产品汇总打印，指令集构建 旧模板
     * @param tempCmds  字符指令集
     * @param template  模板
     * @param balance   销售/退货
     * @param items     订单集合
     */
    private void handOrderSpu(List<String> tempCmds, String template,
                              boolean balance, List<OrderGoodsBean> items) throws UnsupportedEncodingException {
        // Type, time, customer and total count are filled in before paging, so every page of this
        // list repeats them.
        template = getCommonContent(template, items, balance);

        //订单信息
        List<SparseArray<String>> goodsItems = getSpuGoodsItem(items);
        int goodsLineCount = goodsItems.size(), goodsLine;
        StringBuilder goodsCmds = new StringBuilder();
        for (int i = 0; i < goodsLineCount; i++) {
            // 20 rows per page. A full page is closed into a copy of the filled template before
            // the next row is drawn, and each row starts at 247 plus 50 dots per line.
            goodsLine = i % MAX_GOODS_LINE;    //控制行数
            if(goodsLine == 0 && goodsCmds.length() > 0){
                tempCmds.add(template.replace("[goods]", goodsCmds.toString()));
                goodsCmds = new StringBuilder();
            }
            SparseArray<String> goodsRow = goodsItems.get(i);
            String item_no = goodsRow.get(1);
            String item_num = goodsRow.get(2);
            String amount = goodsRow.get(3);
            String all_amount = String.format("%s%s", balance ? "" : "-" ,goodsRow.get(4));
            int item_no_w = item_no.getBytes("GBK").length;
            int amount_w = item_num.getBytes("GBK").length;
            int all_amount_w = amount.getBytes("GBK").length;
            int xxs_w = all_amount.getBytes("GBK").length;

            String _y = String.valueOf((goodsLine * 50) + 247);
            goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (185 - item_no_w * 6), _y, item_no ));
            goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (335 - amount_w * 6), _y, item_num ));
            // Price and amount print as empty text; the widths only set their x.
            goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (455 - all_amount_w * 6), _y, "" ));
            goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", (635 - xxs_w * 6), _y, "" ));
        }
        // Adds the last, partly filled page. An empty list adds no page at all.
        if(goodsCmds.length() > 0){
            tempCmds.add(template.replace("[goods]", goodsCmds.toString()));
        }
    }

    /**
     * 按产品明细打印，指令集构建 新模板
     * @param tempCmds 字符指令集
     * @param template 模板
     * @param sellOrder 销售订单（可空）
     * @param refundOrder 退货订单（可空）
     */
    private void handOrderNewSku(List<String> tempCmds, String template,
                                 List<OrderGoodsBean> sellOrder, List<OrderGoodsBean> refundOrder) throws UnsupportedEncodingException {
        int centerTop = 184;
        int centerBottom;
        String firstTemplate = template;                       //首页模板（含头部）
        List<SparseArray<String>> goodsItems = new ArrayList<>();
        // Sale rows come first in goodsItems, so an index below saleItems.size() marks a sale row.
        List<SparseArray<String>> saleItems = null;
        if(sellOrder != null) {
            saleItems = getSkuGoodsItem(sellOrder);
            goodsItems.addAll(saleItems);
        }
        if(refundOrder != null){
            goodsItems.addAll(getSkuGoodsItem(refundOrder));
        }
        // Same three layouts as handOrderNewSpu, each one row larger because getSkuCenter has no
        // title band. That means 19 rows on one page, 20 to 44 over two, and beyond that 23 on the
        // first page and 26 on each middle page. Title rows and size header rows count as rows.
        int goodsLineCount = goodsItems.size(), goodsLine;
        StringBuilder goodsCmds = new StringBuilder();
        if(goodsLineCount <= MAX_GOODS_LINE - 1) {             //一页有产品
            centerBottom = centerTop + 950;
            for (int i = 0; i < goodsLineCount; i++) {
                if(i == 0){
                    firstTemplate = firstTemplate.replace("[head]", getHead())
                                       .replace("[content]", getSkuCenter(centerTop, centerBottom));
                }

                goodsLine = i % (MAX_GOODS_LINE - 1);    //控制行数
                SparseArray<String> goodsRow = goodsItems.get(i);
                // 197 is 184 + 13: the first row sits in the top band, because SKU column titles
                // come from the size header row, not from the grid.
                String _y = String.valueOf(197 + (goodsLine * 50));
                // A one-entry row is the style title from getSkuGoodsItem, stored at key 0.
                // Ten-entry rows are size headers or colour rows, using keys 1 to 10.
                if(goodsRow.size() == 1){                          //订单行无颜色
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "38", _y, goodsRow.get(0) ));
                }else if(goodsRow.size() == 10){                   //订单行有颜色
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "30", _y, goodsRow.get(1) ));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "130", _y, goodsRow.get(2)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "190", _y, goodsRow.get(3)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "250", _y, goodsRow.get(4)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "310", _y, goodsRow.get(5)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "370", _y, goodsRow.get(6)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "430", _y, goodsRow.get(7)));
                    // The count gets a minus only on refund colour rows, never on the size
                    // header's 数量 title.
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", "490", _y, ("数量".equals(goodsRow.get(8)) || (saleItems != null && i < saleItems.size())) ? "" : "-", goodsRow.get(8)));
                    // Only the size header shows its unit price and amount titles; colour rows
                    // print -- in both columns.
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "550", _y, "单价".equals(goodsRow.get(9)) ? goodsRow.get(9) : "--"));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "640", _y, "金额".equals(goodsRow.get(10)) ? goodsRow.get(10) : "--"));
                }
            }
            if(goodsCmds.length() > 0){
                tempCmds.add(firstTemplate.replace("[tail]", getTail())
                        .replace("[goods]", goodsCmds.toString()));
            }
        }else if(goodsLineCount < MAX_GOODS_LINE * 2 + 5){    //超过一页，不超过两页
            centerBottom = centerTop + 1150;
            for (int i = 0; i < goodsLineCount; i++) {
                if(i == 0) {
                    firstTemplate = firstTemplate.replace("[head]", getHead())
                            .replace("[content]", getSkuCenter(centerTop, centerBottom));
                }
                // 23 rows on a 184–1334 first page. Page two rows start at 47 = 34 + 13.
                goodsLine = i % (MAX_GOODS_LINE + 3);    //控制行数

                if(goodsLine == 0 && goodsCmds.length() > 0){
                    tempCmds.add(firstTemplate.replace("[goods]", goodsCmds.toString()));
                    goodsCmds = new StringBuilder();
                }

                SparseArray<String> goodsRow = goodsItems.get(i);
                String _y = String.valueOf((tempCmds.size() == 0 ? 197 : 47) + (goodsLine * 50));
                if(goodsRow.size() == 1){                          //订单行无颜色
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "38", _y, goodsRow.get(0) ));
                }else if(goodsRow.size() == 10){                   //订单行有颜色
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "30", _y, goodsRow.get(1) ));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "130", _y, goodsRow.get(2)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "190", _y, goodsRow.get(3)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "250", _y, goodsRow.get(4)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "310", _y, goodsRow.get(5)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "370", _y, goodsRow.get(6)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "430", _y, goodsRow.get(7)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", "490", _y, ("数量".equals(goodsRow.get(8)) || (saleItems != null && i < saleItems.size())) ? "" : "-", goodsRow.get(8)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "550", _y, "单价".equals(goodsRow.get(9)) ? goodsRow.get(9) : "--"));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "640", _y, "金额".equals(goodsRow.get(10)) ? goodsRow.get(10) : "--"));
                }
            }

            // For 20 to 22 rows, all rows stay on the first page, and the tail gets a page of its
            // own.
            if(goodsLineCount < (MAX_GOODS_LINE + 3)){  //两页小于一页
                tempCmds.add(firstTemplate.replace("[goods]", goodsCmds.toString()));

                tempCmds.add(template.replace("[content]", getSkuCenter(34, 1134))
                        .replace("[tail]", getTail()));
            }else if(goodsCmds.length() > 0){
                template = template.replace("[content]", getSkuCenter(34, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", goodsCmds.toString());
                tempCmds.add(template);
            }
        }else{                          //超过两页
            centerBottom = centerTop + 1150;
            int pageLineCount = 0;      //当前页行数
            for (int i = 0; i < goodsLineCount; i++) {
                if(i == 0) {
                    firstTemplate = firstTemplate.replace("[head]", getHead())
                            .replace("[content]", getSkuCenter(centerTop, centerBottom));
                }

                // Up to index 27 the line is i % 23. After that, (i − 23) % 26 continues at 5 and
                // wraps to 0 at i = 49, 75 and so on.
                goodsLine = (i > MAX_GOODS_LINE + 7) ? (i - (MAX_GOODS_LINE + 3)) % (MAX_GOODS_LINE + 6) : i % (MAX_GOODS_LINE + 3);    //控制行数
                if(goodsLine == 0 && goodsCmds.length() > 0 && tempCmds.size() == 0){
                    tempCmds.add(firstTemplate.replace("[goods]", goodsCmds.toString()));
                    goodsCmds = new StringBuilder();
                }else if(goodsLine == 0 && goodsCmds.length() > 0 && tempCmds.size() > 0){
                    tempCmds.add(template.replace("[goods]", goodsCmds.toString())
                            .replace("[content]", getSkuCenter(34, centerBottom)));
                    goodsCmds = new StringBuilder();
                }
                if(goodsLine == 0){
                    pageLineCount = 0;
                }
                SparseArray<String> goodsRow = goodsItems.get(i);
                String _y = String.valueOf((tempCmds.size() == 0 ? 197 : 47) + (goodsLine * 50));
                if(goodsRow.size() == 1){                          //订单行无颜色
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "38", _y, goodsRow.get(0) ));
                }else if(goodsRow.size() == 10){                   //订单行有颜色
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "30", _y, goodsRow.get(1) ));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "130", _y, goodsRow.get(2)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "190", _y, goodsRow.get(3)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "250", _y, goodsRow.get(4)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "310", _y, goodsRow.get(5)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "370", _y, goodsRow.get(6)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "430", _y, goodsRow.get(7)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", "490", _y, ("数量".equals(goodsRow.get(8)) || (saleItems != null && i < saleItems.size())) ? "" : "-", goodsRow.get(8)));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "550", _y, "单价".equals(goodsRow.get(9)) ? goodsRow.get(9) : "--"));
                    goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "640", _y, "金额".equals(goodsRow.get(10)) ? goodsRow.get(10) : "--"));
                }
                pageLineCount++;
            }

            // 23 to 26 leftover rows don't fit above the tail, so the tail gets its own page.
            if(pageLineCount > MAX_GOODS_LINE + 2){        //订单打印形式（第一页多，其余页少）
                tempCmds.add(template.replace("[goods]", goodsCmds.toString())
                        .replace("[content]", getSkuCenter(34, centerBottom)));

                template = template.replace("[content]", getSkuCenter(34, 1134))
                        .replace("[tail]", getTail());
                tempCmds.add(template);
            }else if(goodsCmds.length() > 0){           //订单打印形式（第一页少，其余页多）
                template = template.replace("[content]", getSkuCenter(34, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", goodsCmds.toString());
                tempCmds.add(template);
            }
        }
    }

    /**
     * 按产品明细打印，指令集构建 旧模板
     * @param tempCmds  字符指令集
     * @param template  模板
     * @param balance   销售/退货
     * @param items     订单集合
     */
    private void handOrderSku(List<String> tempCmds, String template,
                              boolean balance, List<OrderGoodsBean> items) throws UnsupportedEncodingException {
        // Filled once per list, so every page of this list repeats the type, time, customer and
        // total.
        template = getCommonContent(template, items, balance);      //构造指令内容

        //订单信息
        List<SparseArray<String>> itemGoods = getSkuGoodsItem(items);
        int itemGoodsLine = itemGoods.size(), goodsLine;
        StringBuilder goodsCmds = new StringBuilder();
        for (int i = 0; i < itemGoodsLine; i++) {
            // 21 rows per page starting at y 197, with the first row in the template's top band.
            goodsLine = i % (MAX_GOODS_LINE + 1);    //控制行数
            if(goodsLine == 0 && goodsCmds.length() > 0){
                tempCmds.add(template.replace("[goods]", goodsCmds.toString()));
                goodsCmds = new StringBuilder();
            }
            SparseArray<String> goodsRow = itemGoods.get(i);
            String _y = String.valueOf((goodsLine * 50) + 197);
            if(goodsRow.size() == 1){                          //订单行无颜色
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "38", _y, goodsRow.get(0) ));
            }else if(goodsRow.size() == 10){                   //订单行有颜色
                // Columns 1–7 and the price and amount titles print here; key 8, the count, has no
                // column in this layout.
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "80", _y, goodsRow.get(1) ));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "180", _y, goodsRow.get(2)));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "240", _y, goodsRow.get(3)));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "300", _y, goodsRow.get(4)));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "360", _y, goodsRow.get(5)));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "420", _y, goodsRow.get(6)));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "480", _y, goodsRow.get(7)));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "540", _y, "单价".equals(goodsRow.get(9)) ? goodsRow.get(9) : "--"));
                goodsCmds.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", "630", _y, "金额".equals(goodsRow.get(10)) ? goodsRow.get(10) : "--"));
            }
        }
        if(goodsCmds.length() > 0){
            tempCmds.add(template.replace("[goods]", goodsCmds.toString()));
        }
    }

    /**
     * 指令集通用内容构建
     * @param template  模板
     * @param items     订单集合
     * @param balance   销售/退货
     * @return          通用内容解析后的指令集
     */
    private String getCommonContent(String template, List<OrderGoodsBean> items, boolean balance) throws UnsupportedEncodingException {
        //时间戳
        String order_time = TimeUtils.date2String(new Date());

        //销售信息
        int order_num = 0;
        // Sums quantities over this one list only, sale or refund.
        for (int i = 0; i < items.size(); i++) {
            order_num += items.get(i).getNum();
        }
        // Shows 无 when there is no customer, just the phone when the alias equals it, and
        // otherwise alias and phone joined by a double dash.
        String cus_info = customer == null ? "无" :
                        customer.getAlias().equals(customer.getPhone()) ?
                        customer.getPhone() : String.format("%s——%s", customer.getAlias(), customer.getPhone());

        // Price placeholders are filled with empty text and their x set to 0.
        template = template.replace("[type]", balance ? " 销" : " 退")
                .replace("[order_time]", order_time)
                .replace("[customer]", cus_info)
                .replace("[total_num]", String.valueOf(order_num))
                .replace("[origin_amount]", "")
                .replace("[fav_x]", "0")
                .replace("[fav_amount]", "")
                .replace("[amount_x]", "0")
                .replace("[amount]", "");

        return template;
    }

    /**
     * 产品汇总指令集
     * @param items 订单集合
     * @return      产品指令集
     */
    private List<SparseArray<String>> getSpuGoodsItem(List<OrderGoodsBean> items){
        // Maps price to summed quantity for the item number currently being read. It is cleared
        // whenever a new item number starts.
        SparseIntArray items_goods = new SparseIntArray();
        List<SparseArray<String>> goods_items = new ArrayList<>();
        int size = items.size();
        String itemNo = "";
        // Relies on lines of one item number being adjacent. A number that reappears later starts
        // a separate group with its own rows.
        for (int i = 0; i < size; ) {
            OrderGoodsBean tempBean = items.get(i);
            if(!tempBean.getItem_no().equals(itemNo)){
                itemNo = tempBean.getItem_no();
                items_goods.clear();
            }

            /** 1.重复额金额货号进行合并，2.合并货号的数量总和 */
            int num = items_goods.get(tempBean.getPrice());
            items_goods.put(tempBean.getPrice(), num + tempBean.getNum());

            /**
             * 当前后货号不同时，表示本货号订单处理已结束
             */
            String tempNo = ++i < items.size() ? items.get(i).getItem_no() : "";
            if(!tempBean.getItem_no().equals(tempNo)){
                // One row is emitted per distinct price, in ascending price order because
                // SparseIntArray keys are sorted. For example, A at 100×2, A at 100×3 and A at
                // 120×1 give rows A/5/100/500 and A/1/120/120, with prices shown through
                // AppHelper.formPrice.
                int goodsItemSize = items_goods.size();
                for (int k = 0; k < goodsItemSize; k++) {
                    int price = items_goods.keyAt(k);
                    int amount = items_goods.valueAt(k);
                    SparseArray<String> goodsArr = new SparseArray<>();
                    goodsArr.put(1, tempBean.getItem_no());
                    goodsArr.put(2, String.valueOf(amount));
                    goodsArr.put(3, AppHelper.formPrice(price, false));
                    goodsArr.put(4, AppHelper.formPrice(price * amount, false));
                    goods_items.add(goodsArr);
                }
            }
        }
        return goods_items;
    }

    /**
     * 产品明细指令集
     * @param items 订单集合
     * @return      产品明细指令集
     */
    private List<SparseArray<String>> getSkuGoodsItem(List<OrderGoodsBean> items){
        int size = items.size();
        List<SparseArray<String>> goods_items = new ArrayList<>();
        String tempNo = "";
        // Each time the item number changes, a title row is added: key 0 holds the number and a
        // fixed 无标题 title, each padded or cut to 10 chars. The size header and colour rows from
        // getItemColors follow it.
        for (int i = 0; i < size; i++) {
            OrderGoodsBean tempBean = items.get(i);
            if(!tempNo.equals(tempBean.getItem_no())){
                tempNo = tempBean.getItem_no();
                SparseArray<String> itemNoArr = new SparseArray<>();
                itemNoArr.put(0, String.format("款号：%s  标题：%s", getStringByLength(tempBean.getItem_no(), 10), getStringByLength("无标题", 10)));
                goods_items.add(itemNoArr);
                goods_items.addAll(getItemColors(tempBean.getItem_no(), items));
            }
        }
        return goods_items;
    }

    /**
     * 解析后的当前货号订单信息
     * @param item_no 货号
     * @param items   源订单集合
     * @return        当前货号订单解析后的指令集
     */
    private List<SparseArray<String>> getItemColors(String item_no, List<OrderGoodsBean> items){
        LongSparseArray<String> colors = new LongSparseArray<String>();
        LongSparseArray<String> sizes = new LongSparseArray<String>();
        LongSparseArray<Integer> prices = new LongSparseArray<>();
        Map<String, Integer> goods_nums = new HashMap<>();

        int itemIndex = 0;
        // Collects only the first contiguous run of lines with this item number, stopping at the
        // first other number after a match.
        for (OrderGoodsBean bean : items) {
            if(item_no.equals(bean.getItem_no())){
                // LongSparseArray keeps ids sorted, so colour rows and size columns follow
                // ascending cid and sid, not the order of appearance.
                colors.put(bean.getCid(), bean.getColor());
                sizes.put(bean.getSid(), bean.getSize());
                // One price per colour: a later line of the same colour overwrites the earlier
                // price.
                prices.put(bean.getCid(), bean.getPrice());
                // Quantities are stored, not summed, so a repeated colour-and-size pair keeps the
                // last line's number.
                goods_nums.put(String.format("%s_%s", bean.getCid(), bean.getSid()), bean.getNum());
                itemIndex++;
            }
            if(!item_no.equals(bean.getItem_no()) && itemIndex > 0){
                break;
            }
        }
        List<SparseArray<String>> color_nums = new ArrayList<>();
        int sizes_size = sizes.size();
        color_nums.add(getItemSize(sizes));
        int colors_size = colors.size();
        for (int i = 0; i < colors_size; i++) {
            long cid = colors.keyAt(i);
            String color = colors.valueAt(i);
            Integer price = prices.get(cid);
            SparseArray<String> color_nums_arr = new SparseArray<>();
            color_nums_arr.put(1, color);
            int color_nums_num = 0;
            // Fills keys 2 to 7 from the first six sizes. Missing pairs show 0 and unused columns
            // stay blank. For example, sizes S (sid 5) and M (sid 7) with red S×2 and M×1 give 2,
            // 1, four blanks, and a total of 3 at key 8.
            for (int j = 0; j < MAX_SIZE_NUM; j++) {
                if(j < sizes_size){
                    long sid = sizes.keyAt(j);
                    String mapKey = String.format("%s_%s", cid, sid);
                    if(goods_nums.containsKey(mapKey)){
                        Integer num = goods_nums.get(mapKey);
                        color_nums_num += num;
                        color_nums_arr.put(j + 2, String.valueOf(num));
                    }else{
                        color_nums_arr.put(j + 2, "0");
                    }
                }else{
                    color_nums_arr.put(j + 2, "");
                }
            }
            color_nums_arr.put(8, String.valueOf(color_nums_num));
            color_nums_arr.put(9, AppHelper.formPrice(price, false));
            // The amount is the colour's price times its summed count, formatted like the unit
            // price.
            color_nums_arr.put(10, AppHelper.formPrice(price * color_nums_num, false));
            color_nums.add(color_nums_arr);
        }
        return color_nums;
    }

    /**
     * 产品尺码指令集
     * @param sizes 解析后尺码信息
     * @return      尺码指令集
     */
    private SparseArray<String> getItemSize(LongSparseArray<String> sizes){
        // Builds the header row with the same keys as the colour rows, so both print through the
        // same ten-column code.
        SparseArray<String> colorsArr = new SparseArray<>();
        colorsArr.put(1, "颜色");
        int sizSize = sizes.size();
        for (int i = 0; i < MAX_SIZE_NUM; i++) {
            if(i < sizSize){
                colorsArr.put(i + 2, sizes.valueAt(i));
            }else{
                colorsArr.put(i + 2, "");
            }
        }
        colorsArr.put(8, "数量");
        colorsArr.put(9, "单价");
        colorsArr.put(10, "金额");
        return colorsArr;
    }

    /**
     * 按照指定长度截取或补齐
     */
    private String getStringByLength(String text, int length){
        // Counts Java chars, not GBK bytes, so ten Chinese characters print twice as wide as ten
        // Latin ones. A zero or negative length returns the text untouched. For example, "A12"
        // with 10 becomes "A12" plus seven spaces, and a 12-char number is cut to its first 10.
        if(length > 0){
            text = StringUtils.isEmpty(text) ? "" : text;
            if(text.length() > length){
                text = text.substring(0, length);
            }else{
                int dv = length - text.length();
                for (int i = 0; i < dv; i++) {
                    text += " ";
                }
            }
        }
        return text;
    }

    /**
     * 生成打印头部
     * @return 头部内容字符指令
     */
    private String getHead() throws UnsupportedEncodingException {
        //注意：商店名有可能为釋字
        String shopName = shop.getName();
        // A missing mobile prints as empty parentheses.
        String shop_phone = shop.getMobile() != null ? shop.getMobile() : "";
        String version = String.format("网货帮%s", AppUtils.getAppVersionName());

        /** 获取客户信息 */
        String cus_name = customer == null ? "客户" : customer.getAlias();
        // Without a customer, the header shows placeholder text for the name and phone.
        String cus_phone = customer == null ? "00000000000" : customer.getPhone();

        int ver_w = version.getBytes("GBK").length;
        int shop_name_w = shopName.getBytes("GBK").length;
        int shop_phone_w = shop_phone.getBytes("GBK").length;
        int address_w = shop.getAddress().getBytes("GBK").length;
        int customer_w = cus_name.getBytes("GBK").length;
        int order_time = String.format("打印时间：%s", TimeUtils.date2String(new Date())).getBytes("GBK").length;

        // Header centre line. Widths are GBK bytes at 12 dots each for normal text, and 24 for the
        // double-size shop name and customer name.
        int pageCentre = 370;
        // Centres name and phone as one block: half of name_w * 24 + phone_w * 12 dots equals
        // shop_w * 12. For example, a 4-byte name and an 11-byte phone give shop_w 9 and shop_x
        // 262, with the phone at 262 + 96 = 358.
        int shop_w = (shop_phone_w / 2) + shop_name_w;
        int shop_x = pageCentre - shop_w * 12;
        String cmd = "TEXT [shopName_x],16,\"9\",1,2,2,\"[shop_name]\"\r\n" +
                     "TEXT [phone_x],38,\"9\",1,1,1,\"[phone]\"\r\n" +
                     "TEXT 24,100,\"9\",1,2,2,\"[customer]\"\r\n" +
                     "TEXT 710,49,\"9\",1,1,1,\"[type1]\"\r\n" +
                     "TEXT 710,79,\"9\",1,1,1,\"[type2]\"\r\n" +
                     "BOLD 0\r\n" +
                     "TEXT [address_x],68,\"9\",1,1,1,\"地址：[address]\"\r\n" +
                     "TEXT [customerPhone_x],122,\"9\",1,1,1,\"[customerPhone]\"\r\n" +
                     "TEXT [order_time_x],152,\"9\",1,1,1,\"[order_time]\"\r\n";

        // Address centring adds 3 bytes to half its width for the 6-byte 地址： prefix. Order time is
        // right-aligned at 740. [type1] and [type2] show 销 and 退 only when that list has lines.
        return cmd.replace("[shopName_x]", String.valueOf(shop_x))
                  .replace("[shop_name]", " " + shopName)
                  .replace("[phone_x]", String.valueOf(shop_x + shop_name_w * 24))
                  .replace("[phone]", "  " + String.format("(%s)", shop_phone))
                  .replace("[address_x]", String.valueOf(pageCentre - (address_w / 2 + 3) * 12))
                  .replace("[address]", shop.getAddress())
                  .replace("[customer]", " " + cus_name)
                  .replace("[customerPhone_x]", String.valueOf((30 + customer_w * 24)))
                  .replace("[customerPhone]", " " + String.format("(%s)", cus_phone))
                  .replace("[order_time_x]", String.valueOf(740 - order_time * 12))
                  .replace("[order_time]", String.format("打印时间：%s", TimeUtils.date2String(new Date())))
                  .replace("[type1]", sellOrder != null && sellOrder.size() > 0 ? "销" : "")
                  .replace("[type2]", refundOrder != null && refundOrder.size() > 0 ? "退" : "")
                  .replace("[ver_x]", String.valueOf(740 - ver_w * 12))
                  .replace("[version]", version);
    }

    /**
     * 生成产品列表指令（按产品汇总）
     * @param y1 产品列表起始点
     * @param y2 产品列表结束点
     * @return   产品列表字符指令
     */
    private String getSpuCenter(int y1, int y2){
        // Draws a framed grid from y1 to y2, with four vertical bars splitting five columns and
        // column titles at y1 + 13. For example, (184, 1134) gives 950 / 50 = 19 horizontal bars,
        // at 184 through 1084.
        int height = y2 - y1;
        StringBuilder ylines = new StringBuilder();
        String template = "BOX 20," + y1 + ",740," + y2 + ",3\r\n" +
                            "BAR 80," + y1 + ",3," + height + "\r\n" +
                            "BAR 290," + y1 + ",3," + height + "\r\n" +
                            "BAR 380," + y1 + ",3," + height + "\r\n" +
                            "BAR 530," + y1 + ",3," + height + "\r\n" +
                            "[Horizontal]" +
                            "TEXT 26," + (y1 + 13) + ",\"9\",1,1,1,\"序号\"\r\n" +
                            "TEXT 161," + (y1 + 13) + ",\"9\",1,1,1,\"款号\"\r\n" +
                            "TEXT 311," + (y1 + 13) + ",\"9\",1,1,1,\"数量\"\r\n" +
                            "TEXT 431," + (y1 + 13) + ",\"9\",1,1,1,\"单价\"\r\n" +
                            "TEXT 611," + (y1 + 13) + ",\"9\",1,1,1,\"金额\"\r\n";
        // Integer division drops a partial band: a height of 1150 gives 23 bars, the last at y1 +
        // 1100.
        for (int i = 0; i < (height / 50); i++) {
            ylines.append(String.format("BAR 20,%s,720,3\r\n", + (y1 + i * 50)));
        }
        return template.replace("[Horizontal]", ylines.toString());
    }

    /**
     * 生成产品列表指令（按产品明细）
     * @param y1 产品列表起始点
     * @param y2 产品列表结束点
     * @return   产品列表字符指令
     */
    private String getSkuCenter(int y1, int y2){
        // Same frame and 50-dot bands as getSpuCenter, but with no column bars or titles; the data
        // rows' own x positions form the columns.
        int height = y2 - y1;
        StringBuilder ylines = new StringBuilder();
        String template = "BOX 20," + y1 + ",740," + y2 + ",3\r\n" +
                            "[Horizontal]";
        for (int i = 0; i < (height / 50); i++) {
            ylines.append(String.format("BAR 20,%s,720,3\r\n", + (y1 + i * 50)));
        }
        return template.replace("[Horizontal]", ylines.toString());

    }

    /**
     * 生成尾部中：销售、退货原价数量
     * @return 尾部数据解析的字符指令
     */
    private String getTail(){
        // Totals quantities over both whole lists, whichever page the tail lands on.
        int sell_num = 0;
        int refund_num = 0;
        if(sellOrder != null){
            int sellOrderCount = sellOrder.size();
            for (int i = 0; i < sellOrderCount; i++) {
                sell_num += sellOrder.get(i).getNum();
            }
        }
        if(refundOrder != null){
            int refundOrderCount = refundOrder.size();
            for (int i = 0; i < refundOrderCount; i++) {
                refund_num += refundOrder.get(i).getNum();
            }
        }
        // The box is fixed at 1134–1234, which is why every builder ends the grid on its tail page
        // at 1134. The bar at 1084 lies on the grid's last band line.
        String strTemp = "BOX 20,1134,740,1234,3\r\n" +
                            "BAR 20,1084,720,3\r\n" +
                            "BAR 20,1134,720,3\r\n" +
                            "BAR 20,1184,720,3\r\n" +
                            "BOLD 0\r\n" +
                            "TEXT 26,1149,\"9\",1,1,1,\"销售数量：[sell_num]\"\r\n" +
                            "TEXT 290,1149,\"9\",1,1,1,\"原价：0\"\r\n" +
                            "TEXT 26,1199,\"9\",1,1,1,\"退货数量：[refund_num]\"\r\n" +
                            "TEXT 290,1199,\"9\",1,1,1,\"原价：0\"\r\n";
        return strTemp.replace("[sell_num]", String.valueOf(sell_num))
                      .replace("[refund_num]", String.valueOf(refund_num));
    }

    /**
     * Throws any Throwable without wrapping. T is inferred as an unchecked type at the call, so
     * checked exceptions pass without a throws clause. The return type only lets callers write
     * throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
