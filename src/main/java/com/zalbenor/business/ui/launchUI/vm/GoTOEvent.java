/*
 * Event telling LaunchViewModel.guideOpen whether the launch page sent it.
 */
package com.zalbenor.business.ui.launchUI.vm;

public class GoTOEvent {

    public GoTOEvent(boolean b) {
        isLauchPage = b;
    }

    public boolean isLauchPage = false;
}
