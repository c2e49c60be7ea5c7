/*
 * Switches the supplier popup row between two states depending on whether a bean is set. With a
 * bean, tvName and tvPhone show and mboundView2 hides; with no bean, the reverse. setBean sets
 * dirty bit 0x1 and requests a rebind, and executeBindings reads and clears the bits and applies
 * the three visibilities. No observable fields are tracked, so only setBean or invalidateAll cause
 * work.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.frame.core.model.supplier.SupplierListBean;

public class ItemPopupSupplierBindingImpl extends ItemPopupSupplierBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is looked up by id alone; all four come through binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  /**
   * 0x1 means a new bean and 0x2 a full refresh. The value is -1 until the constructor's
   * invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemPopupSupplierBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemPopupSupplierBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are 0 observable fields. Slots 1 and 3 are tvName and tvPhone, slot 0 is the root, and
    // slot 2 is the text shown when there is no bean.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvName.setTag(null);
    this.tvPhone.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1: bean
    if (1 == variableId) {
      setBean((SupplierListBean.SupplierBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable SupplierListBean.SupplierBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, since nothing is registered for observation.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int beanViewVISIBLEViewGONE = 0;
    SupplierListBean.SupplierBean bean = mBean;
    int beanViewVISIBLE = 0;

    // 0x3 covers the new-bean and full-refresh bits; either one recomputes both visibilities.
    if ((dirtyFlags & 0x3L) != 0) {

                // read bean == null
                boolean beanNull = bean == null;
            // Bits 0x4 to 0x20 are added only to this local copy and are not tested later in the
            // method.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read bean == null ? View.GONE : View.VISIBLE
                beanViewVISIBLEViewGONE = ((beanNull) ? (View.GONE) : (View.VISIBLE));
                // read bean == null ? View.VISIBLE : View.GONE
                beanViewVISIBLE = ((beanNull) ? (View.VISIBLE) : (View.GONE));
        }
    if ((dirtyFlags & 0x3L) != 0) {

        // For example, a null bean gives VISIBLE here and GONE for tvName and tvPhone; a non-null
        // bean flips all three.
        this.mboundView2.setVisibility(beanViewVISIBLE);
        this.tvName.setVisibility(beanViewVISIBLEViewGONE);
        this.tvPhone.setVisibility(beanViewVISIBLEViewGONE);
    }
  }
}
