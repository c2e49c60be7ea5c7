/*
 * Holds a named entry with an image int, an id and a mutable count, and its static constants
 * supply the ids 0 through 17.
 */
package com.zalbenor.data.model;

public class WorkflowBean {
    public static final int ORDER = 0;//单据
    public static final int SKU = 1;//商品
    public static final int SPU = 2;
    public static final int HALF_SKU = 3;
    public static final int SHOP = 4;//门店
    public static final int GOODS = 5;
    public static final int DEVICE = 6;//设备
    public static final int SALE = 7;//销售
    public static final int CUSTOMER = 8;//客户
    public static final int LABEL = 9;//标签
    public static final int REP = 10;//报表
    public static final int STOCK = 11;//盘点
    public static final int HELP = 12;//帮助
    public static final int FINANCE = 13;//财务
    public static final int SUPPLIER = 14;//供应商
    public static final int DATA = 15;//金钱数据
    public static final int INDUSTRY = 16;//行业数据
    public static final int ANALYSIS = 17;//数据分析
    /**
     * These fields are public, so callers can change them directly, bypassing setCount.
     */
    public int id;
    public String name;
    public int image;
    public int count;


    /**
     * The arguments arrive as name, image, id, unlike the field order, and count stays 0 until
     * setCount is called.
     */
    public WorkflowBean(String name, int image, int id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }




    public void setCount(int count) {
        this.count = count;
    }
}
