/*
 * Shows viewModel.remark in a single TextView, one way, and redraws when the model or its remark
 * observable changes. Bits in mDirtyFlags: 0x1 remark changed, 0x2 new view model, 0x4 full
 * refresh. setViewModel, invalidateAll and the remark listener set them and request a rebind, and
 * executeBindings clears them and rewrites the text.
 */
package com.zalbenor.business.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalbenor.business.ui.orderUI.vm.OrderDetailViewModel;

public class LayoutOrderBottom3BindingImpl extends LayoutOrderBottom3Binding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    // State
    private long mDirtyFlags = -1L;

    public LayoutOrderBottom3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 2 tagged views of root, indices 0 and 1, for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutOrderBottom3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for remark.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; 0x4 alone is enough to run the whole pass, and it
                // overwrites the initial -1.
                mDirtyFlags = 0x4L;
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
     * Only id 1 is accepted and others return false; a value that is not an OrderDetailViewModel
     * throws ClassCastException, and null leaves the text empty on the next pass.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemark((android.databinding.ObservableField<java.lang.String>) object, fieldId);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits under the lock, so a change during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRemarkGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRemark = null;
        OrderDetailViewModel viewModel = mViewModel;



        // 0x7 covers all three bits, so any dirty state rereads remark; for example, flags 0x1
        // after remark.set("x") give 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.remark;
                }
                // Points slot 0 at the current remark observable; with no model it is null, and
                // slot 0 keeps no listener.
                updateRegistration(0, viewModelRemark);


                if (viewModelRemark != null) {
                    // read viewModel.remark.get()
                    viewModelRemarkGet = viewModelRemark.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or remark leaves viewModelRemarkGet null here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRemarkGet);
        }
    }
}
