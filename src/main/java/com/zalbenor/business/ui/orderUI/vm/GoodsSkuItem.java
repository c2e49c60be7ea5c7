/*
 * Empty item view model that only passes its context to LoadMoreViewModel.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;

import com.zalbenor.business.base.LoadMoreViewModel;

public class GoodsSkuItem extends LoadMoreViewModel {
    public GoodsSkuItem(Context context) {
        super(context);
    }
}
