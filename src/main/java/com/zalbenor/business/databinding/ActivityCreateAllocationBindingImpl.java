/*
 * Binds the create-allocation layout to an AllocationViewModel: two integer counters drive two
 * labelled text views, and one click handler of the view model is attached to four views. Changes
 * arrive as bits in mDirtyFlags, set by setViewModel, the two observable callbacks and
 * invalidateAll. executeBindings takes and clears those bits under the lock and recomputes only
 * the values whose mask they hit. Registrations on itemNoCounts and qtyCount are renewed in each
 * pass that reads them, so replacing the view model moves the listeners to the new fields.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbenor.business.R;

public class ActivityCreateAllocationBindingImpl extends ActivityCreateAllocationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included here.
        sIncludes = null;
        // Views that have an id but no bound value are mapped into slots 7 to 18, after the bound
        // views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tv_menu_draft_box, 9);
        sViewsWithIds.put(R.id.tv_menu_print, 10);
        sViewsWithIds.put(R.id.tv_menu_save_draft, 11);
        sViewsWithIds.put(R.id.select_time, 12);
        sViewsWithIds.put(R.id.warehouse_layout, 13);
        sViewsWithIds.put(R.id.select_time1, 14);
        sViewsWithIds.put(R.id.color_tv, 15);
        sViewsWithIds.put(R.id.item_number_tv, 16);
        sViewsWithIds.put(R.id.underline, 17);
        sViewsWithIds.put(R.id.fl_keyboard_content, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ActivityCreateAllocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover indexes 0 to 18, the highest used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCreateAllocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots match localFieldId 0 and 1 in onFieldChange.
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
        // Tags are reset only on slots 0 to 6, the views that receive bound values or listeners.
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
                // 0x8 alone passes every mask in executeBindings (0xf, 0xc, 0xd, 0xe), so both
                // texts and all listeners are set again.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is handled; any other id returns false and the value is ignored.
        boolean variableSet = true;
        // 2: id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.allotUI.create.AllocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.allotUI.create.AllocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the listener mask 0xc and both text masks, so a new view model
            // refreshes the listener and both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is itemNoCounts and slot 1 is qtyCount, as registered in executeBindings; field
        // id 0 is the only change that marks a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemNoCounts((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelQtyCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemNoCounts(androidx.databinding.ObservableInt ViewModelItemNoCounts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQtyCount(androidx.databinding.ObservableInt ViewModelQtyCount, int fieldId) {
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
            // Copying and clearing under the lock lets a change made during the pass set new bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelItemNoCountsGet = 0;
        java.lang.String viewModelQtyCountGetViewmodelItemNoCountsGetItemNoCountsItemsUnit = null;
        com.zalbenor.business.ui.allotUI.create.AllocationViewModel viewModel = mViewModel;
        int viewModelQtyCountGet = 0;
        androidx.databinding.ObservableInt viewModelItemNoCounts = null;
        androidx.databinding.ObservableInt viewModelQtyCount = null;
        java.lang.String viewModelItemNoCountsGetItemNoCountsItemsUnit = null;
        OnClickListenerImpl viewModelJavaLangObjectNullViewModel = null;

        // Example: a qtyCount change leaves flags at 0x2; 0x2 & 0xe is nonzero while 0x2 & 0xc and
        // 0x2 & 0xd are 0, so only the quantity text is rebuilt.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    // With no view model the listener stays null, so the views below lose their
                    // click listener; otherwise the cached stub is created once and pointed at the
                    // current view model.
                    if (viewModel != null) {
                        // read viewModel::onClick
                        viewModelJavaLangObjectNullViewModel = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemNoCounts
                        viewModelItemNoCounts = viewModel.itemNoCounts;
                    }
                    // Passing null when there is no view model drops the listener from the
                    // previous itemNoCounts.
                    updateRegistration(0, viewModelItemNoCounts);


                    // If the view model or its field is null, the count stays 0 and the text still
                    // shows the fixed prefix and suffix around 0; a count of 12 gives the prefix,
                    // 12, then the suffix.
                    if (viewModelItemNoCounts != null) {
                        // read viewModel.itemNoCounts.get()
                        viewModelItemNoCountsGet = viewModelItemNoCounts.get();
                    }
                    // read ("款数：" + viewModel.itemNoCounts.get())
                    viewModelItemNoCountsGetItemNoCountsItemsUnit = ("\u6b3e\u6570\uff1a" + viewModelItemNoCountsGet);


                    // read ("款数：" + viewModel.itemNoCounts.get()) + "款"
                    viewModelItemNoCountsGetItemNoCountsItemsUnit = (viewModelItemNoCountsGetItemNoCountsItemsUnit) + "\u6b3e";
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qtyCount
                        viewModelQtyCount = viewModel.qtyCount;
                    }
                    // Same as slot 0: a null field unregisters the old qtyCount.
                    updateRegistration(1, viewModelQtyCount);


                    // A null view model or field leaves the quantity at 0 inside the label.
                    if (viewModelQtyCount != null) {
                        // read viewModel.qtyCount.get()
                        viewModelQtyCountGet = viewModelQtyCount.get();
                    }
                    // read ("数量：" + viewModel.qtyCount.get())
                    viewModelQtyCountGetViewmodelItemNoCountsGetItemNoCountsItemsUnit = ("数量：" + viewModelQtyCountGet);


                    // read ("数量：" + viewModel.qtyCount.get()) + "件"
                    viewModelQtyCountGetViewmodelItemNoCountsGetItemNoCountsItemsUnit = (viewModelQtyCountGetViewmodelItemNoCountsGetItemNoCountsItemsUnit) + "件";
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same listener goes on four views, and the view model's onClick receives the
            // tapped view as its argument.
            this.inWarehouseName.setOnClickListener(viewModelJavaLangObjectNullViewModel);
            this.switchWarehouseLayout.setOnClickListener(viewModelJavaLangObjectNullViewModel);
            this.tvKuanhao.setOnClickListener(viewModelJavaLangObjectNullViewModel);
            this.warehouseName.setOnClickListener(viewModelJavaLangObjectNullViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemnoNumber, viewModelItemNoCountsGetItemNoCountsItemsUnit);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtyCount, viewModelQtyCountGetViewmodelItemNoCountsGetItemNoCountsItemsUnit);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zalbenor.business.ui.allotUI.create.AllocationViewModel value;
        /**
         * Returns null for a null view model, so the caller sets no listener instead of one that
         * would call onClick on null.
         */
        public OnClickListenerImpl setValue(com.zalbenor.business.ui.allotUI.create.AllocationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls through to the view model stored by the last setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemNoCounts
        flag 1 (0x2L): viewModel.qtyCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
