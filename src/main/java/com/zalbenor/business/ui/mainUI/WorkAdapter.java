/*
 * Builds and drives a grid of work-function tiles. bindDate fills the adapter's data list from the
 * current shop's permission list, and each tile's integer id is what convert, pageRoute and the
 * three badge methods match on. convert draws a tile and its badge by id, and a tap goes to
 * pageRoute. pageRoute first checks the shared offline flag, then opens a native activity or a web
 * page, or posts a bus event. The badge methods only reach tiles that bindDate has already added,
 * so they must be called after it.
 */
package com.zalbenor.business.ui.mainUI;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.Constants;
import com.frame.core.model.WorkflowBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.utils.ActivityUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.createOrderUI.halfPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuTypeActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.devicesUI.BtDeviceActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuActivity;
import com.zalbenor.business.ui.replenishUI.RepSkuActivity;
import com.zalbenor.business.ui.replenishUI.RepTypeActivity;
import com.zalbenor.business.ui.stockUI.StockTotalActivity;
import com.zalbenor.business.ui.supplierUI.SupplierActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.tellelin.lib.activity.exportPage.ExportCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each tile is a WorkflowBean whose id decides both its badge style and where a tap goes.
 */
public class WorkAdapter extends BaseQuickAdapter<WorkflowBean, BaseViewHolder> {

