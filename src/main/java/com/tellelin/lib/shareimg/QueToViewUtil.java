/*
 * Builds shortage-list share views for one or more shortage drafts, stacking a header, a goods
 * table and a footer for each draft into a caller-supplied LinearLayout. beanToMergeView reads the
 * default shop once. Then, for each draft, it first resolves the customer's shop and item-number
 * prefixes on the calling thread and stores them on the draft, after which the three builders post
 * UI-thread blocks that read those prefixes. Because posting keeps order, drafts appear in list
 * order, each as head, table, tail. getGoodsItem turns goods entities into keyed string rows that
 * the table builder reads by key.
 */
package com.tellelin.lib.shareimg;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.draft.ShortageListBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.OpGoodsUtils;
import com.frame.core.util.utils.AppUtils;
import com.tellelin.lib.R;
import com.tellelin.lib.bluetooth.printer.base.IBasePrinter;

import java.util.ArrayList;
import java.util.List;

public class QueToViewUtil extends IBasePrinter {

    public static void beanToMergeView(Activity context, LinearLayout ll_content, List<ShortageListBean> repaymentBeans) {
        // The shop is read once and shared by every draft; it must be non-null because
        // setCustomerPrefix and the header both read from it.
        ShopBean curShop = TokenShared.getInstance().getDefaultShop();
        //合并打印
        for (ShortageListBean shortageListBean : repaymentBeans) {
            // Prefixes are set synchronously before the builders post their blocks, so the posted
            // blocks find them already set; moving this call after the builders, or into a later
            // post, would let those blocks read prefixes that are not yet set.
            setCustomerPrefix(curShop, shortageListBean);
            addHead_shortage(context, ll_content, shortageListBean, curShop);
            addMain_shortage(context, ll_content, shortageListBean);
            addTail_shortage(context, ll_content, shortageListBean);
        }
    }

    /**
     * Looks up the customer by shop id and the draft's buyer id and stores display prefixes on the
     * draft; a non-empty prefix gets a trailing "-", so shop prefix "A" becomes "A-" and shop name
     * "B" reads "A-B". When a prefix is empty or null, or no customer is found, "" is stored, so
     * the later "%s%s" formats never print "null".
     */
    protected static void setCustomerPrefix(ShopBean mShopBean, ShortageListBean item) {
        CustomerBean customerBean = CustomerDaoImpl.instance().getCustomerByUid(mShopBean.getId(), item.getBuyer_id());
        if (customerBean != null) {
            String prefix_title_shop = customerBean.getPrefix_title_shop();
            String prefix_title_item_no = customerBean.getPrefix_title_item_no();
            if (!TextUtils.isEmpty(prefix_title_shop))
                item.setPrefix_title_shop(prefix_title_shop + "-");
            else
                item.setPrefix_title_shop("");
            if (!TextUtils.isEmpty(prefix_title_item_no))
                item.setPrefix_title_item_no(prefix_title_item_no + "-");
            else
                item.setPrefix_title_item_no("");
        } else {
            item.setPrefix_title_shop("");
            item.setPrefix_title_item_no("");
        }
    }

