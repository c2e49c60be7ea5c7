/*
 * Reports the outcome of a print job by showing a success or failure message through the
 * RepViewModel passed in at construction.
 */
package com.zalbenor.business.ui.replenishment;

import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.replenishUI.RepViewModel;

class RepPrintCallback implements IPrinter.PrintCallback {
    final RepViewModel viewModel;

    RepPrintCallback(RepViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess() {
        viewModel.showMessage("打印成功");
    }

    @Override
    public void onFailed() {
        viewModel.showMessage("打印失败");
    }
}
