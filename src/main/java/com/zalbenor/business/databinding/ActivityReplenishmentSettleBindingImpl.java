/*
 * Supplies the views of the replenishment settle layout to ActivityReplenishmentSettleBinding and
 * does nothing else at bind time. The static table gives 42 view ids slots 1 to 42 of a 43-slot
 * array. mapBindings fills the array from the root view, and the private constructor casts each
 * slot to its view type. No variable is kept and no observable field is registered, so
 * setVariable, onFieldChange and executeBindings do nothing beyond clearing the single dirty flag;
 * screen contents are set by callers through the view fields.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ActivityReplenishmentSettleBindingImpl extends ActivityReplenishmentSettleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so null is passed to mapBindings.
        sIncludes = null;
        // Each listed id maps to a fixed slot; slot 0 is left for the root RelativeLayout, which
        // has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.tv_page_title, 3);
        sViewsWithIds.put(R.id.iv_print, 4);
        sViewsWithIds.put(R.id.tv_print, 5);
        sViewsWithIds.put(R.id.ll_sell, 6);
        sViewsWithIds.put(R.id.tv_sell_info, 7);
        sViewsWithIds.put(R.id.tv_sell_custom_money, 8);
        sViewsWithIds.put(R.id.tv_sell_reset_zero, 9);
        sViewsWithIds.put(R.id.sell_amount_money_view, 10);
        sViewsWithIds.put(R.id.ll_sell_arrears, 11);
        sViewsWithIds.put(R.id.tv_sell_arrears, 12);
        sViewsWithIds.put(R.id.ll_sell_alipay, 13);
        sViewsWithIds.put(R.id.tv_sell_alipay, 14);
        sViewsWithIds.put(R.id.ll_sell_wx, 15);
        sViewsWithIds.put(R.id.tv_sell_wx, 16);
        sViewsWithIds.put(R.id.ll_sell_cash, 17);
        sViewsWithIds.put(R.id.tv_sell_cash, 18);
        sViewsWithIds.put(R.id.ll_sell_bank, 19);
        sViewsWithIds.put(R.id.tv_sell_bank, 20);
        sViewsWithIds.put(R.id.ll_refund, 21);
        sViewsWithIds.put(R.id.tv_refund_info, 22);
        sViewsWithIds.put(R.id.tv_refund_custom_money, 23);
        sViewsWithIds.put(R.id.tv_refund_reset_zero, 24);
        sViewsWithIds.put(R.id.refund_amount_money_view, 25);
        sViewsWithIds.put(R.id.ll_refund_arrears, 26);
        sViewsWithIds.put(R.id.tv_refund_arrears, 27);
        sViewsWithIds.put(R.id.ll_refund_alipay, 28);
        sViewsWithIds.put(R.id.tv_refund_alipay, 29);
        sViewsWithIds.put(R.id.ll_refund_wx, 30);
        sViewsWithIds.put(R.id.tv_refund_wx, 31);
        sViewsWithIds.put(R.id.ll_refund_cash, 32);
        sViewsWithIds.put(R.id.tv_refund_cash, 33);
        sViewsWithIds.put(R.id.ll_refund_bank, 34);
        sViewsWithIds.put(R.id.tv_refund_bank, 35);
        sViewsWithIds.put(R.id.tv_supplier_goods_payment, 36);
        sViewsWithIds.put(R.id.tv_new_arrears, 37);
        sViewsWithIds.put(R.id.tv_total_order, 38);
        sViewsWithIds.put(R.id.ll_remark, 39);
        sViewsWithIds.put(R.id.tv_remark, 40);
        sViewsWithIds.put(R.id.tv_actual_payment, 41);
        sViewsWithIds.put(R.id.tv_order_settle, 42);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityReplenishmentSettleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the slot count: the root plus the 42 ids above, so every slot number in the table
        // fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityReplenishmentSettleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no listener is registered, which is why onFieldChange can return
        // false. Each cast must match the view type at that slot, for example slot 10 is an
        // AmountMoneyView and slot 42 a FastDoubleTextView; a mismatch throws ClassCastException
        // at construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[39]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (com.zalbenor.business.widget.AmountMoneyView) bindings[25]
            , (com.zalbenor.business.widget.AmountMoneyView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (com.zalbenor.business.widget.FastDoubleTextView) bindings[42]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root has no binding expressions, so its mapping tag is cleared and setRootTag then
        // links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts one binding pass, which only clears the flag set by invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the one flag defined; it only marks that a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True between invalidateAll and the next executeBindings, since that pass is
                // where the flag goes back to 0.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports every variable id as set and ignores the value, since no variable is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there are no registrations to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
