/*
 * Sends the shop reset command through the shared command object, then waits in loading().
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;

public class ShopResetTask extends BaseTask {

    public ShopResetTask() {
        super("normal");
    }

    @Override
    public void run() {
        WorkService.command.sendShopReset();
        loading();
    }
}
