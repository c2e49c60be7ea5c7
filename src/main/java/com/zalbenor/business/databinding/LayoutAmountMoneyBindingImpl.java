/*
 * Holds references to a LinearLayoutCompat root and eleven TextViews, with no variables or
 * expressions to apply. The public constructor has mapBindings fill a twelve-slot array from
 * sViewsWithIds. The private one passes the slots to the superclass, keeps the root, and schedules
 * a rebind. That rebind only clears mDirtyFlags.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class LayoutAmountMoneyBindingImpl extends LayoutAmountMoneyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
     * these run from 1 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_negative, 1);
        sViewsWithIds.put(R.id.tv_one, 2);
        sViewsWithIds.put(R.id.tv_two, 3);
        sViewsWithIds.put(R.id.tv_three, 4);
        sViewsWithIds.put(R.id.tv_four, 5);
        sViewsWithIds.put(R.id.tv_five, 6);
        sViewsWithIds.put(R.id.tv_six, 7);
        sViewsWithIds.put(R.id.tv_seven, 8);
        sViewsWithIds.put(R.id.tv_eight, 9);
        sViewsWithIds.put(R.id.tv_nine, 10);
        sViewsWithIds.put(R.id.tv_ten, 11);
    }
    @NonNull
    private final LinearLayoutCompat boundView0;

    public LayoutAmountMoneyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root slot plus the highest index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutAmountMoneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which fits onFieldChange never reacting. Slots go
        // in the superclass parameter order, not slot order. For example, bindings[9] is the view
        // under R.id.tv_eight and bindings[1] the one under R.id.tv_negative.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Throws ClassCastException if the inflated root is not a LinearLayoutCompat.
        this.boundView0 = (LinearLayoutCompat) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block, so the lock is not held while the rebind is
        // requested.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only resets the flags to 0, which makes
     * hasPendingBindings return false.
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
