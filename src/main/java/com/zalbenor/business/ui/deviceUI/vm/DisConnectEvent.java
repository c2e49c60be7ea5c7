/*
 * Carries one macId string in a public field set by the constructor.
 */
package com.zalbenor.business.ui.deviceUI.vm;

public class DisConnectEvent {
    public String macId;

    public DisConnectEvent(String macId) {
        this.macId = macId;
    }
}
