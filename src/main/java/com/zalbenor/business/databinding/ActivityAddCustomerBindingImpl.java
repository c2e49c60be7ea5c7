/*
 * Connects an add-customer screen to an AddCustomerViewModel through Android data binding: two
 * EditTexts mirror the view model's alias and phone fields in both directions, a TextView shows
 * choseVip and runs the selectVip command on click, and a Button runs submit. Calls to
 * setViewModel, changes to the three observable fields and changes to the included toolbar binding
 * each OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock. It reads only the view-model values that a set bit can affect
 * and writes only the matching views. User edits flow back through the two InverseBindingListener
 * fields, which are attached to the EditTexts only on a full invalidation.
 */
package com.zalbenor.business.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.BR;

public class ActivityAddCustomerBindingImpl extends ActivityAddCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: indexes 0 to 4 hold the root and the four bound child views, and slot
        // 5 holds the included toolbar_layout, registered as an include inside the root at index
        // 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {5},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        // Null because no view is captured by its id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs after the alias EditText's text changes and copies the current text into
        // viewModel.alias; it does nothing when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.alias.get()
            //         is viewModel.alias.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.alias != null
            boolean viewModelAliasJavaLangObjectNull = false;
            // viewModel
            com.zalbenor.business.ui.customerUI.vm.AddCustomerViewModel viewModel = mViewModel;
            // viewModel.alias
            android.databinding.ObservableField<java.lang.String> viewModelAlias = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAlias = viewModel.alias;

                viewModelAliasJavaLangObjectNull = (viewModelAlias) != (null);
                if (viewModelAliasJavaLangObjectNull) {




                    // Setting the field notifies its observers, which reach onChangeViewModelAlias
                    // and raise bit 0x4 while this binding is registered on the field.
                    viewModelAlias.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Same as the alias listener, but for the phone EditText and viewModel.phone, whose change
        // raises bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            com.zalbenor.business.ui.customerUI.vm.AddCustomerViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-change bits, laid out as in the flag map at the end of the class; the field starts
     * as all ones and is replaced with 0x20 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityAddCustomerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the six objects in the slot order
        // described by sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddCustomerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable slots: 0 is the toolbar binding, 1 is choseVip, 2 is
        // alias and 3 is phone, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on each bound view once the views have been mapped; the root gets its
        // binding tag from setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the text watchers are installed and every value is read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x20 alone reaches every mask tested in
                // executeBindings (0x3e, 0x32, 0x30, 0x34, 0x38 and 0x20), so any earlier bits
                // would add nothing.
                mDirtyFlags = 0x20L;
        }
        // The full invalidation also cascades into the included toolbar binding.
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
        // Pending work in the toolbar counts too, because executeBindings ends by running the
        // toolbar's bindings.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false to tell the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (com.zalbenor.business.BR.viewModel == variableId) {
            setViewModel((com.zalbenor.business.ui.customerUI.vm.AddCustomerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.ui.customerUI.vm.AddCustomerViewModel ViewModel) {
        // The reference is stored before bit 0x10 is raised, so the next pass reads the new
        // object; a null view model makes that pass write null text and null commands to every
        // bound view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.zalbenor.business.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; a true result means the
        // change raised a dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelChoseVip((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAlias((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        // Only whole-object notifications (BR._all, which ObservableField.set reports) count; a
        // notification for any specific property id returns false and leaves the flags unchanged.
        // The three handlers below follow the same rule with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChoseVip(android.databinding.ObservableField<java.lang.String> ViewModelChoseVip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlias(android.databinding.ObservableField<java.lang.String> ViewModelAlias, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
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
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAliasGet = null;
        // viewModel.choseVip != null
        boolean viewModelChoseVipJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.alias != null
        boolean viewModelAliasJavaLangObjectNull = false;
        // viewModel
        com.zalbenor.business.ui.customerUI.vm.AddCustomerViewModel viewModel = mViewModel;
        // viewModel.choseVip
        android.databinding.ObservableField<java.lang.String> viewModelChoseVip = null;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.choseVip.get()
        java.lang.String viewModelChoseVipGet = null;
        // viewModel.phone != null
        boolean viewModelPhoneJavaLangObjectNull = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSubmitAndroidViewViewOnClickListenerCom = null;
        // viewModel.alias
        android.databinding.ObservableField<java.lang.String> viewModelAlias = null;
        // viewModel.phone
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSelectVipAndroidViewViewOnClickListenerCo = null;

        // 0x3e covers every bit except the toolbar's 0x1, so a change to the toolbar alone skips
        // all view-model reads and only rebinds the include at the end.
        if ((dirtyFlags & 0x3eL) != 0) {



                if (viewModel != null) {
                    // read viewModel.choseVip
                    viewModelChoseVip = viewModel.choseVip;
                    // read viewModel.alias
                    viewModelAlias = viewModel.alias;
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }


                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // read viewModel.choseVip != null
                viewModelChoseVipJavaLangObjectNull = (viewModelChoseVip) != (null);
                // read viewModel.alias != null
                viewModelAliasJavaLangObjectNull = (viewModelAlias) != (null);
                // read viewModel.phone != null
                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
            if((dirtyFlags & 0x32L) != 0) {
                    // Re-registering slot 1 moves the observer from any previous choseVip field to
                    // the current one, or to none when it is null. After setViewModel (bit 0x10),
                    // all three fields are re-registered; after a change to alias alone (bit 0x4),
                    // masks 0x32 and 0x38 miss, so choseVip and phone are neither re-read nor
                    // re-registered.
                    updateRegistration(1, viewModelChoseVip);

                    if(viewModelChoseVipJavaLangObjectNull) {
                        // read viewModel.choseVip.get()
                        viewModelChoseVipGet = viewModelChoseVip.get();
                    }
            }
            // The two commands are plain fields, not observables, so they are re-read only when
            // the view model itself changes or on a full invalidation.
            if((dirtyFlags & 0x30L) != 0) {

                    if(viewModelJavaLangObjectNull) {
                        // read viewModel.submit
                        viewModelSubmitAndroidViewViewOnClickListenerCom = viewModel.submit;
                    }

                    if(viewModelJavaLangObjectNull) {
                        // read viewModel.selectVip
                        viewModelSelectVipAndroidViewViewOnClickListenerCo = viewModel.selectVip;
                    }
            }
            if((dirtyFlags & 0x34L) != 0) {
                    updateRegistration(2, viewModelAlias);

                    if(viewModelAliasJavaLangObjectNull) {
                        // read viewModel.alias.get()
                        viewModelAliasGet = viewModelAlias.get();
                    }
            }
            if((dirtyFlags & 0x38L) != 0) {
                    updateRegistration(3, viewModelPhone);

                    if(viewModelPhoneJavaLangObjectNull) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Reached for bits 0x4, 0x10 or 0x20; with a null view model or a null alias field,
            // viewModelAliasGet stays null and is written as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelAliasGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The watchers are attached only on bit 0x20, that is, in the constructor's pass or
            // after a later invalidateAll; they keep working across view-model swaps because each
            // listener reads mViewModel when it fires.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelChoseVipGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The choseVip TextView doubles as the trigger for selectVip and the Button triggers
            // submit; both commands are null when the view model is null.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelSelectVipAndroidViewViewOnClickListenerCo, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelSubmitAndroidViewViewOnClickListenerCom, false);
        }
        // The toolbar's bindings run last, after this layout's own views are updated.
        executeBindingsOn(toolbarLayout);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): viewModel.choseVip
        flag 2 (0x4L): viewModel.alias
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