    public WorkAdapter() {
        // Every tile inflates item_work_function, and convert looks up its child views by id
        // inside that layout.
        super(R.layout.item_work_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkflowBean item) {

        // 点击控件
        helper.getView(R.id.item_view).setOnClickListener(v -> pageRoute(item));

        helper.setImageResource(R.id.tv_work_image, item.image);
        helper.setText(R.id.tv_work_name, item.name);

        // 设置默认隐藏
        helper.getView(R.id.v_oval).setVisibility(View.GONE);
        helper.getView(R.id.tv_badge).setVisibility(View.GONE);
        helper.getView(R.id.iv_new).setVisibility(View.GONE);
        helper.getView(R.id.tv_work_title).setVisibility(View.GONE);

        // Because the four optional views are hidden first on every bind, a recycled holder cannot
        // keep a badge from the tile it showed before, and only the matching branch turns one back
        // on.
        if (item.id == 0) {
            // The tile with id 0 shows only a dot, not the number, and a count of 0 or below keeps
            // it hidden.
            helper.getView(R.id.v_oval).setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
        } else if (item.id == 11 || item.id == 22) {
            //库存数量 / 导出任务数
            helper.getView(R.id.tv_badge).setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
            // The text is set even when the badge is hidden: with count 5 it shows "5", and with
            // count 0 the view stays gone.
            helper.setText(R.id.tv_badge, String.valueOf(item.count));
        } else if (item.id == 17) {
            //生意管家
            helper.getView(R.id.tv_work_title).setVisibility(View.VISIBLE);
        } else if (item.id == 20) {
            //在线支付
            helper.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the whole tile list from the cached profile's permission strings, adding each gated
     * tile only when its exact key is present.
     */
    public void bindDate() {
        int shopId = AppHelper.getShopId();
        ProfileBean profile = TokenShared.getInstance().getPermissionss();
        // Permissions are used only when the profile belongs to the shop now selected. A null
        // profile or another shop's profile leaves an empty list, so only the ungated tiles 0, 6,
        // 12, 15, 22 and 16 appear.
        List<String> permissions = profile != null && profile.getShop_id() == shopId ? profile.getPermissions() : null;
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        // The list is cleared and refilled, and the order of the adds below is the order in which
        // tiles are shown.
        getData().clear();
        getData().add(new WorkflowBean("最新订单", R.mipmap.ic_work_order, 0));
        // This one permission key adds three tiles, ids 1, 2 and 3.
        if (permissions.contains("sellorder.create")) {
            getData().add(new WorkflowBean("SKU开单", R.mipmap.ic_work_sku, 1));
            getData().add(new WorkflowBean("SPU开单", R.mipmap.ic_work_spu, 2));
            getData().add(new WorkflowBean("半SKU开单", R.mipmap.ic_work_half_sku, 3));
        }
        if (permissions.contains("multi.category.create")) {
            getData().add(new WorkflowBean("销售开单", R.mipmap.ic_work_sku, 18));
        }
        if (permissions.contains("shop.view")) {
            getData().add(new WorkflowBean("店铺管理", R.mipmap.ic_work_shop, 4));
        }
        if (permissions.contains("shopcommondity.view")) {
            getData().add(new WorkflowBean("商品管理", R.mipmap.ic_work_goods, 5));
        }
        getData().add(new WorkflowBean("设备管理", R.mipmap.ic_work_device, 6));
        if (permissions.contains("analysis.view")) {
            getData().add(new WorkflowBean("生意管家", R.mipmap.ic_work_analysis, 17));
        }
        if (permissions.contains("online.payment")) {
            getData().add(new WorkflowBean("在线支付", R.mipmap.ic_online_pay, 20));
        }
        if (permissions.contains("operate.transaction.view")) {
            getData().add(new WorkflowBean("经营收支", R.mipmap.ic_operate_income, 21));
        }
        if (permissions.contains("salesdata.view")) {
            getData().add(new WorkflowBean("数据统计", R.mipmap.ic_work_sale, 7));
        }
        if (permissions.contains("customer.view")) {
            getData().add(new WorkflowBean("客户管理", R.mipmap.ic_work_customer, 8));
        }
        if (permissions.contains("goods.code.print")) {
            getData().add(new WorkflowBean("打印标签", R.mipmap.ic_work_label, 9));
        }
        if (permissions.contains("purchase.create")) {
            getData().add(new WorkflowBean("商品采购", R.mipmap.ic_work_rep, 10));
        }
        // This check is separate from the one above, so a user with both permission keys gets both
        // tiles, ids 10 and 19.
        if (permissions.contains("multi.purchase.create")) {
            getData().add(new WorkflowBean("商品采购", R.mipmap.ic_work_rep, 19));
        }
        if (permissions.contains("stock.view")) {
            getData().add(new WorkflowBean("库存管理", R.mipmap.ic_work_stock, 11));
        }
        getData().add(new WorkflowBean("帮助中心", R.mipmap.ic_work_help, 12));
        if (permissions.contains("finance.view")) {
            getData().add(new WorkflowBean("财务管理", R.mipmap.ic_work_finance, 13));
        }
        if (permissions.contains("supplier.view")) {
            getData().add(new WorkflowBean("供应商管理", R.mipmap.ic_work_supplier, 14));
        }
        getData().add(new WorkflowBean("数据更新", R.mipmap.ic_work_data, 15));
        getData().add(new WorkflowBean("导出中心", R.mipmap.ic_work_export, 22));
        getData().add(new WorkflowBean("行业数据", R.mipmap.ic_work_industry, 16));
        // New beans replace the old ones, so badge counts stored on the old beans are dropped with
        // them, and the badge methods must be called again after this.
        notifyDataSetChanged();
    }

    /**
     * Turns a tap into navigation by tile id. Native pages open through ActivityUtils, and web
     * pages open through WebActivity with a relative path.
     */
    private void pageRoute(WorkflowBean item) {
        // The offline check runs before the switch so the listed ids never open a page while
        // offline; ids 0, 1, 2, 3, 6 and 18 still work offline.
        if (Constants.isOfflineState) {
            // Ids 0, 1, 2, 3, 6 and 18 are left out of this list, so they still route while
            // offline.
            if (item.id == 4 || item.id == 5 || item.id == 7 || item.id == 8
                    || item.id == 9 || item.id == 10 || item.id == 19
                    || item.id == 11 || item.id == 12 || item.id == 13
                    || item.id == 14 || item.id == 15 || item.id == 22 || item.id == 16
                    || item.id == 20 || item.id == 17
                    || item.id == 21) {
                Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
                return;
            }
        }
        // An id with no case here does nothing on tap.
        switch (item.id) {
            case 0://最新订单
                // Id 0 opens no page. It posts an order-page event carrying 0 to the default bus
                // for whatever subscriber handles it.
                EventBus.getDefault().post(new MainEvent.OrderPageEvent(0));
                break;
            case 1://sku开单
                ActivityUtils.startActivity(SkuActivity.class);
                break;
            case 2://spu开单
                ActivityUtils.startActivity(SpuActivity.class);
                break;
            case 3://半SKU开单
                ActivityUtils.startActivity(SkuHalfActivity.class);
                break;
            case 4://店铺管理
                // The shop page path is built from the stored default shop, so shop id 42 gives
                // "shops/detail/42". Without a default shop, only the toast is shown.
                ShopBean shop = TokenShared.getInstance().getDefaultShop();
                if (shop != null) {
                    String url = "shops/detail/" + shop.getId();
                    WebActivity.startWebPage(getContext(), url);
                } else {
                    Toaster.showLong("店铺信息有误，请重新登录");
                }
                break;
            case 5://商品管理
                // Pages in this switch that go through WebActivity pass a relative path, not a
                // full address.
                WebActivity.startWebPage(getContext(), "goods/list");
                break;
            case 6://设备管理
                ActivityUtils.startActivity(BtDeviceActivity.class);
                break;
            case 7://数据统计
                WebActivity.startWebPage(getContext(), "sale/statis");
                break;
            case 8://客户管理
                ActivityUtils.startActivity(CustomerListActivity.class);
                break;
            case 9://打印标签
                ActivityUtils.startActivity(LabelSkuActivity.class);
                break;
            case 10://商品采购
                ActivityUtils.startActivity(RepSkuActivity.class);
                break;
            case 11://库存管理
                ActivityUtils.startActivity(StockTotalActivity.class);
                break;
            case 12://帮助中心
                WebActivity.startWebPage(getContext(), "help");
                break;
            case 13://财务管理
                WebActivity.startWebPage(getContext(), "financelist");
                break;
            case 14://供应商管理
                ActivityUtils.startActivity(SupplierActivity.class);
                break;
            case 15://数据更新
                ActivityUtils.startActivity(DataDownloadActivity.class);
                break;
            case 16://行业数据
                WebActivity.startWebPage(getContext(), "industrydata/list");
                break;
            case 17://生意管家
                WebActivity.startWebPage(getContext(), "businessSteward/analyseGoods");
                break;
            case 18://销售开单
                ActivityUtils.startActivity(SkuTypeActivity.class);
                break;
            case 19://多分类采购
                ActivityUtils.startActivity(RepTypeActivity.class);
                break;
            case 20://在线支付
                WebActivity.startWebPage(getContext(), "applyOnlinePay/apply");
                break;
            case 21://经营收支
                WebActivity.startWebPage(getContext(), "operating/list");
                break;
            case 22://导出中心
                ActivityUtils.startActivity(ExportCenterActivity.class);
                break;

        }
    }

    /**
     * 更新库存数量
     *
     * @param stock 库存数量
     */
    public void bindStockBadge(int stock) {
        // Scans every tile, not just the first match. Each tile with id 11 gets the count, and
        // only its row is rebound through notifyItemChanged. If the stock permission kept that
        // tile out of the list, the call changes nothing.
        for (int i = 0; i < getData().size(); i++) {
            WorkflowBean workflowBean = getData().get(i);
            if (workflowBean.id == 11) {
                workflowBean.setCount(stock);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 更新订单数量
     *
     * @param order 订单数量
     */
    public void bindOrderBadge(int order) {
        // Same scan for id 0. The count only affects the dot's visibility in convert, since that
        // tile draws no number.
        for (int i = 0; i < getData().size(); i++) {
            WorkflowBean workflowBean = getData().get(i);
            if (workflowBean.id == 0) {
                workflowBean.setCount(order);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 更新导出中心数量
     *
     * @param exportCount 导出中心角标数量
     */
    public void bindExportBadge(int exportCount) {
        // Same scan for id 22. That tile is always added by bindDate, so after a rebuild the count
        // is shown on the number badge.
        for (int i = 0; i < getData().size(); i++) {
            WorkflowBean workflowBean = getData().get(i);
            if (workflowBean.id == 22) {
                workflowBean.setCount(exportCount);
                notifyItemChanged(i);
            }
        }
    }
}
