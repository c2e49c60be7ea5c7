/*
 * Turns a map of string pairs into row models for a data-bound list, one OrderDialogRvItemModel
 * per entry. Each row is inflated from item_order_dialog_rv under binding variable 3.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;

import java.util.Map;

public class OrderDialogRvModel extends NBaseViewModel {
    public ObservableArrayList<OrderDialogRvItemModel> list = new ObservableArrayList<>();
    public ItemBinding<OrderDialogRvItemModel> itemBinding = ItemBinding.of(3, R.layout.item_order_dialog_rv);

    public OrderDialogRvModel(Context context, Map<String,String> purposes) {
        super(context);
        // Rows follow the map's iteration order, so a HashMap gives no fixed order. A null map
        // throws NullPointerException here.
        for (Map.Entry<String, String> entry : purposes.entrySet()) {
            list.add(new OrderDialogRvItemModel(context, entry.getKey(), entry.getValue()));
        }
    }

}
