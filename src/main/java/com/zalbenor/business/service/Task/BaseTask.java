/*
 * Runs one queued Bluetooth command per task. A subclass's run sends a command through
 * WorkService.command and then calls loading, which blocks the calling thread on the Lock.class
 * monitor until WorkService.needwait is cleared or the chat service leaves state 3. timing arms a
 * 15-second timer that marks a timeout and wakes the waiter. Afterwards the task reruns itself or
 * posts its tag to the WorkService handler, which passes it to the DataListener registered under
 * that tag.
 */
package com.zalbenor.business.service.Task;

import android.os.Handler;

import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.bluetooth.butils.BluetoothService;
import com.zalbenor.business.service.WorkService;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;

/**
 * task 队列基类
 */
public abstract class BaseTask implements Runnable {
    /**
     * Key into WorkService listeners: notifyBegin and notifyComplete post it so the handler can
     * pick the matching DataListener.
     */
    final String tag;

    public BaseTask(String tag) {
        this.tag = tag;
    }

    synchronized void complete() {
        BluetoothService.respStatus = 0;
        WorkService.command.sendAcceptComplete();
    }

    synchronized void fault() {
        BluetoothService.respStatus = 0;
        WorkService.command.sendAcceptFault();
    }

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
        // Cancelling the timer once the wait ends stops it from later setting respStatus to -2 and
        // clearing needwait while another task is waiting.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // A status of -1 calls run again, which resends and recurses into loading. num starts at 3
        // and is tested before it is decremented, so the checks at 3, 2, 1 and 0 pass and at most
        // four reruns follow the first attempt.
        if (BluetoothService.respStatus == -1 && num-- >= 0) {
            run();
        } else {
            notifyComplete(tag);
        }
    }

    int num = 3;

    Timer timer;

    void timing() {
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BluetoothService.respStatus = -2;
                WorkService.needwait = false;
                LogUtils.d("loading time out");

                synchronized (Lock.class) {
                    Lock.class.notify();
                }
            }
        }, 15000);
    }

    /**
     * Message 8 reaches DataListener.onEnd in WorkService's handler; nothing is posted while
     * command has no handler.
     */
    void notifyComplete(String tag) {
        Handler handler = WorkService.command.getHandler();
        if (handler != null) {
            handler.obtainMessage(8, tag).sendToTarget();
        }
    }

    void notifyBegin(String tag) {
        Handler handler = WorkService.command.getHandler();
        if (handler != null) {
            handler.obtainMessage(6, tag).sendToTarget();
        }
    }
}
