/*
 * Backs the uploaded-orders page: it reads the finished orders of the default shop and runs a
 * manual upload that disables the button and shows a loading dialog until the upload service
 * reports completion.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.content.Context;
import android.databinding.ObservableBoolean;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.service.UploadService;
import com.zalbenor.data.db.dao.impl.OrderDaoImpl;
import com.zalbenor.data.model.OrderBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.ArrayList;
import java.util.List;

public class UploadedPageViewModel extends NBaseViewModel {

    public UIChangeObservable ui = new UIChangeObservable();
    public ObservableBoolean enabled = new ObservableBoolean(true);

    public BindingCommand onClickUpload = new BindingCommand(() -> {
        enabled.set(false);
        loadingDialog().show();

        // Only status 3 ends the busy state; callbacks with any other status leave the button
        // disabled and the dialog showing.
        UploadService.startUploadOrdersWithCallback((status, msg) -> {
            // status 3: upload finished
            if (status == 3) {
                enabled.set(true);
                // Flipping the value always changes it, so observers of refresh are notified every
                // time, and the value itself carries no meaning.
                ui.refresh.set(!ui.refresh.get());
                loadingDialog().dismiss();
            }
        });
    });

    public BindingCommand onRefreshCommand = new BindingCommand(() -> {
        ui.requestComplete.set(!ui.requestComplete.get());
    });

    public UploadedPageViewModel(Context context) {
        super(context);
    }

    public class UIChangeObservable {
        public ObservableBoolean refresh = new ObservableBoolean();
        public ObservableBoolean requestComplete = new ObservableBoolean();
    }

    public List<OrderBean> getData() {
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        if (shopBean == null) {
            // With no default shop there is nothing to query, so an empty list is returned rather
            // than null.
            return new ArrayList<>();
        }
        return OrderDaoImpl.instance().getFinishOrders(shopBean.getId());
    }
}
