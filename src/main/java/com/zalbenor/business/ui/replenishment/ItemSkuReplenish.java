/*
 * Binds one replenishment goods row from item_sku_replenish and forwards taps on its views to a
 * listener. The binding passed to initItemViews is kept for later use. onSetViews uses it to
 * subscribe the click streams, and onUpdateViews uses it to set a new entity, so initItemViews has
 * to run first. Each handler reads the bean from the binding when the tap arrives, so a tap
 * reports whichever entity was bound last.
 */
package com.zalbenor.business.ui.replenishment;

import android.graphics.Paint;
import android.os.Bundle;

import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemSkuReplenishBinding;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;
import com.zalbenor.data.model.OpGoodsEntity;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class ItemSkuReplenish implements TAdapterItem<OpGoodsEntity, ItemSkuReplenishBinding> {

    public static final int SHOW_ALL = 0;

    public static final int CLOSE_SIZE = 1;

    public static final int CLOSE_COLOR = 2;

    /**
     * May be null; each handler checks it and ignores the tap when it is absent. Called with the
     * view and bean only, with no position.
     */
    private OnItemClickListenerAdapter<OpGoodsEntity> listener;
    private ItemSkuReplenishBinding binding;

    public ItemSkuReplenish(OnItemClickListenerAdapter<OpGoodsEntity> listener) {
        this.listener = listener;
    }

    @Override
    public void initItemViews(ItemSkuReplenishBinding binding) {
        // Stored for the later callbacks, which would fail on a null binding if this had not run.
        this.binding = binding;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_sku_replenish;
    }

    @Override
    public void onSetViews() {
        //点击整行
        RxView.clicks(binding.llRoot).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object -> {
            if (listener != null) {
                listener.onItemClick(binding.llRoot, binding.getBean());
            }
        });
        //点击货号
        RxView.clicks(binding.tvItemNo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object -> {
            if (listener != null) {
                listener.onItemClick(binding.tvItemNo, binding.getBean());
            }
        });
        //点击颜色
        RxView.clicks(binding.tvColor).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object -> {
            if (listener != null) {
                listener.onItemClick(binding.tvColor, binding.getBean());
            }
        });
        //删除商品
        RxView.clicks(binding.tvGoodsDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object -> {
            if (listener != null) {
                listener.onItemClick(binding.tvGoodsDelete, binding.getBean());
            }
        });
        //删除颜色
        RxView.clicks(binding.tvGoodsColorDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object -> {
            if (listener != null) {
                listener.onItemClick(binding.tvGoodsColorDelete, binding.getBean());
            }
        });
        //删除尺码
        RxView.clicks(binding.tvGoodsSizeDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object -> {
            if (listener != null) {
                listener.onItemClick(binding.tvGoodsSizeDelete, binding.getBean());
            }
        });
        //点击批发价
        RxView.clicks(binding.tvFavPrice).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object -> {
            if (listener != null) {
                listener.onItemClick(binding.tvFavPrice, binding.getBean());
            }
        });
        //点击补货量
        RxView.clicks(binding.tvQty).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object -> {
            if (listener != null) {
                listener.onItemClick(binding.tvQty, binding.getBean());
            }
        });
    }

    @Override
    public void onUpdateViews(OpGoodsEntity model, int position) {
        // The click handlers read this bean when a tap arrives.
        binding.setBean(model);
        // Reapplied on every update. The underline flag is added to the paint's existing flags.
        binding.tvFavPrice.getPaint().setFlags(binding.tvFavPrice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvQty.getPaint().setFlags(binding.tvQty.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onChangePartViews(OpGoodsEntity model, Bundle update, int position) {
    }

}
