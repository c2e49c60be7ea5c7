/*
 * Keeps an EditText, an ImageView and the OrderDetailViewModel in step in both directions. Changes
 * on the model side come through setViewModel or through listeners on the remark and
 * delRemarkVisiable observables. Each sets a bit in mDirtyFlags and requests a rebind, and
 * executeBindings then rereads only the values those bits cover. Text typed into the EditText
 * flows back through mboundView1androidTextAttrChanged into viewModel.remark. Bits: 0x1 remark
 * changed, 0x2 delRemarkVisiable changed, 0x4 new view model, 0x8 full refresh; the constructor's
 * invalidateAll replaces the initial -1 with 0x8.
 */
package com.zalbenor.business.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel;

public class LayoutOrderBottom1BindingImpl extends LayoutOrderBottom1Binding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher installed in the 0x8 pass whenever mboundView1's text
        // changes; it does nothing while the view model or its remark field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.remark.get()
            //         is viewModel.remark.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            OrderDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.remark
            android.databinding.ObservableField<java.lang.String> viewModelRemark = null;
            // viewModel.remark != null
            boolean viewModelRemarkJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRemark = viewModel.remark;

                viewModelRemarkJavaLangObjectNull = (viewModelRemark) != (null);
                if (viewModelRemarkJavaLangObjectNull) {




                    // Writing remark fires this binding's slot-0 listener, which sets bit 0x1 and
                    // schedules a pass that writes the same text back;
                    // TextViewBindingAdapter.setText leaves equal text alone, so the round trip
                    // ends there.
                    viewModelRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    public LayoutOrderBottom1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 3 tagged views of root, indices 0 to 2, into the array the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutOrderBottom1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for remark, 1 for delRemarkVisiable, matching the
        // updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Requests the first pass with the full-refresh bit, so every view is filled and the text
        // watcher is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x8 alone already selects every block in
                // executeBindings.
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
    /**
     * Only variable id 1 is accepted and others return false; a value that is not an
     * OrderDetailViewModel throws ClassCastException, while null clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that bits from observable changes not yet bound survive; 0x4 selects every
            // block except the text-watcher one.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slot ids come from updateRegistration in executeBindings; returning true makes the base
     * class request a rebind, while false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDelRemarkVisiable((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemark(android.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDelRemarkVisiable(android.databinding.ObservableBoolean ViewModelDelRemarkVisiable, int fieldId) {
        if (fieldId == 0) {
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
        // Take and clear the bits under the lock, so a bit set while this pass runs stays for the
        // next pass instead of being wiped afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDelRemarkVisiableGet = false;
        java.lang.String viewModelRemarkGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRemark = null;
        com.frame.core.mvvm.binding.command.BindingCommand cleanRemarkBindingCommand = null;
        android.databinding.ObservableBoolean viewModelDelRemarkVisiable = null;
        com.frame.core.mvvm.binding.command.BindingCommand<java.lang.String> changeTextBindingCommand = null;
        OrderDetailViewModel viewModel = mViewModel;

        // 0xc = 0x4 | 0x8: cleanRemark and changeText are plain fields, not observables, so they
        // are reread only on a new model or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.cleanRemark
                    cleanRemarkBindingCommand = viewModel.cleanRemark;
                    // read viewModel.changeText
                    changeTextBindingCommand = viewModel.changeText;
                }
        }
        // 0xd adds remark's own bit. Example: after remark.set("abc") the flags are 0x1; 0x1 & 0xd
        // is nonzero, while 0x1 & 0xc and 0x1 & 0xe are 0, so only the remark read and its setText
        // run.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.remark;
                }
                // Points slot 0 at the current remark observable; when the model is null the
                // observable is null, and slot 0 is left with no listener.
                updateRegistration(0, viewModelRemark);


                if (viewModelRemark != null) {
                    // read viewModel.remark.get()
                    viewModelRemarkGet = viewModelRemark.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.delRemarkVisiable
                    viewModelDelRemarkVisiable = viewModel.delRemarkVisiable;
                }
                updateRegistration(1, viewModelDelRemarkVisiable);


                if (viewModelDelRemarkVisiable != null) {
                    // read viewModel.delRemarkVisiable.get()
                    viewModelDelRemarkVisiableGet = viewModelDelRemarkVisiable.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both commands, null when there is no model, go to the framework adapters for the
            // EditText's text changes and mboundView2's clicks.
            com.frame.core.mvvm.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView1, changeTextBindingCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, cleanRemarkBindingCommand, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the full-refresh bit installs the watcher, so it is not added again on each
            // model change; the three null callbacks leave the inverse listener as the only hook.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets false when the model or delRemarkVisiable is null.
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView2, viewModelDelRemarkVisiableGet);
        }
    }
}
