/*
 * Keeps the item_stock_edit_size views in step with a StockEditItemViewModel in both directions:
 * the model name goes to a TextView, the observable stock string goes to an EditText, and text
 * typed into that EditText is written back into stock. Three dirty bits drive executeBindings: bit
 * 0 for a change in stock, bit 1 for a new view model and bit 2 for a full refresh. Each view is
 * refreshed only for the bits that concern it. The stock field is registered as local field 0, so
 * its changes come back through onFieldChange and request another rebind.
 */
package com.zalbenor.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.ui.goodsUI.vm.StockEditItemViewModel;

public class ItemStockEditSizeBindingImpl extends ItemStockEditSizeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.EditText mboundView2;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.stock.get()
      //         is viewModel.stock.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
      // localize variables for thread safety
      // viewModel
      com.zalbenor.business.ui.goodsUI.vm.StockEditItemViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.stock != null
      boolean viewModelStockJavaLangObjectNull = false;
      // viewModel.stock
      androidx.databinding.ObservableField<java.lang.String> viewModelStock = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelStock = viewModel.stock;

        viewModelStockJavaLangObjectNull = (viewModelStock) != (null);
        if (viewModelStockJavaLangObjectNull) {




          // Setting stock fires its change callback, which marks bit 0. The rebind then writes the
          // same string back, and TextViewBindingAdapter.setText skips equal text, so typing does
          // not loop.
          viewModelStock.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * All bits start set, so the binding counts as pending until the first executeBindings runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ItemStockEditSizeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are three slots: the root, the name TextView and the stock EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemStockEditSizeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the slot that updateRegistration(0, ...) uses for stock.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.EditText) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 alone means a full refresh. It touches every view, and it is the only bit that
        // installs the text watcher.
        mDirtyFlags = 0x4L;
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
      // Bit 1 falls under mask 0x6 and mask 0x7, so a new view model refreshes the name and the
      // stock text and moves the registration to the new view model's stock field.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is viewModel.stock, registered in executeBindings. The cast holds because
        // nothing else uses this slot.
        return onChangeViewModelStock((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelStock(androidx.databinding.ObservableField<java.lang.String> ViewModelStock, int fieldId) {
    // 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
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
    com.zalbenor.business.ui.goodsUI.vm.StockEditItemViewModel viewModel = mViewModel;
    java.lang.String viewModelStockGet = null;
    com.zalbenor.business.ui.goodsUI.vm.StockSkuModel viewModelModel = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelStock = null;

    // For example, after typing, dirtyFlags is 0x1: 0x1 & 0x6 is 0, so the name is not read again,
    // but 0x1 & 0x7 is nonzero, so stock is read again and written to the EditText.
    if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                  if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.model;
                  }


                  if (viewModelModel != null) {
                    // read viewModel.model.name
                    viewModelModelName = viewModelModel.getName();
                  }
                }

                if ((dirtyFlags & 0x7L) != 0) {


                  if (viewModel != null) {
                    // read viewModel.stock
                    viewModelStock = viewModel.stock;
                  }
                  // Moves the listener to the current stock field, or drops it when stock is null,
                  // so the stock field of a replaced view model stops triggering rebinds.
                  updateRegistration(0, viewModelStock);


                  if (viewModelStock != null) {
                    // read viewModel.stock.get()
                    viewModelStockGet = viewModelStock.get();
                  }
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelModelName);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStockGet);
    }
    // Only invalidateAll sets bit 2, so the watcher is installed at construction or on a full
    // refresh, not on every stock change. The three null callbacks leave the inverse listener as
    // the only hook.
    if ((dirtyFlags & 0x4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
    }
  }
  // flag mapping
  //   bit 0 (0x1L)=Dynamic viewModel.stock
  //   bit 1 (0x2L)=Dynamic viewModel
  //   bit 2 (0x4L)=null
}
