/*
 * Binds the order-row layout. At construction the root view tree is scanned once, and each
 * id-tagged view is placed at its slot in an array. The slots are then cast and handed to the
 * ItemOrderBinding superclass as its fields. No variables or observable fields are kept, so the
 * dirty flag only records whether the first, empty bind pass is still due. invalidateAll sets the
 * flag and schedules a pass, executeBindings clears it, and hasPendingBindings reads it, all under
 * the instance lock.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbenor.business.R;

public class ItemOrderBindingImpl extends ItemOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // 25 entries fill slots 1 to 25. For example, tv_name is slot 6, so the view found with
        // that id arrives as bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_check_layout, 1);
        sViewsWithIds.put(R.id.cb_order_check, 2);
        sViewsWithIds.put(R.id.cb_order_check2, 3);
        sViewsWithIds.put(R.id.rl_item_01, 4);
        sViewsWithIds.put(R.id.iv_update, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.iv_ding, 7);
        sViewsWithIds.put(R.id.rl_item_02, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_online_days, 10);
        sViewsWithIds.put(R.id.tv_sell_qty, 11);
        sViewsWithIds.put(R.id.tv_refund_qty, 12);
        sViewsWithIds.put(R.id.rl_item_03, 13);
        sViewsWithIds.put(R.id.tv_item_no, 14);
        sViewsWithIds.put(R.id.iv_sell_pay, 15);
        sViewsWithIds.put(R.id.iv_refund_pay, 16);
        sViewsWithIds.put(R.id.tv_amount, 17);
        sViewsWithIds.put(R.id.rl_item_04, 18);
        sViewsWithIds.put(R.id.tv_sell_remark, 19);
        sViewsWithIds.put(R.id.tv_refund_remark, 20);
        sViewsWithIds.put(R.id.tv_cancel_remark, 21);
        sViewsWithIds.put(R.id.tv_error_remark, 22);
        sViewsWithIds.put(R.id.tv_send_num, 23);
        sViewsWithIds.put(R.id.tv_un_send_num, 24);
        sViewsWithIds.put(R.id.tv_share_time, 25);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: the 25 mapped slots plus slot 0 for the root. Adding a view to the
        // table needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each cast must match the view class in the
        // layout, or construction fails with a ClassCastException. The argument order follows the
        // superclass constructor, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's existing tag before setRootTag stores this binding on the root, so the
        // binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first bind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag set here; any nonzero value means a pass is pending.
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
        boolean variableSet = true;
            return variableSet;
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given 0 observable fields, so no field change
        // can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flags. hasPendingBindings then reads
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
