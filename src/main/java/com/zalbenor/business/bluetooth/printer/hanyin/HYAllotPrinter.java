/*
 * Prints an allot order on an HPRT printer as TEXT commands. print loads the allot template and
 * fills in the shop, warehouse, status, order, remark and time placeholders. handleOrder then
 * splits the goods into pages of 18 rows and fills in the totals, and each page gets its own page
 * label before it is sent with PrintData. The shop, goods, status and order fields are inherited
 * from AllotPrinter and must be set before print, and the result is reported by posting the
 * callback to the handler from PrintHelper.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;
import android.text.TextUtils;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.dao.AllotOpGoodsEntity;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HYAllotPrinter extends AllotPrinter {

    private Handler mHandler;

    public HYAllotPrinter(MachineBean machineBean){
        super(machineBean);
        mHandler = PrintHelper.getMainHandler();
    }

    /**
     * The type argument is not read: the template comes from BtHelper2's printer for
     * TEMPLATE_ALLOT, not from the MachineBean.
     */
    @Override
    public void print(int type, IPrinter.PrintCallback callback) {
        try {
            String text = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_ALLOT);
            // An empty template shows a toast and returns without calling either callback method.
            if (StringUtils.isEmpty(text)) {
                mHandler.post(() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
                return;
            }
            // A null shop name or address throws later, in getBytes or replace, and lands in the
            // catch as onfailed, while a null mobile becomes an empty string.
            String shopName = shop.getName();
            String shopMobile = shop.getMobile() == null ? "" : shop.getMobile();
            String version = String.format("网货帮%s", AppUtils.getAppVersionName());
            // A warehouse prints as name(shop), e.g. "A(B)", or as the "none" text when the
            // warehouse name is empty.
            String outShopName = TextUtils.isEmpty(outWarehouseName) ? "无" : outWarehouseName + "(" + outShop + ")";
            String inShopName = TextUtils.isEmpty(inWarehouseName) ? "无" : inWarehouseName + "(" + inShop + ")";
            String type_allot = "未创建";
            // Statuses 1 to 4 map to awaiting out-stock, awaiting in-stock, completed and voided,
            // and any other value keeps the not-created label.
            if (status == 1)
                type_allot = "待出库";
            else if (status == 2)
                type_allot = "待入库";
            else if (status == 3)
                type_allot = "已完成";
            else if (status == 4)
                type_allot = "已作废";
            String cuTime = TimeUtils.date2String(new Date());
            // Widths are counted in GBK bytes, so a Chinese character counts 2 and an ASCII
            // character 1.
            int x1 = shopName.getBytes("GBK").length;
            int x2 = version.getBytes("GBK").length;
            // A 4-character Chinese shop name is 8 bytes, so [phone_x] is 30 + 8 * 24 = 222, and
            // [ver_x] moves the version left from 740 by 12 per byte.
            text = text.replace("[shop_name]", " " + shopName)
                    .replace("[phone_x]", String.valueOf(30 + x1 * 24))
                    .replace("[phone]", " " + String.format("(%s)", shopMobile))
                    .replace("[address]", shop.getAddress())
                    .replace("[type]", " " + type_allot)
                    .replace("[out_shop]", outShopName)
                    .replace("[in_shop]", inShopName)
                    .replace("[order_sn]", StringUtils.isEmpty(sn) ? "无" : sn)
                    .replace("[order_time]", StringUtils.isEmpty(orderTime) ? cuTime : orderTime)
                    .replace("[in_shop_remark]", StringUtils.isEmpty(inShopRemark) ? "无" : inShopRemark)
                    .replace("[out_shop_remark]", StringUtils.isEmpty(outShopRemark) ? "无" : outShopRemark)
                    .replace("[op_name]", StringUtils.isEmpty(opName) ? "" : opName)
                    .replace("[print_time]", cuTime)
                    .replace("[ver_x]", String.valueOf(740 - x2 * 12))
                    .replace("[version]", version);
            // handleOrder yields one filled string per page; with no goods no page is produced,
            // nothing prints and onsucess is still posted.
            List<String> result = new ArrayList<>();
            handleOrder(result, text);
            for (int i = 0, len = result.size(); i < len; i++) {
                String page_info = String.format("%s/%s", i + 1, len);
                // The page label is centred near 370, e.g. "1/2" is 3 bytes, giving 370 - 18 = 352.
                int lenPage = page_info.getBytes("GBK").length;
                // Each page still carries its own [page_x] and [page] here, because the page count
                // is only known once all pages are built.
                text = result.get(i)
                        .replace("[page_x]", String.valueOf(370 - lenPage * 6))
                        .replace("[page]", page_info);
                HPRTPrinterHelper.PrintData(text);
            }
            if (callback != null)
                mHandler.post(callback::onsucess);
        } catch (Exception e) {
            // Any exception from the steps above reports onfailed, but pages already sent by
            // PrintData are not taken back.
            e.printStackTrace();
            if (callback != null)
                mHandler.post(callback::onfailed);
        }

    }

    /**
     * Rows are appended as TEXT commands to a builder, and each full page replaces [goods] in a
     * copy of content. The totals are summed over all goods and written only in the second loop,
     * so every page shows the grand totals rather than per-page sums.
     */
    private void handleOrder(List<String> result, String content) throws UnsupportedEncodingException {
        List<String> finals = new ArrayList<>();
        StringBuilder goodsBuilder = new StringBuilder();
        int sumNum = 0;
        int lack_sum = 0;
        int lose_sum = 0;
        // sumNum adds getQty, while the row columns use getOrg_quantity, so the total and the rows
        // come from different fields.
        for (int i = 0; i < goods.size(); i++) {
            AllotOpGoodsEntity allotGoodEntity = goods.get(i);
            sumNum += allotGoodEntity.getQty();
            lack_sum += allotGoodEntity.getLack_quantity();
            lose_sum += allotGoodEntity.getLose_quantity();
            // 18 rows per page
            int m = i % 18;
            // At i = 18, m is 0 with 18 rows already built, so rows 0–17 form page 1 and row 18
            // starts page 2; the length check keeps i = 0 from adding an empty page.
            if (m == 0 && goodsBuilder.length() > 0) {
                finals.add(content.replace("[goods]", goodsBuilder.toString()));
                goodsBuilder = new StringBuilder();
            }
            String no = allotGoodEntity.getItemNo();
            String sizeColor = String.format("%s/%s", allotGoodEntity.getColor(), allotGoodEntity.getSize());
            String orgQty = String.valueOf(allotGoodEntity.getOrg_quantity());
            // rightQty is the original quantity less the lacking quantity, and realQty also
            // removes the lost quantity; e.g. org 10, lack 2, lose 1 gives 8 and 7.
            String rightQty = String.valueOf(allotGoodEntity.getOrg_quantity() - allotGoodEntity.getLack_quantity());
            String realQty = String.valueOf(allotGoodEntity.getOrg_quantity() - allotGoodEntity.getLack_quantity() - allotGoodEntity.getLose_quantity());
            int x1 = no.getBytes("GBK").length;
            int x2 = sizeColor.getBytes("GBK").length;
            int x3 = orgQty.getBytes("GBK").length;
            int x4 = rightQty.getBytes("GBK").length;
            int x5 = realQty.getBytes("GBK").length;
            // Rows are 50 apart starting at 247, so the third row on a page (m = 2) has y = 347.
            int y = m * 50 + 247;
            // Each column's x is a fixed base moved left by 6 per GBK byte; e.g. item number
            // "A123" (4 bytes) gives 155 - 24 = 131.
            goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 155 - 6 * x1, y, no));
            goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 335 - x2 * 6, y, sizeColor));
            goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 490 - x3 * 6, y, orgQty));
            // Status 3 prints both derived columns, status 2 prints only rightQty, and any other
            // status prints only the original quantity.
            if (status == 3) {
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 590 - x4 * 6, y, rightQty));
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 690 - x5 * 6, y, realQty));
            } else if (status == 2) {
                goodsBuilder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", 590 - x4 * 6, y, rightQty));
            }

        }
        // Flushes the last partial page; with no goods, nothing is added.
        if (goodsBuilder.length() > 0) {
            finals.add(content.replace("[goods]", goodsBuilder.toString()));
        }
        // The lack and loss summary is placed at 740 minus 12 per GBK byte, measured once and
        // shared by every page.
        String lack_lose = String.format("缺货：%s件/货损：%s件", lack_sum, lose_sum);
        int x = lack_lose.getBytes("GBK").length;
        for (String allot : finals) {
            result.add(allot.replace("[total_num]", String.valueOf(sumNum))
                    .replace("[lack_lose_x]", String.valueOf(740 - x * 12))
                    .replace("[lack_lose]", lack_lose));
        }
    }

}
