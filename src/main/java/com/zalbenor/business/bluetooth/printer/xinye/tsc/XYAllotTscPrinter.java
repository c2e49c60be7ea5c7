/*
 * Builds printer command text for a stock transfer order from a stored template and sends it page
 * by page through the binder. print reads the template and turns the shop, the two warehouses and
 * the status into text on the calling thread. It then gives writeDataByYouself a result callback
 * and a producer that fills the placeholders, lets handleOrder split the goods into pages of at
 * most 18 rows, stamps page numbers and converts each page to bytes. A one-element failed flag
 * carries a producer exception over to the success callback. The order data (shop, goods, status,
 * remarks) is inherited from AllotPrinter.
 */
package com.zalbenor.business.bluetooth.printer.xinye.tsc;

import android.os.Handler;
import android.text.TextUtils;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.AllotPrinter;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.dao.AllotOpGoodsEntity;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

public class XYAllotTscPrinter extends AllotPrinter {

    /**
     * Sends the produced byte list to the printer and reports the outcome through UiExecute.
     */
    private IMyBinder binder;
    /**
     * Main-thread handler used to post the toast and the early failure callback.
     */
    private Handler mHandler;

    public XYAllotTscPrinter(IMyBinder binder, MachineBean bean) {
        super(bean);
        this.binder = binder;
        this.mHandler = PrintHelper.getMainHandler();
    }

