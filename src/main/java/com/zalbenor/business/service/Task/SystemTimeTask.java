/*
 * Sends the device's current time in epoch milliseconds, then waits for the reply through
 * BaseTask.loading.
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;

/**
 * 同步时间task
 */
public class SystemTimeTask extends BaseTask {
    public SystemTimeTask() {
        super(WorkService.DataListener.NORMAL);
    }

    @Override
    public void run() {
        WorkService.command.sendSystemTime(System.currentTimeMillis());
        loading();
    }
}
