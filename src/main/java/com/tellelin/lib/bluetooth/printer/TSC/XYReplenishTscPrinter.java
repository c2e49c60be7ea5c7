/*
 * Lays out a replenishment slip as TSC TEXT commands, one string per printed page, and sends the
 * page list to the driver chosen by the machine type. print picks the priced or unpriced layout
 * from the template id. Each layout merges sale rows and then refund rows into one list and splits
 * that list into pages by row count. The finished list is reversed before it is sent. The
 * isWithPrice flag, the goods lists, isShowPrice and the head, center and tail helpers come from
 * the ReplenishPrinter base.
 */
package com.tellelin.lib.bluetooth.printer.TSC;

import android.util.SparseArray;

import com.frame.core.model.devices.TemplateModel;
import com.frame.core.model.machine.MachineBean;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.bluetooth.printer.base.ReplenishPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYReplenishTscPrinter extends ReplenishPrinter {
    /**
     * Driver connection kept from construction; only printXY receives it.
     */
    private IMyBinder binder;

    public XYReplenishTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int sTemplate, IPrinter.PrintCallback callback) {
        // Set before either layout runs; any template id other than REP_TEMPLATE_HAS selects the
        // unpriced layout.
        isWithPrice = (sTemplate == TemplateModel.REP_TEMPLATE_HAS);
        List<String> tx = new ArrayList<>();
        try {
            String table = XYTestTscPrinter.getTemplateTableRep();
            if (isWithPrice) {
                handOrderNewSpu02(tx, table);
            } else {
                handOrderNewSpu01(tx, table);
            }
        } catch (Exception e) {
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
            return;
        }
        // Pages are built head first, so after the reverse the head page is last and the tail page
        // is first in the list the driver receives.
        Collections.reverse(tx);
        // Types 12, 7 and 2 pick one driver each; any other type sends nothing.
        switch (mMachineBean.getType()) {
            case 12:
                printKM(tx, callback);
                break;
            case 7:
                printXY(tx, callback, binder);
                break;
            case 2:
                printHY(tx, callback);
                break;
        }
    }

    /**
     * Unpriced layout: each row prints its number, name, the two stock values and the spec. One of
     * three page plans is chosen by row count: up to 20 rows on one page, 21 to 44 split at 22
     * rows, and 45 or more with 22 rows on the head page and 24 on each later one. table keeps the
     * head filled in, while content stays the raw template and is reused for every later page.
     */
    private void handOrderNewSpu01(List<String> tx, String content) throws Exception {
        String table = content;
        StringBuilder goodsItems = new StringBuilder();
        //每页排版20个，超过20个则分页排版
        List<SparseArray<String>> goods = new ArrayList<>(); //商品集合
        // Stays null when there are no sale goods; otherwise its size is the index in goods where
        // refund rows begin.
        List<SparseArray<String>> tempCols = null; //销售商品集合
        if (sellOpGoods != null) {
            tempCols = getGoodsItem(sellOpGoods);
            goods.addAll(tempCols);
        }
        if (refundOpGoods != null) {
            goods.addAll(getGoodsItem(refundOpGoods));
        }
        int sizeG = goods.size();
        // With no goods the loop never runs and nothing is added, so tx stays empty.
        if (sizeG <= 20) {
            for (int i01a = 0; i01a < sizeG; i01a++) {
                // Head and center are filled once, on the first row, so every plan's first page
                // keeps the header.
                if (i01a == 0) {
                    table = table.replace("[head]", getHead())
                            .replace("[content]", getCenter(184, 1234));
                }
                //一行
                int indexI60 = i01a % 20;
                SparseArray<String> cs01 = goods.get(i01a);
                String colName = substringByByte(cs01.get(1), 16);
                String colRepStock = String.format("%s/%s",
                        substringByByte(cs01.get(2), 10),
                        substringByByte(cs01.get(3), 10));
                String prefix = "";
                // Rows past the sale rows are refunds and get a leading minus on spec and amount;
                // when there is no sale list, every row gets it.
                if ((tempCols == null) || (i01a >= tempCols.size())) {
                    prefix = "-";
                }
                String colPrice = "-";
                String colAmount = "-";
                String colSpec = String.format("%s%s", prefix, cs01.get(4));
                if (isShowPrice) {
                    colPrice = cs01.get(5);
                    colAmount = String.format("%s%s", prefix, cs01.get(6));
                }

                // Widths use the same units as the column offsets, 12 per GBK byte. A
                // two-character Chinese name is 4 bytes, 48 wide, so it starts at 80 + (210 - 48)
                // / 2 = 161. The y below starts at 247 while tx is empty and at 147 on later
                // pages, plus 50 per row, so row 3 of the first page is at 397.
                int a01 = colName.getBytes("GBK").length * 12;
                int a02a = colRepStock.getBytes("GBK").length * 12;
                int a03 = colSpec.getBytes("GBK").length * 12;
                int a04 = colPrice.getBytes("GBK").length;
                int a05 = colAmount.getBytes("GBK").length;

                //递增了50个像素。
                String y = String.valueOf((tx.size() == 0 ? 247 : 147)
                        + (indexI60 * 50));
                //列内居中：起点 + (列宽 - 文本宽) / 2
                goodsItems.append(
                        String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                (i01a > 8 ? 38 : 44),
                                y, i01a + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                80 + ((210 - a01) / 2),
                                y, colName));

                // The stock column spans 290 to 600 and spec spans 600 to 740; text wider than its
                // column gives a negative offset and starts left of the column.
                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (290 + ((310 - a02a) / 2)),
                        y, colRepStock));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (600 + ((140 - a03) / 2)),
                        y, colSpec));
            }

            // Single-page plan: head, rows and tail all go on one page.
            if (goodsItems.length() > 0) {
                tx.add(table.replace("[tail]", getTail())
                        .replace("[goods]", goodsItems.toString()));
            }
        }
        //大于20个但是少于45个，断页排版
        else if (sizeG < 45) {
            // Rows 0 to 21 go on the head page with center 184/1334; at row 22 that page is
            // flushed and later rows restart at y 147.
            for (int i02a = 0; i02a < sizeG; i02a++) {
                if (i02a == 0) {
                    table = table.replace("[head]", getHead())
                            .replace("[content]", getCenter(184, 1334));
                }

                //一页22行
                int indexI22 = i02a % 22;
                // In this plan the flush happens only at row 22, because at row 0 the buffer is
                // still empty; the flushed page keeps the head but gets no tail.
                if ((indexI22 == 0) && goodsItems.length() > 0) {
                    tx.add(table.replace("[goods]", goodsItems.toString()));
                    goodsItems = new StringBuilder();
                }

                SparseArray<String> cs01 = goods.get(i02a);
                String colName = substringByByte(cs01.get(1), 16);
                String colRepStock = String.format("%s/%s",
                        substringByByte(cs01.get(2), 10),
                        substringByByte(cs01.get(3), 10));
                String prefix = "";
                if ((tempCols == null) || (i02a >= tempCols.size())) {
                    prefix = "-";
                }
                String colPrice = "-";
                String colAmount = "-";
                String colSpec = String.format("%s%s", prefix, cs01.get(4));
                if (isShowPrice) {
                    colPrice = cs01.get(5);
                    colAmount = String.format("%s%s", prefix, cs01.get(6));
                }

                int a01 = colName.getBytes("GBK").length * 12;
                int a02a = colRepStock.getBytes("GBK").length * 12;
                int a03 = colSpec.getBytes("GBK").length * 12;
                int a04 = colPrice.getBytes("GBK").length;
                int a05 = colAmount.getBytes("GBK").length;

                // Row 22 is index 0 on the second page, so its y is 147; the last head-page row,
                // index 21, is at 247 + 1050 = 1297.
                String y = String.valueOf((tx.size() == 0 ? 247 : 147)
                        + (indexI22 * 50));
                // Numbers 1 to 9 start at x 44 and from 10 onward at 38, since i above 8 means a
                // two-digit number.
                goodsItems.append(
                        String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                (i02a > 8 ? 38 : 44),
                                y, i02a + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                80 + ((210 - a01) / 2),
                                y, colName));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (290 + ((310 - a02a) / 2)),
                        y, colRepStock));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (600 + ((140 - a03) / 2)),
                        y, colSpec));
            }

            // With 21 or 22 rows everything fits on the head page, so the tail gets a page of its
            // own built from the raw template; from 23 rows on, the remaining rows share the last
            // page with the tail.
            if (sizeG < 23) {
                tx.add(table.replace("[goods]", goodsItems.toString()));

                tx.add(content
                        .replace("[content]", getCenter(84, 1234))
                        .replace("[tail]", getTail()));
            } else {
                if (goodsItems.length() > 0) {
                    tx.add(content
                            .replace("[content]", getCenter(84, 1234))
                            .replace("[tail]", getTail())
                            .replace("[goods]", goodsItems.toString()));
                }
            }
        } else {
            // count holds the rows on the current page and is reset at each page start, so after
            // the loop it is the number of rows left for the last page.
            int count = 0;
            for (int i03a = 0; i03a < sizeG; i03a++) {
                if (i03a == 0) {
                    table = table.replace("[head]", getHead())
                            .replace("[content]", getCenter(184, 1334));
                }

                //超过26行后，每页24行
                int indexI46 = (i03a > 26) ? ((i03a - 22) % 24) : (i03a % 22);
                // indexI46 is the row's place on its page: i % 22 up to row 26 and (i - 22) % 24
                // after it, which agree for rows 22 to 26. It is 0 at rows 0, 22, 46 and 70, so
                // the head page holds 22 rows and each later page holds 24.
                if (indexI46 == 0) {
                    count = 0;
                }
                // The first flush uses table, which carries the head; later flushes use the raw
                // template with center 84/1334 and no tail.
                if ((indexI46 == 0) && goodsItems.length() > 0 && tx.size() == 0) {
                    tx.add(table.replace("[goods]", goodsItems.toString()));
                    goodsItems = new StringBuilder();
                } else if ((indexI46 == 0) && goodsItems.length() > 0 && tx.size() > 0) {
                    tx.add(content
                            .replace("[goods]", goodsItems.toString())
                            .replace("[content]", getCenter(84, 1334)));
                    goodsItems = new StringBuilder();
                }

                SparseArray<String> cs01 = goods.get(i03a);
                String colName = substringByByte(cs01.get(1), 16);
                String colRepStock = String.format("%s/%s", substringByByte(cs01.get(2), 10), substringByByte(cs01.get(3), 10));
                String prefix = "";
                if ((tempCols == null) || (i03a >= tempCols.size())) {
                    prefix = "-";
                }
                String colPrice = "-";
                String colAmount = "-";
                String colSpec = String.format("%s%s", prefix, cs01.get(4));
                if (isShowPrice) {
                    colPrice = cs01.get(5);
                    colAmount = String.format("%s%s", prefix, cs01.get(6));
                }

                int a01 = colName.getBytes("GBK").length * 12;
                int a02a = colRepStock.getBytes("GBK").length * 12;
                int a03 = colSpec.getBytes("GBK").length * 12;
                int a04 = colPrice.getBytes("GBK").length;
                int a05 = colAmount.getBytes("GBK").length;

                String y = String.valueOf((tx.size() == 0 ? 247 : 147)
                        + (indexI46 * 50));
                goodsItems.append(
                        String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                (i03a > 8 ? 38 : 44),
                                y, i03a + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                80 + ((210 - a01) / 2),
                                y, colName));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (290 + ((310 - a02a) / 2)),
                        y, colRepStock));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (600 + ((140 - a03) / 2)),
                        y, colSpec));
                count++;
            }

            // When 22 to 24 rows are left, they get a page without a tail and the tail gets a page
            // of its own: 45 goods leave 23 rows after the head page and give three pages. With 21
            // or fewer left, as with 50 goods (4 left), the rows and tail share one page.
            if (count > 21) {
                tx.add(content
                        .replace("[goods]", goodsItems.toString())
                        .replace("[content]", getCenter(84, 1334)));

                tx.add(content
                        .replace("[content]", getCenter(84, 1234))
                        .replace("[tail]", getTail()));
            } else {
                if (goodsItems.length() > 0) {
                    tx.add(content
                            .replace("[content]", getCenter(84, 1234))
                            .replace("[tail]", getTail())
                            .replace("[goods]", goodsItems.toString()));
                }
            }
        }
    }

    /**
     * Priced layout: it uses the same three page plans with thresholds of 16 and 41 instead of 20
     * and 45. Names and stock values are cut shorter, and two more columns hold price and total.
     * Row numbering, y positions, the 22/24-row page breaks and the refund minus work as in
     * handOrderNewSpu01.
     */
    private void handOrderNewSpu02(List<String> tx, String content) throws Exception {
        String table = content;
        StringBuilder goodsItems = new StringBuilder();
        //每页排版16个，超过16个则分页排版
        List<SparseArray<String>> goods = new ArrayList<>(); //商品集合
        List<SparseArray<String>> tempCols = null; //销售商品集合
        if (sellOpGoods != null) {
            tempCols = getGoodsItem(sellOpGoods);
            goods.addAll(tempCols);
        }
        if (refundOpGoods != null) {
            goods.addAll(getGoodsItem(refundOpGoods));
        }
        int sizeG = goods.size();
        // Up to 16 rows fit on a single page with center 184/1034.
        if (sizeG <= 16) {
            for (int i01a = 0; i01a < sizeG; i01a++) {
                if (i01a == 0) {
                    table = table.replace("[head]", getHead())
                            .replace("[content]", getCenter(184, 1034));
                }
                //一行
                int indexI60 = i01a % 16;
                SparseArray<String> cs01 = goods.get(i01a);
                String colName = substringByByte(cs01.get(1), 12);
                String colRepStock = String.format("%s/%s",
                        substringByByte(cs01.get(2), 6),
                        substringByByte(cs01.get(3), 6));
                String prefix = "";
                if ((tempCols == null) || (i01a >= tempCols.size())) {
                    prefix = "-";
                }
                String colPrice = "-";
                String colTotal = "-";
                String colSpec = String.format("%s%s", prefix, cs01.get(4));
                if (isShowPrice) {
                    colPrice = cs01.get(5);
                    colTotal = String.format("%s%s", prefix, cs01.get(6));
                }

                // Column starts and widths are name 80+160, stock 240+140, spec 380+90, price
                // 470+130 and total 600+140. A price of 12.50 is 5 bytes, 60 wide, so it starts at
                // 470 + 35 = 505.
                int a01 = colName.getBytes("GBK").length * 12;
                int a02a = colRepStock.getBytes("GBK").length * 12;
                int a03 = colSpec.getBytes("GBK").length * 12;
                int a04 = colPrice.getBytes("GBK").length * 12;
                int a05 = colTotal.getBytes("GBK").length * 12;

                String y = String.valueOf((tx.size() == 0 ? 247 : 147)
                        + (indexI60 * 50));

                //列内居中：起点 + (列宽 - 文本宽) / 2
                goodsItems.append(
                        String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                (i01a > 8 ? 38 : 44),
                                y, i01a + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                80 + ((160 - a01) / 2),
                                y, colName));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (240 + ((140 - a02a) / 2)),
                        y, colRepStock));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (380 + ((90 - a03) / 2)),
                        y, colSpec));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (470 + ((130 - a04) / 2)),
                        y, colPrice));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (600 + ((140 - a05) / 2)),
                        y, colTotal));
            }

            if (goodsItems.length() > 0) {
                tx.add(table.replace("[tail]", getTail())
                        .replace("[goods]", goodsItems.toString()));
            }
        }
        //大于16个但是少于41个，断页排版
        else if (sizeG < 41) {
            // For 17 to 40 rows, the head page holds 22 and the rest go on a final page with the
            // tail.
            for (int i02a = 0; i02a < sizeG; i02a++) {
                if (i02a == 0) {
                    table = table.replace("[head]", getHead())
                            .replace("[content]", getCenter(184, 1334));
                }

                //一页22行
                int indexI22 = i02a % 22;
                if ((indexI22 == 0) && goodsItems.length() > 0) {
                    tx.add(table.replace("[goods]", goodsItems.toString()));
                    goodsItems = new StringBuilder();
                }

                SparseArray<String> cs01 = goods.get(i02a);
                String colName = substringByByte(cs01.get(1), 12);
                String colRepStock = String.format("%s/%s",
                        substringByByte(cs01.get(2), 6),
                        substringByByte(cs01.get(3), 6));
                String prefix = "";
                if ((tempCols == null) || (i02a >= tempCols.size())) {
                    prefix = "-";
                }
                String colPrice = "-";
                String colTotal = "-";
                String colSpec = String.format("%s%s", prefix, cs01.get(4));
                if (isShowPrice) {
                    colPrice = cs01.get(5);
                    colTotal = String.format("%s%s", prefix, cs01.get(6));
                }

                int a01 = colName.getBytes("GBK").length * 12;
                int a02a = colRepStock.getBytes("GBK").length * 12;
                int a03 = colSpec.getBytes("GBK").length * 12;
                int a04 = colPrice.getBytes("GBK").length * 12;
                int a05 = colTotal.getBytes("GBK").length * 12;

                String y = String.valueOf((tx.size() == 0 ? 247 : 147)
                        + (indexI22 * 50));
                goodsItems.append(
                        String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                (i02a > 8 ? 38 : 44),
                                y, i02a + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                80 + ((160 - a01) / 2),
                                y, colName));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (240 + ((140 - a02a) / 2)),
                        y, colRepStock));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (380 + ((90 - a03) / 2)),
                        y, colSpec));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (470 + ((130 - a04) / 2)),
                        y, colPrice));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (600 + ((140 - a05) / 2)),
                        y, colTotal));
            }

            // 17 to 22 rows all land on the head page, so the tail is printed on a separate page
            // with center 84/1034.
            if (sizeG < 23) {
                tx.add(table.replace("[goods]", goodsItems.toString()));

                tx.add(content
                        .replace("[content]", getCenter(84, 1034))
                        .replace("[tail]", getTail()));
            } else {
                if (goodsItems.length() > 0) {
                    tx.add(content
                            .replace("[content]", getCenter(84, 1034))
                            .replace("[tail]", getTail())
                            .replace("[goods]", goodsItems.toString()));
                }
            }
        } else {
            // Reset at each page start, so after the loop count is the number of rows on the last
            // page.
            int count = 0;

            for (int i03a = 0; i03a < sizeG; i03a++) {
                if (i03a == 0) {
                    table = table.replace("[head]", getHead())
                            .replace("[content]", getCenter(184, 1334));
                }

                //超过26行后，每页24行
                int indexI46 = (i03a > 26) ? ((i03a - 22) % 24) : (i03a % 22);
                // Same page split as the unpriced layout: 22 rows on the head page, then 24 per
                // page.
                if (indexI46 == 0) {
                    count = 0;
                }
                if ((indexI46 == 0) && goodsItems.length() > 0 && tx.size() == 0) {
                    tx.add(table.replace("[goods]", goodsItems.toString()));
                    goodsItems = new StringBuilder();
                } else if ((indexI46 == 0) && goodsItems.length() > 0 && tx.size() > 0) {
                    tx.add(content
                            .replace("[goods]", goodsItems.toString())
                            .replace("[content]", getCenter(84, 1334)));
                    goodsItems = new StringBuilder();
                }

                SparseArray<String> cs01 = goods.get(i03a);
                String colName = substringByByte(cs01.get(1), 12);
                String colRepStock = String.format("%s/%s",
                        substringByByte(cs01.get(2), 6),
                        substringByByte(cs01.get(3), 6));
                String prefix = "";
                if ((tempCols == null) || (i03a >= tempCols.size())) {
                    prefix = "-";
                }
                String colPrice = "-";
                String colTotal = "-";
                String colSpec = String.format("%s%s", prefix, cs01.get(4));
                if (isShowPrice) {
                    colPrice = cs01.get(5);
                    colTotal = String.format("%s%s", prefix, cs01.get(6));
                }

                int a01 = colName.getBytes("GBK").length * 12;
                int a02a = colRepStock.getBytes("GBK").length * 12;
                int a03 = colSpec.getBytes("GBK").length * 12;
                int a04 = colPrice.getBytes("GBK").length * 12;
                int a05 = colTotal.getBytes("GBK").length * 12;

                String y = String.valueOf((tx.size() == 0 ? 247 : 147)
                        + (indexI46 * 50));
                goodsItems.append(
                        String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                (i03a > 8 ? 38 : 44),
                                y, i03a + 1))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                                80 + ((160 - a01) / 2),
                                y, colName));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (240 + ((140 - a02a) / 2)),
                        y, colRepStock));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (380 + ((90 - a03) / 2)),
                        y, colSpec));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (470 + ((130 - a04) / 2)),
                        y, colPrice));

                goodsItems.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (600 + ((140 - a05) / 2)),
                        y, colTotal));
                count++;
            }

            // More than 18 rows left gets a separate tail page: 41 goods leave 19 rows after the
            // head page, so those rows print on one page and the tail on another. 40 goods take
            // the middle plan instead, where 18 rows share the last page with the tail.
            if (count > 18) {
                tx.add(content
                        .replace("[goods]", goodsItems.toString())
                        .replace("[content]", getCenter(84, 1334)));

                tx.add(content
                        .replace("[content]", getCenter(84, 1034))
                        .replace("[tail]", getTail()));
            } else {
                // 残留页面输出!
                if (goodsItems.length() > 0) {
                    tx.add(content
                            .replace("[content]", getCenter(84, 1034))
                            .replace("[tail]", getTail())
                            .replace("[goods]", goodsItems.toString()));
                }
            }
        }
    }
}
