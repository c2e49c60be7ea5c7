/*
 * Binds one discounted goods row: it scans the goods' SKUs to find the lowest and highest
 * effective price and writes the derived price text back onto the DiscountGoodsBean. It then shows
 * that text in the row and routes delete, price-edit and select taps to the CallBack.
 * initItemViews must run before onUpdateViews, because onUpdateViews uses the view fields it sets.
 * Each bind recomputes the model's until_discount_price and discount_price from its SKUs, so
 * earlier values on the model are overwritten.
 */
package com.zalbenor.business.ui.editDisconut.item;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.DiscountGoodsBean;

import java.math.BigDecimal;

public class OrderGoodsItem implements AdapterItem<DiscountGoodsBean> {

    /**
     * May be null, in which case no tap listeners are attached in onUpdateViews.
     */
    private CallBack callBack;

    private ImageView ivDelete;
    private TextView tvItem,tvPrice,tvUntCost,tvEditCost;


    public OrderGoodsItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_discount_goods;
    }

    @Override
    public void initItemViews(View itemView) {
        ivDelete = itemView.findViewById(R.id.iv_delete);

        tvItem = itemView.findViewById(R.id.tv_item);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvUntCost = itemView.findViewById(R.id.tv_unt_cost);
        // setFlags replaces the paint's whole flag set with underline only, so anti-aliasing has
        // to be switched back on in the next step.
        tvUntCost.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvUntCost.getPaint().setAntiAlias(true);//抗锯齿
        tvEditCost = itemView.findViewById(R.id.tv_edit_cost);
    }

    @Override
    public void onUpdateViews(final DiscountGoodsBean model, final int position) {

        boolean checkOpen = false; // 是否有 sku 设置了折扣价
        boolean checkCanceled = false; // 是否有 sku 未设置折扣价

        // Start values for the min/max scan; a SKU price above 99999999 never lowers minPrice.
        // With no SKUs both values stay unchanged, the flags stay false, no branch below matches,
        // and the model's price fields keep their previous values.
        int minPrice = 99999999;
        int maxPrice = 0;
        // 从 skus 里获取折扣价
        for (DiscountGoodsBean.DisSkusBean bean : model.getSkus()) {
            BigDecimal bigDecimal;
            // A SKU with a discount string counts toward checkOpen and uses that discount;
            // otherwise its plain price is used and checkCanceled is set. For example, SKUs with
            // discount "500" and no discount at price 800 set both flags, giving min 500 and max
            // 800.
            if (!TextUtils.isEmpty(bean.getDiscount_price_str())) {
                bigDecimal = new BigDecimal(bean.getDiscount_price_str());
                checkOpen = true;
            } else {
                bigDecimal = new BigDecimal(bean.getPrice());
                checkCanceled = true;
            }

            // intValue drops any fractional part, so the range is kept in whole units.
            minPrice = bigDecimal.min(new BigDecimal(minPrice)).intValue();
            maxPrice = bigDecimal.max(new BigDecimal(maxPrice)).intValue();
        }

        // check price
        if (minPrice == maxPrice) {
            String blankPrice = AppHelper.divPrice100(minPrice);
            // No SKU is discounted, so both price texts are cleared.
            if (!checkOpen && checkCanceled) {
                model.setUntil_discount_price("");
                model.setDiscount_price("");
            } else if (checkOpen && checkCanceled) {
                model.setUntil_discount_price("");
                model.setDiscount_price(String.format("%s-%s", blankPrice, blankPrice));
            } else if (checkOpen && !checkCanceled) {
                model.setUntil_discount_price(blankPrice);
                model.setDiscount_price("");
            }
        } else {
            // Prices differ: in the 500/800 example this passes each end through divPrice100.
            // Whenever any SKU is discounted, the range is shown and the single price is left
            // empty.
            String price = String.format("%s-%s", AppHelper.divPrice100(minPrice), AppHelper.divPrice100(maxPrice));
            if (!checkOpen && checkCanceled) {
                model.setUntil_discount_price("");
                model.setDiscount_price("");
            } else if (checkOpen && checkCanceled) {
                model.setUntil_discount_price("");
                model.setDiscount_price(price);
            } else if (checkOpen && !checkCanceled) {
                model.setUntil_discount_price("");
                model.setDiscount_price(price);
            }
        }

        tvItem.setText(model.getItem_no());
        tvPrice.setText(String.format("¥ %s", model.getPrice()));
        tvUntCost.setText(model.getUntil_discount_price());
        tvEditCost.setText(model.getDiscount_price());

        // The listeners are rebound on every bind so that they capture the current model and
        // position of this recycled row.
        if (callBack != null) {
            ivDelete.setOnClickListener(v -> callBack.deleteItem(model, position));
            tvUntCost.setOnClickListener(v -> callBack.editPrice(tvUntCost, model, position));
            tvEditCost.setOnClickListener(v -> callBack.selectItem(model, position));
        }
    }

    @Override
    public void onSetViews() {
    }

    public interface CallBack {
        void selectItem(DiscountGoodsBean bean, int position);

        void editPrice(TextView tv, DiscountGoodsBean bean, int position);

        void deleteItem(DiscountGoodsBean bean, int position);
    }
}
