/*
 * Base binding for the create-damage layout: it keeps final references to seventeen views plus the
 * current CreateDamageViewModel, and static factories that inflate or bind that layout. A subclass
 * supplies the views through the protected constructor and implements setViewModel; getViewModel
 * just returns mViewModel. Factories without a component use
 * DataBindingUtil.getDefaultComponent(). All of them end in inflateInternal or bind with
 * R.layout.activity_create_damage, so the returned object always matches that layout.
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
import com.zalbenor.business.ui.damageUI.create.CreateDamageViewModel;

public abstract class ActivityCreateDamageBinding extends ViewDataBinding {

    @NonNull
    public final TextView colorTv;
    @NonNull
    public final FrameLayout flKeyboardContent;
    @NonNull
    public final TextView itemNumberTv;
    @NonNull
    public final TextView itemnoNumber;
    @NonNull
    public final LinearLayout llNoLayout;
    @NonNull
    public final TextView qtyCount;
    @NonNull
    public final TextView selectTime;
    @NonNull
    public final RelativeLayout statusBar;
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
    public final TextView tvShopName;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final TextView tvWarehouseName;
    @NonNull
    public final View underline;
    /**
     * Set by a subclass's setViewModel; null until then, and getViewModel returns it as is.
     */
    @Bindable
    protected CreateDamageViewModel mViewModel;

    /**
     * Views arrive positionally, so a subclass must pass them in exactly this order;
     * _localFieldCount is the number of observables it may register.
     */
    protected ActivityCreateDamageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView colorTv, FrameLayout flKeyboardContent, TextView itemNumberTv, TextView itemnoNumber,
        LinearLayout llNoLayout, TextView qtyCount, TextView selectTime, RelativeLayout statusBar,
        Toolbar toolbar, AppCompatTextView tvKuanhao, TextView tvMenuDraftBox, TextView tvMenuPrint,
        TextView tvMenuSaveDraft, TextView tvShopName, AppCompatTextView tvSubtitle,
        TextView tvWarehouseName, View underline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorTv = colorTv;
        this.flKeyboardContent = flKeyboardContent;
        this.itemNumberTv = itemNumberTv;
        this.itemnoNumber = itemnoNumber;
        this.llNoLayout = llNoLayout;
        this.qtyCount = qtyCount;
        this.selectTime = selectTime;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvKuanhao = tvKuanhao;
        this.tvMenuDraftBox = tvMenuDraftBox;
        this.tvMenuPrint = tvMenuPrint;
        this.tvMenuSaveDraft = tvMenuSaveDraft;
        this.tvShopName = tvShopName;
        this.tvSubtitle = tvSubtitle;
        this.tvWarehouseName = tvWarehouseName;
        this.underline = underline;
    }

    /**
     * The subclass stores the model and schedules the rebind; this base class only holds the
     * field.
     */
    public abstract void setViewModel(@Nullable CreateDamageViewModel viewModel);

    @Nullable
    public CreateDamageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCreateDamageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateDamageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateDamageBinding>inflateInternal(inflater, R.layout.activity_create_damage, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreateDamageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateDamageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach; the caller places the returned root view.
        return ViewDataBinding.<ActivityCreateDamageBinding>inflateInternal(inflater, R.layout.activity_create_damage, null, false, component);
    }

    @NonNull
    public static ActivityCreateDamageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateDamageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of activity_create_damage.
        return (ActivityCreateDamageBinding)bind(component, view, R.layout.activity_create_damage);
    }
}