    @Override
    public void print(int num, IPrinter.PrintCallback callback) {
        String temp = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_ALLOT);
        // Without a template nothing is sent; a toast is posted and the callback gets failure.
        if (StringUtils.isEmpty(temp)) {
            mHandler.post(() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
            if (callback != null) mHandler.post(callback::onfailed);
            return;
        }

        String name = shop.getName();
        String phone = shop.getMobile() != null ? shop.getMobile() : "";
        String ver = String.format("网货帮%s", AppUtils.getAppVersionName());
        // TextUtils.isEmpty also treats null as empty, so a missing warehouse prints 无 instead of
        // "null(...)".
        String out = !TextUtils.isEmpty(outWarehouseName) ? String.format("%s(%s)", outWarehouseName, outShop) : "无";
        String in = !TextUtils.isEmpty(inWarehouseName) ? String.format("%s(%s)", inWarehouseName, inShop) : "无";
        // Only status 1 to 4 have labels; 0, negative or any other value prints 未创建.
        String type = status == 1 ? "待出库" :
                status == 2 ? "待入库" :
                        status == 3 ? "已完成" :
                                status == 4 ? "已作废" : "未创建";

        // Taken once, before the producer runs, so every page and the order_time fallback show the
        // same moment.
        String printTime = TimeUtils.date2String(new Date());
        // An array is used because the lambda can only capture effectively final locals; the
        // producer sets it and onsucess reads it afterwards.
        boolean[] failed = new boolean[1];
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
                    // The binder can report success even when the producer caught an exception and
                    // returned an empty list, so the flag turns that into failure.
                    if (failed[0]) callback.onfailed();
                    else callback.onsucess();
                }
            }

            @Override
            public void onfailed() {
                if (callback != null) callback.onfailed();
            }
        }, () -> {
            List<byte[]> bytes = new ArrayList<>();
            try {
                // Lengths are counted in GBK bytes because x positions are computed per byte; a
                // Chinese character is 2 bytes, an ASCII one is 1.
                int shopLen = name.getBytes("GBK").length;
                int verLen = ver.getBytes("GBK").length;
                // phone_x puts the phone right after the name at 24 dots per byte, e.g. a
                // 4-character Chinese name (8 bytes) gives 30 + 192 = 222; a null address or
                // remark makes replace throw, which lands in the catch below.
                String content = temp.replace("[shop_name]", name)
                        .replace("[phone_x]", String.valueOf(30 + shopLen * 24))
                        .replace("[phone]", String.format("(%s)", phone))
                        .replace("[address]", shop.getAddress())
                        .replace("[type]", type)
                        .replace("[out_shop]", out)
                        .replace("[in_shop]", in)
                        .replace("[order_sn]", StringUtils.isEmpty(sn) ? "无" : sn)
                        .replace("[order_time]", StringUtils.isEmpty(orderTime) ? printTime : orderTime)
                        .replace("[in_shop_remark]", StringUtils.isEmpty(inShopRemark) ? "无" : inShopRemark)
                        .replace("[out_shop_remark]", StringUtils.isEmpty(outShopRemark) ? "无" : outShopRemark)
                        .replace("[op_name]", StringUtils.isEmpty(opName) ? "" : opName)
                        .replace("[print_time]", printTime)
                        .replace("[ver_x]", String.valueOf(740 - verLen * 12))
                        .replace("[version]", ver);

                List<String> list = new ArrayList<>();
                // After this call each list entry is one full page with [goods] and the totals
                // already filled; [page_x] and [page] are still left open.
                handleOrder(list, content);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Pages are numbered from 1. For "1/3" (3 bytes), page_x = 370 - 3 * 6 = 352,
                    // six dots per byte.
                    String page = String.format("%s/%s", i + 1, size);
                    int pageLen = page.getBytes("GBK").length;

                    String send = list.get(i);
                    send = send.replace("[page_x]", String.valueOf(370 - (pageLen * 6))).replace("[page]", page);
                    // Each page becomes its own byte array, so the list holds one entry per page.
                    bytes.add(AppHelper.strTobytes(send));
                }
            } catch (Exception e) {
                // Nothing is sent and the callback gets failure.
                e.printStackTrace();
                failed[0] = true;
                bytes.clear();
            }
            return bytes;
        });
    }

    /**
     * Every page is a copy of the whole filled template with only [goods] differing. With no goods
     * no page is built and the producer returns an empty list.
     */
    private void handleOrder(List<String> list, String temp) throws UnsupportedEncodingException {
        List<String> result = new ArrayList<>();
        StringBuilder builder18 = new StringBuilder();
        int zTotal = 0;
        int lackTotal = 0;
        int loseTotal = 0;
        // Totals run over all goods, not per page, so every page shows the grand totals.
        for (int i = 0; i < goods.size(); i++) {
            AllotOpGoodsEntity goods = this.goods.get(i);
            zTotal += goods.getQty();
            lackTotal += goods.getLack_quantity();
            loseTotal += goods.getLose_quantity();

            // 每页最多18行商品
            int goMod = i % 18;
            // At i = 18, 36, … the rows gathered so far are flushed as one page; at i = 0 the
            // builder is empty and nothing is added.
            if (goMod == 0) {
                if (builder18.length() > 0) {
                    result.add(temp.replace("[goods]", builder18.toString()));
                    builder18 = new StringBuilder();
                }
            }

            String itemNo = goods.getItemNo();
            String colorAndSize = String.format("%s/%s", goods.getColor(), goods.getSize());
            String qty = String.valueOf(goods.getOrg_quantity());
            // For org 10, lack 2, lose 1 the columns read qty 10, lack 8 and arrival 7; lack holds
            // the original minus the shortage.
            String lack = String.valueOf(goods.getOrg_quantity() - goods.getLack_quantity());
            String arrival = String.valueOf(goods.getOrg_quantity() - goods.getLack_quantity() - goods.getLose_quantity());

            int itemNoLen = itemNo.getBytes("GBK").length;
            int colorAndSizeLen = colorAndSize.getBytes("GBK").length;
            int qtyLen = qty.getBytes("GBK").length;
            int lackLen = lack.getBytes("GBK").length;
            int arrivalLen = arrival.getBytes("GBK").length;

            // 内容按长度居中
            int x = 155 - itemNoLen * 6;
            // Rows are 50 dots apart within a page, e.g. the fourth row (goMod 3) sits at y = 247
            // + 150 = 397; for a 4-byte item number x = 155 - 24 = 131.
            int y = 247 + goMod * 50;
            builder18.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, itemNo));

            x = 335 - colorAndSizeLen * 6;
            builder18.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, colorAndSize));

            // Completed orders (3) print three number columns, status 2 prints two, every other
            // status prints only the quantity.
            if (status == 3) {
                x = 490 - qtyLen * 6;
                builder18.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, qty));
                x = 590 - lackLen * 6;
                builder18.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, lack));
                x = 690 - arrivalLen * 6;
                builder18.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, arrival));
            } else if (status == 2) {
                x = 490 - qtyLen * 6;
                builder18.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, qty));
                x = 590 - lackLen * 6;
                builder18.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, lack));
            } else {
                x = 490 - qtyLen * 6;
                builder18.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, qty));
            }
        }

        // Flushes the last page, which holds 1 to 18 rows.
        if (builder18.length() > 0) result.add(temp.replace("[goods]", builder18.toString()));

        String lackLose = String.format("缺货：%s件/货损：%s件", lackTotal, loseTotal);
        // Right-aligned to x = 740 at 12 dots per byte, the same rule used for the version string.
        int lackLoseLen = lackLose.getBytes("GBK").length;
        // Reassigning the loop variable changes only the local copy; the filled text reaches the
        // caller only through list.add.
        for (String temp13 : result) {
            temp13 = temp13.replace("[total_num]", String.valueOf(zTotal))
                    .replace("[lack_lose_x]", String.valueOf(740 - lackLoseLen * 12))
                    .replace("[lack_lose]", lackLose);

            list.add(temp13);
        }
    }
}
