/*
 * Sends a machine-tag request and waits for the reply under the inherited 15-second timeout. It
 * then records in BluetoothService.checkTag whether the reply status came back as 1. Finally it
 * posts message 8 with the MACHINE_TAG key, so the listener stored by
 * WorkService.startCheckTagService receives onEnd.
 */
package com.zalbenor.business.service.Task;

import android.os.Handler;

import com.zalbenor.business.bluetooth.butils.BluetoothService;
import com.zalbenor.business.service.WorkService;

import java.util.concurrent.locks.Lock;

/**
 * 主动获取标签Task
 */
public class MachineTagTask extends BaseTask {
    private String mTag; private Handler mHandler;

    public MachineTagTask(String tag) {
        super(WorkService.DataListener.MACHINE_TAG);

        mTag = tag;
        // The handler is captured when the task is built, so if command has none at that moment,
        // run never sends the end message.
        mHandler = WorkService.command.getHandler();
    }

    @Override
    public void run() {
        WorkService.command.sendMachineTag(mTag);
        loading();

        if (mHandler != null) {
            mHandler.obtainMessage(8, WorkService.DataListener.MACHINE_TAG).sendToTarget();
        }
    }

    @Override
    synchronized void loading() {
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
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Unlike BaseTask.loading, this never retries. A timeout leaves respStatus at -2, so
        // checkTag becomes false.
        BluetoothService.checkTag = BluetoothService.respStatus == 1;
    }
}
