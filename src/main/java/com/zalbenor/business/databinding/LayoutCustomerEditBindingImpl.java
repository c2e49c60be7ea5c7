/*
 * Holds references to a LinearLayout root with two Buttons, three EditTexts, a nested LinearLayout
 * and three text views, with no variables or expressions. mapBindings fills a ten-slot array from
 * sViewsWithIds. The private constructor hands the slots to the superclass and keeps the root.
 * invalidateAll then schedules a rebind whose only effect is clearing mDirtyFlags.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class LayoutCustomerEditBindingImpl extends LayoutCustomerEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers for each id. Slot 0 is the root, so the ids take slots 1 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_select_group, 2);
        sViewsWithIds.put(R.id.et_alias, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.et_remark, 5);
        sViewsWithIds.put(R.id.ll_grade_layout, 6);
        sViewsWithIds.put(R.id.tv_select_vip, 7);
        sViewsWithIds.put(R.id.btn_01, 8);
        sViewsWithIds.put(R.id.btn_02, 9);
    }
    @NonNull
    private final LinearLayout boundView0;

    public LayoutCustomerEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCustomerEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed fields. Slots follow the superclass parameter order: bindings[8] and
        // bindings[9] are the views under R.id.btn_01 and R.id.btn_02. bindings[1], under
        // R.id.tv_title, comes last.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (TextView) bindings[1]
            );
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Runs last, after boundView0 is set, so the rebind is requested on a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind here; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
