/*
 * Binds a layout with a root linear layout, two text views, a RecyclerView and an included toolbar
 * binding to an EditCostChildViewModel. setViewModel, invalidateAll and the observable callbacks
 * only mark bits in mDirtyFlags and request a rebind. executeBindings later takes those bits under
 * the lock, clears them and rewrites only the views whose inputs they cover. The registrations on
 * viewModel.list and viewModel.itemNo are renewed in each pass whose bits cover them, so replacing
 * the view model moves the listeners to the new observables. The toolbar binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCostStockEditBindingImpl extends ActivityCostStockEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root layout, slot 0, includes the toolbar layout, whose binding is placed in slot 4
        // of the five-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {4},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        // No views are looked up through an id map; the four bound views and the include are all
        // found by their binding slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;

    public ActivityCostStockEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns five entries: indexes 0 to 3 for
        // the bound views and 4 for the included toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCostStockEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved, matching localFieldId 0 to 2 in onFieldChange; slot
        // 4 supplies the toolbarLayout field of the base class.
        super(bindingComponent, root, 3
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[4]
            );
        // Views are cast from fixed slots, so moving a view to another slot in the layout means
        // changing these indexes as well.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Makes this binding the container of the included toolbar binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // The first full pass is the one that sets the layout manager and line spacing, since
        // those run only under bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x10 alone hits every mask in
                // executeBindings (0x1d, 0x19, 0x1c, 0x18, 0x10), so every view is rewritten on
                // the next pass.
                mDirtyFlags = 0x10L;
        }
        // The included toolbar is invalidated too, so a full refresh covers the whole screen.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any local bit is set or the included toolbar still has pending
        // bindings.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.editCostUI.vm.EditCostChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.editCostUI.vm.EditCostChildViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask except the bare 0x10 check. The text, click command and
            // adapter are recomputed, but the layout manager is not reset; for example, flags of
            // 0x8 give 0x8 & 0x10 = 0.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that its viewModel property changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included toolbar observes with the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for viewModel.list, 1 for the
        // toolbar binding, 2 for viewModel.itemNo. Returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((androidx.databinding.ObservableList<com.zalbenor.business.ui.editCostUI.vm.CostEditItemViewModel>) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelItemNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.databinding.ObservableList<com.zalbenor.business.ui.editCostUI.vm.CostEditItemViewModel> ViewModelList, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is part of no mask in executeBindings, so a toolbar change alone
                    // only leads to executeBindingsOn(toolbarLayout) in the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemNo(androidx.databinding.ObservableField<java.lang.String> ViewModelItemNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during the pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemNo = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSetStockCommand = null;
        androidx.databinding.ObservableList<com.zalbenor.business.ui.editCostUI.vm.CostEditItemViewModel> viewModelList = null;
        com.zalbenor.business.ui.editCostUI.vm.EditCostChildViewModel viewModel = mViewModel;
        com.frame.core.mvvm.adapter.ItemBinding<com.zalbenor.business.ui.editCostUI.vm.CostEditItemViewModel> viewModelItemBinding = null;

        // 0x1d joins the list, item number, view model and full-refresh bits; when only 0x2 is
        // set, no view model field is read.
        if ((dirtyFlags & 0x1dL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.list
                            viewModelList = viewModel.list;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                        // Runs even when viewModelList is null, which drops the listener on the
                        // previous list after the view model is cleared or replaced.
                        updateRegistration(0, viewModelList);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemNo
                            viewModelItemNo = viewModel.itemNo;
                        }
                        // Like the list, a null item number field unregisters slot 2.
                        updateRegistration(2, viewModelItemNo);


                        // With no view model or no itemNo field, the text view receives null.
                        if (viewModelItemNo != null) {
                            // read viewModel.itemNo.get()
                            viewModelItemNoGet = viewModelItemNo.get();
                        }
                }
                // The click command depends only on the view model reference, so its mask 0x18
                // leaves out the observable bits.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.setStockCommand
                            viewModelSetStockCommand = viewModel.setStockCommand;
                        }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelItemNoGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelSetStockCommand, false);
        }
        // These two calls take no view model input and run only on full invalidation, never after
        // a list or item number change.
        if ((dirtyFlags & 0x10L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView3, com.frame.core.mvvm.binding.viewadapter.recyclerview.LineManagers.spaceBottom(1));
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView3, com.frame.core.mvvm.adapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the item binding and list read under the same 0x19 mask; adapter, item ids and
            // view holder factory are passed as null.
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelItemBinding, viewModelList, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter<com.zalbenor.business.ui.editCostUI.vm.CostEditItemViewModel>) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ItemIds<? super com.zalbenor.business.ui.editCostUI.vm.CostEditItemViewModel>) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The included toolbar is executed in every pass, whatever bits were set.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): toolbarLayout
        flag 2 (0x4L): viewModel.itemNo
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
