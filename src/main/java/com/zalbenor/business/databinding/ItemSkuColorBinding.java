/*
 * Declares the binding for the item_sku_color layout, exposing its row container and three text
 * views as public fields and offering static inflate and bind entry points. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads that take one,
 * and those create or attach the binding for R.layout.item_sku_color.
 */
package com.zalbenor.business.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenor.business.R;

public abstract class ItemSkuColorBinding extends ViewDataBinding {

  public final LinearLayout ll;
  public final TextView tvName;
  public final TextView tvNum;
  public final TextView tvStock;

  protected ItemSkuColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, TextView tvName, TextView tvNum, TextView tvStock) {
    // The concrete subclass passes 0 here, because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvStock = tvStock;
  }

  public static ItemSkuColorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemSkuColorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // attachToParent decides whether the inflated root is added to parent.
    return ViewDataBinding.<ItemSkuColorBinding>inflateInternal(inflater, R.layout.item_sku_color, parent, attachToParent, component);
  }

  public static ItemSkuColorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemSkuColorBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent given, the root is inflated detached.
    return ViewDataBinding.<ItemSkuColorBinding>inflateInternal(inflater, R.layout.item_sku_color, null, false, component);
  }

  public static ItemSkuColorBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemSkuColorBinding bind(View view, Object component) {
    // view must be the root of an item_sku_color layout; the result is cast to this type.
    return (ItemSkuColorBinding)bind(component, view, R.layout.item_sku_color);
  }
}
