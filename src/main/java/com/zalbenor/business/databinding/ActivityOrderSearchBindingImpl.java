/*
 * Connects the order-search layout to an OrderSearchModel: it maps the inflated view tree into
 * fields, listens to the model's observable fields, and pushes their values and click commands
 * into the views. Each change source (a listener callback through onFieldChange, setViewModel, or
 * invalidateAll) sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * those bits and updates only the views whose mask they hit. Three edit fields also write typed
 * text back into the model through InverseBindingListener objects, whose text watchers are
 * installed on a full invalidation. The included toolbar binding is kept in step through
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter;
import com.zalbenor.business.R;

/**
 * Views handed to the superclass constructor are reached here through inherited fields such as
 * changePasswordBt and startTimeTv, while views used only by this class are held in the private
 * fields below.
 */
public class ActivityOrderSearchBindingImpl extends ActivityOrderSearchBinding {

    /**
     * Describes one included layout: toolbar_layout, placed inside view index 0 (the root
     * LinearLayout) and stored at index 19 of the binding array, where the constructor casts it to
     * ToolbarLayoutBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count 27 must equal the count passed to mapBindings in the public constructor,
        // so that indexes 0 to 26 are all valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {19},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        // Views that have an id but no binding expression; mapBindings puts them at indexes 20 to
        // 26 so they can be handed to the superclass, for example ll_01 lands at 23 and is passed
        // as the second view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_time_tips, 20);
        sViewsWithIds.put(R.id.type_tips, 21);
        sViewsWithIds.put(R.id.status_tips, 22);
        sViewsWithIds.put(R.id.ll_01, 23);
        sViewsWithIds.put(R.id.salesperson_tips, 24);
        sViewsWithIds.put(R.id.phone_et_tips, 25);
        sViewsWithIds.put(R.id.order_et_tips, 26);
    }
    /**
     * Views bound only by this class; each is taken from a fixed index of the binding array in the
     * private constructor and is never reassigned.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TableRow startTimeRow;
    @NonNull
    private final android.widget.TableRow salespersonRow;
    @NonNull
    private final android.widget.TextView salespersonTv;
    @NonNull
    private final android.widget.TextView customerTv;
    @NonNull
    private final android.widget.ImageView clearIv;
    @NonNull
    private final android.widget.EditText numberEt;
    @NonNull
    private final android.widget.EditText orderSumEt;
    @NonNull
    private final android.widget.EditText remarkKeywordEt;
    @NonNull
    private final android.widget.TableRow typeRow;
    @NonNull
    private final android.widget.TextView typeTv;
    @NonNull
    private final android.widget.TableRow typeRow2;

    /**
     * mapBindings walks the root view once and fills a 27-element array: views with binding
     * expressions by their tagged index, id-only views through sViewsWithIds, and the toolbar
     * through sIncludes.
     */
    public ActivityOrderSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityOrderSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching localFieldId 0 to 7 in onFieldChange;
        // the casts must follow the superclass constructor's parameter order, because a swapped
        // index would hand a view to the wrong field or fail the cast.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag that let mapBindings locate each bound view, leaving the view's tag free
        // once the view is held in a field.
        this.changePasswordBt.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startTimeRow = (android.widget.TableRow) bindings[1];
        this.startTimeRow.setTag(null);
        this.salespersonRow = (android.widget.TableRow) bindings[10];
        this.salespersonRow.setTag(null);
        this.salespersonTv = (android.widget.TextView) bindings[11];
        this.salespersonTv.setTag(null);
        this.customerTv = (android.widget.TextView) bindings[12];
        this.customerTv.setTag(null);
        this.clearIv = (android.widget.ImageView) bindings[13];
        this.clearIv.setTag(null);
        this.numberEt = (android.widget.EditText) bindings[14];
        this.numberEt.setTag(null);
        this.orderSumEt = (android.widget.EditText) bindings[15];
        this.orderSumEt.setTag(null);
        this.remarkKeywordEt = (android.widget.EditText) bindings[17];
        this.remarkKeywordEt.setTag(null);
        this.typeRow = (android.widget.TableRow) bindings[3];
        this.typeRow.setTag(null);
        this.typeTv = (android.widget.TextView) bindings[4];
        this.typeTv.setTag(null);
        this.typeRow2 = (android.widget.TableRow) bindings[5];
        this.typeRow2.setTag(null);
        this.startTimeTv.setTag(null);
        this.statusDoneBt.setTag(null);
        this.statusDraftBt.setTag(null);
        this.statusHaveRemark.setTag(null);
        this.statusNewBt.setTag(null);
        this.statusReadBt.setTag(null);
        // Registers the toolbar binding as a child of this one, so that its changes can reach this
        // binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Sets the dirty bits for the first pass; this replaces the all-ones value that the
        // mDirtyFlags initializer set just before the constructor body ran.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x200 instead of OR-ing it in. Every mask tested in executeBindings contains
     * 0x200, so this single bit refreshes every view, re-reads every model field and reinstalls
     * the text watchers; the toolbar is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any bit is still set here or if the toolbar child has its own
        // pending bindings.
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
     * Id 3 is the view model's variable id, the same one announced by notifyPropertyChanged in
     * setViewModel. Any other id returns false and changes nothing. A value of the wrong type for
     * id 3 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.OrderSearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is part of every view-model mask (0x300, 0x301 and so on), so a new model causes
     * all of its fields to be read again and every observable slot to be re-registered on the new
     * instances.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.OrderSearchModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included toolbar binding so both bindings follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change by slot number; the slots are the first argument of updateRegistration
     * in executeBindings, plus slot 4 for the toolbar. A true result means a bit was set and a
     * rebind is wanted; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSalesperson((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRemarkKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 5 :
                return onChangeViewModelClearEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelCustomer((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 7 :
                return onChangeViewModelType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper below follows this pattern: field id 0, which ObservableField and
     * ObservableBoolean use for a whole-value change, sets that slot's dirty bit, and any other
     * field id returns false without marking anything.
     */
    private boolean onChangeViewModelSalesperson(androidx.databinding.ObservableField<java.lang.String> ViewModelSalesperson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemarkKeyword(androidx.databinding.ObservableField<java.lang.String> ViewModelRemarkKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTime(androidx.databinding.ObservableField<java.lang.String> ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears in no mask inside executeBindings; it only makes hasPendingBindings true
     * and starts a pass, during which executeBindingsOn rebinds the toolbar.
     */
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearEnable(androidx.databinding.ObservableBoolean ViewModelClearEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomer(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelCustomer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(androidx.databinding.ObservableField<java.lang.String> ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. Each view update is guarded by a mask of its own bit plus 0x100
     * (model replaced) and 0x200 (full refresh). For example, when the user of the model sets
     * number, slot 2 sets 0x4; here 0x4 & 0x304 is non-zero, so only number is re-read and only
     * numberEt is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and clears them under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSalespersonGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSalesperson = null;
        // The model is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs meanwhile. When it is null, every value below keeps its default of
        // null or false and is applied as such.
        com.zalbenor.business.ui.orderUI.vm.OrderSearchModel viewModel = mViewModel;
        java.lang.String viewModelRemarkKeywordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarkKeyword = null;
        java.lang.String viewModelNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNumber = null;
        BindingCommand viewModelStatusHaveRemarkClick = null;
        BindingCommand viewModelStatusReadClick = null;
        java.lang.String viewModelStartTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStartTime = null;
        BindingCommand viewModelStatusDoneClick = null;
        boolean viewModelClearEnableGet = false;
        androidx.databinding.ObservableBoolean viewModelClearEnable = null;
        java.lang.String viewModelOrderSum = null;
        BindingCommand viewModelSelectStartTime = null;
        android.text.SpannableStringBuilder viewModelCustomerGet = null;
        androidx.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelCustomer = null;
        BindingCommand viewModelSelectSalesperson = null;
        BindingCommand viewModelSelectType = null;
        BindingCommand viewModelClearCommand = null;
        BindingCommand viewModelStatusNewClick = null;
        java.lang.String viewModelTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelType = null;
        BindingCommand viewModelShowCustomerDialog = null;
        BindingCommand viewModelDoSearch = null;
        BindingCommand viewModelStatusDraftClick = null;

        // The mask 0x3ef leaves out 0x10, so a change coming only from the toolbar skips every
        // read from the view model.
        if ((dirtyFlags & 0x3efL) != 0) {


            // The commands and orderSum are plain fields, not observables, so they are read only
            // when the model is replaced or fully invalidated; assigning them on the model later
            // is not shown until one of those happens.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusNewClick
                        viewModelStatusNewClick = viewModel.statusNewClick;
                        // read viewModel.showCustomerDialog
                        viewModelShowCustomerDialog = viewModel.showCustomerDialog;
                        // read viewModel.selectType
                        viewModelSelectType = viewModel.selectType;
                        // read viewModel.clearCommand
                        viewModelClearCommand = viewModel.clearCommand;
                        // read viewModel.statusDoneClick
                        viewModelStatusDoneClick = viewModel.statusDoneClick;
                        // read viewModel.statusHaveRemarkClick
                        viewModelStatusHaveRemarkClick = viewModel.statusHaveRemarkClick;
                        // read viewModel.orderSum
                        viewModelOrderSum = viewModel.orderSum;
                        // read viewModel.selectStartTime
                        viewModelSelectStartTime = viewModel.selectStartTime;
                        // read viewModel.doSearch
                        viewModelDoSearch = viewModel.doSearch;
                        // read viewModel.statusDraftClick
                        viewModelStatusDraftClick = viewModel.statusDraftClick;
                        // read viewModel.statusReadClick
                        viewModelStatusReadClick = viewModel.statusReadClick;
                        // read viewModel.selectSalesperson
                        viewModelSelectSalesperson = viewModel.selectSalesperson;
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.salesperson
                        viewModelSalesperson = viewModel.salesperson;
                    }
                    // Registers slot 0's listener on the current ObservableField before reading
                    // it; with a new or null model this also drops the listener on the previous
                    // field, so stale objects stop triggering rebinds.
                    updateRegistration(0, viewModelSalesperson);

                    if (viewModelSalesperson != null) {
                        viewModelSalespersonGet = viewModelSalesperson.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remarkKeyword
                        viewModelRemarkKeyword = viewModel.remarkKeyword;
                    }
                    updateRegistration(1, viewModelRemarkKeyword);

                    if (viewModelRemarkKeyword != null) {
                        viewModelRemarkKeywordGet = viewModelRemarkKeyword.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.number
                        viewModelNumber = viewModel.number;
                    }
                    updateRegistration(2, viewModelNumber);

                    if (viewModelNumber != null) {
                        viewModelNumberGet = viewModelNumber.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTime
                        viewModelStartTime = viewModel.startTime;
                    }
                    updateRegistration(3, viewModelStartTime);

                    if (viewModelStartTime != null) {
                        viewModelStartTimeGet = viewModelStartTime.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearEnable
                        viewModelClearEnable = viewModel.clearEnable;
                    }
                    updateRegistration(5, viewModelClearEnable);

                    if (viewModelClearEnable != null) {
                        viewModelClearEnableGet = viewModelClearEnable.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.customer
                        viewModelCustomer = viewModel.customer;
                    }
                    updateRegistration(6, viewModelCustomer);

                    if (viewModelCustomer != null) {
                        viewModelCustomerGet = viewModelCustomer.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.type;
                    }
                    updateRegistration(7, viewModelType);

                    if (viewModelType != null) {
                        viewModelTypeGet = viewModelType.get();
                    }
            }
        }
        // Applies the click commands and the orderSum text under the same condition as they were
        // read, so a null model passes null commands and null text.
        if ((dirtyFlags & 0x300L) != 0) {

            ViewAdapter.onClickCommand(this.changePasswordBt, viewModelDoSearch, false);
            ViewAdapter.onClickCommand(this.startTimeRow, viewModelSelectStartTime, false);
            ViewAdapter.onClickCommand(this.salespersonRow, viewModelSelectSalesperson, false);
            ViewAdapter.onClickCommand(this.customerTv, viewModelShowCustomerDialog, false);
            ViewAdapter.onClickCommand(this.clearIv, viewModelClearCommand, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderSumEt, viewModelOrderSum);
            ViewAdapter.onClickCommand(this.typeRow, viewModelSelectType, false);
            // Both type rows run the same selectType command.
            ViewAdapter.onClickCommand(this.typeRow2, viewModelSelectType, false);
            // The five status buttons pass true as the third argument to onClickCommand, while the
            // other clickable views pass false.
            ViewAdapter.onClickCommand(this.statusDoneBt, viewModelStatusDoneClick, true);
            ViewAdapter.onClickCommand(this.statusDraftBt, viewModelStatusDraftClick, true);
            ViewAdapter.onClickCommand(this.statusHaveRemark, viewModelStatusHaveRemarkClick, true);
            ViewAdapter.onClickCommand(this.statusNewBt, viewModelStatusNewClick, true);
            ViewAdapter.onClickCommand(this.statusReadBt, viewModelStatusReadClick, true);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salespersonTv, viewModelSalespersonGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerTv, viewModelCustomerGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Hands clearEnable's current value to the project's widget adapter for clearIv; it is
            // false when either the model or the field is null.
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.clearIv, viewModelClearEnableGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberEt, viewModelNumberGet);
        }
        // Only invalidateAll sets 0x200, so the watchers are installed on a full refresh and not
        // on setViewModel alone; they read mViewModel when the text changes, so they still follow
        // a model swap.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, numberTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.orderSumEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, orderSumTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkKeywordEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkKeywordTextAttrChanged);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkKeywordEt, viewModelRemarkKeywordGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeTv, viewModelTypeGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeTv, viewModelStartTimeGet);
        }
        // The toolbar child is rebound on every pass, whatever bits were set here.
        executeBindingsOn(toolbarLayout);
    }
    /**
     * Reads numberEt's text and sets it on viewModel.number. That set notifies slot 2, which marks
     * 0x4 and leads to a pass that writes the value back into numberEt. If the model or its number
     * field is null, the typed text is not stored anywhere.
     */
    private InverseBindingListener numberTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.number.get()
            //         is viewModel.number.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(numberEt);
            // viewModel.number != null
            boolean viewModelNumberJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.number
            androidx.databinding.ObservableField<java.lang.String> viewModelNumber = null;
            // viewModel
            com.zalbenor.business.ui.orderUI.vm.OrderSearchModel viewModel = mViewModel;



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
     * Assigns the plain orderSum field directly; since that field is not observable, nothing is
     * notified and no rebind follows, but the model sees the text at once.
     */
    private InverseBindingListener orderSumTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.orderSum
            //         is viewModel.orderSum = ((java.lang.String) (callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(orderSumEt);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalbenor.business.ui.orderUI.vm.OrderSearchModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.orderSum = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same path as the number listener, using remarkKeywordEt and viewModel.remarkKeyword, with
     * slot 1 and bit 0x2 marked on the way back; a null model or field drops the text.
     */
    private InverseBindingListener remarkKeywordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remarkKeyword.get()
            //         is viewModel.remarkKeyword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkKeywordEt);
            // viewModel.remarkKeyword != null
            boolean viewModelRemarkKeywordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.remarkKeyword
            androidx.databinding.ObservableField<java.lang.String> viewModelRemarkKeyword = null;
            // viewModel
            com.zalbenor.business.ui.orderUI.vm.OrderSearchModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRemarkKeyword = viewModel.remarkKeyword;

                viewModelRemarkKeywordJavaLangObjectNull = (viewModelRemarkKeyword) != (null);
                if (viewModelRemarkKeywordJavaLangObjectNull) {




                    viewModelRemarkKeyword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.salesperson
        flag 1 (0x2L): viewModel.remarkKeyword
        flag 2 (0x4L): viewModel.number
        flag 3 (0x8L): viewModel.startTime
        flag 4 (0x10L): toolbarLayout
        flag 5 (0x20L): viewModel.clearEnable
        flag 6 (0x40L): viewModel.customer
        flag 7 (0x80L): viewModel.type
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
