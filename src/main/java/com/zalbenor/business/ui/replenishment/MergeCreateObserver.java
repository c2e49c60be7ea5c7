/*
 * Handles the reply to creating a merged replenishment record. On success it closes the loading
 * dialog, refreshes the popup if one is open, opens settlement unless only a draft was saved, and
 * then resets the screen. On error it only closes the dialog.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.PurchaseMergeParam;
import com.zalbenor.data.model.ReplenishmentResultBean;
import com.trello.rxlifecycle2.LifecycleProvider;

class MergeCreateObserver extends ResponseObserver<ReplenishmentResultBean> {
   final IntelligentReplenishmentViewModel viewModel;
   final boolean isDraft;
   final PurchaseMergeParam purchaseMergeParam;

   MergeCreateObserver(IntelligentReplenishmentViewModel model, LifecycleProvider provider, boolean isDraft, PurchaseMergeParam param) {
      super(provider);
      this.viewModel = model;
      this.isDraft = isDraft;
      this.purchaseMergeParam = param;
   }

   @Override
   public void onSuccess(ReplenishmentResultBean data) {
      this.viewModel.dismissDialog();
      if (this.viewModel.replenishmentPopupWindow != null) {
         this.viewModel.replenishmentPopupWindow.refreshData();
      }

      // Settlement must come before resetUI, because resetUI clears the lists and totals that
      // gotoSettle reads.
      if (!this.isDraft) {
         this.viewModel.gotoSettle(this.purchaseMergeParam, data);
      }

      this.viewModel.resetUI();
   }

   @Override
   public void onError(ResponseThrowable e) {
      this.viewModel.dismissDialog();
   }
}
