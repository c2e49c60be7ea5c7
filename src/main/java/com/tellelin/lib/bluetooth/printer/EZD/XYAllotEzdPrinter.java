/*
 * Builds a stock-transfer receipt as a list of page strings and sends it to a printer routine
 * chosen by the machine type. print() resets the header flag and calls printContent. printContent
 * splits the inherited goods list into pages of 54 rows, renders each page with createGoodsItem,
 * then appends one tail page from addTailItem. Each page fills the [page_width], [print_item] and
 * [spec_height] placeholders of the XPPrinter() template with a width, a command string and a
 * total height. The is110 flag sets the page width and every column x position. The hasTitle field
 * keeps the header to a single drawing per print.
 */
package com.tellelin.lib.bluetooth.printer.EZD;

import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.shop.ShopBankBean;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.bluetooth.printer.base.AllotPrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

/**
 * 调拨小票打印
 */
public class XYAllotEzdPrinter extends AllotPrinter {
    /**
     * Used only for machine types 1 and 8, where print() passes it to printXY.
     */
    private IMyBinder binder;
    /**
     * Set true once the header has been drawn. print() clears it, so each new print starts with a
     * header again.
     */
    private boolean hasTitle;
    /**
     * Picks the 795 page width and the wider columns (220/390/590) instead of 560 and 210/320/430.
     */
    private boolean is110;//是否110宽

    public XYAllotEzdPrinter(IMyBinder binder, MachineBean machine, boolean is110) {
        super(machine);
        this.binder = binder;
        this.hasTitle = false;
        this.is110 = is110;
    }

    /**
     * Builds every page before choosing a route. Types 9 and 10 print without the binder. For any
     * other type the list is built but not printed, and the callback is not passed on.
     */
    @Override
    public void print(int count, final IPrinter.PrintCallback callback) {
        ArrayList<String> printDataList = new ArrayList<>();
        // Without this reset, a second call on the same object would print its first page with no
        // header.
        hasTitle = false;
        printContent(printDataList);
        switch (mMachineBean.getType()) {
            case 1:
            case 8:
                printXY(printDataList, callback, binder);
                break;
            case 9:
            case 10:
                printHY(printDataList, callback);
                break;
            default:
                break;
        }
    }

    /**
     * 打印内容
     */
    private void printContent(List<String> printDataList) {
        // With null or empty goods no goods pages are made, and the receipt is only the tail page.
        // updateShowType runs first so that each item's showType is set before createGoodsItem
        // reads it.
        if (opGoods != null && opGoods.size() > 0) {
            OpGoodsUtils.updateShowType(opGoods);
            getGoodsItem(printDataList, opGoods, true);
        }
        // The tail is always the last entry. Element 0 holds the commands and element 1 the
        // height.
        String[] endIem = addTailItem();
        printDataList.add(XPPrinter()
                .replace("[page_width]", getPageWidth())
                .replace("[print_item]", endIem[0])
                .replace("[spec_height]", endIem[1]));
    }

    /**
     * 调拨商品清单
     */
    private void getGoodsItem(List<String> printDataList, List<OpGoodsEntity> result, boolean showTitle) {
        //一页54条数据/分页
        int pageCount = AppHelper.getPageSize(result, 54);
        for (int i = 1; i <= pageCount; i++) {
            // Page i gets at most 54 goods. pageCount lets createGoodsItem tell whether it is
            // drawing the last page.
            List<OpGoodsEntity> list = AppHelper.startPage(result, i, 54);
            String[] items = createGoodsItem(list, pageCount, i, showTitle);
            printDataList.add(XPPrinter()
                    .replace("[page_width]", getPageWidth())
                    .replace("[print_item]", items[0])
                    .replace("[spec_height]", items[1]));
        }
    }

