package com.zalbenor.business.jpush;

/**
 * The "extras" of a push notification: what changed on the server, as a type code.
 */
public class JPushMessageBean {
    // 折扣更新
    public static final int TYPE_DISCOUNT = 1;
    // 折扣删除
    public static final int TYPE_DISCOUNT_DELETE = 2;
    // 快速建单添加货号
    public static final int TYPE_QUICKLY_CREATE_ITEMS = 3;
    // 库存预警
    public static final int TYPE_STOCK_WARM = 4;
    // 新增货号
    public static final int TYPE_ADDNEWITEMS = 5;

    private int type;

    public int getType() {
        return type;
    }
}
