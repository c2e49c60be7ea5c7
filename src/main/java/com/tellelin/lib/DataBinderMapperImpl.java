package com.tellelin.lib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellelin.lib.databinding.ItemCustomerHeaderBindingImpl;
import com.tellelin.lib.databinding.ItemSupplier2BindingImpl;

/**
 * The data binding mapper of this module, which the app's mapper depends on: of its layouts only
 * item_customer_header (the list header rows of the customer and supplier pickers) and item_supplier_2
 * (the supplier picker's rows) use data binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.item_customer_header) {
      if ("layout/item_customer_header_0".equals(view.getTag())) {
        return new ItemCustomerHeaderBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_customer_header is invalid. Received: " + view.getTag());
    }
    if (layoutId == R.layout.item_supplier_2) {
      if ("layout/item_supplier_2_0".equals(view.getTag())) {
        return new ItemSupplier2BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_supplier_2 is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/item_supplier_2_0".equals(tag)) {
      return R.layout.item_supplier_2;
    }
    return "layout/item_customer_header_0".equals(tag) ? R.layout.item_customer_header : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
