/*
 * View model for one search result row; its four bound text fields start with fixed values, and no
 * code here changes them.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingAction;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;

import org.greenrobot.eventbus.EventBus;

public class OrderSearchResultItemModel extends NBaseViewModel {


    public ObservableField<String> deviceName = new ObservableField<>("CHD-DDASC");
    public ObservableField<String> orderTime = new ObservableField<>("11.12 12:12");
    public ObservableField<String> orderNo = new ObservableField<>("货号：发士、发士、大夫、士大夫、大夫、大夫、大夫、大夫");

    public ObservableField<String> orderPrice = new ObservableField<>("1234");


    /**
     * Tapping posts the boxed Integer 101 on the default EventBus, so only Integer subscribers
     * receive it, and no order data travels with it.
     */
    public BindingCommand jumpToDetail = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            EventBus.getDefault().post(101);
        }
    });

    public OrderSearchResultItemModel(Context ctx) {
        super(ctx);
    }

}
