/*
 * Binds one SKU row to an OrderSkuItemViewModel. The row shows the entity name, the price and the
 * count, and a click on the whole row runs the view model's command. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings then takes the bits and, when
 * either is set, rewrites all four views. The binding observes no fields and has no two-way
 * bindings, so the UI changes only when a view model is set or the binding is invalidated.
 */
package com.zalbenor.business.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter;
import com.zalbenor.business.ui.orderUI.vm.OrderSkuItemViewModel;
import com.zalbenor.data.entity.dao.SkuEntity;

public class ItemOrderSkuBindingImpl extends ItemOrderSkuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemOrderSkuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four tagged views, indexes 0 to 3, which the private constructor casts and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOrderSkuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no field of the view model is watched for changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full invalidation and bit 0x1 means a new view model. Either bit
                // triggers the same full update.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is handled. Other ids return false without changing anything.
        if (1 == variableId) {
            setViewModel((OrderSkuItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderSkuItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as changed so the next executeBindings re-reads its fields,
            // even if the same instance is set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Nothing is registered for observation, so no field change ever makes this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the same lock so that no bit set concurrently is
        // lost or applied twice.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.count
        String viewModelCount = null;
        // viewModel
        OrderSkuItemViewModel viewModel = mViewModel;
        // viewModel.command
        BindingCommand viewModelCommand = null;
        // viewModel.entity.name
        String viewModelEntityName = null;
        // viewModel.entity
        SkuEntity viewModelEntity = null;
        // viewModel.price
        String viewModelPrice = null;

        // For example, after construction dirty = 0x2, and 0x2 & 0x3 != 0 reads the fields. With a
        // null view model every local stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.count;
                    // read viewModel.command
                    viewModelCommand = viewModel.command;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                }
                // The name is read only when an entity exists. A null entity leaves the name text
                // empty.
                if (viewModelEntity != null) {
                    // read viewModel.entity.name
                    viewModelEntityName = viewModelEntity.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The whole row container gets the click command. Null locals clear the texts and the
            // command.
            ViewAdapter.onClickCommand(this.mboundView0, viewModelCommand, false);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelEntityName);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPrice);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
