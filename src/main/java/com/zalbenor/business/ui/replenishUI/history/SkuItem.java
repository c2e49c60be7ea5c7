/*
 * Binds one size cell in a color row's horizontal list, showing the size name and its quantity
 * formatted by AppHelper.
 */
package com.zalbenor.business.ui.replenishUI.history;

import android.view.View;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;

/**
 * SKU数据item
 */
public class SkuItem implements AdapterItem<PinnedHeaderSkuEntity.SkuEntity> {
    private TextView tv;
    private TextView tv01;

    @Override
    public void initItemViews(View itemView) {
        tv = itemView.findViewById(R.id.tv);
        tv01 = itemView.findViewById(R.id.tv01);
    }

    @Override
    public void onSetViews() {}

    @Override
    public void onUpdateViews(PinnedHeaderSkuEntity.SkuEntity model, int position) {
        tv.setText(model.getName());
        // The integer quantity is converted to Double before formatQty formats it.
        tv01.setText(AppHelper.formatQty(Double.valueOf(model.getQty())));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sku_data_2;
    }
}
