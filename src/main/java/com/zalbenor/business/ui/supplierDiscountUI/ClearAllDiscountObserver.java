/*
 * Handles the server reply to clearing every discount plan of the current supplier. On success it
 * deletes that supplier's local supplier-goods rows for the current shop, reloads the list and
 * reports success. On failure it shows the server's error message.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import android.app.Dialog;

import com.zalbenor.business.basic.db.dao.impl.SupplierGoodsDaoImpl;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.util.AppHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 清空供应商所有优惠方案
 */
class ClearAllDiscountObserver extends ResponseObserver<EmptyEntity> {
    final SupplierDiscountActivity activity;

    ClearAllDiscountObserver(SupplierDiscountActivity activity, LifecycleProvider provider, Dialog loadingDialog) {
        super(provider, loadingDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        SupplierGoodsDaoImpl.instance().deleteBySupplierId(AppHelper.getShopId(), activity.viewModel.bean.getId());
        // The reload reuses the type and goods type already held in the request parameters, so
        // whatever filter is active stays applied.
        activity.getSupplierDisGoodsWithPage(activity.viewModel.mGetParam.getType(), activity.viewModel.mGetParam.getGoods_type());
        activity.showMessage("删除成功");
    }

    @Override
    public void onError(ResponseThrowable e) {
        activity.showMessage(e.message);
    }
}
