/*
 * One type serves both levels of the tree. A color node carries a name, a qty and a sizes list of
 * child nodes of the same type, and each child has its own name and qty.
 */
package com.frame.core.model.stock;

import java.util.List;

/**
 * 库存按颜色, 颜色下按尺码
 */
public class StockSkuModel {
    private String name;
    private double qty;
    private List<StockSkuModel> sizes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public List<StockSkuModel> getSizes() {
        return sizes;
    }

    public void setSizes(List<StockSkuModel> sizes) {
        this.sizes = sizes;
    }
}
