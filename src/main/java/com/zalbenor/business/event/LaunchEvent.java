/*
 * Defines two message classes, each carrying one boolean: whether a page is the launch page, and
 * whether the launch page button is enabled.
 */
package com.zalbenor.business.event;

public final class LaunchEvent {
    // 打开界面
    public static class Page {
        public boolean isLauchPage = false;

        public Page(boolean isLauchPage) {
            this.isLauchPage = isLauchPage;
        }
    }

    // 启用或禁用启动页面的按钮
    public static class Button {
        public boolean enable;

        public Button(boolean isEnable) {
            this.enable = isEnable;
        }
    }
}
