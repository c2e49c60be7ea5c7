/*
 * Builds a printer job for an order receipt as a list of page strings, then hands the list to a
 * sender chosen by the machine type. print stores the template choice and clears hasTitle before
 * printContent runs, because both shape every later row. printContent adds one page per chunk of
 * up to 54 goods for the sell list, then for the refund list, and one final tail page with totals,
 * arrears, remarks, shop details, QR codes and bank lines. Each page is the XPPrinter() template
 * with the width, the drawing commands and their total height filled in. The header is drawn once
 * per print call, on the first page of whichever goods list comes first.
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
 * Receipt layout whose columns depend on selectTemp: templates 8 and 1 show item number or colour,
 * size, quantity, price and subtotal; template 5 drops the size column; any other value shows only
 * item number, quantity, price and subtotal.
 */
public class XY80DraftEzdPrinter extends OrderPrinter {

    /**
     * Template number for the current print call; it picks the columns, the row layout and whether
     * goods are merged by getSpuGoodsItem110.
     */
    private int selectTemp;
    /**
     * Binder passed to printXY for machines of type 1.
     */
    private IMyBinder binder;
    /**
     * Set once the header has been written, so a refund list that follows a sell list starts its
     * first page with no header.
     */
    private boolean hasTitle;

    public XY80DraftEzdPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
        this.hasTitle = false;
    }

    /**
     * Resets per-call state, builds all pages, then sends them by machine type: 1 goes through the
     * binder, 9 through printHY, and any other type builds the list but sends nothing.
     */
    @Override
    public void print(int selectTemp, IPrinter.PrintCallback callback) {
        this.selectTemp = selectTemp;
        List<String> dataList = new ArrayList<>();
        hasTitle = false;
        printContent(dataList);
        switch (mMachineBean.getType()) {
            case 1:
                printXY(dataList, callback, binder);
                break;
            case 9:
                printHY(dataList, callback);
                break;
        }
    }

    private void printContent(List<String> dataList) {
        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            getGoodsItem(dataList, sellOpGoods, true);
        }
        if (refundOpGoods != null && refundOpGoods.size() > 0) {
            getGoodsItem(dataList, refundOpGoods, false);
        }
        String[] tails = getTailItem();
        // The tail is always the last page, even when both goods lists are null or empty, so a
        // print call always yields at least one page.
        dataList.add(XPPrinter()
                .replace("[page_width]", "560")
                .replace("[print_item]", tails[0])
                .replace("[spec_height]", tails[1])
        );
    }

    //region 商品信息
    private void getGoodsItem(List<String> dataList, List<OpGoodsEntity> opGoodsList, boolean from_sell) {
        // Templates 9 and 2 swap the list's contents for the merged rows, but only when merging
        // returned any; this changes the list passed in, which is the sellOpGoods or refundOpGoods
        // field itself. Other templates keep the rows and set each row's showType instead.
        if (selectTemp == 9 || selectTemp == 2) {
            List<OpGoodsEntity> goodsItem110 = getSpuGoodsItem110(opGoodsList);
            if (goodsItem110.size() > 0) {
                opGoodsList.clear();
                opGoodsList.addAll(goodsItem110);
            }
        } else {
            AppHelper.updateShowType(opGoodsList);
        }
        // Splits the goods into pages of 54 rows; for example, 120 rows give 3 pages of 54, 54 and
        // 12, numbered from 1.
        int pageSize = AppHelper.getPageSize(opGoodsList, 54);
        for (int i = 1; i <= pageSize; i++) {
            List<OpGoodsEntity> itemList = AppHelper.startPage(opGoodsList, i, 54);
            String[] s = createGoodsItem(itemList, pageSize, i, from_sell);
            // Each page carries its own measured height, so the printer sizes each page to its
            // rows rather than to a fixed length.
            String json = XPPrinter()
                    .replace("[page_width]", "560")
                    .replace("[print_item]", s[0])
                    .replace("[spec_height]", s[1]);
            dataList.add(json);
        }
    }
    //endregion

    //region 商品明细
    private String[] createGoodsItem(List<OpGoodsEntity> list, int pageSize, int currPage, boolean from_sell) {
        // 退货的数量和金额前加负号
        String red = from_sell ? "" : "-";
        // The one-character mark written in large bold on the first page of the list, beside the
        // first row.
        String salesType = from_sell ? "销" : "退";
        StringBuilder builder = new StringBuilder();
        // 计算高度
        int height = 0;
        int height2 = 0; // 销/退标记的纵坐标
        //第一页
        if (currPage == 1) {
            // Only the first list printed gets the header and its 180 offset; a refund list after
            // a sell list starts its rows and its mark at 0.
            if (!hasTitle) {
                addHeadItem(builder);
                hasTitle = true;
                // 表头占用的高度
                height = 180;
                height2 = 180;
            }
        }

        // 真正写入的逻辑
        String goodsNo, color, size_list;
        for (int i = 0, size = list.size(); i < size; i++) {
            OpGoodsEntity opGoods = list.get(i);
            String short_title = opGoods.getShort_title();//商品简称
            goodsNo = opGoods.getItemNo();//商品货号
            color = opGoods.getColor();//商品颜色
            size_list = opGoods.getSize();//商品尺码

            // showType controls how much of the row is repeated: 0 prints the trimmed title, item
            // number, colour and size; 1 blanks title and item number; 2 also blanks colour. Any
            // other value keeps the raw getter values read just above.
            switch (opGoods.getShowType()) {
                case 0:
                    short_title = getGoodsTitle(substringByByte(opGoods.getShort_title(), 30));
                    goodsNo = opGoods.getItemNo();
                    color = opGoods.getColor();
                    size_list = opGoods.getSize();
                    break;
                case 1:
                    short_title = "";
                    goodsNo = "";
                    color = opGoods.getColor();//商品颜色
                    size_list = opGoods.getSize();//商品尺码
                    break;
                case 2:
                    short_title = "";
                    goodsNo = "";
                    color = "";
                    size_list = opGoods.getSize();//商品尺码
                    break;
            }

            // The unit price and the line total (price times quantity) are both built from the
            // integer favPrice through MoneyUtils; neither carries the refund minus sign, which is
            // added as text only where isShowPrice allows the value.
            int favPrice = opGoods.getFavPrice();
            String price = MoneyUtils.div100(favPrice);
            String totalPrice = MoneyUtils.mulNumber100(favPrice, opGoods.getQty());


            // Rows are 35 apart. Text starts 50 in from the left; right-aligned amounts use x 0,
            // so they sit against the right edge.
            int line = 35, leftOff = 50;
            builder.append(addBold(0));
            builder.append(addAlign("LEFT"));
            // 货号
            if (selectTemp == 8 || selectTemp == 1) {
                // 因为要打印两行
                if (!TextUtils.isEmpty(goodsNo)) {
                    // With an item number the row takes two lines. For the first row of the first
                    // page the item line stays at 180; the colour line then moves to 215, and the
                    // next row begins at 250.
                    if (i > 0) height += line;
                    builder.append(addText_Font_Large(leftOff, height, String.format("货号：%s%s", goodsNo, StringUtils.isEmpty(short_title) ? "" : String.format("(%s)", short_title))));
                }
                // A row without an item number (showType 1 or 2) moves down once; only the very
                // first row of a page with no item number stays on the starting height.
                if ((i > 0) || (!TextUtils.isEmpty(goodsNo))) height += line;
                builder.append(addText_Font_Large(leftOff, height, substringByByte(color, 12)));
                builder.append(addText_Font_Large(210, height, substringByByte(size_list, 6)));
                builder.append(addText_Font_Large(300, height, String.format("%s%s", red, opGoods.getQty())));
                builder.append(addText_Font_Large(390, height, isShowPrice ? price : ""));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_Large(0, height, isShowPrice ? String.format("%s%s", red, totalPrice) : ""));
            } else if (selectTemp == 5) {
                // 因为要打印两行
                if (!TextUtils.isEmpty(goodsNo)) {
                    if (i > 0) height += line;
                    builder.append(addText_Font_Large(leftOff, height, String.format("货号：%s%s", goodsNo, StringUtils.isEmpty(short_title) ? "" : String.format("(%s)", short_title))));
                }
                if ((i > 0) || (!TextUtils.isEmpty(goodsNo))) height += line;
                // Template 5 has no size column, so the colour gets 16 bytes instead of 12.
                builder.append(addText_Font_Large(leftOff, height, substringByByte(color, 16)));
                builder.append(addText_Font_Large(240, height, String.format("%s%s", red, opGoods.getQty())));
                builder.append(addText_Font_Large(350, height, isShowPrice ? price : ""));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_Large(0, height, isShowPrice ? String.format("%s%s", red, totalPrice) : ""));
            } else {
                if (i > 0) height += line;
                builder.append(addText_Font_Large(leftOff, height, substringByByte(goodsNo, 16)));
                builder.append(addText_Font_Large(250, height, String.format("%s%s", red, opGoods.getQty())));
                builder.append(addText_Font_Large(350, height, isShowPrice ? price : ""));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_Large(0, height, isShowPrice ? String.format("%s%s", red, totalPrice) : ""));
            }
        }

        // 合计信息（只在最后一页）
        String payAmount = "0";
        if (currPage == 1 && currPage == pageSize) {
            // 销售类型
            builder.append(addBold(1));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_LargeXL(0, height2, salesType));
            height += 40;
            int goodsNum = from_sell ? sellGoodsNum : refundGoodsNum;
            int opNum = from_sell ? sellNum : refundNum;
            int type = from_sell ? sellPayType : refundPayType;
            int payAmount2 = from_sell ? sellAmount : refundAmount;
            String totalGoodsNum = String.format("总款式：%s", goodsNum);
            String totalOpNum = String.format("总件数：%s", opNum);
            String payText = AppHelper.getPayText3(type);
            payAmount = MoneyUtils.div100(payAmount2);

            builder.append(addBold(1));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, height, totalGoodsNum));
            builder.append(addText_Font_Large(150, height, totalOpNum));
            builder.append(addAlign("RIGHT"));
            // Templates without prices still print the pay label, with 0 in place of the amount.
            builder.append(addText_Font_Large(0, height, String.format("%s￥%s%s", payText, red, isShowPrice ? payAmount : "0")));
            builder.append(addAlign("LEFT"));
            builder.append(add80DottedLine(0, height + 25));
            height += 60;
        } else if (currPage == 1) {
            // 销售类型
            builder.append(addBold(1));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_LargeXL(0, height2, salesType));
            // A first page with more pages to follow gets only a bottom margin: 50 when it holds a
            // single row, 35 otherwise.
            height += list.size() == 1 ? 50 : 35;
        } else if (currPage == pageSize) {
            // The last page of a multi-page list repeats the totals block from the single-page
            // case, without the sales mark.
            height += 40;
            int goodsNum = from_sell ? sellGoodsNum : refundGoodsNum;
            int opNum = from_sell ? sellNum : refundNum;
            int type = from_sell ? sellPayType : refundPayType;
            int payAmount2 = from_sell ? sellAmount : refundAmount;
            String totalGoodsNum = String.format("总款式：%s", goodsNum);
            String totalOpNum = String.format("总件数：%s", opNum);
            String payText = AppHelper.getPayText3(type);
            payAmount = MoneyUtils.div100(payAmount2);
            builder.append(addBold(1));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, height, totalGoodsNum));
            builder.append(addText_Font_Large(150, height, totalOpNum));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, height, String.format("%s￥%s%s", payText, red, isShowPrice ? payAmount : "0")));
            builder.append(addAlign("LEFT"));
            builder.append(add80DottedLine(0, height + 25));
            height += 60;
        } else {
            // Middle pages get a 35 margin below their last row.
            height += 35;
        }
        // Returns the drawing commands and the final height as text; getGoodsItem fills both into
        // the page template.
        return new String[]{builder.toString(), String.valueOf(height)};
    }
    //endregion

    //region 头部布局、尾部布局
    private void addHeadItem(StringBuilder dataList) {
        // Writes the header into the given builder: shop name with an optional sort suffix,
        // customer name and phone, column titles matching the row x positions, and a dotted line
        // at 150, which fits inside the 180 that the first row starts from.
        String customerAlias = AppHelper.unifyKeHu(this.customerAlias);
        String customerMobile = AppHelper.unifyPhone(this.customerMobile, true);


        String sort = "";
        // The " - n" suffix is added only for page types "1" and "3" when customerSort is
        // positive; for example, sort 7 yields "Shop - 7".
        if ((orderPageType.equals("1") || orderPageType.equals("3"))
                && customerSort != null && customerSort > 0) {
            sort = String.format(" - %s", customerSort);
        }

        int customerOff = 0;
        try {
            // The phone number starts after the customer name, at 24 dots per GBK byte: a
            // two-character Chinese name is 4 bytes, so the phone starts at x 96. If encoding
            // fails, the offset stays 0 and the phone starts at the left edge.
            customerOff = customerAlias.getBytes("GBK").length * 24;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        dataList.append(addBold(1));
        dataList.append(addAlign("CENTER"));
        dataList.append(addText_Font_LargeXL(0, 0, String.format("%s%s", shop.getName(), sort)));
        dataList.append(addAlign("LEFT"));
        // The name is drawn at y 65 in the extra-large font and the phone at y 90 in the large
        // font.
        dataList.append(addText_Font_LargeXL(0, 65, customerAlias));
        dataList.append(addText_Font_Large(customerOff, 90, customerMobile));
        dataList.append(addBold(0));
        // These header x positions (50, 210, 300, 390 or 50, 240, 350) must stay in step with the
        // row columns in createGoodsItem.
        if (selectTemp == 8 || selectTemp == 1) {
            dataList.append(addText_Font_Large(50, 125, "货号/颜色"));
            dataList.append(addText_Font_Large(210, 125, "尺码"));
            dataList.append(addText_Font_Large(300, 125, "数量"));
            dataList.append(addText_Font_Large(390, 125, "单价"));
            dataList.append(addAlign("RIGHT"));
            dataList.append(addText_Font_Large(0, 125, "小计"));
        } else if (selectTemp == 5) {
            dataList.append(addText_Font_Large(50, 125, "货号/颜色"));
            dataList.append(addText_Font_Large(240, 125, "数量"));
            dataList.append(addText_Font_Large(350, 125, "单价"));
            dataList.append(addAlign("RIGHT"));
            dataList.append(addText_Font_Large(0, 125, "小计"));
        } else {
            dataList.append(addText_Font_Large(50, 125, "货号"));
            dataList.append(addText_Font_Large(250, 125, "数量"));
            dataList.append(addText_Font_Large(350, 125, "单价"));
            dataList.append(addAlign("RIGHT"));
            dataList.append(addText_Font_Large(0, 125, "小计"));
        }
        dataList.append(addAlign("LEFT"));
        dataList.append(add80DottedLine(0, 150));
    }

    /**
     * Builds the final page from a running height that starts at 0. Each section adds its own
     * spacing before drawing, then 80 is added at the end for the bottom margin; the page text and
     * the height are returned the same way as for goods pages.
     */
    private String[] getTailItem() {
        // The labelled text is kept in locals, so the fields keep the remark as given.
        String sellRemark = (!TextUtils.isEmpty(this.sellRemark)) ? String.format("销备注:%s", this.sellRemark) : "";
        String refundRemark = (!TextUtils.isEmpty(this.refundRemark)) ? String.format("退备注:%s", this.refundRemark) : "";


        // The receivable is worked out from sell, refund and addition totals.
        String shouldAmount = AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount);
        // 定义高度
        int height = 0;
        StringBuilder builder = new StringBuilder();
        // 附加费计算
        if (additions != null && additions.size() > 0) {
            for (AdditionalBean bean : additions) {
                builder.append(addBold(0));
                builder.append(addAlign("LEFT"));
                builder.append(addText_Font_Large(0, height, String.format("%s:", bean.getName())));

                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_Large(0, height, String.format("￥%s", bean.getPlanFormula())));
                height += 35;
            }
            // 附加费总计
            builder.append(addBold(1));
            builder.append(addText_Font_Large(0, height, String.format("附加费总计：￥%s", MoneyUtils.div100(additionTotalAmount))));
            builder.append(add80DottedLine(0, height + 25));
            height += 60;
        }

        // 应收金额
        if(isShowPrice){
            builder.append(addBold(0));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_LargeXL(0, height, "应收金额"));

            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_LargeXL(0, height, String.format("￥%s", shouldAmount)));
        } else {
            // With prices hidden the receivable row is skipped, and taking 80 off pulls every
            // later row up by 80 so no blank gap is left.
            height = height - 80;
        }
        // 客户还款
        if (rePayOrder != null && rePayOrder.isShow() == 0) {
            // A repayment or shop payment row is drawn only when its isShow() returns 0. Each
            // takes 65, and the shop payment amount is shown with a minus sign.
            height += 65;
            String text = "客户还款：" + AppHelper.getPayText3(rePayOrder.getPayType());
            String money = MoneyUtils.div100(rePayOrder.getAmount());
            builder.append(addBold(0));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, height, text));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, height, String.format("￥%s", money)));
        }

        // 店铺付款
        if (payOrder != null && payOrder.isShow() == 0) {
            height += 65;
            String text = "店铺付款：" + AppHelper.getPayText3(payOrder.getPayType());
            String money = MoneyUtils.div100(payOrder.getAmount());
            builder.append(addBold(0));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, height, text));

            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, height, String.format("￥-%s", money)));
        }

        // 实收金额
        if (orderPageType.equals("1") || orderPageType.equals("3")) {
            height += 50;
            builder.append(addBold(1));
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_LargeXL(0, height, "实收金额"));

            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_LargeXL(0, height, String.format("￥%s", actualAmount)));
        }

        // 欠款信息
        if ((orderPageType.equals("1") || orderPageType.equals("3"))
                && !AppHelper.checkSanKe(customerAlias)) {
            // 期末欠款 = 上期欠款 +新增欠款
            if (StringUtils.isEmpty(pre_arrears)) pre_arrears = "-1";
            // An empty previous arrears value is overwritten in the field with "-1" before the sum
            // is taken, so the check below treats it as not "0" and the block is printed.
            BigDecimal arrears = (new BigDecimal(pre_arrears)).add(new BigDecimal(new_arrears));
            // The block is left out only when previous arrears is exactly "0" and the ending sum
            // is zero. For example, "0" and "0" print nothing, while "0" and "15" print it.
            if (!StringUtils.equals(pre_arrears, "0") || arrears.compareTo(BigDecimal.ZERO) != 0) {
                // 上期欠款
                String pre_arrears2 = AppHelper.unifyArrears(pre_arrears);
                // 新增欠款
                String new_arrears2 = AppHelper.unifyArrears(new_arrears);
                // 期末欠款
                String appEndingArrears = AppHelper.unifyTotalArrears(pre_arrears, new_arrears);
                height += 85;
                builder.append(addBold(0));
                builder.append(addAlign("LEFT"));
                // The dotted line sits 30 above the arrears row, in the 85 gap just added.
                builder.append(add80DottedLine(0, height - 30));
                builder.append(addText_Font_Large(0, height, String.format("上期欠款：￥%s", pre_arrears2)));
                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_Large(0, height, String.format("新增欠款：￥%s", new_arrears2)));


                height += 35;
                builder.append(addBold(1));
                builder.append(addAlign("LEFT"));
                builder.append(addText_Font_LargeXL(0, height, "期末欠款"));

                builder.append(addAlign("RIGHT"));
                builder.append(addText_Font_LargeXL(0, height, String.format("￥%s", appEndingArrears)));
            }
        }

        // 备注
        height += 45;
        builder.append(addBold(0));
        builder.append(addAlign("LEFT"));
        // The dotted line above the remarks is drawn only when prices are shown.
        if(isShowPrice){
            builder.append(add80DottedLine(0, height));
        }

        // With no remark, a single empty label is printed. Otherwise each labelled remark is split
        // into pieces with a limit of 48 passed to splitStringByBytes, and each piece takes its
        // own 35-high line, sell remarks first.
        if (TextUtils.isEmpty(sellRemark) && TextUtils.isEmpty(refundRemark)) {
            height += 35;
            builder.append(addText_Font_Large(0, height, "备注:"));
        } else {
            if (!TextUtils.isEmpty(sellRemark)) {
                List<String> sellRemarks = splitStringByBytes(sellRemark, 48);
                for (String sell : sellRemarks) {
                    height += 35;
                    builder.append(addText_Font_Large(0, height, sell));
                }
            }
            if (!TextUtils.isEmpty(refundRemark)) {
                List<String> refundRemarks = splitStringByBytes(refundRemark, 48);
                for (String refund : refundRemarks) {
                    height += 35;
                    builder.append(addText_Font_Large(0, height, refund));
                }
            }
        }

        // 结算时间
        if (!StringUtils.isEmpty(orderTime) &&
                (orderPageType.equals("1") || orderPageType.equals("3"))) {
            height += 45;
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, height, String.format("结算:%s", orderTime)));
        }

        // 打印日期 制单人
        height += 35;
        builder.append(addAlign("LEFT"));
        // The print time comes from the device clock at build time, not from the order.
        builder.append(addText_Font_Large(0, height, String.format("打印:%s", TimeUtils.getNowString())));
        builder.append(addAlign("RIGHT"));
        builder.append(addText_Font_Large(0, height, String.format("制单人:%s", AppHelper.unifyOperator())));

        // 手机，APP版本号
        height = height + 35;
        builder.append(addAlign("LEFT"));
        builder.append(addText_Font_Large(0, height, String.format("档口电话:%s", shop.getMobile())));
        builder.append(addAlign("RIGHT"));
        builder.append(addText_Font_Large(0, height, String.format("系统：网货帮%s", AppUtils.getAppVersionName())));

        // 档口地址
        builder.append(addAlign("LEFT"));
        // The address is split with the same limit of 48, and each piece is drawn on its own line.
        List<String> addressList = splitStringByBytes(String.format("档口地址:%s", shop.getAddress()), 48);
        for (String address : addressList) {
            height = height + 35;
            builder.append(addText_Font_Large(0, height, address));
        }

        // 二维码信息
        if (shop.getPrint() == 1) {
            // QR codes are printed only when the shop's print flag is 1 and it has codes. Titles
            // sit 45 below the last line, and each code is 35 below its title.
            if (shop.getCode() != null && shop.getCode().size() > 0) {
                height += 45;
                builder.append(addBold(1));
                builder.append(addAlign("LEFT"));
                for (int i = 0; i < shop.getCode().size(); i++) {
                    ShopCodeBean shopCode = shop.getCode().get(i);
                    String level = AppHelper.unifyQRLevel(shopCode.getCode_link());
                    // Only the first three codes have a slot (x 20, 205, 390); any code after the
                    // third is skipped by the switch.
                    switch (i) {
                        case 0:
                            builder.append(addText_Font_Large(60, height, shopCode.getTitle()));
                            builder.append(addQRCode(20, height + 35, 4, level, shopCode.getCode_link()));
                            break;
                        case 1:
                            builder.append(addText_Font_Large(230, height, shopCode.getTitle()));
                            builder.append(addQRCode(205, height + 35, 4, level, shopCode.getCode_link()));
                            break;
                        case 2:
                            builder.append(addText_Font_Large(420, height, shopCode.getTitle()));
                            builder.append(addQRCode(390, height + 35, 4, level, shopCode.getCode_link()));
                            break;
                    }
                }
                // Reserves 200 for the title and QR row, whether one, two or three codes were
                // drawn.
                height += 200;
            }
        }
        // 打印银行卡
        if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
            // Each bank account is drawn on its own line, 35 apart, as bank name, holder and
            // account number; this happens only when the shop's bank flag is 1 and the list is not
            // empty.
            builder.append(addBold(0));
            builder.append(addAlign("LEFT"));
            for (ShopBankBean bankBean : shop.getBank()) {
                height += 35;
                String bank_name = bankBean.getBank_name();
                String username = bankBean.getUsername();
                String account = bankBean.getAccount();
                String myBank = String.format("%s：%s %s", bank_name, username, account);
                builder.append(addText_Font_Large(0, height, myBank));
            }
        }
        // Adds the bottom margin below the last drawn row before the height is returned.
        height += 80;
        return new String[]{builder.toString(), String.valueOf(height)};
    }
    //endregion
}
