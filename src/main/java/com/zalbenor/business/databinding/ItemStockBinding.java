/*
 * Holds the typed binding for the item_stock layout: six views plus a StockItemViewModel slot that
 * the concrete subclass fills through setViewModel. The static inflate overloads create the
 * layout, optionally inside a parent. The bind overloads wrap a view that already exists. Every
 * overload routes through ViewDataBinding and casts the result to this type.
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
import com.zalbenor.business.ui.goodsUI.vm.StockItemViewModel;

public abstract class ItemStockBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final TextView tvCostPrice;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvItem;
    @NonNull
    public final TextView tvTotalCost;
    @NonNull
    public final TextView tvTotalStock;
    /**
     * Stays null until setViewModel is called on the concrete binding.
     */
    @Bindable
    protected StockItemViewModel mViewModel;
    /**
     * The six views are kept in the order received; the concrete subclass supplies them from its
     * mapped bindings.
     */
    protected ItemStockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImg
        , TextView tvCostPrice
        , TextView tvEdit
        , TextView tvItem
        , TextView tvTotalCost
        , TextView tvTotalStock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.tvCostPrice = tvCostPrice;
        this.tvEdit = tvEdit;
        this.tvItem = tvItem;
        this.tvTotalCost = tvTotalCost;
        this.tvTotalStock = tvTotalStock;
    }
    /**
     * Implemented by the concrete binding to store the view model and request a rebind.
     */
    public abstract void setViewModel(@Nullable StockItemViewModel viewModel);
    @Nullable
    public StockItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root, which then must be
        // non-null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes the item_stock layout id, which is what makes the cast to ItemStockBinding valid.
        return (ItemStockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_stock, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent for layout params.
        return (ItemStockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_stock, null, false, bindingComponent);
    }
    @NonNull
    public static ItemStockBinding bind(@NonNull View view) {
        // Delegates with the default component from DataBindingUtil.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemStockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects the root of an inflated item_stock layout; other views would not yield this
        // binding type.
        return (ItemStockBinding)bind(bindingComponent, view, R.layout.item_stock);
    }
}
