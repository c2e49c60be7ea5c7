/*
 * Holds compile-time constants for the business layer: numeric codes, form input limits, a bundle
 * size cap, type and status codes, request and result codes, and string keys for intent extras.
 * The class has only static final members, so it carries no state. Its primitive and String values
 * are inlined into the classes that read them, so changing one requires recompiling those callers.
 */
package com.zalbenor.business.basic;

public final class Const {

    /**
     * Consecutive values 1 to 11, one per name, so each is distinct.
     */
    public static final int P1 = 1;
    public static final int P2 = 2;
    public static final int P3 = 3;
    public static final int P4 = 4;
    public static final int P5 = 5;
    public static final int P6 = 6;
    public static final int P7 = 7;
    public static final int P8 = 8;
    public static final int P9 = 9;
    public static final int P10 = 10;
    public static final int P11 = 11;


    /**
     * Size cap in bytes; 500000L is a long literal, so comparisons with long byte counts need no
     * cast.
     */
    public static final long BUNDLE_OBJECT_MAX_SIZE = 500000L;//字节

    // 表单数字输入最大值 11
    public static final int maxCount11 = 11;

    // 表单数字输入最大值 200
    public static final int maxCount200 = 200;

    // 表单数字输入最大值 150
    public static final int maxCount150 = 150;

    // 表单数字输入最大值 100
    public static final int maxCount100 = 100;

    // 无备注
    public static final int NO_REMARK = 0;

    // 有备注
    public static final int HAVE_REMARK = 1;

    //调拨类型
    public static final int ALLOT_TYPE = 0;

    //损耗类型
    public static final int DAMAGE_TYPE = 1;

    //借出类型
    public static final int REP_TYPE = 2;

    //经销商类型
    public static final int SUPPLIER_TYPE = 3;

    //客户类型
    public static final int CUSTOMER_TYPE = 4;

    //采购单类型
    public static final int ORDER_TYPE = 5;

    //销售商类型
    public static final int SELLER_TYPE = 6;

    //默认
    public static final int DEFAULT_TYPE = -1;

    //二维码
    public static final int JP_CODE = 1;

    //选中的客户信息
    public final static String CUSTOMER_BEAN = "customerBean";

    //选中仓库信息
    public final static String DEPOTBEAN = "depotBean";

    public final static String ORDER = "Order";

    /**
     * The key string differs from the constant's name; code that puts and code that gets this
     * extra must both use OPGOODS.
     */
    public final static String OPGOODS = "sell_refund_goods";

    //是否需要显示启动页面
    public static final boolean NEED_GUIDE = true;

    //打开网页相关
    // 二维码
    public static final int RC_CAMERA = 1;
    public static final int RC_BLUE = 2;
    public static final int RC_CALL = 3;
    public static final int RC_EXTERNAL = 4;
    public static final int RC_PHONE = 5;
    public static final int RC_IMAGE = 6;
    public static final int RC_SHARE = 7;
    public static final int RC_SELL_UPLOAD_IMAGE = 8;
    public static final int RC_REFUND_UPLOAD_IMAGE = 9;
    // 网络图片
    public static final int RC_DOWNLOAD_IMAGE = 16;
    /**
     * Result codes are the base request code times 1000, e.g. RC_CAMERA 1 gives 1000 and RC_BLUE 2
     * gives 2000; RC_CAMERA_CODE_RESULT multiplies by 1001 instead, giving 1001.
     */
    public static final int RC_CAMERA_RESULT = RC_CAMERA * 1000;
    public static final int RC_CAMERA_CODE_RESULT = RC_CAMERA * 1001;
    public static final int RC_BLUE_RESULT = RC_BLUE * 1000;
    public static final int RC_CALL_RESULT = RC_CALL * 1000;
    public static final int RC_EXTERNAL_RESULT = RC_EXTERNAL * 1000;
    public static final int RC_PHONE_RESULT = RC_PHONE * 1000;
    public static final int RC_IMAGE_RESULT = RC_IMAGE * 1000;
    public static final int RC_SHARE_RESULT = RC_SHARE * 1000;
    public static final int RC_QUICK_PHONE = 9;
    /**
     * Follows the same rule: 9 times 1000 is 9000.
     */
    public static final int RC_QUICK_PHONE_RESULT = RC_QUICK_PHONE * 1000;
    /**
     * Uses 625 rather than 1000: 16 times 625 is 10000, so this result code is 10000, not 16000.
     */
    public static final int RC_DOWNLOAD_IMAGE_RESULT = RC_DOWNLOAD_IMAGE * 625;

    /**
     * intent params extra
     */
    // order Item_no
    public static final String ITEM_NO = "item_no";
    public static final int ITEM_NO_MAX = 30;
    public static final String SHOP_ID = "shop_id";
    public static final String GROUP_ID = "group_id";
    public static final String SUPPLIER_ID = "supplier_id";
    public static final String POSITION = "position";
    /**
     * Key values mix snake_case and camelCase, so the literal string, not the constant name, must
     * match on both put and get.
     */
    public static final String ORDER_ID = "OrderId";
    public static final String ORDER_OLD_PARAM = "Order_Old_Param";
    public static final String ORDER_EDIT="orderEdit";
    public static final String ORDER_STATUS="orderStatus";
    public static final String SUPPLIER_INFO = "supplier_info";

    public static final String SELL_GOODS = "sell_goods";
    public static final String SELL_ORDER = "sell_order";
    public static final String REFUND_GOODS = "refund_goods";
    public static final String REFUND_ORDER = "refund_order";
    public static final String CUSTOMER_FROM = "customerFrom";
    public static final String CUSTOMER_GROUP_LIST = "customerGroupList";


    public static final String AUTO_ALARM = "autoAlarm";
    public static final String DEPOT_IDS = "depotIds";


    //入出库状态
    public static final int OUT_STORAGE = 1;                      //出库
    public static final int IN_STORAGE = 2;                       //入库

    // 采购和退货正负号状态
    public static final int REPAY = 1;                            //已收款
    /**
     * COLLECTION has no label; together with REPAY, PAYORDER and REFUNDPAY it forms the codes 1 to
     * 4, each distinct.
     */
    public static final int COLLECTION = 2;
    public static final int PAYORDER = 3;                         //采购入库
    public static final int REFUNDPAY = 4;                        //退货入库
}
