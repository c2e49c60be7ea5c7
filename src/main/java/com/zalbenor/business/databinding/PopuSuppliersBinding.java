/*
 * Exposes five non-null view handles from the popu_suppliers layout, among them a LetterBar from
 * com.frame.core.util, a RecyclerView and an EditText. It also provides static factories that
 * create the binding. The inflate overloads forward to ViewDataBinding.inflateInternal with
 * R.layout.popu_suppliers, and the bind overloads forward to ViewDataBinding's bind. The shorter
 * forms supply DataBindingUtil's default component. A subclass passes the views into the protected
 * constructor, which fixes them in final fields.
 */
package com.zalbenor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.LetterBar;
import com.zalbenor.business.R;

public abstract class PopuSuppliersBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAliasSearch;

  @NonNull
  public final LetterBar lbLetter;

  @NonNull
  public final RecyclerView rvSupplier;

  /**
   * An ImageView, not a TextView, despite the tv prefix.
   */
  @NonNull
  public final ImageView tvAddSupplier;

  @NonNull
  public final TextView tvLetter;

  /**
   * Keep the parameter order in step with the subclass call that supplies the views.
   */
  protected PopuSuppliersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAliasSearch, LetterBar lbLetter, RecyclerView rvSupplier, ImageView tvAddSupplier,
      TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAliasSearch = etAliasSearch;
    this.lbLetter = lbLetter;
    this.rvSupplier = rvSupplier;
    this.tvAddSupplier = tvAddSupplier;
    this.tvLetter = tvLetter;
  }

  @NonNull
  public static PopuSuppliersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component; parent and attachToParent go unchanged to the overload
    // below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopuSuppliersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates popu_suppliers, and the explicit type argument types the returned
    // binding as this class.
    return ViewDataBinding.<PopuSuppliersBinding>inflateInternal(inflater, R.layout.popu_suppliers, parent, attachToParent, component);
  }

  @NonNull
  public static PopuSuppliersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopuSuppliersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the layout params on the XML root are not resolved against
    // any parent.
    return ViewDataBinding.<PopuSuppliersBinding>inflateInternal(inflater, R.layout.popu_suppliers, null, false, component);
  }

  public static PopuSuppliersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopuSuppliersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of popu_suppliers.
    return (PopuSuppliersBinding)bind(component, view, R.layout.popu_suppliers);
  }
}
