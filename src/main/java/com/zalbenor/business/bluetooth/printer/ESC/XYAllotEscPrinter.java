/*
 * Builds an ESC/POS byte stream for a stock transfer receipt and sends it through the binder. A
 * centered header with shop name, address and phone comes first. createReplenishTemplateBytes then
 * supplies the order number, status, a per-item table and totals, followed by shop names, times,
 * operator, remarks, bank accounts and a version line, then a feed and a cut. Order data such as
 * shop, sn, status, opGoods and the warehouse names are not declared here but inherited, so they
 * must be filled before print is called.
 */
package com.zalbenor.business.bluetooth.printer.ESC;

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
import com.zalbenor.data.util.DataHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XYAllotEscPrinter extends AllotPrinter {

    /**
     * Connection used by print; the bytes reach it through the supplier lambda.
     */
    private IMyBinder binder;

    public XYAllotEscPrinter(IMyBinder binder, MachineBean mMachineBean) {
        super(mMachineBean);
        this.binder = binder;
    }

    /**
     * The template argument is ignored; the layout is fixed.
     */
    @Override
    public void print(int template, PrintCallback callback) {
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
            // The list is built inside the lambda, so the inherited fields and the printing time
            // are read when the lambda runs, not when print is called.
            List<byte[]> list = new ArrayList<>();
            // Initialization comes first so settings from an earlier job do not carry over into
            // this receipt.
            list.add(DataForSendToPrinterPos80.initializePrinter());
            //设置垂/水平移动单位值,如果要修改请修改以下两个值
            list.add(DataForSendToPrinterPos80.setHorizontalAndVerticalMoveUnit(22, 13));
            //设置行间距
            list.add(DataForSendToPrinterPos80.setLineSpaceing(3));
            //对齐方式
            list.add(DataForSendToPrinterPos80.selectAlignment(1));
            //选择字符大小
            list.add(DataForSendToPrinterPos80.selectCharacterSize(17));
            //选择加粗模式
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
            //名称
            list.add(AppHelper.strTobytes(shop.getName()));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //行间距
            list.add(DataForSendToPrinterPos80.setLineSpaceing(2));
            //选择字符大小
            list.add(DataForSendToPrinterPos80.selectCharacterSize(00));
            //取消加粗模式
            list.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
            //地址
            list.add(AppHelper.strTobytes(String.format("(地址：%s)", shop.getAddress())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //联系电话
            list.add(AppHelper.strTobytes(String.format("电话：%s", shop.getMobile())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //单子信息
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //对齐方式
            list.add(DataForSendToPrinterPos80.selectAlignment(0));
            list.addAll(createReplenishTemplateBytes(sn, status, opGoods));
            //入库仓库
            list.add(AppHelper.strTobytes(String.format("入库店铺：%s", inWarehouseName + "(" + inShop + ")")));
            // The inbound line always prints both names; the outbound line that follows falls back
            // to the placeholder when either its warehouse name or its shop is empty.
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //出库仓库
            if (!TextUtils.isEmpty(outWarehouseName) && !TextUtils.isEmpty(outShop))
                list.add(AppHelper.strTobytes(String.format("出库店铺：%s", (outWarehouseName + "(" + outShop + ")"))));
            else
                list.add(AppHelper.strTobytes(String.format("出库店铺：%s", "无")));
            // The settlement and completion times that follow are converted by
            // DataHelper.stringW3cString only when non-empty; otherwise the placeholder prints.
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //结算时间
            list.add(AppHelper.strTobytes(String.format("结算时间：%s", !StringUtils.isEmpty(orderTime) ? DataHelper.stringW3cString(orderTime) : "无")));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //完成时间
            list.add(AppHelper.strTobytes(String.format("完成时间：%s", !StringUtils.isEmpty(finishTime) ? DataHelper.stringW3cString(finishTime) : "无")));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //打印时间
            list.add(AppHelper.strTobytes(String.format("打印时间：%s", TimeUtils.getNowString())));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //操作员
            list.add(AppHelper.strTobytes(String.format("操作员：%s", opName)));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //入库备注
            list.add(AppHelper.strTobytes(String.format("入库店铺备注：%s", DataHelper.null2No(inShopRemark))));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());
            //出库备注
            list.add(AppHelper.strTobytes(String.format("出库店铺备注：%s", DataHelper.null2No(outShopRemark))));
            list.add(DataForSendToPrinterPos80.printAndFeedLine());

            // One line per bank account, skipped when the list is null or empty.
            if (shop.getBank() != null && shop.getBank().size() > 0) {
                for (ShopBean.BankBean item : shop.getBank()) {
                    list.add(AppHelper.strTobytes(String.format("%s：%s %s",
                            String.format("%s", item.getBank_name()),
                            item.getUsername(),
                            item.getAccount())));
                    list.add(DataForSendToPrinterPos80.printAndFeedLine());
                }
            }
            list.add(AppHelper.strTobytes(String.format("系统：网货帮V%s", AppUtils.getAppVersionName())));
            // Feeds three lines, then cuts in mode 1 as the last command of the job.
            list.add(DataForSendToPrinterPos80.printAndFeedForward(3));
            list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(1));
            return list;
        });
    }

    /**
     * Column widths here are counted in GBK bytes, where a Chinese character takes two bytes, so
     * padding matches text of mixed scripts; status decides which quantity columns print as
     * dashes.
     */
    private static List<byte[]> createReplenishTemplateBytes(String sn, int status, List<AllotOpGoodsEntity> opGoods) {
        int letterSpaceCount = 0;
        List<byte[]> sendData2 = new ArrayList<>();
        //选择加粗模式
        sendData2.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        //单号
        sendData2.add(AppHelper.strTobytes(String.format("调拨单：%s", StringUtils.isEmpty(sn) ? "" : sn)));
        sendData2.add(DataForSendToPrinterPos80.printAndFeedLine());
        //状态
        sendData2.add(AppHelper.strTobytes(String.format("状态：%s", AppHelper.getAllotType(status))));
        sendData2.add(DataForSendToPrinterPos80.printAndFeedLine());
        //表头
        sendData2.add(AppHelper.strTobytes("  货号/颜色    尺码    调拨数    出库    入库  "));
        sendData2.add(DataForSendToPrinterPos80.printAndFeedLine());
        //选择加粗模式
        sendData2.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        sendData2.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        sendData2.add(DataForSendToPrinterPos80.printAndFeedLine());
        int numCount = 0;
        int lackCount = 0;
        int lossCount = 0;
        // Holds the gid of the last group header; starting at 0, the first entity gets a header
        // unless its gid is 0. Items with the same gid must be adjacent, or their header repeats.
        int itemNo = 0;
        for (AllotOpGoodsEntity entity : opGoods) {
            StringBuilder title = new StringBuilder();
            if (entity.getGid() != itemNo) {
                //选择加粗模式
                sendData2.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
                sendData2.add(AppHelper.strTobytes(String.format("  货号：%s", entity.getItemNo())));
                sendData2.add(DataForSendToPrinterPos80.printAndFeedLine());
                //取消加粗模式
                sendData2.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
                itemNo = entity.getGid();
            }
            //商品数量
            numCount = numCount + entity.getOrg_quantity();
            // These totals, with numCount above, add every row's quantities whatever the status,
            // even where the row's columns print dashes.
            lackCount += entity.getLack_quantity();
            lossCount += entity.getLose_quantity();

            String numberText = String.valueOf(entity.getOrg_quantity());
            // Outbound is ordered minus lacking, and inbound also subtracts lost; org 10, lack 2
            // and lose 1 print as 10, 8 and 7.
            String lackText = String.valueOf(entity.getOrg_quantity() - entity.getLack_quantity());
            String lossText = String.valueOf(entity.getOrg_quantity() - entity.getLack_quantity() - entity.getLose_quantity());
            String colorText = entity.getColor();
            String sizeText = entity.getSize();
            try {
                // If GBK encoding throws, the catch below skips this row's line, though its
                // quantities are already in the totals.
                int numberLength = numberText.getBytes("GBK").length;
                int lackLength = lackText.getBytes("GBK").length;
                int lossLength = lossText.getBytes("GBK").length;
                int colorLength = colorText.getBytes("GBK").length;
                int sizeLength = sizeText.getBytes("GBK").length;
                {
                    //颜色
                    title.append(String.format("  %s", colorText));
                    // Color fills a 10-byte column, so "Red" (3 bytes) is followed by 7 blanks.
                    appandAndBlank(title, 10 - colorLength);
                    //尺码
                    letterSpaceCount = 8 - sizeLength;
                    // Centered columns split the spare width and give the odd byte to the right:
                    // size "XL" leaves 6 (3 before, 3 after), and number "5" in 10 leaves 9 (4
                    // before, 5 after).
                    appandAndBlank(title, letterSpaceCount / 2);
                    title.append(String.format(" %s", sizeText));
                    appandAndBlank(title, (letterSpaceCount / 2) + (letterSpaceCount % 2));
                    //数量
                    letterSpaceCount = 10 - numberLength;
                    appandAndBlank(title, letterSpaceCount / 2);
                    title.append(String.format("%s", numberText));
                    appandAndBlank(title, (letterSpaceCount / 2) + (letterSpaceCount % 2));
                    //出库
                    appandAndBlank(title, (8 - lackLength) / 2);
                    // Status 1 prints a dash for outbound, but the padding still uses the real
                    // value's byte length.
                    title.append(String.format("%s", status == 1 ? "-" : lackText));
                    appandAndBlank(title, ((8 - lackLength) / 2) + ((8 - lackLength) % 2));
                    //入库
                    appandAndBlank(title, 6 - lossLength);
                    // Inbound is right-aligned in 6 bytes ("7" gets 5 leading blanks) and prints a
                    // dash for status 1 or 2.
                    title.append(String.format("%s", status == 1 || status == 2 ? "-" : lossText));
                    title.append("  ");
                    sendData2.add(AppHelper.strTobytes(title.toString()));
                    sendData2.add(DataForSendToPrinterPos80.printAndFeedLine());
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        sendData2.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        sendData2.add(DataForSendToPrinterPos80.printAndFeedLine());
        //选择加粗模式
        sendData2.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(1));
        StringBuilder sumInfo = new StringBuilder();
        String replenishText = String.format("合计：调拨数：x%s", numCount);
        sumInfo.append(replenishText);
        String lossAndLack = String.format("缺货：%s件/货损：%s件", lackCount, lossCount);
        try {
            // Pads the line to 47 bytes so the lack/loss text ends at the right edge; texts of 20
            // and 25 bytes get 2 blanks. If encoding fails, the two parts are joined without
            // padding.
            appandAndBlank(sumInfo, 47 - replenishText.getBytes("GBK").length - lossAndLack.getBytes("GBK").length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sumInfo.append(lossAndLack);
        sendData2.add(AppHelper.strTobytes(sumInfo.toString()));
        sendData2.add(DataForSendToPrinterPos80.printAndFeedLine());
        //取消加粗模式
        sendData2.add(DataForSendToPrinterPos80.selectOrCancelBoldModel(0));
        sendData2.add(AppHelper.strTobytes("- - - - - - - - - - - - - - - - - - - - - - - -"));
        sendData2.add(DataForSendToPrinterPos80.printAndFeedLine());
        return sendData2;
    }
}
