/*
 * Holds an entry's name and badge count; the one-argument constructor leaves qty at 0.
 */
package com.frame.core.model.stock;

/**
 * 库存页的功能入口 (qty: the badge count)
 */
public class StockFunBean {
    public String name;
    public int qty;

    public StockFunBean(String name) {
        this.name = name;
    }

    public StockFunBean(String name, int qty) {
        this.name = name;
        this.qty = qty;
    }
}
