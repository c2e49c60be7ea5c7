/*
 * Concrete binding that writes two OrderDetailViewModel values into the two TextViews of
 * layout_order_float_bottom_2. Changes are recorded as bits in mDirtyFlags: 0x1 when the observed
 * orderFinishCount field fires, 0x2 when setViewModel swaps the model, and 0x4 on invalidateAll.
 * executeBindings takes and clears those bits under the object lock. It then re-registers
 * orderFinishCount as local field 0, so that onFieldChange hears later updates, and refreshes only
 * the views whose bits are set.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.BR;

public class LayoutOrderFloatBottom2BindingImpl extends LayoutOrderFloatBottom2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutOrderFloatBottom2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 3 is the number of bound views. mapBindings returns them in array slots 0 to
        // 2, which the private constructor reads back.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutOrderFloatBottom2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 1
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setViewModel((com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both masks in executeBindings, so a new model refreshes both
            // text views.
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 matches the viewModel id checked in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderFinishCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderFinishCount(android.databinding.ObservableField<java.lang.String> ViewModelOrderFinishCount, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new count string marks bit 0x1.
        // Returning true lets the base class schedule a rebind; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives during this pass sets fresh
            // bits and triggers another pass, instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOrderFinishCountGet = null;
        com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelOrderFinishCount = null;
        java.lang.String orderFinishCountViewModelOrderFinishVipPrice = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.orderFinishCount
                    viewModelOrderFinishCount = viewModel.orderFinishCount;
                }
                // This runs even when viewModel is null, so local field 0 stops observing the
                // previous model's field.
                updateRegistration(0, viewModelOrderFinishCount);


                if (viewModelOrderFinishCount != null) {
                    // read viewModel.orderFinishCount.get()
                    viewModelOrderFinishCountGet = viewModelOrderFinishCount.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderFinishCountGet);
        }
        // Example: if only the count field changed, dirtyFlags is 0x1. Then 0x1 & 0x7 updates
        // mboundView1 above, but 0x1 & 0x6 is 0. So orderFinishVipPrice is not read again until
        // the model is replaced or all bindings are invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderFinishVipPrice
                    orderFinishCountViewModelOrderFinishVipPrice = viewModel.orderFinishVipPrice;
                }

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderFinishCountViewModelOrderFinishVipPrice);
        }
    }
}
