/*
 * Abstract base for the supplier numeric keyboard layout. It exposes the clear icon, a
 * RecyclerView, the digit, dot and confirm TextViews, and a bindable DiscountChildViewModel, while
 * subclasses supply setViewModel. Static inflate and bind factories inflate or attach
 * R.layout.supplier_child_keyboard_number through the data binding library and return the matching
 * subclass instance.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.editDisconut.vm.DiscountChildViewModel;

public abstract class SupplierChildKeyboardNumberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tvBlack;
    @NonNull
    public final TextView tvDot;
    @NonNull
    public final TextView tvEight;
    @NonNull
    public final TextView tvFive;
    @NonNull
    public final TextView tvFour;
    @NonNull
    public final TextView tvNine;
    @NonNull
    public final TextView tvOne;
    @NonNull
    public final TextView tvSettleSure;
    @NonNull
    public final TextView tvSeven;
    @NonNull
    public final TextView tvSix;
    @NonNull
    public final TextView tvThree;
    @NonNull
    public final TextView tvTwo;
    @NonNull
    public final TextView tvZero;
    @Bindable
    protected DiscountChildViewModel mViewModel;

    /**
     * Only stores the views; the subclass constructor must pass them in this parameter order, or
     * each field ends up holding the wrong view.
     */
    protected SupplierChildKeyboardNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivClear, RecyclerView rv, TextView tvBlack, TextView tvDot, TextView tvEight,
        TextView tvFive, TextView tvFour, TextView tvNine, TextView tvOne, TextView tvSettleSure,
        TextView tvSeven, TextView tvSix, TextView tvThree, TextView tvTwo, TextView tvZero) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClear = ivClear;
        this.rv = rv;
        this.tvBlack = tvBlack;
        this.tvDot = tvDot;
        this.tvEight = tvEight;
        this.tvFive = tvFive;
        this.tvFour = tvFour;
        this.tvNine = tvNine;
        this.tvOne = tvOne;
        this.tvSettleSure = tvSettleSure;
        this.tvSeven = tvSeven;
        this.tvSix = tvSix;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
        this.tvZero = tvZero;
    }

    public abstract void setViewModel(@Nullable DiscountChildViewModel viewModel);

    @Nullable
    public DiscountChildViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component registered with DataBindingUtil; when attachToRoot is true the
     * inflated layout is added to root.
     */
    @NonNull
    public static SupplierChildKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SupplierChildKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the keyboard layout and returns its binding typed as this
        // class.
        return ViewDataBinding.<SupplierChildKeyboardNumberBinding>inflateInternal(inflater, R.layout.supplier_child_keyboard_number, root, attachToRoot, component);
    }
    @NonNull
    public static SupplierChildKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SupplierChildKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, no layout params are applied and the view is not attached; the caller
        // must add binding.getRoot() itself.
        return ViewDataBinding.<SupplierChildKeyboardNumberBinding>inflateInternal(inflater, R.layout.supplier_child_keyboard_number, null, false, component);
    }
    /**
     * Expects a view already inflated from the keyboard layout and returns the binding attached to
     * it.
     */
    public static SupplierChildKeyboardNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SupplierChildKeyboardNumberBinding bind(@NonNull View view, @Nullable Object component) {
        return (SupplierChildKeyboardNumberBinding)bind(component, view, R.layout.supplier_child_keyboard_number);
    }
}
