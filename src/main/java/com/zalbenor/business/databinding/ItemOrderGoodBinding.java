/*
 * Declares the binding type for the item_order_good layout. It holds six non-null TextView
 * references, filled in by the subclass constructor, and an OrderItemViewModel slot that the
 * subclass's setViewModel writes and its binding pass reads. The static inflate and bind overloads
 * are the entry points. The forms without a component fetch DataBindingUtil's default component
 * and delegate to the deprecated forms, which hand the layout id to the base class to inflate or
 * wrap the view.
 */
package com.zalbenor.business.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderDetailUI.vm.OrderItemViewModel;

public abstract class ItemOrderGoodBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvColor;
    @NonNull
    public final TextView tvFavRice;
    @NonNull
    public final TextView tvItemNo;
    @NonNull
    public final TextView tvQty;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvSubtotal;

    @Bindable
    protected OrderItemViewModel mViewModel;

    /**
     * The count tells the base class how many observable listener slots the subclass will
     * register; the view arguments arrive already cast from the subclass's mapped bindings array.
     */
    protected ItemOrderGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvColor, TextView tvFavRice, TextView tvItemNo, TextView tvQty, TextView tvSize,
        TextView tvSubtotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvColor = tvColor;
        this.tvFavRice = tvFavRice;
        this.tvItemNo = tvItemNo;
        this.tvQty = tvQty;
        this.tvSize = tvSize;
        this.tvSubtotal = tvSubtotal;
    }

    public abstract void setViewModel(@Nullable OrderItemViewModel viewModel);

    @Nullable
    public OrderItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ItemOrderGoodBinding>inflateInternal(inflater, R.layout.item_order_good, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false means the row comes back detached, and its root layout
        // attributes are not resolved against any parent.
        return ViewDataBinding.<ItemOrderGoodBinding>inflateInternal(inflater, R.layout.item_order_good, null, false, component);
    }
    @NonNull
    public static ItemOrderGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOrderGoodBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view that was already inflated from item_order_good instead of inflating a new
        // one.
        return (ItemOrderGoodBinding)bind(component, view, R.layout.item_order_good);
    }
}
