/*
 * Binds one CostGoodsBean to a list row showing its item number, sale price and cost, and passes
 * delete, edit and select taps to CallBack. While binding, it works out the SKU cost range and
 * writes it back into the model, so the displayed cost fields are recomputed on every bind.
 */
package com.zalbenor.business.ui.editCostUI.vm;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.CostGoodsBean;

public class OrderGoodsItem implements AdapterItem<CostGoodsBean> {
    private ImageView ivDelete;
    private TextView tvItem;
    private TextView tvSalePrice;
    private TextView tvEditCost;
    private TextView tvCost;
    private CallBack callBack;
    private View view;

    public interface CallBack {
        void deleteItem(CostGoodsBean bean, int position);

        void editPrice(TextView tvCost, TextView tvEditCost, CostGoodsBean bean, int position);

        void selectItem(CostGoodsBean bean, int position);
    }

    public OrderGoodsItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cost_goods;
    }

    @Override
    public void initItemViews(View root) {
        ivDelete = root.findViewById(R.id.iv_delete);
        tvItem = root.findViewById(R.id.tv_item);
        tvSalePrice = root.findViewById(R.id.tv_sale_price);
        tvEditCost = root.findViewById(R.id.tv_edit_cost);
        tvCost = root.findViewById(R.id.tv_cost);
        // The cost text is drawn underlined.
        tvCost.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCost.getPaint().setAntiAlias(true);
        view = root;
    }

    @Override
    public void onUpdateViews(CostGoodsBean model, int position) {
        // Equal lowest and highest prices show a single price, and otherwise a range is shown.
        if (model.getLowest_price() == model.getHighest_price()) {
            tvSalePrice.setText(String.format("¥%s", AppHelper.divPrice100(model.getHighest_price())));
        } else {
            tvSalePrice.setText(String.format("¥%s-￥%s", AppHelper.divPrice100(model.getLowest_price()), AppHelper.divPrice100(model.getHighest_price())));
        }
        // Every SKU narrows the bounds; costs 500 and 800 give min 500 and max 800, which becomes
        // a range.
        int min = 99999999, max = 0;
        for (CostGoodsBean.CostSkusBean skusBean : model.getSkus()) {
            min = Math.min(skusBean.getCost_price(), min);
            max = Math.max(skusBean.getCost_price(), max);
        }
        // A single cost goes into until_cost_price, shown in tvCost, and a range goes into
        // cost_price, shown in tvEditCost. The other field is cleared in each case.
        if (min == max) {
            model.setUntil_cost_price(AppHelper.divPrice100(min));
            model.setCost_price("");
        } else {
            // A lower bound of -1 is shown as 0.
            if (min == -1) min = 0;
            String cost = String.format("%s-%s", AppHelper.divPrice100(min), AppHelper.divPrice100(max));
            // A range that formats as all zeros is shown blank.
            if (cost.equals("0.00-0.00")) cost = "";
            model.setUntil_cost_price("");
            model.setCost_price(cost);
        }

        tvItem.setText(model.getItem_no());
        tvCost.setText(model.getUntil_cost_price());
        tvEditCost.setText(model.getCost_price());
        // The listeners are set again on every bind, so each click reports the model and position
        // of its latest bind.
        if (callBack != null) {
            ivDelete.setOnClickListener(v -> callBack.deleteItem(model, position));
            tvCost.setOnClickListener(v -> callBack.editPrice(tvCost, tvEditCost, model, position));
            tvEditCost.setOnClickListener(v -> callBack.selectItem(model, position));
        }
    }

    @Override
    public void onSetViews() {

    }

}
