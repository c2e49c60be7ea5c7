/*
 * Binds the supplier cash payment screen to a SupplierCashViewModel: four payment checkboxes with
 * checked-change commands, an amount edit with a text-change command, click commands for photo
 * selection, preview and delete, a submit button whose enabled state and label come from
 * observable fields, and two amount texts. It also holds an included toolbar binding and passes
 * invalidation, pending checks, the lifecycle owner and execution on to it. Each source owns a bit
 * in mDirtyFlags. executeBindings takes and clears the bits under the lock, re-reads the matching
 * sources, re-registers the five observed slots and writes to the views, then runs the toolbar's
 * bindings.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.BR;
import com.zalbenor.business.R;

public class ActivitySupplierCashBindingImpl extends ActivitySupplierCashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 23 binding slots. Entry 0 says the root view (slot 0)
        // holds a toolbar_layout include, whose binding goes into slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {16},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        // Views with ids but no expressions take slots 17 to 22, after the bound views (0 to 15)
        // and the include (16).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.real_price_tips2, 17);
        sViewsWithIds.put(R.id.rl, 18);
        sViewsWithIds.put(R.id.wechat_iv, 19);
        sViewsWithIds.put(R.id.alipay_iv, 20);
        sViewsWithIds.put(R.id.cash_iv, 21);
        sViewsWithIds.put(R.id.bank_iv, 22);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Button submitButton;
    @NonNull
    private final android.widget.RelativeLayout editLayout;
    @NonNull
    private final android.widget.TextView realAmountTv;
    @NonNull
    private final android.widget.EditText amountEdit;
    @NonNull
    private final android.widget.ImageView deletePicIv;

    public ActivitySupplierCashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 23 slots are split between the superclass fields, passed in the order its
        // constructor expects, and this class's own final fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySupplierCashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 5 is the number of observed local fields (ids 0 to 4 in onFieldChange), one of which is
        // the toolbar binding.
        super(bindingComponent, root, 5
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.ImageView) bindings[19]
            );
        // The views from here on are superclass fields that already came from the bindings array;
        // each one's mapping tag is cleared.
        this.alipayCheckbox.setTag(null);
        this.bankCheckbox.setTag(null);
        this.cashCheckbox.setTag(null);
        this.ivPhoto.setTag(null);
        this.llSelectImg.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (android.widget.Button) bindings[15];
        this.submitButton.setTag(null);
        this.editLayout = (android.widget.RelativeLayout) bindings[2];
        this.editLayout.setTag(null);
        this.realAmountTv = (android.widget.TextView) bindings[3];
        this.realAmountTv.setTag(null);
        this.amountEdit = (android.widget.EditText) bindings[4];
        this.amountEdit.setTag(null);
        this.deletePicIv = (android.widget.ImageView) bindings[7];
        this.deletePicIv.setTag(null);
        this.realPriceTv.setTag(null);
        // Links the included binding to this one, so that the two bindings coordinate their
        // rebinds.
        setContainedBinding(this.toolbarLayout);
        this.tv.setTag(null);
        this.tvCameraSelect.setTag(null);
        this.tvPicSelect.setTag(null);
        this.wechatCheckbox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate bit. It is in every read mask (0x70, 0x61, 0x62, 0x68,
                // 0x60) and is the only bit that passes the 0x40 checkbox block, so that block
                // runs only after construction or invalidateAll.
                mDirtyFlags = 0x40L;
        }
        // The included toolbar is invalidated too, so a full refresh also rebinds the toolbar.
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
        // The pending state also counts the included toolbar, so a pending toolbar pass makes this
        // binding report pending as well.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierCashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierCashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every read mask but not in the 0x40 checkbox block. Swapping the view
            // model re-reads all fields and commands but does not redo that checkbox click setup.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls: 0 realAmount, 1 isUp, 3 amount, 4 save.
        // Slot 2 is the toolbar binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRealAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsUp((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSave((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRealAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelRealAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUp(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsUp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        // 0x4 lies outside 0x7b and every read mask, so a toolbar change re-reads nothing here. It
        // only schedules a pass, and that pass still calls executeBindingsOn(toolbarLayout).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSave(androidx.databinding.ObservableField<java.lang.String> ViewModelSave, int fieldId) {
        if (fieldId == BR._all) {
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
        // The flags are copied and zeroed atomically, so a change that arrives during this pass
        // sets new bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRealAmountGet = null;
        java.lang.String viewModelAmountGet = null;
        com.zalbenor.business.ui.supplierDiscountUI.vm.SupplierCashViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSave = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpGet = false;
        java.lang.String viewModelSaveGet = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> viewModelTextChange = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelShowPhoto = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelSelectPic = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelWechatSelect = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelPayClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRealAmount = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelBankSelect = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDeletePic = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsUp = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDisSelect = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelCashSelect = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelTakePictures = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelShowEditCommand = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelOnClickTv = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.Boolean> viewModelAlipaySelect = null;

        // 0x7b covers every bit except the toolbar bit 0x4, so a pass caused only by the toolbar
        // skips all view model reads.
        if ((dirtyFlags & 0x7bL) != 0) {


                // 0x70 is save (0x10) plus view model (0x20) plus invalidate (0x40).
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.save
                            viewModelSave = viewModel.save;
                        }
                        updateRegistration(4, viewModelSave);


                        if (viewModelSave != null) {
                            // read viewModel.save.get()
                            viewModelSaveGet = viewModelSave.get();
                        }
                }
                // 0x61 is realAmount (0x1) plus the view model and invalidate bits.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.realAmount
                            viewModelRealAmount = viewModel.realAmount;
                        }
                        updateRegistration(0, viewModelRealAmount);


                        if (viewModelRealAmount != null) {
                            // read viewModel.realAmount.get()
                            viewModelRealAmountGet = viewModelRealAmount.get();
                        }
                }
                // 0x62 is isUp (0x2) plus the view model and invalidate bits.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isUp
                            viewModelIsUp = viewModel.isUp;
                        }
                        // After registering slot 1, safeUnbox turns a null field or null value
                        // into false, so the submit button is disabled when there is no view model
                        // or isUp holds null.
                        updateRegistration(1, viewModelIsUp);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUp.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUp != null ? viewModelIsUp.get() : null);
                }
                // 0x68 is amount (0x8) plus the view model and invalidate bits.
                if ((dirtyFlags & 0x68L) != 0) {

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
                // The commands depend only on the view model (0x20) and invalidate (0x40) bits.
                // For example, an amount change gives flags 0x8, and 0x8 & 0x60 is 0, so no
                // command is re-read.
                if ((dirtyFlags & 0x60L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectPic
                            viewModelSelectPic = viewModel.selectPic;
                            // read viewModel.payClick
                            viewModelPayClick = viewModel.payClick;
                            // read viewModel.cashSelect
                            viewModelCashSelect = viewModel.cashSelect;
                            // read viewModel.takePictures
                            viewModelTakePictures = viewModel.takePictures;
                            // read viewModel.deletePic
                            viewModelDeletePic = viewModel.deletePic;
                            // read viewModel.showEditCommand
                            viewModelShowEditCommand = viewModel.showEditCommand;
                            // read viewModel.wechatSelect
                            viewModelWechatSelect = viewModel.wechatSelect;
                            // read viewModel.disSelect
                            viewModelDisSelect = viewModel.disSelect;
                            // read viewModel.textChange
                            viewModelTextChange = viewModel.textChange;
                            // read viewModel.showPhoto
                            viewModelShowPhoto = viewModel.showPhoto;
                            // read viewModel.alipaySelect
                            viewModelAlipaySelect = viewModel.alipaySelect;
                            // read viewModel.onClickTv
                            viewModelOnClickTv = viewModel.onClickTv;
                            // read viewModel.bankSelect
                            viewModelBankSelect = viewModel.bankSelect;
                        }
                }
        }
        // This matches the read mask, so the listeners are set only on passes that re-read the
        // commands; otherwise the null locals would replace working commands.
        if ((dirtyFlags & 0x60L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.alipayCheckbox, viewModelAlipaySelect);
            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.bankCheckbox, viewModelBankSelect);
            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.cashCheckbox, viewModelCashSelect);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivPhoto, viewModelShowPhoto, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llSelectImg, viewModelDisSelect, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.submitButton, viewModelPayClick, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.editLayout, viewModelShowEditCommand, false);
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.amountEdit, viewModelTextChange);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.deletePicIv, viewModelDeletePic, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv, viewModelOnClickTv, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvCameraSelect, viewModelTakePictures, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvPicSelect, viewModelSelectPic, false);
            com.frame.core.mvvm.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.wechatCheckbox, viewModelWechatSelect);
        }
        // Runs only when the invalidate bit is set, giving each checkbox an onClickCommand with a
        // null command and true.
        if ((dirtyFlags & 0x40L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.alipayCheckbox, (com.frame.core.mvvm.binding.command.BindingCommand)null, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.bankCheckbox, (com.frame.core.mvvm.binding.command.BindingCommand)null, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cashCheckbox, (com.frame.core.mvvm.binding.command.BindingCommand)null, true);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.wechatCheckbox, (com.frame.core.mvvm.binding.command.BindingCommand)null, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The enabled state follows isUp and is false when isUp or its value is null.
            this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsUpGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The label comes from the save field; TextView shows an empty label when given null.
            this.submitButton.setText(viewModelSaveGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The realAmount field feeds realAmountTv, while amount feeds realPriceTv below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realAmountTv, viewModelRealAmountGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realPriceTv, viewModelAmountGet);
        }
        // The included toolbar's pending bindings run in the same pass, after this binding's own
        // views are written.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.realAmount
        flag 1 (0x2L): viewModel.isUp
        flag 2 (0x4L): toolbarLayout
        flag 3 (0x8L): viewModel.amount
        flag 4 (0x10L): viewModel.save
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
