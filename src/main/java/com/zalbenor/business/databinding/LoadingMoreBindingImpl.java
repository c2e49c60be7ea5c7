/*
 * Binds a LoadMoreViewModel to a load-more footer made of a LinearLayout, a ProgressBar and a
 * TextView. setViewModel stores the model and sets a dirty bit, and changes to the model's
 * visiProgress and loadMoreTip observables set their own bits through onFieldChange.
 * executeBindings later takes and clears those bits under the object lock. It then applies only
 * the affected values: visiProgress through ViewAdapter.setVisiable, the two binding commands
 * through replyCurrentView, and loadMoreTip as the text. The masks in executeBindings must stay in
 * step with the bits set by invalidateAll, setViewModel and the two change handlers.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LoadingMoreBindingImpl extends LoadingMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Dirty bits: 0x1 means visiProgress changed, 0x2 loadMoreTip changed, 0x4 a new view model
     * was set, and 0x8 a full invalidation. The field starts with every bit set, and the
     * constructor's invalidateAll call replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;

    public LoadingMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for visiProgress and slot 1 for
        // loadMoreTip, matching the updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.loadingMoreLayout.setTag(null);
        this.loadingProgress.setTag(null);
        this.loadingTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 is in every mask in executeBindings (0xd,
                // 0xc, 0xe), so it alone triggers a full pass.
                mDirtyFlags = 8L;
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
        // Only variable id 3 is handled; any other id leaves the binding untouched and returns
        // false.
        if (3 == variableId) {
            setViewModel((com.zalbenor.business.base.LoadMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalbenor.business.base.LoadMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks 0xd, 0xc and 0xe, so the next pass re-reads every model
            // member from the new model.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisiProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoadMoreTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisiProgress(androidx.databinding.ObservableBoolean ViewModelVisiProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadMoreTip(androidx.databinding.ObservableField<java.lang.String> ViewModelLoadMoreTip, int fieldId) {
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
        synchronized(this) {
            // Snapshots and clears the bits in one locked step, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.frame.core.mvvm.binding.command.BindingCommand<android.widget.TextView> textViewBindingCommand = null;
        com.zalbenor.business.base.LoadMoreViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelVisiProgress = null;
        boolean viewModelVisiProgressGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand<android.widget.ProgressBar> progressBarBindingCommand = null;
        java.lang.String viewModelLoadMoreTipGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLoadMoreTip = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd = 0x1|0x4|0x8. Example: only loadMoreTip fired, so dirtyFlags is 0x2. 0x2 &
                // 0xd and 0x2 & 0xc are both 0, but 0x2 & 0xe is 2, so only the text is re-read
                // and set.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.visiProgress
                            viewModelVisiProgress = viewModel.visiProgress;
                        }
                        // Moves listener slot 0 onto the current observable; when the model or its
                        // field is null, null is registered and the old observable stops
                        // triggering this binding.
                        updateRegistration(0, viewModelVisiProgress);


                        if (viewModelVisiProgress != null) {
                            // read ViewModel.visiProgress.get()
                            viewModelVisiProgressGet = viewModelVisiProgress.get();
                        }
                }
                // The commands are plain fields, not observables, so they are refreshed only for a
                // new model or a full invalidation (0xc = 0x4|0x8).
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.progressBarBindingCommand
                            progressBarBindingCommand = viewModel.progressBarBindingCommand;
                            // read ViewModel.textViewBindingCommand
                            textViewBindingCommand = viewModel.textViewBindingCommand;
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.loadMoreTip
                            viewModelLoadMoreTip = viewModel.loadMoreTip;
                        }
                        updateRegistration(1, viewModelLoadMoreTip);


                        if (viewModelLoadMoreTip != null) {
                            // read ViewModel.loadMoreTip.get()
                            viewModelLoadMoreTipGet = viewModelLoadMoreTip.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.loadingProgress, viewModelVisiProgressGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.loadingProgress, progressBarBindingCommand);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.loadingTv, textViewBindingCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With a null model or null loadMoreTip this passes null, which the TextView shows as
            // empty text.
            this.loadingTv.setText(viewModelLoadMoreTipGet);
        }
    }
}
