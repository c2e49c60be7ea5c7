/*
 * Shows one goods entry as a row with its item number and photo, and reports a tap on the row to
 * the CallBack through selectGoods.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.os.Bundle;

import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemGoodsNewBinding;
import com.zalbenor.data.model.GoodsListBean;
import com.lib.imagelib.ImageEngine;

public class ItemNoItem implements TAdapterItem<GoodsListBean.GoodsBean, ItemGoodsNewBinding> {

    private ItemGoodsNewBinding binding;
    private CallBack callBack;
    /**
     * Holds the image load queued for the current binding so the next rebind can cancel it.
     */
    private Runnable pendingLoad;

    public interface CallBack{
        void selectGoods(GoodsListBean.GoodsBean bean);
    }

    public ItemNoItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_goods_new;
    }

    @Override
    public void initItemViews(ItemGoodsNewBinding view) {
        this.binding = view;
    }

    @Override
    public void onUpdateViews(final GoodsListBean.GoodsBean model, int position) {
        binding.tvItemNo.setText(model.getItem_no());
        // When a recycled row is rebound, the load queued for the previous goods is removed first,
        // so a late image cannot land on the new row.
        binding.ivPhoto.removeCallbacks(pendingLoad);
        pendingLoad = null;
        if (!StringUtils.isEmpty(model.getPic_url())) {
            pendingLoad = () -> {
                ImageEngine.with(binding.ivPhoto.getContext())
                        .diskCacheMod(1)
                        .error(R.drawable.ic_no_image)
                        .rectRoundCorner(5)
                        .url(model.getPic_url())
                        .into(binding.ivPhoto);
            };
            // The load runs 50 ms later from the view's message queue instead of immediately.
            binding.ivPhoto.postDelayed(pendingLoad, 50);
        } else {
            // With no picture URL the placeholder is set at once, and since the earlier load was
            // removed, nothing queued replaces it.
            binding.ivPhoto.setImageDrawable(AppConfig.get_resource().getDrawable(R.drawable.ic_no_image));
        }

        binding.getRoot().setOnClickListener(v -> {
            if (callBack!=null){
                callBack.selectGoods(model);
            }
        });

    }

    @Override
    public void onChangePartViews(GoodsListBean.GoodsBean item, Bundle bundle, int position) {

    }

    @Override
    public void onSetViews() {
    }

}
