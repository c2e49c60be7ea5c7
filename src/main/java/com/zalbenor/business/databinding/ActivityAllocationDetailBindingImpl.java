/*
 * Data binding for the allocation detail screen: it maps the inflated layout's views into the
 * binding's fields and hosts an included toolbar binding, but binds no expressions of its own. A
 * long mDirtyFlags word records what needs rebinding: bit 0x1 for a toolbar change and 0x2 for a
 * full invalidation. invalidateAll, onFieldChange and executeBindings set or clear that word under
 * a lock. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also pass
 * through to the toolbar binding.
 */
package com.zalbenor.business.databinding;

import android.view.View;

public class ActivityAllocationDetailBindingImpl extends ActivityAllocationDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 21 binding slots; slot 1, the LinearLayout, includes toolbar_layout,
        // whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_layout"},
            new int[] {2},
            new int[] {com.zalbenor.business.R.layout.toolbar_layout});
        // Views with ids take fixed slots 3 to 20; the constructor casts each slot to its view
        // type, so the slot numbers here and there must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalbenor.business.R.id.created_at, 3);
        sViewsWithIds.put(com.zalbenor.business.R.id.r_warehouse_name, 4);
        sViewsWithIds.put(com.zalbenor.business.R.id.i_warehouse_name, 5);
        sViewsWithIds.put(com.zalbenor.business.R.id.user_name, 6);
        sViewsWithIds.put(com.zalbenor.business.R.id.order_status, 7);
        sViewsWithIds.put(com.zalbenor.business.R.id.remark, 8);
        sViewsWithIds.put(com.zalbenor.business.R.id.tv_kuanhao, 9);
        sViewsWithIds.put(com.zalbenor.business.R.id.color_tv, 10);
        sViewsWithIds.put(com.zalbenor.business.R.id.item_number_tv, 11);
        sViewsWithIds.put(com.zalbenor.business.R.id.recyclerView, 12);
        sViewsWithIds.put(com.zalbenor.business.R.id.allocationNumber, 13);
        sViewsWithIds.put(com.zalbenor.business.R.id.quantity, 14);
        sViewsWithIds.put(com.zalbenor.business.R.id.order_id, 15);
        sViewsWithIds.put(com.zalbenor.business.R.id.out_time, 16);
        sViewsWithIds.put(com.zalbenor.business.R.id.updated_at, 17);
        sViewsWithIds.put(com.zalbenor.business.R.id.discard_layout, 18);
        sViewsWithIds.put(com.zalbenor.business.R.id.delete_button, 19);
        sViewsWithIds.put(com.zalbenor.business.R.id.print_button, 20);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public ActivityAllocationDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAllocationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only field 0, the toolbar binding, is
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (com.zalbenor.business.databinding.ToolbarLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these container views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included toolbar binding to this one, so the toolbar's changes reach this
        // binding's rebind cycle.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-invalidation bit instead of OR-ing it in, then
                // also invalidates the toolbar so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included toolbar still has unapplied
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar's observers follow the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change matters and a rebind is requested;
        // any other local field returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.zalbenor.business.databinding.ToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.zalbenor.business.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        // Only field id 0, a whole-object change, marks bit 0x1; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all flags first, then re-executes only the toolbar's bindings, since this
            // layout has no expressions of its own.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
