/*
 * Data binding for the allocation sku screen: it maps the layout's views into the binding's fields
 * and binds an AllocationViewModel to them. It shows the view model's itemNoCounts and qtyCount as
 * text and sends clicks on four views to its onClick. setViewModel and the ObservableInt change
 * callbacks set bits in mDirtyFlags: 0x1 for itemNoCounts, 0x2 for qtyCount, 0x4 for the view
 * model and 0x8 for a full invalidation. executeBindings takes and clears that word under a lock,
 * then redoes only the parts whose bits are set. Each ObservableInt it reads is registered again,
 * so later changes come back through onFieldChange.
 */
package com.zalbenor.business.databinding;

import android.view.View;

public class ActivityAllocationSkuBindingImpl extends ActivityAllocationSkuBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; ids map to slots 7 to 18, while slots 1 to 6 hold the
        // views that receive expression values.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbenor.business.R.id.status_bar, 7);
        sViewsWithIds.put(com.zalbenor.business.R.id.toolbar, 8);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_menu_draft_box, 9);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_menu_print, 10);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_menu_save_draft, 11);
        sViewsWithIds.put(com.zalbenor.business.R.id.select_time, 12);
        sViewsWithIds.put(com.zalbenor.business.R.id.warehouse_layout, 13);
        sViewsWithIds.put(com.zalbenor.business.R.id.select_time1, 14);
        sViewsWithIds.put(com.zalbenor.business.R.id.color_tv, 15);
        sViewsWithIds.put(com.zalbenor.business.R.id.item_number_tv, 16);
        sViewsWithIds.put(com.zalbenor.business.R.id.underline, 17);
        sViewsWithIds.put(com.zalbenor.business.R.id.fl_keyboard_content, 18);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click adapter that is built when first needed and pointed at the current view model on each
     * rebind.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ActivityAllocationSkuBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAllocationSkuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: 0 for itemNoCounts and 1 for qtyCount,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the mapping tags on the root and on the six views that get text or click
        // listeners.
        this.inWarehouseName.setTag(null);
        this.itemnoNumber.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qtyCount.setTag(null);
        this.switchWarehouseLayout.setTag(null);
        this.tvKuanhao.setTag(null);
        this.warehouseName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit 0x8, which every mask in executeBindings
                // includes, so the next pass redoes all text and listeners.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is the view model; any other id returns false.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.allotUI.create.AllocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable com.zalbenor.business.ui.allotUI.create.AllocationViewModel ViewModel) {
        // Assigns the view model and flags bit 0x4 so texts and listeners are recomputed. It then
        // notifies observers of property 1 and schedules a rebind. A null view model is accepted
        // and leads to zero counts and no click listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps one registered ObservableInt to its dirty bit; true requests a rebind,
        // and unknown local fields return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemNoCounts((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelQtyCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemNoCounts(androidx.databinding.ObservableInt ViewModelItemNoCounts, int fieldId) {
        // Field id 0 means the value changed; it marks 0x1 so only the item-count text, under mask
        // 0xd, is redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQtyCount(androidx.databinding.ObservableInt ViewModelQtyCount, int fieldId) {
        // Marks 0x2 so only the quantity text, under mask 0xe, is redone.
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
            // Copies and resets the flags inside the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemNoCountsText = null;
        java.lang.String viewModelQtyCountText = null;
        OnClickListenerImpl ViewModelOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableInt viewModelItemNoCounts = null;
        androidx.databinding.ObservableInt viewModelQtyCount = null;
        int viewModelItemNoCountsGet = 0;
        int viewModelQtyCountGet = 0;
        com.zalbenor.business.ui.allotUI.create.AllocationViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd covers itemNoCounts, the view model and a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemNoCounts
                    viewModelItemNoCounts = viewModel.itemNoCounts;
                }
                // Points local field 0 at the current ObservableInt, so a new view model's counter
                // is watched instead of the old one.
                updateRegistration(0, viewModelItemNoCounts);
                if (viewModelItemNoCounts != null) {
                    // read viewModel.itemNoCounts.get()
                    viewModelItemNoCountsGet = viewModelItemNoCounts.get();
                }

                // With no view model or counter the count stays 0; e.g. a count of 3 gives the
                // prefix, then 3, then the suffix.
                viewModelItemNoCountsText = "款数：" + viewModelItemNoCountsGet + "款";
            }
            // Mask 0xe covers qtyCount, the view model and a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.qtyCount
                    viewModelQtyCount = viewModel.qtyCount;
                }
                // Registers local field 1 the same way for the quantity counter.
                updateRegistration(1, viewModelQtyCount);
                if (viewModelQtyCount != null) {
                    // read viewModel.qtyCount.get()
                    viewModelQtyCountGet = viewModelQtyCount.get();
                }

                // E.g. setting qtyCount to 12 sets only bit 0x2, so just this text is rebuilt as
                // the prefix, 12 and the suffix.
                viewModelQtyCountText = "数量：" + viewModelQtyCountGet + "件";
            }
        }
        // Listeners depend only on the view model, so mask 0xc, which covers a view-model change
        // or a full invalidation, selects them.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read (viewModel)::onClick
                    ViewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // With a null view model the listener is null, which removes click handling from these
        // four views.
        if ((dirtyFlags & 0xcL) != 0) {

            this.inWarehouseName.setOnClickListener(ViewModelOnClickAndroidViewViewOnClickListener);
            this.switchWarehouseLayout.setOnClickListener(ViewModelOnClickAndroidViewViewOnClickListener);
            this.tvKuanhao.setOnClickListener(ViewModelOnClickAndroidViewViewOnClickListener);
            this.warehouseName.setOnClickListener(ViewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemnoNumber, viewModelItemNoCountsText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtyCount, viewModelQtyCountText);
        }
    }
    /**
     * Forwards each click to the stored view model; setValue returns null for a null value, so no
     * listener is installed.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zalbenor.business.ui.allotUI.create.AllocationViewModel value;
        public OnClickListenerImpl setValue(com.zalbenor.business.ui.allotUI.create.AllocationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemNoCounts
        flag 1 (0x2L): viewModel.qtyCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
