/*
 * Turns the inherited sell and refund order lists into draft receipts written as TSPL command
 * text, one string per label page, and sends each page to HPRTPrinterHelper.PrintData. print picks
 * a template by page type and fills in the shop details. One of the handle or handOrder methods
 * then builds every page into a list. Those methods turn OpGoodsEntity lists into SparseArray rows
 * through the get…GoodsItem methods, and write each row as TEXT commands 50 dots apart. The page
 * furniture comes from getHead, the get…Center table builders and getTail. Every method reads
 * shared inherited state directly, chiefly shop, customer, sellOrder, refundOrder and
 * orderPageType. All pages are built before the first one is sent, and page numbers are written
 * only in the final send loop.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.frame.aop.annotation.Async;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.frame.core.util.utils.ToastUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.DraftPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.GT;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.PrintTemplateBean;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Apart from mHandler, all state comes from DraftPrinter fields that the methods read directly, so
 * shop, customer and both order lists must already be set when print runs.
 */
public class HYDraftPrinter extends DraftPrinter {

    /**
     * Every toast and PrintCallback notification is posted through this handler rather than called
     * on the thread running print.
     */
    private Handler mHandler;

    HYDraftPrinter(MachineBean machineBean) {
        super(machineBean);
        // The handler is fetched once per printer instance and reused for every print call.
        mHandler = PrintHelper.getMainHandler();
    }

