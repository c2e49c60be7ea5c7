/*
 * Handles the server reply to a request that deletes discounts on a set of SKUs for a set of
 * customers. On success it shows a message, removes the matching local discount rows customer by
 * customer, and drops the list row at the stored position; on error it shows the server message.
 */
package com.zalbenor.business.ui.editDisconut.vm;

import android.app.Dialog;

import com.zalbenor.business.util.RvDataManager;
import com.zalbenor.data.db.dao.impl.DiscountDaoImpl;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.CustomerBean;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

class DeleteSkuDiscountObserver extends ResponseNoDataObserver {
    final DiscountViewModel viewModel;
    /**
     * Raw list whose elements are cast to CustomerBean in onSuccess, so it must hold only
     * CustomerBean objects.
     */
    final List customerArray;
    /**
     * Comma-joined SKU ids, the same string that was sent to the server.
     */
    final String skus;
    final RvDataManager manager;
    final int position;

    DeleteSkuDiscountObserver(DiscountViewModel viewModel, LifecycleProvider lifecycle, Dialog loadingDialog, List customerArray, String skus, RvDataManager manager, int position) {
        super(lifecycle, loadingDialog);
        this.viewModel = viewModel;
        this.customerArray = customerArray;
        this.skus = skus;
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        viewModel.showMessage("删除成功");
        // Local rows are deleted only after the server confirms, one DAO call per customer with
        // the same SKU string each time.
        for (Object customer : customerArray) {
            DiscountDaoImpl.instance().deleteBySkuIdAndCustomerIds(((CustomerBean) customer).getId(), skus);
        }
        // Removes the row by the position captured when the delete was requested.
        manager.getAdapter().removeItem(position);
    }

    @Override
    public void onError(ResponseThrowable throwable) {
        viewModel.showMessage(throwable.message);
    }
}
