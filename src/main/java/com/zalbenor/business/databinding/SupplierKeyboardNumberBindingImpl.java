/*
 * Keeps the number keyboard views in step with a SupplierDiscountViewModel. Each key's click is
 * bound to a command from the model, the back and dot keys are enabled or disabled, and the
 * model's keyboard text is shown on the confirm key. Changes are recorded as bits in mDirtyFlags:
 * setViewModel sets one bit, invalidateAll sets a full-refresh bit, and onFieldChange sets one bit
 * for each of the three observed fields. setViewModel and invalidateAll request a rebind
 * themselves, while onFieldChange returns true so that the base class schedules it.
 * executeBindings then takes and clears the bits, re-reads only the parts of the model those bits
 * cover and applies them to the views.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class SupplierKeyboardNumberBindingImpl extends SupplierKeyboardNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rv_character carries no binding expressions, so mapBindings finds it by id and puts it
        // in slot 15 of the bindings array; the other fifteen slots are filled from the views'
        // binding tags.
        sViewsWithIds.put(R.id.rv_character, 15);
    }
    /**
     * Slot 0 of the bindings array; here it is only used to clear its tag, since no expression
     * targets the grid itself.
     */
    @NonNull
    private final androidx.gridlayout.widget.GridLayout rootLayout;

    public SupplierKeyboardNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array: slot 0 holds the root grid, slots 1 to 14 the keys
        // and slot 15 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SupplierKeyboardNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots and matches the registration indices 0, 1 and 2 used
        // in executeBindings and onFieldChange. The casts must follow the order of the base
        // constructor's parameters, for example ivClear from slot 4 and tvSettleSure from slot 14.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, which leaves
        // getTag free for other code; rvCharacter is found by id and its tag is not touched.
        this.ivClear.setTag(null);
        this.rootLayout = (androidx.gridlayout.widget.GridLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBlack.setTag(null);
        this.tvDot.setTag(null);
        this.tvEight.setTag(null);
        this.tvFive.setTag(null);
        this.tvFour.setTag(null);
        this.tvNine.setTag(null);
        this.tvOne.setTag(null);
        this.tvSettleSure.setTag(null);
        this.tvSeven.setTag(null);
        this.tvSix.setTag(null);
        this.tvThree.setTag(null);
        this.tvTwo.setTag(null);
        this.tvZero.setTag(null);
        // Links the root view to this binding so that binding lookups on the same view return this
        // instance.
        setRootTag(root);
        // The first pass runs even before any model is set, binding null commands and the default
        // enabled states.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so every section runs. It replaces the pending bits rather than adding to
                // them, because it already covers them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model variable; any other id returns false, so the caller knows the
        // variable was not applied here.
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the model itself as changed. The command mask 0x18 and the field masks
            // 0x19, 0x1a and 0x1c all include it, so a new model causes everything to be re-read.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of bindable property 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for keyboardText, 1 for
        // keyboardInputType and 2 for spotInputStatus. An unknown index returns false and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyboardText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelKeyboardInputType((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelSpotInputStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKeyboardText(androidx.databinding.ObservableField<java.lang.String> ViewModelKeyboardText, int fieldId) {
        // fieldId 0 means the observable's value as a whole changed; only then is the text bit 0x1
        // set and true returned, so that a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeyboardInputType(androidx.databinding.ObservableInt ViewModelKeyboardInputType, int fieldId) {
        // Same rule as for keyboardText, setting bit 0x2 for the input type.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpotInputStatus(androidx.databinding.ObservableBoolean ViewModelSpotInputStatus, int fieldId) {
        // Same rule, setting bit 0x4 for the dot input status.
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
            // Flags are copied and cleared under the lock. A change that arrives while the views
            // are being updated therefore sets new bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a field is null: the dot key disabled, input type
        // 0, text null and every command null.
        boolean viewModelSpotInputStatusGetValue = false;
        int viewModelKeyboardInputTypeGet = 0;
        com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelKeyboardText = null;
        java.lang.String viewModelKeyboardTextGet = null;
        androidx.databinding.ObservableInt viewModelKeyboardInputType = null;
        androidx.databinding.ObservableBoolean viewModelSpotInputStatus = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberSixCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDeleteLongCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberThreeCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberFiveCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberFourCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSpotCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberZeroCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberOneCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberTwoCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberEightCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberNineCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelBackCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDeleteCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSaveDiscountCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberSevenCommand = null;
        boolean viewModelKeyboardInputTypeGet1 = false;

        // 0x1f covers all five bits; when none is set, no value is read and no setter below runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Commands are read only when the model changed or a full refresh is pending (0x18); a
            // change to a field alone leaves the click handlers as they are.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read the key commands of viewModel
                        viewModelNumberSixCommand = viewModel.numberSixCommand;
                        viewModelDeleteLongCommand = viewModel.deleteLongCommand;
                        viewModelNumberThreeCommand = viewModel.numberThreeCommand;
                        viewModelNumberFiveCommand = viewModel.numberFiveCommand;
                        viewModelNumberFourCommand = viewModel.numberFourCommand;
                        viewModelSpotCommand = viewModel.spotCommand;
                        viewModelNumberZeroCommand = viewModel.numberZeroCommand;
                        viewModelNumberOneCommand = viewModel.numberOneCommand;
                        viewModelNumberTwoCommand = viewModel.numberTwoCommand;
                        viewModelNumberEightCommand = viewModel.numberEightCommand;
                        viewModelNumberNineCommand = viewModel.numberNineCommand;
                        viewModelBackCommand = viewModel.backCommand;
                        viewModelDeleteCommand = viewModel.deleteCommand;
                        viewModelSaveDiscountCommand = viewModel.saveDiscountCommand;
                        viewModelNumberSevenCommand = viewModel.numberSevenCommand;
                    }
            }
            // Example: if only keyboardText changed, the flags are 0x1. Then 0x1 & 0x19 is
            // nonzero, so the text is re-read, while 0x18, 0x1a and 0x1c all test zero and nothing
            // else is touched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyboardText
                        viewModelKeyboardText = viewModel.keyboardText;
                    }
                    // Runs even when the model is null, so any listener on an earlier model's
                    // field is dropped and one is attached to the new field. Later changes to that
                    // field arrive in onFieldChange with index 0.
                    updateRegistration(0, viewModelKeyboardText);


                    if (viewModelKeyboardText != null) {
                        // read viewModel.keyboardText.get()
                        viewModelKeyboardTextGet = viewModelKeyboardText.get();
                    }
            }
            // The back key is enabled unless the input type equals 1. A value of 1 makes the flag
            // false, while 0, which is also the value used when the model or field is null, makes
            // it true.
            if ((dirtyFlags & 0x1aL) != 0) {




                    if (viewModel != null) {
                        // read viewModel.keyboardInputType
                        viewModelKeyboardInputType = viewModel.keyboardInputType;
                    }
                    updateRegistration(1, viewModelKeyboardInputType);


                    if (viewModelKeyboardInputType != null) {
                        // read viewModel.keyboardInputType.get()
                        viewModelKeyboardInputTypeGet = viewModelKeyboardInputType.get();
                    }


                    // read (viewModel.keyboardInputType.get()) == (1)
                    viewModelKeyboardInputTypeGet1 = (viewModelKeyboardInputTypeGet == (1));


                    // read !((viewModel.keyboardInputType.get()) == (1))
                    viewModelKeyboardInputTypeGet1 = !viewModelKeyboardInputTypeGet1;
            }
            // The dot key's enabled state follows spotInputStatus and falls back to false, which
            // disables the key, when the model or field is null.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spotInputStatus
                        viewModelSpotInputStatus = viewModel.spotInputStatus;
                    }
                    updateRegistration(2, viewModelSpotInputStatus);


                    if (viewModelSpotInputStatus != null) {
                        // read viewModel.spotInputStatus.get()
                        viewModelSpotInputStatusGetValue = viewModelSpotInputStatus.get();
                    }
            }
        }
        // Re-attaches every key listener with the commands read above; with a null model all of
        // them are null.
        if ((dirtyFlags & 0x18L) != 0) {

            // The clear key gets both a long-click command and a click command.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.ivClear, viewModelDeleteLongCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClear, viewModelDeleteCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            // The third argument is true for the digit, dot and clear keys and false for the back
            // and confirm keys; what it changes is decided inside ViewAdapter.onClickCommand.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvBlack, viewModelBackCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvDot, viewModelSpotCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvEight, viewModelNumberEightCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvFive, viewModelNumberFiveCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvFour, viewModelNumberFourCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvNine, viewModelNumberNineCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvOne, viewModelNumberOneCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSettleSure, viewModelSaveDiscountCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSeven, viewModelNumberSevenCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSix, viewModelNumberSixCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvThree, viewModelNumberThreeCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvTwo, viewModelNumberTwoCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvZero, viewModelNumberZeroCommand, ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // setEnable receives the negated comparison computed above, so input type 1 disables
            // tvBlack.
            com.zalbenor.business.basic.adapter.ViewAdapter.setEnable(this.tvBlack, viewModelKeyboardInputTypeGet1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.zalbenor.business.basic.adapter.ViewAdapter.setEnable(this.tvDot, viewModelSpotInputStatusGetValue);
        }
        // The confirm key's label follows keyboardText; a null model or field sets null text.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettleSure, viewModelKeyboardTextGet);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10. The bits
     * are 0x1 keyboardText, 0x2 keyboardInputType, 0x4 spotInputStatus, 0x8 the model and 0x10
     * full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
