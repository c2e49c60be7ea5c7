/*
 * Groups device and connection messages. Only ConnectStateEvent carries data, the MachineBean
 * whose state changed; the other classes carry none.
 */
package com.zalbenor.business.event;

import com.frame.core.model.machine.MachineBean;

public final class DeviceEvent {
    // 主要刷新设备列表
    public static class RefreshDeviceList {
    }

    // 某一个蓝牙状态改变了
    public static class ConnectStateEvent {
        public MachineBean machineBean;

        public ConnectStateEvent(MachineBean machineBean) {
            this.machineBean = machineBean;
        }
    }

    //网络发生了改变，那么更新状态
    public static class NotifyConnectionEvent {
    }

    //蓝牙状态发生改变
    public static class NotifyBluetoothEvent {
    }


}
