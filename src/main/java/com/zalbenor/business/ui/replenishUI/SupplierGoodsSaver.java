/*
 * Response callback tied to a dialog through ResponseFlowable: on success it hands the response's
 * data list to SupplierGoodsDaoImpl.smartSetSupplierGoods, and on error it does nothing, so a
 * failed request leaves stored supplier goods as they were.
 */
package com.zalbenor.business.ui.replenishUI;

import android.app.Dialog;

import com.frame.core.database.impl.SupplierGoodsDaoImpl;
import com.frame.core.model.supplier.SupplierGoodsListBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;

class SupplierGoodsSaver extends ResponseFlowable<SupplierGoodsListBean> {
    final RepViewModel repViewModel;

    SupplierGoodsSaver(final RepViewModel repViewModel, Dialog dialog) {
        super(dialog);
        this.repViewModel = repViewModel;
    }

    @Override
    public void onSuccess(SupplierGoodsListBean data) {
        SupplierGoodsDaoImpl.instance().smartSetSupplierGoods(data.getData());
    }

    @Override
    public void onError(ResponseThrowable throwable) {
    }
}
