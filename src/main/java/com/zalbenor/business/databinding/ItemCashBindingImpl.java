/*
 * Connects a CashItemViewModel to a row of text views and an image: five observable fields (ocId,
 * opNameAndTime, saleNum, typeName, amount) are watched through registration slots 0 to 4, and a
 * change in any of them, a new view model or invalidateAll sets a bit in mDirtyFlags and schedules
 * a rebind. executeBindings then takes and clears the flags, reads and re-registers only the
 * fields whose masks match, and writes each value to its own text view. The click and currentImage
 * commands are handed to the command adapters only when the view model itself changes or all
 * bindings are invalidated.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemCashBindingImpl extends ItemCashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every slot in the bindings array comes from a view that has a binding
        // expression.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Starts with all bits set so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ItemCashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the view at slot 1 passed to the superclass, and the five text
        // views at slots 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of registration slots, one for each observable field handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            );
        this.iv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests (0x7f, 0x70, 0x61, 0x62, 0x64,
                // 0x68, 0x60), so assigning it alone forces every read and every write.
                mDirtyFlags = 0x40L;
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
        // Id 1 is the only variable; for any other id nothing is stored and false is returned.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.customerUI.vm.CashItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.customerUI.vm.CashItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 appears in every per-field mask, so the next pass re-reads all five fields from
            // the new object, moves their listeners and binds both commands again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the slot numbers given to updateRegistration; amount in slot 4 holds a
        // SpannableStringBuilder rather than a String.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOcId((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOpNameAndTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSaleNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTypeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAmount((android.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOcId(android.databinding.ObservableField<java.lang.String> ViewModelOcId, int fieldId) {
        // fieldId 0 is what the field reports when its value is set; any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpNameAndTime(android.databinding.ObservableField<java.lang.String> ViewModelOpNameAndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaleNum(android.databinding.ObservableField<java.lang.String> ViewModelSaleNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeName(android.databinding.ObservableField<java.lang.String> ViewModelTypeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(android.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelAmount, int fieldId) {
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
            // Take and clear under the lock so changes arriving during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel.amount.get()
        android.text.SpannableStringBuilder currentViewModelAmountGet = null;
        // field currentViewModel.ocId.get()
        java.lang.String currentViewModelOcIdGet = null;
        // field currentViewModel.ocId
        android.databinding.ObservableField<java.lang.String> currentViewModelOcId = null;
        // field currentViewModel.opNameAndTime.get()
        java.lang.String currentViewModelOpNameAndTimeGet = null;
        // field currentViewModel.opNameAndTime
        android.databinding.ObservableField<java.lang.String> currentViewModelOpNameAndTime = null;
        // field currentViewModel.saleNum.get()
        java.lang.String currentViewModelSaleNumGet = null;
        // field currentViewModel.click
        com.frame.core.mvvm.binding.command.BindingCommand currentViewModelClick = null;
        // field currentViewModel.saleNum
        android.databinding.ObservableField<java.lang.String> currentViewModelSaleNum = null;
        // field currentViewModel.typeName.get()
        java.lang.String currentViewModelTypeNameGet = null;
        // field currentViewModel.typeName
        android.databinding.ObservableField<java.lang.String> currentViewModelTypeName = null;
        // field currentViewModel.amount
        android.databinding.ObservableField<android.text.SpannableStringBuilder> currentViewModelAmount = null;
        // field currentViewModel.currentImage
        com.frame.core.mvvm.binding.command.BindingCommand<android.widget.ImageView> currentViewModelCurrentImage = null;
        // currentViewModel
        com.zalbenor.business.ui.customerUI.vm.CashItemViewModel currentViewModel = mViewModel;

        // True whenever any of the seven flag bits is set; all field reads sit inside this block.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: amount.set(...) makes the flags 0x10, which matches 0x70 but none of 0x61,
            // 0x62, 0x64, 0x68 or 0x60, so only amount is read here and only mboundView6 is
            // written below.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (currentViewModel != null) {
                        // read currentViewModel.amount
                        currentViewModelAmount = currentViewModel.amount;
                    }
                    // Moves slot 4's listener to the current amount field; with no view model the
                    // field is null and the slot is left without a listener.
                    updateRegistration(4, currentViewModelAmount);


                    // When the view model or the field is null, currentViewModelAmountGet stays
                    // null and the text view is set to null.
                    if (currentViewModelAmount != null) {
                        // read currentViewModel.amount.get()
                        currentViewModelAmountGet = currentViewModelAmount.get();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {


                    if (currentViewModel != null) {
                        // read currentViewModel.ocId
                        currentViewModelOcId = currentViewModel.ocId;
                    }
                    updateRegistration(0, currentViewModelOcId);


                    if (currentViewModelOcId != null) {
                        // read currentViewModel.ocId.get()
                        currentViewModelOcIdGet = currentViewModelOcId.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (currentViewModel != null) {
                        // read currentViewModel.opNameAndTime
                        currentViewModelOpNameAndTime = currentViewModel.opNameAndTime;
                    }
                    updateRegistration(1, currentViewModelOpNameAndTime);


                    if (currentViewModelOpNameAndTime != null) {
                        // read currentViewModel.opNameAndTime.get()
                        currentViewModelOpNameAndTimeGet = currentViewModelOpNameAndTime.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (currentViewModel != null) {
                        // read currentViewModel.saleNum
                        currentViewModelSaleNum = currentViewModel.saleNum;
                    }
                    updateRegistration(2, currentViewModelSaleNum);


                    if (currentViewModelSaleNum != null) {
                        // read currentViewModel.saleNum.get()
                        currentViewModelSaleNumGet = currentViewModelSaleNum.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (currentViewModel != null) {
                        // read currentViewModel.typeName
                        currentViewModelTypeName = currentViewModel.typeName;
                    }
                    updateRegistration(3, currentViewModelTypeName);


                    if (currentViewModelTypeName != null) {
                        // read currentViewModel.typeName.get()
                        currentViewModelTypeNameGet = currentViewModelTypeName.get();
                    }
            }
            // click and currentImage are not registered for changes, so they are read only when
            // the view model changes (0x20) or on a full rebind (0x40).
            if ((dirtyFlags & 0x60L) != 0) {



                    if (currentViewModel != null) {
                        // read currentViewModel.click
                        currentViewModelClick = currentViewModel.click;
                        // read currentViewModel.currentImage
                        currentViewModelCurrentImage = currentViewModel.currentImage;
                    }
            }
        }
        // Runs only with 0x20 or 0x40; a field update such as ocId (0x1) leaves the click and
        // image bindings untouched.
        if ((dirtyFlags & 0x60L) != 0) {

            // replyCurrentView receives the currentImage command together with the view from slot
            // 1.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.iv, currentViewModelCurrentImage);
            // The click command goes to the root view of the row.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, currentViewModelClick, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Each write repeats the mask of its read block: typeName goes to mboundView2, ocId to
            // mboundView3, opNameAndTime to mboundView4 and saleNum to mboundView5.
            TextViewBindingAdapter.setText(this.mboundView2, currentViewModelTypeNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, currentViewModelOcIdGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, currentViewModelOpNameAndTimeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, currentViewModelSaleNumGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // amount is a SpannableStringBuilder and goes to setText as a CharSequence.
            TextViewBindingAdapter.setText(this.mboundView6, currentViewModelAmountGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.ocId
        flag 1 (0x2L): viewModel.opNameAndTime
        flag 2 (0x4L): viewModel.saleNum
        flag 3 (0x8L): viewModel.typeName
        flag 4 (0x10L): viewModel.amount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
