/*
 * Binds one order dialog row: the root RelativeLayout gets the model's postValue as its click
 * command, and orderKeyTv shows the model's key. Bit 0x1 marks a new view model and 0x2 a full
 * refresh. Either bit makes executeBindings read both plain fields and rewrite both views. Because
 * key and postValue are read directly rather than observed, a change to them on an existing model
 * shows only after setViewModel or invalidateAll runs again.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemOrderDialogRvBindingImpl extends ItemOrderDialogRvBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With a null id table, mapBindings finds the root and orderKeyTv by their binding tags,
    // filling two slots.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemOrderDialogRvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemOrderDialogRvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing the tags removes the markers used to find these views during mapping.
    this.mboundView0.setTag(null);
    this.orderKeyTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit, which the 0x3 mask in executeBindings includes.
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
    // 3 is the id of the viewModel variable
    if (3 == variableId) {
      setViewModel((com.zalbenor.business.ui.orderUI.vm.OrderDialogRvItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.zalbenor.business.ui.orderUI.vm.OrderDialogRvItemModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The model bit makes the next pass read key and postValue from the new model.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that the viewModel property changed, then schedules the
    // rebind.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no observable is ever registered to report here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a model set during the pass triggers another one.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelKey = null;
    com.zalbenor.business.ui.orderUI.vm.OrderDialogRvItemModel viewModel = mViewModel;
    com.frame.core.mvvm.binding.command.BindingCommand viewModelPostValue = null;

    // 0x3 covers both bits; with a null model both values stay null, so the click command and the
    // text are cleared.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.key
          viewModelKey = viewModel.key;
          // read viewModel.postValue
          viewModelPostValue = viewModel.postValue;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Attaches postValue as the click command of the whole row through
      // ViewAdapter.onClickCommand.
      com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelPostValue, false);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderKeyTv, viewModelKey);
    }
  }
}
