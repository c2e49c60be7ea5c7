package com.zalbenor.business.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.mvvm.BaseViewModel;

/**
 * Base binding for activity_label_sku: the label goods list, the warehouse title, the count,
 * clear and export views, and the page's view model variable. The keyboard and scan views are
 * looked up by NSkuKeyboardActivity and NBaseScanActivity themselves.
 */
public abstract class ActivityLabelSkuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSellList;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvExportLabel;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSubtitle;

  @Bindable
  protected BaseViewModel mViewModel;

  protected ActivityLabelSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSellList, TextView tvClean, TextView tvExportLabel, TextView tvNum,
      TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSellList = rvSellList;
    this.tvClean = tvClean;
    this.tvExportLabel = tvExportLabel;
    this.tvNum = tvNum;
    this.tvSubtitle = tvSubtitle;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);
}
