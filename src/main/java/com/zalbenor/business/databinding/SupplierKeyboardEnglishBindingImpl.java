/*
 * Wires every key view of the English keyboard to a click command read from
 * SupplierDiscountViewModel, and mirrors the view model's keyboardText onto the tvSettleSure key.
 * The constructor collects 40 tagged views from the root, clears their tags and calls
 * invalidateAll. After that, setViewModel and changes to the observed keyboardText only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under a
 * lock, then uses them to decide whether to rewire click handlers, refresh the text, or both.
 * Observable slot 0 is moved to the current view model's keyboardText whenever a rebind finds any
 * flag set.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbenor.business.BR;

public class SupplierKeyboardEnglishBindingImpl extends SupplierKeyboardEnglishBinding  {

    /**
     * Passed as null to mapBindings, so no included layouts are looked up while views are
     * collected.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Also null, so mapBindings has no extra id-to-slot table to apply. The 40 slots come from the
     * layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.gridlayout.widget.GridLayout mboundView0;

    /**
     * mapBindings walks root and fills an array of 40 views indexed by their binding tags. Slot 0
     * becomes the GridLayout held in mboundView0, and slots 1 to 39 are the keys. The filled array
     * goes to the private constructor.
     */
    public SupplierKeyboardEnglishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private SupplierKeyboardEnglishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // slot 37 becomes ivClear, slot 21 tvA, slot 38 tvBlack and slot 39 tvSettleSure, and
        // every slot from 1 to 39 is used exactly once. The local field count of 1 reserves the
        // single observable slot used for keyboardText.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag each bound view carried for lookup. After mapping, the views are reached
        // only through the fields.
        this.ivClear.setTag(null);
        // Slot 0 is cast to GridLayout. It has no field in the parent type and no binding logic
        // here; only its tag is cleared.
        this.mboundView0 = (androidx.gridlayout.widget.GridLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvA.setTag(null);
        this.tvB.setTag(null);
        this.tvBlack.setTag(null);
        this.tvC.setTag(null);
        this.tvD.setTag(null);
        this.tvE.setTag(null);
        this.tvEight.setTag(null);
        this.tvF.setTag(null);
        this.tvFive.setTag(null);
        this.tvFour.setTag(null);
        this.tvG.setTag(null);
        this.tvH.setTag(null);
        this.tvI.setTag(null);
        this.tvJ.setTag(null);
        this.tvK.setTag(null);
        this.tvL.setTag(null);
        this.tvM.setTag(null);
        this.tvN.setTag(null);
        this.tvNine.setTag(null);
        this.tvO.setTag(null);
        this.tvOne.setTag(null);
        this.tvP.setTag(null);
        this.tvQ.setTag(null);
        this.tvR.setTag(null);
        this.tvS.setTag(null);
        this.tvSettleSure.setTag(null);
        this.tvSeven.setTag(null);
        this.tvSix.setTag(null);
        this.tvT.setTag(null);
        this.tvThree.setTag(null);
        this.tvTwo.setTag(null);
        this.tvU.setTag(null);
        this.tvV.setTag(null);
        this.tvW.setTag(null);
        this.tvX.setTag(null);
        this.tvY.setTag(null);
        this.tvZ.setTag(null);
        this.tvZero.setTag(null);
        // Attaches this binding to root, so a later bind or DataBindingUtil lookup on the same
        // view can find this instance instead of mapping the views again.
        setRootTag(root);
        // Requests a first full rebind. See invalidateAll for why its 0x4 bit reaches every
        // section of executeBindings.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than ORing it in. That bit falls inside both masks that
     * executeBindings tests (0x6 and 0x7), so the next pass re-reads and rewires every command and
     * re-reads keyboardText, even if neither the view model nor the text changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. That is the window between a setViewModel call, a
     * keyboardText change or invalidateAll, and the executeBindings pass that clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends variable id 1 to setViewModel and returns false for any other id, so the caller knows
     * the variable does not belong to this layout. Id 1 is the same id setViewModel passes to
     * notifyPropertyChanged. An object of another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model (null allowed), sets flag 0x2 under the lock, raises a change for
     * property 1 and schedules a rebind. Because 0x2 matches both 0x6 and 0x7, the next pass
     * re-reads all commands and keyboardText from the new object and moves slot 0 to its
     * keyboardText.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration changes. Only local slot 0
     * exists, and it holds keyboardText, so any other slot id returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyboardText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change notice (BR._all) sets flag 0x1 and returns true. A notice
     * carrying any other field id is ignored and leaves the displayed text as it is.
     */
    private boolean onChangeViewModelKeyboardText(androidx.databinding.ObservableField<java.lang.String> ViewModelKeyboardText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies what the dirty bits call for. Example: only keyboardText changed, so the flags are
     * 0x1. Then 0x1 & 0x6 is 0, so no command is read or rewired, while 0x1 & 0x7 is non-zero, so
     * the text is fetched again and set on tvSettleSure. After setViewModel the flags are 0x2,
     * which passes both tests and redoes everything.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated therefore sets fresh bits and gets its own later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelKeyboardTextGet = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterECommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelKeyboardText = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberSevenCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterWCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterLCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberOneCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberSixCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterXCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterKCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterQCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberNineCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterMCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterYCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterVCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterJCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand deleteCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterCCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterOCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterTCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand backNumberCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand deleteLongCommand = null;
        // Reads the view model once into a local, so the command section and the text section of
        // this pass work on the same object.
        com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel viewModel = mViewModel;
        com.frame.core.mvvm.binding.command.BindingCommand letterUCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberThreeCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterHCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterBCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberFiveCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberFourCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberZeroCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterACommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterGCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterDCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterSCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberTwoCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterPCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterZCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand saveDiscountCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterNCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterICommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterRCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand letterFCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand numberEightCommand = null;

        // Commands are read only when the view model was replaced (0x2) or everything was
        // invalidated (0x4). With a null view model every command stays null and is handed on as
        // null below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.numberSixCommand
                    numberSixCommand = viewModel.numberSixCommand;
                    // read viewModel.letterXCommand
                    letterXCommand = viewModel.letterXCommand;
                    // read viewModel.letterECommand
                    letterECommand = viewModel.letterECommand;
                    // read viewModel.letterKCommand
                    letterKCommand = viewModel.letterKCommand;
                    // read viewModel.letterQCommand
                    letterQCommand = viewModel.letterQCommand;
                    // read viewModel.letterFCommand
                    letterFCommand = viewModel.letterFCommand;
                    // read viewModel.letterRCommand
                    letterRCommand = viewModel.letterRCommand;
                    // read viewModel.letterWCommand
                    letterWCommand = viewModel.letterWCommand;
                    // read viewModel.letterLCommand
                    letterLCommand = viewModel.letterLCommand;
                    // read viewModel.numberOneCommand
                    numberOneCommand = viewModel.numberOneCommand;
                    // read viewModel.numberEightCommand
                    numberEightCommand = viewModel.numberEightCommand;
                    // read viewModel.numberNineCommand
                    numberNineCommand = viewModel.numberNineCommand;
                    // read viewModel.letterMCommand
                    letterMCommand = viewModel.letterMCommand;
                    // read viewModel.letterYCommand
                    letterYCommand = viewModel.letterYCommand;
                    // read viewModel.letterVCommand
                    letterVCommand = viewModel.letterVCommand;
                    // read viewModel.letterJCommand
                    letterJCommand = viewModel.letterJCommand;
                    // read viewModel.deleteCommand
                    deleteCommand = viewModel.deleteCommand;
                    // read viewModel.letterCCommand
                    letterCCommand = viewModel.letterCCommand;
                    // read viewModel.letterOCommand
                    letterOCommand = viewModel.letterOCommand;
                    // read viewModel.letterTCommand
                    letterTCommand = viewModel.letterTCommand;
                    // read viewModel.backNumberCommand
                    backNumberCommand = viewModel.backNumberCommand;
                    // read viewModel.deleteLongCommand
                    deleteLongCommand = viewModel.deleteLongCommand;
                    // read viewModel.letterUCommand
                    letterUCommand = viewModel.letterUCommand;
                    // read viewModel.numberThreeCommand
                    numberThreeCommand = viewModel.numberThreeCommand;
                    // read viewModel.letterHCommand
                    letterHCommand = viewModel.letterHCommand;
                    // read viewModel.letterBCommand
                    letterBCommand = viewModel.letterBCommand;
                    // read viewModel.numberFiveCommand
                    numberFiveCommand = viewModel.numberFiveCommand;
                    // read viewModel.numberFourCommand
                    numberFourCommand = viewModel.numberFourCommand;
                    // read viewModel.numberZeroCommand
                    numberZeroCommand = viewModel.numberZeroCommand;
                    // read viewModel.letterACommand
                    letterACommand = viewModel.letterACommand;
                    // read viewModel.letterGCommand
                    letterGCommand = viewModel.letterGCommand;
                    // read viewModel.letterDCommand
                    letterDCommand = viewModel.letterDCommand;
                    // read viewModel.letterSCommand
                    letterSCommand = viewModel.letterSCommand;
                    // read viewModel.numberTwoCommand
                    numberTwoCommand = viewModel.numberTwoCommand;
                    // read viewModel.letterPCommand
                    letterPCommand = viewModel.letterPCommand;
                    // read viewModel.letterZCommand
                    letterZCommand = viewModel.letterZCommand;
                    // read viewModel.saveDiscountCommand
                    saveDiscountCommand = viewModel.saveDiscountCommand;
                    // read viewModel.letterNCommand
                    letterNCommand = viewModel.letterNCommand;
                    // read viewModel.letterICommand
                    letterICommand = viewModel.letterICommand;
                    // read viewModel.numberSevenCommand
                    numberSevenCommand = viewModel.numberSevenCommand;
                }
        }
        // Runs for any of the three bits, because a new view model, a full invalidate and a text
        // change can each alter the displayed text.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.keyboardText
                        viewModelKeyboardText = viewModel.keyboardText;
                    }
                    // Moves observable slot 0 onto the current keyboardText field, so
                    // onFieldChange hears changes from this field and no longer from a previous
                    // view model's field. With a null view model it is given null.
                    updateRegistration(0, viewModelKeyboardText);


                    // A null field leaves the text null, and that null is still written to
                    // tvSettleSure below.
                    if (viewModelKeyboardText != null) {
                        // read viewModel.keyboardText.get()
                        viewModelKeyboardTextGet = viewModelKeyboardText.get();
                    }
        }
        // Rewires click handlers only under 0x2 or 0x4, so a keyboardText change alone never
        // replaces the listeners on the 39 key views.
        if ((dirtyFlags & 0x6L) != 0) {

            // ivClear is the only view given a long-click command (deleteLongCommand) as well as a
            // click command (deleteCommand).
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.ivClear, deleteLongCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClear, deleteCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvA, letterACommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvB, letterBCommand, true);
            // tvBlack and tvSettleSure are the two views bound with false as the third argument;
            // every other key passes true.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvBlack, backNumberCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvC, letterCCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvD, letterDCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvE, letterECommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvEight, numberEightCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvF, letterFCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvFive, numberFiveCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvFour, numberFourCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvG, letterGCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvH, letterHCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvI, letterICommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvJ, letterJCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvK, letterKCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvL, letterLCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvM, letterMCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvN, letterNCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvNine, numberNineCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvO, letterOCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvOne, numberOneCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvP, letterPCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvQ, letterQCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvR, letterRCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvS, letterSCommand, true);
            // tvSettleSure fires saveDiscountCommand when clicked and also displays keyboardText,
            // which is set in the last section.
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSettleSure, saveDiscountCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSeven, numberSevenCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSix, numberSixCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvT, letterTCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvThree, numberThreeCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvTwo, numberTwoCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvU, letterUCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvV, letterVCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvW, letterWCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvX, letterXCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvY, letterYCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvZ, letterZCommand, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvZero, numberZeroCommand, true);
        }
        // Uses the same 0x7 mask as the read above, so the text is written exactly when it was
        // re-read. For example, if keyboardText holds "AB1", flag 0x1 is set and tvSettleSure
        // receives "AB1" on the next pass.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettleSure, viewModelKeyboardTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.keyboardText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
