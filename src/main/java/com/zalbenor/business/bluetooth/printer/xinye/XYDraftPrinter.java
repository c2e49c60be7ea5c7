/*
 * Builds a receipt as a list of printer command byte arrays and passes it to the binder, which
 * sends it and reports success or failure to the caller's callback. print writes a header, then
 * one goods section for each non-empty sell and refund list, then summary rows, arrears, footer
 * lines, optional QR codes and a paper cut. The goods section uses one of two table layouts,
 * chosen by the template type. Columns line up by counting each field's GBK byte length and
 * padding with appandAndBlank. Order lists, amounts, shop and customer come from fields inherited
 * from DraftPrinter and must be set before print runs.
 */
package com.zalbenor.business.bluetooth.printer.xinye;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.SparseIntArray;

import com.bumptech.glide.load.Key;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zalbenor.business.bluetooth.printer.base.DraftPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.db.dao.impl.GoodsDaoImpl;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.model.ShopBean;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos80;

/**
 * Receipt printer that sends its output through an IMyBinder connection; the base class holds all
 * receipt data and the machine passed to the constructor.
 */
public class XYDraftPrinter extends DraftPrinter {

    /**
     * Connection used for the single write in print; assigned once in the constructor.
     */
    private IMyBinder binder;

    public XYDraftPrinter(IMyBinder binder, MachineBean machine) {
        super(machine);
        this.binder = binder;
    }

