/*
 * Connects a replenishment screen's layout to a RepViewModel. The constructor collects the
 * layout's views into a 23-slot array, passes most of them to the parent binding and keeps a few
 * as private fields. Setting the view model, or a change in one of its five observable fields,
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under a lock and refreshes only the views tied to the bits that were set. Every clickable
 * view shares one listener that forwards clicks to the view model's onClick.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ActivityReplenishmentSkuBindingImpl extends ActivityReplenishmentSkuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding tag to fixed slots in the bindings array, and the
        // constructor reads the same slots; for example, R.id.custom_scan lands in slot 12 and is
        // then wrapped as a CustomScanBinding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_scan, 12);
        sViewsWithIds.put(R.id.ll_top_view, 14);
        sViewsWithIds.put(R.id.status_bar, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.sw_save_discount, 17);
        sViewsWithIds.put(R.id.tabView, 18);
        sViewsWithIds.put(R.id.tv_replenishment_help, 19);
        sViewsWithIds.put(R.id.rv_sell_list, 20);
        sViewsWithIds.put(R.id.rv_refund_list, 21);
        sViewsWithIds.put(R.id.tv_bg, 22);
    }
    // views
    @NonNull
    private final RelativeLayout mRlRoot;
    @NonNull
    private final RelativeLayout mRlHelp;
    @Nullable
    private final MergeKeyboardSkuBinding mMergeKeyboard;
    @NonNull
    private final LinearLayout mLlBottom;
    /**
     * Created once on first need and reused afterwards; executeBindings only changes which view
     * model it points at.
     */
    private OnClickListenerImpl mViewModelOnClickListener;

    public ActivityReplenishmentSkuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 23 slots, placing tagged views and the
        // ids from sViewsWithIds at their slot numbers; a slot whose view is not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityReplenishmentSkuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding listens to, matching local ids 0 to 4
        // in onFieldChange. The included layouts in slots 12 and 13 are wrapped only when their
        // view exists, so those binding fields may be null.
        super(bindingComponent, root, 5
            , (bindings[12] != null) ? CustomScanBinding.bind((android.view.View) bindings[12]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.Switch) bindings[17]
            , (com.zalbenor.business.widget.TabModeView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the binding tags that mapBindings read, so these views carry no leftover markers.
        this.llSupplier.setTag(null);
        this.mRlRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRlRoot.setTag(null);
        this.mRlHelp = (android.widget.RelativeLayout) bindings[11];
        this.mRlHelp.setTag(null);
        this.mLlBottom = (android.widget.LinearLayout) bindings[7];
        this.mLlBottom.setTag(null);
        this.mMergeKeyboard = (bindings[13] != null) ? MergeKeyboardSkuBinding.bind((android.view.View) bindings[13]) : null;
        this.tvClean.setTag(null);
        this.tvFavRice.setTag(null);
        this.tvMenuDraftBox.setTag(null);
        this.tvMenuPrint.setTag(null);
        this.tvMenuSaveDraft.setTag(null);
        this.tvNum.setTag(null);
        this.tvSendContent.setTag(null);
        this.tvSubtitle.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Makes the first pass refresh every view, whether or not a view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 alone matches every mask tested in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70 and 0x60), so the next pass
                // rewrites all views.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings rather than running it inline here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only variable handled here; any other id is rejected by returning
        // false.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.replenishUI.RepViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.replenishUI.RepViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes each group in executeBindings re-read its field from the new model
            // and move its listener registration, and it also reattaches the click listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so each
        // case must keep the same number as that call; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTextNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowHelp((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSendContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMSupplierBean((androidx.databinding.ObservableField<com.frame.core.model.supplier.SupplierListBean.SupplierBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelTextPrice, int fieldId) {
        // fieldId 0 is the whole-value change that an observable reports when it is set. Only that
        // change marks the price text dirty, and returning true makes the caller request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextNum(androidx.databinding.ObservableField<java.lang.String> ViewModelTextNum, int fieldId) {
        // Same rule as the price handler, using bit 0x2 for the count text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowHelp(androidx.databinding.ObservableBoolean ViewModelShowHelp, int fieldId) {
        // Same rule, using bit 0x4 for help panel visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendContent(androidx.databinding.ObservableField<java.lang.String> ViewModelSendContent, int fieldId) {
        // Same rule, using bit 0x8 for the send-content text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMSupplierBean(androidx.databinding.ObservableField<com.frame.core.model.supplier.SupplierListBean.SupplierBean> ViewModelMSupplierBean, int fieldId) {
        // Same rule, using bit 0x10 for the supplier name.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextPriceGet = null;
        int viewModelShowHelpViewVISIBLEViewGONE = 0;
        java.lang.String viewModelMSupplierBeanGetName = null;
        com.zalbenor.business.ui.replenishUI.RepViewModel viewModel = mViewModel;
        java.lang.String viewModelTextNumGet = null;
        java.lang.String viewModelSendContentGet = null;
        androidx.databinding.ObservableBoolean viewModelShowHelp = null;
        boolean viewModelShowHelpGet = false;
        com.frame.core.model.supplier.SupplierListBean.SupplierBean viewModelMSupplierBeanGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSendContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextPrice = null;
        androidx.databinding.ObservableField<com.frame.core.model.supplier.SupplierListBean.SupplierBean> viewModelMSupplierBean = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextNum = null;
        OnClickListenerImpl androidViewViewOnClickListenerViewModel = null;

        // 0x7f covers bits 0 to 6; when none of them is set, nothing needs to be re-read from the
        // view model.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = 0x40 | 0x20 | 0x1, so the price is re-read on invalidate-all, on a new view
            // model, or on a price change; the groups below follow the same pattern with their own
            // bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.textPrice
                        viewModelTextPrice = viewModel.textPrice;
                    }
                    // Registers slot 0 on the current field so its later changes reach
                    // onChangeViewModelTextPrice; with a null view model the field stays null and
                    // any earlier registration for that slot is dropped.
                    updateRegistration(0, viewModelTextPrice);


                    // A null field leaves the text null, which empties tvFavRice below.
                    if (viewModelTextPrice != null) {
                        // read ViewModel.textPrice.get()
                        viewModelTextPriceGet = viewModelTextPrice.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.textNum
                        viewModelTextNum = viewModel.textNum;
                    }
                    updateRegistration(1, viewModelTextNum);


                    if (viewModelTextNum != null) {
                        // read ViewModel.textNum.get()
                        viewModelTextNumGet = viewModelTextNum.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showHelp
                        viewModelShowHelp = viewModel.showHelp;
                    }
                    updateRegistration(2, viewModelShowHelp);


                    if (viewModelShowHelp != null) {
                        // read ViewModel.showHelp.get()
                        viewModelShowHelpGet = viewModelShowHelp.get();
                    }


                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelShowHelpGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read ViewModel.showHelp.get() ? View.VISIBLE : View.GONE
                    viewModelShowHelpViewVISIBLEViewGONE = ((viewModelShowHelpGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.sendContent
                        viewModelSendContent = viewModel.sendContent;
                    }
                    updateRegistration(3, viewModelSendContent);


                    if (viewModelSendContent != null) {
                        // read ViewModel.sendContent.get()
                        viewModelSendContentGet = viewModelSendContent.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.mSupplierBean
                        viewModelMSupplierBean = viewModel.mSupplierBean;
                    }
                    updateRegistration(4, viewModelMSupplierBean);


                    if (viewModelMSupplierBean != null) {
                        // read ViewModel.mSupplierBean.get()
                        viewModelMSupplierBeanGet = viewModelMSupplierBean.get();
                    }


                    // The field or its value may be null; in either case the supplier name stays
                    // null.
                    if (viewModelMSupplierBeanGet != null) {
                        // read ViewModel.mSupplierBean.get().getName()
                        viewModelMSupplierBeanGetName = viewModelMSupplierBeanGet.getName();
                    }
            }
        }
        // 0x60 means the listener is redone only when the view model changes or on invalidate-all,
        // never on field changes.
        if ((dirtyFlags & 0x60L) != 0) {

            // Without a view model the local listener stays null, so every view below gets a null
            // listener.
            if (viewModel != null) {
                if (mViewModelOnClickListener == null) {
                    mViewModelOnClickListener = new OnClickListenerImpl();
                }
                androidViewViewOnClickListenerViewModel = mViewModelOnClickListener.setValue(viewModel);
            }
            // All nine views share one listener, and onClick receives the clicked view as the only
            // hint of which one fired.
            this.llSupplier.setOnClickListener(androidViewViewOnClickListenerViewModel);
            this.tvClean.setOnClickListener(androidViewViewOnClickListenerViewModel);
            this.tvFavRice.setOnClickListener(androidViewViewOnClickListenerViewModel);
            this.tvMenuDraftBox.setOnClickListener(androidViewViewOnClickListenerViewModel);
            this.tvMenuPrint.setOnClickListener(androidViewViewOnClickListenerViewModel);
            this.tvMenuSaveDraft.setOnClickListener(androidViewViewOnClickListenerViewModel);
            this.tvNum.setOnClickListener(androidViewViewOnClickListenerViewModel);
            this.tvSendContent.setOnClickListener(androidViewViewOnClickListenerViewModel);
            this.tvSubtitle.setOnClickListener(androidViewViewOnClickListenerViewModel);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Sets the text through the adapter, which skips the update when the new text equals
            // the text already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.llSupplier, viewModelMSupplierBeanGetName);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mRlHelp.setVisibility(viewModelShowHelpViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Each text view is written only when its own bit or one of the 0x60 bits is set.
            this.tvFavRice.setText(viewModelTextPriceGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.tvNum.setText(viewModelTextNumGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendContent, viewModelSendContentGet);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zalbenor.business.ui.replenishUI.RepViewModel value;
        /**
         * Returns null instead of this for a null model, so callers attach no listener rather than
         * one that forwards to nothing.
         */
        public OnClickListenerImpl setValue(com.zalbenor.business.ui.replenishUI.RepViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click, with the view that was clicked, to the current view model.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textPrice
        flag 1 (0x2L): viewModel.textNum
        flag 2 (0x4L): viewModel.showHelp
        flag 3 (0x8L): viewModel.sendContent
        flag 4 (0x10L): viewModel.mSupplierBean
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): viewModel.showHelp.get() == false
        flag 8 (0x100L): viewModel.showHelp.get() == true
    flag mapping end*/
}
