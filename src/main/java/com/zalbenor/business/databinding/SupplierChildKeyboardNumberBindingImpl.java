/*
 * Binds a numeric keypad layout to a DiscountChildViewModel: each key, the clear icon, the back
 * key and the confirm key get the view model's click commands, the confirm key shows the view
 * model's keyboardText, and the dot key's enabled state follows spotInputStatus. Changes are
 * tracked as bits in mDirtyFlags: setViewModel, the two observed fields and invalidateAll each set
 * a bit, then request a rebind. executeBindings takes and clears those bits and refreshes only the
 * views whose mask intersects them. The two observable fields are watched through local field ids
 * 0 and 1, which onFieldChange maps back to their dirty bits.
 */
package com.zalbenor.business.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalbenor.business.BR;
import com.zalbenor.business.R;

public class SupplierChildKeyboardNumberBindingImpl extends SupplierChildKeyboardNumberBinding  {

    /**
     * No included layouts are used; sViewsWithIds tells mapBindings to put the view with id rv
     * into slot 15 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root view and fills a 16-entry array (slots 0 to 15); slot 0 is the
     * root LinearLayout and slot 15 is the RecyclerView found by id.
     */
    public SupplierChildKeyboardNumberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SupplierChildKeyboardNumberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to the base class is the number of observable fields this binding can
        // register, matching local ids 0 and 1 used in updateRegistration and onFieldChange; the
        // casts pick each view out of its fixed slot.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[15]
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
        // Clearing each bound view's tag once mapping has used it leaves the tags empty for the
        // rest of the app.
        this.ivClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Marking every binding dirty here makes the first executeBindings pass set all views,
        // because bit 0x8 is part of every mask it tests (0xf, 0xd, 0xe and 0xc).
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.editDisconut.vm.DiscountChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.editDisconut.vm.DiscountChildViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyboardText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSpotInputStatus((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all sets bit 0x1 and returns true; any other property id
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModelKeyboardText(android.databinding.ObservableField<java.lang.String> ViewModelKeyboardText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for keyboardText, but a BR._all change sets bit 0x2.
     */
    private boolean onChangeViewModelSpotInputStatus(android.databinding.ObservableBoolean ViewModelSpotInputStatus, int fieldId) {
        if (fieldId == BR._all) {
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
        // Copying and zeroing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and is picked up by a later pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelKeyboardTextGet = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberSixCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDeleteLongCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberThreeCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberFiveCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberFourCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSpotCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelKeyboardText = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberZeroCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberOneCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberTwoCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberEightCommand = null;
        android.databinding.ObservableBoolean viewModelSpotInputStatus = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberNineCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelBackCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDeleteCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSaveDiscountCommand = null;
        // Working from one local copy keeps every read in this pass on the same view model even if
        // setViewModel runs meanwhile.
        com.zalbenor.business.ui.editDisconut.vm.DiscountChildViewModel viewModel = mViewModel;
        boolean viewModelSpotInputStatusGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelNumberSevenCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // The commands are read only when the view model changes or everything is
                // invalidated; only those cases reach the 0xc block that uses them.
                if (viewModel != null) {
                    // read viewModel.numberSixCommand
                    viewModelNumberSixCommand = viewModel.numberSixCommand;
                    // read viewModel.deleteLongCommand
                    viewModelDeleteLongCommand = viewModel.deleteLongCommand;
                    // read viewModel.numberThreeCommand
                    viewModelNumberThreeCommand = viewModel.numberThreeCommand;
                    // read viewModel.numberFiveCommand
                    viewModelNumberFiveCommand = viewModel.numberFiveCommand;
                    // read viewModel.numberFourCommand
                    viewModelNumberFourCommand = viewModel.numberFourCommand;
                    // read viewModel.spotCommand
                    viewModelSpotCommand = viewModel.spotCommand;
                    // read viewModel.numberZeroCommand
                    viewModelNumberZeroCommand = viewModel.numberZeroCommand;
                    // read viewModel.numberOneCommand
                    viewModelNumberOneCommand = viewModel.numberOneCommand;
                    // read viewModel.numberTwoCommand
                    viewModelNumberTwoCommand = viewModel.numberTwoCommand;
                    // read viewModel.numberEightCommand
                    viewModelNumberEightCommand = viewModel.numberEightCommand;
                    // read viewModel.numberNineCommand
                    viewModelNumberNineCommand = viewModel.numberNineCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                    // read viewModel.deleteCommand
                    viewModelDeleteCommand = viewModel.deleteCommand;
                    // read viewModel.saveDiscountCommand
                    viewModelSaveDiscountCommand = viewModel.saveDiscountCommand;
                    // read viewModel.numberSevenCommand
                    viewModelNumberSevenCommand = viewModel.numberSevenCommand;
                }
            // 0xd is bits 0x1, 0x4 and 0x8: for example a keyboardText change sets 0x1, and 0x1 &
            // 0xd = 0x1, so the text is read, while 0x1 & 0xe = 0, so the dot state is left alone.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.keyboardText
                        viewModelKeyboardText = viewModel.keyboardText;
                    }
                    // Registering under local id 0 moves the listener to the current field object,
                    // so after a view model swap changes to the old field no longer reach
                    // onFieldChange.
                    updateRegistration(0, viewModelKeyboardText);


                    if (viewModelKeyboardText != null) {
                        // read viewModel.keyboardText.get()
                        viewModelKeyboardTextGet = viewModelKeyboardText.get();
                    }
            }
            // 0xe is bits 0x2, 0x4 and 0x8, so a spotInputStatus change (0x2) reaches this block
            // but not the 0xd text block.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.spotInputStatus
                        viewModelSpotInputStatus = viewModel.spotInputStatus;
                    }
                    updateRegistration(1, viewModelSpotInputStatus);


                    if (viewModelSpotInputStatus != null) {
                        // read viewModel.spotInputStatus.get()
                        viewModelSpotInputStatusGet = viewModelSpotInputStatus.get();
                    }
            }
        }
        // 0xc is bits 0x4 and 0x8, so commands are rebound only for a new view model or a full
        // invalidate, never for a change to either observable field alone.
        if ((dirtyFlags & 0xcL) != 0) {

            // The clear icon is the only view that also gets a long-click command,
            // deleteLongCommand, next to its click command deleteCommand.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.ivClear, viewModelDeleteLongCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClear, viewModelDeleteCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            // The back and confirm keys pass false as the third argument, while the digit, dot and
            // clear views pass true.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvBlack, viewModelBackCommand
                , false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvDot, viewModelSpotCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvEight, viewModelNumberEightCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvFive, viewModelNumberFiveCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvFour, viewModelNumberFourCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvNine, viewModelNumberNineCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvOne, viewModelNumberOneCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSettleSure, viewModelSaveDiscountCommand
                , false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSeven, viewModelNumberSevenCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSix, viewModelNumberSixCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvThree, viewModelNumberThreeCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvTwo, viewModelNumberTwoCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvZero, viewModelNumberZeroCommand
                , ViewDataBinding.safeUnbox(java.lang.Boolean.TRUE));
        }
        // With spotInputStatus null or unset, viewModelSpotInputStatusGet stays false and that
        // value is passed to setEnable for the dot key.
        if ((dirtyFlags & 0xeL) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.tvDot, viewModelSpotInputStatusGet);
        }
        // The confirm key's text is the current keyboardText value, refreshed on a keyboardText
        // change, a new view model or a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettleSure, viewModelKeyboardTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.keyboardText
        flag 1 (0x2L): viewModel.spotInputStatus
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
