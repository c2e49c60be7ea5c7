/*
 * Builds TSC label commands for an allot order and sends them to the printer that matches the
 * machine type. print first fills the header placeholders of the allot template through
 * replaceData. handleOrder then splits the goods into pages of 18 rows, where each page is a copy
 * of the template with its goods text and the order totals filled in. Order data such as opGoods,
 * shop and status comes from inherited fields. Any exception while building the pages shows a
 * toast and returns without printing or calling the callback.
 */
package com.tellelin.lib.bluetooth.printer.TSC;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.bluetooth.printer.base.AllotPrinter;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;

public class XYAllotTscPrinter extends AllotPrinter {
    private IMyBinder binder;

    public XYAllotTscPrinter(IMyBinder binder, MachineBean machineBean) {
        super(machineBean);
        this.binder=binder;
    }

    @Override
    public void print(int sTemplate, IPrinter.PrintCallback pCallback) {
        List<String> datas = new ArrayList<>();
        try {
            handleOrder(datas,replaceData(XYTestTscPrinter.getTemplateTableAllot()));
        }catch (Exception e){
            Toaster.showLong(e.getMessage());
            e.printStackTrace();
            return;
        }
        // The page list is reversed, so the last page is sent first.
        Collections.reverse(datas);
        // Type 2 uses printHY, type 7 uses printXY with the binder, and type 12 uses printKM. Any
        // other type prints nothing.
        switch (mMachineBean.getType()){
            case 2:
                printHY(datas,pCallback);
                break;
            case 7:
                printXY(datas,pCallback,binder);
                break;
            case 12:
                printKM(datas,pCallback);
                break;
        }
    }


    private void handleOrder(List<String> datas,String templateTableAllot) throws Exception {
        List<String> tempPrint = new ArrayList<>();
        StringBuilder goodsBuilder = new StringBuilder();
        // The totals add up over all goods, and every page gets the grand totals rather than its
        // own subtotals.
        int totalQty=0;
        int lackQty=0,loseQty=0;
        for (int i = 0; i < opGoods.size(); i++) {
            OpGoodsEntity opGoodsEntity = opGoods.get(i);
            totalQty+=opGoodsEntity.getQty();
            lackQty+=opGoodsEntity.getLack_quantity();
            loseQty+=opGoodsEntity.getLose_quantity();
            // 18 goods rows per printed page
            int m = i % 18;
            // A page is flushed when the index reaches a multiple of 18 and rows are waiting. For
            // 40 goods, flushes happen at i=18 and i=36, and the last 4 rows are flushed after the
            // loop, which gives pages of 18, 18 and 4 rows.
            if (m == 0 && goodsBuilder.length()>0) {
                tempPrint.add(templateTableAllot.replace("[goods]", goodsBuilder.toString()));
                goodsBuilder = new StringBuilder();
            }
            String itemNo = substringByByte(opGoodsEntity.getItemNo(),10);
            String colors = String.format("%s/%s",opGoodsEntity.getColor(),opGoodsEntity.getSize());
            String allotQty = String.valueOf(opGoodsEntity.getOrg_quantity());
            // For org 10, lack 2 and lose 1, this column shows 8 and the next shows 7.
            String reduceLack = String.valueOf(opGoodsEntity.getOrg_quantity()-opGoodsEntity.getLack_quantity());
            String reduceLoss = String.valueOf(opGoodsEntity.getOrg_quantity()-opGoodsEntity.getLack_quantity()-opGoodsEntity.getLose_quantity());
            // The width is estimated at 12 dots per GBK byte. Each cell is centred as column start
            // plus (column width minus width) divided by 2. For example, a 5-byte item number is
            // 60 dots wide, so x = 80 + (150-60)/2 = 125. Text wider than its column shifts left
            // of the column start.
            int len1 = itemNo.getBytes("GBK").length * 12;
            int len2 = colors.getBytes("GBK").length * 12;
            int len3 = allotQty.getBytes("GBK").length * 12;
            int len4 = reduceLack.getBytes("GBK").length * 12;
            int len5 = reduceLoss.getBytes("GBK").length *12;
            // Rows start at y=247 and step 50 dots per row, so row 17 sits at y=1097.
            String tempY = String.valueOf(247+(m*50));
            goodsBuilder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",80 + (150 - len1) / 2,tempY,itemNo))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",230 + (210 - len2) / 2,tempY,colors))
                    .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",440 + (100 - len3) / 2,tempY,allotQty));
            // Status 3 adds both reduced columns, status 2 adds only the after-lack column, and
            // any other status prints just the first three columns.
            if (status == 3) {
                goodsBuilder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",540 + (100 - len4) / 2,tempY,reduceLack))
                        .append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",640 + (100 - len5) / 2,tempY,reduceLoss));
            } else if (status == 2) {
                goodsBuilder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,\"%s\"\r\n",540 + (100 - len4) / 2,tempY,reduceLack));
            }
        }

        if (goodsBuilder.length()>0){
            tempPrint.add(templateTableAllot.replace("[goods]", goodsBuilder.toString()));
        }

        String lackLoseText = String.format("缺货：%s/货损：%s",  AppHelper.unifyQty(lackQty),  AppHelper.unifyQty(loseQty));
        // The lack/loss text is right-aligned to x=740. For example, 20 GBK bytes places it at 740
        // - 240 = 500.
        int length7 = lackLoseText.getBytes("GBK").length;
        for (String print:tempPrint){
            datas.add(print.replace("[total_num]", String.valueOf(totalQty))
                    .replace("[lack_lose_x]", String.valueOf(740 - length7 * 12))
                    .replace("[lack_lose]", lackLoseText));
        }
    }


    /**
     * The shop name gets a leading space. The phone number is placed after the shop name at 24
     * dots per name byte plus 30, so a 4-byte name puts it at x=126.
     */
    private String replaceData(String templateTableAllot) throws Exception {
        String shopName = shop.getName();
        int length4 = shopName.getBytes("GBK").length;
        return templateTableAllot.replace("[shop_name]",String.format(" %s",shopName))
                .replace("[phone_x]", String.valueOf(12 * length4 * 2 + 30))
                .replace("[phone]", String.format("(%s)",shop.getMobile()))
                .replace("[address]", String.format("%s",shop.getAddress()))
                .replace("[type]", String.format(" %s",AppHelper.getAllotType(status)))
                .replace("[out_shop]", AppHelper.null2No(outShop))
                .replace("[in_shop]", AppHelper.null2No(inShop))
                .replace("[order_sn]", AppHelper.null2No(sn))
                .replace("[order_time]", AppHelper.stringW3cString(orderTime))
                .replace("[in_shop_remark]", AppHelper.null2No(inShopRemark))
                .replace("[out_shop_remark]", AppHelper.null2No(outShopRemark))
                .replace("[op_name]", AppHelper.null2s(opName))
                .replace("[print_time]", TimeUtils.getNowString());
    }

}
