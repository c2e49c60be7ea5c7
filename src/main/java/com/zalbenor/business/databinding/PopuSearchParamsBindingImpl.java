/*
 * Concrete binding for popu_search_params. It maps fifty view ids to array slots, has mapBindings
 * fill a 51-slot array from the inflated tree, and passes the typed views to the abstract parent
 * in that parent's parameter order. No variables or observed fields are handled, so binding state
 * is one dirty bit guarded by synchronized(this). The constructor sets the bit and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class PopuSearchParamsBindingImpl extends PopuSearchParamsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves plain ids only.
        sIncludes = null;
        // Slots run 1 to 50 with no gaps or repeats, and slot 0 is left for the root. The numbers
        // are indexes into the bindings array, not view ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_export_title, 3);
        sViewsWithIds.put(R.id.row01, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.row02, 6);
        sViewsWithIds.put(R.id.fl_order_type, 7);
        sViewsWithIds.put(R.id.fl_order_type_2, 8);
        sViewsWithIds.put(R.id.tv_order_types, 9);
        sViewsWithIds.put(R.id.row03, 10);
        sViewsWithIds.put(R.id.fl_order_status, 11);
        sViewsWithIds.put(R.id.row04, 12);
        sViewsWithIds.put(R.id.fl_order_pay, 13);
        sViewsWithIds.put(R.id.row05, 14);
        sViewsWithIds.put(R.id.fl_pay_status, 15);
        sViewsWithIds.put(R.id.row06, 16);
        sViewsWithIds.put(R.id.fl_refund_status, 17);
        sViewsWithIds.put(R.id.row07, 18);
        sViewsWithIds.put(R.id.fl_free_status, 19);
        sViewsWithIds.put(R.id.row08, 20);
        sViewsWithIds.put(R.id.fl_order_warehouse, 21);
        sViewsWithIds.put(R.id.row09, 22);
        sViewsWithIds.put(R.id.et_warehouse, 23);
        sViewsWithIds.put(R.id.row10, 24);
        sViewsWithIds.put(R.id.tv_title_operator, 25);
        sViewsWithIds.put(R.id.et_operator, 26);
        sViewsWithIds.put(R.id.row11, 27);
        sViewsWithIds.put(R.id.et_supplier, 28);
        sViewsWithIds.put(R.id.row12, 29);
        sViewsWithIds.put(R.id.et_buyer_user, 30);
        sViewsWithIds.put(R.id.row13, 31);
        sViewsWithIds.put(R.id.et_ocid, 32);
        sViewsWithIds.put(R.id.row14, 33);
        sViewsWithIds.put(R.id.tv_title_sn, 34);
        sViewsWithIds.put(R.id.et_order_sn, 35);
        sViewsWithIds.put(R.id.row15, 36);
        sViewsWithIds.put(R.id.et_item_no, 37);
        sViewsWithIds.put(R.id.row16, 38);
        sViewsWithIds.put(R.id.et_min_amount, 39);
        sViewsWithIds.put(R.id.et_max_amount, 40);
        sViewsWithIds.put(R.id.iv_function_desc, 41);
        sViewsWithIds.put(R.id.row17, 42);
        sViewsWithIds.put(R.id.tv_have_remark, 43);
        sViewsWithIds.put(R.id.tv_third_order, 44);
        sViewsWithIds.put(R.id.row18, 45);
        sViewsWithIds.put(R.id.et_remark_keyword, 46);
        sViewsWithIds.put(R.id.tv_query, 47);
        sViewsWithIds.put(R.id.ll_bottom_view, 48);
        sViewsWithIds.put(R.id.tv_reset, 49);
        sViewsWithIds.put(R.id.tv_sure, 50);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopuSearchParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 slots are the 50 mapped ids plus the root in slot 0. Mapping a new id to slot 51
        // without raising this count would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private PopuSearchParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot of the id its parameter names, in the parent's parameter
        // order rather than slot order. For example, etBuyerUser comes first but reads slot 30
        // (et_buyer_user), and flOrderType2 reads slot 8 (fl_order_type_2). etMaxAmount reads slot
        // 40 before etMinAmount reads slot 39, because the parent lists max before min.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[40]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[46]
            , (android.widget.EditText) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (com.zalbenor.business.widget.FixGridLayout) bindings[19]
            , (com.zalbenor.business.widget.FixGridLayout) bindings[13]
            , (com.zalbenor.business.widget.FixGridLayout) bindings[11]
            , (com.zalbenor.business.widget.FixGridLayout) bindings[7]
            , (com.zalbenor.business.widget.FixGridLayout) bindings[8]
            , (com.zalbenor.business.widget.FixGridLayout) bindings[21]
            , (com.zalbenor.business.widget.FixGridLayout) bindings[15]
            , (com.zalbenor.business.widget.FixGridLayout) bindings[17]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.CheckBox) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            );
        // The root has no mapped id, so it comes from slot 0. A root of any other type in the
        // layout would throw ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root that mapBindings has already read.
        this.mboundView0.setTag(null);
        // Records this binding on the root so later lookups on that view return it.
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any prior value with bit 0 alone, since no other bits are used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is stored, so the result is true for any input.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change notification never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view property is written, so views keep what inflation and
            // app code set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
