/*
 * Read-only pairing of a sku id with an item number; it has no setters.
 */
package com.frame.core.database.entity;

public class SupplierDiscountEntity {
    private long skuId;
    private String sItemNo;

    public long getSkuId() {
        return skuId;
    }

    public String getsItemNo() {
        return sItemNo;
    }
}
