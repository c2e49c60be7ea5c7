/*
 * Builds a draft order receipt as a list of printer template strings and sends it to one of two
 * print paths chosen by the machine type. The sell goods and the refund goods are each cut into
 * pages of up to 54 rows. Each page's markup and its height fill the [print_item] and
 * [spec_height] placeholders of the XPPrinter() template, with a 560 page width. A final tail page
 * with totals, arrears, remarks, shop details, QR codes and bank lines follows. print() resets the
 * per-call layout state first, and the header is drawn only once per call.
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
 * Receipt layout for a 560-dot-wide page that reads its order data from the DraftPrinter fields.
 */
public class XY80DraftEzdPrinter extends DraftPrinter {

    /**
     * Only the machine type 1 path uses this binder; the type 9 path is called without it.
     */
    private IMyBinder binder;
    /**
     * Template number for the current print. Here 80, 5, 1 or 8 pick their own column layouts in
     * both header and rows, 2 and 9 only change how goods are grouped, and any other value uses
     * the default layout.
     */
    private int selectTemp;
    /**
     * Set by the first page that draws the header, so later sections cannot draw it again in the
     * same print.
     */
    private boolean hasTitle;

    /**
     * hasTitle starts false here and is reset again by every print().
     */
    public XY80DraftEzdPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
        this.hasTitle = false;
    }

    /**
     * Rebuilds the whole page list on each call, so a printer object can be printed more than
     * once.
     */
    @Override
    public void print(int selectTemp, IPrinter.PrintCallback callback) {
        this.selectTemp = selectTemp;
        this.hasTitle = false;
        // In multi-type mode the caller's template is ignored and the 80 layout is used for both
        // header and rows.
        if (AppHelper.isMultiType()) {
            //如果是多合一，强制设置为80
            this.selectTemp = 80;
        }
        // Pages are added in order: sell pages, then refund pages, then one tail page. This
        // ordering decides which section gets the header.
        ArrayList<String> datas = new ArrayList<>();
        printContent(datas);
        // Page building runs before this check, so for any type other than 1 or 9 the work is done
        // but nothing is sent.
        switch (mMachineBean.getType()) {
            case 1:
                printXY(datas, callback, binder);
                break;
            case 9:
                printHY(datas, callback);
                break;
            // Nothing in this branch calls the callback.
            default:
                break;
        }
    }


    /**
     * Empty or null goods lists add no pages, but the tail page is always added. An order with no
     * goods still prints one page.
     */
    private void printContent(List<String> datas) {
        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            getGoodsItem(datas, sellOpGoods, true);
        }
        if (refundOpGoods != null && refundOpGoods.size() > 0) {
            getGoodsItem(datas, refundOpGoods, false);
        }
        // addTailItem returns the markup and its total height, which become the two placeholder
        // values.
        String[] tailItems = addTailItem();
        String ezd = XPPrinter()
                .replace("[page_width]", "560")
                .replace("[print_item]", tailItems[0])
                .replace("[spec_height]", tailItems[1]);
        datas.add(ezd);
    }


    /**
     * Works on the caller's list in place, so the reversal and any regrouping stay in the
     * sellOpGoods or refundOpGoods field after printing.
     */
    private void getGoodsItem(List<String> datas, List<OpGoodsEntity> newList, boolean isSell) {
        // The reversal happens only on a pad with orderPageType "0" or "3", and it runs before the
        // list is grouped.
        if (BaseApplication.isPad()) {
            if (orderPageType.equals("0") || orderPageType.equals("3")) {
                Collections.reverse(newList);//反转一下顺序
                AppHelper.collectionsGoods(newList);
            }
        }
        // Templates 2 and 9 skip updateShowType, so each row keeps whatever showType it already
        // had.
        switch (selectTemp) {
            case 2:
            case 9:
                // The grouped list replaces the original only when it is non-empty; an empty
                // result leaves the list unchanged.
                List<OpGoodsEntity> realGoodsList = getSpuGoodsItem110(newList);
                if (realGoodsList.size() > 0) {
                    newList.clear();
                    newList.addAll(realGoodsList);
                }
                break;
            default:
                OpGoodsUtils.updateShowType(newList);
                break;
        }
        // Each page holds at most 54 rows and becomes its own template string.
        int realPage = AppHelper.getPageSize(newList, 54);
        for (int page = 1; page <= realPage; page++) {//切记page从1开始
            //按页截取子集合
            List<OpGoodsEntity> pageList = AppHelper.startPage(newList, page, 54);
            // pageItems[0] is the page markup and pageItems[1] is its height in dots, used as the
            // template's [spec_height].
            String[] pageItems = createGoodsItem(pageList, realPage, page, isSell);
            String ezd = XPPrinter()
                    .replace("[page_width]", "560")
                    .replace("[print_item]", pageItems[0])
                    .replace("[spec_height]", pageItems[1]);
            datas.add(ezd);
        }
    }


    /**
     * step is the running y coordinate of the current row, and its final value is returned as the
     * page height. pageNum is the total page count of this section, not the current page.
     */
    private String[] createGoodsItem(List<OpGoodsEntity> pageList, int pageNum, int page, boolean isSell) {
        int step;
        // startHeight is the y position of the large 销/退 mark. It is 180 on the header page, level
        // with the first row, and 0 on other pages. The mark sits at x 0, left of the rows, which
        // start at x 50.
        int startHeight = 0;
        // The refund section puts a minus sign before quantities, subtotals and the section
        // amount.
        String sign = isSell ? "" : "-";
        String checkText = isSell ? "销" : "退";
        StringBuilder item = new StringBuilder();
        // hasTitle is set here and cleared at the start of each print(), so the header is drawn
        // once per print. That happens on the first goods page to get here, usually the sell
        // section, and the refund section's first page gets no header.
        if (page == 1 && !hasTitle) {//第一页打印表头
            addHeadItem(item);
            hasTitle = true;
            step = 180;
            startHeight = 180;//销/退标识的高度
        } else {
            step = 0;
        }
        int realSize = pageList.size();
        for (int row = 0; row < realSize; row++) {
            OpGoodsEntity bean = pageList.get(row);
            String title = bean.getShort_title();
            String itemNo = bean.getItemNo();
            String color = bean.getColor();
            String size = bean.getSize();
            //按显示类型取要打印的字段
            int showType = bean.getShowType();
            // showType 1 blanks title and item number, and 2 also blanks the colour. Then the 5, 1
            // and 8 layouts draw no item-number line, and the row reads as a continuation of the
            // item above. Any other showType keeps the raw values read above.
            switch (showType) {
                case 0:
                    title = getGoodsTitle(substringByByte(bean.getShort_title(), 30));
                    itemNo = bean.getItemNo();
                    color = bean.getColor();
                    size = bean.getSize();
                    break;
                case 1:
                    color = bean.getColor();
                    size = bean.getSize();
                    title = "";
                    itemNo = "";
                    break;
                case 2:
                    size = bean.getSize();
                    title = "";
                    itemNo = "";
                    color = "";
                    break;
            }
            // price and total are only used by the 5, 1, 8 and default layouts. The 80 layout
            // computes its own subtotal.
            double favPrice = bean.getFavPrice();
            String price = MoneyUtils.div100(favPrice);
            String total = MoneyUtils.mulNumber100(favPrice, (bean.getQty()));
            item.append(addBold(0));
            item.append(addAlign("LEFT"));
            // The column x positions in each case match the header columns that addHeadItem draws
            // for the same template.
            switch (selectTemp) {
                case 80:
                    if (row > 0) {
                        step += 35;
                    }
                    // The 80 layout ignores showType and reads title, properties and unit fields
                    // straight from the entity. Each row after the first moves down 35 dots.
                    item.append(addText_Font_Large(50, step, substringByByte(appendPrefixItemNo(bean.getShort_title()), 8)));
                    item.append(addText_Font_Large(170, step, substringByByte(bean.getAfterPropertiesName(), 10)));
                    // The quantity is the base unit count followed by the unit name, for example
                    // "-2箱" on a refund.
                    item.append(addText_Font_Large(280, step, String.format("%s%s%s", sign, AppHelper.formatQty(bean.getUnit_base_num()), bean.getAfterUnit())));
                    item.append(addText_Font_Large(405, step, isShowPrice ? MoneyUtils.div100(bean.getFavPrice()) : ""));
                    item.append(addAlign("RIGHT"));
                    // This subtotal multiplies the price by getAfterTotalUnitNum rather than
                    // getQty, unlike the other layouts.
                    item.append(addText_Font_Large(0, step, isShowPrice ? String.format("%s%s", sign, MoneyUtils.mulNumber100(bean.getFavPrice(), bean.getAfterTotalUnitNum())) : ""));
                    break;
                case 5:
                    // The item-number line is only drawn when the row has an item number.
                    if (!TextUtils.isEmpty(itemNo)) {
                        if (row > 0) {
                            step += 35;
                        }
                        String temp = "";
                        if (!TextUtils.isEmpty(title)) {
                            temp = String.format("(%s)", title);
                        }
                        item.append(addText_Font_Large(50, step, String.format("货号：%s%s", appendPrefixItemNo(itemNo), temp)));
                    }
                    // In these layouts an item with a number takes two lines and a continuation
                    // takes one. Trace with step 180: row 0 "A1" puts its number at 180 and
                    // details at 215, a blank-number row 1 goes to 250, and a new item in row 2
                    // puts its number at 285 and details at 320.
                    if (row > 0 || !TextUtils.isEmpty(itemNo)) {
                        step += 35;
                    }

                    // display_type 1 shows the size in the single detail column, and any other
                    // value shows the colour.
                    item.append(addText_Font_Large(50, step, substringByByte(bean.getDisplay_type() == 1 ? bean.getSize() : bean.getColor(), 16)));
                    item.append(addText_Font_Large(240, step, String.format("%s%s", sign, AppHelper.formatQty(bean.getQty()))));
                    item.append(addText_Font_Large(350, step, isShowPrice ? price : ""));
                    item.append(addAlign("RIGHT"));
                    item.append(addText_Font_Large(0, step, isShowPrice ? String.format("%s%s", sign, total) : ""));
                    break;
                case 1:
                case 8:
                    if (!TextUtils.isEmpty(itemNo)) {
                        if (row > 0) {
                            step += 35;
                        }
                        String temp = "";
                        if (!TextUtils.isEmpty(title)) {
                            temp = String.format("(%s)", title);
                        }
                        item.append(addText_Font_Large(50, step, String.format("货号：%s%s", appendPrefixItemNo(itemNo), temp)));
                    }
                    if (row > 0 || !TextUtils.isEmpty(itemNo)) {
                        step += 35;
                    }
                    item.append(addText_Font_Large(50, step, substringByByte(color, 12)));
                    item.append(addText_Font_Large(210, step, substringByByte(size, 6)));
                    item.append(addText_Font_Large(300, step, String.format("%s%s", sign, AppHelper.formatQty(bean.getQty()))));
                    item.append(addText_Font_Large(390, step, isShowPrice ? price : ""));
                    item.append(addAlign("RIGHT"));
                    item.append(addText_Font_Large(0, step, isShowPrice ? String.format("%s%s", sign, total) : ""));
                    break;
                // Templates 2, 9 and any unlisted number use this one-line layout: item number cut
                // to 16 bytes, then quantity, price and subtotal.
                default:
                    if (row > 0) {
                        step += 35;
                    }
                    item.append(addText_Font_Large(50, step, substringByByte(appendPrefixItemNo(itemNo), 16)));
                    item.append(addText_Font_Large(250, step, String.format("%s%s", sign, AppHelper.formatQty(bean.getQty()))));
                    item.append(addText_Font_Large(350, step, isShowPrice ? price : ""));
                    item.append(addAlign("RIGHT"));
                    item.append(addText_Font_Large(0, step, isShowPrice ? String.format("%s%s", sign, total) : ""));
                    break;
            }
        }
        // For a one-page section, the mark and the totals both go on this page.
        if (page == 1 && pageNum == 1) {//只有一页的销/退
            item.append(addBold(1));
            item.append(addAlign("LEFT"));
            // Drawn after the rows but at startHeight, so the mark lines up with the first row and
            // does not move the step.
            item.append(addText_Font_LargeXL(0, startHeight, checkText));
            step += 40;
            double goodsNum = isSell ? sellGoodsNum : refundGoodsNum;//销退款式数
            double num = isSell ? sellNum : refundNum;//销退数量
            String amount = MoneyUtils.div100(isSell ? sellAmount : refundAmount);//销退金额
            String link = AppHelper.getPayText3(isSell ? sellPayType : refundPayType);//销退支付方式
            item.append(addBold(1));
            item.append(addAlign("LEFT"));
            item.append(addText_Font_Large(0, step, String.format("总款式：%s", AppHelper.formatQty(goodsNum))));
            item.append(addText_Font_Large(150, step, String.format("总件数：%s", AppHelper.formatQty(num))));
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_Large(0, step, String.format("%s￥%s%s", link, sign, isShowPrice ? amount : "0")));
            item.append(addAlign("LEFT"));
            // The dotted line sits 25 dots below the totals, and the next 60 dots leave room under
            // it before the page ends.
            item.append(add80DottedLine(0, step + 25));
            step += 60;
        } else if (page == 1) {//多页时第一页只打印销/退标识

            // On the first page of a multi-page section only the mark is drawn. The totals wait
            // for the last page.
            item.append(addBold(1));
            item.append(addAlign("LEFT"));
            item.append(addText_Font_LargeXL(0, startHeight, checkText));
            // A single row gets 50 dots of bottom margin instead of 35, which leaves room below
            // the taller mark drawn beside it.
            step += realSize == 1 ? 50 : 35;
        } else if (page == pageNum) {//多页时最后一页打印合计
            // The last page of a multi-page section gets the same totals block as a one-page
            // section. Middle pages get only a 35-dot margin.
            step += 40;
            String quantity = "0";
            double goodsNum = isSell ? sellGoodsNum : refundGoodsNum;//销退款式数
            double num = isSell ? sellNum : refundNum;//销退数量
            String amount = MoneyUtils.div100(isSell ? sellAmount : refundAmount);//销退金额
            String link = AppHelper.getPayText3(isSell ? sellPayType : refundPayType);//销退支付方式
            item.append(addBold(1));
            item.append(addAlign("LEFT"));
            item.append(addText_Font_Large(0, step, String.format("总款式：%s", AppHelper.formatQty(goodsNum))));
            item.append(addText_Font_Large(150, step, String.format("总件数：%s", AppHelper.formatQty(num))));
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_Large(0, step, String.format("%s￥%s%s", link, sign, isShowPrice ? amount : quantity)));
            item.append(addAlign("LEFT"));
            item.append(add80DottedLine(0, step + 25));
            step += 60;
        } else {//中间页
            step += 35;
        }
        // The height is the last used y plus the margin added above. For example, one sell page of
        // two rows under the header: rows at 180 and 215, totals at 255, height 315.
        return new String[]{item.toString(), String.valueOf(step)};
    }


    //添加表头
    private void addHeadItem(StringBuilder titleItem) {
        // The customer name is cut to 16 bytes before its width is measured, so the phone's x
        // offset uses the shortened name.
        String kehu = substringByByte(AppHelper.unifyKeHu(customerAlias), 16);
        String phone = AppHelper.unifyPhone(customerMobile, true);
        int kehuLength = 0;
        try {
            // The phone goes right after the name: each GBK byte counts as 24 dots, so a
            // 4-character Chinese name of 8 bytes puts it at x 192. If GBK is unsupported, the
            // offset stays 0 and the phone starts at the left edge.
            kehuLength = kehu.getBytes("GBK").length * 24;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        titleItem.append(addBold(1));
        titleItem.append(addAlign("CENTER"));
        titleItem.append(addText_Font_LargeXL(0, 0, String.format("%s%s", appendPrefixShop(shop.getName()), ocid2())));
        titleItem.append(addAlign("LEFT"));
        titleItem.append(addText_Font_LargeXL(0, 65, kehu));
        // The phone is drawn at y 90 in the smaller font, lower than the name at y 65 in the
        // larger one.
        titleItem.append(addText_Font_Large(kehuLength, 90, phone));
        titleItem.append(addBold(0));

        // Column headings sit at y 125 and the dotted line at 150, which is why rows on the header
        // page start at 180.
        switch (selectTemp) {
            case 80:
                titleItem.append(addText_Font_Large(50, 125, "商品名称"));
                titleItem.append(addText_Font_Large(170, 125, "规格"));
                titleItem.append(addText_Font_Large(280, 125, "数量/单位"));
                titleItem.append(addText_Font_Large(405, 125, "单价"));
                titleItem.append(addAlign("RIGHT"));
                titleItem.append(addText_Font_Large(0, 125, "小计"));
                break;
            case 1:
            case 8:
                titleItem.append(addText_Font_Large(50, 125, "货号/颜色"));
                titleItem.append(addText_Font_Large(210, 125, "尺码"));
                titleItem.append(addText_Font_Large(300, 125, "数量"));
                titleItem.append(addText_Font_Large(390, 125, "单价"));
                titleItem.append(addAlign("RIGHT"));
                titleItem.append(addText_Font_Large(0, 125, "小计"));
                break;
            case 5:
                titleItem.append(addText_Font_Large(50, 125, "货号/颜色/尺码"));
                titleItem.append(addText_Font_Large(240, 125, "数量"));
                titleItem.append(addText_Font_Large(350, 125, "单价"));
                titleItem.append(addAlign("RIGHT"));
                titleItem.append(addText_Font_Large(0, 125, "小计"));
                break;
            default:
                titleItem.append(addText_Font_Large(50, 125, "货号"));
                titleItem.append(addText_Font_Large(250, 125, "数量"));
                titleItem.append(addText_Font_Large(350, 125, "单价"));
                titleItem.append(addAlign("RIGHT"));
                titleItem.append(addText_Font_Large(0, 125, "小计"));
                break;
        }
        titleItem.append(addAlign("LEFT"));
        // Left alignment is restored here, so the rows appended after the header start out
        // left-aligned.
        titleItem.append(add80DottedLine(0, 150));
    }

    //添加尾部总体并输出
    private String[] addTailItem() {
        // The prefixed text is kept in locals, so the fields keep the remark as given.
        String sellRemark = !TextUtils.isEmpty(this.sellRemark) ? String.format("销备注:%s", this.sellRemark) : "";
        String refundRemark = !TextUtils.isEmpty(this.refundRemark) ? String.format("退备注:%s", this.refundRemark) : "";
        // shouldAmount combines the sell and refund amounts with the additional charges through
        // AppHelper.
        String shouldAmount = AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount);
        String check;
        StringBuilder item = new StringBuilder();
        int lineStep;
        // lineStep is the running y on the tail page, which starts again at 0. Each additional
        // charge takes 35 dots, and the charge total with its dotted line takes 60 more.
        if (additions != null && additions.size() > 0) {
            lineStep = 0;
            for (AdditionalBean bean : additions) {
                item.append(addBold(0));
                item.append(addAlign("LEFT"));
                item.append(addText_Font_Large(0, lineStep, String.format("%s:", bean.getName())));
                item.append(addAlign("RIGHT"));
                item.append(addText_Font_Large(0, lineStep, String.format("￥%s", bean.getPlanFormula())));
                lineStep += 35;
            }

            item.append(addBold(1));
            item.append(addText_Font_Large(0, lineStep, String.format("附加费总计：￥%s", MoneyUtils.div100(additionTotalAmount))));
            item.append(add80DottedLine(0, lineStep + 25));
            // When there are no charges, the tail starts at y 0.
            lineStep += 60;
        } else {
            lineStep = 0;
        }

        if (isShowPrice) {
            item.append(addBold(0));
            item.append(addAlign("LEFT"));
            item.append(addText_Font_LargeXL(0, lineStep, "应收金额"));
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_LargeXL(0, lineStep, String.format("￥%s", shouldAmount)));
        } else {
            // Moving back 80 dots before the next +65 steps, which are clamped at 0, lets the
            // payment lines start at the top when no amount due is printed. For example, no
            // charges and a repayment: max(-80+65, 0) = 0.
            lineStep -= 80;
        }
        if (rePayOrder != null && rePayOrder.isShow() == 0) {
            // With the amount due shown at 0, the repayment goes at 65 and a shop payment after it
            // at 130.
            lineStep = Math.max(lineStep + 65, 0);
            item.append(addBold(0));
            item.append(addAlign("LEFT"));
            check = AppHelper.getPayText3(rePayOrder.getPayType());
            item.append(addText_Font_Large(0, lineStep, "客户还款：" + check));
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_Large(0, lineStep, String.format("￥%s", MoneyUtils.div100(rePayOrder.getAmount()))));
        }
        if (payOrder != null && payOrder.isShow() == 0) {

            lineStep = Math.max(lineStep + 65, 0);
            item.append(addBold(0));
            item.append(addAlign("LEFT"));
            check = AppHelper.getPayText3(payOrder.getPayType());
            item.append(addText_Font_Large(0, lineStep, "店铺付款：" + check));
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_Large(0, lineStep, String.format("￥-%s", MoneyUtils.div100(payOrder.getAmount()))));
        }
        // The received amount is shown only for orderPageType "1" or "3". The same condition also
        // controls the arrears block below.
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            lineStep = Math.max(lineStep + 50, 0);
            item.append(addBold(1));
            item.append(addAlign("LEFT"));
            item.append(addText_Font_LargeXL(0, lineStep, "实收金额"));
            item.append(addAlign("RIGHT"));
            item.append(addText_Font_LargeXL(0, lineStep, String.format("￥%s", actualAmount)));
        }

        boolean isPrintYuJin;
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            String fixPre_arrears = !TextUtils.isEmpty(pre_arrears) ? AppHelper.unifyArrears(pre_arrears) : "0";
            String fixNew_arrears = !TextUtils.isEmpty(new_arrears) ? AppHelper.unifyTotalArrears(pre_arrears, new_arrears) : "0";
            //checkSanKe为真或者欠款都是零就不打印，否则打印
            isPrintYuJin = AppHelper.checkSanKe(customerAlias) || (MoneyUtils.isDengYuZero(fixPre_arrears) && MoneyUtils.isDengYuZero(fixNew_arrears)) ? false : true;
            if (isPrintYuJin) {
                lineStep += 85;
                item.append(addBold(0));
                item.append(addAlign("LEFT"));
                // The dotted line goes 30 dots above the arrears row so that it separates the row
                // from the amounts above it.
                item.append(add80DottedLine(0, lineStep - 30));//分割线画在本行上方
                item.append(addText_Font_Large(0, lineStep, String.format("上期欠款：￥%s", AppHelper.unifyArrears(pre_arrears))));
                item.append(addAlign("RIGHT"));
                item.append(addText_Font_Large(0, lineStep, String.format("新增欠款：￥%s", AppHelper.unifyArrears(new_arrears))));

                lineStep += 35;
                item.append(addBold(1));
                item.append(addAlign("LEFT"));
                item.append(addText_Font_LargeXL(0, lineStep, "期末欠款"));
                item.append(addAlign("RIGHT"));
                item.append(addText_Font_LargeXL(0, lineStep, String.format("￥%s", AppHelper.unifyTotalArrears(pre_arrears, new_arrears))));
            }
        }


        String[] remarks;
        // If no amount due, payment or received amount was drawn, lineStep is still -80 here. It
        // becomes -35, and the first remark line lands at y 0.
        lineStep += 45;
        item.append(addBold(0));
        item.append(addAlign("LEFT"));
        // The remark section's dotted line only appears when the amount due was printed.
        if (isShowPrice) {//在有应收金额的情况下才需要这条虚线
            item.append(add80DottedLine(0, lineStep));
        }
        // With both remarks empty, a bare "备注:" label still keeps the line.
        if (TextUtils.isEmpty(sellRemark) && TextUtils.isEmpty(refundRemark)) {
            lineStep += 35;
            item.append(addText_Font_Large(0, lineStep, "备注:"));
        } else {
            if (!TextUtils.isEmpty(sellRemark)) {
                remarks = splitStringByBytes(sellRemark, 48);
                for (String temp : remarks) {
                    lineStep += 35;
                    item.append(addText_Font_Large(0, lineStep, temp));
                }
            }
            if (!TextUtils.isEmpty(refundRemark)) {
                remarks = splitStringByBytes(refundRemark, 48);
                for (String temp : remarks) {
                    lineStep += 35;
                    item.append(addText_Font_Large(0, lineStep, temp));
                }
            }
        }

        // The settlement time is shown only for orderPageType "1" or "3" and only when an order
        // time is present.
        if (!TextUtils.isEmpty(orderTime) && (orderPageType.equals("1") || orderPageType.equals("3"))) {
            lineStep += 45;
            item.append(addAlign("LEFT"));
            item.append(addText_Font_Large(0, lineStep, String.format("结算:%s", orderTime)));
        }
        lineStep += 35;
        item.append(addAlign("LEFT"));
        item.append(addText_Font_Large(0, lineStep, String.format("打印:%s", TimeUtils.getNowString())));
        item.append(addAlign("RIGHT"));
        item.append(addText_Font_Large(0, lineStep, String.format("制单人:%s", AppHelper.unifyOperator())));

        lineStep += 35;
        item.append(addAlign("LEFT"));
        item.append(addText_Font_Large(0, lineStep, String.format("档口电话:%s", shop.getMobile())));
        item.append(addAlign("RIGHT"));
        item.append(addText_Font_Large(0, lineStep, String.format("系统：云打单%s", AppUtils.getAppVersionName())));
        //档口地址
        String address = String.format("档口地址:%s", shop.getAddress());
        // Each piece returned for the address gets its own 35-dot line.
        remarks = splitStringByBytes(address, 48);
        item.append(addAlign("LEFT"));
        for (String temp : remarks) {
            lineStep += 35;
            item.append(addText_Font_Large(0, lineStep, temp));
        }

        // If either delivery field is set, both lines print, and null2Bar fills in the missing
        // one.
        if (!StringUtils.isEmpty(extPhone) || !StringUtils.isEmpty(extAddress)) {
            lineStep += 35;
            item.append(addText_Font_Large(0, lineStep, String.format("送货电话：%s", AppHelper.null2Bar(extPhone))));
            // This uses splitStringByBytes2 instead of the splitter used for remarks and the shop
            // address.
            remarks = splitStringByBytes2(String.format("送货地址：%s", AppHelper.null2Bar(extAddress)), 48);
            if (remarks.length > 0) {
                for (String temp : remarks) {
                    lineStep += 35;
                    item.append(addText_Font_Large(0, lineStep, temp));
                }
            }
        }
        if (shop.getPrint() == 1) {
            if (shop.getCode() != null && shop.getCode().size() > 0) {
                //二维码排版,一排最多打印前三个
                lineStep += 45;
                item.append(addBold(1));
                item.append(addAlign("LEFT"));
                String link;
                // Titles sit at lineStep and their QR codes 35 dots below, in columns starting at
                // x 20, 205 and 390.
                for (int i = 0; i < shop.getCode().size(); i++) {
                    ShopCodeBean shopBean = shop.getCode().get(i);
                    link = AppHelper.unifyQRLevel(shopBean.getCode_link());
                    switch (i) {
                        case 0:
                            item.append(addText_Font_Large(60, lineStep, shopBean.getTitle()));
                            item.append(addQRCode(20, lineStep + 35, 4, link, shopBean.getCode_link()));
                            break;
                        case 1:
                            item.append(addText_Font_Large(230, lineStep, shopBean.getTitle()));
                            item.append(addQRCode(205, lineStep + 35, 4, link, shopBean.getCode_link()));
                            break;
                        case 2:
                            item.append(addText_Font_Large(420, lineStep, shopBean.getTitle()));
                            item.append(addQRCode(390, lineStep + 35, 4, link, shopBean.getCode_link()));
                            break;
                    }
                }
                // A fixed 200 dots is reserved for the QR row, whatever the number of codes.
                lineStep += 200;
            }
        }
        // Each bank account takes one 35-dot line showing bank, holder and account.
        if (shop.getPrint_bank() == 1) {
            if (shop.getBank() != null && shop.getBank().size() > 0) {
                item.append(addBold(0));
                item.append(addAlign("LEFT"));
                for (ShopBankBean temp : shop.getBank()) {
                    lineStep += 35;
                    item.append(addText_Font_Large(0, lineStep, String.format("%s：%s %s", temp.getBank_name(), temp.getUsername(), temp.getAccount())));
                }
            }
        }


        //底部缺货
        String unSendItem = getUnSendGoodsItem(detailBean, mMachineBean.getTemplate());
        // The out-of-stock list comes from the machine's template and only appears when its text
        // is non-empty.
        if (!TextUtils.isEmpty(unSendItem)) {
            lineStep += 60;
            item.append(addAlign("CENTER"));
            // The centred "缺货" label takes 60 dots above it. Its dotted line is 50 dots below, and
            // each list line after it moves down another 50 dots.
            item.append(addText_Font_SmallXL(0, lineStep, "缺货"));
            item.append(add80DottedLine(0, lineStep + 50));
            lineStep += 30;
            remarks = splitStringByBytes2(unSendItem, 48);
            for (String temp : remarks) {
                lineStep += 50;
                item.append(addAlign("LEFT"));
                item.append(addText_Font_Large(0, lineStep, temp));
            }

        }

        //底部空出距离
        lineStep += 80;
        // The returned height includes the 80-dot bottom margin, so the tail page ends with blank
        // space.
        return new String[]{item.toString(), String.valueOf(lineStep)};
    }
}
