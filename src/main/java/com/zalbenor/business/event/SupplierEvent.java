/*
 * Defines two data-free message classes for refreshing transaction and supplier lists.
 */
package com.zalbenor.business.event;

public final class SupplierEvent {
    // 刷新交易记录
    public static class RefreshTransactionEvent {
    }

    // 刷新供应商列表
    public static class RefreshSupplierListEvent {
    }
}
