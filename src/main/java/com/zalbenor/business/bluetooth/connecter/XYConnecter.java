/*
 * Opens and closes a printer connection through an IMyBinder supplied by the caller. Each method
 * starts a binder operation and maps its UiExecute callbacks onto the listener, calling the
 * listener directly from those callbacks without a handler. open and close pass success through as
 * true or false, while forceClose reports true either way.
 */
package com.zalbenor.business.bluetooth.connecter;

import com.zalbenor.business.basic.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.connecter.base.BaseConnect;
import com.zalbenor.business.bluetooth.connecter.base.IConnect;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

/**
 * posprinter 打印机蓝牙连接
 * 打开 + 关闭 + 强制关闭
 */
public class XYConnecter extends BaseConnect {
    /**
     * The binder must be non-null, because every method calls it without a check.
     */
    private IMyBinder binder;

    public XYConnecter(MachineBean machineBean, IMyBinder binder) {
        super(machineBean);
        this.binder = binder;
    }

    @Override
    public void open(IConnect.OpenAndCloseListener listener) {
        binder.connectBtPort(mMachineBean.getBluetooth(), new UiExecute() {
            @Override
            public void onsucess() {
                listener.openListener(true, mMachineBean);
            }

            @Override
            public void onfailed() {
                listener.openListener(false, mMachineBean);
            }
        });
    }

    @Override
    public void close(IConnect.OpenAndCloseListener listener) {
        // Unlike forceClose, close reports a failed disconnect as false.
        binder.disconnectCurrentPort(new UiExecute() {
            @Override
            public void onsucess() {
                listener.closeListener(true, mMachineBean);
            }

            @Override
            public void onfailed() {
                listener.closeListener(false, mMachineBean);
            }
        });
    }

    @Override
    public void forceClose(IConnect.OpenAndCloseListener listener) {
        binder.disconnectCurrentPort(new UiExecute() {
            @Override
            public void onsucess() {
                listener.closeListener(true, mMachineBean);
            }

            @Override
            public void onfailed() {
                // Failure is also reported as true, so forceClose callers always get true.
                listener.closeListener(true, mMachineBean);
            }
        });
    }
}