    @Override
    public void print(int templateType, IPrinter.PrintCallback callback) {
        // Prints only when at least one of the sell or refund lists has entries; with both null or
        // empty nothing is sent and the callback is never called. && binds tighter than ||, so
        // each list's null check guards its own size call.
        if (sellOrder != null && sellOrder.size() != 0 || refundOrder != null && refundOrder.size() != 0) {
            String shopPhone = "";
            // shop is dereferenced without a null check here and throughout the byte builder, so
            // it must be set; a null mobile prints as an empty phone.
            if (shop.getMobile() != null) {
                shopPhone = shop.getMobile();
            }
            String customerName = "客户";
            if (customer != null) {
                // getAlias must be non-null whenever customer is set, since equals is called on
                // it; the walk-in alias keeps the default label.
                if (!customer.getAlias().equals("散客")) {
                    customerName = customer.getAlias();
                }
            }
            String customerPhone = "00000000000";
            if (customer != null) {
                customerPhone = customer.getPhone();
            }

            // The lambda and anonymous class can only capture effectively final locals, and the
            // three strings above are reassigned, so final copies are taken.
            String finalShopPhone = shopPhone;
            String finalCustomerName = customerName;
            String finalCustomerPhone = customerPhone;

            // The second argument returns the byte list, and it is built only when the binder runs
            // it, so the inherited fields are read at that moment; the UiExecute relays the send
            // result.
            binder.writeDataByYouself(new UiExecute() {
                @Override
                public void onsucess() {
                    // A null callback is allowed; the outcome is then dropped.
                    if (callback != null) {
                        callback.onsucess();
                    }
                }

                @Override
                public void onfailed() {
                    if (callback != null) {
                        callback.onfailed();
                    }
                }
            }, () -> {
                // Each size, bold and alignment setting is left in force for the text after it
                // until changed, and the whole receipt relies on that order.
                List<byte[]> list = new ArrayList<>();
                //初始化
                list.add(DataForSendToPrinterPos80.initializePrinter());

                //设置水平和垂直移动单位
                list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 10));

                //设置行间距
                list.add(DataForSendToPrinterPos80.setLineSpaceing(3));

                //居中对齐
                list.add(DataForSendToPrinterPos80.selectAlignment(1));

                //设置打印文字大小
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
                //选择/取消加粗模式
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                // Title line: shop name, a dash, then the customer's oc_id; the dash still prints
                // when there is no customer or no id.
                list.add(AppHelper.strTobytes(shop.getName() + "-" + (customer == null || customer.getOc_id() == null ? "" : customer.getOc_id())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                //设置打印文字大小
                list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
                // Back to normal size and tighter line spacing for the address and phone lines
                // under the enlarged title.
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
                //选择/取消加粗模式
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));

                list.add(AppHelper.strTobytes(String.format("(地址：%s)", shop.getAddress())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes(String.format("电话：%s   仓库：%s", finalShopPhone, warehouseName)));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                // A blank line separates the centred header from the left-aligned body that
                // follows.
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(DataForSendToPrinterPos80.selectAlignment(0));

                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
                list.add(AppHelper.strTobytes(finalCustomerName));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                // Both pay-type labels are built here and each ends up on the totals row of its
                // own section.
                String prePayType = "(" + AppHelper.getPayText2(sellPayType) + ")";
                String newPayType = "(" + AppHelper.getPayText2(refundPayType) + ")";

                // The sell section always comes before the refund section; type 1 marks sell and 2
                // marks refund. TEMPLATE_SKU picks the colour/size table; any other template value
                // picks the item-number table.
                if (sellOrder != null && sellOrder.size() > 0) {
                    if (templateType == TemplateModel.TEMPLATE_SKU) {
                        list.addAll(createOpGoodsTemplate1Bytes(sellOrder, 1, sellAmount, prePayType));
                    } else {
                        list.addAll(createOpGoodsTemplate2Bytes(sellOrder, 1, sellAmount, prePayType));
                    }
                }
                if (refundOrder != null && refundOrder.size() > 0) {
                    if (templateType == TemplateModel.TEMPLATE_SKU) {
                        list.addAll(createOpGoodsTemplate1Bytes(refundOrder, 2, refundAmount, newPayType));
                    } else {
                        list.addAll(createOpGoodsTemplate2Bytes(refundOrder, 2, refundAmount, newPayType));
                    }
                }

                BigDecimal pTotal = new BigDecimal(0);
                if (sellOrder != null) {
                    pTotal = pTotal.add(new BigDecimal(sellAmount));
                }
                if (refundOrder != null) {
                    pTotal.subtract(new BigDecimal(refundAmount));
                }
                StringBuilder pTotalStr = new StringBuilder();
                pTotalStr.append("订单合计：");
                try {
                    // A null total is replaced by "0.00" and written back into the field, so later
                    // prints see the default too; the same holds for each amount below.
                    order_total_amount = order_total_amount != null ? order_total_amount : "0.00";
                    // Each summary row is a 10-byte label, 35 minus the amount's byte length in
                    // spaces, then a 2-byte ￥ and the amount, so it is always 47 GBK bytes and
                    // amounts end in the same column; "123.45" (6 bytes) gets 29 spaces.
                    int ptc = 35 - order_total_amount.getBytes("GBK").length;
                    appandAndBlank(pTotalStr, ptc);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                pTotalStr.append(String.format("￥%s", order_total_amount));
                list.add(AppHelper.strTobytes(pTotalStr.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                // Rows after the order total go back to normal size and weight.
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
                StringBuilder payStr = new StringBuilder();
                payStr.append("客户还款：");
                try {
                    customerPay = customerPay != null ? customerPay : "0.00";
                    int ptc = 35 - customerPay.getBytes("GBK").length;
                    appandAndBlank(payStr, ptc);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                payStr.append(String.format("￥%s", customerPay));
                list.add(AppHelper.strTobytes(payStr.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                StringBuilder pay1Str = new StringBuilder();
                pay1Str.append("店铺付款：");
                try {
                    shopPay = shopPay != null ? shopPay : "0.00";
                    int sp = 35 - shopPay.getBytes("GBK").length;
                    appandAndBlank(pay1Str, sp);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                pay1Str.append(String.format("￥%s", shopPay));
                list.add(AppHelper.strTobytes(pay1Str.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                StringBuilder pay2Str = new StringBuilder();
                pay2Str.append("实际付款：");
                try {
                    actual_amount = actual_amount != null ? actual_amount : "0.00";
                    int ap = 35 - actual_amount.getBytes("GBK").length;
                    appandAndBlank(pay2Str, ap);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                pay2Str.append(String.format("￥%s", actual_amount));
                list.add(AppHelper.strTobytes(pay2Str.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                StringBuilder newArearsStr = new StringBuilder();
                newArearsStr.append("新增欠款：");
                try {
                    new_arrears = new_arrears != null ? new_arrears : "0.00";
                    int ng = 35 - new_arrears.getBytes("GBK").length;
                    appandAndBlank(newArearsStr, ng);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                newArearsStr.append(String.format("￥%s", new_arrears));
                list.add(AppHelper.strTobytes(newArearsStr.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                StringBuilder oldArearsStr = new StringBuilder();
                oldArearsStr.append("上期欠款：");
                try {
                    pre_arrears = pre_arrears != null ? pre_arrears : "0.00";
                    int pg = 35 - pre_arrears.getBytes("GBK").length;
                    appandAndBlank(oldArearsStr, pg);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                oldArearsStr.append(String.format("￥%s", pre_arrears));
                list.add(AppHelper.strTobytes(oldArearsStr.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                StringBuilder preArrearsStr = new StringBuilder();
                preArrearsStr.append("期末欠款：");
                try {
                    // The closing arrears row takes its amount from originalPrice.
                    originalPrice = originalPrice != null ? originalPrice : "0.00";
                    int opg = 35 - originalPrice.getBytes("GBK").length;
                    appandAndBlank(preArrearsStr, opg);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                preArrearsStr.append(String.format("￥%s", originalPrice));
                list.add(AppHelper.strTobytes(preArrearsStr.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes(String.format("客户手机：%s", finalCustomerPhone)));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                // Timestamp comes from the device clock when the byte list is built, in yyyy/MM/dd
                // HH:mm:ss form.
                list.add(AppHelper.strTobytes(String.format("打印时间：%s", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)))));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes(String.format("制单人：%s", profileBean != null ? profileBean.getUsername() : "")));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes("备注：" + (remark == null ? "" : remark)));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                // One line per bank entry; getBank must return a non-null list.
                if (shop.getBank().size() > 0) {
                    for (ShopBean.BankBean bk : shop.getBank()) {
                        list.add(AppHelper.strTobytes(String.format("%s：%s %s", bk.getBank_name(), bk.getUsername(), bk.getAccount())));
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    }
                }

                // No line feed follows the version line; the feed before the QR image or the final
                // forward feed prints it.
                list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));

                // The QR block appears only when getPrint() is 1 and the shop has at least one
                // code with a link.
                if (shop.getPrint() == 1) {
                    //添加二维码
                    if (shop.getCode().size() > 0) {
                        // t3Str collects the caption row printed under the merged QR image; a
                        // caption is added only for codes that produced a bitmap, so captions stay
                        // in step with images.
                        StringBuilder t3Str = new StringBuilder();
                        List<Bitmap> listBitmap = new ArrayList<>();
                        for (ShopBean.CodeBean code : shop.getCode()) {
                            // An empty link makes createQRcodeImage return null, and that code is
                            // skipped with no image and no caption.
                            Bitmap qrBitmap = createQRcodeImage(
                                    StringUtils.isEmpty(code.getCode_link()) ? "" :
                                            code.getCode_link(), 100, 100);
                            if (qrBitmap == null) {
                                continue;
                            }
                            listBitmap.add(qrBitmap);
                            String str = code.getTitle();
                            try {
                                // Each title is centred in a 10-byte slot and followed by 8 more
                                // spaces; a 4-byte title gets 3 spaces before and 11 after. An odd
                                // remainder loses a byte, and titles over 10 bytes get no leading
                                // spaces because the negative count is ignored.
                                int dc = 10 - str.getBytes("GBK").length;
                                appandAndBlank(t3Str, dc / 2);
                                t3Str.append(str);
                                appandAndBlank(t3Str, dc / 2 + 8);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        // This feed is written even when no code produced an image, leaving a
                        // blank line.
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        if (!listBitmap.isEmpty()) {
                            Bitmap bmp = mergeBitmap(listBitmap);
                            // The merged codes are sent as one left-aligned raster image,
                            // converted by threshold, with their captions on the line after.
                            list.add(DataForSendToPrinterPos80.printRasterBmp(
                                    3, bmp, BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Left,
                                    60));
                            list.add(DataForSendToPrinterPos80.printAndFeedLine());
                            list.add(AppHelper.strTobytes(t3Str.toString()));
                        }
                    }
                }

                //走纸
                list.add(DataForSendToPrinterPos80.printAndFeedForward(6));
                //切纸
                list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(0x01));

                return list;
            });
        }
    }

    /**
     * Builds one goods section in the colour/size layout: a title chosen by type, the order
     * number, a header, a heading each time the item number changes, one row per entry and a
     * totals row. Headings depend on entries with the same item number being adjacent; for item
     * numbers A, A, B, A the heading prints three times and the style count is 3.
     */
    private List<byte[]> createOpGoodsTemplate1Bytes(List<OpGoodsEntity> goods, int type, int amount, String payTypeStr) {
        List<byte[]> recList = new ArrayList<>();
        recList.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
        recList.add(AppHelper.strTobytes(type == 1 ? "销 售 单  " : "退 货 单  "));
        recList.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
        recList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        // Type 1 prints sellOrderNo and any other type prints refundOrderNo; a null number leaves
        // only the section title on that line.
        if (sellOrderNo != null && type == 1) {
            recList.add(AppHelper.strTobytes(sellOrderNo));
        }
        if (refundOrderNo != null && type != 1) {
            recList.add(AppHelper.strTobytes(refundOrderNo));
        }
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());
        recList.add(AppHelper.strTobytes("货号/颜色    尺码     数量     优惠价      小计"));
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());
        recList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        recList.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());

        BigDecimal totalAmount = new BigDecimal(0);
        BigDecimal favAmount = new BigDecimal(0);
        int totalQty = 0;
        int total = 0;

        String tempStr = "";

        for (int i = 0; i < goods.size(); i++) {
            OpGoodsEntity goodsEntity = goods.get(i);
            // tempStr starts empty, so the first entry opens a group unless its item number is
            // empty; getItemNo must not be null.
            if (!goodsEntity.getItemNo().equals(tempStr)) {
                total++;
                tempStr = goodsEntity.getItemNo();
                // The title is read from the goods table once per group and stored back into the
                // entity, changing the caller's list; the placeholder title drops the bracketed
                // part of the heading.
                goodsEntity.setShort_title(getTitleByGoodsId(goodsEntity.getGid()));
                if (goodsEntity.getShort_title().equals("无标题")) {
                    recList.add(AppHelper.strTobytes(String.format("货号：%s", goodsEntity.getItemNo())));
                } else {
                    recList.add(AppHelper.strTobytes(String.format("货号：%s（%s）", goodsEntity.getItemNo(), goodsEntity.getShort_title())));
                }
                recList.add(DataForSendToPrinterPos80.printAndFeedLine());
            }

            StringBuilder sb = new StringBuilder();
            try {
                String colorName = goodsEntity.getColor();
                // Colours over 10 GBK bytes are cut to 5 bytes and sizes over 7 to 4 by
                // getStringBytes; a six-character Chinese colour keeps two characters plus one
                // NUL.
                if (goodsEntity.getColor().getBytes("GBK").length > 10) {
                    colorName = getStringBytes(goodsEntity.getColor(), 5);
                }

                String sizeName = goodsEntity.getSize();
                if (goodsEntity.getSize().getBytes("GBK").length > 7) {
                    sizeName = getStringBytes(goodsEntity.getSize(), 4);
                }
                String qTyStr = String.format("x%s", goodsEntity.getQty());
                String priceStr;
                BigDecimal favFen;
                // orderPageType "0" or "3" prints the discounted favPrice and uses it for the
                // subtotal; any other value uses price. orderPageType must not be null.
                if (orderPageType.equals("0") || orderPageType.equals("3")) {
                    priceStr = AppHelper.formPrice(goodsEntity.getFavPrice(), false);
                    favFen = new BigDecimal(goodsEntity.getFavPrice()).multiply(new BigDecimal(goodsEntity.getQty()));
                } else {
                    priceStr = AppHelper.formPrice(goodsEntity.getPrice(), false);
                    favFen = new BigDecimal(goodsEntity.getPrice()).multiply(new BigDecimal(goodsEntity.getQty()));
                }
                // Prices are integer hundredths; dividing by 100 at scale 2 is exact, so HALF_DOWN
                // never rounds. favPrice 1250 with qty 3 gives 3750 and a subtotal of 37.50.
                BigDecimal cFen = new BigDecimal(goodsEntity.getPrice()).multiply(new BigDecimal(goodsEntity.getQty()));
                BigDecimal mFen = new BigDecimal(100);
                BigDecimal fen = favFen.divide(mFen, 2, RoundingMode.HALF_DOWN);
                BigDecimal cFen2 = cFen.divide(mFen, 2, RoundingMode.HALF_DOWN);
                totalQty += goodsEntity.getQty();
                favAmount = favAmount.add(fen);
                totalAmount = totalAmount.add(cFen2);

                //颜色长度
                int color_c = colorName.getBytes("GBK").length;
                //尺码长度
                int size_c = sizeName.getBytes("GBK").length;
                //数量长度
                int qty_c = qTyStr.getBytes("GBK").length;
                //优惠价长度
                int price_c = priceStr.getBytes("GBK").length;
                //小计长度
                int amount_c = fen.toString().getBytes("GBK").length;

                sb.append(colorName);
                // A field longer than its slot gets no padding and pushes the later columns right,
                // because appandAndBlank ignores negative counts.
                appandAndBlank(sb, 14 - color_c);
                sb.append(sizeName);
                appandAndBlank(sb, 7 - size_c);

                sb.append(qTyStr);
                appandAndBlank(sb, 6 - qty_c);
                appandAndBlank(sb, 9 - price_c);
                sb.append(priceStr);

                appandAndBlank(sb, 11 - amount_c);
                sb.append(fen.toString());

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If GBK is unavailable the row holds only what was appended before the exception, and
            // it is still printed.
            recList.add(AppHelper.strTobytes(sb.toString()));
            recList.add(DataForSendToPrinterPos80.printAndFeedLine());
        }

        recList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));

        totalAmount.subtract(favAmount);

        StringBuilder tSb = new StringBuilder();
        StringBuilder priceStr = new StringBuilder();
        priceStr.append(payTypeStr);
        // The section amount comes from the caller (sellAmount or refundAmount), not from the rows
        // summed above.
        priceStr.append(String.format("￥%s", AppHelper.formPrice(amount, false)));
        // Totals row: the style count padded to 14 bytes, then total quantity, then padding so the
        // pay label and amount end at byte 47. With 3 styles the 9-byte "总款式：3" gets 5 spaces;
        // qty_c measures the whole prefix built so far.
        tSb.append(String.format("总款式：%s", total));
        try {
            int amount_c = priceStr.toString().getBytes("GBK").length;
            int len = tSb.toString().getBytes("GBK").length;
            int blank = 14 - len;
            appandAndBlank(tSb, blank);
            tSb.append("总数量：");
            tSb.append(totalQty);

            int qty_c = tSb.toString().getBytes("GBK").length;
            int lastBlank = 47 - (amount_c + qty_c);
            appandAndBlank(tSb, lastBlank);

            tSb.append(priceStr.toString());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        recList.add(AppHelper.strTobytes(tSb.toString()));
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());

        recList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        recList.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());

        return recList;
    }

    /**
     * Builds one goods section in the item-number layout: a header, then one row per entry with
     * item number, quantity, unit price and subtotal, a title line after each run of equal goods
     * ids, and the same totals row as the colour/size layout. The style count again counts runs of
     * adjacent equal item numbers.
     */
    private List<byte[]> createOpGoodsTemplate2Bytes(List<OpGoodsEntity> goods, int type, int amount, String payTypeStr) {
        List<byte[]> recList = new ArrayList<>();
        recList.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
        recList.add(AppHelper.strTobytes(type == 1 ? "销 售 单  " : "退 货 单  "));
        recList.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
        recList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        if (sellOrderNo != null && type == 1) {
            recList.add(AppHelper.strTobytes(sellOrderNo));
        }
        if (refundOrderNo != null && type != 1) {
            recList.add(AppHelper.strTobytes(refundOrderNo));
        }
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());
        recList.add(AppHelper.strTobytes("  货号       数量        单价            小计  "));
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());
        recList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        recList.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());

        BigDecimal totalAmount = new BigDecimal(0);
        BigDecimal favAmount = new BigDecimal(0);
        int totalQty = 0;
        int total = 0;

        String tempStr = "";

        SparseIntArray intArray = new SparseIntArray();
        for (int i = 0; i < goods.size(); i++) {
            OpGoodsEntity goodsEntity = goods.get(i);
            if (!goodsEntity.getItemNo().equals(tempStr)) {
                total++;
                tempStr = goodsEntity.getItemNo();
                intArray.clear();
            }

            BigDecimal fen;
            if (orderPageType.equals("0") || orderPageType.equals("3")) {
                int favQty = intArray.get(goodsEntity.getFavPrice());
                favQty = favQty + goodsEntity.getQty();
                intArray.put(goodsEntity.getFavPrice(), favQty);
                fen = new BigDecimal(goodsEntity.getFavPrice()).multiply(new BigDecimal(goodsEntity.getQty())).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
            } else {
                int price = intArray.get(goodsEntity.getPrice());
                price = price + goodsEntity.getQty();
                intArray.put(goodsEntity.getPrice(), price);
                fen = new BigDecimal(goodsEntity.getPrice()).multiply(new BigDecimal(goodsEntity.getQty())).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
            }
            totalQty += goodsEntity.getQty();
            favAmount = favAmount.add(fen);
            BigDecimal cFen = new BigDecimal(goodsEntity.getPrice()).multiply(new BigDecimal(goodsEntity.getQty())).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
            totalAmount = totalAmount.add(cFen);

            // A title line follows the last entry of each run of equal gids; the last entry
            // compares with -1, so it always closes a run. For gids 5, 5, 7 titles follow the
            // second and third rows.
            int tempId = -1;
            if (i + 1 < goods.size()) {
                tempId = goods.get(i + 1).getGid();
            }
            if (goodsEntity.getGid() != tempId) {
                goodsEntity.setShort_title(getTitleByGoodsId(goodsEntity.getGid()));
                if (!goodsEntity.getShort_title().equals("无标题")) {
                    recList.add(AppHelper.strTobytes(String.format("  标题：%s", goodsEntity.getShort_title())));
                    recList.add(DataForSendToPrinterPos80.printAndFeedLine());
                }
            }

            int size = intArray.size();
            StringBuilder sb = new StringBuilder();
            // Unit price is chosen by orderPageType as in the other layout, and the subtotal is
            // that integer price times quantity, formatted by formPrice.
            int price = orderPageType.equals("0") || orderPageType.equals("3") ? goodsEntity.getFavPrice() : goodsEntity.getPrice();
            int qty = goodsEntity.getQty();
            String qTyStr = String.format("x%s", qty);
            String priceStr = AppHelper.formPrice(price, false);
            String amountStr = AppHelper.formPrice(price * qty, false);
            // tempStr was set to this entry's item number at the top of the loop, so keyStr is
            // this row's item number.
            String keyStr = tempStr;

            try {
                //货号长度
                int color_c = keyStr.getBytes("GBK").length;
                //数量长度
                int size_c = qTyStr.getBytes("GBK").length;
                //小计长度
                int favPrice_c = amountStr.getBytes("GBK").length;
                int price_c = priceStr.getBytes("GBK").length;
                // Row layout is 2 spaces, item number left in 9 bytes, quantity centred in 8,
                // price centred in 16, subtotal right in 10 and 2 trailing spaces, 47 bytes in
                // all. For "x12" the 5 spare bytes split 2 before and 3 after, the odd byte going
                // right.
                sb.append("  ");
                sb.append(keyStr);
                appandAndBlank(sb, 9 - color_c);

                int dc = 8 - size_c;
                appandAndBlank(sb, dc / 2);
                sb.append(qTyStr);
                appandAndBlank(sb, dc / 2 + dc % 2);

                int dc2 = 16 - price_c;
                appandAndBlank(sb, dc2 / 2);
                sb.append(priceStr);

                // The right half of the price padding is followed at once by the subtotal's own
                // right-align padding.
                appandAndBlank(sb, dc2 / 2 + dc2 % 2);
                appandAndBlank(sb, 10 - favPrice_c);


                sb.append(amountStr);
                sb.append("  ");
                recList.add(AppHelper.strTobytes(sb.toString()));
                recList.add(DataForSendToPrinterPos80.printAndFeedLine());

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        recList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));

        totalAmount.subtract(favAmount);

        StringBuilder tSb = new StringBuilder();
        StringBuilder priceStr = new StringBuilder();
        priceStr.append(payTypeStr);
        priceStr.append(String.format("￥%s", AppHelper.formPrice(amount, false)));
        tSb.append(String.format("总款式：%s", total));
        try {
            int amount_c = priceStr.toString().getBytes("GBK").length;
            int len = tSb.toString().getBytes("GBK").length;
            int blank = 14 - len;
            appandAndBlank(tSb, blank);
            tSb.append("总数量：");
            tSb.append(totalQty);

            int qty_c = tSb.toString().getBytes("GBK").length;
            int lastBlank = 47 - (amount_c + qty_c);
            appandAndBlank(tSb, lastBlank);

            tSb.append(priceStr.toString());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        recList.add(AppHelper.strTobytes(tSb.toString()));
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());

        recList.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        recList.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        recList.add(DataForSendToPrinterPos80.printAndFeedLine());

        return recList;
    }

    /**
     * Appends count spaces; zero or negative counts append nothing, which every layout relies on
     * when a field overflows its slot.
     */
    private static void appandAndBlank(StringBuilder sb, int count) {
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                sb.append(" ");
            }
        }
    }

    /**
     * Returns a string built from exactly length GBK bytes of origin. A shorter input is padded
     * with zero bytes, which decode as NUL characters. An equal-length input is copied as is. A
     * longer one keeps only its first length bytes, with a double-byte character split by the cut
     * zeroed. Null or empty input gives length NUL characters.
     */
    private static String getStringBytes(String origin, int length) throws UnsupportedEncodingException {
        byte[] bs = new byte[length];
        if (!StringUtils.isEmpty(origin)) {
            byte[] bsOrigin = origin.getBytes("GBK");
            if (bsOrigin.length < length) {
                System.arraycopy(bsOrigin, 0, bs, 0, bsOrigin.length);
                for (int i = bsOrigin.length; i < length; i++) {
                    bs[i] = 0;
                }
            } else if (bsOrigin.length > length) {
                //截取5个字节，如果取到第5个的时候，该项的中文的ASCII码值正好小于0，
                // 说明这个中文在四个字节到五个字节之间是一个中文，所以需要把这个字符截取掉
                //否则会导致后面的数据都出现乱码
                int count = bsOrigin.length - 1;
                for (int i = count; i >= length; i--) {
                    if (bsOrigin[i] < 0) {
                        bsOrigin[i] = 0;
                        bsOrigin[i] = 0;
                        i--;
                    } else {
                        bsOrigin[i] = 0;
                    }
                }
                // Walks the kept bytes from the start, treating each negative byte as the first of
                // a two-byte character. If the walk passes length, the last kept byte is the first
                // half of a split character and is zeroed: 12 bytes of Chinese cut to 5 step 0, 2,
                // 4, 6, so byte 4 becomes 0.
                int k = 0;
                while (k < length) {
                    k += bsOrigin[k] < 0 ? 2 : 1;
                }
                if (k > length) {
                    bsOrigin[length - 1] = 0;
                }
                System.arraycopy(bsOrigin, 0, bs, 0, length);
            } else {
                System.arraycopy(bsOrigin, 0, bs, 0, length);
            }
        } else {
            for (int i = 0; i < length; i++) {
                bs[i] = 0;
            }
        }
        return new String(bs, "GBK");
    }

    /**
     * One goods-table query per call; an empty result maps to the placeholder that both layouts
     * compare against to decide whether to print a title.
     */
    private static String getTitleByGoodsId(int gid) {
        String title = GoodsDaoImpl.instance().getTitleById(gid);
        return StringUtils.isEmpty(title) ? "无标题" : title;
    }

    /**
     * 生成QRCodeBitmap，白边切除后缩放到60x60
     *
     * @param url 字符串内容
     * @param w   二维条形码宽度
     * @param h   二维条形码长度
     */
    private Bitmap createQRcodeImage(String url, int w, int h) {
        BitMatrix bitMatrix = null;
        // An empty or null url yields null, which the caller treats as a code to skip.
        if ((url == null) || ("".equals(url)) || (url.length() < 1)) {
            return null;
        }
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        // Low error correction and zero margin keep the modules large, with the text encoded in
        // Glide's Key.CHARSET.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hst.put(EncodeHintType.CHARACTER_SET, Key.CHARSET);
        hst.put(EncodeHintType.MARGIN, 0);// 边框距
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // 生成二进制位矩阵
            bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, w, h, hst);
            // Cropping to the dark modules means width and height below are the cropped size, not
            // w and h.
            bitMatrix = deleteWhite(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // 二维矩阵转为二维像素点阵点数组
        int[] pixels = new int[w * h];
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        // 生成二维像素图
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        // Every code is scaled to 60x60 whatever its cropped size, with filtering on, which
        // mergeBitmap's spacing and the printer's threshold conversion expect.
        float targetSize = 60;
        Matrix matrix = new Matrix();
        matrix.postScale(targetSize / width, targetSize / height);
        Bitmap reSizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return reSizeBitmap;
    }

    /**
     * The canvas is as tall as the first image. Images are drawn every image-width + 48 pixels,
     * i.e. every 108 for the 60-pixel codes, and the canvas ends at the last image: three codes
     * fill 276 pixels. The caller only merges when there is at least one code, so get(0) has an
     * element.
     */
    private Bitmap mergeBitmap(List<Bitmap> listBitmap) {
        if (listBitmap == null) return null;
        int margin = 48;
        int totalWidth = (listBitmap.get(0).getWidth() + margin) * (listBitmap.size() - 1) + listBitmap.get(0).getWidth();
        Bitmap bitmap = Bitmap.createBitmap(totalWidth, listBitmap.get(0).getHeight(), listBitmap.get(0).getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int startW = 0;
        for (int i = 0; i < listBitmap.size(); i++) {
            canvas.drawBitmap(listBitmap.get(i), startW, 0, null);
            startW = startW + listBitmap.get(i).getWidth() + margin;
        }
        return bitmap;
    }

    /**
     * 将白边部分边缘部分切除
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // getEnclosingRectangle gives left, top, width and height of the set bits; only that
        // region is copied into a new matrix starting at 0, 0.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }
}
