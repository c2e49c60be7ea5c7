/*
 * Renders a replenishment order onto a LinearLayout that the caller supplies. Template 13 gives a
 * summary, and template 14 gives a detailed sheet with price columns and the ll_data block.
 * beanToView reads the default shop from TokenShared for the header, then builds head, items and
 * tail, each through its own runOnUiThread runnable, so they are appended in that order. Item rows
 * list replenished goods first and returned goods after them. The index boundary between the two
 * groups decides a row's minus sign and disabled state. Prices and money totals show only when
 * permission 4 on the order's warehouse is granted; otherwise a dash takes their place.
 */
package com.zalbenor.business.ui.shareUI;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.StringUtils;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.AbcShareBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeDetailsBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.printer.base.BasePrinter;
import com.zalbenor.business.bluetooth.printer.base.ReplenishPrinter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.GTShare;
import com.zalbenor.business.util.MoneyUtils;
import com.zalbenor.business.util.OpGoodsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe UI 组装
 */
public class RepToViewUtil extends BasePrinter {

    /**
     * bean转 指定的view  填充
     *
     * @param mView
     * @param shareTemplateBean
     */
    public static void beanToView(Activity activity, LinearLayout mView, ShareTemplateBean shareTemplateBean, AbcShareBean mBean) {
        // The shop is fetched before the template check, so it is read even when nothing is drawn.
        // The header uses it for the name, phone and address.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        GTShare.logt("店铺信息:" + shopBean);
        // 模板 13: 补货单, 14: 补货明细单
        if ((shareTemplateBean.getTempId() == 13
                || shareTemplateBean.getTempId() == 14) && mBean instanceof PurchaseMergeDetailsBean) {
            PurchaseMergeDetailsBean mt = (PurchaseMergeDetailsBean) mBean;
            // isDetail switches the price columns in the item rows and the ll_data block versus
            // the total lines in the tail.
            boolean isDetail = (shareTemplateBean.getTempId() == 14);
            addHead_replenish(activity, mView, mt, shopBean);
            addMain_replenish(activity, mView, mt, isDetail);
            addTail_replenish(activity, mView, mt, isDetail);
        }

    }

