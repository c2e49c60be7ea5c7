/*
 * Holds one color group for display. It shows the color name with its total quantity, and builds a
 * child size row for each entry in model.getSizes().
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;

public class StockSkuItemViewModel extends NBaseViewModel {
    public ObservableField<String> colorAndQty = new ObservableField<>();
    public ItemBinding<StockSkuItem2ViewModel> itemBinding = ItemBinding.of(2, R.layout.item_stock_sku_2);
    public ObservableList<StockSkuItem2ViewModel> list = new ObservableArrayList<>();

    public StockSkuItemViewModel(Context context, StockSkuModel model) {
        super(context);
        // Joins name and total quantity with a full-width colon, so a model named Red with
        // quantity 12 shows as "Red：12". getSizes must not be null for the loop below.
        colorAndQty.set(String.format("%s：%s", model.getName(), model.getQty()));
        for (StockSkuModel child : model.getSizes()) {
            list.add(new StockSkuItem2ViewModel(context, child));
        }
    }
}
