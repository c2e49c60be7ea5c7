/*
 * Builds the pages of a printed order receipt and hands them to one of two printer paths chosen by
 * the machine type. print resets the per-job state, then printContent makes one page string per
 * group of goods lines (sell lines first, then refund lines) and a last tail page with totals,
 * arrears, remarks, shop contact, QR codes and bank accounts. Every page is the XPPrinter()
 * template with the width fixed at 795 and this page's drawing commands and height substituted in.
 * Vertical positions are kept by hand as running y values, and the height each builder returns
 * becomes that page's [spec_height], so any layout change must keep those counters in step.
 */
package com.zalbenor.business.bluetooth.printer.CPCL;

import android.text.TextUtils;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.order.AdditionalBean;
import com.zalbenor.business.basic.model.shop.ShopBankBean;
import com.zalbenor.business.basic.model.shop.ShopCodeBean;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.OrderPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

/**
 * Draws with the text, line, alignment and QR helpers inherited from OrderPrinter, and reads the
 * order data from inherited fields such as sellOpGoods, refundOpGoods, shop and isShowPrice.
 */
public class XY110DraftEzdPrinter extends OrderPrinter {
    /**
     * Used only when the machine type is 8, where it is passed on to printXY.
     */
    private IMyBinder binder;
    /**
     * Set once the shop and customer header has been drawn, so the header appears only on page 1
     * of the first goods section in a job; cleared in the constructor and at the start of each
     * print.
     */
    private boolean hasTitle;
    /**
     * Template number from print: 2 regroups lines through getSpuGoodsItem110, 5 and 1 pick their
     * own column layouts, and any other value uses the title and item-number layout.
     */
    private int selectTemp;

