/*
 * Holder for device-related event types: three carry no data and serve as bare signals, while
 * ConnectStateEvent carries a MachineBean.
 */
package com.zalbenor.business.ui.devicesUI;

import com.zalbenor.data.model.MachineBean;

public final class DeviceEvent {

    public static class RefreshDeviceList {

    }

    public static class NotifyConnectionEvent {

    }

    public static class NotifyBluetoothEvent {

    }

    public static class ConnectStateEvent {
        public MachineBean machineBean;

        public ConnectStateEvent(MachineBean machineBean) {
            this.machineBean = machineBean;
        }
    }

}
