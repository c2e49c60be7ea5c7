/*
 * Binds the item_balance_history row without any expressions. It resolves the sixteen views that
 * have ids plus the root, and keeps a dirty flag so ViewDataBinding's rebind cycle has something
 * to set and clear. The public constructor asks mapBindings to fill a 17-slot array. The private
 * constructor then casts each slot into the superclass fields, tags the root and schedules a first
 * pass. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's
 * lock.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ItemBalanceHistoryBindingImpl extends ItemBalanceHistoryBinding  {

    /**
     * This is null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_customer_name, 1);
        sViewsWithIds.put(R.id.iv_update, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_sell_qty, 5);
        sViewsWithIds.put(R.id.tv_refund_qty, 6);
        sViewsWithIds.put(R.id.tv_item_no, 7);
        sViewsWithIds.put(R.id.iv_sell_pay, 8);
        sViewsWithIds.put(R.id.iv_refund_pay, 9);
        sViewsWithIds.put(R.id.tv_actual_amount, 10);
        sViewsWithIds.put(R.id.tv_old_owe, 11);
        sViewsWithIds.put(R.id.tv_new_owe, 12);
        sViewsWithIds.put(R.id.tv_total_owe, 13);
        sViewsWithIds.put(R.id.tv_sell_remark, 14);
        sViewsWithIds.put(R.id.tv_refund_remark, 15);
        sViewsWithIds.put(R.id.tv_print, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemBalanceHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one slot for the root plus the sixteen ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemBalanceHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, nothing observable is tracked. Slots are taken by id number, not by
        // field order; for example, ivRefundPay comes from slot 9 because R.id.iv_refund_pay was
        // put at 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 holds the layout's root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on the root so it can be
        // found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings clearing the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind was requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and any variableId is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable reports here, and every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
