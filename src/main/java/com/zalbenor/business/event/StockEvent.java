/*
 * Defines one message class, RefreshList, which carries no data.
 */
package com.zalbenor.business.event;

public final class StockEvent {
    // 主要刷新列表
    public static class RefreshList {
    }

}
