/*
 * Builds an 80 mm ESC/POS receipt for a sales or return order as a list of command byte arrays,
 * hands it to the printer binder, and reports the result through an optional callback. print
 * assembles the receipt from top to bottom. It starts with a centred shop header and the customer
 * name, then the sell and refund goods tables in one of two layouts. After those come surcharges,
 * the receivable amount, payments, the received amount and arrears, then contact, time, operator
 * and remark lines, bank accounts, up to three QR codes and a paper cut. Right-aligned lines are
 * built by measuring text in GBK bytes, where a Chinese character takes two columns, against a
 * 47-column line and passing the gap to appandAndBlank. The order data comes from fields this
 * class reads but does not declare, and the arrears step can overwrite pre_arrears.
 */
package com.zalbenor.business.bluetooth.printer.ESC;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.order.AdditionalBean;
import com.zalbenor.business.basic.model.order.OrderPayBean;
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
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XYDraftEscPrinter extends OrderPrinter {

    /**
     * Printer connection; its writeDataByYouself call in print is the only place this class sends
     * output.
     */
    private IMyBinder binder;

    /**
     * Keeps the binder for later print calls and passes the machine description to OrderPrinter.
     */
    public XYDraftEscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int priceType, final IPrinter.PrintCallback callback) {
        // The first argument receives the outcome and forwards it to a callback that may be null.
        // The second lambda only builds and returns the byte list that the binder writes.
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
            // Each element is either one ESC/POS command or one encoded text chunk, and list order
            // is print order. A size, bold or alignment command therefore applies to every text
            // added after it until another command changes it.
            List<byte[]> byteList = new ArrayList<>();
            //初始化
            byteList.add(DataForSendToPrinterPos80.initializePrinter());
            byteList.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 13));

            //设置默认行间距
            byteList.add(DataForSendToPrinterPos80.setLineSpaceing(3));

            //头部居中开始
            byteList.add(DataForSendToPrinterPos80.selectAlignment(1));

            //放大字体
            byteList.add(DataForSendToPrinterPos80.selectCharacterSize(17));

            //加粗模式
            byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            //店铺名称
            String shopName = String.format("%s - %s", shop.getName(), ocid());
            // ocid() can be empty, which leaves a bare trailing dash, as in "Name - ". With
            // customerSort 7 on page type "1", the header reads "Name - 7".
            byteList.add(strTobytes(shopName));
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

            //设置默认行间距
            byteList.add(DataForSendToPrinterPos80.setLineSpaceing(2));

            //恢复字体大小
            byteList.add(DataForSendToPrinterPos80.selectCharacterSize(0));
            //取消加粗模式
            byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            //地址
            String address = String.format("(地址：%s)", shop.getAddress());
            byteList.add(strTobytes(address));
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

            //电话、仓库
            String phoneHouse = String.format("电话：%s   仓库：%s", shop.getMobile(),warehouseName);
            byteList.add(strTobytes(phoneHouse));
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

            //空两行
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

            //头部居中结束
            byteList.add(DataForSendToPrinterPos80.selectAlignment(0));

            //加粗模式
            byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));

            //放大字体
            byteList.add(DataForSendToPrinterPos80.selectCharacterSize(17));

            //客户
            String clientName = AppHelper.unifyKeHu(customerAlias);
            // No line feed follows the name here; the feed below ends the line after the size has
            // been reset.
            byteList.add(strTobytes(clientName));

            //恢复字体大小
            byteList.add(DataForSendToPrinterPos80.selectCharacterSize(0));
            // Bold is switched on again rather than off, so the enlarged slip titles at the start
            // of the goods templates print in bold; the templates turn bold off themselves.
            byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

            // Sell goods print before refund goods, and each section is skipped when its list is
            // null or empty. priceType 2 selects template 2; any other value selects template 1.
            // Each section gets its own amount and pay type.
            if (sellOpGoods != null && sellOpGoods.size() > 0) {
                if (priceType == 2) {
                    byteList.addAll(createOpGoodsTemplate2Bytes(sellOpGoods, true, sellAmount, sellPayType));
                } else {
                    byteList.addAll(createOpGoodsTemplate1Bytes(sellOpGoods, true, sellAmount, sellPayType));
                }
            }

            if (refundOpGoods != null && refundOpGoods.size() > 0) {
                if (priceType == 2) {
                    byteList.addAll(createOpGoodsTemplate2Bytes(refundOpGoods, false, refundAmount, refundPayType));
                } else {
                    byteList.addAll(createOpGoodsTemplate1Bytes(refundOpGoods, false, refundAmount, refundPayType));
                }
            }

            if (additions != null && additions.size() > 0) {
                StringBuilder text;
                // Each surcharge prints its name and its getPlanFormula text, right-aligned with a
                // ￥ prefix and in normal weight. Only the total line below is bold, and it goes
                // through MoneyUtils.div100 while the per-item texts are printed as given.
                for (AdditionalBean bean : additions) {
                    byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                    String key = String.format("%s:", bean.getName());
                    byteList.addAll(createOrderBalanceBytes(key, bean.getPlanFormula()));
                }
                byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                byteList.addAll(createOrderBalanceBytes("附加费总计：", MoneyUtils.div100(additionTotalAmount)));
                text = new StringBuilder();
                text.append("- - - - - - - - - - - - - - - - - - - - - - - -");
                byteList.add(strTobytes(text.toString()));
                byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
            }

            //应收
            byteList.addAll(createOrderBalanceBytes("应收金额：", AppHelper.unifyShouldAmount(sellAmount, refundAmount, additionTotalAmount)));
            // The receivable amount above always prints, even with no goods sections. The
            // repayment line prints before the payment line, and each prints only when its bean
            // exists and isShow() returns 0. Type 4 selects the customer-repayment label and type
            // 3 the shop-payment label.
            if (rePayOrder != null && rePayOrder.isShow() == 0) {
                byteList.addAll(createPayOrderBytes(rePayOrder, 4));
            }
            if (payOrder != null && payOrder.isShow() == 0) {
                byteList.addAll(createPayOrderBytes(payOrder, 3));
            }

            //实收
            byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            // actualAmount is printed as given, without the MoneyUtils.div100 conversion used for
            // the surcharge total.
            byteList.addAll(createOrderBalanceBytes("实收金额：", actualAmount));
            byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));

            StringBuilder text = new StringBuilder();
            text.append("- - - - - - - - - - - - - - - - - - - - - - - -");
            byteList.add(strTobytes(text.toString()));
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

            //本期新增欠款和期末欠款
            if (orderPageType.equals("1") || orderPageType.equals("3")) {
                // The arrears block prints only for page types "1" and "3", and only when
                // AppHelper.checkSanKe(customerAlias) is false. orderPageType must be non-null,
                // since equals is called on it.
                if (!AppHelper.checkSanKe(customerAlias)) {
                    // An empty previous balance is replaced by "-1" in the field itself, so the
                    // replacement persists for later prints. It also makes isZero1 false, so the
                    // block always prints in that case.
                    if (StringUtils.isEmpty(pre_arrears)) {
                        pre_arrears = "-1";
                    }
                    // Both strings must parse as BigDecimal. new_arrears is not checked for empty,
                    // so an empty or non-numeric value throws NumberFormatException out of this
                    // lambda.
                    BigDecimal temp = new BigDecimal(pre_arrears);
                    BigDecimal temp1 = new BigDecimal(new_arrears);
                    BigDecimal total = temp.add(temp1);
                    boolean isZero1 = StringUtils.equals(pre_arrears, "0");
                    boolean isZero2 = total.compareTo(BigDecimal.ZERO) == 0;
                    // The block is skipped only when the previous balance is exactly the string
                    // "0" and previous plus new sums to zero. For example, pre "0" with new "0.00"
                    // skips it, pre "0" with new "15" prints it, and pre "0.00" with new "0"
                    // prints it, because the string test is exact.
                    if (!(isZero1 && isZero2)) {
                        //本期新增欠款
                        String newAddArrears = AppHelper.unifyArrears(new_arrears);
                        byteList.addAll(createOrderBalanceBytes("新增欠款：", newAddArrears));
                        //上期欠款
                        String preArrears = AppHelper.unifyArrears(pre_arrears);
                        byteList.addAll(createOrderBalanceBytes("上期欠款：", preArrears));
                        //期末欠款
                        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                        byteList.addAll(createOrderBalanceBytes("期末欠款：", AppHelper.unifyTotalArrears(pre_arrears, new_arrears)));
                        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                        text = new StringBuilder();
                        text.append("- - - - - - - - - - - - - - - - - - - - - - - -");
                        byteList.add(strTobytes(text.toString()));
                        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
                    }
                }

            }

            //客户手机
            String mobile = AppHelper.unifyPhone(customerMobile, false);
            // An empty result from AppHelper.unifyPhone drops the customer phone line together
            // with its feed.
            if (!StringUtils.isEmpty(mobile)) {
                byteList.add(strTobytes(String.format("客户手机：%s", mobile)));
                //空一行
                byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
            }

            //结算时间
            if (!StringUtils.isEmpty(orderTime)) {
                // The settlement time prints only when orderTime is non-empty. The print time
                // below always uses TimeUtils.getNowString at the moment the list is built.
                byteList.add(strTobytes(String.format("结算时间：%s", orderTime)));
                //空一行
                byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
            }

            //打印时间
            byteList.add(strTobytes(String.format("打印时间：%s", TimeUtils.getNowString())));
            //空一行
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

            //制单人
            byteList.add(strTobytes(String.format("制单人：%s", AppHelper.unifyOperator())));
            //空一行
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

            // The sell and refund remarks are joined with no separator, so "A" and "B" print as
            // "备注：AB". When both are empty, a fixed welcome text is printed instead.
            CharSequence mRemark;
            StringBuilder remark = new StringBuilder();
            if (!StringUtils.isEmpty(sellRemark)) {
                remark.append(sellRemark);
            }

            if (!StringUtils.isEmpty(refundRemark)) {
                remark.append(refundRemark);
            }
            mRemark = remark;
            byteList.add(strTobytes(String.format("备注：%s", StringUtils.isEmpty(mRemark) ? "欢迎再次光临" : mRemark)));
            //空一行
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

            // Prints one line per bank account, only when getPrint_bank() is 1 and the list is
            // non-null and non-empty.
            if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
                for (ShopBankBean bean : shop.getBank()) {
                    byteList.add(strTobytes(String.format("%s：%s %s", bean.getBank_name(), bean.getUsername(), bean.getAccount())));
                    byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
                }
            }

            // This version line has no feed of its own. It is flushed by the feed at the start of
            // the QR block or, when that block is skipped, by the printAndFeedForward at the end.
            byteList.add(strTobytes(String.format("系统：网货帮%s", AppUtils.getAppVersionName())));

            // The QR block runs only when getPrint() is 1 and the code list is non-null and
            // non-empty.
            if (shop.getPrint() == 1 && shop.getCode() != null && shop.getCode().size() > 0) {
                StringBuilder qrCodeTitle = new StringBuilder();
                String qrLink;

                List<Bitmap> qrBmpList = new ArrayList<>();
                for (int i = 0; i < shop.getCode().size(); i++) {
                    ShopCodeBean bean = shop.getCode().get(i);

                    // Breaking once i exceeds 2 limits the output to the first three codes,
                    // indices 0 to 2.
                    if (i > 2) {
                        break;
                    }

                    // An exception in one entry is printed and the loop moves on to the next code.
                    // Because the bitmap is added before the title is read, a failure while
                    // handling the title keeps that image but adds no caption for it.
                    try {
                        // A missing link becomes an empty string before encoding; each code image
                        // is requested at 160×160.
                        qrLink = StringUtils.isEmpty(bean.getCode_link()) ? "" : bean.getCode_link();
                        Bitmap qrBMP = createQRCodeImage(qrLink, 160, 160);
                        qrBmpList.add(qrBMP);

                        String title = bean.getTitle();

                        // Each caption sits in a slot sized around a 10-byte title, with
                        // forCount/2+1 blanks before it and forCount/2+6 after. A 6-byte title
                        // gives forCount 4, so 3 blanks, the title and 8 blanks, 17 columns in
                        // all. A 10-byte title gives 1, 10 and 6, also 17.
                        int forCount = 10 - title.getBytes("GBK").length;
                        appandAndBlank(qrCodeTitle, forCount / 2 + 1);
                        qrCodeTitle.append(title);
                        appandAndBlank(qrCodeTitle, forCount / 2 + 6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

                // All code images are merged into one bitmap and sent as a single raster. With no
                // images, the raster is skipped but the caption line still prints.
                if (qrBmpList.size() != 0) {
                    Bitmap qrBmp = mergeBitmap(qrBmpList);
                    byteList.add(DataForSendToPrinterPos80.printRasterBmp(3, qrBmp, BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Left, 60));
                }

                // Captions print as one line under the merged image; the forward feed below
                // flushes it.
                byteList.add(strTobytes(qrCodeTitle.toString()));

            }

            // The final feed advances the paper past the last printed line before the cut command.
            byteList.add(DataForSendToPrinterPos80.printAndFeedForward(3));

            //切纸
            byteList.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));
            return byteList;
        });
    }

    /**
     * 支付信息
     */
    private static List<byte[]> createPayOrderBytes(OrderPayBean orderPayBean, int repayType) {
        // Builds one payment line. The label is chosen by repayType (4 gives customer repayment,
        // anything else shop payment), followed by the AppHelper.getPayText3 text and a ￥ amount
        // from MoneyUtils.div100 pushed to the right edge.
        List<byte[]> byteList = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        try {
            if (repayType == 4) {
                text.append("客户还款：");
            } else {
                text.append("店铺付款：");
            }
            text.append(AppHelper.getPayText3(orderPayBean.getPayType()));
            String amount = String.format("￥%s", MoneyUtils.div100(orderPayBean.getAmount()));
            //还款金额
            int oneSpaceCount = 47 - text.toString().getBytes("GBK").length - amount.getBytes("GBK").length;
            appandAndBlank(text, oneSpaceCount);
            text.append(amount);
        } catch (UnsupportedEncodingException e) {
            // If the encoding is rejected, whatever text was built so far is still encoded and
            // printed below.
            e.printStackTrace();
        }
        byteList.add(strTobytes(text.toString()));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        return byteList;
    }

    /**
     * Label on the left and ￥value on the right, padded to 47 columns; a null or empty name gives
     * an empty label. For example, "应收金额：" is 10 GBK bytes and "￥12.50" is 7, leaving 30 blanks. A
     * null value prints as "￥null" through String.format.
     */
    private static List<byte[]> createOrderBalanceBytes(String name, String value) {
        List<byte[]> byteList = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        try {
            text.append(StringUtils.isEmpty(name) ? "" : name);
            String formatValue = String.format("￥%s", value);
            // The gap is measured in GBK bytes because each Chinese character and the full-width ￥
            // occupy two columns.
            int twoSpaceCount = 47 - text.toString().getBytes("GBK").length - formatValue.getBytes("GBK").length;
            appandAndBlank(text, twoSpaceCount);
            text.append(formatValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byteList.add(strTobytes(text.toString()));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        return byteList;
    }

    /**
     * Template 1 prints, in order: the slip title, the order number of the matching kind, a column
     * heading and a divider. Then come rows grouped under item-number headers, and a bold totals
     * line. Row columns are 14, 7, 6, 9 and 11 bytes wide, 47 in total.
     */
    private List<byte[]> createOpGoodsTemplate1Bytes(List<OpGoodsEntity> goodsEntities, boolean sell, int actualAmout, int actualPayType) {
        List<byte[]> byteList = new ArrayList<>();
        byteList.add(DataForSendToPrinterPos80.selectCharacterSize(17));
        byteList.add(strTobytes(sell ? "销 售 单 " : "退 货 单 "));
        byteList.add(DataForSendToPrinterPos80.selectCharacterSize(0));
        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        // Only the sell number prints in a sell section and only the refund number in a refund
        // section. It shares the line with the slip title.
        if (sellOrderNo != null && sell) {
            byteList.add(strTobytes(sellOrderNo));
        }
        if (refundOrderNo != null && !sell) {
            byteList.add(strTobytes(refundOrderNo));
        }
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

        byteList.add(strTobytes("货号/颜色    尺码     数量     优惠价      小计"));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        StringBuilder lineSymbol = new StringBuilder();
        lineSymbol.append("- - - - - - - - - - - - - - - - - - - - - - - -");

        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        byteList.add(strTobytes(lineSymbol.toString()));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

        // itemNo starts empty, so the first row prints a header unless its item number is itself
        // empty. getItemNo() must be non-null, since equals is called on it.
        String itemNo = "";
        String discountAmount = "";
        int size = 0;
        BigDecimal priceTotal = new BigDecimal(0);
        BigDecimal discountTotal = new BigDecimal(0);
        int qtyTotal = 0;
        for (OpGoodsEntity entity : goodsEntities) {
            // Grouping compares only with the previous row, so rows with the same item number must
            // be adjacent. A repeat after another item prints a second header and counts toward
            // size again.
            if (!entity.getItemNo().equals(itemNo)) {
                size++;
                itemNo = entity.getItemNo();
                String title = getGoodsTitle(entity.getShort_title());
                String head = String.format("货号：%s%s", entity.getItemNo(), title);
                byteList.add(strTobytes(head));
                byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
            }
            StringBuilder operation = new StringBuilder();
            try {
                String color = substringByByte(entity.getColor(), 10);
                String size2 = substringByByte(entity.getSize(), 6);

                // Refund rows get a minus sign only in the printed text. qtyTotal adds the raw
                // quantity, so the refund total prints without a sign.
                String mQty = String.format("%s%s", sell ? "" : "-", entity.getQty());

                String price = MoneyUtils.div100(entity.getFavPrice());

                // The subtotal is favPrice × qty / 100, kept to 2 decimals with HALF_DOWN
                // rounding. For example, 1999 and 3 give 5997 / 100 = 59.97.
                BigDecimal bigDecimal = new BigDecimal(entity.getFavPrice());
                BigDecimal bdFavPrice = bigDecimal.multiply(new BigDecimal(entity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                discountAmount = bdFavPrice.toString();

                BigDecimal bigDecimal2 = new BigDecimal(entity.getPrice());
                BigDecimal bdPrice = bigDecimal2.multiply(new BigDecimal(entity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

                qtyTotal += entity.getQty();
                discountTotal = discountTotal.add(bdFavPrice);
                priceTotal = priceTotal.add(bdPrice);

                // Widths are measured before isShowPrice blanks the price and subtotal, so hidden
                // columns keep their full width as blanks and later columns do not shift.
                int colorBytes = color.getBytes("GBK").length;
                int sizeBytes = size2.getBytes("GBK").length;
                int qtyBytes = mQty.getBytes("GBK").length;
                int priceBytes = price.getBytes("GBK").length;
                int discountBytes = discountAmount.getBytes("GBK").length;

                // Colour, size and quantity are left-aligned, padded after the text; price and
                // subtotal are right-aligned, padded before. For example, colour "红色" is 4 bytes
                // and gets 10 blanks.
                operation.append(color);
                appandAndBlank(operation, 14 - colorBytes);

                operation.append(size2);
                appandAndBlank(operation, 7 - sizeBytes);

                operation.append(mQty);
                //数量后面的空格数量
                int qtyLeft = 6 - qtyBytes;
                appandAndBlank(operation, qtyLeft);

                //优惠价前面的空格数量
                int priceLeft = 9 - priceBytes;
                appandAndBlank(operation, priceLeft);
                if (!isShowPrice) {
                    price = "";
                }
                operation.append(price);

                //小计前面的空格数量
                int discountLeft = 11 - discountBytes;
                appandAndBlank(operation, discountLeft);
                if (!isShowPrice) {
                    discountAmount = "";
                }
                operation.append(discountAmount);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byteList.add(strTobytes(operation.toString()));
            byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        }

        //加粗模式
        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        StringBuilder sizeTwo = new StringBuilder();
        StringBuilder amountOperation = new StringBuilder();
        // The total comes from the actualAmout argument, not from the row subtotals, and prints as
        // "0" when prices are hidden.
        amountOperation.append(AppHelper.getPayText3(actualPayType) + String.format("总计：￥%s", isShowPrice ? MoneyUtils.div100(actualAmout) : "0"));
        sizeTwo.append(String.format("总款式：%s", size));
        try {
            int amountBytes = amountOperation.toString().getBytes("GBK").length;
            // "总款式：N" is padded to 14 columns so the quantity total starts at column 15. For
            // example, size 2 is 9 bytes and gets 5 blanks. The remaining gap then pushes the
            // pay-type total to end at column 47.
            int sizeLeft = 14 - sizeTwo.toString().getBytes("GBK").length;
            //总数量前面的空格数量
            appandAndBlank(sizeTwo, sizeLeft);
            sizeTwo.append("总数量：" + qtyTotal);
            int totalSpaceCount = 47 - sizeTwo.toString().getBytes("GBK").length - amountBytes;
            appandAndBlank(sizeTwo, totalSpaceCount);
            sizeTwo.append(amountOperation.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byteList.add(strTobytes(sizeTwo.toString()));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        byteList.add(strTobytes(lineSymbol.toString()));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        return byteList;
    }

    /**
     * Template 2 prints one row per entity with item number, quantity, unit price and subtotal. A
     * title line is printed per gid run instead of a header per item number, and the same totals
     * line is used.
     */
    private List<byte[]> createOpGoodsTemplate2Bytes(List<OpGoodsEntity> goodsEntities, boolean sell, int actualAmount, int actualPayType) {
        List<byte[]> byteList = new ArrayList<>();
        byteList.add(DataForSendToPrinterPos80.selectCharacterSize(17));
        byteList.add(strTobytes(sell ? "销 售 单 " : "退 货 单 "));
        byteList.add(DataForSendToPrinterPos80.selectCharacterSize(0));
        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        if (sellOrderNo != null && sell) {
            byteList.add(strTobytes(sellOrderNo));
        }
        if (refundOrderNo != null && !sell) {
            byteList.add(strTobytes(refundOrderNo));
        }
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

        byteList.add(strTobytes("  货号       数量        单价            小计  "));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        StringBuilder lineSymbol = new StringBuilder();
        lineSymbol.append("- - - - - - - - - - - - - - - - - - - - - - - -");

        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        byteList.add(strTobytes(lineSymbol.toString()));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());

        String itemNo = "";
        //打印用的货号，最多9个字符
        String itemNoShow = "";
        int size = 0;
        int qtyTotal = 0;
        // Keyed by favourable price, it accumulates the quantities seen for the current item
        // number and is cleared whenever that number changes.
        SparseIntArray discountQty = new SparseIntArray();
        BigDecimal priceTotal = new BigDecimal(0);
        BigDecimal discountTotal = new BigDecimal(0);
        for (int i = 0; i < goodsEntities.size(); i++) {
            OpGoodsEntity entity = goodsEntities.get(i);
            String itemNoTemp = entity.getItemNo();
            // As in template 1, a new item number is counted only when it differs from the
            // previous row's. getItemNo() must be non-null.
            if (!itemNoTemp.equals(itemNo)) {
                size++;
                itemNo = entity.getItemNo();
                itemNoShow = itemNo;
                // Truncation counts characters, while the padding below counts GBK bytes.
                if (itemNoShow.length() > 9) {
                    itemNoShow = itemNoShow.substring(0, 9);
                }
                discountQty.clear();
            }
            try {
                // SparseIntArray.get returns 0 for a missing key, so the first row at a price
                // stores its own quantity. Two rows at 1500 with qty 2 and 3 end at 5.
                int qty = discountQty.get(entity.getFavPrice());
                discountQty.put(entity.getFavPrice(), qty + entity.getQty());

                BigDecimal bigDecimal = new BigDecimal(entity.getFavPrice());
                BigDecimal bdFavPrice = bigDecimal.multiply(new BigDecimal(entity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

                BigDecimal bigDecimal2 = new BigDecimal(entity.getPrice());
                BigDecimal bdPrice = bigDecimal2.multiply(new BigDecimal(entity.getQty())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

                qtyTotal += entity.getQty();
                discountTotal = discountTotal.add(bdFavPrice);
                priceTotal = priceTotal.add(bdPrice);

                // nextGid stays -1 for the last row, so that row ends its gid run unless its own
                // gid is -1.
                int index = i + 1;

                //获取当前数据的GID，下一条数据的GID
                int nextGid = -1;
                int currentGid = entity.getGid();
                if (index < goodsEntities.size()) {
                    nextGid = goodsEntities.get(index).getGid();
                }
                // The title prints just above the last row of each run of equal gid, and only when
                // the short title is non-empty. With gids 5, 5, 8, the title for 5 appears before
                // the second row and the title for 8 before the third.
                if (currentGid != nextGid && !StringUtils.isEmpty(entity.getShort_title())) {
                    String title = getGoodsTitle(entity.getShort_title());
                    byteList.add(strTobytes(String.format("  标题：%s", title)));
                    byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
                }

                StringBuilder operation = new StringBuilder();
                String mQty = String.format("%s%s", sell ? "" : "-", entity.getQty());

                int favPriceInt = entity.getFavPrice();
                String price = MoneyUtils.div100(favPriceInt);

                int qtyInt = entity.getQty();
                // The row subtotal text comes from MoneyUtils.mulNumber100 and is separate from
                // the bdFavPrice value used for discountTotal.
                String favPriceStr = MoneyUtils.mulNumber100(favPriceInt, qtyInt);

                // Row layout is 2 blanks plus a 9-column item number, quantity centred in 8, price
                // centred in 16 and subtotal right-aligned in 10, 45 columns in all.
                int itemNoBytes = itemNoShow.getBytes("GBK").length;
                int qtyBytes = mQty.getBytes("GBK").length;
                int favPriceBytes = favPriceStr.getBytes("GBK").length;
                int priceBytes = price.getBytes("GBK").length;

                //        货号         数量       单价            小计
                //1.货号
                operation.append("  ");
                operation.append(itemNoShow);
                //9+2
                appandAndBlank(operation, 9 - itemNoBytes);

                //2.数量
                int qtyLeftTemp = 8 - qtyBytes;
                // With an odd remainder, the extra blank goes after the quantity. For example,
                // "12" leaves 6, giving 3 blanks before and 3 after; "-12" leaves 5, giving 2
                // before and 3 after.
                appandAndBlank(operation, qtyLeftTemp / 2);

                operation.append(mQty);

                appandAndBlank(operation, qtyLeftTemp / 2 + qtyLeftTemp % 2);

                //3.单价
                int priceLeftTemp = 16 - priceBytes;
                // Price centring uses the width measured before isShowPrice can blank it, so a
                // hidden price still fills 16 columns.
                appandAndBlank(operation, priceLeftTemp / 2);

                if (!isShowPrice) {
                    price = "";
                }
                operation.append(price);
                appandAndBlank(operation, priceLeftTemp / 2 + priceLeftTemp % 2);

                //4.小计
                int favPriceLeftTemp = 10 - favPriceBytes;
                // The subtotal gets all its padding in front, so it ends at column 45.
                appandAndBlank(operation, favPriceLeftTemp);
                if (!isShowPrice) {
                    favPriceStr = "";
                }
                operation.append(favPriceStr);
                byteList.add(strTobytes(operation.toString()));
                byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        //加粗模式
        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        StringBuilder sizeTwo = new StringBuilder();
        StringBuilder amountOperation = new StringBuilder();
        // Same totals layout as template 1: 14 columns for the style count, then the quantity
        // total, then the pay-type total ending at column 47.
        amountOperation.append(AppHelper.getPayText3(actualPayType) + String.format("总计：￥%s", isShowPrice ? MoneyUtils.div100(actualAmount) : "0"));
        sizeTwo.append(String.format("总款式：%s", size));
        try {
            int amountBytes = amountOperation.toString().getBytes("GBK").length;
            int sizeLeft = 14 - sizeTwo.toString().getBytes("GBK").length;
            //总数量前面的空格数量
            appandAndBlank(sizeTwo, sizeLeft);
            sizeTwo.append("总数量：" + qtyTotal);
            int totalSpaceCount = 47 - sizeTwo.toString().getBytes("GBK").length - amountBytes;
            appandAndBlank(sizeTwo, totalSpaceCount);
            sizeTwo.append(amountOperation.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byteList.add(strTobytes(sizeTwo.toString()));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        byteList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        byteList.add(strTobytes(lineSymbol.toString()));
        byteList.add(DataForSendToPrinterPos80.printAndFeedLine());
        return byteList;
    }

    /**
     * Returns customerSort as text only on page types "1" and "3" and only when it is a positive
     * non-null number. Otherwise it returns an empty string, so page "2" always gives "".
     */
    private String ocid() {
        String oc_tips = "";

        if (!orderPageType.equals("1") && !orderPageType.equals("3")) {
            return oc_tips;
        }

        if (customerSort != null && customerSort > 0) {
            oc_tips = String.format("%s", customerSort);
        }
        return oc_tips;
    }

}
