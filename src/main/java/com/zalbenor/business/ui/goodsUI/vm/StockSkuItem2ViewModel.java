/*
 * Holds one size row for display, copying the model's name and its quantity as text once, at
 * construction time.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.zalbenor.business.base.NBaseViewModel;

public class StockSkuItem2ViewModel extends NBaseViewModel {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> qty = new ObservableField<>();

    public StockSkuItem2ViewModel(Context context, StockSkuModel model) {
        super(context);
        name.set(model.getName());
        qty.set(String.valueOf(model.getQty()));
    }
}
