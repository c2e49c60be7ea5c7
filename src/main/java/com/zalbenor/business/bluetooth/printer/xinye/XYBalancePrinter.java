/*
 * Builds a receipt for one sale order, one refund order or both, as a list of ESC/POS command and
 * text byte arrays, and hands that list to the printer binder to send. The receipt starts with a
 * header, then item lines for each order in one of two layouts, then balance and debt lines,
 * customer and time lines, optional shop QR codes, and ends with a feed and a paper cut. Every
 * aligned line is padded by counting GBK bytes against a 47-byte line, which is 48 columns minus
 * one, so a Chinese character takes two columns. All order, shop, amount and debt data comes from
 * state inherited from BalancePrinter, and that state is read when the binder runs the
 * byte-building lambda.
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
import com.zalbenor.business.bluetooth.printer.base.BalancePrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderEntity;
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
 * Description：接口打印
 */
public class XYBalancePrinter extends BalancePrinter {
    /**
     * Connection to the printer service. print sends each receipt through it and gets success or
     * failure back through its callbacks.
     */
    private IMyBinder binder;

    /**
     * The machine goes to the base printer. The binder is kept for every later print call.
     */
    public XYBalancePrinter(IMyBinder connectResult, MachineBean machine) {
        super(machine);
        this.binder = connectResult;
    }

