/*
 * Handles the server reply to a draft upload: on success it updates the local draft record found
 * by the returned sn with the returned update time, and on error it shows the error message as a
 * toast through the held view model.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import com.zalbenor.data.db.dao.impl.DraftDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.DraftParam;
import com.trello.rxlifecycle2.LifecycleProvider;

class DraftUploadObserver extends ResponseObserver<DraftParam> {
   final SpuActivityViewModel viewModel;

   DraftUploadObserver(SpuActivityViewModel viewModel, LifecycleProvider provider) {
      super(provider);
      this.viewModel = viewModel;
   }

   public void onSuccess(DraftParam param) {
      DraftDaoImpl.Factory.getDao().updateDraftDate(param.getSn(), param.getUpdate_time(), 1);
   }

   public void onError(ResponseThrowable throwable) {
      this.viewModel.showToast(throwable.message);
   }
}
