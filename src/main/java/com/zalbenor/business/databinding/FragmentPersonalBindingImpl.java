/*
 * Concrete binding for fragment_personal that finds its views once, in the constructor, and has no
 * variables or expressions to evaluate. The public constructor runs mapBindings over the inflated
 * tree, using sViewsWithIds to place each view with an id at a fixed slot of a 26-element array.
 * The private constructor then casts those slots into the parent's fields. mDirtyFlags carries the
 * rebind state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbenor.business.R;
import com.tellelin.lib.databinding.ToolbarLayoutBinding;

public class FragmentPersonalBindingImpl extends FragmentPersonalBinding  {

    /**
     * Null, so no included layout is expanded through this table. The toolbar include is reached
     * through its id in sViewsWithIds and bound separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, so
     * the ids use slots 1 to 25.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set, so everything counts as dirty until the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.ll_user_info, 2);
        sViewsWithIds.put(R.id.tv_profile_phone, 3);
        sViewsWithIds.put(R.id.ll_my_business, 4);
        sViewsWithIds.put(R.id.tv_business_name, 5);
        sViewsWithIds.put(R.id.tv_business_phone, 6);
        sViewsWithIds.put(R.id.tv_surplus_time, 7);
        sViewsWithIds.put(R.id.iv, 8);
        sViewsWithIds.put(R.id.ll, 9);
        sViewsWithIds.put(R.id.tv_goto_business, 10);
        sViewsWithIds.put(R.id.tv_goto_employee, 11);
        sViewsWithIds.put(R.id.tv_goto_shop, 12);
        sViewsWithIds.put(R.id.tv_goto_goods, 13);
        sViewsWithIds.put(R.id.tv_goto_inventory, 14);
        sViewsWithIds.put(R.id.tv_goto_data, 15);
        sViewsWithIds.put(R.id.tv_goto_proter, 16);
        sViewsWithIds.put(R.id.tv_proter_content, 17);
        sViewsWithIds.put(R.id.tv_feedback, 18);
        sViewsWithIds.put(R.id.tv_survey_question, 19);
        sViewsWithIds.put(R.id.tv_line_us, 20);
        sViewsWithIds.put(R.id.tv_error_log, 21);
        sViewsWithIds.put(R.id.tv_clean_cache, 22);
        sViewsWithIds.put(R.id.tv_cache_size, 23);
        sViewsWithIds.put(R.id.rl_check_version, 24);
        sViewsWithIds.put(R.id.tv_app_version, 25);
    }

    public FragmentPersonalBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array length: one slot for the root plus the 25 ids registered above. An id
        // that is absent from the inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given above. For example, R.id.iv was put at 8, so
        // bindings[8] becomes iv. If the layout holds a different view class there, the cast
        // throws ClassCastException. The toolbar slot is wrapped with ToolbarLayoutBinding.bind
        // only when non-null, which is why toolbarLayout can be null. A localFieldCount of 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[24]
            , bindings[1] != null ? ToolbarLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves the binding marked dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class sets, since the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. It asks the library to run executeBindings later instead of
        // running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value reports pending work, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout. Any variableId returns true and the value is not
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only clears the dirty state.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
