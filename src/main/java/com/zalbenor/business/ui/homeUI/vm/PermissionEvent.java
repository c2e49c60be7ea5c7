/*
 * Event carrying whether the needed permission is granted.
 */
package com.zalbenor.business.ui.homeUI.vm;

public class PermissionEvent {
    public boolean hasPermission;
    public PermissionEvent(boolean hasPermission){
        this.hasPermission=hasPermission;
    }
}
