/*
 * Collects int codes for form types, pay kinds, transfer directions, permission requests and their
 * result codes, plus the string keys that other code uses to name passed values. Nearly every
 * member is a compile-time constant, so callers get the value inlined at compile time. The one
 * exception, NEED_INVENTORY_SUMMARY_VALUE, is a plain static int that any code can change at run
 * time.
 */
package com.frame.core;

public final class Const {
    /**
     * Form type codes run from -1, for no specific form, up to 6, with one distinct value each, so
     * a single int can be switched on.
     */
    public final static int DEFAULT_FORM=-1;
    public final static int ALLOT_FORM=0;//调拨单
    public final static int DAMAGE_FORM=1;//单据类型
    public final static int REP_FORM=2;//盘点单
    public final static int SUPPLIER_FORM=3;//入货单
    public final static int CUSTOMER_FORM=4;//退货单
    public final static int ORDER_FORM=5;//出货单
    public final static int SELLER_FORM=6;//补货单

    /**
     * Numbering restarts here: 3 and 4 are also SUPPLIER_FORM and CUSTOMER_FORM, so what a 3 means
     * depends on which kind of parameter carries it.
     */
    public final static int PAYORDER = 3;//订单支付，用于传递参数
    public final static int REFUNDPAY = 4;//退款支付

    /**
     * Transfer direction uses 1 for inbound and 2 for outbound; IN_STORAGE and OUT_STORAGE below
     * use the reverse pairing, 2 for in and 1 for out, so the two pairs are not interchangeable.
     */
    public final static int ALLOT_IN = 1;//调拨-调入
    public final static int ALLOT_OUT = 2; //调拨-调出

    /**
     * Each P constant equals the number in its name, from P1 = 1 through P11 = 11.
     */
    public final static int P1=1;
    public final static int P2=2;
    public final static int P3=3;
    public final static int P4=4;
    public final static int P5=5;
    public final static int P6=6;
    public final static int P7=7;
    public final static int P8=8;
    public final static int P9=9;
    public final static int P10=10;
    public final static int P11=11;

    /**
     * Each limit's value is the number in its name; for example, maxCount150 is 150.
     */
    public final static int maxCount11 = 11;
    public final static int maxCount100 = 100;
    public final static int maxCount150 = 150;
    public final static int maxCount200 = 200;
    /**
     * From here on, string constants are literal key names. A writer and a reader match only while
     * both use the same constant, and a changed literal no longer matches anything written under
     * the old one.
     */
    public static final String GOODS_LIST = "goods_list";
    public static final String DEPOT_IDS = "depotIds";
    public static final String CHECK_BEAN = "check_bean";
    public static final String SHORTAGE_DRAFTS_BEAN ="shortage_drafts_bean";
    public static final String REFUND_ORDER_ID = "refundOrderId";
    public static final String REFUND_ID = "refundId";
    public static final String DEPOT_ID = "depot_id";
    public static final String VOUCHER_ID = "voucher_id";
    public static final String VOUCHER_TYPE = "voucher_type";
    public static final String  SUPPLIER_ID = "supplier_id";

    //正常订单
    public static final String SELL_ID = "sellId";
    public static final String SELL_ORDER_ID = "sellOrderId";
    //重录字段
    public static final String RECODE_ORDER_BEAN = "recodeOrderBean";
    public static final String RECODE_SELL_GOODS_LIST = "recodeSellGoodsList" ;
    public static final String RECODE_REFUND_GOODS_LIST = "recodeRefundGoodsList" ;

    public static final String REFUND_GOODS = "refund_goods";
    public static final String SELL_GOODS = "sell_goods";
    public static final String OPGOODS = "sell_refund_goods";
    public static final String REFUND_ORDER = "refund_order";
    public static final String SELL_ORDER = "sell_order";
    public static final String DAM_BAL_PARAM = "damBalanceParam" ;
    public static final String DAM_GOOD_LIST = "damGoodList" ;
    public static final String REP_SELL_GOODS_LIST = "repSellGoodsList" ;
    public static final String REP_REFUND_GOODS_LIST = "repRefundGoodsList" ;

    //结算中心
    public static final int REPAY = 1;
    /**
     * Settlement kinds are 1 for repayment and 2 for collection.
     */
    public static final int COLLECTION = 2;

    public static final int ITEMNO_MAX = 30 ;

    public static final String  MACHINE = "machine";
    public static final String TRANSACTION = "transaction";
    public static final String SUP_PAYMENT = "sup_payment" ;
    public static final String REP_DETAIL_PARAM = "repDetailParam" ;

    public final static int NUMBER_MAX = 5;

