/*
 * Binds the add-supplier form layout to an AddSupplierViewModel in both directions. The
 * constructor collects the inflated views into an array by slot, hands them to the base class and
 * forces a first full bind. After that, setViewModel or a change in one of the view model's
 * observable fields sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits and refreshes only the views whose masks match. The InverseBindingListener
 * fields push each edit in a text field or the status switch back into the matching
 * ObservableField. The included toolbar binding is invalidated, checked for pending work, given
 * the lifecycle owner and executed together with this one.
 */
package com.zalbenor.business.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalbenor.business.BR;

/**
 * Concrete binding for the add-supplier layout; every view field of the base class is filled from
 * the bindings array in the private constructor.
 */
public class ActivityAddSupplierBindingImpl extends ActivityAddSupplierBinding  {

    /**
     * Describes the included layouts for mapBindings; it is shared by all instances and filled
     * once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots in the
     * bindings array, so mapBindings can place them as well.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the size of the bindings array, slots 0 to 20, and must agree with the 21 passed
        // to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The view at slot 0, the root, contains one include of toolbar_layout, and its binding
        // object goes to slot 12, which the private constructor casts to ToolbarLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {12},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 20 hold the tip labels, tv_dicount, iv_dicount and tv_debt; they are handed
        // to the base class but executeBindings never updates them.
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_name_tip, 13);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_contact_tip, 14);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_mobile_tip, 15);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_status_tip, 16);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_discount_tip, 17);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_dicount, 18);
        sViewsWithIds.put(com.zalbenor.business.R.id.iv_dicount, 19);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_debt, 20);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Together with rootLayout at slot 0, these views at slots 11 and 5 are held only by this
     * class, and executeBindings attaches the save and editDicount commands to them.
     */
    private final android.widget.Button saveButton;
    private final android.widget.LinearLayout dicountLayout;

