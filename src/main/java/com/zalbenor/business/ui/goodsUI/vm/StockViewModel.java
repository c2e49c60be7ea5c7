/*
 * Drives a paged, filterable stock list for the user's warehouses. onCreate loads the warehouse
 * list. A non-empty result toggles ui.tab and shows the goods list. setDepot then stores the
 * chosen warehouse, puts its id into the shared params and reloads page one. Search text, the
 * warning checkbox, status and sort all write into that same params object before reloading, so
 * filters accumulate across requests. getStocks pages with PageUtil and fills goodsAdapter, which
 * is assigned from outside and must be non-null before results or a RefreshStockEvent arrive. That
 * event patches the matching row's counts in place.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.goodsUI.StockDetailActivity;
import com.zalbenor.business.ui.goodsUI.StockEditActivity;
import com.zalbenor.business.ui.goodsUI.StockGoodsAdapter;
import com.zalbenor.business.ui.goodsUI.dialog.StockSortDialog;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.StockParams;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.StockListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockViewModel extends NBaseViewModel implements StockSortDialog.CallBack, StockGoodsAdapter.CallBack {
    public ObservableArrayList<DepotNameBean> depotList = new ObservableArrayList<>();
    /**
     * Stays null until setDepot runs. While it is null, checkDetail does nothing and editGoods
     * skips its permission check.
     */
    private DepotNameBean depotNameBean;
    public ObservableField<String> itemText = new ObservableField<>("");
    public ObservableBoolean delVisiable = new ObservableBoolean(false);
    public ObservableBoolean isShowGoodsList = new ObservableBoolean(false);
    public StockGoodsAdapter goodsAdapter;
    public MutableLiveData<Integer> alarmValue = new MutableLiveData<>();
    public MutableLiveData<Boolean> isAlarmNoData = new MutableLiveData<>();
    public UIChangeObservable ui = new UIChangeObservable();

    //请求分页
    private PageUtil page;
    /**
     * Shared request filters. Each command changes one field, so a new query keeps the earlier
     * name, warning, status and sort settings.
     */
    public StockParams.Lest params;

    /**
     * Reads params, which the constructor creates. A null argument throws when its id is read.
     */
    public void setDepot(DepotNameBean depotNameBean) {
        this.depotNameBean = depotNameBean;
        params.setDepotId(depotNameBean.getId());
        // Reloads from page one with a loading dialog.
        getStocks(true, true);
    }

    public BindingCommand<SwipeRefreshLayout> onRefreshCommand = new BindingCommand<>(() -> getStocks(true, false));
    /**
     * Installs the listener when the view binds the checkbox. A later binding replaces that
     * listener.
     */
    public BindingCommand<CheckBox> alarmCommand = new BindingCommand<>(checkBox -> {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A checked box stores 1, and an unchecked box stores null rather than 0.
            params.setIs_warn(isChecked ? 1 : null);
            getStocks(true, true);
        });
    });
    /**
     * Each text change reloads page one without a dialog. Empty text also hides the clear button.
     */
    public BindingCommand<String> textCommand = new BindingCommand<>(s -> {
        delVisiable.set(!StringUtils.isEmpty(s));
        params.setName(s);
        getStocks(true, false);
    });
    /**
     * Only empties itemText and does not touch params itself.
     */
    public BindingCommand<ImageView> clearCommand = new BindingCommand<>(() -> itemText.set(""));

    public static class UIChangeObservable {
        public ObservableBoolean finishRefresh = new ObservableBoolean(false);
        public ObservableBoolean tab = new ObservableBoolean();
    }

    public StockViewModel(Context context) {
        super(context);
        params = new StockParams.Lest();
        // Both perpage and the PageUtil size are 10. onSuccess compares the result size with
        // perpage to detect the last page.
        params.setPerpage(10);
        page = new PageUtil(10);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void refreshStockEvent(RefreshStockEvent bean) {
        // Scans linearly by id and updates only the first match. The whole list is redrawn even
        // when no row matches.
        for (StockListBean.StockBean stock : goodsAdapter.getData()) {
            if (bean.bean.getId().equals(stock.getId())) {
                stock.setGross_stock(bean.bean.getGross_stock());
                stock.setAvail_stock(bean.bean.getAvail_stock());
                stock.setLock_stock(bean.bean.getLock_stock());
                break;
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getDepotNameList();
    }

    /**
     * 获取用户仓库名称
     */
    private void getDepotNameList() {
        // Errors are ignored, which leaves the goods list hidden and no warehouse selected.
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(List<DepotNameBean> depotNameBeans) {
                depotList.clear();
                depotList.addAll(depotNameBeans);
                if (depotList.size() > 0) {
                    // Toggled so that each successful load is a change the view observing ui.tab
                    // will see.
                    ui.tab.set(!ui.tab.get());
                    isShowGoodsList.set(true);
                } else {
                    showToast("该账号没有权限查看库存");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {

            }
        });
    }

    /**
     * 获取库存
     */
    public void getStocks(boolean isRefresh, boolean loading) {
        // A refresh calls indexPage and loading more calls nextPage. On the same PageUtil, success
        // then calls recordCurrentPage and failure calls rollBackPage, so a failed request does
        // not shift later paging.
        if (isRefresh) {
            page.indexPage();
        } else {
            page.nextPage();
        }
        params.setPage(page.getIntCurrentPage());
        Dialog dialog = null;
        if (loading) {
            dialog = loadingDialog();
        }

        ResponseObserver<StockListBean> responseObserver = new ResponseObserver<StockListBean>(lifecycle(), dialog) {

            @Override
            public void onSuccess(StockListBean stockListBean) {
                List<StockListBean.StockBean> list = stockListBean.getData();
                if (isRefresh) {
                    // A refresh replaces the adapter data and toggles finishRefresh. The load-more
                    // path appends instead and never touches finishRefresh.
                    goodsAdapter.setNewInstance(list);
                    ui.finishRefresh.set(!ui.finishRefresh.get());
                } else {
                    goodsAdapter.addData(list);
                    // Fewer rows than perpage marks the last page. For example, 7 of 10 calls
                    // loadMoreEnd, while a full 10 calls loadMoreComplete.
                    if (list.size() < params.getPerpage()) {
                        goodsAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        goodsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // True when the adapter holds any item, false when it is empty.
                isAlarmNoData.setValue(goodsAdapter.getItemCount() > 0);
                alarmValue.setValue(stockListBean.getIs_warn());
                page.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Errors toggle finishRefresh for both refresh and load-more requests.
                ui.finishRefresh.set(!ui.finishRefresh.get());
                showToast(throwable.message);
                page.rollBackPage();
            }
        };
        StockListBean.getStockList(params, responseObserver);
    }

    @Override
    public void selectStatus(int status, String name) {
        // A status change reloads page one without a dialog.
        params.setStatus(status);
        getStocks(true, false);
    }

    @Override
    public void selectSort(int sort, String name) {
        // A sort of 0 or less is stored as null. For example, 0 clears the sort and 2 stays 2.
        params.setSort(sort > 0 ? sort : null);
        getStocks(true, false);
    }

    @Override
    public void checkDetail(StockListBean.StockBean item) {
        // Does nothing until a warehouse has been selected.
        if (depotNameBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("stock", item);
            bundle.putSerializable("depotName", depotNameBean);
            startActivity(StockDetailActivity.class, bundle);
        }
    }

    @Override
    public void editGoods(StockListBean.StockBean bean) {
        // Same rule as the detail screen: the power list must contain 3, and a null warehouse
        // skips the check.
        if (depotNameBean != null && !depotNameBean.getPower().contains(3)) {
            ToastMaker.showShortToast("当前账号暂无改仓库的库存修改权限。");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("stock", bean);
        startActivity(StockEditActivity.class, bundle);
    }


}
