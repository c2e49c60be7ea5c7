/*
 * Holds one color's price and a per-size quantity map, which starts with the size given to the
 * constructor and grows as setCalcSizes adds more sizes.
 */
package com.tellelin.lib.bluetooth;

import java.util.HashMap;
import java.util.Map;

public class ColorsItem {
    private String color;
    private Map<String, Double> sizes;
    private double price;

    public ColorsItem(String color, String size, double num, double price) {
        this.color = color;
        sizes = new HashMap<>();
        sizes.put(size, num);
        this.price = price;
    }

    public String getColor() {
        return color;
    }

    /**
     * A size already in the map has its quantity replaced, not added to.
     */
    public void setCalcSizes(String size, double num) {
        if (sizes != null) {
            sizes.put(size, num);
        }
    }

    public Map<String, Double> getSizes() {
        return sizes;
    }

    public double getPrice() {
        return price;
    }
}
