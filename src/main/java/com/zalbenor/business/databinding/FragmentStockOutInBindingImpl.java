/*
 * Wraps a LinearLayout root holding a FrameLayout, an inner LinearLayout, an AppCompatTextView, a
 * SwipeRefreshLayout and a RecyclerView into typed fields. mapBindings fills six slots from the
 * ids table, the private constructor casts each into the superclass, then the root is untagged,
 * the binding recorded on it and marked dirty. The pending bind pass only clears that mark.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

/**
 * Concrete binding for fragment_stock_out_in. The layout declares no variables, so binding work only clears the
 * dirty flag; the fragment fills the views itself.
 */
public class FragmentStockOutInBindingImpl extends FragmentStockOutInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The type bar (ll_state_view > fl_type > tv_type_title) comes first, then the list.
        sViewsWithIds.put(R.id.ll_state_view, 1);
        sViewsWithIds.put(R.id.fl_type, 2);
        sViewsWithIds.put(R.id.tv_type_title, 3);
        // The list views take slots 4 and 5; slot 0 stays for the root.
        sViewsWithIds.put(R.id.srl_refresh, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStockOutInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStockOutInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is fl_type (slot 2), ll_state_view (1), rv (5), srl_refresh (4),
        // tv_type_title (3); each cast must use the slot the table gives its id.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; mboundView0 keeps the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a bind pass.
        invalidateAll();
    }

    /**
     * The lock guards the flag shared with hasPendingBindings and executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs.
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
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observed fields, so no change is handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flag; no view is written.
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
