/*
 * Describes one menu entry: a display name, an int image value, an id taken from the constants
 * below, and a count that can be set after construction.
 */
package com.frame.core.model;

/**
 * 拿货菜单
 */
public class WorkflowBean {

    /**
     * The ids run from 0 to 22 without gaps or repeats. SKU and SPU carry the same comment but are
     * different values, 1 and 2, so compare against the constant and not its comment.
     */
    public static final int ORDER = 0;//订单
    public static final int SKU = 1;//商品
    public static final int SPU = 2;//商品
    public static final int HALF_SKU = 3;//半成品
    public static final int SHOP = 4;// 租期管理
    public static final int GOODS = 5;//货品管理

    public static final int DEVICE = 6;//设备管理
    public static final int SALE = 7;//营销管理
    public static final int CUSTOMER = 8;//客户管理
    public static final int LABEL = 9;//标签管理

    public static final int REP = 10;//往来
    public static final int STOCK = 11;//库存
    public static final int HELP = 12;//帮助中心

    public static final int FINANCE = 13;//财务管理
    public static final int SUPPLIER = 14;//供应商管理

    public static final int DATA = 15;//数据备份恢复
    public static final int INDUSTRY = 16;//行业热招
    public static final int ANALYSIS = 17;//统计分析
    public static final int SKU_TYPE = 18;// 商品类型
    public static final int REP_TYPE = 19;// 往来类型
    public static final int ONLINE = 20;// 云端配置

    public static final int OPERATE = 21;// 经营情况
    public static final int EXPORT = 22;

    public String name;
    public int image;
    public int id;
    public int count;

    /**
     * The count field is not set here and stays 0 until setCount is called.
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
