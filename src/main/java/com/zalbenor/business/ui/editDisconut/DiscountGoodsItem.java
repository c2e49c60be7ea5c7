/*
 * Binds one row of a customer-discount goods list and works out the price text it shows. For each
 * SKU it takes the discount price string when one is set, otherwise the list price, and tracks the
 * lowest and highest value. It writes a single price or a "min-max" range back into the model's
 * until-discount and discount-price fields, then displays those fields. Taps on the delete icon
 * and the two price views are forwarded to the CallBack passed to the constructor.
 */
package com.zalbenor.business.ui.editDisconut;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.goods.EditSkusBean;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;

import java.math.BigDecimal;

public class DiscountGoodsItem implements AdapterItem<CustomerDiscountBean> {
    private TextView tvItem;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvEditCost;
    private TextView tvUntCost;
    private ImageView ivDelete;
    /**
     * Read once when the item is built. The title's visibility is fixed in initItemViews from this
     * value, so a later change to the setting does not reach rows that already exist.
     */
    private boolean isMultiType = AppHelper.isMultiType();
    private CallBack callBack;

    public DiscountGoodsItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_discount_goods;
    }

    @Override
    public void initItemViews(View view) {
        ivDelete = view.findViewById(R.id.iv_delete);
        tvItem = view.findViewById(R.id.tv_item);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(isMultiType ? View.VISIBLE : View.GONE);
        tvPrice = view.findViewById(R.id.tv_price);
        tvEditCost = view.findViewById(R.id.tv_edit_cost);
        tvUntCost = view.findViewById(R.id.tv_unt_cost);
        // setFlags replaces the paint's whole flag set, which also drops anti-aliasing, so
        // anti-aliasing is switched back on afterwards.
        tvUntCost.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvUntCost.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(CustomerDiscountBean model, int position) {
        // The two flags record whether any SKU had a discount string and whether any fell back to
        // its list price. With an empty SKU list the minimum stays 99999999 and the maximum stays
        // 0, so the range branch runs but neither flag is set, no branch matches, and the model
        // keeps whatever prices it already had.
        boolean blCost = false;
        boolean blDisCost = false;
        int nCostMin = 99999999;
        int nCostMax = 0;
        for (EditSkusBean skusBean : model.getSkus()) {
            BigDecimal costPrice;
            if (!TextUtils.isEmpty(skusBean.getDiscount_price_str())) {
                costPrice = new BigDecimal(skusBean.getDiscount_price_str());
                blDisCost = true;
            } else {
                costPrice = new BigDecimal(skusBean.getPrice());
                blCost = true;
            }
            // Each price is compared as a BigDecimal against the running bound and then cut to an
            // int by intValue, which drops any fractional part.
            nCostMin = costPrice.min(new BigDecimal(nCostMin)).intValue();
            nCostMax = costPrice.max(new BigDecimal(nCostMax)).intValue();
        }
        // Example: two SKUs both with discount string "1200" give min = max = 1200 with only
        // blDisCost set, so the until-discount field gets MoneyUtils.div100(1200) and the discount
        // field is cleared.
        if (nCostMin == nCostMax) {
            String price = MoneyUtils.div100(nCostMin);
            if (!blDisCost && blCost) {
                model.setUntil_discount_price("");
                model.setDiscount_price("");
            } else if (blDisCost && blCost) {
                model.setUntil_discount_price("");
                model.setDiscount_price(String.format("%s-%s", price, price));
            } else if (blDisCost && !blCost) {
                model.setUntil_discount_price(price);
                model.setDiscount_price("");
            }
        } else {
            // Example: discount strings "1200" and "1500" give min 1200 and max 1500, so the price
            // string is div100(1200) and div100(1500) joined by "-". If every SKU used its list
            // price instead, both fields are cleared.
            String price = String.format("%s-%s", MoneyUtils.div100(nCostMin), MoneyUtils.div100(nCostMax));
            if (!blDisCost && blCost) {
                model.setUntil_discount_price("");
                model.setDiscount_price("");
            } else if (blDisCost && blCost) {
                model.setUntil_discount_price("");
                model.setDiscount_price(price);
            } else if (blDisCost && !blCost) {
                model.setUntil_discount_price("");
                model.setDiscount_price(price);
            }
        }
        // These views read the model fields that were just overwritten above, so the derivation
        // must run before display.
        tvItem.setText(model.getItem_no());
        tvTitle.setText(model.getShort_title());
        tvPrice.setText(String.format("¥ %s", model.getPrice()));
        tvUntCost.setText(model.getUntil_discount_price());
        tvEditCost.setText(model.getDiscount_price());
        // Listeners are attached only when a callback exists. Each lambda captures this bind's
        // model and position.
        if (callBack != null) {
            //删除选中项
            ivDelete.setOnClickListener(view -> callBack.deleteItem(model, position));
            //编辑多属性价格
            tvUntCost.setOnClickListener(view -> callBack.editPrice(tvUntCost, model, position));
            //单独编辑折扣价
            tvEditCost.setOnClickListener(view -> callBack.selectItem(model, position));
        }
    }

    public interface CallBack {
        //删除选中项
        void deleteItem(CustomerDiscountBean model, int position);

        //编辑多属性价格
        void editPrice(TextView textView, CustomerDiscountBean model, int position);

        //单独编辑折扣价
        void selectItem(CustomerDiscountBean model, int position);
    }
}
