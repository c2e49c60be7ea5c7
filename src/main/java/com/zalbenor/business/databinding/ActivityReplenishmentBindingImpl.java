/*
 * Binds the replenishment layout to a ReplenishmentViewModel. Three observable booleans drive
 * setVisiable on three image views, and seven commands are wired to click targets and to the
 * swipe-refresh control. Bits in mDirtyFlags record what changed: setViewModel sets 0x10,
 * invalidateAll sets 0x20, and onFieldChange sets the bit of the field that fired. executeBindings
 * snapshots and clears the bits under the lock and re-reads only the parts whose masks match. The
 * included toolbar binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this one.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityReplenishmentBindingImpl extends ActivityReplenishmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A single include, toolbar_layout, sits under the root at slot 11 of a 14-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {11},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        // Id-only views with no expression, mapped to slots 12 and 13 for the base class fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbenor.business.R.id.iv, 12);
        sViewsWithIds.put(com.zalbenor.business.R.id.recycler_view, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Button oneKeyCreateButton;
    @NonNull
    private final android.widget.ImageView lineShow1ImageView;
    @NonNull
    private final android.widget.ImageView lineShow2ImageView;
    @NonNull
    private final android.widget.ImageView lineShow3ImageView;
    @NonNull
    private final android.widget.TextView showHistoryView;
    @NonNull
    private final android.widget.Button cancelButton;
    /**
     * Bit meanings are listed in the flag mapping at the end of the class. It starts at -1 and is
     * accessed only under synchronized(this).
     */
    private long mDirtyFlags = -1;
    public ActivityReplenishmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 14 slots: 0 is the root; 1 to 10 are views with bindings; 11 is the toolbar; 12
        // and 13 are id-only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReplenishmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 counts the local observable ids: 0 for the toolbar and 1 to 3 for the line flags.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.oneKeyCreateButton = (android.widget.Button) bindings[10];
        this.oneKeyCreateButton.setTag(null);
        this.lineShow1ImageView = (android.widget.ImageView) bindings[2];
        this.lineShow1ImageView.setTag(null);
        this.lineShow2ImageView = (android.widget.ImageView) bindings[4];
        this.lineShow2ImageView.setTag(null);
        this.lineShow3ImageView = (android.widget.ImageView) bindings[6];
        this.lineShow3ImageView.setTag(null);
        this.showHistoryView = (android.widget.TextView) bindings[7];
        this.showHistoryView.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[9];
        this.cancelButton.setTag(null);
        // srlRefresh, tv, tv01 and tv02 are fields of the base class, so their mapping tags are
        // cleared here rather than through local fields.
        this.srlRefresh.setTag(null);
        setContainedBinding(this.toolbarLayout);
        this.tv.setTag(null);
        this.tv01.setTag(null);
        this.tv02.setTag(null);
        setRootTag(root);
        // Sets 0x20, which every mask in executeBindings contains, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Invalidates the toolbar as well, so it redraws in the same pass through
        // executeBindingsOn.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own bit is set or if the toolbar reports pending work.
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
        // Only id 2 maps to the view model; other ids return false. The cast fails if the object
        // is not a ReplenishmentViewModel.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.replenishment.history.ReplenishmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.replenishment.history.ReplenishmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask, so replacing the model re-reads all three flags and all seven
            // commands.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's lifecycle-aware bindings use the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are not in name order: 1 is lineShow2, 2 is lineShow3 and 3 is lineShow1. They
        // must match the ids passed to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLineShow2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLineShow3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelLineShow1((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        // Only a whole-object change (fieldId 0) sets the bit and returns true; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineShow2(androidx.databinding.ObservableBoolean ViewModelLineShow2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineShow3(androidx.databinding.ObservableBoolean ViewModelLineShow3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineShow1(androidx.databinding.ObservableBoolean ViewModelLineShow1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change made while this pass runs leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLineShow2Get = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelCancelCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTodayCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDefindDayCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelYesterdayCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelShowHistoryCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        boolean viewModelLineShow3Get = false;
        androidx.databinding.ObservableBoolean viewModelLineShow1 = null;
        boolean viewModelLineShow1Get = false;
        androidx.databinding.ObservableBoolean viewModelLineShow2 = null;
        com.zalbenor.business.ui.replenishment.history.ReplenishmentViewModel viewModel = mViewModel;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOneKeyCreateCommand = null;
        androidx.databinding.ObservableBoolean viewModelLineShow3 = null;

        // 0x3e is every bit but the toolbar's 0x1, so a change to the toolbar alone reads nothing
        // from the model.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x32 is the lineShow2 bit with the model and invalidate bits.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lineShow2
                        viewModelLineShow2 = viewModel.lineShow2;
                    }
                    // Re-points the listener for slot 1 at the current model's lineShow2, so the
                    // listener follows a model swap.
                    updateRegistration(1, viewModelLineShow2);


                    if (viewModelLineShow2 != null) {
                        // read viewModel.lineShow2.get()
                        viewModelLineShow2Get = viewModelLineShow2.get();
                    }
            }
            // Example: lineShow3 fires and the flags are 0x4. 0x4 & 0x34 is nonzero, so it is read
            // here, while the 0x32, 0x38 and 0x30 tests give 0, so only lineShow3ImageView is
            // updated below.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lineShow3
                        viewModelLineShow3 = viewModel.lineShow3;
                    }
                    updateRegistration(2, viewModelLineShow3);


                    if (viewModelLineShow3 != null) {
                        // read viewModel.lineShow3.get()
                        viewModelLineShow3Get = viewModelLineShow3.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lineShow1
                        viewModelLineShow1 = viewModel.lineShow1;
                    }
                    updateRegistration(3, viewModelLineShow1);


                    if (viewModelLineShow1 != null) {
                        // read viewModel.lineShow1.get()
                        viewModelLineShow1Get = viewModelLineShow1.get();
                    }
            }
            // Commands are plain fields, so they are read only on a model swap or a full
            // invalidate, and they are not registered for changes.
            if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.oneKeyCreateCommand
                            viewModelOneKeyCreateCommand = viewModel.oneKeyCreateCommand;
                            // read viewModel.cancelCommand
                            viewModelCancelCommand = viewModel.cancelCommand;
                            // read viewModel.todayCommand
                            viewModelTodayCommand = viewModel.todayCommand;
                            // read viewModel.defindDayCommand
                            viewModelDefindDayCommand = viewModel.defindDayCommand;
                            // read viewModel.yesterdayCommand
                            viewModelYesterdayCommand = viewModel.yesterdayCommand;
                            // read viewModel.showHistoryCommand
                            viewModelShowHistoryCommand = viewModel.showHistoryCommand;
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        }
            }
        }
        // With a null model, every one of these targets receives a null command.
        if ((dirtyFlags & 0x30L) != 0) {

            // The third argument is false for every onClickCommand call in this method.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.oneKeyCreateButton, viewModelOneKeyCreateCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.showHistoryView, viewModelShowHistoryCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cancelButton, viewModelCancelCommand, false);
            com.frame.core.mvvm.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.srlRefresh, viewModelOnRefreshCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv, viewModelTodayCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv01, viewModelYesterdayCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv02, viewModelDefindDayCommand, false);
        }
        // With a null model or a null lineShow1, setVisiable receives false.
        if ((dirtyFlags & 0x38L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.lineShow1ImageView, viewModelLineShow1Get);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.lineShow2ImageView, viewModelLineShow2Get);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.lineShow3ImageView, viewModelLineShow3Get);
        }
        // The toolbar's pending bindings run after this layout's, within the same pass.
        executeBindingsOn(toolbarLayout);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): viewModel.lineShow2
        flag 2 (0x4L): viewModel.lineShow3
        flag 3 (0x8L): viewModel.lineShow1
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
