/*
 * Builds the binding for popu_send_type. It collects the root and eleven views by id into a
 * 12-slot array and passes them, cast to their types, to PopuSendTypeBinding. The root
 * LinearLayout is exposed as the public ll field rather than held privately. With no variables or
 * observed fields, a rebind only clears the single dirty bit that invalidateAll sets.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class PopuSendTypeBindingImpl extends PopuSendTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 follow the number in each id, so tv_type10 goes to slot 10. Slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_type1, 1);
        sViewsWithIds.put(R.id.tv_type2, 2);
        sViewsWithIds.put(R.id.tv_type3, 3);
        sViewsWithIds.put(R.id.tv_type4, 4);
        sViewsWithIds.put(R.id.tv_type5, 5);
        sViewsWithIds.put(R.id.tv_type6, 6);
        sViewsWithIds.put(R.id.tv_type7, 7);
        sViewsWithIds.put(R.id.tv_type8, 8);
        sViewsWithIds.put(R.id.tv_type9, 9);
        sViewsWithIds.put(R.id.tv_type10, 10);
        sViewsWithIds.put(R.id.tv_type11, 11);
    }

    public PopuSendTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven ids, matching the highest index read below plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopuSendTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ll takes slot 0, the root. The TextViews follow the superclass's string order, so slot
        // 10 comes right after slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The root is reached through ll, so its marker tag is cleared there before setRootTag
        // attaches this binding.
        this.ll.setTag(null);
        setRootTag(root);
        // The dirty field starts as all ones and is narrowed here to bit 0x1, which schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use to write
     * them.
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

    /**
     * Keeps nothing and returns true whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so no field change can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs after requestRebind. With no expressions, its only work is resetting the flags so
     * hasPendingBindings turns false.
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
