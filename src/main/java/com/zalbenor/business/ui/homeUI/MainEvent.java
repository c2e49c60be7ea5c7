/*
 * Groups the small event types that screens on the home UI post and receive through EventBus; each
 * one is a plain holder whose constructor sets its only field, or is empty when the event type
 * alone is the message.
 */
package com.zalbenor.business.ui.homeUI;

import com.zalbenor.data.model.ShopBean;

public class MainEvent {
    /**
     * Carries the number to show on the bottom badge; OrderUploadFragment posts it with the row
     * count of its reloaded list.
     */
    public static class BottomBadgeEvent{
        public int count;
        public BottomBadgeEvent(int count){
            this.count = count;
        }
    }
    public static class OrderListEvent{
    }
    public static class OrderLocalListEvent{
    }
    public static class OrderLocalCountEvent{
    }
    public static class OrderPageEvent{
        public OrderPageEvent(int status){
            this.status = status;
        }
        public int status;
    }

    public static class CheckShopEvent{
        public CheckShopEvent(boolean hasShops){
            this.hasShops = hasShops;
        }
        /**
         * Package-private, unlike the other fields, so only code in this package can read it.
         */
        boolean hasShops ;
    }

    public static class DefaultShopEvent{
        public DefaultShopEvent(ShopBean bean){
            this.bean = bean;
        }

        public ShopBean bean;
    }

}
