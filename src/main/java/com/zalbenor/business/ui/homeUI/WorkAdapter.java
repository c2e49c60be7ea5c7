/*
 * Builds the home screen's grid of work tiles and sends taps on them to the right screen. bindDate
 * fills the adapter's list from the current shop's permission keys, convert draws each tile and
 * wires its click to pageRoute, and pageRoute posts an event, starts an activity or opens a web
 * page by path, chosen by the tile's numeric id. The two badge methods later change counts on the
 * tiles with id 11 and id 0, so they only have an effect after bindDate has added those tiles.
 * That numeric id is the key shared by every method here.
 */
package com.zalbenor.business.ui.homeUI;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.ActivityUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.model.WorkflowBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.event.MainEvent;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuHalfActivity;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuTypeActivity;
import com.zalbenor.business.ui.createOrderUI.spuPage.SpuActivity;
import com.zalbenor.business.ui.customerUI.CustomerListActivity;
import com.zalbenor.business.ui.dataUpdateUI.DataDownloadActivity;
import com.zalbenor.business.ui.devicesUI.BleDeviceActivity;
import com.zalbenor.business.ui.goodsUI.StockTotalActivity;
import com.zalbenor.business.ui.labelUI.LabelSkuActivity;
import com.zalbenor.business.ui.replenishment.RepSkuActivity;
import com.zalbenor.business.ui.replenishment.RepTypeActivity;
import com.zalbenor.business.ui.supplierUI.SupplierActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.zalbenor.business.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every row uses the single layout item_work_function; what a tile shows and does depends only on
 * WorkflowBean.id, not on its position in the list.
 */
public class WorkAdapter extends BaseQuickAdapter<WorkflowBean, BaseViewHolder> {

