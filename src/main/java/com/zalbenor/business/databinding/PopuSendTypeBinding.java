/*
 * Exposes the views of the popu_send_type layout as public final fields. It also offers static
 * entry points that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to the deprecated overload that takes one, which calls ViewDataBinding with
 * R.layout.popu_send_type. PopuSendTypeBindingImpl supplies the views through the protected
 * constructor.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class PopuSendTypeBinding extends ViewDataBinding {

    /**
     * Root container of the layout. PopuSendTypeBindingImpl passes its root slot here instead of
     * keeping a separate private root field.
     */
    @NonNull
    public final android.widget.LinearLayout ll;

    /**
     * tvType1 to tvType11 are eleven TextViews declared in string order of their names, so
     * tvType10 and tvType11 sit between tvType1 and tvType2.
     */
    @NonNull
    public final android.widget.TextView tvType1;

    @NonNull
    public final android.widget.TextView tvType10;

    @NonNull
    public final android.widget.TextView tvType11;

    @NonNull
    public final android.widget.TextView tvType2;

    @NonNull
    public final android.widget.TextView tvType3;

    @NonNull
    public final android.widget.TextView tvType4;

    @NonNull
    public final android.widget.TextView tvType5;

    @NonNull
    public final android.widget.TextView tvType6;

    @NonNull
    public final android.widget.TextView tvType7;

    @NonNull
    public final android.widget.TextView tvType8;

    @NonNull
    public final android.widget.TextView tvType9;

    /**
     * _localFieldCount sizes the superclass's table of observed fields, and the subclass passes 0.
     * The views are stored as given, in the same string order as the fields.
     */
    protected PopuSendTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout ll
        , android.widget.TextView tvType1
        , android.widget.TextView tvType10
        , android.widget.TextView tvType11
        , android.widget.TextView tvType2
        , android.widget.TextView tvType3
        , android.widget.TextView tvType4
        , android.widget.TextView tvType5
        , android.widget.TextView tvType6
        , android.widget.TextView tvType7
        , android.widget.TextView tvType8
        , android.widget.TextView tvType9
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll = ll;
        this.tvType1 = tvType1;
        this.tvType10 = tvType10;
        this.tvType11 = tvType11;
        this.tvType2 = tvType2;
        this.tvType3 = tvType3;
        this.tvType4 = tvType4;
        this.tvType5 = tvType5;
        this.tvType6 = tvType6;
        this.tvType7 = tvType7;
        this.tvType8 = tvType8;
        this.tvType9 = tvType9;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
     * layout parameters for the new view.
     */
    @NonNull
    public static PopuSendTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopuSendTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object component) {
        return ViewDataBinding.<PopuSendTypeBinding>inflateInternal(inflater, R.layout.popu_send_type, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout attributes on the layout's root view are not resolved
     * against any container, and the caller must add the view itself.
     */
    @NonNull
    public static PopuSendTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopuSendTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopuSendTypeBinding>inflateInternal(inflater, R.layout.popu_send_type, null, false, component);
    }

    /**
     * Wraps a view already inflated from popu_send_type instead of inflating a new one.
     */
    public static PopuSendTypeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopuSendTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for view, and the result is
        // cast to this type.
        return (PopuSendTypeBinding)bind(component, view, R.layout.popu_send_type);
    }

}
