/*
 * Concrete binding for fragment_phone_change_paw that looks up its views once and holds no
 * variables or expressions. The public constructor has mapBindings fill a 14-slot array from
 * sViewsWithIds, and the private constructor casts the slots into the parent's fields. mDirtyFlags
 * is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, each under
 * the instance lock.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbenor.business.R;

public class FragmentPhoneChangePawBindingImpl extends FragmentPhoneChangePawBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.old_password_et, 2);
        sViewsWithIds.put(R.id.rl_04, 3);
        sViewsWithIds.put(R.id.pic_code_et, 4);
        sViewsWithIds.put(R.id.pic_code_bt, 5);
        sViewsWithIds.put(R.id.iv_clear_pic_code, 6);
        sViewsWithIds.put(R.id.rl_02, 7);
        sViewsWithIds.put(R.id.verificode_bt, 8);
        sViewsWithIds.put(R.id.virificode_et, 9);
        sViewsWithIds.put(R.id.rl_01, 10);
        sViewsWithIds.put(R.id.new_password_et, 11);
        sViewsWithIds.put(R.id.rl_03, 12);
        sViewsWithIds.put(R.id.new_password_verify_et, 13);
    }

    public FragmentPhoneChangePawBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus 13 ids. Any id missing from the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneChangePawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table above. For example, R.id.rl_04 was put at 3, so bindings[3]
        // becomes rl04, the last RelativeLayout argument. A view of another class in the layout
        // makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used, since there are no variables.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. It schedules executeBindings instead of running it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, the initial -1L included, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables. Every id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, the only work is to clear the dirty state.
            mDirtyFlags = 0;
        }
    }
}
