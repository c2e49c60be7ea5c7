/*
 * Drives the order search result row from its model through a dirty-bit scheme. setViewModel and
 * the per-field change callbacks set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the lock and refreshes only the views whose bits are
 * set. Four ObservableField<String> members of the model (orderTime, deviceName, orderPrice,
 * orderNo) are tracked as local fields 0 to 3. executeBindings registers them so that their
 * changes call back into onFieldChange. A click on the row root goes to the model's jumpToDetail
 * command.
 */
package com.zalbenor.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.mvvm.binding.viewadapter.view.ViewAdapter;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.orderUI.vm.OrderSearchResultItemModel;

public class ItemOrderSearchResultBindingImpl extends ItemOrderSearchResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that have no binding expression to their slots in the bindings array.
   * Slots 5 to 7 are only located here and are never written by executeBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 flag changes to orderTime, deviceName, orderPrice and orderNo; 0x10
   * flags a new model and 0x20 a full refresh. The value starts as -1 (all bits set) until the
   * constructor's invalidateAll narrows it to 0x20.
   */
  private long mDirtyFlags = -1L;

  public ItemOrderSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Locates 8 views: slots 0 to 4 are views with binding expressions, and slots 5 to 7 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemOrderSearchResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the number of observable fields tracked, matching local field ids 0 to 3 in
    // onFieldChange. The slot indexes cast here must line up with the mapping in sViewsWithIds.
    super(bindingComponent, root, 4
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (ImageView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout's binding tags from the bound views once they have been located.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.orderPrice.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
        // executeBindings (0x3f, 0x31, 0x32, 0x30, 0x34, 0x38) includes 0x20.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including one from a field change that has not yet been
      // rebound.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3: viewModel
    if (3 == variableId) {
      setViewModel((OrderSearchResultItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OrderSearchResultItemModel ViewModel) {
    // There is no equality check, so setting the same model again still sets 0x10 and rebinds
    // every view.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in every mask in executeBindings, so a new model refreshes all four texts and
      // the click command.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is orderTime, 1
    // deviceName, 2 orderPrice and 3 orderNo. Unknown slots return false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelOrderTime((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModelDeviceName((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeViewModelOrderPrice((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeViewModelOrderNo((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelOrderTime(ObservableField<String> ViewModelOrderTime, int fieldId) {
    // Only fieldId 0, the whole-value change an ObservableField reports, sets the bit. Returning
    // true asks the base class to schedule a rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelDeviceName(ObservableField<String> ViewModelDeviceName, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelOrderPrice(ObservableField<String> ViewModelOrderPrice, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelOrderNo(ObservableField<String> ViewModelOrderNo, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags in one locked step, so a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> viewModelOrderTime = null;
    String viewModelOrderTimeGet = null;
    ObservableField<String> viewModelDeviceName = null;
    String viewModelDeviceNameGet = null;
    ObservableField<String> viewModelOrderPrice = null;
    String viewModelOrderPriceGet = null;
    ObservableField<String> viewModelOrderNo = null;
    String viewModelOrderNoGet = null;
    BindingCommand viewModelJumpToDetail = null;
    OrderSearchResultItemModel viewModel = mViewModel;

    // 0x3f covers all six bits; when none is set, nothing is read from the model.
    if ((dirtyFlags & 0x3fL) != 0) {

        // 0x31 is orderTime's change bit plus the new-model and full-refresh bits. For example, a
        // new orderTime value sets only 0x1, so only this block and the mboundView2 update run.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderTime
                    viewModelOrderTime = viewModel.orderTime;
                }
            // Re-registers slot 0 on the current field, or on null when there is no model, so
            // changes from a previous model's field stop arriving.
            updateRegistration(0, viewModelOrderTime);

                if (viewModelOrderTime != null) {
                    // read viewModel.orderTime.get()
                    viewModelOrderTimeGet = viewModelOrderTime.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceName
                    viewModelDeviceName = viewModel.deviceName;
                }
            updateRegistration(1, viewModelDeviceName);

                if (viewModelDeviceName != null) {
                    // read viewModel.deviceName.get()
                    viewModelDeviceNameGet = viewModelDeviceName.get();
                }
        }
        // jumpToDetail is not observable, so it is re-read only on a new model or a full refresh
        // (0x30).
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.jumpToDetail
                    viewModelJumpToDetail = viewModel.jumpToDetail;
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderPrice
                    viewModelOrderPrice = viewModel.orderPrice;
                }
            updateRegistration(2, viewModelOrderPrice);

                if (viewModelOrderPrice != null) {
                    // read viewModel.orderPrice.get()
                    viewModelOrderPriceGet = viewModelOrderPrice.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderNo
                    viewModelOrderNo = viewModel.orderNo;
                }
            updateRegistration(3, viewModelOrderNo);

                if (viewModelOrderNo != null) {
                    // read viewModel.orderNo.get()
                    viewModelOrderNoGet = viewModelOrderNo.get();
                }
        }
    }
    // With no model, viewModelJumpToDetail is still null here and is passed on as null.
    if ((dirtyFlags & 0x30L) != 0) {

        ViewAdapter.onClickCommand(this.mboundView0, viewModelJumpToDetail, false);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // viewModelDeviceNameGet stays null when either the model or its deviceName field is null.
        TextViewBindingAdapter.setText(this.mboundView1, viewModelDeviceNameGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView2, viewModelOrderTimeGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView3, viewModelOrderNoGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // orderPrice is the public view in slot 4. The unit, label and image views in slots 5 to 7
        // are never touched here.
        TextViewBindingAdapter.setText(this.orderPrice, viewModelOrderPriceGet);
    }
  }
  static {
    // Runs once for the class. The slot numbers 5 to 7 must match the casts in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.result_item_image, 5);
    sViewsWithIds.put(R.id.name_tips, 6);
    sViewsWithIds.put(R.id.order_price_unit, 7);
  }
}
