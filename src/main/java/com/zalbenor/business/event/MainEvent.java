/*
 * Groups app-level messages: push arrival, phone and password, home refresh, bottom badge count,
 * order tab, shop presence and default shop. Most store their constructor arguments in public
 * fields. CheckShopEvent keeps its flag package-private, unlike the others.
 */
package com.zalbenor.business.event;

import com.frame.core.model.shop.ShopBean;

public final class MainEvent {
    public static class JPushMessage {
    }

    // 稍后处理的单号
    public static class NameRecord {
        /**
         * Holds the order number passed in, unchecked; null or empty strings pass through.
         */
        public String draftOrderSn;

        public NameRecord(String draftOrderSn) {
            this.draftOrderSn = draftOrderSn;
        }
    }

    public static class PasswordEvent {
        public String phone;
        public String password;

        public PasswordEvent(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }

    public static class PhoneEvent {
        public String phone;

        public PhoneEvent(String phone) {
            this.phone = phone;
        }
    }

    public static class OldHomeEvent {

    }

    public static class RefreshHomeEvent {
    }

    public static class BottomBadgeEvent {
        /**
         * Any int is accepted, with no clamping of negative or large counts.
         */
        public int count;

        public BottomBadgeEvent(int count) {
            this.count = count;
        }
    }

    public static class OrderPageEvent {
        public int status; // 跳转到订单页面某个tab

        public OrderPageEvent(int status) {
            this.status = status;
        }
    }

    // 是否有店铺
    public static class CheckShopEvent {
        /**
         * hasShops has package access and no getter, so only classes in com.zalbenor.business.event can
         * read it.
         */
        boolean hasShops;

        public CheckShopEvent(boolean hasShops) {
            this.hasShops = hasShops;
        }
    }

    // 选择默认店铺
    public static class DefaultShopEvent {
        /**
         * Holds the chosen ShopBean by reference, so changes to that bean after posting are
         * visible to readers.
         */
        public ShopBean bean;

        public DefaultShopEvent(ShopBean bean) {
            this.bean = bean;
        }
    }
}
