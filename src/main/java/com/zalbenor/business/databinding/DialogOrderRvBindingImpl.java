/*
 * Binds an OrderDialogRvModel to a layout with a RelativeLayout root and one RecyclerView, giving
 * the list a linear layout manager and an adapter built from the model's list and item binding.
 * Changes to the list set bit 0x1 through onFieldChange, a new model sets 0x2 and invalidateAll
 * sets 0x4. executeBindings takes these bits under the lock, registers on the current list and
 * reinstalls the adapter whenever any bit is set.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.ui.orderUI.vm.OrderDialogRvItemModel;
import com.zalbenor.business.ui.orderUI.vm.OrderDialogRvModel;

public class DialogOrderRvBindingImpl extends DialogOrderRvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id map is used, and the root and the RecyclerView fill slots 0 and 1 of the bindings
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogOrderRvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogOrderRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable slot, the list, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 also falls inside the 0x7 mask, so a full invalidation sets the layout
                // manager and the adapter.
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
        if (1 == variableId) {
            setViewModel((OrderDialogRvModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderDialogRvModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((ObservableArrayList<OrderDialogRvItemModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the list dirty, and other ids return false.
     */
    private boolean onChangeViewModelList(ObservableArrayList<OrderDialogRvItemModel> ViewModelList, int fieldId) {
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.zalbenor.business.ui.orderUI.vm.OrderDialogRvItemModel> viewModelList = null;
        com.zalbenor.business.ui.orderUI.vm.OrderDialogRvModel viewModel = mViewModel;
        com.frame.core.mvvm.adapter.ItemBinding viewModelItemBinding = null;

        // Example: after an item is added, dirtyFlags is 0x1. Since 0x1 & 0x7 is nonzero, the list
        // is reread and setAdapter is called, while 0x1 & 0x4 is 0, so the layout manager is left
        // as is.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.list;
                }
                // Moves the listener to the current list, so changes to a list from an earlier
                // model no longer set 0x1.
                updateRegistration(0, viewModelList);

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, com.frame.core.mvvm.adapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelList, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ItemIds) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
