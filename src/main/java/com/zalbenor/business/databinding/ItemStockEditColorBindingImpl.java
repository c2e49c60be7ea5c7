/*
 * Pushes a StockEditItemViewModel into the item_stock_edit_color views: a divider's visibility, a
 * name text and a click command. setViewModel or invalidateAll sets a dirty bit and requests a
 * rebind. executeBindings later reads and clears the bits under the lock, reads the view model's
 * plain fields and applies them. None of those fields are observed, so a change made inside the
 * view model reaches the views only after setViewModel or invalidateAll is called again.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.ui.goodsUI.vm.StockEditItemViewModel;

public class ItemStockEditColorBindingImpl extends ItemStockEditColorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No ids are mapped, so every slot in the bindings array comes from a tagged view, with slot 0
   * being the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.view.View mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ItemStockEditColorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are four slots: the root and the three views that take data.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemStockEditColorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because no observable inside the view model is registered.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks a full refresh, while bit 0 is kept for a new view model; either one makes
        // executeBindings refresh every view.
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
    // 2: id of the viewModel variable
    if (2 == variableId) {
      // Id 2 is the viewModel variable. Any other id leaves the binding unchanged and returns
      // false.
      setViewModel((StockEditItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable StockEditItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0 alone is enough, because the mask 0x3 in executeBindings covers both a new view
      // model and a full refresh.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property id 2, the same id that setVariable accepts.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelModelName = null;
    com.zalbenor.business.ui.goodsUI.vm.StockSkuModel viewModelModel = null;
    boolean viewModelDivideVisible = false;
    com.frame.core.mvvm.binding.command.BindingCommand viewModelSetStockCommand = null;
    com.zalbenor.business.ui.goodsUI.vm.StockEditItemViewModel viewModel = mViewModel;

    // Mask 0x3 matches either bit, so both paths refresh all three views. With a null view model
    // the locals keep their defaults: the name is null, divideVisible is false and the command is
    // null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.model
          viewModelModel = viewModel.model;
          // read viewModel.divideVisible
          viewModelDivideVisible = viewModel.divideVisible;
          // read viewModel.setStockCommand
          viewModelSetStockCommand = viewModel.setStockCommand;
        }


        // The name is read only when model is present, so a view model without a model shows an
        // empty name instead of throwing.
        if (viewModelModel != null) {
          // read viewModel.model.name
          viewModelModelName = viewModelModel.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      com.zalbenor.business.widget.ViewAdapter.setVisiable(this.mboundView1, viewModelDivideVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelModelName);
      com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelSetStockCommand, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
    flag mapping end*/
}
