/*
 * Concrete binding that pushes CustomerSearchViewModel state into the customer search screen's
 * views. A 64-bit dirty mask records what changed: setViewModel, invalidateAll and change
 * callbacks from the view model's observable list and visibility flag each set bits. After that,
 * requestRebind schedules executeBindings, which snapshots and clears the mask under the lock and
 * reapplies only the bindings whose bits are set. Those bindings drive iv03's visibility and click
 * command, the search field's text listener, the list's load-more command, its line and layout
 * managers, and its adapter. Locking on this keeps flag writes and the snapshot consistent across
 * threads.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter;
import com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.adapter.LayoutManagers;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.mvvm.binding.viewadapter.recyclerview.LineManagers;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.customerUI.vm.CustomerItemViewModel;
import com.zalbenor.business.ui.customerUI.vm.CustomerSearchViewModel;
import com.zalbenor.business.widget.ViewAdapter;

public class ActivityCustomerSearchBindingImpl extends ActivityCustomerSearchBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. The constructor reads slots
        // 0 to 3, which are not in this table, as fl, iv03, recyclerView and searchEdit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 4);
        sViewsWithIds.put(R.id.status_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.rl, 7);
        sViewsWithIds.put(R.id.tv, 8);
        sViewsWithIds.put(R.id.fl_2, 9);
        sViewsWithIds.put(R.id.iv_02, 10);
    }

    public ActivityCustomerSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the slot array: one more than the highest slot index, 10, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched observable fields. Index 0 is viewModel.list and index 1
        // is viewModel.visiable, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[7]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[5]
            , (Toolbar) bindings[6]
            , (TextView) bindings[8]
            );
        // Tags on the bound views are cleared, and setRootTag then records this binding on the
        // root view.
        this.fl.setTag(null);
        this.iv03.setTag(null);
        this.recyclerView.setTag(null);
        this.searchEdit.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but every mask tested in executeBindings (0xf, 0xd, 0xe,
                // 0xc, 0x8) contains it, so every binding runs, including the line and layout
                // manager setup that nothing else triggers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from any change until the next executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the viewModel variable. Any other id is ignored and reported back as
        // false.
        if (1 == variableId) {
            setViewModel((CustomerSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CustomerSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 appears in masks 0xd, 0xe and 0xc, so a new view model rebinds the list, the
            // visibility and the commands. It does not rerun the managers, which only 0x8
            // triggers.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners of id 1, the same id that setVariable accepts for viewModel.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings: 0 for the list
        // and 1 for the visibility flag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((ObservableList<CustomerItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelVisiable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(ObservableList<CustomerItemViewModel> ViewModelList, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies inside mask 0xd, so a list change re-reads list and item and
                    // resets the adapter, while leaving iv03 and the commands alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisiable(ObservableBoolean ViewModelVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only in mask 0xe, so a visibility change re-reads visiable and
                    // updates iv03 and nothing else.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When viewModel is null, the locals keep their null or false defaults and the views are
        // bound to those empty values.
        CustomerSearchViewModel viewModel = mViewModel;
        ObservableList<CustomerItemViewModel> viewModelList = null;
        ObservableBoolean viewModelVisiable = null;
        BindingCommand<Integer> viewModelOnLoadMoreCommand = null;
        BindingCommand<String> viewModelTextChange = null;
        BindingCommand viewModelDeleteCommand = null;
        ItemBinding<CustomerItemViewModel> viewModelItem = null;
        boolean viewModelVisiableGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.list;
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                }
                // Moves the list listener to the current list, or drops it when the list is null,
                // so that later list changes reach onFieldChange with id 0.
                updateRegistration(0, viewModelList);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.visiable
                    viewModelVisiable = viewModel.visiable;
                }
                updateRegistration(1, viewModelVisiable);

                // A null flag leaves viewModelVisiableGet false.
                if (viewModelVisiable != null) {
                    // read viewModel.visiable.get()
                    viewModelVisiableGet = viewModelVisiable.get();
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.textChange
                    viewModelTextChange = viewModel.textChange;
                    // read viewModel.deleteCommand
                    viewModelDeleteCommand = viewModel.deleteCommand;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: with visiable set to true, only bit 0x2 is dirty; 0x2 & 0xe is non-zero, so
            // this line runs with true, while 0x2 & 0xc is 0 and the commands are left as they
            // are.
            ViewAdapter.setVisiable(this.iv03, viewModelVisiableGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv03, viewModelDeleteCommand, false);
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.recyclerView, viewModelOnLoadMoreCommand);
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.searchEdit, viewModelTextChange);
        }
        // Runs only on full invalidation: the list gets a vertical line manager and a linear
        // layout manager.
        if ((dirtyFlags & 0x8L) != 0) {
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, LineManagers.vertical());
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Re-run whenever the list, the item or viewModel changes. Null is passed for the
            // custom adapter, the item ids and the view holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItem, viewModelList, (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x8, which
     * still matches every mask.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): viewModel.visiable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
