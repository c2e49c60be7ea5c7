/*
 * Turns an order's sell and refund lines into TSPL label-printer pages and sends them to the print
 * path chosen by the machine type. print picks a template and layout from carbonType. One
 * handOrder* method then reads the inherited sellOpGoods and refundOpGoods lists, places each row
 * as TEXT commands at fixed x positions in 50-dot steps, and cuts the rows into pages. Each page
 * is the template with its [goods], [content], [head] and [tail] slots filled, and it is appended
 * as one string to a list shared by the whole print run. The get*Center helpers draw each page's
 * table frame for a given top and bottom y, and the row count of each page follows from those
 * heights. print reverses the finished list before passing it to printHY, printXY or printKM.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.OrderPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

/**
 * Apart from the binder, all order data, flags and helpers used here are inherited. The only state
 * of its own that changes while printing is MAX_GOODS_LINE.
 */
public class XYDraftTscPrinter extends OrderPrinter {
    /**
     * Used only when the machine type is 7, where it is handed to printXY.
     */
    private IMyBinder binder;
    /**
     * Row limit per page for the carbonType 1 and 2 layouts. print sets it for those two types
     * before handOrderSku or handOrderSpu reads it, so the start value does not reach them.
     */
    private int MAX_GOODS_LINE = 20;

