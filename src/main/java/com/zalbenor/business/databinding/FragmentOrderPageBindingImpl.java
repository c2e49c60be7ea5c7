/*
 * Maps a RelativeLayout root, a SwipeRefreshLayout, a RecyclerView, a LinearLayout, a CheckBox and
 * three TextViews into typed fields. An eight-slot array from mapBindings supplies the views; the
 * constructor casts them into the superclass, untags the root, records the binding on it and marks
 * it dirty. The later bind pass just clears that mark.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbenor.business.R;

/**
 * Binding for the layout of FragmentOrderPageBinding. It declares no variables, so it only keeps view
 * references, and no bind pass writes to them.
 */
public class FragmentOrderPageBindingImpl extends FragmentOrderPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 7; slot 0 is the root, which has no entry here.
        sViewsWithIds.put(R.id.srl_refresh, 1);
        sViewsWithIds.put(R.id.rv_order, 2);
        sViewsWithIds.put(R.id.ll_bottom_view, 3);
        sViewsWithIds.put(R.id.tv_select_total_number, 4);
        sViewsWithIds.put(R.id.tv_merge_share, 5);
        sViewsWithIds.put(R.id.cb_check_box, 6);
        sViewsWithIds.put(R.id.tv_update_pay_type, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentOrderPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 = seven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOrderPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameters: the CheckBox in slot 6 leads and the refresh
        // layout in slot 1 comes fourth. A wrong index hands over the wrong view or fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag; the root itself stays held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty word to 1 and schedules a bind pass.
        invalidateAll();
    }

    /**
     * The flag is written under the lock before requestRebind so the scheduled pass finds it set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flag.
     */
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
        // Accepts any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

        /**
         * Always false, as no observed fields exist.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag only; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
