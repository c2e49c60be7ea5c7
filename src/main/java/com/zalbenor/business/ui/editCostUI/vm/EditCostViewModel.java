/*
 * A view model for editing the cost prices of goods in one warehouse, given by depotBean. onCreate
 * builds the query params for that warehouse and loads goods that have no cost set into unList.
 * The user then fills the shared list in one of three ways: submit looks up one typed item number,
 * allGoods loads every match, and batchSubmit copies unList in. After each change, ui.checkCall is
 * toggled so the view redraws. bindingCommand sends every SKU's cost to the server, together with
 * the other warehouses picked in DepotMultipleDialog, which reports them through selectWarehouse.
 * The constructor must set depotBean before onCreate, and onCreate must create params before any
 * command runs.
 */
package com.zalbenor.business.ui.editCostUI.vm;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.componentUI.depot.DepotMultipleDialog;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CostParams;
import com.zalbenor.data.model.CostGoodsBean;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * It implements the dialog's callback, so the warehouse choices come back through selectWarehouse.
 */
public class EditCostViewModel extends NBaseViewModel implements DepotMultipleDialog.CallBack {

    public ObservableField<String> shop = new ObservableField<>("");
    public ObservableField<String> synchronizeShop = new ObservableField<>();
    public ObservableField<String> itemText = new ObservableField<>("");
    public ObservableBoolean submitVisiable = new ObservableBoolean(false);
    public ObservableBoolean batchVisiable = new ObservableBoolean(false);
    public ObservableField<String> unCostText = new ObservableField<>();
    /**
     * The commands change this list in place, and the view learns of changes only through
     * ui.checkCall.
     */
    public List<CostGoodsBean> list = new ArrayList<>();
    /**
     * initData fills it, and call copies it into list.
     */
    private List<CostGoodsBean> unList = new ArrayList<>();

    private CallBack callBack;

