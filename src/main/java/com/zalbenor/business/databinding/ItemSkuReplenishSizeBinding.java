/*
 * Declares the typed binding for the item_sku_replenish_size layout, exposing its four views and a
 * bean slot. Static inflate and bind helpers either inflate that layout or attach to an existing
 * view. Each helper returns the ViewDataBinding result cast to this type.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.data.model.OpGoodsEntity;

public abstract class ItemSkuReplenishSizeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvGoodsFavPrice;
    @NonNull
    public final TextView tvGoodsQty;
    @NonNull
    public final TextView tvGoodsSize;
    @NonNull
    public final ImageView tvGoodsSizeDelete;
    /**
     * Written by the subclass's setBean; getBean returns the last value stored, or null before
     * any.
     */
    @Bindable
    protected OpGoodsEntity mBean;
    /**
     * The local field count goes straight to ViewDataBinding; the four views are stored as given
     * and must be non-null.
     */
    protected ItemSkuReplenishSizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvGoodsFavPrice
        , TextView tvGoodsQty
        , TextView tvGoodsSize
        , ImageView tvGoodsSizeDelete
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsFavPrice = tvGoodsFavPrice;
        this.tvGoodsQty = tvGoodsQty;
        this.tvGoodsSize = tvGoodsSize;
        this.tvGoodsSizeDelete = tvGoodsSizeDelete;
    }
    /**
     * Implemented by the concrete binding, which stores the bean and schedules a rebind.
     */
    public abstract void setBean(@Nullable OpGoodsEntity bean);
    @Nullable
    public OpGoodsEntity getBean() {
        return mBean;
    }
    @NonNull
    public static ItemSkuReplenishSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSkuReplenishSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because inflateInternal is given this class's own layout id.
        return (ItemSkuReplenishSizeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_sku_replenish_size, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSkuReplenishSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSkuReplenishSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // container.
        return (ItemSkuReplenishSizeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_sku_replenish_size, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSkuReplenishSizeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSkuReplenishSizeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated item_sku_replenish_size layout for the cast to
        // hold.
        return (ItemSkuReplenishSizeBinding)bind(bindingComponent, view, R.layout.item_sku_replenish_size);
    }
}
