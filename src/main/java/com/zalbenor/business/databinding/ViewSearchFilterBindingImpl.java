/*
 * Concrete binding for view_search_filter with no variables or observed fields. Its constructor
 * has mapBindings fill an 8-slot array from the view tree: slot 0 is the RelativeLayout root and
 * slots 1 to 7 are the ids in sViewsWithIds. It passes slots 1 to 7 to the superclass in field
 * order. invalidateAll sets the dirty flag, hasPendingBindings reads it and executeBindings clears
 * it, with nothing else to do.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewSearchFilterBindingImpl extends ViewSearchFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Index 7 goes to v even though the superclass takes v first. That is why the constructor
        // below passes bindings[7] ahead of bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbenor.business.R.id.view01, 1);
        sViewsWithIds.put(com.zalbenor.business.R.id.view02, 2);
        sViewsWithIds.put(com.zalbenor.business.R.id.view03, 3);
        sViewsWithIds.put(com.zalbenor.business.R.id.view04, 4);
        sViewsWithIds.put(com.zalbenor.business.R.id.view05, 5);
        sViewsWithIds.put(com.zalbenor.business.R.id.view06, 6);
        sViewsWithIds.put(com.zalbenor.business.R.id.v, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewSearchFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are the root slot plus the seven mapped ids. There are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewSearchFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Each slot is cast to its parameter's type, so a
        // layout whose view types differ fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root so it can be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough for a binding with no variables. The synchronized block pairs
                // with the reset in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and drops the value, since there are no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
