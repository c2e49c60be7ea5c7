/*
 * Concrete binding for activity_shortage_sku that wires the layout's views into the fields of its
 * abstract parent. The public constructor has mapBindings walk the view tree into a 17-slot array,
 * using sViewsWithIds to place views that have ids, and the private constructor casts each slot
 * into a parent field. The layout declares no variables or observable fields, so the rebind cycle
 * only moves a dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ActivityShortageSkuBindingImpl extends ActivityShortageSkuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; only slots 3 to 16 are listed, while
     * slots 0 to 2 hold the root, the content layout and the keyboard view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included-layout table, slot 2 holds a plain View, which the constructor wraps in
        // MergeKeyboardSkuBinding itself.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_subtitle, 5);
        sViewsWithIds.put(R.id.ll_custmoer_name, 6);
        sViewsWithIds.put(R.id.tv_sell_stock, 7);
        sViewsWithIds.put(R.id.tv_sell_num, 8);
        sViewsWithIds.put(R.id.tv_clean, 9);
        sViewsWithIds.put(R.id.tv_title_02, 10);
        sViewsWithIds.put(R.id.tv_num, 11);
        sViewsWithIds.put(R.id.rv_sell_list, 12);
        sViewsWithIds.put(R.id.rl_remark_visit, 13);
        sViewsWithIds.put(R.id.tv_remark_title, 14);
        sViewsWithIds.put(R.id.tv_remark, 15);
        sViewsWithIds.put(R.id.tv_bg, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Null when slot 2 is empty, so callers must check it before use.
     */
    @Nullable
    private final com.zalbenor.business.databinding.MergeKeyboardSkuBinding mStockKeyboard;

    public ActivityShortageSkuBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 17 is the highest slot, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityShortageSkuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: for example
        // llCustmoerName comes first and takes bindings[6], the slot that sViewsWithIds assigns to
        // R.id.ll_custmoer_name. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Once the view is held in slot 0 its tag is reset to null, and the same is done for the
        // content layout in slot 1.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.mStockKeyboard = bindings[2] != null ? com.zalbenor.business.databinding.MergeKeyboardSkuBinding.bind((android.view.View) bindings[2]) : null;
        // Records this binding on the root view, so the runtime can find the existing binding for
        // that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes to mDirtyFlags consistent with the reads in hasPendingBindings and
        // executeBindings on other threads.
        synchronized(this) {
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
        // This layout declares no variables, so nothing is stored and true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the flags to zero, after
        // which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. Field initialisers run after the super constructor but before the
     * rest of the constructor body, so the invalidateAll call in the constructor then sets it to
     * 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
