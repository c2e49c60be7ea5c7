/*
 * Maps a LinearLayout root and a single RecyclerView into typed fields. mapBindings fills two
 * slots, the constructor passes the RecyclerView to the superclass, untags the root, records the
 * binding on it and marks it dirty; the bind pass only clears that flag.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

/**
 * Concrete binding for fragment_stock_sku. The layout declares no variables, so binding work only clears the
 * dirty flag; the fragment fills the views itself.
 */
public class FragmentStockSkuBindingImpl extends FragmentStockSkuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; rv_goods_attr takes slot 1.
        sViewsWithIds.put(R.id.rv_goods_attr, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStockSkuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus one id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentStockSkuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 matches the entry in sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; mboundView0 keeps the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind.
        invalidateAll();
    }

    /**
     * Writes the flag under the lock before requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only while the flag is nonzero.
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
        // Reports every id as accepted without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero observed fields were declared, so nothing arrives.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag.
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
