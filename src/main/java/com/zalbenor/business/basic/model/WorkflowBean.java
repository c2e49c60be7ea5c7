/*
 * Describes one workflow entry with a display name, an image value and an id, plus a count that
 * can be changed; the constants number the kinds of entries from 0 to 19.
 */
package com.zalbenor.business.basic.model;

public class WorkflowBean {
    /**
     * The codes run from 0 to 19 with no gaps; a new kind needs an unused value so that existing
     * ids keep their meaning.
     */
    public static final int ORDER = 0;
    public static final int SKU = 1;
    public static final int SPU = 2;
    public static final int HALF_SKU = 3;
    public static final int SHOP = 4;
    public static final int GOODS = 5;
    public static final int DEVICE = 6;
    public static final int SALE = 7;
    public static final int CUSTOMER = 8;
    public static final int LABEL = 9;
    public static final int REP = 10;
    public static final int STOCK = 11;
    public static final int HELP = 12;
    public static final int FINANCE = 13;
    public static final int SUPPLIER = 14;
    public static final int DATA = 15;
    public static final int INDUSTRY = 16;
    public static final int ANALYSIS = 17;
    public static final int SKU_TYPE = 18;
    public static final int REP_TYPE = 19;

    public String name;
    public int image;
    public int count;
    public int id;

    public WorkflowBean(String name, int image, int id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