    /**
     * mapBindings walks the root view once and fills a 21-slot array using sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public ActivityAddSupplierBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the layout put that widget type at that slot; a layout with a different
     * order would fail here with a ClassCastException.
     */
    private ActivityAddSupplierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots this binding tracks, ids 0 to 9, matching the cases
        // in onFieldChange; the argument order must follow the base class constructor's
        // parameters.
        super(bindingComponent, root, 10
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.support.v7.widget.SwitchCompat) bindings[4]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        // Bound views carry tags that mapBindings uses to find them, and they are reset to null
        // once the views are in hand.
        this.etAddress.setTag(null);
        this.etContact.setTag(null);
        this.etInitDebt.setTag(null);
        this.etMobile.setTag(null);
        this.etName.setTag(null);
        this.etRemark.setTag(null);
        this.etSort.setTag(null);
        // The root, the save button and the discount layout are taken from the array here because
        // the base class constructor has no parameter for them.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton = (android.widget.Button) bindings[11];
        this.saveButton.setTag(null);
        this.dicountLayout = (android.widget.LinearLayout) bindings[5];
        this.dicountLayout.setTag(null);
        this.swStatus.setTag(null);
        this.tvArea.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later,
        // for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x800 and schedules the first
        // executeBindings, which sets every view and attaches the text watchers and the switch
        // listener.
        invalidateAll();
    }

    /**
     * Sets only flag 11 (0x800), and every mask tested in executeBindings includes that bit. The
     * next pass therefore rereads every value and reattaches the listeners, which are attached
     * only under 0x800.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: earlier pending bits are dropped, since 0x800
                // already covers each of them.
                mDirtyFlags = 0x800L;
        }
        // The toolbar binding is invalidated too, so it rebinds in the same pass through
        // executeBindingsOn.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while any flag is set here or while the included toolbar still has work,
     * because the toolbar keeps its own flags.
     */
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

    /**
     * Only variable id 1 is accepted, and its value is cast to AddSupplierViewModel, so an object
     * of another type under id 1 throws a ClassCastException. Any other id leaves the state
     * unchanged and returns false, which tells the caller the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, sets flag 10 (0x400) and notifies listeners of property 1. Every
     * mask in executeBindings except the listener-only 0x800 block includes 0x400, so the next
     * pass rereads every field of the new model and moves the registrations to its observables. A
     * null view model is accepted; the pass then writes null text, an unchecked switch and null
     * click commands.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Forwards the same owner to the included toolbar binding as well as to this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered under localFieldId notifies. The id tells which field
     * updateRegistration hooked in executeBindings, and slot 4 belongs to the toolbar binding. A
     * true return marks a change that needs a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEtAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEtMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEtRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelArea((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 5 :
                return onChangeViewModelEtDebt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEtContact((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelEtSort((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelStatus((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelEtName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern: only a whole-object change (BR._all, which
     * ObservableField.set sends) marks its flag and returns true. Notifications for a single
     * property id are ignored, since the field is read as a whole with get().
     */
    private boolean onChangeViewModelEtAddress(android.databinding.ObservableField<java.lang.String> ViewModelEtAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtMobile(android.databinding.ObservableField<java.lang.String> ViewModelEtMobile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtRemark(android.databinding.ObservableField<java.lang.String> ViewModelEtRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArea(android.databinding.ObservableField<java.lang.String> ViewModelArea, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar flag 0x10 is left out of the 0xfef guard and out of every setter mask in
     * executeBindings, so a toolbar change on its own only reaches
     * executeBindingsOn(toolbarLayout).
     */
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtDebt(android.databinding.ObservableField<java.lang.String> ViewModelEtDebt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtContact(android.databinding.ObservableField<java.lang.String> ViewModelEtContact, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtSort(android.databinding.ObservableField<java.lang.String> ViewModelEtSort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(android.databinding.ObservableField<java.lang.Boolean> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtName(android.databinding.ObservableField<java.lang.String> ViewModelEtName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked example: the user types in the mobile field, the inverse listener sets
     * viewModel.etMobile, onFieldChange(1) sets 0x2, and this pass sees dirtyFlags 0x2. 0x2 &
     * 0xfef is nonzero, but only the two 0xc02 tests match, so only etMobile is reread and only
     * its EditText gets setText.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or false, so with no view model or a null ObservableField each
        // view is given null text, an unchecked switch or no click command.
        java.lang.String etNameViewModelEtNameGet = null;
        java.lang.String etSortViewModelEtSortGet = null;
        boolean statusViewModelStatusGet = false;
        java.lang.String areaViewModelAreaGet = null;
        java.lang.String etAddressViewModelEtAddressGet = null;
        com.frame.core.mvvm.binding.command.BindingCommand editDicountViewModelEditDicount = null;
        com.frame.core.mvvm.binding.command.BindingCommand saveViewModelSave = null;
        java.lang.String etMobileViewModelEtMobileGet = null;
        java.lang.String etDebtViewModelEtDebtGet = null;
        com.frame.core.mvvm.binding.command.BindingCommand dialogViewModelDialog = null;
        java.lang.String etContactViewModelEtContactGet = null;
        java.lang.String etRemarkViewModelEtRemarkGet = null;
        // mViewModel is read once, so the whole pass works on a single view model even if
        // setViewModel runs meanwhile.
        com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel viewModel = mViewModel;

        // 0xfef covers every flag from bit 0 to bit 11 except 0x10, the toolbar bit, so a pass
        // caused only by the toolbar skips all view model reads.
        if ((dirtyFlags & 0xfefL) != 0) {


            // Each mask is the field's own bit plus 0x400 (new view model) and 0x800 (full
            // invalidation); here 0xc01 = 0x800 | 0x400 | 0x1 for etAddress.
            if ((dirtyFlags & 0xc01L) != 0) {
                    // read ViewModel.etAddress
                    android.databinding.ObservableField<java.lang.String> viewModelEtAddress = null;
                    if (viewModel != null) {
                        viewModelEtAddress = viewModel.etAddress;
                    }
                    // Hooks this observable to slot 0 and replaces any earlier one, such as the
                    // previous view model's field, so later set calls reach onFieldChange case 0;
                    // a null observable removes the hook.
                    updateRegistration(0, viewModelEtAddress);
                    // read ViewModel.etAddress.get()
                    if (viewModelEtAddress != null) {
                        etAddressViewModelEtAddressGet = viewModelEtAddress.get();
                    }
            }
            // The three commands are plain fields, not observables, so they are reread only on a
            // new view model or a full invalidation. A later reassignment within the same model
            // shows up only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                        // read ViewModel.dialog
                        dialogViewModelDialog = viewModel.dialog;
                        // read ViewModel.editDicount
                        editDicountViewModelEditDicount = viewModel.editDicount;
                        // read ViewModel.save
                        saveViewModelSave = viewModel.save;
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    // read ViewModel.etMobile
                    android.databinding.ObservableField<java.lang.String> viewModelEtMobile = null;
                    if (viewModel != null) {
                        viewModelEtMobile = viewModel.etMobile;
                    }
                    updateRegistration(1, viewModelEtMobile);
                    // read ViewModel.etMobile.get()
                    if (viewModelEtMobile != null) {
                        etMobileViewModelEtMobileGet = viewModelEtMobile.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    // read ViewModel.etRemark
                    android.databinding.ObservableField<java.lang.String> viewModelEtRemark = null;
                    if (viewModel != null) {
                        viewModelEtRemark = viewModel.etRemark;
                    }
                    updateRegistration(2, viewModelEtRemark);
                    // read ViewModel.etRemark.get()
                    if (viewModelEtRemark != null) {
                        etRemarkViewModelEtRemarkGet = viewModelEtRemark.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    // read ViewModel.area
                    android.databinding.ObservableField<java.lang.String> viewModelArea = null;
                    if (viewModel != null) {
                        viewModelArea = viewModel.area;
                    }
                    updateRegistration(3, viewModelArea);
                    // read ViewModel.area.get()
                    if (viewModelArea != null) {
                        areaViewModelAreaGet = viewModelArea.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    // read ViewModel.etDebt
                    android.databinding.ObservableField<java.lang.String> viewModelEtDebt = null;
                    if (viewModel != null) {
                        viewModelEtDebt = viewModel.etDebt;
                    }
                    updateRegistration(5, viewModelEtDebt);
                    // read ViewModel.etDebt.get()
                    if (viewModelEtDebt != null) {
                        etDebtViewModelEtDebtGet = viewModelEtDebt.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    // read ViewModel.etContact
                    android.databinding.ObservableField<java.lang.String> viewModelEtContact = null;
                    if (viewModel != null) {
                        viewModelEtContact = viewModel.etContact;
                    }
                    updateRegistration(6, viewModelEtContact);
                    // read ViewModel.etContact.get()
                    if (viewModelEtContact != null) {
                        etContactViewModelEtContactGet = viewModelEtContact.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    // read ViewModel.etSort
                    android.databinding.ObservableField<java.lang.String> viewModelEtSort = null;
                    if (viewModel != null) {
                        viewModelEtSort = viewModel.etSort;
                    }
                    updateRegistration(7, viewModelEtSort);
                    // read ViewModel.etSort.get()
                    if (viewModelEtSort != null) {
                        etSortViewModelEtSortGet = viewModelEtSort.get();
                    }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, the status bit.
            if ((dirtyFlags & 0xd00L) != 0) {
                    // read ViewModel.status
                    android.databinding.ObservableField<java.lang.Boolean> viewModelStatus = null;
                    if (viewModel != null) {
                        viewModelStatus = viewModel.status;
                    }
                    updateRegistration(8, viewModelStatus);
                    // read ViewModel.status.get(), null counts as false
                    statusViewModelStatusGet = android.databinding.ViewDataBinding.safeUnbox(viewModelStatus != null ? viewModelStatus.get() : null);
            }
            // 0xe00 is 0x800 | 0x400 | 0x200, the etName bit.
            if ((dirtyFlags & 0xe00L) != 0) {
                    // read ViewModel.etName
                    android.databinding.ObservableField<java.lang.String> viewModelEtName = null;
                    if (viewModel != null) {
                        viewModelEtName = viewModel.etName;
                    }
                    updateRegistration(9, viewModelEtName);
                    // read ViewModel.etName.get()
                    if (viewModelEtName != null) {
                        etNameViewModelEtNameGet = viewModelEtName.get();
                    }
            }
        }
        // Setters run after all reads and each reuses the mask of its read block, so a view is
        // written only when its value was just computed in this pass.
        if ((dirtyFlags & 0xc01L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAddress, etAddressViewModelEtAddressGet);
        }
        // Listeners are attached only on full invalidation (0x800), that is, at construction and
        // on later invalidateAll calls, not on a new view model. Each listener reads mViewModel
        // when it fires, so it still follows a replaced model.
        if ((dirtyFlags & 0x800L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContact, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContactandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInitDebt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInitDebtandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemark, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRemarkandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSort, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSortandroidTextAttrChanged);
            // The switch gets a checked-change listener that calls
            // swStatusandroidCheckedAttrChanged, which carries status in the reverse direction.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swStatus, (android.widget.CompoundButton.OnCheckedChangeListener)null, swStatusandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etContact, etContactViewModelEtContactGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInitDebt, etDebtViewModelEtDebtGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, etMobileViewModelEtMobileGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etName, etNameViewModelEtNameGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, etRemarkViewModelEtRemarkGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSort, etSortViewModelEtSortGet);
        }
        // The click commands go to saveButton, dicountLayout and tvArea, so tvArea both shows the
        // area text and triggers the dialog command.
        if ((dirtyFlags & 0xc00L) != 0) {
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.saveButton, saveViewModelSave, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.dicountLayout, editDicountViewModelEditDicount, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvArea, dialogViewModelDialog, false);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // CompoundButtonBindingAdapter.setChecked leaves the switch alone when the state
            // already matches, so writing back a value the switch itself produced does not fire
            // its listener again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swStatus, statusViewModelStatusGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // tvArea has no inverse listener; area flows only from the view model to the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, areaViewModelAreaGet);
        }
        // Runs the toolbar binding's pending work after this layout's own views are set.
        executeBindingsOn(toolbarLayout);
    }
    /**
     * Reverse binding for etAddress: it takes the EditText's current text as a String and sets it
     * into viewModel.etAddress, and the edit is dropped when there is no view model or the field
     * is null. The set reaches onFieldChange case 0, and the resulting rebind writes the same text
     * back, which TextViewBindingAdapter.setText skips when the text is unchanged.
     */
    private android.databinding.InverseBindingListener etAddressandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.etAddress.get()
            //         is ViewModel.etAddress.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etAddress);
            // localize variables for thread safety
            // ViewModel.etAddress != null
            boolean viewModelEtAddressJavaLangObjectNull = false;
            // ViewModel.etAddress
            android.databinding.ObservableField<java.lang.String> viewModelEtAddress = null;
            // ViewModel
            com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel viewModel = mViewModel;

            // The same boolean first holds viewModel != null and is then reused for the check on
            // the field itself.
            viewModelEtAddressJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEtAddressJavaLangObjectNull) {

                viewModelEtAddress = viewModel.etAddress;

                viewModelEtAddressJavaLangObjectNull = (viewModelEtAddress) != (null);
                if (viewModelEtAddressJavaLangObjectNull) {

                    viewModelEtAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the contact field: its text goes into viewModel.etContact, and that set
     * reaches onFieldChange case 6.
     */
    private android.databinding.InverseBindingListener etContactandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.etContact.get()
            //         is ViewModel.etContact.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etContact);
            // localize variables for thread safety
            // ViewModel.etContact != null
            boolean viewModelEtContactJavaLangObjectNull = false;
            // ViewModel.etContact
            android.databinding.ObservableField<java.lang.String> viewModelEtContact = null;
            // ViewModel
            com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel viewModel = mViewModel;

            viewModelEtContactJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEtContactJavaLangObjectNull) {

                viewModelEtContact = viewModel.etContact;

                viewModelEtContactJavaLangObjectNull = (viewModelEtContact) != (null);
                if (viewModelEtContactJavaLangObjectNull) {

                    viewModelEtContact.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The EditText etInitDebt writes into viewModel.etDebt; the names differ, and this listener
     * together with the 0xc20 blocks is the link between them.
     */
    private android.databinding.InverseBindingListener etInitDebtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.etDebt.get()
            //         is ViewModel.etDebt.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInitDebt);
            // localize variables for thread safety
            // ViewModel.etDebt != null
            boolean viewModelEtDebtJavaLangObjectNull = false;
            // ViewModel.etDebt
            android.databinding.ObservableField<java.lang.String> viewModelEtDebt = null;
            // ViewModel
            com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel viewModel = mViewModel;

            viewModelEtDebtJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEtDebtJavaLangObjectNull) {

                viewModelEtDebt = viewModel.etDebt;

                viewModelEtDebtJavaLangObjectNull = (viewModelEtDebt) != (null);
                if (viewModelEtDebtJavaLangObjectNull) {

                    viewModelEtDebt.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the mobile field: its text goes into viewModel.etMobile, and that set
     * reaches onFieldChange case 1.
     */
    private android.databinding.InverseBindingListener etMobileandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.etMobile.get()
            //         is ViewModel.etMobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // ViewModel.etMobile != null
            boolean viewModelEtMobileJavaLangObjectNull = false;
            // ViewModel
            com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel viewModel = mViewModel;
            // ViewModel.etMobile
            android.databinding.ObservableField<java.lang.String> viewModelEtMobile = null;

            viewModelEtMobileJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEtMobileJavaLangObjectNull) {

                viewModelEtMobile = viewModel.etMobile;

                viewModelEtMobileJavaLangObjectNull = (viewModelEtMobile) != (null);
                if (viewModelEtMobileJavaLangObjectNull) {

                    viewModelEtMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the name field: its text goes into viewModel.etName, and that set reaches
     * onFieldChange case 9.
     */
    private android.databinding.InverseBindingListener etNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.etName.get()
            //         is ViewModel.etName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // ViewModel
            com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel viewModel = mViewModel;
            // ViewModel.etName != null
            boolean viewModelEtNameJavaLangObjectNull = false;
            // ViewModel.etName
            android.databinding.ObservableField<java.lang.String> viewModelEtName = null;

            viewModelEtNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEtNameJavaLangObjectNull) {

                viewModelEtName = viewModel.etName;

                viewModelEtNameJavaLangObjectNull = (viewModelEtName) != (null);
                if (viewModelEtNameJavaLangObjectNull) {

                    viewModelEtName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the remark field: its text goes into viewModel.etRemark, and that set
     * reaches onFieldChange case 2.
     */
    private android.databinding.InverseBindingListener etRemarkandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.etRemark.get()
            //         is ViewModel.etRemark.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etRemark);
            // localize variables for thread safety
            // ViewModel.etRemark
            android.databinding.ObservableField<java.lang.String> viewModelEtRemark = null;
            // ViewModel.etRemark != null
            boolean viewModelEtRemarkJavaLangObjectNull = false;
            // ViewModel
            com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel viewModel = mViewModel;

            viewModelEtRemarkJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEtRemarkJavaLangObjectNull) {

                viewModelEtRemark = viewModel.etRemark;

                viewModelEtRemarkJavaLangObjectNull = (viewModelEtRemark) != (null);
                if (viewModelEtRemarkJavaLangObjectNull) {

                    viewModelEtRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the sort field: its text goes into viewModel.etSort, and that set reaches
     * onFieldChange case 7.
     */
    private android.databinding.InverseBindingListener etSortandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.etSort.get()
            //         is ViewModel.etSort.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etSort);
            // localize variables for thread safety
            // ViewModel.etSort != null
            boolean viewModelEtSortJavaLangObjectNull = false;
            // ViewModel.etSort
            android.databinding.ObservableField<java.lang.String> viewModelEtSort = null;
            // ViewModel
            com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel viewModel = mViewModel;

            viewModelEtSortJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEtSortJavaLangObjectNull) {

                viewModelEtSort = viewModel.etSort;

                viewModelEtSortJavaLangObjectNull = (viewModelEtSort) != (null);
                if (viewModelEtSortJavaLangObjectNull) {

                    viewModelEtSort.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads isChecked() and stores it in viewModel.status, and the change is dropped when the view
     * model or the field is null. In the forward direction a null status is shown as unchecked, so
     * the switch can show false while the field still holds null.
     */
    private android.databinding.InverseBindingListener swStatusandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.status.get()
            //         is ViewModel.status.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = swStatus.isChecked();
            // localize variables for thread safety
            // ViewModel.status != null
            boolean viewModelStatusJavaLangObjectNull = false;
            // ViewModel.status
            android.databinding.ObservableField<java.lang.Boolean> viewModelStatus = null;
            // ViewModel
            com.zalbenor.business.ui.supplierUI.vm.AddSupplierViewModel viewModel = mViewModel;

            viewModelStatusJavaLangObjectNull = (viewModel) != (null);
            if (viewModelStatusJavaLangObjectNull) {

                viewModelStatus = viewModel.status;

                viewModelStatusJavaLangObjectNull = (viewModelStatus) != (null);
                if (viewModelStatusJavaLangObjectNull) {

                    // The primitive is autoboxed to Boolean by set, so the field never receives
                    // null from this listener.
                    viewModelStatus.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.etAddress
        flag 1 (0x2L): ViewModel.etMobile
        flag 2 (0x4L): ViewModel.etRemark
        flag 3 (0x8L): ViewModel.area
        flag 4 (0x10L): toolbarLayout
        flag 5 (0x20L): ViewModel.etDebt
        flag 6 (0x40L): ViewModel.etContact
        flag 7 (0x80L): ViewModel.etSort
        flag 8 (0x100L): ViewModel.status
        flag 9 (0x200L): ViewModel.etName
        flag 10 (0x400L): ViewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
