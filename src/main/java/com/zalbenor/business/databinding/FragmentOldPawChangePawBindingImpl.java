/*
 * Concrete binding for fragment_old_paw_change_paw that locates its six id'd views in one pass and
 * tracks rebinding with a single dirty-flag word. The constructor builds a slot array via
 * sViewsWithIds, passes the typed slots to the superclass, tags the root and invalidates.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 * The layout has no variables or observed fields, so executeBindings only clears the flag.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class FragmentOldPawChangePawBindingImpl extends FragmentOldPawChangePawBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root LinearLayout, so these six ids map to slots 1 through 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.old_password_et, 2);
        sViewsWithIds.put(R.id.rl_01, 3);
        sViewsWithIds.put(R.id.new_password_et, 4);
        sViewsWithIds.put(R.id.rl_03, 5);
        sViewsWithIds.put(R.id.new_password_verify_et, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public FragmentOldPawChangePawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOldPawChangePawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass order, not slot order. For example, newPasswordEt is slot 4
        // and is passed first, while oldPasswordEt is slot 2 and comes third.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // The root in slot 0 has its tag cleared, then setRootTag attaches this binding to root.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one used bit, after which requestRebind schedules executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        // Zeroing the flag under the lock makes hasPendingBindings false until the next
        // invalidation.
        synchronized(this) {
                mDirtyFlags = 0x0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
