/*
 * Event that carries whether the password-change button should be enabled.
 */
package com.zalbenor.business.ui.passwordUI.vm;

public class ButtonEnableEvent {
    public boolean enable;

    public ButtonEnableEvent(boolean enable) {
        this.enable = enable;
    }
}
