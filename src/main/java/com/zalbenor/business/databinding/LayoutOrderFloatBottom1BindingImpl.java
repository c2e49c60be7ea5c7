/*
 * Drives the float-bottom-1 bar from an OrderDetailViewModel: four text views show order count,
 * order amount, selected VIP and real amount, and three views get click commands. Each of the four
 * observables owns a listener slot (0 to 3) and a dirty bit (0x1 to 0x8). The view model uses bit
 * 0x10 and invalidateAll uses 0x20. executeBindings takes and clears the bits under the lock, then
 * reads and writes only the groups whose masks match, so a change to one observable rewrites one
 * text view.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class LayoutOrderFloatBottom1BindingImpl extends LayoutOrderFloatBottom1Binding  {

    /**
     * Null because the layout has no included layouts and no extra views looked up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text views 1, 2, 4 and 6 show order count, order amount, selected VIP and real amount; views
     * 3, 7 and 8 receive the VIP, update-order and cash-order commands.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * The layout has several root views; mapBindings searches all of them for the 9 tagged views
     * at indexes 0 to 8.
     */
    public LayoutOrderFloatBottom1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private LayoutOrderFloatBottom1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root; 4 local fields match the slots 0 to 3 used by
        // updateRegistration.
        super(bindingComponent, roots[0], 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Tags each root with this binding so that it can be looked up from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask in executeBindings (0x3f, 0x30, 0x31, 0x32, 0x34,
                // 0x38), so the next pass rebinds all texts and commands.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means a binding pass is still due.
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "viewModel" variable
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies inside every group mask, so a new view model rereads all four observables
            // and all three commands.
            mDirtyFlags |= 0x10L;
        }
        // Id 1 is the viewModel variable, so listeners on this binding are told that property
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot given to updateRegistration in executeBindings; the handlers
        // only set a bit, and the value itself is read later in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectVip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRealAmount((android.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 2 :
                return onChangeViewModelOrderAmount((android.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelSelectVip(android.databinding.ObservableField<java.lang.String> ViewModelSelectVip, int fieldId) {
        // Bit 0x1 leads to selectVip being reread and view 4 being rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRealAmount(android.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelRealAmount, int fieldId) {
        // Bit 0x2 leads to realAmount being reread and view 6 being rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderAmount(android.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelOrderAmount, int fieldId) {
        // Bit 0x4 leads to orderAmount being reread and view 2 being rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderCount(android.databinding.ObservableField<java.lang.String> ViewModelOrderCount, int fieldId) {
        // Bit 0x8 leads to orderCount being reread and view 1 being rewritten.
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
            // Taking and resetting the flags under the lock keeps any bit set during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectVipGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSelectVip = null;
        java.lang.String viewModelOrderCountGet = null;
        android.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelRealAmount = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelCashOrderOnClick = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelVipCommand = null;
        android.text.SpannableStringBuilder viewModelRealAmountGet = null;
        android.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelOrderAmount = null;
        android.text.SpannableStringBuilder viewModelOrderAmountGet = null;
        com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel viewModel = mViewModel;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelUpdateOrderOnClick = null;
        android.databinding.ObservableField<java.lang.String> viewModelOrderCount = null;

        // 0x3f covers all six bits; the nested masks narrow the work to the parts whose bits are
        // set.
        if ((dirtyFlags & 0x3fL) != 0) {



                // Commands depend only on the view model or a full invalidation (mask 0x30). A
                // value-only change such as realAmount leaves these locals null, and the matching
                // write below is skipped.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.cashOrder
                    viewModelCashOrderOnClick = viewModel.cashOrder;
                    // read viewModel.vipCommand
                    viewModelVipCommand = viewModel.vipCommand;
                    // read viewModel.updateOrder
                    viewModelUpdateOrderOnClick = viewModel.updateOrder;
                }
            // Example: if only orderAmount changed, flags are 0x4; 0x4 & 0x31 is 0, so this group
            // is skipped, while 0x4 & 0x34 is nonzero and that group runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectVip
                        viewModelSelectVip = viewModel.selectVip;
                    }
                    // Registers the current selectVip observable in slot 0, replacing any earlier
                    // one; null removes the listener.
                    updateRegistration(0, viewModelSelectVip);


                    if (viewModelSelectVip != null) {
                        // read viewModel.selectVip.get()
                        viewModelSelectVipGet = viewModelSelectVip.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.realAmount
                        viewModelRealAmount = viewModel.realAmount;
                    }
                    // Slot 1 pairs with case 1 in onFieldChange.
                    updateRegistration(1, viewModelRealAmount);


                    if (viewModelRealAmount != null) {
                        // read viewModel.realAmount.get()
                        viewModelRealAmountGet = viewModelRealAmount.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderAmount
                        viewModelOrderAmount = viewModel.orderAmount;
                    }
                    // Slot 2 pairs with case 2 in onFieldChange.
                    updateRegistration(2, viewModelOrderAmount);


                    if (viewModelOrderAmount != null) {
                        // read viewModel.orderAmount.get()
                        viewModelOrderAmountGet = viewModelOrderAmount.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderCount
                        viewModelOrderCount = viewModel.orderCount;
                    }
                    // Slot 3 pairs with case 3 in onFieldChange.
                    updateRegistration(3, viewModelOrderCount);


                    if (viewModelOrderCount != null) {
                        // read viewModel.orderCount.get()
                        viewModelOrderCountGet = viewModelOrderCount.get();
                    }
            }
        }
        // Each write uses the same mask as its read group, so a view only receives a value read in
        // this pass.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderCountGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelOrderAmountGet);
        }
        // With no view model, null commands are passed for all three views.
        if ((dirtyFlags & 0x30L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelVipCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelUpdateOrderOnClick, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelCashOrderOnClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSelectVipGet);
        }
        // Mask 0x32 means the real amount is rewritten only on its own change, a new view model or
        // a full invalidation.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelRealAmountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectVip
        flag 1 (0x2L): viewModel.realAmount
        flag 2 (0x4L): viewModel.orderAmount
        flag 3 (0x8L): viewModel.orderCount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
