/*
 * Receives the supplier goods list from the server and stores its data locally through the
 * SupplierGoodsDaoImpl singleton. The dialog given to the constructor goes to ResponseObserver,
 * and errors are dropped silently.
 */
package com.zalbenor.business.ui.replenishment;

import android.app.Dialog;

import com.zalbenor.data.db.dao.impl.SupplierGoodsDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.SupplierGoodsListBean;

class NewIntelligentReplenishmentViewModel$3 extends ResponseObserver<SupplierGoodsListBean> {
    final NewIntelligentReplenishmentViewModel viewModel;

    NewIntelligentReplenishmentViewModel$3(NewIntelligentReplenishmentViewModel model, Dialog dialog) {
        super(dialog);
        this.viewModel = model;
    }

    @Override
    public void onError(ResponseThrowable throwable) {
    }

    /**
     * Whatever getData() returns is handed straight to smartSetSupplierGoodss, with no null or
     * empty check here.
     */
    @Override
    public void onSuccess(SupplierGoodsListBean supplierGoodsListBean) {
        (SupplierGoodsDaoImpl.instance()).smartSetSupplierGoodss(supplierGoodsListBean.getData());
    }
}
