/*
 * Binds the order detail screen, driven by one OrderDetailViewModel. It covers a root LinearLayout
 * with a RecyclerView of order goods, an included toolbar and two included bottom layouts, plus an
 * included customer layout inside a nested LinearLayout. Setting the view model, or a change in
 * its list, sets bits in mDirtyFlags. executeBindings takes a snapshot of them, reloads the list
 * adapter, passes the same view model into three included bindings, and applies the RecyclerView's
 * layout setup once. Each of the four included bindings is invalidated, checked for pending work,
 * given the lifecycle owner and executed after this binding's own views.
 */
package com.zalbenor.business.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter;
import com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters;
import com.frame.core.mvvm.adapter.LayoutManagers;
import com.frame.core.mvvm.binding.viewadapter.recyclerview.LineManagers;
import com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter;
import com.zalbenor.business.R;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root (slot 0) holds the toolbar, bottom and float bottom includes in
        // slots 3, 5 and 6. The LinearLayout in slot 1 holds the customer include in slot 4, and
        // slot 2 is the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout", "layout_order_bottom_1", "layout_order_float_bottom_1"},
            new int[] {3, 5, 6},
            new int[] {R.layout.toolbar_layout, R.layout.layout_order_bottom_1, R.layout.layout_order_float_bottom_1});
        sIncludes.setIncludes(1, 
            new String[] {"layout_order_customer_1"},
            new int[] {4},
            new int[] {R.layout.layout_order_customer_1});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.zalbenor.business.databinding.LayoutOrderBottom1Binding mboundView01;
    @NonNull
    private final com.zalbenor.business.databinding.LayoutOrderFloatBottom1Binding mboundView02;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.zalbenor.business.databinding.LayoutOrderCustomer1Binding mboundView11;

    public ActivityOrderDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: observable id 0 is the goods list and id 1 the toolbar.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.zalbenor.business.databinding.LayoutOrderBottom1Binding) bindings[5];
        // Each include is registered as a child binding so it takes part in this binding's
        // rebinding.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.zalbenor.business.databinding.LayoutOrderFloatBottom1Binding) bindings[6];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.zalbenor.business.databinding.LayoutOrderCustomer1Binding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts at 0x8 alone; 0x8 lies in both 0xd and 0xc, so the first pass loads the list,
        // pushes the view model to the includes and sets up the RecyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8 and then invalidates every include, so a full rebind
                // covers the whole screen.
                mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        mboundView11.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the four includes makes this binding pending.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false, and a value that is not an
        // OrderDetailViewModel fails the cast.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is tested by both 0xd and 0xc, so a new view model both reloads the list and
            // reaches the includes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        // The customer and bottom includes get the same owner as the toolbar.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observable id 0 is the goods list and id 1 the toolbar; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.OrderGoodsItemViewModel>) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.OrderGoodsItemViewModel> ViewModelList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 is in no mask below, so a toolbar change only leads to the toolbar's own
     * executeBindingsOn.
     */
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.OrderGoodsItemViewModel> viewModelList = null;
        com.frame.core.mvvm.adapter.ItemBinding viewModelItemBinding = null;
        // Taking and clearing the flags together keeps a change that arrives mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel viewModel = mViewModel;

        // Example: a list change leaves 0x1; 0x1 & 0xd is nonzero, so the list and item binding
        // are re-read and the adapter reset, but 0x1 & 0xc is zero, so the includes keep their
        // view model.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.list;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Keeps the observable id 0 listener on whichever list the view model now holds,
                // or passes null when there is no view model.
                updateRegistration(0, viewModelList);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The includes receive the same view model, possibly null, before they run their own
            // bindings at the end of this pass.
            this.mboundView01.setViewModel(viewModel);
            this.mboundView02.setViewModel(viewModel);
            this.mboundView11.setViewModel(viewModel);
        }
        // Layout manager and bottom spacing of 20 are applied only on the full-invalidate bit.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linearFull());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.spaceBottom(20));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelList, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter<java.lang.Object>) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Includes run after this layout, so the view model set on them above is already in place.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): toolbarLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
