/*
 * Keeps the views of a goods-search screen in step with a GoodsSearch2ViewModel. The constructor
 * maps the 12 views of the inflated layout, hands ten of them to the superclass, keeps two more in
 * its own fields and then calls invalidateAll so the first pass binds everything. Observable
 * fields of the view model report changes through onFieldChange, which sets one bit in mDirtyFlags
 * and lets the base class schedule a rebind; setViewModel sets a bit of its own. executeBindings
 * then takes and clears those bits under the object's lock and reruns only the view updates whose
 * mask shares a bit with them.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalbenor.business.R;

public class ActivityGoodsSearch2BindingImpl extends ActivityGoodsSearch2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of the views reached by id to their slots 6 to 11 in the bindings array;
     * slots 0 to 5 are not listed here and are filled from the other views mapBindings finds.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 6);
        sViewsWithIds.put(R.id.status_bar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.rl, 9);
        sViewsWithIds.put(R.id.tv, 10);
        sViewsWithIds.put(R.id.fl_2, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.support.v7.widget.RecyclerView mboundView4;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityGoodsSearch2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, one slot per mapped view, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsSearch2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching the registration indices 0 to 3 used in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Each view taken from slots 0 to 5 has its tag cleared here; the views in slots 6 to 11
        // are found by id and keep theirs.
        this.iv03.setTag(null);
        this.ll01.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.searchEdit.setTag(null);
        setRootTag(root);
        // The first pass must bind every view, so all bits are marked dirty before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask in executeBindings, so it
                // alone makes every block run and any other pending bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including after construction and after setViewModel,
            // until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id this binding treats as its view model, the same id passed to
        // notifyPropertyChanged in setViewModel; any other id is left unset and reported with
        // false.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.GoodsSearch2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zalbenor.business.ui.orderUI.vm.GoodsSearch2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every view-model mask, so a new view model rereads all of its fields;
            // only the layout-manager block, gated on 0x20 alone, is skipped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 list, 1 visiable, 2 defList, 3
        // switchPage. Returning true asks the base class for a rebind; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelVisiable((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDefList((android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelSwitchPage((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel> ViewModelList, int fieldId) {
        // fieldId 0 stands for a change of the observable as a whole; any other field id returns
        // false and marks nothing. The three handlers below follow the same rule with bits 0x2,
        // 0x4 and 0x8.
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
    private boolean onChangeViewModelDefList(android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.GoodsItemViewModel> ViewModelDefList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchPage(android.databinding.ObservableBoolean ViewModelSwitchPage, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableList viewModelList = null;
        boolean viewModelSwitchPageInverse = false;
        com.zalbenor.business.ui.orderUI.vm.GoodsSearch2ViewModel viewModel = mViewModel;
        boolean viewModelVisiableGet = false;
        android.databinding.ObservableBoolean viewModelVisiable = null;
        android.databinding.ObservableList viewModelDefList = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelTextChange = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDeleteCommand = null;
        com.frame.core.mvvm.adapter.ItemBinding viewModelItemBinding = null;
        boolean viewModelSwitchPageGet = false;
        android.databinding.ObservableBoolean viewModelSwitchPage = null;
        com.frame.core.mvvm.adapter.ItemBinding viewModelBinding = null;

        // 0x3f is the union of all six bits. Example: only visiable changed, so dirtyFlags is 0x2;
        // of the masks below only 0x32 shares a bit with it, so just visiable is reread and just
        // iv03's visibility is updated.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                // With no view model every value keeps its null or false default, and those
                // defaults are what the view updates below receive.
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.list;
                    // read viewModel.binding
                    viewModelBinding = viewModel.binding;
                }
                // Moves the slot-0 listener to the current list; when viewModelList is null the
                // slot is left without an observable, so no list changes are reported.
                updateRegistration(0, viewModelList);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visiable
                    viewModelVisiable = viewModel.visiable;
                }
                updateRegistration(1, viewModelVisiable);

                if (viewModelVisiable != null) {
                    // read viewModel.visiable.get()
                    viewModelVisiableGet = viewModelVisiable.get();
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textChange
                    viewModelTextChange = viewModel.textChange;
                    // read viewModel.deleteCommand
                    viewModelDeleteCommand = viewModel.deleteCommand;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.defList
                    viewModelDefList = viewModel.defList;
                }
                updateRegistration(2, viewModelDefList);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.switchPage
                    viewModelSwitchPage = viewModel.switchPage;
                }
                updateRegistration(3, viewModelSwitchPage);

                if (viewModelSwitchPage != null) {
                    // read viewModel.switchPage.get()
                    viewModelSwitchPageGet = viewModelSwitchPage.get();
                }

                // read !viewModel.switchPage.get()
                viewModelSwitchPageInverse = !viewModelSwitchPageGet;
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.iv03, viewModelVisiableGet);
        }
        // Both commands are plain view-model fields, not observables, so they are rewired only
        // when the view model changes or on a full invalidation, the two bits in 0x30.
        if ((dirtyFlags & 0x30L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iv03, viewModelDeleteCommand, false);
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.searchEdit, (com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String>)viewModelTextChange);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // ll01 receives the negation of switchPage and recyclerView receives switchPage
            // itself: with switchPage true, recyclerView gets true and ll01 gets false.
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.ll01, viewModelSwitchPageInverse);
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.recyclerView, viewModelSwitchPageGet);
        }
        // Gated on 0x20 alone, so layout managers are set only on a full invalidation: a linear
        // one for mboundView4, and a two-column grid plus the spaceBottom(1) line manager for
        // recyclerView.
        if ((dirtyFlags & 0x20L) != 0) {

            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView4, com.frame.core.mvvm.adapter.LayoutManagers.linear());
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.recyclerView, com.frame.core.mvvm.binding.viewadapter.recyclerview.LineManagers.spaceBottom(1));
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, com.frame.core.mvvm.adapter.LayoutManagers.grid((int) 2));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView4 shows defList with itemBinding; the adapter, item-id and
            // view-holder-factory arguments are passed as null.
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setAdapter(this.mboundView4, viewModelItemBinding, viewModelDefList, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ItemIds) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // recyclerView shows list with binding, separately from the defList adapter on
            // mboundView4; any of bits 0x1, 0x10 or 0x20 rebuilds it.
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelBinding, viewModelList, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ItemIds) null, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

}
