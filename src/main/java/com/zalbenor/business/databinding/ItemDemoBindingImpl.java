/*
 * Binds a DemoItemViewModel to a LinearLayout row: the row's click goes to the view model's
 * clickCommand, and two text views show the username and password of its userBean. Bit 0x1 of
 * mDirtyFlags marks a new view model and 0x2 a full invalidation; executeBindings reads all values
 * whenever either bit is set. Nothing is observed (zero local fields), so a change inside the view
 * model or its userBean shows up only after setViewModel is called again or the binding is
 * invalidated.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemDemoBindingImpl extends ItemDemoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views are found through binding tags; none are located by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1L;

    public ItemDemoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout, then the username and the password text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDemoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so a full invalidation refreshes all three views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.homeUI.vm.DemoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.homeUI.vm.DemoItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Replacing the view model, even with null, sets the bit that rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userBeanUsername = null;
        com.zalbenor.data.model.UserBean userBean = null;
        java.lang.String userBeanPassword = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClickCommand = null;
        com.zalbenor.business.ui.homeUI.vm.DemoItemViewModel viewModel = mViewModel;

        // userBean and its getters are read only at bind time; for example, a username changed
        // later through the bean stays unchanged on screen until the next rebind.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userBean
                    userBean = viewModel.userBean;
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                }


                // With no view model or no userBean, both texts become null and the click command
                // is null.
                if (userBean != null) {
                    // read userBean.username
                    userBeanUsername = userBean.getUsername();
                    // read userBean.password
                    userBeanPassword = userBean.getPassword();
                }
        }
        // One mask covers the click command and both texts, because all three come from the same
        // view model and share the same two bits.
        if ((dirtyFlags & 0x3L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelClickCommand, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userBeanUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userBeanPassword);
        }
    }
}
