/*
 * Renders a stock-out record as a three-part share view: a header with shop and buyer details, a
 * goods table, and a totals footer, each appended in turn to a caller-supplied LinearLayout.
 * beanToView takes the general share type and acts only when it is an IOStorageDetailBean, then
 * calls the three builders in a fixed order. Each builder posts its own block through
 * runOnUiThread; blocks from one thread reach the UI thread in the order they were posted, so the
 * sections stack head, table, tail. Goods rows come from IOStoragePrinter.getGoodsItem, applied to
 * OpGoodsUtils' conversion of the record's purchase list.
 */
package com.tellelin.lib.shareimg;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.model.AbcShareBean;
import com.frame.core.model.outin.IOStorageDetailBean;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.R;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;
import com.tellelin.lib.bluetooth.printer.base.IOStoragePrinter;

import java.util.ArrayList;
import java.util.List;

public class IOStorageToViewUtil extends IBasePrinter {

    public static void beanToView(Activity context, LinearLayout ll_content, AbcShareBean shareData) {
        // Any other share type, or null, falls through silently and nothing is added to
        // ll_content.
        if (shareData instanceof IOStorageDetailBean) {
            IOStorageDetailBean outStorages = (IOStorageDetailBean) shareData;
            // Order matters: each call appends its section to the end of ll_content, so swapping
            // these calls reorders the rendered slip.
            addHead_storage(context, ll_content, outStorages);
            addMain_storage(context, ll_content, outStorages);
            addTail_storage(context, ll_content, outStorages);
        }
    }

    private static void addMain_storage(Activity context, LinearLayout ll_content, IOStorageDetailBean shareData) {
        context.runOnUiThread(() -> {
            // A null purchase list leaves goodsTemp empty, so only the header row is added and the
            // table has no lines.
            List<SparseArray<String>> goodsTemp = new ArrayList<>();
            if (shareData.getPurchases() != null) {
                goodsTemp.addAll(IOStoragePrinter.getGoodsItem(OpGoodsUtils.storageDetailToGoods(shareData.getPurchases())));
            }
            // The header row reuses the item-row layout without setting any text, so it shows
            // whatever the layout holds; tv_5 and tv_6 are hidden here and in every row so the
            // columns stay aligned at four.
            View item_title = View.inflate(context, R.layout.hanyin_sku_item_rep, null);
            item_title.findViewById(R.id.tv_5).setVisibility(View.GONE);
            item_title.findViewById(R.id.tv_6).setVisibility(View.GONE);
            ll_content.addView(item_title);

            for (int j = 0; j < goodsTemp.size(); j++) {
                SparseArray<String> sparseArray = goodsTemp.get(j);
                View item_sku = View.inflate(context, R.layout.hanyin_sku_item_rep, null);
                TextView tv_1 = item_sku.findViewById(R.id.tv_1);
                TextView tv_2 = item_sku.findViewById(R.id.tv_2);
                TextView tv_3 = item_sku.findViewById(R.id.tv_3);
                TextView tv_4 = item_sku.findViewById(R.id.tv_4);
                TextView tv_5 = item_sku.findViewById(R.id.tv_5);
                TextView tv_6 = item_sku.findViewById(R.id.tv_6);
                // Row numbers start at 1: the first goods entry shows "1".
                tv_1.setText(String.format("%s", j + 1));
                // Column 2 shows the item number from key 1 only when key 7 parses to 0, and shows
                // "-" otherwise; Integer.parseInt throws if key 7 is missing or is not an integer
                // string, which would stop the rest of this UI block.
                tv_2.setText(String.format("%s", Integer.parseInt(sparseArray.get(7)) == 0 ? sparseArray.get(1) : "-"));
                // Example: key 2 "Red" and key 3 "M" give "Red/M".
                tv_3.setText(String.format("%s/%s", sparseArray.get(2), sparseArray.get(3)));
                // The key 4 value is passed through AppHelper.formatQty before it is displayed.
                tv_4.setText(String.format("%s", AppHelper.formatQty(sparseArray.get(4))));
                tv_5.setVisibility(View.GONE);
                tv_6.setVisibility(View.GONE);
                ll_content.addView(item_sku);
            }
        });
    }

