/*
 * Declares the abstract binding for the damage list screen. It exposes the tab layout, the
 * included toolbar binding and the view pager as final fields, and holds the DamageListViewModel
 * passed to setViewModel. The static inflate and bind methods create or attach an instance for
 * R.layout.activity_damage_list; the overloads without a component use DataBindingUtil's default
 * one.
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
import com.zalbenor.business.ui.damageListUI.list.DamageListViewModel;

public abstract class ActivityDamageListBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tab;
    @NonNull
    public final com.zalbenor.business.databinding.ToolbarLayoutBinding toolbarLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;
    @Bindable
    protected DamageListViewModel mViewModel;

    /**
     * Only stores the views handed over by the subclass; _localFieldCount is the number of
     * observable slots the subclass registers.
     */
    protected ActivityDamageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tab, com.zalbenor.business.databinding.ToolbarLayoutBinding toolbarLayout
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tab = tab;
        this.toolbarLayout = toolbarLayout;
        this.viewpager = viewpager;
    }
    /**
     * ActivityDamageListBindingImpl stores the view model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable DamageListViewModel viewModel);
    @Nullable
    public DamageListViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityDamageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDamageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (ActivityDamageListBinding)ViewDataBinding.<ActivityDamageListBinding>inflateInternal(inflater, R.layout.activity_damage_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDamageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDamageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return (ActivityDamageListBinding)ViewDataBinding.<ActivityDamageListBinding>inflateInternal(inflater, R.layout.activity_damage_list, null, false, component);
    }
    @NonNull
    public static ActivityDamageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDamageListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view comes from
        // activity_damage_list.
        return (ActivityDamageListBinding)bind(component, view, R.layout.activity_damage_list);
    }
}
