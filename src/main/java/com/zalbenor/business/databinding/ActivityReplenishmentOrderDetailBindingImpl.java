/*
 * Keeps the replenishment order detail views in step with RepOrderDetailViewModel through a
 * five-bit dirty mask. Setting the model, or a change in one of its three observed values
 * (cancelStr, isSell, isVisiCode), sets a bit and requests a rebind. executeBindings then takes
 * and clears the mask under the object's lock and re-reads only the values whose bits are set. It
 * re-registers listeners on them and pushes text or visibility to tvCancelOrder, rvRefund, rvSell
 * and rlCodeView. The local field ids 0, 1 and 2 given to updateRegistration must match the cases
 * in onFieldChange.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ActivityReplenishmentOrderDetailBindingImpl extends ActivityReplenishmentOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; slots 0 to 4 are absent because those
        // views are found through binding tags instead, which is why the constructor clears their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_item_01, 7);
        sViewsWithIds.put(R.id.tv_item_02, 8);
        sViewsWithIds.put(R.id.tv_item_03, 9);
        sViewsWithIds.put(R.id.tv_buyer_name, 10);
        sViewsWithIds.put(R.id.tv_buyer_phone, 11);
        sViewsWithIds.put(R.id.tv_order_type, 12);
        sViewsWithIds.put(R.id.tv_user_name, 13);
        sViewsWithIds.put(R.id.tv_depot_name, 14);
        sViewsWithIds.put(R.id.tv_created_time, 15);
        sViewsWithIds.put(R.id.tv_remark, 16);
        sViewsWithIds.put(R.id.tab_layout, 17);
        sViewsWithIds.put(R.id.ll_goods_header, 18);
        sViewsWithIds.put(R.id.tv_item_no, 19);
        sViewsWithIds.put(R.id.tv_hist_debt, 20);
        sViewsWithIds.put(R.id.tv_original_price, 21);
        sViewsWithIds.put(R.id.tv_amount, 22);
        sViewsWithIds.put(R.id.tv_order_time, 23);
        sViewsWithIds.put(R.id.tv_updated_time, 24);
        sViewsWithIds.put(R.id.tv_sell_order_sn, 25);
        sViewsWithIds.put(R.id.tv_refund_order_sn, 26);
        sViewsWithIds.put(R.id.tv_print_order, 27);
        sViewsWithIds.put(R.id.tv_goods_make, 28);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityReplenishmentOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root at 0, four tagged views at 1 to 4, and 24 id-mapped views at 5 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityReplenishmentOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can register on; each cast must match
        // the view type at its slot, for example bindings[1] is rvSell and bindings[2] is
        // rvRefund.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.zalbenor.business.widget.MyCustomDetailTab) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.zalbenor.business.widget.NoSearchView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on these views served to find them during mapBindings and are reset to null once
        // they are mapped.
        this.mboundView0.setTag(null);
        this.rlCodeView.setTag(null);
        this.rvRefund.setTag(null);
        this.rvSell.setTag(null);
        this.tvCancelOrder.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass; this also replaces the all-ones initial value of
        // mDirtyFlags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 (flag 4) is contained in each of the masks 0x19, 0x1a and 0x1c in
                // executeBindings, so a full invalidation re-reads and re-registers all three
                // view-model values.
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
        // Only variable id 2 is accepted; for any other id the value is ignored and false is
        // returned, and a non-null object of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        // 2 is the id of the "viewModel" variable
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.replenishment.detail.RepOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.replenishment.detail.RepOrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 lies in all three masks 0x19, 0x1a and 0x1c, so the next pass reads every
            // value from the new model and moves the listener registrations to its fields.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property listeners of this binding under id 2 before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0 is
        // cancelStr, 1 is isSell and 2 is isVisiCode; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCancelStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSell((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsVisiCode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCancelStr(androidx.databinding.ObservableField<java.lang.String> ViewModelCancelStr, int fieldId) {
        // Field id 0 is the whole-value change reported when an ObservableField is set; other ids
        // are not tracked, so false means no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSell(androidx.databinding.ObservableBoolean ViewModelIsSell, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisiCode(androidx.databinding.ObservableBoolean ViewModelIsVisiCode, int fieldId) {
        // A whole-value change of isVisiCode sets flag 0x4, which only the rlCodeView visibility
        // depends on.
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
            // Taking and clearing the mask in one locked step means a change arriving while views
            // are being updated sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCancelStrGet = null;
        boolean viewModelIsSellGet = false;
        boolean viewModelIsSellInverse = false;
        androidx.databinding.ObservableBoolean viewModelIsVisiCode = null;
        com.zalbenor.business.ui.replenishment.detail.RepOrderDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCancelStr = null;
        androidx.databinding.ObservableBoolean viewModelIsSell = null;
        boolean viewModelIsVisiCodeGet = false;

        // Worked example: after isSell changes, dirtyFlags is 0x2; 0x2 & 0x1f is non-zero, 0x2 &
        // 0x19 and 0x2 & 0x1c are zero, so only the isSell block and the rvRefund and rvSell
        // updates run.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cancelStr
                    viewModelCancelStr = viewModel.cancelStr;
                }
                // Registering even when viewModelCancelStr is null drops the listener left on a
                // previous model's field, so an old model no longer triggers rebinds.
                updateRegistration(0, viewModelCancelStr);


                if (viewModelCancelStr != null) {
                    // read viewModel.cancelStr.get()
                    viewModelCancelStrGet = viewModelCancelStr.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSell
                    viewModelIsSell = viewModel.isSell;
                }
                updateRegistration(1, viewModelIsSell);


                if (viewModelIsSell != null) {
                    // read viewModel.isSell.get()
                    viewModelIsSellGet = viewModelIsSell.get();
                }
                // read !viewModel.isSell.get()
                viewModelIsSellInverse = !viewModelIsSellGet;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isVisiCode
                    viewModelIsVisiCode = viewModel.isVisiCode;
                }
                updateRegistration(2, viewModelIsVisiCode);


                if (viewModelIsVisiCode != null) {
                    // read viewModel.isVisiCode.get()
                    viewModelIsVisiCodeGet = viewModelIsVisiCode.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null model or null cancelStr sets the text to null.
            this.tvCancelOrder.setText(viewModelCancelStrGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // rvRefund and rvSell are passed opposite values from the same read, so exactly one of
            // them gets true.
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.rvRefund, viewModelIsSellInverse);
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.rvSell, viewModelIsSellGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.rlCodeView, viewModelIsVisiCodeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cancelStr
        flag 1 (0x2L): viewModel.isSell
        flag 2 (0x4L): viewModel.isVisiCode
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
