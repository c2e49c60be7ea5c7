/*
 * Lays out sold and returned goods as numbered rows of TSC TEXT commands and spreads them over one
 * or more page strings filled from a template. It then sends those pages to one of three printer
 * paths, chosen by the machine type. print calls handOrderNewSpu01, which reads the inherited
 * sellOpGoods and refundOpGoods through getGoodsItem and fills the template's [head], [content],
 * [goods] and [tail] placeholders. The finished pages are reversed before dispatch. Sale rows
 * always come before return rows, and return rows carry a minus sign on their count.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

import android.util.SparseArray;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.printer.base.IOStoragePrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYIOStorageTscPrinter extends IOStoragePrinter {

    /**
     * Connection handle handed only to printXY, for machine type 7.
     */
    private IMyBinder binder;

    public XYIOStorageTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int printType, IPrinter.PrintCallback callback) {
        List<String> dataList = new ArrayList<>();
        try {

            // If GBK is unsupported, the exception stops the layout partway and skips the reverse.
            // Any pages already added are still printed below.
            handOrderNewSpu01(dataList, XYTestTscPrinter.getTemplateTableRep());

            // Pages are appended first to last, so reversing hands them to the printer methods
            // last page first.
            Collections.reverse(dataList);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Types 7, 2 and 12 pick the XY, HY and KM paths. Any other type prints nothing, and the
        // callback is not called here.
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

    /**
     * 打印小票
     */
    private void handOrderNewSpu01(List<String> stringList, String itemSopName) throws UnsupportedEncodingException {
        String top = "";
        String row = "";
        StringBuilder tr = new StringBuilder();
        // Holds sale rows followed by return rows. realList keeps the sale rows alone, so an index
        // below its size marks a sale row.
        List<SparseArray<String>> originList = new ArrayList<>();
        List<SparseArray<String>> realList;

        if (sellOpGoods != null) {
            realList = getGoodsItem(sellOpGoods);
            originList.addAll(realList);
        } else
            realList = null;
        if (refundOpGoods != null) {
            List<SparseArray<String>> item = getGoodsItem(refundOpGoods);
            originList.addAll(item);
        }
        int count = originList.size();
        // Up to 20 rows fit on one page with both head and tail. With zero items the loop never
        // runs, row stays empty and no page is added.
        if (count <= 20) {
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    // The head and the content block are filled once, on the first row, and reused
                    // for the page.
                    int height = 1234;
                    top = itemSopName.replace("[head]", getHead())
                            .replace("[content]", getCenter(184, height));
                }
                // Here i is below 20, so line equals i.
                int line = i % 20;
                SparseArray<String> sparseArray = originList.get(i);
                String title = sparseArray.get(1);
                // Each text is cut to a fixed byte budget so it fits its column: 16 for the title,
                // 10 each for pNum and pUnit.
                title = substringByByte(title, 16);
                String pNum = sparseArray.get(2);
                pNum = substringByByte(pNum, 10);
                String pUnit = sparseArray.get(3);
                pUnit = substringByByte(pUnit, 10);
                String format = "%s/%s";
                // Joins the two values with a slash, e.g. pNum "12" and pUnit "kg" give "12/kg".
                pNum = String.format(format, pNum, pUnit);
                // 退货商品数量和金额前加负号
                String sign = realList != null && i < realList.size() ? "" : "-";
                String pCount = String.format("%s%s", sign, sparseArray.get(4));
                String pPrice = sparseArray.get(5);
                String pTotal = String.format("%s%s", sign, sparseArray.get(6));

                // Widths are GBK byte counts, used to right-align each text by subtracting 6 dots
                // per byte from the column's right edge. An 8-byte title starts at 185 − 48 = 137.
                int titleWidth = title.getBytes("GBK").length;
                int pNumWidth = pNum.getBytes("GBK").length;
                int pCountWidth = pCount.getBytes("GBK").length;
                int pPriceWidth = pPrice.getBytes("GBK").length;
                int pTotalWidth = pTotal.getBytes("GBK").length;
                int column = 247;
                int lineHeight = 50;
                int rows = column + (line * lineHeight);
                String textLeft = "TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n";
                // The index column moves from x 44 to 38 once the printed number i + 1 reaches two
                // digits (i > 8). tr keeps growing, so row holds every row of the current page.
                row = tr.append(String.format(textLeft, i > 8 ? 38 : 44, rows, i + 1))
                        .append(String.format(textLeft, (185 - titleWidth * 6), rows, title))
                        .append(String.format(textLeft, (445 - pNumWidth * 6), rows, pNum))
                        .append(String.format(textLeft, (670 - pCountWidth * 6), rows, pCount))
                        .toString();
            }
            // A single page takes both the tail and the goods rows.
            if (!StringUtils.isEmpty(row))
                stringList.add(top.replace("[tail]", getTail()).replace("[goods]", row));
        } else {
            // From 21 to 44 rows, the first 22 rows go on a page under the head and any later rows
            // go on one more page.
            if (count < 45) {
                for (int i = 0; i < count; i++) {
                    if (i == 0) {
                        int height = 1334;
                        top = itemSopName.replace("[head]", getHead()).replace("[content]", getCenter(184, height));
                    }
                    int line = i % 22;
                    // The row at i = 22 closes the first page. Its rows go out with top, and tr is
                    // reset so the next rows start fresh; row still holds the old text until the
                    // next append overwrites it.
                    if (line == 0) {
                        if (!StringUtils.isEmpty(row)) {
                            stringList.add(top.replace("[goods]", row));
                            tr = new StringBuilder();
                        }
                    }
                    SparseArray<String> sparseArray = originList.get(i);
                    String title = sparseArray.get(1);
                    title = substringByByte(title, 16);
                    String pNum = sparseArray.get(2);
                    pNum = substringByByte(pNum, 10);
                    String pUnit = sparseArray.get(3);
                    pUnit = substringByByte(pUnit, 10);
                    String format = "%s/%s";
                    pNum = String.format(format, pNum, pUnit);
                    String sign = realList != null && i < realList.size() ? "" : "-";
                    String pCount = String.format("%s%s", sign, sparseArray.get(4));
                    String pPrice = sparseArray.get(5);
                    String pTotal = String.format("%s%s", sign, sparseArray.get(6));

                    int titleWidth = title.getBytes("GBK").length;
                    int pNumWidth = pNum.getBytes("GBK").length;
                    int pCountWidth = pCount.getBytes("GBK").length;
                    int pPriceWidth = pPrice.getBytes("GBK").length;
                    int pTotalWidth = pTotal.getBytes("GBK").length;
                    int column = 247;
                    // Rows on the first page start at y 247, below the head. Once a page has been
                    // added, later pages start at 147.
                    if (stringList.size() == 0)
                        column = 247;
                    else
                        column = 147;
                    int lineHeight = 50;
                    int rows = column + (line * lineHeight);
                    String textLeft = "TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n";
                    row = tr.append(String.format(textLeft, i > 8 ? 38 : 44, rows, i + 1))
                            .append(String.format(textLeft, (185 - titleWidth * 6), rows, title))
                            .append(String.format(textLeft, (445 - pNumWidth * 6), rows, pNum))
                            .append(String.format(textLeft, (670 - pCountWidth * 6), rows, pCount))
                            .toString();
                }
                // With 21 or 22 rows the flush at i = 22 never happens, so all rows go on the
                // first page. The tail then gets a separate page with content height 1234.
                if (count < 23) {
                    stringList.add(top.replace("[goods]", row));
                    stringList.add(itemSopName.replace("[content]", getCenter(84, 1234)).replace("[tail]", getTail()));
                } else {
                    // With 23 to 44 rows, the rows from index 22 on share a last page with the
                    // tail. For example, 30 rows give page one with rows 1–22 and page two with
                    // rows 23–30 plus the tail.
                    if (!StringUtils.isEmpty(row))
                        stringList.add(itemSopName.replace("[content]", getCenter(84, 1234)).replace("[tail]", getTail()).replace("[goods]", row));
                }
            } else {
                // With 45 or more rows, page counts the rows placed on the current page and is
                // reset whenever a new page starts.
                int page = 0;
                for (int i = 0; i < count; i++) {
                    if (i == 0) {
                        int height = 1334;
                        top = itemSopName.replace("[head]", getHead()).replace("[content]", getCenter(184, height));
                    }
                    int line = 0;
                    // The first page takes 22 rows (i 0–21), and from i = 22 each page takes 24.
                    // For i 22–26 both formulas give 0–4, so the switch at 26 changes nothing. For
                    // example, i = 46 gives (46 − 22) % 24 = 0 and starts the third page.
                    if (i > 26) {
                        line = (i - 22) % 24;
                    } else {
                        line = i % 22;
                    }
                    if (line == 0) {
                        page = 0;
                    }
                    if (line == 0) {
                        // The first flush uses top, which carries the head. Later flushes use the
                        // bare template with content 84/1334 and no tail.
                        if (!StringUtils.isEmpty(row) && stringList.size() == 0) {
                            stringList.add(top.replace("[goods]", row));
                            tr = new StringBuilder();
                        } else if (!StringUtils.isEmpty(row) && stringList.size() > 0) {
                            stringList.add(itemSopName.replace("[goods]", row).replace("[content]", getCenter(84, 1334)));
                            tr = new StringBuilder();
                        }
                    }
                    SparseArray<String> sparseArray = originList.get(i);
                    String title = sparseArray.get(1);
                    title = substringByByte(title, 16);
                    String pNum = sparseArray.get(2);
                    pNum = substringByByte(pNum, 10);
                    String pUnit = sparseArray.get(3);
                    pUnit = substringByByte(pUnit, 10);
                    String format = "%s/%s";
                    pNum = String.format(format, pNum, pUnit);
                    String sign = realList != null && i < realList.size() ? "" : "-";
                    String pCount = String.format("%s%s", sign, sparseArray.get(4));
                    String pPrice = sparseArray.get(5);
                    String pTotal = String.format("%s%s", sign, sparseArray.get(6));

                    int titleWidth = title.getBytes("GBK").length;
                    int pNumWidth = pNum.getBytes("GBK").length;
                    int pCountWidth = pCount.getBytes("GBK").length;
                    int pPriceWidth = pPrice.getBytes("GBK").length;
                    int pTotalWidth = pTotal.getBytes("GBK").length;
                    int column = 247;
                    if (stringList.size() == 0)
                        column = 247;
                    else
                        column = 147;
                    int lineHeight = 50;
                    int rows = column + (line * lineHeight);
                    String textLeft = "TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n";
                    row = tr.append(String.format(textLeft, i > 8 ? 38 : 44, rows, i + 1))
                            .append(String.format(textLeft, (185 - titleWidth * 6), rows, title))
                            .append(String.format(textLeft, (445 - pNumWidth * 6), rows, pNum))
                            .append(String.format(textLeft, (670 - pCountWidth * 6), rows, pCount))
                            .toString();
                    page++;
                }
                // page now counts the rows on the last page. With 22 to 24 of them, the rows go
                // out without a tail and the tail gets its own page: 68 rows leave 68 − 46 = 22,
                // so two pages follow. With 50 rows, 4 remain and share a page with the tail.
                if (page > 21) {
                    stringList.add(itemSopName.replace("[goods]", row).replace("[content]", getCenter(84, 1334)));
                    stringList.add(itemSopName.replace("[content]", getCenter(84, 1234)).replace("[tail]", getTail()));
                } else {
                    if (!StringUtils.isEmpty(row))
                        stringList.add(itemSopName.replace("[content]", getCenter(84, 1234)).replace("[tail]", getTail()).replace("[goods]", row));
                }
            }
        }
    }

}
