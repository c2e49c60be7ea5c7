/*
 * Prints one name label for a sale and/or refund order with a single PrintData call. It fills the
 * name template with the shop name, the buyer, the sort numbers of both orders, the sale and
 * refund piece totals (each summed over that order's details) and shortened remarks. Positions
 * come from GBK byte lengths. A missing template or any exception posts onfailed; success posts
 * onsucess.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.os.Handler;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.bluetooth.printer.base.NamePrinter;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.OrderEntity;
import com.zalbenor.data.model.PrintTemplateBean;

import java.util.List;

public class HYNamePrinter extends NamePrinter {
    private Handler mHandler = PrintHelper.getMainHandler();

    HYNamePrinter(MachineBean machine) {
        super(machine);
    }

    @Override
    public void print(int times, IPrinter.PrintCallback callback) {
        try {
            // Without this template, nothing is sent to the printer and only onfailed is posted.
            String tlp = BtHelper2.getInstance().getPrinter().getTemplate(PrintTemplateBean.TEMPLATE_NAME);
            // When the template is missing, this reports failure and returns.
            if (StringUtils.isEmpty(tlp)) {
                if (callback != null)
                    mHandler.post(callback::onfailed);
                return;
            }

            String shopName = this.shop.getName();
            int shopNameLen = shopName.getBytes("GBK").length;

            String buyer = "";
            String sort_sell = "";
            String sort_refund = "";
            StringBuilder sort = new StringBuilder();
            int sale = 0;
            int refund = 0;

            if (sellOrder != null) {
                buyer = sellOrder.getBuyer();
                if (sellOrder.getSort() != null)
                    sort_sell = sellOrder.getSort().toString();
                List<OrderEntity.Detail> detailList = sellOrder.getDetails();
                for (int i = 0; i < detailList.size(); i++) {
                    sale += detailList.get(i).getNum();
                }
            }

            // When both orders are present, the refund order's buyer replaces the sell order's. An
            // empty result prints as "客户".
            if (refundOrder != null) {
                buyer = refundOrder.getBuyer();
                if (refundOrder.getSort() != null)
                    sort_refund = refundOrder.getSort().toString();
                List<OrderEntity.Detail> detailList = refundOrder.getDetails();
                for (int i = 0; i < detailList.size(); i++) {
                    refund += detailList.get(i).getNum();
                }
            }

            String countTxt = String.format("销售%s件退%s件", sale, refund);
            String textRemark1 = "";
            String textRemark2 = "";
            // A remark longer than 22 characters is cut to 22 and followed by "...", so a
            // 30-character remark prints as 25 characters.
            if (sellOrder != null) {
                textRemark1 = sellOrder.getRemark();
                if (textRemark1.length() > 22) {
                    textRemark1 = textRemark1.substring(0, 22) + "...";
                }
            }
            if (refundOrder != null) {
                textRemark2 = refundOrder.getRemark();
                if (textRemark2.length() > 22) {
                    textRemark2 = textRemark2.substring(0, 22) + "...";
                }
            }
            // The sort text reads " 销x 退y", and either part is left out when that order has no
            // sort value.
            if (!StringUtils.isEmpty(sort_sell))
                sort.append(" " + String.format("销%s", sort_sell));
            if (!StringUtils.isEmpty(sort_refund))
                sort.append(String.format(" 退%s", sort_refund));

            // countLen counts only the digits of sale. [count_y] = 36 * countLen + 196, so a sale
            // of 15 gives 268.
            int countLen = String.valueOf(sale).getBytes("GBK").length;
            // For example, "销售3件退1件" is 12 bytes, so [dt_y] = 1350 - 288 = 1062, ending the text
            // at 1350.
            int dtLen = countTxt.getBytes("GBK").length;

            // The leading space is added after shopNameLen was taken, so [ShopNama_y] and [sort_y]
            // are both 1350 - 24 * len for the bare name. For example, a 6-byte name gives 1206.
            shopName = " " + shopName;
            tlp = tlp.replace("[shop_name]", shopName)
                    .replace("[ShopNama_y]", String.valueOf(1350 - (24 * shopNameLen)))
                    .replace("[customer_name]", StringUtils.isEmpty(buyer) ? "客户" : buyer)
                    .replace("[sort]", sort)
                    .replace("[count_y]", String.valueOf(36 * countLen + 100 + 96))
                    .replace("[sort_y]", String.valueOf(1350 - (24 * shopNameLen)))
                    .replace("[count]", String.valueOf(sale))
                    .replace("[dt_y]", String.valueOf(1350 - 24 * dtLen))
                    .replace("[sellCount]", String.valueOf(sale))
                    .replace("[refuntCount]", String.valueOf(refund))
                    .replace("[remark1]", textRemark1)
                    .replace("[remark2]", textRemark2);
            //开始打印
            HPRTPrinterHelper.PrintData(tlp);
            //打印结束回调
            if (callback != null)
                mHandler.post(callback::onsucess);
        } catch (Exception e) {
            // Any exception, including one raised by PrintData, is logged and reported through
            // onfailed on the handler.
            e.printStackTrace();
            if (callback != null)
                mHandler.post(callback::onfailed);
        }

    }

    private String getRemark(OrderEntity order) {
        return order.getRemark();
    }
}
