/*
 * Turns a sale order, a return order or both into a list of POS-80 printer commands and text
 * bytes, then hands that list to the binder, which sends it and reports through the caller's
 * optional callback. print writes a centred shop header, then a goods block for each non-empty
 * order list, then customer details, print time, app version, a feed and a cut. templateType picks
 * which of the two static builders makes each goods block. Both builders lay out columns by
 * counting GBK bytes: appandAndBlank pads with spaces and getStringBytes shortens long colours and
 * sizes.
 */
package com.zalbenor.business.bluetooth.printer.xinye;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.InvoicePrinter;
import com.zalbenor.business.ui.templateUI.vm.TemplateModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderGoodsBean;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

/**
 * 销售（退货）单打印
 */
public class XYInVoicePrinter extends InvoicePrinter {
    /**
     * Connection the command list is written through; it also reports the send result back through
     * UiExecute.
     */
    private IMyBinder binder;

    public XYInVoicePrinter(IMyBinder binder, MachineBean api) {
        super(api);
        this.binder = binder;
    }

    /**
     * Prints one slip holding a sale block, a return block or both, in that order; templateType
     * picks the row layout for both blocks.
     */
    @Override
    public void print(int templateType, IPrinter.PrintCallback callback) {
        // Returns without calling the callback when both lists are null or empty, so a caller
        // waiting on the callback gets no result.
        if (sellOrder == null || sellOrder.size() == 0) {
            if (refundOrder == null || refundOrder.size() == 0) {
                return;
            }
        }
        String mobile = shop.getMobile() != null ? shop.getMobile() : "";
        // A null customer, or one whose alias is the walk-in label 散客, is printed under the
        // generic name 客户.
        String name = customer == null || customer.getAlias().equals("散客") ? "客户" : customer.getAlias();
        // With no customer the phone line shows eleven zeros in place of a number.
        String phone = customer == null ? "00000000000" : customer.getPhone();

        // The lambda's list is the data sent; the fields it reads, such as shop and the order
        // lists, are read when it runs, not at this call.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                // The callback is optional; with null the send result is dropped.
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
            List<byte[]> list = new ArrayList<>();

            // 初始化打印机
            list.add(DataForSendToPrinterPos80.initializePrinter());
            list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 10));
            // 设置行间距
            list.add(DataForSendToPrinterPos80.setLineSpaceing(3));
            // 打印标题（店铺名称 居中加大并加粗）
            list.add(DataForSendToPrinterPos80.selectAlignment(1));
            // 0x11 selects double width and double height in the ESC/POS character-size byte;
            // selectCharacterSize(0) further down returns to normal size.
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            list.add(AppHelper.strTobytes(shop.getName()));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // Line spacing drops from 3 to 2 once the title line is out.
            list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
            // 打印地址
            list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            list.add(AppHelper.strTobytes(String.format("(地址：%s)", shop.getAddress())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // 打印电话
            list.add(AppHelper.strTobytes(String.format("电话：%s", mobile)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // The second feed leaves a blank line between the shop block and the goods.
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            // 左对齐
            list.add(DataForSendToPrinterPos80.selectAlignment(0));

            // TEMPLATE_SKU prints a row per colour and size; any other templateType prints one
            // summed row per item number. The second argument 1 labels the block as a sale.
            if (sellOrder != null && sellOrder.size() > 0) {
                if (templateType == TemplateModel.TEMPLATE_SKU) {
                    list.addAll(createOpGoodsTemplate1Bytes(sellOrder, 1));
                } else {
                    list.addAll(createOpGoodsTemplate2Bytes(sellOrder, 1));
                }
            }

            // Type 2 labels this block as a return; it follows the sale block on the same slip.
            if (refundOrder != null && refundOrder.size() > 0) {
                if (templateType == TemplateModel.TEMPLATE_SKU) {
                    list.addAll(createOpGoodsTemplate1Bytes(refundOrder, 2));
                } else {
                    list.addAll(createOpGoodsTemplate2Bytes(refundOrder, 2));
                }
            }

            list.add(AppHelper.strTobytes(String.format("客户昵称：%s", name)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes(String.format("客户手机：%s", phone)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            // The time is when the list is built, formatted as year/month/day and 24-hour time.
            list.add(AppHelper.strTobytes(String.format("打印时间：%s", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)))));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes("备注：欢迎再次光临"));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));
            // Feeds six lines after the version text, then sends the cut command.
            list.add(DataForSendToPrinterPos80.printAndFeedForward(6));
            list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));

            return list;
        });
    }

    /**
     * Builds the SKU layout: bold heading and column titles, one row per order line with colour,
     * size and quantity, then a bold total. An item-number heading is written whenever
     * shops_goods_id differs from the previous line's, so lines must arrive grouped by item or the
     * heading repeats; since the tracker starts at 0, a first item whose id is 0 gets no heading.
     * type 1 labels a sale, any other value a return.
     */
    private static List<byte[]> createOpGoodsTemplate1Bytes(List<OrderGoodsBean> goodsBeans, int type) {
        List<byte[]> list = new ArrayList<>();
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        list.add(AppHelper.strTobytes(String.format("%s：无", type == 1 ? "销 售 单" : "退 货 单")));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(AppHelper.strTobytes("货号/颜色              尺码               数量 "));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        // title never changes, so every item heading shows 无标题 in its parentheses.
        String title = "无标题";
        int shops_goods_id = 0;
        int sum = 0;
        for (OrderGoodsBean goods : goodsBeans) {
            if (shops_goods_id != goods.getShops_goods_id()) {
                shops_goods_id = goods.getShops_goods_id();
                list.add(AppHelper.strTobytes(String.format("货号：%s（%s）", goods.getItem_no(), title)));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
            }

            StringBuilder sb = new StringBuilder();
            try {
                String color;
                // Colours over 10 GBK bytes are cut to 5 bytes and sizes over 7 to 4; shorter
                // values stay whole, so a colour is at most 10 bytes and never overruns its
                // 16-byte column.
                if (goods.getColor().getBytes("GBK").length > 10) {
                    color = getStringBytes(goods.getColor(), 5);
                } else {
                    color = goods.getColor();
                }
                String size;
                if (goods.getSize().getBytes("GBK").length > 7) {
                    size = getStringBytes(goods.getSize(), 4);
                } else {
                    size = goods.getSize();
                }
                String num = String.format("x%s", goods.getNum());

                // sum counts every line's quantity for the block total.
                sum += goods.getNum();

                int colorBytesCount = color.getBytes("GBK").length;
                int sizeBytesCount = size.getBytes("GBK").length;
                // Size is roughly centred: after the 16-byte colour column come 9 minus half the
                // size's byte count spaces. Example: colour 红色 (4 bytes) gets 12 spaces, size XL
                // (2 bytes) gets 8, so XL sits at bytes 24 to 25 and 16 more spaces put x3 at byte
                // 42.
                int sizeHalfBlack = 9 - sizeBytesCount / 2;
                sb.append(color);

                appandAndBlank(sb, 16 - colorBytesCount);

                appandAndBlank(sb, sizeHalfBlack);

                sb.append(size);

                // Padding is measured from the whole row so far, so the quantity starts at byte 42
                // whatever the colour and size widths were; a row already past 42 gets no padding.
                appandAndBlank(sb, 42 - sb.toString().getBytes("GBK").length);
                sb.append(num);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            list.add(AppHelper.strTobytes(sb.toString()));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
        }

        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        StringBuilder sb = new StringBuilder();
        sb.append("总数量：");
        int sumBytesCount;
        try {
            sumBytesCount = String.valueOf(sum).getBytes("GBK").length;
            sb.append(sum);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding the total threw, only the label is printed, without the number.
        list.add(AppHelper.strTobytes(sb.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    /**
     * Builds the summary layout: one row per run of consecutive lines with the same
     * shops_goods_id, showing the run's last item number and its summed quantity, then a bold
     * grand total. Example: ids 5, 5, 7 with quantities 2, 3, 1 give rows x5 and x1 and a total of
     * 6. type 1 labels a sale, any other value a return.
     */
    private static List<byte[]> createOpGoodsTemplate2Bytes(List<OrderGoodsBean> goodsBeans, int type) {
        List<byte[]> list = new ArrayList<>();
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        list.add(AppHelper.strTobytes(String.format("%s：无", type == 1 ? "销 售 单" : "退 货 单")));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(AppHelper.strTobytes("  货号                  数量                   "));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        int sum = 0;
        int shops_goods_id = 0;
        int num = 0;
        for (int i = 0; i < goodsBeans.size(); i++) {
            OrderGoodsBean goods = goodsBeans.get(i);
            if (shops_goods_id != goods.getShops_goods_id()) {
                shops_goods_id = goods.getShops_goods_id();
                // A new id starts a new run, so the run count restarts from this line.
                num = 0;
            }
            num += goods.getNum();
            try {
                // sum grows before the look-ahead skip, so lines that print no row still count in
                // the total.
                sum += goods.getNum();

                // 同一商品的最后一条才打印合计数量
                int next_shops_goods_id = -1;
                // At the last line the next id stays -1, so the final run always prints unless its
                // id is -1.
                if (i + 1 < goodsBeans.size()) {
                    next_shops_goods_id = goodsBeans.get(i + 1).getShops_goods_id();
                }
                if (goods.getShops_goods_id() == next_shops_goods_id) {
                    continue;
                }

                String item_no = goods.getItem_no();
                String strNum = String.format("x%s", num);

                StringBuilder sb = new StringBuilder();
                int item_noBytesCount = item_no.getBytes("GBK").length;
                int numBytesCount = strNum.getBytes("GBK").length;
                // Two leading spaces match the header's indent; padding to 21 bytes after them
                // puts the quantity at byte 23, e.g. item A1001 (5 bytes) gets 16 spaces. Item
                // numbers over 21 bytes get no padding and push the quantity right.
                sb.append("  ");
                sb.append(item_no);
                appandAndBlank(sb, 21 - item_noBytesCount);
                sb.append(strNum);

                list.add(AppHelper.strTobytes(sb.toString()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        list.add(AppHelper.strTobytes("总数量：" + sum));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

    /**
     * 往sb里面空格
     */
    private static void appandAndBlank(StringBuilder sb, int offset) {
        // Zero or negative offsets add nothing, so an overlong column shifts later columns instead
        // of being clipped.
        if (offset > 0) {
            for (int i = 0; i < offset; i++) {
                sb.append(" ");
            }
        }
    }

    //获取固定长度的string字节数据(不足的从后面补0x00 超过的部分会被截除)
    private static String getStringBytes(String paramValue,int length) throws UnsupportedEncodingException {
        // The result is decoded from exactly length bytes, so padding bytes come back as U+0000
        // characters, each one byte when re-encoded in GBK; null or empty input yields length such
        // characters.
        byte[] bs = new byte[length];
        if(!StringUtils.isEmpty(paramValue)) {
            byte[] byteArray = paramValue.getBytes("GBK");
            if(byteArray.length < length){
                System.arraycopy(byteArray, 0, bs, 0, byteArray.length);
                for(int i = byteArray.length;i < length;i++){
                    bs[i] = 0x00;
                }
            }
            else if(byteArray.length > length){
                for(int i = byteArray.length-1;i >= length;i--){
                    // A byte with the high bit set is taken as the second byte of a two-byte GBK
                    // character, and both bytes are cleared together so no half character is left.
                    // Example: 深蓝色条纹款 (12 bytes) cut to 5 clears pairs 10-11, 8-9, 6-7 and 4-5,
                    // leaving 深蓝 plus one 0x00.
                    if(byteArray[i] < 0){
                        byteArray[i] = 0x00;
                        byteArray[i-1] = 0x00;
                        i--;
                    }
                    else{
                        byteArray[i] = 0x00;
                    }
                }
                System.arraycopy(byteArray, 0, bs, 0, length);
            }
            else{
                System.arraycopy(byteArray, 0, bs, 0, length);
            }
        }
        else{
            for(int i = 0;i < length;i++){
                bs[i] = 0x00;
            }
        }
        return new String(bs,"GBK");
    }
}