    public BindingCommand shopDialog = new BindingCommand<>(() -> {
        // The dialog is created once and reused, and initData is run after each show with the
        // current warehouse id.
        if (this.synDialog == null)
            this.synDialog = new DepotMultipleDialog(context, this);
        this.synDialog.show();
        this.synDialog.initData(this.depotBean.getId());
        this.synDialog.setTvTitleTip("同步成本价到其他仓");
        this.synDialog.setTvConfirmTip("确认同步");
    });
    private DepotNameBean depotBean;
    private DepotMultipleDialog synDialog;
    private CostParams.Goods params;
    /**
     * It stays null until selectWarehouse first runs, and it is sent as other_warehouse_id.
     */
    private String depotIds;
    public BindingCommand bindingCommand = new BindingCommand<>(() -> {
        if (list.size() == 0) {
            showMessage("请添加商品");
            return;
        }
        // This local list hides the field, so the loop below has to use this.list to read the
        // goods.
        List<CostParams.Price.CostPriceBean> list = new ArrayList<>();
        // Every SKU of every good becomes one entry, so two goods with 3 and 2 SKUs send 5 prices.
        for (CostGoodsBean goodsBean : this.list) {
            for (CostGoodsBean.CostSkusBean bean : goodsBean.getSkus()) {
                CostParams.Price.CostPriceBean costPriceBean = new CostParams.Price.CostPriceBean();
                costPriceBean.setPrice(bean.getCost_price());
                costPriceBean.setSku_id(bean.getId());
                list.add(costPriceBean);
            }
        }
        CostParams.Price price = new CostParams.Price();
        price.setCost_price(list);
        price.setOther_warehouse_id(depotIds);
        price.setWarehouse_id(depotBean.getId());
        CostGoodsBean.costprice(price, new ResponseNoDataObserver(lifecycle(), loadingDialog()) {

            @Override
            public void onSuccess() {
                showMessage("上传成功");
                // The finish flag tells the view to close after the upload.
                ui.finish.set(true);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });

    });

    public BindingCommand submit = new BindingCommand<>(() -> {
        // params gets its item number from textWatcher as the user types.
        if (StringUtils.isEmpty(params.getItemNo())) {
            showMessage("请输入正确的款号");
            return;
        }
        for (int index = 0, l = list.size(); index < l; index++) {
            CostGoodsBean goodsBean = list.get(index);
            // The typed number is upper-cased, so typing ab12 matches a stored AB12. A duplicate
            // scrolls the caller to the existing row instead of fetching it again.
            if (params.getItemNo().toUpperCase().equals(goodsBean.getItem_no())) {

                if (callBack != null)
                    callBack.selectPosition(index);
                showMessage("款号已存在");
                return;
            }
        }
        CostGoodsBean.getCostPrint(params, new ResponseObserver<List<CostGoodsBean>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(List<CostGoodsBean> costGoodsBeans) {
                itemText.set("");
                // The input and the query are cleared only after a successful lookup.
                params.setItemNo("");
                if (costGoodsBeans.size() > 0) {
                    // Each result is inserted at index 0, so results A, B end up as B, A at the
                    // top of the list.
                    for (CostGoodsBean bean : costGoodsBeans) {
                        list.add(0, bean);
                    }
                    // Flipping the value always counts as a change, so the view is notified
                    // whatever the flag held before.
                    ui.checkCall.set(!ui.checkCall.get());
                } else showMessage("搜索不到货号");
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });

    });

    public BindingCommand batchSubmit = new BindingCommand<>(() -> call());

    public BindingCommand allGoods = new BindingCommand<>(() -> {
        // The list is cleared before the request, so a failed request leaves it empty.
        list.clear();
        // An empty item number asks for every good that matches the warehouse and status.
        params.setItemNo("");
        CostGoodsBean.getCostPrint(params, new ResponseObserver<List<CostGoodsBean>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(List<CostGoodsBean> costGoodsBeans) {
                itemText.set("");
                if (costGoodsBeans.size() > 0) {
                    list.addAll(costGoodsBeans);
                    // Setting true and then false fires two changes and leaves the flag false for
                    // the next refresh.
                    ui.checkCall.set(true);
                    ui.checkCall.set(false);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    });

    public BindingCommand<String> textWatcher = new BindingCommand<>(text -> {
        // The submit button is shown only while there is text.
        submitVisiable.set(!StringUtils.isEmpty(text));
        params.setItemNo(text);
    });

    public UIChangeObservable ui = new UIChangeObservable();

    /**
     * 界面改变相关通知
     */
    public static class UIChangeObservable {

        /**
         * The view watches this flag to redraw the list, and it is toggled rather than holding a
         * meaningful value.
         */
        public ObservableBoolean checkCall = new ObservableBoolean(false);
        public ObservableBoolean unCostPrice = new ObservableBoolean(false);
        public ObservableBoolean finish = new ObservableBoolean(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        shop.set(DataHelper.getShopName());
        params = new CostParams.Goods();
        // Every query is limited to this warehouse with status 2.
        params.setWarehouseId(depotBean.getId());
        params.setStatus(2);
        initData();
    }

    private void initData() {
        // This runs on each onCreate and appends to unList, and a non-empty result reveals the
        // batch button.
        CostGoodsBean.getUnsetCostGoods(depotBean.getId(), new ResponseObserver<List<CostGoodsBean>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(List<CostGoodsBean> costGoodsBeans) {
                if (costGoodsBeans.size() > 0) {
                    batchVisiable.set(true);
                    unList.addAll(costGoodsBeans);
                    // The label holds the number of goods without a cost, for example 3 when three
                    // come back.
                    unCostText.set(String.format("当前有未设置成本商品 %s 款", costGoodsBeans.size()));
                    ui.unCostPrice.set(true);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }

    public EditCostViewModel(Context context, DepotNameBean depotBean, CallBack callBack) {
        super(context);
        this.depotBean = depotBean;
        this.callBack = callBack;
    }

    @Override
    public void selectWarehouse(String warehouseIds, String names, int quantity) {
        // An empty id string clears both the selection and its label; quantity is used only in the
        // label.
        if (warehouseIds.length() > 0) {
            this.depotIds = warehouseIds;
            synchronizeShop.set(String.format("已选择%s个店铺同步成本", quantity));
        } else {
            this.depotIds = "";
            synchronizeShop.set("");
        }
    }

    private void call() {
        list.clear();
        list.addAll(unList);
        ui.checkCall.set(true);
        ui.checkCall.set(false);
        // The batch button is hidden once its goods are loaded.
        batchVisiable.set(false);
    }

    public interface CallBack {
        void selectPosition(int position);
    }
}
