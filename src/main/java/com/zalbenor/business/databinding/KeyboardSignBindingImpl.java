/*
 * Maps a key grid into typed fields: one ImageView and nine TextViews under a GridLayout root.
 * mapBindings fills eleven slots from the ids table, the private constructor casts each key into
 * the superclass, then the root is untagged, the binding recorded on it and marked dirty. With
 * nothing bound, the pending pass only zeroes the flag, so key text and clicks are set outside
 * this class.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

/**
 * Concrete binding for keyboard_sign, whose root is a GridLayout. There are no variables or
 * expressions, so only the dirty flags change.
 */
public class KeyboardSignBindingImpl extends KeyboardSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the keys take 1 to 10 in the order of the constructor's casts.
        sViewsWithIds.put(R.id.iv_clear, 1);
        sViewsWithIds.put(R.id.tv_asterisk, 2);
        sViewsWithIds.put(R.id.tv_bar, 3);
        sViewsWithIds.put(R.id.tv_brackets_lift, 4);
        sViewsWithIds.put(R.id.tv_brackets_right, 5);
        sViewsWithIds.put(R.id.tv_dot, 6);
        sViewsWithIds.put(R.id.tv_edit_cancel, 7);
        sViewsWithIds.put(R.id.tv_edit_keyboard, 8);
        sViewsWithIds.put(R.id.tv_slash, 9);
        // Adding a key means a new slot number here, a larger count in the constructor and a
        // matching cast.
        sViewsWithIds.put(R.id.tv_well, 10);
    }
    @NonNull
    private final androidx.gridlayout.widget.GridLayout mboundView0;

    public KeyboardSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: ten keys plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private KeyboardSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and superclass order coincide, from iv_clear in slot 1 to tv_well in slot 10;
        // each cast type must match the view the layout holds at that id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.gridlayout.widget.GridLayout) bindings[0];
        // Clears the grid's tag; mboundView0 keeps the grid.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and requests a rebind.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock before requestRebind so the scheduled pass finds it set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings.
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
        // Accepts every id, keeping no value.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The superclass was given 0 observed fields, so no change reaches here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flag under the lock; no key view is written.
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
