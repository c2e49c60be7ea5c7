/*
 * Concrete binding for view_detail_tab that has no variables or observed fields; it only locates
 * views and keeps a dirty flag. The public constructor has mapBindings walk the root and fill a
 * 14-slot array, using sViewsWithIds to place each id's view in its slot. It then hands those
 * slots to the superclass constructor in field order. invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings only clears the flag. As a result, hasPendingBindings
 * reports true from an invalidation until the next executeBindings.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDetailTabBindingImpl extends ViewDetailTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the layout root,
        // so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbenor.business.R.id.ll_sale, 1);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_sale_title, 2);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_sale_k_count, 3);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_sale_count, 4);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_sale_amount, 5);
        sViewsWithIds.put(com.zalbenor.business.R.id.iv_sale_warn, 6);
        sViewsWithIds.put(com.zalbenor.business.R.id.v_line, 7);
        sViewsWithIds.put(com.zalbenor.business.R.id.ll_return, 8);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_return_title, 9);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_return_k_count, 10);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_return_count, 11);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_return_amount, 12);
        sViewsWithIds.put(com.zalbenor.business.R.id.iv_return_warn, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewDetailTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots hold the root in slot 0 plus the 13 ids listed above. sIncludes is null because
        // no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewDetailTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the types the superclass expects and passed in its parameter order.
        // For example, slot 13 (iv_return_warn) goes first as ivReturnWarn. A mismatched slot
        // would throw ClassCastException or bind the wrong view. The 0 is the count of observed
        // local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag the layout put on the root view. setRootTag then stores this binding on
        // the root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this binding tracks nothing else. The lock pairs
                // with the reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flags is the whole pass.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
