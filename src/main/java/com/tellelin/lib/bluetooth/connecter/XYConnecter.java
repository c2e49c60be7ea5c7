/*
 * Manages a Bluetooth printer link through a caller-supplied IMyBinder, with no aspect or handler
 * in between. Each method passes the binder a UiExecute callback and forwards its success or
 * failure to the listener.
 */
package com.tellelin.lib.bluetooth.connecter;

import com.frame.core.model.machine.MachineBean;
import com.tellelin.lib.bluetooth.connecter.base.BaseConnect;
import com.tellelin.lib.bluetooth.connecter.base.IConnect;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;

// 芯烨连接管理类
public class XYConnecter extends BaseConnect {
    private IMyBinder binder;

    public XYConnecter(MachineBean machineBean,IMyBinder binder) {
        super(machineBean);
        this.binder = binder;
    }


    @Override
    public void open(IConnect.OpenAndCloseListener listener) {
        // The machine's Bluetooth value picks the device, and open reports exactly what the
        // binder's callback says.
        binder.connectBtPort(mMachineBean.getBluetooth(), new UiExecute() {
            @Override
            public void onsucess() {
                listener.openListener(true,mMachineBean);
            }

            @Override
            public void onfailed() {
                listener.openListener(false,mMachineBean);
            }
        });
    }


    @Override
    public void close(IConnect.OpenAndCloseListener listener) {
        // No device is named here, and close passes the binder's success or failure straight to
        // the listener.
        binder.disconnectCurrentPort(new UiExecute() {
            @Override
            public void onsucess() {
                listener.closeListener(true,mMachineBean);
            }

            @Override
            public void onfailed() {
                listener.closeListener(false,mMachineBean);
            }
        });
    }

    @Override
    public void forceClose(IConnect.OpenAndCloseListener listener) {
        binder.disconnectCurrentPort(new UiExecute() {
            @Override
            public void onsucess() {
                listener.closeListener(true,mMachineBean);
            }

            @Override
            public void onfailed() {
                // Unlike close, a failed disconnect is still reported as true, so forceClose
                // callers always see a closed result.
                listener.closeListener(true,mMachineBean);
            }
        });
    }
}
