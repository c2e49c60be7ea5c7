/*
 * Builds a transfer slip for a CPCL label printer and sends it through the print path that the
 * machine type selects. print resets the header flag, and printContent fills a list with one
 * template string per page of goods plus one tail block. Each block is made by filling the
 * placeholders of the XPPrinter() template with the page width, the drawn commands and the block
 * height. createGoodsItem keeps running quantity totals in fields across pages, so pages must be
 * built in ascending order within one print call. The is110 flag switches the page width and every
 * column offset between the wide and narrow layouts.
 */
package com.zalbenor.business.bluetooth.printer.CPCL;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.model.allot.AllotOpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.basic.model.shop.ShopBankBean;
import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYAllotEzdPrinter extends AllotPrinter {
    private IMyBinder binder;
    /**
     * Selects the wide layout: page width 795 instead of 560, and larger x offsets for each column
     * in both the header and the rows.
     */
    private boolean is110;
    /**
     * Limits the header to the first page of a print call; print clears it before building.
     */
    private boolean hasTitle;
    /**
     * Running totals summed over the rows of every page; they are reset when page 1 is built and
     * printed only in the footer of the last page.
     */
    private int orgQuantity, lackQuantity, loseQuantity;

    public XYAllotEzdPrinter(IMyBinder binder, MachineBean machine, boolean is110) {
        super(machine);
        this.binder = binder;
        this.hasTitle = false;
        this.is110 = is110;
    }


    /**
     * Machine types 1 and 8 go through printXY with the binder, and types 9 and 10 go through
     * printHY; for any other type the content is built but nothing is sent.
     */
    @Override
    public void print(int number, IPrinter.PrintCallback printCallback) {
        ArrayList<String> printList = new ArrayList<>();
        // Cleared first so that a repeated print call draws the header again.
        hasTitle = false;
        printContent(printList);

        switch (mMachineBean.getType()) {
            case 1:
            case 8:
                printXY(printList, printCallback, binder);
                break;
            case 9:
            case 10:
                printHY(printList, printCallback);
                break;
            default:
                break;
        }
    }


    private void printContent(List<String> printList) {
        // With no goods, only the tail block is added to the list, so no header, rows or totals
        // are printed.
        if (opGoods != null && opGoods.size() > 0) {
            // 更新商品展示规则
            AppHelper.updateShowType(opGoods);
            getGoodsItem(printList, opGoods, true);
        }

        String[] tails = getTailItem();
        String printTail = XPPrinter().replace("[page_width]", getPageWidth())
                .replace("[print_item]", tails[0])
                .replace("[spec_height]", tails[1]);
        printList.add(printTail);
    }

    private String getPageWidth() {
        return is110 ? "795" : "560";
    }

    private void getGoodsItem(List<String> printList, List<AllotOpGoodsEntity> source,
                              boolean isOut) {
        // The goods are cut into pages of 54 entries, numbered from 1. Each page becomes its own
        // template string with its own height.
        int totalPage = AppHelper.getPageSize(source, 54);
        for (int i = 1; i <= totalPage; i++) {
            List<AllotOpGoodsEntity> subList = AppHelper.startPage(source, i, 54);
            String[] goodsItem = createGoodsItem(subList, totalPage, i, isOut);
            String printItem = XPPrinter().replace("[page_width]", getPageWidth())
                    .replace("[print_item]", goodsItem[0])
                    .replace("[spec_height]", goodsItem[1]);
            printList.add(printItem);
        }
    }

    private String[] createGoodsItem(List<AllotOpGoodsEntity> source, int totalPage, int currentPage,
                                     boolean isOut) {
        StringBuilder item = new StringBuilder();
        // height holds the y position of the last drawn line and is also returned as the block
        // height.
        int height = 0;
        item.append(addBold(1));

        // 头部
        if (currentPage == 1 && !hasTitle) {
            addHeadItem(item);
            // Rows start below the header's dotted line at y 265, so the first row lands at 300.
            height = 265;
            hasTitle = true;
        }

        // 货号 颜色 尺码 数量
        if (currentPage == 1) {
            orgQuantity = 0;
            lackQuantity = 0;
            loseQuantity = 0;
        }
        // Example: an entity with org 10, lack 2 and lose 1 prints 10 in the transfer column, 8
        // (10 − 2) in the out column and 7 (10 − 2 − 1) in the right-aligned in column.
        for (int i = 0, size = source.size(); i < size; i++) {
            AllotOpGoodsEntity entity = source.get(i);
            orgQuantity = orgQuantity + entity.getOrg_quantity();
            lackQuantity = lackQuantity + entity.getLack_quantity();
            loseQuantity = loseQuantity + entity.getLose_quantity();

            String itemNo = entity.getItemNo();
            // Show types 1 and 2 blank the item number, so the separate item-number line is
            // skipped and the row takes one 35-unit step instead of two.
            switch (entity.getShowType()) {
                case 1:
                case 2:
                    itemNo = "";
                    break;
                default:
                    break;
            }

            if (!StringUtils.isEmpty(itemNo)) {
                height += 35;
                item.append(addAlign("LEFT"));
                item.append(addText_Font_Large(0, height, String.format("货号：%s", itemNo)));
            }

            height += 35;
            item.append(addAlign("LEFT"));
            item.append(addText_Font_Large(0, height, entity.getColor()));

            item.append(addText_Font_Large(is110 ? 220 : 210, height, entity.getSize()));

            item.append(addText_Font_Large(is110 ? 390 : 320, height,
                    String.valueOf(entity.getOrg_quantity())));

            item.append(addText_Font_Large(is110 ? 590 : 430, height,
                    String.valueOf(entity.getOrg_quantity() - entity.getLack_quantity())));

            item.append(addAlign("RIGHT"));
            item.append(addText_Font_Large(0, height,
                    String.valueOf(entity.getOrg_quantity() - entity.getLack_quantity() - entity.getLose_quantity())));
        }
        // Only the last page gets the totals footer, so its figures cover the rows of every page.
        if (currentPage == totalPage) {
            height += 35;
            item.append(addAlign("LEFT"));
            item.append(is110 ? add110DottedLine(0, height) : add80DottedLine(0, height));

            height += 35;
            item.append(addAlign("LEFT"));
            item.append(addText_Font_Large(0, height, String.format("合计：调拨数：x%s", orgQuantity)));

            item.append(addAlign("RIGHT"));
            item.append(addText_Font_Large(0, height,
                    String.format("缺货：%s件/货损：%s件", lackQuantity, loseQuantity)));
            height += 35;

            item.append(addAlign("LEFT"));
            item.append(is110 ? add110DottedLine(0, height) : add80DottedLine(0, height));
        }

        // Worked height: a header plus two rows without item numbers on a single page reaches 335.
        // The footer adds three steps to reach 440, and the 15 margin makes the returned height
        // 455.
        height += 15;
        return new String[]{item.toString(), String.valueOf(height)};
    }

    /**
     * Draws at fixed y positions from 0 to 265; createGoodsItem relies on 265 being the last line
     * used here.
     */
    private void addHeadItem(StringBuilder item) {
        // 商店名称、商店地址、商店电话
        item.append(addAlign("CENTER"));
        item.append(addText_Font_LargeXL(0, 0, String.format("%s", shop.getName())));
        item.append(addText_Font_Large(0, 60, String.format("(%s)", shop.getAddress())));
        item.append(addText_Font_Large(0, 95, String.format("电话：%s", shop.getMobile())));

        // 调拨单号、调拨单状态
        item.append(addAlign("LEFT"));
        item.append(addText_Font_Large(0, 160, String.format("调拨单：%s", AppHelper.null2No(sn))));
        item.append(addText_Font_Large(0, 195, String.format("状态：%s", AppHelper.getAllotType(status))));

        // 字段名称
        item.append(addAlign("LEFT"));
        item.append(addText_Font_Large(0, 230, "货号/颜色"));
        // These x offsets match the row columns in createGoodsItem; changing one side without the
        // other misaligns the headings and the values.
        item.append(addText_Font_Large(is110 ? 220 : 210, 230, "尺码"));
        item.append(addText_Font_Large(is110 ? 390 : 320, 230, "调拨数"));
        item.append(addText_Font_Large(is110 ? 590 : 430, 230, "出库"));
        item.append(addAlign("RIGHT"));
        item.append(addText_Font_Large(0, 230, "入库"));

        // 分割线
        item.append(addAlign("LEFT"));
        item.append(is110 ? add110DottedLine(0, 265) : add80DottedLine(0, 265));
    }

    /**
     * The fixed lines sit at y steps of 35 from 35 to 280. Bank lines and the version line
     * continue from 280.
     */
    private String[] getTailItem() {
        StringBuilder item = new StringBuilder();

        // 出入库商铺
        item.append(addAlign("LEFT"));
        item.append(addBold(1));
        item.append(addText_Font_Large(0, 35, String.format("入库店铺：%s", inShop)));
        item.append(addText_Font_Large(0, 70, String.format("出库店铺：%s", outShop)));

        // 结算时间、完成时间、打印时间、操作员
        item.append(addText_Font_Large(0, 105, String.format("结算时间：%s",
                (!StringUtils.isEmpty(orderTime) ? AppHelper.stringW3cString(orderTime) : "无"))));
        item.append(addText_Font_Large(0, 140, String.format("完成时间：%s",
                (!StringUtils.isEmpty(finishTime) ? AppHelper.stringW3cString(finishTime) : "无"))));
        item.append(addText_Font_Large(0, 175, String.format("打印时间：%s", TimeUtils.getNowString())));
        item.append(addText_Font_Large(0, 210, String.format("操作员：%s", opName)));

        // 入库备注、出库备注
        item.append(addText_Font_Large(0, 245, String.format("入库店铺备注：%s", AppHelper.null2No(inShopRemark))));
        item.append(addText_Font_Large(0, 280, String.format("出库店铺备注：%s", AppHelper.null2No(outShopRemark))));

        int height = 280;
        // 银行卡信息
        if (shop.getPrint_bank() == 1 && shop.getBank() != null && shop.getBank().size() > 0) {
            item.append(addBold(1));
            item.append(addAlign("LEFT"));
            for (ShopBankBean bank : shop.getBank()) {
                height += 35;
                item.append(addText_Font_Large(0, height,
                        String.format("%s：%s %s", bank.getBank_name(), bank.getUsername(), bank.getAccount())));
            }
        }

        // 系统版本
        height += 35;
        item.append(addText_Font_Large(0, height, String.format("系统：网货帮%s", AppUtils.getAppVersionName())));

        // Example: with no bank lines the version line is at 315 and the returned height is 395,
        // leaving 80 below the last line.
        height += 80;
        return new String[]{item.toString(), String.valueOf(height)};
    }
}
