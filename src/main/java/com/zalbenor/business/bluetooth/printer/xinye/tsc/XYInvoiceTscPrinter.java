/*
 * Turns the inherited shop, customer, sale and refund data into pages of label-printer text
 * commands (TEXT, BOX, BAR) and hands them to the binder as one byte array per page. print picks a
 * stored template, fills the shop and version placeholders, then routes to one of four page
 * builders. handOrderSpu and handOrderSku print the sale and refund lists as separate page runs,
 * each under a filled order head. handOrderNewSpu and handOrderNewSku merge both lists into one
 * numbered run that opens with getHead, draws its grid with getSpuCenter or getSkuCenter and
 * closes with getTail. Row data comes from getSpuGoodsItem, which sums quantities per item number
 * and price, or from getSkuGoodsItem and getItemColors, which build a colour-by-size grid; both
 * expect lines with the same item number to sit next to each other, and x positions come from GBK
 * byte lengths at 12 dots per byte at normal scale and 24 at double scale.
 */
package com.zalbenor.business.bluetooth.printer.xinye.tsc;

import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

/**
 * Extends InvoicePrinter, whose shop, customer, sellOrder and refundOrder fields supply every
 * printed value here.
 */
public class XYInvoiceTscPrinter extends InvoicePrinter{

    /**
     * Printer connection; print hands it the result adapter and the page-building lambda through
     * writeDataByYouself.
     */
    private IMyBinder binder;
    /**
     * handOrderSpu starts a new page every MAX_GOODS_LINE rows, so with rows 50 dots apart from y
     * 247 the last row of a page lands at 247 + 19 * 50 = 1197.
     */
    private final int MAX_GOODS_LINE = 20;   //纯商品行时的最大行数
    /**
     * Size columns in the SKU grid: getItemSize and getItemColors fill keys 2 to 7 with sizes and
     * keys 8, 9 and 10 after them, so every grid row has exactly ten entries, the size the SKU
     * page builders test for.
     */
    private final int MAX_SIZE_NUM = 6;      //尺码最大数
    /**
     * Handler from PrintHelper.getMainHandler(); print posts its toast and its early failure
     * callback through it.
     */
    private Handler mHandler;

    /**
     * Keeps the binder for later print calls; the machine item goes to InvoicePrinter.
     */
    public XYInvoiceTscPrinter(IMyBinder binder, MachineBean item){
        super(item);
        this.binder = binder;
        this.mHandler = PrintHelper.getMainHandler();
    }

