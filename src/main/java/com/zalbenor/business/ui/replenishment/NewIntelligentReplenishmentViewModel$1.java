/*
 * Handles the server reply to a replenishment submission. On success it closes the progress dialog
 * and refreshes the popup if one is open. It then either moves on to settlement or confirms a
 * draft save, and resets the screen last. On error it closes the dialog and toasts the error
 * message.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.PurchaseMergeParam;
import com.zalbenor.data.model.ReplenishmentResultBean;
import com.trello.rxlifecycle2.LifecycleProvider;

class NewIntelligentReplenishmentViewModel$1 extends ResponseObserver<ReplenishmentResultBean> {
    final NewIntelligentReplenishmentViewModel viewModel;
    /**
     * When true, the request saved a draft, so success shows the 存入草稿箱成功 (saved to drafts) toast
     * instead of going to settlement.
     */
    final boolean isDraft;
    /**
     * Passed on unchanged to gotoSettle together with the returned result.
     */
    final PurchaseMergeParam purchaseMergeParam;

    NewIntelligentReplenishmentViewModel$1(NewIntelligentReplenishmentViewModel model, LifecycleProvider provider,
            boolean isDraft, PurchaseMergeParam purchaseMergeParam) {
        super(provider);
        this.viewModel = model;
        this.isDraft = isDraft;
        this.purchaseMergeParam = purchaseMergeParam;
    }

    @Override
    public void onError(ResponseThrowable throwable) {
        viewModel.dismissDialog();
        ToastMaker.showShortToast(throwable.message);
    }

    @Override
    public void onSuccess(ReplenishmentResultBean replenishmentResultBean) {
        viewModel.dismissDialog();
        // The popup may not exist, so it is refreshed only when the view model holds one.
        if (viewModel.replenishmentPopupWindow != null) {
            viewModel.replenishmentPopupWindow.refreshData();
        }
        if (!isDraft) {
            viewModel.gotoSettle(purchaseMergeParam, replenishmentResultBean);
        } else {
            viewModel.showToast("存入草稿箱成功");
        }
        // Runs on both branches, after navigation or the toast, so the screen resets whether the
        // order was settled or drafted.
        viewModel.resetUI();
    }
}
