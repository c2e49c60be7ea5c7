/*
 * Lays out a stock-order goods list as TSC label commands split over one or more pages, and sends
 * them to the printer driver chosen by the machine type. print asks handOrderNewSpu01 to fill a
 * list with one finished page string per label, built from the template returned by
 * XYTestTscPrinter.getTemplateTableRep(). It then reverses that list and passes it to printHY,
 * printXY or printKM. handOrderNewSpu01 reads the sell and refund goods held by the base class and
 * fills the template's [head], [content], [goods] and [tail] placeholders through the inherited
 * getHead, getCenter and getTail. Pages are only ever appended to the list, so the list order is
 * the page order before the reversal.
 */
package com.tellelin.lib.bluetooth.printer.TSC;

import android.util.SparseArray;

import com.frame.core.AppHelper;
import com.frame.core.model.machine.MachineBean;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.printer.base.IOStoragePrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYIOStorageTscPrinter extends IOStoragePrinter {

    /**
     * In this class it is only handed to printXY, for machine type 7.
     */
    private IMyBinder binder;

    public XYIOStorageTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int templateType, IPrinter.PrintCallback callback) {
        List<String> data = new ArrayList<>();
        try {
            handOrderNewSpu01(data, XYTestTscPrinter.getTemplateTableRep());
        } catch (Exception e) {
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
            return;
        }
        //反序打印
        Collections.reverse(data);
        // Only types 2, 7 and 12 print; any other type does nothing here, and the callback is not
        // called.
        switch (mMachineBean.getType()) {
            case 2:
                printHY(data, callback);
                break;
            case 7:
                printXY(data, callback, binder);
                break;
            case 12:
                printKM(data,callback);
                break;
            default:
                break;
        }
    }

    /**
     * Sell rows come first, then refund rows, numbered from 1 across all pages. There are three
     * layouts, chosen by row count: up to 20 rows fit one page with head and tail; 21 to 44 rows
     * use pages of 22 rows; 45 or more rows put 22 rows on the first page and 24 on each later
     * page. With no rows, data stays empty and nothing is printed.
     */
    private void handOrderNewSpu01(List<String> data, String template) throws Exception {
        String firstPage = template;
        StringBuilder builder = new StringBuilder();
        // Kept apart so that refund rows can be told from sell rows: every row at or past its size
        // is a refund, and so is every row when it is null.
        List<SparseArray<String>> dataSourceSell = null;
        List<SparseArray<String>> dataSource = new ArrayList<>();
        if (sellOpGoods != null) {
            dataSourceSell = getGoodsItem(sellOpGoods);
            dataSource.addAll(dataSourceSell);
        }
        if (refundOpGoods != null) {
            dataSource.addAll(getGoodsItem(refundOpGoods));
        }
        int goodsTotalSize = dataSource.size();
        if (goodsTotalSize <= 20) {
            for (int j = 0; j < goodsTotalSize; j++) {
                // Done once, on the first row, so an empty list leaves the template untouched.
                // Later pages in the other branches reuse this filled firstPage or the raw
                // template.
                if (j == 0) {
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getCenter(184, 1234));
                }
                // Here index always equals j, because j never reaches 20 in this branch.
                int index = j % 20;
                SparseArray<String> goodsItem = dataSource.get(j);
                // Columns come from fixed keys of the row: 1 fills the name, 2 and 3 fill the two
                // halves of the specification joined by a slash, and 4 fills the quantity.
                String goodsName = substringByByte(goodsItem.get(1), 16);
                String specification = String.format("%s/%s",
                        substringByByte(goodsItem.get(2), 10),
                        substringByByte(goodsItem.get(3), 10));
                // Rows past the sell rows get a leading minus; with 2 sell rows, for example, the
                // 3rd row prints as -qty.
                String quantity = String.format("%s%s", (dataSourceSell == null || j >= dataSourceSell.size()) ? "-" : "", AppHelper.formatQty(goodsItem.get(4)));

                // Each column is centred as x = (column width - text width) / 2 + column start,
                // with text width taken as 12 dots per GBK byte. The name column starts at 80 and
                // is 210 wide, the specification at 290 and 310 wide, and the quantity at 600 and
                // 140 wide. A 3-byte name is 36 wide and lands at (210 - 36) / 2 + 80 = 167; text
                // wider than its column gets an x left of the column start.
                int left1 = 210;
                int left2 = 310;
                int right1 = 80;
                int right2 = 290;


                int sum1 = goodsName.getBytes("GBK").length * 12;
                int sum2 = specification.getBytes("GBK").length * 12;
                int sum3 = quantity.getBytes("GBK").length * 12;

                // Row y is 247 on the first page (data still empty) and 147 on later pages, plus
                // 50 per row, so the 20th row of a single page sits at 247 + 950 = 1197.
                String str = String.valueOf((data.size() == 0 ? 247 : 147) + (50 * index));
                // From row number 10 on (j > 8), the number moves from x 44 to 38, six dots or
                // half of one 12-dot character, to make room for the second digit.
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", j > 8 ? 38 : 44, str, (j + 1)));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (left1 - sum1) / 2 + right1, str, goodsName));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (left2 - sum2) / 2 + right2, str, specification));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (140 - sum3) / 2 + 600, str, quantity));
            }
            // Skips adding a page when there were no rows.
            if (builder.length() > 0) {
                data.add(firstPage.replace("[tail]", getTail())
                        .replace("[goods]", builder.toString()));
            }
        } else if (goodsTotalSize < 45) {
            // A page is flushed each time the row index wraps to 0, which in this branch happens
            // only at j = 22, so there are at most two goods pages. A flushed page uses firstPage,
            // which already carries the head.
            for (int j = 0; j < goodsTotalSize; j++) {
                if (j == 0) {
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getCenter(184, 1334));
                }
                int index = j % 22;
                // The flush happens before the row is built, so the 23rd row already sees a
                // non-empty data list and starts at y 147.
                if (index == 0 && builder.length() > 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                }

                SparseArray<String> goodsItem = dataSource.get(j);
                String goodsName = substringByByte(goodsItem.get(1), 16);
                String specification = String.format("%s/%s",
                        substringByByte(goodsItem.get(2), 10),
                        substringByByte(goodsItem.get(3), 10));

                String quantity = String.format("%s%s", (dataSourceSell == null || j >= dataSourceSell.size()) ? "-" : "", AppHelper.formatQty(goodsItem.get(4)));

                int left1 = 210;
                int left2 = 310;
                int right1 = 80;
                int right2 = 290;


                int sum1 = goodsName.getBytes("GBK").length * 12;
                int sum2 = specification.getBytes("GBK").length * 12;
                int sum3 = quantity.getBytes("GBK").length * 12;

                String str = String.valueOf((data.size() == 0 ? 247 : 147) + (50 * index));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", j > 8 ? 38 : 44, str, (j + 1)));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (left1 - sum1) / 2 + right1, str, goodsName));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (left2 - sum2) / 2 + right2, str, specification));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (140 - sum3) / 2 + 600, str, quantity));
            }

            // 21 or 22 rows all fit on the first page, so the tail goes on an extra page made from
            // the raw template with only [content] and [tail] filled.
            if (goodsTotalSize < 23) {
                data.add(firstPage.replace("[goods]", builder.toString()));
                data.add(template.replace("[content]", getCenter(84, 1234))
                        .replace("[tail]", getTail()));
            } else {
                // With 23 to 44 rows, the rows after the flush share the last page with the tail.
                if (builder.length() > 0) {
                    String lastPage = template.replace("[content]", getCenter(84, 1234))
                            .replace("[tail]", getTail());
                    data.add(lastPage.replace("[goods]", builder.toString()));
                }
            }
        } else {
            // after the loop, index holds the number of items on the last page
            int index = 0;
            for (int j = 0; j < goodsTotalSize; j++) {
                if (j == 0) {
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getCenter(184, 1334));
                }

                // The first page holds rows 0 to 21 (j % 22); from row 22 on, pages hold 24 rows
                // counted from j - 22. Both formulas agree for j from 22 to 26, so the switch at
                // 26 changes nothing. For example, j = 46 gives (46 - 22) % 24 = 0 and starts the
                // third page.
                if (j > 26) {
                    index = (j - 22) % 24;
                } else {
                    index = j % 22;
                }

                // The first flush uses firstPage, which has the head; later flushes use the raw
                // template with getCenter(84, 1334).
                if (index == 0 && builder.length() > 0 && data.size() == 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                } else if (index == 0 && builder.length() > 0 && data.size() > 0) {
                    data.add(template.replace("[goods]", builder.toString()).replace("[content]", getCenter(84, 1334)));
                    builder = new StringBuilder();
                }

                SparseArray<String> goodsItem = dataSource.get(j);
                String goodsName = substringByByte(goodsItem.get(1), 16);
                String specification = String.format("%s/%s",
                        substringByByte(goodsItem.get(2), 10),
                        substringByByte(goodsItem.get(3), 10));

                String quantity = String.format("%s%s", (dataSourceSell == null || j >= dataSourceSell.size()) ? "-" : "", AppHelper.formatQty(goodsItem.get(4)));

                int left1 = 210;
                int left2 = 310;
                int right1 = 80;
                int right2 = 290;

                int sum1 = goodsName.getBytes("GBK").length * 12;
                int sum2 = specification.getBytes("GBK").length * 12;
                int sum3 = quantity.getBytes("GBK").length * 12;

                String str = String.valueOf((data.size() == 0 ? 247 : 147) + (50 * index));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", j > 8 ? 38 : 44, str, (j + 1)));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (left1 - sum1) / 2 + right1, str, goodsName));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (left2 - sum2) / 2 + right2, str, specification));
                builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (140 - sum3) / 2 + 600, str, quantity));
                index++;
            }

            // When more than 21 rows land on the last page, the rows go on a plain page and the
            // tail gets a page of its own; otherwise rows and tail share the last page. With 68
            // rows, j 46 to 67 leaves 22 rows and an extra tail page; with 50 rows, the pages hold
            // 22, 24, then 4 rows plus the tail.
            if (index > 21) {
                data.add(template.replace("[goods]", builder.toString()).replace("[content]", getCenter(84, 1334)));
                data.add(template.replace("[content]", getCenter(84, 1234))
                        .replace("[tail]", getTail()));
            } else {
                if (builder.length() > 0) {
                    String lastPage = template.replace("[content]", getCenter(84, 1234))
                            .replace("[tail]", getTail());
                    data.add(lastPage.replace("[goods]", builder.toString()));
                }
            }
        }
    }
}
