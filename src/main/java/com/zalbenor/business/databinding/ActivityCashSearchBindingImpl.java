/*
 * Binds a cash-search screen to a CashSearchViewModel. It shows the model's time, type, number and
 * seller in text views, writes text typed into the number EditText back to the model, and sends
 * clicks from eleven views to the model's commands. setViewModel, invalidateAll and the change
 * handlers record work as bits in mDirtyFlags and request a rebind. executeBindings then takes a
 * snapshot of the bits, clears them and updates only the views whose bits were set. The included
 * toolbar binding is invalidated, rebound and given the lifecycle owner together with this
 * binding.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.R;

public class ActivityCashSearchBindingImpl extends ActivityCashSearchBinding  {

    /**
     * The layout has 17 mapped slots. Slot 0, the root, includes toolbar_layout, and that included
     * binding is placed at index 13 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {13},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        // Views that have ids but no bound expressions get fixed indexes 14 to 16, so mapBindings
        // can put them into the array passed to the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_status_tips, 14);
        sViewsWithIds.put(R.id.status_tips, 15);
        sViewsWithIds.put(R.id.ll_01, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.Button mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the EditText's text changes. It reads the current text and stores it in
        // viewModel.number, and does nothing when viewModel or number is null. Storing it fires
        // onChangeViewModelNumber, which sets bit 0x1, so the new value comes back through the
        // normal rebind path.
        @Override
        public void onChange() {
            // Inverse of viewModel.number.get()
            //         is viewModel.number.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel.number != null
            boolean viewModelNumberJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.number
            androidx.databinding.ObservableField<java.lang.String> viewModelNumber = null;
            // viewModel
            com.zalbenor.business.ui.customerUI.vm.CashSearchViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNumber = viewModel.number;

                viewModelNumberJavaLangObjectNull = (viewModelNumber) != (null);
                if (viewModelNumberJavaLangObjectNull) {




                    viewModelNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Holds pending-change bits as listed in the flag mapping at the end of the class, and every
     * access is guarded by this. The starting -1 is replaced with 0x40 by the invalidateAll call
     * at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree from root and fills a 17-slot array. It uses the layout's
     * tags, sIncludes and sViewsWithIds to decide each view's index.
     */
    public ActivityCashSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCashSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable ids, 0 to 4, that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags used for mapping on each bound view once its reference has been taken.
        this.alipay.setTag(null);
        this.bank.setTag(null);
        this.cash.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.repay.setTag(null);
        // Links the toolbar binding to this one so that its changes reach onFieldChange as local
        // id 1.
        setContainedBinding(this.toolbarLayout);
        this.tvComp.setTag(null);
        this.tvVoid.setTag(null);
        this.wxpay.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full bind. Every mask tested in executeBindings
                // (0x7d, 0x61, 0x60, 0x64, 0x68, 0x70, 0x40) contains 0x40, so every section runs.
                // Only this bit installs the EditText's text watcher.
                mDirtyFlags = 0x40L;
        }
        // The toolbar is invalidated as well, so its views refresh in the same pass.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any of this binding's bits are set, or if the toolbar has work
            // pending.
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
        // Only variable id 3 is accepted. Any other id returns false, so the caller knows that
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.zalbenor.business.ui.customerUI.vm.CashSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.customerUI.vm.CashSearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is part of every view mask in executeBindings, so replacing the model
            // rereads all fields and commands and re-registers listeners on the new model's
            // observables.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that its viewModel property, id 3, has changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included toolbar binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or to the contained binding.
        // Returning true tells the base class that a rebind is needed, and false ignores the
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSeller((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification that ObservableField.set sends, counts as a
     * change. Example: a new number sets 0x1. In executeBindings, 0x7d and 0x61 contain 0x1 but
     * 0x60, 0x64, 0x68, 0x70 and 0x40 do not, so only the EditText text is refreshed.
     */
    private boolean onChangeViewModelNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 is not part of any mask tested in executeBindings. This only marks the binding dirty,
     * and the toolbar's own views are updated through executeBindingsOn.
     */
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads to the 0x64 sections, which reread time and set the text of mboundView1.
     */
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 leads to the 0x68 sections, which reread seller and set the text of mboundView11.
     */
    private boolean onChangeViewModelSeller(androidx.databinding.ObservableField<java.lang.String> ViewModelSeller, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads to the 0x70 sections, which reread type and set the text of mboundView2.
     */
    private boolean onChangeViewModelType(androidx.databinding.ObservableField<java.lang.String> ViewModelType, int fieldId) {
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
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets new bits for the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNumberGet = null;
        java.lang.String viewModelTimeGet = null;
        BindingCommand viewModelCashCommand = null;
        BindingCommand viewModelSelectType = null;
        BindingCommand viewModelSelectTime = null;
        BindingCommand viewModelBankCommand = null;
        BindingCommand viewModelAliCommand = null;
        BindingCommand viewModelResultCommand = null;
        BindingCommand viewModelVoidCommand = null;
        BindingCommand viewModelSelectSalesperson = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNumber = null;
        BindingCommand viewModelWxCommand = null;
        java.lang.String viewModelSellerGet = null;
        java.lang.String viewModelTypeGet = null;
        BindingCommand viewModelRepayCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        BindingCommand viewModelCompCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSeller = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelType = null;
        com.zalbenor.business.ui.customerUI.vm.CashSearchViewModel viewModel = mViewModel;

        // 0x7d covers every bit except the toolbar's 0x2. Reads from the model are needed only
        // when at least one of these bits is set.
        if ((dirtyFlags & 0x7dL) != 0) {



                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.number
                            viewModelNumber = viewModel.number;
                        }
                        // Moves the listener for local id 0 to the current number field, or drops
                        // it when the field is null. If viewModel is null, the EditText text
                        // becomes null.
                        updateRegistration(0, viewModelNumber);


                        if (viewModelNumber != null) {
                            // read viewModel.number.get()
                            viewModelNumberGet = viewModelNumber.get();
                        }
                }
                // Commands are plain fields, not observables, so they are reread only when the
                // model is replaced (0x20) or on a full bind (0x40).
                if ((dirtyFlags & 0x60L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.cashCommand
                            viewModelCashCommand = viewModel.cashCommand;
                            // read viewModel.bankCommand
                            viewModelBankCommand = viewModel.bankCommand;
                            // read viewModel.selectType
                            viewModelSelectType = viewModel.selectType;
                            // read viewModel.selectTime
                            viewModelSelectTime = viewModel.selectTime;
                            // read viewModel.wxCommand
                            viewModelWxCommand = viewModel.wxCommand;
                            // read viewModel.resultCommand
                            viewModelResultCommand = viewModel.resultCommand;
                            // read viewModel.voidCommand
                            viewModelVoidCommand = viewModel.voidCommand;
                            // read viewModel.selectSalesperson
                            viewModelSelectSalesperson = viewModel.selectSalesperson;
                            // read viewModel.aliCommand
                            viewModelAliCommand = viewModel.aliCommand;
                            // read viewModel.repayCommand
                            viewModelRepayCommand = viewModel.repayCommand;
                            // read viewModel.compCommand
                            viewModelCompCommand = viewModel.compCommand;
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.time
                            viewModelTime = viewModel.time;
                        }
                        // Re-registers local id 2 on the current time field so later changes to
                        // time set bit 0x4.
                        updateRegistration(2, viewModelTime);


                        if (viewModelTime != null) {
                            // read viewModel.time.get()
                            viewModelTimeGet = viewModelTime.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.seller
                            viewModelSeller = viewModel.seller;
                        }
                        // Re-registers local id 3 on the current seller field so later changes to
                        // seller set bit 0x8.
                        updateRegistration(3, viewModelSeller);


                        if (viewModelSeller != null) {
                            // read viewModel.seller.get()
                            viewModelSellerGet = viewModelSeller.get();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.type
                            viewModelType = viewModel.type;
                        }
                        // Re-registers local id 4 on the current type field so later changes to
                        // type set bit 0x10.
                        updateRegistration(4, viewModelType);


                        if (viewModelType != null) {
                            // read viewModel.type.get()
                            viewModelTypeGet = viewModelType.get();
                        }
                }
        }
        // Attaches the current model's commands to the eleven clickable views. When viewModel is
        // null, each command passed is null.
        if ((dirtyFlags & 0x60L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.alipay, viewModelAliCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bank, viewModelBankCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cash, viewModelCashCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelSelectTime, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelSelectSalesperson, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelResultCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelSelectType, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.repay, viewModelRepayCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvComp, viewModelCompCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvVoid, viewModelVoidCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.wxpay, viewModelWxCommand, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelNumberGet);
        }
        // The listener object never changes, so it is attached only on a full bind and not on
        // every text update.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelSellerGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTypeGet);
        }
        // Runs after this binding's own views, so the toolbar's pending changes are applied within
        // the same pass.
        executeBindingsOn(toolbarLayout);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.number
        flag 1 (0x2L): toolbarLayout
        flag 2 (0x4L): viewModel.time
        flag 3 (0x8L): viewModel.seller
        flag 4 (0x10L): viewModel.type
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
