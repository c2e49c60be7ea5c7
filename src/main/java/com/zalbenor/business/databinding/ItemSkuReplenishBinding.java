/*
 * Declares the binding for the item_sku_replenish layout. It holds one OpGoodsEntity as the
 * bindable bean, plus eight public view fields: a root LinearLayoutCompat, five text views and
 * three delete images. setBean is left to a subclass, and getBean only returns mBean, so it
 * reflects whatever that subclass stores there. The static inflate and bind overloads mirror each
 * other, with the component-free ones passing DataBindingUtil's default component.
 */
package com.zalbenor.business.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.data.model.OpGoodsEntity;

public abstract class ItemSkuReplenishBinding extends ViewDataBinding {

  @Bindable
  protected OpGoodsEntity mBean;

  public final LinearLayoutCompat llRoot;
  public final TextView tvColor;
  public final TextView tvFavPrice;
  public final ImageView tvGoodsColorDelete;
  public final ImageView tvGoodsDelete;
  public final ImageView tvGoodsSizeDelete;
  public final TextView tvItemNo;
  public final TextView tvQty;

  protected ItemSkuReplenishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llRoot, TextView tvColor, TextView tvFavPrice,
      ImageView tvGoodsColorDelete, ImageView tvGoodsDelete, ImageView tvGoodsSizeDelete,
      TextView tvItemNo, TextView tvQty) {
    // _localFieldCount is passed through unchanged to the base binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvColor = tvColor;
    this.tvFavPrice = tvFavPrice;
    this.tvGoodsColorDelete = tvGoodsColorDelete;
    this.tvGoodsDelete = tvGoodsDelete;
    this.tvGoodsSizeDelete = tvGoodsSizeDelete;
    this.tvItemNo = tvItemNo;
    this.tvQty = tvQty;
  }

  public abstract void setBean(OpGoodsEntity bean);

  public OpGoodsEntity getBean() {
    return mBean;
  }

  public static ItemSkuReplenishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemSkuReplenishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // Inflates R.layout.item_sku_replenish and adds it to parent only when attachToParent is true.
    return ViewDataBinding.<ItemSkuReplenishBinding>inflateInternal(inflater, R.layout.item_sku_replenish, parent, attachToParent, component);
  }

  public static ItemSkuReplenishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemSkuReplenishBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent given, the root is inflated detached.
    return ViewDataBinding.<ItemSkuReplenishBinding>inflateInternal(inflater, R.layout.item_sku_replenish, null, false, component);
  }

  public static ItemSkuReplenishBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemSkuReplenishBinding bind(View view, Object component) {
    // view must be the root of an item_sku_replenish layout; the result is cast to this type.
    return (ItemSkuReplenishBinding)bind(component, view, R.layout.item_sku_replenish);
  }
}
