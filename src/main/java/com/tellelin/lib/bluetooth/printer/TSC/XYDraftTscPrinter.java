/*
 * Turns the sell and refund goods lists into TSC printer commands (BOX, BAR and TEXT), one string
 * per page, and sends them to one of three printer back ends. print hands the work to
 * AsyncAspect.doAsyncMethod through a closure, and that closure calls printAroundBody.
 * printAroundBody picks a page template from the template number and orderPageType, fills pages
 * with one of the handOrder* layout methods, and adds an unsent-goods page when needed. It then
 * reverses the page list and routes it by machine type. The layout methods fill a template's
 * [head], [content], [goods] and [tail] placeholders, and the get*Center methods draw the grid
 * whose 50-dot rows the goods text lines up with. Goods lists, isShowPrice, detailBean and the
 * head and tail commands are read from inherited state.
 */
package com.tellelin.lib.bluetooth.printer.TSC;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.frame.core.AppHelper;
import com.frame.core.aop.AsyncAspect;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.printer.base.DraftPrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 草稿单  官货销售单
 */
public class XYDraftTscPrinter extends DraftPrinter {
    /**
     * Static description of the print method. The static initializer builds it once, and every
     * print call uses it to build that call's join point.
     */
    private static JoinPoint.StaticPart printJoinPoint;
    /**
     * Rows per page used by handOrderSku and handOrderSpu. printAroundBody sets it to 20 or 17
     * before either runs. It is instance state, so the value from one call stays until the next
     * call sets it.
     */
    private int MAX_GOODS_LINE = 20;// 默认「草稿单」 20 行

    /**
     * Passed only to printXY, for machine type 7. The other back ends do not receive it here.
     */
    protected IMyBinder binder;

