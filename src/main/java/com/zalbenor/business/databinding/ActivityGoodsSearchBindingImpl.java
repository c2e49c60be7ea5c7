/*
 * Keeps the views of the activity_goods_search layout in step with a GoodsSearchViewModel through
 * two observable slots, list and visiable. Construction maps 11 views, passes them to the
 * superclass, clears tags on the views bound by index and calls invalidateAll. Changes to the
 * observables come in through onFieldChange, and changes to the view model through setViewModel,
 * each setting a bit in mDirtyFlags. executeBindings takes and clears those bits under the
 * object's lock and runs only the view updates whose mask shares a bit with them.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalbenor.business.R;

public class ActivityGoodsSearchBindingImpl extends ActivityGoodsSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of the views reached by id to slots 4 to 10 in the bindings array; slots 0
     * to 3 are filled from the other views mapBindings finds.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 4);
        sViewsWithIds.put(R.id.status_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.rl, 7);
        sViewsWithIds.put(R.id.tv, 8);
        sViewsWithIds.put(R.id.fl_2, 9);
        sViewsWithIds.put(R.id.iv_02, 10);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityGoodsSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed in as fl. 2 is the number of observable slots, matching indices 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.fl.setTag(null);
        this.iv03.setTag(null);
        this.recyclerView.setTag(null);
        this.searchEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask in executeBindings, so assigning it alone makes every block
                // run.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id used for the view model, the same one passed to
        // notifyPropertyChanged; other ids return false.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.GoodsSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zalbenor.business.ui.orderUI.vm.GoodsSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in 0xd, 0xe and 0xc, so a new view model reruns each view-model block; the
            // grid block, gated on 0x8 alone, does not run again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 list, 1 visiable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelVisiable((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel> ViewModelList, int fieldId) {
        // Only fieldId 0, a change of the observable as a whole, marks the flag and asks for a
        // rebind; the visiable handler below does the same with 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisiable(android.databinding.ObservableBoolean ViewModelVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps changes that arrive during binding as fresh bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableList viewModelList = null;
        com.zalbenor.business.ui.orderUI.vm.GoodsSearchViewModel viewModel = mViewModel;
        boolean viewModelVisiableGet = false;
        android.databinding.ObservableBoolean viewModelVisiable = null;
        com.frame.core.mvvm.adapter.ItemBinding viewModelBinding = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelTextChange = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDeleteCommand = null;

        // 0xf is the union of all four bits. Example: only the list changed, so dirtyFlags is 0x1;
        // 0xd is the only mask that shares a bit with it, so the list and binding are reread and
        // only the adapter call at the end runs.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                // Without a view model the values stay null or false, and the view updates below
                // receive those defaults.
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.list;
                    // read viewModel.binding
                    viewModelBinding = viewModel.binding;
                }
                updateRegistration(0, viewModelList);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visiable
                    viewModelVisiable = viewModel.visiable;
                }
                // Moves the slot-1 listener to the current visiable; a null value leaves the slot
                // empty.
                updateRegistration(1, viewModelVisiable);

                if (viewModelVisiable != null) {
                    // read viewModel.visiable.get()
                    viewModelVisiableGet = viewModelVisiable.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.textChange
                    viewModelTextChange = viewModel.textChange;
                    // read viewModel.deleteCommand
                    viewModelDeleteCommand = viewModel.deleteCommand;
                }
            }
        }
        // iv03's visibility follows visiable.get(), rerun on bits 0x2, 0x4 or 0x8.
        if ((dirtyFlags & 0xeL) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.iv03, viewModelVisiableGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // iv03 clicks go to deleteCommand and searchEdit text changes to textChange; neither
            // is observable, so both are rewired only on bits 0x4 or 0x8.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv03, viewModelDeleteCommand, false);
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.searchEdit, (com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String>)viewModelTextChange);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Gated on 0x8 alone, so recyclerView gets its two-column grid and spaceBottom(1) line
            // manager only on a full invalidation.
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, com.frame.core.mvvm.adapter.LayoutManagers.grid((int) 2));
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, com.frame.core.mvvm.binding.viewadapter.recyclerview.LineManagers.spaceBottom(1));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter, item-id and view-holder-factory arguments are null; the list and item
            // binding both come from the view model.
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelBinding, viewModelList, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ItemIds) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

}
