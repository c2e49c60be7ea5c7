/*
 * Event carrying a Bluetooth address whose rows should show as disconnected.
 */
package com.zalbenor.business.ui.deviceUI.event;

public class DisConnectEvent {

    public String macId;

    public DisConnectEvent(String macId){
        this.macId = macId;
    }
}
