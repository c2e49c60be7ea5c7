/*
 * Renders a merged replenishment document as Android views for sharing or printing. beanToView
 * picks the template, then the head, goods-row and tail builders each inflate a layout and append
 * it to the same LinearLayout. Each builder posts its work through runOnUiThread, and all three
 * are called in order from one thread, so the head lands above the rows and the rows above the
 * tail. The priced template also shows unit price, line total and the money summary block. Each
 * money figure prints as "-" when the warehouse permission check with code 4 fails.
 */
package com.tellelin.lib.shareimg;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.model.AbcShareBean;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.AppUtils;
import com.frame.core.util.utils.TimeUtils;
import com.tellelin.lib.R;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;
import com.tellelin.lib.bluetooth.printer.base.ReplenishPrinter;
import com.xuexiang.xui.logs.UILog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:单据数据转换成View
 */
public class RepToViewUtil extends IBasePrinter {
    /**
     * 小票转View
     */
    public static void beanToView(Activity activity, LinearLayout dl, ShareTemplateBean model, AbcShareBean abcShareBean) {
        // The default shop from the token store supplies the header's name, phone and address, and
        // it is fetched even when the template below draws nothing.
        ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
        UILog.d("店铺信息:" + shopBean);

        int tempId = model.getTempId();
        // Only templates 13 (no price) and 14 (with price) are handled, and only when the bean
        // really is a PurchaseMergeDetailsBean; anything else leaves the container untouched.
        if ((tempId == ShareConstants.receipt013 ||
                tempId == ShareConstants.receipt014) && abcShareBean instanceof PurchaseMergeDetailsBean) {
            PurchaseMergeDetailsBean bean = (PurchaseMergeDetailsBean) abcShareBean;
            // True only for template 14, so template 13 hides every price column and shows plain
            // quantity totals instead of the money block.
            boolean isWithPrice = model.getTempId() == ShareConstants.receipt014;
            // Call order sets the vertical order of the appended views: header, then goods rows,
            // then tail.
            addHead_replenish(activity, dl, bean, shopBean);
            addMain_replenish(activity, dl, bean, isWithPrice);
            addTail_replenish(activity, dl, bean, isWithPrice);
        }
    }

    /**
     * 小票Main区数据
     */
    private static void addMain_replenish(Activity activity, LinearLayout rootView, PurchaseMergeDetailsBean bean, boolean isWithPrice) {
        // Rows come from the received section followed by the returned section; a null section is
        // skipped, and if both are null only the header row is added.
        activity.runOnUiThread(() -> {
            //商品Main区数据转换
            String flag = "";
            List<SparseArray<String>> list = new ArrayList<>();
            // Kept apart so its size marks where received rows end in the combined list; it stays
            // null without a received section, which makes every row a return row.
            List<SparseArray<String>> getGoodsList = null;
            if (bean.getPurchase_get() != null) {
                getGoodsList = ReplenishPrinter.getGoodsItem(OpGoodsUtils.replenishDetailToGoods(bean.getPurchase_get(), false));
                list.addAll(getGoodsList);
            }
            if (bean.getPurchase_return() != null) {
                list.addAll(ReplenishPrinter.getGoodsItem(OpGoodsUtils.replenishDetailToGoods(bean.getPurchase_return(), false)));
            }

            // The column header reuses the item layout with its default texts, and hides the two
            // price columns for the no-price template so the header lines up with the rows.
            View view_title = View.inflate(activity, R.layout.hanyin_sku_item_rep, null);
            view_title.findViewById(R.id.tv_5).setVisibility(isWithPrice ? View.VISIBLE : View.GONE);
            view_title.findViewById(R.id.tv_6).setVisibility(isWithPrice ? View.VISIBLE : View.GONE);
            rootView.addView(view_title);

            // Permission code 4 on the document's warehouse decides whether unit price and total
            // are shown; without it those cells read "-".
            boolean check = AppHelper.checkWarehousePower(bean.getWarehouse_id(), 4);
            for (int i = 0; i < list.size(); i++) {
                SparseArray<String> sa = list.get(i);
                // With 2 received items and 1 returned item, rows 0 and 1 get an empty flag and
                // row 2 gets "-", so a returned quantity of "3" prints as "-3".
                if (getGoodsList != null && i < getGoodsList.size()) {
                    flag = "";
                } else {
                    flag = "-";
                }

                // Each row inflates a fresh copy of the item layout. SparseArray keys 1 to 7
                // supply name, the two spec parts, quantity, unit price, total and a type value,
                // which must parse as an int: 0 shows the name, any other value shows "-". The
                // serial number i+1 runs on across both sections, so the returned row above is
                // numbered 3.
                View view = View.inflate(activity, R.layout.hanyin_sku_item_rep, null);
                TextView tv1 = view.findViewById(R.id.tv_1);
                TextView tv2 = view.findViewById(R.id.tv_2);
                TextView tv3 = view.findViewById(R.id.tv_3);
                TextView tv4 = view.findViewById(R.id.tv_4);
                TextView tv5 = view.findViewById(R.id.tv_5);
                TextView tv6 = view.findViewById(R.id.tv_6);

                // Text views are enabled only for received rows (empty flag); every return row is
                // drawn with them disabled.
                tv1.setEnabled(TextUtils.isEmpty(flag));
                tv2.setEnabled(TextUtils.isEmpty(flag));
                tv3.setEnabled(TextUtils.isEmpty(flag));
                tv4.setEnabled(TextUtils.isEmpty(flag));
                tv5.setEnabled(TextUtils.isEmpty(flag));
                tv6.setEnabled(TextUtils.isEmpty(flag));

                //序号
                tv1.setText(String.format("%s", i + 1));
                //商品名称 0：单品
                tv2.setText(String.format("%s", Integer.parseInt(sa.get(7)) == 0 ? sa.get(1) : "-"));
                //规格
                tv3.setText(String.format("%s/%s", sa.get(2), sa.get(3)));
                //数量
                tv4.setText(String.format("%s%s", flag, sa.get(4)));
                //单价
                tv5.setText(String.format("%s", check ? sa.get(5) : "-"));
                // Visibility is set on each row as well as on the header, so the price columns
                // vanish from both for the no-price template.
                tv5.setVisibility(isWithPrice ? View.VISIBLE : View.GONE);

                //总价
                tv6.setText(String.format("%s%s", check ? flag : "", check ? sa.get(6) : "-"));
                tv6.setVisibility(isWithPrice ? View.VISIBLE : View.GONE);
                rootView.addView(view);
            }
        });
    }

