/*
 * Asks the device for its version through the shared command, then waits in the inherited
 * loading().
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;

public class CheckVersionTask extends BaseTask {

    public CheckVersionTask() {
        super("normal");
    }

    @Override
    public void run() {
        WorkService.command.sendGetVersion();
        loading();
    }
}
