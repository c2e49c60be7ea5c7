package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.PurchaseMergeParam;
import com.zalbenor.data.model.ReplenishmentResultBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Result of updating an existing merge draft from addBatchPurchase.
 */
class MergeUpdateObserver extends ResponseObserver<ReplenishmentResultBean> {
   final IntelligentReplenishmentViewModel this$0;
   final boolean val$isDraft;
   final PurchaseMergeParam val$purchaseMergeParam;

   MergeUpdateObserver(IntelligentReplenishmentViewModel model, LifecycleProvider provider, boolean isDraft, PurchaseMergeParam param) {
      super(provider);
      this.this$0 = model;
      this.val$isDraft = isDraft;
      this.val$purchaseMergeParam = param;
   }

   @Override
   public void onSuccess(ReplenishmentResultBean data) {
      this.this$0.dismissDialog();
      if (this.this$0.replenishmentPopupWindow != null) {
         this.this$0.replenishmentPopupWindow.refreshData();
      }

      // Settlement opens only for a non-draft submit.
      if (!this.val$isDraft) {
         this.this$0.gotoSettle(this.val$purchaseMergeParam, data);
      }

      // Runs after gotoSettle, which still reads the lists and totals this clears.
      this.this$0.resetUI();
   }

   @Override
   public void onError(ResponseThrowable e) {
      this.this$0.dismissDialog();
   }
}
