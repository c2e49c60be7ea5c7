/*
 * Supplies the concrete ViewKeyboardNumberBinding: it finds all the keyboard views in one pass and
 * runs an empty binding cycle. The public constructor calls mapBindings with 69 slots, which is
 * the root at slot 0 plus the 68 ids in sViewsWithIds. The private constructor then casts each
 * slot to its view type and passes it to the parent in field order. After that, invalidateAll
 * marks the binding dirty and schedules a rebind. executeBindings only clears mDirtyFlags, since
 * no data reaches any view, and hasPendingBindings reports whether that clear has happened.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ViewKeyboardNumberBindingImpl extends ViewKeyboardNumberBinding  {

    /**
     * No included layouts are tracked, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 68 in the order listed. The count passed to mapBindings must be the
        // highest slot plus one, here 68 + 1 = 69, or the largest index would fall outside the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cutover, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.iv_hide_keyboard, 3);
        sViewsWithIds.put(R.id.keyboard_number, 4);
        sViewsWithIds.put(R.id.rv_character, 5);
        sViewsWithIds.put(R.id.tv_one, 6);
        sViewsWithIds.put(R.id.tv_two, 7);
        sViewsWithIds.put(R.id.tv_three, 8);
        sViewsWithIds.put(R.id.iv_clear, 9);
        sViewsWithIds.put(R.id.tv_four, 10);
        sViewsWithIds.put(R.id.tv_five, 11);
        sViewsWithIds.put(R.id.tv_six, 12);
        sViewsWithIds.put(R.id.tv_dot, 13);
        sViewsWithIds.put(R.id.tv_seven, 14);
        sViewsWithIds.put(R.id.tv_eight, 15);
        sViewsWithIds.put(R.id.tv_nine, 16);
        sViewsWithIds.put(R.id.tv_black, 17);
        sViewsWithIds.put(R.id.tv_zero, 18);
        sViewsWithIds.put(R.id.tv_settle_sure, 19);
        sViewsWithIds.put(R.id.keyboard_english, 20);
        sViewsWithIds.put(R.id.tv_english_one, 21);
        sViewsWithIds.put(R.id.tv_english_two, 22);
        sViewsWithIds.put(R.id.tv_english_three, 23);
        sViewsWithIds.put(R.id.tv_english_four, 24);
        sViewsWithIds.put(R.id.tv_english_five, 25);
        sViewsWithIds.put(R.id.tv_english_six, 26);
        sViewsWithIds.put(R.id.tv_english_seven, 27);
        sViewsWithIds.put(R.id.tv_english_eight, 28);
        sViewsWithIds.put(R.id.tv_english_nine, 29);
        sViewsWithIds.put(R.id.tv_english_zero, 30);
        sViewsWithIds.put(R.id.tv_english_q, 31);
        sViewsWithIds.put(R.id.tv_english_w, 32);
        sViewsWithIds.put(R.id.tv_english_e, 33);
        sViewsWithIds.put(R.id.tv_english_r, 34);
        sViewsWithIds.put(R.id.tv_english_t, 35);
        sViewsWithIds.put(R.id.tv_english_y, 36);
        sViewsWithIds.put(R.id.tv_english_u, 37);
        sViewsWithIds.put(R.id.tv_english_i, 38);
        sViewsWithIds.put(R.id.tv_english_o, 39);
        sViewsWithIds.put(R.id.tv_english_p, 40);
        sViewsWithIds.put(R.id.tv_english_a, 41);
        sViewsWithIds.put(R.id.tv_english_s, 42);
        sViewsWithIds.put(R.id.tv_english_d, 43);
        sViewsWithIds.put(R.id.tv_english_f, 44);
        sViewsWithIds.put(R.id.tv_english_g, 45);
        sViewsWithIds.put(R.id.tv_english_h, 46);
        sViewsWithIds.put(R.id.tv_english_j, 47);
        sViewsWithIds.put(R.id.tv_english_k, 48);
        sViewsWithIds.put(R.id.tv_english_l, 49);
        sViewsWithIds.put(R.id.tv_english_z, 50);
        sViewsWithIds.put(R.id.tv_english_x, 51);
        sViewsWithIds.put(R.id.tv_english_c, 52);
        sViewsWithIds.put(R.id.tv_english_v, 53);
        sViewsWithIds.put(R.id.tv_english_b, 54);
        sViewsWithIds.put(R.id.tv_english_n, 55);
        sViewsWithIds.put(R.id.tv_english_m, 56);
        sViewsWithIds.put(R.id.iv_english_clear, 57);
        sViewsWithIds.put(R.id.tv_english_black, 58);
        sViewsWithIds.put(R.id.tv_english_settle_sure, 59);
        // The sign-grid ids take slots 60 to 68. Adding an id means a new slot, a larger count for
        // mapBindings and a new argument in the constructor below.
        sViewsWithIds.put(R.id.keyboard_sign, 60);
        sViewsWithIds.put(R.id.tv_well, 61);
        sViewsWithIds.put(R.id.tv_bar, 62);
        sViewsWithIds.put(R.id.tv_slash, 63);
        sViewsWithIds.put(R.id.tv_sign_dot, 64);
        sViewsWithIds.put(R.id.tv_asterisk, 65);
        sViewsWithIds.put(R.id.tv_brackets_lift, 66);
        sViewsWithIds.put(R.id.tv_brackets_right, 67);
        sViewsWithIds.put(R.id.iv_sign_clear, 68);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewKeyboardNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree from root and returns an Object array whose slot i holds the
        // view mapped to i; slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    private ViewKeyboardNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts turn slots into typed views. Argument order follows the parent's alphabetical
        // parameter list, not slot order: etContent is bindings[2] because et_content maps to 2,
        // and ivClear is bindings[9]. A cast to the wrong type throws ClassCastException while the
        // binding is being built.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[68]
            , (androidx.gridlayout.widget.GridLayout) bindings[20]
            , (androidx.gridlayout.widget.GridLayout) bindings[4]
            , (androidx.gridlayout.widget.GridLayout) bindings[60]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the root view, so the layout's root must be a LinearLayout or this cast
        // throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings, leaving the view's tag free for
        // other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later bind calls on the same root can return it
        // instead of building a new one.
        setRootTag(root);
        // Schedules the first binding pass; hasPendingBindings returns true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; with no variables, every invalidation leads to the
                // same single rebind.
                mDirtyFlags = 0x1L;
        }
        // requestRebind posts the pass rather than running it at once, so repeated invalidations
        // before the next frame lead to one executeBindings call.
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
        // There is no variable to store, so the value is dropped, and the method returns true for
        // any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so no change is ever
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags change and no view receives a value, so a binding pass costs just
            // this lock and one write.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set and is replaced with 0x1 by invalidateAll in the constructor.
     * Every read and write happens under this object's lock, so a set and a clear cannot
     * interleave.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