    public WorkAdapter() {
        super(R.layout.item_work_function);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkflowBean item) {
        // The listener captures the bean bound at this moment, so a recycled row always routes by
        // the tile it currently shows.
        helper.getView(R.id.item_view).setOnClickListener(v -> pageRoute(item));
        helper.setImageResource(R.id.tv_work_image, item.image);
        helper.setText(R.id.tv_work_name, item.name);

        // All three optional views are hidden first because rows are recycled; without this a
        // badge, dot or title from an earlier tile would stay visible on a tile that reuses the
        // row.
        helper.getView(R.id.tv_badge).setVisibility(View.GONE);
        helper.getView(R.id.v_oval).setVisibility(View.GONE);
        helper.getView(R.id.tv_work_title).setVisibility(View.GONE);

        // Only id 0 shows a plain dot when its count is above zero, id 11 shows the count as a
        // number, and id 17 always shows its title; for example id 11 with count 3 shows a badge
        // reading 3, while count 0 keeps the badge hidden though its text is still set to 0.
        if (item.id == 0) {
            helper.getView(R.id.v_oval).setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
        } else if (item.id == 11) {
            helper.getView(R.id.tv_badge).setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_badge, String.valueOf(item.count));
        } else if (item.id == 17) {
            helper.getView(R.id.tv_work_title).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the whole tile list and redraws it, so it can be called again when the shop or
     * permissions change; tiles appear on screen in the order of the add calls below.
     */
    public void bindDate() {
        int shop_id = AppHelper.getShopId();
        ProfileBean profileBean = TokenShared.getInstance().getPermissionss();
        List<String> permission = null;
        // Permissions count only when the stored profile belongs to the currently selected shop; a
        // missing profile or one for another shop leaves an empty list, so only the unconditional
        // tiles with ids 0, 6, 12, 15 and 16 are added.
        if (profileBean != null && profileBean.getShop_id() == shop_id) {
            permission = profileBean.getPermissions();
        }

        if (permission == null) {
            permission = new ArrayList<>();
        }

        // Clearing first stops repeated calls from duplicating tiles; new beans are created each
        // time, so counts held on the old beans are dropped with them.
        getData().clear();
        getData().add(new WorkflowBean("最新订单", R.mipmap.ic_work_order, 0));
        if (permission.contains("sellorder.create")) {
            getData().add(new WorkflowBean("SKU开单", R.mipmap.ic_work_sku, 1));
            getData().add(new WorkflowBean("SPU开单", R.mipmap.ic_work_spu, 2));
            getData().add(new WorkflowBean("半SKU开单", R.mipmap.ic_work_half_sku, 3));
        }
        if (permission.contains("multi.category.create")) {
            getData().add(new WorkflowBean("销售开单", R.mipmap.ic_work_sku, 18));
        }
        if (permission.contains("shop.view")) {
            getData().add(new WorkflowBean("店铺管理", R.mipmap.ic_work_shop, 4));
        }
        if (permission.contains("shopcommondity.view")) {
            getData().add(new WorkflowBean("商品管理", R.mipmap.ic_work_goods, 5));
        }
        getData().add(new WorkflowBean("设备管理", R.mipmap.ic_work_device, 6));
        if (permission.contains("analysis.view")) {
            getData().add(new WorkflowBean("生意管家", R.mipmap.ic_work_analysis, 17));

        }
        if (permission.contains("salesdata.view")) {
            getData().add(new WorkflowBean("数据统计", R.mipmap.ic_work_sale, 7));
        }
        if (permission.contains("customer.view")) {
            getData().add(new WorkflowBean("客户管理", R.mipmap.ic_work_customer, 8));
        }
        if (permission.contains("goods.code.print")) {
            getData().add(new WorkflowBean("打印标签", R.mipmap.ic_work_label, 9));
        }
        if (permission.contains("purchase.create")) {
            getData().add(new WorkflowBean("商品采购", R.mipmap.ic_work_rep, 10));
        }
        // Ids 10 and 19 share a label and icon but open different screens, and a user holding both
        // keys gets both tiles.
        if (permission.contains("multi.purchase.create")) {
            getData().add(new WorkflowBean("商品采购", R.mipmap.ic_work_rep, 19));
        }
        if (permission.contains("stock.view")) {
            getData().add(new WorkflowBean("库存管理", R.mipmap.ic_work_stock, 11));
        }
        getData().add(new WorkflowBean("帮助中心", R.mipmap.ic_work_help, 12));
        if (permission.contains("finance.view")) {
            getData().add(new WorkflowBean("财务管理", R.mipmap.ic_work_finance, 13));
        }
        if (permission.contains("supplier.view")) {
            getData().add(new WorkflowBean("供应商管理", R.mipmap.ic_work_supplier, 14));
        }
        getData().add(new WorkflowBean("数据更新", R.mipmap.ic_work_data, 15));
        getData().add(new WorkflowBean("行业数据", R.mipmap.ic_work_industry, 16));

        notifyDataSetChanged();
    }

    private void pageRoute(WorkflowBean item) {
        // In offline mode only ids 0, 1, 2, 3, 6, 17 and 18 get through; each id listed here shows
        // a long toast and returns before routing, and any id not listed is let through.
        if (Constants.isOfflineState) {
            if (item.id == 4 || item.id == 5 || item.id == 7 || item.id == 8 || item.id == 9
                    || item.id == 10 || item.id == 19 || item.id == 11 || item.id == 12 || item.id == 13
                    || item.id == 14 || item.id == 15 || item.id == 16) {
                Toaster.showLong("当前处于离线模式，暂时无法使用该功能");
                return;
            }
        }

        // An id with no case does nothing when tapped, so a tile added in bindDate also needs a
        // case here.
        switch (item.id) {
            case 0:
                // 订单
                EventBus.getDefault().post(new MainEvent.OrderPageEvent(0));
                break;
            case 1:
                // sku开单
                ActivityUtils.startActivity(SkuActivity.class);
                break;
            case 2:
                // spu 开单
                ActivityUtils.startActivity(SpuActivity.class);
                break;
            case 17:
                // Web tiles pass a path string to WebActivity.startWebPage together with the
                // adapter's context.
                WebActivity.startWebPage(getContext(), "businessSteward/analyseGoods");
                break;
            case 3:
                ActivityUtils.startActivity(SkuHalfActivity.class);
                break;
            case 4:
                // 店铺管理
                ShopBean shopBean = TokenShared.getInstance().getDefaultShop();
                if (shopBean != null) {
                    WebActivity.startWebPage(getContext(), "shops/detail/" + shopBean.getId());
                } else {
                    Toaster.showLong("店铺信息有误，请重新登录");
                }
                break;
            case 5:
                // 商品管理 h5页面
                WebActivity.startWebPage(getContext(), "goods/list");
                break;
            case 6:
                // 蓝牙设备
                ActivityUtils.startActivity(BleDeviceActivity.class);
                break;
            case 7:
                // 数据统计
                WebActivity.startWebPage(getContext(), "sale/statis");
                break;
            case 8:
                ActivityUtils.startActivity(CustomerListActivity.class);
                break;
            case 9:
                // 打印标签
                ActivityUtils.startActivity(LabelSkuActivity.class);
                break;
            case 10:
                // 商品采购
                ActivityUtils.startActivity(RepSkuActivity.class);
                break;
            case 11:
                // 库存管理
                ActivityUtils.startActivity(StockTotalActivity.class);
                break;
            case 12:
                // 帮助中心
                WebActivity.startWebPage(getContext(), "help");
                break;
            case 13:
                // 财务管理
                WebActivity.startWebPage(getContext(), "financelist");
                break;
            case 14:
                // 供应商管理
                ActivityUtils.startActivity(SupplierActivity.class);
                break;
            case 15:
                // 数据更新
                ActivityUtils.startActivity(DataDownloadActivity.class);
                break;
            case 16:
                // 行业数据
                WebActivity.startWebPage(getContext(), "industrydata/list");
                break;

            case 18:
                // 销售开单
                ActivityUtils.startActivity(SkuTypeActivity.class);
                break;
            case 19:
                // 多品类采购
                ActivityUtils.startActivity(RepTypeActivity.class);
                break;
        }
    }

    /**
     * Passes the count to every tile with id 11 and redraws only those rows; if the list has no
     * such tile, because stock.view was missing, the call does nothing, and a later bindDate drops
     * the value, so it needs calling again afterwards.
     */
    public void bindStockBadge(int integer) {
        for (int i = 0; i < getData().size(); i++) {
            WorkflowBean datum = getData().get(i);
            if (datum.id == 11) {
                datum.setCount(integer);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Same as the stock badge but for id 0, which bindDate always adds, so once the list is bound
     * this always finds exactly one tile.
     */
    public void bindOrderBadge(int orderBadge) {
        for (int i = 0; i < getData().size(); i++) {
            WorkflowBean datum = getData().get(i);
            if (datum.id == 0) {
                datum.setCount(orderBadge);
                notifyItemChanged(i);
            }
        }
    }
}
