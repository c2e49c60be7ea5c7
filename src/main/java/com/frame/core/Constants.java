/*
 * Resolves the backend and mobile web base addresses, choosing the debug or production one from
 * ConfigShared and letting the shop.host system property replace either. Path builders such as
 * getWebIndexHost and getUpdateHttpService append text to the resolved host, so the trailing slash
 * that host() keeps matters to them. The class also holds public static flags and counters that
 * any code can read or reassign, fixed menu indices, and permission identifier strings.
 */
package com.frame.core;

import com.frame.core.shared.ConfigShared;

public final class Constants {

    public final static String DEBUG_URL = "https://service.staging.shop-app.example/";  //测试
    public final static String URL = "https://service.shop-app.example/";  //生产

    public final static String DEBUG_MOBILE_HOST = "https://mobile.staging.shop-app.example"; // 测试
    public final static String MOBILE_HOST = "https://mobile.shop-app.example"; // 生产
    /**
     * These flags and counters are mutable statics shared by the whole process; readers see the
     * initial values here until some code assigns new ones.
     */
    public static boolean isEditOrUpdate  = true;//true代表正式状态，false代表测试状态
    public static boolean isOfflineState  = false;//true代表离线状态、false代表在线状态
    public static boolean isOrderStay = true;
    public static int STAY_COUNT = 0;
    public static int LOCAL_ORDER_COUNT = 0;
    public static int ALARM_COUNT = 0;
    public static boolean isRefreshStayPage = false;//是否刷新提货单
    public static final String YM_URL = "https://mcp.jolimark.com/mcp/v3/";
    public static boolean isClosePage = false;
    /**
     * This is left at Java's default of 0, which matches none of ORDER_PAGE_01 to ORDER_PAGE_05
     * until it is assigned.
     */
    public static int ORDER_PAGE ;
    public static final int ORDER_PAGE_01 = 1;
    public static final int ORDER_PAGE_02 = 2;
    public static final int ORDER_PAGE_03 = 3;
    public static final int ORDER_PAGE_04 = 4;
    public static final int ORDER_PAGE_05 = 5;

    public static String getHost() {
        // The debug flag is consulted on each call rather than cached in this class, and the
        // chosen address then passes through host() for a possible override.
        return host(ConfigShared.instance().debug() ? Constants.DEBUG_URL : Constants.URL);
    }

    public static String getWebHost() {
        return host(ConfigShared.instance().debug() ? Constants.DEBUG_MOBILE_HOST : Constants.MOBILE_HOST);
    }

    /**
     * The one setting that points the app at another backend: the system property "shop.host"
     * (e.g. "http://127.0.0.1:8080"), read for every host; unset, the given host stays.
     */
    public static String host(String host) {
        // An empty property counts the same as an unset one, so the passed host is returned.
        String local = System.getProperty("shop.host");
        if (local == null || local.isEmpty()) {
            return host;
        }
        // Only the passed host's trailing slash is carried over. With a property value V, the
        // production host ending in '/' gives V plus '/', so getHost() plus 'system/...' still
        // forms a path. The mobile host has no trailing slash, so it gives V unchanged, and
        // getWebIndexHost then adds '/index.html'.
        return host.endsWith("/") ? local + "/" : local;
    }

    public static String getWebIndexHost() {
        return getWebHost()+"/index.html";
    }

    public static String getNHBDevHttpService(){
        // This picks one of the two customer-bind login addresses by the debug flag alone; it does
        // not go through host(), so the shop.host property does not affect it.
        String devShare = ConfigShared.instance().debug() ? Constants.kNHBDevShareCustomerBind : Constants.kNHBShareCustomerBind;
        return devShare;
    }

    public static String getUpdateHttpService(int platform){
          // The platform number is appended in decimal; for example, platform 2 gives getHost()
          // followed by system/v2/versions/latest?platform=2.
          return getHost()+"system/v2/versions/latest?platform="+platform;
    }

    public final static String kNHBDevShareCustomerBind = "https://customer.test.partner-shop.example/#/login";
    public final static String kNHBShareCustomerBind = "https://customer.partner-shop.example/#/login";

