/*
 * Groups stock quantities by size under one color, starting with the size passed to the
 * constructor; later sizes are added to the same map.
 */
package com.zalbenor.business.basic.model;

import java.util.HashMap;
import java.util.Map;

public class ColorsItem {
    private String color;
    private Map<String, Integer> sizes;

    public ColorsItem(String color, String size, int quantity) {
        this.color = color;
        this.sizes = new HashMap<>();
        sizes.put(size, quantity);
    }

    public String getColor() {
        return color;
    }

    /**
     * A size that is already present has its quantity replaced, not summed.
     */
    public void setCalcSizes(String size, int quantity) {
        if (this.sizes != null) {
            sizes.put(size, quantity);
        }
    }

    public Map<String, Integer> getSizes() {
        return sizes;
    }
}
