/*
 * Prints a restock slip that covers restocked goods, returned goods and a closing summary across
 * several printer pages. print clears the header flag, then printContent adds one page per slice
 * of up to 54 goods for each non-empty list, sell goods first, and finally one tail page with
 * arrears, times, operator, remark and version. Each page is the XPPrinter template filled with
 * its width, commands and own height. All pages go out together through printXY or printHY,
 * depending on the machine type. The shop header appears once, on the first page of whichever list
 * comes first.
 */
package com.tellelin.lib.bluetooth.printer.EZD;

import android.text.TextUtils;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.bluetooth.printer.base.ReplenishPrinter;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYReplenishEzdPrinter extends ReplenishPrinter {
    private IMyBinder binder;
    /**
     * Makes the shop header appear once. It is set after the first page that carries the header
     * and cleared at the start of each print call.
     */
    private boolean hasTitle = false;
    /**
     * When true, the wide layout applies: a 795-dot page, quantity and price columns at 390 and
     * 570, and the 110 dotted line. When false, the page is 560 with columns at 210 and 370 and
     * the 80 dotted line.
     */
    private boolean is110;

    public XYReplenishEzdPrinter(IMyBinder binder, MachineBean machineBean, boolean is110) {
        super(machineBean);
        this.binder = binder;
        this.hasTitle = false;
        this.is110 = is110;
    }

    /**
     * datas keeps the build order: sell pages, refund pages, then the tail page. Types other than
     * 1, 8, 9 and 10 build the pages but send nothing.
     */
    @Override
    public void print(int sTemplate, IPrinter.PrintCallback printCallback) {
        List<String> datas = new ArrayList<>();
        // Resetting the flag here lets a reused printer object draw the shop header again on the
        // next call.
        hasTitle = false;
        printContent(datas);

        switch (mMachineBean.getType()) {
            case 1:
            case 8:
                printXY(datas, printCallback, binder);
                break;
            case 9:
            case 10:
                printHY(datas, printCallback);
                break;
            default:

                break;
        }
    }

    /**
     * 组装补货、退货商品明细及尾部信息
     */
    private void printContent(List<String> datas) {
        // A null or empty list adds no pages, but the tail page is added even when both lists are
        // empty. updateShowType runs before paging because createGoodsItem reads each item's show
        // type.
        if (sellOpGoods != null && sellOpGoods.size() > 0) {
            OpGoodsUtils.updateShowType(sellOpGoods);
            getGoodsItem(datas, sellOpGoods, true);
        }
        if (refundOpGoods != null && refundOpGoods.size() > 0) {
            OpGoodsUtils.updateShowType(refundOpGoods);
            getGoodsItem(datas, refundOpGoods, false);
        }

        String[] tail = addTailItem();
        String s = XPPrinter()
                .replace("[page_width]", getPageWidth())
                .replace("[print_item]", tail[0])
                .replace("[spec_height]", tail[1]);
        datas.add(s);
    }

    /**
     * 获取每页的item
     */
    private void getGoodsItem(List<String> datas, List<OpGoodsEntity> opGoods, boolean isSell) {
        // Pages are numbered from 1 because createGoodsItem puts the order number and column
        // titles on page 1 and the totals on page pageSize.
        int itemSize = 54;//每页显示商品个数
        int pageSize = AppHelper.getPageSize(opGoods, itemSize);//分页页数

        for (int i = 1; i <= pageSize; i++) {
            List<OpGoodsEntity> opGoodsList = AppHelper.startPage(opGoods, i, itemSize);
            String[] head = createGoodsItem(opGoodsList, pageSize, i, isSell);
            String s = XPPrinter()
                    .replace("[page_width]", getPageWidth())
                    .replace("[print_item]", head[0])
                    .replace("[spec_height]", head[1]);
            datas.add(s);
        }
    }

    /**
     * 单号 商品列表 合计
     *
     * @return 0:打印指令，1:整页高度
     */
    private String[] createGoodsItem(List<OpGoodsEntity> opGoods, int pageSize, int num, boolean isSell) {
        // _height tracks the y of the last drawn row, and the returned height is that value plus
        // 15. For a one-page sell list with the header and two goods showing item numbers: header
        // to 160, order 195, titles 230, dotted 265, goods 300, 335, 370 and 405, dotted 440,
        // totals 475, payment 510, dotted 545, and 560 returned.
        int _height = 0;
        StringBuilder builder = new StringBuilder();

        //加粗
        builder.append(addBold(1));

        //表头信息
        if (num == 1 && !hasTitle) {
            // hasTitle keeps the refund list's first page from repeating the header when the sell
            // list already drew it. The header's last row is at 160, so the page continues from
            // there.
            addHeadItem(builder);
            hasTitle = true;
            _height += 160;
        }
        //单号 列表标题
        if (num == 1) {
            _height += 35;
            builder.append(addAlign("LEFT"));
            // Ids of 0 or below print the no-value text.
            String sellId1 = sellId > 0 ? sellId + "" : "无";
            String refundId1 = refundId > 0 ? refundId + "" : "无";
            builder.append(addText_Font_Large(0, _height, isSell ? String.format("补货单：%s", sellId1) : String.format("补货退货单：%s", refundId1)));
            _height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, _height, "商品"));
            builder.append(addText_Font_Large(is110 ? 390 : 210, _height, "数量"));
            builder.append(addText_Font_Large(is110 ? 570 : 370, _height, "单价"));
            builder.append(addAlign("RIGHT"));
            // Right-aligned rows pass x = 0 and rely on the preceding alignment command for
            // placement.
            builder.append(addText_Font_Large(0, _height, "金额"));
            _height += 35;
            builder.append(addAlign("LEFT"));
            if (is110)
                builder.append(add110DottedLine(0, _height));
            else
                builder.append(add80DottedLine(0, _height));
        }
        //商品列表
        int qty = 0;
        // qty sums only the goods on this page, and the totals row on the last page prints this
        // value.
        for (int i = 0; i < opGoods.size(); i++) {
            OpGoodsEntity opGoodsEntity = opGoods.get(i);
            qty += opGoodsEntity.getQty();
            String itemNo = opGoodsEntity.getItemNo();
            // 显示类型 1、2 不单独打印货号
            switch (opGoodsEntity.getShowType()) {
                // Show types 1 and 2 drop the item-number line. Type 0 and any other type keep it,
                // and an empty item number also skips the line.
                case 0:
                    itemNo = opGoodsEntity.getItemNo();
                    break;
                case 1:
                case 2:
                    itemNo = "";
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(itemNo)) {
                _height += 35;
                builder.append(addAlign("LEFT"));
                builder.append(addText_Font_Large(0, _height, String.format("货号：%s", itemNo)));
            }
            _height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, _height, opGoodsEntity.getColor()));
            // Refund quantities get a leading minus. A favPrice of -1 blanks both the price and
            // the line amount.
            builder.append(addText_Font_Large(is110 ? 390 : 210, _height, String.format("%s%s", isSell ? "" : "-", AppHelper.formatQty(opGoodsEntity.getQty()))));
            builder.append(addText_Font_Large(is110 ? 570 : 370, _height, opGoodsEntity.getFavPrice() != -1 ? MoneyUtils.div100(opGoodsEntity.getFavPrice()) : ""));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, _height, opGoodsEntity.getFavPrice() != -1 ? MoneyUtils.mulNumber100(opGoodsEntity.getFavPrice(), opGoodsEntity.getQty()) : ""));
        }

        //小计 支付方式 列表整页高度
        if (num == pageSize) {
            // Only the last page of a list carries the totals, and its amounts come from the
            // stored sell or refund totals.
            _height += 35;
            builder.append(addAlign("LEFT"));
            if (is110)
                builder.append(add110DottedLine(0, _height));
            else
                builder.append(add80DottedLine(0, _height));

            _height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, _height, String.format("合计：%s", "")));
            builder.append(addAlign("CENTER"));
            builder.append(addText_Font_Large(0, _height, String.format("数量：%s", qty)));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, _height, String.format("金额：%s", MoneyUtils.div100(isSell ? sellAmountTotal : refundAmountTotal))));
            _height += 35;
            builder.append(addAlign("LEFT"));
            builder.append(addText_Font_Large(0, _height, String.format("支付方式：%s", AppHelper.null2No(AppHelper.getPayText((isSell ? sellPayType : returnPayType))))));
            builder.append(addAlign("RIGHT"));
            builder.append(addText_Font_Large(0, _height, String.format("实际金额：%s", MoneyUtils.div100(isSell ? sellAmount : refundAmount))));

            _height += 35;
            builder.append(addAlign("LEFT"));
            if (is110)
                builder.append(add110DottedLine(0, _height));
            else
                builder.append(add80DottedLine(0, _height));
        }

        //页面末尾
        _height += 15;
        return new String[]{builder.toString(), String.valueOf(_height)};
    }

    /**
     * 表头信息 店铺 供应商
     */
    private void addHeadItem(StringBuilder sb) {
        // Places the name, address and phone centred at y 0, 60 and 95, and the supplier
        // left-aligned at 160.
        sb.append(addAlign("CENTER"));
        sb.append(addText_Font_LargeXL(0, 0, String.format("%s", shop.getName())));
        sb.append(addText_Font_Large(0, 60, String.format("%s", shop.getAddress())));
        sb.append(addText_Font_Large(0, 95, String.format("%s", shop.getMobile())));
        sb.append(addAlign("LEFT"));
        sb.append(addText_Font_Large(0, 160, String.format("供应商：%s", supplierName)));
    }

    /**
     * @return 0:打印指令，1:整页高度
     */
    private String[] addTailItem() {
        // With orderPageType "0" and a remark split into two chunks, the four rows reach 140, the
        // remarks 175 and 210, the version 245, and the final margin gives 325.
        int typeWidthMax = 48;//备注每行字节数

        StringBuilder builder = new StringBuilder();
        //加粗
        builder.append(addAlign("LEFT"));
        builder.append(addBold(1));
        //欠款信息
        int _height = 0;
        // TextUtils.equals treats a null page type as unequal to "0", so the three arrears rows
        // print in that case.
        if (!TextUtils.equals(orderPageType, "0")) {
            _height += 35;
            builder.append(addText_Font_Large(0, _height, String.format("新增欠款：%s", MoneyUtils.div100(new_arrears))));
            _height += 35;
            builder.append(addText_Font_Large(0, _height, String.format("上期欠款：%s", MoneyUtils.div100(pre_arrears))));
            _height += 35;
            builder.append(addText_Font_Large(0, _height, String.format("期末欠款：%s", MoneyUtils.div100(total_arrears))));
        }
        //结算时间
        _height += 35;
        builder.append(addText_Font_Large(0, _height, String.format("结算时间：%s", TextUtils.isEmpty(createTime) ? "无" : AppHelper.stringW3cString(createTime))));
        //完成时间
        _height += 35;
        builder.append(addText_Font_Large(0, _height, String.format("完成时间：%s", TextUtils.isEmpty(finishTime) ? "无" : AppHelper.stringW3cString(finishTime))));
        //打印时间
        _height += 35;
        String printTime = String.format("打印时间：%s", TimeUtils.getNowString());
        builder.append(addText_Font_Large(0, _height, printTime));
        //操作员
        _height += 35;
        builder.append(addText_Font_Large(0, _height, String.format("操作员：%s", AppHelper.unifyOperator())));
        //备注
        String remarkStr = String.format("备注:%s", AppHelper.null2No(remark));
        // Each chunk returned for the 48-byte width gets its own 35-dot row.
        String[] remarkArr = splitStringByBytes(remarkStr, typeWidthMax);
        if (remarkArr != null && remarkArr.length > 0) {
            for (int i = 0; i < remarkArr.length; i++) {
                _height += 35;
                builder.append(addText_Font_Large(0, _height, remarkArr[i]));
            }
        }
        //系统
        _height += 35;
        builder.append(addText_Font_Large(0, _height, String.format("系统：网货帮%s", AppUtils.getAppVersionName())));
        //页面末尾
        _height += 80;
        return new String[]{builder.toString(), String.valueOf(_height)};
    }

    private String getPageWidth() {
        return is110 ? "795" : "560";
    }
}
