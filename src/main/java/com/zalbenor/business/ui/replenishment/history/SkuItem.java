/*
 * Binds one size cell inside a sku row's horizontal list. initItemViews caches the two text views
 * from item_sku_data_2, and onUpdateViews, which depends on that cache having been filled, writes
 * the size name and its quantity into them.
 */
package com.zalbenor.business.ui.replenishment.history;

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
    public void initItemViews(View convertView) {
        tv = convertView.findViewById(R.id.tv);
        tv01 = convertView.findViewById(R.id.tv01);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PinnedHeaderSkuEntity.SkuEntity model, int position) {
        tv.setText(model.getName());
        tv01.setText(String.valueOf(model.getQty()));
    }
}
