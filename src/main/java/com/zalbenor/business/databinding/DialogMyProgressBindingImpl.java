/*
 * Concrete data binding for dialog_my_progress with no bound variables. The constructor asks
 * mapBindings to collect nine views into slots, passes them to the base class and marks the
 * binding dirty; executeBindings then only clears the dirty flag.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class DialogMyProgressBindingImpl extends DialogMyProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot number for each id; slot 0 is the root LinearLayout, so the highest slot is 8.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_title_tip, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.tv_progress_text, 4);
    sViewsWithIds.put(R.id.ll_error, 5);
    sViewsWithIds.put(R.id.ok_btn, 6);
    sViewsWithIds.put(R.id.no_btn, 7);
    sViewsWithIds.put(R.id.ll_cancel_upload, 8);
  }

  public DialogMyProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 9 is one more than the highest slot 8, leaving room for every mapped view plus the
    // root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogMyProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, so slots are taken out of sequence,
    // e.g. slot 8 goes to llCancelUpload and slot 7 to noBtn.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[8]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.Button) bindings[7]
      , (android.widget.Button) bindings[6]
      , (android.widget.ProgressBar) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the root's tag after the views have been mapped.
    this.dialogContentView.setTag(null);
    setRootTag(root);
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
    // Returns true for any variable id and stores nothing.
    boolean variableSet = true;
      return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
