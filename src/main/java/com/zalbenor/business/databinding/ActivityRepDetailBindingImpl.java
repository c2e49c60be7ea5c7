/*
 * Binds the replenishment detail layout to a RepDetailViewModel. It takes the mapped views from
 * the inflated tree and keeps one dirty bit per data source in mDirtyFlags. In executeBindings it
 * re-reads only the sources whose bits are set, then writes text, the enable state and click
 * commands into the views. setViewModel marks bit 0x20, invalidateAll marks 0x40, and both request
 * a rebind directly; a change to one of the model's observable fields arrives through
 * onFieldChange and marks that field's bit. The rebind pass clears the bits under the same lock
 * that sets them. The included toolbar binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed along with this one.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRepDetailBindingImpl extends ActivityRepDetailBinding {

    /**
     * Describes the one included toolbar_layout: it sits inside the root at slot 0 and is placed
     * at slot 6 of the 9-slot array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {6},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        // Views that carry an id but no binding expression, given slots 7 and 8 so the base class
        // fields can be set from the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_goods_incoming, 7);
        sViewsWithIds.put(com.zalbenor.business.R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView timeView;
    @NonNull
    private final android.widget.TextView totalView;
    @NonNull
    private final android.widget.TextView warehouseNameView;
    @NonNull
    private final android.widget.Button inLibButton;
    @NonNull
    private final android.widget.Button deleteButton;
    /**
     * One bit per source, as listed in the flag mapping at the end of the class. It starts as -1
     * (every bit set) and is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1;
    public ActivityRepDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 9 slots: slot 0 is the root, 1 to 5 are the
        // bound views, 6 is the toolbar binding, and 7 and 8 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRepDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable ids, 0 to 4, that onFieldChange dispatches on
        // and that executeBindings registers.
        super(bindingComponent, root, 5
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // These tags only let mapBindings find the view; each one is cleared once the view is held
        // in a field.
        this.rootLayout.setTag(null);
        this.timeView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.timeView.setTag(null);
        this.totalView = (android.widget.TextView) bindings[2];
        this.totalView.setTag(null);
        this.warehouseNameView = (android.widget.TextView) bindings[3];
        this.warehouseNameView.setTag(null);
        this.inLibButton = (android.widget.Button) bindings[4];
        this.inLibButton.setTag(null);
        this.deleteButton = (android.widget.Button) bindings[5];
        this.deleteButton.setTag(null);
        // Links the toolbar binding as a child, so a rebind it asks for is routed through this
        // binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Sets the 0x40 bit so the first executeBindings applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses no work, because 0x40 is in every mask that
                // executeBindings tests.
                mDirtyFlags = 0x40L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is pending work if any own bit is set or if the toolbar still has bindings to
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is accepted; any other id returns false and changes nothing. A model of the
        // wrong type fails at the cast.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.replenishment.history.RepDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.replenishment.history.RepDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every field and command mask, so a new model makes all of its fields
            // and commands be re-read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar is forwarded the same owner, so its lifecycle-aware bindings follow this
        // screen.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the id passed to updateRegistration: 0 is the toolbar, 1 time, 2
        // total, 3 inLibEnable and 4 warehouseName. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInLibEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelWarehouseName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the bit. Any other id returns false,
        // so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInLibEnable(androidx.databinding.ObservableBoolean ViewModelInLibEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWarehouseName(androidx.databinding.ObservableField<java.lang.String> ViewModelWarehouseName, int fieldId) {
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
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.frame.core.mvvm.binding.command.BindingCommand viewModelDeleteCommand = null;
        boolean viewModelInLibEnableGet = false;
        com.frame.core.mvvm.binding.command.BindingCommand viewModelInLibCommand = null;
        com.zalbenor.business.ui.replenishment.history.RepDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelTimeViewModelTimeGet = null;
        java.lang.String viewModelTotalViewModelTotalGet = null;
        java.lang.String viewModelWarehouseNameViewModelWarehouseNameGet = null;
        androidx.databinding.ObservableBoolean viewModelInLibEnable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotal = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWarehouseName = null;

        // 0x7e is every bit except the toolbar's 0x1, so a change in the toolbar alone skips all
        // reads and goes straight to executeBindingsOn.
        if ((dirtyFlags & 0x7eL) != 0) {


            // 0x62 is the time bit plus the model and invalidate bits. Example: when only time
            // fires, the flags are 0x2; 0x2 & 0x62 is nonzero, so time is re-read, while 0x2 &
            // 0x64 is 0, so total is skipped.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    // Moves the listener for slot 1 onto the observable of the current model, so a
                    // replaced model's time field is the one watched.
                    updateRegistration(1, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeViewModelTimeGet = viewModelTime.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.total
                        viewModelTotal = viewModel.total;
                    }
                    updateRegistration(2, viewModelTotal);


                    if (viewModelTotal != null) {
                        // read viewModel.total.get()
                        viewModelTotalViewModelTotalGet = viewModelTotal.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inLibEnable
                        viewModelInLibEnable = viewModel.inLibEnable;
                    }
                    updateRegistration(3, viewModelInLibEnable);


                    if (viewModelInLibEnable != null) {
                        // read viewModel.inLibEnable.get()
                        viewModelInLibEnableGet = viewModelInLibEnable.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.warehouseName
                        viewModelWarehouseName = viewModel.warehouseName;
                    }
                    updateRegistration(4, viewModelWarehouseName);


                    if (viewModelWarehouseName != null) {
                        // read viewModel.warehouseName.get()
                        viewModelWarehouseNameViewModelWarehouseNameGet = viewModelWarehouseName.get();
                    }
            }
            // Commands are plain fields rather than observables, so they are read only when the
            // model is replaced or everything is invalidated, and they get no registration.
            if ((dirtyFlags & 0x60L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.inLibCommand
                        viewModelInLibCommand = viewModel.inLibCommand;
                        // read viewModel.deleteCommand
                        viewModelDeleteCommand = viewModel.deleteCommand;
                    }
            }
        }
        // Each view write uses the same mask as its read, so a view is touched only when its value
        // was recomputed. With a null model, the text is set to null.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelTimeViewModelTimeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalView, viewModelTotalViewModelTotalGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warehouseNameView, viewModelWarehouseNameViewModelWarehouseNameGet);
        }
        // With a null model or a null inLibEnable, the button receives false.
        if ((dirtyFlags & 0x68L) != 0) {

            com.zalbenor.business.widget.ViewAdapter.setEnable(this.inLibButton, viewModelInLibEnableGet);
        }
        // Both click commands come from the same model read, so with a null model both buttons
        // receive null commands.
        if ((dirtyFlags & 0x60L) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.inLibButton, viewModelInLibCommand, false);
            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.deleteButton, viewModelDeleteCommand, false);
        }
        // The toolbar runs its own pending bindings after this layout's views, in the same pass.
        executeBindingsOn(toolbarLayout);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel.total
        flag 3 (0x8L): viewModel.inLibEnable
        flag 4 (0x10L): viewModel.warehouseName
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
