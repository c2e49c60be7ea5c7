/*
 * Concrete binding for the fragment_hist_cloud layout. It finds the root CoordinatorLayout and
 * eight id-bearing views through a slot table, hands them to the parent and tracks a single dirty
 * bit. With no variables and no observed fields, a binding pass only clears that bit.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class FragmentHistCloudBindingImpl extends FragmentHistCloudBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 8 come from the id table below and slot 0 is the root, which gives mapBindings a
    // size of 9.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_today, 1);
    sViewsWithIds.put(R.id.tv_yesterday, 2);
    sViewsWithIds.put(R.id.tv_seven_day, 3);
    sViewsWithIds.put(R.id.tv_custom_day, 4);
    sViewsWithIds.put(R.id.tv_show_time, 5);
    sViewsWithIds.put(R.id.et_customer, 6);
    sViewsWithIds.put(R.id.iv_clear, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentHistCloudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentHistCloudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameter order differs from slot order, so each argument is picked by index;
    // for example etCustomer comes from slot 6.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.CheckedTextView) bindings[4]
        , (android.widget.CheckedTextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.CheckedTextView) bindings[1]
        , (android.widget.CheckedTextView) bindings[2]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Removes the tag the layout used to locate the root while mapping.
    this.mboundView0.setTag(null);
    // Stores this binding on root so it can be found from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used; requestRebind schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checked under the lock because another thread may set the flags.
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
    // No observables are registered (local field count 0), so no change can mark this binding
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view takes a bound value, so clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
