/*
 * Backs the detail screen for one stock record in one warehouse. The constructor stores both and
 * sets the total-stock label. onCreate fetches the detail and shows a loading dialog. On success
 * it stores the result, builds three tab titles from the record and toggles ui.setAdapter so the
 * bound view rebuilds. While this model is registered on the default EventBus, a RefreshStockEvent
 * copies new counts into the record, updates the label and refetches without a dialog. The edit
 * command opens the edit screen unless the warehouse permissions block it.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.goodsUI.StockEditActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.StockDetailBean;
import com.zalbenor.data.model.StockListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockDetailViewModel extends NBaseViewModel {
    public StockListBean.StockBean bean;
    /**
     * The warehouse of the record. When it is null, editCommand skips its permission check.
     */
    private DepotNameBean depotNameBean;
    public StockDetailBean mStockDetailBean;
    public ObservableField<String> totalStock = new ObservableField<>("");
    public UIChangeObservable ui = new UIChangeObservable();
    public String[] titles;

    public BindingCommand editCommand = new BindingCommand(() -> {
        // Editing is refused when the warehouse's power list lacks 3. With a null warehouse, the
        // edit screen opens without any check.
        if (depotNameBean != null && !depotNameBean.getPower().contains(3)) {
            ToastMaker.showShortToast("当前账号暂无改仓库的库存修改权限。");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("stock", bean);
        startActivity(StockEditActivity.class, bundle);
    });
    /**
     * Stores the checkbox state in ui.showZero for the view to observe.
     */
    public BindingCommand<Boolean> checkCommand = new BindingCommand<>(aBoolean -> ui.showZero.set(aBoolean));
    public BindingCommand checkPhoto = new BindingCommand(() -> DialogUtils.createPicShowDialog(context, bean.getPic_url()).show());

    public StockDetailViewModel(Context context, StockListBean.StockBean bean, DepotNameBean depotNameBean) {
        super(context);
        this.bean = bean;
        this.depotNameBean = depotNameBean;
        totalStock.set(String.format("总库存：%s件", bean.getGross_stock()));
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registers only once, because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refreshStockEvent(RefreshStockEvent bean) {
        this.bean.setAvail_stock(bean.bean.getAvail_stock());
        this.bean.setGross_stock(bean.bean.getGross_stock());
        this.bean.setLock_stock(bean.bean.getLock_stock());
        totalStock.set(String.format("总库存：%s件", this.bean.getGross_stock()));
        // Refetches quietly, with no dialog, so the titles are rebuilt from the updated counts.
        getStockDetail(false);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getStockDetail(true);
    }

    private void getStockDetail(boolean isShowDialog) {
        Dialog dialog = null;
        if (isShowDialog)
            dialog = loadingDialog();
        // Integer.parseInt throws NumberFormatException if the id is not a decimal integer.
        StockDetailBean.getStockDetail(Integer.parseInt(bean.getId()), bean.getWarehouse_id(), new ResponseObserver<StockDetailBean>(lifecycle(), dialog) {
            @Override
            public void onSuccess(StockDetailBean stockDetailBean) {
                mStockDetailBean = stockDetailBean;
                // The titles read the passed-in record, not the fetched detail. For example, an
                // available count of 5 ends the first title with 5.
                titles = new String[]{String.format("可用库存：%s", bean.getAvail_stock()), String.format("待出库：%s", bean.getStock_out()), String.format("待入库：%s", bean.getStock_in())};
                // Toggling makes every success a real change, since ObservableBoolean notifies
                // observers only when its value differs.
                ui.setAdapter.set(!ui.setAdapter.get());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showToast(throwable.message);
            }
        });
    }

    /**
     * Flags that the view observes. The value of setAdapter carries no meaning, only its change
     * does. showZero starts true.
     */
    public static class UIChangeObservable {
        public ObservableBoolean setAdapter = new ObservableBoolean(false);
        public ObservableBoolean showZero = new ObservableBoolean(true);
    }
}
