/*
 * Prints a restock order as a series of CPCL chunks: one goods section for the sell list, one for
 * the refund list, then a tail block. Each chunk is wrapped in the inherited XPPrinter template
 * with the page width, body text and height. Goods are split into pages of 54, and createGoodsItem
 * keeps a running y value that becomes the chunk height. The shop header is drawn once per print,
 * because print resets hasTitle and the first page sets it. The finished list goes to printXY with
 * the binder or to printHY, by machine type.
 */
package com.zalbenor.business.bluetooth.printer.CPCL;

import android.text.TextUtils;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.db.entity.OpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYReplenishEzdPrinter extends ReplenishPrinter {
    private IMyBinder binder;
    /**
     * True once the shop header has been drawn during the current print, so the first refund page
     * skips it after a sell section.
     */
    private boolean hasTitle;
    /**
     * Selects the 795-dot page width and the wider column positions.
     */
    private boolean is110;

    public XYReplenishEzdPrinter(IMyBinder binder, MachineBean machineBean, boolean is110) {
        super(machineBean);
        this.binder = binder;
        hasTitle = false;
        this.is110 = is110;
    }

    @Override
    public void print(int copies, IPrinter.PrintCallback callback) {
        List<String> list = new ArrayList<>();
        // Reset on each call so a repeated print on the same instance draws the header again.
        hasTitle = false;
        printContent(list);

        switch (mMachineBean.getType()) {
            case 1:
            case 8:
                printXY(list, callback, binder);
                break;
            case 9:
            case 10:
                printHY(list, callback);
                break;
            default:
                break;
        }
    }

    private void printContent(List<String> list) {
        // A null or empty list adds no section; updateShowType runs first because createGoodsItem
        // reads each entity's show type.
        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            AppHelper.updateShowType(sellOpGoods);
            getGoodsItem(list, sellOpGoods, true);
        }
        if (refundOpGoods != null && refundOpGoods.size() > 0) {
            AppHelper.updateShowType(refundOpGoods);
            getGoodsItem(list, refundOpGoods, false);
        }
        // The tail chunk is always added last, even when both goods lists are empty.
        String[] strings = getTailItem();
        String tail_cmd = XPPrinter()
                .replace("[page_width]", getPageWidth())
                .replace("[print_item]", strings[0])
                .replace("[spec_height]", strings[1]);
        list.add(tail_cmd);
    }

    /**
     * 获取商品
     */
    private void getGoodsItem(List<String> list, List<OpGoodsEntity> data, boolean isCreate) {
        final int size = 54;
        // AppHelper derives the page count for 54 items per page; each page index from 1 to that
        // count becomes one chunk, and createGoodsItem uses the index and count to decide on title
        // rows and totals.
        int count = AppHelper.getPageSize(data, size);
        for (int i = 1; i <= count; i++) {
            List<OpGoodsEntity> subList = AppHelper.startPage(data, i, size);
            String[] strings = createGoodsItem(subList, count, i, isCreate);
            String itemCode = XPPrinter()
                    .replace("[page_width]", getPageWidth())
                    .replace("[print_item]", strings[0])
                    .replace("[spec_height]", strings[1]);
            list.add(itemCode);
        }
    }

    /**
     * Returns the body text and the y value after its last line, which becomes the chunk's frame
     * height.
     */
    private String[] createGoodsItem(List<OpGoodsEntity> data, int pageSize, int page, boolean isCreate) {
        StringBuilder builder = new StringBuilder();

        builder.append(addBold(1));

        int spec_height = 0;
        // The header fills y 0 to 160, so content continues from 160; a refund section that
        // follows a sell section starts from 0 instead.
        if (page == 1 && !hasTitle) {
            addHeadItem(builder);
            hasTitle = true;
            spec_height = 160;
        }

        // First-page trace with header: order number at 195, column headings at 230, dotted rule
        // at 265; without the header these land at 35, 70 and 105.
        if (page == 1) {
            spec_height += 35;
            builder.append(addAlign("LEFT"));
            String text1 = String.format("补货单：%s", sellId > 0 ? sellId : "无");
            String text2 = String.format("补货退货单：%s", refundId > 0 ? refundId : "无");
            builder.append(addText_Font_Large(0, spec_height, isCreate ? text1 : text2));
            spec_height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, spec_height, "商品"));
            // Quantity and price columns sit at 390 and 570 on the wide page, and at 210 and 370
            // on the narrow one; the amount column is right aligned.
            builder.append(addText_Font_Large(is110 ? 390 : 210, spec_height, "数量"));
            builder.append(addText_Font_Large(is110 ? 570 : 370, spec_height, "单价"));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, spec_height, "金额"));
            spec_height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(is110 ? add110DottedLine(0, spec_height) : add80DottedLine(0, spec_height));
        }

        // Reset for every page, so it counts only this page's items.
        int qty_total = 0;
        for (int i = 0, size = data.size(); i < size; i++) {
            OpGoodsEntity entity = data.get(i);
            qty_total += entity.getQty();
            String itemNo;
            // Show types 1 and 2 hide the item number; type 0 or any other value prints it on its
            // own line, adding 35 dots.
            switch (entity.getShowType()) {
                case 0:
                default:
                    itemNo = entity.getItemNo();
                    break;
                case 1:
                case 2:
                    // 不显示货号
                    itemNo = "";
                    break;
            }

            if (!StringUtils.isEmpty(itemNo)) {
                spec_height += 35;
                builder.append(addAlign("LEFT"));
                builder.append(addText_Font_Large(0, spec_height, String.format("货号：%s", itemNo)));
            }

            spec_height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, spec_height, entity.getColor()));
            // Refund rows get a leading minus. A favPrice of -1 leaves both price and line amount
            // blank; otherwise the price is shown through div100 and the amount through
            // MoneyUtils.mulNumber100 of price and quantity.
            builder.append(addText_Font_Large(is110 ? 390 : 210, spec_height, String.format("%s%s", isCreate ? "" : "-", entity.getQty())));
            builder.append(addText_Font_Large(is110 ? 570 : 370, spec_height, entity.getFavPrice() != -1 ? MoneyUtils.div100(entity.getFavPrice()) : ""));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, spec_height, entity.getFavPrice() != -1 ? MoneyUtils.mulNumber100(entity.getFavPrice(), entity.getQty()) : ""));
        }

        // Only the last page adds the footer, 140 dots in all: a rule, the totals row with
        // quantity and the stored total amount, the pay type and actual amount row, and a closing
        // rule.
        if (page == pageSize) {
            spec_height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(is110 ? add110DottedLine(0, spec_height) : add80DottedLine(0, spec_height));

            spec_height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, spec_height, String.format("合计：%s", "")));
            builder.append(addAlign("CENTER"));
            builder.append(addText_Font_Large(0, spec_height, String.format("数量：%s", qty_total)));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, spec_height, String.format("金额：%s", MoneyUtils.div100(isCreate ? sellAmountTotal : refundAmountTotal))));

            spec_height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, spec_height, String.format("支付方式：%s", AppHelper.null2No(AppHelper.getPayText(isCreate ? sellPayType : returnPayType)))));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, spec_height, String.format("实际金额：%s", MoneyUtils.div100(isCreate ? sellAmount : refundAmount))));

            spec_height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(is110 ? add110DottedLine(0, spec_height) : add80DottedLine(0, spec_height));
        }
        // Adds 15 dots below the last line before the height is returned.
        spec_height += 15;
        String text = builder.toString();
        String frame_height = String.valueOf(spec_height);
        return new String[]{text, frame_height};
    }


    /**
     * 添加头部
     */
    private void addHeadItem(StringBuilder builder) {
        // Centres the shop name at y 0 in the extra-large font, with the address at 60 and the
        // phone at 95, then puts the left-aligned supplier line at 160; the first goods page
        // therefore starts counting from 160.
        builder.append(addAlign("CENTER"));
        builder.append(addText_Font_LargeXL(0, 0, String.format("%s", shop.getName())));
        builder.append(addText_Font_Large(0, 60, String.format("%s", shop.getAddress())));
        builder.append(addText_Font_Large(0, 95, String.format("%s", shop.getMobile())));
        // 供应商
        builder.append(addAlign("LEFT"));
        builder.append(addText_Font_Large(0, 160, String.format("供应商：%s", supplierName)));
    }

    /**
     * 底部信息
     */
    private String[] getTailItem() {
        StringBuilder builder = new StringBuilder();
        builder.append(addAlign("LEFT"));
        builder.append(addBold(1));

        int ArrearsHeight = 0;
        // TextUtils.equals treats null as different from "0", so only an order page type of
        // exactly "0" drops the three arrears lines at 35, 70 and 105.
        if (!TextUtils.equals(orderPageType, "0")) {
            // 欠款信息
            builder.append(addText_Font_Large(0, 35, String.format("新增欠款：%s", MoneyUtils.div100(new_arrears))));
            builder.append(addText_Font_Large(0, 70, String.format("上期欠款：%s", MoneyUtils.div100(pre_arrears))));
            builder.append(addText_Font_Large(0, 105, String.format("期末欠款：%s", MoneyUtils.div100(total_arrears))));
            ArrearsHeight = 105;
        }

        int spec_height = ArrearsHeight;
        spec_height += 35;
        builder.append(addText_Font_Large(0, spec_height, String.format("结算时间：%s", StringUtils.isEmpty(createTime) ? "无" : AppHelper.stringW3cString(createTime))));
        spec_height += 35;
        builder.append(addText_Font_Large(0, spec_height, String.format("完成时间：%s", StringUtils.isEmpty(finishTime) ? "无" : AppHelper.stringW3cString(finishTime))));
        spec_height += 35;
        builder.append(addText_Font_Large(0, spec_height, String.format("打印时间：%s", TimeUtils.getNowString())));
        spec_height += 35;
        builder.append(addText_Font_Large(0, spec_height, String.format("操作员：%s", AppHelper.unifyOperator())));
        String remarkText = String.format("备注:%s", AppHelper.null2No(remark));
        // The remark is split by the inherited splitStringByBytes with a 48-byte limit, and each
        // piece gets its own 35-dot line.
        String[] remarks = splitStringByBytes(remarkText, 48);
        for (int i = 0, size = remarks.length; i < size; i++) {
            spec_height += 35;
            builder.append(addText_Font_Large(0, spec_height, remarks[i]));
        }
        spec_height += 35;
        String version = String.format("系统：网货帮%s", AppUtils.getAppVersionName());
        builder.append(addText_Font_Large(0, spec_height, version));
        // 底部留写空间
        spec_height += 70;
        spec_height += 10;

        String text = builder.toString();
        String frame_height = String.valueOf(spec_height);
        return new String[]{text, frame_height};
    }

    /**
     * 打印宽度
     */
    private String getPageWidth() {
        // These widths fill the [page_width] placeholder of every chunk.
        return is110 ? "795" : "560";
    }
}
