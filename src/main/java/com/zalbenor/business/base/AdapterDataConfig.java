/*
 * Holds an observable list of item view models and an item binding that renders every item with
 * the one layout given, for a bound list view to observe.
 */
package com.zalbenor.business.base;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.base.BaseViewModel;

public class AdapterDataConfig<T extends BaseViewModel> {

    public final ObservableList<T> list = new ObservableArrayList<>();
    public final ItemBinding<T> itemBinding;

    public AdapterDataConfig(final int layoutId) {
        // binding variable id 3 is the item view model
        this.itemBinding = ItemBinding.of(3, layoutId);
    }

}
