/*
 * Binds a CustomerCashViewModel's observable fields to nine text views in a LinearLayout screen
 * and keeps an included toolbar binding in step with it. The constructor maps the inflated view
 * tree into an 18-slot array, keeps the views it needs, then calls invalidateAll to schedule a
 * first full pass. Setting the view model, or a change in any registered ObservableField, sets a
 * bit in mDirtyFlags under this object's lock. executeBindings later takes and clears those bits
 * and rewrites only the views whose masks match. Local field ids 1 to 9 each watch one view model
 * field, and id 0 watches the toolbar.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.customerUI.vm.CustomerCashViewModel;

public class ActivityCustomerCashBindingImpl extends ActivityCustomerCashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 10 of the 18-slot bindings array holds the included toolbar_layout binding, nested
        // under the root at index 0. Slots 0 to 9 are the root and the bound text views, and slots
        // 11 to 17 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {10},
            new int[] {R.layout.toolbar_layout});
        // Each id maps to the slot its view lands in; the private constructor reads those slots
        // back and passes them to the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pay_text, 11);
        sViewsWithIds.put(R.id.tv_pay_text2, 12);
        sViewsWithIds.put(R.id.tv_pay_time, 13);
        sViewsWithIds.put(R.id.ll_void_name, 14);
        sViewsWithIds.put(R.id.tv_cancel_name, 15);
        sViewsWithIds.put(R.id.ll_void_time, 16);
        sViewsWithIds.put(R.id.tv_cancel_time, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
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
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings fills an array of 18 entries, indexed as in the static block, before the private
     * constructor reads from it.
     */
    public ActivityCustomerCashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerCashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local field ids: 0 for the toolbar and 1 to 9 for the view model
        // fields, as used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker that data binding used to find this view during
        // mapBindings; each bound view below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Registers the toolbar binding as a child, so it is driven together with this one.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Without this first invalidation, no bindings would run until the view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // The toolbar is invalidated as well, because its dirty bits are kept separately.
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
        if (3 == variableId) {
            setViewModel((CustomerCashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomerCashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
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
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOpName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 4 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPayType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDebt2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelDebt1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, is taken; any other field id returns false and
     * leaves the flags alone. Each onChange method below follows this pattern with its own bit,
     * from 0x1 for the toolbar up to 0x200 for debt1.
     */
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpName(androidx.databinding.ObservableField<java.lang.String> ViewModelOpName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayType(androidx.databinding.ObservableField<java.lang.String> ViewModelPayType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDebt2(androidx.databinding.ObservableField<java.lang.String> ViewModelDebt2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDebt1(androidx.databinding.ObservableField<java.lang.String> ViewModelDebt1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being written sets its bit again and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeGet = null;
        java.lang.String viewModelDebt1Get = null;
        java.lang.String viewModelDebt2Get = null;
        android.text.SpannableStringBuilder viewModelAmountGet = null;
        java.lang.String viewModelOpNameGet = null;
        com.zalbenor.business.ui.customerUI.vm.CustomerCashViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrentRemarkGet = null;
        java.lang.String viewModelPhoneGet = null;
        androidx.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelAmount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDebt2 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDebt1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentRemark = null;
        java.lang.String viewModelPayTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPayType = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        java.lang.String viewModelName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOpName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;


        // 0xffe covers bits 1 to 11, so a change to the toolbar alone (bit 0) skips every view
        // model read; only executeBindingsOn at the end runs then.
        if ((dirtyFlags & 0xffeL) != 0) {


            // 0xc02 is 0x800 | 0x400 | 0x2, so time is re-read on a full invalidation, a new view
            // model, or a change to the time field itself. For example, dirtyFlags 0x2 matches
            // here but fails 0xc04, so only the time view is rewritten.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    // Re-points local field 1 to the current time field, or clears it when the
                    // view model or field is null, so later changes to that field set bit 0x2.
                    updateRegistration(1, viewModelTime);


                    // When the view model or its field is null, the value stays null and the view
                    // is given null text.
                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.opName
                        viewModelOpName = viewModel.opName;
                    }
                    updateRegistration(2, viewModelOpName);


                    if (viewModelOpName != null) {
                        // read viewModel.opName.get()
                        viewModelOpNameGet = viewModelOpName.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.amount;
                    }
                    updateRegistration(3, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountGet = viewModelAmount.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(4, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payType
                        viewModelPayType = viewModel.payType;
                    }
                    updateRegistration(5, viewModelPayType);


                    if (viewModelPayType != null) {
                        // read viewModel.payType.get()
                        viewModelPayTypeGet = viewModelPayType.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentRemark
                        viewModelCurrentRemark = viewModel.currentRemark;
                    }
                    updateRegistration(6, viewModelCurrentRemark);


                    if (viewModelCurrentRemark != null) {
                        // read viewModel.currentRemark.get()
                        viewModelCurrentRemarkGet = viewModelCurrentRemark.get();
                    }
            }
            // The name field is read into viewModelName1 and its value into viewModelName, which
            // breaks the naming pattern the other fields follow.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName1 = viewModel.name;
                    }
                    updateRegistration(7, viewModelName1);


                    if (viewModelName1 != null) {
                        // read viewModel.name.get()
                        viewModelName = viewModelName1.get();
                    }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, the debt2 bit; debt1 below uses 0xe00, with bit
            // 0x200.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.debt2
                        viewModelDebt2 = viewModel.debt2;
                    }
                    updateRegistration(8, viewModelDebt2);


                    if (viewModelDebt2 != null) {
                        // read viewModel.debt2.get()
                        viewModelDebt2Get = viewModelDebt2.get();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.debt1
                        viewModelDebt1 = viewModel.debt1;
                    }
                    updateRegistration(9, viewModelDebt1);


                    if (viewModelDebt1 != null) {
                        // read viewModel.debt1.get()
                        viewModelDebt1Get = viewModelDebt1.get();
                    }
            }
        }
        // Each view is written only when its own mask matches, so the value locals are set exactly
        // where they are used. mboundView1 shows name, 2 phone, 3 amount, 4 opName, 5 payType, 6
        // time, 7 debt1, 8 debt2 and 9 currentRemark.
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // amount is a SpannableStringBuilder, so any spans it holds reach the view along with
            // the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAmountGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOpNameGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPayTypeGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTimeGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDebt1Get);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelDebt2Get);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelCurrentRemarkGet);
        }
        // Runs the toolbar's pending bindings after this binding's own, whether or not any bit
        // here was set.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel.opName
        flag 3 (0x8L): viewModel.amount
        flag 4 (0x10L): viewModel.phone
        flag 5 (0x20L): viewModel.payType
        flag 6 (0x40L): viewModel.currentRemark
        flag 7 (0x80L): viewModel.name
        flag 8 (0x100L): viewModel.debt2
        flag 9 (0x200L): viewModel.debt1
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
