/*
 * Carries one URL string in a public field set by the constructor.
 */
package com.zalbenor.business.ui.deviceUI.vm;

public class DownloadEvent {
    public String url;

    public DownloadEvent(String url) {
        this.url = url;
    }
}