    public static final String SUPPLIER_PARAM = "supplierParam" ;
    public static final String SUPPLIER_INFO = "supplier_info";
    public static final String SHOP_ID = "shop_id";
    public static final String ITEM_NO = "item_no";
    public static final long  BUNDLE_OBJECT_MAX_SIZE = 500000;//把传递的对象放到文件中
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_STATUS = "orderStatus";
    public static final String POSITION = "position";
    public static final String AUTO_ALARM = "autoAlarm";
    public static final String ORDER_TYPE = "orderType";
    public static final String ORDER_SN = "orderSn";
    public static final String CUSTOMER_FROM = "customerFrom";
    public static final String ORDER = "Order";
    public static final String ORDER_EDIT = "orderEdit";
    public static final String ORDER_HISTORY = "orderHistory";
    public static final String CUSTOMER_BEAN = "customerBean";
    public static final String DEPOTBEAN = "depotBean";//通用进入库存统计
    /**
     * Only these two values are defined for the hold flag, so it is carried as a plain int rather
     * than a boolean.
     */
    public static final int HAVE_REMARK = 1;//已挂单
    public static final int NO_REMARK = 0;//未挂单
    public static final String ORDER_UNITE_SN = "order_unite_sn";//合单参数
    public static final String CUSTOMER_ID = "customerId";//指定客户
    public static final String GROUP_ID = "group_id";//指定客户分组
    public static final String CUSTOMER_GROUP_LIST = "customerGroupList";//指定多客户组
    public static final String SUPPLIER = "supplier";//选择供应商
    public static final String DETAIL_ALLOT = "allotDetail";
    public static final int IN_STORAGE = 2;
    public static final int OUT_STORAGE = 1;
    /**
     * Where a result code exists for one of the request codes 1 to 7, or for RC_QUICK_PHONE, it is
     * the request code times 1000. For example, RC_CAMERA 1 gives 1000, RC_SHARE 7 gives 7000 and
     * RC_QUICK_PHONE 9 gives 9000.
     */
    public static final int RC_CAMERA = 1;
    public static final int RC_BLUE = 2;
    public static final int RC_CALL = 3;
    public static final int RC_EXTERNAL = 4;//访问外部存储
    public static final int RC_PHONE = 5;
    public static final int RC_IMAGE = 6;
    public static final int RC_SHARE = 7;
    public static final int RC_SELL_UPLOAD_IMAGE = 8;//出库单上传图片
    public static final int RC_REFUND_UPLOAD_IMAGE = 9;//退货单上传图片
    //Activity回调识别码
    public static final int RC_CAMERA_RESULT = 1000;//打开摄像头
    /**
     * This sits one above RC_CAMERA_RESULT, which keeps barcode scan returns apart from plain
     * camera returns within the same thousand.
     */
    public static final int RC_CAMERA_CODE_RESULT = 1001;//扫描条码
    public static final int RC_BLUE_RESULT = 2000;//连接蓝牙
    public static final int RC_CALL_RESULT = 3000;//启动外部app
    public static final int RC_EXTERNAL_RESULT = 4000;//请求外部存储
    public static final int RC_QUICK_PHONE_RESULT = 9000;//快捷入口
    public static final int RC_PHONE_RESULT = 5000;
    public static final int RC_IMAGE_RESULT = 6000;//挑选本地图片
    public static final int RC_SHARE_RESULT = 7000;//系统分享
    /**
     * The times-1000 rule does not hold for this pair or the next: 16 maps to 10000 and 17 maps to
     * 11000.
     */
    public static final int RC_DOWNLOAD_IMAGE = 16;
    public static final int RC_DOWNLOAD_IMAGE_RESULT = 10000;
    public static final int RC_WEB = 17;
    public static final int RC_WEB_RESULT = 11000;
    public static final String CHECK_PARAM = "check_param";//条形码 参数
    public static final int JP_CODE    = 1;  // 采集条形码 解码外接
    /**
     * PHONE_MAX and maxCount11 are both 11 but are separate constants, so changing one leaves the
     * other as it is.
     */
    public static final int PHONE_MAX = 11;
    public static final int RC_QUICK_PHONE = 9;
    public static final int REP_SELL_TYPE = 1 ;//盘点销售
    public static final int REP_REFUND_TYPE = 2 ;//盘点退货
    /**
     * This is not final: it is a static that starts at -1, any code may reassign it, and it is
     * read live rather than inlined into callers like the final constants.
     */
    public static int NEED_INVENTORY_SUMMARY_VALUE = -1;
    /**
     * Because this is final and true, it is inlined, so any branch on it is fixed when the callers
     * are compiled.
     */
    public static final boolean NEED_GUIDE = true;//首次展示指引
}
