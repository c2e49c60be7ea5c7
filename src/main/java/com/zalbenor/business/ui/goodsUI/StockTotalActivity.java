/*
 * Shows a stock-management screen with one tab per depot, summary counts for the selected depot,
 * and two 3-column grids of labelled buttons. initViewObservable first attaches the tab listener
 * and then loads the depot list, which adds one tab per depot, tagged with its DepotNameBean.
 * Selecting a tab stores the bean in tabDepotNameBean, requests that depot's summary, and rebuilds
 * list and listDetail in place from the depot's power codes and account permissions before
 * notifying both adapters. A grid click passes the item's label to gotoActivity, which picks the
 * target screen and usually hands it the selected depot as the "param" extra.
 */
package com.zalbenor.business.ui.goodsUI;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.machine.MerchantProfileBean;
import com.zalbenor.business.basic.model.stock.StockFunBean;
import com.zalbenor.business.basic.model.stock.StockTotalBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityStockTotalBinding;
import com.zalbenor.business.ui.allotUI.AllocationListActivity;
import com.zalbenor.business.ui.allotUI.create.AllocationSkuActivity;
import com.zalbenor.business.ui.damageUI.DamageListActivity;
import com.zalbenor.business.ui.damageUI.DamageSkuActivity;
import com.zalbenor.business.ui.editCostUI.EditCostActivity;
import com.zalbenor.business.ui.goodsUI.dialog.EmptyStockDialog;
import com.zalbenor.business.ui.ioSendUI.SendInActivity;
import com.zalbenor.business.ui.ioSendUI.SendOutActivity;
import com.zalbenor.business.ui.ioStorageUI.IOStorageActivity;
import com.zalbenor.business.ui.replenishment.RepSkuActivity;
import com.zalbenor.business.ui.replenishment.RepTypeActivity;
import com.zalbenor.business.ui.replenishment.list.RepListActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.MoneyUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class StockTotalActivity extends NBaseDataActivity<ActivityStockTotalBinding> {

    /**
     * Refilled from each successful depot-name response; each entry becomes one tab.
     */
    private List<DepotNameBean> depotList;
    /**
     * adapter drives the action grid from list, and adapterDetail drives the detail grid from
     * listDetail; both lists are changed in place and then the adapter is notified.
     */
    private StockTotalAdapter adapter, adapterDetail;
    private List<StockFunBean> list;
    private List<StockFunBean> listDetail;
    /**
     * Depot of the last selected tagged tab, null until then; it is passed to child screens and is
     * used to discard summary responses for depots no longer selected.
     */
    private DepotNameBean tabDepotNameBean;

    /**
     * The lists must exist before initData builds the adapters on them.
     */
    public StockTotalActivity() {
        this.depotList = new ArrayList<>();
        this.list = new ArrayList<>();
        this.listDetail = new ArrayList<>();
    }

    @Override
    protected ActivityStockTotalBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockTotalBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("库存管理");
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(view -> finish());
        // Sizes the status-bar placeholder to the system status bar height so the toolbar sits
        // below the transparent bar.
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        adapter = new StockTotalAdapter(list);
        mBinding.stockGridview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.stockGridview.setNestedScrollingEnabled(false);
        mBinding.stockGridview.setHasFixedSize(true);
        mBinding.stockGridview.setAdapter(adapter);
        mBinding.kctzLayout.setVisibility(View.GONE);

        listDetail.add(new StockFunBean("商品明细"));
        adapterDetail = new StockTotalAdapter(listDetail);
        mBinding.stockDetailGridview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBinding.stockDetailGridview.setNestedScrollingEnabled(false);
        mBinding.stockDetailGridview.setHasFixedSize(true);
        mBinding.stockDetailGridview.setAdapter(adapterDetail);
    }

    @Override
    public void initViewObservable() {
        mBinding.tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the DepotNameBean attached in getDepotNameList; an untagged tab skips
                // the rebuild but still updates the two visibilities below.
                DepotNameBean bean = (DepotNameBean) tab.getTag();
                if (bean != null) {
                    tabDepotNameBean = bean;
                    getStockTotal(bean.getId());
                    list.clear();
                    listDetail.clear();
                    // The rebuilt detail grid always leads with 商品明细, created with the depot's
                    // is_warn value as its second argument.
                    listDetail.add(new StockFunBean("商品明细", bean.getIs_warn()));
                    // Id 0 is the all-depots entry, which gets no action buttons and only 商品明细.
                    // Example: power [5, 9], no order.send.view permission and no merchant owner
                    // gives list = 商品采购, 创建货损 and listDetail = 商品明细, 采购明细, 货损明细, 出入库明细.
                    if (bean.getId() != 0) {
                        // Unlike the cost check in getStockTotal, power is used here without a
                        // null check, so a non-zero depot needs a non-null power list.
                        List<Integer> power = bean.getPower();
                        if (power.contains(5)) {
                            list.add(new StockFunBean("商品采购"));
                            listDetail.add(new StockFunBean("采购明细"));
                        }
                        // The same permission test is repeated further down so that 订货待入库 and 发货出库
                        // each keep their own place in the grid order.
                        if (AppHelper.checkPermission("order.send.view") && !AppHelper.isMultiType()) {
                            list.add(new StockFunBean("订货待入库"));
                        }
                        if (power.contains(7)) {
                            list.add(new StockFunBean("库存调拨"));
                            listDetail.add(new StockFunBean("调拨明细"));
                        }
                        if (power.contains(9)) {
                            list.add(new StockFunBean("创建货损"));
                            listDetail.add(new StockFunBean("货损明细"));
                        }
                        if (AppHelper.checkPermission("order.send.view") && !AppHelper.isMultiType()) {
                            list.add(new StockFunBean("发货出库"));
                        }
                        if (power.contains(10)) {
                            list.add(new StockFunBean("编辑成本"));
                        }
                        MerchantProfileBean merchantProfileBean = TokenShared.getInstance().getMerchant();
                        // 清空库存 appears only when the stored merchant profile has an owner.
                        if (merchantProfileBean != null && merchantProfileBean.getOwner() != null) {
                            list.add(new StockFunBean("清空库存"));
                        }
                        listDetail.add(new StockFunBean("出入库明细"));
                    }
                    adapter.notifyDataSetChanged();
                    adapterDetail.notifyDataSetChanged();
                }
                // The edit-stock icon is hidden for the all-depots entry and for untagged tabs.
                mBinding.ivEditStock.setVisibility(bean == null || bean.getId() == 0 ? View.GONE : View.VISIBLE);
                // The whole action section disappears whenever no action qualifies, such as for
                // depot id 0.
                mBinding.kctzLayout.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        //编辑库存
        mBinding.ivEditStock.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // tabDepotNameBean can still be null here if no tagged tab has been selected.
            bundle.putSerializable("param", tabDepotNameBean);
            startActivity(StockRecordActivity.class, bundle);
        });


        // Clicks resolve by label text, so any label changed in the tab listener has to be changed
        // in gotoActivity's switch too, or the click does nothing.
        adapter.setOnItemClickListener((adapter, view, i) -> gotoActivity(list.get(i).name));

        adapterDetail.setOnItemClickListener((adapter, view, i) -> gotoActivity(listDetail.get(i).name));


        // The depot list arrives asynchronously, so the all-depots summary (id 0) is requested
        // right away to fill the header before any tab exists.
        getDepotNameList();
        getStockTotal(0);
    }

    private void getDepotNameList() {
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>((Dialog) null) {
            @Override
            public void onSuccess(List<DepotNameBean> list) {
                depotList.clear();
                depotList.addAll(list);
                if (depotList != null && depotList.size() != 0) {
                    for (DepotNameBean bean : depotList) {
                        mBinding.tab.addTab(mBinding.tab.newTab().setText(bean.getName()).setTag(bean));
                    }
                } else {
                    // With no depots no tabs are added, so the grids stay in their initial state.
                    showMessage("该账号没有权限查看库存");

                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }


    /**
     * @param depotNameId 库房id 全部传0
     */
    public void getStockTotal(int depotNameId) {
        // Each tab switch issues a new request. Only a response for the currently selected depot
        // writes the summary views.
        StockTotalBean.stockTotal(depotNameId, new ResponseObserver<StockTotalBean>(loadingDialog()) {
            @Override
            public void onSuccess(StockTotalBean stockTotalBean) {
                // No selected depot counts as 0, matching the initial getStockTotal(0) call.
                // Example: selecting depot 3 and then depot 5 sends two requests; when the reply
                // for 3 arrives, the current id is 5, so it is dropped.
                int currentDepotId = tabDepotNameBean == null ? 0 : tabDepotNameBean.getId();
                if (depotNameId != currentDepotId) {
                    return;
                }
                // In multi-type mode the 款 and 件 unit suffixes are left off the counts.
                boolean isMultiUnit = AppHelper.isMultiType();
                mBinding.tvTotalGoodsNum.setText(String.format("总商品数：%s%s", stockTotalBean.getGoods_num(), isMultiUnit ? "" : ("款")));
                mBinding.tvTotalStockNum.setText(String.format("总库存数：%s%s", stockTotalBean.getGross_stock(), isMultiUnit ? "" : ("件")));
                mBinding.tvOutLibNum.setText(String.format("待出库：%s%s", stockTotalBean.getStock_out(), isMultiUnit ? "" : ("件")));
                mBinding.tvInLibNum.setText(String.format("待入库：%s%s", stockTotalBean.getStock_in(), isMultiUnit ? "" : ("件")));
                mBinding.tvUsebleStockNum.setText(String.format("可用库存：%s%s", stockTotalBean.getAvail_stock(), isMultiUnit ? "" : ("件")));
                // The cost figure is shown only when the selected depot's power contains 4, after
                // passing cost_amount through MoneyUtils.div100; otherwise, and while no depot is
                // selected, it shows "-".
                if (tabDepotNameBean != null && tabDepotNameBean.getPower() != null && tabDepotNameBean.getPower().contains(4)) {
                    mBinding.tvCostAmount.setText(String.format("成本：%s元", MoneyUtils.div100(stockTotalBean.getCost_amount())));
                } else {
                    mBinding.tvCostAmount.setText(String.format("成本：%s元", "-"));
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }


    private void gotoActivity(String text) {
        // A label that matches no case does nothing. In multi-type mode 商品采购 opens RepTypeActivity
        // instead of RepSkuActivity, and 库存调拨, 创建货损, 调拨明细 and 货损明细 only show a message.
        Intent intent = new Intent();
        switch (text) {
            case "商品采购":
                if (AppHelper.isMultiType()) {
                    intent.setClass(getContext(), RepTypeActivity.class);
                } else {
                    intent.setClass(getContext(), RepSkuActivity.class);
                }
                intent.putExtra("param", tabDepotNameBean);
                startActivity(intent);
                break;
            case "库存调拨":
                if (AppHelper.isMultiType()) {
                    showMessage("开发中");
                } else {
                    intent.setClass(getContext(), AllocationSkuActivity.class);
                    intent.putExtra("param", tabDepotNameBean);
                    startActivity(intent);
                }
                break;
            case "发货出库":
                intent.setClass(getContext(), SendOutActivity.class);
                intent.putExtra("param", tabDepotNameBean);
                startActivity(intent);
                break;
            case "创建货损":
                if (AppHelper.isMultiType()) {
                    showMessage("开发中");
                } else {
                    intent.setClass(getContext(), DamageSkuActivity.class);
                    intent.putExtra("param", tabDepotNameBean);
                    startActivity(intent);
                }
                break;
            case "编辑成本":
                intent.setClass(getContext(), EditCostActivity.class);
                intent.putExtra("param", tabDepotNameBean);
                startActivity(intent);
                break;
            case "清空库存":
                showEmptyStockDialog();
                break;
            case "商品明细":
                intent.setClass(getContext(), StockGoodsActivity.class);
                // 商品明细 is the one target that gets no depot bean; it receives the selected tab
                // index and the shop id instead.
                intent.putExtra("position", mBinding.tab.getSelectedTabPosition());
                intent.putExtra("shop_id", AppHelper.getShopId());
                startActivity(intent);
                break;
            case "采购明细":
                intent.setClass(getContext(), RepListActivity.class);
                intent.putExtra("param", tabDepotNameBean);
                startActivity(intent);
                break;
            case "订货待入库":
                intent.setClass(getContext(), SendInActivity.class);
                intent.putExtra("param", tabDepotNameBean);
                startActivity(intent);
                break;
            case "调拨明细":
                if (AppHelper.isMultiType()) {
                    showMessage("开发中");
                } else {
                    intent.setClass(getContext(), AllocationListActivity.class);
                    intent.putExtra("param", tabDepotNameBean);
                    startActivity(intent);
                }
                break;
            case "货损明细":
                if (AppHelper.isMultiType()) {
                    showMessage("开发中");
                } else {
                    intent.setClass(getContext(), DamageListActivity.class);
                    intent.putExtra("param", tabDepotNameBean);
                    startActivity(intent);
                }
                break;
            case "出入库明细":
                intent.setClass(getContext(), IOStorageActivity.class);
                intent.putExtra("param", tabDepotNameBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * 清空库存
     */
    public void showEmptyStockDialog() {
        // The dialog needs the depot's id and name, so a depot must be selected first.
        if (tabDepotNameBean == null) {
            showMessage("请先选择仓库");
            return;
        }
        EmptyStockDialog stockDialog = new EmptyStockDialog(getContext(), tabDepotNameBean.getId(), tabDepotNameBean.getName());
        stockDialog.setSuccessCallback(depotId -> {
            // The tab may have changed while the dialog was open, so the summary is reloaded only
            // when the cleared depot is still the selected one.
            if (tabDepotNameBean.getId() == depotId) {
                getStockTotal(depotId);
            }
        });
        stockDialog.show();
    }
}