    /**
     * Keeps the binder for the type 7 send path; machineBean goes to the base constructor.
     */
    public XYDraftTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    /**
     * Builds every page first and sends afterwards. carbonType 1 and 2 print sell goods and refund
     * goods as separate runs of pages, while 3, 4, 5, 7 and 11 merge both lists into one run. The
     * multi-type setting overrides carbonType for the content. Any other carbonType, outside
     * multi-type mode, yields an empty page list.
     */
    @Override
    public void print(int carbonType, IPrinter.PrintCallback printCallback) {
        String templateTable = null;
        // Types 1 and 2 choose between a draft template with 20 rows per page when orderPageType
        // is "0" and an order template with 17 rows otherwise. Type 1 uses the Sku templates and
        // type 2 the Spu ones.
        if (carbonType == 1) {
            if (TextUtils.equals(orderPageType, "0")) {
                templateTable = XYTestTscPrinter.getTemplateTableDraftSku();
                MAX_GOODS_LINE = 20;
            } else {
                templateTable = XYTestTscPrinter.getTemplateTableOrderSku();
                MAX_GOODS_LINE = 17;
            }
        } else if (carbonType == 2) {
            if (TextUtils.equals(orderPageType, "0")) {
                templateTable = XYTestTscPrinter.getTemplateTableDraftSpu();
                MAX_GOODS_LINE = 20;
            } else {
                templateTable = XYTestTscPrinter.getTemplateTableOrderSpu();
                MAX_GOODS_LINE = 17;
            }
        } else {
            // Every other carbonType shares the getNewTemplate layout and leaves MAX_GOODS_LINE as
            // it was, since only the type 1 and 2 paths read it.
            templateTable = XYTestTscPrinter.getNewTemplate();
        }

        // Holds one finished TSPL string per page, in the order the pages are built. Some
        // handOrder* methods read its size to tell whether they are still on the first page, so it
        // must be empty when they start.
        List<String> mTotalCarbonTextList = new ArrayList<>();
        // In multi-type mode the rows come straight from the goods entities, and the
        // getNewTemplate layout is used even if a different template was chosen above.
        if (AppHelper.isMultiType()) {
            String template = XYTestTscPrinter.getNewTemplate();
            try {
                handOrderMultiType(mTotalCarbonTextList, template);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Sell goods are handled before refund goods. Each call flushes its own last page,
                // so refund rows always start on a fresh page and get their minus prefix from
                // isSell being false.
                if (carbonType == 1) {
                    handOrderSku(mTotalCarbonTextList, templateTable, sellOpGoods, true);
                } else if (carbonType == 2) {
                    handOrderSpu(mTotalCarbonTextList, templateTable, sellOpGoods, true);
                }
                if (carbonType == 1) {
                    handOrderSku(mTotalCarbonTextList, templateTable, refundOpGoods, false);
                } else if (carbonType == 2) {
                    handOrderSpu(mTotalCarbonTextList, templateTable, refundOpGoods, false);
                }
                // These types read both goods lists themselves, so each reaches only one of these
                // checks. carbonType 4 and 7 share one method and differ only in the extra title
                // column that 7 turns on.
                if (carbonType == 3) {
                    handOrderNewSku(mTotalCarbonTextList, templateTable);
                }
                if (carbonType == 4) {
                    handOrderNewSpu(mTotalCarbonTextList, templateTable, false);
                }
                if (carbonType == 7) {
                    handOrderNewSpu(mTotalCarbonTextList, templateTable, true);
                }
                if (carbonType == 11) {
                    handOrderWyfSpu(mTotalCarbonTextList, templateTable);
                }
                if (carbonType == 5) {
                    handOrderHalfSpu(mTotalCarbonTextList, templateTable);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // 倒序
        Collections.reverse(mTotalCarbonTextList);
        // After the reversal above, the last page built comes first. Machine type 2, 7 or 12 picks
        // the send path, and only type 7 needs the binder. For any other type nothing is sent, and
        // printCallback is not passed on.
        switch (mMachineBean.getType()) {
            case 2:
                printHY(mTotalCarbonTextList, printCallback);
                break;
            case 7:
                printXY(mTotalCarbonTextList, printCallback, binder);
                break;
            case 12:
                printKM(mTotalCarbonTextList, printCallback);
                break;
        }
    }

    // 按sku打印
    private void handOrderSku(List<String> totalCarbonTextList, String templateTable, List<OpGoodsEntity> opGoodsList,
                              boolean isSell) throws UnsupportedEncodingException {
        // No goods means no pages at all, not an empty table, so an order without refunds prints
        // no refund pages.
        if (opGoodsList == null || opGoodsList.size() == 0) {
            return;
        }
        StringBuilder sbTable = new StringBuilder();
        // The common content is filled once for this list and isSell. Only the [goods] slot
        // changes from page to page.
        String template = getCommonContent(templateTable, opGoodsList, isSell);
        // Each row is a SparseArray. It is either a 3-entry title row, or a 10-entry table row
        // read through keys 1 to 10. Header rows are 10-entry rows whose cells hold column labels
        // such as 数量, 单价 and 金额 instead of values.
        List<SparseArray<String>> skuGoodsItem = getSkuGoodsItem(opGoodsList, isSell);
        for (int i = 0; i < skuGoodsItem.size(); i++) {
            // A page holds MAX_GOODS_LINE + 1 rows, so the cycle restarts every 21 rows in the
            // draft layout and every 18 in the order layout. With 45 rows and a limit of 20, the
            // pages get 21, 21 and 3 rows.
            int pages_index = i % (MAX_GOODS_LINE + 1);
            // Reaching slot 0 again closes the previous page. The length check keeps the very
            // first row from flushing an empty page.
            if (pages_index == 0) {
                if (sbTable.length() > 0) {
                    String tableEnd = sbTable.toString();
                    String result = template.replace("[goods]", tableEnd);
                    totalCarbonTextList.add(result);
                    sbTable = new StringBuilder();
                }
            }
            SparseArray<String> sparseArray = skuGoodsItem.get(i);
            // Rows start at y = 197 and step down 50 dots, so slot 20 lands at 197 + 1000 = 1197.
            int y = 197 + pages_index * 50;

            // Title rows print key 0 followed by the goods title, across the row from x = 30.
            if (sparseArray.size() == 3) {//标题样式
                String title = String.format("  标题：%s", getGoodsTitle(sparseArray.get(1)));
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s%s\"\r\n", 30, y, sparseArray.get(0), title));
            } else if (sparseArray.size() == 10) {//内容样式
                // Refund quantities get a leading minus, except on header rows, whose quantity
                // cell is the label 数量.
                String colorCopy = "数量".equals(sparseArray.get(8)) || isSell ? "" : "-";
                // Labels in header rows are always printed. Real prices and amounts show only when
                // isShowPrice is set and print as -- otherwise.
                String priceTag = "单价".equals(sparseArray.get(9)) ? sparseArray.get(9) : isShowPrice ? sparseArray.get(9) : "--";
                String priceNumberTag = "金额".equals(sparseArray.get(10)) ? sparseArray.get(10) : isShowPrice ? sparseArray.get(10) : "--";
                // The first column is cut by substringByByte to 8 so it stays clear of the column
                // starting at x = 130.
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 30, y, substringByByte(sparseArray.get(1), 8)));
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 130, y, sparseArray.get(2)));
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 190, y, sparseArray.get(3)));
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 250, y, sparseArray.get(4)));
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 310, y, sparseArray.get(5)));
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 370, y, sparseArray.get(6)));
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 430, y, sparseArray.get(7)));
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 490, y, colorCopy + sparseArray.get(8)));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 550, y, priceTag));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 640, y, priceNumberTag));//金额
            }
        }
        // Flushes the last page, whether full or not.
        if (sbTable.length() > 0) {
            String tableEnd = sbTable.toString();
            String result = template.replace("[goods]", tableEnd);
            totalCarbonTextList.add(result);
        }
    }

    // 按spu打印
    private void handOrderSpu(List<String> totalCarbonTextList, String templateTable, List<OpGoodsEntity> opGoodsList,
                              boolean isSell) throws UnsupportedEncodingException {
        // Same empty-list rule as handOrderSku.
        if (opGoodsList == null || opGoodsList.size() == 0) {
            return;
        }
        StringBuilder sbTable = new StringBuilder();
        String template = getCommonContent(templateTable, opGoodsList, isSell);
        // SPU rows carry their values in keys 1 to 4. isSell does not change how they are built,
        // only the minus prefix below.
        List<SparseArray<String>> skuGoodsItem = getSpuGoodsItem(opGoodsList);
        for (int i = 0; i < skuGoodsItem.size(); i++) {
            // Unlike handOrderSku, the cycle is MAX_GOODS_LINE itself, so pages hold 20 or 17
            // rows.
            int pages_index = i % MAX_GOODS_LINE;
            if (pages_index == 0) {
                if (sbTable.length() > 0) {
                    String tableEnd = sbTable.toString();
                    String result = template.replace("[goods]", tableEnd);
                    totalCarbonTextList.add(result);
                    sbTable = new StringBuilder();
                }
            }

            SparseArray<String> sparseArray = skuGoodsItem.get(i);
            // Column 1 is trimmed by getStringByLength with a limit of 10.
            String col1 = getStringByLength(sparseArray.get(1), 10);
            // Quantity and amount carry a minus for refund lists; price never does.
            String col2 = String.format("%s%s", isSell ? "" : "-", sparseArray.get(2));
            String col3 = sparseArray.get(3);
            String col4 = String.format("%s%s", isSell ? "" : "-", sparseArray.get(4));
            // GBK byte length stands in for printed width. In this font an ASCII character is one
            // byte and 12 dots wide, and a Chinese character is two bytes and 24 dots, so byte
            // count × 6 is half the width.
            int col1Len = col1.getBytes("GBK").length;
            int col2Len = col2.getBytes("GBK").length;
            int col3Len = col3.getBytes("GBK").length;
            int col4Len = col4.getBytes("GBK").length;

            // Rows begin at 247 instead of 197, so slot 16 of a 17-row page sits at 247 + 800 =
            // 1047.
            int y = 247 + pages_index * 50;
            // Each column is centred on a fixed x. For example, an 8-byte code centred on 185
            // starts at 185 - 48 = 137.
            sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - col1Len * 6, y, col1));//第一列
            sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 335 - col2Len * 6, y, col2));//第二列
            // When isShowPrice is false, price and amount become --, drawn at the x computed from
            // the real text's width.
            sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 455 - col3Len * 6, y, isShowPrice ? col3 : "--"));//第三列
            sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 635 - col4Len * 6, y, isShowPrice ? col4 : "--"));//第四列
        }
        // Flushes the last page.
        if (sbTable.length() > 0) {
            String tableEnd = sbTable.toString();
            String result = template.replace("[goods]", tableEnd);
            totalCarbonTextList.add(result);
        }
    }

    // 按sku打印：首页22条，之后每页25条
    private void handOrderNewSku(List<String> totalCarbonTextList, String templateTable) throws UnsupportedEncodingException {
        // printList is the slice for the current page. allList holds every row still to print,
        // with sell rows first and refund rows after them.
        List<SparseArray<String>> printList = new ArrayList<>();
        List<SparseArray<String>> allList = new ArrayList<>();
        if (sellOpGoods != null) {
            allList.addAll(getSkuGoodsItem(sellOpGoods, true));
        }
        if (refundOpGoods != null) {
            allList.addAll(getSkuGoodsItem(refundOpGoods, false));
        }
        int page = 0;
        // isSell lives across pages and is set only by title rows, whose key 2 is 销 for sell
        // groups. Content rows seen before any title row get the refund minus.
        boolean isSell = false;
        // Remembers the most recent column-header row so it can be repeated at the top of the next
        // page.
        SparseArray<String> skuTailView = new SparseArray<>();
        // Each pass prints one page and removes its rows from allList.
        while (allList.size() > 0) {
            page++;
            // From the second page on, this runs only if a header row has already been seen. If
            // the next row is neither a 1-entry row nor a header row, that header is put back at
            // the front, and it then counts toward the new page's 25 rows.
            if (page > 1 && printList.size() > 0) {
                if (skuTailView.size() > 0) {  //上一页最后的表头行
                    SparseArray<String> nextSparseArray = allList.get(0);
                    boolean isSameSku =
                            (nextSparseArray.size() == 1) || (nextSparseArray.size() == 10 && "颜色".equals(nextSparseArray.get(1)) &&
                                    "金额".equals(nextSparseArray.get(10)));
                    if (!isSameSku) { //下一页第一条不是表头时补上表头
                        allList.add(0, skuTailView);
                    }
                }
            }
            // Page capacities come from the frame heights. On the first page, 234 to 1334 is 1100
            // dots, or 22 rows of 50. On later pages, 84 to 1334 is 1250 dots, or 25 rows.
            int pages_len = (page == 1) ? 22 : 25;
            int this_page_len = Math.min(allList.size(), pages_len);
            // printList and the new allList are subList views over the list built above. allList
            // keeps shrinking by taking its own tail view.
            printList = allList.subList(0, this_page_len);
            if (allList.size() > 0) {
                allList = allList.subList(printList.size(), allList.size());
            }
            // Logs the page number, rows taken and rows left for each page.
            Log.d("handOrderNewSku=>", "分页量:  page:" + page + " | pages_len:" + this_page_len + " | allList：" + allList.size() + " | 剩余：printList:" + printList.size());
            // The footer belongs only on the page that empties allList.
            boolean hasFoot = allList.size() == 0;
            boolean isAddfootPage = false;
            if (hasFoot) {
                // A footer page ends its frame at 1034 instead of 1334, leaving 16 rows on a first
                // page and 19 on a later one. With fewer than 7 free slots the footer moves to an
                // extra page. For example, 18 rows on page one leave 22 - 18 = 4 free, so the
                // footer moves; 10 rows leave 12 free, so it stays.
                int pages_rest = pages_len - this_page_len;
                isAddfootPage = (pages_rest < 7);
                if (isAddfootPage) hasFoot = false;
            }
            StringBuilder sbCell = new StringBuilder();
            // sbCell collects only this page's row commands.
            for (int i = 0; i < printList.size(); i++) {
                // this_page_len equals the size of printList here, so pages_index is simply i.
                int pages_index = i % this_page_len;
                SparseArray<String> sparseArray = printList.get(i);
                // The first page of the run starts below the head block at 247 = 234 + 13, and
                // later pages start at 97 = 84 + 13. These match the frame tops passed to
                // getSkuCenter.
                int y = (totalCarbonTextList.size() == 0 ? 247 : 97) + pages_index * 50;
                if (sparseArray.size() == 3) {//标题样式
                    // Title rows also print their key 2 mark at x = 490, the quantity column.
                    isSell = TextUtils.equals(sparseArray.get(2), "销");
                    String title = String.format("  标题：%s", getGoodsTitle(sparseArray.get(1)));
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s%s\"\r\n", 30, y, sparseArray.get(0), title));
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 490, y, sparseArray.get(2)));
                } else if (sparseArray.size() == 10) {//内容样式
                    String colorCopy = "数量".equals(sparseArray.get(8)) || isSell ? "" : "-";
                    String priceTag = "单价".equals(sparseArray.get(9)) ? sparseArray.get(9) : isShowPrice ? sparseArray.get(9) : "--";
                    // Header labels always show; values show only with isShowPrice, as for the
                    // price cell.
                    String priceNumberTag = "金额".equals(sparseArray.get(10)) || isShowPrice ? sparseArray.get(10) : "--";
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 30, y, substringByByte(sparseArray.get(1), 8)));
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 130, y, sparseArray.get(2)));
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 190, y, sparseArray.get(3)));
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 250, y, sparseArray.get(4)));
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 310, y, sparseArray.get(5)));
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 370, y, sparseArray.get(6)));
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 430, y, sparseArray.get(7)));
                    // The minus is passed as its own format argument, giving the same text as in
                    // handOrderSku.
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s%s\"\r\n", 490, y, colorCopy, sparseArray.get(8)));//数量
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 550, y, priceTag));//单价
                    sbCell.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 640, y, priceNumberTag));//金额
                    // A header row is recognised by 颜色 in key 1 and 金额 in key 10.
                    if ("颜色".equals(sparseArray.get(1)) && "金额".equals(sparseArray.get(10))) {
                        skuTailView = sparseArray; // 记录最近的表头行
                    }
                }
            }
            // The frame top is 84 on later pages and 234 on the first, where the extra 150 dots
            // hold the head. The bottom is 1034 on a page with the footer and 1334 otherwise.
            int top_space_height = page > 1 ? (20 + 64) : (20 + 64 + 150);
            int bottom_space_height = hasFoot ? (84 + 950) : (84 + 1250);
            String bodyCenter = getSkuCenter(top_space_height, bottom_space_height);//中间内容部分
            // Fills the frame and this page's rows. [head] and [tail] are settled separately for
            // each page below.
            String resultPage = templateTable.replace("[content]", bodyCenter).replace("[goods]", sbCell.toString());

            // Only the first page gets the head commands; other pages clear the slot.
            if (page == 1) {
                resultPage = resultPage.replace("[head]", getHead(xyHeadCmd));
            } else {
                resultPage = resultPage.replace("[head]", "");
            }
            if (hasFoot) {
                resultPage = resultPage.replace("[tail]", getTail(xyTailCmd));
            } else {
                resultPage = resultPage.replace("[tail]", "");
            }
            totalCarbonTextList.add(resultPage);
            // The extra footer page draws an empty frame from 84 to 1034 and carries only the
            // tail.
            if (isAddfootPage) {
                top_space_height = (20 + 64);
                resultPage = templateTable.replace("[content]", getSkuCenter(top_space_height, 84 + 950)).replace("[head]", "").replace("[tail]", getTail(xyTailCmd));
                totalCarbonTextList.add(resultPage);
            }
        }
    }

    // ========================= 仓库张打印方式 SPU =========================

    // 仓库张 一张：≤14条；两张：≤38条，首张21条；更多：首张21条，之后每张24条
    private void handOrderNewSpu(List<String> totalCarbonTextList, String templateTable, boolean skuStyle) throws UnsupportedEncodingException {
        // template gets the head and first-page frame at row 0 and serves only the first page.
        // Later pages start again from templateTable.
        String template = templateTable;
        StringBuilder sbTable = new StringBuilder();

        // spuOp keeps the sell rows apart, so a row's index shows its origin. Rows with i <
        // spuOp.size() come from sellOpGoods, and the rest from refundOpGoods.
        List<SparseArray<String>> spuOp = null;
        List<SparseArray<String>> printSpul = new ArrayList<>();
        if (sellOpGoods != null) {
            spuOp = getSpuGoodsItem(sellOpGoods);
            printSpul.addAll(spuOp);
        }
        if (refundOpGoods != null) {
            List<SparseArray<String>> heSpuCart = getSpuGoodsItem(refundOpGoods);
            printSpul.addAll(heSpuCart);
        }
        // The total row count picks one of three page plans. Up to 14 rows go on one page, 15 to
        // 38 on two, and more than 38 on three or more.
        int pages_len = printSpul.size();
        int pages_ph = 50;//行高
        int pages_num = 14;//单张数量
        // Rows start one 50-dot label row plus 13 below the frame top. That gives 297 = 234 + 50 +
        // 13 on the first page and 147 = 84 + 50 + 13 on later ones.
        int pages_start = 297;//第一页起始纵坐标
        int pages_start2 = 147;//非首页起始纵坐标

        // The single-page frame runs from 234 to 984: 750 dots, or 15 bar rows. That is one label
        // row plus 14 goods rows, and it leaves room below for the tail.
        if (pages_len <= pages_num) {// 只用装一张
            for (int i = 0; i < pages_len; i++) {
                // Head and frame are inserted once, at the first row. With no rows the loop never
                // runs and no page is added.
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getSpuCenter(234, 984, skuStyle));
                }
                // Always equals i here, since i stays below 14.
                int pages_i = i % pages_num;
                SparseArray<String> sparseArray = printSpul.get(i);
                String col1 = getStringByLength(sparseArray.get(1), 10);//款号
                // Sell rows print plain quantities and amounts, and refund rows get a minus. When
                // sellOpGoods is null, every row counts as a refund row.
                String left = spuOp != null && i < spuOp.size() ? "" : "-";
                String col2 = String.format("%s%s", left, sparseArray.get(2));//数量
                String col3 = sparseArray.get(3);//单价
                String col4 = String.format("%s%s", left, sparseArray.get(4));//金额
                // The title is printed only in skuStyle.
                String col5 = getGoodsTitle(getStringByLength(sparseArray.get(5), 6));//标题
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col3Len = col3.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                // The start height depends on whether a page was already added. print calls this
                // method alone for carbonType 4 and 7, so the list starts empty.
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);
                if (skuStyle) {
                    // Serial numbers run across all pages. From the tenth row (i = 9), x moves
                    // from 44 to 38 so two digits stay centred on 50, the middle of the 20-to-80
                    // column.
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                    // skuStyle adds the title column and shifts the others. Each centre is the
                    // midpoint between the bars drawn by getSpuCenter, for example (80 + 240) / 2
                    // = 160.
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 160 - col5Len * 6, y, col5));//标题
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 310 - col1Len * 6, y, col1));//款号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 425 - col2Len * 6, y, col2));//数量
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 535 - col3Len * 6, y, isShowPrice ? col3 : "--"));//单价
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 670 - col4Len * 6, y, isShowPrice ? col4 : "--"));//金额
                } else {
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                    // Without titles the centres follow the other bar set: (80 + 290) / 2 = 185,
                    // then 335, 455, and (530 + 740) / 2 = 635.
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - col1Len * 6, y, col1));//款号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 335 - col2Len * 6, y, col2));//数量
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 455 - col3Len * 6, y, isShowPrice ? col3 : "--"));//单价
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 635 - col4Len * 6, y, isShowPrice ? col4 : "--"));//金额
                }
            }

            // The single page takes both the head and the tail.
            if (sbTable.length() > 0) {
                template = template.replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString());
                totalCarbonTextList.add(template);
            }
        } else if (pages_len <= (pages_num + 24)) {// 需要装两张
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    // The first frame runs from 234 to 1334, which is 22 bar rows: the labels plus
                    // 21 goods rows.
                    template = template.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getSpuCenter(234, 1334, skuStyle));
                }
                // Breaks after 21 rows. At i = 21 the first page, which still carries its head, is
                // flushed.
                int pages_i = i % (pages_num + 7);
                if (pages_i == 0 && sbTable.length() > 0) {
                    // The first page is flushed without its tail; the tail always goes on the next
                    // page.
                    totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                    sbTable = new StringBuilder();
                }
                SparseArray<String> sparseArray = printSpul.get(i);
                String col1 = getStringByLength(sparseArray.get(1), 10);//款号
                String left = spuOp != null && i < spuOp.size() ? "" : "-";
                String col2 = String.format("%s%s", left, sparseArray.get(2));//数量
                String col3 = sparseArray.get(3);//单价
                String col4 = String.format("%s%s", left, sparseArray.get(4));//金额
                String col5 = getGoodsTitle(getStringByLength(sparseArray.get(5), 6));//标题
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col3Len = col3.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                // Once the first page is flushed, rows restart at 147 on the second page.
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                if (skuStyle) {
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 160 - col5Len * 6, y, col5));//标题
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 310 - col1Len * 6, y, col1));//款号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 425 - col2Len * 6, y, col2));//数量
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 535 - col3Len * 6, y, isShowPrice ? col3 : "--"));//单价
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 670 - col4Len * 6, y, isShowPrice ? col4 : "--"));//金额
                } else {
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - col1Len * 6, y, col1));//款号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 335 - col2Len * 6, y, col2));//数量
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 455 - col3Len * 6, y, isShowPrice ? col3 : "--"));//单价
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 635 - col4Len * 6, y, isShowPrice ? col4 : "--"));//金额
                }
            }

            // If all rows fit on the first page (15 to 21 rows), it is added as it is. A second
            // page then carries only an empty frame and the tail, because the full-height first
            // frame leaves no room for it.
            if (pages_len <= (pages_num + 7)) {
                totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                totalCarbonTextList.add(templateTable.replace("[content]", getSpuCenter(84, 984, skuStyle)).replace("[tail]", getTail(xyTailCmd)));
            } else if (sbTable.length() > 0) {
                totalCarbonTextList.add(templateTable.replace("[content]", getSpuCenter(84, 984, skuStyle)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString()));
            }
        } else {
            // Counts rows on the page being filled, so the end can tell whether the last page has
            // room for the tail.
            int tailLength = 0; // 当前页明细条数
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getSpuCenter(234, 1334, skuStyle));
                }
                // First-page rows are counted modulo 21, and later rows by (i - 21) % 24, because
                // later frames hold 24 rows. Both forms give the same value for i = 21 to 26, so
                // switching at 26 keeps the count continuous. For example, i = 45 gives (45 - 21)
                // % 24 = 0 and starts the third page.
                int pages_i = (i > pages_num + 12) ? ((i - (pages_num + 7)) % 24) : ((i) % (pages_num + 7));

                // The first flush uses template, which holds the head and the 234 frame. Each
                // later flush builds a fresh page with the 84-to-1334 frame.
                if ((pages_i == 0 && sbTable.length() > 0) && totalCarbonTextList.size() == 0) {
                    totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                    sbTable = new StringBuilder();
                } else if ((pages_i == 0 && sbTable.length() > 0) && totalCarbonTextList.size() > 0) {
                    totalCarbonTextList.add(templateTable.replace("[goods]", sbTable.toString()).replace("[content]", getSpuCenter(84, 1334, skuStyle)));
                    sbTable = new StringBuilder();
                }
                // Reset after the flush so tailLength counts only the new page's rows.
                if (pages_i == 0) tailLength = 0;
                SparseArray<String> sparseArray = printSpul.get(i);
                String col1 = getStringByLength(sparseArray.get(1), 10);//款号
                String left = spuOp != null && i < spuOp.size() ? "" : "-";
                String col2 = String.format("%s%s", left, sparseArray.get(2));//数量
                String col3 = sparseArray.get(3);//单价
                String col4 = String.format("%s%s", left, sparseArray.get(4));//金额
                String col5 = getGoodsTitle(getStringByLength(sparseArray.get(5), 6));//标题
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col3Len = col3.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                if (skuStyle) {
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 160 - col5Len * 6, y, col5));//标题
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 310 - col1Len * 6, y, col1));//款号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 425 - col2Len * 6, y, col2));//数量
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 535 - col3Len * 6, y, isShowPrice ? col3 : "--"));//单价
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 670 - col4Len * 6, y, isShowPrice ? col4 : "--"));//金额
                } else {
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - col1Len * 6, y, col1));//款号
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 335 - col2Len * 6, y, col2));//数量
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 455 - col3Len * 6, y, isShowPrice ? col3 : "--"));//单价
                    sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 635 - col4Len * 6, y, isShowPrice ? col4 : "--"));//金额
                }

                tailLength++;
            }

            // A last page with 18 to 24 rows does not fit the 17-row tail frame, so it is printed
            // full height and the tail goes on an extra page. For example, 63 rows leave 63 - 45 =
            // 18 rows here.
            if (tailLength > (17)) {
                totalCarbonTextList.add(templateTable.replace("[goods]", sbTable.toString()).replace("[content]", getSpuCenter(84, 1334, skuStyle)));
                totalCarbonTextList.add(templateTable.replace("[content]", getSpuCenter(84, 984, skuStyle)).replace("[tail]", getTail(xyTailCmd)));
            } else {
                // Up to 17 rows share the last page with the tail.
                if (sbTable.length() > 0) {
                    template = templateTable.replace("[content]", getSpuCenter(84, 984, skuStyle)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString());//尾页
                    totalCarbonTextList.add(template);
                }
            }
        }
    }

    // 分页方式同仓库张SPU，表头使用xyHead3Cmd
    private void handOrderWyfSpu(List<String> totalCarbonTextList, String templateTable) throws UnsupportedEncodingException {
        // Rows use the non-skuStyle column set of handOrderNewSpu, and getSpuCenter is always
        // called with skuStyle false.
        String template = templateTable;
        StringBuilder sbTable = new StringBuilder();

        List<SparseArray<String>> spuOp = null;
        List<SparseArray<String>> printSpul = new ArrayList<>();
        if (sellOpGoods != null) {
            spuOp = getSpuGoodsItem(sellOpGoods);
            printSpul.addAll(spuOp);
        }
        if (refundOpGoods != null) {
            List<SparseArray<String>> heSpuCart = getSpuGoodsItem(refundOpGoods);
            printSpul.addAll(heSpuCart);
        }
        int pages_len = printSpul.size();
        int pages_ph = 50;//行高
        int pages_num = 14;//单张数量
        int pages_start = 297;//第一页起始纵坐标
        int pages_start2 = 147;//非首页起始纵坐标

        // Up to 14 rows: one page holding both the head and the tail.
        if (pages_len <= pages_num) {// 只用装一张
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHead3Cmd)).replace("[content]", getSpuCenter(234, 984, false));
                }
                int pages_i = i % pages_num;
                SparseArray<String> sparseArray = printSpul.get(i);
                String col1 = getStringByLength(sparseArray.get(1), 10);//款号
                // Refund rows follow the sell rows in printSpul and get a minus on quantity and
                // amount.
                String left = spuOp != null && i < spuOp.size() ? "" : "-";
                String col2 = String.format("%s%s", left, sparseArray.get(2));//数量
                String col3 = sparseArray.get(3);//单价
                String col4 = String.format("%s%s", left, sparseArray.get(4));//金额
                String col5 = getGoodsTitle(getStringByLength(sparseArray.get(5), 6));//标题
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col3Len = col3.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                // print calls this method alone for carbonType 11, so the list is empty at the
                // first row and the 297 start applies.
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - col1Len * 6, y, col1));//款号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 335 - col2Len * 6, y, col2));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 455 - col3Len * 6, y, isShowPrice ? col3 : "--"));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 635 - col4Len * 6, y, isShowPrice ? col4 : "--"));//金额
            }

            if (sbTable.length() > 0) {
                template = template.replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString());
                totalCarbonTextList.add(template);
            }
        } else if (pages_len <= (pages_num + 24)) {// 需要装两张
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHead3Cmd)).replace("[content]", getSpuCenter(234, 1334, false));
                }
                int pages_i = i % (pages_num + 7);
                // i = 21 flushes the first page, head included; its [tail] slot is not filled.
                if (pages_i == 0 && sbTable.length() > 0) {
                    totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                    sbTable = new StringBuilder();
                }
                SparseArray<String> sparseArray = printSpul.get(i);
                String col1 = getStringByLength(sparseArray.get(1), 10);//款号
                String left = spuOp != null && i < spuOp.size() ? "" : "-";
                String col2 = String.format("%s%s", left, sparseArray.get(2));//数量
                String col3 = sparseArray.get(3);//单价
                String col4 = String.format("%s%s", left, sparseArray.get(4));//金额
                String col5 = getGoodsTitle(getStringByLength(sparseArray.get(5), 6));//标题
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col3Len = col3.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - col1Len * 6, y, col1));//款号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 335 - col2Len * 6, y, col2));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 455 - col3Len * 6, y, isShowPrice ? col3 : "--"));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 635 - col4Len * 6, y, isShowPrice ? col4 : "--"));//金额
            }

            // With 21 rows or fewer, the tail needs a page of its own below an empty frame.
            if (pages_len <= (pages_num + 7)) {
                totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                totalCarbonTextList.add(templateTable.replace("[content]", getSpuCenter(84, 984, false)).replace("[tail]", getTail(xyTailCmd)));
            } else if (sbTable.length() > 0) {
                totalCarbonTextList.add(templateTable.replace("[content]", getSpuCenter(84, 984, false)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString()));
            }
        } else {
            int tailLength = 0; // 当前页明细条数
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHead3Cmd)).replace("[content]", getSpuCenter(234, 1334, false));
                }
                // Same numbering as handOrderNewSpu: 21 rows on the first page, 24 on each later
                // one.
                int pages_i = (i > pages_num + 12) ? ((i - (pages_num + 7)) % 24) : ((i) % (pages_num + 7));

                if ((pages_i == 0 && sbTable.length() > 0) && totalCarbonTextList.size() == 0) {
                    totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                    sbTable = new StringBuilder();
                } else if ((pages_i == 0 && sbTable.length() > 0) && totalCarbonTextList.size() > 0) {
                    // Pages after the first get a fresh template with the 84-to-1334 frame and no
                    // head.
                    totalCarbonTextList.add(templateTable.replace("[goods]", sbTable.toString()).replace("[content]", getSpuCenter(84, 1334, false)));
                    sbTable = new StringBuilder();
                }
                if (pages_i == 0) tailLength = 0;
                SparseArray<String> sparseArray = printSpul.get(i);
                String col1 = getStringByLength(sparseArray.get(1), 10);//款号
                String left = spuOp != null && i < spuOp.size() ? "" : "-";
                String col2 = String.format("%s%s", left, sparseArray.get(2));//数量
                String col3 = sparseArray.get(3);//单价
                String col4 = String.format("%s%s", left, sparseArray.get(4));//金额
                String col5 = getGoodsTitle(getStringByLength(sparseArray.get(5), 6));//标题
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col3Len = col3.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 185 - col1Len * 6, y, col1));//款号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 335 - col2Len * 6, y, col2));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 455 - col3Len * 6, y, isShowPrice ? col3 : "--"));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 635 - col4Len * 6, y, isShowPrice ? col4 : "--"));//金额

                tailLength++;
            }

            // More than 17 rows on the last page push the tail onto one more page.
            if (tailLength > (17)) {
                totalCarbonTextList.add(templateTable.replace("[goods]", sbTable.toString()).replace("[content]", getSpuCenter(84, 1334, false)));
                totalCarbonTextList.add(templateTable.replace("[content]", getSpuCenter(84, 984, false)).replace("[tail]", getTail(xyTailCmd)));
            } else {
                if (sbTable.length() > 0) {
                    template = templateTable.replace("[content]", getSpuCenter(84, 984, false)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString());//尾页
                    totalCarbonTextList.add(template);
                }
            }
        }
    }


    //-------------------------------款号+颜色打印---------------------------
    private void handOrderHalfSpu(List<String> totalCarbonTextList, String templateTable) throws UnsupportedEncodingException {
        // Prints one row per entry of getHalfGoodsItem, with 款号 and 颜色 columns. It uses the same
        // 14 / 38 / more page plans as handOrderNewSpu and frames from getHalfSpuCenter.
        String template = templateTable;
        StringBuilder sbTable = new StringBuilder();

        List<SparseArray<String>> spuOp = null;
        List<SparseArray<String>> printSpul = new ArrayList<>();
        if (sellOpGoods != null) {
            spuOp = getHalfGoodsItem(sellOpGoods);
            printSpul.addAll(spuOp);
        }
        if (refundOpGoods != null) {
            List<SparseArray<String>> spu1 = getHalfGoodsItem(refundOpGoods);
            printSpul.addAll(spu1);
        }
        int pages_len = printSpul.size();
        int pages_ph = 50;//行高
        int pages_num = 14;//单张数量
        int pages_start = 297;//第一页起始纵坐标
        int pages_start2 = 147;//非首页起始纵坐标

        if (pages_len <= pages_num) {// 只用装一张
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getHalfSpuCenter(234, 984));
                }
                int pages_i = i % pages_num;
                SparseArray<String> sparseArray = printSpul.get(i);
                String col1 = getStringByLength(sparseArray.get(1), 10);//款号
                // Colour comes from key 6, cut by substringByByte to 14 so it fits between the
                // bars at 210 and 380.
                String col2 = substringByByte(sparseArray.get(6), 14);//颜色
                // col3 is only the sign: empty for sell rows, a minus for refund rows.
                String col3 = spuOp != null && i < spuOp.size() ? "" : "-";
                String col4 = String.format("%s%s", col3, sparseArray.get(2));//数量
                String col5 = sparseArray.get(3);//单价
                String col6 = String.format("%s%s", col3, sparseArray.get(4));//金额
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                int col6Len = col6.getBytes("GBK").length;
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                // Centres sit between the getHalfSpuCenter bars: 款号 at (80 + 210) / 2 = 145, 颜色 at
                // (210 + 380) / 2 = 295, 数量 at 425, 单价 at 528 and 金额 at (580 + 740) / 2 = 660.
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 145 - col1Len * 6, y, col1));//款号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 295 - col2Len * 6, y, col2));//颜色
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 425 - col4Len * 6, y, col4));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 528 - col5Len * 6, y, isShowPrice ? col5 : "--"));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 660 - col6Len * 6, y, isShowPrice ? col6 : "--"));//金额
            }

            if (sbTable.length() > 0) {
                template = template.replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString());
                totalCarbonTextList.add(template);
            }
        } else if (pages_len <= (pages_num + 24)) {// 需要装两张
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getHalfSpuCenter(234, 1334));
                }
                int pages_i = i % (pages_num + 7);
                if (pages_i == 0 && sbTable.length() > 0) {
                    totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                    sbTable = new StringBuilder();
                }
                SparseArray<String> sparseArray = printSpul.get(i);
                String col1 = getStringByLength(sparseArray.get(1), 10);//款号
                String col2 = substringByByte(sparseArray.get(6), 14);//颜色
                String col3 = spuOp != null && i < spuOp.size() ? "" : "-";
                String col4 = String.format("%s%s", col3, sparseArray.get(2));//数量
                String col5 = sparseArray.get(3);//单价
                String col6 = String.format("%s%s", col3, sparseArray.get(4));//金额
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                int col6Len = col6.getBytes("GBK").length;
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 145 - col1Len * 6, y, col1));//款号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 295 - col2Len * 6, y, col2));//颜色
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 425 - col4Len * 6, y, col4));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 528 - col5Len * 6, y, isShowPrice ? col5 : "--"));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 660 - col6Len * 6, y, isShowPrice ? col6 : "--"));//金额
            }

            if (pages_len <= (pages_num + 7)) {
                totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                totalCarbonTextList.add(templateTable.replace("[content]", getHalfSpuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)));
            } else if (sbTable.length() > 0) {
                totalCarbonTextList.add(templateTable.replace("[content]", getHalfSpuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString()));
            }
        } else {
            int tailLength = 0; // 当前页明细条数
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getHalfSpuCenter(234, 1334));
                }
                // Numbering as in handOrderNewSpu: 21 rows on the first page, 24 after that.
                int pages_i = (i > pages_num + 12) ? ((i - (pages_num + 7)) % 24) : ((i) % (pages_num + 7));

                if ((pages_i == 0 && sbTable.length() > 0) && totalCarbonTextList.size() == 0) {
                    totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                    sbTable = new StringBuilder();
                } else if ((pages_i == 0 && sbTable.length() > 0) && totalCarbonTextList.size() > 0) {
                    totalCarbonTextList.add(templateTable.replace("[goods]", sbTable.toString()).replace("[content]", getHalfSpuCenter(84, 1334)));
                    sbTable = new StringBuilder();
                }
                if (pages_i == 0) tailLength = 0;
                SparseArray<String> sparseArray = printSpul.get(i);
                String col1 = getStringByLength(sparseArray.get(1), 10);//款号
                String col2 = substringByByte(sparseArray.get(6), 14);//颜色
                String col3 = spuOp != null && i < spuOp.size() ? "" : "-";
                String col4 = String.format("%s%s", col3, sparseArray.get(2));//数量
                String col5 = sparseArray.get(3);//单价
                String col6 = String.format("%s%s", col3, sparseArray.get(4));//金额
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                int col6Len = col6.getBytes("GBK").length;
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 145 - col1Len * 6, y, col1));//款号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 295 - col2Len * 6, y, col2));//颜色
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 425 - col4Len * 6, y, col4));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 528 - col5Len * 6, y, isShowPrice ? col5 : "--"));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 660 - col6Len * 6, y, isShowPrice ? col6 : "--"));//金额

                tailLength++;
            }

            // Same tail rule: a last page with more than 17 rows gets a separate tail page.
            if (tailLength > (17)) {
                totalCarbonTextList.add(templateTable.replace("[goods]", sbTable.toString()).replace("[content]", getHalfSpuCenter(84, 1334)));
                totalCarbonTextList.add(templateTable.replace("[content]", getHalfSpuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)));
            } else {
                if (sbTable.length() > 0) {
                    template = templateTable.replace("[content]", getHalfSpuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString());//尾页
                    totalCarbonTextList.add(template);
                }
            }
        }
    }

    //-------------------------------多类型打印---------------------------
    private void handOrderMultiType(List<String> totalCarbonTextList, String templateTable) throws UnsupportedEncodingException {
        // Works on goods entities directly rather than on prebuilt rows, so each printed row is
        // one OpGoodsEntity. The page plans and start heights match handOrderNewSpu, and the
        // frames come from getMultiTypeCenter.
        String template = templateTable;
        StringBuilder sbTable = new StringBuilder();

        List<OpGoodsEntity> spuOp = null;
        List<OpGoodsEntity> printSpul = new ArrayList<>();
        if (sellOpGoods != null) {
            // The lists are copied, and the size of spuOp still marks where sell rows end and
            // refund rows begin.
            spuOp = new ArrayList<>(sellOpGoods);
            printSpul.addAll(spuOp);
        }
        if (refundOpGoods != null) {
            List<OpGoodsEntity> heSpuCart = new ArrayList<>(refundOpGoods);
            printSpul.addAll(heSpuCart);
        }
        int pages_len = printSpul.size();
        int pages_ph = 50;//行高
        int pages_num = 14;//单张数量
        int pages_start = 297;//第一页起始纵坐标
        int pages_start2 = 147;//非首页起始纵坐标

        if (pages_len <= pages_num) {// 只用装一张
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getMultiTypeCenter(234, 984));
                }
                int pages_i = i % pages_num;
                OpGoodsEntity sparseArray = printSpul.get(i);
                // Name and spec are cut by substringByByte to 10 and 16 to fit their columns.
                String col1 = substringByByte(sparseArray.getShort_title(), 10);//商品名称
                String col2 = substringByByte(sparseArray.getAfterPropertiesName(), 16);//规格
                String col3 = spuOp != null && i < spuOp.size() ? "" : "-";
                // The printed price and amount come from MoneyUtils applied to getFavPrice, and
                // the amount also uses getAfterTotalUnitNum. The quantity is unit_base_num
                // followed by getAfterUnit.
                String col4 = MoneyUtils.div100(sparseArray.getFavPrice());//单价

                String col5 = String.format("%s%s", col3, String.format("%s%s", sparseArray.getUnit_base_num(), sparseArray.getAfterUnit()));//数量
                String col6 = String.format("%s%s", col3, MoneyUtils.mulNumber100(sparseArray.getFavPrice(), sparseArray.getAfterTotalUnitNum()));//金额
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                int col6Len = col6.getBytes("GBK").length;
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                // Centres are 146, 311, 456, 566 and 676, each close to the midpoint between the
                // getMultiTypeCenter bars at 80, 210, 400, 510 and 610 or the box edge at 740.
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 146 - col1Len * 6, y, col1));//商品名称
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 311 - col2Len * 6, y, col2));//规格
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 456 - col5Len * 6, y, col5));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 566 - col4Len * 6, y, isShowPrice ? col4 : "--"));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 676 - col6Len * 6, y, isShowPrice ? col6 : "--"));//金额
            }

            if (sbTable.length() > 0) {
                template = template.replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString());
                totalCarbonTextList.add(template);
            }
        } else if (pages_len <= (pages_num + 24)) {// 需要装两张
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getMultiTypeCenter(234, 1334));
                }
                int pages_i = i % (pages_num + 7);
                if (pages_i == 0 && sbTable.length() > 0) {
                    totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                    sbTable = new StringBuilder();
                }
                OpGoodsEntity sparseArray = printSpul.get(i);
                String col1 = substringByByte(sparseArray.getShort_title(), 10);//商品名称
                String col2 = substringByByte(sparseArray.getAfterPropertiesName(), 16);//规格
                String col3 = spuOp != null && i < spuOp.size() ? "" : "-";
                String col4 = MoneyUtils.div100(sparseArray.getFavPrice());//单价

                String col5 = String.format("%s%s", col3, String.format("%s%s", sparseArray.getUnit_base_num(), sparseArray.getAfterUnit()));//数量
                String col6 = String.format("%s%s", col3, MoneyUtils.mulNumber100(sparseArray.getFavPrice(), sparseArray.getAfterTotalUnitNum()));//金额
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                int col6Len = col6.getBytes("GBK").length;
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 146 - col1Len * 6, y, col1));//商品名称
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 311 - col2Len * 6, y, col2));//规格
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 456 - col5Len * 6, y, col5));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 566 - col4Len * 6, y, isShowPrice ? col4 : "--"));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 676 - col6Len * 6, y, isShowPrice ? col6 : "--"));//金额
            }

            if (pages_len <= (pages_num + 7)) {
                totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                totalCarbonTextList.add(templateTable.replace("[content]", getMultiTypeCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)));
            } else if (sbTable.length() > 0) {
                totalCarbonTextList.add(templateTable.replace("[content]", getMultiTypeCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString()));
            }
        } else {
            int tailLength = 0; // 当前页明细条数
            for (int i = 0; i < pages_len; i++) {
                if (i == 0) {
                    template = template.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getMultiTypeCenter(234, 1334));
                }
                // 21 rows on the first page, 24 on each later page.
                int pages_i = (i > pages_num + 12) ? ((i - (pages_num + 7)) % 24) : ((i) % (pages_num + 7));

                if ((pages_i == 0 && sbTable.length() > 0) && totalCarbonTextList.size() == 0) {
                    totalCarbonTextList.add(template.replace("[goods]", sbTable.toString()));
                    sbTable = new StringBuilder();
                } else if ((pages_i == 0 && sbTable.length() > 0) && totalCarbonTextList.size() > 0) {
                    totalCarbonTextList.add(templateTable.replace("[goods]", sbTable.toString()).replace("[content]", getMultiTypeCenter(84, 1334)));
                    sbTable = new StringBuilder();
                }
                if (pages_i == 0) tailLength = 0;
                OpGoodsEntity sparseArray = printSpul.get(i);
                String col1 = substringByByte(sparseArray.getShort_title(), 10);//商品名称
                String col2 = substringByByte(sparseArray.getAfterPropertiesName(), 16);//规格
                String col3 = spuOp != null && i < spuOp.size() ? "" : "-";
                String col4 = MoneyUtils.div100(sparseArray.getFavPrice());//单价

                String col5 = String.format("%s%s", col3, String.format("%s%s", sparseArray.getUnit_base_num(), sparseArray.getAfterUnit()));//数量
                String col6 = String.format("%s%s", col3, MoneyUtils.mulNumber100(sparseArray.getFavPrice(), sparseArray.getAfterTotalUnitNum()));//金额
                int col1Len = col1.getBytes("GBK").length;
                int col2Len = col2.getBytes("GBK").length;
                int col4Len = col4.getBytes("GBK").length;
                int col5Len = col5.getBytes("GBK").length;
                int col6Len = col6.getBytes("GBK").length;
                int y = totalCarbonTextList.size() == 0 ? (pages_start + pages_i * pages_ph) : (pages_start2 + pages_i * pages_ph);

                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (i > 8 ? 38 : 44), y, (i + 1)));//序号
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 146 - col1Len * 6, y, col1));//商品名称
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 311 - col2Len * 6, y, col2));//规格
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 456 - col5Len * 6, y, col5));//数量
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 566 - col4Len * 6, y, isShowPrice ? col4 : "--"));//单价
                sbTable.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n", 676 - col6Len * 6, y, isShowPrice ? col6 : "--"));//金额

                tailLength++;
            }

            // Same tail rule as the other paginators.
            if (tailLength > (17)) {
                totalCarbonTextList.add(templateTable.replace("[goods]", sbTable.toString()).replace("[content]", getMultiTypeCenter(84, 1334)));
                totalCarbonTextList.add(templateTable.replace("[content]", getMultiTypeCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)));
            } else {
                if (sbTable.length() > 0) {
                    template = templateTable.replace("[content]", getMultiTypeCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", sbTable.toString());//尾页
                    totalCarbonTextList.add(template);
                }
            }
        }
    }

    /**
     * Draws the frame for the SKU pages: a BOX from x 20 to 740 between page_h and page_f, plus
     * horizontal BAR lines every 50 dots. There are no vertical dividers.
     */
    private String getSkuCenter(int page_h, int page_f) throws UnsupportedEncodingException {
        int len = page_f - page_h;
        String mContent = "BOX 20," + page_h + ",740," + page_f + ",3\r\n" +
                "[Horizontal]" +
                "TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],34,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n"
                ;
        StringBuilder sbHorizontal = new StringBuilder();
        // Draws len / 50 lines starting at page_h. For 84 to 1334 that is 1250 / 50 = 25 lines at
        // 84, 134 … 1284, and the box bottom closes the last row.
        for (int i = 0; i < len / 50; i++) {
            sbHorizontal.append(String.format("BAR 20,%s,720,3\r\n", page_h + i * 50));
        }
        // Subtitle and time are fetched on every call but shown only when the frame starts at 84,
        // on pages without the head block. On a 234 frame both TEXT commands print empty strings.
        String printSubTitle = getPrintSubTitle();
        String finishTime = getPrintOrderTime();
        int py = finishTime.getBytes("GBK").length;
        // [time_x] right-aligns the time on the box edge at 740, at 12 dots per GBK byte. A
        // 16-byte time starts at 740 - 192 = 548.
        return mContent.replace("[Horizontal]", sbHorizontal.toString())
                .replace("[title]", page_h == 84 ? printSubTitle : "")
                .replace("[time_x]", String.valueOf(740 - 12 * py))
                .replace("[time]", page_h == 84 ? finishTime : "")
                ;
    }

    /**
     * Same frame as getSkuCenter, plus vertical BAR dividers and a label row whose labels sit at
     * page_h + 13 inside the first 50-dot row.
     */
    private String getSpuCenter(int page_h, int page_f, boolean skuStyle) throws UnsupportedEncodingException {
        int len = page_f - page_h;
        String mContent;
        // skuStyle adds a 标题 column by using bars at 80, 240, 380, 470 and 600 instead of 80, 290,
        // 380 and 530.
        if (skuStyle) { //带标题列
            // The 提货人 label sits at a fixed y of 1349, just below the 1334 frame bottom, whatever
            // page_h and page_f are.
            mContent = "BOX 20," + page_h + ",740," + page_f + ",3\r\n" +
                    "BAR 80," + page_h + ",3," + len + "\r\n" +
                    "BAR 240," + page_h + ",3," + len + "\r\n" +
                    "BAR 380," + page_h + ",3," + len + "\r\n" +
                    "BAR 470," + page_h + ",3," + len + "\r\n" +
                    "BAR 600," + page_h + ",3," + len + "\r\n" +

                    "[Horizontal]" +
                    "TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +//店铺名称
                    "TEXT [time_x],34,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +//时间区域

                    "TEXT 26," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +//序号
                    "TEXT 136," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"标题\"\r\n" +//标题
                    "TEXT 286," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +//款号
                    "TEXT 401," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"数量\"\r\n" +//数量
                    "TEXT 511," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"单价\"\r\n" +//单价
                    "TEXT 646," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"金额\"\r\n" +//金额
                    "TEXT 450,1349,\"TSS24.BF2\",0,1,1,\"提货人：\"\r\n"//提货人
            ;
        } else {
            // Each two-character label is 48 dots wide, and its x centres it on its column: 161 +
            // 24 = 185.
            mContent = "BOX 20," + page_h + ",740," + page_f + ",3\r\n" +
                    "BAR 80," + page_h + ",3," + len + "\r\n" +
                    "BAR 290," + page_h + ",3," + len + "\r\n" +
                    "BAR 380," + page_h + ",3," + len + "\r\n" +
                    "BAR 530," + page_h + ",3," + len + "\r\n" +
                    "[Horizontal]" +
                    "TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +//店铺名称
                    "TEXT [time_x],34,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +//时间区域

                    "TEXT 26," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +//序号
                    "TEXT 161," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +//款号
                    "TEXT 311," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"数量\"\r\n" +//数量
                    "TEXT 431," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"单价\"\r\n" +//单价
                    "TEXT 611," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"金额\"\r\n"//金额
            ;
        }

        StringBuilder sbHorizontal = new StringBuilder();
        // 234 to 984 gives 15 lines, 234 to 1334 gives 22, 84 to 1334 gives 25 and 84 to 984 gives
        // 18. Each is one more than the goods rows the matching page plan allows, the extra row
        // being the labels.
        for (int i = 0; i < len / 50; i++) {
            sbHorizontal.append(String.format("BAR 20,%s,720,3\r\n", page_h + i * 50));
        }

        String printSubTitle = getPrintSubTitle();
        String finishTime = getPrintOrderTime();
        // py is the time's GBK byte count, used for right alignment as in getSkuCenter.
        int py = finishTime.getBytes("GBK").length;
        return mContent.replace("[Horizontal]", sbHorizontal.toString())
                .replace("[title]", page_h == 84 ? printSubTitle : "")
                .replace("[time_x]", String.valueOf(740 - 12 * py))
                .replace("[time]", page_h == 84 ? finishTime : "")
                ;
    }

    /**
     * Frame for the 款号 and 颜色 layout, built like getSpuCenter with bars at 80, 210, 380, 470 and
     * 580.
     */
    private String getHalfSpuCenter(int page_h, int page_f) throws UnsupportedEncodingException {
        int len = page_f - page_h;

        String mContent = "BOX 20," + page_h + ",740," + page_f + ",3\r\n" +
                "BAR 80," + page_h + ",3," + len + "\r\n" +
                "BAR 210," + page_h + ",3," + len + "\r\n" +
                "BAR 380," + page_h + ",3," + len + "\r\n" +
                "BAR 470," + page_h + ",3," + len + "\r\n" +
                "BAR 580," + page_h + ",3," + len + "\r\n" +

                "[Horizontal]" +
                "TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +//店铺名称
                "TEXT [time_x],34,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +//时间区域

                "TEXT 26," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +//序号
                "TEXT 121," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +//款号
                "TEXT 271," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"颜色\"\r\n" +//颜色
                "TEXT 401," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"数量\"\r\n" +//数量
                "TEXT 501," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"单价\"\r\n" +//单价
                "TEXT 636," + (page_h + 13) + ",\"TSS24.BF2\",0,1,1,\"金额\"\r\n"//金额
                ;

        StringBuilder sbHorizontal = new StringBuilder();
        // The bar count per height matches getSpuCenter, so handOrderHalfSpu has the same row
        // limits.
        for (int i = 0; i < len / 50; i++) {
            sbHorizontal.append(String.format("BAR 20,%s,720,3\r\n", page_h + i * 50));
        }

        String printSubTitle = getPrintSubTitle();
        String finishTime = getPrintOrderTime();
        int py = finishTime.getBytes("GBK").length;
        // Title and time show only on frames starting at 84.
        return mContent.replace("[Horizontal]", sbHorizontal.toString())
                .replace("[title]", page_h == 84 ? printSubTitle : "")
                .replace("[time_x]", String.valueOf(740 - 12 * py))
                .replace("[time]", page_h == 84 ? finishTime : "")
                ;
    }

    /**
     * Frame for handOrderMultiType. top and bottom play the roles of page_h and page_f in the
     * other frame builders.
     */
    private String getMultiTypeCenter(int top, int bottom) throws UnsupportedEncodingException {
        int len = bottom - top;
        String mContent;

        // The four-character 商品名称 label is 96 dots wide, so x = 101 centres it near 149, inside
        // the 80-to-210 column.
        mContent = "BOX 20," + top + ",740," + bottom + ",3\r\n" +
                "BAR 80," + top + ",3," + len + "\r\n" +
                "BAR 210," + top + ",3," + len + "\r\n" +
                "BAR 400," + top + ",3," + len + "\r\n" +
                "BAR 510," + top + ",3," + len + "\r\n" +
                "BAR 610," + top + ",3," + len + "\r\n" +

                "[Horizontal]" +
                "TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +//店铺名称
                "TEXT [time_x],34,\"TSS24.BF2\",0,1,1,\"[time]\"\r\n" +//时间区域

                "TEXT 26," + (top + 13) + ",\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +//序号
                "TEXT 101," + (top + 13) + ",\"TSS24.BF2\",0,1,1,\"商品名称\"\r\n" +//商品名称
                "TEXT 291," + (top + 13) + ",\"TSS24.BF2\",0,1,1,\"规格\"\r\n" +//规格
                "TEXT 431," + (top + 13) + ",\"TSS24.BF2\",0,1,1,\"数量\"\r\n" +
                "TEXT 541," + (top + 13) + ",\"TSS24.BF2\",0,1,1,\"单价\"\r\n" +
                "TEXT 651," + (top + 13) + ",\"TSS24.BF2\",0,1,1,\"金额\"\r\n"
        ;

        StringBuilder sbHorizontal = new StringBuilder();
        // One line every 50 dots from top, len / 50 lines in all, matching the row steps of
        // handOrderMultiType.
        for (int i = 0; i < len / 50; i++) {
            sbHorizontal.append(String.format("BAR 20,%s,720,3\r\n", top + i * 50));
        }

        String printSubTitle = getPrintSubTitle();
        String finishTime = getPrintOrderTime();
        int py = finishTime.getBytes("GBK").length;
        // Title and time are filled only when top is 84.
        return mContent.replace("[Horizontal]", sbHorizontal.toString())
                .replace("[title]", top == 84 ? printSubTitle : "")
                .replace("[time_x]", String.valueOf(740 - 12 * py))
                .replace("[time]", top == 84 ? finishTime : "")
                ;
    }
}
