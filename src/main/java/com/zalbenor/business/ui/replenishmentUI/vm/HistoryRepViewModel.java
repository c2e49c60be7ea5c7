/*
 * Loads purchase history page by page into an observable list of item view models, with a shared
 * loading-footer item kept last. onCreate starts the first load with a dialog. Refresh resets to
 * the first page, and load-more advances the page only while the footer is present. While
 * registered on the default EventBus, this class handles the delete and stock-in events that items
 * post: it calls the server, then updates or removes the row. RepOperationEvent applies the same
 * row changes, matched by record id.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import android.app.Dialog;
import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseNoDataObserver;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.PurchaseParams;
import com.zalbenor.data.model.PurchaseDetailBean;
import com.zalbenor.data.model.PurchaseListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryRepViewModel extends NBaseViewModel {
    public ObservableList<HistoryItemViewModel> list = new ObservableArrayList<>();
    /**
     * Chooses the layout by comparing the item's identity with loadingModel: the footer gets the
     * loading layout, and every real record gets the history row layout.
     */
    public ItemBinding<HistoryItemViewModel> item = ItemBinding.of((itemBinding, position, o) -> {
        itemBinding.variableId(3);
       if (list.get(position) == this.loadingModel){
           itemBinding.layoutRes(R.layout.loading_more);
       }  else{
           itemBinding.layoutRes(R.layout.item_history);
       }
    });

    public UIChangeObservable ui = new UIChangeObservable();
    public BindingCommand onRefreshCommand = new BindingCommand(() -> {
        this.page.indexPage();
        getPurchases(false);
    });
    public BindingCommand<Integer> onLoadMoreCommand = new BindingCommand<>(v -> {
        // The footer is only added by a successful response, so load-more waits for one; startLoad
        // is paired with finishLoad in both response callbacks.
        if (list.size() > 0 && list.contains(this.loadingModel)){
            this.loadingModel.startLoad();
            this.page.nextPage();
            getPurchases(false);
        }
    });
    public static class UIChangeObservable {
        public ObservableBoolean showEmpty = new ObservableBoolean(false);
        /**
         * Toggled rather than set to true, so every completion changes the value and notifies
         * observers even on repeated loads.
         */
        public ObservableBoolean requestComplete = new ObservableBoolean(false);
    }

    private PageUtil page;
    public HistoryItemViewModel loadingModel;
    public HistoryRepViewModel(Context context) {
        super(context);
        // Ten records per page. The footer model is created once and reused across reloads, so
        // identity checks against it keep working.
        page = new PageUtil(10);
        loadingModel = new HistoryItemViewModel(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPurchases(true);
    }

    /**
     * eventbus注册
     */
    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    /**
     * eventbus注销
     */
    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void operation (RepOperationEvent event){
        // Type 1 marks the first matching record confirmed and disables its stock-in action; type
        // 2 removes the first match; any other type is ignored.
        if (event.type == 1){
            for (HistoryItemViewModel model : list) {
                if (model.bean != null && model.bean.getId() == event.id){
                    model.bean.setIs_confirm(1);
                    model.enable.set(false);
                    break;
                }
            }
        } else if (event.type == 2){
            for (HistoryItemViewModel model : list) {
               if (model.bean != null && model.bean.getId() == event.id){
                   // Breaking right after remove stops the for-each iterator from advancing over
                   // the modified list.
                   list.remove(model);
                   break;
               }
            }
        }
    }

    @Subscribe
    public void delete (DeleteEvent event){
        PurchaseDetailBean.deletePurchase(event.model.bean.getId(), new ResponseNoDataObserver(lifecycle(),loadingDialog()) {
            @Override
            public void onSuccess() {
                list.remove(event.model);
                if (list.size() == 0){
                    onRefreshCommand.execute();
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastMaker.showShortToast(e.message);
            }
        });
    }

    @Subscribe
    public void stockIn (StockInEvent event){
        // Unlike delete, no loading dialog is passed. On success the row is updated in place, the
        // same way as a type 1 operation event.
        PurchaseDetailBean.stockin(event.model.bean.getId(), new ResponseNoDataObserver(lifecycle()) {
            @Override
            public void onSuccess() {
                showToast("入库成功");
                event.model.bean.setIs_confirm(1);
                event.model.enable.set(false);
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
    }

    private void getPurchases(boolean showDialog) {
        PurchaseParams.Param2 param = new PurchaseParams.Param2();
        param.setPage(page.getIntCurrentPage());
        // The page size comes back as a string, so it is parsed back into an int.
        param.setPerpage(Integer.parseInt(page.getPageSize()));
        Dialog dialog = null;
        if (showDialog){
            dialog = loadingDialog();
        }
        PurchaseListBean.getPurchases(param, new ResponseObserver<PurchaseListBean>(lifecycle(),dialog) {
            @Override
            public void onSuccess(PurchaseListBean purchaseListBean) {
                ui.requestComplete.set(!ui.requestComplete.get());
                loadingModel.finishLoad();
                List<PurchaseListBean.PurchaseBean> beans = purchaseListBean.getData();
                // A first-page response replaces the whole list, footer included, and decides the
                // empty state from that page alone.
                if (purchaseListBean.getCurrent_page() == 1){
                    list.clear();
                    ui.showEmpty.set(beans.size() == 0);
                }
                // insert new items before the trailing loading item
                int i = list.size() == 0 ? 1 : list.size();
                for (int j = 0; j < beans.size(); j++) {
                    list.add(i + j -1,new HistoryItemViewModel(context,beans.get(j)));
                }
                // The footer is appended only when missing, which is always the case after a
                // first-page clear.
                if (!list.contains(loadingModel)){
                    list.add(loadingModel);
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                // Errors also toggle requestComplete and finish the footer, so observers see the
                // request end even when no rows change.
                ui.requestComplete.set(!ui.requestComplete.get());
                loadingModel.finishLoad();
                showToast(e.message);
            }
        });
    }


}
