/*
 * Collects per-size counts for one color in a HashMap, which the constructor seeds with the first
 * size.
 */
package com.zalbenor.data.entity.dao;

import java.util.HashMap;
import java.util.Map;

public class PrintSkuEntity {
    private String color;
    private Map<String, Integer> sizes;

    public PrintSkuEntity(String color, String size, int count) {
        this.color = color;
        sizes = new HashMap<>();
        sizes.put(size, count);
    }

    public String getColor() {
        return color;
    }


    /**
     * Puts the count for a size and replaces any earlier count. After the constructor's ("M", 2)
     * and then setCalcSizes("M", 3), M maps to 3, not 5.
     */
    public void setCalcSizes(String size, int count) {
        if (sizes != null) {
            sizes.put(size, count);
        }
    }

    public Map<String, Integer> getSizes() {
        return sizes;
    }
}
