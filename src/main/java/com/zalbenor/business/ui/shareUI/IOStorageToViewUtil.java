/*
 * Builds an on-screen receipt for a stock-out record by appending a header, an item table and a
 * footer to a LinearLayout that the caller supplies. beanToView acts only when the bean is an
 * IOStorageDetailBean, and it only logs the template bean. Each of the three builders posts its
 * own runnable through runOnUiThread. That call runs at once on the UI thread and otherwise queues
 * in posting order, so the sections land in the layout as head, then items, then tail. Item rows
 * come from IOStoragePrinter.getGoodsItem as SparseArrays that are read by integer keys 1 to 7.
 */
package com.zalbenor.business.ui.shareUI;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.AbcShareBean;
import com.zalbenor.business.basic.model.outin.IOStorageDetailBean;
import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.business.bluetooth.printer.base.IOStoragePrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.GTShare;
import com.zalbenor.business.util.OpGoodsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe UI 组装
 */
public class IOStorageToViewUtil extends BasePrinter {

    /**
     * bean转 指定的view  填充
     *
     * @param mView
     * @param shareTemplateBean
     */
    public static void beanToView(Activity activity, LinearLayout mView, ShareTemplateBean shareTemplateBean, AbcShareBean mBean) {

        // This log line is the only use of shareTemplateBean here, so the layout built does not
        // depend on the template.
        GTShare.logt("打印数据:" + shareTemplateBean);

        // 依次填充头部、明细和尾部
        if (mBean instanceof IOStorageDetailBean) {
            // Any other bean type skips all three builders and leaves mView unchanged.
            IOStorageDetailBean mtBean = (IOStorageDetailBean) mBean;
            // The order of these calls fixes the order in which the sections are appended, because
            // each builder posts to the UI thread in turn.
            addHead_storage(activity, mView, mtBean);
            addMain_storage(activity, mView, mtBean);
            addTail_storage(activity, mView, mtBean);
        }

    }

    /**
     * 绘制主要内容
     *
     * @param mView
     * @param mBean
     */
    private static void addMain_storage(Activity activity, LinearLayout mView, IOStorageDetailBean mBean) {
        activity.runOnUiThread(() -> {

            // This list stays empty when getPurchases() is null, and then only the column header
            // row is added.
            List<SparseArray<String>> listSale = new ArrayList<>();
            if (mBean.getPurchases() != null) {
                listSale.addAll(IOStoragePrinter.getGoodsItem(OpGoodsUtils.storageDetailToGoods(mBean.getPurchases())));
            }
            // The column header reuses the item row layout. Hiding tv_5 and tv_6 keeps it aligned
            // with the item rows below, which hide the same two columns.
            View view_detail_title = View.inflate(activity, R.layout.hanyin_sku_item_rep, null);
            view_detail_title.findViewById(R.id.tv_5).setVisibility(View.GONE);
            view_detail_title.findViewById(R.id.tv_6).setVisibility(View.GONE);
            mView.addView(view_detail_title);
            for (int i = 0; i < listSale.size(); i++) {
                SparseArray<String> map = listSale.get(i);
                View sku_item_itemView = View.inflate(activity, R.layout.hanyin_sku_item_rep, null);
                TextView tv_1 = sku_item_itemView.findViewById(R.id.tv_1);
                TextView tv_2 = sku_item_itemView.findViewById(R.id.tv_2);
                TextView tv_3 = sku_item_itemView.findViewById(R.id.tv_3);
                TextView tv_4 = sku_item_itemView.findViewById(R.id.tv_4);
                TextView tv_5 = sku_item_itemView.findViewById(R.id.tv_5);
                TextView tv_6 = sku_item_itemView.findViewById(R.id.tv_6);
                // Row numbers start at 1, so the first SparseArray shows 1.
                tv_1.setText(String.format("%s", i + 1));
                // Key 7 must hold an integer string, or parseInt throws inside the UI runnable.
                // When it parses to 0 the column shows key 1; any other value shows a dash, so key
                // 7 "2" prints "-".
                tv_2.setText(String.format("%s", Integer.parseInt(map.get(7)) == 0 ? map.get(1) : "-"));
                // Keys 2 and 3 are joined with a slash, so values "A" and "B" give "A/B".
                tv_3.setText(String.format("%s/%s", map.get(2), map.get(3)));
                tv_4.setText(String.format("%s", map.get(4)));
                tv_5.setText(String.format("%s", map.get(5)));
                // Columns 5 and 6 are filled but hidden, so this receipt shows four columns per
                // row.
                tv_5.setVisibility(View.GONE);
                tv_6.setText(String.format("%s", map.get(6)));
                tv_6.setVisibility(View.GONE);
                mView.addView(sku_item_itemView);

            }

        });
    }