    public XY110DraftEzdPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
        this.hasTitle = false;
    }

    @Override
    public void print(int selectTemp, IPrinter.PrintCallback callback) {
        this.selectTemp = selectTemp;
        List<String> listStr = new ArrayList<>();
        // Must be cleared before printContent, otherwise a reused printer object would skip the
        // header on its next job.
        hasTitle = false;
        printContent(listStr);
        // Type 10 goes to printHY and type 8 to printXY; for any other type the pages are built
        // but neither method is called.
        switch (mMachineBean.getType()) {
            case 10:
                printHY(listStr, callback);
                break;
            case 8:
                printXY(listStr, callback, binder);
                break;
        }
    }

    /**
     * Page order is fixed: all sell pages, then all refund pages, then one tail page; an empty or
     * null goods list adds no pages for that section.
     */
    private void printContent(List<String> listStr) {
        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            getGoodsItem(listStr, sellOpGoods, true);
        }
        if (refundOpGoods != null && refundOpGoods.size() > 0) {
            getGoodsItem(listStr, refundOpGoods, false);
        }
        String[] strings = getTailItem();
        listStr.add(XPPrinter()
                .replace("[page_width]", "795")
                .replace("[print_item]", strings[0])
                .replace("[spec_height]", strings[1])
        );
    }

    private void getGoodsItem(List<String> listStr, List<OpGoodsEntity> list, boolean isSell) {
        // For template 2 the regrouped lines replace the contents of the passed list itself, so
        // sellOpGoods or refundOpGoods is changed in place; an empty regrouping leaves the list as
        // it was.
        if (selectTemp == 2) {
            List<OpGoodsEntity> list1 = getSpuGoodsItem110(list);
            if (list1.size() > 0) {
                list.clear();
                list.addAll(list1);
            }
        } else {
            // Other templates keep the lines and only set each entity's showType, which
            // createGoodsItem reads to blank repeated title, item-number and color cells.
            AppHelper.updateShowType(list);
        }
        // The same 54 is passed to getPageSize and startPage so the page count and the slices
        // agree; page numbers start at 1.
        int pageSize = AppHelper.getPageSize(list, 54);
        for (int i = 1; i <= pageSize; i++) {
            List<OpGoodsEntity> item = AppHelper.startPage(list, i, 54);
            String[] strings = createGoodsItem(item, pageSize, i, isSell);
            listStr.add(XPPrinter()
                    .replace("[page_width]", "795")
                    .replace("[print_item]", strings[0])
                    .replace("[spec_height]", strings[1])
            );
        }
    }

    /**
     * Returns the page's drawing commands and its height in dots as a string; the footer drawn
     * depends on whether this is the only, first, last or a middle page of the section.
     */
    private String[] createGoodsItem(List<OpGoodsEntity> list, int pageSize, int currentPage, boolean isSell) {
        // Refund lines get a minus sign in front of quantities and money, and are labelled 退
        // instead of 销.
        String key = isSell ? "" : "-";
        String keyName = isSell ? "销" : "退";
        StringBuilder sb = new StringBuilder();
        int heightHead = 0;
        //打印开单信息头
        int heightY = 0;
        // 240 leaves room for the header, whose bottom line is drawn at y 220; heightHead keeps
        // that y so the section label lines up with the first goods row.
        if (currentPage == 1 && !hasTitle) {
            addHeadItem(sb);
            heightHead = 240;
            heightY = 240;
            hasTitle = true;
        }
        String shortTitle, itemNo, color, size;
        for (int i = 0; i < list.size(); i++) {
            OpGoodsEntity entity = list.get(i);
            shortTitle = entity.getShort_title();
            itemNo = entity.getItemNo();
            color = entity.getColor();
            size = entity.getSize();

            // Any showType other than 0, 1 or 2 keeps the raw values read above, without passing
            // the title through getGoodsTitle.
            switch (entity.getShowType()) {
                case 0: {//行1-标题居左，编号居左
                    shortTitle = getGoodsTitle(entity.getShort_title());
                    itemNo = entity.getItemNo();
                    color = entity.getColor();
                    size = entity.getSize();
                }
                break;
                case 1: {//行2-标题、编号为空 颜色居左
                    shortTitle = "";
                    itemNo = "";
                    color = entity.getColor();
                    size = entity.getSize();
                }
                break;
                case 2: {//行3-标题、编号、颜色为空
                    shortTitle = "";
                    itemNo = "";
                    color = "";
                    size = entity.getSize();
                }
                break;
            }

            // Rows sit 40 dots apart, the first at the starting heightY (0, or 240 under the
            // header).
            if (i > 0) {
                heightY += 40;
            }
            //价格
            int favPrice = entity.getFavPrice();
            String price = MoneyUtils.div100(favPrice);
            // The line total is taken from favPrice and quantity together, not from the formatted
            // unit price.
            String money = MoneyUtils.mulNumber100(favPrice, entity.getQty());
            sb.append(addBold(0));
            sb.append(addAlign("LEFT"));
            // Column x positions here must match the headings drawn by addHeadItem for the same
            // selectTemp; the total uses x 0 with RIGHT alignment so it sits against the right
            // edge.
            switch (selectTemp) {
                case 5:
                    sb.append(addText_Font_MiddleXL(80, heightY, substringByByte(itemNo, 8)));//货号
                    sb.append(addText_Font_MiddleXL(220, heightY, substringByByte(color, 14)));//颜色
                    sb.append(addText_Font_MiddleXL(450, heightY, String.format("%s%s", key, entity.getQty())));//数量
                    sb.append(addText_Font_MiddleXL(540, heightY, isShowPrice ? price : "")); //单价
                    sb.append(addAlign("RIGHT"));
                    sb.append(addText_Font_MiddleXL(0, heightY, isShowPrice ? String.format("%s%s", key, money) : "")); //合计
                    break;
                case 1:
                    sb.append(addText_Font_MiddleXL(80, heightY, substringByByte(itemNo, 8)));//货号
                    sb.append(addText_Font_MiddleXL(230, heightY, substringByByte(color, 10)));//颜色
                    sb.append(addText_Font_MiddleXL(400, heightY, substringByByte(size, 6)));//尺码
                    sb.append(addText_Font_MiddleXL(500, heightY, String.format("%s%s", key, entity.getQty())));//数量
                    sb.append(addText_Font_MiddleXL(600, heightY, isShowPrice ? price : "")); //单价
                    sb.append(addAlign("RIGHT"));
                    sb.append(addText_Font_MiddleXL(0, heightY, isShowPrice ? String.format("%s%s", key, money) : "")); //合计
                    break;
                default:
                    sb.append(addText_Font_MiddleXL(110, heightY, substringByByte(shortTitle, 10)));//标题
                    sb.append(addText_Font_MiddleXL(290, heightY, substringByByte(itemNo, 10)));//货号
                    sb.append(addText_Font_MiddleXL(450, heightY, String.format("%s%s", key, entity.getQty())));//数量
                    sb.append(addText_Font_MiddleXL(560, heightY, isShowPrice ? price : "")); //单价
                    sb.append(addAlign("RIGHT"));
                    sb.append(addText_Font_MiddleXL(0, heightY, isShowPrice ? String.format("%s%s", key, money) : "")); //合计
                    break;
            }
        }

        //当前的最后一行的Y轴坐标
        int height = 0;

        // Single page: label, summary row and dotted line. Example with the header and three rows:
        // rows at 240, 280 and 320, summary at 360, dotted line at 405, returned height 430.
        if (currentPage == 1 && pageSize == 1) {
            sb.append(addBold(1));
            sb.append(addAlign("LEFT"));
            sb.append(addText_Font_LargeXXL(0, heightHead, keyName));
            heightY += 40;
            int number = isSell ? sellNum : refundNum;
            String amountMoney = MoneyUtils.div100(isSell ? sellAmount : refundAmount);
            String pay = AppHelper.getPayText3(isSell ? sellPayType : refundPayType);
            // Example for a refund of 3 pieces: "退-3件 -" followed by the amount (or "0" when
            // prices are hidden) and the pay-type text.
            String text = String.format("%s%s%s件 %s%s%s", keyName, key, number, key, isShowPrice ? amountMoney : "0", pay);
            sb.append(addBold(1));
            sb.append(addAlign("RIGHT"));
            sb.append(addText_Font_LargeXL(0, heightY, text));
            sb.append(addAlign("LEFT"));
            heightY += 45;
            sb.append(add110DottedLine(0, heightY));//虚线
            height = heightY + 25;
        } else if (currentPage == 1) {
            sb.append(addBold(1));
            sb.append(addAlign("LEFT"));
            sb.append(addText_Font_LargeXXL(0, heightHead, keyName));
            if (list.size() == 1) {
                heightY += 70;
            } else {
                heightY += 40;
            }

            height = heightY;
        } else if (currentPage == pageSize) {
            heightY += 40;
            int number = isSell ? sellNum : refundNum;
            String amountMoney = MoneyUtils.div100(isSell ? sellAmount : refundAmount);
            String pay = AppHelper.getPayText3(isSell ? sellPayType : refundPayType);
            String text = String.format("%s%s%s件 %s%s%s", keyName, key, number, key, isShowPrice ? amountMoney : "0", pay);

            sb.append(addBold(1));
            sb.append(addAlign("RIGHT"));
            sb.append(addText_Font_LargeXL(0, heightY, text));
            sb.append(addAlign("LEFT"));
            heightY += 45;
            sb.append(add110DottedLine(0, heightY));//虚线
            height = heightY + 25;
        } else {
            // Middle pages add only a 40-dot margin below the last row.
            height = heightY + 40;
        }
        return new String[]{sb.toString(), String.valueOf(height)};
    }

    //店铺、客户信息及表头
    private void addHeadItem(StringBuilder sb) {
        String customer = AppHelper.unifyKeHu(customerAlias);
        String mobile = AppHelper.unifyPhone(customerMobile, false);
        if (!StringUtils.isEmpty(mobile)) {
            mobile = String.format("客户电话：%s", mobile);
        }

        String sortStr = "";
        // The sort number and settlement time appear only for order page types "1" and "3"; the
        // sort number also needs a positive value.
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            if (customerSort != null && customerSort > 0) sortStr = String.format("(%s)", customerSort);
        }

        String time = "";
        if (!StringUtils.isEmpty(orderTime) && (orderPageType.equals("1") || orderPageType.equals("3"))) {
            time = String.format("结算时间：%s", orderTime);
        }
        int padding = 0;
        try {
            // Puts the sort number just right of the customer name, 36 dots per GBK byte; a
            // four-character Chinese name is 8 bytes, so x is 288. If the encoding fails, padding
            // stays 0.
            padding = customer.getBytes("GBK").length * 36;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int heightY = 0;
        sb.append(addBold(1));
        sb.append(addAlign("CENTER"));
        sb.append(addText_Font_LargeXXL(0, heightY, shop.getName()));
        sb.append(addAlign("LEFT"));
        heightY += 95;
        sb.append(addText_Font_LargeXXL(0, heightY, customer));
        sb.append(addText_Font_MiddleXL(padding, heightY += 35, sortStr));
        sb.append(addBold(0));
        sb.append(addAlign("RIGHT"));
        // heightY is set back to 105 here because the right-hand column starts its own rows,
        // independent of the left column above.
        sb.append(addText_Font_Large(0, heightY = 105, time)); //结算时间
        sb.append(addText_Font_Large(0, heightY += 35, mobile));

        sb.append(addAlign("LEFT"));
        heightY += 40;
        switch (selectTemp) {
            case 5:
                sb.append(addText_Font_MiddleXL(80, heightY, "货号"));//货号
                sb.append(addText_Font_MiddleXL(220, heightY, "颜色"));//颜色
                sb.append(addText_Font_MiddleXL(450, heightY, "数量"));//数量
                sb.append(addText_Font_MiddleXL(540, heightY, "单价")); //单价
                sb.append(addAlign("RIGHT"));
                sb.append(addText_Font_MiddleXL(0, heightY, "小计")); //合计
                break;
            case 1:
                sb.append(addText_Font_MiddleXL(80, heightY, "货号"));//货号
                sb.append(addText_Font_MiddleXL(230, heightY, "颜色"));//颜色
                sb.append(addText_Font_MiddleXL(400, heightY, "尺码"));//尺码
                sb.append(addText_Font_MiddleXL(500, heightY, "数量"));//数量
                sb.append(addText_Font_MiddleXL(600, heightY, "单价")); //单价
                sb.append(addAlign("RIGHT"));
                sb.append(addText_Font_MiddleXL(0, heightY, "小计")); //合计
                break;
            // Template 2 shares the default headings, matching the default row layout in
            // createGoodsItem.
            case 2:
            default:
                sb.append(addText_Font_MiddleXL(110, heightY, "标题"));//标题
                sb.append(addText_Font_MiddleXL(290, heightY, "货号"));//货号
                sb.append(addText_Font_MiddleXL(450, heightY, "数量"));//数量
                sb.append(addText_Font_MiddleXL(560, heightY, "单价")); //单价
                sb.append(addAlign("RIGHT"));
                sb.append(addText_Font_MiddleXL(0, heightY, "小计")); //合计
                break;
        }
        sb.append(addAlign("LEFT"));
        heightY += 40;
        sb.append(addLine(0, heightY));
    }

    /**
     * Builds the tail page from y 0 and returns its commands and total height, with a 100-dot
     * margin added at the end.
     */
    private String[] getTailItem() {
        //备注
        String sellRemark = !TextUtils.isEmpty(this.sellRemark) ? String.format("销备注：%s", this.sellRemark) : "";
        String refundRemark = !TextUtils.isEmpty(this.refundRemark) ? String.format("退备注：%s", this.refundRemark) : "";

        //应收
        String shouldAmount = AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount);

        StringBuilder sb = new StringBuilder();
        //附加费
        int heightY = 0;
        if (additions != null && additions.size() > 0) {
            heightY = 0;
            for (AdditionalBean bean : additions) {
                sb.append(addBold(0));
                sb.append(addAlign("LEFT"));
                sb.append(addText_Font_Large(0, heightY, String.format("%s:", bean.getName())));
                sb.append(addAlign("RIGHT"));
                sb.append(addText_Font_Large(0, heightY, String.format("￥%s", bean.getPlanFormula())));
                heightY += 45;
            }
            sb.append(addBold(1));
            sb.append(addText_Font_Large(0, heightY, String.format("附加费总计：￥%s", MoneyUtils.div100(additionTotalAmount))));
            heightY += 35;
            sb.append(add110DottedLine(0, heightY));//虚线
            heightY += 35;
        } else {
            heightY = 0;
        }
        if (isShowPrice) {
            sb.append(addBold(1));
            sb.append(addAlign("RIGHT"));
            sb.append(addText_Font_LargeXL(0, heightY, String.format("应收：%s", shouldAmount)));
        } else {
            // With prices hidden, the receivable row is not drawn and the next rows move up 50
            // dots to close the gap.
            heightY -= 50;
        }

        //客户还款
        if (rePayOrder != null && rePayOrder.isShow() == 0) {
            String rePay = MoneyUtils.div100(rePayOrder.getAmount());
            String rePayType = AppHelper.getPayText3(rePayOrder.getPayType());//收款方式
            sb.append(addBold(0));
            sb.append(addAlign("LEFT"));
            sb.append(addText_Font_Large(0, heightY + 20, String.format("客户还款：%s%s", rePay, rePayType)));
        }
        //店铺付款
        if (payOrder != null && payOrder.isShow() == 0) {
            String rePay = MoneyUtils.div100(payOrder.getAmount());
            String rePayType = AppHelper.getPayText3(payOrder.getPayType());//收款方式
            sb.append(addBold(0));
            sb.append(addAlign("LEFT"));
            sb.append(addText_Font_Large(0, heightY + 70, String.format("店铺付款：-%s%s", rePay, rePayType)));
        }
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            //实收及欠款
            heightY += 55;
            sb.append(addBold(1));
            sb.append(addAlign("RIGHT"));
            sb.append(addText_Font_LargeXL(0, heightY, String.format("实收：%s", actualAmount)));

            //三客不显示欠款
            if (!AppHelper.checkSanKe(customerAlias)) {
                // An empty previous arrears is stored back into the field as "-1", so later reads
                // of pre_arrears see that value.
                if (StringUtils.isEmpty(pre_arrears)) pre_arrears = "-1";
                //上期欠款或合计欠款不为0时显示
                BigDecimal total = new BigDecimal(pre_arrears).add(new BigDecimal(new_arrears));
                // The arrears block is skipped only when the previous arrears is exactly "0" and
                // the previous plus new arrears equals zero.
                if (!(StringUtils.equals(pre_arrears, "0") && total.compareTo(BigDecimal.ZERO) == 0)) {
                    String tempNewArrears = AppHelper.unifyArrears(new_arrears);
                    String oldArrears = AppHelper.unifyArrears(pre_arrears);//历史欠款
                    String totalArrears = AppHelper.unifyTotalArrears(pre_arrears, new_arrears);//期末欠款
                    heightY += 75;

                    sb.append(addLine(0, heightY - 10));
                    sb.append(addBold(0));
                    sb.append(addAlign("LEFT"));
                    sb.append(addText_Font_Large(0, heightY, String.format("本期欠款：%s", tempNewArrears)));
                    heightY += 20;
                    sb.append(addAlign("LEFT"));
                    sb.append(addText_Font_Large(0, heightY + 25, String.format("上期欠款：%s", oldArrears)));
                    sb.append(addBold(1));
                    sb.append(addAlign("RIGHT"));
                    // The closing arrears is drawn 10 dots above the shifted y, so it shares a row
                    // with the current arrears line on the left.
                    sb.append(addText_Font_LargeXL(0, heightY - 10, String.format("期末欠款：%s", totalArrears)));
                }
            }
        }
        heightY += 45;
        sb.append(addBold(0));
        sb.append(addAlign("LEFT"));
        if (isShowPrice) sb.append(addLine(0, heightY + 10));

        if (!TextUtils.isEmpty(sellRemark) || !TextUtils.isEmpty(refundRemark)) {
            //销售备注
            if (!TextUtils.isEmpty(sellRemark)) {
                // Remarks are wrapped into 48-byte pieces, each piece 35 dots below the last; with
                // no remarks at all a bare "备注：" label is printed instead.
                for (String temp : splitStringByBytes(sellRemark, 48)) {
                    heightY += 35;
                    sb.append(addText_Font_MiddleXL(0, heightY, temp));
                }
            }
            if (!TextUtils.isEmpty(refundRemark)) {
                //退备注
                for (String temp : splitStringByBytes(refundRemark, 48)) {
                    heightY += 35;
                    sb.append(addText_Font_MiddleXL(0, heightY, temp));
                }
            }
        } else {
            //备注
            heightY += 35;
            sb.append(addText_Font_MiddleXL(0, heightY, "备注："));
        }

        //开单人
        heightY += 45;
        sb.append(addAlign("LEFT"));
        sb.append(addText_Font_Large(0, heightY, String.format("开单人：%s", AppHelper.unifyOperator())));

        sb.append(addAlign("RIGHT"));
        sb.append(addText_Font_Large(0, heightY, String.format("打印时间：%s", TimeUtils.getNowString())));
        heightY += 35;

        sb.append(addAlign("LEFT"));
        // Numbers of 11 or more characters get spaces after the third and seventh digit:
        // "12345678901" becomes "123 45678901", then "123 4567 8901", because the second insert
        // index counts the first space.
        StringBuilder mobile = new StringBuilder(shop.getMobile());
        if (mobile.length() >= 11) {
            mobile.insert(3, " ").insert(8, " ");
        }
        sb.append(addText_Font_Large(0, heightY, String.format("档口电话：%s", mobile)));
        sb.append(addAlign("RIGHT"));
        sb.append(addText_Font_Large(0, heightY, String.format("系统：网货帮%s", AppUtils.getAppVersionName())));

        sb.append(addAlign("LEFT"));
        for (String temp : splitStringByBytes(String.format("档口地址：%s", shop.getAddress()), 48)) {
            heightY += 35;
            sb.append(addText_Font_Large(0, heightY, temp));
        }

        //二维码
        if (shop.getPrint() == 1 && shop.getCode() != null && shop.getCode().size() > 0) {
            heightY += 45;
            sb.append(addBold(1));
            sb.append(addAlign("LEFT"));
            for (int i = 0; i < shop.getCode().size(); i++) {
                ShopCodeBean bean = shop.getCode().get(i);
                String level = AppHelper.unifyQRLevel(bean.getCode_link());
                // Only the first three codes have a slot (left, middle, right); later entries in
                // the list are skipped.
                switch (i) {
                    case 0:
                        sb.append(addText_Font_MiddleXL(70, heightY, bean.getTitle()));
                        sb.append(addQRCode(40, heightY + 35, 6, level, bean.getCode_link()));
                        break;
                    case 1:
                        sb.append(addText_Font_MiddleXL(330, heightY, bean.getTitle()));
                        sb.append(addQRCode(305, heightY + 35, 6, level, bean.getCode_link()));
                        break;
                    case 2:
                        sb.append(addText_Font_MiddleXL(600, heightY, bean.getTitle()));
                        sb.append(addQRCode(575, heightY + 35, 6, level, bean.getCode_link()));
                        break;
                }
            }
            // Fixed 220-dot block for the titles and QR codes, whatever size the codes are.
            heightY += 220;
        }
        //银行卡
        if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
            sb.append(addBold(0));
            sb.append(addAlign("LEFT"));
            // One bank line per account, each 35 dots lower, printed only when
            // shop.getPrint_bank() is 1.
            for (ShopBankBean bean : shop.getBank()) {
                heightY += 35;
                sb.append(addText_Font_Large(0, heightY, String.format("%s：%s %s", bean.getBank_name(), bean.getUsername(), bean.getAccount())));
            }
        }
        heightY += 100;
        return new String[]{sb.toString(), String.valueOf(heightY)};
    }
}
