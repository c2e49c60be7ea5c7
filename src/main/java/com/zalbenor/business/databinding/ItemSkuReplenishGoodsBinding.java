package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.R;
import com.zalbenor.data.model.OpGoodsEntity;

/**
 * Abstract binding for layout item_sku_replenish_goods, the goods-level counterpart of the color
 * binding, with ten view references including tvItemNo and tvGoodsDelete. Views mapped by a
 * subclass are stored through the constructor, the bean lives in a bindable field, and the inflate
 * and bind factories resolve to that layout id.
 */
public abstract class ItemSkuReplenishGoodsBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.LinearLayoutCompat llRoot;
    @NonNull
    public final android.widget.TextView tvGoodsColor;
    @NonNull
    public final android.widget.ImageView tvGoodsColorDelete;
    @NonNull
    public final android.widget.ImageView tvGoodsDelete;
    @NonNull
    public final android.widget.TextView tvGoodsFavPrice;
    @NonNull
    public final android.widget.TextView tvGoodsQty;
    @NonNull
    public final android.widget.TextView tvGoodsSize;
    @NonNull
    public final android.widget.ImageView tvGoodsSizeDelete;
    @NonNull
    public final android.widget.TextView tvItemNo;
    @NonNull
    public final android.widget.TextView tvTotalPrice;
    /**
     * Bound entity returned by getBean; null until setBean in a subclass stores one.
     */
    @Bindable
    protected OpGoodsEntity mBean;

    /**
     * Stores the ten views handed over by the subclass after mapping; _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected ItemSkuReplenishGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
                                           , android.support.v7.widget.LinearLayoutCompat llRoot
                                           , android.widget.TextView tvGoodsColor
                                           , android.widget.ImageView tvGoodsColorDelete
                                           , android.widget.ImageView tvGoodsDelete
                                           , android.widget.TextView tvGoodsFavPrice
                                           , android.widget.TextView tvGoodsQty
                                           , android.widget.TextView tvGoodsSize
                                           , android.widget.ImageView tvGoodsSizeDelete
                                           , android.widget.TextView tvItemNo
                                           , android.widget.TextView tvTotalPrice
                                           ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.tvGoodsColor = tvGoodsColor;
        this.tvGoodsColorDelete = tvGoodsColorDelete;
        this.tvGoodsDelete = tvGoodsDelete;
        this.tvGoodsFavPrice = tvGoodsFavPrice;
        this.tvGoodsQty = tvGoodsQty;
        this.tvGoodsSize = tvGoodsSize;
        this.tvGoodsSizeDelete = tvGoodsSizeDelete;
        this.tvItemNo = tvItemNo;
        this.tvTotalPrice = tvTotalPrice;
    }

    /**
     * The concrete subclass defines how a new entity is stored and when the views are refreshed.
     */
    public abstract void setBean(@Nullable OpGoodsEntity Bean);

    @Nullable
    public OpGoodsEntity getBean() {
        return mBean;
    }

    @NonNull
    public static ItemSkuReplenishGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSkuReplenishGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new view joins root; with false, root is used only for layout
        // parameters and may be null.
        return (ItemSkuReplenishGoodsBinding)android.databinding.ViewDataBinding.<ItemSkuReplenishGoodsBinding>inflateInternal(inflater, R.layout.item_sku_replenish_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSkuReplenishGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSkuReplenishGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null root and false, so the inflated view is returned unattached.
        return (ItemSkuReplenishGoodsBinding)android.databinding.ViewDataBinding.<ItemSkuReplenishGoodsBinding>inflateInternal(inflater, R.layout.item_sku_replenish_goods, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSkuReplenishGoodsBinding bind(@NonNull android.view.View view) {
        // Uses the default component; the view is expected to come from item_sku_replenish_goods.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSkuReplenishGoodsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Resolves the binding for an existing view through ViewDataBinding using this layout id,
        // then casts it to this type.
        return (ItemSkuReplenishGoodsBinding)bind(bindingComponent, view, R.layout.item_sku_replenish_goods);
    }
}
