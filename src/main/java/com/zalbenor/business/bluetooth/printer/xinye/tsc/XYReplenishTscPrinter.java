/*
 * Prints a replenishment list as TSC label commands through a posprinter binder. print fills the
 * shop, order and version placeholders of the replenishment template once. handleData then cuts
 * the goods into pages of up to 20 rows and stamps every page with the totals. print finishes each
 * page with its page number and converts it to bytes. All page building runs inside the data
 * provider given to writeDataByYouself, and a one-element flag shared with the binder callback
 * tells its success path whether that building failed.
 */
package com.zalbenor.business.bluetooth.printer.xinye.tsc;

import android.os.Handler;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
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

public class XYReplenishTscPrinter extends ReplenishPrinter {
    /**
     * Carries the page bytes to the printer; print hands it both the page builder and the result
     * callback.
     */
    private IMyBinder binder;
    /**
     * Main-thread handler, used so the empty-template toast and failure callback run on the UI
     * thread.
     */
    private Handler mHandler;

    public XYReplenishTscPrinter(IMyBinder binder, MachineBean shop) {
        super(shop);
        this.binder = binder;
        this.mHandler = PrintHelper.getMainHandler();
    }

    /**
     * Builds one TSC label per page of up to 20 goods and sends them in a single write. The
     * callback fires from the binder's result, and with failure when the template is empty or the
     * pages cannot be built.
     */
    @Override
    public void print(int stub, IPrinter.PrintCallback callback) {
        String tplContent = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_TABLE_REPLENISH);
        // An empty template stops before anything is written, so the printer receives nothing.
        if (StringUtils.isEmpty(tplContent)) {
            mHandler.post(() -> {
                ToastMaker.showLongToast("打印模板加载失败，请更新设备数据");
            });
            if (callback != null)
                mHandler.post(callback::onfailed);
            return;
        }
        String shopName = shop.getName();
        // A null mobile becomes empty, which still prints as "()".
        String phone = shop.getMobile() != null ? shop.getMobile() : "";
        String version = String.format("网货帮%s", AppUtils.getAppVersionName());
        String printTime = TimeUtils.date2String(new Date());
        // A one-element array lets the builder lambda record a failure that the binder's onsucess
        // later reads, so a build exception is reported as failure even when the write itself
        // succeeds.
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
                if (callback != null)
                    callback.onfailed();
            }
        }, () -> {
            // An exception sends no page and reports failure.
            List<byte[]> data = new ArrayList<>();
            try {
                // GBK byte counts stand in for printed width: a Chinese character is 2 bytes and
                // an ASCII one is 1.
                int shopNameLen = shopName.getBytes("GBK").length;
                int verLen = version.getBytes("GBK").length;
                // [phone_x] starts the phone 24 dots per byte past x=30, just after the shop name;
                // "ABC" (3 bytes) gives 30 + 72 = 102. [ver_x] right-aligns the version at 740, so
                // 9 bytes give 740 - 108 = 632.
                String temp = tplContent.replace("[shop_name]", shopName).replace("[phone_x]", String.valueOf(30 + shopNameLen * 24))
                        .replace("[phone]", String.format("(%s)", phone))
                        .replace("[address]", shop.getAddress() != null ? shop.getAddress() : "")
                        .replace("[order_sn]", StringUtils.isEmpty(sn) ? "无" : sn)
                        .replace("[order_time]", StringUtils.isEmpty(createTime) ? printTime : createTime)
                        .replace("[remark]", StringUtils.isEmpty(remark) ? "无" : remark)
                        .replace("[op_name]", StringUtils.isEmpty(opName) ? "" : opName)
                        .replace("[print_time]", printTime).replace("[ver_x]", String.valueOf(740 - verLen * 12))
                        .replace("[version]", version);
                List<String> pageDataList = new ArrayList<>();
                handleData(pageDataList, temp);
                int totalPage = pageDataList.size();
                for (int i = 0; i < totalPage; i++) {
                    String pageStr = String.format("%s/%s", i + 1, totalPage);
                    int pageLength = pageStr.getBytes("GBK").length;
                    // "1/2" is 3 bytes at 12 dots, so [page_x] = 370 - 18 = 352.
                    data.add(AppHelper.strTobytes(pageDataList.get(i).replace("[page_x]", String.valueOf(370 - pageLength * 6))
                            .replace("[page]", pageStr)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed[0] = true;
                data.clear();
            }
            return data;
        });
    }

    /**
     * Appends one filled template per page of goods to pageDataList; with no goods the list stays
     * empty and print sends nothing.
     */
    private void handleData(List<String> pageDataList, String api) throws UnsupportedEncodingException {
        // Counts distinct gids, so repeated lines of one good add once to [total_goods_num] while
        // their quantities all add to numSum.
        Set<String> idSet = new HashSet<>();
        List<String> goodsList = new ArrayList<>();
        int numSum = 0;
        StringBuilder builder = new StringBuilder();
        int pageCount = 20;
        for (int i = 0; i < goods.size(); i++) {
            OpGoodsEntity good = goods.get(i);
            idSet.add(good.getGid());
            numSum += good.getQty();
            int curIndex = i % pageCount;
            // A row index of 0 with rows already built starts a new page; with 45 goods, pages of
            // 20, 20 and 5 rows result.
            if (curIndex == 0 && builder.length() > 0) {
                goodsList.add(api.replace("[goods]", builder.toString()));
                builder = new StringBuilder();
            }
            //货号
            String goodNo = good.getItemNo() != null ? good.getItemNo() : "";
            String color_size = String.format("%s/%s", good.getColor(), good.getSize());
            String num = String.valueOf(good.getQty());
            int goodNoLen = goodNo.getBytes("GBK").length;//货号长度
            int colorSizeLen = color_size.getBytes("GBK").length;//颜色/尺码长度
            int numLen = num.getBytes("GBK").length;
            // Rows are 50 dots apart from y=218, so row 19 sits at 1168.
            int y = 218 + curIndex * 50;
            // Subtracting 6 dots per byte, half of the 12-dot byte width, centres each cell on its
            // column: 179, 443 and 674.
            builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 179 - goodNoLen * 6, y, goodNo));
            builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 443 - colorSizeLen * 6, y, color_size));
            builder.append(String.format("TEXT %s,%s,\"TSS24.BF2\",0,1,1,1,\"%s\"\r\n", 674 - numLen * 6, y, num));
            // The last good closes the final, possibly short, page, since no later row would
            // trigger the flush.
            if (i == goods.size() - 1) {
                goodsList.add(api.replace("[goods]", builder.toString()));
                builder = new StringBuilder();
            }
        }
        String total = String.format("合计件数：%s件", numSum);
        // The total line is right-aligned at x=740 at 12 dots per byte.
        int lenX = 740 - total.getBytes("GBK").length * 12;
        // Totals are applied only after every good is seen, so all pages carry the same
        // whole-order figures.
        for (String str : goodsList) {
            pageDataList.add(str.replace("[total_goods_num]", String.valueOf(idSet.size())).replace("[total_num_x]", String.valueOf(lenX)).replace("[total_num]", total));
        }
    }
}
