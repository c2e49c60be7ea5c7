/*
 * Concrete binding for keyboard_english: a static table maps each of the 40 id'd views to a slot,
 * mapBindings fills a 41-slot array from the inflated tree with the GridLayout root in slot 0, and
 * the private constructor casts each slot into the parent's fields. The layout has no variables or
 * observable fields, so the dirty-flag cycle only tracks whether a rebind was requested, and
 * executeBindings just clears it. All flag reads and writes run under the instance's monitor.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class KeyboardEnglishBindingImpl extends KeyboardEnglishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run digits 1 to 10 with tv_zero last, letters from 11 to 36 in QWERTY row order,
        // then iv_clear and three more keys at 37 to 40; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_one, 1);
        sViewsWithIds.put(R.id.tv_two, 2);
        sViewsWithIds.put(R.id.tv_three, 3);
        sViewsWithIds.put(R.id.tv_four, 4);
        sViewsWithIds.put(R.id.tv_five, 5);
        sViewsWithIds.put(R.id.tv_six, 6);
        sViewsWithIds.put(R.id.tv_seven, 7);
        sViewsWithIds.put(R.id.tv_eight, 8);
        sViewsWithIds.put(R.id.tv_nine, 9);
        sViewsWithIds.put(R.id.tv_zero, 10);
        sViewsWithIds.put(R.id.tv_q, 11);
        sViewsWithIds.put(R.id.tv_w, 12);
        sViewsWithIds.put(R.id.tv_e, 13);
        sViewsWithIds.put(R.id.tv_r, 14);
        sViewsWithIds.put(R.id.tv_t, 15);
        sViewsWithIds.put(R.id.tv_y, 16);
        sViewsWithIds.put(R.id.tv_u, 17);
        sViewsWithIds.put(R.id.tv_i, 18);
        sViewsWithIds.put(R.id.tv_o, 19);
        sViewsWithIds.put(R.id.tv_p, 20);
        sViewsWithIds.put(R.id.tv_a, 21);
        sViewsWithIds.put(R.id.tv_s, 22);
        sViewsWithIds.put(R.id.tv_d, 23);
        sViewsWithIds.put(R.id.tv_f, 24);
        sViewsWithIds.put(R.id.tv_g, 25);
        sViewsWithIds.put(R.id.tv_h, 26);
        sViewsWithIds.put(R.id.tv_j, 27);
        sViewsWithIds.put(R.id.tv_k, 28);
        sViewsWithIds.put(R.id.tv_l, 29);
        sViewsWithIds.put(R.id.tv_z, 30);
        sViewsWithIds.put(R.id.tv_x, 31);
        sViewsWithIds.put(R.id.tv_c, 32);
        sViewsWithIds.put(R.id.tv_v, 33);
        sViewsWithIds.put(R.id.tv_b, 34);
        sViewsWithIds.put(R.id.tv_n, 35);
        sViewsWithIds.put(R.id.tv_m, 36);
        sViewsWithIds.put(R.id.iv_clear, 37);
        sViewsWithIds.put(R.id.tv_black, 38);
        sViewsWithIds.put(R.id.tv_refund, 39);
        sViewsWithIds.put(R.id.tv_settle_sure, 40);
    }
    @NonNull
    private final androidx.gridlayout.widget.GridLayout mboundView0;

    public KeyboardEnglishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is one more than the highest slot, 40, so slot 0 can hold the root; adding an id
        // means raising this count and extending the table together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private KeyboardEnglishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so slots jump around: tvA is 21,
        // tvB 34, tvBlack 38. Example: the view with id tv_q sits in slot 11 and, as the 24th view
        // argument, lands in tvQ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root, which this layout declares as a GridLayout; the cast throws
        // ClassCastException if the root's type changes.
        this.mboundView0 = (androidx.gridlayout.widget.GridLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once on the next
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, since it has no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout, every id is reported as handled while nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same monitor as invalidateAll and hasPendingBindings, so those calls see either
        // the old flag or zero, never a half-written long.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All-ones start makes the binding pending from construction; the constructor's invalidateAll
     * replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
