/*
 * Declares the binding for the fragment_employee layout on the androidx data binding library. It
 * holds the layout's RecyclerView and an EmployeeFragmentViewModel variable, leaves setViewModel
 * to a subclass and offers static inflate and bind factories. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which inflate or bind
 * R.layout.fragment_employee and cast the result.
 */
package com.zalbenor.business.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.employeeUI.vm.EmployeeFragmentViewModel;

public abstract class FragmentEmployeeBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Stored by the subclass's setViewModel and returned unchanged by getViewModel, null until
     * set.
     */
    @Bindable
    protected EmployeeFragmentViewModel mViewModel;

    /**
     * The recycler view comes from the subclass's mapped views array, and _localFieldCount is
     * handed to the base class as is.
     */
    protected FragmentEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable EmployeeFragmentViewModel viewModel);

    @Nullable
    public EmployeeFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root, and root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentEmployeeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_employee, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout is not attached and its root takes no layout params from a
        // container.
        return (FragmentEmployeeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_employee, null, false, component);
    }
    /**
     * Binds a view that already roots an inflated fragment_employee layout, using the default
     * component.
     */
    public static FragmentEmployeeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEmployeeBinding)bind(component, view, R.layout.fragment_employee);
    }
}
