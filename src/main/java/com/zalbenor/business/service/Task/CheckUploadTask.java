/*
 * Sends a check command and blocks on the shared Lock.class monitor the same way BaseTask.loading
 * does. The wait ends when the chat service leaves state 3 or needwait is cleared, and the timer
 * here gives only 300 ms instead of 15 seconds. It never retries and never posts begin or end
 * messages, so the caller only gets a short pause in which a reply may arrive.
 */
package com.zalbenor.business.service.Task;

import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.bluetooth.butils.BluetoothService;
import com.zalbenor.business.service.WorkService;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;

/**
 * 检查task
 */
public class CheckUploadTask extends BaseTask {
    public CheckUploadTask() {
        super(WorkService.DataListener.NORMAL);
    }

    @Override
    public void run() {
        LogUtils.d("checkUploadTask");
        WorkService.command.sendCheck();
        WorkService.needwait = true;
        BluetoothService.respStatus = 0;
        timing();
        synchronized (Lock.class) {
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
        // Cancelling the timer here stops it from later overwriting respStatus with -2 and
        // clearing needwait during the next task's wait.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    void timing() {
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BluetoothService.respStatus = -2;
                WorkService.needwait = false;
                LogUtils.d("time finish");

                synchronized (Lock.class) {
                    Lock.class.notify();
                }
            }
        }, 300);
    }
}
