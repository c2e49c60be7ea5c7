/*
 * Binds the launch activity's layout, whose one mapped view is a FrameLayout container, to a
 * LaunchViewModel variable. Construction fills the view slots, clears the root's tag, records the
 * binding on the root and marks it dirty. A later bind pass only zeroes the dirty word.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.BR;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.launchUI.LaunchViewModel;

public class ActivityLaunchBindingImpl extends ActivityLaunchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the container is found by its id in slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
  }

  public ActivityLaunchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 2 is the slot count: the root plus the one id in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityLaunchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 tells the base class there are no observed fields, so onFieldChange is never fed.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[1]
      );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // mDirtyFlags was set to all ones by its initializer when super returned; this replaces it
    // with 0x2 and asks for a bind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((LaunchViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores into the inherited mViewModel without setting a dirty bit or calling requestRebind, so
   * assigning it schedules no bind pass.
   */
  @Override
  public void setViewModel(@Nullable LaunchViewModel viewModel) {
    // The layout reads nothing from the view model.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Zeroes the dirty word under the lock, so hasPendingBindings turns false; no view is written.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts as all ones; the constructor's invalidateAll call replaces it before any bind pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
