/*
 * Chooses service and web addresses according to ConfigShare's debug flag, and holds shared flags
 * and permission key strings. Each getter reads ConfigShare.instance().debug() on every call and
 * returns the staging constant when it is true, otherwise the production one. The four public
 * static booleans are process-wide mutable state that any class can read or write, so their values
 * depend on callers setting them before they are read. Permission groups the permission keys as
 * interface constants.
 */
package com.zalbenor.data;

import com.zalbenor.data.share.ConfigShare;

public final class Constants {
    /**
     * DEBUG_URL and URL end with '/', unlike the two mobile hosts, which is why getWebIndexHost
     * adds its own '/' before index.html.
     */
    public final static String DEBUG_URL = "https://service.staging.appvendor.example/";
    public final static String URL = "https://service.appvendor.example/";
    public final static String DEBUG_MOBILE_HOST = "https://mobile.staging.appvendor.example";
    public final static String MOBILE_HOST = "https://mobile.appvendor.example";
    /**
     * These two are full login page addresses, including a '#/login' fragment, rather than bare
     * hosts.
     */
    public final static String kNHBDevShareCustomerBind = "https://customer.test.partnerapp.example/#/login";
    public final static String kNHBShareCustomerBind = "https://customer.partnerapp.example/#/login";
    public static boolean isEditOrUpdate = true;//是否是更新操作
    public static boolean isRefreshStayPage = false; // 刷新列表界面
    public static boolean isOrderStay = true;  //采购/销售（扫一扫）去留 ,false-留下，true-销毁
    /**
     * Without an initializer this static boolean starts as false.
     */
    public static boolean isOfflineState;  //当前离线或者在线的状态


    /**
     * Returns DEBUG_URL when debug is on, else URL, and keeps the trailing slash in both cases.
     */
    public static String getHost() {
        if (ConfigShare.instance().debug()) {
            return DEBUG_URL;
        }

        return URL;
    }

    public static String getWebHost() {
        if (ConfigShare.instance().debug()) {
            return DEBUG_MOBILE_HOST;
        }
        return MOBILE_HOST;
    }

    /**
     * Builds the index page address from the chosen mobile host: on release it yields MOBILE_HOST
     * followed by '/index.html'.
     */
    public static String getWebIndexHost() {
        if (ConfigShare.instance().debug()) {
            return DEBUG_MOBILE_HOST + "/" + "index.html";
        }
        return MOBILE_HOST + "/" + "index.html";
    }

    /**
     * Returns the test bind page only when debug is on, and the production one otherwise.
     */
    public static String getNHBDevHttpService() {
        if (ConfigShare.instance().debug()) {
            return kNHBDevShareCustomerBind;
        }
        return kNHBShareCustomerBind;
    }

    /**
     * Both addresses are written out in full rather than built from DEBUG_URL or URL, so a host
     * change must also be made here.
     */
    public static String getUpdateHttpService() {
        if (ConfigShare.instance().debug()) {
            return "https://service.staging.appvendor.example/system/v1/versions/latest?platform=2";
        }
        return "https://service.appvendor.example/system/v1/versions/latest?platform=2";
    }

    /**
     * Interface fields are implicitly public static final, so each permission key is a
     * compile-time constant that is inlined into callers.
     */
    public interface Permission {
        /**
         * 详情修改
         */
        String kOrderDetailUpdate = "order.change";
        /**
         * 现金流水
         */
        String kFinanceView = "finance.view";
        /**
         * 毛利概览
         */
        String kProfitView = "profit.view";
        /**
         * 商品订单列表
         */
        String kOrderList = "order.list";
        /**
         * 预设库存
         */
        String kStockView = "stock.view";
        /**
         * 打印码列表
         */
        String kGoodsCodeView = "goods.code.view";
        /**
         * 打印
         */
        String kGoodsCodePrint = "goods.code.print";
        /**
         * 预定
         */
        String kGoodsCodeOrder = "goods.code.order";
        /**
         * 商家商品库存
         */
        String kMerchantGoodsStock = "merchant.goods.stock";

        /*
         ********资料*********
         */
        /**
         * 客户
         */
        String kCustomerView = "customer.view";

        /**
         * 销售单
         */
        String kSellorderView = "sellorder.view";
        /**
         * 销售单
         */
        String kSellorderCheckout = "sellorder.checkout";
        /**
         * 销售单
         */
        String kSellorderEdit = "sellorder.edit";
        /**
         * 销售单
         */
        String kSellorderCreate = "sellorder.create";
        /**
         * 销售单
         */
        String kSellorderDelete = "sellorder.delete";
        /**
         * 订货
         */
        String kPurchaseCreate = "purchase.create";
        /**
         * 自建数据分析
         */
        String kAnalysisView = "analysis.view";

        /**
         * 商品档案
         */
        String kGoodsCodeAdd = "goods.code.add";
        /**
         * 商品档案
         */
        String kCommodityView = "commodity.view";
        /**
         * 打印码重绘
         */
        String kGoodsCodeReset = "goods.code.reset";
        /**
         * 退货单
         */
        String kReturnorderView = "returnorder.view";
        /**
         * 客户账户
         */
        String kMerchantView = "merchant.view";
        /**
         * 退货单 收款
         */
        String kReturnorderrCheckout = "returnorder.checkout";
        /**
         * 删除退货单
         */
        String kReturnorderDelete = "returnorder.delete";
        /**
         * 商家商品
         */
        String kSalesdataView = "salesdata.view";
        /**
         * 编辑退货单
         */
        String kReturnorderEdit = "returnorder.edit";
        /**
         * 新建退货单
         */
        String kReturnorderCreate = "returnorder.create";
        /**
         * 供应商
         */
        String kSupplierView = "supplier.view";
        /**
         * 折扣管理
         */
        String kMerchantdataView = "merchantdata.view";
        /**
         * 成本售价
         */
        String kCostPriceView = "costprice.view";
        /**
         * 员工
         */
        String kStaffView = "staff.view";
        /**
         * 店铺信息
         */
        String kShopView = "shop.view";

        /**
         * v2版本的机器
         */
        String kMachineView = "machine.view";
        /**
         * v2版本的外卖订单
         */
        String kThirdOrderList = "third.order.list";

        /**
         * 创建新的外卖订单
         */
        String kThirdOrderCreate = "third.order.create";

        /**
         * 取消外卖订单
         */
        String kThirdOrderCancel = "third.order.cancel";

        /**
         * 外卖订单拣货
         */
        String kThirdOrderPick = "third.order.pick";

        /**
         * 外卖订单码
         */
        String kThirdOrderCode = "third.order.code";

        /*
         * 营销
         */
        /**
         * 优惠券
         */
        String kDiscountAdd = "discount.add";
        /**
         * 商品需求
         */
        String kShopcommondityView = "shopcommondity.view";
    }
}