    /**
     * When both orders are present, the header shows both sort values, the item blocks print sale
     * first and then refund, and the buyer id, which decides whether the payment and debt lines
     * appear, is taken from the refund order. The style argument picks the SKU layout or the
     * merged-price layout.
     */
    @Override
    public void print(int style, IPrinter.PrintCallback callback) {

        // Nothing is sent and the callback is never called when there is no order, so a caller
        // waiting on the callback gets no answer.
        if (sellOrder == null && refundOrder == null) {
            return;
        }

//        公司电话, 销售单号, 日期:下单时间,:当前打印时间,单位地址,客户名称,客户手机号,欠款,期间欠款,期末欠款
        String shopMobile = shop.getMobile() == null ? "" : shop.getMobile();
        // Buyer name, phone and order time come from the sale order if there is one, and from the
        // refund order otherwise. The buyer must not be null, because equals is called on it.
        OrderEntity initOrder = sellOrder != null ? sellOrder : refundOrder;
        String buyer = initOrder.getBuyer();
        // A buyer stored as 散客 is printed as 客户. Any other name is printed as it is.
        String buyerName = buyer.equals("散客") ? "客户" : buyer;
        String buyerPhone = initOrder.getBuyerPhone();

        // The lambda only builds the bytes and returns them, and the binder does the sending. The
        // two UiExecute callbacks pass the result on to the caller's callback only when it is not
        // null.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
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
            // Commands print in the order they are added, so each mode switch, such as bold, size
            // or alignment, stays in force for all following text until it is switched again.
            List<byte[]> mData = new ArrayList<>();


            // Resets the printer's modes so that settings left over from an earlier job do not
            // leak into this receipt.
            mData.add(DataForSendToPrinterPos80.initializePrinter());

            mData.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 10));
            mData.add(DataForSendToPrinterPos80.setLineSpaceing(3));
            //        居中
            mData.add(DataForSendToPrinterPos80.selectAlignment(1));

            // In ESC/POS, size 0x11 is double width and double height. It applies to the sort line
            // and the shop name only, and is reset to 0x00 right after the name.
            mData.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
            mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            // The sort header joins the sale and refund sort values with a tilde. For example,
            // sale 12 and refund 13 give "12~13". An order with no buyer id above 0, or with a
            // null sort, adds nothing. When the result is empty, the whole line and its feed are
            // skipped.
            StringBuilder sortStringBuilder = new StringBuilder();
            if (sellOrder != null && sellOrder.getBuyerId() > 0) {
                if (sellOrder.getSort() != null)
                    sortStringBuilder.append(sellOrder.getSort()).append(refundOrder != null ? "~" : "");
            }
            if (refundOrder != null && refundOrder.getBuyerId() > 0) {
                if (refundOrder.getSort() != null)
                    sortStringBuilder.append(refundOrder.getSort());
            }
            if (sortStringBuilder.length() > 0) {
                mData.add(AppHelper.strTobytes(sortStringBuilder.toString()));
                mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            }
            mData.add(AppHelper.strTobytes(shop.getName()));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            mData.add(DataForSendToPrinterPos80.setLineSpaceing(2));
            mData.add(DataForSendToPrinterPos80.selectCharacterSize(0x00));
            mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            mData.add(AppHelper.strTobytes(String.format("(地址：%s)", shop.getAddress())));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            mData.add(AppHelper.strTobytes(String.format("电话：%s", shopMobile)));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            // Switches to left alignment for the body. The item, balance and customer lines reach
            // their column positions by padding with spaces, not by alignment commands.
            mData.add(DataForSendToPrinterPos80.selectAlignment(0));

            // The remark joins both orders' remarks. For example, sale "A" and refund "B" give
            // "销：A。退：B。". A refund without a remark keeps the sale part unchanged.
            String remark = "";

            if (sellOrder != null) {
                remark = StringUtils.isEmpty(sellOrder.getRemark()) ? "" : String.format("销：%s。", sellOrder.getRemark());
                // TEMPLATE_SKU prints one line per detail, showing color and size. Any other style
                // merges quantities by unit price for each item number.
                if (style == TemplateModel.TEMPLATE_SKU) {
                    mData.addAll(XYBalancePrinter.createOrderTemplate1Bytes(sellOrder));
                } else {
                    mData.addAll(XYBalancePrinter.createOrderTemplate2Bytes(sellOrder));
                }
            }
            if (refundOrder != null) {
                remark = StringUtils.isEmpty(refundOrder.getRemark()) ? remark : String.format("%s退：%s。", remark, refundOrder.getRemark());
                if (style == TemplateModel.TEMPLATE_SKU) {
                    mData.addAll(XYBalancePrinter.createOrderTemplate1Bytes(refundOrder));
                } else {
                    mData.addAll(XYBalancePrinter.createOrderTemplate2Bytes(refundOrder));
                }
            }
            // When both orders exist, the refund order's buyer id overwrites the sale order's. A
            // value of 0 or below hides the payment and debt lines.
            int buyerId = -1;
            if (sellOrder != null) {
                buyerId = sellOrder.getBuyerId();
            }
            if (refundOrder != null) {
                buyerId = refundOrder.getBuyerId();
            }

            // shouldPayAmount and realPayAmount always print. The repayment line is type 4 and the
            // shop payment line is type 3, and both print only when there is a real buyer.
            mData.addAll(XYBalancePrinter.createOrderBalanceBytes("订单合计：", shouldPayAmount));
            if (buyerId > 0) {
                mData.addAll(XYBalancePrinter.createPayOrderBytes(rePayOrder, 4));
                mData.addAll(XYBalancePrinter.createPayOrderBytes(payOrder, 3));
            }
            mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            mData.addAll(XYBalancePrinter.createOrderBalanceBytes("实际付款：", realPayAmount));
            mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            mData.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            if (buyerId > 0) {
                mData.addAll(XYBalancePrinter.createOrderBalanceBytes("新增欠款：", newOwe));
                // A null owe means the previous debt could not be loaded. The previous-debt and
                // ending-debt lines then print the network error text in place of an amount.
                mData.addAll(owe != null
                        ? XYBalancePrinter.createOrderBalanceBytes("上期欠款：", owe)
                        : XYBalancePrinter.createNetErrorBytes("上期欠款：", "网络异常！获取失败"));
                mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                // Ending debt is owe plus newOwe before formatting. For example, owe 5000 and
                // newOwe 1200 pass 6200 to formPrice.
                mData.addAll(owe != null
                        ? XYBalancePrinter.createOrderBalanceBytes("期末欠款：", owe + newOwe)
                        : XYBalancePrinter.createNetErrorBytes("期末欠款：", "网络异常！获取失败"));
                mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                mData.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
                mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            }
            mData.add(AppHelper.strTobytes(String.format("客户昵称：%s", buyerName)));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            mData.add(AppHelper.strTobytes(String.format("客户手机：%s", buyerPhone)));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            // The order time string is parsed by TimeUtils and printed again in yyyy/MM/dd
            // HH:mm:ss. The print time uses the current clock in the same format.
            mData.add(AppHelper.strTobytes(String.format("下单时间：%s", TimeUtils.date2String(TimeUtils.string2Date((sellOrder != null ? sellOrder : refundOrder).getOrderTime()), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)))));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            mData.add(AppHelper.strTobytes(String.format("打印时间：%s", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)))));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            // An empty remark prints the fixed 欢迎再次光临 text instead.
            mData.add(AppHelper.strTobytes(String.format("备注：%s", StringUtils.isEmpty(remark) ? "欢迎再次光临" : remark)));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            // No feed follows the version line, so it stays in the printer buffer until the next
            // print command. That is the feed inside the QR block, or the final feed-forward when
            // QR printing is off.
            mData.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));
            //打印后面二维码
            if (shop.getPrint() == 1) {
                StringBuilder text = new StringBuilder();
                List<Bitmap> bitmaps = new ArrayList<>();
                for (ShopBean.CodeBean codeBean : shop.getCode()) {
                    // An empty link gives no bitmap and no title. That keeps the picture slots and
                    // the title slots in the same order and count.
                    Bitmap qrBitmap = createQRcodeImage(StringUtils.isEmpty(codeBean.getCode_link()) ? "" : codeBean.getCode_link(), 100, 100);
                    if (qrBitmap == null) {
                        continue;
                    }
                    bitmaps.add(qrBitmap);
                    String title = codeBean.getTitle();
                    try {
                        // 标题按GBK字节数计算宽度
                        int b = title.getBytes("GBK").length;
                        // 标题在10个字节宽度内居中，两个二维码标题之间再隔8个空格
                        int n = 10 - b;
                        // Each title takes a slot of 18 bytes when it fits in 10 bytes. For
                        // example, a four-byte title gives n = 6, which puts 3 spaces before it
                        // and 11 after it. A title over 10 bytes makes n negative, so it gets no
                        // leading spaces and fewer trailing ones.
                        appandAndBlank(text, n / 2);
                        text.append(title);
                        appandAndBlank(text, 4 * 2 + n / 2);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                mData.add(DataForSendToPrinterPos80.printAndFeedLine());
                if (!bitmaps.isEmpty()) {
                    // The merged bitmap is sent as one raster image. In ESC/POS raster mode 3 it
                    // prints at double width and double height, and pixels are turned into dots by
                    // threshold.
                    mData.add(DataForSendToPrinterPos80.printRasterBmp(3, mergeBitmap(bitmaps), BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Left, 60));
                }
                mData.add(DataForSendToPrinterPos80.printAndFeedLine());
                // The titles line has no feed of its own. The final printAndFeedForward(6) prints
                // it, feeds six lines, and then the cut command runs.
                mData.add(AppHelper.strTobytes(text.toString()));
            }

            // 打印结束
            mData.add(DataForSendToPrinterPos80.printAndFeedForward(6));
            // 切刀
            mData.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));
            return mData;
        });
    }

    /**
     * 创建打印二维码，去掉白边后缩放为60x60
     */
    private Bitmap createQRcodeImage(String text, int widthInPX, int heightInPX) {
        // Null or empty text returns null, and the caller skips that entry.
        if (text == null || "".equals(text) || text.length() < 1) {
            return null;
        }
        // Uses the lowest error correction level and a zero quiet zone. The quiet zone is not
        // needed because any white border left is trimmed next.
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);//设置QR二维码的纠错级别——这里选择最低L级别
        hst.put(EncodeHintType.CHARACTER_SET, Key.CHARSET);
        hst.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = null;
        try {
            // ZXing scales modules only by whole multiples and centres the result, which can leave
            // white padding. For example, a 29-module code in 100 px is drawn 3 px per module,
            // which is 87 px plus padding. deleteWhite then cuts the matrix down to those 87 px.
            matrix = new QRCodeWriter()
                    .encode(text, BarcodeFormat.QR_CODE,
                            widthInPX, heightInPX, hst);
            matrix = deleteWhite(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // The buffer is sized for the requested 100 by 100. It is filled with the trimmed matrix's
        // width as the row stride, which is safe because trimming never makes the matrix larger
        // than requested.
        int[] pixels = new int[widthInPX * heightInPX];
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }

            }
        }
        // Set matrix bits become opaque black pixels and all others opaque white. The bitmap has
        // exactly the trimmed size.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // Scales the result to 60 by 60 with filtering, whatever the trimmed size. For example, an
        // 87 px code is scaled by about 0.69 on each axis.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int newSize = 60;
        int newSize1 = 60;
        // 计算缩放比例
        float scaleWidth = ((float) newSize) / w;
        float scaleHeight = ((float) newSize1) / h;
        Matrix matrix1 = new Matrix();
        matrix1.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix1, true);
        return bitmap;
    }

    /**
     * 绘制打印二维码
     *
     * @param list 要合并的图片数组
     * @return 返回位图
     */
    private Bitmap mergeBitmap(List<Bitmap> list) {

        // Null returns null. Width, height and config are taken from the first bitmap, so the list
        // must not be empty and its bitmaps should all share one size. print only calls this with
        // a non-empty list of 60 by 60 codes.
        if (list == null) {
            return null;
        }

        //每张图片占用的宽度
        int width = list.get(0).getWidth() + 6 * 8;

        //创建画布，最后一张图片之后不留间距
        Bitmap resultBitmap = Bitmap.createBitmap(width * (list.size() - 1) + list.get(0).getWidth(), list.get(0).getHeight(), list.get(0).getConfig());
        // Each slot is the bitmap width plus 48 px, and no gap follows the last one. For example,
        // three 60 px codes give slots of 108 px and a canvas 108 × 2 + 60 = 276 px wide.
        Canvas canvas = new Canvas(resultBitmap);
        // The white fill keeps the gaps between codes blank after threshold conversion.
        canvas.drawColor(Color.WHITE);

        int leftWidth = 0;
        //绘制图片
        for (int i = 0; i < list.size(); i++) {
            canvas.drawBitmap(list.get(i), leftWidth, 0, null);
            leftWidth += width;
        }

        return resultBitmap;
    }


    /**
     * Copies just the bounding box of the set bits, as found by getEnclosingRectangle in the order
     * left, top, width, height. The result has no white border, and its size is the QR code's
     * drawn size.
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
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


    /**
     * Builds one line with the label and pay method on the left and the amount flush to byte 47.
     * When the order is null, only the label and "￥0" are printed. A payType of 4 picks the
     * customer repayment label, and any other value picks the shop payment label.
     */
    private static List<byte[]> createPayOrderBytes(OrderEntity order, int payType) {
        List<byte[]> mData = new ArrayList<>();
        //付款方式
        StringBuilder balanceStringBuilder = new StringBuilder();
        try {
            if (order != null) {
                balanceStringBuilder.append(payType == 4 ? "客户还款：(" : "店铺付款：(").append(AppHelper.getPayText3(order.getPayType())).append(")");
                // Padding is 47 minus the label bytes minus the amount bytes. If the two together
                // pass 47, appandAndBlank adds nothing and the line runs long.
                int payLeft = 48 - 1 - balanceStringBuilder.toString().getBytes("GBK").length;
                String amountText = String.format("￥%s", AppHelper.formPrice(order.getAmount(), false));
                int payLeftNumber = payLeft - amountText.getBytes("GBK").length;
                appandAndBlank(balanceStringBuilder, payLeftNumber);
                balanceStringBuilder.append(amountText);
            } else {
                // For example, 店铺付款： is 10 GBK bytes, so payLeft is 37. "￥0" is 3 bytes, which
                // leaves 34 spaces, for a total of 10 + 34 + 3 = 47.
                balanceStringBuilder.append(payType == 4 ? "客户还款：" : "店铺付款：");
                int payLeft = 48 - 1 - balanceStringBuilder.toString().getBytes("GBK").length;
                String amountText = "￥0";
                int payLeftNumber = payLeft - amountText.getBytes("GBK").length;
                appandAndBlank(balanceStringBuilder, payLeftNumber);
                balanceStringBuilder.append(amountText);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mData.add(AppHelper.strTobytes(balanceStringBuilder.toString()));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        return mData;
    }

    /**
     * Prints a titled amount with the same right alignment to byte 47. A null or empty title
     * prints the amount alone, flush right.
     */
    private static List<byte[]> createOrderBalanceBytes(String title, int datas) {
        List<byte[]> mData = new ArrayList<>();
        //付款方式
        StringBuilder balanceStringBuilder = new StringBuilder();
        try {
            balanceStringBuilder.append(StringUtils.isEmpty(title) ? "" : title);
            // For example, 订单合计： is 10 bytes. An amount text of "￥12.50" is 7 bytes, so 30 spaces
            // go between them.
            int payLeft = 48 - 1 - balanceStringBuilder.toString().getBytes("GBK").length;
            String amountText = String.format("￥%s", AppHelper.formPrice(datas, false));
            int payLeftNumber = payLeft - amountText.getBytes("GBK").length;
            appandAndBlank(balanceStringBuilder, payLeftNumber);
            balanceStringBuilder.append(amountText);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mData.add(AppHelper.strTobytes(balanceStringBuilder.toString()));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        return mData;
    }

    /**
     * Same layout as the amount line, but with a text message on the right in place of the amount.
     * For example, a 10-byte title and the 18-byte network error text are split by 19 spaces.
     */
    private static List<byte[]> createNetErrorBytes(String title, String tip) {
        List<byte[]> mData = new ArrayList<>();
        //付款方式
        StringBuilder balanceStringBuilder = new StringBuilder();
        try {
            balanceStringBuilder.append(StringUtils.isEmpty(title) ? "" : title);
            tip = StringUtils.isEmpty(tip) ? "" : tip;
            int payLeft = 48 - 1 - balanceStringBuilder.toString().getBytes("GBK").length;
            int payLeftNumber = payLeft - tip.getBytes("GBK").length;
            appandAndBlank(balanceStringBuilder, payLeftNumber);
            balanceStringBuilder.append(tip);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mData.add(AppHelper.strTobytes(balanceStringBuilder.toString()));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        return mData;
    }


    /**
     * SKU layout. A bold header shows a type of 1 as a sale and any other type as a return. Each
     * detail then prints one row of color, size, quantity, price and subtotal, followed by a
     * quantity and discount summary and the right-aligned paid amount.
     */
    private static List<byte[]> createOrderTemplate1Bytes(OrderEntity order) {
        List<byte[]> mData = new ArrayList<>();
        //单据头
        //        加粗
        mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        mData.add(AppHelper.strTobytes(String.format("%s：%s", order.getType() == 1 ? "销 售 单" : "退 货 单", order.getSn())));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        mData.add(AppHelper.strTobytes("货号/颜色    尺码     数量     优惠价      小计"));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        mData.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        //商品细节
        List<OrderEntity.Detail> goods = order.getDetails();
        BigDecimal money1 = new BigDecimal(0);
        BigDecimal money2 = new BigDecimal(0);
        String itemNo = "";
        int num = 0;
        for (OrderEntity.Detail good : goods) {
            // The item number header is printed only when the item number differs from the
            // previous detail's. Only consecutive details are grouped, so the same item number
            // appearing again later gets a new header.
            if (!good.getItemNo().equals(itemNo)) {
                itemNo = good.getItemNo();
                // This overwrites the detail's short title on the order object itself, so the
                // change outlives this receipt.
                good.setShort_title(getTitleByGoodsId(good.getGid()));
                //打印   货号：003（标题）
                mData.add(AppHelper.strTobytes(String.format("货号：%s（%s）", itemNo, good.getShort_title())));
                mData.add(DataForSendToPrinterPos80.printAndFeedLine());
            }

            StringBuilder itemStringBuilder = new StringBuilder();
            try {
                // A color over 10 GBK bytes is cut to 5 bytes, and a size over 7 bytes is cut to
                // 4. This keeps them inside their 14-byte and 7-byte columns.
                String color = good.getColor().getBytes("GBK").length > 10 ? getStringBytes(good.getColor(), 5) : good.getColor();
                String size = good.getSize().getBytes("GBK").length > 7 ? getStringBytes(good.getSize(), 4) : good.getSize();
                String number = String.format("x%s", good.getNum());
                String price = AppHelper.formPrice(good.getPrice(), false);

                num += good.getNum();
                // Subtotals treat prices as hundredths and round half down to two decimals. For
                // example, price 9900 with quantity 3 gives 297.00. The same is done with the
                // original price to build the undiscounted total.
                BigDecimal money = new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getNum())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                BigDecimal totalMoney = new BigDecimal(good.getOriginaPrice())
                        .multiply(new BigDecimal(good.getNum())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
                money1 = money1.add(money);
                money2 = money2.add(totalMoney);
                // 按GBK字节数计算各列宽度
                int a = color.getBytes("GBK").length;
                int b = size.getBytes("GBK").length;
                int c = number.getBytes("GBK").length;
                int d = price.getBytes("GBK").length;
                int e = money.toString().getBytes("GBK").length;
                // 颜色、尺码、数量左对齐，优惠价、小计右对齐
                itemStringBuilder.append(color);
                // The columns are 14, 7 and 6 bytes wide and left-aligned, followed by 9 and 11
                // bytes right-aligned, for 47 in all. For example, "红" gets 12 spaces, "XL" 5,
                // "x3" 4, "99.00" gets 4 before it, and "297.00" 5 before it.
                appandAndBlank(itemStringBuilder, 14 - a);
                itemStringBuilder.append(size);
                appandAndBlank(itemStringBuilder, 7 - b);
                itemStringBuilder.append(number);
                appandAndBlank(itemStringBuilder, 6 - c);
                appandAndBlank(itemStringBuilder, 9 - d);
                itemStringBuilder.append(price);
                appandAndBlank(itemStringBuilder, 11 - e);
                itemStringBuilder.append(money.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            mData.add(AppHelper.strTobytes(itemStringBuilder.toString()));
            mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        }
//        加粗
        mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        // The discount is the original total minus the paid total. Zero or a negative value prints
        // as 0.00.
        BigDecimal money3 = money2.subtract(money1);

        StringBuilder sumStringBuilder = new StringBuilder();
        sumStringBuilder.append("总数量：");
        try {
            int a = String.valueOf(num).getBytes("GBK").length;
            int b = money3.toString().getBytes("GBK").length;
            int c = money2.toString().getBytes("GBK").length;
            // The quantity is padded to 6 bytes. The padding 10 - c depends on the original
            // total's length but goes before its label, and 9 - b, which depends on the discount's
            // length, goes before the discount label.
            sumStringBuilder.append(num);
            appandAndBlank(sumStringBuilder, 6 - a);
            appandAndBlank(sumStringBuilder, 10 - c);
            sumStringBuilder.append("原价：").append(money2.toString());
            appandAndBlank(sumStringBuilder, 9 - b);
            sumStringBuilder
                    .append("已优惠：")
                    .append(money3.signum() > 0 ? money3.toString() : "0.00");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        mData.add(AppHelper.strTobytes(sumStringBuilder.toString()));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        //付款方式
        StringBuilder balanceStringBuilder = new StringBuilder();
        // Builds "(pay method)￥amount" in full and then pads it on the left, so that its last byte
        // lands at byte 47.
        balanceStringBuilder.append("(").append(AppHelper.getPayText2(order.getPayType())).append(")");

        balanceStringBuilder.append(String.format("￥%s", AppHelper.formPrice(order.getAmount(), false)));
        try {
            String amount = balanceStringBuilder.toString();
            int payLeft = 48 - 1 - amount.getBytes("GBK").length;
            balanceStringBuilder = new StringBuilder();
            appandAndBlank(balanceStringBuilder, payLeft);
            balanceStringBuilder.append(amount);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mData.add(AppHelper.strTobytes(balanceStringBuilder.toString()));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
//        恢复
        mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));

        mData.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        return mData;
    }

    /**
     * Merged-price layout. Details are grouped by runs of the same item number, and within a run,
     * quantities sharing a unit price are added together. Each run prints when it ends, as one row
     * per distinct price. Totals are added up per detail, as in the SKU layout.
     */
    private static List<byte[]> createOrderTemplate2Bytes(OrderEntity order) {
        List<byte[]> mData = new ArrayList<>();
        //单据头
        //        加粗
        mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        mData.add(AppHelper.strTobytes(String.format("%s：%s", order.getType() == 1 ? "销 售 单" : "退 货 单", order.getSn())));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        mData.add(AppHelper.strTobytes("  货号       数量        单价            小计  "));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        mData.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        //商品细节
        List<OrderEntity.Detail> goods = order.getDetails();
        BigDecimal money1 = new BigDecimal(0);
        BigDecimal money2 = new BigDecimal(0);
        // Maps unit price to the quantity added up so far within the current item number run.
        SparseIntArray sna = new SparseIntArray();
        String itemNo = "";
        int num = 0;
        for (int i = 0; i < goods.size(); i++) {
            OrderEntity.Detail good = goods.get(i);
            // A new item number starts a new run, so counts from the previous item are cleared.
            // They were already printed when that run ended.
            if (!good.getItemNo().equals(itemNo)) {
                itemNo = good.getItemNo();
                //         清空SparseIntArray,因为打印时要将货号相同的商品合并所以需要清空
                sna.clear();
            }

            // 同一货号下按单价合并数量
            int item = sna.get(good.getPrice());

            // get returns 0 for a price not yet seen. For example, details A@1000×2 and A@1000×1
            // leave 1000 mapped to 3.
            sna.put(good.getPrice(), item + good.getNum());

            num += good.getNum();
            BigDecimal money = new BigDecimal(good.getPrice()).multiply(new BigDecimal(good.getNum())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal totalMoney = new BigDecimal(good.getOriginaPrice())
                    .multiply(new BigDecimal(good.getNum()));
            BigDecimal divide = totalMoney.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN);
            money1 = money1.add(money);
            money2 = money2.add(divide);


            try {

                String sus = "";
                // Looks one detail ahead. The run is printed when the next item number differs, or
                // when this is the last detail, so every run is printed exactly once, at its end.
                if (i + 1 < goods.size()) {
                    sus = goods.get(i + 1).getItemNo();
                }
                //                如果货号变化了
                if (!good.getItemNo().equals(sus)) {
                    // getTitleByGoodsId returns 无标题 for every id, so the title line below is
                    // skipped as the code stands.
                    good.setShort_title(getTitleByGoodsId(good.getGid()));
                    //          标题
                    if (!good.getShort_title().equals("无标题")) {
                        //打印   标题：标题
                        mData.add(AppHelper.strTobytes(String.format("  标题：%s", good.getShort_title())));
                        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
                    }


                    //                获取SparseIntArray中合并好的商品一条一条的进行打印
                    for (int j = 0, size = sna.size(); j < size; j++) {
                        StringBuilder itemStringBuilder = new StringBuilder();

                        // SparseIntArray keeps its keys in ascending order, so the rows of one
                        // item print from the lowest unit price to the highest.
                        int price = sna.keyAt(j);
                        int number = sna.valueAt(j);
//                        是不是第一项

                        String itemNoPrint = "";
                        // The item number shows only on the first price row. Later rows leave that
                        // column blank, so they read as belonging to it.
                        if (j == 0) {
                            itemNoPrint = good.getItemNo();
                        }

                        String number1 = String.format("x%s", number);
                        String price1 = String.format("%s", AppHelper.formPrice(price, false));
                        // The row subtotal is unit price times merged quantity, passed as an int
                        // to formPrice.
                        String money3 = AppHelper.formPrice(price * number, false);
                        int a = itemNoPrint.getBytes("GBK").length;
                        int c = number1.getBytes("GBK").length;
                        int d = money3.getBytes("GBK").length;
                        int e = price1.getBytes("GBK").length;


//                        货号左对齐，数量、单价居中，小计右对齐
                        itemStringBuilder
                                .append("  ")
                                .append(itemNoPrint);
                        // The layout is 2 spaces, then the item number padded to 9, the quantity
                        // centred in 8, the price centred in 16, and the subtotal right-aligned in
                        // 10, then 2 spaces, for 47 bytes. For example, "003", "x3", "10.00" and
                        // "30.00" get padding of 6, then 3 and 3, then 5 and 6, then 5.
                        appandAndBlank(itemStringBuilder, 10 - 1 - a);
                        int numberBlank = 10 - 2 - c;
                        appandAndBlank(itemStringBuilder, numberBlank / 2);
                        itemStringBuilder.append(number1);
                        appandAndBlank(itemStringBuilder, numberBlank / 2 + numberBlank % 2);
                        int priceBlank = 25 - 9 - e;
                        appandAndBlank(itemStringBuilder, priceBlank / 2);
                        itemStringBuilder.append(price1);
                        appandAndBlank(itemStringBuilder, priceBlank / 2 + priceBlank % 2);
                        appandAndBlank(itemStringBuilder, 10 - d);
                        itemStringBuilder
                                .append(money3)
                                .append("  ");

                        mData.add(AppHelper.strTobytes(itemStringBuilder.toString()));
                        mData.add(DataForSendToPrinterPos80.printAndFeedLine());

                    }


                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        }
//        加粗
        mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        BigDecimal money3 = money2.subtract(money1);

        StringBuilder sumStringBuilder = new StringBuilder();
        sumStringBuilder.append("总数量：");
        try {
            int a = String.valueOf(num).getBytes("GBK").length;
            int c = money2.toString().getBytes("GBK").length;
            int d = money3.toString().getBytes("GBK").length;


            // Unlike the SKU layout, both pads go after the original total, between it and the
            // discount label.
            sumStringBuilder.append(num);
            appandAndBlank(sumStringBuilder, 6 - a);
            sumStringBuilder
                    .append("原价：")
                    .append(money2.toString());
            appandAndBlank(sumStringBuilder, 10 - c);
            appandAndBlank(sumStringBuilder, 9 - d);
            sumStringBuilder
                    .append("已优惠：")
                    .append(money3.signum() > 0 ? money3.toString() : "0.00");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        mData.add(AppHelper.strTobytes(sumStringBuilder.toString()));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        //付款方式
        StringBuilder balanceStringBuilder = new StringBuilder();
        balanceStringBuilder.append("(").append(AppHelper.getPayText2(order.getPayType())).append(")");

        balanceStringBuilder.append(String.format("￥%s", AppHelper.formPrice(order.getAmount(), false)));
        try {
            String amount = balanceStringBuilder.toString();
            int payLeft = 48 - 1 - amount.getBytes("GBK").length;
            balanceStringBuilder = new StringBuilder();
            appandAndBlank(balanceStringBuilder, payLeft);
            balanceStringBuilder.append(amount);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mData.add(AppHelper.strTobytes(balanceStringBuilder.toString()));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());
        //        恢复
        mData.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));


        mData.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        mData.add(DataForSendToPrinterPos80.printAndFeedLine());

        return mData;
    }

    /**
     * Returns exactly width GBK bytes decoded back to a string. Shorter text is filled out with
     * zero bytes, and longer text is cut from the end.
     */
    private static String getStringBytes(String cts, int width) throws UnsupportedEncodingException {

        byte[] bc = new byte[width];

        if (!StringUtils.isEmpty(cts)) {
            // 汉字编码方式GBK编码最好,这里使用GBK编码
            byte[] bs = cts.getBytes("GBK");
            // 判断传入的字符串占多少个字节
            if (bs.length < width) {

                // The zero bytes decode to NUL characters, which still take up columns when the
                // caller measures the result in GBK.
                System.arraycopy(bs, 0, bc, 0, bs.length);
                for (int i = bs.length; i < width; i++) {
                    bc[i] = 0;
                }
            } else if (bs.length > width) {

                // Going backwards, a byte with its high bit set is zeroed together with the byte
                // before it, so that two-byte characters are removed whole. For example, "深蓝色" is
                // 6 bytes, and at width 5 it keeps "深蓝" plus one zero byte.
                for (int i = bs.length - 1; i >= width; i--) {
                    boolean fee = (bs[i] < 0);
                    if (fee) {
                        bs[i] = 0;
                        bs[i - 1] = 0;
                        i--;
                    } else {
                        bs[i] = 0;
                    }
                }
                System.arraycopy(bs, 0, bc, 0, width);
            } else {
                System.arraycopy(bs, 0, bc, 0, width);
            }
        } else {
            for (int i = 0; i < width; i++) {
                bc[i] = 0;
            }
        }
        return new String(bc, "GBK");
    }

    /**
     * Ignores the id and always returns 无标题. The merged-price layout takes that value to mean
     * there is no title.
     */
    private static String getTitleByGoodsId(int goodsId) {


        return "无标题";
    }


    /**
     * 打印单行空格
     *
     * @param stringBuilder 原
     * @param number        要追加的空格数，不大于0时不追加
     */
    private static void appandAndBlank(StringBuilder stringBuilder, int number) {
        // A count of zero or below adds nothing. Text wider than its column therefore pushes the
        // rest of the line right instead of raising an error.
        if (number > 0) {
            for (int i = 0; i < number; i++) {

                stringBuilder.append(" ");
            }
        }
    }
}
