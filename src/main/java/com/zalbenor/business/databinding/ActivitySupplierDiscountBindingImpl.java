/*
 * Connects the supplier discount layout to a SupplierDiscountViewModel through data binding. Views
 * come from mapBindings in numbered slots, and the included toolbar and three keyboard layouts
 * become contained child bindings. Setting the view model or changing one of its observed values
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads only the values
 * whose bits are set and updates click and focus commands, view visibility and enabled state. The
 * three keyboards show one at a time, chosen by keyboardShowType, and keyboardShowStatus toggles
 * the keyboard area against another view. Every pass ends by running the child bindings.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierDiscountViewModel;

/**
 * An implementation of {@link ActivitySupplierDiscountBinding}
 * that knows how to bind and unbind the fields from the views.
 */
public class ActivitySupplierDiscountBindingImpl extends ActivitySupplierDiscountBinding {

    /**
     * Describes layouts included through include tags, keyed by the slot of the view that contains
     * them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps plain view ids to binding slots 12 to 20. These views take no binding expressions and
     * are only exposed as fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The bindings array has 21 slots, 0 to 20. Slots 1 to 7 are views with expressions, 8 to
        // 11 are included layouts, and 12 to 20 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The root, slot 0, includes the toolbar layout, whose binding goes into slot 8.
        sIncludes.setIncludes(
                0, new String[]{"toolbar_layout"},
                new int[]{8}, new int[]{R.layout.toolbar_layout});
        // The LinearLayout in slot 7 holds the number, English and sign keyboard layouts, bound
        // into slots 9, 10 and 11 in that order. This is the panel whose visibility
        // keyboardShowStatus controls.
        sIncludes.setIncludes(
                7, new String[]{"supplier_keyboard_number", "supplier_keyboard_english", "supplier_keyboard_sign"},
                new int[]{9, 10, 11}, new int[]{R.layout.supplier_keyboard_number, R.layout.supplier_keyboard_english,
                R.layout.supplier_keyboard_sign});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ab_layout, 12);
        sViewsWithIds.put(R.id.tv_supplier_name, 13);
        sViewsWithIds.put(R.id.tv_discount_type, 14);
        sViewsWithIds.put(R.id.tv_clear_diacount, 15);
        sViewsWithIds.put(R.id.iv_sub_1, 16);
        sViewsWithIds.put(R.id.tv_dis_price, 17);
        sViewsWithIds.put(R.id.iv_add_1, 18);
        sViewsWithIds.put(R.id.rv, 19);
        sViewsWithIds.put(R.id.ll_et_search, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 1 is an image view. Clicking it runs switchKeyboardCommand, and it is enabled only
     * while keyboardInputType is not 3.
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * Slot 5 is shown only while keyboardShowStatus is true, is enabled only when
     * keyboardInputType is 1, and runs closeKeyboardCommand on click.
     */
    @NonNull
    private final ImageView mboundView5;
    /**
     * Slot 6 is a text view that runs saveDiscountCommand on click and is hidden while the
     * keyboard panel is shown.
     */
    @NonNull
    private final TextView mboundView6;

    /**
     * Slot 7 is the container of the three keyboards. It is visible exactly when
     * keyboardShowStatus is true.
     */
    @NonNull
    private final LinearLayout mboundView7;

