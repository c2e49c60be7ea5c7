/*
 * Binds keyboard_number in three steps. It maps each view id to a slot in an array, resolves every
 * view in one pass through mapBindings, and then hands the views to KeyboardNumberBinding in the
 * superclass parameter order. The layout has no variables or observable fields, so the dirty-flag
 * cycle only marks a rebind as pending and clears it again. invalidateAll sets the flag and
 * requests a rebind, hasPendingBindings reports whether the flag is set, and executeBindings
 * resets it to zero.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class KeyboardNumberBindingImpl extends KeyboardNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root GridLayout, so the ids fill slots 1 to 17, and the array size passed below is 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_character, 1);
        sViewsWithIds.put(R.id.tv_one, 2);
        sViewsWithIds.put(R.id.tv_two, 3);
        sViewsWithIds.put(R.id.tv_three, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.tv_four, 6);
        sViewsWithIds.put(R.id.tv_five, 7);
        sViewsWithIds.put(R.id.tv_six, 8);
        sViewsWithIds.put(R.id.tv_dot, 9);
        sViewsWithIds.put(R.id.tv_seven, 10);
        sViewsWithIds.put(R.id.tv_eight, 11);
        sViewsWithIds.put(R.id.tv_nine, 12);
        sViewsWithIds.put(R.id.tv_multiply, 13);
        sViewsWithIds.put(R.id.tv_black, 14);
        sViewsWithIds.put(R.id.tv_refund, 15);
        sViewsWithIds.put(R.id.tv_zero, 16);
        sViewsWithIds.put(R.id.tv_settle_sure, 17);
    }
    @NonNull
    private final androidx.gridlayout.widget.GridLayout rootLayout;

    public KeyboardNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 18-slot array using sViewsWithIds.
        // sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private KeyboardNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order, not the order of the static map. For
        // example, ivClear is the first view argument and is read from slot 5, because iv_clear
        // was mapped to 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (androidx.gridlayout.widget.GridLayout) bindings[0];
        // The root tag is cleared before setRootTag(root) stores this binding on the root view, so
        // a later bind on the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so executeBindings runs once before the keypad is first
        // drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, because the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that writers use, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId, yet stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit. There are no bound expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
