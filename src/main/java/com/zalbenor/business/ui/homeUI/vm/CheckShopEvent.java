/*
 * Event carrying a single flag that says whether any shops are present.
 */
package com.zalbenor.business.ui.homeUI.vm;

public class CheckShopEvent {
    boolean hasShops;

    public CheckShopEvent(boolean hasShops) {
        this.hasShops = hasShops;
    }
}
