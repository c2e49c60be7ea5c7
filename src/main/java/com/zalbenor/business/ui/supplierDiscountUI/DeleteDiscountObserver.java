/*
 * Handles the server reply to deleting the discount plan of one goods entry. On success it removes
 * that entry's local rows for the supplier, drops its row from the adapter at the position
 * captured when the confirm dialog opened, and closes that dialog. On error it only closes the
 * dialog, leaving both the list and local storage unchanged.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import android.app.Dialog;

import com.zalbenor.business.basic.db.dao.impl.SupplierGoodsDaoImpl;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 删除货号的供应商优惠方案
 */
class DeleteDiscountObserver extends ResponseObserver<EmptyEntity> {
    final SupplierDiscountActivity activity;
    final CustomerDiscountBean goodsBean;
    final int position;
    /**
     * This is the confirm dialog that started the delete, not the loading dialog. Both callbacks
     * dismiss it.
     */
    final Dialog dialog;

    DeleteDiscountObserver(SupplierDiscountActivity activity, LifecycleProvider provider,
                                  Dialog loadingDialog, CustomerDiscountBean goodsBean, int position, Dialog dialog) {
        super(provider, loadingDialog);
        this.activity = activity;
        this.goodsBean = goodsBean;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        activity.showMessage("删除成功");
        SupplierGoodsDaoImpl.instance().deleteByGid(goodsBean.getShop_id(), activity.viewModel.bean.getId(), goodsBean.getShops_goods_id());
        activity.viewModel.manager.getAdapter().removeItem(position);
        dialog.dismiss();
    }

    @Override
    public void onError(ResponseThrowable e) {
        dialog.dismiss();
    }
}
