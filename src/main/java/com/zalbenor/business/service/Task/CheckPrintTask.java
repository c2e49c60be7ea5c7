/*
 * Sends the printability check through the shared command and then blocks in its own loading(),
 * which overrides the inherited one, until the wait ends.
 */
package com.zalbenor.business.service.Task;

import com.zalbenor.business.bluetooth.butils.BluetoothService;
import com.zalbenor.business.service.WorkService;

import java.util.concurrent.locks.Lock;

public class CheckPrintTask extends BaseTask {

    public CheckPrintTask() {
        super("normal");
    }

    @Override
    public void run() {
        WorkService.command.sendCheckPrintable();
        loading();
    }

    @Override
    synchronized void loading() {
        // Both shared flags are reset before waiting, so a status left by an earlier command is
        // not read as this one's.
        WorkService.needwait = true;
        BluetoothService.respStatus = 0;
        timing();
        // state 3: connected
        synchronized (Lock.class) {
            // The wait ends when the state leaves 3, when needwait turns false, or on interrupt,
            // which restores the interrupt flag and breaks; wait() releases the Lock.class monitor
            // while blocked.
            while (WorkService.chatService.getState() == 3 && WorkService.needwait) {
                try {
                    Lock.class.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (BluetoothService.respStatus == -1 || BluetoothService.respStatus == 1) {
        }
    }
}
