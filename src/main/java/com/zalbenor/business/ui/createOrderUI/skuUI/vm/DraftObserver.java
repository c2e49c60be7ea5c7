/*
 * Receives the result of saving a draft and is tied to a lifecycle provider. Success writes back
 * to the local draft store, and failure shows a toast through the owning view model.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.DraftParam;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 保存草稿Observer。
 */
class DraftObserver extends ResponseObserver<DraftParam> {
    final SkuActivityViewModel viewModel;

    DraftObserver(SkuActivityViewModel viewModel, LifecycleProvider<?> lifecycleProvider) {
        super(lifecycleProvider);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(DraftParam data) {
        // The local update is keyed by the sn returned in the response, so the stored draft takes
        // the server's update_time.
        DraftDaoImpl.Factory.getDao().updateDraftDate(data.getSn(), data.getUpdate_time(), 1);
    }

    @Override
    public void onError(ResponseThrowable e) {
        viewModel.showToast(e.message);
    }
}
