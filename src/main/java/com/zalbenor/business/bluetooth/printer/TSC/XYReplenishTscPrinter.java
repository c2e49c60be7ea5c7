/*
 * Builds TSC TSPL label pages for a replenishment order and sends them to one of three printer
 * paths chosen by the machine type. print picks one of two layouts: a four-column list, or a
 * six-column list with unit price and total. Each layout joins the sale rows and then the refund
 * rows, splits them into pages and fills the template's [head], [content], [goods] and [tail]
 * placeholders. Only the first page gets the head, and the tail goes on the last goods page or on
 * an extra page when that one is too full. The page list is reversed before printing, and all
 * order data comes from superclass fields such as sellOpGoods, refundOpGoods and mMachineBean.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

import android.util.SparseArray;

import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.business.ui.devicesUI.TemplateModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYReplenishTscPrinter extends ReplenishPrinter {
    /**
     * Printer connection handed only to printXY, for machine type 7; the other two printer paths
     * do not receive it.
     */
    private IMyBinder binder;

    public XYReplenishTscPrinter(IMyBinder binder, MachineBean bean) {
        super(bean);
        this.binder = binder;
    }

    @Override
    public void print(int type, IPrinter.PrintCallback callback) {
        // The flag chooses the layout. The price columns' contents in handOrderNewSpu02 follow
        // isShowPrice instead.
        isWithPrice = type == TemplateModel.TEMPLATE_HAS;
        String templateHorizontal;
        ArrayList<String> printdata = new ArrayList<>();
        try {
            // Both layouts start from this one template string. The first page and the later pages
            // are all made from it.
            templateHorizontal = XYTestTscPrinter.getTemplateTableRep();
            if (isWithPrice) {
                handOrderNewSpu02(printdata, templateHorizontal);
            } else {
                handOrderNewSpu01(printdata, templateHorizontal);
            }
            // Pages are built first to last, so after reversal the page carrying [tail] is first
            // in the list. With a single page the order does not change.
            Collections.reverse(printdata);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Machine types other than 12, 2 and 7 fall through: nothing is printed and the callback
        // is never handed on.
        switch (mMachineBean.getType()) {
            case 12:
                printKM(printdata, callback);
                break;
            case 2:
                printHY(printdata, callback);
                break;
            case 7:
                printXY(printdata, callback,binder);
                break;
        }

    }

    /**
     * Lays out rows with no price columns: index, name, spec pair and one amount. It picks one of
     * three page plans by row count: up to 20 rows on one page, 21 to 44 on two pages, and 45 or
     * more on as many pages as needed.
     */
    private void handOrderNewSpu01(List<String> printdata, String tmp) throws UnsupportedEncodingException {
        // untouched template, used for the pages after the first one
        String templateHorizontal = tmp;
        // Only the one-page branch uses pageSize, and there i stays below 20, so line always
        // equals i. The multi-page branches put 22 rows on the first page.
        int pageSize = 20;
        int pageSizeAgin = 22;
        StringBuilder itemBuilder = new StringBuilder();
        List<SparseArray<String>> tmpList = new ArrayList<>();
        List<SparseArray<String>> salesList = null;
        // Sale rows come first and refund rows after them, and the size of salesList marks where
        // the refunds begin. A null sellOpGoods makes every row a refund.
        if (sellOpGoods != null) {
            salesList = getGoodsItem(sellOpGoods);
            tmpList.addAll(salesList);
        }
        if (refundOpGoods != null)
            tmpList.addAll(getGoodsItem(refundOpGoods));

        int size = tmpList.size();
        // These bounds go to getCenter. The first page always gets both raised by 100 (184 and
        // 1234 here), because the head sits above its rows.
        int top = 84;
        int bottom = 1134;

        String name;
        String size2;
        String money1;
        int nameWidth;
        int size2Width;
        int money1Width;
        int money2Width;
        int totalWidth;
        String amountAndWeight;
        if (size <= 20) {//一页能打印的
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    // Fills the head and content into tmp once, on the first row. Later flushes of
                    // the first page reuse that filled copy.
                    tmp = tmp.replace("[head]", getHead()).replace("[content]", getCenter(top + 100, bottom + 100));
                }
                int line = i % pageSize;
                SparseArray<String> sparseArray = tmpList.get(i);
                String noAndName = sparseArray.get(1);
                name = substringByByte(noAndName, 16);
                size2 = String.format("%s/%s", substringByByte(sparseArray.get(2), 10), substringByByte(sparseArray.get(3), 10));
                money1 = sparseArray.get(4);
                String assistant = sparseArray.get(5);
                String negative = "";
                // Refund rows get a leading "-" on both amounts. For example, with 3 sale rows,
                // row index 3 is the first refund.
                if (salesList == null || i >= salesList.size()) {
                    negative = "-";
                }
                money1 = String.format("%s%s", negative, money1);
                String money = String.format("%s%s", negative, sparseArray.get(6));
                // Widths are counted in GBK bytes, because each text's x is pulled left by 6 dots
                // per byte. Only the widths of printed fields are used here.
                nameWidth = name.getBytes("GBK").length;
                size2Width = size2.getBytes("GBK").length;
                money1Width = money1.getBytes("GBK").length;
                money2Width = assistant.getBytes("GBK").length;
                totalWidth = money.getBytes("GBK").length;
                // Rows are 50 dots apart starting at y 247. For example, the fourth row (i = 3)
                // lands at 247 + 150 = 397.
                amountAndWeight = String.valueOf(line * 50 + 247);
                // The index starts at x 38 instead of 44 once i > 8, when the shown number has two
                // digits. Each other column sits at a fixed x minus 6 per GBK byte, e.g. an 8-byte
                // name goes to 185 - 48 = 137.
                itemBuilder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, amountAndWeight, i + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - nameWidth * 6, amountAndWeight, name))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 445 - size2Width * 6, amountAndWeight, size2))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 670 - money1Width * 6, amountAndWeight, money1));
            }
            // With no rows at all the builder stays empty, so no page is added and printdata stays
            // empty.
            if (itemBuilder.length() > 0)
                printdata.add(tmp.replace("[tail]", getTail()).replace("[goods]", itemBuilder.toString()));

        } else if (size < 45) {//二页能打印的
            // A two-page order keeps the first page's 100-dot shift and gives later pages the
            // unshifted bounds 84 and 1234.
            top = 84;
            bottom = 1234;
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    tmp = tmp.replace("[head]", getHead()).replace("[content]", getCenter(top + 100, bottom + 100));
                }
                int line = i % pageSizeAgin;
                // The first flush happens at i = 22, when line wraps to 0. It sends rows 1 to 22
                // on the head page without a tail.
                if (line == 0 && itemBuilder.length() > 0) {
                    printdata.add(tmp.replace("[goods]", itemBuilder.toString()));
                    itemBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = tmpList.get(i);
                String noAndName = sparseArray.get(1);
                name = substringByByte(noAndName, 16);
                size2 = String.format("%s/%s", substringByByte(sparseArray.get(2), 10), substringByByte(sparseArray.get(3), 10));
                money1 = sparseArray.get(4);
                String assistant = sparseArray.get(5);
                String negative = "";
                if (salesList == null || i >= salesList.size()) {
                    negative = "-";
                }
                money1 = String.format("%s%s", negative, money1);
                String money = String.format("%s%s", negative, sparseArray.get(6));


                nameWidth = name.getBytes("GBK").length;
                size2Width = size2.getBytes("GBK").length;
                money1Width = money1.getBytes("GBK").length;
                money2Width = assistant.getBytes("GBK").length;
                totalWidth = money.getBytes("GBK").length;
                // The head page's rows start at y 247. Once that page is flushed, rows start at
                // 147, e.g. row 23 lands at 147 + 0 = 147.
                int top1 = printdata.size() == 0 ? 247 : 147;
                amountAndWeight = String.valueOf(top1 + line * 50);
                itemBuilder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, amountAndWeight, i + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - nameWidth * 6, amountAndWeight, name))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 445 - size2Width * 6, amountAndWeight, size2))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 670 - money1Width * 6, amountAndWeight, money1));
            }
            // With 21 or 22 rows the loop never flushes. The head page is added here, followed by
            // a page made from the untouched template with the tail but no goods rows.
            if (size < 23) {
                printdata.add(tmp.replace("[goods]", itemBuilder.toString()));
                printdata.add(templateHorizontal.replace("[content]", getCenter(top, bottom))
                        .replace("[tail]", getTail()));
            } else if (itemBuilder.length() > 0) {
                // With 23 to 44 rows, rows 23 onward go on a second page together with the tail.
                // For example, 30 rows give head page 1 to 22 and tail page 23 to 30.
                printdata.add(templateHorizontal.replace("[content]", getCenter(top, bottom))
                        .replace("[tail]", getTail()).replace("[goods]", itemBuilder.toString()));
            }

        } else {
            top = 84;
            bottom = 1234;
            // Counts the rows on the current page and is reset at each page break. The final
            // branch uses it to decide whether the tail still fits.
            int tmpLine = 0;
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    tmp = tmp.replace("[head]", getHead()).replace("[content]", getCenter(top + 100, bottom + 100));
                }
                // The first page holds 22 rows and each later page holds 24. For example, i = 22
                // to 26 gives 0 to 4, i = 27 gives (27 - 22) % 24 = 5, and i = 46 gives 0 again.
                int line = i > 26 ? (i - 22) % 24 : i % 22;
                if (line == 0) {
                    tmpLine = 0;
                }
                // The first flush goes onto the head-filled tmp. Every later full page is made
                // from the untouched template, with content bounds 84 and 1334 and no tail.
                if (line == 0 && itemBuilder.length() > 0 && printdata.size() == 0) {
                    printdata.add(tmp.replace("[goods]", itemBuilder.toString()));
                    itemBuilder = new StringBuilder();
                } else if (line == 0 && itemBuilder.length() > 0 && printdata.size() > 0) {
                    printdata.add(templateHorizontal.replace("[goods]", itemBuilder.toString())
                            .replace("[content]", getCenter(top, bottom + 100)));
                    itemBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = tmpList.get(i);
                String noAndName = sparseArray.get(1);
                name = substringByByte(noAndName, 16);
                size2 = String.format("%s/%s", substringByByte(sparseArray.get(2), 10), substringByByte(sparseArray.get(3), 10));
                money1 = sparseArray.get(4);
                String assistant = sparseArray.get(5);
                String negative = "";
                if (salesList == null || i >= salesList.size()) {
                    negative = "-";
                }
                money1 = String.format("%s%s", negative, money1);
                String money = String.format("%s%s", negative, sparseArray.get(6));

                nameWidth = name.getBytes("GBK").length;
                size2Width = size2.getBytes("GBK").length;
                money1Width = money1.getBytes("GBK").length;
                money2Width = assistant.getBytes("GBK").length;
                totalWidth = money.getBytes("GBK").length;
                // The 247/147 start keeps every later page's rows inside its 24 slots: 147 + 23 *
                // 50 = 1297.
                int top1 = printdata.size() == 0 ? 247 : 147;
                amountAndWeight = String.valueOf(top1 + line * 50);
                itemBuilder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, amountAndWeight, i + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - nameWidth * 6, amountAndWeight, name))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 445 - size2Width * 6, amountAndWeight, size2))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 670 - money1Width * 6, amountAndWeight, money1));
                tmpLine++;
            }
            // A last page with 22 or more rows gets no tail; the tail then goes on its own page.
            // For example, 45 rows leave 23 on the second page, so the order prints as three
            // pages.
            if (tmpLine > 21) {
                printdata.add(templateHorizontal.replace("[goods]", itemBuilder.toString())
                        .replace("[content]", getCenter(top, bottom + 100)));
                printdata.add(templateHorizontal.replace("[content]", getCenter(top, bottom))
                        .replace("[tail]", getTail()));
            } else if (itemBuilder.length() > 0) {
                // A short last page carries both its rows and the tail. Its builder is never empty
                // here, because size is at least 45.
                printdata.add(templateHorizontal.replace("[content]", getCenter(top, bottom))
                        .replace("[tail]", getTail()).replace("[goods]", itemBuilder.toString()));
            }
        }
    }


    /**
     * Lays out the six-column variant: index, name, spec pair, amount, unit price and total. The
     * price and total show "-" unless isShowPrice is set. The page plans are one page up to 16
     * rows, two pages for 17 to 40, and more beyond that.
     */
    private void handOrderNewSpu02(List<String> printdata, String tmp) throws UnsupportedEncodingException {
        // untouched template, used for the pages after the first one
        String templateHorizontal = tmp;
        // Sixteen rows fit on a single page because the head page's bottom is lower here. The
        // multi-page branches still break after 22 rows.
        int pageSize = 16;
        int pageSizeAgin = 22;
        StringBuilder itemBuilder = new StringBuilder();
        List<SparseArray<String>> tmpList = new ArrayList<>();
        List<SparseArray<String>> salesList = null;
        if(sellOpGoods!=null) {
            salesList = getGoodsItem(sellOpGoods);
            tmpList.addAll(salesList);
        }
        if(refundOpGoods!=null)
            tmpList.addAll(getGoodsItem(refundOpGoods));

        int size = tmpList.size();
        int top = 84;
        // Bottom bound for the one-page case, passed as 1034 once the first-page shift is added.
        int bottom = 934;

        String name;
        String size2;
        String money1;
        int nameWidth;
        int size2Width;
        int money1Width;
        int money2Width;
        int totalWidth;
        String amountAndWeight;
        if (size <= 16) {//一页能打印的
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    tmp = tmp.replace("[head]", getHead()).replace("[content]", getCenter(top + 100, bottom + 100));
                }
                int line = i % pageSize;
                SparseArray<String> sparseArray = tmpList.get(i);
                String noAndName = sparseArray.get(1);
                // Limits passed to substringByByte are smaller than in the four-column layout (12
                // and 6 instead of 16 and 10), leaving room for the two extra columns.
                name = substringByByte(noAndName, 12);
                size2 = String.format("%s/%s", substringByByte(sparseArray.get(2), 6), substringByByte(sparseArray.get(3), 6));
                money1 = sparseArray.get(4);
                String assistant = sparseArray.get(5);
                String negative = "";
                // Only the amount and the total get the refund "-". The unit price in assistant is
                // printed as it is.
                if (salesList == null || i  >= salesList.size()) {
                    negative = "-";
                }
                money1 = String.format("%s%s", negative, money1);
                String money = String.format("%s%s", negative, sparseArray.get(6));
                nameWidth = name.getBytes("GBK").length;
                size2Width = size2.getBytes("GBK").length;
                money1Width = money1.getBytes("GBK").length;
                money2Width = assistant.getBytes("GBK").length;
                totalWidth = money.getBytes("GBK").length;
                amountAndWeight = String.valueOf(line * 50 + 247);
                // Six column anchors at 155, 315, 425, 535 and 670, plus the index. The price
                // column is placed by assistant's width even when "-" is printed in its place.
                itemBuilder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, amountAndWeight, i + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 155 - nameWidth * 6, amountAndWeight, name))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 315 - size2Width * 6, amountAndWeight, size2))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 425 - money1Width * 6, amountAndWeight, money1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 535 - money2Width * 6, amountAndWeight, isShowPrice ? assistant : "-"))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 670 - totalWidth * 6, amountAndWeight, isShowPrice ? money : "-"));
            }
            // An empty order adds no page, as in the four-column layout.
            if (itemBuilder.length() > 0)
                printdata.add(tmp.replace("[tail]", getTail()).replace("[goods]", itemBuilder.toString()));

        } else if (size < 41) {//二页能打印的
            top = 84;
            bottom = 1234;
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    tmp = tmp.replace("[head]", getHead()).replace("[content]", getCenter(top + 100, bottom + 100));
                }
                int line = i % pageSizeAgin;
                if (line == 0 && itemBuilder.length() > 0) {
                    printdata.add(tmp.replace("[goods]", itemBuilder.toString()));
                    itemBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = tmpList.get(i);
                String noAndName = sparseArray.get(1);
                name = substringByByte(noAndName, 12);
                size2 = String.format("%s/%s", substringByByte(sparseArray.get(2), 6), substringByByte(sparseArray.get(3), 6));
                money1 = sparseArray.get(4);
                String assistant = sparseArray.get(5);
                String negative = "";
                if (salesList == null || i >= salesList.size()) {
                    negative = "-";
                }
                money1 = String.format("%s%s", negative, money1);
                String money = String.format("%s%s", negative, sparseArray.get(6));


                nameWidth = name.getBytes("GBK").length;
                size2Width = size2.getBytes("GBK").length;
                money1Width = money1.getBytes("GBK").length;
                money2Width = assistant.getBytes("GBK").length;
                totalWidth = money.getBytes("GBK").length;
                int top1 = printdata.size() == 0 ? 247 : 147;
                amountAndWeight = String.valueOf(top1 + line * 50);
                itemBuilder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, amountAndWeight, i + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 155 - nameWidth * 6, amountAndWeight, name))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 315 - size2Width * 6, amountAndWeight, size2))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 425 - money1Width * 6, amountAndWeight, money1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 535 - money2Width * 6, amountAndWeight, isShowPrice ? assistant : "-"))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 670 - totalWidth * 6, amountAndWeight, isShowPrice ? money : "-"));
            }
            // With 17 to 22 rows, the head page holds every row and a separate page made from the
            // untouched template carries the tail. Tail pages in this layout use content bounds 84
            // and 1034, not the bottom variable.
            if (size < 23) {
                printdata.add(tmp.replace("[goods]", itemBuilder.toString()));
                printdata.add(templateHorizontal.replace("[content]", getCenter(top, 1034)).replace("[tail]", getTail()));
            } else if (itemBuilder.length() > 0) {
                printdata.add(templateHorizontal.replace("[content]", getCenter(top, 1034)).replace("[tail]", getTail()).replace("[goods]", itemBuilder.toString()));
            }

        } else {
            top = 84;
            bottom = 1234;
            int tmpLine = 0;
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    tmp = tmp.replace("[head]", getHead()).replace("[content]", getCenter(top + 100, bottom + 100));
                }
                // Same page-line mapping as the four-column layout: 22 rows on the first page,
                // then 24 per page.
                int line = i > 26 ? (i - 22) % 24 : i % 22;
                if (line == 0) tmpLine = 0;
                // The first full page goes onto the head-filled tmp, and later full pages onto the
                // untouched template with bounds 84 and 1334.
                if (line == 0 && itemBuilder.length() > 0 && printdata.size() == 0) {
                    printdata.add(tmp.replace("[goods]", itemBuilder.toString()));
                    itemBuilder = new StringBuilder();
                } else if (line == 0 && itemBuilder.length() > 0 && printdata.size() > 0) {
                    printdata.add(templateHorizontal.replace("[goods]", itemBuilder.toString()).replace("[content]", getCenter(top, bottom + 100)));
                    itemBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = tmpList.get(i);
                String noAndName = sparseArray.get(1);
                name = substringByByte(noAndName, 12);
                size2 = String.format("%s/%s", substringByByte(sparseArray.get(2), 6), substringByByte(sparseArray.get(3), 6));
                money1 = sparseArray.get(4);
                String assistant = sparseArray.get(5);
                String negative = "";
                if (salesList == null || i >= salesList.size()) {
                    negative = "-";
                }
                money1 = String.format("%s%s", negative, money1);
                String money = String.format("%s%s", negative, sparseArray.get(6));


                nameWidth = name.getBytes("GBK").length;
                size2Width = size2.getBytes("GBK").length;
                money1Width = money1.getBytes("GBK").length;
                money2Width = assistant.getBytes("GBK").length;
                totalWidth = money.getBytes("GBK").length;
                int top1 = printdata.size() == 0 ? 247 : 147;
                amountAndWeight = String.valueOf(top1 + line * 50);
                itemBuilder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", i > 8 ? 38 : 44, amountAndWeight, i + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 155 - nameWidth * 6, amountAndWeight, name))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 315 - size2Width * 6, amountAndWeight, size2))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 425 - money1Width * 6, amountAndWeight, money1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 535 - money2Width * 6, amountAndWeight, isShowPrice ? assistant : "-"))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 670 - totalWidth * 6, amountAndWeight, isShowPrice ? money : "-"));
                tmpLine++;
            }
            // The tail moves to its own page once the last page holds 19 or more rows, a lower
            // limit than the 22 of the four-column layout. For example, 41 rows put 19 on page
            // two, so the tail gets a third page.
            if (tmpLine > 18) {
                printdata.add(templateHorizontal.replace("[goods]", itemBuilder.toString()).replace("[content]", getCenter(top, bottom + 100)));
                printdata.add(templateHorizontal.replace("[content]", getCenter(top, 1034)).replace("[tail]", getTail()));
            } else if (itemBuilder.length() > 0) {
                printdata.add(templateHorizontal.replace("[content]", getCenter(top, 1034)).replace("[tail]", getTail()).replace("[goods]", itemBuilder.toString()));
            }
        }
    }

}