    /**
     * Returns at once; the pages are built inside the lambda given to writeDataByYouself and the
     * outcome reaches callback through the UiExecute adapter. A null callback is allowed and
     * simply gets no notice.
     */
    @Override
    public void print(int invoiceTemplate, final IPrinter.PrintCallback callback) {
        final String invoiceTemplateKey;
        // TEMPLATE_SKU and the two NEW_ types each pick their own stored template; every other
        // value falls to the SPU invoice template.
        if(invoiceTemplate == TemplateModel.TEMPLATE_SKU){
            invoiceTemplateKey = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_INVOICE_SKU);
        }else if(invoiceTemplate == TemplateModel.NEW_TEMPLATE_SPU || invoiceTemplate == TemplateModel.NEW_TEMPLATE_SKU){
            invoiceTemplateKey = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_NEW);
        }else{
            invoiceTemplateKey = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_INVOICE_SPU);
        }

        // Without a template, nothing is sent and the callback gets failure; the toast is posted
        // through mHandler.
        if(StringUtils.isEmpty(invoiceTemplateKey)){
            mHandler.post(()-> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
            if(callback != null){
                mHandler.post(callback::onfailed);
            }
            return;
        }

        // Captured as finals so the page-building lambda can use them; qrCode is the first entry's
        // code link, or empty when the shop has no code list.
        final String shopName = this.shop.getName();
        final String shopPhone = this.shop.getMobile() != null ? this.shop.getMobile() : "";
        final String version = String.format("网货帮%s", AppUtils.getAppVersionName());
        final String qrCode;
        if(this.shop.getCode() != null && this.shop.getCode().size() > 0){
            qrCode = ((ShopBean.CodeBean) this.shop.getCode().get(0)).getCode_link();
        }else{
            qrCode = "";
        }

        // One-element array so the lambda can record a build failure that onsucess reads later:
        // when the page list was cleared after an exception, a successful write is still reported
        // to callback as failure.
        boolean[] failed = new boolean[1];
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if(callback != null){
                    if(failed[0]) callback.onfailed();
                    else callback.onsucess();
                }
            }

            @Override
            public void onfailed() {
                if(callback != null){
                    callback.onfailed();
                }
            }
        }, ()-> {
            // Builds the page list; each entry it returns is written as one byte array, in list
            // order, and an empty list sends nothing.
            List<byte[]> datas = new ArrayList<>();

            try {
                int shopNameLength = (shopName.getBytes("GBK")).length;
                int versionLength = (version.getBytes("GBK")).length;

                // Fills the shop placeholders of the stored template. The phone follows the
                // double-width shop name, so a name of 8 GBK bytes puts [phone_x] at 30 + 8 * 24 =
                // 222.
                String template = invoiceTemplateKey.replace("[shop_name]", shopName).replace("[phone_x]", String.valueOf(30 + shopNameLength * 24)).
                        replace("[phone]", String.format("(%s)", shopPhone)).replace("[address]", this.shop.getAddress()).
                        replace("[qr_code]", qrCode
                        );

                // Right-aligns the version label at x 740 with 12 dots per byte; a 12-byte label
                // starts at 740 - 144 = 596.
                int versionX = 740 - versionLength * 12;

                template = template.replace("[ver_x]", String.valueOf(versionX)).replace("[version]", version);

                // With no QR link the QRCODE command word is removed from the template instead of
                // being printed with empty content.
                if(TextUtils.isEmpty(qrCode)){
                    template = template.replace("QRCODE", "");
                }


                // For the old templates, sale pages come before refund pages, each run built with
                // isSell set for its list.
                List<String> temps = new ArrayList<>();
                if(sellOrder != null){
                    if(invoiceTemplate == TemplateModel.TEMPLATE_SKU){
                        handOrderSku(temps, template, true, sellOrder);
                    }else if(invoiceTemplate == TemplateModel.TEMPLATE_SPU){
                        handOrderSpu(temps, template, true, sellOrder);
                    }
                }

                if(refundOrder != null){
                    if(invoiceTemplate == TemplateModel.TEMPLATE_SKU){
                        handOrderSku(temps, template, false, refundOrder);
                    }else if(invoiceTemplate == TemplateModel.TEMPLATE_SPU){
                        handOrderSpu(temps, template, false, refundOrder);
                    }
                }

                // The NEW_ builders get the untouched invoiceTemplateKey, not the filled template,
                // and handle the sale and refund lists together.
                if(invoiceTemplate == TemplateModel.NEW_TEMPLATE_SPU){
                    handOrderNewSpu(temps, invoiceTemplateKey, sellOrder, refundOrder);
                }

                if(invoiceTemplate == TemplateModel.NEW_TEMPLATE_SKU){
                    handOrderNewSku(temps, invoiceTemplateKey, sellOrder, refundOrder);
                }

                int size = temps.size();
                for(int i = 0; i < size; i++){
                    // Pages of NEW_TEMPLATE_SPU are numbered downward, so with three pages the
                    // first page in the list is labelled 3/3; every other type counts up from 1/3.
                    int index = invoiceTemplate == TemplateModel.NEW_TEMPLATE_SPU ? size - i : i + 1;
                    String page = String.format("%s/%s", index, size);
                    int len = (page.getBytes("GBK")).length;

                    String data = temps.get(i);
                    // The NEW_ templates are built from the raw template key, so their version and
                    // page placeholders are only filled here, page by page. A 3-byte label such as
                    // "1/3" sets [page_x] to 370 - 18 = 352.
                    data = data.replace("[ver_x]", String.valueOf(versionX)).replace("[version]", version).replace("[page_x]", String.valueOf(370 - len * 6)).
                            replace("[page]", page);

                    // AppHelper.strTobytes turns each finished command page into the bytes written
                    // for it.
                    datas.add(AppHelper.strTobytes(data));
                }
            }catch (Exception e){
                // Nothing is sent and the callback gets failure.
                e.printStackTrace();
                failed[0] = true;
                datas.clear();
            }

            return datas;
        });
    }

    /**
     * Lays out the merged SPU rows as a numbered run of pages appended to list. Sale rows come
     * first and refund rows after, so an index below sellItems.size() marks a sale row and any
     * later one gets a leading minus on quantity and total. The row count picks one of three
     * layouts: up to 18 rows on one page with head and tail, 19 to 43 rows on two pages, and 44 or
     * more on a first page of 22 rows, middle pages of 25 and a closing tail page.
     */
    private void handOrderNewSpu(List<String> list, String temp, List<OrderGoodsBean> sellOrder, List<OrderGoodsBean> refundOrder) throws UnsupportedEncodingException{
        String template = temp;
        List<SparseArray<String>> sellItems = null;
        List<SparseArray<String>> datas = new ArrayList<>();
        if(sellOrder != null){
            sellItems = getSpuGoodsItem(sellOrder);
            datas.addAll(sellItems);
        }

        if(refundOrder != null){
            List<SparseArray<String>> refundItems = getSpuGoodsItem(refundOrder);
            datas.addAll(refundItems);
        }

        int count = datas.size();
        StringBuilder sb = new StringBuilder();
        // One page: the grid ends at 1134 to leave room for getTail, and 18 rows from y 247 end at
        // 247 + 17 * 50 = 1097.
        if(count <= 18){
            for(int i = 0; i < count; i++){
                // Filled only once the loop runs, so with zero rows sb stays empty and no page is
                // added.
                if(i == 0){
                    template = template.replace("[head]", getHead()).replace("[content]", getSpuCenter(184, 1134));
                }
                int row = i % 18;

                SparseArray<String> goodsWrap = datas.get(i);
                String no = goodsWrap.get(1);
                String num = goodsWrap.get(2);
                String price = goodsWrap.get(3);
                String total = goodsWrap.get(4);

                String numNew;
                String totalNew;
                if(sellItems != null && i < sellItems.size()){
                    //销售商品数量和金额不用加“-”，退货商品需要加“-”号
                    numNew = num;
                    totalNew = total;
                }else{
                    numNew = String.format("-%s", num);
                    totalNew = String.format("-%s", total);
                }

                int noLen = (no.getBytes("GBK")).length;
                int numLen = (numNew.getBytes("GBK")).length;
                int priceLen = (price.getBytes("GBK")).length;
                int totalLen = (totalNew.getBytes("GBK")).length;


                String y = String.valueOf(247 + row * 50);
                // Serial numbers from 10 up (i above 8) start 6 dots further left, so two digits
                // stay centred under the header just as one digit does.
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(i > 8 ? 38 : 44), y, i + 1));
                // Each value is centred on its column: x = centre - bytes * 6, so item number A12
                // (3 bytes) starts at 185 - 18 = 167. The header labels in getSpuCenter sit on the
                // same centres.
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(185 - noLen * 6), y, no));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(335 - numLen * 6), y, numNew));
                // The price and total columns are emitted with empty text; only their x still
                // follows the value's byte length.
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(455 - priceLen * 6), y, ""));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(635 - totalLen * 6), y, ""));
            }

            if(sb.length() > 0){
                // [tail] is filled here and on the closing page of the longer layouts, never on
                // the earlier pages.
                list.add(template.replace("[tail]", getTail()).replace("[goods]", sb.toString()));
            }
        }else if(count < 44){
            for(int i = 0; i < count; i++){
                if(i == 0){
                    template = template.replace("[head]", getHead()).replace("[content]", getSpuCenter(184, 1334));
                }
                int row = i % 22;

                // Row 0 of the next page flushes the rows gathered so far as page one, which keeps
                // the head.
                if(row == 0 && sb.length() > 0){
                    list.add(template.replace("[goods]", sb.toString()));
                    sb = new StringBuilder();
                }


                SparseArray<String> goodsWrap = datas.get(i);
                String no = goodsWrap.get(1);
                String num = goodsWrap.get(2);
                String price = goodsWrap.get(3);
                String total = goodsWrap.get(4);

                String numNew;
                String totalNew;
                if(sellItems != null && i < sellItems.size()){
                    //销售商品数量和金额不用加“-”，退货商品需要加“-”号
                    numNew = num;
                    totalNew = total;
                }else{
                    numNew = String.format("-%s", num);
                    totalNew = String.format("-%s", total);
                }

                int noLen = (no.getBytes("GBK")).length;
                int numLen = (numNew.getBytes("GBK")).length;
                int priceLen = (price.getBytes("GBK")).length;
                int totalLen = (totalNew.getBytes("GBK")).length;


                // Page-one rows start under the head at y 247; once a page has been added, rows
                // start at 97, that is 13 dots into the first band below the header band of
                // getSpuCenter(34, ...).
                String y = String.valueOf((list.size() == 0 ? 247 :97) + row * 50);
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(i > 8 ? 38 : 44), y, i + 1));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(185 - noLen * 6), y, no));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(335 - numLen * 6), y, numNew));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(455 - priceLen * 6), y, ""));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(635 - totalLen * 6), y, ""));
            }

            // With 19 to 22 rows everything fits on page one, so the tail goes on a page of its
            // own built from temp. From 23 rows the 1 to 21 leftover rows share the tail page, the
            // last at most at 97 + 20 * 50 = 1097.
            if(count < 23){
                list.add(template.replace("[goods]", sb.toString()));
                list.add(temp.replace("[content]", getSpuCenter(34, 1134)).replace("[tail]", getTail()));
            }else{
                if(sb.length() > 0) {
                    list.add(temp.replace("[content]", getSpuCenter(34, 1134)).replace("[tail]", getTail()).replace("[goods]", sb.toString()));
                }
            }
        }else{
            // Long run: 22 rows on page one, then pages of 25 rows, tracked by row and pageRows.
            int row = 0;
            // 当前页已写入的行数
            int pageRows = 0;
            for(int i = 0; i < count; i++){
                if(i == 0){
                    template = template.replace("[head]", getHead()).replace("[content]", getSpuCenter(184, 1334));
                }

                // For i up to 26 row is i % 22, which restarts at 0 when i = 22; from i = 27 the
                // formula (i - 22) % 25 continues at 5 and next reaches 0 at i = 47, so the second
                // page holds rows 22 to 46.
                if(i > 26){
                    row = (i - 22) % 25;
                }else{
                    row = i % 22;
                }

                // A full page is flushed when row returns to 0: the first from template, with the
                // head, later ones from temp with a plain grid from 34 to 1334.
                if(row == 0 && sb.length() > 0 && list.size() == 0){
                    list.add(template.replace("[goods]", sb.toString()));
                    sb = new StringBuilder();
                }else if(row == 0 && sb.length() > 0 && list.size() > 0){
                    list.add(temp.replace("[goods]", sb.toString()).replace("[content]", getSpuCenter(34, 1334)));
                    sb = new StringBuilder();
                }

                if(row == 0){
                    pageRows = 0;
                }

                SparseArray<String> goodsWrap = datas.get(i);
                String no = goodsWrap.get(1);
                String num = goodsWrap.get(2);
                String price = goodsWrap.get(3);
                String total = goodsWrap.get(4);

                String numNew;
                String totalNew;
                if(sellItems != null && i < sellItems.size()){
                    //销售商品数量和金额不用加“-”，退货商品需要加“-”号
                    numNew = num;
                    totalNew = total;
                }else{
                    numNew = String.format("-%s", num);
                    totalNew = String.format("-%s", total);
                }

                int noLen = (no.getBytes("GBK")).length;
                int numLen = (numNew.getBytes("GBK")).length;
                int priceLen = (price.getBytes("GBK")).length;
                int totalLen = (totalNew.getBytes("GBK")).length;


                String y = String.valueOf((list.size() == 0 ? 247 :97) + row * 50);
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(i > 8 ? 38 : 44), y, i + 1));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(185 - noLen * 6), y, no));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(335 - numLen * 6), y, numNew));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(455 - priceLen * 6), y, ""));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(635 - totalLen * 6), y, ""));

                pageRows++;
            }

            // After the loop pageRows holds the last page's rows. More than 21 would run into the
            // tail box at 1134, so that page closes on the tall grid and the tail gets its own
            // page; otherwise the rows share the tail page. For 50 rows the pages hold 22, 25 and
            // 3 rows, the last with the tail.
            if(pageRows > 21){
                list.add(temp.replace("[goods]", sb.toString()).replace("[content]", getSpuCenter(34, 1334)));
                list.add(temp.replace("[content]", getSpuCenter(34, 1134)).replace("[tail]", getTail()));
            }else{
                if(sb.length() > 0) {
                    list.add(temp.replace("[content]", getSpuCenter(34, 1134)).replace("[tail]", getTail()).replace("[goods]", sb.toString()));
                }
            }
        }
    }

    /**
     * Old SPU layout for one order list: every page repeats the same head filled by
     * getCommonContent and takes up to MAX_GOODS_LINE rows. Nothing is added when the list yields
     * no rows.
     */
    private void handOrderSpu(List<String> list, String temp, boolean isSell, List<OrderGoodsBean> sell) throws UnsupportedEncodingException{
        String head = temp;
        head = getCommonContent(head, sell, isSell);

        List<SparseArray<String>> datas = getSpuGoodsItem(sell);

        int size = datas.size();

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < size; i++){
            int row = i % MAX_GOODS_LINE;

            if(row == 0 && sb.length() > 0){
                String print = head.replace("[goods]", sb.toString());
                list.add(print);

                sb = new StringBuilder();
            }

            SparseArray<String> goodsWrap = datas.get(i);
            String no = goodsWrap.get(1);
            String num = goodsWrap.get(2);
            String price = goodsWrap.get(3);
            // A refund row prefixes a minus to the total; the string only feeds the x of the empty
            // total column below.
            String total = String.format("%s%s", isSell ? "" : "-", goodsWrap.get(4));

            int noLen = (no.getBytes("GBK")).length;
            int numLen = (num.getBytes("GBK")).length;
            int priceLen = (price.getBytes("GBK")).length;
            int totalLen = (total.getBytes("GBK")).length;

            // No serial-number column here, and rows start at y 247 on every page because each
            // page carries the head.
            String y = String.valueOf(247 + row * 50);
            sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(185 - noLen * 6), y, no));
            sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(335 - numLen * 6), y, num));
            sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(455 - priceLen * 6), y, ""));
            sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", String.valueOf(635 - totalLen * 6), y, ""));
        }

        if(sb.length() > 0){
            String print = head.replace("[goods]", sb.toString());
            list.add(print);
        }
    }

    /**
     * SKU counterpart of handOrderNewSpu: sale rows then refund rows from getSkuGoodsItem, placed
     * on one page up to 19 rows, two pages below 45 and more pages beyond. Each item contributes a
     * banner row with one entry, then a size header row and colour rows with ten entries each; a
     * row with any other entry count adds no text but still takes its slot.
     */
    private void handOrderNewSku(List<String> list, String temp, List<OrderGoodsBean> sellOrder, List<OrderGoodsBean> refundOrder) throws UnsupportedEncodingException{
        String template = temp;
        List<SparseArray<String>> datas = new ArrayList<>();
        List<SparseArray<String>> sellItems = null;
        if(sellOrder != null){
            sellItems = getSkuGoodsItem(sellOrder);
            datas.addAll(sellItems);
        }

        if(refundOrder != null){
            List<SparseArray<String>> refundItems = getSkuGoodsItem(refundOrder);
            datas.addAll(refundItems);
        }

        int count = datas.size();
        StringBuilder sb = new StringBuilder();

        // One page: rows from y 197 sit in the first band of the 184-to-1134 grid, which has no
        // fixed labels, and 19 rows end at 197 + 18 * 50 = 1097.
        if(count <= 19){
            for(int i = 0; i < count; i++){
                if(i == 0){
                    template = template.replace("[head]", getHead()).replace("[content]", getSkuCenter(184,1134));
                }
                int row = i % 19;

                SparseArray<String> goodsWrap = datas.get(i);
                String y = String.valueOf(197 + row * 50);
                // Banner row from getSkuGoodsItem, printed as a single line at the left edge.
                if(goodsWrap.size() == 1){
                    String text = goodsWrap.get(0);
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "38", y, text));
                }else if(goodsWrap.size() == 10){
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "30", y, goodsWrap.get(1)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "130", y, goodsWrap.get(2)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "190", y, goodsWrap.get(3)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "250", y, goodsWrap.get(4)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "310", y, goodsWrap.get(5)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "370", y, goodsWrap.get(6)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "430", y, goodsWrap.get(7)));
                    String amount;
                    // The header row's 数量 label passes through unchanged; a colour row's total
                    // gets a minus when it belongs to the refund part.
                    if("数量".equals(goodsWrap.get(8))){
                        amount = goodsWrap.get(8);
                    }else{
                        if(sellItems != null && i < sellItems.size()){
                            amount = goodsWrap.get(8);
                        }else{
                            amount = String.format("-%s", goodsWrap.get(8));
                        }
                    }
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "490", y, amount));

                    // Price and amount print only on the header row, where they equal their
                    // labels; colour rows show -- in both columns.
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "550", y, "单价".equals(goodsWrap.get(9)) ? goodsWrap.get(9) : "--"));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "640", y, "金额".equals(goodsWrap.get(10)) ? goodsWrap.get(10) : "--"));
                }
            }

            if(sb.length() > 0) {
                template = template.replace("[tail]", getTail()).replace("[goods]", sb.toString());
                list.add(template);
            }
        }else if(count < 45){
            for(int i = 0; i < count; i++){
                if(i == 0){
                    template = template.replace("[head]", getHead()).replace("[content]", getSkuCenter(184, 1334));
                }
                int row = i % 23;

                if(row == 0 && sb.length() > 0){
                    list.add(template.replace("[goods]", sb.toString()));
                    sb = new StringBuilder();
                }

                SparseArray<String> goodsWrap = datas.get(i);
                String y = String.valueOf((list.size() == 0 ? 197 :47) + row * 50);
                if(goodsWrap.size() == 1){
                    String text = goodsWrap.get(0);
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "38", y, text));
                }else if(goodsWrap.size() == 10){
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "30", y, goodsWrap.get(1)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "130", y, goodsWrap.get(2)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "190", y, goodsWrap.get(3)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "250", y, goodsWrap.get(4)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "310", y, goodsWrap.get(5)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "370", y, goodsWrap.get(6)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "430", y, goodsWrap.get(7)));
                    String amount;
                    if("数量".equals(goodsWrap.get(8))){
                        amount = goodsWrap.get(8);
                    }else{
                        if(sellItems != null && i < sellItems.size()){
                            amount = goodsWrap.get(8);
                        }else{
                            amount = String.format("-%s", goodsWrap.get(8));
                        }
                    }
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "490", y, amount));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "550", y, "单价".equals(goodsWrap.get(9)) ? goodsWrap.get(9) : "--"));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "640", y, "金额".equals(goodsWrap.get(10)) ? goodsWrap.get(10) : "--"));
                }
            }

            // The SKU layout splits the same way. With 20 to 23 rows, all rows fit on page one and
            // the tail gets a page alone. From 24 rows, the overflow (at most 21 rows) shares the
            // tail page.
            if(count < 24){
                list.add(template.replace("[goods]", sb.toString()));
                list.add(temp.replace("[content]", getSkuCenter(34, 1134)).replace("[tail]", getTail()));
            }else{
                if(sb.length() > 0) {
                    list.add(temp.replace("[content]", getSkuCenter(34, 1134)).replace("[tail]", getTail()).replace("[goods]", sb.toString()));
                }
            }
        }else{
            // Long run: 23 rows on page one, then pages of 26 rows.
            int row = 0;
            // 当前页已写入的行数
            int pageRows = 0;
            for(int i = 0; i < count; i++){
                if(i == 0){
                    template = template.replace("[head]", getHead()).replace("[content]", getSkuCenter(184, 1334));
                }

                // row is i % 23 up to i = 27, resetting at i = 23; from i = 28 the formula (i -
                // 23) % 26 continues at 5 and returns to 0 at i = 49, so page two holds rows 23 to
                // 48.
                if(i > 27){
                    row = (i - 23) % 26;
                }else{
                    row = i % 23;
                }

                if(row == 0 && sb.length() > 0 && list.size() == 0){
                    list.add(template.replace("[goods]", sb.toString()));
                    sb = new StringBuilder();
                }else if(row == 0 && sb.length() > 0 && list.size() > 0){
                    list.add(temp.replace("[goods]", sb.toString()).replace("[content]", getSkuCenter(34, 1334)));
                    sb = new StringBuilder();
                }

                if(row == 0){
                    pageRows = 0;
                }


                SparseArray<String> goodsWrap = datas.get(i);
                String y = String.valueOf((list.size() == 0 ? 197 :47) + row * 50);
                if(goodsWrap.size() == 1){
                    String text = goodsWrap.get(0);
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "38", y, text));
                }else if(goodsWrap.size() == 10){
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "30", y, goodsWrap.get(1)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "130", y, goodsWrap.get(2)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "190", y, goodsWrap.get(3)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "250", y, goodsWrap.get(4)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "310", y, goodsWrap.get(5)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "370", y, goodsWrap.get(6)));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "430", y, goodsWrap.get(7)));
                    String amount;
                    if("数量".equals(goodsWrap.get(8))){
                        amount = goodsWrap.get(8);
                    }else{
                        if(sellItems != null && i < sellItems.size()){
                            amount = goodsWrap.get(8);
                        }else{
                            amount = String.format("-%s", goodsWrap.get(8));
                        }
                    }
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "490", y, amount));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "550", y, "单价".equals(goodsWrap.get(9)) ? goodsWrap.get(9) : "--"));
                    sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "640", y, "金额".equals(goodsWrap.get(10)) ? goodsWrap.get(10) : "--"));
                }

                pageRows++;
            }

            // A last page of more than 22 rows would reach the tail box (the 23rd row from y 47
            // sits at 1147), so the tail then gets a page of its own; a shorter last page shares
            // it.
            if(pageRows > 22){
                list.add(temp.replace("[goods]", sb.toString()).replace("[content]", getSkuCenter(34, 1334)));
                list.add(temp.replace("[content]", getSkuCenter(34, 1134)).replace("[tail]", getTail()));
            }else{
                if(sb.length() > 0) {
                    list.add(temp.replace("[content]", getSkuCenter(34, 1134)).replace("[tail]", getTail()).replace("[goods]", sb.toString()));
                }
            }
        }
    }

    /**
     * Old SKU layout for one order list, 21 rows per page under the same filled head. Unlike
     * handOrderNewSku it prints key 8 nowhere, so neither the quantity label nor the colour totals
     * appear and no refund minus is added.
     */
    private void handOrderSku(List<String> list, String temp, boolean isSell, List<OrderGoodsBean> sell) throws UnsupportedEncodingException{
        String head = temp;
        head = getCommonContent(head, sell, isSell);

        List<SparseArray<String>> datas = getSkuGoodsItem(sell);

        int size = datas.size();

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < size; i++){
            int row = i % 21;

            if(row == 0 && sb.length() > 0){
                String print = head.replace("[goods]", sb.toString());
                list.add(print);

                sb = new StringBuilder();
            }

            SparseArray<String> goodsWrap = datas.get(i);

            // 147 + 50 puts the first row at 197; with 21 rows the last sits at 1197.
            String y = String.valueOf(147 + 50 + row * 50);
            if(goodsWrap.size() == 1){
                String text = goodsWrap.get(0);
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "38", y, text));
            }else if(goodsWrap.size() == 10){
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "80", y, goodsWrap.get(1)));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "180", y, goodsWrap.get(2)));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "240", y, goodsWrap.get(3)));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "300", y, goodsWrap.get(4)));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "360", y, goodsWrap.get(5)));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "420", y, goodsWrap.get(6)));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "480", y, goodsWrap.get(7)));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "540", y, "单价".equals(goodsWrap.get(9)) ? goodsWrap.get(9) : "--"));
                sb.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", "630", y, "金额".equals(goodsWrap.get(10)) ? goodsWrap.get(10) : "--"));
            }
        }

        if(sb.length() > 0){
            head = head.replace("[goods]", sb.toString());
            list.add(head);
        }
    }

    /**
     * Fills the order-level placeholders of an old template: the sale or refund mark, the current
     * time, the customer label and the summed quantity; original amount, discount and amount text
     * are cleared and their x set to 0.
     */
    private String getCommonContent(String template, List<OrderGoodsBean> sell, boolean isSell) throws UnsupportedEncodingException{
        String head = template;

        int num = 0;
        for(int i = 0; i < sell.size(); i++){
            num += sell.get(i).getNum();
        }

        String customerGoodsNum = "";
        String name;
        // Without a customer the label is 无; when alias and phone are equal only the phone is
        // shown, otherwise alias and phone joined by ——.
        if(customer == null){
            name = "无";
        }else{
            if(customer.getAlias().equals(customer.getPhone())){
                name = customer.getPhone();
            }else{
                name = String.format("%s——%s", customer.getAlias(), customer.getPhone());
            }

        }

        head = head.replace("[type]", isSell ? " 销" : " 退").replace("[order_time]", TimeUtils.date2String(new Date())).replace("[customer]", name).
                replace("[total_num]", String.valueOf(num)).replace("[origin_amount]", customerGoodsNum).
                replace("[fav_x]", "0").replace("[fav_amount]", "").
                replace("[amount_x]", "0").replace("[amount]", "");

        return head;
    }

    /**
     * Collapses each run of consecutive lines with the same item number into one row per distinct
     * price, keyed 1 item number, 2 summed quantity, 3 price text, 4 line total text. For A at
     * price 100 with 2 and 1 pieces and A at 120 with 3, it yields (A, 3, 100) and (A, 3, 120),
     * totals 300 and 360 before formPrice. Rows follow SparseIntArray's ascending price order; an
     * item number that returns after another starts a fresh group.
     */
    private List<SparseArray<String>> getSpuGoodsItem(List<OrderGoodsBean> orders){
        SparseIntArray sizes = new SparseIntArray();   //每个款号下不同价格的数量
        String preItemNo = "";
        List<SparseArray<String>> tableRows = new ArrayList<>();
        int size = orders.size();
        for(int i = 0; i < size; i++){
            OrderGoodsBean item = orders.get(i);

            if(!item.getItem_no().equals(preItemNo)){
                preItemNo = item.getItem_no();
                sizes.clear();
            }

            // get returns 0 for a price not yet seen in this group, so the first line at a price
            // starts its sum from zero.
            int num = sizes.get(item.getPrice());
            num += item.getNum();

            sizes.put(item.getPrice(), num);

            String nextItemNo;
            if(i + 1 < orders.size()){
                nextItemNo = orders.get(i + 1).getItem_no();
            }else{
                nextItemNo = "";
            }

            // The group is emitted when the next line has another item number or this is the last
            // line, where nextItemNo is empty.
            if(!item.getItem_no().equals(nextItemNo)){
                int priceSize = sizes.size();
                for(int j = 0; j < priceSize; j++){
                    int key = sizes.keyAt(j);
                    int value = sizes.valueAt(j);

                    //每个价格记录一行数据
                    SparseArray<String> tableIItem = new SparseArray<>();
                    tableIItem.put(1, item.getItem_no());
                    tableIItem.put(2, String.valueOf(value));
                    tableIItem.put(3, AppHelper.formPrice(key, false));
                    // Price times quantity in the integer units getPrice returns, then formatted
                    // by AppHelper.formPrice.
                    tableIItem.put(4, AppHelper.formPrice(key * value, false));

                    tableRows.add(tableIItem);
                }
            }
        }

        return tableRows;
    }

    /**
     * For each item number that begins a new run, adds a banner row under key 0 and then the grid
     * rows from getItemColors. The banner pads or cuts the item number and the fixed title to 10
     * characters each through getStringByLength.
     */
    private List<SparseArray<String>> getSkuGoodsItem(List<OrderGoodsBean> orders){
        //交叉表包含的信息
        //行：颜色（cid）
        //列：尺码（sid）
        //单元格：数量，金额，总计（合计由程序根据数量计算）

        int ordersSize = orders.size();
        List<SparseArray<String>> tableRows = new ArrayList<>();
        String preItemNo = "";
        for(int i = 0; i < ordersSize; i++){
            OrderGoodsBean item = orders.get(i);

            if(!preItemNo.equals(item.getItem_no())){
                preItemNo = item.getItem_no();

                SparseArray<String> itemNo = new SparseArray<>();
                itemNo.put(0, String.format("款号：%s  标题：%s", getStringByLength(item.getItem_no(), 10), getStringByLength("无标题", 10)));
                tableRows.add(itemNo);

                //获取交叉数据
                List<SparseArray<String>> itemNoCross = getItemColors(item.getItem_no(), orders);
                tableRows.addAll(itemNoCross);
            }
        }

        return tableRows;
    }

    /**
     * Builds one header row and one row per colour for a single item number. Colours and sizes are
     * keyed by cid and sid in LongSparseArray, so columns run in ascending sid and rows in
     * ascending cid; colorPrice and cross keep the last value written for a repeated cid or
     * cid_sid pair.
     */
    private List<SparseArray<String>> getItemColors(String itemNo, List<OrderGoodsBean> orders){
        LongSparseArray<String> colors = new LongSparseArray<>();
        LongSparseArray<String> sizes = new LongSparseArray<>();
        LongSparseArray<Integer> colorPrice = new LongSparseArray<>();
        Map<String, Integer> cross = new HashMap<>();

        int index = 0;
        for(OrderGoodsBean item : orders){
            if(itemNo.equals(item.getItem_no())){
                colors.put(item.getCid(), item.getColor());
                sizes.put(item.getSid(), item.getSize());
                colorPrice.put(item.getCid(), item.getPrice());

                // The cell key joins cid and sid, such as 5_2 for colour 5 in size 2.
                cross.put(String.format("%s_%s", item.getCid(), item.getSid()), item.getNum());

                index++;
            }

            //由于订单数据已经按照款号排列在一起，所以下次款号变化时，&& index > 0，说明已经扫描过该款号且此次扫描变化，此时可以退出整个循环
            if(!itemNo.equals(item.getItem_no()) && index > 0){
                break;
            }
        }

        List<SparseArray<String>> datas = new ArrayList<>();

        int sizesLength = sizes.size();
        // The header row comes from the same sorted sizes, so column j means sizes.keyAt(j) in
        // both header and colour rows.
        SparseArray<String> sizesContainer = getItemSize(sizes);
        //标题
        datas.add(sizesContainer);

        int colorsSize = colors.size();
        for(int i = 0; i < colorsSize; i++){
            long colorId = colors.keyAt(i);
            String color = colors.valueAt(i);

            Integer price = colorPrice.get(colorId);
            SparseArray<String> contents = new SparseArray<>();
            contents.put(1, color);

            int colorTotal = 0;
            // Only the first MAX_SIZE_NUM sizes get a column; quantities of a seventh or later
            // size are left out of both the cells and colorTotal. Example: sizes 1 and 2 with 2
            // and 3 pieces for colour 5 give cells 2 and 3, four empty cells and a total of 5.
            for(int j = 0; j < MAX_SIZE_NUM; j++){
                if(j < sizesLength){
                    long sizeId = sizes.keyAt(j);

                    String num = String.format("%s_%s", colorId, sizeId);
                    if(cross.containsKey(num)){
                        Integer numValue = cross.get(num);
                        colorTotal += numValue;
                        contents.put(j + 2, String.valueOf(numValue));
                    }else{
                        // A size the item has but this colour lacks prints 0; columns past the
                        // item's sizes stay empty.
                        contents.put(j + 2, "0");
                    }
                }else{
                    contents.put(j + 2, "");
                }
            }

            // Totals follow the size columns: key 8 quantity, 9 the colour's price, 10 price times
            // quantity, e.g. 100 * 5 = 500 before formPrice.
            contents.put(MAX_SIZE_NUM + 2, String.valueOf(colorTotal));
            contents.put(MAX_SIZE_NUM + 3, AppHelper.formPrice(price, false));
            contents.put(MAX_SIZE_NUM + 4, AppHelper.formPrice(price * colorTotal, false));

            datas.add(contents);
        }

        return datas;
    }

    /**
     * Header row of the grid, using the same keys as a colour row so the page builders print both
     * the same way.
     */
    private SparseArray<String> getItemSize(LongSparseArray<String> sizes){
        // 0是款号行，1是颜色，2~2+MAX_SIZE_NUM-1是数量，MAX_SIZE_NUM+2是合计，MAX_SIZE_NUM+3是单价，MAX_SIZE_NUM+4是金额
        SparseArray<String> contents = new SparseArray<>();

        contents.put(1, "颜色");
        int sizesLength = sizes.size();

        for(int i = 0; i < MAX_SIZE_NUM; i++){
            if(i < sizesLength){
                contents.put(i + 2, sizes.valueAt(i));
            }else{
                contents.put(i + 2, "");
            }
        }

        contents.put(MAX_SIZE_NUM + 2, "数量");
        contents.put(MAX_SIZE_NUM + 3, "单价");
        contents.put(MAX_SIZE_NUM + 4, "金额");
        return contents;
    }

    /**
     * Pads with spaces or cuts s to exactly length characters, counted as Java chars rather than
     * GBK bytes, so AB at 4 becomes AB followed by two spaces. With length 0 or below s is
     * returned unchanged; when StringUtils.isEmpty reports s empty, the result is length spaces.
     */
    private String getStringByLength(String s, int length){
        String result = s;
        if(length > 0){
            if(StringUtils.isEmpty(s)){
                s = "";
            }

            int curLen = s.length();

            if(curLen > length){
                result = s.substring(0, length);
            }else{
                StringBuilder sb = new StringBuilder(s);
                for(int i = 0; i < length - curLen; i++){
                    sb.append(" ");
                }
                result = sb.toString();
            }
        }

        return result;
    }

    /**
     * Builds the head block for the first page of the NEW_ layouts: shop name at double scale
     * centred together with its phone, the address line, the customer at double scale with its
     * phone beside it, a right-aligned print time, and the 销 and 退 marks shown only for non-empty
     * lists.
     */
    private String getHead() throws UnsupportedEncodingException{
        String shopName = this.shop.getName();
        String shopPhone = this.shop.getMobile() != null ? this.shop.getMobile() : "";
        String version = String.format("网货帮%s", AppUtils.getAppVersionName());
        String customerName;
        if(this.customer == null){
            customerName = "客户";
        }else{
            customerName = this.customer.getAlias();
        }

        // A missing customer shows the placeholder name and an all-zero 11-digit phone.
        String customerPhone = this.customer == null ? "00000000000" : this.customer.getPhone();


        int versionLength = (version.getBytes("GBK")).length;
        int shopNameLength = (shopName.getBytes("GBK")).length;
        int shopPhoneLength = (shopPhone.getBytes("GBK")).length;
        int addressLength = (this.shop.getAddress().getBytes("GBK")).length;
        int customerNameLength = (customerName.getBytes("GBK")).length;
        // customerPhoneLength holds the byte length of the print-time label, which is
        // right-aligned at 740 with 12 dots per byte.
        int customerPhoneLength = (String.format("打印时间：%s", TimeUtils.date2String(new Date()))).getBytes("GBK").length;


        // Centres name plus phone on x 370: half the total width name * 24 + phone * 12 equals
        // (name + phone / 2) * 12. With an 8-byte name and 11-byte phone that is (8 + 5) * 12 =
        // 156, so the name starts at 214 and the phone at 214 + 8 * 24 = 406.
        int shopNameX = 740 / 2 - ((shopNameLength + shopPhoneLength / 2) * 12);

        String head = "TEXT [shopName_x],16,\"TSS24.BF2\",0,2,2,1,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"TSS24.BF2\",0,1,1,1,\"[phone]\"\r\n" +
                "TEXT 24,100,\"TSS24.BF2\",0,2,2,1,\"[customer]\"\r\n" +
                "TEXT 710,49,\"TSS24.BF2\",0,1,1,1,\"[type1]\"\r\n" +
                "TEXT 710,79,\"TSS24.BF2\",0,1,1,1,\"[type2]\"\r\n" +
                "TEXT [address_x],68,\"TSS24.BF2\",0,1,1,1,\"地址：[address]\"\r\n" +
                "TEXT [customerPhone_x],122,\"TSS24.BF2\",0,1,1,1,\"[customerPhone]\"\r\n" +
                "TEXT [order_time_x],152,\"TSS24.BF2\",0,1,1,1,\"[order_time]\"\r\n";

        // The address x adds 3 to half the address bytes for the 6-byte GBK prefix 地址：, so the
        // whole line is centred; the customer phone starts right after the double-scale customer
        // name, counted from x 30.
        head = head
                .replace("[shopName_x]", String.valueOf(shopNameX)).replace("[shop_name]", shopName)
                .replace("[phone_x]", String.valueOf(shopNameX + shopNameLength * 24)).replace("[phone]", String.format("(%s)", shopPhone))

                .replace("[address_x]", String.valueOf(740 / 2 - ((addressLength / 2 + 3) * 12))).replace("[address]", this.shop.getAddress())
                .replace("[customer]", customerName)
                .replace("[customerPhone_x]", String.valueOf(30 + customerNameLength * 24))
                .replace("[customerPhone]", String.format("(%s)", customerPhone))
                .replace("[order_time_x]", String.valueOf(740 - customerPhoneLength * 12)).replace("[order_time]", String.format("打印时间：%s", TimeUtils.date2String(new Date())))
                .replace("[type1]", sellOrder != null && sellOrder.size() > 0 ? "销" : "").replace("[type2]", refundOrder != null && refundOrder.size() > 0 ? "退" : "")
                .replace("[ver_x]", String.valueOf(740 - versionLength * 12)).replace("[version]", version);

        return head;
    }

    /**
     * Draws the SPU grid between startY and endY: an outer box, four column dividers, header
     * labels 13 dots below startY and a horizontal line every 50 dots. For 184 to 1134 the height
     * 950 gives 19 lines at 184, 234, ... 1084, so the first band holds the labels and row text at
     * 247 sits 13 dots into the second.
     */
    private String getSpuCenter(int startY, int endY){
        int height = endY - startY;


        StringBuilder sb = new StringBuilder();
        // Each label starts at its column centre minus 24, the half width of a 4-byte label,
        // matching the centres of the row values: 161 + 24 = 185, 311 + 24 = 335, and 26 + 24 = 50
        // for a one-digit serial at 44.
        String template = "BOX 20,"+startY+",740,"+ endY +",3\r\n" +
                "BAR 80,"+startY+",3,"+height+"\r\n" +
                "BAR 290,"+startY+",3,"+height+"\r\n" +
                "BAR 380,"+startY+",3,"+height+"\r\n" +
                "BAR 530,"+startY+",3,"+height+"\r\n" +
                "[Horizontal]" +
                "TEXT 26,"+(startY + 13)+",\"TSS24.BF2\",0,1,1,1,\"序号\"\r\n" +
                "TEXT 161,"+(startY + 13)+",\"TSS24.BF2\",0,1,1,1,\"款号\"\r\n" +
                "TEXT 311,"+(startY + 13)+",\"TSS24.BF2\",0,1,1,1,\"数量\"\r\n" +
                "TEXT 431,"+(startY + 13)+",\"TSS24.BF2\",0,1,1,1,\"单价\"\r\n" +
                "TEXT 611,"+(startY + 13)+",\"TSS24.BF2\",0,1,1,1,\"金额\"\r\n";

        // height / 50 truncates, so a remainder under 50 gets no line and is closed only by the
        // box bottom.
        for(int i = 0; i < height / 50; i++){
            sb.append(String.format("BAR 20,%s,720,3\r\n", i * 50 + startY));
        }

        template = template.replace("[Horizontal]", sb.toString());
        return template;
    }

    /**
     * SKU grid: box and 50-dot lines only, without column dividers or labels, because the SKU
     * header row comes from the data. With startY 34 the first row text sits at 47.
     */
    private String getSkuCenter(int startY, int endY){
        int height = endY - startY;


        StringBuilder sb = new StringBuilder();
        String template = "BOX 20,"+startY+",740,"+ endY +",3\r\n" +
                "[Horizontal]";

        for(int i = 0; i < height / 50; i++){
            sb.append(String.format("BAR 20,%s,720,3\r\n", i * 50 + startY));
        }

        template = template.replace("[Horizontal]", sb.toString());

        return template;
    }

    /**
     * Sums the quantities of the whole sale and refund lists, not only the rows on the current
     * page, and draws them in a box from 1134 to 1234.
     */
    private String getTail(){
        int sellCount = 0;
        if(sellOrder != null){
            int count = sellOrder.size();

            for(int i = 0; i < count; i++){
                sellCount += sellOrder.get(i).getNum();
            }
        }

        int refundCount = 0;
        if(refundOrder != null){
            int count = refundOrder.size();

            for(int i = 0; i < count; i++){
                refundCount += refundOrder.get(i).getNum();
            }
        }


        // The line at 1084 closes the last 50-dot table band above the box; both original-price
        // fields print a fixed 0.
        String tail = "BOX 20,1134,740,1234,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "BAR 20,1134,720,3\r\n" +
                "BAR 20,1184,720,3\r\n" +

                "TEXT 26,1149,\"TSS24.BF2\",0,1,1,1,\"销售数量：[sell_num]\"\r\n" +
                "TEXT 290,1149,\"TSS24.BF2\",0,1,1,1,\"原价：0\"\r\n" +
                "TEXT 26,1199,\"TSS24.BF2\",0,1,1,1,\"退货数量：[refund_num]\"\r\n" +
                "TEXT 290,1199,\"TSS24.BF2\",0,1,1,1,\"原价：0\"\r\n";


        tail = tail.replace("[sell_num]", String.valueOf(sellCount)).replace("[refund_num]", String.valueOf(refundCount));

        return tail;
    }

}
