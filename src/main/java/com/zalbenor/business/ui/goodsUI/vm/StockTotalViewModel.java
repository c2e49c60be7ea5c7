/*
 * Stock overview for the whole account or a chosen depot. onCreate requests the totals for depot
 * id 0 and the depot list separately; the totals fill six observable text lines, and the list
 * fills depotList, selects its first entry as bean and flips ui.tab so the view can react. The
 * view can change the selection through getWarehouseBean. The start* methods and the commands open
 * related screens, and most of them pass the selected depot under the "param" key. editCost
 * refuses when nothing is selected or the selected depot has id 0.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.allocationUl.AllocationListActivity;
import com.zalbenor.business.ui.allocationUl.CreateAllocationActivity;
import com.zalbenor.business.ui.damageListUI.create.CreateDamageActivity;
import com.zalbenor.business.ui.damageListUI.list.DamageListActivity;
import com.zalbenor.business.ui.editCostUI.EditCostActivity;
import com.zalbenor.business.ui.goodsUI.StockActivity;
import com.zalbenor.business.ui.replenishment.NewIntelligentReplenishmentActivity;
import com.zalbenor.business.ui.replenishment.list.ReplenishmentListActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.StockTotalBean;

import java.util.List;

/**
 * 库存ViewModel层
 */
@SuppressWarnings("all")
public class StockTotalViewModel extends NBaseViewModel {

    /**
     * 总商品种类
     */

    public ObservableField<String> totalGoodsNums = new ObservableField<>("总商品数：0款");
    /**
     * 总成本
     */

    public ObservableField<String> costAmount = new ObservableField<>("成本：0元");
    /**
     * 总库存数目
     */

    public ObservableField<String> totalStockNums = new ObservableField<>("总库存数：0件");
    /**
     * 待出库
     */

    public ObservableField<String> outLibNums = new ObservableField<>("待出库：0件");
    /**
     * 待入库
     */

    public ObservableField<String> inLibNums = new ObservableField<>("待入库：0件");
    /**
     * 可用库存数量
     */

    public ObservableField<String> usebleStockNums = new ObservableField<>("可用库存：0件");


    /**
     * Replaced in full by each successful depot-list response.
     */
    public ObservableArrayList<DepotNameBean> depotList = new ObservableArrayList<>();

    /**
     * Selected depot. It is null until the depot list arrives or getWarehouseBean is called, and
     * it is passed on as "param".
     */
    private DepotNameBean bean;

    public UIChangeObservable ui = new UIChangeObservable();


    public StockTotalViewModel(Context context) {
        super(context);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Id 0 is the depot that editCost rejects as the main warehouse, so the first totals are
        // those for it.
        getStockTotal(0);
        // The two requests are independent, and either may finish first.
        getDepotNameList();
    }

    /**
     * 获取总的库存情况
     */
    public void getStockTotal(int depot_id) {
        // On success every line is reformatted; for example, goods_num 12 gives "总商品数：12款". On
        // error a toast is shown and the lines keep their previous text.
        StockTotalBean.stockTotal(depot_id, new ResponseObserver<StockTotalBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(StockTotalBean bean) {
                totalGoodsNums.set(String.format("总商品数：%s款", bean.getGoods_num()));
                totalStockNums.set(String.format("总库存数：%s件", bean.getGross_stock()));
                costAmount.set(String.format("成本：%s元", AppHelper.form2Price(bean.getCost_amount())));
                outLibNums.set(String.format("待出库：%s件", bean.getStock_out()));
                inLibNums.set(String.format("待入库：%s件", bean.getStock_in()));
                usebleStockNums.set(String.format("可用库存：%s件", bean.getAvail_stock()));
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    /**
     * Only changes the selection; the totals are not fetched again here.
     */
    public void getWarehouseBean(DepotNameBean bean) {
        this.bean = bean;
    }

    /**
     * Passes the current selection, which may still be null, under "param"; stocksCommand below
     * opens the same screen with no bundle.
     */
    public void startStockConmand() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", this.bean);
        startActivity(StockActivity.class, bundle);
    }

    /*
    打开库存页面
     */
    public BindingCommand stocksCommand = new BindingCommand<>(() -> {
        startActivity(StockActivity.class);
    });

    /*
    开始智能补货
     */
    public BindingCommand startReplenish = new BindingCommand<>(() -> {
        startActivity(NewIntelligentReplenishmentActivity.class);
    });

    /*
    编辑成本
     */
    public BindingCommand editCost = new BindingCommand<>(() -> {
        // Checked in this order: no selection, then the id-0 depot, and only after both checks
        // pass does the editor open.
        if (bean == null) {
            ToastMaker.showShortToast("请先选择仓库编辑");
            return;
        }
        if (bean.getId() == 0) {
            ToastMaker.showShortToast("总仓不能编辑成本");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", this.bean);
        startActivity(EditCostActivity.class, bundle);
    });


    /**
     * Opens the cost editor without editCost's null and id-0 checks.
     */
    public void startEditeCost() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", this.bean);
        startActivity(EditCostActivity.class, bundle);
    }


    /**
     * 补货详情
     */
    public BindingCommand replenishmentDetails = new BindingCommand<>(() -> startActivity(ReplenishmentListActivity.class));

    /**
     * Same destination as replenishmentDetails, for callers outside data binding.
     */
    public void startReplenishmentListActivity() {
        startActivity(ReplenishmentListActivity.class);
    }

    /**
     * Like the damage and create launchers below, passes the selected depot under "param".
     */
    public void startAllocationActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", this.bean);
        startActivity(AllocationListActivity.class, bundle);
    }


    public void startDamageActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", this.bean);
        startActivity(DamageListActivity.class, bundle);

    }


    public void startCreateAllocation() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", this.bean);
        startActivity(CreateAllocationActivity.class, bundle);
    }

    /**
     * Unlike the other create launchers, passes no depot.
     */
    public void startCreateReplenishment() {
        startActivity(NewIntelligentReplenishmentActivity.class);
    }

    public void startCreateDamage() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", this.bean);
        startActivity(CreateDamageActivity.class, bundle);
    }


    /**
     * The value of tab carries no meaning; it is flipped to tell the view that a first depot has
     * been selected.
     */
    public class UIChangeObservable {
        public ObservableBoolean tab = new ObservableBoolean();
    }


    /**
     * Uses no loading dialog, unlike getStockTotal.
     */
    private void getDepotNameList() {
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<DepotNameBean> depotNameBeans) {
                // Cleared before adding, so the list mirrors only the latest response.
                if (null != depotList) {
                    depotList.clear();
                }
                depotList.addAll(depotNameBeans);
                if (depotList.size() > 0) {
                    // The first depot becomes the selection and replaces any depot set earlier
                    // through getWarehouseBean.
                    bean = depotNameBeans.get(0);
                    ui.tab.set(!ui.tab.get());
                } else {
                    // An empty list shows the no-permission toast and keeps the previous
                    // selection.
                    showToast("该账号没有权限查看库存");
                }
            }

            // Errors are ignored: no toast is shown, and depotList and bean stay as they were.
            @Override
            public void onError(ResponseThrowable e) {

            }
        });
    }

}
