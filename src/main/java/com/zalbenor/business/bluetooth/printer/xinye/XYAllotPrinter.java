/*
 * Prints an allot (transfer) order receipt through a POS printer binder. print hands
 * writeDataByYouself a lambda that builds the whole job as a list of command byte arrays. The job
 * opens with a centred header of shop name, address and phone. createReplenishTemplateBytes adds
 * the left-aligned body: order number, status, a goods table grouped by item number, and totals.
 * print then adds the in and out shops, the times, operator, remarks, bank accounts and app
 * version, and ends with a feed and a cut. Table columns are padded by GBK byte count with
 * appandAndBlank, so a Chinese character takes two columns.
 */
package com.zalbenor.business.bluetooth.printer.xinye;

import android.text.TextUtils;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.dao.AllotOpGoodsEntity;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.ShopBean;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XYAllotPrinter extends AllotPrinter {
    /**
     * The connection that writeDataByYouself sends the job through.
     */
    private IMyBinder binder;

    public XYAllotPrinter(IMyBinder binder, MachineBean machine) {
        super(machine);
        this.binder = binder;
    }

    @Override
    public void print(int mTemplateType, IPrinter.PrintCallback callback) {
        // A null mobile prints as an empty phone.
        String phone = this.shop.getMobile() != null ? this.shop.getMobile() : "";
        // The UiExecute passes the binder's result to the callback as it is. Unlike a main-handler
        // post, it runs on whatever thread the binder calls back on.
        binder.writeDataByYouself(
                new UiExecute() {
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
                },
                () -> {
                    List<byte[]> list = new ArrayList<>();
                    // Starts from printer initialisation. The centred, larger, bold settings that
                    // follow apply only to the shop name.
                    list.add(DataForSendToPrinterPos80.initializePrinter());
                    list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 10));
                    list.add(DataForSendToPrinterPos80.setLineSpaceing(3));
                    list.add(DataForSendToPrinterPos80.selectAlignment(1));
                    list.add(DataForSendToPrinterPos80.selectCharacterSize(17));
                    list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));

                    list.add(AppHelper.strTobytes(this.shop.getName()));

                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    // Returns to spacing 2, size 0 and bold off for the address and phone lines.
                    list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
                    list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                    list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));

                    list.add(AppHelper.strTobytes(String.format("(地址：%s)", this.shop.getAddress())));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(AppHelper.strTobytes(String.format("电话：%s", phone)));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    // Switches to left alignment for the body. The body turns bold on and off
                    // itself and leaves it off.
                    list.add(DataForSendToPrinterPos80.selectAlignment(0));
                    list.addAll(createReplenishTemplateBytes(sn, status, goods));

                    // The in-shop line is always printed, while the out-shop line below falls back
                    // to 无 unless both its name and shop are non-empty.
                    list.add(AppHelper.strTobytes(String.format("入库店铺：%s", inWarehouseName + "(" + inShop + ")")));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    if (!TextUtils.isEmpty(outWarehouseName) && !TextUtils.isEmpty(outShop)) {
                        list.add(AppHelper.strTobytes(String.format("出库店铺：%s", outWarehouseName + "(" + outShop + ")")));
                    } else {
                        list.add(AppHelper.strTobytes(String.format("出库店铺：%s", "无")));
                    }

                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    // A non-empty order or finish time is parsed and reprinted as yyyy/MM/dd
                    // HH:mm:ss; an empty one prints 无.
                    String orderTimeStr = !StringUtils.isEmpty(orderTime) ? TimeUtils.date2String(TimeUtils.string2Date(this.orderTime), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)) : "无";
                    String finishTimeStr = !StringUtils.isEmpty(finishTime) ? TimeUtils.date2String(TimeUtils.string2Date(this.finishTime), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)) : "无";

                    list.add(AppHelper.strTobytes(String.format("下单时间：%s", orderTimeStr)));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(AppHelper.strTobytes(String.format("完成时间：%s", finishTimeStr)));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    list.add(AppHelper.strTobytes(String.format("打印时间：%s", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA)))));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    list.add(AppHelper.strTobytes(String.format("操作员：%s", this.opName)));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    list.add(AppHelper.strTobytes(String.format("入库店铺备注：%s", StringUtils.isEmpty(this.inShopRemark) ? "无" : this.inShopRemark)));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                    list.add(AppHelper.strTobytes(String.format("出库店铺备注：%s", !StringUtils.isEmpty(this.outShopRemark) ? this.outShopRemark : "无")));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    // Prints one line per bank account as bank name, then holder and account.
                    if (this.shop.getBank().size() > 0) {
                        for (ShopBean.BankBean bank : this.shop.getBank()) {
                            list.add(AppHelper.strTobytes(String.format("%s：%s %s", bank.getBank_name(), bank.getUsername(), bank.getAccount())));
                            list.add(DataForSendToPrinterPos80.printAndFeedLine());
                        }
                    }

                    list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));
                    // Feeds forward before the cut so the last line clears the cutter.
                    list.add(DataForSendToPrinterPos80.printAndFeedForward(10));
                    list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));
                    return list;
                });
    }

    /**
     * Builds the receipt body as command byte arrays. A table line aims at a width of about 47 GBK
     * bytes, and each count is centred or right-aligned inside a fixed byte width. The sums
     * collected over all rows fill the footer.
     */
    private static List<byte[]> createReplenishTemplateBytes(String sn, int status, List<AllotOpGoodsEntity> goods) {
        List<byte[]> list = new ArrayList<>();

        // Turns bold on for the order number, status and column header; bold is turned off again
        // before the dashed line.
        byte[] close = DataForSendToPrinterPos80.selectOrCancelBoldModel(1);

        list.add(close);

        list.add(AppHelper.strTobytes(String.format("调拨单：%s", StringUtils.isEmpty(sn) ? "" : sn))); //调拨单
        byte[] lineBytens = DataForSendToPrinterPos80.printAndFeedLine();
        list.add(lineBytens);//打印并且换行

        // Maps status 1 to awaiting outbound, 2 to awaiting inbound, 3 to completed and 4 to
        // voided; any other value prints as not created.
        list.add(AppHelper.strTobytes(String.format("状态：%s", status == 1 ? "待出库" : status == 2 ? "待入库" : status == 3 ? "已完成" : status == 4 ? "已作废" : "未创建"))); //状态
        list.add(lineBytens);//打印并且换行

        list.add(AppHelper.strTobytes("  货号/颜色    尺码    调拨数    出库    入库  "));
        list.add(lineBytens);//打印并且换行

        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));

        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(lineBytens);//打印并且换行
        //货号/颜色	   尺码	调拨数	出库	入库
        int orderNumTotal = 0;
        int numLack = 0;
        int numLose = 0;

        // Holds the previous item's gid, and an item-number line is printed each time it changes.
        // Items of one gid therefore share one heading only when they sit next to each other in
        // goods, and a first item with gid 0 gets no heading.
        int gid = 0;
        for (AllotOpGoodsEntity item : goods) {
            StringBuilder stringBuilder = new StringBuilder();

            if (item.getGid() != gid) {
                gid = item.getGid();
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.add(AppHelper.strTobytes(String.format("  货号：%s", item.getItemNo())));
                list.add(lineBytens);
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            }
            int orderNum = item.getOrg_quantity();

            orderNumTotal += orderNum;
            numLack += item.getLack_quantity();
            numLose += item.getLose_quantity();

            // The out quantity drops lack and the in quantity also drops loss: ordered 10, lack 2
            // and lose 1 give out 8 and in 7.
            int outNum = orderNum - item.getLack_quantity();
            int inNum = orderNum - item.getLack_quantity() - item.getLose_quantity();

            String orderNumStr = String.valueOf(orderNum);
            String outNumStr = String.valueOf(outNum);
            String inNumStr = String.valueOf(inNum);

            String color = item.getColor();
            String size = item.getSize();

            try {
                int orderNumLength = orderNumStr.getBytes("GBK").length;
                int outNumLength = outNumStr.getBytes("GBK").length;
                int inNumLength = inNumStr.getBytes("GBK").length;

                // Lays out the row as colour padded to 10 bytes, size centred in 8, ordered count
                // centred in 10, out centred in 8 and in right-aligned in 6. For colour "红" (2
                // bytes) this gives 8 spaces, and size "XL" gets 3 spaces before " XL" and 3
                // after.
                stringBuilder.append(String.format("  %s", color));
                appandAndBlank(stringBuilder, 10 - color.getBytes("GBK").length);
                int sizeBlandLength = 8 - size.getBytes("GBK").length;
                appandAndBlank(stringBuilder, sizeBlandLength / 2);
                stringBuilder.append(String.format(" %s", size));
                appandAndBlank(stringBuilder, sizeBlandLength / 2 + sizeBlandLength % 2);
                appandAndBlank(stringBuilder, (10 - orderNumLength) / 2);
                stringBuilder.append(orderNumStr);
                appandAndBlank(stringBuilder, (10 - orderNumLength) / 2 +
                        (10 - orderNumLength) % 2);
                int outBlankLength = 8 - outNumLength;
                appandAndBlank(stringBuilder, outBlankLength / 2);
                // Status 1 prints "-" for out, and status 1 or 2 prints "-" for in. Padding is
                // still measured from the numeric value.
                stringBuilder.append((status == 1) ? "-" : outNumStr);
                appandAndBlank(stringBuilder, outBlankLength / 2 + outBlankLength % 2);
                appandAndBlank(stringBuilder, 6 - inNumLength);
                stringBuilder.append((status == 1 || status == 2) ? "-" : inNumStr);
                stringBuilder.append("  ");

                list.add(AppHelper.strTobytes(stringBuilder.toString()));
                list.add(lineBytens);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));

        StringBuilder builder = new StringBuilder();
        builder.append(String.format("合计：调拨数：x%s", orderNumTotal));
        String footer = String.format("缺货：%s件/货损：%s件", numLack, numLose);
        try {
            // Pads so the footer ends at byte 47. "合计：调拨数：x12" is 17 bytes and "缺货：2件/货损：1件" is
            // 19, so 11 spaces go between them.
            appandAndBlank(builder, 47 - (builder.toString().getBytes("GBK").length + footer.getBytes("GBK").length));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.append(footer);
        list.add(AppHelper.strTobytes(builder.toString()));
        list.add(lineBytens);

        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));


        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(lineBytens);//打印并且换行

        return list;

    }

    /**
     * Appends n spaces and nothing when n is zero or negative, so a field too long for its width
     * shifts the later columns right instead of being cut.
     */
    private static void appandAndBlank(StringBuilder stringBuilder, int blenkSpaceLength) {
        if (blenkSpaceLength > 0) {
            for (int i = 0; i < blenkSpaceLength; i++) {
                stringBuilder.append(" ");
            }
        }
    }
}
