/*
 * Builds the concrete binding for layout_custom_keyboard. One mapBindings pass resolves every view
 * into a slot array, the constructor casts the slots into the parent's fields, and invalidate,
 * pending-check, lifecycle and execute calls are forwarded to the three included keyboard
 * bindings. The shared state is mDirtyFlags, guarded by synchronized(this): bits 0–2 mark the
 * letter, symbol and number includes as changed, and bit 3 marks a full invalidation.
 * onFieldChange sets bits, hasPendingBindings reads them, and executeBindings clears them before
 * running the includes.
 */
package com.zalbenor.business.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.business.BR;
import com.zalbenor.business.R;

public class LayoutCustomKeyboardBindingImpl extends LayoutCustomKeyboardBinding {

    /**
     * The container in slot 1 holds layout_keyboard_number, which is placed in slot 4. Slot 2
     * holds the letter layout (slot 5) and slot 3 holds the symbol layout (slot 6). 22 is the
     * total slot count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"layout_keyboard_number"},
            new int[] {4},
            new int[] {R.layout.layout_keyboard_number});
        sIncludes.setIncludes(2, 
            new String[] {"layout_keyboard_letter"},
            new int[] {5},
            new int[] {R.layout.layout_keyboard_letter});
        sIncludes.setIncludes(3, 
            new String[] {"layout_keyboard_symbol"},
            new int[] {6},
            new int[] {R.layout.layout_keyboard_symbol});
        // Slots 7 to 21 belong to views found by id. Slot 0 is the root and slots 1–6 come from
        // sIncludes, so a new id needs slot 22 and a larger count here and in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_switch_keyboard, 7);
        sViewsWithIds.put(R.id.iv_goods_img, 8);
        sViewsWithIds.put(R.id.et_content, 9);
        sViewsWithIds.put(R.id.tv_reduce, 10);
        sViewsWithIds.put(R.id.tv_increase, 11);
        sViewsWithIds.put(R.id.iv_collapse_keyboard, 12);
        sViewsWithIds.put(R.id.tv_submit, 13);
        sViewsWithIds.put(R.id.rv_goods, 14);
        sViewsWithIds.put(R.id.ll_goods_details, 15);
        sViewsWithIds.put(R.id.tv_goods_no, 16);
        sViewsWithIds.put(R.id.tv_short_title, 17);
        sViewsWithIds.put(R.id.tv_avail_stock, 18);
        sViewsWithIds.put(R.id.rv_goods_color, 19);
        sViewsWithIds.put(R.id.rv_goods_size, 20);
        sViewsWithIds.put(R.id.fl_keyboard, 21);
    }
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public LayoutCustomKeyboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 22-slot array that the private constructor
        // casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutCustomKeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed local fields, matching ids 0–2 in onFieldChange. The three
        // container rows come from slots 1–3.
        super(bindingComponent, root, 3
            , (EditText) bindings[9]
            , (FrameLayout) bindings[21]
            , (ImageView) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (com.zalbenor.business.databinding.LayoutKeyboardLetterBinding) bindings[5]
            , (com.zalbenor.business.databinding.LayoutKeyboardNumberBinding) bindings[4]
            , (com.zalbenor.business.databinding.LayoutKeyboardSymbolBinding) bindings[6]
            , (LinearLayoutCompat) bindings[15]
            , (LinearLayoutCompat) bindings[2]
            , (LinearLayoutCompat) bindings[1]
            , (LinearLayoutCompat) bindings[3]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.llKeyboardLetter.setTag(null);
        this.llKeyboardNumber.setTag(null);
        this.llKeyboardSymbol.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so that a later bind on the same view can find it.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any per-include bits, and 0x8 alone keeps hasPendingBindings
                // true. Each include is invalidated on its own before a single rebind request is
                // posted.
                mDirtyFlags = 0x8L;
        }
        keyboardNumber.invalidateAll();
        keyboardLetter.invalidateAll();
        keyboardSymbol.invalidateAll();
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
        if (keyboardLetter.hasPendingBindings()) {
            return true;
        }
        if (keyboardSymbol.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing, so no variable ever triggers a rebind
        // here.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        keyboardNumber.setLifecycleOwner(lifecycleOwner);
        keyboardLetter.setLifecycleOwner(lifecycleOwner);
        keyboardSymbol.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the letter include, 1 is symbol and 2 is number. Any other id returns false, so no
        // change is recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeKeyboardLetter((com.zalbenor.business.databinding.LayoutKeyboardLetterBinding) object, fieldId);
            case 1 :
                return onChangeKeyboardSymbol((com.zalbenor.business.databinding.LayoutKeyboardSymbolBinding) object, fieldId);
            case 2 :
                return onChangeKeyboardNumber((com.zalbenor.business.databinding.LayoutKeyboardNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyboardLetter(com.zalbenor.business.databinding.LayoutKeyboardLetterBinding KeyboardLetter, int fieldId) {
        // Only a whole-binding change (BR._all) counts: with flags at 0x8, a letter change makes
        // them 0x9. Other field ids leave the flags alone and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardSymbol(com.zalbenor.business.databinding.LayoutKeyboardSymbolBinding KeyboardSymbol, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardNumber(com.zalbenor.business.databinding.LayoutKeyboardNumberBinding KeyboardNumber, int fieldId) {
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
        // Reading and zeroing under one lock means a change that arrives during the pass sets
        // fresh bits, which stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three includes run on every pass whatever bits were set: number, then letter, then
        // symbol.
        executeBindingsOn(keyboardNumber);
        executeBindingsOn(keyboardLetter);
        executeBindingsOn(keyboardSymbol);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyboardLetter
        flag 1 (0x2L): keyboardSymbol
        flag 2 (0x4L): keyboardNumber
        flag 3 (0x8L): null
    flag mapping end*/
}
