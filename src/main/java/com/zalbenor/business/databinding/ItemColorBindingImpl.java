/*
 * Binds a ColorItem view model to a row made of a root RelativeLayout, a BadgeView bv and a
 * TextView tv. setViewModel and the five observable-change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes a snapshot of those bits, reads only the
 * view-model values the set bits cover, re-registers listeners on the observables it read, and
 * then pushes the values to the views. Bits 0x1 to 0x10 stand for colorInt, visiable, qty, check
 * and name, 0x20 for the view model itself and 0x40 for a full invalidation. Every read and write
 * of mDirtyFlags is under the instance lock, so a bit set from another thread is not lost between
 * the read and the reset in executeBindings.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemColorBindingImpl extends ItemColorBinding {

    /**
     * There are no included layouts and no views located by id alone, so mapBindings finds the
     * three views only through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bitmask of pending changes; it starts with every bit set, but the constructor's
     * invalidateAll replaces it with 0x40 at once.
     */
    private long mDirtyFlags = -1L;

    public ItemColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root layout, 1 is tv and 2 is bv, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, one for each updateRegistration id 0 to 4 used
        // in executeBindings.
        super(bindingComponent, root, 5
                , (com.frame.core.widget.BadgeView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // The tags were only needed to locate the views during mapping, so they are cleared
        // afterwards.
        this.bv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        // Schedules a first full bind; while there is no view model, every view gets a null or
        // default value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 instead of OR-ing is enough, because 0x40 lies inside every mask
            // tested in executeBindings, so every view property is refreshed.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the full-invalidation bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.zalbenor.business.ui.orderUI.vm.ColorItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.ColorItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is inside every mask in executeBindings, so a new view model, even null,
            // refreshes all six view properties and re-registers all five observables.
            mDirtyFlags |= 0x20L;
        }
        // Property id 1 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; any id outside
        // 0 to 4 is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelColorInt((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelVisiable((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelQty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCheck((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChangeViewModel method follows one rule: only a change reported with fieldId 0 sets
     * that observable's bit and returns true, which asks for a rebind; any other fieldId is
     * ignored.
     */
    private boolean onChangeViewModelColorInt(android.databinding.ObservableInt ViewModelColorInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisiable(android.databinding.ObservableBoolean ViewModelVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQty(android.databinding.ObservableField<java.lang.String> ViewModelQty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheck(android.databinding.ObservableBoolean ViewModelCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets a new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGet = null;
        com.zalbenor.business.ui.orderUI.vm.ColorItem viewModel = mViewModel;
        java.lang.String viewModelQtyGet = null;
        boolean viewModelCheckGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelClickCommand = null;
        boolean viewModelVisiableGet = false;
        android.databinding.ObservableInt viewModelColorInt = null;
        int viewModelColorIntGet2 = 0;
        android.databinding.ObservableBoolean viewModelVisiable = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        boolean viewModelCheckGet1 = false;
        android.databinding.ObservableBoolean viewModelCheck = null;
        android.databinding.ObservableField<java.lang.String> viewModelQty = null;

        // 0x7f covers every bit, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means a colorInt change, a new view model or a full invalidation; a qty-only
            // change (0x4) skips this block and leaves tv's colour alone.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel != null ? viewModel.colorInt : null
                    viewModelColorInt = ((viewModel != null) ? viewModel.colorInt : null);

                    // Moves the listener in slot 0 to the current colorInt, or drops it when the
                    // view model or the field is null.
                    updateRegistration(0, viewModelColorInt);


                    // With no view model or no colorInt, the colour passed to tv stays 0.
                    if (viewModelColorInt != null) {
                        // read viewModel.colorInt.get()
                        viewModelColorIntGet2 = viewModelColorInt.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel != null ? viewModel.visiable : null
                    viewModelVisiable = ((viewModel != null) ? viewModel.visiable : null);

                    updateRegistration(1, viewModelVisiable);


                    if (viewModelVisiable != null) {
                        // read viewModel.visiable.get()
                        viewModelVisiableGet = viewModelVisiable.get();
                    }
            }
            // clickCommand is a plain field, not an observable, so only a new view model or a full
            // invalidation (0x60) reads it again.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelClickCommand = viewModel.clickCommand;
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel != null ? viewModel.qty : null
                    viewModelQty = ((viewModel != null) ? viewModel.qty : null);

                    updateRegistration(2, viewModelQty);


                    if (viewModelQty != null) {
                        // read viewModel.qty.get()
                        viewModelQtyGet = viewModelQty.get();
                    }
            }
            // tv ends up enabled when check is false and disabled when it is true; with no view
            // model, check reads as false, so tv stays enabled.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel != null ? viewModel.check : null
                    viewModelCheck = ((viewModel != null) ? viewModel.check : null);

                    updateRegistration(3, viewModelCheck);


                    if (viewModelCheck != null) {
                        // read viewModel.check.get()
                        viewModelCheckGet1 = viewModelCheck.get();
                    }


                // read !viewModel.check.get()
                viewModelCheckGet = !viewModelCheckGet1;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel != null ? viewModel.name : null
                    viewModelName = ((viewModel != null) ? viewModel.name : null);

                    updateRegistration(4, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        // Each view property is written only when its own mask matches; for example, a name change
        // (0x10) only calls setText on tv.
        if ((dirtyFlags & 0x64L) != 0) {

            // bv goes through the TextView text adapter, so qty becomes the badge's text, or null
            // when it is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bv, viewModelQtyGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // With no view model, visiable reads as false.
            com.zalbenor.business.widget.ViewAdapter.setVisiable(this.bv, viewModelVisiableGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv, viewModelNameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.tv, viewModelCheckGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setTextColor(this.tv, viewModelColorIntGet2);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tv, viewModelClickCommand, false);
        }
    }
}