    /**
     * 绘制主要内容
     *
     * @param mView
     * @param mBean
     */
    private static void addMain_replenish(Activity activity, LinearLayout mView, PurchaseMergeDetailsBean mBean, boolean isDetail) {
        activity.runOnUiThread(() -> {

            List<SparseArray<String>> listSale = new ArrayList<>();
            // listRefund ends up holding the purchase_get rows, and its size marks where the
            // return rows begin in listSale. It stays null when getPurchase_get() is null.
            List<SparseArray<String>> listRefund = null;
            if (mBean.getPurchase_get() != null) {
                // The assignment inside addAll keeps a reference to the list that was appended, so
                // listRefund.size() equals the number of replenished rows.
                listSale.addAll(listRefund = ReplenishPrinter.getGoodsItem(OpGoodsUtils.replenishDetailToGoods(mBean.getPurchase_get())));
            }
            if (mBean.getPurchase_return() != null) {
                // Return rows are appended after the replenished rows, so any index at or past
                // listRefund.size() is a return.
                listSale.addAll(ReplenishPrinter.getGoodsItem(OpGoodsUtils.replenishDetailToGoods(mBean.getPurchase_return())));
            }
            View view_detail_title = View.inflate(activity, R.layout.hanyin_sku_item_rep, null);
            // The header columns 5 and 6 follow isDetail so that they line up with the item rows.
            view_detail_title.findViewById(R.id.tv_5).setVisibility(isDetail ? View.VISIBLE : View.GONE);
            view_detail_title.findViewById(R.id.tv_6).setVisibility(isDetail ? View.VISIBLE : View.GONE);
            mView.addView(view_detail_title);

            // 权限 4: 查看价格
            boolean havePower = AppHelper.checkShopPower(mBean.getWarehouse_id(), 4);

            for (int i = 0; i < listSale.size(); i++) {
                SparseArray<String> map = listSale.get(i);
                // 补货之后的条目为退货, 数量前加 "-"
                String isRefund = listRefund != null ? ((i < listRefund.size() ? "" : "-")) : "-";
                View sku_item_itemView = View.inflate(activity, R.layout.hanyin_sku_item_rep, null);
                TextView tv_1 = sku_item_itemView.findViewById(R.id.tv_1);
                TextView tv_2 = sku_item_itemView.findViewById(R.id.tv_2);
                TextView tv_3 = sku_item_itemView.findViewById(R.id.tv_3);
                TextView tv_4 = sku_item_itemView.findViewById(R.id.tv_4);
                TextView tv_5 = sku_item_itemView.findViewById(R.id.tv_5);
                TextView tv_6 = sku_item_itemView.findViewById(R.id.tv_6);

                // A row is enabled only when isRefund is empty, so return rows render in the
                // disabled state of the item layout.
                tv_1.setEnabled(StringUtils.isEmpty(isRefund));
                tv_2.setEnabled(StringUtils.isEmpty(isRefund));
                tv_3.setEnabled(StringUtils.isEmpty(isRefund));
                tv_4.setEnabled(StringUtils.isEmpty(isRefund));
                tv_5.setEnabled(StringUtils.isEmpty(isRefund));
                tv_6.setEnabled(StringUtils.isEmpty(isRefund));

                tv_1.setText(String.format("%s", i + 1));
                // Key 7 must parse as an integer. Key 1 is shown only when it is 0; otherwise the
                // column shows a dash.
                tv_2.setText(String.format("%s", Integer.parseInt(map.get(7)) == 0 ? map.get(1) : "-"));
                tv_3.setText(String.format("%s/%s", map.get(2), map.get(3)));
                // The quantity takes the sign prefix, so key 4 "5" on a return row prints "-5".
                tv_4.setText(String.format("%s%s", isRefund, map.get(4)));
                // Without permission the unit-price column shows a dash. The column is visible
                // only for the detail template.
                tv_5.setText(String.format("%s", (havePower ? map.get(5) : "-")));
                tv_5.setVisibility(isDetail ? View.VISIBLE : View.GONE);
                // The sign prefix is added only when permission is granted, so a row without
                // permission shows a single dash rather than "--".
                tv_6.setText(String.format("%s%s", havePower ? isRefund : "", (havePower ? map.get(6) : "-")));
                tv_6.setVisibility(isDetail ? View.VISIBLE : View.GONE);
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
    private static void addHead_replenish(Activity activity, LinearLayout mView, PurchaseMergeDetailsBean mBean, ShopBean shopBean) {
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
        // Each order id line is set only when that part exists; otherwise the text from
        // hanyin_head_rep stays as inflated. When a part exists, its getOrder() must not be null.
        if (mBean.getPurchase_get() != null)
            tv_sell_order_id.setText(String.format("补货单号：%s", mBean.getPurchase_get().getOrder().getId()));
        if (mBean.getPurchase_return() != null)
            tv_refund_order_id.setText(String.format("补货退货单号：%s", mBean.getPurchase_return().getOrder().getId()));
        // The name, phone and address come from the default shop, not from the order bean.
        tv_title.setText(AppHelper.null2s(shopBean.getName()));
        tv_phone.setText(String.format("(%s)", shopBean.getMobile()));
        tv_site.setText(String.format("地址:%s", shopBean.getAddress()));

        // Here the creation time goes into tv_create_time, unlike the stock-out receipt, which
        // puts it in tv_sell_order_id.
        tv_create_time.setText(String.format("创建:%s", AppHelper.stringW3cString(mBean.getCreated_at())));

        tv_supplier_phone.setText(AppHelper.unifyPhone(mBean.getSupplier_mobile(), true));

        tv_supplier_name.setText(mBean.getSupplier_name());

        });
    }

    /**
     * 绘制尾部
     *
     * @param mView
     * @param mBean
     */
    private static void addTail_replenish(Activity activity, LinearLayout mView, PurchaseMergeDetailsBean mBean, boolean isDetail) {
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

        // Detail sheets show the ll_data block and hide both total lines; summary sheets do the
        // reverse.
        if (isDetail) {
            view_Tail.findViewById(R.id.ll_data).setVisibility(View.VISIBLE);

            view_Tail.findViewById(R.id.tv_total_sale).setVisibility(View.GONE);
            view_Tail.findViewById(R.id.tv_total_refund).setVisibility(View.GONE);
        } else {
            view_Tail.findViewById(R.id.ll_data).setVisibility(View.GONE);

            view_Tail.findViewById(R.id.tv_total_sale).setVisibility(View.VISIBLE);
            view_Tail.findViewById(R.id.tv_total_refund).setVisibility(View.VISIBLE);
        }
        // This repeats the same permission 4 check as the item rows, because this runnable
        // computes its own value.
        boolean havePower = AppHelper.checkShopPower(mBean.getWarehouse_id(), 4);
        tv_sell.setText(String.format("补货: %s款/%s件", mBean.getGoods_num(), mBean.getNum()));
        tv_salesReturn.setText(String.format("退货: %s款/%s件", mBean.getReturn_goods_num(), mBean.getReturn_num()));

        // Stored amounts pass through MoneyUtils.div100 before display. Without permission a dash
        // replaces the number, while the payment text from getPayText3 still follows it.
        tv_receivable.setText(String.format("合计: %s%s", havePower ? MoneyUtils.div100(mBean.getAmount()) : "-", AppHelper.getPayText3(mBean.getPurchase_payment_type())));
        tv_refund.setText(String.format("合计: %s%s", havePower ? MoneyUtils.div100(mBean.getReturn_amount()) : "-", AppHelper.getPayText3(mBean.getReturn_payment_type())));

        // Each balance line shows a dash in place of the amount when permission is missing.
        tv_balanceBefore.setText(String.format("上期货款:  %s", havePower ? MoneyUtils.div100(mBean.getPre_arrears()) : "-"));
        tv_accountsReceivable.setText(String.format("应付金额:  %s", havePower ? MoneyUtils.div100(mBean.getTotal_amount()) : "-"));
        tv_newBalance.setText(String.format("实付金额:  %s", havePower ? MoneyUtils.div100(mBean.getActual_amount()) : "-"));
        tv_finalBalance.setText(String.format("期末货款:  %s", havePower ? MoneyUtils.div100(mBean.getTotal_arrears()) : "-"));

        // The summary totals repeat the counts already written into tv_sell and tv_salesReturn.
        tv_total_sale.setText(String.format("合计补货：%s款%s件", mBean.getGoods_num(), mBean.getNum()));
        tv_total_refund.setText(String.format("合计退货：%s款%s件", mBean.getReturn_goods_num(), mBean.getReturn_num()));

        tv_op_name.setText(String.format("操作员:  %s", AppHelper.unifyOperator()));
        tv_print_time.setText(String.format("打印:  %s", TimeUtils.getNowString()));
        // A null or empty remark prints as "-".
        tv_remark.setText(String.format("备注:  %s", !TextUtils.isEmpty(mBean.getRemark()) ? mBean.getRemark() : "-"));
        tv_versions.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));

        // The two return lines are enabled only when there are no returned goods. Whenever returns
        // exist, they take the disabled state of the layout, as the return rows in the item table
        // do.
        tv_salesReturn.setEnabled(mBean.getReturn_goods_num() == 0);
        tv_refund.setEnabled(mBean.getReturn_goods_num() == 0);

        });
    }


}
