/*
 * Unlike the other holders, this class is not final. Only RefreshOrderListEvent carries data, an
 * int order type; the other classes carry none.
 */
package com.zalbenor.business.event;

public class OrderEvent {
    // 刷新订单数量
    public static class RefreshOrderCountEvent {

    }

    // 刷新指定类型的订单列表
    public static class RefreshOrderListEvent {
        public int orderType;

        public RefreshOrderListEvent(int orderType) {
            this.orderType = orderType;
        }
    }

    public static class OrderListItemEvent {
    }

    public static class OrderLocalListEvent {
    }


    public static class OrderListEvent {
    }

}