    public interface MenuItems {
        /**
         * Menu indices run from 0 to 9 in order with no gaps.
         */
        int MAIN_PAGE     = 0;
        int ORDER_PAGE    = 1;
        int STOCK_PAGE    = 2;
        int CUSTOMER_PAGE = 3;
        int SUPPLIER_PAGE = 4;
        int DEVICE_PAGE   = 5;
        int DATA_PAGE     = 6;
        int INDUSTRY_PAGE = 7;
        int EXPORT_PAGE   = 8;
        int LOGIN_OUT_PAGE      = 9;
    }

    /**
     *  用户权限标识
     */
    public interface Permission {
        //商品
        String kCommodityView = "commodity.view";
        /**
         * The string literal, not the constant name, is the permission's value; for example,
         * kOrderDetailUpdate holds order.change and kAllotView holds allocation.view.
         */
        String kMultiPurchaseCreate = "multi.purchase.create";
        String kMultiCategoryCreate = "multi.category.create";

        //订单代发页
        String kMerchantGoodsStock = "merchant.goods.stock";
        String kMerchantView = "merchant.view";
        String kCustomerView = "customer.view";
        String kOrderSendView = "order.send.view";
        String kOrderSendCancel = "order.send.cancel";
        String kOrderSendAdd = "order.send.add";
        String kOnlineOrderCreate = "online.order.create";
        String kSendOrderFinish = "send.order.finish";

        //打印和订单定制
        String kOrderDetailUpdate = "order.change";
        String kOperateTransactionView = "operate.transaction.view";

        //打印
        String kGoodsCodeView = "goods.code.view";
        String kGoodsCodePrint = "goods.code.print";
        String kGoodsCodeOrder = "goods.code.order";
        String kGoodsCodeAdd = "goods.code.add";
        String kGoodsCodeReset = "goods.code.reset";
        String kSellorderView = "sellorder.view";
        String kReturnorderView = "returnorder.view";

        //分析
        String kAnalysisView = "analysis.view";

        //库存
        String kStockView = "stock.view";
        String kProfitView = "profit.view";
        String kWarnstockView = "warnstock.view";
        String kRepaymentReductionView = "repayment.reduction.view";

        String kAllotView = "allocation.view";
        String kSellorderCheckout = "sellorder.checkout";
        String kReturnorderrCheckout = "returnorder.checkout";


        //订单
        String kFinanceView = "finance.view";
        String kOrderList = "order.list";
        String kMerchantdataView = "merchantdata.view";
        String kSalesdataView = "salesdata.view";
        String kOnlinePay = "online.payment";
        String kOnlinePayRefund = "online.pay.refund";


        //其他
        String kStaffView = "staff.view";
        String kSupplierView = "supplier.view";
        String kSupplierAdd = "supplier.add";
        String kSupplierDeitor = "supplier.deitor";
        String kSupplierShopgoodsEdit = "supplier.shopgoods.edit";
        String kSupplierShopgoodsDel = "supplier.shopgoods.del";
        String kCustomerCreate = "customer.create";
        String kCustomerDeitor = "customer.deitor";
        String kShopView = "shop.view";
        String kDiscountAdd = "discount.add";
        String kDiscountDelete = "discount.delete";
        String kShopcommondityView = "shopcommondity.view";
        String kMachineView = "machine.view";
        String kCostPriceView = "costprice.view";
        String kHiddenPurchasePrice = "hidden.purchase.price";


        String kPurchaseCreate = "purchase.create";

        String kSellorderCreate = "sellorder.create";
        String kSellorderEdit = "sellorder.edit";
        String kSellorderDelete = "sellorder.delete";
        String kReturnorderCreate = "returnorder.create";
        String kReturnorderEdit = "returnorder.edit";
        String kReturnorderDelete = "returnorder.delete";

        /**
         * Third-party order permissions follow; kThirdOrderBind's value starts with customer.
         * rather than third., unlike the rest of this group.
         */
        String kThirdOrderBind = "customer.third.bind"; //三方订单绑定
        String kThirdOrderList = "third.order.list"; //三方订单列表
        String kThirdOrderCreate = "third.order.create"; //三方订单下单
        String kThirdOrderPick = "third.order.pick"; //三方订单拣货
        String kThirdOrderCode = "third.order.code"; //三方订单编码
        String kThirdOrderCancel = "third.order.cancel"; //三方订单取消

    }

}
