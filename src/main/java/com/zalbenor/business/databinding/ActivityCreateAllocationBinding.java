/*
 * Base binding for the create-allocation layout. It holds final references to its views and the
 * current AllocationViewModel, and offers static factories that inflate or bind that layout. A
 * concrete subclass fills the view fields through the protected constructor and implements
 * setViewModel, which stores into mViewModel; getViewModel only returns that field. Each factory
 * without a component argument delegates to its overload with
 * DataBindingUtil.getDefaultComponent(), which then calls inflateInternal or bind with
 * R.layout.activity_create_allocation.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.allotUI.create.AllocationViewModel;

public abstract class ActivityCreateAllocationBinding extends ViewDataBinding {

    @NonNull
    public final TextView colorTv;
    @NonNull
    public final FrameLayout flKeyboardContent;
    @NonNull
    public final AppCompatTextView inWarehouseName;
    @NonNull
    public final TextView itemNumberTv;
    @NonNull
    public final TextView itemnoNumber;
    @NonNull
    public final TextView qtyCount;
    @NonNull
    public final TextView selectTime;
    @NonNull
    public final TextView selectTime1;
    @NonNull
    public final RelativeLayout statusBar;
    @NonNull
    public final LinearLayout switchWarehouseLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvKuanhao;
    @NonNull
    public final TextView tvMenuDraftBox;
    @NonNull
    public final TextView tvMenuPrint;
    @NonNull
    public final TextView tvMenuSaveDraft;
    @NonNull
    public final View underline;
    @NonNull
    public final LinearLayout warehouseLayout;
    @NonNull
    public final AppCompatTextView warehouseName;
    /**
     * Written by the subclass's setViewModel and read by getViewModel and executeBindings; null
     * until a view model is set.
     */
    @Bindable
    protected AllocationViewModel mViewModel;

    /**
     * Parameters must keep this order because the subclass passes binding slots positionally; in
     * ActivityCreateAllocationBindingImpl, for example, colorTv comes from slot 15 and
     * warehouseName from slot 3.
     */
    protected ActivityCreateAllocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView colorTv, FrameLayout flKeyboardContent, AppCompatTextView inWarehouseName,
        TextView itemNumberTv, TextView itemnoNumber, TextView qtyCount, TextView selectTime,
        TextView selectTime1, RelativeLayout statusBar, LinearLayout switchWarehouseLayout,
        Toolbar toolbar, AppCompatTextView tvKuanhao, TextView tvMenuDraftBox, TextView tvMenuPrint,
        TextView tvMenuSaveDraft, View underline, LinearLayout warehouseLayout,
        AppCompatTextView warehouseName) {
        // _localFieldCount sets how many observables the subclass can register;
        // ActivityCreateAllocationBindingImpl passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.colorTv = colorTv;
        this.flKeyboardContent = flKeyboardContent;
        this.inWarehouseName = inWarehouseName;
        this.itemNumberTv = itemNumberTv;
        this.itemnoNumber = itemnoNumber;
        this.qtyCount = qtyCount;
        this.selectTime = selectTime;
        this.selectTime1 = selectTime1;
        this.statusBar = statusBar;
        this.switchWarehouseLayout = switchWarehouseLayout;
        this.toolbar = toolbar;
        this.tvKuanhao = tvKuanhao;
        this.tvMenuDraftBox = tvMenuDraftBox;
        this.tvMenuPrint = tvMenuPrint;
        this.tvMenuSaveDraft = tvMenuSaveDraft;
        this.underline = underline;
        this.warehouseLayout = warehouseLayout;
        this.warehouseName = warehouseName;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind, so the views change on
     * the next executeBindings pass rather than inside this call.
     */
    public abstract void setViewModel(@Nullable AllocationViewModel viewModel);

    @Nullable
    public AllocationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCreateAllocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout parameters and the inflated view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateAllocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateAllocationBinding>inflateInternal(inflater, R.layout.activity_create_allocation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreateAllocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateAllocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityCreateAllocationBinding>inflateInternal(inflater, R.layout.activity_create_allocation, null, false, component);
    }

    @NonNull
    public static ActivityCreateAllocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateAllocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of activity_create_allocation.
        return (ActivityCreateAllocationBinding)bind(component, view, R.layout.activity_create_allocation);
    }
}