    /**
     * Returns the page commands and the page height as a string. Y starts at 0, or at 265 under
     * the header, and grows by 35 per text line. Example: a header page that is not the last page,
     * with one row that has an item number and one without, ends at 265+70+35=370 and returns 385.
     */
    private String[] createGoodsItem(List<OpGoodsEntity> list, int pageCount, int index, boolean showTitle) {
        StringBuilder printBuilder = new StringBuilder();
        int finalY = 0;
        printBuilder.append(addBold(1));//加粗模式，0取消加粗，1加粗
        // The header is drawn only once per print. hasTitle is cleared at the start of print().
        if (index == 1 && !hasTitle) {
            addHeadItem(printBuilder);
            // 265 is the y of the dotted line that closes the header, so the first row starts 35
            // below it.
            finalY = 265;
            hasTitle = true;
        }
        int size = list.size();
        // These totals reset on every call and sum only this page's list. The summary on the last
        // page sums them again over all goods.
        int total_org_quantity = 0;
        int total_lack_quantity = 0;
        int total_lose_quantity = 0;
        for (int k = 0; k < size; k++) {
            OpGoodsEntity item = list.get(k);
            total_org_quantity = total_org_quantity + item.getOrg_quantity();
            total_lack_quantity = total_lack_quantity + item.getLack_quantity();
            total_lose_quantity = total_lose_quantity + item.getLose_quantity();
            String itemNo = item.getItemNo();
            //显示类型：1、2 不打印货号
            int showType = item.getShowType();
            // Show types 1 and 2 blank the item number so its line is skipped. Type 0 and any
            // other value keep getItemNo().
            switch (showType) {
                case 0:
                    itemNo = item.getItemNo();
                    break;
                case 1:
                    itemNo = "";
                    break;
                case 2:
                    itemNo = "";
                    break;
                default:
                    break;
            }

            // Only a non-empty item number gets its own line, which adds an extra 35 to the row
            // height.
            if (!TextUtils.isEmpty(itemNo)) {
                finalY = finalY + 35;
                printBuilder.append(addAlign("LEFT"));//打印靠左,左对齐
                printBuilder.append(addText_Font_Large(0, finalY, String.format("货号：%s", itemNo)));
            }

            finalY = finalY + 35;
            printBuilder.append(addAlign("LEFT"));//打印靠左,左对齐
            //商品信息
            printBuilder.append(addText_Font_Large(0, finalY, item.getColor()));//颜色
            printBuilder.append(addText_Font_Large(is110 ? 220 : 210, finalY, item.getSize()));//尺码
            printBuilder.append(addText_Font_Large(is110 ? 390 : 320, finalY, String.valueOf(item.getOrg_quantity())));//调拨数
            // Out = ordered minus lacking. In (below) also subtracts lost. Example: org 10, lack
            // 2, lose 1 prints 10, 8 and 7.
            printBuilder.append(addText_Font_Large(is110 ? 590 : 430, finalY, String.valueOf(item.getOrg_quantity() - item.getLack_quantity())));//出库
            printBuilder.append(addAlign("RIGHT"));//打印靠右
            //入库
            printBuilder.append(addText_Font_Large(0, finalY, String.valueOf(item.getOrg_quantity() - item.getLack_quantity() - item.getLose_quantity())));
        }
//打印 总调拨数和总差异
        if (index == pageCount) {
            // The page totals are discarded here. The summary must cover every page, so it sums
            // over the whole opGoods list.
            total_org_quantity = 0;
            total_lack_quantity = 0;
            total_lose_quantity = 0;
            for (OpGoodsEntity goods : opGoods) {
                total_org_quantity = total_org_quantity + goods.getOrg_quantity();
                total_lack_quantity = total_lack_quantity + goods.getLack_quantity();
                total_lose_quantity = total_lose_quantity + goods.getLose_quantity();
            }
            // The summary adds three steps of 35: a dotted line, the totals line and another
            // dotted line.
            finalY = finalY + 35;
            printBuilder.append(addAlign("LEFT"));//打印靠左,左对齐
            printBuilder.append(is110 ? add110DottedLine(0, finalY) : add80DottedLine(0, finalY));
            finalY = finalY + 35;
            printBuilder.append(addAlign("LEFT"));//打印靠左,左对齐
            printBuilder.append(addText_Font_Large(0, finalY, String.format("合计：调拨数：x%s", total_org_quantity)));//调拨数
            printBuilder.append(addAlign("RIGHT"));//打印靠右
            // The totals line uses left and right alignment at the same y, so the quantity and the
            // lack/loss text share one line.
            printBuilder.append(addText_Font_Large(0, finalY, String.format("缺货：%s/货损：%s", AppHelper.unifyQty(total_lack_quantity), AppHelper.unifyQty(total_lose_quantity))));
            finalY = finalY + 35;
            printBuilder.append(addAlign("LEFT"));//打印靠左,左对齐
            printBuilder.append(is110 ? add110DottedLine(0, finalY) : add80DottedLine(0, finalY));
        }

        // A 15-unit bottom margin. The returned height fills [spec_height] for this page.
        finalY = finalY + 15;
        String[] result = new String[2];
        result[0] = printBuilder.toString();
        result[1] = String.valueOf(finalY);
        return result;
    }

