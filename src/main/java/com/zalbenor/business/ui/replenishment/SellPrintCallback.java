/*
 * Reports the outcome of the sales print job started by print_aroundBody0 with a short toast: one
 * message for success and one for failure.
 */
package com.zalbenor.business.ui.replenishment;

import com.frame.core.util.utils.ToastUtils;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;

class SellPrintCallback implements IPrinter.PrintCallback {
   final IntelligentReplenishmentViewModel viewModel;

   SellPrintCallback(IntelligentReplenishmentViewModel model) {
      this.viewModel = model;
   }

   @Override
   public void onsucess() {
      ToastUtils.showShort("打印成功");
   }

   @Override
   public void onfailed() {
      ToastUtils.showShort("打印失败");
   }
}
