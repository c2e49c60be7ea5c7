/*
 * Reports the outcome of a print job by showing a toast through the given view model, with one
 * fixed message for success and another for failure.
 */
package com.zalbenor.business.core;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

class PrintResultCallback implements IPrinter.PrintCallback {
    final NSkuViewModel viewModel;

    PrintResultCallback(NSkuViewModel viewModel) {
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
