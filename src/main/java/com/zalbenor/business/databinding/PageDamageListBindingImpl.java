/*
 * Binds a DamageListPageViewModel to the damage list page: a pull-to-refresh frame around a
 * RecyclerView, an empty-state layout and an action view. Changes to
 * adapterConfig.requestComplete, adapterConfig.list and showEmpty come in through onFieldChange,
 * setViewModel marks a new model, and each of these sets a bit in mDirtyFlags. executeBindings
 * takes those bits under lock and re-reads only the members whose masks match. It then
 * re-registers the three observables on slots 0 to 2 and hands the values to the ViewAdapter and
 * BindingRecyclerViewAdapters helpers. The layout manager is set only on a full invalidation,
 * while the adapter is reapplied whenever the list or the model changes.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class PageDamageListBindingImpl extends PageDamageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // action is found by its id and stored in slot 4; mapBindings fills slots 0 to 3 (root,
        // empty layout, refresh frame, list) without an id entry.
        sViewsWithIds.put(R.id.action, 4);
    }
    /**
     * Dirty bits: 0x1 means requestComplete changed, 0x2 the list changed, 0x4 showEmpty changed,
     * 0x8 a new view model was set, and 0x10 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout showEmptyLayout;

    public PageDamageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PageDamageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 for requestComplete, 1 for the list and 2 for showEmpty, the ids
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (com.frame.core.widget.uptrefresh.PtrClassicFrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showEmptyLayout = (android.widget.LinearLayout) bindings[1];
        this.showEmptyLayout.setTag(null);
        this.ptrRefresh.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full pass: it is in every mask below and is the only
                // bit that sets the layout manager.
                mDirtyFlags = 0x10L;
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
        if (3 == variableId) {
            setViewModel((com.zalbenor.business.ui.damageListUI.list.DamageListPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.damageListUI.list.DamageListPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x8, not 0x10, so a new model refreshes every model-derived value but leaves
            // the RecyclerView's layout manager as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapterConfigRequestComplete((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAdapterConfigList((androidx.databinding.ObservableList<com.zalbenor.business.ui.damageListUI.list.DamageItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelShowEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapterConfigRequestComplete(androidx.databinding.ObservableBoolean ViewModelAdapterConfigRequestComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterConfigList(androidx.databinding.ObservableList<com.zalbenor.business.ui.damageListUI.list.DamageItemViewModel> ViewModelAdapterConfigList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEmpty(androidx.databinding.ObservableBoolean ViewModelShowEmpty, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared together under the lock, so changes made during the pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.zalbenor.business.ui.damageListUI.list.DamageItemViewModel> viewModelAdapterConfigList = null;
        java.lang.String viewModelUpdateTimeKey = null;
        com.zalbenor.business.ui.damageListUI.list.DamageListPageViewModel viewModel = mViewModel;
        boolean viewModelAdapterConfigRequestCompleteGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelAdapterConfigOnLoadMoreCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelAdapterConfigOnRefreshCommand = null;
        boolean viewModelShowEmptyGet = false;
        androidx.databinding.ObservableBoolean viewModelAdapterConfigRequestComplete = null;
        com.zalbenor.business.base.AdapterDataLoadMoreConfig viewModelAdapterConfig = null;
        androidx.databinding.ObservableBoolean viewModelShowEmpty = null;
        com.frame.core.mvvm.adapter.ItemBinding viewModelAdapterConfigItemBinding = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x18 means a new model or a full invalidation. updateTimeKey and both commands
                // are plain fields, so they are read only then.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.updateTimeKey
                            viewModelUpdateTimeKey = viewModel.updateTimeKey;
                        }
                }
                // 0x1b = 0x1|0x2|0x8|0x10, every bit that needs adapterConfig; showEmpty's 0x4 is
                // left out because it does not use it. Example: only the list changed, so
                // dirtyFlags is 0x2. adapterConfig is read, 0x19 and 0x18 miss, and 0x1a matches,
                // so list and itemBinding are read and setAdapter runs.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.adapterConfig
                            viewModelAdapterConfig = viewModel.adapterConfig;
                        }
                        if ((dirtyFlags & 0x19L) != 0) {

                                if (viewModelAdapterConfig != null) {
                                    // read ViewModel.adapterConfig.requestComplete
                                    viewModelAdapterConfigRequestComplete = viewModelAdapterConfig.requestComplete;
                                }
                                // Points slot 0 at the current requestComplete, or at null when
                                // adapterConfig or the field is null, so the old observable no
                                // longer triggers this binding.
                                updateRegistration(0, viewModelAdapterConfigRequestComplete);


                                if (viewModelAdapterConfigRequestComplete != null) {
                                    // read ViewModel.adapterConfig.requestComplete.get()
                                    viewModelAdapterConfigRequestCompleteGet = viewModelAdapterConfigRequestComplete.get();
                                }
                        }
                        if ((dirtyFlags & 0x18L) != 0) {

                                if (viewModelAdapterConfig != null) {
                                    // read ViewModel.adapterConfig.onLoadMoreCommand
                                    viewModelAdapterConfigOnLoadMoreCommand = viewModelAdapterConfig.onLoadMoreCommand;
                                    // read ViewModel.adapterConfig.onRefreshCommand
                                    viewModelAdapterConfigOnRefreshCommand = viewModelAdapterConfig.onRefreshCommand;
                                }
                        }
                        if ((dirtyFlags & 0x1aL) != 0) {

                                if (viewModelAdapterConfig != null) {
                                    // read ViewModel.adapterConfig.list
                                    viewModelAdapterConfigList = viewModelAdapterConfig.list;
                                    // read ViewModel.adapterConfig.itemBinding
                                    viewModelAdapterConfigItemBinding = viewModelAdapterConfig.itemBinding;
                                }
                                // The list is registered but never read with get(); setAdapter
                                // receives the list object itself.
                                updateRegistration(1, viewModelAdapterConfigList);
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.showEmpty
                            viewModelShowEmpty = viewModel.showEmpty;
                        }
                        updateRegistration(2, viewModelShowEmpty);


                        if (viewModelShowEmpty != null) {
                            // read ViewModel.showEmpty.get()
                            viewModelShowEmptyGet = viewModelShowEmpty.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The value is false when the model or showEmpty is null.
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.showEmptyLayout, viewModelShowEmptyGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshCommand(this.ptrRefresh, viewModelAdapterConfigOnRefreshCommand);
            com.zalbenor.business.widget.ViewAdapter.setLastUpdateTimeRefresh(this.ptrRefresh, viewModelUpdateTimeKey);
            com.frame.core.mvvm.binding.viewadapter.recyclerview.ViewAdapter.onLoadMoreCommand(this.recyclerView, viewModelAdapterConfigOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The value is false when adapterConfig or requestComplete is null.
            com.zalbenor.business.widget.ViewAdapter.setRefreshComplete(this.ptrRefresh, viewModelAdapterConfigRequestCompleteGet);
        }
        // Only invalidateAll sets 0x10, so LayoutManagers.linear() is applied on the first pass
        // and after later invalidateAll calls, never on model swaps.
        if ((dirtyFlags & 0x10L) != 0) {

            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, com.frame.core.mvvm.adapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes null for the adapter, item ids and view-holder factory; itemBinding and list
            // are also null when the model or adapterConfig is null.
            com.frame.core.mvvm.adapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelAdapterConfigItemBinding, viewModelAdapterConfigList, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter)(null), (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ItemIds)(null), (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter.ViewHolderFactory)(null));
        }
    }
}
