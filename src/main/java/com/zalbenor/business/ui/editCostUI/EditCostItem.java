/*
 * Binds one product row in a cost-editing list: the sale price or sale price range, and the
 * product's SKU cost prices reduced to a single value or a min–max range. Each bind rewrites the
 * model's until_cost_price and cost_price so that exactly one holds text and the other is blank.
 * The two text views then show those fields. Taps on delete, on the single cost and on the range
 * go to the host through CallBack.
 */
package com.zalbenor.business.ui.editCostUI;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

public class EditCostItem implements AdapterItem<CustomerDiscountBean> {
    private ImageView ivDelete;
    private TextView tvItem;
    private TextView tvTitle;
    private TextView tvSalePrice;
    private TextView tvEditCost;
    private TextView tvCost;

    private CallBack callBack;

    /**
     * Read once when the item is built; it only decides whether the short-title view is shown.
     */
    private boolean isMultiType = AppHelper.isMultiType();

    public EditCostItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cost_goods;
    }

    @Override
    public void initItemViews(View view) {
        ivDelete = view.findViewById(R.id.iv_delete);
        tvItem = view.findViewById(R.id.tv_item);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(isMultiType ? View.VISIBLE : View.GONE);
        tvSalePrice = view.findViewById(R.id.tv_sale_price);
        tvEditCost = view.findViewById(R.id.tv_edit_cost);
        tvCost = view.findViewById(R.id.tv_cost);
        // Paint.setFlags replaces every flag on the paint, so the next line turns antialiasing
        // back on after the underline is set.
        tvCost.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCost.getPaint().setAntiAlias(true);
    }

    @Override
    public void onUpdateViews(CustomerDiscountBean model, int position) {
        if (model.getLowest_price() == model.getHighest_price()) {
            tvSalePrice.setText(String.format("\u00a5%s", MoneyUtils.div100(model.getHighest_price())));
        } else {
            tvSalePrice.setText(String.format("\u00a5%s-\uffe5%s", MoneyUtils.div100(model.getLowest_price()), MoneyUtils.div100(model.getHighest_price())));
        }
        // The sentinels make the first SKU set both ends. For costs 500, 800 and 500, min is 500
        // and max is 800, so the range branch runs. With no SKUs, min stays 99999999 and max stays
        // 0, which also lands in the range branch.
        int minCost = 99999999, maxCost = 0;
        for (EditSkusBean skusBean : model.getSkus()) {
            minCost = Math.min(skusBean.getCost_price(), minCost);
            maxCost = Math.max(skusBean.getCost_price(), maxCost);
        }
        // A single cost goes to until_cost_price and is shown in the underlined tvCost. A spread
        // of costs goes to cost_price and is shown in tvEditCost.
        if (minCost == maxCost) {
            model.setUntil_cost_price(MoneyUtils.div100(minCost));
            model.setCost_price("");
        } else {
            // A -1 minimum is shown as 0. If both ends then format as 0.00, or there are no SKUs,
            // the range is left blank.
            minCost = (minCost == -1) ? 0 : minCost;
            String str = String.format("%s-%s", MoneyUtils.div100(minCost), MoneyUtils.div100(maxCost));
            if (str.equals("0.00-0.00") || model.getSkus().isEmpty())
                str = "";
            model.setUntil_cost_price("");
            model.setCost_price(str);
        }
        tvItem.setText(model.getItem_no());
        tvTitle.setText(model.getShort_title());
        tvCost.setText(model.getUntil_cost_price());
        tvEditCost.setText(model.getCost_price());
        // Listeners are re-attached on every bind so they capture this row's model and position.
        if (callBack != null) {
            ivDelete.setOnClickListener(v -> callBack.deleteItem(model, position));
            tvCost.setOnClickListener(v -> callBack.editPrice(model, position, tvCost, tvEditCost));
            tvEditCost.setOnClickListener(v -> callBack.selectItem(model, position));
        }
    }

    @Override
    public void onSetViews() {

    }

    /**
     * Host hooks for the row. editPrice gets both text views so the host can update the displayed
     * cost.
     */
    public interface CallBack {
        void deleteItem(CustomerDiscountBean skusBean, int position);

        void editPrice(CustomerDiscountBean skusBean, int position, TextView tvCost, TextView tvEditCost);

        void selectItem(CustomerDiscountBean skusBean, int position);
    }
}
