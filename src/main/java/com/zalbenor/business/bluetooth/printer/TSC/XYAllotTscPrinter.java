/*
 * Builds the TSC label commands for a transfer order and sends them to the printer chosen by the
 * machine type. print asks XYTestTscPrinter for the transfer template. replaceData then fills the
 * header placeholders from the shop, warehouse and order fields that AllotPrinter holds.
 * handleOrder splits opGoods into pages of 18 rows, each a full copy of the template. The pages go
 * out in reverse order through printHY, printXY or printKM.
 */
package com.zalbenor.business.bluetooth.printer.TSC;

import android.text.TextUtils;

import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.basic.model.allot.AllotOpGoodsEntity;
import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.AppHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYAllotTscPrinter extends AllotPrinter {
    private IMyBinder binder;
    public XYAllotTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void print(int tickets, IPrinter.PrintCallback callback) {
        // Holds one complete TSC command string per page; it stays empty or partly filled if GBK
        // encoding fails, and is still passed on.
        List<String> mList = new ArrayList<>();
        try {
            String tableOrderTemplate = XYTestTscPrinter.getTemplateTableAllot();
            // Header placeholders are filled once, before paging, so every page carries the same
            // header.
            String orders = replaceData(tableOrderTemplate);
            handleOrder(mList, orders);
            /* 翻转列表顺序 */
            Collections.reverse(mList);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only types 2, 7 and 12 lead to a print; any other type does nothing, and the callback is
        // not called here.
        switch (mMachineBean.getType()) {
            case 2:
                printHY(mList, callback);
                break;
            case 7://芯烨
                // The binder from the constructor is only used on this path.
                printXY(mList, callback, binder);
                break;
            case 12://科漫
                printKM(mList, callback);
                break;
        }
    }

    /**
     * Adds one page to mList for each started block of 18 goods, for example 40 goods give pages
     * of 18, 18 and 4 rows. The totals are summed over all goods first and then written into every
     * page, so each page shows the grand totals.
     */
    private void handleOrder(List<String> mList, String orderTemplate) throws UnsupportedEncodingException {
        List<String> goods = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        int total_num = 0, total_lack = 0, total_lose = 0;
        //处理商品列表，每18个商品一页
        for (int i = 0; i < opGoods.size(); i++) {
            AllotOpGoodsEntity goodsBean = opGoods.get(i);
            total_num += goodsBean.getQty();
            total_lack += goodsBean.getLack_quantity();
            total_lose += goodsBean.getLose_quantity();
            int tmp = i % 18;
            // A full page is closed when the index reaches 18, 36 and so on; the text check keeps
            // an empty page from being emitted at i == 0.
            if (tmp == 0 && text.length() > 0) {
                String tmpGoods = orderTemplate.replace("[goods]", text.toString());
                goods.add(tmpGoods);
                text = new StringBuilder();
            }
            String goodno = getStringByLength(goodsBean.getItemNo(), 10);
            String colorSize = String.format("%s/%s", goodsBean.getColor(), goodsBean.getSize());//颜色尺码
            String organizeNumStr = String.valueOf(goodsBean.getOrg_quantity());//调出数量
            String consignNumStr = String.valueOf(goodsBean.getOrg_quantity() - goodsBean.getLack_quantity());//发货数量
            String numStr = String.valueOf(goodsBean.getOrg_quantity() - goodsBean.getLack_quantity() - goodsBean.getLose_quantity());//收货数量
            // Widths are taken in GBK bytes because the TSS24 font uses about 12 dots per byte,
            // with Chinese characters counting as two bytes.
            int goodno_len = goodno.getBytes("GBK").length;
            int colorSize_len = colorSize.getBytes("GBK").length;
            int organizeNum_len = organizeNumStr.getBytes("GBK").length;
            int consignNum_len = consignNumStr.getBytes("GBK").length;
            int num_len = numStr.getBytes("GBK").length;
            // Rows are 50 dots apart, starting at 247, so row 17 lands at y = 1097.
            String base_y = String.valueOf(247 + tmp * 50);
            // Subtracting half the text width (len * 6) centres each column on a fixed x; for
            // example a 6-byte item number starts at 155 - 36 = 119.
            String goodx1 = String.valueOf(155 - goodno_len * 6);
            String colorSize_x = String.valueOf(335 - colorSize_len * 6);
            String organizeNum_x = String.valueOf(490 - organizeNum_len * 6);
            String consignNum_x = String.valueOf(590 - consignNum_len * 6);
            String num_x = String.valueOf(690 - num_len * 6);
            String tscRowX = "TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n";
            text.append(String.format(tscRowX, goodx1, base_y, goodno))
                    .append(String.format(tscRowX, colorSize_x, base_y, colorSize))
                    .append(String.format(tscRowX, organizeNum_x, base_y, organizeNumStr));

            // Status 3 prints both the shipped and received columns, status 2 prints only the
            // shipped column, and any other status prints the first three columns only.
            if (status == 3) {
                text.append(String.format(tscRowX, consignNum_x, base_y, consignNumStr)).append(String.format(tscRowX, num_x, base_y, numStr));
            } else if (status == 2) {
                text.append(String.format(tscRowX, consignNum_x, base_y, consignNumStr));
            }
        }
        // Flushes the last, possibly short, page; with no goods nothing is added and mList stays
        // empty.
        if (text.length() > 0) {
            String tmpGoods = orderTemplate.replace("[goods]", text.toString());
            goods.add(tmpGoods);
        }
        String lackLoseStr = String.format("缺货：%s件/货损：%s件", total_lack, total_lose);
        // Right-aligns the summary so it ends at x = 740; for example "缺货：2件/货损：0件" is 19 GBK
        // bytes and starts at 740 - 228 = 512.
        int lackLoseStr_len = lackLoseStr.getBytes("GBK").length;
        for (String tmp : goods) {
            tmp = tmp.replace("[total_num]", String.valueOf(total_num))
                    .replace("[lack_lose_x]", String.valueOf(740 - lackLoseStr_len * 12))
                    .replace("[lack_lose]", lackLoseStr);
            mList.add(tmp);
        }
    }

    /**
     * Every placeholder is swapped by plain text replacement, and an empty warehouse name prints
     * as "无".
     */
    private String replaceData(String tempStr) throws UnsupportedEncodingException {
        String shopName = shop.getName();
        int shopName_len = shopName.getBytes("GBK").length;
        return tempStr.replace("[shop_name]", String.format(" %s", shopName))
                .replace("[phone_x]", String.valueOf(30 + shopName_len * 24))
                .replace("[phone]", String.format("(%s)", shop.getMobile()))
                .replace("[address]", String.format("%s", shop.getAddress()))
                .replace("[type]", String.format(" %s", AppHelper.getAllotType(status)))
                .replace("[out_shop]", !TextUtils.isEmpty(outWarehouseName) ? outWarehouseName +"(" +  outShop + ")" : "无")
                .replace("[in_shop]", !TextUtils.isEmpty(inWarehouseName) ? inWarehouseName+"(" + inShop +")" : "无")
                .replace("[order_sn]", AppHelper.null2No(sn))
                .replace("[order_time]", AppHelper.stringW3cString(orderTime))
                .replace("[in_shop_remark]", AppHelper.null2No(inShopRemark))
                .replace("[out_shop_remark]", AppHelper.null2No(outShopRemark))
                .replace("[op_name]", AppHelper.null2s(opName))
                .replace("[print_time]", TimeUtils.getNowString())
                .replace("[version]", version);
    }
}
