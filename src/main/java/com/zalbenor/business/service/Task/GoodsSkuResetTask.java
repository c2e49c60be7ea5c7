/*
 * Sends the SKU reset command through the shared command object, then waits in loading().
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;

public class GoodsSkuResetTask extends BaseTask {

    public GoodsSkuResetTask() {
        super("normal");
    }

    @Override
    public void run() {
        WorkService.command.sendSkuReset();
        loading();
    }
}
