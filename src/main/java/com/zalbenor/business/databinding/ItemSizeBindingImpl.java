/*
 * Binds one size row to a SizeItem view model: a name label, an editable price field, a minus
 * button, an editable quantity field and a plus button. Each of the eight observable fields read
 * from the view model owns one bit in mDirtyFlags, bit 8 marks a new view model and bit 9 marks a
 * full refresh. Change callbacks arrive through onFieldChange and set bits. A later rebind runs
 * executeBindings, which snapshots and clears the bits, re-reads only the marked values,
 * re-registers their listeners and pushes the values into the views. The constructor ends with
 * invalidateAll so the first pass fills every view.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The view model itself lives in the inherited mViewModel; this class adds the view references and
 * the dirty-bit bookkeeping around it.
 */
public class ItemSizeBindingImpl extends ItemSizeBinding {

    /**
     * With no included layouts and no id table, the six views are taken only from the fixed
     * positions 0 to 5 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    /**
     * Index 1 shows viewModel.name, and its enabled state is the inverse of viewModel.check.
     */
    private final android.widget.TextView mboundView1;
    /**
     * Index 2 shows viewModel.price and sends edits to viewModel.priceCommand.
     */
    private final android.widget.EditText mboundView2;
    /**
     * Index 3 runs viewModel.minCommand on click and is enabled by viewModel.minEnable.
     */
    private final android.widget.ImageView mboundView3;
    /**
     * Index 4 shows viewModel.qty, sends edits to textCommand, is enabled by viewModel.enable and
     * takes its selection position from viewModel.len.
     */
    private final android.widget.EditText mboundView4;
    /**
     * Index 5 runs viewModel.addCommand on click and is enabled by viewModel.addEnable.
     */
    private final android.widget.ImageView mboundView5;

    public ItemSizeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the number of views mapped, matching bindings[0] through bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSizeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observable local fields, slots 0 to 7, each of which is handled in
        // onFieldChange.
        super(bindingComponent, root, 8);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only bit 9 set; because every mask in
                // executeBindings includes 0x200, that one bit makes each value be re-read and
                // each view updated.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a field change after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the view-model variable id; any other id returns false so the caller knows the
        // value was not applied.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.SizeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zalbenor.business.ui.orderUI.vm.SizeItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is ORed in so bits already waiting from field changes are kept, and since
            // every mask in executeBindings includes 0x100, a new view model refreshes every view.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that variable 1 changed, then schedules the rebind
        // that applies it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; slots 0 to 7
        // map to dirty bits 0x1 to 0x80 in the same order. Unknown slots return false and mark
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelQty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCheck((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMinEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelLen((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddEnable(android.databinding.ObservableBoolean ViewModelAddEnable, int fieldId) {
        // Only a change reported with field id 0 sets the bit; true asks the binding for a rebind,
        // while false leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQty(android.databinding.ObservableField<java.lang.String> ViewModelQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheck(android.databinding.ObservableBoolean ViewModelCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(android.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinEnable(android.databinding.ObservableBoolean ViewModelMinEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(android.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for len: bit 0x80 later drives only the selection position of index 4.
     */
    private boolean onChangeViewModelLen(android.databinding.ObservableInt ViewModelLen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, and all reads and view updates happen
        // outside it. A change that arrives meanwhile sets a fresh bit and leads to another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAddEnableGet = false;
        com.zalbenor.business.ui.orderUI.vm.SizeItem viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelAddEnable = null;
        boolean viewModelMinEnableGet = false;
        java.lang.String viewModelQtyGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelQty = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrice = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelPriceSetPriceJavaLangObjectNull = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelMinCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelTextCommand = null;
        android.databinding.ObservableBoolean viewModelCheck = null;
        boolean viewModelCheckGet = false;
        android.databinding.ObservableBoolean viewModelEnable = null;
        boolean viewModelEnableGet = false;
        java.lang.String viewModelPriceGet = null;
        android.databinding.ObservableBoolean viewModelMinEnable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMinEnableGet = false;
        android.databinding.ObservableInt viewModelLen = null;
        int viewModelLenGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCheckGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelAddCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableGet = false;

        // 0x3ff covers bits 0 to 9; with no bit set, nothing is read, and every view-update check
        // below fails as well.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Example: if only addEnable changed, dirtyFlags is 0x1, so only this branch and the
            // final view update run, and every other branch is skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.addEnable
                    viewModelAddEnable = viewModel.addEnable;
                }
                // Called even when the field is null, so slot 0 always follows the current view
                // model's field rather than one from an earlier view model.
                updateRegistration(0, viewModelAddEnable);


                // A null view model or null field leaves the value false, and false is then passed
                // to setEnable for the plus button.
                if (viewModelAddEnable != null) {
                    // read viewModel.addEnable.get()
                    viewModelAddEnableGet = viewModelAddEnable.get();
                }
            }
            // The four commands are plain fields, not observables, so they are re-read only for a
            // new view model or a full refresh, and no listener is registered for them.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceCommand
                        viewModelPriceSetPriceJavaLangObjectNull = viewModel.priceCommand;
                        // read viewModel.minCommand
                        viewModelMinCommand = viewModel.minCommand;
                        // read viewModel.textCommand
                        viewModelTextCommand = viewModel.textCommand;
                        // read viewModel.addCommand
                        viewModelAddCommand = viewModel.addCommand;
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.qty
                    viewModelQty = viewModel.qty;
                }
                updateRegistration(1, viewModelQty);


                if (viewModelQty != null) {
                    // read viewModel.qty.get()
                    viewModelQtyGet = viewModelQty.get();
                }
            }
            // check is read and then negated. With a null view model, viewModelCheckGet stays
            // false, so index 1 receives true.
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.check
                    viewModelCheck = viewModel.check;
                }
                updateRegistration(2, viewModelCheck);


                if (viewModelCheck != null) {
                    // read viewModel.check.get()
                    viewModelCheckGet = viewModelCheck.get();
                }


                // read !viewModel.check.get()
                androidxDatabindingViewDataBindingSafeUnboxViewModelCheckGet = !viewModelCheckGet;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                }
                updateRegistration(3, viewModelPrice);


