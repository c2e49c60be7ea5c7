/*
 * Prints a replenish order as TSPL label pages. The template comes from the printer held by
 * BtHelper2. print fills in the shop and order placeholders, and handleData splits the goods into
 * pages and fills in the totals. print then adds a page number to each page and sends each page
 * through HPRTPrinterHelper.PrintData. Most x positions come from GBK byte lengths, so centred or
 * right-aligned text lines up whether it holds Chinese or Latin characters. Results reach the
 * callback through the main-thread handler, and any exception is reported as onfailed.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.business.ui.templateUI.vm.OpGoodsEntity;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.PrintTemplateBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HYReplenishPrinter extends ReplenishPrinter {
    /**
     * Main-thread handler, so toasts and callbacks run on the UI thread even when print is called
     * from another thread.
     */
    private Handler mHandler = PrintHelper.getMainHandler();

    public HYReplenishPrinter(MachineBean machine) {
        super(machine);
    }

    @Override
    public void print(int mTemplateType, IPrinter.PrintCallback callback) {
        try {
            // An empty template shows a toast on the main thread and reports onfailed.
            String template = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_REPLENISH);
            if (StringUtils.isEmpty(template)) {
                mHandler.post(() -> ToastMaker.showLongToast("打印模板加载失败，请更新设备数据"));
                if (callback != null) {
                    mHandler.post(callback::onfailed);
                }
                return;
            }

            String shop_name = this.shop.getName();
            // A missing mobile becomes "", so the phone placeholder then prints as " ()".
            String phone = this.shop.getMobile() != null ? this.shop.getMobile() : "";
            String version = String.format("网货帮%s", AppUtils.getAppVersionName());
            String month = TimeUtils.date2String(new Date());

            int a = shop_name.getBytes("GBK").length;
            int b = version.getBytes("GBK").length;
            // Places the phone after the shop name at 24 x-units per GBK byte from x = 30; a
            // four-character Chinese name is 8 bytes, giving 30 + 192 = 222.
            int phone_x = 30 + a * 24;
            // Right-aligns the version so it ends near x = 740 at 12 units per byte; a 10-byte
            // version starts at 620.
            int ver_x = 740 - b * 12;
            // An empty sn or remark prints 无 and an empty createTime falls back to the print time.
            // The placeholders for page, goods and totals are left in place for later steps.
            template = template.replace("[shop_name]", " " + shop_name)
                    .replace("[phone_x]", String.valueOf(phone_x))
                    .replace("[phone]", " " + String.format("(%s)", phone))
                    .replace("[address]", this.shop.getAddress())
                    .replace("[order_sn]", StringUtils.isEmpty(this.sn) ? "无" : this.sn)
                    .replace("[order_time]", StringUtils.isEmpty(this.createTime) ? month : this.createTime)
                    .replace("[remark]", StringUtils.isEmpty(this.remark) ? "无" : this.remark)
                    .replace("[op_name]", StringUtils.isEmpty(this.opName) ? "" : this.opName)
                    .replace("[print_time]", month)
                    .replace("[ver_x]", String.valueOf(ver_x))
                    .replace("[version]", version);

            // Gets one entry per page, each already holding its goods rows and the totals.
            List<String> list = new ArrayList<>();
            handleData(list, template);

            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Centres the page label around x = 370, using 12 per GBK byte as with ver_x. For
                // "1/3", c = 3 and page_x = 370 - 18 = 352.
                String page = String.format("%s/%s", i + 1, size);
                int c = page.getBytes("GBK").length;
                int page_x = 370 - c * 12 / 2;
                String data = list.get(i).replace("[page_x]", String.valueOf(page_x)).replace("[page]", page);
                // Each page is sent on its own, so an exception part way through leaves the
                // earlier pages printed and then reports onfailed.
                HPRTPrinterHelper.PrintData(data);
            }
            // With no goods the page list is empty: nothing is sent, yet onsucess is still posted.
            if (callback != null) {
                mHandler.post(callback::onsucess);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                mHandler.post(callback::onfailed);
            }
        }
    }

    // Splits the goods into pages of 20 rows, each filled into a copy of the template
    private void handleData(List<String> list, String template) throws UnsupportedEncodingException {
        // gidSet counts distinct gids and totalNum sums every qty, so each page shows the same
        // grand totals for the whole order.
        Set<Integer> gidSet = new HashSet<>();
        List<String> dataList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        int totalNum = 0;
        for (int i = 0; i < this.goods.size(); i++) {
            OpGoodsEntity good = this.goods.get(i);
            gidSet.add(good.getGid());
            totalNum += good.getQty();

            // l is the row's slot on its page: the first row sits at y = 218 and each next row is
            // 50 lower, so row 19 sits at 1168. The column anchors are reset on every pass.
            int l = i % 20, top = 218 + 50 * l,
                    item_no_left = 179,
                    color_size_left = 443,
                    qty_left = 674;
            // The page is flushed before row i is added when i is 20, 40 and so on, so each full
            // page holds exactly 20 rows.
            if (l == 0 && builder.length() > 0) {
                dataList.add(template.replace("[goods]", builder.toString()));
                builder = new StringBuilder();
            }

            String item_no = good.getItemNo();
            String color_size = String.format("%s/%s", good.getColor(), good.getSize());
            String qty = String.valueOf(good.getQty());

            int item = item_no.getBytes("GBK").length;
            int cs = color_size.getBytes("GBK").length;
            int q = qty.getBytes("GBK").length;
            // Centres each value on its column anchor by taking off 6 per GBK byte, half the
            // 12-unit width. For example, "A123" is 4 bytes and starts at 179 - 24 = 155.
            item_no_left -= item * 6;
            color_size_left -= cs * 6;
            qty_left -= q * 6;
            builder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(item_no_left), String.valueOf(top), item_no));
            builder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(color_size_left), String.valueOf(top), color_size));
            builder.append(String.format("TEXT %s,%s,\"9\",1,1,1,\"%s\"\r\n", String.valueOf(qty_left), String.valueOf(top), qty));

        }
        // Keeps the last, partly filled page.
        if (builder.length() > 0) {
            dataList.add(template.replace("[goods]", builder.toString()));
        }
        String total_num = String.format("合计件数：%s件", totalNum);
        int t = total_num.getBytes("GBK").length;
        // Right-aligns the total at x = 740 in the same way as ver_x.
        int total_num_x = 740 - t * 12;
        for (String s : dataList) {
            list.add(s.replace("[total_goods_num]", String.valueOf(gidSet.size())).replace("[total_num_x]", String.valueOf(total_num_x)).replace("[total_num]", total_num));
        }
    }
}
