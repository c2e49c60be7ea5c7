/*
 * Supplies the concrete binding for item_sku_goods_half, a layout with no variables or
 * expressions. Its constructor maps the hierarchy into an eight-slot array. It takes the root
 * itself as llSkusBg and the seven id-mapped text views from the other slots, then marks the
 * binding dirty. mDirtyFlags alone carries state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it against zero, and executeBindings clears it without updating any
 * view.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.R;

public class ItemSkuGoodsHalfBindingImpl extends ItemSkuGoodsHalfBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps child ids to slots 1 to 7. The root occupies slot 0, which is not in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_item_no, 1);
    sViewsWithIds.put(R.id.tv_color, 2);
    sViewsWithIds.put(R.id.tv_size, 3);
    sViewsWithIds.put(R.id.tv_price, 4);
    sViewsWithIds.put(R.id.tv_fav_rice, 5);
    sViewsWithIds.put(R.id.tv_qty, 6);
    sViewsWithIds.put(R.id.tv_subtotal, 7);
  }
  private long mDirtyFlags = -1L;

  public ItemSkuGoodsHalfBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots hold the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemSkuGoodsHalfBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order comes from the table, so tv_color at slot 2 becomes tvColor and tv_fav_rice at
    // slot 5 becomes tvFavRice.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        );
    // llSkusBg is the root here, so its plain tag is cleared before setRootTag stores this binding
    // on root.
    this.llSkusBg.setTag(null);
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
}
