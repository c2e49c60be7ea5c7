/*
 * Shows replenishment goods in a grouped RecyclerView in which each group is one OpGoodsEntity
 * with a header row, no footer, and the entity's temp entities as child rows. The header layout is
 * picked from the entity's show type. The header's quantity and price totals are summed over
 * whichever entries are folded into it, depending on the entity's expandAll and expand flags, and
 * children appear only when both flags are set. Tappable views forward clicks, throttled to one
 * per 500 ms, to one shared listener with the clicked view, the entity and its positions. Callers
 * change the flags on the entities, then call expandGroup or collapseGroup to refresh.
 */
package com.zalbenor.business.ui.replenishment;

import android.content.Context;
import android.graphics.Paint;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ItemSkuReplenishColorBinding;
import com.zalbenor.business.databinding.ItemSkuReplenishGoodsBinding;
import com.zalbenor.business.databinding.ItemSkuReplenishSizeBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.OpGoodsEntity;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoodsGroupAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Header view type for entities whose show type is 0; any other show type maps to COLOR.
     */
    public static final int ITEM_NO = 1;
    public static final int COLOR = 2;

    /**
     * Groups in display order, kept by reference, so changes made to the caller's list show after
     * a notify call; null reads as zero groups.
     */
    private List<OpGoodsEntity> list;
    /**
     * May be null; every click handler checks it and then does nothing.
     */
    private OnItemClickListenerAdapter<OpGoodsEntity> listener;

    public GoodsGroupAdapter(Context context) {
        super(context, true);
    }

    public GoodsGroupAdapter(Context context, OnItemClickListenerAdapter<OpGoodsEntity> listener) {
        this(context);
        this.listener = listener;
    }

    public GoodsGroupAdapter(Context context, List<OpGoodsEntity> list) {
        this(context);
        this.list = list;
    }

    public GoodsGroupAdapter(Context context, List<OpGoodsEntity> list, OnItemClickListenerAdapter<OpGoodsEntity> listener) {
        this(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are the group's temp entities, counted only while isExpand is true, so a
        // collapsed group shows its header alone; a null temp list counts as zero children.
        return isExpand(groupPosition) ? (list.get(groupPosition) == null ? 0 : list.get(groupPosition).getTempEntities() == null ? 0 : list.get(groupPosition).getTempEntities().size()) : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderViewType(int groupPosition) {
        return list.get(groupPosition).getShowType() == 0 ? ITEM_NO : COLOR;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        switch (viewType) {
            case ITEM_NO:
                return R.layout.item_sku_replenish_goods;
            case COLOR:
                return R.layout.item_sku_replenish_color;
        }
        // Not reached through getHeaderViewType, which only yields ITEM_NO or COLOR.
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Never used for a layout, since hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_sku_replenish_size;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // The header binds the group's own entity, and the branch taken depends on the view type
        // chosen in getHeaderViewType.
        OpGoodsEntity bean = list.get(groupPosition);
        switch (holder.getItemViewType()) {
            case ITEM_NO:
                ItemSkuReplenishGoodsBinding binding = (ItemSkuReplenishGoodsBinding) holder.getBinding();
                // The underline is added to the flags the paint already has.
                binding.tvGoodsFavPrice.getPaint().setFlags(binding.tvGoodsFavPrice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                binding.tvGoodsQty.getPaint().setFlags(binding.tvGoodsQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                binding.setBean(bean);
                // When expandAll is off, the color cell shows a count of colors: the child
                // entities plus this entity, e.g. 2 children give "3个". The child list must then
                // be non-null, as the loop further down also reads it.
                binding.tvGoodsColor.setText(bean.isExpandAll() ? bean.getColor() : (bean.getChildEntities().size() + 1) + "个");
                // Three states: expandAll and expand show one size with its own figures; expandAll
                // alone folds this entity's temp sizes into the totals; with expandAll off, every
                // child color and its sizes are folded in too.
                if (bean.isExpandAll()) {
                    if (bean.isExpand()) {
                        // The quantity is drawn in the theme color only in this state, which is
                        // also the only state in which the quantity click below is forwarded.
                        binding.tvGoodsQty.setTextColor(mContext.getResources().getColor(R.color.theme));
                        binding.tvGoodsSize.setText(bean.getSize());
                        binding.tvGoodsQty.setText(String.valueOf(bean.getQty()));

                        // A fav price of -1 counts as 0 in every total, so such an entry adds its
                        // quantity but no money, e.g. qty 3 at -1 adds 0.
                        binding.tvTotalPrice.setText(AppHelper.formPrice(bean.getQty() * (bean.getFavPrice() == -1 ? 0 : bean.getFavPrice())));
                    } else {
                        binding.tvGoodsQty.setTextColor(mContext.getResources().getColor(R.color.text_gray_3));
                        // Size count is this entity plus its temp entries, e.g. two temp entries
                        // give "3个".
                        binding.tvGoodsSize.setText(((bean.getTempEntities() != null ? 1 + bean.getTempEntities().size() : 1) + "个"));
                        int qty = bean.getQty();
                        int totalPrice = bean.getQty() * (bean.getFavPrice() == -1 ? 0 : bean.getFavPrice());
                        if (bean.getTempEntities() != null) {
                            for (OpGoodsEntity o : bean.getTempEntities()) {
                                qty += o.getQty();
                                totalPrice += o.getQty() * (o.getFavPrice() == -1 ? 0 : o.getFavPrice());
                            }
                        }
                        binding.tvGoodsQty.setText(String.valueOf(qty));
                        binding.tvTotalPrice.setText(AppHelper.formPrice(totalPrice));
                    }
                } else {
                    binding.tvGoodsQty.setTextColor(mContext.getResources().getColor(R.color.text_gray_3));
                    // size starts at 1 for this entity and rises once per temp entry, child and
                    // child temp entry. Example: own qty 2 at price 10, one temp qty 3 at -1, one
                    // child qty 1 at 5 with no temps gives size 3, qty 6, total 25.
                    int size = 1;
                    int qty = bean.getQty();
                    int totalPrice = bean.getQty() * (bean.getFavPrice() == -1 ? 0 : bean.getFavPrice());
                    if (bean.getTempEntities() != null) {
                        for (OpGoodsEntity o : bean.getTempEntities()) {
                            size++;
                            qty += o.getQty();
                            totalPrice += o.getQty() * (o.getFavPrice() == -1 ? 0 : o.getFavPrice());
                        }
                    }
                    for (OpGoodsEntity o : bean.getChildEntities()) {
                        size++;
                        qty += o.getQty();
                        totalPrice += o.getQty() * (o.getFavPrice() == -1 ? 0 : o.getFavPrice());
                        if (o.getTempEntities() != null) {
                            for (OpGoodsEntity oo : o.getTempEntities()) {
                                size++;
                                qty += oo.getQty();
                                totalPrice += oo.getQty() * (oo.getFavPrice() == -1 ? 0 : oo.getFavPrice());
                            }
                        }
                    }
                    binding.tvGoodsQty.setText(String.valueOf(qty));
                    binding.tvGoodsSize.setText(size + "个");
                    binding.tvTotalPrice.setText(AppHelper.formPrice(totalPrice));
                }
                //点击货号
                RxView.clicks(binding.tvItemNo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (listener != null) {
                        listener.onItemClick(binding.tvItemNo, bean, groupPosition);
                    }
                });
                //点击颜色
                RxView.clicks(binding.tvGoodsColor).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    // Color taps are forwarded only when expandAll is set; with it off, the cell
                    // shows a count instead of a color.
                    if (listener != null && bean.isExpandAll()) {
                        listener.onItemClick(binding.tvGoodsColor, bean, groupPosition);
                    }
                });
                //删除
                RxView.clicks(binding.tvGoodsDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (listener != null) {
                        listener.onItemClick(binding.tvGoodsDelete, bean, groupPosition);
                    }
                });
                //删除颜色
                RxView.clicks(binding.tvGoodsColorDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (listener != null) {
                        listener.onItemClick(binding.tvGoodsColorDelete, bean, groupPosition);
                    }
                });
                //删除尺码
                RxView.clicks(binding.tvGoodsSizeDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (listener != null) {
                        listener.onItemClick(binding.tvGoodsSizeDelete, bean, groupPosition);
                    }
                });
                //批发价
                RxView.clicks(binding.tvGoodsFavPrice).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (listener != null) {
                        listener.onItemClick(binding.tvGoodsFavPrice, bean, groupPosition);
                    }
                });
                //补货
                RxView.clicks(binding.tvGoodsQty).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    // Quantity taps are forwarded only in the single-size state, the same state in
                    // which the quantity uses the theme color.
                    if (listener != null && bean.isExpandAll() && bean.isExpand()) {
                        listener.onItemClick(binding.tvGoodsQty, bean, groupPosition);
                    }
                });
                break;
            case COLOR:
                // The color header follows the same pattern one level down: expand alone decides
                // between a single size and a row with its temp sizes folded in.
                ItemSkuReplenishColorBinding binding1 = (ItemSkuReplenishColorBinding) holder.getBinding();
                binding1.tvGoodsFavPrice.getPaint().setFlags(binding1.tvGoodsFavPrice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                binding1.tvGoodsQty.getPaint().setFlags(binding1.tvGoodsQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                binding1.setBean(bean);
                // When collapsed, the size cell counts this entity plus its temp entries.
                binding1.tvGoodsSize.setText(bean.isExpand() ? bean.getSize() : ((bean.getTempEntities() != null ? 1 + bean.getTempEntities().size() : 1) + "个"));
                if (bean.isExpand()) {
                    binding1.tvGoodsQty.setTextColor(mContext.getResources().getColor(R.color.theme));
                    binding1.tvGoodsQty.setText(String.valueOf(bean.getQty()));
                    binding1.tvTotalPrice.setText(AppHelper.formPrice(bean.getQty() * (bean.getFavPrice() == -1 ? 0 : bean.getFavPrice())));
                } else {
                    binding1.tvGoodsQty.setTextColor(mContext.getResources().getColor(R.color.text_gray_3));
                    int qty = bean.getQty();
                    int totalPrice = bean.getQty() * (bean.getFavPrice() == -1 ? 0 : bean.getFavPrice());
                    if (bean.getTempEntities() != null) {
                        for (OpGoodsEntity o : bean.getTempEntities()) {
                            qty += o.getQty();
                            totalPrice += o.getQty() * (o.getFavPrice() == -1 ? 0 : o.getFavPrice());
                        }
                    }
                    binding1.tvGoodsQty.setText(String.valueOf(qty));
                    binding1.tvTotalPrice.setText(AppHelper.formPrice(totalPrice));
                }
                //点击颜色
                RxView.clicks(binding1.tvGoodsColor).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (listener != null) {
                        listener.onItemClick(binding1.tvGoodsColor, bean, groupPosition);
                    }
                });
                //删除颜色
                RxView.clicks(binding1.tvGoodsColorDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (listener != null) {
                        listener.onItemClick(binding1.tvGoodsColorDelete, bean, groupPosition);
                    }
                });
                //删除尺码
                RxView.clicks(binding1.tvGoodsSizeDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (listener != null) {
                        listener.onItemClick(binding1.tvGoodsSizeDelete, bean, groupPosition);
                    }
                });
                //批发价
                RxView.clicks(binding1.tvGoodsFavPrice).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    if (listener != null) {
                        listener.onItemClick(binding1.tvGoodsFavPrice, bean, groupPosition);
                    }
                });
                //补货
                RxView.clicks(binding1.tvGoodsQty).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                    // As in the goods header, quantity taps are forwarded only when the row shows
                    // one size.
                    if (listener != null && bean.isExpand()) {
                        listener.onItemClick(binding1.tvGoodsQty, bean, groupPosition);
                    }
                });
                break;
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Child rows always use the size layout. The bound entity is the group's temp entry at
        // childPosition, and getChildrenCount only reports children when that temp list is
        // non-null.
        ItemSkuReplenishSizeBinding binding = (ItemSkuReplenishSizeBinding) holder.getBinding();
        binding.tvGoodsFavPrice.getPaint().setFlags(binding.tvGoodsFavPrice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvGoodsQty.getPaint().setFlags(binding.tvGoodsQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.setBean(list.get(groupPosition).getTempEntities().get(childPosition));
        binding.tvGoodsSize.setText(binding.getBean().getSize());

        //删除尺码
        RxView.clicks(binding.tvGoodsSizeDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (listener != null) {
                listener.onItemClick(binding.tvGoodsSizeDelete, binding.getBean(), groupPosition, childPosition);
            }
        });
        //批发价
        RxView.clicks(binding.tvGoodsFavPrice).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (listener != null) {
                listener.onItemClick(binding.tvGoodsFavPrice, binding.getBean(), groupPosition, childPosition);
            }
        });
        //补货
        RxView.clicks(binding.tvGoodsQty).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (listener != null) {
                listener.onItemClick(binding.tvGoodsQty, binding.getBean(), groupPosition, childPosition);
            }
        });
    }

    /**
     * 是否展开了列表
     */
    public boolean isExpand(int groupPosition) {
        // Both flags must be set for a group's children to show; getChildrenCount relies on this.
        OpGoodsEntity bean = list.get(groupPosition);
        return bean.isExpandAll() && bean.isExpand();
    }

    /**
     * 展开一组。
     *
     * @param groupPosition 组的索引。
     */
    public void expandGroup(int groupPosition) {
        // Without animation the whole list is refreshed.
        expandGroup(groupPosition, false);
    }

    /**
     * 展开一组。
     *
     * @param groupPosition 组的索引。
     * @param animate       是否带有动画。
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // Neither branch changes the entity. Set its expandAll and expand flags first, so that
        // getChildrenCount already reports the children that notifyChildrenInserted announces.
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 收起一组。
     *
     * @param groupPosition 组的索引。
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * 收起一组。
     *
     * @param groupPosition 组的索引。
     * @param animate       是否带有动画。
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        // Same contract as expandGroup: the caller changes the flags, and this only notifies, with
        // notifyChildrenRemoved when animating and a full refresh otherwise.
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
}
