/*
 * Builds and sends one replenishment receipt as ESC/POS command bytes through the printer binder,
 * reporting the outcome to an optional callback. The print method assembles every byte block in
 * order: shop header, supplier, a goods table for restock items and another for returns, then
 * times, operator, remark, version, feed and cut. Each goods table comes from
 * createReplenishTemplateBytes, which lays rows out in fixed GBK byte-width columns so that
 * Chinese text, two bytes per character, stays aligned with ASCII.
 */
package com.zalbenor.business.bluetooth.printer.ESC;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OpGoodsEntity;
import com.zalbenor.data.util.DataHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

/**
 * Description :小熊ESC补货单打印机
 */
public class XYReplenishEscPrinter extends ReplenishPrinter {

    /**
     * Transport for this printer; every byte list is handed to it in one writeDataByYouself call.
     */
    private IMyBinder binder;

    public XYReplenishEscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int count, IPrinter.PrintCallback callback) {
        // Delivery is asynchronous: the binder calls processDataBeforeSend to get the bytes, then
        // calls exactly one of onsucess or onfailed on the UiExecute.
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                // A null callback is allowed; the result is then dropped silently.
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
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                List<byte[]> list = new ArrayList<byte[]>();

                // Initialization comes first so that size, bold and alignment settings left over
                // from an earlier job do not carry into this receipt.
                list.add(DataForSendToPrinterPos80.initializePrinter());

                list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 13));

                // 店铺名称
                list.add(DataForSendToPrinterPos80.setLineSpaceing(3));
                list.add(DataForSendToPrinterPos80.selectAlignment(1));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                list.add(AppHelper.strTobytes(shop.getName()));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                // Size and bold are reset right after the shop name so that the address and phone
                // lines print in normal text.
                list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                list.add(AppHelper.strTobytes(String.format("(地址：%s)", shop.getAddress())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(AppHelper.strTobytes(String.format("电话：%s", shop.getMobile())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                // 供应商信息
                list.add(DataForSendToPrinterPos80.selectAlignment(0));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                list.add(AppHelper.strTobytes(String.format("供应商：%s", supplierName)));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                // 补货订单
                String replenishDefault = "无";
                // A null or empty item list skips the whole section, title included; a
                // non-positive id with items still prints the table, with 无 as the order number.
                if (sellOrder != null && sellOrder.size() > 0) {
                    list.addAll(createReplenishTemplateBytes(String.format("补货单：%s", sellId > 0 ? sellId : replenishDefault), sellOrder));
                }

                String refundDefault = "无";
                // 退货订单
                if (refundOrder != null && refundOrder.size() > 0) {
                    list.addAll(createReplenishTemplateBytes(String.format("补货退货单：%s", refundId > 0 ? refundId : refundDefault), refundOrder));
                }

                // 结算时间以及完成时间
                if (sellId > 0 || refundId > 0) {
                    list.add(AppHelper.strTobytes(String.format("结算时间：%s", DataHelper.stringW3cString(createTime))));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());

                    list.add(AppHelper.strTobytes(String.format("完成时间：%s", DataHelper.stringW3cString(finishTime))));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                }

                list.add(AppHelper.strTobytes(String.format("打印时间：%s", TimeUtils.getNowString())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes(String.format("操作员：%s", AppHelper.unifyOperator())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                // An empty remark prints as 无.
                list.add(AppHelper.strTobytes(String.format("备注：%s", StringUtils.isEmpty(remark) ? "无" : remark)));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());

                list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));

                // The extra feed before the cut keeps the last line from being cut through.
                list.add(DataForSendToPrinterPos80.printAndFeedForward(3));
                list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));
                return list;
            }
        });
    }

    /**
     * 创建补货票据模板
     */
    private static List<byte[]> createReplenishTemplateBytes(String title, List<OpGoodsEntity> orderDetails) {
        // Each row is built as a string and padded by GBK byte count, not character count, because
        // the column widths are in printer bytes.
        List<byte[]> list = new ArrayList<>();

        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        list.add(AppHelper.strTobytes(title));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(AppHelper.strTobytes("  货号       颜色        尺码            数量  "));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        // 画线分割
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());

        // The item number prints as its own line whenever gid differs from the previous row's, so
        // rows of the same goods must be adjacent to share one heading; because the start value is
        // 0, a first entry whose gid is 0 gets no heading.
        int tempGid = 0;

        // 总数量
        int totalQty = 0;
        for (OpGoodsEntity item : orderDetails) {
            StringBuilder rowStr = new StringBuilder();
            if (item.getGid() != tempGid) {
                list.add(AppHelper.strTobytes(String.format("  %s", item.getItemNo())));
                list.add(DataForSendToPrinterPos80.printAndFeedLine());
                tempGid = item.getGid();
            }

            totalQty += item.getQty();

            String NumberSection = String.format("x%s", item.getQty());
            String color = item.getColor();
            String sise = item.getSize();
            try {
                // GBK byte lengths drive the padding; for example 红色 is 4 bytes and x12 is 3.
                int numberByteLength = NumberSection.getBytes("GBK").length;
                int colorByteLength = color.getBytes("GBK").length;
                int siseByteLength = sise.getBytes("GBK").length;

                // 货号列位置留空
                appandAndBlank(rowStr, 11);

                // The color column is 8 bytes wide and its text is centred, with any odd byte
                // going to the right: 红色 gets 2 before and 2 after, and a 3-byte color gets 2
                // before and 3 after.
                appandAndBlank(rowStr, (8 - colorByteLength) / 2);
                rowStr.append(color);
                // 颜色单元能容纳的最大数目为4，若出现奇数补位，那么补在右侧
                appandAndBlank(rowStr, (8 - colorByteLength) / 2 + (8 - colorByteLength) % 2);

                // The size column is 16 bytes wide and centred the same way: XL gets 7 before and
                // 7 after.
                appandAndBlank(rowStr, (16 - siseByteLength) / 2);
                rowStr.append(sise);
                // 尺码单元能容纳的最大数目为8，若出现奇数补位，那么补在右侧
                appandAndBlank(rowStr, (16 - siseByteLength) / 2 + ((16 - siseByteLength) % 2));

                // 数量列右对齐，宽度为10
                appandAndBlank(rowStr, 4 + 6 - numberByteLength);

                // Each row is 11 + 8 + 16 + 10 + 2 = 47 bytes when color and size fit their
                // columns; x12 gets 10 - 3 = 7 bytes of padding, so the quantity ends flush at the
                // right edge of its column.
                rowStr.append(NumberSection).append("  ");
            } catch (UnsupportedEncodingException e) {
                // On an encoding failure the row keeps whatever was appended before the exception
                // and is still printed.
                e.printStackTrace();
            }

            list.add(AppHelper.strTobytes(rowStr.toString()));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
        }
        // 画线分割
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        // 合计
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        StringBuilder totalStr = new StringBuilder();
        totalStr.append("合计：");
        // The total line matches the 47-byte row width. For a total of 5, 合计： is 6 bytes and 数量：x5
        // is 8, so the gap is 41 - 8 = 33 and 6 + 33 + 8 = 47.
        String demo1 = String.format("数量：x%s", totalQty);
        try {
            int byte0 = demo1.getBytes("GBK").length;
            int Blank = 41 - byte0;
            appandAndBlank(totalStr, Blank);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        totalStr.append(demo1);
        list.add(AppHelper.strTobytes(totalStr.toString()));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        // Bold is switched off again so that text after the table prints in normal weight.
        list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        // 画线分割
        list.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        return list;
    }

}
