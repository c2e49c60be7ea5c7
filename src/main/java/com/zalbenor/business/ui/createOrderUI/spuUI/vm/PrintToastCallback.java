/*
 * Reports how a print job ended: the printer calls onsucess or onfailed, and each one shows its
 * own fixed text as a long toast through the held view model.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

class PrintToastCallback implements IPrinter.PrintCallback {
   final SpuActivityViewModel viewModel;

   PrintToastCallback(SpuActivityViewModel viewModel) {
      this.viewModel = viewModel;
   }

   public void onsucess() {
      this.viewModel.showLongToast("打印成功");
   }

   public void onfailed() {
      this.viewModel.showLongToast("打印失败");
   }
}
