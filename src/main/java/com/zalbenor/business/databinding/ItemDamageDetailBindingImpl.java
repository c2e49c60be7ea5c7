/*
 * Binds a damage-detail row, where four TextViews show the num, size, color and itemNo
 * ObservableFields of a DamageDetailItemViewModel. Each field has its own observation slot (0 to
 * 3) and dirty bit (0x1, 0x2, 0x4, 0x8). Setting the view model sets 0x10, and invalidateAll sets
 * 0x20. When a field changes, onFieldChange marks its bit and the library schedules
 * executeBindings. That pass re-reads and re-registers only the fields whose own bit, the model
 * bit or the full bit is set, then writes just those TextViews.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDamageDetailBindingImpl extends ItemDamageDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With a null id table, mapBindings locates views by their binding tags; the 5 slots are the
    // root and four text views.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDamageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemDamageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 reserves the observation slots used by updateRegistration in executeBindings.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.colorTv.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.numberTv.setTag(null);
    this.sizeTv.setTag(null);
    this.tvHuohao.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings includes 0x20, so a full refresh rewrites all four texts.
        mDirtyFlags = 0x20L;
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
      setViewModel((com.zalbenor.business.ui.damageListUI.detail.DamageDetailItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.zalbenor.business.ui.damageListUI.detail.DamageDetailItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The model bit 0x10 makes all four fields be read again from the new model on the next
      // pass.
      mDirtyFlags |= 0x10L;
    }
    // Notifies listeners of this binding that the viewModel property changed before the rebind is
    // scheduled.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number identifies which ObservableField fired, and each case casts back to the type
    // registered in that slot.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelColor((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelItemNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNum(androidx.databinding.ObservableField<java.lang.String> ViewModelNum, int fieldId) {
    // fieldId 0 means the whole observable changed, which is what ObservableField reports on set;
    // returning false for other ids requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSize(androidx.databinding.ObservableField<java.lang.String> ViewModelSize, int fieldId) {
    // Same rule as for num, marking the size bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelColor(androidx.databinding.ObservableField<java.lang.String> ViewModelColor, int fieldId) {
    // Same rule, marking the color bit 0x4.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItemNo(androidx.databinding.ObservableField<java.lang.String> ViewModelItemNo, int fieldId) {
    // Same rule, marking the itemNo bit 0x8.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and cleared under the lock, so a change that arrives while views
    // are written sets a fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelNumGet = null;
    com.zalbenor.business.ui.damageListUI.detail.DamageDetailItemViewModel viewModel = mViewModel;
    java.lang.String viewModelColorGet = null;
    java.lang.String viewModelItemNoGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelSize = null;
    java.lang.String viewModelSizeGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelNum = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelColor = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelItemNo = null;

    // 0x3f is the union of all six bits; if none is set, nothing is read.
    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 is the num bit 0x1 plus the model bit 0x10 plus the full bit 0x20. For example, after
      // num.set only 0x1 is dirty, so this block runs and the 0x32, 0x34 and 0x38 blocks are
      // skipped.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.num
          viewModelNum = viewModel.num;
        }
        // Re-registers slot 0 on the current field; with a null model the field is null, which
        // drops the old listener, and the text becomes null.
        updateRegistration(0, viewModelNum);


        if (viewModelNum != null) {
          // read viewModel.num.get()
          viewModelNumGet = viewModelNum.get();
        }
      }
      // 0x32 is the size bit plus the model and full bits.
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.size
          viewModelSize = viewModel.size;
        }
        updateRegistration(1, viewModelSize);


        if (viewModelSize != null) {
          // read viewModel.size.get()
          viewModelSizeGet = viewModelSize.get();
        }
      }
      // 0x34 is the color bit plus the model and full bits.
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.color
          viewModelColor = viewModel.color;
        }
        updateRegistration(2, viewModelColor);


        if (viewModelColor != null) {
          // read viewModel.color.get()
          viewModelColorGet = viewModelColor.get();
        }
      }
      // 0x38 is the itemNo bit plus the model and full bits.
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.itemNo
          viewModelItemNo = viewModel.itemNo;
        }
        updateRegistration(3, viewModelItemNo);


        if (viewModelItemNo != null) {
          // read viewModel.itemNo.get()
          viewModelItemNoGet = viewModelItemNo.get();
        }
      }
    }
    // Writes use the same masks as the reads, so a TextView is set only when its value was
    // computed in this pass.
    if ((dirtyFlags & 0x34L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.colorTv, viewModelColorGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberTv, viewModelNumGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeTv, viewModelSizeGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHuohao, viewModelItemNoGet);
    }
  }
}
