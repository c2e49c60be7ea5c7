/*
 * Keeps the views of one inflated layout in step with an ErrorDataItemViewModel: it shows the
 * entity's description and date, shows the observable content text, and binds two click commands.
 * Only content is observed, through local slot 0 and bit 0x1. Replacing the view model sets bit
 * 0x2, and invalidateAll sets bit 0x4. executeBindings takes and clears these bits under the
 * object lock, then writes only the views whose mask matches.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemErrorDataBindingImpl extends ItemErrorDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view in the layout takes part in a binding, so no id-only views are listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemErrorDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's tree into five slots, 0 to 4, all of them bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemErrorDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is declared, matching the single case in onFieldChange. The
        // TextViews at slots 1 and 3 are handed to the base class.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tv.setTag(null);
        this.tv02.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with the full-invalidation bit and schedules the
        // first bind.
        invalidateAll();
    }

    /**
     * Bit 0x4 is in both apply masks, 0x6 and 0x7, so it alone refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Only variable id 2 is accepted, and it must hold an ErrorDataItemViewModel. Other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.debugUI.vm.ErrorDataItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 re-reads the entity and both commands, and because content is read on any dirty bit
     * it also re-registers content.
     */
    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.debugUI.vm.ErrorDataItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only slot 0 (content) is registered, so any other localFieldId returns false and causes no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change that ObservableField.set reports, marks bit 0x1.
     */
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: content.set("x") marks 0x1. Then 0x1 & 0x6 is 0, so the entity and the commands are
     * skipped, while 0x1 & 0x7 is nonzero, so only mboundView4's text is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        com.zalbenor.data.entity.dao.ErrorDataEntity viewModelMErrorDataEntity = null;
        java.lang.String viewModelMErrorDataEntityDescribe = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClick = null;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDetail = null;
        java.lang.String viewModelMErrorDataEntityDate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        com.zalbenor.business.ui.debugUI.vm.ErrorDataItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // mErrorDataEntity, click and detail are plain fields, so they refresh only when the
            // view model is set or everything is invalidated.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mErrorDataEntity
                        viewModelMErrorDataEntity = viewModel.mErrorDataEntity;
                        // read viewModel.click
                        viewModelClick = viewModel.click;
                        // read viewModel.detail
                        viewModelDetail = viewModel.detail;
                    }


                    if (viewModelMErrorDataEntity != null) {
                        // read viewModel.mErrorDataEntity.describe
                        viewModelMErrorDataEntityDescribe = viewModelMErrorDataEntity.getDescribe();
                        // read viewModel.mErrorDataEntity.date
                        viewModelMErrorDataEntityDate = viewModelMErrorDataEntity.getDate();
                    }
            }

                    // This read sits outside the 0x6 check, so content is read and re-registered
                    // on any dirty bit, including its own 0x1.
                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                    // Points slot 0's listener at the current content observable, or drops it when
                    // content is null.
                    updateRegistration(0, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
        }
        // The root view runs detail when clicked and tv02 runs click. mboundView2 shows the
        // entity's description and tv shows its date.
        if ((dirtyFlags & 0x6L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelDetail, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMErrorDataEntityDescribe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, viewModelMErrorDataEntityDate);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv02, viewModelClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelContentGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
