/*
 * Connects a DamageListViewModel to a view pager and keeps an included toolbar binding in step
 * with it. The constructor maps the view tree into four slots and schedules a first pass. Setting
 * the view model, or a change to its observable page list, sets dirty bits under this object's
 * lock. executeBindings then hands the list, item binding and page titles to
 * BindingCollectionAdapters.setAdapter for the pager, and runs the toolbar's bindings after its
 * own.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.damageListUI.list.DamageListViewModel;

public class ActivityDamageListBindingImpl extends ActivityDamageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root LinearLayout, 1 the view pager, 2 the included toolbar binding
        // and 3 the tab layout, which is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {2},
            new int[] {R.layout.toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDamageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDamageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 watches the toolbar binding and 1 watches the view model's
        // observable list.
        super(bindingComponent, root, 2
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarLayout);
        // The pager is found by its binding tag, so that tag is cleared once it is mapped; the tab
        // layout is found by id and keeps its tag.
        this.viewpager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only id 3 maps to the view model; any other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((DamageListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DamageListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.zalbenor.business.ui.damageListUI.list.DamageListPageViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 1 (0x2); any other id is ignored and returns false.
     */
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.zalbenor.business.ui.damageListUI.list.DamageListPageViewModel> ViewModelObservableList, int fieldId) {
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
        // Copying and zeroing the flags under the lock keeps a change made during the pass for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.zalbenor.business.ui.damageListUI.list.DamageListPageViewModel> viewModelObservableList = null;
        com.frame.core.mvvm.adapter.ItemBinding<com.zalbenor.business.ui.damageListUI.list.DamageListPageViewModel> viewModelItemBinding = null;
        com.zalbenor.business.ui.damageListUI.list.DamageListViewModel viewModel = mViewModel;
        com.frame.core.mvvm.adapter.BindingViewPagerAdapter.PageTitles viewModelPageTitles = null;

        // 0xe is 0x8 | 0x4 | 0x2: a full invalidation, a new view model or a list change. A
        // toolbar-only change (0x1) skips the adapter.
        if ((dirtyFlags & 0xeL) != 0) {



                    // All three inputs stay null when there is no view model, and they are then
                    // passed to setAdapter as null.
                    if (viewModel != null) {
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                        // read viewModel.pageTitles
                        viewModelPageTitles = viewModel.pageTitles;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // Only the list is registered for changes; pageTitles and itemBinding are
                    // re-read only when one of the mask bits is set.
                    updateRegistration(1, viewModelObservableList);
        }
        // Same mask as above, so the adapter call runs exactly when the inputs have just been
        // re-read.
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter argument is passed as null.
            com.frame.core.mvvm.adapter.BindingCollectionAdapters.setAdapter(this.viewpager, viewModelItemBinding, viewModelObservableList, (com.frame.core.mvvm.adapter.BindingViewPagerAdapter) null, viewModelPageTitles);
        }
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): viewModel.observableList
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
