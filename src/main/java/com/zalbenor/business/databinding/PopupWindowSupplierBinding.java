/*
 * Gives typed access to an EditText, a LetterBar, a RecyclerView, an ImageView and a TextView from
 * the popup_window_supplier layout. It also provides static methods that inflate that layout or
 * bind a view already built from it. Overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads, which call ViewDataBinding with
 * R.layout.popup_window_supplier. PopupWindowSupplierBindingImpl fills the fields through the
 * protected constructor.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class PopupWindowSupplierBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etAliasSearch;

    @NonNull
    public final com.frame.core.util.LetterBar lbLetter;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSupplier;

    @NonNull
    public final android.widget.ImageView tvAddSupplier;

    @NonNull
    public final android.widget.TextView tvLetter;

    /**
     * Stores the five views in parameter order. The root container is not among them and is kept
     * by PopupWindowSupplierBindingImpl instead.
     */
    protected PopupWindowSupplierBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etAliasSearch
        , com.frame.core.util.LetterBar lbLetter
        , androidx.recyclerview.widget.RecyclerView rvSupplier
        , android.widget.ImageView tvAddSupplier
        , android.widget.TextView tvLetter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAliasSearch = etAliasSearch;
        this.lbLetter = lbLetter;
        this.rvSupplier = rvSupplier;
        this.tvAddSupplier = tvAddSupplier;
        this.tvLetter = tvLetter;
    }

    @NonNull
    public static PopupWindowSupplierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupWindowSupplierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object component) {
        return ViewDataBinding.<PopupWindowSupplierBinding>inflateInternal(inflater, R.layout.popup_window_supplier, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the result is attached nowhere until the caller adds it.
     */
    @NonNull
    public static PopupWindowSupplierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupWindowSupplierBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopupWindowSupplierBinding>inflateInternal(inflater, R.layout.popup_window_supplier, null, false, component);
    }

    /**
     * Binds to an existing view tree instead of inflating one, using the default component.
     */
    public static PopupWindowSupplierBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowSupplierBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets ViewDataBinding build the matching binding for view, which is
        // then cast to this type.
        return (PopupWindowSupplierBinding)bind(component, view, R.layout.popup_window_supplier);
    }

}
