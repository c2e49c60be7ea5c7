/*
 * Concrete binding for item_supplier_cash that maps the layout's views once and tracks pending
 * work in a single dirty-flag word. The constructor maps the views, tags the root and marks
 * everything dirty. The layout declares no variables, so setVariable accepts any value without
 * storing it and executeBindings only clears the flags.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ItemSupplierCashBindingImpl extends ItemSupplierCashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that the constructor reads; slot 0
        // holds the root layout, which is passed on as itemView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_order_type, 1);
        sViewsWithIds.put(R.id.tv_type_name, 2);
        sViewsWithIds.put(R.id.tv_op_name, 3);
        sViewsWithIds.put(R.id.iv_pay_type, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
    }

    public ItemSupplierCashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 6 slots, one more than the five ids
        // above, with the extra slot for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSupplierCashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Removes the tag the binding library reads while mapping views; setRootTag then stores
        // this binding on the root.
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single dirty bit for a full rebind; requestRebind schedules
                // executeBindings, which resets the flags to 0.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variable, @Nullable Object value) {
        // Returning true for any id means callers never see an unknown-variable result from this
        // layout.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets the flags
     * to 1.
     */
    private  long mDirtyFlags = -1L;
}