    /**
     * 绘制头文件
     *
     * @param mView
     * @param mBean
     */
    private static void addHead_storage(Activity activity, LinearLayout mView, IOStorageDetailBean mBean) {
        activity.runOnUiThread(() -> {

            // 头部信息写入head
            View view_head = View.inflate(activity, R.layout.hanyin_head_rep, null);
            TextView tv_title = view_head.findViewById(R.id.tv_title);
            TextView tv_phone = view_head.findViewById(R.id.tv_phone);
            TextView tv_site = view_head.findViewById(R.id.tv_site);
            TextView tv_sell_order_id = view_head.findViewById(R.id.tv_sell_order_id);
            TextView tv_refund_order_id = view_head.findViewById(R.id.tv_refund_order_id);

            TextView tv_supplier_name = view_head.findViewById(R.id.tv_supplier_name);
            TextView tv_supplier_phone = view_head.findViewById(R.id.tv_supplier_phone);
            TextView tv_create_time = view_head.findViewById(R.id.tv_create_time);

            mView.addView(view_head);
            // Each order_info field falls back to an empty string when order_info is null, so the
            // header still renders without order info.
            tv_title.setText(mBean.getOrder_info() != null ? mBean.getOrder_info().getShop_name() : "");
            tv_phone.setText(String.format("(%s)", mBean.getOrder_info() != null ? mBean.getOrder_info().getShop_phone() : ""));
            tv_site.setText(String.format("地址:%s", mBean.getOrder_info() != null ? mBean.getOrder_info().getShop_address() : ""));

            // The slots of the head layout are reused here. tv_sell_order_id carries the creation
            // time, tv_refund_order_id the voucher id and tv_create_time the record id.
            tv_sell_order_id.setText(String.format("创建:%s", AppHelper.stringW3cString(mBean.getCreated_at())));
            tv_refund_order_id.setText(String.format("关联单号：%s", mBean.getVoucherid()));
            tv_create_time.setText(String.format("出库单号：%s", mBean.getId()));

            // unifyPhone receives "" rather than null when order_info is missing.
            tv_supplier_phone.setText(AppHelper.unifyPhone(mBean.getOrder_info() != null ? mBean.getOrder_info().getPhone() : "", true));
            tv_supplier_name.setText(mBean.getOrder_info() != null ? mBean.getOrder_info().getBuyer_user() : "");

        });
    }

    /**
     * 绘制尾部
     *
     * @param mView
     * @param mBean
     */
    private static void addTail_storage(Activity activity, LinearLayout mView, IOStorageDetailBean mBean) {
        activity.runOnUiThread(() -> {

            View view_Tail = View.inflate(activity, R.layout.hanyin_tail_rep, null);
            TextView tv_sell = view_Tail.findViewById(R.id.tv_sell);
            TextView tv_receivable = view_Tail.findViewById(R.id.tv_receivable);
            TextView tv_salesReturn = view_Tail.findViewById(R.id.tv_salesReturn);
            TextView tv_refund = view_Tail.findViewById(R.id.tv_refund);

            TextView tv_balanceBefore = view_Tail.findViewById(R.id.tv_balanceBefore);
            TextView tv_accountsReceivable = view_Tail.findViewById(R.id.tv_accountsReceivable);
            TextView tv_newBalance = view_Tail.findViewById(R.id.tv_newBalance);
            TextView tv_finalBalance = view_Tail.findViewById(R.id.tv_finalBalance);

            TextView tv_total_sale = view_Tail.findViewById(R.id.tv_total_sale);
            TextView tv_total_refund = view_Tail.findViewById(R.id.tv_total_refund);

            TextView tv_op_name = view_Tail.findViewById(R.id.tv_op_name);
            TextView tv_print_time = view_Tail.findViewById(R.id.tv_print_time);
            TextView tv_remark = view_Tail.findViewById(R.id.tv_remark);
            TextView tv_versions = view_Tail.findViewById(R.id.tv_versions);
            mView.addView(view_Tail);

            // Hides the ll_data block and the refund total, which leaves the single stock-out
            // total line.
            view_Tail.findViewById(R.id.ll_data).setVisibility(View.GONE);

            view_Tail.findViewById(R.id.tv_total_sale).setVisibility(View.VISIBLE);
            view_Tail.findViewById(R.id.tv_total_refund).setVisibility(View.GONE);


            // The kind count is the size of the purchases list, or 0 when it is null, while the
            // piece count comes from getQuantity. For example, 3 entries with a quantity of 12
            // print 3 and 12.
            tv_total_sale.setText(String.format("合计出库：%s款%s件", mBean.getPurchases() != null ? mBean.getPurchases().size() : 0, mBean.getQuantity()));

            tv_op_name.setText(String.format("操作员:  %s", AppHelper.unifyOperator()));
            // The print time is taken when this runnable runs, not when beanToView is called.
            tv_print_time.setText(String.format("打印:  %s", TimeUtils.getNowString()));
            // The remark is passed straight to format, so a null remark prints as "null".
            tv_remark.setText(String.format("备注:  %s", mBean.getRemark()));
            tv_versions.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));

        });

    }


}
