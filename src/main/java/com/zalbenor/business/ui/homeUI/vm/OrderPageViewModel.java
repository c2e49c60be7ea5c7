/*
 * Paged order list. It holds order rows plus one shared loading row at the end, and loads pages
 * through OrderListEntity.getOrderList using params updated from a PageUtil. Loading is triggered
 * by pull-down refresh, by load-more, and by OrderListEvent while the instance is registered. A
 * first-page result replaces the list, and later pages are appended. A full page adds the loading
 * row so that the next load-more can run. Two toggled UI flags signal that a request finished and
 * whether page 1 was empty.
 */
package com.zalbenor.business.ui.homeUI.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.homeUI.MainEvent;
import com.zalbenor.data.Constants;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.OrderParam;
import com.zalbenor.data.model.OrderListEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderPageViewModel extends NBaseViewModel {

    public ObservableList<OrderItem2ViewModel> observableList = new ObservableArrayList<>();
    /**
     * 订单
     */
    public ItemBinding<OrderItem2ViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        itemBinding.variableId(3);
        // An identity check against the shared loadingModel picks the loading layout; every other
        // row uses the order layout.
        if (observableList.get(position) == this.loadingModel) {
            itemBinding.layoutRes(R.layout.loading_more);
        } else {
            itemBinding.layoutRes(R.layout.item_order2);
        }
    });

    public UIChangeObservable ui = new UIChangeObservable();

    private OrderParam param;
    private PageUtil page;
    /**
     * 数据加载完自动隐藏
     * 此处为最后一条
     */
    public OrderItem2ViewModel loadingModel;

    public OrderPageViewModel(Fragment application, OrderParam param) {
        super(application);
        this.param = param;
        page = new PageUtil();
        this.param.setPerpage(Integer.parseInt(page.getPageSize()));
        this.param.setPage(page.getIntCurrentPage());
        // Built with the one-argument constructor, so it has no bean and its commands do nothing.
        loadingModel = new OrderItem2ViewModel(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refresh(MainEvent.OrderListEvent event) {
        getOrders();
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下拉刷新
     */
    public BindingCommand onRefreshCommand = new BindingCommand<>(() -> {
        // Resets the pager through indexPage and requests its current page; the success handler
        // clears the list when page 1 arrives.
        page.indexPage();
        param.setPage(page.getIntCurrentPage());
        param.setPerpage(Integer.parseInt(page.getPageSize()));
        getOrders();
    });

    public BindingCommand<Integer> onLoadMoreCommand = new BindingCommand<>((Integer position) -> {
        // Acts only while the loading row is in the list, which is true only after a full page. It
        // requests current+1 without advancing the pager.
        if (observableList.size() > 0 && observableList.contains(loadingModel)) {
            loadingModel.startLoad();
            param.setPage(page.getIntCurrentPage() + 1);
            param.setPerpage(Integer.parseInt(page.getPageSize()));
            getOrders();
        }
    });

    private void getOrders() {
        OrderListEntity.getOrderList(param.getOrderParams(), new ResponseObserver<OrderListEntity>(lifecycle()) {
            @Override
            public void onSuccess(OrderListEntity entity) {
                // Toggled instead of set, so every finished request notifies observers, on success
                // and on error alike.
                ui.requestComplete.set(!ui.requestComplete.get());
                loadingModel.finishLoad();
                // The pager advances only once the next page has arrived.
                if (entity.getCurrent_page() > page.getIntCurrentPage()) page.nextPage();
                List<OrderListEntity.DataBean> list = entity.getData();
                if (entity.getCurrent_page() == 1) {
                    observableList.clear();
                }
                // Removes the loading row from its old position, so for later pages it ends up
                // after the newly appended rows.
                observableList.remove(loadingModel);
                List<OrderItem2ViewModel> all = new ArrayList<>();
                for (OrderListEntity.DataBean bean : list) {
                    all.add(new OrderItem2ViewModel(context, bean));
                }
                if (entity.getCurrent_page() == 1) {
                    // The empty state is decided only from page 1; an empty later page leaves it
                    // unchanged.
                    ui.showEmpty.set(list.size() == 0);
                }
                //本页条数不少于每页条数时 添加加载中
                if (list.size() >= param.getPerpage() && !observableList.contains(loadingModel)) {
                    all.add(loadingModel);
                }
                observableList.addAll(all);
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                ui.requestComplete.set(!ui.requestComplete.get());
                loadingModel.finishLoad();
                // The error toast is suppressed while in offline state; the loading row stays in
                // the list so load-more can retry.
                if(!Constants.isOfflineState)showToast(responseThrowable.message);
            }
        });
    }

    public static class UIChangeObservable {
        public ObservableBoolean requestComplete = new ObservableBoolean(false);
        public ObservableBoolean showEmpty = new ObservableBoolean(false);
    }
}
