/*
 * Implements the printer's print callback so that a print job's success or failure is shown as a
 * message through the replenishment SKU view model.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

class RepSkuPrintCallback implements IPrinter.PrintCallback {
    final RepSkuViewModel viewModel;

    RepSkuPrintCallback(RepSkuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onSuccess() {
        viewModel.showMessage("打印成功");
    }

    public void onFailed() {
        viewModel.showMessage("打印失败");
    }
}
