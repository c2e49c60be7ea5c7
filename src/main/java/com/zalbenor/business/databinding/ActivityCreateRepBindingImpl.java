/*
 * Binds the CreateRep layout to a CreateRepViewModel: the shop text comes from the view model's
 * observable shop field, three click commands go to two text views and a button, and an included
 * toolbar binding is driven alongside. Setters and change callbacks only set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits and updates just the
 * views whose bits are set. The toolbar is invalidated, checked for pending work and rebound
 * together with this binding.
 */
package com.zalbenor.business.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter;
import com.zalbenor.business.R;

public class ActivityCreateRepBindingImpl extends ActivityCreateRepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six bound slots: 0 to 3 are tagged views in the layout, 4 is the included toolbar and 5
        // is the recycler view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar_layout"}, new int[]{4}, new int[]{R.layout.toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;

    public ActivityCreateRepBindingImpl(@Nullable DataBindingComponent __bindingComponent, @NonNull View __root) {
        // mapBindings fills a six-slot array laid out as in the static block, which the private
        // constructor then unpacks by index.
        this(__bindingComponent, __root, mapBindings(__bindingComponent, __root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCreateRepBindingImpl(DataBindingComponent __bindingComponent, View __root, Object[] __boundResources) {
        // Two local observable fields are tracked: 0 for the toolbar and 1 for viewModel.shop,
        // matching the cases in onFieldChange.
        super(__bindingComponent, __root, 2
                , (RecyclerView) __boundResources[5]
                , (com.zalbenor.business.databinding.ToolbarLayoutBinding) __boundResources[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) __boundResources[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) __boundResources[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) __boundResources[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) __boundResources[3];
        this.mboundView3.setTag(null);

        setRootTag(__root);
        // Starts with every view marked for binding so the first pass fills them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 3 is set, yet it falls inside both masks used by executeBindings (0xe and
            // 0xc), so every view is refreshed.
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
        // Id 1 is the viewModel variable; any other id is reported as not set by returning false.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.replenishmentUI.vm.CreateRepViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.replenishmentUI.vm.CreateRepViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 lies in both masks, so a new view model refreshes the shop text and all three
            // click handlers.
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
        // localFieldId is the slot given to updateRegistration; fieldId 0 means the whole object
        // changed, and only that case marks a bit dirty.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 1:
                return onChangeViewModelShop((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShop(ObservableField<String> ViewModelShop, int fieldId) {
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
            // Copies and clears the flags under the lock, so a change arriving while views are
            // updated sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.zalbenor.business.ui.replenishmentUI.vm.CreateRepViewModel viewModel = mViewModel;
        String viewModelShopGet = null;
        com.frame.core.mvvm.binding.command.BindingCommand addGoodsCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand showDepotNameSelect = null;
        com.frame.core.mvvm.binding.command.BindingCommand submitCommand = null;
        ObservableField<String> viewModelShop = null;

        if ((dirtyFlags & 0xeL) != 0) {


            // Commands are reread only for a new view model or full invalidation; a shop-only
            // change (0x2 & 0xc = 0) leaves the click handlers alone.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addGoodsCommand
                        addGoodsCommand = viewModel.addGoodsCommand;
                        // read viewModel.showDepotNameSelect
                        showDepotNameSelect = viewModel.showDepotNameSelect;
                        // read viewModel.submitCommand
                        submitCommand = viewModel.submitCommand;
                    }
            }

            if (viewModel != null) {
                // read viewModel.shop
                viewModelShop = viewModel.shop;
            }

            // Moves the slot 1 listener to the current shop field; with a null view model the
            // field is null and no earlier shop field stays observed.
            updateRegistration(1, viewModelShop);


            if (viewModelShop != null) {
                // read viewModel.shop.get()
                viewModelShopGet = viewModelShop.get();
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // A null view model or shop value sets null text. Example: a shop change alone gives
            // dirtyFlags 0x2, and 0x2 & 0xe = 0x2, so among the view updates only this line runs.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelShopGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, showDepotNameSelect, false);
            ViewAdapter.onClickCommand(this.mboundView2, addGoodsCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, submitCommand, false);
        }
        // Runs on every pass whatever the flags, letting the toolbar apply its own pending
        // changes.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): viewModel.shop
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