    public ActivitySupplierDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 21-slot array used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivitySupplierDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 7 is the number of local field ids, 0 to 6, that onFieldChange handles. The casts
        // must match the slot layout set up in the static block.
        super(bindingComponent, root, 7
                , (AppBarLayout) bindings[12]
                , (AppCompatEditText) bindings[2]
                , (ImageView) bindings[18]
                , (ImageView) bindings[16]
                , (SupplierKeyboardEnglishBinding) bindings[10]
                , (SupplierKeyboardNumberBinding) bindings[9]
                , (SupplierKeyboardSignBinding) bindings[11]
                , (LinearLayout) bindings[20]
                , (RecyclerView) bindings[19]
                , (ToolbarLayoutBinding) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[15]
                , (TextView) bindings[17]
                , (AppCompatTextView) bindings[14]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
        );
        // Tags on views with expressions were used only to find them during mapBindings, so they
        // are cleared once the views are held.
        this.etContent.setTag(null);
        // Marks each keyboard binding as contained, so its changes and pending work are tracked as
        // part of this binding.
        setContainedBinding(this.keyboardEnglish);
        setContainedBinding(this.keyboardNumber);
        setContainedBinding(this.keyboardSign);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setContainedBinding(this.toolbarLayout);
        this.tvAdd.setTag(null);
        this.tvReduce.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Forces a first full bind so every view reflects the starting view model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x100 stands for a full rebind. Every mask tested in executeBindings includes
            // it, so all groups are recomputed. This assignment replaces any bits set earlier.
            mDirtyFlags = 0x100L;
        }
        // Invalidates each child binding as well, so a full rebind also refreshes the toolbar and
        // all three keyboards.
        toolbarLayout.invalidateAll();
        keyboardNumber.invalidateAll();
        keyboardEnglish.invalidateAll();
        keyboardSign.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left in mDirtyFlags, including the child-change bits 0x2, 0x4, 0x8 and 0x20,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child binding is also reported as pending for this one.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (keyboardNumber.hasPendingBindings()) {
            return true;
        }
        if (keyboardEnglish.hasPendingBindings()) {
            return true;
        }
        if (keyboardSign.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((SupplierDiscountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SupplierDiscountViewModel ViewModel) {
        // Bit 0x80 marks a new view model. It is part of every mask in executeBindings, so all
        // commands and observables are read again from the new object.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding that variable 1, the view model, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to each child binding so they observe with the same
        // lifetime.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        keyboardNumber.setLifecycleOwner(lifecycleOwner);
        keyboardEnglish.setLifecycleOwner(lifecycleOwner);
        keyboardSign.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Slots 0, 4 and 6 are the view
        // model's observables, and the other slots are the child bindings. A true result means a
        // dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelKeyboardInputType((ObservableInt) object, fieldId);
            case 1:
                return onChangeToolbarLayout((ToolbarLayoutBinding) object, fieldId);
            case 2:
                return onChangeKeyboardNumber((SupplierKeyboardNumberBinding) object, fieldId);
            case 3:
                return onChangeKeyboardEnglish((SupplierKeyboardEnglishBinding) object, fieldId);
            case 4:
                return onChangeViewModelKeyboardShowType((ObservableInt) object, fieldId);
            case 5:
                return onChangeKeyboardSign((SupplierKeyboardSignBinding) object, fieldId);
            case 6:
                return onChangeViewModelKeyboardShowStatus((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 causes a change. It sets bit 0x1, which makes the 0x181 group reread
     * keyboardInputType.
     */
    private boolean onChangeViewModelKeyboardInputType(ObservableInt ViewModelKeyboardInputType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 when the toolbar binding reports a change. No mask in executeBindings tests
     * this bit, but it does keep hasPendingBindings true until the next pass.
     */
    private boolean onChangeToolbarLayout(ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKeyboardNumber(SupplierKeyboardNumberBinding KeyboardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKeyboardEnglish(SupplierKeyboardEnglishBinding KeyboardEnglish, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x10. Through mask 0x190 this recomputes which keyboard is visible.
     */
    private boolean onChangeViewModelKeyboardShowType(ObservableInt ViewModelKeyboardShowType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKeyboardSign(SupplierKeyboardSignBinding KeyboardSign, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x40. Through mask 0x1c0 this recomputes the visibility of slots 5, 6 and 7.
     */
    private boolean onChangeViewModelKeyboardShowStatus(ObservableBoolean ViewModelKeyboardShowStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while binding is
        // running sets a fresh bit and gets its own pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelKeyboardInputTypeGetValue = 0;
        BindingCommand viewModelFocusChangeCommand = null;
        int keyboardNumberVisibility = 0;
        int viewModelKeyboardShowTypeGetValue = 0;
        BindingCommand viewModelCloseKeyboardCommand = null;
        BindingCommand viewModelKeyboardCommand = null;
        ObservableInt viewModelKeyboardInputType = null;
        ObservableInt viewModelKeyboardShowType = null;
        int keyboardSignVisibility = 0;
        boolean viewModelKeyboardInputTypeInt1 = false;
        BindingCommand viewModelSwitchKeyboardCommand = null;
        int keyboardEnglishVisibility = 0;
        boolean viewModelKeyboardShowTypeInt3 = false;
        boolean viewModelKeyboardShowTypeInt2 = false;
        boolean viewModelKeyboardShowTypeInt1 = false;
        boolean viewModelKeyboardShowStatusGet = false;
        ObservableBoolean viewModelKeyboardShowStatus = null;
        boolean viewModelKeyboardInputTypeInt3 = false;
        boolean viewModelKeyboardInputTypeNotInt3 = false;
        // With a null view model, commands stay null and observed values stay 0 or false. All
        // three keyboards are then GONE, slots 5 and 7 are GONE, and slot 6 is VISIBLE.
        SupplierDiscountViewModel viewModel = mViewModel;
        BindingCommand viewModelSaveDiscountCommand = null;
        int viewModelKeyboardInputTypeInt3ViewVISIBLEViewGONE = 0;
        int viewModelKeyboardShowStatusGetViewGONEViewVISIBLE = 0;
        int viewModelKeyboardShowStatusGetViewVISIBLEViewGONE = 0;

        // 0x1d1 is the union of the four groups below (0x180, 0x181, 0x190 and 0x1c0), so the
        // block is skipped when only child-binding bits are set.
        if ((dirtyFlags & 0x1d1L) != 0) {


            // Commands are plain fields, not observables, so they are reread only for a new view
            // model (0x80) or a full rebind (0x100).
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeKeyboardCommand
                        viewModelCloseKeyboardCommand = viewModel.closeKeyboardCommand;
                        // read viewModel.keyboardCommand
                        viewModelKeyboardCommand = viewModel.keyboardCommand;
                        // read viewModel.saveDiscountCommand
                        viewModelSaveDiscountCommand = viewModel.saveDiscountCommand;
                        // read viewModel.focusChangeCommand
                        viewModelFocusChangeCommand = viewModel.focusChangeCommand;
                        // read viewModel.switchKeyboardCommand
                        viewModelSwitchKeyboardCommand = viewModel.switchKeyboardCommand;
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyboardInputType
                        viewModelKeyboardInputType = viewModel.keyboardInputType;
                    }
                    // Registers the current observable in slot 0 so its later changes reach
                    // onFieldChange case 0. Calling this again after the view model is replaced
                    // moves the listener to the new object.
                    updateRegistration(0, viewModelKeyboardInputType);


                    if (viewModelKeyboardInputType != null) {
                        // read viewModel.keyboardInputType.get()
                        viewModelKeyboardInputTypeGetValue = viewModelKeyboardInputType.get();
                    }


                    // read viewModel.keyboardInputType == 3
                    viewModelKeyboardInputTypeInt3 = (viewModelKeyboardInputTypeGetValue) == (3);
                    // read viewModel.keyboardInputType == 1
                    viewModelKeyboardInputTypeInt1 = (viewModelKeyboardInputTypeGetValue) == (1);
                    // read viewModel.keyboardInputType != 3
                    viewModelKeyboardInputTypeNotInt3 = (viewModelKeyboardInputTypeGetValue) != (3);
                // These higher bits are set only on the local copy and are not tested again later
                // in this method.
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelKeyboardInputTypeInt3) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.keyboardInputType == 3 ? View.VISIBLE : View.GONE
                    viewModelKeyboardInputTypeInt3ViewVISIBLEViewGONE = ((viewModelKeyboardInputTypeInt3) ? (View.VISIBLE) : (View.GONE));
            }
            // Example: with keyboardShowType at 2, the comparisons give number GONE, English
            // VISIBLE and sign GONE. With 0 or any value other than 1 to 3, all three keyboards
            // are GONE.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyboardShowType
                        viewModelKeyboardShowType = viewModel.keyboardShowType;
                    }
                    // Registers keyboardShowType in slot 4 so a change in it triggers
                    // onChangeViewModelKeyboardShowType.
                    updateRegistration(4, viewModelKeyboardShowType);


                    if (viewModelKeyboardShowType != null) {
                        // read viewModel.keyboardShowType.get()
                        viewModelKeyboardShowTypeGetValue = viewModelKeyboardShowType.get();
                    }


                    // read viewModel.keyboardShowType == 1
                    viewModelKeyboardShowTypeInt1 = (viewModelKeyboardShowTypeGetValue) == (1);
                    // read viewModel.keyboardShowType == 2
                    viewModelKeyboardShowTypeInt2 = (viewModelKeyboardShowTypeGetValue) == (2);
                    // read viewModel.keyboardShowType == 3
                    viewModelKeyboardShowTypeInt3 = (viewModelKeyboardShowTypeGetValue) == (3);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelKeyboardShowTypeInt1) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelKeyboardShowTypeInt2) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelKeyboardShowTypeInt3) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModel.keyboardShowType == 1 ? View.VISIBLE : View.GONE
                    keyboardNumberVisibility = ((viewModelKeyboardShowTypeInt1) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.keyboardShowType == 2 ? View.VISIBLE : View.GONE
                    keyboardEnglishVisibility = ((viewModelKeyboardShowTypeInt2) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.keyboardShowType == 3 ? View.VISIBLE : View.GONE
                    keyboardSignVisibility = ((viewModelKeyboardShowTypeInt3) ? (View.VISIBLE) : (View.GONE));
            }
            // keyboardShowStatus gives two opposite visibilities from one value. True makes slots
            // 5 and 7 VISIBLE and slot 6 GONE, and false does the reverse.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyboardShowStatus
                        viewModelKeyboardShowStatus = viewModel.keyboardShowStatus;
                    }
                    // Registers keyboardShowStatus in slot 6, which onFieldChange sends to
                    // onChangeViewModelKeyboardShowStatus.
                    updateRegistration(6, viewModelKeyboardShowStatus);


                    if (viewModelKeyboardShowStatus != null) {
                        // read viewModel.keyboardShowStatus.get()
                        viewModelKeyboardShowStatusGet = viewModelKeyboardShowStatus.get();
                    }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelKeyboardShowStatusGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.keyboardShowStatus.get() ? View.VISIBLE : View.GONE
                    viewModelKeyboardShowStatusGetViewVISIBLEViewGONE = ((viewModelKeyboardShowStatusGet) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.keyboardShowStatus.get() ? View.GONE : View.VISIBLE
                    viewModelKeyboardShowStatusGetViewGONEViewVISIBLE = ((viewModelKeyboardShowStatusGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Handlers are set only when the view model is new or on a full rebind. They are never set
        // when just an observed value changes, so the listeners are not reinstalled on each
        // keystroke or toggle.
        if ((dirtyFlags & 0x180L) != 0) {

            ViewAdapter.onFocusChangeCommand(this.etContent, viewModelFocusChangeCommand);
            ViewAdapter.onClickCommand(this.etContent, viewModelKeyboardCommand, false);
            // The third argument is passed as true for slot 1 only. The other click bindings pass
            // false.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelSwitchKeyboardCommand, ViewDataBinding.safeUnbox(Boolean.TRUE));
            ViewAdapter.onClickCommand(this.mboundView5, viewModelCloseKeyboardCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelSaveDiscountCommand, false);
        }
        // The visibility of each included keyboard is set on its root view, since the child
        // binding itself is not a view.
        if ((dirtyFlags & 0x190L) != 0) {

            this.keyboardEnglish.getRoot().setVisibility(keyboardEnglishVisibility);
            this.keyboardNumber.getRoot().setVisibility(keyboardNumberVisibility);
            this.keyboardSign.getRoot().setVisibility(keyboardSignVisibility);
        }
        // Example: keyboardInputType 3 shows tvAdd and tvReduce and disables slots 1 and 5. With
        // 1, both slots are enabled and the two text views are GONE. With 2, slot 1 is enabled and
        // slot 5 is disabled.
        if ((dirtyFlags & 0x181L) != 0) {

            // Enabled state goes through the project's own adapter, not the framework ViewAdapter
            // used for the commands above.
            com.zalbenor.business.basic.adapter.ViewAdapter.setEnable(this.mboundView1, viewModelKeyboardInputTypeNotInt3);
            com.zalbenor.business.basic.adapter.ViewAdapter.setEnable(this.mboundView5, viewModelKeyboardInputTypeInt1);
            this.tvAdd.setVisibility(viewModelKeyboardInputTypeInt3ViewVISIBLEViewGONE);
            this.tvReduce.setVisibility(viewModelKeyboardInputTypeInt3ViewVISIBLEViewGONE);
        }
        // Slots 5 and 7 share one computed value, so they always show and hide together.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.mboundView5.setVisibility(viewModelKeyboardShowStatusGetViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelKeyboardShowStatusGetViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(viewModelKeyboardShowStatusGetViewVISIBLEViewGONE);
        }
        // Child bindings run on every pass, even when no flag of this binding matched, so their
        // own pending changes are applied with the parent.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(keyboardNumber);
        executeBindingsOn(keyboardEnglish);
        executeBindingsOn(keyboardSign);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
