/*
 * Picks service base addresses for the release or staging environment, holds process-wide mutable
 * flags, and defines permission code strings. Each host getter reads
 * ConfigShared.instance().debug() on every call rather than caching, so a change to the debug
 * setting changes the returned host at the next call. Fields of the Permission interface are
 * implicitly public static final, giving string codes read as Constants.Permission plus the field
 * name.
 */
package com.zalbenor.business.basic;

import com.zalbenor.business.basic.shared.ConfigShared;

public final class Constants {
    //线上环境
    public static final String URL = "https://service.trade.example/";
    /**
     * The API bases end with a slash, so getUpdateHttpService appends a path without a leading
     * one.
     */
    public static final String DEBUG_URL = "https://service.staging.trade.example/";


    //线上对账环境
    public static final String MOBILE_HOST = "https://mobile.trade.example";
    /**
     * The mobile hosts have no trailing slash, so getWebIndexHost appends "/index.html" with its
     * own slash.
     */
    public static final String DEBUG_MOBILE_HOST = "https://mobile.staging.trade.example";

    //判断是否更新商品和订单
    public static boolean isEditOrUpdate=true;
    //本地离线状态
    public static boolean isOfflineState=false;
    /**
     * Unlike the Const values these flags are mutable statics: any class may change them, and they
     * return to these initial values only when the class is loaded again in a new process.
     */
    public static boolean isOrderStay = true;   // 已加载过待要货
    public static boolean isRefreshStayPage = false;

    public static String getHost() {
        return (ConfigShared.instance().debug()) ? DEBUG_URL : URL;
    }

    public static String getWebHost() {
        return (ConfigShared.instance().debug()) ? DEBUG_MOBILE_HOST : MOBILE_HOST;
    }

    public static String getWebIndexHost() {
        // Concatenation happens in each branch, e.g. with debug off the result is MOBILE_HOST
        // followed by /index.html.
        return (ConfigShared.instance().debug()) ? DEBUG_MOBILE_HOST + "/index.html" : MOBILE_HOST + "/index.html";
    }

    // 版本升级
    public static String getUpdateHttpService() {
        // Repeats the host choice of getHost inline, then appends the version query; with debug on
        // the result is DEBUG_URL followed by system/v1/versions/latest?platform=2.
        String host = (ConfigShared.instance().debug()) ? DEBUG_URL : URL;
        return host + "system/v1/versions/latest?platform=2";
    }

    public final static String kNHBShareCustomerBind = "https://customer.partner.example/#/login";

    public final static String kNHBDevShareCustomerBind = "https://customer.test.partner.example/#/login";

    /**
     * Despite the Dev in its name, it returns the test login address only in debug mode and the
     * release one otherwise.
     */
    public static String getNHBDevHttpService() {
        return (ConfigShared.instance().debug()) ? kNHBDevShareCustomerBind : kNHBShareCustomerBind;
    }

    //权限总码
    public interface Permission {
        //采购管理
        String kPurchaseCreate = "purchase.create";        //添加、修改、提交
        //多级采购管理
        String kMultiPurchaseCreate = "multi.purchase.create";   //添加、修改、提交
        //多级品类管理
        String kMultiCategoryCreate = "multi.category.create";    //添加、修改
        //采购订单管理
        String kOrderList = "order.list";           //查看
        //销售订单管理
        String kSellorderCreate = "sellorder.create";   //添加
        /**
         * Each code is a dot-separated area and action, such as sellorder and edit.
         */
        String kSellorderEdit = "sellorder.edit";     //编辑
        String kSellorderDelete = "sellorder.delete";   //删除
        String kSellorderCheckout = "sellorder.checkout"; //确认订单
        String kSellorderView = "sellorder.view";     //查看列表、详情
        //退货管理
        String kReturnorderEdit = "returnorder.edit";   //添加、编辑
        String kReturnorderDelete = "returnorder.delete"; //删除
        String kReturnorderrCheckout = "returnorder.checkout";  //确认订单
        String kReturnorderView = "returnorder.view";   //查看
        String kReturnorderCreate = "returnorder.create"; //手动创建退货
        //发货管理
        String kOrderSendAdd = "order.send.add";   //添加
        String kOrderSendCancel = "order.send.cancel"; //取消
        String kOrderSendView = "order.send.view";   //查看
        //库存信息
        String kStockView = "stock.view";       //查看
        //商铺管理
        String kShopView = "shop.view";             //查看
        //查看抢购商品
        String kShopcommondityView = "shopcommondity.view";     //查看
        //员工管理
        String kStaffView = "staff.view";          //查看
        //商户管理
        String kMerchantView = "merchant.view";       //查看
        //修改订单详情
        String kOrderDetailUpdate = "order.change";
        //经销商管理
        String kSupplierView = "supplier.view";     //查看
        //客户管理
        String kCustomerView = "customer.view";      //查看
        //成本价管理
        String kCostPriceView = "costprice.view";    //查看
        //机器人管理
        String kMachineView = "machine.view";            //查看
        //分析统计权限
        String kAnalysisView = "analysis.view";
        String kMerchantdataView = "merchantdata.view";
        String kSalesdataView = "salesdata.view";
        String kProfitView = "profit.view";
        /**
         * Not every code has two parts: merchant.goods.stock and the goods.code ones below have
         * three.
         */
        String kMerchantGoodsStock = "merchant.goods.stock"; //商户进销存
        //进销存权限
        String kFinanceView = "finance.view";
        //商品列表
        String kCommodityView = "commodity.view";
        //商品编号
        String kGoodsCodeView = "goods.code.view";     // 查看
        String kGoodsCodeAdd = "goods.code.add";       // 添加
        String kGoodsCodePrint = "goods.code.print";    // 打印条码
        String kGoodsCodeReset = "goods.code.reset";    // 修改,也可编号
        String kGoodsCodeOrder = "goods.code.order";    // 序列号

        //折扣的设置
        String kDiscountAdd = "discount.add";

        // 第三方订单
        String kThirdOrderCancel = "third.order.cancel";
        /**
         * The third.order codes share one prefix, with the action as the last segment.
         */
        String kThirdOrderPick = "third.order.pick";
        String kThirdOrderCode = "third.order.code";
        String kThirdOrderCreate = "third.order.create";
        String kThirdOrderList = "third.order.list";
    }

}
