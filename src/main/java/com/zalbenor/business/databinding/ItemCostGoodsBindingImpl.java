/*
 * Binds an OrderGoodsItemViewModel to a cost-editing row: tvItem shows the observable itemNo,
 * while etCost, ivDelete and tvEditCost receive the price, delete and editCost commands.
 * mDirtyFlags uses 0x1 for an itemNo change, 0x2 for a new view model and 0x4 for a full
 * invalidation. setViewModel and onChangeViewModelItemNo only set bits and ask for a rebind, and
 * executeBindings consumes those bits. itemNo is the only observed value, so the three commands
 * reach the views only when the view model is replaced or the binding is invalidated.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.R;

public class ItemCostGoodsBindingImpl extends ItemCostGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.tv has no binding expression, so it is located by id and stored at slot 5, after the
     * tagged root and the four bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemCostGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 ivDelete, 2 tvItem, 3 etCost, 4 tvEditCost and 5 tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCostGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for itemNo.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.etCost.setTag(null);
        this.ivDelete.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEditCost.setTag(null);
        this.tvItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks used in executeBindings (0x6 and 0x7), so every view is
            // refreshed.
            mDirtyFlags = 0x4L;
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
            setViewModel((com.zalbenor.business.ui.editCostUI.vm.OrderGoodsItemViewModel) variable);
        }
        else {
            // Any id other than 1 is rejected with false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.editCostUI.vm.OrderGoodsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside both masks, so replacing the view model rebinds the commands and the
            // item number.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemNo(android.databinding.ObservableField<java.lang.String> ViewModelItemNo, int fieldId) {
        // Only fieldId 0 marks itemNo dirty and returns true to ask for a rebind.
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
        java.lang.String viewModelItemNoGet = null;
        com.zalbenor.business.ui.editCostUI.vm.OrderGoodsItemViewModel viewModel = mViewModel;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelEditCost = null;
        android.databinding.ObservableField<java.lang.String> viewModelItemNo = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelPrice = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDelete = null;

        // When only the itemNo bit is set, the commands are still read here, but the 0x6 check
        // below keeps them from being applied again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.editCost
                    viewModelEditCost = viewModel.editCost;
                    // read viewModel.delete
                    viewModelDelete = viewModel.delete;
                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                }

                // read viewModel != null ? viewModel.itemNo : null
                viewModelItemNo = ((viewModel != null) ? viewModel.itemNo : null);

                // Moves the slot-0 listener to the current itemNo, or drops it when there is none.
                updateRegistration(0, viewModelItemNo);


                if (viewModelItemNo != null) {
                    // read viewModel.itemNo.get()
                    viewModelItemNoGet = viewModelItemNo.get();
                }
        }
        // 0x6 means a new view model or a full invalidation; an itemNo change alone (0x1) skips
        // these three calls.
        if ((dirtyFlags & 0x6L) != 0) {

            // etCost gets the price command through replyCurrentView, not through a click handler.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.etCost, viewModelPrice);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivDelete, viewModelDelete, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvEditCost, viewModelEditCost, false);
        }
        // With no view model or no itemNo, tvItem gets null text.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, viewModelItemNoGet);
        }
    }
}
