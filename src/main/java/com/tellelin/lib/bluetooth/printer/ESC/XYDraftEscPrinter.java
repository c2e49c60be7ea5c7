/*
 * Builds a printable order receipt as a list of ESC/POS command byte arrays and hands it to a POS
 * printer binder, which reports success or failure through the caller's callback. print lays out
 * the receipt from top to bottom: shop header, customer, the sale goods table and then the refund
 * goods table, surcharges, amounts, arrears, footer, bank accounts, delivery details, payment QR
 * codes, out-of-stock goods and a paper cut. Each helper returns its own command list, which print
 * splices in at that point. All of them read the order, shop and display flags inherited from
 * DraftPrinter. Columns are aligned by counting GBK bytes, so a Chinese character takes two of the
 * 47 or 48 columns.
 */
package com.tellelin.lib.bluetooth.printer.ESC;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.order.OrderPayBean;
import com.frame.core.model.shop.ShopBankBean;
import com.frame.core.model.shop.ShopCodeBean;
import com.frame.core.util.MoneyUtils;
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
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XYDraftEscPrinter extends DraftPrinter {

    /**
     * Assigned once in the constructor; every print job is sent through it.
     */
    private IMyBinder binder;

    /**
     * The machine bean goes to the superclass; print later reads it back as mMachineBean to choose
     * the out-of-stock item layout.
     */
    public XYDraftEscPrinter(IMyBinder binder, MachineBean mMachineBean) {
        super(mMachineBean);
        this.binder = binder;
    }

    @Override
    public void print(int sTemplate, IPrinter.PrintCallback callback) {
        // The binder takes two arguments: the callbacks and a lambda that returns the command list
        // to send. The callback argument may be null, so both relay methods check it before
        // forwarding.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }, () -> {
            List<byte[]> list = new ArrayList<>();
            // Must stay first: it resets the printer's modes, so size, bold or alignment left over
            // from an earlier job cannot affect this receipt.
            list.add(DataForSendToPrinterPos80.initializePrinter());

            list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 13));
            list.add(DataForSendToPrinterPos80.setLineSpaceing(3));
            //1、头部
            list.add(DataForSendToPrinterPos80.selectAlignment(1));
            // 0x11 sets double width and double height, so a header line holds about half as many
            // characters.
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            // The prefixed shop name and the ocid2 text print together on one double-size bold
            // line.
            list.add(strTobytes(String.format("%s%s", appendPrefixShop(shop.getName()), ocid2())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(DataForSendToPrinterPos80.setLineSpaceing(2));

            // Size and bold are reset before the address because these modes stay in effect until
            // they are changed.
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            list.add(strTobytes(String.format("(地址：%s)", shop.getAddress())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(strTobytes(String.format("电话：%s   仓库：%s", shop.getMobile(), warehouseName)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // The second feed leaves a blank line between the header and the customer block.
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            //2、客户信息
            list.add(DataForSendToPrinterPos80.selectAlignment(0));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
            // No feed follows the name, so the phone number continues on the same line in normal
            // size.
            list.add(strTobytes(AppHelper.unifyKeHu(customerAlias)));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            list.add(strTobytes(AppHelper.unifyPhone(customerMobile, true)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //3、内容
            StringBuilder remarks = new StringBuilder();
            //先销后退
            if (sellOpGoods != null && sellOpGoods.size() > 0) {
                // A template value of 2 selects the SPU layout; any other value falls back to the
                // item-number layout.
                if (sTemplate == 2) {
                    list.addAll(createOpGoodsTemplate2Bytes(sellOpGoods, true));
                } else {
                    list.addAll(createOpGoodsTemplate1Bytes(sellOpGoods, true));
                }
                // A remark is added only when its goods block was printed, so a sell remark with
                // no sell goods is dropped.
                if (!TextUtils.isEmpty(sellRemark)) {
                    remarks.append(String.format("销：%s；", sellRemark));
                }
            }
            if (refundOpGoods != null && refundOpGoods.size() > 0) {
                if (sTemplate == 2) {
                    list.addAll(createOpGoodsTemplate2Bytes(refundOpGoods, false));
                } else {
                    list.addAll(createOpGoodsTemplate1Bytes(refundOpGoods, false));
                }
                if (!TextUtils.isEmpty(refundRemark)) {
                    remarks.append(String.format("退：%s；", refundRemark));
                }
            }

            // Surcharges are printed only when prices are shown; otherwise the whole block,
            // including its divider, is skipped.
            if (additions != null && !additions.isEmpty() && isShowPrice) {
                for (AdditionalBean addition : additions) {
                    list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                    // Each surcharge prints its plan formula, not an amount, in the right-hand
                    // column; createOrderBalanceBytes still puts the currency sign in front of it.
                    list.addAll(createOrderBalanceBytes(String.format("%s:", addition.getName()), addition.getPlanFormula(), 47));
                }
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.addAll(createOrderBalanceBytes("附加费总计：", MoneyUtils.div100(additionTotalAmount), 47));

                list.add(strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

            }
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
            // Width 23 rather than 47 because double-width text uses two print columns per byte,
            // so the amount still ends at the right edge.
            list.addAll(createOrderBalanceBytes(
                    "应收金额：",
                    AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount),
                    23));
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));

            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            // A payment block prints only when isShow() is 0; the customer repayment comes before
            // the shop payment.
            if (rePayOrder != null && rePayOrder.isShow() == 0) {
                list.addAll(createPayOrderBytes(rePayOrder, 4));
            }

            if (payOrder != null && payOrder.isShow() == 0) {
                list.addAll(createPayOrderBytes(payOrder, 3));
            }

            // Only page types "1" and "3" get the paid amount, arrears and settlement time; every
            // other type gets just a divider.
            if (orderPageType.equals("1")
                    || orderPageType.equals("3")) {
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.addAll(createOrderBalanceBytes("实收金额：", actualAmount, 23));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                list.add(strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                // An empty value becomes "0", so it passes the zero test below without being
                // formatted. Example: with both arrears strings empty, pre and newA are both "0"
                // and the arrears block is hidden.
                String pre = TextUtils.isEmpty(pre_arrears) ? "0" : AppHelper.unifyArrears(pre_arrears);
                String newA = TextUtils.isEmpty(new_arrears) ? "0" : AppHelper.unifyTotalArrears(pre_arrears, new_arrears);

                // The arrears block is always hidden when checkSanKe(customerAlias) is true.
                // Otherwise it is hidden only when both the previous and the closing arrears equal
                // zero.
                boolean show = AppHelper.checkSanKe(customerAlias)
                        ? false
                        :
                        !(MoneyUtils.isDengYuZero(pre) && MoneyUtils.isDengYuZero(newA));
                if (show) {
                    //欠款
                    list.addAll(createOrderBalanceBytes(
                            "新增欠款：",
                            AppHelper.unifyArrears(new_arrears),
                            47));

                    list.addAll(createOrderBalanceBytes(
                            "上期欠款：",
                            AppHelper.unifyArrears(pre_arrears),
                            47));

                    list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                    list.addAll(createOrderBalanceBytes(
                            "期末欠款：",
                            AppHelper.unifyTotalArrears(pre_arrears, new_arrears),
                            47));
                    list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                    list.add(strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                }
                list.add(strTobytes(String.format("结算时间：%s", orderTime)));

            } else {
                list.add(strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
            }
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            list.add(strTobytes(String.format("打印时间：%s", TimeUtils.getNowString())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(strTobytes(String.format("制单人：%s", operatorName)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // Example: sell remark "A" and refund remark "B" print as "备注：销：A；退：B；". With no
            // remarks the default greeting is printed.
            list.add(strTobytes(String.format("备注：%s", TextUtils.isEmpty(remarks) ? "欢迎再次光临" : remarks.toString())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // Bank lines need print_bank equal to 1 and a non-empty list; each account gets its
            // own line.
            if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
                for (ShopBankBean bankBean : shop.getBank()) {
                    list.add(strTobytes(String.format("%s：%s %s", bankBean.getBank_name(), bankBean.getUsername(), bankBean.getAccount())));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                }
            }
            list.add(strTobytes(String.format("系统：网货帮%s", AppUtils.getAppVersionName())));

            // The delivery block appears if either the phone or the address is present; null2Bar
            // fills whichever one is missing.
            if (!StringUtils.isEmpty(extPhone) || !StringUtils.isEmpty(extAddress)) {
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(strTobytes(String.format("送货电话：%s", AppHelper.null2Bar(extPhone))));
                String addr = String.format("送货地址：%s", AppHelper.null2Bar(extAddress));
                // The address is split into chunks of at most 48 GBK bytes, each printed after a
                // line feed.
                String[] addresses = splitStringByBytes2(addr, 48);

                if (addresses.length > 0) {
                    for (String string : addresses) {
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(strTobytes(String.format("%s", string)));
                    }
                }

            }
            // QR codes need print equal to 1 and at least one code.
            if (shop.getPrint() == 1 && shop.getCode() != null && shop.getCode().size() > 0) {
                // 打印二维码 & 收款码
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                StringBuilder stringBuilder = new StringBuilder();
                List<ShopCodeBean> codes = shop.getCode();
                List<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; i < codes.size(); i++) {
                    // Stops after indices 0 to 2, so at most three codes are printed.
                    if (i > 2) {
                        break;
                    }
                    ShopCodeBean codeBean = codes.get(i);
                    // A code without a link has no image, so it is left out with its title.
                    Bitmap qrBmp = createQRCodeImage(TextUtils.isEmpty(codeBean.getCode_link()) ? "" : codeBean.getCode_link(), 160, 160);
                    if (qrBmp == null) {
                        continue;
                    }
                    try {
                        bitmaps.add(qrBmp);
                        String title = codeBean.getTitle();
                        int symbol = 6;
                        // The title is centred over a 10-byte slot with a 6-blank gap after it.
                        // Example: "微信" is 4 bytes, so space is 3, giving 4 blanks, the title,
                        // then 9 blanks.
                        int space = (10 - title.getBytes("GBK").length) / 2;
                        appandAndBlank(stringBuilder, space + 1);
                        stringBuilder.append(title);
                        appandAndBlank(stringBuilder, space + symbol);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                // All QR images are merged into one raster image, with the title line printed
                // beneath it. A title is only added after its bitmap, so titles and images stay in
                // the same order.
                if (!bitmaps.isEmpty()) {
                    list.add(DataForSendToPrinterPos80.printRasterBmp(
                            3,
                            mergeBitmap(bitmaps),
                            BitmapToByteData.BmpType.Threshold,
                            BitmapToByteData.AlignType.Left,
                            60
                    ));
                    list.add(strTobytes(stringBuilder.toString()));
                }
            }

            // The out-of-stock section appears only when the detail reports more than zero unsent
            // units.
            if (detailBean != null && detailBean.getUn_send_num() > 0) {
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(DataForSendToPrinterPos80.selectAlignment(1));//居中
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));//2倍大小
                list.add(strTobytes(String.format("%s", "缺货")));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.selectAlignment(0));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
                list.add(strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
                // The unsent goods text follows the machine's template and is split into chunks of
                // at most 48 bytes, one per line.
                String unSend = getUnSendGoodsItem(detailBean, mMachineBean.getTemplate());
                if (!TextUtils.isEmpty(unSend)) {
                    String[] unSendStr = splitStringByBytes2(unSend, 48);
                    for (String s : unSendStr) {
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        list.add(strTobytes(String.format("%s", s)));
                    }
                }
            }
            // Feeds six lines before the cut, so the last printed line clears the cutter.
            list.add(DataForSendToPrinterPos80.printAndFeedForward(6));
            list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1)); //切 纸
            return list;
        });
    }


    /**
     * Returns one line: a label, padded so the amount ends at byte 47. An id of 4 gives the
     * customer-repayment label; any other id gives the shop-payment label.
     */
    private List<byte[]> createPayOrderBytes(OrderPayBean payOrder, int id) {
        List<byte[]> list = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        try {
            b.append(id == 4
                    ? "客户还款："
                    : "店铺付款：");
            b.append(AppHelper.getPayText3(payOrder.getPayType()));
            String money = String.format("￥%s", MoneyUtils.div100(payOrder.getAmount()));
            int index = 47;
            // Example: "客户还款：" is 10 bytes. If the pay text adds 4 bytes and the amount is
            // "￥50.00" (7 bytes), then 47 - 14 - 7 = 26 blanks are added.
            int spaceCount = index - b.toString().getBytes("GBK").length - money.getBytes("GBK").length;
            appandAndBlank(b, spaceCount);
            // With prices hidden, the padding is still added but the amount is left out, so the
            // line shows only the label.
            b.append(isShowPrice ? money : "");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(strTobytes(b.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }


    /**
     * Right-aligns "￥" plus money so that it ends at byte index. Example: "实收金额：" (10 bytes) with
     * "￥100.00" (8 bytes) at index 23 gets 5 blanks.
     */
    private List<byte[]> createOrderBalanceBytes(String name, String money, int index) {
        List<byte[]> list = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        try {
            b.append(TextUtils.isEmpty(name) ? "" : name);
            String moneys = String.format("￥%s", money);
            int spaceCount = index - b.toString().getBytes("GBK").length - moneys.getBytes("GBK").length;
            appandAndBlank(b, spaceCount);
            // When prices are hidden, only the name and the blanks are printed.
            b.append(isShowPrice ? moneys : "");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(strTobytes(b.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    /**
     * 货号模版
     */
    private List<byte[]> createOpGoodsTemplate1Bytes(List<OpGoodsEntity> data, boolean isSell) {
        // Item-number layout: a header line for each item number, then one row per colour and
        // size. Rows are 14+7+6+9+11 = 47 bytes wide.
        List<byte[]> list = new ArrayList<>();
        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));//2倍大小
        list.add(strTobytes(isSell ? "销 售 单 " : "退 货 单 "));
        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(strTobytes(AppHelper.null2s(isSell ? sellOrderNo : refundOrderNo)));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        list.add(strTobytes(String.format("%s",
                "货号/颜色    尺码     数量     优惠价      小计")));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        // Starts empty, so the first row prints its header unless its item number is also empty.
        String key = "";
        if (BaseApplication.isPad() && (
                TextUtils.equals(orderPageType, "0")
                        || TextUtils.equals(orderPageType, "1")
                        || TextUtils.equals(orderPageType, "3")
        )) {
            // On a pad, for page types "0", "1" and "3", the list passed in is reversed and
            // regrouped in place. The change stays visible through the sellOpGoods or
            // refundOpGoods field that was passed in.
            Collections.reverse(data);
            AppHelper.collectionsGoods(data);
        }
        for (OpGoodsEntity opGoodsEntity : data) {
            // A header prints each time the item number changes from the previous row. Rows with
            // the same number are grouped only if they are adjacent after the reordering above.
            if (!opGoodsEntity.getItemNo().equals(key)) {
                key = opGoodsEntity.getItemNo();
                String shortTitle = AppHelper.updateShortTitle(opGoodsEntity.getShort_title(), true);
                list.add(strTobytes(String.format("货号：%s%s", appendPrefixItemNo(key), isShowTitle ? shortTitle : "")));

                list.add(DataForSendToPrinterPos80.printAndFeedLine());
            }
            try {
                // Color is cut to at most 9 bytes and size to at most 6 before padding, so long values
                // cannot push the later columns out of line and a blank follows each.
                String colorS = substringByByte(opGoodsEntity.getColor(), 10);
                String sizeS = substringByByte(opGoodsEntity.getSize(), 7);
                // Refund quantities get a leading minus sign.
                String qtyS = String.format("%s%s", isSell ? "" : "-",
                        AppHelper.formatQty(Double.valueOf(opGoodsEntity.getQty())));
                String favPriceS = MoneyUtils.div100(opGoodsEntity.getFavPrice());
                // The row subtotal is computed by MoneyUtils.mulNumber100 from the discounted
                // price and the quantity.
                String total = MoneyUtils.mulNumber100(opGoodsEntity.getFavPrice(), opGoodsEntity.getQty());

                int colorL = colorS.getBytes("GBK").length;
                int sizeL = sizeS.getBytes("GBK").length;
                int qtyL = qtyS.getBytes("GBK").length;
                int favPriceL = favPriceS.getBytes("GBK").length;
                int totalL = total.getBytes("GBK").length;

                StringBuilder raw = new StringBuilder();
                raw.append(colorS);
                // Colour and size are left-aligned; the quantity is left-aligned in a 6-byte
                // column.
                appandAndBlank(raw, 14 - colorL);
                raw.append(sizeS);
                appandAndBlank(raw, 7 - sizeL);
                raw.append(qtyS);
                appandAndBlank(raw, 6 - qtyL);
                // Price and subtotal are right-aligned. Example: price "12.50" (5 bytes) gets 4
                // blanks before it, and subtotal "25.00" gets 6.
                appandAndBlank(raw, 9 - favPriceL);
                raw.append(isShowPrice ? favPriceS : "");
                appandAndBlank(raw, 11 - totalL);
                raw.append(isShowPrice ? total : "");
                list.add(strTobytes(raw.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        //总计
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        // Totals line: the style count is padded to 14 bytes, then the quantity, then padding so
        // the pay text and amount end at byte 47.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder payBuilder = new StringBuilder();
        payBuilder.append(AppHelper.getPayText3(isSell ? sellPayType : refundPayType));
        payBuilder.append(
                isShowPrice
                        ? String.format("￥%s", MoneyUtils.div100(isSell ? sellAmount : refundAmount))
                        : "");
        stringBuilder.append(String.format("总款式：%s", AppHelper.formatQty(Double.valueOf(isSell ? sellGoodsNum : refundGoodsNum))));
        try {
            int payL = payBuilder.toString().getBytes("GBK").length;
            // Example: "总款式：3" (9 bytes) gets 5 blanks, and "总数量：10" brings the line to 24 bytes.
            // With a 12-byte pay part, 47 - 12 - 24 = 11 blanks come before it.
            int raw = 47 - payL;
            int sellNumL = 14 - stringBuilder.toString().getBytes("GBK").length;
            appandAndBlank(stringBuilder, sellNumL);
            stringBuilder.append(String.format("总数量：%s", AppHelper.formatQty(Double.valueOf(isSell ? sellNum : refundNum))));

            int leftL = raw - stringBuilder.toString().getBytes("GBK").length;
            appandAndBlank(stringBuilder, leftL);
            stringBuilder.append(payBuilder);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        list.add(strTobytes(stringBuilder.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    /**
     * spu模版
     */
    private List<byte[]> createOpGoodsTemplate2Bytes(List<OpGoodsEntity> data, boolean isSell) {
        // SPU layout: one row per entry from getSpuGoodsItem with no grouping headers. Rows are
        // 2+9+8+16+10 = 45 bytes wide.
        List<byte[]> list = new ArrayList<>();
        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));//2倍大小
        list.add(strTobytes(isSell ? "销 售 单 " : "退 货 单 "));
        list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(strTobytes(AppHelper.null2s(isSell ? sellOrderNo : refundOrderNo)));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        //小票
        list.add(strTobytes(String.format("%s",
                "  货号       数量        单价            小计  ")));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        List<SparseArray<String>> ts = getSpuGoodsItem(data);
        for (SparseArray<String> arr : ts) {
            try {
                // Keys 1 to 4 of each entry hold the item number, quantity, unit price and
                // subtotal.
                String itemNo = appendPrefixItemNo(arr.get(1));
                String qty = String.format("%s%s", isSell ? "" : "-", AppHelper.formatQty(arr.get(2)));
                String price = arr.get(3);
                // For refunds the quantity and subtotal get a minus sign; the unit price does not.
                String total = String.format("%s%s", isSell ? "" : "-", arr.get(4));

                int itemLength = itemNo.getBytes("GBK").length;
                int qtyL = qty.getBytes("GBK").length;
                int priceL = price.getBytes("GBK").length;
                int totalL = total.getBytes("GBK").length;

                StringBuilder raw = new StringBuilder();
                raw.append("  ");
                raw.append(itemNo);
                // The item number is left-aligned in 9 bytes after a 2-blank indent.
                appandAndBlank(raw, 9 - itemLength);

                //数量、单价在各自列内居中
                int qtySpace = 8 - qtyL;
                // Odd leftover space goes to the right side. Example: quantity "5" leaves 7
                // blanks, split as 3 before and 4 after.
                appandAndBlank(raw, qtySpace / 2);
                raw.append(qty);
                appandAndBlank(raw, qtySpace / 2 + qtySpace % 2);

                int priceSpace = 16 - priceL;
                appandAndBlank(raw, priceSpace / 2);
                // Hiding the price still adds the blanks worked out from its length, so the price
                // column stays 16 - priceL bytes wide.
                raw.append(isShowPrice ? price : "");
                appandAndBlank(raw, priceSpace / 2 + priceSpace % 2);

                // The subtotal is right-aligned in 10 bytes, following the price column.
                appandAndBlank(raw, 10 - totalL);
                raw.append(isShowPrice ? total : "");
                list.add(strTobytes(raw.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        //总计
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder payBuilder = new StringBuilder();
        payBuilder.append(AppHelper.getPayText3(isSell ? sellPayType : refundPayType));
        payBuilder.append(
                isShowPrice
                        ? String.format("￥%s", MoneyUtils.div100(isSell ? sellAmount : refundAmount))
                        : "");
        stringBuilder.append(String.format("总款式：%s", AppHelper.formatQty(Double.valueOf(isSell ? sellGoodsNum : refundGoodsNum))));

        try {
            int payL = payBuilder.toString().getBytes("GBK").length;
            int sellNumL = 14 - stringBuilder.toString().getBytes("GBK").length;

            appandAndBlank(stringBuilder, sellNumL);
            stringBuilder.append(String.format("总数量：%s", AppHelper.formatQty(Double.valueOf(isSell ? sellNum : refundNum))));

            // As in the item-number layout, the pay text and amount end at byte 47, even though
            // the rows above end at byte 45.
            int raw = 47 - payL;
            int leftL = raw - stringBuilder.toString().getBytes("GBK").length;
            appandAndBlank(stringBuilder, leftL);
            stringBuilder.append(payBuilder);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        list.add(strTobytes(stringBuilder.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }
}
