/*
 * Concrete binding for popu_quick_goods, whose root is a FrameLayout. The constructor has
 * mapBindings walk the inflated tree, place each view named in sViewsWithIds into its array slot,
 * and then casts those slots into the base constructor's fields. Nothing is bound by expression,
 * so the rebind cycle is only a dirty flag. invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class PopuQuickGoodsBindingImpl extends PopuQuickGoodsBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its array slot. Slots run from 1 to 22 and slot 0 holds the root, so
     * mapBindings is asked for 23 entries. For example, R.id.av_template sits in slot 22, and the
     * constructor casts bindings[22] to QuickPickerView for avTemplate, the first base constructor
     * argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_close, 1);
        sViewsWithIds.put(R.id.iv_photo, 2);
        sViewsWithIds.put(R.id.iv_delete_photo, 3);
        sViewsWithIds.put(R.id.et_item_no, 4);
        sViewsWithIds.put(R.id.iv_itemno_clear, 5);
        sViewsWithIds.put(R.id.et_short_title, 6);
        sViewsWithIds.put(R.id.iv_short_clear, 7);
        sViewsWithIds.put(R.id.et_sale_price, 8);
        sViewsWithIds.put(R.id.iv_price_clear, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.tr_color, 11);
        sViewsWithIds.put(R.id.rv_goods_colors, 12);
        sViewsWithIds.put(R.id.tr_size, 13);
        sViewsWithIds.put(R.id.rv_goods_size, 14);
        sViewsWithIds.put(R.id.tr_stock, 15);
        sViewsWithIds.put(R.id.rv_goods_stock, 16);
        sViewsWithIds.put(R.id.btn_add, 17);
        sViewsWithIds.put(R.id.ll_picker_layout, 18);
        sViewsWithIds.put(R.id.tv_cancel, 19);
        sViewsWithIds.put(R.id.tv_title, 20);
        sViewsWithIds.put(R.id.tv_confirm, 21);
        sViewsWithIds.put(R.id.av_template, 22);
    }
    
    /**
     * Starts at -1, with every bit set, so the binding counts as dirty from creation, before
     * invalidateAll narrows the flag to 0x1.
     */
    private     long mDirtyFlags = -1;
    
    private final FrameLayout mboundView0;

    public PopuQuickGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    
    /**
     * The casts follow the base constructor's parameter order, not slot order. For instance,
     * bindings[17] comes second as btnAdd. A local field count of 0 means no observable objects
     * are watched.
     */
    private PopuQuickGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalbenor.business.widget.QuickPickerView) bindings[22] 
            , (com.zalbenor.business.widget.FastDoubleTextView) bindings[17] 
            , (android.widget.EditText) bindings[4] 
            , (android.widget.EditText) bindings[8] 
            , (android.widget.EditText) bindings[6] 
            , (android.widget.ImageView) bindings[3] 
            , (android.widget.ImageView) bindings[5] 
            , (android.widget.ImageView) bindings[2] 
            , (android.widget.ImageView) bindings[9] 
            , (android.widget.ImageView) bindings[7] 
            , (android.widget.LinearLayout) bindings[18] 
            , (androidx.recyclerview.widget.RecyclerView) bindings[12] 
            , (androidx.recyclerview.widget.RecyclerView) bindings[14] 
            , (androidx.recyclerview.widget.RecyclerView) bindings[16] 
            , (com.google.android.material.tabs.TabLayout) bindings[10] 
            , (android.widget.LinearLayout) bindings[11] 
            , (android.widget.LinearLayout) bindings[13] 
            , (android.widget.LinearLayout) bindings[15] 
            , (android.widget.TextView) bindings[19] 
            , (android.widget.TextView) bindings[1] 
            , (android.widget.TextView) bindings[21] 
            , (android.widget.TextView) bindings[20] 
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding to the root so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flag is under this object's lock, so hasPendingBindings and
        // executeBindings agree on its value.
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

    /**
     * Stores nothing and returns true for any id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returning false means no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only zeroes the flags. hasPendingBindings then
     * returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
