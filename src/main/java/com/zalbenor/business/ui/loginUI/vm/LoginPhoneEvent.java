/*
 * Holds a phone number in a public field for passing between components.
 */
package com.zalbenor.business.ui.loginUI.vm;

public class LoginPhoneEvent {
    public String phone;

    public LoginPhoneEvent(String phone) {
        this.phone = phone;
    }
}