                if (viewModelPrice != null) {
                    // read viewModel.price.get()
                    viewModelPriceGet = viewModelPrice.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minEnable
                        viewModelMinEnable = viewModel.minEnable;
                    }
                    updateRegistration(4, viewModelMinEnable);


                    if (viewModelMinEnable != null) {
                        // read viewModel.minEnable.get()
                        viewModelMinEnableGet = viewModelMinEnable.get();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMinEnableGet = viewModelMinEnableGet;
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateRegistration(5, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel.enable;
                    }
                    updateRegistration(6, viewModelEnable);


                    if (viewModelEnable != null) {
                        // read viewModel.enable.get()
                        viewModelEnableGet = viewModelEnable.get();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEnableGet = viewModelEnableGet;
            }
            // len stays 0 when the view model or field is absent, so setSelection then receives 0.
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.len
                    viewModelLen = viewModel.len;
                }
                updateRegistration(7, viewModelLen);


                if (viewModelLen != null) {
                    // read viewModel.len.get()
                    viewModelLenGet = viewModelLen.get();
                }
            }
        }
        // The write phase mirrors the read phase: each view update uses the same mask as the value
        // it consumes, so a value that was not re-read in this pass is never written.
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNameGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelCheckGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPriceGet);
        }
        // Text-change listeners and click commands are attached only for a new view model or a
        // full refresh, never on a single field change.
        if ((dirtyFlags & 0x300L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView2, viewModelPriceSetPriceJavaLangObjectNull);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelMinCommand, true);
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView4, viewModelTextCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelAddCommand, true);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelMinEnableGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelQtyGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxViewModelEnableGet);
        }
        // When both bits are set in one pass, this runs after the qty text update above, so the
        // selection applies to the text that was just set.
        if ((dirtyFlags & 0x380L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setSelection(this.mboundView4, viewModelLenGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.mboundView5, viewModelAddEnableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.addEnable
        flag 1 (0x2L): viewModel.qty
        flag 2 (0x4L): viewModel.check
        flag 3 (0x8L): viewModel.price
        flag 4 (0x10L): viewModel.minEnable
        flag 5 (0x20L): viewModel.name
        flag 6 (0x40L): viewModel.enable
        flag 7 (0x80L): viewModel.len
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