    private static void addMain_shortage(Activity context, LinearLayout ll_content, ShortageListBean shareData) {
        context.runOnUiThread(() -> {
            List<SparseArray<String>> goodsTemp = new ArrayList<>();
            // A null draft leaves the table empty; the shareData reads inside the loop are then
            // never reached, because the loop runs only when goodsTemp has entries.
            if (shareData != null) {
                // Uses this class's getGoodsItem, so keys 1 to 7 follow the layout built there.
                goodsTemp.addAll(getGoodsItem(OpGoodsUtils.shortageDraftToGoods(shareData)));
            }
            // The header row uses the same layout with its text untouched, and tv_5 and tv_6 are
            // hidden as in each row, so only four columns show.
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
                tv_1.setText(String.format("%s", j + 1));
                // Example: item-number prefix "A-" and key 1 "123" show "A-123".
                tv_2.setText(String.format("%s%s", shareData.getPrefix_title_item_no(), sparseArray.get(1)));
                tv_3.setText(String.format("%s/%s", sparseArray.get(2), sparseArray.get(3)));
                // Key 4 is shown as it is, because getGoodsItem has already run the quantity
                // through AppHelper.formatQty.
                tv_4.setText(String.format("%s", sparseArray.get(4)));
                tv_5.setVisibility(View.GONE);
                tv_6.setVisibility(View.GONE);
                ll_content.addView(item_sku);
            }
        });
    }

    private static void addHead_shortage(Activity context, LinearLayout ll_content, ShortageListBean shareData, ShopBean mShopBean) {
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
            // INVISIBLE, not GONE, keeps the space of the two order-id lines and the phone line,
            // so the layout's spacing is unchanged.
            tv_sell_order_id.setVisibility(View.INVISIBLE);
            tv_refund_order_id.setVisibility(View.INVISIBLE);
            // The title is the customer's shop prefix followed by the current shop's name; the
            // phone and address also come from the current shop, not from the draft.
            tv_title.setText(String.format("%s%s", shareData.getPrefix_title_shop(), mShopBean.getName()));
            tv_phone.setText(String.format("(%s)", mShopBean.getMobile()));
            tv_site.setText(String.format("地址:%s", mShopBean.getAddress()));
            // The creation time is printed as it is stored on the draft, with no conversion.
            tv_create_time.setText(String.format("创建:%s", shareData.getCreated_at()));
            tv_supplier_phone.setVisibility(View.INVISIBLE);
            tv_supplier_name.setText(shareData.getBuyer_user());
        });
    }

    private static void addTail_shortage(Activity context, LinearLayout ll_content, ShortageListBean shareData) {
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
            // ll_data, the balance block, is hidden and both total lines are made visible;
            // tv_total_refund is then made invisible again below, so it keeps its space but shows
            // nothing.
            tail.findViewById(R.id.ll_data).setVisibility(View.GONE);
            tail.findViewById(R.id.tv_total_sale).setVisibility(View.VISIBLE);
            tail.findViewById(R.id.tv_total_refund).setVisibility(View.VISIBLE);
            // The style count is recomputed from the comma-separated item numbers and written back
            // onto the draft, so "A1,B2,C3" gives 3. String.split drops trailing empty parts, so
            // "A1,B2," gives 2. An empty or null string keeps the stored count.
            if (!TextUtils.isEmpty(shareData.getItem_no())) {
                shareData.setShortage_stock(shareData.getItem_no().split(",").length);
            }
            // These money and sale lines are hidden with INVISIBLE, so they keep their space while
            // showing nothing.
            tv_sell.setVisibility(View.INVISIBLE);
            tv_salesReturn.setVisibility(View.INVISIBLE);
            tv_receivable.setVisibility(View.INVISIBLE);
            tv_refund.setVisibility(View.INVISIBLE);
            tv_balanceBefore.setVisibility(View.INVISIBLE);
            tv_accountsReceivable.setVisibility(View.INVISIBLE);
            tv_newBalance.setVisibility(View.INVISIBLE);
            tv_finalBalance.setVisibility(View.INVISIBLE);

            // Example: 3 styles and 10 pieces print "合计缺货：3款/10件".
            tv_total_sale.setText(String.format("合计缺货：%s款/%s件", shareData.getShortage_stock(), shareData.getShortage_num()));
            tv_total_refund.setVisibility(View.INVISIBLE);
            tv_op_name.setText(String.format("操作员:  %s", AppHelper.unifyOperator()));
            // The print-time line is hidden, so this footer shows no time.
            tv_print_time.setVisibility(View.INVISIBLE);
            tv_remark.setText(String.format("备注:  %s", shareData.getRemark()));
            // Visibility is decided by AppHelper.visible from the remark, so the text set above
            // may not be shown.
            tv_remark.setVisibility(AppHelper.visible(shareData.getRemark()));
            tv_versions.setText(String.format("网货帮%s", AppUtils.getAppVersionName()));
        });
    }

    /**
     * Converts goods entities into rows keyed 1 to 7: item number, color, size, formatted
     * quantity, unit price, line total and show type. The list must be non-null; an empty list
     * gives an empty result, and rows keep the input order.
     */
    public static List<SparseArray<String>> getGoodsItem(List<OpGoodsEntity> purchases) {
        List<SparseArray<String>> list = new ArrayList<>();
        for (OpGoodsEntity entity : purchases) {
            SparseArray<String> sku = new SparseArray<>();
            sku.put(1, entity.getItemNo());
            sku.put(2, entity.getColor());
            sku.put(3, entity.getSize());
            sku.put(4, AppHelper.formatQty(entity.getQty()));
            // Negative values are clamped to 0 before MoneyUtils.div100: favPrice -50 becomes
            // div100 of 0.0, while favPrice 250 with quantity 2 gives key 5 from 250 and key 6
            // from 500.
            sku.put(5, MoneyUtils.div100(Math.max(entity.getFavPrice(), 0.0)));
            sku.put(6, MoneyUtils.div100(Math.max(entity.getFavPrice() * entity.getQty(), 0.0)));
            // Key 7 holds the show type as a decimal string.
            sku.put(7, String.valueOf(entity.getShowType()));
            list.add(sku);
        }
        return list;
    }
}
