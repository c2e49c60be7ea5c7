/*
 * Runs the stock summary screen: warehouses fetched from the server become tabs, and selecting a
 * tab stores that warehouse, requests its totals and rebuilds two grids of function entries. The
 * entries come from the warehouse's numeric power codes, global permission checks and the stored
 * merchant profile. Tapping an entry routes by its display text to another screen, passing the
 * selected warehouse as "param". Totals for depot 0 are requested first and cover the time before
 * any tab is selected.
 */
package com.zalbenor.business.ui.stockUI;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockFunBean;
import com.frame.core.model.stock.StockTotalBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.databinding.ActivityStockTotalBinding;
import com.zalbenor.business.ui.allotUI.AllotListActivity;
import com.zalbenor.business.ui.allotUI.AllotSkuActivity;
import com.zalbenor.business.ui.damageUI.DamageListActivity;
import com.zalbenor.business.ui.damageUI.DamageSkuActivity;
import com.zalbenor.business.ui.editCostUI.EditCostActivity;
import com.zalbenor.business.ui.ioSendUI.SendCustomerActivity;
import com.zalbenor.business.ui.ioSendUI.SendSupplierActivity;
import com.zalbenor.business.ui.ioStorageUI.IOStorageListActivity;
import com.zalbenor.business.ui.replenishUI.RepSkuActivity;
import com.zalbenor.business.ui.replenishUI.RepTypeActivity;
import com.zalbenor.business.ui.replenishUI.list.RepListActivity;
import com.zalbenor.business.ui.stockUI.detail.StockGoodsActivity;
import com.zalbenor.business.ui.stockUI.dialog.EmptyStockDialog;
import com.zalbenor.business.ui.stockUI.record.StockRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class StockTotalActivity extends NBaseDataActivity<ActivityStockTotalBinding> {
    private EmptyStockDialog emptyStockDialog;
    private StockTotalAdapter adapter;
    private StockTotalAdapter adapterDetail;
    /**
     * Warehouses from the last successful fetch, replaced wholesale; each one is also attached to
     * its tab as the tag.
     */
    private List<ShopWarehouseBean> depotList = new ArrayList<>();
    /**
     * Backing list of the action grid's adapter; tab selection clears and refills it in place so
     * the adapter keeps the same reference.
     */
    private List<StockFunBean> list = new ArrayList<>();
    /**
     * Backing list of the detail grid, rebuilt the same way; its first entry is always the
     * goods-detail entry.
     */
    private List<StockFunBean> listDetail = new ArrayList<>();
    /**
     * Last selected warehouse, null until a tab with a tag is selected; every destination screen
     * receives it, and it filters totals responses and gates the cost figures.
     */
    private ShopWarehouseBean tabDepotNameBean;

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("库存管理");
        adapter = new StockTotalAdapter(list);
        mBinding.stockGridview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.stockGridview.setNestedScrollingEnabled(false);
        mBinding.stockGridview.setHasFixedSize(true);
        mBinding.stockGridview.setAdapter(adapter);
        mBinding.kctzLayout.setVisibility(View.GONE);

        // Seeding the goods-detail entry keeps the detail grid usable before any tab is selected.
        listDetail.add(new StockFunBean("商品明细"));
        adapterDetail = new StockTotalAdapter(listDetail);
        mBinding.stockDetailGridview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.stockDetailGridview.setNestedScrollingEnabled(false);
        mBinding.stockDetailGridview.setHasFixedSize(true);
        mBinding.stockDetailGridview.setAdapter(adapterDetail);
    }

    @Override
    protected void initViewObservable() {
        mBinding.tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                ShopWarehouseBean bean = (ShopWarehouseBean)tab.getTag();
                if (bean != null) {
                    tabDepotNameBean = bean;
                    // The totals request goes out before the lists are rebuilt, but
                    // tabDepotNameBean is already set, so its asynchronous response passes the
                    // depot check.
                    getStockTotal(bean.getId());
                    list.clear();
                    listDetail.clear();
                    listDetail.add(new StockFunBean("商品明细", bean.getIs_warn()));
                    // A warehouse with id 0 gets only the goods-detail entry. Example: power [5,
                    // 9], with order.send.view granted and multi-type off, gives the actions
                    // purchase, pending inbound, damage and ship-out (plus clear-stock if the
                    // merchant has an owner) and the details goods, purchase, damage and in/out.
                    if (bean.getId() != 0) {
                        // A null power list counts as empty, so only the globally gated entries,
                        // clear-stock and in/out detail can remain.
                        List<Integer> permissionList = bean.getPower() != null ? bean.getPower() : new ArrayList<>();
                        if (permissionList.contains(5)) {
                            list.add(new StockFunBean("商品采购"));
                            listDetail.add(new StockFunBean("采购明细"));
                        }
                        if (AppHelper.checkPermission("order.send.view") && !AppHelper.isMultiType()) {
                            list.add(new StockFunBean("订货待入库"));
                        }
                        if (permissionList.contains(7)) {
                            list.add(new StockFunBean("库存调拨"));
                            listDetail.add(new StockFunBean("调拨明细"));
                        }
                        if (permissionList.contains(9)) {
                            list.add(new StockFunBean("创建货损"));
                            listDetail.add(new StockFunBean("货损明细"));
                        }
                        // This repeats the earlier check so that ship-out lands after damage in
                        // the grid order.
                        if (AppHelper.checkPermission("order.send.view") && !AppHelper.isMultiType()) {
                            list.add(new StockFunBean("发货出库"));
                        }
                        if (permissionList.contains(10)) {
                            list.add(new StockFunBean("编辑成本"));
                        }
                        MerchantProfileBean merchantProfileBean = TokenShared.getInstance().getMerchant();
                        // Clear-stock is offered only when the stored merchant profile has a
                        // non-null owner.
                        if (merchantProfileBean != null && merchantProfileBean.getOwner() != null)
                            list.add(new StockFunBean("清空库存"));
                        listDetail.add(new StockFunBean("出入库明细"));

                    }
                    adapter.notifyDataSetChanged();
                    adapterDetail.notifyDataSetChanged();
                }
                // This runs even when the tag is null; the edit icon shows only for a selected
                // warehouse with a nonzero id.
                mBinding.ivEditStock.setVisibility(bean != null && bean.getId() != 0 ? View.VISIBLE : View.GONE);
                // With no actions, as for id 0, the action section stays hidden.
                mBinding.kctzLayout.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The record screen receives the current warehouse, which is null if no tab has been
        // selected.
        mBinding.ivEditStock.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("param", tabDepotNameBean);
            startActivity(StockRecordActivity.class, bundle);
        });
        mBinding.tvCostAmount.setOnClickListener(view -> DialogUtilss.showCostPriceTipDialog(getContext()).show());
        mBinding.tvNowCostAmount.setOnClickListener(view -> DialogUtilss.showNowCostPriceTipDialog(getContext()).show());
        // The handlers index the backing lists by position, which matches the grid because both
        // lists are only changed together with notifyDataSetChanged.
        adapter.setOnItemClickListener(((adapter1, view, i) -> {
            StockFunBean bean = list.get(i);
            gotoActivity(bean.name);
        }));
        adapterDetail.setOnItemClickListener(((adapter1, view, i) -> {
            StockFunBean bean = listDetail.get(i);
            gotoActivity(bean.name);
        }));

        // TabLayout selects the first tab added, so when the fetch succeeds the listener fires and
        // requests that warehouse's totals; until then the depot-0 request fills the summary.
        getDepotNameList();
        getStockTotal(0);
    }

    @Override
    protected ActivityStockTotalBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockTotalBinding.inflate(inflater);
    }

    private void getDepotNameList() {
        // A null dialog means the fetch runs without a loading indicator.
        ShopBean.getDepotName(new ResponseFlowable<List<ShopWarehouseBean>>((Dialog) null) {
            @Override public void onSuccess(List<ShopWarehouseBean> bean) {
                depotList.clear();
                depotList.addAll(bean);
                // With no warehouses no tabs are added, so the screen keeps the depot-0 totals and
                // only the goods-detail entry.
                if (depotList.size() == 0) {
                    showMessage("该账号没有权限查看库存");
                    return;
                }
                for (ShopWarehouseBean warehouseBean : depotList) {
                    mBinding.tab.addTab(mBinding.tab.newTab().setText(warehouseBean.getName()).setTag(warehouseBean));
                }
            }

            @Override public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    public void getStockTotal(int depotId) {
        // Fills the summary text views from the totals of one depot, with a loading dialog while
        // the request runs.
        StockTotalBean.stockTotal(depotId, new ResponseFlowable<StockTotalBean>(loadingDialog()) {
            @Override public void onSuccess(StockTotalBean bean) {
                // Only the answer for the selected tab (depot 0 before any tab) writes the summary.
                if (depotId != (tabDepotNameBean == null ? 0 : tabDepotNameBean.getId())) return;
                mBinding.tvTotalGoodsNum.setText(String.format("总商品数：%s", AppHelper.unifyStock(bean.getGoods_num())));
                mBinding.tvTotalStockNum.setText(String.format("总库存数：%s", AppHelper.unifyQty(bean.getGross_stock())));
                mBinding.tvOutLibNum.setText(String.format("待出库：%s", AppHelper.unifyQty(bean.getStock_out())));
                mBinding.tvInLibNum.setText(String.format("待入库：%s", AppHelper.unifyQty(bean.getStock_in())));
                mBinding.tvUsebleStockNum.setText(String.format("可用库存：%s", AppHelper.unifyQty(bean.getAvail_stock())));
                mBinding.tvNowGrossStock.setText(String.format("现库存数：%s", AppHelper.unifyQty(bean.getNow_gross_stock())));

                // Costs are shown only when the selected warehouse's power contains 4; before any
                // tab is selected, tabDepotNameBean is null, so the depot-0 totals show "-" for
                // both costs.
                if (tabDepotNameBean != null && tabDepotNameBean.getPower() != null &&
                        tabDepotNameBean.getPower().contains(4)) {
                    mBinding.tvCostAmount.setText(String.format("成本：%s元", MoneyUtils.div100(bean.getCost_amount())));
                    mBinding.tvNowCostAmount.setText(String.format("现成本：%s元", MoneyUtils.div100(bean.getNow_cost_amount())));
                } else {
                    mBinding.tvCostAmount.setText(String.format("成本：%s元", "-"));
                    mBinding.tvNowCostAmount.setText(String.format("现成本：%s元", "-"));
                }
            }

            @Override public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Routes by display text, so each case must match the text added in the tab listener exactly;
     * any other text falls through the switch and does nothing.
     */
    private void gotoActivity(String name) {
        // In multi-type mode the transfer and damage entries, both actions and details, show a
        // message instead of opening a screen.
        if (AppHelper.isMultiType() && (TextUtils.equals(name, "库存调拨") || TextUtils.equals(name, "创建货损") || TextUtils.equals(name, "调拨明细") || TextUtils.equals(name, "货损明细"))) {
            showMessage("开发中");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", tabDepotNameBean);
        switch (name) {
            case "订货待入库":
                startActivity(SendSupplierActivity.class, bundle);
                break;
            case "库存调拨":
                startActivity(AllotSkuActivity.class, bundle);
                break;
            case "采购明细":
                startActivity(RepListActivity.class, bundle);
                break;
            case "调拨明细":
                startActivity(AllotListActivity.class, bundle);
                break;
            case "货损明细":
                startActivity(DamageListActivity.class, bundle);
                break;
            case "出入库明细":
                startActivity(IOStorageListActivity.class, bundle);
                break;
            case "创建货损":
                startActivity(DamageSkuActivity.class, bundle);
                break;
            case "商品明细":
                // The goods-detail screen also gets the selected tab position and the shop id.
                bundle.putInt("position", mBinding.tab.getSelectedTabPosition());
                bundle.putInt("shop_id", AppHelper.getShopId());
                startActivity(StockGoodsActivity.class, bundle);
                break;
            case "发货出库":
                startActivity(SendCustomerActivity.class, bundle);
                break;
            case "编辑成本":
                startActivity(EditCostActivity.class, bundle);
                break;
            case "清空库存":
                showEmptyStockDialog();
                break;
            case "商品采购":
                // Purchase stores the warehouse in TokenShared before opening; multi-type mode
                // opens the type screen, otherwise the SKU screen.
                TokenShared.getInstance().setWarehouse(tabDepotNameBean);
                if (AppHelper.isMultiType()) {
                    startActivity(RepTypeActivity.class, bundle);
                } else
                    startActivity(RepSkuActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the clear-stock dialog from outliving the activity.
        if (emptyStockDialog != null) {
            emptyStockDialog.dismiss();
            emptyStockDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a new dialog for the selected warehouse on each call, replacing the field's
     * reference.
     */
    public void showEmptyStockDialog() {
        if (tabDepotNameBean == null) {
            showMessage("请先选择仓库");
            return;
        }
        emptyStockDialog = new EmptyStockDialog(getContext(), tabDepotNameBean.getId(), tabDepotNameBean.getName(), loadingDialog());
        emptyStockDialog.setSuccessCallback(depotId -> {
            // Totals are refreshed only if the cleared warehouse is still the selected one, since
            // the user may have switched tabs meanwhile.
            if (tabDepotNameBean.getId() == depotId)
                getStockTotal(depotId);
        }).show();
    }
}
