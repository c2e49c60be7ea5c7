/*
 * Renders the activity's rows in two layouts. Type 1 shows an item-number header with its icon and
 * second text hidden. Type 2 shows a color name, a divider when hasDivide is set, and a horizontal
 * list of that color's sizes drawn by SkuItem.
 */
package com.zalbenor.business.ui.replenishUI.history;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.zalbenor.business.R;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;

public class ReplenishmentAdapter extends BaseMultiItemQuickAdapter<PinnedHeaderSkuEntity, BaseViewHolder> {
    public ReplenishmentAdapter() {
        addItemType(1, R.layout.item_spu_header);
        addItemType(2, R.layout.item_sku_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PinnedHeaderSkuEntity entity) {
        switch (entity.getItemType()) {
            case 1:
                holder.setText(R.id.tv, String.format("货号：%s", entity.getSpu().getItemNo()));
                holder.getView(R.id.iv).setVisibility(View.GONE);
                holder.getView(R.id.tv01).setVisibility(View.GONE);
                break;
            case 2:
                holder.setText(R.id.tv, entity.getSku().getName());
                holder.getView(R.id.v).setVisibility(entity.hasDivide?View.VISIBLE:View.GONE);
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                // A new layout manager and inner adapter are created on every bind, so a recycled
                // holder always shows the sizes of the row it is now bound to.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                recyclerView.setAdapter(new BaseRvAdapter<PinnedHeaderSkuEntity.SkuEntity>(entity.getSku().getSizes()) {
                    @Override
                    public AdapterItem<PinnedHeaderSkuEntity.SkuEntity> onCreateItem(int viewType) {
                        return new SkuItem();
                    }
                });
                break;
        }
    }
}