    /**
     * Builds every page as a complete TSPL string in textList first, then sends the pages. A
     * non-null callback gets one of onsucess or onfailed. Any exception, including the checked
     * UnsupportedEncodingException from the GBK lookups, ends in the catch at the bottom. Pages
     * already sent before the failure stay printed.
     */
    @Override
    @Async
    public void print(int pageType, final IPrinter.PrintCallback callback) {
        try {
            //获取模板
            String template;
            // Chooses the template by pageType. TEMPLATE_SKU uses the built-in body of
            // getTestTemplete2, NEW_TEMPLATE_SPU the built-in skeleton of getTestTemplete3, and
            // NEW_TEMPLATE_SKU the printer's NEW_TEMPLATE_SPU template. Every other type,
            // TEMPLATE_SPU included, uses the printer's TEMPLATE_DRAFT template.
            if(pageType==TemplateModel.TEMPLATE_SKU){
                BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_DRAFT_SKU);
                template=getTestTemplete2();
            }else if(pageType==TemplateModel.NEW_TEMPLATE_SPU){
                template=getTestTemplete3();
            }else if(pageType==TemplateModel.NEW_TEMPLATE_SKU){
                template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.NEW_TEMPLATE_SPU);
            }else{
                // The printer-supplied templates are the only source that can come back empty and
                // trigger the check below; the two built-in ones always return text.
                template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_DRAFT);

            }

            // With no template, a toast asks for a device data update and the callback gets
            // failure.
            if(StringUtils.isEmpty(template)){
                mHandler.post(() -> ToastUtils.showLong("打印模板加载失败，请更新设备数据"));
                if (callback != null) {
                    mHandler.post(callback::onfailed);
                }
                return;
            }
            // Every x offset worked out below scales with the GBK byte count of its text: a
            // Chinese character counts 2 bytes and an ASCII character 1. Text drawn at normal size
            // takes 12 dots per byte, and at double size 24.
            String shopName = shop.getName();
            String shopPhone = shop.getMobile() != null ? shop.getMobile() : "";
            // The version label is built once here and written again on every page in the send
            // loop.
            String versionName = String.format("网货帮%s", AppUtils.getAppVersionName());
            // A shop name of four Chinese characters is 8 bytes, so [phone_x] becomes 8 * 24 + 30
            // = 222. That places the phone just to the right of the double-size name.
            int shopNameLength = shopName.getBytes("GBK").length;
            int versionNameLength = versionName.getBytes("GBK").length;

            // The QR payload stays an empty string when the shop has no Ali code link.
            String appCodeUrl="";
            if(!StringUtils.isEmpty(shop.getAli_code_link())){
                appCodeUrl=shop.getAli_code_link();
            }
            // Fills the shop placeholders once into data, which handleSkuOrder and handleSpuOrder
            // reuse for every page. The NEW_ layouts are built from the raw template instead and
            // get their shop details from getHead. String.replace throws NullPointerException when
            // the replacement is null, so a shop without an address ends in the catch and reports
            // failure.
            String data = template.replace("[shop_name]", shopName)
                    .replace("[phone_x]", String.valueOf(shopNameLength * 24 + 30))
                    .replace("[phone]", String.format("(%s)", shopPhone))
                    .replace("[address]",  shop.getAddress())
                    .replace("[qr_code]", appCodeUrl);

            // Right-aligns the version label so that it ends at x 740, at 12 dots per byte. A
            // 10-byte label starts at 740 - 120 = 620.
            int verXHead = 740 - versionNameLength * 12;
            data = data.replace("[ver_x]", String.valueOf(verXHead)).replace("[version]", versionName);

            // Each element is one finished page of TSPL commands, in the order the pages will be
            // sent.
            List<String> textList = new ArrayList<>();
            // Sell pages are added before refund pages, and each list gets its own run of pages
            // with its own totals. Only TEMPLATE_SKU and TEMPLATE_SPU are handled in this step, so
            // a null list or any other type adds nothing here.
            if (sellOrder != null) {
                if ( pageType==TemplateModel.TEMPLATE_SKU) {
                    handleSkuOrder(textList, data, true, sellOrder);
                }else if(pageType==TemplateModel.TEMPLATE_SPU){
                    handleSpuOrder(textList, data, true, sellOrder);
                }
            }
            if (refundOrder != null) {
                if (pageType==TemplateModel.TEMPLATE_SKU) {
                    handleSkuOrder(textList, data, false, refundOrder);
                }else if(pageType==TemplateModel.TEMPLATE_SPU){
                    handleSpuOrder(textList, data, false, refundOrder);
                }

            }

            // The NEW_ layouts merge sell and refund rows into one run of pages. These pages are
            // built from template rather than data, so [ver_x] and [version] are still open on
            // them and are filled in the send loop. Reversing the list sends the last page built
            // first.
            if (pageType==TemplateModel.NEW_TEMPLATE_SPU) {
                handOrderSpu(textList, template,sellOrder,refundOrder);
                // Reversal happens before page numbering, which is why the numbering below counts
                // down for these two types.
                Collections.reverse(textList);
            }
            if(pageType==TemplateModel.NEW_TEMPLATE_SKU){
                handOrderSku(textList, template,sellOrder,refundOrder);
                Collections.reverse(textList);
            }


            // With an empty textList, for example when neither list yields a row, nothing is sent
            // and the callback still receives onsucess.
            int pageCount = textList.size();
            for (int i = 0; i < pageCount; i++) {
                // For NEW_TEMPLATE_SPU and NEW_TEMPLATE_SKU the count-down label cancels the
                // reversal, so each page keeps its number from build order. With 3 pages, the first
                // one printed (built last) reads "3/3". All other types are numbered in print order.
                String pageNum =(pageType==TemplateModel.NEW_TEMPLATE_SPU||pageType==TemplateModel.NEW_TEMPLATE_SKU)? String.format("%s/%s",pageCount - i,pageCount ):String.format("%s/%s", i + 1,pageCount );
                // The page label is measured in GBK bytes like every other text on the page, so a
                // two-digit page count shifts the label further left.
                int pageNumLength = pageNum.getBytes("GBK").length;
                // "3/3" is 3 bytes at 12 dots, half of it 18, so x is 482.
                int pageNumX = 500 - pageNumLength * 6;
                // On the older layouts data already carries the version, so only the page
                // placeholders change here. On the NEW_ layouts this is where each page gets its
                // version label.
                String text = textList.get(i).replace("[page_x]", String.valueOf(pageNumX))
                        .replace("[page]", pageNum)
                        .replace("[ver_x]", String.valueOf(verXHead)).replace("[version]", versionName);
                // One call per page, in list order. An exception on any page skips the remaining
                // pages and reports failure.
                HPRTPrinterHelper.PrintData(text);
            }
            if (callback != null) {
                mHandler.post(callback::onsucess);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onfailed);
            }
        }
    }

    /**
     * 处理半码的情况
     */
    private void handOrderHalfSku(List<String> textList, String template, List<OpGoodsEntity> sellOrderList, List<OpGoodsEntity> refundOrderList) throws UnsupportedEncodingException {
        // Lays out the half-size rows of both lists as pages, sell rows first and then refund
        // rows. firstPage is template with [head] and [content] filled once, at row 0. Every later
        // page is built from template directly, with a table whose top is 84 instead of 184. Each
        // row comes from getHalfSkuGoodsItem: key 1 is the item number, key 2 the colour text and
        // key 3 the total formula, and any of them may be absent.
        String firstPage = template;
        List<SparseArray<String>> skuGoodsItem = new ArrayList<>();
        if (sellOrderList != null) {
            // The sell rows carry plain quantities and the refund rows minus signs; this is
            // decided here by the needQuantifier flag passed to getHalfSkuGoodsItem.
            skuGoodsItem.addAll(getHalfSkuGoodsItem(sellOrderList, true));
        }
        if (refundOrderList != null) {
            skuGoodsItem.addAll(getHalfSkuGoodsItem(refundOrderList, false));
        }

        // The row count picks one of three layouts based on MAX_GOODS_LINE, which is 20. Up to 18
        // rows fit on one page together with the tail. 19 to 42 rows are spread over two or three
        // pages. 43 or more rows put 22 on the first page and 24 on each later page.
        int goodsCount = skuGoodsItem.size();
        StringBuilder detailBuilder = new StringBuilder();
//        每页最多显示18行
        if (goodsCount <= MAX_GOODS_LINE - 2) {
            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    // The short table, from 184 to 1134, is chosen because this single page also
                    // carries the tail.
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getHalfSkuCenter(184, 1134));
                }
                int lineIndex = i % (MAX_GOODS_LINE - 2);

                SparseArray<String> sparseArray = skuGoodsItem.get(i);
                // Absent keys become empty strings, because getHalfSkuGoodsItem leaves key 1 or
                // key 3 out of the rows that continue a colour list.
                String code = sparseArray.get(1) == null ? "" : sparseArray.get(1);
                String color_num = sparseArray.get(2) == null ? "" : sparseArray.get(2);
                String amount = sparseArray.get(3) == null ? "" : sparseArray.get(3);

                // Rows sit 50 dots apart starting at 247. That is one row below the column titles,
                // which getHalfSkuCenter writes at 184 + 13 = 197. The 18th row lands at 247 + 17
                // * 50 = 1097.
                int codeY = lineIndex * 50 + 247;
                // The three columns start at 26, 126 and 506, just inside the box edge and the
                // dividers that getHalfSkuCenter draws at 120 and 500.
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(26), String.valueOf(codeY), code));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(126), String.valueOf(codeY), color_num));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(506), String.valueOf(codeY), amount));
            }
            // With zero rows no page is added at all.
            if (detailBuilder.length() > 0) {
                textList.add(firstPage.replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        } else if (goodsCount < MAX_GOODS_LINE * 2 + 3) {
//            对于19-42行数据，每页最多显示22行
            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    // In this branch the first page gets the tall table, from 184 to 1334, because
                    // its tail is printed on another page.
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getHalfSkuCenter(184, 1334));
                }

                // Pages hold 22 rows in this branch. When the index wraps to 0 at row 22, the
                // first page is flushed without its tail and a new builder starts.
                int lineIndex = i % (MAX_GOODS_LINE + 2);

                if (lineIndex == 0 && detailBuilder.length() > 0) {
                    textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                    detailBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = skuGoodsItem.get(i);
                String code = sparseArray.get(1) == null ? "" : sparseArray.get(1);
                String color_num = sparseArray.get(2) == null ? "" : sparseArray.get(2);
                String amount = sparseArray.get(3) == null ? "" : sparseArray.get(3);

                // Rows on the first page start at 247, under the table top of 184. Rows on a later
                // page start at 147, which is 63 below its table top of 84: the 13-dot title
                // offset plus one 50-dot row. The 22nd row on the first page lands at 247 + 21 *
                // 50 = 1297.
                int codeY = (textList.size() == 0 ? 247 : 147) + lineIndex * 50;
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(26), String.valueOf(codeY), code));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(126), String.valueOf(codeY), color_num));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(506), String.valueOf(codeY), amount));
            }
            // With 19 to 22 rows everything fits on the first page, so the tail goes alone onto a
            // second page. From 23 rows on, the overflow rows share the last page with the tail.
            if (goodsCount < 23) {
                textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                textList.add(template.replace("[content]", getHalfSkuCenter(84, 1134)).replace("[tail]", getTail()));
            } else if (detailBuilder.length() > 0) {
                textList.add(template.replace("[content]", getHalfSkuCenter(84, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        } else {
//            超过42行时，首页最多显示22行，之后每页最多显示24行，最后一页显示底部信息
            int lastPageCount = 0;//记录最后一页展示多少行字段

            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    // Same first-page setup as the middle branch: the tall table, with the tail
                    // always on a later page.
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getHalfSkuCenter(184, 1334));
                }

                int lineIndex ;
                // Rows 0 to 21 fill the first page and every later page holds 24. For rows 22 to
                // 26, (i - 22) % 24 equals i % 22, so moving to the second formula only after row
                // 26 gives the same indexes. Row 46 is the first to reach 0 again, and it opens
                // the third page.
                if (i > MAX_GOODS_LINE + 6) {
                    lineIndex = (i - (MAX_GOODS_LINE + 2)) % (MAX_GOODS_LINE + 4);
                } else {
                    lineIndex = i % (MAX_GOODS_LINE + 2);
                }

//                每页开始时输出上一页的内容
                if (lineIndex == 0 && detailBuilder.length() > 0 && textList.size() == 0) {
                    textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                    detailBuilder = new StringBuilder();
                } else if (lineIndex == 0 && detailBuilder.length() > 0 && textList.size() > 0) {
                    textList.add(template.replace("[goods]", detailBuilder.toString()).replace("[content]", getHalfSkuCenter(84, 1334)));
                    detailBuilder = new StringBuilder();
                }

                // lastPageCount counts only the rows on the page still being built, so after the
                // loop it holds the number of rows left for the final page.
                if (lineIndex == 0) {
                    lastPageCount = 0;
                }
                SparseArray<String> sparseArray = skuGoodsItem.get(i);
                String code = sparseArray.get(1) == null ? "" : sparseArray.get(1);
                String color_num = sparseArray.get(2) == null ? "" : sparseArray.get(2);
                String amount = sparseArray.get(3) == null ? "" : sparseArray.get(3);

                // textList is still empty while the first page is filling, which is what selects
                // the 247 start instead of 147.
                int codeY = (textList.size() == 0 ? 247 : 147) + lineIndex * 50;
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(26), String.valueOf(codeY), code));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(126), String.valueOf(codeY), color_num));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(506), String.valueOf(codeY), amount));
                lastPageCount++;

            }


            // More than 18 leftover rows get a page of their own, and the tail then follows on one
            // more page. With 50 rows, 22 go on page one and 24 on page two; the remaining 4 share
            // page three with the tail.
            if (lastPageCount > MAX_GOODS_LINE - 2) {
                textList.add(template.replace("[goods]", detailBuilder.toString()).replace("[content]", getHalfSkuCenter(84, 1334)));
                textList.add(template.replace("[content]", getHalfSkuCenter(84, 1134)).replace("[tail]", getTail()));
            } else if (detailBuilder.length() > 0) {
                textList.add(template.replace("[content]", getHalfSkuCenter(84, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        }
    }
    /**
     * 处理半码的情况
     */
    private void handOrderHalfSpu(List<String> textList, String template, List<OpGoodsEntity> sellOrderList, List<OpGoodsEntity> refundOrderList) throws UnsupportedEncodingException {
        // Uses the same three-way paging as handOrderHalfSku, but rows come from
        // getHalfSpuGoodsItem and have six columns: running number, item number, colour, quantity,
        // unit price and amount. skuGoodsItem1 keeps the sell rows so that a row's index decides
        // its sign. Every row at or beyond the sell count came from the refund list.
        String firstPage = template;
        List<SparseArray<String>> skuGoodsItemHalfSpu = new ArrayList<>();
        List<SparseArray<String>> skuGoodsItem1 = null;
        if (sellOrderList != null) {
            skuGoodsItem1 = getHalfSpuGoodsItem(sellOrderList);
            skuGoodsItemHalfSpu.addAll(skuGoodsItem1);
        }
        if (refundOrderList != null) {
            // Refund rows are appended after all sell rows, so index order alone separates the two
            // lists.
            skuGoodsItemHalfSpu.addAll( getHalfSpuGoodsItem(refundOrderList));
        }

        int goodsCount = skuGoodsItemHalfSpu.size();

        StringBuilder detailBuilder = new StringBuilder();
//        每页最多显示18行
        if (goodsCount <= MAX_GOODS_LINE - 2) {
            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    // A single page gets the short table, from 184 to 1134, because it also
                    // carries the tail.
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getHalfSpuCenter(184, 1134));
                }
                int lineIndex = i % (MAX_GOODS_LINE - 2);

                SparseArray<String> sparseArray = skuGoodsItemHalfSpu.get(i);
                // Keys 1 to 5 are read without null defaults, since getHalfSpuGoodsItem fills all
                // of them; key 1 is an empty string when the item number repeats.
                String goodCode = sparseArray.get(1);
                String colorNameGroup = sparseArray.get(2);
                // Refund rows get a leading minus on quantity and amount. With 3 sell rows and 2
                // refund rows, indexes 3 and 4 get the minus. When sellOrderList is null,
                // skuGoodsItem1 stays null and every row gets it.
                String colorNum = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(3);

                String unitPrice = sparseArray.get(4);
                String totalAmount = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(5);

                // Each byte count centres its text on a column midpoint, at 6 dots per byte. The
                // midpoints 145, 285, 405, 515 and 660 lie halfway between the dividers that
                // getHalfSpuCenter draws at 80, 210, 360, 450 and 580 and the box edge at 740. An
                // 8-byte item number therefore starts at 145 - 48 = 97.
                int goodCodeSize = goodCode.getBytes("GBK").length;
                int colorGroupSize = colorNameGroup.getBytes("GBK").length;
                int colorNumSize = colorNum.getBytes("GBK").length;
                int unitPriceSize = unitPrice.getBytes("GBK").length;
                int totalAmountSize = totalAmount.getBytes("GBK").length;

                int codeY = lineIndex * 50 + 247;
                // The running number continues across pages as i + 1. From the tenth row on it has
                // two digits, so it starts 6 dots further left, at 38 instead of 44, to stay
                // centred on 50.
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(i > 8 ? 38 : 44), String.valueOf(codeY), String.valueOf(i + 1)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(145 - goodCodeSize * 6), String.valueOf(codeY), goodCode));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(285 - colorGroupSize * 6), String.valueOf(codeY), colorNameGroup));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(405 - colorNumSize * 6), String.valueOf(codeY), colorNum));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(515 - unitPriceSize * 6), String.valueOf(codeY), unitPrice));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(660 - totalAmountSize * 6), String.valueOf(codeY), totalAmount));
            }
            if (detailBuilder.length() > 0) {
                textList.add(firstPage.replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        } else if (goodsCount < MAX_GOODS_LINE * 2 + 3) {
//            对于19-42行数据，每页最多显示22行
            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getHalfSpuCenter(184, 1334));
                }

                // Pages hold 22 rows, and a wrap to 0 at row 22 flushes the first page, head
                // included, without its tail.
                int lineIndex = i % (MAX_GOODS_LINE + 2);

                if (lineIndex == 0 && detailBuilder.length() > 0) {
                    textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                    detailBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = skuGoodsItemHalfSpu.get(i);
                String goodCode = sparseArray.get(1);
                String colorNameGroup = sparseArray.get(2);
                String colorNum = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(3);

                String unitPrice = sparseArray.get(4);
                String totalAmount = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(5);

                int goodCodeSize = goodCode.getBytes("GBK").length;
                int colorGroupSize = colorNameGroup.getBytes("GBK").length;
                int colorNumSize = colorNum.getBytes("GBK").length;
                int unitPriceSize = unitPrice.getBytes("GBK").length;
                int totalAmountSize = totalAmount.getBytes("GBK").length;

                // Rows on the first page start at 247, and rows on a later page at 147, one row
                // below their table's column titles.
                int codeY = (textList.size() == 0 ? 247 : 147) + lineIndex * 50;
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(i > 8 ? 38 : 44), String.valueOf(codeY), String.valueOf(i + 1)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(145 - goodCodeSize * 6), String.valueOf(codeY), goodCode));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(285 - colorGroupSize * 6), String.valueOf(codeY), colorNameGroup));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(405 - colorNumSize * 6), String.valueOf(codeY), colorNum));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(515 - unitPriceSize * 6), String.valueOf(codeY), unitPrice));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(660 - totalAmountSize * 6), String.valueOf(codeY), totalAmount));

            }
            // With 19 to 22 rows the first page takes every row and the tail gets a page of its
            // own. With more rows the overflow shares the tail page.
            if (goodsCount < 23) {
                textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                textList.add(template.replace("[content]", getHalfSpuCenter(84, 1134)).replace("[tail]", getTail()));
            } else if (detailBuilder.length() > 0) {
                textList.add(template.replace("[content]", getHalfSpuCenter(84, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        } else {
//            超过42行时，首页最多显示22行，之后每页最多显示24行，最后一页显示底部信息
            int lastPageCount = 0;//记录最后一页展示多少行字段

            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getHalfSpuCenter(184, 1334));
                }

                int lineIndex ;
                // As in handOrderHalfSku, the first page holds 22 rows and every later page 24.
                // Rows 22 to 26 get the same index from either formula, and row 46 opens the third
                // page.
                if (i > MAX_GOODS_LINE + 6) {
                    lineIndex = (i - (MAX_GOODS_LINE + 2)) % (MAX_GOODS_LINE + 4);
                } else {
                    lineIndex = i % (MAX_GOODS_LINE + 2);
                }

                // The reset runs before the flush below. The order makes no difference, because
                // the flush reads only detailBuilder.
                if (lineIndex == 0) {
                    lastPageCount = 0;
                }

//                每页开始时输出上一页的内容
                if (lineIndex == 0 && detailBuilder.length() > 0 && textList.size() == 0) {
                    textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                    detailBuilder = new StringBuilder();
                } else if (lineIndex == 0 && detailBuilder.length() > 0 && textList.size() > 0) {
                    // Middle pages use the tall table with top 84, which also prints the
                    // shop-customer title and the print time at the top.
                    textList.add(template.replace("[goods]", detailBuilder.toString()).replace("[content]", getHalfSpuCenter(84, 1334)));
                    detailBuilder = new StringBuilder();
                }

                SparseArray<String> sparseArray = skuGoodsItemHalfSpu.get(i);
                String goodCode = sparseArray.get(1);
                String colorNameGroup = sparseArray.get(2);
                String colorNum = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(3);

                String unitPrice = sparseArray.get(4);
                String totalAmount = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(5);

                int goodCodeSize = goodCode.getBytes("GBK").length;
                int colorGroupSize = colorNameGroup.getBytes("GBK").length;
                int colorNumSize = colorNum.getBytes("GBK").length;
                int unitPriceSize = unitPrice.getBytes("GBK").length;
                int totalAmountSize = totalAmount.getBytes("GBK").length;

                int codeY = (textList.size() == 0 ? 247 : 147) + lineIndex * 50;
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(i > 8 ? 38 : 44), String.valueOf(codeY), String.valueOf(i + 1)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(145 - goodCodeSize * 6), String.valueOf(codeY), goodCode));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(285 - colorGroupSize * 6), String.valueOf(codeY), colorNameGroup));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(405 - colorNumSize * 6), String.valueOf(codeY), colorNum));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(515 - unitPriceSize * 6), String.valueOf(codeY), unitPrice));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(660 - totalAmountSize * 6), String.valueOf(codeY), totalAmount));

                lastPageCount++;
            }


            // Here the threshold is 20 leftover rows, MAX_GOODS_LINE itself, higher than the 18
            // used by handOrderHalfSku. Above it, the tail moves to a page of its own.
            if (lastPageCount > MAX_GOODS_LINE) {
                textList.add(template.replace("[goods]", detailBuilder.toString()).replace("[content]", getHalfSpuCenter(84, 1334)));
                textList.add(template.replace("[content]", getHalfSpuCenter(84, 1134)).replace("[tail]", getTail()));
            } else if (detailBuilder.length() > 0) {
                textList.add(template.replace("[content]", getHalfSpuCenter(84, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        }
    }


    /**
     * 处理spu 的样式
     */
    private void handOrderSpu(List<String> textList, String template, List<OpGoodsEntity> sellOrderList, List<OpGoodsEntity> refundOrderList) throws UnsupportedEncodingException {
        // Builds the pages for NEW_TEMPLATE_SPU. print calls it with the raw template and reverses
        // the result afterwards. Rows from getSpuGoodsItem carry the item number, quantity, unit
        // price and amount under keys 1 to 4. Sell rows come first and refund rows follow, told
        // apart by index as in handOrderHalfSpu. Only the first page fills [head], and only the
        // page carrying the tail fills [tail].
        String firstPage = template;
        List<SparseArray<String>> skuGoodsItemSpu = new ArrayList<>();
        List<SparseArray<String>> skuGoodsItem1 = null;
        if (sellOrderList != null) {
            skuGoodsItem1 = getSpuGoodsItem(sellOrderList);
            skuGoodsItemSpu.addAll(skuGoodsItem1);
        }
        // Refund rows are appended after every sell row, so index order alone marks where the
        // minus signs begin.
        if (refundOrderList != null) {
            skuGoodsItemSpu.addAll(getSpuGoodsItem(refundOrderList));
        }
        // Counts merged rows, not order lines: getSpuGoodsItem emits one row per item and price
        // pair.
        int goodsCount = skuGoodsItemSpu.size();

        StringBuilder detailBuilder = new StringBuilder();
//        每页最多显示16行
        if (goodsCount <= (MAX_GOODS_LINE - 4)) {
            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getSpuCenter(184, 1034));
                }
                // lineIndex equals i in this branch, because i never goes past 15.
                int lineIndex = i % (MAX_GOODS_LINE - 2);

                SparseArray<String> sparseArray = skuGoodsItemSpu.get(i);
                String goodCode = sparseArray.get(1);
                // The minus marks refund rows, which all sit after the last sell row.
                String colorNum = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(2);
                String unitPrice = sparseArray.get(3);
                String totalAmount = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(4);


                int goodCodeSize = goodCode.getBytes("GBK").length;
                int colorNumSize = colorNum.getBytes("GBK").length;
                int unitPriceSize = unitPrice.getBytes("GBK").length;
                int totalAmountSize = totalAmount.getBytes("GBK").length;


                // The first row sits at 247, one 50-dot line below the column titles that
                // getSpuCenter writes at 197.
                int codeY = lineIndex * 50 + 247;
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(i > 8 ? 38 : 44), String.valueOf(codeY), String.valueOf(i + 1)));
                // Columns are centred at 185, 335, 455 and 635. These lie halfway between the
                // dividers that getSpuCenter draws at 80, 290, 380 and 530 and the box edge at
                // 740.
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(185 - goodCodeSize * 6), String.valueOf(codeY), goodCode));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(335 - colorNumSize * 6), String.valueOf(codeY), colorNum));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(455 - unitPriceSize * 6), String.valueOf(codeY), unitPrice));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(635 - totalAmountSize * 6), String.valueOf(codeY), totalAmount));
            }
            // With zero rows no page is built, and print then sends nothing.
            if (detailBuilder.length() > 0) {
                textList.add(firstPage.replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        } else if (goodsCount < MAX_GOODS_LINE * 2 + 3) {
//            对于17-42行数据，每页最多显示22行
            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    // With 17 to 42 rows, the first page takes up to 22 rows under the tall 184 to
                    // 1334 table, and the rest go to a page built from template.
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getSpuCenter(184, 1334));
                }

                int lineIndex = i % (MAX_GOODS_LINE + 2);

                // Row 22 is the first to wrap to 0. It flushes the first page, head included, and
                // starts the page that will carry the tail.
                if (lineIndex == 0 && detailBuilder.length() > 0) {
                    textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                    detailBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = skuGoodsItemSpu.get(i);
                String goodCode = sparseArray.get(1);
                String colorNum = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(2);
                String unitPrice = sparseArray.get(3);
                String totalAmount = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(4);

                int goodCodeSize = goodCode.getBytes("GBK").length;
                int colorNumSize = colorNum.getBytes("GBK").length;
                int unitPriceSize = unitPrice.getBytes("GBK").length;
                int totalAmountSize = totalAmount.getBytes("GBK").length;

                // textList stays empty until the first flush, so every row of the first page
                // starts from 247 and every later row from 147.
                int codeY = (textList.size() == 0 ? 247 : 147) + lineIndex * 50;
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(i > 8 ? 38 : 44), String.valueOf(codeY), String.valueOf(i + 1)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(185 - goodCodeSize * 6), String.valueOf(codeY), goodCode));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(335 - colorNumSize * 6), String.valueOf(codeY), colorNum));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(455 - unitPriceSize * 6), String.valueOf(codeY), unitPrice));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(635 - totalAmountSize * 6), String.valueOf(codeY), totalAmount));

            }
            // With 17 to 22 rows every row sits on the first page, and the tail follows on a page
            // of its own. From 23 rows on, the remainder shares the tail page.
            if (goodsCount < 23) {
                textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                textList.add(template.replace("[content]", getSpuCenter(84, 1134)).replace("[tail]", getTail()));
            } else if (detailBuilder.length() > 0) {
                textList.add(template.replace("[content]", getSpuCenter(84, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        } else {
//            超过42行时，首页最多显示22行，之后每页最多显示24行，最后一页显示底部信息
            int lastPageCount = 0;//记录最后一页展示多少行字段

            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getSpuCenter(184, 1334));
                }

                int lineIndex ;
                // The first page holds 22 rows and later pages 24. Rows 22 to 26 get the same
                // index under either formula, and row 46 opens the third page.
                if (i > MAX_GOODS_LINE + 6) {
                    lineIndex = (i - (MAX_GOODS_LINE + 2)) % (MAX_GOODS_LINE + 4);
                } else {
                    lineIndex = i % (MAX_GOODS_LINE + 2);
                }

                if (lineIndex == 0) {
                    lastPageCount = 0;
                }




//                每页开始时输出上一页的内容
                if (lineIndex == 0 && detailBuilder.length() > 0 && textList.size() == 0) {
                    textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                    detailBuilder = new StringBuilder();
                } else if (lineIndex == 0 && detailBuilder.length() > 0 && textList.size() > 0) {
                    // Middle pages carry the tall 84 to 1334 table, with the title and print time,
                    // and leave [tail] unfilled.
                    textList.add(template.replace("[goods]", detailBuilder.toString()).replace("[content]", getSpuCenter(84, 1334)));
                    detailBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = skuGoodsItemSpu.get(i);
                String goodCode = sparseArray.get(1);
                String colorNum = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(2);
                String unitPrice = sparseArray.get(3);
                String totalAmount =(skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-")+sparseArray.get(4);

                int goodCodeSize = goodCode.getBytes("GBK").length;
                int colorNumSize = colorNum.getBytes("GBK").length;
                int unitPriceSize = unitPrice.getBytes("GBK").length;
                int totalAmountSize = totalAmount.getBytes("GBK").length;

                int codeY = (textList.size() == 0 ? 247 : 147) + lineIndex * 50;
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(i > 8 ? 38 : 44), String.valueOf(codeY), String.valueOf(i + 1)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(185 - goodCodeSize * 6), String.valueOf(codeY), goodCode));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(335 - colorNumSize * 6), String.valueOf(codeY), colorNum));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(455 - unitPriceSize * 6), String.valueOf(codeY), unitPrice));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(635 - totalAmountSize * 6), String.valueOf(codeY), totalAmount));

                lastPageCount++;
            }


            // More than 20 leftover rows push the tail onto an extra page. With 70 rows, 22 go on
            // page one and 24 on page two, and the remaining 24 fill page three, so the tail
            // prints on page four.
            if (lastPageCount > MAX_GOODS_LINE) {
                textList.add(template.replace("[goods]", detailBuilder.toString()).replace("[content]", getSpuCenter(84, 1334)));
                textList.add(template.replace("[content]", getSpuCenter(84, 1134)).replace("[tail]", getTail()));
            } else if (detailBuilder.length() > 0) {
                textList.add(template.replace("[content]", getSpuCenter(84, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        }
    }

    /**
     * 处理sku 的样式
     */
    private void handOrderSku(List<String> textList, String template, List<OpGoodsEntity> sellOrderList, List<OpGoodsEntity> refundOrderList) throws UnsupportedEncodingException {
        // Builds the NEW_TEMPLATE_SKU pages. Each row from getSkuGoodsItem is either a one-entry
        // title row under key 0, or a ten-entry grid row under keys 1 to 10. A grid row holds the
        // colour, six size cells, quantity, unit price and amount; each item also has one
        // size-header grid row. A row of any other size is skipped but still takes a line. Rows
        // start 50 dots higher than in the SPU layouts, because getSkuCenter draws no column
        // titles.
        String firstPage = template;
        List<SparseArray<String>> skuGoodsItemSku = new ArrayList<>();
        List<SparseArray<String>> skuGoodsItem1 = null;
        if (sellOrderList != null) {
            skuGoodsItem1 = getSkuGoodsItem(sellOrderList);
            skuGoodsItemSku.addAll(skuGoodsItem1);
        }
        if (refundOrderList != null) {
            skuGoodsItemSku.addAll(getSkuGoodsItem(refundOrderList));
        }

        int goodsCount = skuGoodsItemSku.size();

        StringBuilder detailBuilder = new StringBuilder();
//        每页最多显示19行
        if (goodsCount <= (MAX_GOODS_LINE - 1)) {
            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getSkuCenter(184, 1134));
                }
                // lineIndex equals i here, since i never goes past 18.
                int lineIndex = i % MAX_GOODS_LINE;

                SparseArray<String> sparseArray = skuGoodsItemSku.get(i);


                // The first row sits 13 dots below the table top of 184. That is the slot where
                // the SPU layouts put their column titles, and here it is taken by the first
                // item's title row.
                int codeY = lineIndex * 50 + 197;


                // A title row gets 销 or 退 appended according to whether it came from the sell rows
                // or the refund rows. That marks where the two lists meet inside one run of pages.
                if (sparseArray.size() == 1) {
                    String itemCount = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"销":"退");
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", 
                            String.valueOf(38),
                            String.valueOf(codeY),
                            sparseArray.get(0),
                            itemCount));
                } else if (sparseArray.size() == 10) {

                    // Grid positions are left edges, not centres. The colour starts at 30, the six
                    // size cells and the quantity run from 130 to 490 in steps of 60, and the unit
                    // price and amount start at 550 and 640.
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(30), String.valueOf(codeY), sparseArray.get(1)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(130), String.valueOf(codeY), sparseArray.get(2)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(190), String.valueOf(codeY), sparseArray.get(3)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(250), String.valueOf(codeY), sparseArray.get(4)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(310), String.valueOf(codeY), sparseArray.get(5)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(370), String.valueOf(codeY), sparseArray.get(6)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(430), String.valueOf(codeY), sparseArray.get(7)));
                    // && binds tighter than || and the conditional operator is evaluated last. So
                    // this reads as (header row, or a sell row) ? empty : minus. The size-header
                    // row, whose key 8 is 数量, and sell rows get no sign; refund rows get a minus
                    // on the quantity.
                    String itemCount = (sparseArray.get(8).equals("数量")||skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-");
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", String.valueOf(490), String.valueOf(codeY), itemCount,sparseArray.get(8)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(550), String.valueOf(codeY), sparseArray.get(9)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(640), String.valueOf(codeY), sparseArray.get(10)));
                }

            }
            if (detailBuilder.length() > 0) {
                textList.add(firstPage.replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        } else if (goodsCount < MAX_GOODS_LINE * 2 + 4) {
//            对于20-43行数据，每页最多显示23行
            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    // With 20 to 43 rows the first page uses the tall 184 to 1334 table and holds
                    // 23 rows.
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getSkuCenter(184, 1334));
                }

                // Pages hold 23 rows here; row 23 wraps to 0 and flushes the first page.
                int lineIndex = i % (MAX_GOODS_LINE + 3);

                if (lineIndex == 0 && detailBuilder.length() > 0) {
                    textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                    detailBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = skuGoodsItemSku.get(i);


                // Rows on the first page start at 197 and rows on later pages at 97, each 13 dots
                // below its table top.
                int codeY = (textList.size() == 0 ? 197 : 97) + lineIndex * 50;


                if (sparseArray.size() == 1) {
                    String itemCount = (skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"销":"退");
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", String.valueOf(38), String.valueOf(codeY), sparseArray.get(0),itemCount));
                } else if (sparseArray.size() == 10) {

                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(30), String.valueOf(codeY), sparseArray.get(1)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(130), String.valueOf(codeY), sparseArray.get(2)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(190), String.valueOf(codeY), sparseArray.get(3)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(250), String.valueOf(codeY), sparseArray.get(4)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(310), String.valueOf(codeY), sparseArray.get(5)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(370), String.valueOf(codeY), sparseArray.get(6)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(430), String.valueOf(codeY), sparseArray.get(7)));
                    String itemCount=(sparseArray.get(8).equals("数量")||skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-");
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", String.valueOf(490), String.valueOf(codeY),itemCount, sparseArray.get(8)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(550), String.valueOf(codeY), sparseArray.get(9)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(640), String.valueOf(codeY), sparseArray.get(10)));
                }

            }
            // With 20–23 rows everything fits on the first page, and the tail gets a page of its
            // own.
            if (goodsCount < 24) {
                textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                textList.add(template.replace("[content]", getSkuCenter(84, 1134)).replace("[tail]", getTail()));
            } else if (detailBuilder.length() > 0) {
                textList.add(template.replace("[content]", getSkuCenter(84, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        } else {
//            超过43行时，首页最多显示23行，之后每页最多显示25行，最后一页显示底部信息
            int lastPageCount = 0;//记录最后一页展示多少行字段

            for (int i = 0; i < goodsCount; i++) {
                if (i == 0) {
                    // With 44 or more rows the first page holds 23 rows and every later page 25.
                    firstPage = firstPage.replace("[head]", getHead()).replace("[content]", getSkuCenter(184, 1334));
                }

                int lineIndex ;
                // Rows 23 to 26 get the same index from both formulas, so switching after row 26
                // changes nothing. Row 48 is the first to wrap again and opens the third page.
                if (i > MAX_GOODS_LINE + 6) {
                    lineIndex = (i - (MAX_GOODS_LINE + 3)) % (MAX_GOODS_LINE + 5);
                } else {
                    lineIndex = i % (MAX_GOODS_LINE + 3);
                }

                if (lineIndex == 0) {
                    lastPageCount = 0;
                }

//                每页开始时输出上一页的内容
                if (lineIndex == 0 && detailBuilder.length() > 0 && textList.size() == 0) {
                    textList.add(firstPage.replace("[goods]", detailBuilder.toString()));
                    detailBuilder = new StringBuilder();
                } else if (lineIndex == 0 && detailBuilder.length() > 0 && textList.size() > 0) {
                    // Middle pages use the tall table with top 84, which also prints the title and
                    // print time.
                    textList.add(template.replace("[goods]", detailBuilder.toString()).replace("[content]", getSkuCenter(84, 1334)));
                    detailBuilder = new StringBuilder();
                }
                SparseArray<String> sparseArray = skuGoodsItemSku.get(i);


                int codeY = (textList.size() == 0 ? 197 : 97) + lineIndex * 50;


                if (sparseArray.size() == 1) {
                    String itemCount=(skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"销":"退");
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", String.valueOf(38), String.valueOf(codeY), sparseArray.get(0),itemCount));
                } else if (sparseArray.size() == 10) {

                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(30), String.valueOf(codeY), sparseArray.get(1)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(130), String.valueOf(codeY), sparseArray.get(2)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(190), String.valueOf(codeY), sparseArray.get(3)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(250), String.valueOf(codeY), sparseArray.get(4)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(310), String.valueOf(codeY), sparseArray.get(5)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(370), String.valueOf(codeY), sparseArray.get(6)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(430), String.valueOf(codeY), sparseArray.get(7)));
                    String itemCount=(sparseArray.get(8).equals("数量")||skuGoodsItem1!=null&&i<skuGoodsItem1.size()?"":"-");
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s%s\"\r\n", String.valueOf(490), String.valueOf(codeY), itemCount,sparseArray.get(8)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(550), String.valueOf(codeY), sparseArray.get(9)));
                    detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(640), String.valueOf(codeY), sparseArray.get(10)));
                }
                // Counted for every row, title rows included, so the threshold below compares
                // printed lines, not items.
                lastPageCount++;
            }


            // More than 21 leftover rows push the tail onto a page of its own.
            if (lastPageCount > MAX_GOODS_LINE + 1) {
                textList.add(template.replace("[goods]", detailBuilder.toString()).replace("[content]", getSkuCenter(84, 1334)));
                textList.add(template.replace("[content]", getSkuCenter(84, 1134)).replace("[tail]", getTail()));
            } else if (detailBuilder.length() > 0) {
                textList.add(template.replace("[content]", getSkuCenter(84, 1134))
                        .replace("[tail]", getTail())
                        .replace("[goods]", detailBuilder.toString()));
            }
        }
    }

    /**
     * Pages one order list for the TEMPLATE_SPU layout. Every page repeats the same totals block
     * from getCommonContent, and goods rows fill 20 slots per page starting at 247. A list
     * yielding 45 rows gives pages of 20, 20 and 5. Only the amount column gets a minus for
     * refunds; quantities print without a sign.
     */
    private void handleSpuOrder(List<String> textList, String data, boolean isSellOrder, List<OpGoodsEntity> orderList) throws UnsupportedEncodingException {
        // The totals cover the whole list, so the block is built once and copied onto each page.
        String commonContent = getCommonContent(data, orderList, isSellOrder);

        List<SparseArray<String>> skuGoodsItem = getSpuGoodsItem(orderList);
        int goodsCount = skuGoodsItem.size();

        StringBuilder detailBuilder = new StringBuilder();
        for (int i = 0; i < goodsCount; i++) {
            int lineIndex = i % MAX_GOODS_LINE;

            // Row 20 wraps to 0 and flushes the full page before its own line is written.
            if (lineIndex == 0 && detailBuilder.length() > 0) {
                textList.add(commonContent.replace("[goods]", detailBuilder.toString()));
                detailBuilder = new StringBuilder();
            }
            SparseArray<String> sparseArray = skuGoodsItem.get(i);
            String goodCode = sparseArray.get(1);
            String colorNum = sparseArray.get(2);
            String unitPrice = sparseArray.get(3);
            String totalAmount = (isSellOrder ? "" : "-") + sparseArray.get(4);
            int goodCodeSize = goodCode.getBytes("GBK").length;
            int colorNumSize = colorNum.getBytes("GBK").length;
            int unitPriceSize = unitPrice.getBytes("GBK").length;
            int totalAmountSize = totalAmount.getBytes("GBK").length;

            // Every page starts again at 247, because each page repeats the same template with its
            // own table.
            int codeY = lineIndex * 50 + 247;
            // Columns are centred at 185, 335, 455 and 635 by subtracting 6 dots per GBK byte from
            // the midpoint.
            detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(185 - goodCodeSize * 6), String.valueOf(codeY), goodCode));
            detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(335 - colorNumSize * 6), String.valueOf(codeY), colorNum));
            detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(455 - unitPriceSize * 6), String.valueOf(codeY), unitPrice));
            detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(635 - totalAmountSize * 6), String.valueOf(codeY), totalAmount));
        }
        if (detailBuilder.length() > 0) {
            textList.add(commonContent.replace("[goods]", detailBuilder.toString()));
        }
    }

    /**
     * Pages one order list for TEMPLATE_SKU. Title and grid rows from getSkuGoodsItem fill 21
     * slots per page, starting at 197, and every page repeats the totals block from
     * getCommonContent. No sign is added for refunds here; the [type] mark in that block tells
     * sell pages from refund pages.
     */
    private void handleSkuOrder(List<String> textList, String data, boolean isSellOrder, List<OpGoodsEntity> orderList) throws UnsupportedEncodingException {
        String commonContent = getCommonContent(data, orderList, isSellOrder);

        List<SparseArray<String>> skuGoodsItem = getSkuGoodsItem(orderList);
        int goodsCount = skuGoodsItem.size();

        StringBuilder detailBuilder = new StringBuilder();
        for (int i = 0; i < goodsCount; i++) {
            // 21 slots per page. The last one sits at 197 + 20 * 50 = 1197, inside the 184 to 1234
            // box of getTestTemplete2.
            int lineIndex = i % (MAX_GOODS_LINE + 1);

            if (lineIndex == 0 && detailBuilder.length() > 0) {
                textList.add(commonContent.replace("[goods]", detailBuilder.toString()));
                detailBuilder = new StringBuilder();
            }

            SparseArray<String> sparseArray = skuGoodsItem.get(i);

            int codeY = lineIndex * 50 + 197;
            // Title rows draw one string at x 38, and grid rows draw ten cells. A row of any other
            // shape draws nothing but still takes its slot.
            if (sparseArray.size() == 1) {
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(38), String.valueOf(codeY), sparseArray.get(0)));
            } else if (sparseArray.size() == 10) {
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(30), String.valueOf(codeY), sparseArray.get(1)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(130), String.valueOf(codeY), sparseArray.get(2)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(190), String.valueOf(codeY), sparseArray.get(3)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(250), String.valueOf(codeY), sparseArray.get(4)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(310), String.valueOf(codeY), sparseArray.get(5)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(370), String.valueOf(codeY), sparseArray.get(6)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(430), String.valueOf(codeY), sparseArray.get(7)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(490), String.valueOf(codeY), sparseArray.get(8)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(550), String.valueOf(codeY), sparseArray.get(9)));
                detailBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(640), String.valueOf(codeY), sparseArray.get(10)));

            }
        }
        if (detailBuilder.length() > 0) {
            textList.add(commonContent.replace("[goods]", detailBuilder.toString()));
        }
    }

    /**
     * Totals one order list and fills the summary placeholders that all its pages share. Each
     * price is an integer divided by 100 at two decimals, so price 1250 with quantity 4 adds
     * 50.00. The amount and discount labels are right-aligned to 740 at 12 dots per GBK byte.
     */
    private String getCommonContent(String data, List<OpGoodsEntity> orderList, boolean isSellOrder) throws UnsupportedEncodingException {
        BigDecimal originTotal = new BigDecimal(0);
        BigDecimal total = new BigDecimal(0);
        int goodsTotal = 0;
        // An empty list gives zero totals; the pages then show 0 pieces and amounts of 0.
        int orderListSize = orderList.size();
        for (int i = 0; i < orderListSize; i++) {
            OpGoodsEntity opGoodsEntity = orderList.get(i);
            goodsTotal += opGoodsEntity.getQty();
            BigDecimal totalPrice = new BigDecimal(opGoodsEntity.getPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal totalFavPrice = new BigDecimal(opGoodsEntity.getPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

            total = total.add(totalPrice);
            originTotal = originTotal.add(totalFavPrice);
        }
        // A refund total reads, for example, (未结账)￥-50.00. That is 16 GBK bytes, so [amount_x]
        // becomes 740 - 192 = 548.
        String amount = String.format("(未结账)￥%s%s", isSellOrder ? "" : "-", total.toString());
        BigDecimal favPrice = originTotal.subtract(total);
        String favPriceStr = String.format("已优惠：%s", favPrice.signum() > 0 ? favPrice.toString() : "0.00");
        // With no customer the label is 无. If the alias equals the phone, the phone prints once;
        // otherwise alias and phone are joined with a double dash.
        String customerName = customer == null ? "无" : customer.getAlias().equals(customer.getPhone()) ? customer.getPhone() : String.format("%s——%s", customer.getAlias(), customer.getPhone());


        int amountLength = amount.getBytes("GBK").length;
        int favPriceLength = favPriceStr.getBytes("GBK").length;
        // Refund lists print their original total with a leading minus, the same as the amount
        // label.
        String originPrice = String.format("%s%s", (isSellOrder ? "" : "-"), originTotal.toString());
        // [type] marks the page as 销 or 退, and [order_time] is the current time when the page is
        // built.
        return data.replace("[type]", isSellOrder ? "销" : "退")
                .replace("[order_time]", TimeUtils.date2String(new Date()))
                .replace("[customer]", customerName)
                .replace("[total_num]", String.valueOf(goodsTotal))
                .replace("[origin_amount]", originPrice)
                .replace("[fav_x]", String.valueOf(740 - favPriceLength * 12))
                .replace("[fav_amount]", favPriceStr)
                .replace("[amount_x]", String.valueOf(740 - amountLength * 12))
                .replace("[amount]", amount);
    }

    /**
     * Turns a list into half-size rows by grouping adjacent entries that share a cid and summing
     * quantity per price inside each group. When the next entry's cid differs, it emits one row
     * per distinct price, in ascending order, because SparseIntArray keeps its keys sorted. Equal
     * cids that are not adjacent form separate groups, so the caller's list order decides the
     * grouping.
     */
    private List<SparseArray<String>> getHalfSpuGoodsItem(List<OpGoodsEntity> orderList) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        List<SparseArray<String>> skuGoodsItem = new ArrayList<>();
        int orderListSize = orderList.size();
        String lastItemNo = "";
        long lastCid = 0;
        for (int i = 0; i < orderListSize; i++) {
            OpGoodsEntity entity = orderList.get(i);

            // A new cid starts a fresh price table, so sums never carry over between groups.
            if (entity.getCid() != lastCid) {
                lastCid = entity.getCid();
                sparseIntArray.clear();
            }

            // SparseIntArray.get returns 0 for a missing key, so the first entry at a price starts
            // its sum from 0. Entries at price 1000 with quantities 2 and 3 give one row with
            // quantity 5.
            int count = sparseIntArray.get(entity.getPrice());
            sparseIntArray.put(entity.getPrice(), count + entity.getQty());
            // For the last entry nextCid is 0, which differs from any non-zero cid and so flushes
            // the final group.
            long nextCid = i + 1 < orderList.size() ? orderList.get(i + 1).getCid() : 0;

            if (entity.getCid() != nextCid) {
//                将同款同色的不同金额种类组织好保存
                int key_size = sparseIntArray.size();
                for (int j = 0; j < key_size; j++) {
                    int price = sparseIntArray.keyAt(j);
                    int qty = sparseIntArray.valueAt(j);
                    SparseArray<String> sparseArray = new SparseArray<>();
                    // The item number is blanked when it equals that of the previous emitted row,
                    // so consecutive rows for one item show it once.
                    sparseArray.put(1, entity.getItemNo().equals(lastItemNo) ? "" : entity.getItemNo());
                    lastItemNo = entity.getItemNo();
                    // Colour is taken from the last entry of the group.
                    sparseArray.put(2, entity.getColor());
                    sparseArray.put(3, String.valueOf(qty));
                    sparseArray.put(4, AppHelper.formPrice(price,false));
                    // The amount is quantity times the integer price, formatted the same way as
                    // the unit price.
                    sparseArray.put(5, AppHelper.formPrice(qty * price,false));
                    skuGoodsItem.add(sparseArray);
                }
            }


        }
        return skuGoodsItem;
    }


    /**
     * Groups adjacent entries by item number and sums quantity per price inside each group. At the
     * end of each group it emits one row per price, in ascending order: key 1 is the item number,
     * 2 the quantity, 3 the unit price and 4 the quantity times price. Entries A at 1000 × 2, A at
     * 1000 × 3 and A at 1200 × 1 give the rows A 5 at 1000 and A 1 at 1200.
     */
    private List<SparseArray<String>> getSpuGoodsItem(List<OpGoodsEntity> orderList) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        List<SparseArray<String>> skuGoodsItem = new ArrayList<>();
        int orderListSize = orderList.size();
        String lastItemNo = "";

        for (int i = 0; i < orderListSize; i++) {
            OpGoodsEntity entity = orderList.get(i);

            if (!entity.getItemNo().equals(lastItemNo)) {
                lastItemNo = entity.getItemNo();
                sparseIntArray.clear();
            }
            // orderPageType "0" groups by getFavPrice and any other value by getPrice, so the
            // printed unit price follows the same choice.
            if(orderPageType.equals("0")){
                int count = sparseIntArray.get(entity.getFavPrice());
                sparseIntArray.put(entity.getFavPrice(), count + entity.getQty());
            }else{
                int count = sparseIntArray.get(entity.getPrice());
                sparseIntArray.put(entity.getPrice(), count + entity.getQty());
            }

            // At the last entry nextItemNo is an empty string, which ends the final group for any
            // item with a non-empty number.
            String nextItemNo = i + 1 < orderList.size() ? orderList.get(i + 1).getItemNo() : "";

            if (!entity.getItemNo().equals(nextItemNo)) {
//                将同款的不同金额种类组织好保存
                int key_size = sparseIntArray.size();
                for (int j = 0; j < key_size; j++) {
                    int price = sparseIntArray.keyAt(j);
                    int qty = sparseIntArray.valueAt(j);
                    SparseArray<String> sparseArray = new SparseArray<>();
                    sparseArray.put(1, entity.getItemNo());
                    sparseArray.put(2, String.valueOf(qty));
                    sparseArray.put(3, AppHelper.formPrice(price,false));
                    sparseArray.put(4, AppHelper.formPrice(qty * price,false));
                    skuGoodsItem.add(sparseArray);
                }
            }
        }
        return skuGoodsItem;
    }



    /**
     * For each change of item number, emits a title row under key 0 followed by the rows from
     * getItemColors: one size header, then one grid row per colour. Item number and short title
     * are each cut or padded to 10 characters by getStringByLength, so the title keeps its shape.
     * An item number that comes back after another one gets a new title row. getItemColors again
     * reads only that item's first run.
     */
    private List<SparseArray<String>> getSkuGoodsItem(List<OpGoodsEntity> orderList) {
        int orderSize = orderList.size();
        List<SparseArray<String>> skuGoodsItem = new ArrayList<>();
        String lastItemNo = "";
        for (int i = 0; i < orderSize; i++) {
            OpGoodsEntity entity = orderList.get(i);
            if (!lastItemNo.equals(entity.getItemNo())) {
                lastItemNo = entity.getItemNo();
                SparseArray<String> sparseArray = new SparseArray<>();
                int index = 0;
                // The title row has a single entry, which is how handOrderSku and handleSkuOrder
                // recognise it by size 1.
                sparseArray.put(index, String.format("款号：%s  标题：%s", getStringByLength(entity.getItemNo(), 10), getStringByLength(entity.getShort_title(), 10)));
                skuGoodsItem.add(sparseArray);

                // getItemColors scans the whole list for itemNo on every title, so the work grows
                // with the list length for each distinct item.
                List<SparseArray<String>> itemColors = getItemColors(entity.getItemNo(), orderList);
                skuGoodsItem.addAll(itemColors);
            }
        }
        return skuGoodsItem;
    }

    /**
     * Collects, for the first contiguous run of entries with itemNo, the colours, the sizes, one
     * price per colour and the quantity per colour-and-size pair. It then builds a size header row
     * and one grid row per colour. A later entry for the same key overwrites the earlier one
     * instead of adding to it. Every colour needs an entry for every size: unboxing the null that
     * qtyMap.get returns for a missing pair throws NullPointerException, which print reports as
     * onfailed.
     */
    private List<SparseArray<String>> getItemColors(String itemNo, List<OpGoodsEntity> orderList) {


        Map<String, Integer> cidPriceMap = new HashMap<>();
        Map<String, Integer> qtyMap = new HashMap<>();
        Map<String, String> colorSet = new HashMap<>();
        Map<String, Integer> colorFavPrice = new HashMap<>();
        Map<String, String> sizeSet = new HashMap<>();

        int goodsCode = 0;
        for (OpGoodsEntity entity : orderList) {
            if (itemNo.equals(entity.getItemNo())) {
                colorSet.put(entity.getColor(), entity.getColor());
                sizeSet.put(entity.getSize(), entity.getSize());
                if(orderPageType.equals("0")){
                    colorFavPrice.put(entity.getColor(), entity.getFavPrice());
                    cidPriceMap.put(String.format("%s_%s", entity.getCid(), goodsCode), entity.getFavPrice());
                    qtyMap.put(entity.getColor() + entity.getSize(), entity.getQty());
                }else{
                    colorFavPrice.put(entity.getColor(), entity.getPrice());
                    cidPriceMap.put(String.format("%s_%s", entity.getCid(), goodsCode), entity.getPrice());
                    qtyMap.put(entity.getColor() + entity.getSize(), entity.getQty());
                }

                goodsCode++;
            }
            // The loop stops at the first entry after the run. goodsCode > 0 lets it skip entries
            // of other items that come before the run.
            if (!itemNo.equals(entity.getItemNo()) && goodsCode > 0) break;
        }
//        按颜色逐行展示1-6码
        List<SparseArray<String>> colorData = new ArrayList<>();
        sizeSet.size();
//        添加码
        SparseArray<String> sizeSparseArray = getItemSize(sizeSet);
        // The header row goes first, so each item's grid starts with its size titles.
        colorData.add(sizeSparseArray);
//        添加颜色,数量，单价，总价
        int totalNum = 0;
        // Colour order follows HashMap iteration, which is unspecified. Sizes follow sizeSet's own
        // iteration, the same order getItemSize used for the header, so every cell lines up under
        // its size.
        for (String color : colorSet.keySet()) {
            String colorName = colorSet.get(color);
            totalNum = 0;
            int totalColorPrice = 0;
            SparseArray<String> colorArray = new SparseArray<>();
            colorArray.put(1, colorName);


//            添加当前码下的数量
            int sizeAdd = 0;
            // With more than six sizes, cells run into keys 8 and above; the quantity, price and
            // amount puts below then overwrite keys 8 to 10.
            for (String s : sizeSet.keySet()) {
                int qty = qtyMap.get(color + s);
                colorArray.put(2 + sizeAdd, String.valueOf(qty));
                sizeAdd++;
                totalNum += qty;
            }
            // The unit price is the last price seen for this colour, taken from getFavPrice or
            // getPrice according to orderPageType.
            totalColorPrice = colorFavPrice.get(color);


//            尾部补充边框展示
            for (; sizeAdd < 6; sizeAdd++) {
                colorArray.put(2 + sizeAdd, "");
            }


//            添加总数量
            colorArray.put(8, String.valueOf(totalNum));
//            添加单价
            colorArray.put(9, AppHelper.formPrice(totalColorPrice,false));
//            添加总价
            colorArray.put(10, AppHelper.formPrice(totalNum * totalColorPrice,false));

            colorData.add(colorArray);
        }

        return colorData;
    }

    /**
     * Builds the size header row: 颜色 under key 1, up to six sizes in keys 2 to 7 in the map's
     * iteration order, empty strings in the remaining slots, and the three column titles under
     * keys 8 to 10. The row always has 10 entries. With three sizes, keys 2 to 4 hold them and
     * keys 5 to 7 are blank.
     */
    private SparseArray<String> getItemSize(Map<String, String> sizeSet) {
        SparseArray<String> sizeSparseArray = new SparseArray<>();
        sizeSparseArray.put(1, "颜色");
        int sizeFor = 0;
        int size_size = sizeSet.size();

        int sizeCount = 0;
        for (String key : sizeSet.keySet()) {
//                    只显示6码
            if (sizeCount < 6) {
                // Inside the loop sizeCount is always below the map size, so only the six-size cap
                // limits what gets written.
                if (sizeCount < size_size) {
                    sizeSparseArray.put(sizeFor + 2, key);
                }
                sizeFor++;
            }
            sizeCount++;
        }

//        尾部空码补齐排版
        sizeCount = sizeFor;
        for (; sizeFor < 6; sizeFor++) {
            if (sizeCount < 6) {
                sizeSparseArray.put(sizeCount + 2, "");
            }
            sizeCount++;
        }


        sizeSparseArray.put(8, "数量");
        sizeSparseArray.put(9, "单价");
        sizeSparseArray.put(10, "金额");
        return sizeSparseArray;
    }

    /**
     * Header row for the seventh to twelfth sizes of a LongSparseArray, whose valueAt follows
     * ascending key order. Index i from 6 to 11 goes to key i - 4, so the seventh size lands in
     * key 2, and indexes past the array's size become blanks. With 8 sizes, keys 2 and 3 hold the
     * seventh and eighth and keys 4 to 7 are empty.
     */
    private SparseArray<String> getItemSize2(LongSparseArray<String> sizeSet) {
        SparseArray sizeSparseArray = new SparseArray();
        sizeSparseArray.put(1, "颜色");
        int size_size = sizeSet.size();
        for (int i = 6; i < 12; i++) {
//                    显示第7-12码，不足的补空
            if (i < size_size) {
                sizeSparseArray.put(i + 2 - 6, sizeSet.valueAt(i));
            } else {
                sizeSparseArray.put(i + 2 - 6, "");
            }
        }

        sizeSparseArray.put(8, "数量");
        sizeSparseArray.put(9, "单价");
        sizeSparseArray.put(10, "金额");
        return sizeSparseArray;
    }

    /**
     * Groups adjacent entries by item number and, for each price, sums the total quantity and the
     * quantity per colour. At the end of each group it emits rows for each price in ascending
     * order. Key 2 of each row lists colour and quantity pairs, three at a time. The first row
     * carries the item number in key 1 and the last carries the total formula in key 3, so a price
     * with five colours yields two rows.
     */
    private List<SparseArray<String>> getHalfSkuGoodsItem(List<OpGoodsEntity> orderList, boolean needQuantifier) {
        List<SparseArray<String>> skuGoodsItem = new ArrayList<>();
        SparseIntArray sparseIntArray = new SparseIntArray();
        SparseArray colorMap = new SparseArray();
        String lastItemNo = "";
        for (int i = 0; i < orderList.size(); i++) {
            OpGoodsEntity entity = orderList.get(i);
            // A new item number clears both tables, so prices and colours from the previous item
            // never mix in.
            if (!entity.getItemNo().equals(lastItemNo)) {
                lastItemNo = entity.getItemNo();
                sparseIntArray.clear();
                colorMap.clear();
            }

//            统计同款同价的数量
            int price = sparseIntArray.get(entity.getPrice());
            sparseIntArray.put(entity.getPrice(), price + entity.getQty());
//            统计同价下不同颜色的数量
            HashMap color_map_price = null;
            // colorMap maps each price to a HashMap from colour to summed quantity. The raw types
            // are why the casts here and below are needed.
            color_map_price = (HashMap) colorMap.get(entity.getPrice());
            if (color_map_price == null) {
                color_map_price = new HashMap();
            }

            if (color_map_price.containsKey(entity.getColor())) {
                int value = (int) color_map_price.get(entity.getColor());
                color_map_price.put(entity.getColor(), value + entity.getQty());
            } else {
                color_map_price.put(entity.getColor(), entity.getQty());
            }
            colorMap.put(entity.getPrice(), color_map_price);

            // At the last entry nextItemNo is an empty string, so the final group is flushed for
            // any item with a non-empty number.
            String nextItemNo = i + 1 < orderList.size() ? orderList.get(i + 1).getItemNo() : "";

            if (!entity.getItemNo().equals(nextItemNo)) {
//                将同款的不同金额种类组织好保存
                for (int j = 0; j < sparseIntArray.size(); j++) {
                    int aPrice = sparseIntArray.keyAt(j);
                    int sumPrice = sparseIntArray.valueAt(j);
                    SparseArray<String> sparseArray = new SparseArray<>();
                    sparseArray.put(1, entity.getItemNo());
//                    2录入颜色统计信息
                    StringBuilder colorItemBuilder = new StringBuilder();
//                    遍历同价下每种颜色的数量，每行最多显示3种颜色，多的换行显示
                    int index = 0;
                    HashMap color_map = (HashMap) colorMap.get(aPrice);
                    Set<Map.Entry<String, Integer>> entries = color_map.entrySet();
                    for (Map.Entry<String, Integer> item : entries) {
//                        每三个颜色换行
                        if (index != 0 && index % 3 == 0) {
                            sparseArray.put(2, colorItemBuilder.toString());
                            skuGoodsItem.add(sparseArray);
                            sparseArray = new SparseArray<>();
                            colorItemBuilder = new StringBuilder();
                        }

                        // Refund lists print each colour quantity with a minus, for example red-2
                        // instead of red2. A trailing space separates the pairs.
                        colorItemBuilder.append(item.getKey())
                                .append(needQuantifier ? item.getValue() : String.format("-%s", item.getValue()))
                                .append(" ");
                        index++;
                    }

                    // The final row of a price always gets key 2 and the formula, even when it
                    // holds only one colour.
                    sparseArray.put(2, colorItemBuilder.toString());
//                    3录入总记录
                    sparseArray.put(3, needQuantifier ? String.format("%s*%s=%s", sumPrice, AppHelper.formPrice(aPrice,false), AppHelper.formPrice(sumPrice * aPrice,false))
                            : String.format("-%s*%s=-%s", sumPrice, AppHelper.formPrice(aPrice,false), AppHelper.formPrice(sumPrice * aPrice,false)));
                    skuGoodsItem.add(sparseArray);
                }
            }
        }
        return skuGoodsItem;
    }

    /**
     * 根据长度截取字符串
     *
     * @param text
     * @param length
     * @return
     */
    private String getStringByLength(String text, int length) {
        // Cuts text to length characters, or pads it with trailing spaces up to length; null or
        // empty input becomes all spaces. Counting is by char, not GBK byte, so ten Chinese
        // characters take twice the printed width of ten ASCII ones. A length of 0 or less returns
        // the input unchanged, null included. AB12 with length 10 becomes AB12 followed by six
        // spaces.
        if (length > 0) {
            if (StringUtils.isEmpty(text)) text = "";
            int strLength = text.length();
            if (strLength > length) {
                text = text.substring(0, length);
            } else {
                int dif = length - strLength;
                for (int i = 0; i < dif; i++) {
                    text += " ";
                }
            }
        }
        return text;
    }

    private String getHead() throws UnsupportedEncodingException {
        // Builds the header block for the first page of the NEW_ layouts. The shop name and phone
        // are centred together around x 370 with the address centred below, and the customer name
        // is large with its phone beside it. Order type, warehouse, print time and operator are
        // right-aligned to 740. sellOrder.size() and refundOrder.size() are read directly, so both
        // lists must be non-null. customer must be non-null whenever either list has entries,
        // because its getOc_id is read then.
        String shopName = shop.getName();
        String shopPhone = shop.getMobile() != null ? shop.getMobile() : "";
        // Without a customer, name and phone fall back to fixed placeholder text.
        String customerName = customer == null ? "客户" : customer.getAlias();
        String customerPhone = customer == null ? "00000000000" : customer.getPhone();
        String createName = "";
        // The operator is the profile's username if it has one, otherwise its real name, and empty
        // when there is no profile.
        if (profileBean != null) {
            if (profileBean.getUsername() != null) {
                createName = profileBean.getUsername();
            } else {
                createName = profileBean.getRealname();
            }
        }
        String createLabel = String.format("制单人：%s", createName);

        int createLabelLength = createLabel.getBytes("GBK").length;

        int shopNameLength = shopName.getBytes("GBK").length;
        String warehouseLabel = String.format("仓库：%s", warehouseName);
        int warehouseLabelLength = warehouseLabel.getBytes("GBK").length;
        int shopPhoneLength = shopPhone.getBytes("GBK").length;
        int addressLength = shop.getAddress().getBytes("GBK").length;


        int customerNameLength = customerName.getBytes("GBK").length;
        // Formats as yyyyMM-dd HH:mm:ss and drops the first two characters, leaving a two-digit
        // year, the month, then -dd and the time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM-" + "dd HH:mm:ss", Locale.CHINA);
        String orderTime = TimeUtils.date2String(new Date(), sdf).substring(2);
        String orderTimeLabel = String.format("打印：%s", orderTime);
        int printTimeLength = orderTimeLabel.getBytes("GBK").length;
        // The shop name and customer name are drawn at double size (the 2,2 scale fields),
        // everything else at normal size, which is why their widths use 24 dots per byte.
        String shopDate = "TEXT [shopName_x],16,\"9\",1,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"9\",1,1,1,\"[phone]\"\r\n" +
                "TEXT 24,100,\"9\",1,2,2,\"[customer]\"\r\n" +
                "TEXT 700,29,\"9\",1,1,1,\"[type1]\"\r\n" +
                "TEXT 700,59,\"9\",1,1,1,\"[type2]\"\r\n" +
                "TEXT [warehouse_x],90,\"9\",1,1,1,\"[warehouseName]\"\r\n" +
                "BOLD 0\r\n" +
                "TEXT [address_x],68,\"9\",1,1,1,\"地址：[address]\"\r\n" +
                "TEXT [customerPhone_x],122,\"9\",1,1,1,\"[customerPhone]\"\r\n" +
                "TEXT [order_time_x],122,\"9\",1,1,1,\"[order_time]\"\r\n" +
                "TEXT 24,150,\"9\",1,1,1,\"[remark]\"\r\n" +
                "TEXT [Operator_x],152,\"9\",1,1,1,\"[Operator]\"\r\n";

        // Centres name and phone together on 370. The name takes 24 dots per byte and the phone
        // 12, so half the combined width is (phone / 2 + name) * 12. An 8-byte name with an
        // 11-byte phone gives 370 - (5 + 8) * 12 = 214, and the phone then starts at 214 + 8 * 24
        // = 406.
        int shop_name_x = 370 - (shopPhoneLength / 2 + shopNameLength) * 12;
        // The + 3 is half of the 6-byte 地址： prefix printed before the address. A 20-byte address
        // starts at 370 - 13 * 12 = 214.
        int address_x = 370 - (addressLength / 2 + 3) * 12;
        // The customer name is double size at 24 dots per byte, so its phone starts 30 dots after
        // the name ends.
        int customer_phone_x = customerNameLength * 24 + 30;
        // The three right-aligned labels each end at x 740, at 12 dots per byte.
        int order_time_x = 740 - printTimeLength * 12;
        int Operator_x = 740 - createLabelLength * 12;
        int warehouse_x = 740 - warehouseLabelLength * 12;
        // [type1] and [type2] show 销- or 退- followed by the customer's oc id, and only for a list
        // that has entries. The replacements run in sequence, so an inserted value that contained
        // a later placeholder name would be replaced as well.
        return shopDate.replace("[shopName_x]", String.valueOf(shop_name_x))
                .replace("[shop_name]", shopName)
                .replace("[warehouse_x]", String.valueOf(warehouse_x))
                .replace("[warehouseName]", String.format("仓库：%s", warehouseName == null ? "" : warehouseName))
                .replace("[phone_x]", String.valueOf(shop_name_x + shopNameLength * 24))
                .replace("[phone]", String.format("(%s)", shopPhone))
                .replace("[address_x]", String.valueOf(address_x))
                .replace("[address]", shop.getAddress())
                .replace("[customer]", customerName)
                .replace("[customerPhone_x]", String.valueOf(customer_phone_x))
                .replace("[customerPhone]", String.format("(%s)", customerPhone))
                .replace("[order_time_x]", String.valueOf(order_time_x))
                .replace("[order_time]", String.format("打印：%s", orderTime))
                .replace("[type1]", sellOrder.size() > 0 ? "销-"+customer.getOc_id() : "")
                .replace("[type2]", refundOrder.size() > 0 ? "退-"+customer.getOc_id() : "")
                .replace("[Operator_x]", String.valueOf(Operator_x))
                .replace("[Operator]", String.format("制单人：%s", createName))
                .replace("[remark]", String.format("备注：%s", remark != null ? remark : ""));
    }

    /**
     * 获取spu模板表头
     *
     * @param top
     * @param bottom
     * @return
     */
    private String getSpuCenter(int top, int bottom) throws UnsupportedEncodingException {
        // Draws the SPU table for one page: a box from top to bottom, four column dividers, a rule
        // every 50 dots from top, and the five column titles at top + 13. The title line and print
        // time at y 34 are filled only when top is 84, the value used on pages without the header
        // block. A table from 184 to 1134 gets 950 / 50 = 19 rules, at 184 through 1084.
        int itemHeight = bottom - top;
        StringBuilder Horizontal = new StringBuilder();
        String shopName = shop.getName();
        String customerName = customer == null ? "客户" : customer.getAlias();
        // The title joins shop and customer with a -销 or -退 mark for each non-empty list. Like
        // getHead, it needs both order lists to be non-null.
        String title = String.format("%s-%s%s%s", shopName, customerName, sellOrder.size() > 0 ? "-销" : "", refundOrder.size() > 0 ? "-退" : "");

        SimpleDateFormat sdf = new SimpleDateFormat("MM-" + "dd HH:mm:ss", Locale.CHINA);
        String orderTime = TimeUtils.date2String(new Date(), sdf);
        String orderTimeLabel = String.format("打印：%s", orderTime);
        int orderTimeLength = orderTimeLabel.getBytes("GBK").length;
        int orderTimeX = 740 - orderTimeLength * 12;
        // Column titles sit 13 dots below the top line, the same offset the data rows use within
        // their 50-dot slots.
        int headerY = top + 13;
        String spu_center = "BOX 20," + top + ",740," + bottom + ",3\r\n" +
                "BAR 80," + top + ",3," + itemHeight + "\r\n" +
                "BAR 290," + top + ",3," + itemHeight + "\r\n" +
                "BAR 380," + top + ",3," + itemHeight + "\r\n" +
                "BAR 530," + top + ",3," + itemHeight + "\r\n" +
                "[Horizontal]TEXT 26,34,\"9\",1,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],34,\"9\",1,1,1,\"[time]\"\r\n" +
                "TEXT 26," + headerY + ",\"9\",1,1,1,\"序号\"\r\n" +
                "TEXT 161," + headerY + ",\"9\",1,1,1,\"款号\"\r\n" +
                "TEXT 311," + headerY + ",\"9\",1,1,1,\"数量\"\r\n" +
                "TEXT 431," + headerY + ",\"9\",1,1,1,\"单价\"\r\n" +
                "TEXT 611," + headerY + ",\"9\",1,1,1,\"金额\"\r\n";
        // Integer division drops any remainder, so the bottom edge comes from the box, not from a
        // rule.
        for (int i = 0; i < itemHeight / 50; i++) {
            Horizontal.append(String.format("BAR 20,%s,720,3\r\n", top + i * 50));
        }
        // [time_x] is filled even when [time] is left empty, so the TEXT command still parses.
        return spu_center
                .replace("[Horizontal]", Horizontal.toString())
                .replace("[title]", top == 84 ? title : "")
                .replace("[time_x]", String.valueOf(orderTimeX))
                .replace("[time]", top == 84 ? String.format("打印：%s", orderTime) : "");
    }

    /**
     * 获取半码spu模板表头
     *
     * @param top
     * @param bottom
     * @return
     */
    private String getHalfSpuCenter(int top, int bottom) throws UnsupportedEncodingException {
        // Same construction as getSpuCenter, with six columns: dividers at 80, 210, 360, 450 and
        // 580 separate number, item number, colour, quantity, unit price and amount.
        int itemHeight = bottom - top;
        StringBuilder Horizontal = new StringBuilder();
        String shopName = shop.getName();
        String customerName = customer == null ? "客户" : customer.getAlias();
        String title = String.format("%s-%s%s%s", shopName, customerName, sellOrder.size() > 0 ? "-销" : "", refundOrder.size() > 0 ? "-退" : "");

        SimpleDateFormat sdf = new SimpleDateFormat("MM-" + "dd HH:mm:ss", Locale.CHINA);
        String orderTime = TimeUtils.date2String(new Date(), sdf);
        String orderTimeLabel = String.format("打印：%s", orderTime);
        int orderTimeLength = orderTimeLabel.getBytes("GBK").length;
        int orderTimeX = 740 - orderTimeLength * 12;
        int headerY = top + 13;
        // The column titles are placed near the midpoints that handOrderHalfSpu centres its values
        // on.
        String spu_center = "BOX 20," + top + ",740," + bottom + ",3\r\n" +
                "BAR 80," + top + ",3," + itemHeight + "\r\n" +
                "BAR 210," + top + ",3," + itemHeight + "\r\n" +
                "BAR 360," + top + ",3," + itemHeight + "\r\n" +
                "BAR 450," + top + ",3," + itemHeight + "\r\n" +
                "BAR 580," + top + ",3," + itemHeight + "\r\n" +
                "[Horizontal]TEXT 26,34,\"9\",1,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],34,\"9\",1,1,1,\"[time]\"\r\n" +
                "TEXT 26," + headerY + ",\"9\",1,1,1,\"序号\"\r\n" +
                "TEXT 121," + headerY + ",\"9\",1,1,1,\"款号\"\r\n" +
                "TEXT 261," + headerY + ",\"9\",1,1,1,\"颜色\"\r\n" +
                "TEXT 381," + headerY + ",\"9\",1,1,1,\"数量\"\r\n" +
                "TEXT 491," + headerY + ",\"9\",1,1,1,\"单价\"\r\n" +
                "TEXT 636," + headerY + ",\"9\",1,1,1,\"金额\"\r\n";
        for (int i = 0; i < itemHeight / 50; i++) {
            Horizontal.append(String.format("BAR 20,%s,720,3\r\n", top + i * 50));
        }
        return spu_center
                .replace("[Horizontal]", Horizontal.toString())
                .replace("[title]", top == 84 ? title : "")
                .replace("[time_x]", String.valueOf(orderTimeX))
                .replace("[time]", top == 84 ? String.format("打印：%s", orderTime) : "");
    }

    /**
     * 获取半码sku模板表头
     *
     * @param top
     * @param bottom
     * @return
     */
    private String getHalfSkuCenter(int top, int bottom) throws UnsupportedEncodingException {
        // Three-column table: dividers at 120 and 500 separate the item number, the colour and
        // quantity list, and the total formula.
        int itemHeight = bottom - top;
        StringBuilder Horizontal = new StringBuilder();
        String shopName = shop.getName();
        String customerName = customer == null ? "客户" : customer.getAlias();
        String title = String.format("%s-%s%s%s", shopName, customerName, sellOrder.size() > 0 ? "-销" : "", refundOrder.size() > 0 ? "-退" : "");

        SimpleDateFormat sdf = new SimpleDateFormat("MM-" + "dd HH:mm:ss", Locale.CHINA);
        String orderTime = TimeUtils.date2String(new Date(), sdf);
        String orderTimeLabel = String.format("打印：%s", orderTime);
        int orderTimeLength = orderTimeLabel.getBytes("GBK").length;
        int orderTimeX = 740 - orderTimeLength * 12;
        int headerY = top + 13;
        // The wide middle column, from 120 to 500, is what lets getHalfSkuGoodsItem put three
        // colour pairs on one line.
        String spu_center = "BOX 20," + top + ",740," + bottom + ",3\r\n" +
                "BAR 120," + top + ",3," + itemHeight + "\r\n" +
                "BAR 500," + top + ",3," + itemHeight + "\r\n" +
                "[Horizontal]TEXT 26,34,\"9\",1,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],34,\"9\",1,1,1,\"[time]\"\r\n" +
                "TEXT 26," + headerY + ",\"9\",1,1,1,\"款号\"\r\n" +
                "TEXT 226," + headerY + ",\"9\",1,1,1,\"颜色及件数明细\"\r\n" +
                "TEXT 526," + headerY + ",\"9\",1,1,1,\"总数*单价=金额\"\r\n";
        for (int i = 0; i < itemHeight / 50; i++) {
            Horizontal.append(String.format("BAR 20,%s,720,3\r\n", top + i * 50));
        }
        return spu_center
                .replace("[Horizontal]", Horizontal.toString())
                .replace("[title]", top == 84 ? title : "")
                .replace("[time_x]", String.valueOf(orderTimeX))
                .replace("[time]", top == 84 ? String.format("打印：%s", orderTime) : "");
    }

    /**
     * 获取sku模板表头
     *
     * @param top
     * @param bottom
     * @return
     */
    private String getSkuCenter(int top, int bottom) throws UnsupportedEncodingException {
        // Draws only the box, the 50-dot rules, and the optional title and time. The SKU grid has
        // no fixed column titles, because each item brings its own size header row from
        // getItemSize.
        int itemHeight = bottom - top;
        StringBuilder Horizontal = new StringBuilder();
        String shopName = shop.getName();
        String customerName = customer == null ? "客户" : customer.getAlias();
        String title = String.format("%s-%s%s%s", shopName, customerName, sellOrder.size() > 0 ? "-销" : "", refundOrder.size() > 0 ? "-退" : "");

        SimpleDateFormat sdf = new SimpleDateFormat("MM-" + "dd HH:mm:ss", Locale.CHINA);
        String orderTime = TimeUtils.date2String(new Date(), sdf);
        String orderTimeLabel = String.format("打印：%s", orderTime);
        int orderTimeLength = orderTimeLabel.getBytes("GBK").length;
        int orderTimeX = 740 - orderTimeLength * 12;
        String spu_center = "BOX 20," + top + ",740," + bottom + ",3\r\n" +
                "[Horizontal]TEXT 26,34,\"9\",1,1,1,\"[title]\"\r\n" +
                "TEXT [time_x],34,\"9\",1,1,1,\"[time]\"\r\n";
        for (int i = 0; i < itemHeight / 50; i++) {
            Horizontal.append(String.format("BAR 20,%s,720,3\r\n", top + i * 50));
        }
        return spu_center
                .replace("[Horizontal]", Horizontal.toString())
                .replace("[title]", top == 84 ? title : "")
                .replace("[time_x]", String.valueOf(orderTimeX))
                .replace("[time]", top == 84 ? String.format("打印：%s", orderTime) : "");
    }

    private String getTail() throws UnsupportedEncodingException {
        // Builds the fixed tail block. It holds sell and refund quantities and totals with their
        // payment method, the arrears figures taken as given from inherited fields, and up to
        // three shop QR codes with captions. Totals are recomputed from the whole lists, so the
        // figures do not depend on which page carries the tail. A null list counts as zero pieces
        // and 0 amount.
        BigDecimal sellOriginTotal = new BigDecimal(0);
        BigDecimal sellTotal = new BigDecimal(0);
        int sellGoodsTotal = 0;
        if (sellOrder != null) {
            int sellOrderSize = sellOrder.size();
            for (int i = 0; i < sellOrderSize; i++) {
                OpGoodsEntity opGoodsEntity = sellOrder.get(i);
                sellGoodsTotal += opGoodsEntity.getQty();
                // orderPageType "0" prices each line with getFavPrice, any other value with
                // getPrice. An integer price times quantity divided by 100 at scale 2 is always
                // exact, so price 1250 × 4 gives 50.00.
                BigDecimal sellTotalPrice = orderPageType.equals("0") ? new BigDecimal(opGoodsEntity.getFavPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN)
                        : new BigDecimal(opGoodsEntity.getPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                BigDecimal sellTotalFavPrice = orderPageType.equals("0") ? new BigDecimal(opGoodsEntity.getFavPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN)
                        : new BigDecimal(opGoodsEntity.getPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                sellTotal = sellTotal.add(sellTotalPrice);
                sellOriginTotal = sellOriginTotal.add(sellTotalFavPrice);
            }
        }
        BigDecimal sellFavPriceNum = sellOriginTotal.subtract(sellTotal);
        String sellFavPrice = String.format("已优惠：%s", sellFavPriceNum.signum() > 0 ? sellFavPriceNum.toString() : "0.00");
        int sellFavPriceLength = sellFavPrice.getBytes("GBK").length;
        // The net figures below reuse sellTotal and refundTotal, so both loops must run before
        // they are built.
        String sellAmount = String.format("(销售金额)￥%s", sellTotal.toString());

        BigDecimal refundOriginTotal = new BigDecimal(0);
        BigDecimal refundTotal = new BigDecimal(0);
        int refundGoodsTotal = 0;
        if (refundOrder != null) {
            int refundOrderSize = refundOrder.size();
            for (int i = 0; i < refundOrderSize; i++) {
                OpGoodsEntity opGoodsEntity = refundOrder.get(i);
                refundGoodsTotal += opGoodsEntity.getQty();
                BigDecimal refundTotalPrice = orderPageType.equals("0") ? new BigDecimal(opGoodsEntity.getFavPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN)
                        : new BigDecimal(opGoodsEntity.getPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                BigDecimal refundTotalFavPrice = orderPageType.equals("0") ? new BigDecimal(opGoodsEntity.getFavPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN)
                        : new BigDecimal(opGoodsEntity.getPrice()).multiply(new BigDecimal(opGoodsEntity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                refundTotal = refundTotal.add(refundTotalPrice);
                refundOriginTotal = refundOriginTotal.add(refundTotalFavPrice);
            }

        }
        BigDecimal refundFavPriceNum = refundOriginTotal.subtract(refundTotal);
        String refundFavPrice = String.format("已优惠：%s", refundFavPriceNum.signum() > 0 ? refundFavPriceNum.toString() : "0.00");
        int refundFavPriceLength = refundFavPrice.getBytes("GBK").length;

        String refundAmount = String.format("(退货金额)￥%s", refundTotal.toString());
        int refundAmountLength = refundAmount.getBytes("GBK").length;

        // The net amount is sell minus refund: 80.00 sold and 30.00 refunded reads (应结账)￥50.00.
        String totalAmount = String.format("(应结账)￥%s", (sellTotal.subtract(refundTotal)));
        int amountLength = totalAmount.getBytes("GBK").length;

        String sellPayName = "";
        // Payment codes 1 to 5 map to the five payment names. Any other code leaves the name
        // empty, so the amount prints followed by empty brackets.
        switch (sellPayType) {
            case 1:
                sellPayName="微信";
                break;
            case 2:
                sellPayName="支付宝";
                break;
            case 3:
                sellPayName="现金";
                break;
            case 4:
                sellPayName="欠款";
                break;
            case 5:
                sellPayName="银行卡";
                break;
        }
        String refundPayName = "";
        switch (refundPayType) {
            case 1:
                refundPayName="微信";
                break;
            case 2:
                refundPayName="支付宝";
                break;
            case 3:
                refundPayName="现金";
                break;
            case 4:
                refundPayName="欠款";
                break;
            case 5:
                refundPayName="银行卡";
                break;
        }

        // Takes the code links of the first three shop codes, in list order; a missing code or a
        // null list gives an empty QR payload.
        String shopCode1 = (shop.getCode() != null && shop.getCode().size() > 0) ? shop.getCode().get(0).getCode_link() : "";
        String shopCode2 = (shop.getCode() != null && shop.getCode().size() > 1) ? shop.getCode().get(1).getCode_link() : "";
        String shopCode3 = (shop.getCode() != null && shop.getCode().size() > 2) ? shop.getCode().get(2).getCode_link() : "";

        GT.logt("qrCode1:" + shopCode1);
        GT.logt("qrCode2:" + shopCode2);
        GT.logt("qrCode3:" + shopCode3);

        // Every position is absolute: the box spans 984 to 1234, the QR codes start at 1240 and
        // their captions sit at 1340, however many goods rows the page holds.
        String tailDate = "BOX 20,984,740,1234,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "BAR 20,1134,720,3\r\n" +
                "BAR 20,1184,720,3\r\n" +
                "BAR 380,1134,3,100\r\n" +
                "BOLD 0\r\n" +
                "TEXT 26,1050,\"9\",1,1,1,\"销售数量：[sell_num]件\"\r\n" +
                "TEXT 390,1050,\"9\",1,1,1,\"应收：[sell_origin_amount]\"\r\n" +
                "TEXT 26,1100,\"9\",1,1,1,\"退货数量：[refund_num]件\"\r\n" +
                "TEXT 390,1100,\"9\",1,1,1,\"退款：[refund_origin_amount]\"\r\n" +
                "TEXT 26,1150,\"9\",1,1,1,\"上期欠款：[pre_arrears]\"\r\n" +
                "TEXT 390,1150,\"9\",1,1,1,\"本次应收：[actual_amount]\"\r\n" +
                "TEXT 26,1200,\"9\",1,1,1,\"新增欠款：[new_arrears]\"\r\n" +
                "TEXT 390,1200,\"9\",1,1,1,\"期末欠款：[originalPrice]\"\r\n" +
                "QRCODE 26,1240,M,3,A,0,\"[qr_code1]\"\r\n" +
                "QRCODE 146,1240,M,3,A,0,\"[qr_code2]\"\r\n" +
                "QRCODE 256,1240,M,3,A,0,\"[qr_code3]\"\r\n" +
                "TEXT 26,1340,\"9\",1,1,1,\"加好友\"\r\n" +
                "TEXT 136,1340,\"9\",1,1,1,\"微信付款\"\r\n" +
                "TEXT 236,1340,\"9\",1,1,1,\"支付宝付款\"\r\n";


        // [sell_origin_amount] reads, for example, 50.00(现金) for a cash sale. Null arrears and
        // total fields print as empty text.
        return tailDate.replace("[sell_num]", String.valueOf(sellGoodsTotal))
                .replace("[sell_origin_amount]", sellOriginTotal+"("+sellPayName+")" )
                .replace("[sell_fav_x]", String.valueOf(740 - sellFavPriceLength * 12))
                .replace("[sell_fav_amount]", sellFavPrice)
                .replace("[refund_num]", String.valueOf(refundGoodsTotal))
                .replace("[refund_origin_amount]",  refundOriginTotal +"(" + refundPayName + ")")
                .replace("[refund_fav_x]", String.valueOf(740 - refundFavPriceLength * 12))
                .replace("[refund_fav_amount]", refundFavPrice)
                .replace("[sell_amount]", sellAmount)
                .replace("[refund_amount_x]", String.valueOf(740 - refundAmountLength * 12))
                .replace("[refund_amount]", refundAmount)
                .replace("[amount_x]", String.valueOf(740 - amountLength * 12))
                .replace("[amount]", totalAmount)
                .replace("[qr_code1]", shopCode1)
                .replace("[qr_code2]", shopCode2)
                .replace("[qr_code3]", shopCode3)
                .replace("[pre_arrears]", pre_arrears == null ? "" : pre_arrears)
                .replace("[actual_amount]", order_total_amount == null ? "" : order_total_amount)
                .replace("[new_arrears]", new_arrears == null ? "" : new_arrears)
                .replace("[originalPrice]", originalPrice == null ? "" : originalPrice);
    }


    /**
     * The base for every per-page row limit: 16 to 19 rows for single-page layouts, 20 or 21 in
     * the older layouts, and 22 to 25 for multi-page layouts.
     */
    private final int MAX_GOODS_LINE = 20;
    private final int MAX_SIZE_NUM = 6;
    /**
     * Full SPU draft template for a 100 mm by 177 mm label. It holds the header text, a QR code, a
     * table with dividers and 20 printed row numbers, and the placeholders that getCommonContent
     * and print fill. Its rows, from 247 in 50-dot steps, line up with the positions
     * handleSpuOrder writes.
     */
    private String getTestTemplete() {
        return "SIZE 100mm,177mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n\r\n" +
                "BOLD 1\r\n" +
                "TEXT 24,16,\"9\",1,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"9\",1,1,1,\"[phone]\"\r\n" +
                "CIRCLE 740,48,72,5\r\n" +
                "TEXT 695,59,\"9\",1,2,2,\"[type]\"\r\n" +
                "BOLD 0\r\n" +
                "TEXT 24,68,\"9\",1,1,1,\"地址：[address]\"\r\n" +
                "TEXT 24,100,\"9\",1,1,1,\"客户：[customer]\"\r\n" +
                "QRCODE 580,53,M,3,A,0,\"[qr_code]\"\r\n" +
                "TEXT 512,160,\"9\",1,1,1,\"[order_time]\"\r\n" +
                "BOX 20,184,740,1234,3\r\n" +
                "BAR 80,184,3,1050\r\n" +
                "BAR 290,184,3,1050\r\n" +
                "BAR 380,184,3,1050\r\n" +
                "BAR 530,184,3,1050\r\n" +
                "BAR 20,234,720,3\r\n" +
                "BAR 20,284,720,3\r\n" +
                "BAR 20,334,720,3\r\n" +
                "BAR 20,384,720,3\r\n" +
                "BAR 20,434,720,3\r\n" +
                "BAR 20,484,720,3\r\n" +
                "BAR 20,534,720,3\r\n" +
                "BAR 20,584,720,3\r\n" +
                "BAR 20,634,720,3\r\n" +
                "BAR 20,684,720,3\r\n" +
                "BAR 20,734,720,3\r\n" +
                "BAR 20,784,720,3\r\n" +
                "BAR 20,834,720,3\r\n" +
                "BAR 20,884,720,3\r\n" +
                "BAR 20,934,720,3\r\n" +
                "BAR 20,984,720,3\r\n" +
                "BAR 20,1034,720,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "BAR 20,1134,720,3\r\n" +
                "BAR 20,1184,720,3\r\n" +
                "TEXT 26,197,\"9\",1,1,1,\"序号\"\r\n" +
                "TEXT 161,197,\"9\",1,1,1,\"款号\"\r\n" +
                "TEXT 311,197,\"9\",1,1,1,\"数量\"\r\n" +
                "TEXT 431,197,\"9\",1,1,1,\"单价\"\r\n" +
                "TEXT 611,197,\"9\",1,1,1,\"金额\"\r\n" +
                "TEXT 44,247,\"9\",1,1,1,\"1\"\r\n" +
                "TEXT 44,297,\"9\",1,1,1,\"2\"\r\n" +
                "TEXT 44,347,\"9\",1,1,1,\"3\"\r\n" +
                "TEXT 44,397,\"9\",1,1,1,\"4\"\r\n" +
                "TEXT 44,447,\"9\",1,1,1,\"5\"\r\n" +
                "TEXT 44,497,\"9\",1,1,1,\"6\"\r\n" +
                "TEXT 44,547,\"9\",1,1,1,\"7\"\r\n" +
                "TEXT 44,597,\"9\",1,1,1,\"8\"\r\n" +
                "TEXT 44,647,\"9\",1,1,1,\"9\"\r\n" +
                "TEXT 38,697,\"9\",1,1,1,\"10\"\r\n" +
                "TEXT 38,747,\"9\",1,1,1,\"11\"\r\n" +
                "TEXT 38,797,\"9\",1,1,1,\"12\"\r\n" +
                "TEXT 38,847,\"9\",1,1,1,\"13\"\r\n" +
                "TEXT 38,897,\"9\",1,1,1,\"14\"\r\n" +
                "TEXT 38,947,\"9\",1,1,1,\"15\"\r\n" +
                "TEXT 38,997,\"9\",1,1,1,\"16\"\r\n" +
                "TEXT 38,1047,\"9\",1,1,1,\"17\"\r\n" +
                "TEXT 38,1097,\"9\",1,1,1,\"18\"\r\n" +
                "TEXT 38,1147,\"9\",1,1,1,\"19\"\r\n" +
                "TEXT 38,1197,\"9\",1,1,1,\"20\"\r\n" +
                "[goods]\r\n" +
                "TEXT 26,1246,\"9\",1,1,1,\"合计数量：[total_num]\"\r\n" +
                "TEXT 290,1246,\"9\",1,1,1,\"原价：[origin_amount]\"\r\n" +
                "TEXT [fav_x],1246,\"9\",1,1,1,\"[fav_amount]\"\r\n" +
                "TEXT [amount_x],1282,\"9\",1,1,1,\"[amount]\"\r\n" +
                "TEXT [page_x],1336,\"9\",1,1,1,\"[page]\"\r\n" +
                "TEXT [ver_x],1336,\"9\",1,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

    /**
     * The same label as getTestTemplete without column dividers, titles or row numbers, because
     * TEMPLATE_SKU pages draw their own title and size header rows. print uses it for
     * TEMPLATE_SKU.
     */
    private String getTestTemplete2() {
        return "SIZE 100mm,177mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n\r\n" +
                "BOLD 1\r\n" +
                "TEXT 24,16,\"9\",1,2,2,\"[shop_name]\"\r\n" +
                "TEXT [phone_x],38,\"9\",1,1,1,\"[phone]\"\r\n" +
                "CIRCLE 740,48,72,5\r\n" +
                "TEXT 695,59,\"9\",1,2,2,\"[type]\"\r\n" +
                "BOLD 0\r\n" +
                "TEXT 24,68,\"9\",1,1,1,\"地址：[address]\"\r\n" +
                "TEXT 24,100,\"9\",1,1,1,\"客户：[customer]\"\r\n" +
                "QRCODE 580,53,M,3,A,0,\"[qr_code]\"\r\n" +
                "TEXT 512,160,\"9\",1,1,1,\"[order_time]\"\r\n" +
                "BOX 20,184,740,1234,3\r\n" +
                "BAR 20,234,720,3\r\n" +
                "BAR 20,284,720,3\r\n" +
                "BAR 20,334,720,3\r\n" +
                "BAR 20,384,720,3\r\n" +
                "BAR 20,434,720,3\r\n" +
                "BAR 20,484,720,3\r\n" +
                "BAR 20,534,720,3\r\n" +
                "BAR 20,584,720,3\r\n" +
                "BAR 20,634,720,3\r\n" +
                "BAR 20,684,720,3\r\n" +
                "BAR 20,734,720,3\r\n" +
                "BAR 20,784,720,3\r\n" +
                "BAR 20,834,720,3\r\n" +
                "BAR 20,884,720,3\r\n" +
                "BAR 20,934,720,3\r\n" +
                "BAR 20,984,720,3\r\n" +
                "BAR 20,1034,720,3\r\n" +
                "BAR 20,1084,720,3\r\n" +
                "BAR 20,1134,720,3\r\n" +
                "BAR 20,1184,720,3\r\n" +
                "[goods]\r\n" +
                "TEXT 26,1246,\"9\",1,1,1,\"合计数量：[total_num]\"\r\n" +
                "TEXT 290,1246,\"9\",1,1,1,\"原价：[origin_amount]\"\r\n" +
                "TEXT [fav_x],1246,\"9\",1,1,1,\"[fav_amount]\"\r\n" +
                "TEXT [amount_x],1282,\"9\",1,1,1,\"[amount]\"\r\n" +
                "TEXT [page_x],1336,\"9\",1,1,1,\"[page]\"\r\n" +
                "TEXT [ver_x],1336,\"9\",1,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }


    /**
     * Skeleton for NEW_TEMPLATE_SPU: the handOrder methods fill the [head], [content], [goods] and
     * [tail] slots per page. [page_x], [page], [ver_x] and [version] are filled by the send loop
     * in print. The page number and version share the line at 1336, below every table and tail.
     */
    private String getTestTemplete3() {
        return "SIZE 100mm,177mm\r\n" +
                "REFERENCE 24,0\r\n" +
                "DIRECTION 1\r\n" +
                "SET PEEL OFF\r\n" +
                "SET TEAR ON\r\n" +
                "CLS\r\n\r\n" +
                "BOLD 1\r\n" +
                "[head] \r\n" +
                "[content]\r\n" +
                "[goods]\r\n" +
                "[tail]\r\n" +
                "BOLD 0\r\n" +
                "\r\n" +
                "TEXT [page_x],1336,\"9\",1,1,1,\"[page]\"\r\n" +
                "TEXT [ver_x],1336,\"9\",1,1,1,\"[version]\"\r\n" +
                "PRINT 1,1\r\n";
    }

}