    private static void addHead_storage(Activity context, LinearLayout ll_content, IOStorageDetailBean shareData) {
        context.runOnUiThread(() -> {
            View head = View.inflate(context, R.layout.hanyin_head_rep, null);
            TextView tv_title = head.findViewById(R.id.tv_title);
            TextView tv_phone = head.findViewById(R.id.tv_phone);
            TextView tv_site = head.findViewById(R.id.tv_site);
            TextView tv_sell_order_id = head.findViewById(R.id.tv_sell_order_id);
            TextView tv_refund_order_id = head.findViewById(R.id.tv_refund_order_id);
            TextView tv_supplier_name = head.findViewById(R.id.tv_supplier_name);
            TextView tv_supplier_phone = head.findViewById(R.id.tv_supplier_phone);
            TextView tv_create_time = head.findViewById(R.id.tv_create_time);
            ll_content.addView(head);
            // Each order_info read is guarded separately: when it is null, the shop fields, buyer
            // name and phone fall back to empty text, while the wrappers still print, for example
            // "()" for the phone and "地址:" for the address.
            tv_title.setText(shareData.getOrder_info() != null ? shareData.getOrder_info().getShop_name() : "");
            tv_phone.setText(String.format("(%s)", shareData.getOrder_info() != null ? shareData.getOrder_info().getShop_phone() : ""));
            tv_site.setText(String.format("地址:%s", shareData.getOrder_info() != null ? shareData.getOrder_info().getShop_address() : ""));
            // The view names do not match their text here: tv_sell_order_id shows the creation
            // time, tv_refund_order_id the linked voucher id, and tv_create_time the stock-out
            // order id.
            tv_sell_order_id.setText(String.format("创建:%s", AppHelper.stringW3cString(shareData.getCreated_at())));
            tv_refund_order_id.setText(String.format("关联单号：%s", shareData.getVoucherid()));
            tv_create_time.setText(String.format("出库单号：%s", shareData.getId()));
            // The phone goes through AppHelper.unifyPhone with true as its second argument, and an
            // empty string is passed when order_info is null.
            tv_supplier_phone.setText(AppHelper.unifyPhone(shareData.getOrder_info() != null ? shareData.getOrder_info().getPhone() : "", true));
            tv_supplier_name.setText(shareData.getOrder_info() != null ? shareData.getOrder_info().getBuyer_user() : "");
        });
    }

    private static void addTail_storage(Activity context, LinearLayout ll_content, IOStorageDetailBean shareData) {
        context.runOnUiThread(() -> {
            View tail = View.inflate(context, R.layout.hanyin_tail_rep, null);
            TextView tv_sell = tail.findViewById(R.id.tv_sell);
            TextView tv_receivable = tail.findViewById(R.id.tv_receivable);
            TextView tv_salesReturn = tail.findViewById(R.id.tv_salesReturn);
            TextView tv_refund = tail.findViewById(R.id.tv_refund);
            TextView tv_balanceBefore = tail.findViewById(R.id.tv_balanceBefore);
            TextView tv_accountsReceivable = tail.findViewById(R.id.tv_accountsReceivable);

            TextView tv_newBalance = tail.findViewById(R.id.tv_newBalance);
            TextView tv_finalBalance = tail.findViewById(R.id.tv_finalBalance);
            TextView tv_total_sale = tail.findViewById(R.id.tv_total_sale);
            TextView tv_total_refund = tail.findViewById(R.id.tv_total_refund);
            TextView tv_op_name = tail.findViewById(R.id.tv_op_name);
            TextView tv_print_time = tail.findViewById(R.id.tv_print_time);
            TextView tv_remark = tail.findViewById(R.id.tv_remark);
            TextView tv_versions = tail.findViewById(R.id.tv_versions);

            ll_content.addView(tail);
            // The balance block ll_data is hidden and the refund total is hidden, leaving
            // tv_total_sale as the only total line shown.
            tail.findViewById(R.id.ll_data).setVisibility(View.GONE);
            tail.findViewById(R.id.tv_total_sale).setVisibility(View.VISIBLE);
            tail.findViewById(R.id.tv_total_refund).setVisibility(View.GONE);
            // The total combines the number of purchase lines (0 when the list is null) with the
            // record's quantity through AppHelper.unifyKQty; for example, a list of 3 lines is
            // passed as 3.
            tv_total_sale.setText(String.format("合计出库：%s", AppHelper.unifyKQty(shareData.getPurchases() != null ? shareData.getPurchases().size() : 0, shareData.getQuantity())));
            // The operator comes from AppHelper.unifyOperator and the print time is the current
            // time; neither is read from the record.
            tv_op_name.setText(String.format("操作员:  %s", AppHelper.unifyOperator()));
            tv_print_time.setText(String.format("打印:  %s", TimeUtils.getNowString()));
            tv_remark.setText(String.format("备注:  %s", shareData.getRemark()));
            tv_versions.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));
        });
    }
}
