/*
 * Holds one public, mutable flag, set at construction, telling receivers whether this concerns the
 * launch page.
 */
package com.zalbenor.business.ui.launchUI;

public class LaunchEvent {

    public boolean isLauchPage = false;

    public LaunchEvent(boolean isLauchPage) {
        this.isLauchPage = isLauchPage;
    }
}
