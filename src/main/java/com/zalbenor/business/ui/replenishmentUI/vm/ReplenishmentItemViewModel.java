/*
 * Declares a view model that adds nothing to LoadMoreViewModel. Its constructor passes the context
 * straight up.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import android.content.Context;

import com.zalbenor.business.base.LoadMoreViewModel;

public class ReplenishmentItemViewModel extends LoadMoreViewModel {


    public ReplenishmentItemViewModel(Context mContext) {
        super(mContext);
    }
}
