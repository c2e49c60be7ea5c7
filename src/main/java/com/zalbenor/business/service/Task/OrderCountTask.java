/*
 * Sends the accept-order-count command, then waits through BaseTask.loading, with its retries and
 * its end message under the NORMAL tag.
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;

/**
 * 订单量的task
 */
public class OrderCountTask extends BaseTask {
    public OrderCountTask() {
        super(WorkService.DataListener.NORMAL);
    }

    @Override
    public void run() {
        WorkService.command.sendAcceptOrderCount();
        loading();
    }
}
