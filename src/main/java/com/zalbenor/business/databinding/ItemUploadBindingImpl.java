/*
 * Implements the item_upload binding, which has no variables and no observable fields; it only
 * locates the root and ten child views. The static sViewsWithIds table gives each child id its
 * slot in the array that mapBindings fills, and the constructor passes slots 1 to 10 to the base
 * class under the matching names. Dirty tracking is kept so that hasPendingBindings works, but
 * executeBindings has nothing to update and only clears the mask.
 */
package com.zalbenor.business.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.business.R;

public class ItemUploadBindingImpl extends ItemUploadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ItemUploadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: index 0 is the root LinearLayout, found by its binding tag, and indexes 1 to
        // 10 are the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. Each index matches sViewsWithIds: for example, bindings[5] is
        // R.id.iv_refund and becomes ivRefund, and bindings[2] is R.id.tv_time and becomes tvTime.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[8], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the other views were found by id rather than by
        // tag.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag. It stays set from here until executeBindings clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every slot is unknown and returns false, and no field
        // change triggers a rebind.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.iv_sell, 3);
        sViewsWithIds.put(R.id.tv_sell_qty, 4);
        sViewsWithIds.put(R.id.iv_refund, 5);
        sViewsWithIds.put(R.id.tv_refund_qty, 6);
        sViewsWithIds.put(R.id.tv_item_no, 7);
        sViewsWithIds.put(R.id.iv_sell_pay, 8);
        sViewsWithIds.put(R.id.iv_refund_pay, 9);
        sViewsWithIds.put(R.id.tv_amount, 10);
    }
}
