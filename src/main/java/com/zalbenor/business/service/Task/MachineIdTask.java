/*
 * Sends the accept-machine-id command through the shared command object, then waits in loading().
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.service.WorkService;

public class MachineIdTask extends BaseTask {

    public MachineIdTask() {
        super("normal");
    }

    @Override
    public void run() {
        WorkService.command.sendAcceptMachineId();
        loading();
    }
}
