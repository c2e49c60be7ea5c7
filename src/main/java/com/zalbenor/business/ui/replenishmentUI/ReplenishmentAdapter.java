/*
 * Binds a two-level list in which header rows (type 1) show an SPU item number and SKU rows (type
 * 2) show a SKU name, an optional divider and a horizontal nested list of its sizes. Each size is
 * drawn by SkuItem through a BaseRvAdapter. Both row types rescale their views with
 * ScreenAdapterTools after binding.
 */
package com.zalbenor.business.ui.replenishmentUI;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.adapter.AdapterItem;
import com.frame.core.adapter.BaseRvAdapter;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.zalbenor.business.R;
import com.zalbenor.business.util.PinnedHeaderSkuEntity;

public class ReplenishmentAdapter extends BaseMultiItemQuickAdapter<PinnedHeaderSkuEntity, BaseViewHolder> {

    public ReplenishmentAdapter() {
        // Starts with no data list; callers fill the adapter later.
        super(null);
        // 1: SPU header, 2: SKU row
        addItemType(1, R.layout.item_spu_header);
        addItemType(2, R.layout.item_sku_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PinnedHeaderSkuEntity item) {
        // Both row layouts must contain R.id.item_view as a ViewGroup, because it is cast and
        // rescaled in each branch.
        View view = holder.getView(R.id.item_view);
        switch (item.getItemType()) {
            case 2:
                holder.setText(R.id.tv, item.getSku().getName());
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                // A new layout manager and adapter are created on every bind, so a recycled row
                // always shows the sizes of the item now bound to it.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                recyclerView.setAdapter(new BaseRvAdapter<PinnedHeaderSkuEntity.SkuEntity>(item.getSku().getSizes(), false) {
                    @Override
                    public AdapterItem<PinnedHeaderSkuEntity.SkuEntity> onCreateItem(int position) {
                        return new SkuItem();
                    }
                });
                // The divider view v is shown only for entries whose hasDivide is set.
                holder.getView(R.id.v).setVisibility(item.hasDivide ? View.VISIBLE : View.GONE);

                // Rescaling runs after the texts and children are set, so the nested list is
                // adjusted too.
                ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
                break;
            case 1:
                holder.setText(R.id.tv, String.format("货号：%s", item.getSpu().getItemNo()));
                // The header layout's iv and tv01 are not used on this screen and are hidden on
                // every bind.
                holder.getView(R.id.iv).setVisibility(View.GONE);
                holder.getView(R.id.tv01).setVisibility(View.GONE);

                ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
                break;
            // Entries of any other type are left unbound.
            default:
                break;
        }
    }
}
