/*
 * Concrete binding for popu_drafts_list. Its constructor has mapBindings walk the inflated tree
 * and collect the views listed in sViewsWithIds into an array. It then casts those array slots to
 * their widget types and hands them to the base constructor. No variables or observable fields are
 * bound, so the rebind cycle comes down to one dirty flag: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class PopuDraftsListBindingImpl extends PopuDraftsListBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots run from 1 to 21
     * and slot 0 holds the root, which is why the array size passed below is 22. For example,
     * R.id.tab goes to slot 2, and the constructor casts bindings[2] to TabLayout for the tab
     * field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_manager, 1);
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.tv_hist, 3);
        sViewsWithIds.put(R.id.et_customer, 4);
        sViewsWithIds.put(R.id.ctv_shortage_history, 5);
        sViewsWithIds.put(R.id.srl_draft_cloud, 6);
        sViewsWithIds.put(R.id.rv_draft_cloud, 7);
        sViewsWithIds.put(R.id.srl_draft_local, 8);
        sViewsWithIds.put(R.id.rv_draft_local, 9);
        sViewsWithIds.put(R.id.srl_draft_shortage, 10);
        sViewsWithIds.put(R.id.rv_draft_shortage, 11);
        sViewsWithIds.put(R.id.tv_bottom_upload, 12);
        sViewsWithIds.put(R.id.rl_bottom_shortage, 13);
        sViewsWithIds.put(R.id.tv_goto_summary2, 14);
        sViewsWithIds.put(R.id.ll_bottom_view, 15);
        sViewsWithIds.put(R.id.cb_all_check, 16);
        sViewsWithIds.put(R.id.tv_merge_bill, 17);
        sViewsWithIds.put(R.id.tv_goto_rep, 18);
        sViewsWithIds.put(R.id.tv_goto_delete, 19);
        sViewsWithIds.put(R.id.tv_goto_share, 20);
        sViewsWithIds.put(R.id.tv_goto_summary, 21);
    }
    
    /**
     * Starts at -1, with every bit set, so the binding already counts as dirty before the
     * constructor calls invalidateAll.
     */
    private     long mDirtyFlags = -1;
    
    private final LinearLayout mboundView0;

    public PopuDraftsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    
    /**
     * Arguments follow the parameter order of the base constructor, not slot order, so changing
     * that parameter list means reordering these casts. The local field count of 0 means no
     * observable objects are watched.
     */
    private PopuDraftsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[16] 
            , (android.widget.CheckedTextView) bindings[5] 
            , (android.widget.EditText) bindings[4] 
            , (android.widget.LinearLayout) bindings[15] 
            , (android.widget.RelativeLayout) bindings[13] 
            , (androidx.recyclerview.widget.RecyclerView) bindings[7] 
            , (androidx.recyclerview.widget.RecyclerView) bindings[9] 
            , (androidx.recyclerview.widget.RecyclerView) bindings[11] 
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6] 
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8] 
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10] 
            , (com.google.android.material.tabs.TabLayout) bindings[2] 
            , (android.widget.TextView) bindings[12] 
            , (android.widget.TextView) bindings[19] 
            , (android.widget.TextView) bindings[18] 
            , (android.widget.TextView) bindings[20] 
            , (android.widget.TextView) bindings[21] 
            , (android.widget.TextView) bindings[14] 
            , (android.widget.ImageView) bindings[3] 
            , (android.widget.CheckedTextView) bindings[1] 
            , (android.widget.TextView) bindings[17] 
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root, so the
        // binding can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written here and in executeBindings, and read in hasPendingBindings, all
        // under the same lock, so a read never sees a half-finished update.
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
     * Returning false means no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a rebind only resets the flags. After that,
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