    /**
     * 小票头数据
     */
    private static void addHead_replenish(Activity activity, LinearLayout rootView, PurchaseMergeDetailsBean bean, ShopBean shopBean) {
        // The header view is added first and filled afterwards within the same UI-thread pass.
        activity.runOnUiThread(() -> {
            View view = View.inflate(activity, R.layout.hanyin_head_rep, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_phone = view.findViewById(R.id.tv_phone);
            TextView tv_site = view.findViewById(R.id.tv_site);
            TextView tv_sell_order_id = view.findViewById(R.id.tv_sell_order_id);
            TextView tv_refund_order_id = view.findViewById(R.id.tv_refund_order_id);
            TextView tv_supplier_name = view.findViewById(R.id.tv_supplier_name);
            TextView tv_supplier_phone = view.findViewById(R.id.tv_supplier_phone);
            TextView tv_create_time = view.findViewById(R.id.tv_create_time);
            rootView.addView(view);
            // Order ids are written only for sections that exist; a missing section leaves that
            // TextView with the layout's own text.
            if (bean.getPurchase_get() != null) {
                tv_sell_order_id.setText(String.format("补货单号：%s", bean.getPurchase_get().getOrder().getId()));
            }
            if (bean.getPurchase_return() != null) {
                tv_refund_order_id.setText(String.format("补货退货单号：%s", bean.getPurchase_return().getOrder().getId()));
            }
            // Only the shop name goes through AppHelper.null2s; phone and address are formatted as
            // they come.
            tv_title.setText(AppHelper.null2s(shopBean.getName()));
            tv_phone.setText(String.format("(%s)", shopBean.getMobile()));
            tv_site.setText(String.format("地址:%s", shopBean.getAddress()));
            // The creation time is converted by AppHelper.stringW3cString before display.
            tv_create_time.setText(String.format("创建:%s", AppHelper.stringW3cString(bean.getCreated_at())));
            tv_supplier_phone.setText(AppHelper.unifyPhone(bean.getSupplier_mobile(), true));
            tv_supplier_name.setText(bean.getSupplier_name());
        });
    }

    /**
     * 小票尾数据
     */
    private static void addTail_replenish(Activity activity, LinearLayout rootView, PurchaseMergeDetailsBean bean, boolean isWithPrice) {
        // The tail view is added before its texts are set; everything runs in one UI-thread pass.
        activity.runOnUiThread(() -> {
            View view = View.inflate(activity, R.layout.hanyin_tail_rep, null);
            TextView tv_sell = view.findViewById(R.id.tv_sell);
            TextView tv_receivable = view.findViewById(R.id.tv_receivable);
            TextView tv_salesReturn = view.findViewById(R.id.tv_salesReturn);
            TextView tv_refund = view.findViewById(R.id.tv_refund);
            TextView tv_balanceBefore = view.findViewById(R.id.tv_balanceBefore);
            TextView tv_accountsReceivable = view.findViewById(R.id.tv_accountsReceivable);
            TextView tv_newBalance = view.findViewById(R.id.tv_newBalance);
            TextView tv_finalBalance = view.findViewById(R.id.tv_finalBalance);

            TextView tv_total_sale = view.findViewById(R.id.tv_total_sale);
            TextView tv_total_refund = view.findViewById(R.id.tv_total_refund);
            TextView tv_op_name = view.findViewById(R.id.tv_op_name);
            TextView tv_print_time = view.findViewById(R.id.tv_print_time);
            TextView tv_remark = view.findViewById(R.id.tv_remark);
            TextView tv_versions = view.findViewById(R.id.tv_versions);
            rootView.addView(view);

            // The priced template shows the ll_data money block and hides the two plain quantity
            // totals, and the no-price template does the reverse, so only one summary style
            // appears.
            if (isWithPrice) {
                view.findViewById(R.id.ll_data).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_total_sale).setVisibility(View.GONE);
                view.findViewById(R.id.tv_total_refund).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ll_data).setVisibility(View.GONE);
                view.findViewById(R.id.tv_total_sale).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_total_refund).setVisibility(View.VISIBLE);
            }

            // Same warehouse permission check as the goods rows, so rows and summary hide money
            // consistently.
            boolean check = AppHelper.checkWarehousePower(bean.getWarehouse_id(), 4);
            tv_sell.setText(String.format("补货: %s", AppHelper.unifyKQty(bean.getGoods_num(), bean.getNum())));
            // Amount goes through MoneyUtils.div100 and the payment-type text from
            // AppHelper.getPayText3 is appended right after it.
            tv_receivable.setText(String.format("合计: %s%s",
                    check ? MoneyUtils.div100(bean.getAmount()) : "-",
                    AppHelper.getPayText3(bean.getPurchase_payment_type())));

            tv_salesReturn.setText(String.format("退货: %s", AppHelper.unifyKQty(bean.getReturn_goods_num(), bean.getReturn_num())));
            tv_refund.setText(String.format("合计: %s%s",
                    check ? MoneyUtils.div100(bean.getReturn_amount()) : "-",
                    AppHelper.getPayText3(bean.getReturn_payment_type())));

            // These four balance lines sit inside ll_data, and each falls back to "-" without the
            // permission.
            tv_balanceBefore.setText(String.format("上期货款:  %s", check ? MoneyUtils.div100(bean.getPre_arrears()) : "-"));
            tv_accountsReceivable.setText(String.format("应付金额:  %s", check ? MoneyUtils.div100(bean.getTotal_amount()) : "-"));
            tv_newBalance.setText(String.format("实付金额:  %s", check ? MoneyUtils.div100(bean.getActual_amount()) : "-"));
            tv_finalBalance.setText(String.format("期末货款:  %s", check ? MoneyUtils.div100(bean.getTotal_arrears()) : "-"));

            tv_total_sale.setText(String.format("合计补货：%s", AppHelper.unifyKQty(bean.getGoods_num(), bean.getNum())));
            tv_total_refund.setText(String.format("合计退货：%s", AppHelper.unifyKQty(bean.getReturn_goods_num(), bean.getReturn_num())));
            tv_op_name.setText(String.format("操作员:  %s", AppHelper.unifyOperator()));
            tv_print_time.setText(String.format("打印:  %s", TimeUtils.getNowString()));
            // TextUtils.isEmpty treats null and "" alike, so either prints the remark as "-".
            tv_remark.setText(String.format("备注:  %s", !TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : "-"));
            tv_versions.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));

            tv_salesReturn.setEnabled(bean.getReturn_goods_num() == 0);
            tv_refund.setEnabled(bean.getReturn_goods_num() == 0);
        });
    }
}
