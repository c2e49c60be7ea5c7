/*
 * Binds the supplier list screen to a SupplierViewModel: a click command on the add text, a
 * refresh command on the swipe-refresh layout, and two spannable amount strings shown in two text
 * views. Each source has one bit in mDirtyFlags (see the flag mapping). setViewModel,
 * invalidateAll and the observable-field callbacks set bits and request a rebind. executeBindings
 * takes and clears the bits under the lock, re-reads only the sources whose masks match,
 * re-registers the observed fields and writes to the views. The constructor ends with
 * invalidateAll so that the first pass binds everything.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.BR;
import com.zalbenor.business.R;

public class ActivitySupplierBindingImpl extends ActivitySupplierBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expression get slots 5 to 9 in the bindings array; slots
     * 0 to 4 hold the views that do have expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.tv_default_sort, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView addTv;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView totalAmountTv;
    @NonNull
    private final android.widget.TextView payTotalAmountTv;

    public ActivitySupplierBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the view tree into a 10-slot array, which the private constructor then
        // splits between the superclass fields and this class's own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySupplierBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observed local fields, which onFieldChange handles as ids 0 and
        // 1.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.addTv = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // Clears the tag that let mapBindings find this view's slot; the same is done for each
        // bound view below.
        this.addTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalAmountTv = (android.widget.TextView) bindings[2];
        this.totalAmountTv.setTag(null);
        this.payTotalAmountTv = (android.widget.TextView) bindings[3];
        this.payTotalAmountTv.setTag(null);
        this.srlRefresh.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit, and every mask in executeBindings (0xf, 0xc, 0xd,
                // 0xe) contains it, so a full pass re-reads the commands and both amounts.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id returns false so the caller knows this
        // binding did not take it.
        if (2 == variableId) {
            setViewModel((com.zalbenor.business.ui.supplierUI.vm.SupplierViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalbenor.business.ui.supplierUI.vm.SupplierViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0xc, 0xd and 0xe, so a new or null view model refreshes both
            // commands and both amounts, and moves the field registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for totalAmount, 1 for
        // payTotalAmount. A true result asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalAmount((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 1 :
                return onChangeViewModelPayTotalAmount((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalAmount(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelTotalAmount, int fieldId) {
        // Only a BR._all notification counts as a change; any other field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayTotalAmount(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelPayTotalAmount, int fieldId) {
        if (fieldId == BR._all) {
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
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works against the same instance even if
        // setViewModel runs meanwhile.
        com.zalbenor.business.ui.supplierUI.vm.SupplierViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelPayTotalAmount = null;
        com.frame.core.mvvm.binding.command.BindingCommand addCommand = null;
        android.text.SpannableStringBuilder viewModelPayTotalAmountGet = null;
        android.text.SpannableStringBuilder viewModelTotalAmountGet = null;
        com.frame.core.mvvm.binding.command.BindingCommand onRefreshCommand = null;
        androidx.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelTotalAmount = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // The commands depend only on the view model and invalidate bits. For example, a
                // totalAmount change alone gives flags 0x1, and 0x1 & 0xc is 0, so the commands
                // are not re-read.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.addCommand
                            addCommand = viewModel.addCommand;
                            // read viewModel.onRefreshCommand
                            onRefreshCommand = viewModel.onRefreshCommand;
                        }
                }
                // 0xd is totalAmount (0x1) plus view model (0x4) plus invalidate (0x8).
                if ((dirtyFlags & 0xdL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.totalAmount
                            viewModelTotalAmount = viewModel.totalAmount;
                        }
                        // Runs even when the field is null, so the listener on an old view model's
                        // field is swapped or dropped; slot 0 matches onFieldChange case 0.
                        updateRegistration(0, viewModelTotalAmount);


                        if (viewModelTotalAmount != null) {
                            // read viewModel.totalAmount.get()
                            viewModelTotalAmountGet = viewModelTotalAmount.get();
                        }
                }
                // 0xe is payTotalAmount (0x2) plus view model and invalidate; its field is
                // registered in slot 1 below.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.payTotalAmount
                            viewModelPayTotalAmount = viewModel.payTotalAmount;
                        }
                        updateRegistration(1, viewModelPayTotalAmount);


                        if (viewModelPayTotalAmount != null) {
                            // read viewModel.payTotalAmount.get()
                            viewModelPayTotalAmountGet = viewModelPayTotalAmount.get();
                        }
                }
        }
        // Each write uses the same mask as its read. Values that were not re-read stay null in
        // their locals, so the mask check keeps those views from being overwritten with null.
        if ((dirtyFlags & 0xcL) != 0) {

            com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.addTv, addCommand, false);
            com.frame.core.mvvm.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.srlRefresh, onRefreshCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmountTv, viewModelTotalAmountGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payTotalAmountTv, viewModelPayTotalAmountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalAmount
        flag 1 (0x2L): viewModel.payTotalAmount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
