/*
 * Reports a print job's result as a short toast: 打印失败 (print failed) or 打印成功 (print succeeded).
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.util.ToastMaker;

class NewIntelligentReplenishmentViewModel$5 implements IPrinter.PrintCallback {
    final NewIntelligentReplenishmentViewModel viewModel;

    NewIntelligentReplenishmentViewModel$5(NewIntelligentReplenishmentViewModel model) {
        this.viewModel = model;
    }

    @Override // com.zalbenor.business.bluetooth.printer.base.IPrinter.PrintCallback
    public void onfailed() {
        ToastMaker.showShortToast("打印失败");
    }

    @Override // com.zalbenor.business.bluetooth.printer.base.IPrinter.PrintCallback
    public void onsucess() {
        ToastMaker.showShortToast("打印成功");
    }
}
