/*
 * Draws one cell of a SKU's horizontal size list, showing the size name and its quantity. The
 * views are looked up once in initItemViews and then refilled in onUpdateViews for each model.
 */
package com.zalbenor.business.ui.replenishmentUI;

import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;

public class SkuItem implements AdapterItem<PinnedHeaderSkuEntity.SkuEntity> {
    private TextView tv;
    private TextView tv01;

    @Override
    public int getLayoutResId() {
        return R.layout.item_sku_data_2;
    }

    @Override
    public void initItemViews(View itemRootView) {
        tv = itemRootView.findViewById(R.id.tv);
        tv01 = itemRootView.findViewById(R.id.tv01);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PinnedHeaderSkuEntity.SkuEntity model, int position) {
        tv.setText(model.getName());
        // String.valueOf makes setText treat a numeric qty as text rather than as a string
        // resource id.
        tv01.setText(String.valueOf(model.getQty()));
    }
}
