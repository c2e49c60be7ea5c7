/*
 * Builds the concrete binding for item_order2. The layout's views are gathered into one array,
 * cast into the base class fields, and then the root is tagged with this binding. The layout
 * declares no variables and observes no fields, so setVariable, onFieldChange and executeBindings
 * move no data into the views. The only state is the dirty flag word, which invalidateAll sets and
 * executeBindings clears, both under the object lock.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ItemOrder2BindingImpl extends ItemOrder2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.fl_check_layout, 1);
    sViewsWithIds.put(R.id.cb_order_check, 2);
    sViewsWithIds.put(R.id.cb_order_check2, 3);
    sViewsWithIds.put(R.id.rl_item_01, 4);
    sViewsWithIds.put(R.id.iv_update, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
    sViewsWithIds.put(R.id.rl_item_02, 7);
    sViewsWithIds.put(R.id.tv_time, 8);
    sViewsWithIds.put(R.id.tv_sell_qty, 9);
    sViewsWithIds.put(R.id.tv_refund_qty, 10);
    sViewsWithIds.put(R.id.rl_item_03, 11);
    sViewsWithIds.put(R.id.tv_item_no, 12);
    sViewsWithIds.put(R.id.iv_sell_pay, 13);
    sViewsWithIds.put(R.id.iv_refund_pay, 14);
    sViewsWithIds.put(R.id.tv_amount, 15);
    sViewsWithIds.put(R.id.rl_item_04, 16);
    sViewsWithIds.put(R.id.tv_sell_remark, 17);
    sViewsWithIds.put(R.id.tv_refund_remark, 18);
    sViewsWithIds.put(R.id.tv_cancel_remark, 19);
    sViewsWithIds.put(R.id.tv_error_remark, 20);
    sViewsWithIds.put(R.id.tv_share_time, 21);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ItemOrder2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and must return its array before any field can be set,
    // which is why construction is split across two constructors.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ItemOrder2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because nothing in this layout is observed; as an example,
    // bindings[1] holds fl_check_layout and becomes flCheckLayout.
    super(bindingComponent, root, 0
        , (android.widget.CheckedTextView) bindings[2]
        , (android.widget.CheckedTextView) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag the root carried during mapping; setRootTag then stores this binding on the
    // root so it can be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
    // executeBindings has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, and it stands for a full refresh.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a copy of the flags and clears them under the lock, so a flag set by a later
      // invalidateAll is not lost; this is the whole of a rebind for this layout.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
