/*
 * Handles the server reply to a replenishment submission in the same way as the first observer on
 * success. It closes the dialog, refreshes any open popup, then goes to settlement or confirms a
 * draft save, and finally resets the screen. On error it only closes the dialog; no message is
 * shown and the screen is not reset.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.PurchaseMergeParam;
import com.zalbenor.data.model.ReplenishmentResultBean;
import com.trello.rxlifecycle2.LifecycleProvider;

class NewIntelligentReplenishmentViewModel$2 extends ResponseObserver<ReplenishmentResultBean> {
    final NewIntelligentReplenishmentViewModel viewModel;
    /**
     * True means a draft save, which ends in a confirmation toast rather than gotoSettle.
     */
    final boolean isDraft;
    final PurchaseMergeParam purchaseMergeParam;

    NewIntelligentReplenishmentViewModel$2(NewIntelligentReplenishmentViewModel model, LifecycleProvider provider,
            boolean isDraft, PurchaseMergeParam purchaseMergeParam) {
        super(provider);
        this.viewModel = model;
        this.isDraft = isDraft;
        this.purchaseMergeParam = purchaseMergeParam;
    }

    @Override
    public void onError(ResponseThrowable throwable) {
        viewModel.dismissDialog();
    }

    @Override
    public void onSuccess(ReplenishmentResultBean replenishmentResultBean) {
        viewModel.dismissDialog();
        // The null check lets this run when no popup has been created.
        if (viewModel.replenishmentPopupWindow != null) {
            viewModel.replenishmentPopupWindow.refreshData();
        }
        if (!isDraft) {
            viewModel.gotoSettle(purchaseMergeParam, replenishmentResultBean);
        } else {
            viewModel.showToast("存入草稿箱成功");
        }
        viewModel.resetUI();
    }
}
