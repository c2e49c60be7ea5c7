/*
 * Concrete binding for layout_keyboard. On construction it walks the inflated view tree once into
 * 30 indexed slots and passes the matching slots to the base constructor. Slot 0 is the root, and
 * slot 1 is the container of three included keyboard layouts, whose bindings fill slots 2 to 4.
 * The ids listed in sViewsWithIds fill slots 5 to 29. The binding's own execution step only clears
 * mDirtyFlags and then runs the three included bindings. Invalidation, pending-binding checks and
 * the lifecycle owner are all forwarded to those children, and a change reported by any of them
 * sets its own bit in mDirtyFlags.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class LayoutKeyboardBindingImpl extends LayoutKeyboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 30 to match the slot count that mapBindings receives in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // The view in slot 1, llKeyboard, contains the layouts keyboard_number, keyboard_english
        // and keyboard_sign. Their bindings are stored in slots 2, 3 and 4, in that order.
        sIncludes.setIncludes(1, 
            new String[] {"keyboard_number", "keyboard_english", "keyboard_sign"},
            new int[] {2, 3, 4},
            new int[] {com.zalbenor.business.R.layout.keyboard_number, com.zalbenor.business.R.layout.keyboard_english,
                com.zalbenor.business.R.layout.keyboard_sign});
        // Maps each view id to its slot, so mapBindings puts the view with that id into the
        // matching array index. For example, R.id.et_content goes to slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbenor.business.R.id.pd_content, 5);
        sViewsWithIds.put(com.zalbenor.business.R.id.fl, 6);
        sViewsWithIds.put(com.zalbenor.business.R.id.ll_et_search, 7);
        sViewsWithIds.put(com.zalbenor.business.R.id.iv_cutover, 8);
        sViewsWithIds.put(com.zalbenor.business.R.id.ll_search, 9);
        sViewsWithIds.put(com.zalbenor.business.R.id.et_content, 10);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_reduce, 11);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_add, 12);
        sViewsWithIds.put(com.zalbenor.business.R.id.iv_up_down, 13);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_submit, 14);
        sViewsWithIds.put(com.zalbenor.business.R.id.ll_details, 15);
        sViewsWithIds.put(com.zalbenor.business.R.id.itemNo_layout, 16);
        sViewsWithIds.put(com.zalbenor.business.R.id.iv_photo, 17);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_item_no, 18);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_stock, 19);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_title, 20);
        sViewsWithIds.put(com.zalbenor.business.R.id.rv_color, 21);
        sViewsWithIds.put(com.zalbenor.business.R.id.rv_size, 22);
        sViewsWithIds.put(com.zalbenor.business.R.id.rv_goods, 23);
        sViewsWithIds.put(com.zalbenor.business.R.id.ll_convenient, 24);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_convenient_sure, 25);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_convenient_clear, 26);
        sViewsWithIds.put(com.zalbenor.business.R.id.rv_convenient, 27);
        sViewsWithIds.put(com.zalbenor.business.R.id.v_bottom_line, 28);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_bg, 29);
    }
    /**
     * Root view of the layout, taken from slot 0. None of the base class fields exposes it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array indexed by slot, with 30 entries. The private constructor
        // then reads each view from the array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private LayoutKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here is the local field count, one for each included binding, and these match
        // field ids 0 to 2 in onFieldChange. The arguments must follow the base constructor's
        // parameter order, which is not slot order. For example, llKeyboard comes from slot 1 but
        // is the thirteenth argument.
        super(bindingComponent, root, 3
            , (com.zalbenor.business.widget.NoKeyboardEditText) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (com.zalbenor.business.databinding.KeyboardEnglishBinding) bindings[3]
            , (com.zalbenor.business.databinding.KeyboardNumberBinding) bindings[2]
            , (com.zalbenor.business.databinding.KeyboardSignBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[28]
            );
        // Links each included binding to this one as its containing binding.
        setContainedBinding(this.keyboardEnglish);
        setContainedBinding(this.keyboardNumber);
        setContainedBinding(this.keyboardSign);
        // Slots 0 and 1 have no entry in sViewsWithIds, so they were located by tag. Their tags
        // are cleared after they have been read.
        this.llKeyboard.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that later lookups of the binding for this view
        // find this instance.
        setRootTag(root);
        // Marks the binding dirty so that the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits already set are replaced by bit 3 (0x8)
                // alone. The children's own state is invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        keyboardNumber.invalidateAll();
        keyboardEnglish.invalidateAll();
        keyboardSign.invalidateAll();
        // Schedules executeBindings to run on a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first. The children are asked only after the lock is
        // released, in the order number, English, sign.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keyboardNumber.hasPendingBindings()) {
            return true;
        }
        if (keyboardEnglish.hasPendingBindings()) {
            return true;
        }
        if (keyboardSign.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwards the same owner to all three included bindings, so all four bindings share one
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        keyboardNumber.setLifecycleOwner(lifecycleOwner);
        keyboardEnglish.setLifecycleOwner(lifecycleOwner);
        keyboardSign.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of the base constructor's local fields: 0 is the number
        // keyboard, 1 is the English keyboard and 2 is the sign keyboard. Any other id falls
        // through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeKeyboardNumber((com.zalbenor.business.databinding.KeyboardNumberBinding) object, fieldId);
            case 1 :
                return onChangeKeyboardEnglish((com.zalbenor.business.databinding.KeyboardEnglishBinding) object, fieldId);
            case 2 :
                return onChangeKeyboardSign((com.zalbenor.business.databinding.KeyboardSignBinding) object, fieldId);
        }
        return false;
    }
    // Field id 0 stands for a change of the whole included binding.
    private boolean onChangeKeyboardNumber(com.zalbenor.business.databinding.KeyboardNumberBinding KeyboardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0 without touching the other bits. For example, flags of 0x8 become
                    // 0x9.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardEnglish(com.zalbenor.business.databinding.KeyboardEnglishBinding KeyboardEnglish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 1, so flags of 0x8 become 0xA.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardSign(com.zalbenor.business.databinding.KeyboardSignBinding KeyboardSign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 2, so flags of 0x8 become 0xC.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so any bit set while they bind survives
            // for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings, in the order number, English,
        // sign.
        executeBindingsOn(keyboardNumber);
        executeBindingsOn(keyboardEnglish);
        executeBindingsOn(keyboardSign);
    }
    /**
     * Starts with every bit set. invalidateAll in the constructor then narrows this to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyboardNumber
        flag 1 (0x2L): keyboardEnglish
        flag 2 (0x4L): keyboardSign
        flag 3 (0x8L): null
    flag mapping end*/
}
