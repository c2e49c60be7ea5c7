/*
 * Concrete data binding for activity_label_sku. mapBindings fills six slots from the inflated
 * tree: slot 0 holds the root and slots 1 to 5 hold the list and text views, which go to the base
 * class fields. The layout has no expressions and no observed fields, so the dirty flags only
 * track whether a rebind is pending, and executeBindings just clears them.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.frame.core.mvvm.BaseViewModel;
import com.zalbenor.business.BR;
import com.zalbenor.business.R;

public class ActivityLabelSkuBindingImpl extends ActivityLabelSkuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the views the screen reads are found by their ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_sell_list, 1);
    sViewsWithIds.put(R.id.tv_clean, 2);
    sViewsWithIds.put(R.id.tv_export_label, 3);
    sViewsWithIds.put(R.id.tv_num, 4);
    sViewsWithIds.put(R.id.tv_subtitle, 5);
  }

  public ActivityLabelSkuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five ids in sViewsWithIds, whose slot numbers are the bindings
    // indexes read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityLabelSkuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable is watched, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Field initializers ran after super returned, leaving mDirtyFlags all ones; invalidateAll
    // replaces that with 0x2, so hasPendingBindings stays true until the first executeBindings.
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
    // Only BR.viewModel is accepted and any other id returns false; a value that is not a
    // BaseViewModel fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((BaseViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable BaseViewModel viewModel) {
    // The layout reads nothing from the view model.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