    static {
        // Must run before any print call, because print builds its join point from printJoinPoint.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("XYDraftTscPrinter.java", XYDraftTscPrinter.class);
        // Describes print as a method execution: its int and PrintCallback parameter types, the
        // names sTemplate and callback, and a void return.
        printJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print", "com.tellelin.lib.bluetooth.printer.TSC.XYDraftTscPrinter",
                "int:com.tellelin.lib.bluetooth.printer.base.IPrinter$PrintCallback", "sTemplate:callback", "", "void"), 53);
    }

    public XYDraftTscPrinter(IMyBinder binder, MachineBean machineBean) {
        // The superclass keeps machineBean. printAroundBody later reads its type from mMachineBean
        // to choose the printer back end.
        super(machineBean);
        this.binder = binder;
    }

    static final void printAroundBody(XYDraftTscPrinter printer, int sTemplate, IPrinter.PrintCallback callback,
            JoinPoint point) {
        // While the multi-type state is on, a toast asks the user to choose a template and nothing
        // is printed. The callback is not called.
        if (AppHelper.isMultiType()) {
            Toaster.showLong("请先设置要打印的模板");
            return;
        }
        String template;
        // Template 1 is the sku table and template 2 is the spu table. orderPageType "0" selects
        // the draft layout with 20 rows per page; any other value selects the order layout with
        // 17.
        if (sTemplate == 1) {
            if (TextUtils.equals(printer.orderPageType, "0")) {
                printer.MAX_GOODS_LINE = 20;
                template = XYTestTscPrinter.getTemplateTableDraftSku();
            } else {
                printer.MAX_GOODS_LINE = 17;
                template = XYTestTscPrinter.getTemplateTableOrderSku();
            }
        } else if (sTemplate == 2) {
            if (TextUtils.equals(printer.orderPageType, "0")) {
                printer.MAX_GOODS_LINE = 20;
                template = XYTestTscPrinter.getTemplateTableDraftSpu();
            } else {
                printer.MAX_GOODS_LINE = 17;
                template = XYTestTscPrinter.getTemplateTableOrderSpu();
            }
        } else {
            // Every other number gets the new template. A number with no branch below (for example
            // 8 or 9) adds no goods page, so only the unsent-goods page, if any, is built.
            template = XYTestTscPrinter.getNewTemplate();
        }

        // Collects one command string per page. The builders below append to it in order, and some
        // of them check whether it is still empty to tell the first page from later ones.
        List<String> data = new ArrayList<>();
        try {
            // For templates 1 and 2, the sell pages are built before the refund pages. Each list
            // gets its own pages, and isSell chooses the header and whether quantities carry a
            // minus sign.
            if (sTemplate == 1) {
                printer.handOrderSku(data, template, printer.sellOpGoods, true);
            } else if (sTemplate == 2) {
                printer.handOrderSpu(data, template, printer.sellOpGoods, true);
            }
            if (sTemplate == 1) {
                printer.handOrderSku(data, template, printer.refundOpGoods, false);
            } else if (sTemplate == 2) {
                printer.handOrderSpu(data, template, printer.refundOpGoods, false);
            }
            // Templates 3 and 10 share the same sku layout.
            if (sTemplate == 3 || sTemplate == 10) {// sku新小票
                printer.handOrderNewSku(data, template);
            }

            if (sTemplate == 4) {// spu新小票不带标题
                printer.handOrderNewSpu(data, template,false);
            }

            if (sTemplate == 7) {// spu新小票带标题
                printer.handOrderNewSpu(data, template,true);
            }
            if (sTemplate == 11) {// spu新小票不带标题
                printer.handOrderNewSpuWyf(data, template);
            }

            if (sTemplate == 5) { // 半张样式
                printer.handOrderNewHalf(data, template);
            }

            if (sTemplate == 6) { // 半张样式 旧版本
                printer.handOrderOldHalf(data, template);
            }

            // The unsent-goods page is added after all goods pages, and only when detailBean
            // exists and reports a positive unsent count.
            if (printer.detailBean != null && printer.detailBean.getUn_send_num() > 0) {
                printer.handOrderSendOut(data, XYTestTscPrinter.getSendTemplate());
            }

        } catch (Exception e) {
            // Any failure while building pages, including an unsupported GBK encoding, shows its
            // message as a toast and returns before anything reaches the printer.
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
            return;
        }
        // After the reverse, the last page built (the unsent-goods page when present) comes first,
        // and the first goods page comes last.
        Collections.reverse(data);
        // Type 7 uses printXY with the binder, type 12 uses printKM and type 2 uses printHY. For
        // any other type the pages are built and then dropped, and the callback is not called.
        switch (printer.mMachineBean.getType()) {
            case 7:
                printer.printXY(data, callback, printer.binder);
                break;

            case 12:
                printer.printKM(data, callback);
                break;

            case 2:
                printer.printHY(data, callback);
                break;
            default:
                break;
        }
    }

    // 由 AsyncAspect 切入，异步执行打印
    @Override
    public void print(int sTemplate, IPrinter.PrintCallback callback) {
        // Creates the join point and a closure state of this, the boxed template number, the
        // callback and the join point. The closure unpacks the state by index, so this order must
        // match the closure's run method.
        try {
            JoinPoint makeJP = Factory.makeJP(printJoinPoint, this, this, Conversions.intObject(sTemplate), callback);
            AsyncAspect aspectOf = AsyncAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(sTemplate), callback, makeJP};
            aspectOf.doAsyncMethod(new XYDraftTscPrinter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave print unwrapped. The throw
            // statement only satisfies the compiler, because rethrow never returns.
            throw rethrow(throwable);
        }
    }


    /**
     * 标题在小票 以型号区分 的打印小票
     */
    private void handOrderSku(List<String> data, String mainTemplate, List<OpGoodsEntity> goodsBeanList, boolean isSell) throws Exception {

        // A null or empty list adds no page. For example, a sale with no refunds prints only sell
        // pages.
        if (goodsBeanList == null || goodsBeanList.size() == 0) {
            return;
        }

        StringBuilder builder = new StringBuilder();//[goods]

        // Header template for this list, chosen by isSell. Every page of the list reuses it, with
        // its [goods] placeholder replaced by that page's rows.
        String content = getCommonContent(mainTemplate, isSell);

        // Entries with 3 values are treated as style rows (item number and title). Entries with 15
        // values are grid rows. A grid row whose quantity cell holds the word 数量 is the column
        // header row.
        List<SparseArray<String>> goodsStringList = getSkuGoodsItem(goodsBeanList, 1, isSell, 6);

        for (int index = 0; index < goodsStringList.size(); index++) {

            // Row slot on the current page. Using MAX_GOODS_LINE + 1 gives pages of 21 slots when
            // the field is 20 (breaks at indexes 21, 42, …) or 18 slots when it is 17.
            int pageAllRow = index % (MAX_GOODS_LINE + 1);

            // Reaching slot 0 with rows already built closes the previous page. The builder check
            // keeps index 0 from adding an empty page.
            if (pageAllRow == 0 && builder.length() > 0) {
                data.add(content.replace("[goods]", builder.toString()));
                builder = new StringBuilder();
            }

            SparseArray<String> goodsBean = goodsStringList.get(index);

            // Rows step 50 dots down from 197. For example, slot 3 is at y 347 and slot 20 at y
            // 1197.
            String temY = String.valueOf(197 + pageAllRow * 50);
            if (goodsBean.size() == 3) {
                /***
                 *   TEXT 30,197,"TSS24.BF2",0,1,1,"{goods}"
                 */
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s%s\"\r\n",
                        "30",
                        String.format("款号：%s", appendPrefixItemNo(goodsBean.get(0))),
                        String.format("  标题：%s", getGoodsTitle(goodsBean.get(1)))
                ));
            } else if (goodsBean.size() == 15) {
                String num = "", price = "--", total = "--";
                // Refund quantities get a leading minus. Sell rows and the 数量 header row print as
                // they are.
                if ("数量".equals(goodsBean.get(4)) || isSell) {
                    num = "";
                } else {
                    num = "-";
                }
                // The header labels always print. Real prices and totals print only when
                // isShowPrice is set; otherwise they show "--".
                if ("单价".equals(goodsBean.get(5)) || isShowPrice) {
                    price = goodsBean.get(5);
                }
                if ("金额".equals(goodsBean.get(6)) || isShowPrice) {

                    total = goodsBean.get(6);
                }
                //卖的数据打印正数，除了数据外其余打印负数
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                        "30",
                        substringByByte(goodsBean.get(9), 8)));
                // Cells 10 to 15 go at x 130 to 430, 60 dots apart. Cell 9 at x 30 is cut to 8
                // bytes, which at 12 dots per byte is 96 dots, inside the 100 dots before x 130.
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                        "130",
                        goodsBean.get(10)));
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                        "190",
                        goodsBean.get(11)));
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                        "250",
                        goodsBean.get(12)));
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                        "310",
                        goodsBean.get(13)));
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                        "370",
                        goodsBean.get(14)));
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                        "430",
                        goodsBean.get(15)));
                // Quantity at x 490 carries the sign chosen above, for example "-2" on a refund
                // line.
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s%s\"\r\n",
                        "490",
                        num,
                        goodsBean.get(4)));
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                        "550",
                        price));
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                        "640",
                        total));
            }
        }

        // Adds the last, partly filled page. Without this the rows after the final page break
        // would be lost.
        if (builder.length() > 0) {
            data.add(content.replace("[goods]", builder.toString()));
        }
    }

    /**
     * 标题在小票 以型号区分 的打印小票
     */
    private void handOrderSpu(List<String> data, String mainTemplate, List<OpGoodsEntity> goodsBeanList, boolean isSell) throws Exception {

        if (goodsBeanList == null || goodsBeanList.size() == 0) {
            return;
        }

        StringBuilder builder = new StringBuilder();//[goods]

        String content = getCommonContent(mainTemplate, isSell);

        // Each spu entry gives the item number in cell 1, quantity in cell 2, unit price in cell 3
        // and total in cell 4.
        List<SparseArray<String>> goodsStringList = getSpuGoodsItem(goodsBeanList);

        for (int index = 0; index < goodsStringList.size(); index++) {

            // Unlike handOrderSku, each page holds exactly MAX_GOODS_LINE rows. With 17, the page
            // breaks fall at indexes 17, 34 and so on.
            int pageAllRow = index % MAX_GOODS_LINE;

            if (pageAllRow == 0 && builder.length() > 0) {
                data.add(content.replace("[goods]", builder.toString()));
                builder = new StringBuilder();
            }

            SparseArray<String> goodsBean = goodsStringList.get(index);

            String item = substringByByte(appendPrefixItemNo(goodsBean.get(1)), 18);
            // Refund lists put a minus before the quantity and, when prices show, before the total
            // as well.
            String quality = String.format("%s%s", isSell ? "" : "-", goodsBean.get(2));
            String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
            String totalPrice = isShowPrice ? String.format("%s%s", isSell ? "" : "-", goodsBean.get(4)) : "--";


            // Text width is estimated as 12 dots per GBK byte, so a Chinese character (2 bytes)
            // counts 24 dots and an ASCII character counts 12.
            int itemw = 12 * item.getBytes("GBK").length;
            int qualityw = 12 * quality.getBytes("GBK").length;
            int unitPricew = 12 * unitPrice.getBytes("GBK").length;
            int totalPricew = 12 * totalPrice.getBytes("GBK").length;

            // First row at y 247, then one row every 50 dots.
            String temY = String.valueOf(247 + pageAllRow * 50);
            // Each value is centred in its column with x = (column width - text width) / 2 +
            // column start. For example, "A123" is 48 dots in the 210-dot column at 80, giving x =
            // 81 + 80 = 161. Text wider than its column starts left of the column.
            builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - itemw) / 2 + 80, item))
                    .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 290, quality))
                    .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (150 - unitPricew) / 2 + 380, unitPrice))
                    .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - totalPricew) / 2 + 530, totalPrice));
        }

        if (builder.length() > 0) {
            data.add(content.replace("[goods]", builder.toString()));
        }
    }


    /**
     * sku新小票，按页拆分，换页时补打表头行
     */
    private void handOrderNewSku(List<String> data, String mainTemplate) throws Exception {
        // allData is the queue of rows still to print, sell rows first. currentData holds the rows
        // placed on the page just built.
        List<SparseArray<String>> allData = new ArrayList<>();
        List<SparseArray<String>> currentData = new ArrayList<>();
        if (sellOpGoods != null) {
            allData.addAll(getSkuGoodsItem(sellOpGoods, 1, true, 6));
        }
        if (refundOpGoods != null) {
            allData.addAll(getSkuGoodsItem(refundOpGoods, 1, false, 6));
        }

        int page = 0;
        // Last column-header row seen. It is repeated at the top of continuation pages.
        SparseArray<String> head = new SparseArray<>();
        // Set by each style row whose marker is 销. It applies to the grid rows that follow,
        // including rows across page breaks, and until the first style row appears, rows count as
        // refunds.
        boolean isSell = false;
        // Each pass builds one page and removes its rows from the front of allData. Empty input
        // adds no page at all, not even the tail.
        while (allData.size() > 0) {
            page++;
            // From page 2 on, the saved header row is pushed to the front of the queue unless the
            // next row is a single-value entry or is itself a header row. This keeps a header from
            // printing twice.
            if (page > 1 && currentData.size() > 0 && head.size() > 0) {
                SparseArray<String> nextItem = allData.get(0);
                boolean isAddNewHeadII = nextItem.size() == 1 ||
                        (nextItem.size() == 15
                                && "颜色".equals(nextItem.get(9))
                                && "金额".equals(nextItem.get(6))
                        );
                if (!isAddNewHeadII) {
                    allData.add(0, head);
                }
            }

            int currentSize;
            // The first page has 22 row slots because the head block takes the top. Later pages
            // have 25 slots.
            if (page == 1) {
                currentSize = 22;
            } else {
                currentSize = 25;
            }

            int currentSize2 = Math.min(allData.size(), currentSize);
            // Takes up to currentSize rows as this page and keeps the rest as the new queue. For
            // example, 30 rows give 22 on page 1 and 8 left for page 2.
            currentData = allData.subList(0, currentSize2);
            if (allData.size() > 0) {
                allData = allData.subList(currentData.size(), allData.size());
            }

            Log.d("handOrderNewSku=>", "分页量:  page:" + page + " | pages_len:" + currentSize2 + " | allList：" + allData.size() + " | 剩余：printList:" + currentData.size());

            // A final page is drawn shorter (grid ending at 1034 instead of 1334) and carries the
            // tail. That only happens when fewer than 7 slots are used, which means at least 7
            // must be free.
            boolean isLastPage = allData.size() == 0;
            boolean addCloudCode = false;

            if (isLastPage) {
                // For example, a final page 2 with 20 rows has 25 - 20 = 5 free slots, which is
                // below 7. Its rows then print on a full-height page, and the tail moves to an
                // extra page.
                addCloudCode = (currentSize - currentSize2) < 7;
                isLastPage = !addCloudCode;
            }

            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < currentData.size(); index++) {
                // index is always below currentSize2, so the slot is simply the index.
                int pageAllRow = index % currentSize2;
                SparseArray<String> goodsBean = currentData.get(index);
                // The first page of the whole print starts rows at y 247, below the head block.
                // Later pages start at y 97. Both are 13 dots under a grid line (234 and 84).
                String temY = String.valueOf((data.size() == 0 ? 247 : 97) + pageAllRow * 50);

                // Style rows print the item number and title at x 30, and their sell or refund
                // marker at x 600.
                if (goodsBean.size() == 3) {
                    isSell = TextUtils.equals(goodsBean.get(2), "销");
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s%s\"\r\n",
                            "30",
                            String.format("款号：%s", appendPrefixItemNo(goodsBean.get(0))),
                            String.format("  标题：%s", getGoodsTitle(goodsBean.get(1)))
                    ));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "600",
                            goodsBean.get(2)));
                } else if (goodsBean.size() == 15) {
                    String num = "", price = "--", total = "--";
                    if ("数量".equals(goodsBean.get(4)) || isSell) {
                        num = "";
                    } else {
                        num = "-";
                    }
                    // The header label always prints. A real price or total prints only when
                    // isShowPrice is set; otherwise "--" remains.
                    if ("单价".equals(goodsBean.get(5))) {
                        price = goodsBean.get(5);
                    } else if (isShowPrice) {
                        price = goodsBean.get(5);
                    }
                    if ("金额".equals(goodsBean.get(6))) {
                        total = goodsBean.get(6);
                    } else if (isShowPrice) {
                        total = goodsBean.get(6);
                    }
                    //卖的数据打印正数，除了数据外其余打印负数
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "30",
                            substringByByte(goodsBean.get(9), 8)));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "130",
                            goodsBean.get(10)));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "190",
                            goodsBean.get(11)));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "250",
                            goodsBean.get(12)));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "310",
                            goodsBean.get(13)));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "370",
                            goodsBean.get(14)));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "430",
                            goodsBean.get(15)));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s%s\"\r\n",
                            "490",
                            num,
                            goodsBean.get(4)));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "550",
                            price));
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                            "640",
                            total));
                    // A grid row whose colour cell reads 颜色 and whose amount cell reads 金额 is a
                    // column header row, so it is kept for repeating.
                    if ("颜色".equals(goodsBean.get(9)) && "金额".equals(goodsBean.get(6))) {
                        // 记下表头行，换页时补打
                        head = goodsBean;
                    }
                }
            }

            // The grid starts at 234 on page 1 and at 84 after that, and it ends at 1034 only on a
            // final page that carries the tail. For example, (234, 1334) draws 22 lines, one per
            // row slot.
            String content3 = mainTemplate.replace("[content]", getSkuCenter(page > 1 ? 84 : 234, isLastPage ? 1034 : 1334)).replace("[goods]", builder.toString());

            // Only the first page gets the head block, and only the page marked last gets the
            // tail. Placeholders that are not used are replaced with empty text.
            if (page == 1) {
                content3 = content3.replace("[head]", getHead(xyHeadCmd));
            } else {
                content3 = content3.replace("[head]", "");
            }

            if (isLastPage) {
                content3 = content3.replace("[tail]", getTail(xyTailCmd));
            } else {
                content3 = content3.replace("[tail]", "");
            }

            data.add(content3);

            // Extra page that holds only a short grid and the tail. It is needed when the last
            // rows left too little room for the tail.
            if (addCloudCode) {
                content3 = mainTemplate.replace("[content]", getSkuCenter(84, 1034)).replace("[head]", "").replace("[tail]", getTail(xyTailCmd));
                data.add(content3);
            }
        }
    }

    /**
     * Prints all spu rows with serial numbers, sell rows first, in three size bands: up to 14
     * rows, 15 to 38 rows, and more than 38 rows. isShowTitle adds a title column and narrows the
     * item-number column.
     */
    private void handOrderNewSpu(List<String> data, String template,boolean isShowTitle) throws Exception {
        String firstPage = template;
        StringBuilder builder = new StringBuilder();
        int no2 = 1;
        List<SparseArray<String>> goodsBeanList = new ArrayList<>();
        // Keeps the sell rows so the sign can be chosen by position. An index past the sell rows
        // is a refund row, and if there are no sell goods every row is one.
        List<SparseArray<String>> goodsBeanList2 = null;
        if (sellOpGoods != null) {
            goodsBeanList2 = getSpuGoodsItem(sellOpGoods);
            goodsBeanList.addAll(goodsBeanList2);
        }
        if (refundOpGoods != null) {
            goodsBeanList.addAll(getSpuGoodsItem(refundOpGoods));
        }
        int size = goodsBeanList.size();
        // Up to 14 rows fit on one page whose grid runs from 234 to 984. That is 15 lines: the
        // header plus 14 rows.
        if (size <= 14) {
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    // The head block and grid are placed once, on the first row. When size is 0
                    // the loop never runs and no page is added.
                    firstPage = firstPage.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getSpuCenter(234, 984,isShowTitle));
                }
                int page = index % 14;
                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(appendPrefixItemNo(goodsBean.get(1)), isShowTitle ? 12 : 18);

                String num = "";
                if (goodsBeanList2 == null || index >= goodsBeanList2.size()) {
                    num = "-";
                }
                String quality = String.format("%s%s", num, goodsBean.get(2));
                String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
                String totalPrice = isShowPrice?String.format("%s%s", num, goodsBean.get(4)):"--";

                // Title cell 5 is cut to 6 characters before getGoodsTitle formats it.
                String title = getGoodsTitle(getStringByLength(goodsBean.get(5), 6));

                int namew = 12 * name.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;
                int unitPricew = 12 * unitPrice.getBytes("GBK").length;
                int totalPricew = 12 * totalPrice.getBytes("GBK").length;
                int titlew = 12 * title.getBytes("GBK").length;

                // Row 0 of the first page sits at 297, which is one header row (50) plus 13 dots
                // below the grid top at 234. Later pages use 147 = 84 + 50 + 13.
                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);

                if(isShowTitle){
                    // The serial number moves 6 dots left from the tenth row on (index 9), when it
                    // becomes two digits.
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (160 - titlew) / 2 + 80, title))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (140 - namew) / 2 + 240, name))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 380, quality))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (130 - unitPricew) / 2 + 470, unitPrice))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (140 - totalPricew) / 2 + 600, totalPrice));
                } else {

                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - namew) / 2 + 80, name))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 290, quality))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (150 - unitPricew) / 2 + 380, unitPrice))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - totalPricew) / 2 + 530, totalPrice));
                }

            }

            if (builder.length() > 0) {
                data.add(firstPage.replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        } else if (size <= 38) {
            // From 15 to 38 rows: the first page holds 21 rows on a grid from 234 to 1334, and a
            // second page holds the rest, at most 17, on a grid from 84 to 984.
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getSpuCenter(234, 1334,isShowTitle));
                }
                int page = index % 21;
                // Index 21 closes the first page. The head block is already placed and the tail is
                // added only on the last page.
                if (page == 0 && builder.length() > 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                }
                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(appendPrefixItemNo(goodsBean.get(1)), isShowTitle ? 12 : 18);

                String num = "";
                if (goodsBeanList2 == null || index >= goodsBeanList2.size()) {
                    num = "-";
                }
                String quality = String.format("%s%s", num, goodsBean.get(2));
                String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
                String totalPrice = isShowPrice?String.format("%s%s", num, goodsBean.get(4)):"--";

                String title = getGoodsTitle(getStringByLength(goodsBean.get(5), 6));
                int namew = 12 * name.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;
                int unitPricew = 12 * unitPrice.getBytes("GBK").length;
                int totalPricew = 12 * totalPrice.getBytes("GBK").length;
                int titlew = 12 * title.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);
                if(isShowTitle){
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (160 - titlew) / 2 + 80, title))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (140 - namew) / 2 + 240, name))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 380, quality))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (130 - unitPricew) / 2 + 470, unitPrice))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (140 - totalPricew) / 2 + 600, totalPrice));
                } else {
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - namew) / 2 + 80, name))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 290, quality))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (150 - unitPricew) / 2 + 380, unitPrice))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - totalPricew) / 2 + 530, totalPrice));
                }

            }

            // With 15 to 21 rows, every row fits on the first page, so a separate page carries
            // only the short grid and the tail.
            if (size <= 21) {
                data.add(firstPage.replace("[goods]", builder.toString()));
                data.add(template.replace("[content]", getSpuCenter(84, 984,isShowTitle)).replace("[tail]", getTail(xyTailCmd)));
            } else if (builder.length() > 0) {
                // With 22 to 38 rows, rows 21 and up go on a second page with the tail. For
                // example, 38 rows give 21 + 17, and 17 is exactly what the 84 to 984 grid holds
                // below its header.
                data.add(template.replace("[content]", getSpuCenter(84, 984,isShowTitle)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        } else {
            // 最后一页已打印的行数
            int rowCount = 0;
            // Above 38 rows, the first page holds 21 rows and each later page holds 24, on a grid
            // from 84 to 1334 (25 lines: header plus 24 rows).
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getSpuCenter(234, 1334,isShowTitle));
                }
                int page;
                // Up to index 26 the slot is index % 21, so indexes 21 to 26 are slots 0 to 5 of
                // page 2. After that (index - 21) % 24 continues the same count, so page 2 covers
                // indexes 21 to 44 and page 3 starts at 45.
                if (index > 26) {
                    page = (index - 21) % 24;
                } else {
                    page = index % 21;
                }
                // A full page goes out as the head page when nothing has been added yet, and as a
                // plain continuation page otherwise.
                if (page == 0 && builder.length() > 0 && data.size() == 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                } else if (page == 0 && builder.length() > 0 && data.size() > 0) {
                    data.add(template.replace("[goods]", builder.toString()).replace("[content]", getSpuCenter(84, 1334,isShowTitle)));
                    builder = new StringBuilder();
                }
                // rowCount restarts at each page, so after the loop it counts the rows on the last
                // page only.
                if (page == 0) {
                    rowCount = 0;
                }

                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数
                String name = substringByByte(appendPrefixItemNo(goodsBean.get(1)), isShowTitle ? 12 : 18);

                String num = "";
                if (goodsBeanList2 == null || index >= goodsBeanList2.size()) {
                    num = "-";
                }
                String quality = String.format("%s%s", num, goodsBean.get(2));
                String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
                String totalPrice = isShowPrice?String.format("%s%s", num, goodsBean.get(4)):"--";

                String title = getGoodsTitle(getStringByLength(goodsBean.get(5), 6));

                int namew = 12 * name.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;
                int unitPricew = 12 * unitPrice.getBytes("GBK").length;
                int totalPricew = 12 * totalPrice.getBytes("GBK").length;
                int titlew = 12 * title.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);

                if(isShowTitle){
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (160 - titlew) / 2 + 80, title))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (140 - namew) / 2 + 240, name))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 380, quality))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (130 - unitPricew) / 2 + 470, unitPrice))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (140 - totalPricew) / 2 + 600, totalPrice));
                } else {
                    builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - namew) / 2 + 80, name))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 290, quality))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (150 - unitPricew) / 2 + 380, unitPrice))
                            .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - totalPricew) / 2 + 530, totalPrice));
                }

                rowCount++;
            }
            // A last page holds 17 rows at most when it is shortened for the tail. For example, 63
            // rows leave 18 on the last page, so that page prints full height and an extra page
            // carries the tail. 50 rows leave 5, so those rows share a page with the tail.
            if (rowCount > 17) {
                data.add(template.replace("[goods]", builder.toString()).replace("[content]", getSpuCenter(84, 1334,isShowTitle)));
                data.add(template.replace("[content]", getSpuCenter(84, 984,isShowTitle)).replace("[tail]", getTail(xyTailCmd)));
            } else if (builder.length() > 0) {
                data.add(template.replace("[content]", getSpuCenter(84, 984,isShowTitle)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        }
    }

    /**
     * Same three-band paging and column layout as the untitled form of handOrderNewSpu. The head
     * is built from xyHead3Cmd, and the item number is cut to 18 bytes without appendPrefixItemNo.
     */
    private void handOrderNewSpuWyf(List<String> data, String template) throws Exception {
        String firstPage = template;
        StringBuilder builder = new StringBuilder();
        int no2 = 1;
        List<SparseArray<String>> goodsBeanList = new ArrayList<>();
        List<SparseArray<String>> goodsBeanList2 = null;
        if (sellOpGoods != null) {
            goodsBeanList2 = getSpuGoodsItem(sellOpGoods);
            goodsBeanList.addAll(goodsBeanList2);
        }
        if (refundOpGoods != null) {
            goodsBeanList.addAll(getSpuGoodsItem(refundOpGoods));
        }
        int size = goodsBeanList.size();
        // One page of up to 14 rows, with the grid from 234 to 984 and the tail on the same page.
        if (size <= 14) {
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHead3Cmd)).replace("[content]", getSpuCenter(234, 984,false));
                }
                int page = index % 14;
                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(goodsBean.get(1), 18);

                String num = "";
                if (goodsBeanList2 == null || index >= goodsBeanList2.size()) {
                    num = "-";
                }
                String quality = String.format("%s%s", num, goodsBean.get(2));
                String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
                String totalPrice = isShowPrice?String.format("%s%s", num, goodsBean.get(4)):"--";

                String title = getGoodsTitle(getStringByLength(goodsBean.get(5), 6));

                int namew = 12 * name.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;
                int unitPricew = 12 * unitPrice.getBytes("GBK").length;
                int totalPricew = 12 * totalPrice.getBytes("GBK").length;
                int titlew = 12 * title.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);

                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - namew) / 2 + 80, name))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 290, quality))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (150 - unitPricew) / 2 + 380, unitPrice))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - totalPricew) / 2 + 530, totalPrice));
            }

            if (builder.length() > 0) {
                data.add(firstPage.replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        } else if (size <= 38) {
            // From 15 to 38 rows: 21 rows on the first page, the rest on a second page with the
            // tail.
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHead3Cmd)).replace("[content]", getSpuCenter(234, 1334,false));
                }
                int page = index % 21;
                if (page == 0 && builder.length() > 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                }
                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(goodsBean.get(1), 18);

                String num = "";
                if (goodsBeanList2 == null || index >= goodsBeanList2.size()) {
                    num = "-";
                }
                String quality = String.format("%s%s", num, goodsBean.get(2));
                String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
                String totalPrice = isShowPrice?String.format("%s%s", num, goodsBean.get(4)):"--";

                String title = getGoodsTitle(getStringByLength(goodsBean.get(5), 6));
                int namew = 12 * name.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;
                int unitPricew = 12 * unitPrice.getBytes("GBK").length;
                int totalPricew = 12 * totalPrice.getBytes("GBK").length;
                int titlew = 12 * title.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);

                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - namew) / 2 + 80, name))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 290, quality))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (150 - unitPricew) / 2 + 380, unitPrice))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - totalPricew) / 2 + 530, totalPrice));
            }

            // At 21 rows or fewer everything fits on page 1, so the tail comes on its own short
            // page.
            if (size <= 21) {
                data.add(firstPage.replace("[goods]", builder.toString()));
                data.add(template.replace("[content]", getSpuCenter(84, 984,false)).replace("[tail]", getTail(xyTailCmd)));
            } else if (builder.length() > 0) {
                data.add(template.replace("[content]", getSpuCenter(84, 984,false)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        } else {
            // 最后一页已打印的行数
            int rowCount = 0;
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHead3Cmd)).replace("[content]", getSpuCenter(234, 1334,false));
                }
                int page;
                // Same slot count as handOrderNewSpu: 21 rows on page 1, then 24 rows per page
                // from index 21.
                if (index > 26) {
                    page = (index - 21) % 24;
                } else {
                    page = index % 21;
                }
                if (page == 0 && builder.length() > 0 && data.size() == 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                } else if (page == 0 && builder.length() > 0 && data.size() > 0) {
                    data.add(template.replace("[goods]", builder.toString()).replace("[content]", getSpuCenter(84, 1334,false)));
                    builder = new StringBuilder();
                }
                if (page == 0) {
                    rowCount = 0;
                }

                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数
                String name = substringByByte(goodsBean.get(1), 18);

                String num = "";
                if (goodsBeanList2 == null || index >= goodsBeanList2.size()) {
                    num = "-";
                }
                String quality = String.format("%s%s", num, goodsBean.get(2));
                String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
                String totalPrice = isShowPrice?String.format("%s%s", num, goodsBean.get(4)):"--";

                String title = getGoodsTitle(getStringByLength(goodsBean.get(5), 6));

                int namew = 12 * name.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;
                int unitPricew = 12 * unitPrice.getBytes("GBK").length;
                int totalPricew = 12 * totalPrice.getBytes("GBK").length;
                int titlew = 12 * title.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - namew) / 2 + 80, name))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 290, quality))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (150 - unitPricew) / 2 + 380, unitPrice))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (210 - totalPricew) / 2 + 530, totalPrice));
                rowCount++;
            }

            // A last page with more than 17 rows cannot be shortened, so the tail goes onto its
            // own page.
            if (rowCount > 17) {
                data.add(template.replace("[goods]", builder.toString()).replace("[content]", getSpuCenter(84, 1334,false)));
                data.add(template.replace("[content]", getSpuCenter(84, 984,false)).replace("[tail]", getTail(xyTailCmd)));
            } else if (builder.length() > 0) {
                data.add(template.replace("[content]", getSpuCenter(84, 984,false)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        }
    }

    /**
     * 半张样式
     */
    private void handOrderNewHalf(List<String> data, String template) throws Exception {
        // Half-size layout with six columns (serial, item number, colour/size, quantity, price,
        // total), built from getHalfGoodsItem rows in the same three size bands as
        // handOrderNewSpu.
        String firstPage = template;
        StringBuilder builder = new StringBuilder();
        int no2 = 1;
        List<SparseArray<String>> goodsBeanList = new ArrayList<>();
        List<SparseArray<String>> goodsBeanList2 = null;
        if (sellOpGoods != null) {
            goodsBeanList2 = getHalfGoodsItem(sellOpGoods);
            goodsBeanList.addAll(goodsBeanList2);
        }
        if (refundOpGoods != null) {
            goodsBeanList.addAll(getHalfGoodsItem(refundOpGoods));
        }
        int size = goodsBeanList.size();
        if (size <= 14) {
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getHalfSpuCenter(234, 984));
                }
                int page = index % 14;
                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(appendPrefixItemNo(goodsBean.get(1)), 12);
                // Colour text is taken from cell 6 and cut to 14 bytes, which at 12 dots per byte
                // is 168 dots and fits the 170-dot colour column.
                String color = substringByByte(goodsBean.get(6), 14);
                String num = "";
                if (goodsBeanList2 == null || index >= goodsBeanList2.size()) {
                    num = "-";
                }
                // The quantity and, when prices show, the total get a minus for rows past the sell
                // rows.
                String quality = String.format("%s%s", num, goodsBean.get(2));
                String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
                String totalPrice = isShowPrice?String.format("%s%s", num, goodsBean.get(4)):"--";


                int namew = 12 * name.getBytes("GBK").length;
                int colorw = 12 * color.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;
                int unitPricew = 12 * unitPrice.getBytes("GBK").length;
                int totalPricew = 12 * totalPrice.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);
                // Columns are centred in the widths drawn by getHalfSpuCenter: 130 from x 80, 170
                // from 210, 90 from 380, 110 from 470 and 160 from 580.
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (130 - namew) / 2 + 80, name))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (170 - colorw) / 2 + 210, color))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 380, quality))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (110 - unitPricew) / 2 + 470, unitPrice))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (160 - totalPricew) / 2 + 580, totalPrice));
            }

            if (builder.length() > 0) {
                data.add(firstPage.replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        } else if (size <= 38) {
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHeadCmd)).replace("[content]",  getHalfSpuCenter(234, 1334));
                }
                int page = index % 21;
                if (page == 0 && builder.length() > 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                }
                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(appendPrefixItemNo(goodsBean.get(1)), 12);
                String color = substringByByte(goodsBean.get(6), 14);
                String num = "";
                if (goodsBeanList2 == null || index >= goodsBeanList2.size()) {
                    num = "-";
                }
                String quality = String.format("%s%s", num, goodsBean.get(2));
                String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
                String totalPrice = isShowPrice?String.format("%s%s", num, goodsBean.get(4)):"--";

                int namew = 12 * name.getBytes("GBK").length;
                int colorw = 12 * color.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;
                int unitPricew = 12 * unitPrice.getBytes("GBK").length;
                int totalPricew = 12 * totalPrice.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (130 - namew) / 2 + 80, name))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (170 - colorw) / 2 + 210, color))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 380, quality))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (110 - unitPricew) / 2 + 470, unitPrice))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (160 - totalPricew) / 2 + 580, totalPrice));
            }

            // 15 to 21 rows fill page 1 only, so the tail is printed on a separate short page.
            if (size <= 21) {
                data.add(firstPage.replace("[goods]", builder.toString()));
                data.add(template.replace("[content]", getHalfSpuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)));
            } else if (builder.length() > 0) {
                data.add(template.replace("[content]",  getHalfSpuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        } else {
            // 最后一页已打印的行数
            int rowCount = 0;
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getHalfSpuCenter(234, 1334));
                }
                int page;
                if (index > 26) {
                    page = (index - 21) % 24;
                } else {
                    page = index % 21;
                }
                if (page == 0 && builder.length() > 0 && data.size() == 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                } else if (page == 0 && builder.length() > 0 && data.size() > 0) {
                    data.add(template.replace("[goods]", builder.toString()).replace("[content]", getHalfSpuCenter(84, 1334)));
                    builder = new StringBuilder();
                }
                if (page == 0) {
                    rowCount = 0;
                }

                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(appendPrefixItemNo(goodsBean.get(1)), 12);
                String color = substringByByte(goodsBean.get(6), 14);
                String num = "";
                if (goodsBeanList2 == null || index >= goodsBeanList2.size()) {
                    num = "-";
                }
                String quality = String.format("%s%s", num, goodsBean.get(2));
                String unitPrice = isShowPrice ? goodsBean.get(3) : "--";
                String totalPrice = isShowPrice?String.format("%s%s", num, goodsBean.get(4)):"--";

                int namew = 12 * name.getBytes("GBK").length;
                int colorw = 12 * color.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;
                int unitPricew = 12 * unitPrice.getBytes("GBK").length;
                int totalPricew = 12 * totalPrice.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", index > 8 ? 38 : 44, no2++))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (130 - namew) / 2 + 80, name))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (170 - colorw) / 2 + 210, color))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (90 - qualityw) / 2 + 380, quality))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (110 - unitPricew) / 2 + 470, unitPrice))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (160 - totalPricew) / 2 + 580, totalPrice));
                rowCount++;
            }

            // Same rule as the other layouts: more than 17 rows on the last page push the tail
            // onto an extra page.
            if (rowCount > 17) {
                data.add(template.replace("[goods]", builder.toString()).replace("[content]",  getHalfSpuCenter(84, 1334)));
                data.add(template.replace("[content]",  getHalfSpuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)));
            } else if (builder.length() > 0) {
                data.add(template.replace("[content]",  getHalfSpuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        }
    }

    /**
     * 半张样式 旧版本
     */
    private void handOrderOldHalf(List<String> data, String template) throws Exception {
        // Older half-size layout with three columns: item number, colour and count detail, and a
        // combined count, price and amount text. Rows are paged in the same three bands.
        String firstPage = template;
        StringBuilder builder = new StringBuilder();
        List<SparseArray<String>> goodsBeanList = new ArrayList<>();
        if (sellOpGoods != null) {
            // The sell or refund flag goes to getHalfSkuGoodsItem, so no minus sign is added here.
            goodsBeanList.addAll(getHalfSkuGoodsItem(sellOpGoods,true));
        }
        if (refundOpGoods != null) {
            goodsBeanList.addAll(getHalfSkuGoodsItem(refundOpGoods,false));
        }
        int size = goodsBeanList.size();
        if (size <= 14) {
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getHalfSkuCenter(234, 984));
                }
                int page = index % 14;
                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(appendPrefixItemNo(goodsBean.get(1)), 10);
                // Missing cells print as empty text instead of failing the GBK width calculation.
                String color = goodsBean.get(2) != null ? goodsBean.get(2) : "";
                String quality = goodsBean.get(3) != null ? goodsBean.get(3) : "";
                // The combined count × price = amount text is hidden entirely as "--" when prices
                // are off.
                if (!isShowPrice) {
                    quality = "--";
                }

                int namew = 12 * name.getBytes("GBK").length;
                int colorw = 12 * color.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);
                // Centred in the columns drawn by getHalfSkuCenter: 110 dots from x 20, 370 from
                // 130 and 240 from 500.
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (110 - namew) / 2 + 20, name))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (370 - colorw) / 2 + 130, color))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (240 - qualityw) / 2 + 500, quality));
            }

            if (builder.length() > 0) {
                data.add(firstPage.replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        } else if (size <= 38) {
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getHalfSkuCenter(234, 1334));
                }
                int page = index % 21;
                if (page == 0 && builder.length() > 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                }
                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(appendPrefixItemNo(goodsBean.get(1)), 10);
                String color = goodsBean.get(2) != null ? goodsBean.get(2) : "";
                String quality = goodsBean.get(3) != null ? goodsBean.get(3) : "";
                if (!isShowPrice) {
                    quality = "--";
                }

                int namew = 12 * name.getBytes("GBK").length;
                int colorw = 12 * color.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (110 - namew) / 2 + 20, name))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (370 - colorw) / 2 + 130, color))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (240 - qualityw) / 2 + 500, quality));
            }

            // At 21 rows or fewer the first page takes every row, and a short page carries the
            // tail alone.
            if (size <= 21) {
                data.add(firstPage.replace("[goods]", builder.toString()));
                data.add(template.replace("[content]",  getHalfSkuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)));
            } else if (builder.length() > 0) {
                data.add(template.replace("[content]", getHalfSkuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        } else {
            // 最后一页已打印的行数
            int rowCount = 0;
            for (int index = 0; index < size; index++) {
                if (index == 0) {
                    firstPage = firstPage.replace("[head]", getHead(xyHeadCmd)).replace("[content]", getHalfSkuCenter(234, 1334));
                }
                int page;
                if (index > 26) {
                    // After index 26 the slot continues as (index - 21) % 24, giving 24 rows per
                    // continuation page.
                    page = (index - 21) % 24;
                } else {
                    page = index % 21;
                }
                if (page == 0 && builder.length() > 0 && data.size() == 0) {
                    data.add(firstPage.replace("[goods]", builder.toString()));
                    builder = new StringBuilder();
                } else if (page == 0 && builder.length() > 0 && data.size() > 0) {
                    data.add(template.replace("[goods]", builder.toString()).replace("[content]", getHalfSkuCenter(84, 1334)));
                    builder = new StringBuilder();
                }
                if (page == 0) {
                    rowCount = 0;
                }

                SparseArray<String> goodsBean = goodsBeanList.get(index);
                //卖的数据打印正数，除了数据外其余打印负数

                String name = substringByByte(appendPrefixItemNo(goodsBean.get(1)), 10);
                String color = goodsBean.get(2) != null ? goodsBean.get(2) : "";
                String quality = goodsBean.get(3) != null ? goodsBean.get(3) : "";
                if (!isShowPrice) {
                    quality = "--";
                }

                int namew = 12 * name.getBytes("GBK").length;
                int colorw = 12 * color.getBytes("GBK").length;
                int qualityw = 12 * quality.getBytes("GBK").length;

                String temY = String.valueOf((data.size() == 0 ? 297 : 147) + page * 50);
                builder.append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (110 - namew) / 2 + 20, name))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (370 - colorw) / 2 + 130, color))
                        .append(String.format("TEXT %s," + temY + ",\"TSS24.BF2\",0,1,1,\"%s\"\r\n", (240 - qualityw) / 2 + 500, quality));
                rowCount++;
            }

            // When the last page is full beyond 17 rows it prints at full height, and an extra
            // page holds the tail.
            if (rowCount > 17) {
                data.add(template.replace("[goods]", builder.toString()).replace("[content]", getHalfSkuCenter(84, 1334)));
                data.add(template.replace("[content]",  getHalfSkuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)));
            } else if (builder.length() > 0) {
                data.add(template.replace("[content]",  getHalfSkuCenter(84, 984)).replace("[tail]", getTail(xyTailCmd)).replace("[goods]", builder.toString()));
            }
        }
    }


    // 打印未发货商品
    protected void handOrderSendOut(List<String> data, String mainTemplate) {

        StringBuilder builder = new StringBuilder();

        // The unsent-goods text comes from detailBean and the machine's template setting. An empty
        // result adds no page.
        String unSend = getUnSendGoodsItem(detailBean, mMachineBean.getTemplate());

        if (TextUtils.isEmpty(unSend)) {
            return;
        }

        // Splits the text into lines of at most 48 bytes, which at 12 dots per byte is 576 dots
        // wide.
        String[] goodsStringList = splitStringByBytes2(unSend, 48);

        // The first line lands at y 100, then one every 40 dots. All lines go on this single page
        // however many there are.
        int lineY = 60;
        for (String line : goodsStringList) {
            lineY += 40;
            builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",
                    "30",
                    lineY,
                    line
            ));
        }

        // Only [goods] is filled. Any other placeholders in the send template are left as they
        // are.
        data.add(mainTemplate.replace("[goods]", builder.toString()));
    }

    // 生成表格区域：外框与每 50 点一条横线
    private String getSkuCenter(int startY, int endY) throws Exception {
        // Draws a box from x 20 to 740 plus a 3-dot line every 50 dots from startY. It has no
        // column lines, because sku rows place their text at fixed x positions.
        int height = endY - startY;
        String center = "BOX 20," + startY + ",740," + endY + ",3\r\n[Horizontal]TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n";
        StringBuilder builder = new StringBuilder();

        // For example, (84, 1034) spans 950 dots and draws 19 lines, at 84, 134, … 984. (234,
        // 1334) draws 22 lines, down to 1284.
        int lineCount = height / 50;
        for (int i = 0; i < lineCount; i++) {
            builder.append(String.format("BAR 20,%s,%s,%s\r\n", i * 50 + startY, 720, 3));
        }
        String title = getPrintSubTitle();
        // The sub title at y 34 is filled only for grids starting at 84, that is pages without the
        // head block. On the first page it is blanked.
        return center.replace("[title]", startY == 84 ? title : "").replace("[Horizontal]", builder.toString());
    }


    // 生成表格区域：外框、竖线、表头与横线
    private String getSpuCenter(int startY, int endY,boolean isShowTitle) throws Exception {
        // Draws the outer box, full-height column lines and the header labels 13 dots below
        // startY. The rows then fall into the 50-dot bands below the header band.
        int height = endY - startY;
        String center = null;
        if(isShowTitle){
            // Column edges at 80, 240, 380, 470 and 600 give widths of 160, 140, 90, 130 and 140.
            // These match the centring widths in the titled row code. The 提货人 label is always at y
            // 1318, whatever the grid height.
            center = "BOX 20," + startY + ",740," + endY + ",3\r\n" +
                    "BAR 80," + startY + ",3," + height + "\r\n" +
                    "BAR 240," + startY + ",3," + height + "\r\n" +
                    "BAR 380," + startY + ",3," + height + "\r\n" +
                    "BAR 470," + startY + ",3," + height + "\r\n" +
                    "BAR 600," + startY + ",3," + height + "\r\n" +
                    "[Horizontal]TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                    "TEXT 26," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                    "TEXT 136," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"标题\"\r\n" +
                    "TEXT 286," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                    "TEXT 401," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"数量\"\r\n" +
                    "TEXT 511," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"单价\"\r\n" +
                    "TEXT 646," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"金额\"\r\n" +
                    "TEXT 450,1318,\"TSS24.BF2\",0,1,1,\"提货人：\"\r\n";
        } else {
            // Without the title, the edges at 80, 290, 380 and 530 give widths of 210, 90, 150 and
            // 210, matching the untitled row code.
            center = "BOX 20," + startY + ",740," + endY + ",3\r\n" +
                    "BAR 80," + startY + ",3," + height + "\r\n" +
                    "BAR 290," + startY + ",3," + height + "\r\n" +
                    "BAR 380," + startY + ",3," + height + "\r\n" +
                    "BAR 530," + startY + ",3," + height + "\r\n" +
                    "[Horizontal]TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                    "TEXT 26," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                    "TEXT 161," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                    "TEXT 311," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"数量\"\r\n" +
                    "TEXT 431," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"单价\"\r\n" +
                    "TEXT 611," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"金额\"\r\n";
        }
        StringBuilder builder = new StringBuilder();

        // One line per 50 dots, so (234, 984) gives 15 lines: the header band plus 14 row bands.
        int lineCount = height / 50;
        for (int i = 0; i < lineCount; i++) {
            builder.append(String.format("BAR 20,%s,%s,%s\r\n", i * 50 + startY, 720, 3));
        }

        String title = getPrintSubTitle();
        // As in getSkuCenter, a startY of 84 marks a continuation page, and only such pages get
        // the sub title.
        return center.replace("[title]", startY == 84 ? title : "").replace("[Horizontal]", builder.toString());
    }


    // 生成表格区域：外框、竖线、表头与横线
    private String getHalfSkuCenter(int startY, int endY) throws Exception {

        int height = endY - startY;
        // Two column lines at 130 and 500 split the box into the 110, 370 and 240-dot columns used
        // by handOrderOldHalf.
        String center = "BOX 20," + startY + ",740," + endY + ",3\r\n" +
                "BAR 130," + startY + ",3," + height + "\r\n" +
                "BAR 500," + startY + ",3," + height + "\r\n" +
                "[Horizontal]TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                "TEXT 46," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                "TEXT 226," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"颜色及件数明细\"\r\n" +
                "TEXT 526," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"总数*单价=金额\"\r\n";
        StringBuilder builder = new StringBuilder();

        int lineCount = height / 50;
        for (int i = 0; i < lineCount; i++) {
            builder.append(String.format("BAR 20,%s,%s,%s\r\n", i * 50 + startY, 720, 3));
        }

        String title = getPrintSubTitle();
        return center.replace("[title]", startY == 84 ? title : "").replace("[Horizontal]", builder.toString());
    }

    // 生成表格区域：外框、竖线、表头与横线
    private String getHalfSpuCenter(int startY, int endY) throws Exception {

        int height = endY - startY;
        // Column lines at 80, 210, 380, 470 and 580 make the 130, 170, 90, 110 and 160-dot columns
        // that handOrderNewHalf centres its text in.
        String center = "BOX 20," + startY + ",740," + endY + ",3\r\n" +
                "BAR 80," + startY + ",3," + height + "\r\n" +
                "BAR 210," + startY + ",3," + height + "\r\n" +
                "BAR 380," + startY + ",3," + height + "\r\n" +
                "BAR 470," + startY + ",3," + height + "\r\n" +
                "BAR 580," + startY + ",3," + height + "\r\n" +
                "[Horizontal]TEXT 26,34,\"TSS24.BF2\",0,1,1,\"[title]\"\r\n" +
                "TEXT 26," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"序号\"\r\n" +
                "TEXT 121," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"款号\"\r\n" +
                "TEXT 241," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"颜色/尺码\"\r\n" +
                "TEXT 401," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"数量\"\r\n" +
                "TEXT 501," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"单价\"\r\n" +
                "TEXT 636," + (startY + 13) + ",\"TSS24.BF2\",0,1,1,\"金额\"\r\n";
        StringBuilder builder = new StringBuilder();

        int lineCount = height / 50;
        for (int i = 0; i < lineCount; i++) {
            builder.append(String.format("BAR 20,%s,%s,%s\r\n", i * 50 + startY, 720, 3));
        }

        String title = getPrintSubTitle();
        return center.replace("[title]", startY == 84 ? title : "").replace("[Horizontal]", builder.toString());
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the original object unchanged. The unchecked cast to T compiles because generic
        // casts are not checked at run time, so checked exceptions pass through without wrapping.
        throw (T) thrown;
    }
}
