/*
 * Event that ShopItem posts with the shop of the row the user tapped.
 */
package com.zalbenor.business.ui.homeUI.vm;

import com.zalbenor.data.model.ShopBean;

public class DefaultShopEvent {
    public ShopBean bean;
    public DefaultShopEvent(ShopBean bean){
        this.bean=bean;
    }
}
