/*
 * Declares typed, non-null handles to eight views of the popu_replenishment_draft layout, plus
 * static factories that produce the binding. The inflate overloads go to
 * ViewDataBinding.inflateInternal with this layout's id. The bind overloads go to
 * ViewDataBinding's bind with the same id. Each shorter overload fills in DataBindingUtil's
 * default component and forwards to a longer, deprecated form. The class is abstract: a subclass
 * pulls the views out of the inflated tree and passes them up through the protected constructor,
 * after which the final fields never change.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbenor.business.R;

public abstract class PopuReplenishmentDraftBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText etSupplier;

  @NonNull
  public final RelativeLayout llDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final ImageView tvSearchDelete;

  @NonNull
  public final TextView tvSupplierName;

  /**
   * Keep the parameter order in step with the subclass call that supplies the views. tvDelete and
   * tvSupplierName are both TextView, so swapping them would compile and quietly swap the two
   * fields.
   */
  protected PopuReplenishmentDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCheck, EditText etSupplier, RelativeLayout llDelete, RecyclerView recyclerView,
      SwipeRefreshLayout srlRefresh, TextView tvDelete, ImageView tvSearchDelete,
      TextView tvSupplierName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.etSupplier = etSupplier;
    this.llDelete = llDelete;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.tvDelete = tvDelete;
    this.tvSearchDelete = tvSearchDelete;
    this.tvSupplierName = tvSupplierName;
  }

  @NonNull
  public static PopuReplenishmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component; parent and attachToParent pass through unchanged to the
    // inflater call in the overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopuReplenishmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates popu_replenishment_draft, and the explicit type argument types the
    // returned binding as this class.
    return ViewDataBinding.<PopuReplenishmentDraftBinding>inflateInternal(inflater, R.layout.popu_replenishment_draft, parent, attachToParent, component);
  }

  @NonNull
  public static PopuReplenishmentDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopuReplenishmentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the layout params on the XML root are not resolved against
    // any parent, so the caller sets them when adding the view.
    return ViewDataBinding.<PopuReplenishmentDraftBinding>inflateInternal(inflater, R.layout.popu_replenishment_draft, null, false, component);
  }

  public static PopuReplenishmentDraftBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopuReplenishmentDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of popu_replenishment_draft, the id passed here.
    return (PopuReplenishmentDraftBinding)bind(component, view, R.layout.popu_replenishment_draft);
  }
}
