/*
 * Builds printer command text for a replenish order from a stored template and sends it page by
 * page through the binder. print fills the shop, order and version placeholders on a copy of the
 * template, then handleData splits the goods into pages of at most 20 rows and adds the totals.
 * After that, print stamps page numbers and converts each page to bytes inside the producer given
 * to writeDataByYouself. A one-element failed flag lets the success callback report failure when
 * the producer threw. The order data (bean, goods, shop) is inherited from RepBalancePrinter.
 */
package com.zalbenor.business.bluetooth.printer.xinye.tsc;

import android.os.Handler;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.RepBalancePrinter;
import com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

public class XYRepBalanceTscPrinter extends RepBalancePrinter {

    private IMyBinder binder;
    private Handler mHandler;

    public XYRepBalanceTscPrinter(IMyBinder binder, MachineBean bean) {
        super(bean);
        this.binder = binder;
        this.mHandler = PrintHelper.getMainHandler();
    }

    @Override
    public void print(int num, IPrinter.PrintCallback callback) {
        // Looks up the replenish template from the current printer; a null or empty result stops
        // the print before anything is sent.
        String temp = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_REPLENISH);
        // Without a template nothing is sent and the callback gets failure.
        if (StringUtils.isEmpty(temp)) {
            mHandler.post(() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
            if (callback != null) mHandler.post(callback::onfailed);
            return;
        }

        String name = shop.getName();
        String phone = shop.getMobile() != null ? shop.getMobile() : "";
        String ver = String.format("网货帮%s", AppUtils.getAppVersionName());
        // One timestamp serves as print time on all pages and as order time when created_at is
        // empty.
        String printTime = TimeUtils.date2String(new Date());
        // Set by the producer and read later by onsucess, so a caught exception is reported as
        // failure.
        boolean[] failed = new boolean[1];
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                if (callback != null) {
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
                int shopLen = name.getBytes("GBK").length;
                int verLen = ver.getBytes("GBK").length;
                // The order number falls back to 无 when the id is 0 or negative; a null address
                // makes replace throw and ends in the catch below.
                String content = temp.replace("[shop_name]", name)
                        .replace("[phone_x]", String.valueOf(30 + shopLen * 24))
                        .replace("[phone]", String.format("(%s)", phone))
                        .replace("[address]", shop.getAddress())
                        .replace("[order_sn]", bean.getId() > 0 ? String.valueOf(bean.getId()) : "无")
                        .replace("[order_time]", StringUtils.isEmpty(bean.getCreated_at()) ? printTime : AppHelper.formTime4(bean.getCreated_at()))
                        .replace("[print_time]", printTime)
                        .replace("[remark]", !StringUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : "无")
                        .replace("[op_name]", StringUtils.isEmpty(bean.getUser_name()) ? "" : bean.getUser_name())
                        .replace("[ver_x]", String.valueOf(740 - verLen * 12))
                        .replace("[version]", ver);

                List<String> list = new ArrayList<>();
                // Returns full pages with goods and totals filled; only the page placeholders
                // remain.
                handleData(list, content);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // For "2/5" (3 bytes), page_x = 370 - 18 = 352.
                    String page = String.format("%s/%s", i + 1, size);
                    int pageLen = page.getBytes("GBK").length;

                    String send = list.get(i);
                    send = send.replace("[page_x]", String.valueOf(370 - (pageLen * 6)))
                            .replace("[page]", page);
                    // One byte array per page, so the printer gets the pages in order.
                    bytes.add(AppHelper.strTobytes(send));
                }
            } catch (Exception e) {
                // Any failure sends nothing, and the callback gets failure.
                e.printStackTrace();
                failed[0] = true;
                bytes.clear();
            }
            return bytes;
        });
    }

    /**
     * Each page is a copy of the filled template with its own block of up to 20 rows. Goods count
     * and total quantity are computed over all goods and put on every page. An empty goods list
     * yields no pages.
     */
    private void handleData(List<String> list, String temp) throws UnsupportedEncodingException {
        // Collects distinct gid values, e.g. rows with gid 7, 7 and 9 give a goods count of 2
        // while the quantity sum counts all three rows.
        Set<Integer> gIds = new HashSet<>();
        List<String> result = new ArrayList<>();
        StringBuilder builder20 = new StringBuilder();
        int zTotal = 0;
        for (int i = 0; i < goods.size(); i++) {
            OpGoodsEntity goods = this.goods.get(i);
            gIds.add(goods.getGid());
            zTotal += goods.getQty();

            // 每页最多20行商品
            int goMod = i % 20;
            // At i = 20, 40, … the previous 20 rows are flushed as a page; at i = 0 the builder is
            // still empty.
            if (goMod == 0) {
                if (builder20.length() > 0) {
                    result.add(temp.replace("[goods]", builder20.toString()));
                    builder20 = new StringBuilder();
                }
            }

            String itemNo = goods.getItemNo();
            String colorAndSize = String.format("%s/%s", goods.getColor(), goods.getSize());
            String qty = String.valueOf(goods.getQty());

            int itemNoLen = itemNo.getBytes("GBK").length;
            int colorAndSizeLen = colorAndSize.getBytes("GBK").length;
            int qtyLen = qty.getBytes("GBK").length;

            int x = 179 - itemNoLen * 6;
            // Each column is centered on a fixed x (179, 443, 674) at 6 dots per byte; rows are 50
            // dots apart, so goMod 19 lands at y = 218 + 950 = 1168.
            int y = 218 + goMod * 50;
            builder20.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, itemNo));

            x = 443 - colorAndSizeLen * 6;
            builder20.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, colorAndSize));

            x = 674 - qtyLen * 6;
            builder20.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", x, y, qty));
        }

        // Flushes the last page, holding 1 to 20 rows.
        if (builder20.length() > 0) result.add(temp.replace("[goods]", builder20.toString()));

        String totalNum = String.format("合计件数：%s件", zTotal);
        // The total text is right-aligned to 740, e.g. "合计件数：12件" is 10 + 2 + 2 = 14 GBK bytes,
        // giving 740 - 168 = 572.
        int totalNumLen = totalNum.getBytes("GBK").length;
        // Reassigning the loop variable affects only the local copy; only list.add passes the text
        // on.
        for (String temp13 : result) {
            temp13 = temp13.replace("[total_goods_num]", String.valueOf(gIds.size()))
                    .replace("[total_num_x]", String.valueOf(740 - totalNumLen * 12))
                    .replace("[total_num]", totalNum);

            list.add(temp13);
        }
    }
}
