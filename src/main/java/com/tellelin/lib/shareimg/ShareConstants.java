package com.tellelin.lib.shareimg;

/**
 * @Description: 分享需要常量
 */
public final class ShareConstants {
    /**
     * 售卖单分享分享_全部
     */
    public final static int receipt001 = 1;
    /**
     * 售卖单分享_售卖
     */
    public final static int receipt002 = 2;
    /**
     * 售卖单分享_退货
     */
    public final static int receipt003 = 3;
    /**
     * 售卖单详情小票_全部-退货
     */
    public final static int receipt004 = 4;
    /**
     * 售卖单详情小票_全部-售卖
     */
    public final static int receipt005 = 5;
    /**
     * 售卖单详情小票_售卖
     */
    public final static int receipt006 = 6;
    /**
     * 售卖单详情小票_退货
     */
    public final static int receipt007 = 7;
    /**
     *调货单分享_全部-调出
     */
    public final static int receipt008 = 8;
    /**
     * 调货单分享_全部-调入
     */
    public final static int receipt009 = 9;
    /**
     * 调货单分享_调出
     */
    public final static int receipt010 = 10;
    /**
     * 调货单分享_调入
     */
    public final static int receipt011 = 11;
    /**
     * 调货单详情小票_全部-调入
     */
    public final static int receipt012 = 12;
    /**
     * 补货合并小票_不含价格
     */
    public final static int receipt013 = 13;
    /**
     * 补货合并小票_含价格
     */
    public final static int receipt014 = 14;
    /**
     * 调货单详情小票_调出
     */
    public final static int receipt015 = 15;
    /**
     * 盘点单分享_全部(新-为审核)_审核
     */
    public final static int receipt016 = 16;
    /**
     * 盘点单详情小票_全部(已审核)_已审核
     */
    public final static int receipt017 = 17;
    /**
     * 采购对账单分享
     */
    public final static int receipt018 = 18;
}
