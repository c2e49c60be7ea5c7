/*
 * Asks the device to start an update, then waits on the Lock.class monitor while the chat service
 * state is 3 and needwait is set, with the inherited timer started by timing() and cancelled
 * afterwards. A -1 reply retries while num allows, and -2 or an interrupt ends the run. Otherwise
 * status reading is paused, the file at filePath is sent and reading resumes.
 */
package com.zalbenor.business.service.Task;

import android.os.Handler;

import com.zalbenor.business.bluetooth.butils.BluetoothService;
import com.zalbenor.business.service.WorkService;

import java.util.concurrent.locks.Lock;

public class UpdateSystemTask extends BaseTask {
	private String filePath;
	private Handler mHandler;
	public UpdateSystemTask(String filePath) {
		super("system_update");
		this.filePath = filePath;
		this.mHandler = WorkService.command.getHandler();
	}

	@Override
	public void run() {
		if(mHandler!=null){
			mHandler.obtainMessage(6, tag).sendToTarget();
		}
		WorkService.command.sendUpate();
		WorkService.needwait = true;
		BluetoothService.respStatus=0;
		timing();
		synchronized ((Lock.class)) {
			while (WorkService.chatService.getState() == 3
					&& WorkService.needwait == true) {
				try {
					// Woken by a notify on Lock.class, after which the loop rechecks the state and
					// needwait.
					Lock.class.wait();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (BluetoothService.respStatus == -1) {
			// Post-decrement: with num at 2, retries happen at 2, 1 and 0, three in all, before
			// giving up.
			if (num-- >= 0) {
				run();
				return;
			}
			if(mHandler!=null){
				mHandler.obtainMessage(8, tag).sendToTarget();
			}
			return;
		}else if (BluetoothService.respStatus == -2 || Thread.currentThread().isInterrupted()) {
			if(mHandler!=null){
				mHandler.obtainMessage(8, tag).sendToTarget();
			}
			return;
		}
		WorkService.chatService.keepReadStatus(false);//停止其他状态接收
		WorkService.needwait = true;
		BluetoothService.respStatus=0;//清空回复标志

		try {

			Thread.sleep(300);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		WorkService.command.sendSystemFile(filePath);
		BluetoothService.respStatus = 1;
		WorkService.needwait = false;
		WorkService.chatService.keepReadStatus(true);//恢复接收
		if(mHandler!=null){
			mHandler.obtainMessage(8, tag).sendToTarget();
		}
	}
}
