/*
 * Holds one phone string, set by the constructor, read as a public field.
 */
package com.zalbenor.business.ui.loginUI.event;

public class LoginPhoneEvent {
    public String phone;
    public LoginPhoneEvent(String phone){
        this.phone = phone;
    }
}
