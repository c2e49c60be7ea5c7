/*
 * Renders PinnedHeaderSkuEntity rows in two layouts. Item type 1 is a header row showing the spu's
 * item number. Item type 2 is a sku row showing the sku name and its sizes in a nested horizontal
 * list. The base multi-item adapter inflates the layout registered in the constructor for each
 * entity's item type, then calls convert to fill it. Each sku row builds its own BaseRvAdapter
 * whose cells are SkuItem instances.
 */
package com.zalbenor.business.ui.replenishment.history;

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
        // These type codes must match the values convert switches on; an entity of any other type
        // gets nothing filled in by convert.
        addItemType(1, R.layout.item_spu_header);
        addItemType(2, R.layout.item_sku_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PinnedHeaderSkuEntity item) {
        holder.getView(R.id.item_view);
        switch (item.getItemType()) {
            case 1:
                holder.setText(R.id.tv, String.format("货号：%s", item.getSpu().getItemNo()));
                holder.getView(R.id.iv).setVisibility(View.GONE);
                holder.getView(R.id.tv01).setVisibility(View.GONE);
                break;
            case 2:
                holder.setText(R.id.tv, item.getSku().getName());
                // The divider shows only on entities flagged with hasDivide. Its visibility is set
                // both ways because a recycled view may have shown it for another entity.
                holder.getView(R.id.v).setVisibility(item.hasDivide ? View.VISIBLE : View.GONE);
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                // A fresh layout manager and adapter are built on every bind, so a recycled row
                // never keeps the sizes of the entity it showed before.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                BaseRvAdapter<PinnedHeaderSkuEntity.SkuEntity> adapter = new BaseRvAdapter<PinnedHeaderSkuEntity.SkuEntity>(item.getSku().getSizes(), false) {
                    @Override
                    public AdapterItem<PinnedHeaderSkuEntity.SkuEntity> onCreateItem(int type) {
                        return new SkuItem();
                    }
                };
                recyclerView.setAdapter(adapter);
                break;
        }
    }

}
