/*
 * Binds a header row layout that holds one letter view and declares no variables. The constructor
 * maps the root and the letter into a two-slot array, hands the letter to the base class and marks
 * the binding dirty. executeBindings has nothing to set and only clears that mark, so
 * hasPendingBindings turns false after the first pass.
 */
package com.tellelin.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellelin.lib.R;

public class ItemCustomerHeaderBindingImpl extends ItemCustomerHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the letter is found by its id in slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_letter, 1);
  }

  public ItemCustomerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemCustomerHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The leading 0 is the count of observable fields, none here, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and schedules the first executeBindings.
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The layout binds no variable.
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1 before any
   * binding pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
