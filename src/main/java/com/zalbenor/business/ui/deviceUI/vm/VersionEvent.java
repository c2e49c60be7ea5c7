/*
 * Carries one version string in a public field set by the constructor.
 */
package com.zalbenor.business.ui.deviceUI.vm;

public class VersionEvent {
    public String version;

    public VersionEvent(String version) {
        this.version = version;
    }
}
