/*
 * Holds compile-time constants shared across the app: a size limit, string keys, and small integer
 * codes for requests, payments, stock movements and document types. Every field is a static final
 * primitive or string set from a constant expression, so Java inlines each value into the classes
 * that use it, and changing a value means recompiling every user.
 */
package com.zalbenor.data;

public final class Const {

    /**
     * The product is computed in int arithmetic as 500000 and then widened to long.
     */
    public static final long BUNDLE_OBJECT_MAX_SIZE = 1000 * 500;//Bundle中某个Object序列化后的大小上限

    public static final int maxCount200 = 200;
    public static final int maxCount100 = 100;
    public static final int maxCount150 = 150;
    public static final int maxCount11 = 11;

    /**
     * Each string below is a literal key, so renaming the constant is harmless, but changing its
     * text breaks lookups made with the old text.
     */
    public static final String AUTO_ALARM = "autoAlarm";

    public static final String SHOP_ID = "shop_id";

    public static final String SUPPLIER_ID = "supplier_id";

    public static final String INTENT_DATA = "intent_data";

    public static final String SUPPLIER_INFO = "supplier_info";

    public static final String ORDER_ID = "OrderId";

    public static final String ORDER_EDIT = "orderEdit";

    public static final String CUSTOMER_FROM = "customerFrom";

    public static final String ORDER_STATUS = "orderStatus";

    public static final String POSITION = "position";

    public static final String OPGOODS = "opGoods";

    public static final String ORDER_OLD_PARAM = "Order_Old_Param";

    public static final String ORDER = "Order";

    public static final String SELL_ORDER = "sell_order";

    public static final String REFUND_ORDER = "refund_order";

    public static final String CUSTOMER_BEAN = "customerBean";

    public static final String CUSTOMER_GROUP_LIST = "customerGroupList";

    public static final String SELL_GOODS = "sell_goods";

    public static final String REFUND_GOODS = "refund_goods";

    public static final String DEPOT_IDS = "depotIds";

    public static final String DEPOTBEAN = "depotBean";

    public static final String ITEM_NO = "item_no";

    public static final String GROUP_ID = "group_id";

    public static final int JP_CODE = 1; // 不改变字段名(fieldType)
    public static final int NO_REMARK = 0;
    public static final int HAVE_REMARK = 1;
    /**
     * The RC_ values are written in hex: 0x01 through 0x09 equal decimal 1 through 9, while 0x10
     * further down is 16, not 10.
     */
    public static final int RC_CAMERA = 0x01;
    public static final int RC_BLUE = 0x02;
    public static final int RC_CALL = 0x03;
    public static final int RC_EXTERNAL = 0x04;
    public static final int RC_PHONE = 0x05;
    public static final int RC_IMAGE = 0x06;
    public static final int RC_SHARE = 0x07;
    public static final int RC_SELL_UPLOAD_IMAGE = 0x08;
    public static final int RC_REFUND_UPLOAD_IMAGE = 0x09;
    public static final int RC_DOWNLOAD_IMAGE = 0x10;
    public static final int RC_QUICK_PHONE = 0x09;


    /**
     * Each result code is its request value times 1000, for example RC_SHARE 7 gives 7000, so
     * results run from 1000 to 9000 and never coincide with the request values 1 to 16.
     */
    public static final int RC_CAMERA_RESULT = RC_CAMERA * 1000;
    public static final int RC_BLUE_RESULT = RC_BLUE * 1000;
    public static final int RC_CALL_RESULT = RC_CALL * 1000;
    public static final int RC_EXTERNAL_RESULT = RC_EXTERNAL * 1000;
    public static final int RC_PHONE_RESULT = RC_PHONE * 1000;
    public static final int RC_IMAGE_RESULT = RC_IMAGE * 1000;
    public static final int RC_SHARE_RESULT = RC_SHARE * 1000;
    /**
     * Written as the literal 10000 rather than derived from RC_DOWNLOAD_IMAGE (16) the way the
     * results above are.
     */
    public static final int RC_DOWNLOAD_IMAGE_RESULT = 10000;
    public static final int RC_QUICK_PHONE_RESULT = RC_QUICK_PHONE * 1000;

    /**
     * 1001 sits one above RC_CAMERA_RESULT (1000), so the two stay distinct.
     */
    public static final int RC_CAMERA_CODE_RESULT = 1001;  //二维码识别
    public static final String KEY_APP_HOME = "key_app_home";    //是否第一次进入APP
    public static final String KEY_APP_GUIDE="key_app_guide";         //是否需要引导层
    /**
     * A constant true, so any branch on it is fixed when the code is compiled.
     */
    public static final boolean NEED_GUIDE = true;

    public static final String KEY_PRINT_TYPE_BEAN= "key_print_type_bean";         //封装打印类型
    public static final String KEY_MACHINE_BEAN= "key_machine_bean";               //封装机器型号


    public static final int REPAY = 1;   //销售单收款-收款
    public static final int PAYORDER = 3; //采购单付款-付款
    public static final int REFUNDPAY = 4; //销售退单退款-退款

    public static final int OUT_STORAGE = 1; //销售单出库
    public static final int IN_STORAGE = 2;  //采购单入库


    /**
     * -1 lies outside the range 0 to 6 used by the other type codes, so it cannot collide with any
     * of them.
     */
    public static final int DEFAULT_TYPE = -1;
    public static final int ALLOT_TYPE = 0; //库存调拨
    public static final int DAMAGE_TYPE = 1; //报损报溢
    public static final int REP_TYPE = 2; //采购单收款 ---> 付款
    public static final int SUPPLIER_TYPE = 3; //供应商订单 ->付款
    public static final int CUSTOMER_TYPE = 4; // 客户订单 --->收款
    public static final int ORDER_TYPE = 5; // 采购单付款---> 付款

    public static final int SELLER_TYPE = 6; // 客户订单 --->收款
    public static final int COLLECTION = 2; //客户账户收款
    //--------------分页-----------------
    public static final int NUMBER_MAX = 5; //最近输入 5条
    public static final int ITEM_NO_MAX = 30;  //货号 30个字符
    /**
     * Each Pn equals n.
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
}
