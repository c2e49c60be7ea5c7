/*
 * Holds typed references to nineteen views of the share_list_layout layout, including its root
 * ConstraintLayout rl. It also provides static methods to inflate that layout or to bind an
 * existing view of it. Overloads without a component argument pick DataBindingUtil's default
 * component and forward to the deprecated overloads, which call ViewDataBinding with
 * R.layout.share_list_layout. ShareListLayoutBindingImpl fills every field once through the
 * protected constructor, so the references never change for the binding's life.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public abstract class ShareListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnCancel;

    /**
     * Three CheckBoxes are exposed only as view references. Reading or changing their checked
     * state is left to the code that holds the binding.
     */
    @NonNull
    public final android.widget.CheckBox cbHideDiscountPrice;

    @NonNull
    public final android.widget.CheckBox cbHideOrderNumber;

    @NonNull
    public final android.widget.CheckBox cbHideOriginalPrice;

    /**
     * clNull and rl are both ConstraintLayouts. rl is the layout's root, and clNull is a view
     * found by id inside it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNull;

    @NonNull
    public final android.widget.LinearLayout ll;

    @NonNull
    public final android.widget.LinearLayout llDl;

    @NonNull
    public final android.widget.LinearLayout llHidePrice;

    /**
     * llShow is typed as a RelativeLayout, so only RelativeLayout and View methods apply to it.
     */
    @NonNull
    public final android.widget.RelativeLayout llShow;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Root view of the layout. ShareListLayoutBindingImpl passes slot 0 here and tags it as the
     * binding's root.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rl;

    @NonNull
    public final android.widget.ScrollView sv;

    /**
     * tv and tvTitle are separate TextViews.
     */
    @NonNull
    public final android.widget.TextView tv;

    @NonNull
    public final android.widget.TextView tvImageTemplate;

    @NonNull
    public final android.widget.TextView tvShortLink;

    @NonNull
    public final android.widget.TextView tvSwitchTemplate;

    @NonNull
    public final android.widget.TextView tvSwitchTemplate2;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * vView is typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View vView;

    /**
     * Arguments are stored in parameter order, which is the string order of the field names.
     * ShareListLayoutBindingImpl must pass its slots in that same order, or views land in the
     * wrong fields.
     */
    protected ShareListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnCancel
        , android.widget.CheckBox cbHideDiscountPrice
        , android.widget.CheckBox cbHideOrderNumber
        , android.widget.CheckBox cbHideOriginalPrice
        , androidx.constraintlayout.widget.ConstraintLayout clNull
        , android.widget.LinearLayout ll
        , android.widget.LinearLayout llDl
        , android.widget.LinearLayout llHidePrice
        , android.widget.RelativeLayout llShow
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout rl
        , android.widget.ScrollView sv
        , android.widget.TextView tv
        , android.widget.TextView tvImageTemplate
        , android.widget.TextView tvShortLink
        , android.widget.TextView tvSwitchTemplate
        , android.widget.TextView tvSwitchTemplate2
        , android.widget.TextView tvTitle
        , android.view.View vView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.cbHideDiscountPrice = cbHideDiscountPrice;
        this.cbHideOrderNumber = cbHideOrderNumber;
        this.cbHideOriginalPrice = cbHideOriginalPrice;
        this.clNull = clNull;
        this.ll = ll;
        this.llDl = llDl;
        this.llHidePrice = llHidePrice;
        this.llShow = llShow;
        this.recyclerView = recyclerView;
        this.rl = rl;
        this.sv = sv;
        this.tv = tv;
        this.tvImageTemplate = tvImageTemplate;
        this.tvShortLink = tvShortLink;
        this.tvSwitchTemplate = tvSwitchTemplate;
        this.tvSwitchTemplate2 = tvSwitchTemplate2;
        this.tvTitle = tvTitle;
        this.vView = vView;
    }

    @NonNull
    public static ShareListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object component) {
        // Takes the component as Object and hands it to ViewDataBinding together with the
        // share_list_layout id.
        return ViewDataBinding.<ShareListLayoutBinding>inflateInternal(inflater, R.layout.share_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ShareListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ShareListLayoutBinding>inflateInternal(inflater, R.layout.share_list_layout, null, false, component);
    }

    /**
     * Binds to an existing view instead of inflating one, using the default component.
     */
    public static ShareListLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding build the matching binding for view, and the result
        // is cast to this type.
        return (ShareListLayoutBinding)bind(component, view, R.layout.share_list_layout);
    }

}
