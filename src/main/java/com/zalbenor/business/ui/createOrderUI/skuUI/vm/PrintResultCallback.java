/*
 * Reports the outcome of a print job to the user as a long toast through the view model, with one
 * fixed message for success and one for failure.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

class PrintResultCallback implements IPrinter.PrintCallback {
    final SkuActivityViewModel viewModel;

    PrintResultCallback(SkuActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onsucess() {
        viewModel.showLongToast("打印成功");
    }

    @Override
    public void onfailed() {
        viewModel.showLongToast("打印失败");
    }
}
