/*
 * Printer callback that shows the print result through the view model's toast, with one message
 * for success and another for failure.
 */
package com.zalbenor.business.base;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

class PrintMessageCallback implements IPrinter.PrintCallback {
    final NSkuViewModel viewModel;

    PrintMessageCallback(NSkuViewModel viewModel) {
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
