/*
 * Binds the goods SKU screen, driven by a GoodsSkuViewModel: a root LinearLayout, two
 * RecyclerViews and an included toolbar. Setting the view model, or a change in its color or size
 * ObservableList, sets bits in mDirtyFlags. executeBindings later takes a snapshot of those bits
 * to decide which RecyclerView gets a fresh adapter. The one-time spacing and layout-manager setup
 * runs only on the bit that invalidateAll sets. The included toolbar binding is invalidated,
 * checked for pending work, given the lifecycle owner and executed together with this one.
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

public class ActivityGoodsSkuBindingImpl extends ActivityGoodsSkuBinding  {

    /**
     * Describes four bound slots: slot 0 is the root, which holds the toolbar_layout include that
     * mapBindings places in slot 3 as its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id beyond the four slots listed above.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {3},
            new int[] {R.layout.toolbar_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Maps the root's view tree into a four-element array (0 root layout, 1 and 2 the
     * RecyclerViews, 3 the toolbar binding) and hands it to the private constructor.
     */
    public ActivityGoodsSkuBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsSkuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields match the observable ids used in onFieldChange: 0 toolbar, 1
        // color list, 2 size list.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The bound views' tags are cleared once they are captured, and setRootTag then tags the
        // root with this binding.
        this.mboundView0.setTag(null);
        this.recyclerView1.setTag(null);
        this.recyclerView2.setTag(null);
        setRootTag(root);
        // Starts with only the 0x10 setup bit; 0x10 is part of both 0x1a and 0x1c, so the first
        // executeBindings also reads both lists and sets both adapters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x10, which every
                // branch of executeBindings tests.
                mDirtyFlags = 0x10L;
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
        // Pending work in the included toolbar counts as pending for this binding too.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in both 0x1a and 0x1c, so a new view model re-reads both lists and
            // resets both adapters on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner, so its bindings follow the same lifecycle as
        // this one.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id passed to updateRegistration; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelColorItems((android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.ColorItem>) object, fieldId);
            case 2 :
                return onChangeViewModelSizeItems((android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.SizeItem>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1; no mask in executeBindings contains 0x1, so a toolbar change
     * alone leads only to executeBindingsOn for the toolbar.
     */
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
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
     * A change to the color list marks 0x2, which only the 0x1a branches test, so the size list
     * and its adapter are left alone.
     */
    private boolean onChangeViewModelColorItems(android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.ColorItem> ViewModelColorItems, int fieldId) {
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
    /**
     * A change to the size list marks 0x4, which only the 0x1c branches test.
     */
    private boolean onChangeViewModelSizeItems(android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.SizeItem> ViewModelSizeItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change reported while this pass runs
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.frame.core.mvvm.adapter.ItemBinding viewModelItemBindingColorJavaLangObjectItemBinding = null;
        android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.ColorItem> viewModelColorItems = null;
        com.frame.core.mvvm.adapter.ItemBinding viewModelItemBindingSizeJavaLangObjectItemBinding = null;
        com.zalbenor.business.ui.orderUI.vm.GoodsSkuViewModel viewModel = mViewModel;
        android.databinding.ObservableList<com.zalbenor.business.ui.orderUI.vm.SizeItem> viewModelSizeItems = null;

        // 0x1e covers both list bits, the view model bit and the setup bit; the toolbar bit alone
        // skips all reads.
        if ((dirtyFlags & 0x1eL) != 0) {

            // Example: a color list change leaves dirtyFlags at 0x2; 0x2 & 0x1a is nonzero and 0x2
            // & 0x1c is zero, so only the color list is re-read and only recyclerView1's adapter
            // is reset below.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.colorItems
                    viewModelColorItems = viewModel.colorItems;
                    // read viewModel.itemBindingColor
                    viewModelItemBindingColorJavaLangObjectItemBinding = viewModel.itemBindingColor;
                }
                // Re-registers observable id 1 on whichever list was just read, so later changes
                // to it reach onChangeViewModelColorItems; with no view model, null is passed.
                updateRegistration(1, viewModelColorItems);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBindingSize
                    viewModelItemBindingSizeJavaLangObjectItemBinding = viewModel.itemBindingSize;
                    // read viewModel.sizeItems
                    viewModelSizeItems = viewModel.sizeItems;
                }
                // Same as above for observable id 2 and the size list.
                updateRegistration(2, viewModelSizeItems);
            }
        }
        // Spacing and layout managers depend on no view model value, so they run only on the 0x10
        // bit set by invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewAdapter.setLineManager(this.recyclerView1, LineManagers.space(12));
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView1, LayoutManagers.gridFull(4));
            ViewAdapter.setLineManager(this.recyclerView2, LineManagers.spaceBottom(12));
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView2, LayoutManagers.linearFull());
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The ItemBinding and list are null when no view model is set; the adapter, item ids
            // and view holder factory arguments are always null here.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView1, viewModelItemBindingColorJavaLangObjectItemBinding, viewModelColorItems, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter<java.lang.Object>) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.recyclerView2, viewModelItemBindingSizeJavaLangObjectItemBinding, viewModelSizeItems, (com.frame.core.mvvm.adapter.BindingRecyclerViewAdapter<java.lang.Object>) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The toolbar's pending bindings run last, after this layout's own views are updated.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): viewModel.colorItems
        flag 2 (0x4L): viewModel.sizeItems
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
