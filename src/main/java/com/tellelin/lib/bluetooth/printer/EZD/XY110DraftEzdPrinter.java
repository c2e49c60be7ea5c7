/*
 * Lays out one order as a set of page-mode print jobs, one template string per page: the sell
 * goods, then the refund goods in pages of up to 54 rows, then one tail page with totals, debts,
 * remarks, shop details, QR codes, bank accounts and short goods. print() resets the per-print
 * state and fills a page list. printContent calls getGoodsItem for each goods list and addTailItem
 * for the tail. getGoodsItem turns each page into text with createGoodsItem, which calls
 * addHeadItem only for the first goods page. Every builder places items at absolute y positions
 * within its own page and returns the drawn commands with the page height, which fills the
 * template's [spec_height].
 */
package com.tellelin.lib.bluetooth.printer.EZD;

import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.shop.ShopBankBean;
import com.frame.core.model.shop.ShopCodeBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.bluetooth.printer.base.DraftPrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

/**
 * Order fields such as sellOpGoods, sellAmount, shop, orderPageType and isShowPrice come from
 * DraftPrinter and must be set before print() is called.
 */
public class XY110DraftEzdPrinter extends DraftPrinter {

    /**
     * Connection handed to printXY; only machine type 8 uses it.
     */
    private IMyBinder binder;
    /**
     * Set by the first goods page that draws the header and cleared at the start of each print().
     * The refund list therefore starts without a header when a sell list came before it.
     */
    private boolean hasTitle;
    /**
     * Template code for the current print. Both addHeadItem and createGoodsItem switch on it to
     * choose matching column layouts, and the values 2 and 9 also make getGoodsItem group goods by
     * SPU.
     */
    private int selectTemp;

