/*
 * Binds the goods screen layout to a GoodsViewModel: a RecyclerView gets a linear layout manager
 * and an adapter built from the view model's item binding and observable list, and an included
 * toolbar binding is updated alongside. Changes only set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits and touches only the affected views.
 */
package com.zalbenor.business.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.adapter.LayoutManagers;
import com.zalbenor.business.R;

public class ActivityGoodsBindingImpl extends ActivityGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root layout, 1 the recycler view, 2 the included toolbar and 3 the
        // ImageView found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_layout"}, new int[]{2}, new int[]{R.layout.toolbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;

    public ActivityGoodsBindingImpl(@Nullable DataBindingComponent __bindingComponent, @NonNull View __root) {
        this(__bindingComponent, __root, mapBindings(__bindingComponent, __root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityGoodsBindingImpl(DataBindingComponent __bindingComponent, View __root, Object[] __boundResources) {
        // Local field 0 is viewModel.list and 1 is the toolbar, the reverse of the CreateRep
        // binding, so the onFieldChange cases must follow this order.
        super(__bindingComponent, __root, 2
                , (android.widget.ImageView) __boundResources[3]
                , (com.zalbenor.business.databinding.ToolbarLayoutBinding) __boundResources[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) __boundResources[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) __boundResources[1];
        this.mboundView1.setTag(null);

        setRootTag(__root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone reaches both the layout-manager check (0x8) and the adapter check (0xd),
            // so a full invalidation rebuilds both.
            mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the viewModel variable; any other id returns false.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.GoodsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.GoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 is in mask 0xd, so a new view model rebinds the adapter but does not reset the
            // layout manager.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelList((ObservableList<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel>) object, fieldId);
            case 1:
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelList(ObservableList<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Set when the observed list reports a change with fieldId 0; bit 0 lies in mask
                // 0xd, so the adapter is reapplied.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarLayout(ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock keeps changes that arrive mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.zalbenor.business.ui.orderUI.vm.GoodsViewModel viewModel = mViewModel;
        ItemBinding<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel> viewModelItemBinding = null;
        ObservableList<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel> viewModelList = null;

        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
                // read viewModel.list
                viewModelList = viewModel.list;
            }
            // Keeps slot 0 listening to the current list; a null view model leaves the slot with
            // no list observed.
            updateRegistration(0, viewModelList);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on the first pass or after invalidateAll, since no other bit is in 0x8.
            // Example: a list change gives 0x1; 0x1 & 0x8 = 0, so the manager stays, while 0x1 &
            // 0xd = 0x1 reapplies the adapter below.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null view model the item binding and list passed here are both null.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelItemBinding, viewModelList, null, null, null);
        }
        // Always runs so the toolbar applies its own pending changes.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): toolbarLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