    /**
     * 打印头部信息
     */
    private void addHeadItem(StringBuilder printBuilder) {
        // The header uses fixed y values from 0 to 265. Its column headings use the same x
        // positions as the goods rows so the columns line up.
        printBuilder.append(addAlign("CENTER"));//打印居中
        printBuilder.append(addText_Font_LargeXL(0, 0, String.format("%s", shop.getName())));//店名
        printBuilder.append(addText_Font_Large(0, 60, String.format("(%s)", shop.getAddress())));//地址
        printBuilder.append(addText_Font_Large(0, 95, String.format("电话：%s", shop.getMobile())));//电话
        printBuilder.append(addAlign("LEFT"));//打印靠左,左对齐
        printBuilder.append(addText_Font_Large(0, 160, String.format("调拨单：%s", AppHelper.null2No(sn))));//流水号
        printBuilder.append(addText_Font_Large(0, 195, String.format("状态：%s", AppHelper.getAllotType(status))));//状态
        printBuilder.append(addAlign("LEFT"));
        printBuilder.append(addText_Font_Large(0, 230, "货号/颜色"));//货号/颜色
        printBuilder.append(addText_Font_Large(is110 ? 220 : 210, 230, "尺码"));
        printBuilder.append(addText_Font_Large(is110 ? 390 : 320, 230, "调拨数"));//调拨数
        printBuilder.append(addText_Font_Large(is110 ? 590 : 430, 230, "出库"));//出库
        printBuilder.append(addAlign("RIGHT"));//右对齐
        printBuilder.append(addText_Font_Large(0, 230, "入库"));//入库
        printBuilder.append(addAlign("LEFT"));//打印靠左,左对齐
        printBuilder.append(is110 ? add110DottedLine(0, 265) : add80DottedLine(0, 265));//分隔虚线
    }

    /**
     * The tail is its own page, so its y restarts at 35. Fixed lines run to 280. Each bank account
     * then adds 35, but only when print_bank is 1 and the list is non-empty. The version line adds
     * 35 more and the bottom margin 80. Example: two accounts give 280+70+35+80=465.
     */
    private String[] addTailItem() {
        StringBuilder printBuilder = new StringBuilder();
        printBuilder.append(addAlign("LEFT"));//打印靠左,左对齐
        printBuilder.append(addBold(1));//加粗模式，0取消加粗，1加粗
        printBuilder.append(addText_Font_Large(0, 35, String.format("入库店铺：%s", inShop)));//入库店铺
        printBuilder.append(addText_Font_Large(0, 70, String.format("出库店铺：%s", outShop)));//出库店铺
        // An empty order or finish time prints "无" instead of a formatted date.
        printBuilder.append(addText_Font_Large(0, 105, String.format("结算时间：%s", !TextUtils.isEmpty(orderTime) ? AppHelper.stringW3cString(orderTime) : "无")));//结算时间
        printBuilder.append(addText_Font_Large(0, 140, String.format("完成时间：%s", !TextUtils.isEmpty(finishTime) ? AppHelper.stringW3cString(finishTime) : "无")));//完成时间
        printBuilder.append(addText_Font_Large(0, 175, String.format("打印时间：%s", TimeUtils.getNowString())));//打印时间
        printBuilder.append(addText_Font_Large(0, 210, String.format("操作员：%s", opName)));//操作员
        printBuilder.append(addText_Font_Large(0, 245, String.format("入库店铺备注：%s", AppHelper.null2No(inShopRemark))));
        int finalY = 280;
        printBuilder.append(addText_Font_Large(0, finalY, String.format("出库店铺备注：%s", AppHelper.null2No(outShopRemark))));

        if (shop.getPrint_bank() == 1) {
            //是否打印银行信息
            if (shop.getBank() != null && shop.getBank().size() > 0) {
                //加粗模式，0取消加粗，1加粗
                printBuilder.append(addBold(1));
                printBuilder.append(addAlign("LEFT"));//打印靠左,左对齐
                for (ShopBankBean bank : shop.getBank()) {
                    finalY = finalY + 35;
                    printBuilder.append(addText_Font_Large(0, finalY, String.format("%s：%s %s", bank.getBank_name(), bank.getUsername(), bank.getAccount())));
                }
            }
        }

        finalY = finalY + 35;
        printBuilder.append(addText_Font_Large(0, finalY, String.format("系统：网货帮%s", AppUtils.getAppVersionName())));//系统版本
        finalY = finalY + 80;
        String[] result = new String[2];
        result[0] = printBuilder.toString();
        result[1] = String.valueOf(finalY);
        return result;
    }

    /**
     * The width as a string, filled into the [page_width] placeholder of every page.
     */
    private String getPageWidth() {
        return is110 ? "795" : "560";
    }
}
