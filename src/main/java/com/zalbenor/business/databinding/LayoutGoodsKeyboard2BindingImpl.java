/*
 * Builds the concrete binding for layout_goods_keyboard_2. One mapBindings pass fills a 27-slot
 * array, the constructor casts each slot into the parent's fields, and invalidate, pending-check,
 * lifecycle and execute calls are forwarded to the number, English and sign keyboard bindings. The
 * shared state is mDirtyFlags under synchronized(this): bits 0–2 mark the number, English and sign
 * includes as changed, and bit 3 marks a full invalidation. onFieldChange sets bits,
 * hasPendingBindings reads them, and executeBindings clears them before running the includes.
 */
package com.zalbenor.business.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.business.BR;
import com.zalbenor.business.R;
import com.zalbenor.business.widget.PullUpDragLayout;

public class LayoutGoodsKeyboard2BindingImpl extends LayoutGoodsKeyboard2Binding {

    /**
     * A single container in slot 1 holds all three keyboards: keyboard_number goes to slot 2,
     * keyboard_english to slot 3 and keyboard_sign to slot 4. 27 is the total slot count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"keyboard_number", "keyboard_english", "keyboard_sign"},
            new int[] {2, 3, 4},
            new int[] {R.layout.keyboard_number,
                R.layout.keyboard_english,
                R.layout.keyboard_sign});
        // Slots 5 to 26 belong to views found by id. Slot 0 is the root and slots 1–4 come from
        // sIncludes, so a new id needs slot 27 and a larger count here and in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl, 5);
        sViewsWithIds.put(R.id.ll_et_search, 6);
        sViewsWithIds.put(R.id.iv_cutover, 7);
        sViewsWithIds.put(R.id.iv_photo, 8);
        sViewsWithIds.put(R.id.ll_search, 9);
        sViewsWithIds.put(R.id.iv_search, 10);
        sViewsWithIds.put(R.id.et_content, 11);
        sViewsWithIds.put(R.id.tv_reduce, 12);
        sViewsWithIds.put(R.id.tv_add, 13);
        sViewsWithIds.put(R.id.iv_up_down, 14);
        sViewsWithIds.put(R.id.tv_submit, 15);
        sViewsWithIds.put(R.id.rv_goods, 16);
        sViewsWithIds.put(R.id.ll_details, 17);
        sViewsWithIds.put(R.id.tv_item_no, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.tv_stock, 20);
        sViewsWithIds.put(R.id.rv_color, 21);
        sViewsWithIds.put(R.id.rv_size, 22);
        sViewsWithIds.put(R.id.ll_convenient, 23);
        sViewsWithIds.put(R.id.tv_convenient_clear, 24);
        sViewsWithIds.put(R.id.rv_convenient, 25);
        sViewsWithIds.put(R.id.view, 26);
    }

    public LayoutGoodsKeyboard2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 27-slot array that the private constructor
        // casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsKeyboard2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed local fields, matching ids 0–2 in onFieldChange. The root
        // PullUpDragLayout is slot 0, so no separate root field is kept.
        super(bindingComponent, root, 3
            , (EditText) bindings[11]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[14]
            , (com.zalbenor.business.databinding.KeyboardEnglishBinding) bindings[3]
            , (com.zalbenor.business.databinding.KeyboardNumberBinding) bindings[2]
            , (com.zalbenor.business.databinding.KeyboardSignBinding) bindings[4]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (PullUpDragLayout) bindings[0]
            , (RecyclerView) bindings[21]
            , (RecyclerView) bindings[25]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[22]
            , (TextView) bindings[13]
            , (TextView) bindings[24]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (View) bindings[26]
            );
        // Clears the tags that mapBindings used to find the keyboard container and the root.
        this.llKeyboard.setTag(null);
        this.pdContent.setTag(null);
        // Stores this binding on root so a later bind on the same view finds it. invalidateAll
        // then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any per-include bits, and 0x8 alone keeps hasPendingBindings
                // true. Each keyboard is invalidated itself before a single rebind request is
                // posted.
                mDirtyFlags = 0x8L;
        }
        keyboardNumber.invalidateAll();
        keyboardEnglish.invalidateAll();
        keyboardSign.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock and the includes outside it, stopping at the first
        // one that is pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing, so setting a variable never triggers a
        // rebind here.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        keyboardNumber.setLifecycleOwner(lifecycleOwner);
        keyboardEnglish.setLifecycleOwner(lifecycleOwner);
        keyboardSign.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the number keyboard, 1 is English and 2 is sign. Any other id returns false and
        // records no change.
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
    private boolean onChangeKeyboardNumber(com.zalbenor.business.databinding.KeyboardNumberBinding KeyboardNumber, int fieldId) {
        // Only a whole-binding change (BR._all) counts: with flags at 0x8, a number change makes
        // them 0x9, and a later sign change makes them 0xD. Other field ids leave the flags alone
        // and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardEnglish(com.zalbenor.business.databinding.KeyboardEnglishBinding KeyboardEnglish, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardSign(com.zalbenor.business.databinding.KeyboardSignBinding KeyboardSign, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a change arriving during the pass sets fresh
        // bits that stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three keyboards run on every pass whatever bits were set: number, then English, then
        // sign.
        executeBindingsOn(keyboardNumber);
        executeBindingsOn(keyboardEnglish);
        executeBindingsOn(keyboardSign);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyboardNumber
        flag 1 (0x2L): keyboardEnglish
        flag 2 (0x4L): keyboardSign
        flag 3 (0x8L): null
    flag mapping end*/
}