    public XY110DraftEzdPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
        this.hasTitle = false;
    }

    /**
     * Resets hasTitle so the header is drawn again, builds every page before anything is sent,
     * then picks the transport from the machine type. For types other than 8 and 10, no branch
     * runs and nothing is sent from here.
     */
    @Override
    public void print(int selectTemp, IPrinter.PrintCallback printCallback) {
        this.selectTemp = selectTemp;
        this.hasTitle = false;
        // In multi-type mode the caller's template choice is overridden, and the name/spec/unit
        // layout (80) is always used.
        if (AppHelper.isMultiType()) {
            this.selectTemp = 80;
        }
        List<String> listData = new ArrayList<>();
        printContent(listData);

        // Type 8 sends through the binder and type 10 through printHY. Both receive the same page
        // list.
        switch (mMachineBean.getType()) {
            case 8:
                printXY(listData, printCallback, binder);
                break;
            case 10:
                printHY(listData, printCallback);
                break;
        }

    }

    /**
     * Page order is fixed: all sell pages, then all refund pages, then the tail. A list that is
     * null or empty adds no pages, so an empty order still yields the tail page alone.
     */
    private void printContent(List<String> printData) {
        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            getGoodsItem(printData, sellOpGoods, true);
        }
        if (refundOpGoods != null && refundOpGoods.size() > 0) {
            getGoodsItem(printData, refundOpGoods, false);
        }
        String[] tailArr = addTailItem();
        // Same page width as the goods pages in getGoodsItem; changing one without the other gives
        // pages of different widths.
        String pageWidth = "795";
        String content = XPPrinter().replace("[page_width]", pageWidth)
                .replace("[print_item]", tailArr[0])
                .replace("[spec_height]", tailArr[1]);
        printData.add(content);
    }

    /**
     * Changes originEntity in place (reversal, grouping, show-type update), so the caller's sell
     * or refund list holds the rearranged rows after printing.
     */
    private void getGoodsItem(List<String> printData, List<OpGoodsEntity> originEntity, boolean isSell) {
        // Only on a pad, and only for page types "0" and "3", is the list reversed and then
        // regrouped by AppHelper.collectionsGoods before layout.
        if (BaseApplication.isPad() && (orderPageType.equals("0") || orderPageType.equals("3"))) {
            Collections.reverse(originEntity);
            AppHelper.collectionsGoods(originEntity);
        }

        // For templates 2 and 9 the rows are replaced by the SPU grouping. When the grouping comes
        // back empty, the original rows are kept. Other templates instead get showType set per
        // row, which createGoodsItem uses to blank repeated columns.
        if (selectTemp == 2 || selectTemp == 9) {
            List<OpGoodsEntity> lst = getSpuGoodsItem110(originEntity);
            if (lst.size() > 0) {
                // clear() then addAll() rewrites the passed list itself rather than a local copy.
                originEntity.clear();
                originEntity.addAll(lst);
            }
        } else {
            OpGoodsUtils.updateShowType(originEntity);
        }
        // 54 rows per page is used both for the count and for slicing, so the two must stay equal.
        // Each page is wrapped in its own template with its own height.
        int pageSize = AppHelper.getPageSize(originEntity, 54);
        for (int a = 1; a <= pageSize; a++) {
            List<OpGoodsEntity> part = AppHelper.startPage(originEntity, a, 54);
            String[] entityArr = createGoodsItem(part, pageSize, a, isSell);
            String content = XPPrinter().replace("[page_width]", "795")
                    .replace("[print_item]", entityArr[0])
                    .replace("[spec_height]", entityArr[1]);
            printData.add(content);
        }
    }

    /**
     * Returns {drawing commands, page height}. Rows are 40 apart, starting at 240 on the header
     * page and at 0 on other pages. isSell picks the label "销" or "退" and, for refunds, a "-"
     * before quantities and subtotals.
     */
    private String[] createGoodsItem(List<OpGoodsEntity> entityList, int totalPage, int currPage, boolean isSell) {
        String operator = isSell ? "" : "-";
        String typeStr = isSell ? "销" : "退";
        int firstHeight = 0;
        int headHeight = 0;

        StringBuilder builder = new StringBuilder();
        // hasTitle is per print, not per list. When sell rows exist, the refund list's first page
        // gets no header and starts at y 0.
        if (currPage == 1 && !hasTitle) {
            addHeadItem(builder);
            hasTitle = true;
            // 180 is the y of the column labels drawn in addHeadItem and 60 leaves room below
            // them. The separator line at 220 falls between labels and rows.
            firstHeight = 180 + 60;
            headHeight = firstHeight;
        }
        int innerHeight = 0;
        int size = entityList.size();
        for (int a = 0; a < size; a++) {
            OpGoodsEntity entity = entityList.get(a);

            String shortTitle = entity.getShort_title();
            String itemNo = entity.getItemNo();
            String color = entity.getColor();
            String size2 = entity.getSize();

            int showType = entity.getShowType();

            // showType blanks columns repeated from the row above. 1 keeps only color and size,
            // and 2 keeps only size. 0 passes the title through getGoodsTitle. Any other value
            // leaves all four raw, with the title not passed through getGoodsTitle.
            switch (showType) {
                case 0:
                    shortTitle = getGoodsTitle(entity.getShort_title());
                    itemNo = entity.getItemNo();
                    color = entity.getColor();
                    size2 = entity.getSize();
                    break;

                case 1:
                    shortTitle = "";
                    itemNo = "";
                    color = entity.getColor();
                    size2 = entity.getSize();
                    break;

                case 2:
                    shortTitle = "";
                    itemNo = "";
                    color = "";
                    size2 = entity.getSize();
                    break;
            }

            // The first row sits at headHeight itself. For example, row 3 (a = 2) on a header page
            // is drawn at 240 + 80 = 320.
            if (a > 0) {
                innerHeight += 40;
            }
            double favPrice = entity.getFavPrice();
            String priceFen = MoneyUtils.div100(favPrice);
            String moneyFen = MoneyUtils.mulNumber100(favPrice, entity.getQty());
            builder.append(addBold(0));
            builder.append(addAlign("LEFT"));

            // The x positions here must match the column labels in addHeadItem's switch for the
            // same template. Byte limits such as 8 for the item number cut text so it cannot run
            // into the next column.
            switch (selectTemp) {
                case 1:
                case 8:
                    builder.append(addText_Font_MiddleXL(80, headHeight + innerHeight,
                            substringByByte(appendPrefixItemNo(itemNo), 8)));
                    builder.append(addText_Font_MiddleXL(230, headHeight + innerHeight,
                            substringByByte(color, 10)));
                    builder.append(addText_Font_MiddleXL(400, headHeight + innerHeight,
                            substringByByte(size2, 6)));
                    builder.append(addText_Font_MiddleXL(500, headHeight + innerHeight,
                            String.format("%s%s", operator, AppHelper.formatQty(entity.getQty()))));
                    builder.append(addText_Font_MiddleXL(600, headHeight + innerHeight,
                            isShowPrice ? priceFen : ""));
                    builder.append(addAlign("RIGHT"));
                    builder.append(addText_Font_MiddleXL(0, headHeight + innerHeight,
                            isShowPrice ? String.format("%s%s", operator, moneyFen) : ""));
                    break;

                // Ignores the showType blanking above and reads the entity directly. Quantity here
                // is unit_base_num with the unit name rather than qty.
                case 80:
                    builder.append(addText_Font_MiddleXL(80, headHeight + innerHeight,
                            substringByByte(appendPrefixItemNo(entity.getShort_title()), 8)));
                    builder.append(addText_Font_MiddleXL(230, headHeight + innerHeight,
                            substringByByte(entity.getAfterPropertiesName(), 10)));
                    builder.append(addText_Font_MiddleXL(390, headHeight + innerHeight,
                            String.format("%s%s%s", operator, AppHelper.formatQty(entity.getUnit_base_num()), entity.getAfterUnit())));
                    builder.append(addText_Font_MiddleXL(560, headHeight + innerHeight, isShowPrice ? MoneyUtils.div100(entity.getFavPrice()) : ""));
                    builder.append(addAlign("RIGHT"));
                    // Unlike the other layouts, the subtotal multiplies the price by
                    // getAfterTotalUnitNum() instead of getQty().
                    builder.append(addText_Font_MiddleXL(0, headHeight + innerHeight, isShowPrice ? String.format("%s%s", operator, MoneyUtils.mulNumber100(entity.getFavPrice(), entity.getAfterTotalUnitNum())) : ""));
                    break;

                // One shared column shows the size when display_type is 1 and the color otherwise.
                // It gets a wider 14-byte limit.
                case 5:
                    String goodSizeOrColor = entity.getColor();
                    if (entity.getDisplay_type() == 1) {
                        goodSizeOrColor = entity.getSize();
                    }
                    builder.append(addText_Font_MiddleXL(80, headHeight + innerHeight,
                            substringByByte(appendPrefixItemNo(itemNo), 8)));
                    builder.append(addText_Font_MiddleXL(220, headHeight + innerHeight,
                            substringByByte(goodSizeOrColor, 14)));
                    builder.append(addText_Font_MiddleXL(450, headHeight + innerHeight,
                            String.format("%s%s", operator, AppHelper.formatQty(entity.getQty()))));
                    builder.append(addText_Font_MiddleXL(540, headHeight + innerHeight,
                            isShowPrice ? priceFen : ""));
                    builder.append(addAlign("RIGHT"));
                    builder.append(addText_Font_MiddleXL(0, headHeight + innerHeight,
                            isShowPrice ? String.format("%s%s", operator, moneyFen) : ""));
                    break;

                default:
                    builder.append(addText_Font_MiddleXL(110, headHeight + innerHeight,
                            substringByByte(shortTitle, 10)));
                    builder.append(addText_Font_MiddleXL(290, headHeight + innerHeight,
                            substringByByte(appendPrefixItemNo(itemNo), 10)));
                    builder.append(addText_Font_MiddleXL(450, headHeight + innerHeight,
                            String.format("%s%s", operator, AppHelper.formatQty(entity.getQty()))));
                    builder.append(addText_Font_MiddleXL(560, headHeight + innerHeight,
                            isShowPrice ? priceFen : ""));
                    builder.append(addAlign("RIGHT"));
                    builder.append(addText_Font_MiddleXL(0, headHeight + innerHeight,
                            isShowPrice ? String.format("%s%s", operator, moneyFen) : ""));
                    break;
            }
        }

        int totalHeight = 0;
        // A single-page list gets the label and summary on its only page. With multiple pages, the
        // label goes on the first page and the summary on the last; middle pages only reserve 40
        // below their rows.
        if (currPage == 1 && totalPage == 1) {
            builder.append(addBold(1));
            builder.append(addAlign("LEFT"));
            // The bold "销"/"退" label sits at x 0 on the same y as the first row, left of the first
            // column.
            builder.append(addText_Font_LargeXXL(0, firstHeight, typeStr));
            // Worked example: a header page with 3 rows has innerHeight 80, so totalHeight is 120.
            // The summary goes at 240 + 120 = 360 and the dotted line at 405. After the two 35
            // steps totalHeight is 190, and the page height is 430.
            totalHeight = 40 + innerHeight;

            double qty = isSell ? sellNum : refundNum;
            String amount = MoneyUtils.div100(isSell ? sellAmount : refundAmount);
            String content = String.format("%s%s%s %s%s%s", typeStr, operator, AppHelper.unifyQty(qty),
                    operator, isShowPrice ? amount : "0", AppHelper.getPayText3(isSell ? sellPayType : refundPayType));
            builder.append(addBold(1));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_LargeXL(0, firstHeight + totalHeight, content));

            builder.append(addAlign("LEFT"));
            builder.append(add110DottedLine(0, firstHeight + totalHeight + 45));
            totalHeight += 35;
            totalHeight += 35;

        } else if (currPage == 1) {
            builder.append(addBold(1));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_LargeXXL(0, firstHeight, typeStr));
            // Rows at 40 spacing need 40 more below the last row, and a lone row is given 70.
            totalHeight = innerHeight + (size == 1 ? 70 : 40);

        } else if (currPage == totalPage) {
            // firstHeight is 0 here, since the header only goes on page 1. The summary is placed
            // just after this page's rows.
            totalHeight = innerHeight + 40;
            double qty = isSell ? sellNum : refundNum;
            String amount = MoneyUtils.div100(isSell ? sellAmount : refundAmount);
            String content = String.format("%s%s%s %s%s%s", typeStr, operator, AppHelper.unifyQty(qty),
                    operator, isShowPrice ? amount : "0", AppHelper.getPayText3(isSell ? sellPayType : refundPayType));
            builder.append(addBold(1));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_LargeXL(0, firstHeight + totalHeight, content));

            builder.append(addAlign("LEFT"));
            builder.append(add110DottedLine(0, firstHeight + totalHeight + 45));
            totalHeight += 35;
            totalHeight += 35;

        } else {
            totalHeight = innerHeight + 40;
        }
        return new String[]{
                builder.toString(),
                String.valueOf(firstHeight + totalHeight)
        };
    }

    /**
     * Draws the fixed header block from y 0 to the line at 220. createGoodsItem relies on that
     * extent when it starts rows at 240.
     */
    private void addHeadItem(StringBuilder builder) {
        String showKeHu = AppHelper.unifyKeHu(customerAlias);
        showKeHu = substringByByte(showKeHu, 16);

        String mobile = AppHelper.unifyPhone(customerMobile, false);
        if (!TextUtils.isEmpty(mobile)) {
            mobile = String.format("客户电话：%s", mobile);
        }

        int xpos = 0;
        try {
            // Each GBK byte is taken as 36 dots wide, so ocid3() text starts right after the
            // customer name. For example, four double-byte characters are 8 bytes and give x 288.
            // If GBK is unavailable the exception is printed and the text starts at x 0.
            xpos = showKeHu.getBytes("GBK").length * 36;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The settlement time appears only for page types "1" and "3" with a non-empty orderTime.
        // Otherwise an empty string is drawn.
        String showTime;
        if (!TextUtils.isEmpty(orderTime)) {
            if (orderPageType.equals("1") || orderPageType.equals("3")) {
                showTime = String.format("结算时间：%s", orderTime);
            } else {
                showTime = "";
            }
        } else {
            showTime = "";
        }

        builder.append(addBold(1));
        builder.append(addAlign("CENTER"));
        // Bold and large at the top centre, with the shop name passed through appendPrefixShop.
        builder.append(addText_Font_LargeXXL(0, 0, appendPrefixShop(shop.getName())));

        builder.append(addAlign("LEFT"));
        builder.append(addText_Font_LargeXXL(0, 95, showKeHu));
        // Drawn at 130 with the smaller font, so it lines up near the baseline of the large
        // customer name drawn at 95.
        builder.append(addText_Font_MiddleXL(xpos, 130, ocid3()));

        builder.append(addBold(0));
        builder.append(addAlign("RIGHT"));
        builder.append(addText_Font_Large(0, 105, showTime));
        builder.append(addText_Font_Large(0, 140, mobile));
        builder.append(addAlign("LEFT"));

        // Column labels per template. Each x here must match the row x positions in
        // createGoodsItem, and every branch ends with a right-aligned subtotal label.
        switch (selectTemp) {
            case 1:
            case 8:
                builder.append(addText_Font_MiddleXL(80, 180, "货号"));
                builder.append(addText_Font_MiddleXL(230, 180, "颜色"));
                builder.append(addText_Font_MiddleXL(400, 180, "尺码"));
                builder.append(addText_Font_MiddleXL(500, 180, "数量"));
                builder.append(addText_Font_MiddleXL(600, 180, "单价"));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_MiddleXL(0, 180, "小计"));
                break;

            case 80:
                builder.append(addText_Font_MiddleXL(80, 180, "商品名称"));
                builder.append(addText_Font_MiddleXL(230, 180, "规格"));
                builder.append(addText_Font_MiddleXL(390, 180, "数量/单位"));
                builder.append(addText_Font_MiddleXL(560, 180, "单价"));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_MiddleXL(0, 180, "小计"));
                break;

            case 5:
                builder.append(addText_Font_MiddleXL(80, 180, "货号"));
                builder.append(addText_Font_MiddleXL(220, 180, "颜色/尺码"));
                builder.append(addText_Font_MiddleXL(450, 180, "数量"));
                builder.append(addText_Font_MiddleXL(540, 180, "单价"));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_MiddleXL(0, 180, "小计"));
                break;

            default:
                builder.append(addText_Font_MiddleXL(110, 180, "标题"));
                builder.append(addText_Font_MiddleXL(290, 180, "货号"));
                builder.append(addText_Font_MiddleXL(450, 180, "数量"));
                builder.append(addText_Font_MiddleXL(560, 180, "单价"));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_MiddleXL(0, 180, "小计"));
                break;
        }
        builder.append(addAlign("LEFT"));
        // Separator at 220, between the labels at 180 and the first row at 240.
        builder.append(addLine(0, 220));
    }

    /**
     * Builds the tail page as {drawing commands, height}. tailHeight is a running y cursor: each
     * block advances it before or after drawing. Some lines, such as repayments and final debt,
     * are placed at an offset from it without moving it.
     */
    private String[] addTailItem() {
        // The prefixed text is kept in locals, so the fields keep the remark as given.
        String sellRemark = !TextUtils.isEmpty(this.sellRemark) ? String.format("销备注：%s", this.sellRemark) : "";
        String refundRemark = !TextUtils.isEmpty(this.refundRemark) ? String.format("退备注：%s", this.refundRemark) : "";

        // The receivable text combines sell, refund and addition totals through AppHelper; it is
        // printed only when prices are shown.
        String amountShould = AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount);

        StringBuilder builder = new StringBuilder();
        int tailHeight = 0;
        if (additions != null && additions.size() > 0) {
            for (int a = 0; a < additions.size(); a++) {
                AdditionalBean bean = additions.get(a);
                builder.append(addBold(0));
                builder.append(addAlign("LEFT"));
                builder.append(addText_Font_Large(0, tailHeight, String.format("%s:", bean.getName())));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_Large(0, tailHeight, String.format("￥%s", bean.getPlanFormula())));

                tailHeight += 45;
            }
            builder.append(addBold(1));
            builder.append(addText_Font_Large(0, tailHeight, String.format("附加费总计：￥%s", MoneyUtils.div100(additionTotalAmount))));
            builder.append(add110DottedLine(0, tailHeight + 35));
            tailHeight += 70;
        }

        if (isShowPrice) {
            builder.append(addBold(1));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_LargeXL(0, tailHeight, String.format("应收：%s", amountShould)));
        } else {
            // Without the receivable line the cursor moves back 50 so the following lines close
            // the gap. With no additions it becomes -50.
            tailHeight -= 50;
        }

        // Printed only when isShow() returns 0. Both payment lines are offset from the cursor (20
        // and 70) without advancing it, so later blocks can draw over them.
        if (rePayOrder != null && rePayOrder.isShow() == 0) {
            String amount = MoneyUtils.div100(rePayOrder.getAmount());
            String typeStr = AppHelper.getPayText3(rePayOrder.getPayType());
            builder.append(addBold(0));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, tailHeight + 20, String.format("客户还款：%s%s", amount, typeStr)));
        }

        if (payOrder != null && payOrder.isShow() == 0) {
            String amount = MoneyUtils.div100(payOrder.getAmount());
            String typeStr = AppHelper.getPayText3(payOrder.getPayType());
            builder.append(addBold(0));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, tailHeight + 70, String.format("店铺付款：-%s%s", amount, typeStr)));
        }


        // Actual amount and debts appear only for page types "1" and "3".
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            tailHeight += 55;
            builder.append(addBold(1));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_LargeXL(0, tailHeight, String.format("实收：%s", actualAmount)));

            String oldDebt = !TextUtils.isEmpty(pre_arrears) ? AppHelper.unifyArrears(pre_arrears) : "0";
            String newDebt = !TextUtils.isEmpty(new_arrears) ? AppHelper.unifyTotalArrears(pre_arrears, new_arrears) : "0";
            // Debts are hidden for a customer that checkSanKe accepts, or when both previous and
            // total debt equal zero.
            boolean noShowDebt = AppHelper.checkSanKe(customerAlias) ||
                    (MoneyUtils.isDengYuZero(oldDebt) && MoneyUtils.isDengYuZero(newDebt));
            if (!noShowDebt) {
                // Worked example: a cursor of 55 becomes 130. The line goes at 120 and current
                // debt at 130. The cursor then becomes 150, previous debt goes at 175, and the
                // bold final debt at 140, beside the two smaller lines.
                tailHeight += 75;
                builder.append(addLine(0, tailHeight - 10));
                builder.append(addBold(0));
                builder.append(addAlign("LEFT"));
                builder.append(addText_Font_Large(0, tailHeight, String.format("本期欠款：%s", AppHelper.unifyArrears(new_arrears))));
                tailHeight += 20;
                builder.append(addAlign("LEFT"));
                builder.append(addText_Font_Large(0, tailHeight + 25, String.format("上期欠款：%s", AppHelper.unifyArrears(pre_arrears))));
                builder.append(addBold(1));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_LargeXL(0, tailHeight - 10, String.format("期末欠款：%s", AppHelper.unifyTotalArrears(pre_arrears, new_arrears))));
            }
        }
        tailHeight += 35;
        tailHeight += 10;

        builder.append(addBold(0));
        builder.append(addAlign("LEFT"));
        // The line above the remarks is drawn only when prices are shown, matching the receivable
        // line that was drawn or skipped above.
        if (isShowPrice) {
            builder.append(addLine(0, tailHeight + 10));
        }
        // Remarks are wrapped at 48 bytes, one line per 35. With no remark an empty "备注：" label
        // still takes one line.
        if (!TextUtils.isEmpty(sellRemark) || !TextUtils.isEmpty(refundRemark)) {
            if (!TextUtils.isEmpty(sellRemark)) {
                String[] remarks = splitStringByBytes(sellRemark, 48);
                for (String arr : remarks) {
                    tailHeight += 35;
                    builder.append(addText_Font_MiddleXL(0, tailHeight, arr));
                }
            }
            if (!TextUtils.isEmpty(refundRemark)) {
                String[] remarks2 = splitStringByBytes(refundRemark, 48);
                for (String arr2 : remarks2) {
                    tailHeight += 35;
                    builder.append(addText_Font_MiddleXL(0, tailHeight, arr2));
                }
            }
        } else {
            // Keeps the remark area the same height as a one-line remark.
            tailHeight += 35;
            builder.append(addText_Font_MiddleXL(0, tailHeight, "备注："));
        }
        tailHeight += 45;
        builder.append(addAlign("LEFT"));
        builder.append(addText_Font_Large(0, tailHeight, String.format("开单人：%s", AppHelper.unifyOperator())));
        builder.append(addAlign("RIGHT"));
        builder.append(addText_Font_Large(0, tailHeight, String.format("打印时间：%s", TimeUtils.getNowString())));
        tailHeight += 35;
        builder.append(addAlign("LEFT"));
        // Numbers of 11 or more characters get spaces at index 3 and then 8; the second index
        // already counts the first space. "abcdefghijk" becomes "abc defg hijk".
        StringBuilder stringBuilder = new StringBuilder(shop.getMobile());
        if (stringBuilder.length() >= 11) {
            stringBuilder.insert(3, " ").insert(8, " ");
        }
        builder.append(addText_Font_Large(0, tailHeight, String.format("档口电话：%s", stringBuilder)));
        builder.append(addAlign("RIGHT"));
        // The system name is followed by the app's version name from AppUtils.
        builder.append(addText_Font_Large(0, tailHeight, String.format("系统：网货帮%s", AppUtils.getAppVersionName())));
        builder.append(addAlign("LEFT"));
        String content = String.format("档口地址：%s", shop.getAddress());
        // The address wraps at 48 bytes, with 35 per line.
        String[] contentArr = splitStringByBytes(content, 48);
        for (String arr : contentArr) {
            tailHeight += 35;
            builder.append(addText_Font_Large(0, tailHeight, arr));
        }
        // The delivery block shows when either the phone or the address is set. AppHelper.null2Bar
        // fills whichever one is empty, and the address wraps with splitStringByBytes2.
        if (!StringUtils.isEmpty(extPhone) || !StringUtils.isEmpty(extAddress)) {
            tailHeight += 35;
            builder.append(addText_Font_MiddleXL(0, tailHeight, String.format("送货电话：%s", AppHelper.null2Bar(extPhone))));
            String content2 = String.format("送货地址：%s", AppHelper.null2Bar(extAddress));
            String[] content2Arr = splitStringByBytes2(content2, 48);
            if (content2Arr.length > 0) {
                for (String arr : content2Arr) {
                    tailHeight += 35;
                    builder.append(addText_Font_MiddleXL(0, tailHeight, arr));
                }
            }
        }

        // QR codes print only when the shop enables them and has at least one. Titles sit on the
        // cursor line and codes 35 below, at module size 6.
        if (shop.getPrint() == 1 && shop.getCode() != null && shop.getCode().size() > 0) {
            tailHeight += 45;
            builder.append(addBold(1));
            builder.append(addAlign("LEFT"));
            for (int a = 0; a < shop.getCode().size(); a++) {
                ShopCodeBean codeBean = shop.getCode().get(a);
                String level = AppHelper.unifyQRLevel(codeBean.getCode_link());
                // Three fixed columns at x 40, 305 and 575. Any code after the third matches no
                // case and is not drawn.
                switch (a) {
                    case 0:
                        builder.append(addText_Font_MiddleXL(70, tailHeight, codeBean.getTitle()));
                        builder.append(addQRCode(40, tailHeight + 35, 6, level, codeBean.getCode_link()));
                        break;

                    case 1:
                        builder.append(addText_Font_MiddleXL(330, tailHeight, codeBean.getTitle()));
                        builder.append(addQRCode(305, tailHeight + 35, 6, level, codeBean.getCode_link()));
                        break;

                    case 2:
                        builder.append(addText_Font_MiddleXL(600, tailHeight, codeBean.getTitle()));
                        builder.append(addQRCode(575, tailHeight + 35, 6, level, codeBean.getCode_link()));
                        break;
                }
            }
            // One fixed 220 for the whole QR row, whether one, two or three codes were drawn.
            tailHeight += 220;
        }

        // One 35-high line per bank account, shown only when bank printing is enabled and the list
        // is non-empty.
        if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
            builder.append(addBold(0));
            builder.append(addAlign("LEFT"));
            for (ShopBankBean bean : shop.getBank()) {
                tailHeight += 35;
                builder.append(addText_Font_Large(0, tailHeight, String.format("%s：%s %s", bean.getBank_name(), bean.getUsername(), bean.getAccount())));
            }
        }
        // The short-goods text comes from detailBean with the machine's template; nothing is drawn
        // when it is empty.
        String unsendItem = getUnSendGoodsItem(detailBean, mMachineBean.getTemplate());
        if (!TextUtils.isEmpty(unsendItem)) {
            tailHeight += 60;
            builder.append(addAlign("CENTER"));
            builder.append(addText_Font_SmallXL(0, tailHeight, "缺货"));
            builder.append(add110DottedLine(0, tailHeight + 50));
            tailHeight += 30;
            String[] unsendArr = splitStringByBytes2(unsendItem, 48);
            for (String arr : unsendArr) {
                tailHeight += 50;
                builder.append(addAlign("LEFT"));
                builder.append(addText_Font_Large(0, tailHeight, arr));
            }
        }
        // Bottom margin, so the page height covers the last drawn line.
        tailHeight += 100;
        return new String[]{builder.toString(), String.valueOf(tailHeight)};
    }
}
