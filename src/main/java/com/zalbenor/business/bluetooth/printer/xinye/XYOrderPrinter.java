/*
 * Builds a printed receipt for an order as a list of printer command byte arrays and hands that
 * list to a printer binder to write. print lays out the parts in this order: shop header, one
 * block for each sale or return part, totals, optional arrears lines, customer and time lines,
 * optional QR codes, then a cut. Each order block comes from one of two layouts: one row per goods
 * line, or rows merged by item number and unit price. Text lines are aligned by counting GBK bytes
 * and padding with blanks to a 47-byte width. The binder's success or failure is passed on to the
 * caller's callback.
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
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.OrderPrinter;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderDetailBean;
import com.zalbenor.data.model.OrderEntity;
import com.zalbenor.data.model.OrderGoodsBean;
import com.zalbenor.data.model.ShopBean;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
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
 * Reads order, shop and transaction data through the inherited fields orderBean, shop and
 * transactionBean, which this class does not declare. The static helpers below return
 * self-contained command lists that print appends in order.
 */
public class XYOrderPrinter extends OrderPrinter {

    /**
     * Printer connection that receives the finished command list. It is set once in the
     * constructor and used only by print.
     */
    private IMyBinder binder;

    public XYOrderPrinter(IMyBinder binder , MachineBean machineBean){
        // The machine description goes to the superclass. The binder is kept for writing.
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int templateType,IPrinter.PrintCallback callback) {
        // With no order there is nothing to lay out, so the method returns before any callback
        // fires.
        if(orderBean == null){
            return;
        }
        // A missing shop mobile prints as an empty phone field; passing null to String.format
        // would print the word null instead.
        final String tel = shop.getMobile() != null ? shop.getMobile() : "";

        String buyer_user = orderBean.getBuyer_user();
        // The buyer name "散客" is printed as "客户"; any other name is printed unchanged.
        if(buyer_user.equals("散客")) {
            buyer_user = "客户";
        }

        // These values are copied into final locals so the command-building lambda below can
        // capture them.
        final String finalBuyer_user = buyer_user;
        final String customerMobile = orderBean.getPhone();

        // The UiExecute argument passes the binder's result on to callback and ignores a null
        // callback. The lambda supplies the complete command list that is written.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if(callback != null) {
                    callback.onsucess();
                }
            }

            @Override
            public void onfailed() {
                if(callback != null) {
                    callback.onfailed();
                }
            }
        }, () -> {
            List<byte[]> list = new ArrayList<>();

            // The printer is reset first so that size, bold or alignment modes left by an earlier
            // job do not carry into this receipt.
            list.add(DataForSendToPrinterPos80.initializePrinter());
            list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 10));
            list.add(DataForSendToPrinterPos80.setLineSpaceing( 3));

            //店铺名称
            list.add(DataForSendToPrinterPos80.selectAlignment(1));
            // The shop name is printed in ESC/POS character size 0x11 (double width and double
            // height) and in bold, centred by the alignment set just above.
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            list.add(AppHelper.strTobytes(shop.getName()));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            //店铺地址
            list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
            // Size and bold are reset before the address so only the shop name is enlarged.
            // Centring stays in effect until the alignment is set to left before the order block.
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            list.add(AppHelper.strTobytes(String.format("(地址：%s)", shop.getAddress())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());


            //电话
            list.add(AppHelper.strTobytes(String.format("电话：%s", tel)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // The second feed leaves a blank line between the header and the order block.
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            //订单
            list.add(DataForSendToPrinterPos80.selectAlignment(0));

            //销售/退货
            if (orderBean.getSale_order() != null) {
                // A receipt may carry both a sale part and a return part. Each part that is
                // present uses the same layout: one row per goods line when templateType is
                // TEMPLATE_SKU, and rows merged by price otherwise.
                if(templateType == TemplateModel.TEMPLATE_SKU){
                    List<byte[]> orderListBytes = createOrderTemplate1Bytes(orderBean.getSale_order());
                    list.addAll(orderListBytes);
                }else{
                    List<byte[]> orderListBytes = createOrderTemplate2Bytes(orderBean.getSale_order());
                    list.addAll(orderListBytes);
                }
            }
            if (orderBean.getReturn_order() != null) {
                if(templateType == TemplateModel.TEMPLATE_SKU){
                    List<byte[]> orderBalanceBytes = createOrderTemplate1Bytes(orderBean.getReturn_order());
                    list.addAll(orderBalanceBytes);
                }else{
                    List<byte[]> orderBalanceBytes = createOrderTemplate2Bytes(orderBean.getReturn_order());
                    list.addAll(orderBalanceBytes);
                }
            }

            //订单合计
            List<byte[]> orderBalanceBytes = createOrderBalanceBytes("订单合计：", orderBean.getAmount());
            list.addAll(orderBalanceBytes);

            //实收
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            // Both the order total and the paid line print orderBean.getAmount(), so they show the
            // same figure. Bold is switched on only around the paid line.
            List<byte[]> realPayOrderBytes = createOrderBalanceBytes("实际付款：", orderBean.getAmount());
            list.addAll(realPayOrderBytes);
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));

            list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            //欠款
            if (orderBean.getBuyer_id() > 0) {
                List<byte[]> payOrderBalanceBytes;
                //本次欠款
                int new_arrears = transactionBean != null ? transactionBean.getNew_arrears() : 0;
                payOrderBalanceBytes = createOrderBalanceBytes("新增欠款：", new_arrears);
                list.addAll(payOrderBalanceBytes);

                //上期欠款（历史）
                List<byte[]> netErrorBytes;
                if(transactionBean != null){
                    list.addAll(createOrderBalanceBytes("上期欠款(历史)：", transactionBean.getPre_arrears()));
                }else{
                    list.addAll(createNetErrorBytes("上期欠款(历史)：", "网络异常！获取失败"));
                }

                //期末欠款（历史）
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                // The closing arrears line is bold whether it shows an amount or the failure text.
                if(transactionBean != null){
                    payOrderBalanceBytes = createOrderBalanceBytes("期末欠款(历史)：", transactionBean.getTotal_arrears());
                    list.addAll(payOrderBalanceBytes);
                }else{
                    netErrorBytes = createNetErrorBytes("期末欠款(历史)：", "网络异常！获取失败");
                    list.addAll(netErrorBytes);
                }
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));

                list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
            }

            list.add(AppHelper.strTobytes(String.format("客户昵称：%s",  finalBuyer_user)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            list.add(AppHelper.strTobytes(String.format("客户手机：%s", customerMobile)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            // The order time string is normalised by AppHelper.formTime4, parsed, then reformatted
            // as yyyy/MM/dd HH:mm:ss. The print time uses the same pattern with the current clock.
            list.add(AppHelper.strTobytes(String.format("下单时间：%s", TimeUtils.date2String(TimeUtils.string2Date(AppHelper.formTime4(orderBean.getOrder_time())),new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",Locale.CHINA)))));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            list.add(AppHelper.strTobytes(String.format("打印时间：%s", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)))));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            // An empty remark is replaced by a default greeting.
            list.add(AppHelper.strTobytes(String.format("备注：%s", StringUtils.isEmpty(orderBean.getRemark()) ? "欢迎再次光临" : orderBean.getRemark())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // The version line gets no feed of its own. It is printed by the next feed: the one
            // before the QR image, or the final feed before the cut.
            list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));

            // QR codes print only when the shop's print flag is 1. A code whose link is empty
            // yields no bitmap and is skipped together with its title, so images and titles stay
            // paired in the same order.
            if(shop.getPrint() == 1) {
                final StringBuilder builder = new StringBuilder();
                List<Bitmap> bitmapList = new ArrayList<>();
                for (ShopBean.CodeBean codeBean : shop.getCode()) {
                    //生成二维码
                    Bitmap bitmap = createQRcodeImage(StringUtils.isEmpty(codeBean.getCode_link()) ? "" : codeBean.getCode_link(), 100, 100);
                    if (bitmap == null) {
                        continue;
                    }
                    bitmapList.add(bitmap);

                    String title = codeBean.getTitle();
                    try {
                        // Each title gets a slot measured in GBK bytes: half of its shortfall from
                        // 10 goes before it, and half plus 8 goes after it. For example, a
                        // four-character Chinese title is 8 bytes, so blankSize is 2, which gives
                        // 1 blank, the title, then 9 blanks: 18 bytes in all. An odd shortfall
                        // loses one blank to integer division.
                        int blankSize = 10 - title.getBytes("GBK").length;
                        //计算要加几个空格让二维码对齐
                        appandAndBlank(builder, blankSize / 2);
                        builder.append(title);
                        //计算要加几个空格让二维码对齐
                        appandAndBlank(builder, blankSize / 2 + 8);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                //图片盒子
                if (!bitmapList.isEmpty()) {
                    // This feed prints the pending version line first, so the image starts on a
                    // line of its own.
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    // All codes are merged into one image and sent as a single raster, thresholded
                    // to black and white and left-aligned.
                    list.add(DataForSendToPrinterPos80.printRasterBmp(
                            0x03,
                            mergeBitmap(bitmapList),
                            BitmapToByteData.BmpType.Threshold,
                            BitmapToByteData.AlignType.Left,
                            60));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                }

                //文字盒子
                list.add(AppHelper.strTobytes(builder.toString()));
            }

            //切纸
            list.add(DataForSendToPrinterPos80.printAndFeedForward(6));
            // The forward feed above prints any buffered text, including the line of QR titles,
            // before the cut command.
            list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));

            // The binder writes the entries of the returned list in this order.
            return list;
        });
    }

    //付款/还款行
    private static List<byte[]> createPayOrderBytes(OrderEntity order ,int type){
        List<byte[]> list = new ArrayList<>();
        StringBuilder payBuilder = new StringBuilder();
        try {
            if(order != null) {
                payBuilder.append(type == 4 ? "客户还款：(" : "店铺付款：(");
                payBuilder.append(AppHelper.getPayText3(order.getPayType()));
                payBuilder.append(")");
                String moneyText = String.format("￥%s", AppHelper.formPrice(order.getAmount(), false));
                int emptyByte = 47 - payBuilder.toString().getBytes("GBK").length - moneyText.getBytes("GBK").length;
                appandAndBlank(payBuilder, emptyByte);
                payBuilder.append(moneyText);
            }else{
                payBuilder.append(type == 4 ? "客户还款：" : "店铺付款：");
                String moneyText = "￥0";
                int emptyByte = 47 - payBuilder.toString().getBytes("GBK").length - moneyText.getBytes("GBK").length;
                appandAndBlank(payBuilder, emptyByte);
                payBuilder.append(moneyText);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(AppHelper.strTobytes(payBuilder.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    /**
     * Builds one line with the label on the left and "￥" plus the formatted amount on the right,
     * filling 47 GBK bytes in total. Each Chinese character and the ￥ sign count as two bytes.
     * Example: the label "订单合计：" is 10 bytes; if the money text is 8 bytes, 29 blanks go between
     * them.
     */
    private static List<byte[]> createOrderBalanceBytes(String text , int amount){
        List<byte[]> list = new ArrayList<>();
        StringBuilder payBuilder = new StringBuilder();
        try {
            payBuilder.append(StringUtils.isEmpty(text) ? "" : text);
            String moneyText = String.format("￥%s", AppHelper.formPrice(amount, false));
            // If the label and amount together exceed 47 bytes, the count is negative and no
            // blanks are added, so the line runs long instead of being cut.
            int emptyByte = 47 - payBuilder.toString().getBytes("GBK").length - moneyText.getBytes("GBK").length;
            appandAndBlank(payBuilder, emptyByte);
            payBuilder.append(moneyText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(AppHelper.strTobytes(payBuilder.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    /**
     * Uses the same right-aligned layout as createOrderBalanceBytes, but with any text in place of
     * a price. A null or empty part counts as empty.
     */
    private static List<byte[]> createNetErrorBytes(String text1 ,String text2){
        List<byte[]> list = new ArrayList<>();
        StringBuilder payBuilder = new StringBuilder();
        try {
            payBuilder.append(StringUtils.isEmpty(text1) ? "" : text1);
            String moneyText = StringUtils.isEmpty(text2) ? "" : text2;
            int emptyByte = 47 - payBuilder.toString().getBytes("GBK").length - moneyText.getBytes("GBK").length;
            appandAndBlank(payBuilder, emptyByte);
            payBuilder.append(moneyText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(AppHelper.strTobytes(payBuilder.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    //订单盒子方式1
    private static List<byte[]> createOrderTemplate1Bytes(OrderDetailBean orderDetailBean){
        // Lays out one order part with one row per goods line. The part has a bold heading and
        // column titles, then colour, size, quantity, unit price and subtotal rows, then a summary
        // line and a right-aligned payment line.
        List<byte[]> list = new ArrayList<>();
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        String machine_order_sn = orderDetailBean.getOrder().getMachine_order_sn();
        String order_sn = orderDetailBean.getOrder().getOrder_sn();

        // Order type 0 gives the sale heading and any other type gives the return heading. The
        // machine order number is shown when present; otherwise the server order number is used.
        list.add(AppHelper.strTobytes(String.format("%s：%s",orderDetailBean.getOrder().getOrder_type() + 1 == 1 ? "销 售 单" : "退 货 单",StringUtils.isEmpty(machine_order_sn) ? order_sn : machine_order_sn)));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        //货号/颜色 尺码 数量 优惠价 小计
        list.add(AppHelper.strTobytes("货号/颜色    尺码     数量     优惠价      小计"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        List<OrderGoodsBean> sales = orderDetailBean.getDetail();
        String itemNo = "";
        BigDecimal originalPriceTotal = new BigDecimal(0);
        BigDecimal priceTotal = new BigDecimal(0);
        int totalNum = 0;
        for(OrderGoodsBean goodsBean : sales){
            // An item-number heading is printed each time the item number differs from the
            // previous row's. Rows must therefore be adjacent to share one heading. The title in
            // brackets is always the fixed text "无标题".
            if(!goodsBean.getItem_no().equals(itemNo)){
                itemNo = goodsBean.getItem_no();
                list.add(AppHelper.strTobytes(String.format("货号：%s（%s）",itemNo,"无标题")));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
            }

            StringBuilder goodsBuilder = new StringBuilder();
            try {

                String color = "";
                // Colours over 10 GBK bytes are cut to 5 bytes and sizes over 7 bytes are cut to
                // 4. getStringBytes keeps only whole characters and fills the rest with zero
                // bytes.
                if(goodsBean.getColor().getBytes("GBK").length > 10) {
                    color = getStringBytes(goodsBean.getColor(),5);
                }else{
                    color = goodsBean.getColor();
                }

                String size = "";
                if(goodsBean.getSize().getBytes("GBK").length > 7) {
                    size = getStringBytes(goodsBean.getSize(),4);
                }else{
                    size = goodsBean.getSize();
                }

                String orderNumText = String.format("x%s",goodsBean.getNum());
                String disCountPriceText = AppHelper.formPrice(goodsBean.getPrice(),false);

                totalNum += goodsBean.getNum();

                // Price and original price are whole cents, so dividing the product by 100 at
                // scale 2 is exact and the rounding mode never applies. Example: price 1999 with
                // quantity 3 gives 5997, shown as 59.97.
                BigDecimal disCountPriceTotal = new BigDecimal(goodsBean.getPrice()).multiply(new BigDecimal(goodsBean.getNum()));
                //除数是100，通过乘法之后球出来的结果精确到了分，因为1元=100分，所以分母是100。小数保留两位
                BigDecimal disCountPriceTotalRet = disCountPriceTotal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

                BigDecimal originalPriceTotal2 = new BigDecimal(goodsBean.getOriginal_price()).multiply(new BigDecimal(goodsBean.getNum()));
                BigDecimal originalPriceTotalRet = originalPriceTotal2.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

                priceTotal = priceTotal.add(disCountPriceTotalRet);
                originalPriceTotal = originalPriceTotal.add(originalPriceTotalRet);

                // Column widths are 14 bytes for colour, 7 for size and 6 for quantity, then 9 for
                // the right-aligned unit price and 11 for the right-aligned subtotal: 47 bytes in
                // total. Example: a 4-byte colour gets 10 blanks, and the 5-byte subtotal 59.97
                // gets 6 blanks before it.
                int colorSize = color.getBytes("GBK").length;
                int sizeSize = size.getBytes("GBK").length;
                int orderNumTextSize = orderNumText.getBytes("GBK").length;
                int disCountPriceTextSize = disCountPriceText.getBytes("GBK").length;
                int disCountTotalSize = disCountPriceTotalRet.toString().getBytes("GBK").length;

                goodsBuilder.append(color);
                appandAndBlank(goodsBuilder,14 - colorSize);
                goodsBuilder.append(size);
                appandAndBlank(goodsBuilder , 7 - sizeSize);
                goodsBuilder.append(orderNumText);
                appandAndBlank(goodsBuilder , 6 - orderNumTextSize);
                // Quantity is left-aligned in its column. The price's padding is added before the
                // price, so the price lines up on the right.
                appandAndBlank(goodsBuilder , 9 - disCountPriceTextSize);
                goodsBuilder.append(disCountPriceText);
                appandAndBlank(goodsBuilder , 11 - disCountTotalSize);
                goodsBuilder.append(disCountPriceTotalRet.toString());

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            list.add(AppHelper.strTobytes(goodsBuilder.toString()));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
        }

        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));

        StringBuilder countBuilder = new StringBuilder();

        // The discount is the original total minus the discounted total. Both totals are sums of
        // the rounded per-row subtotals.
        BigDecimal sub = originalPriceTotal.subtract(priceTotal);

        countBuilder.append("总数量：");
        try {
            // The summary is built as follows. The count is padded to 6 bytes. Blanks sized from
            // the original total come before its label, so the label and amount end at a fixed
            // column. Blanks sized from the discount text then come before the discount label.
            int prefixOrderNumSize = String.valueOf(totalNum).getBytes("GBK").length;
            int priceTotalSize = originalPriceTotal.toString().getBytes("GBK").length;
            int sizeDiscount = sub.toString().getBytes("GBK").length;

            countBuilder.append(totalNum);
            appandAndBlank(countBuilder , 6 - prefixOrderNumSize);
            appandAndBlank(countBuilder , 10 - priceTotalSize);
            countBuilder.append("原价：");
            countBuilder.append(originalPriceTotal.toString());
            appandAndBlank(countBuilder , 9 - sizeDiscount);
            countBuilder.append("已优惠：");
            // Any positive discount is printed; zero or a negative difference prints as 0.00.
            countBuilder.append(sub.signum() > 0 ? sub.toString() : "0.00");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(AppHelper.strTobytes(countBuilder.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        // The payment text is built first, then measured, then rebuilt with leading blanks up to
        // 47 bytes so it right-aligns. The amount is the order part's own amount, not the receipt
        // total.
        StringBuilder payTypeBuilder = new StringBuilder();
        payTypeBuilder.append("(");
        payTypeBuilder.append(AppHelper.getPayText4(orderDetailBean.getOrder().getPayment_type()));
        payTypeBuilder.append(")");
        payTypeBuilder.append(String.format("￥%s",AppHelper.formPrice(orderDetailBean.getOrder().getAmount(),false)));

        //右对齐，动态计算添加空格
        try {
            String payTypeBuilderText = payTypeBuilder.toString();
            int payTypeBuilderSize = payTypeBuilderText.getBytes("GBK").length;

            payTypeBuilder = new StringBuilder();
            appandAndBlank(payTypeBuilder , 47 - payTypeBuilderSize);
            payTypeBuilder.append(payTypeBuilderText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(AppHelper.strTobytes(payTypeBuilder.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    //订单盒子方式2
    private static List<byte[]> createOrderTemplate2Bytes(OrderDetailBean orderDetailBean){
        // Lays out one order part with rows merged by item number and unit price. Quantities of
        // consecutive goods rows that share an item number are summed per price. An item's lines
        // are written once its last consecutive row is reached. The columns are item number,
        // quantity, unit price and subtotal.
        List<byte[]> list = new ArrayList<>();
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        String machine_order_sn = orderDetailBean.getOrder().getMachine_order_sn();
        String order_sn = orderDetailBean.getOrder().getOrder_sn();

        list.add(AppHelper.strTobytes(String.format("%s：%s",orderDetailBean.getOrder().getOrder_type() + 1 == 1 ? "销 售 单" : "退 货 单",StringUtils.isEmpty(machine_order_sn) ? order_sn : machine_order_sn)));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        //货号 数量 单价 小计
        list.add(AppHelper.strTobytes("  货号       数量        单价            小计  "));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        List<OrderGoodsBean> sales = orderDetailBean.getDetail();
        String itemNo = "";
        BigDecimal originalPriceTotal = new BigDecimal(0);
        BigDecimal priceTotal = new BigDecimal(0);
        // Maps unit price to summed quantity for the current item only. It is cleared whenever the
        // item number changes, so rows of one item split by another item print as two separate
        // groups.
        SparseIntArray priceArr = new SparseIntArray();
        int totalNum = 0;
        for(int i=0 ;i< sales.size() ;i++){
            OrderGoodsBean goodsBean = sales.get(i);
            if(!goodsBean.getItem_no().equals(itemNo)){
                itemNo = goodsBean.getItem_no();
                priceArr.clear();
            }
            //同一货号按单价累计数量
            int existOrderNum = priceArr.get(goodsBean.getPrice());
            priceArr.put(goodsBean.getPrice() , existOrderNum + goodsBean.getNum());
            totalNum += goodsBean.getNum();

            // The totals still accumulate from every raw row, exactly as in the SKU layout.
            BigDecimal disCountPriceTotal = new BigDecimal(goodsBean.getPrice()).multiply(new BigDecimal(goodsBean.getNum()));
            //除数是100，通过乘法之后球出来的结果精确到了分，因为1元=100分，所以分母是100。小数保留两位
            BigDecimal disCountPriceTotalRet = disCountPriceTotal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

            BigDecimal originalPriceTotal2 = new BigDecimal(goodsBean.getOriginal_price()).multiply(new BigDecimal(goodsBean.getNum()));
            BigDecimal originalPriceTotalRet = originalPriceTotal2.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);

            priceTotal = priceTotal.add(disCountPriceTotalRet);
            originalPriceTotal = originalPriceTotal.add(originalPriceTotalRet);

            try {
                // An item's lines are flushed when the next row has a different item number, or
                // when this is the last row (the next number is then empty). Example: rows A
                // 1000x2, A 800x1, A 1000x3, B 500x1 print x1 at 800 and x5 at 1000 for A, in
                // ascending price order because SparseIntArray keeps its keys sorted, and then B's
                // line.
                String nextItemNo = i + 1 < sales.size() ? sales.get(i + 1).getItem_no() : "";
                if(!goodsBean.getItem_no().equals(nextItemNo)){
                    for(int idx = 0 ; idx < priceArr.size() ;idx ++ ){
                        StringBuilder contextBuilder = new StringBuilder();
                        int price = priceArr.keyAt(idx);
                        int num = priceArr.valueAt(idx);

                        String orderNumText = String.format("x%s",num);
                        String priceText = String.format("%s",AppHelper.formPrice(price,false));
                        // The line subtotal is the int product of price and quantity, formatted
                        // directly, while the summary totals come from the BigDecimal sums.
                        String orderPriceText = AppHelper.formPrice(price * num,false);

                        String itemText = "";
                        // Only the first price line of an item shows the item number; later lines
                        // leave that column blank.
                        if(idx == 0){
                            itemText = goodsBean.getItem_no();
                        }

                        int itemTextSize = itemText.getBytes("GBK").length;
                        int orderNumSize = orderNumText.getBytes("GBK").length;
                        int orderPriceSize = orderPriceText.getBytes("GBK").length;
                        int priceTextSize = priceText.getBytes("GBK").length;

                        // The layout is 2 + 9 + 8 + 16 + 10 + 2 = 47 bytes. The item number is
                        // left-aligned, quantity is centred in 8, price is centred in 16 and the
                        // subtotal is right-aligned in 10. Centring puts the odd blank on the
                        // right: "x12" is 3 bytes, which leaves 5 blanks, 2 before and 3 after.
                        contextBuilder.append("  ");

                        contextBuilder.append(itemText);
                        appandAndBlank(contextBuilder , 9 - itemTextSize);

                        int orderNumberBlank = 8 - orderNumSize;
                        appandAndBlank(contextBuilder , orderNumberBlank / 2);
                        contextBuilder.append(orderNumText);
                        appandAndBlank(contextBuilder , orderNumberBlank / 2 + orderNumberBlank % 2);

                        int priceBlank = 16 - priceTextSize;
                        appandAndBlank(contextBuilder , priceBlank / 2);
                        contextBuilder.append(priceText);
                        appandAndBlank(contextBuilder , priceBlank / 2 + priceBlank % 2);

                        appandAndBlank(contextBuilder , 10 - orderPriceSize);
                        contextBuilder.append(orderPriceText);
                        contextBuilder.append("  ");

                        list.add(AppHelper.strTobytes(contextBuilder.toString()));
                        list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        StringBuilder countBuilder = new StringBuilder();
        // This summary differs from the SKU layout. The original total follows its label directly
        // and is padded after it to 10 bytes. Blanks sized from the discount text then come before
        // the discount label.
        BigDecimal sub = originalPriceTotal.subtract(priceTotal);
        countBuilder.append("总数量：");
        try {
            int prefixOrderNumSize = String.valueOf(totalNum).getBytes("GBK").length;
            int sizeDiscount = sub.toString().getBytes("GBK").length;
            int priceTotalSize = originalPriceTotal.toString().getBytes("GBK").length;

            countBuilder.append(totalNum);
            appandAndBlank(countBuilder , 6 - prefixOrderNumSize);

            countBuilder.append("原价：");
            countBuilder.append(originalPriceTotal.toString());
            appandAndBlank(countBuilder , 10 - priceTotalSize);

            appandAndBlank(countBuilder , 9 - sizeDiscount);
            countBuilder.append("已优惠：");
            countBuilder.append(sub.signum() > 0 ? sub.toString() : "0.00");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(AppHelper.strTobytes(countBuilder.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        // The payment line is right-aligned to 47 bytes, as in the SKU layout.
        StringBuilder payTypeBuilder = new StringBuilder();
        payTypeBuilder.append("(");
        payTypeBuilder.append(AppHelper.getPayText4(orderDetailBean.getOrder().getPayment_type()));
        payTypeBuilder.append(")");
        payTypeBuilder.append(String.format("￥%s",AppHelper.formPrice(orderDetailBean.getOrder().getAmount(),false)));

        //右对齐，动态计算添加空格
        try {
            String payTypeBuilderText = payTypeBuilder.toString();
            int payTypeBuilderSize = payTypeBuilderText.getBytes("GBK").length;

            payTypeBuilder = new StringBuilder();
            appandAndBlank(payTypeBuilder , 47 - payTypeBuilderSize);
            payTypeBuilder.append(payTypeBuilderText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        list.add(AppHelper.strTobytes(payTypeBuilder.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    //按GBK字节截断或以0x00补齐到指定长度的字符串
    private static String getStringBytes(String text , int size) throws UnsupportedEncodingException {
        // Returns a string whose GBK form is exactly size bytes. Shorter text is padded with zero
        // bytes, longer text is cut after the last whole character that fits, and empty text gives
        // size zero bytes. Example: six Chinese characters (12 bytes) cut to 5 keep two characters
        // (4 bytes) plus one zero byte, which still measures as one byte when the result is
        // encoded again.
        byte[] bytes = new byte[size];
        if(!StringUtils.isEmpty(text)){
            byte[] orginalBytes = text.getBytes("GBK");
            if(orginalBytes.length < size) {
                System.arraycopy(orginalBytes, 0, bytes, 0, orginalBytes.length);
                for (int i = orginalBytes.length; i < size; i++) {
                    bytes[i] = 0x00;
                }
            }else if(orginalBytes.length > size){
                int end = 0;
                // The walk goes through characters from the start. A two-byte character that would
                // cross the limit ends it, and the unused bytes stay zero.
                while (end < size) {
                    // A negative byte starts a two-byte GBK character, which is kept only whole.
                    int step = orginalBytes[end] < 0 ? 2 : 1;
                    if (end + step > size) {
                        break;
                    }
                    end += step;
                }
                System.arraycopy(orginalBytes, 0, bytes, 0, end);
            }else{
                // Text of exactly size bytes is copied unchanged.
                System.arraycopy(orginalBytes, 0, bytes, 0, size);
            }
        }else{
            for (int i = 0; i < size; i++) {
                bytes[i] = 0x00;
            }
        }
        return new String(bytes,"GBK");
    }

    //计算添加空格
    private static void appandAndBlank(StringBuilder builder ,int size){
        // A zero or negative count adds nothing, so callers can pass a column width minus the text
        // length without checking. Overlong text then pushes later columns to the right.
        if(size > 0) {
            for (int i = 0; i < size; i++) {
                builder.append(" ");
            }
        }
    }

    //创建二维码
    private Bitmap createQRcodeImage(String content, int width, int height) {
        // Null or empty content returns null, which print treats as a code to skip.
        if(content == null || "".equals(content) || content.length() < 1){
            return null;
        }

        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        //设置纠错级别
        hst.put(EncodeHintType.ERROR_CORRECTION,ErrorCorrectionLevel.L);
        // The character set comes from Glide's Key.CHARSET constant.
        hst.put(EncodeHintType.CHARACTER_SET, Key.CHARSET);
        //设置二维码白边大小 值越小白边越小
        hst.put(EncodeHintType.MARGIN,0);
        BitMatrix bitMatrix = null;
        try {
            //利用Zxing的工具类生成二维码
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    width, height,hst);
            // Cropping to the dark modules removes any quiet zone the writer still adds, so the
            // scaled code fills its whole box.
            bitMatrix = deleteWhite(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // The cropped matrix becomes opaque black and white ARGB pixels, stored row by row with
        // the cropped width as the stride.
        int[] mPixels = new int[width*height];

        int mWidth = bitMatrix.getWidth();
        int mHeight = bitMatrix.getHeight();

        for (int mY = 0; mY < mHeight; mY++) {
            for (int mX = 0; mX < mWidth; mX++) {
                if (bitMatrix.get(mX, mY)) {
                    mPixels[mY * mWidth + mX] = 0xff000000;
                } else {
                    mPixels[mY * mWidth + mX] = 0xffffffff;
                }
            }
        }

        //根据像素数组，生成位图
        Bitmap mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mBitmap.setPixels(mPixels, 0, mWidth, 0, 0, mWidth, mHeight);

        // Every code is scaled with filtering to the same fixed size, whatever width and height
        // were requested. mergeBitmap depends on this because it sizes all slots from the first
        // bitmap.
        int maxWidth = 60;
        int maxHeight = 60;
        //缩放到60x60
        Matrix matrix = new Matrix();
        matrix.postScale((float) maxWidth / mWidth, (float) maxHeight / mHeight);
        Bitmap bm = Bitmap.createBitmap(mBitmap, 0, 0, mWidth, mHeight, matrix, true);
        return bm;
    }

    /**
     * Places the bitmaps left to right on one canvas, with a 48-pixel gap (6*8) between
     * neighbours. The canvas width, height and config come from the first bitmap. Example: three
     * 60-pixel codes give width (60+48)*2+60 = 276 and offsets 0, 108 and 216. print calls this
     * only with a non-empty list.
     */
    private Bitmap mergeBitmap(List<Bitmap> bitmapList) {
        if(bitmapList == null){
            return null;
        }
        Bitmap retBitmap = Bitmap.createBitmap((bitmapList.get(0).getWidth() + 6 * 8) * (bitmapList.size() - 1) + bitmapList.get(0).getWidth(), bitmapList.get(0).getHeight(), bitmapList.get(0).getConfig());
        Canvas canvas = new Canvas(retBitmap);
        // The white fill keeps the gaps blank after the image is thresholded for printing.
        canvas.drawColor(Color.WHITE); // 画白色背景
        int offset = 0;
        for(int i = 0 ; i < bitmapList.size() ; i++){
            canvas.drawBitmap(bitmapList.get(i), offset, 0, null);
            offset = offset + bitmapList.get(i).getWidth() + 6 * 8;
        }
        return retBitmap;
    }

    /**
     * 删除白边
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // ZXing's getEnclosingRectangle gives the left, top, width and height of the set bits.
        // Those bits are copied into a new matrix of that size, shifted so the rectangle's corner
        // becomes the origin.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

}
