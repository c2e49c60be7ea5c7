/*
 * Declares the abstract binding for the damage search screen. It exposes the screen's text views,
 * constraint layout, recycler view and included toolbar binding as final fields, and keeps the
 * DamageSearchViewModel given to setViewModel. The static inflate and bind methods produce an
 * instance for R.layout.activity_damage_search, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.damageListUI.search.DamageSearchViewModel;

public abstract class ActivityDamageSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView lineFinish;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llTime;
    @NonNull
    public final android.widget.TextView queryButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewOperator;
    @NonNull
    public final android.widget.TextView resetButton;
    @NonNull
    public final android.widget.TextView selectTime;
    @NonNull
    public final com.zalbenor.business.databinding.ToolbarLayoutBinding toolbarLayout;
    @Bindable
    protected DamageSearchViewModel mViewModel;

    /**
     * Stores the views the subclass has already found; _localFieldCount sets how many observable
     * slots the base class tracks.
     */
    protected ActivityDamageSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView lineFinish, androidx.constraintlayout.widget.ConstraintLayout llTime
        , android.widget.TextView queryButton, androidx.recyclerview.widget.RecyclerView recyclerViewOperator
        , android.widget.TextView resetButton, android.widget.TextView selectTime
        , com.zalbenor.business.databinding.ToolbarLayoutBinding toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineFinish = lineFinish;
        this.llTime = llTime;
        this.queryButton = queryButton;
        this.recyclerViewOperator = recyclerViewOperator;
        this.resetButton = resetButton;
        this.selectTime = selectTime;
        this.toolbarLayout = toolbarLayout;
    }
    /**
     * Subclasses must store the view model and schedule a rebind so the views pick it up.
     */
    public abstract void setViewModel(@Nullable DamageSearchViewModel viewModel);
    @Nullable
    public DamageSearchViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityDamageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDamageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityDamageSearchBinding)ViewDataBinding.<ActivityDamageSearchBinding>inflateInternal(inflater, R.layout.activity_damage_search, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDamageSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDamageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the inflated root gets no parent layout parameters and is not
        // attached.
        return (ActivityDamageSearchBinding)ViewDataBinding.<ActivityDamageSearchBinding>inflateInternal(inflater, R.layout.activity_damage_search, null, false, component);
    }
    @NonNull
    public static ActivityDamageSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDamageSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of activity_damage_search.
        return (ActivityDamageSearchBinding)bind(component, view, R.layout.activity_damage_search);
    }
}
