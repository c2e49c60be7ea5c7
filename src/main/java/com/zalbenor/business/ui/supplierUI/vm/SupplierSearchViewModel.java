/*
 * Runs a live supplier search that follows an edit box. Each change of text either clears the list
 * or loads page one for that text, and scrolling to the end loads the next page with the latest
 * text. `keyword` is shared by the text handler, the load-more listener and the event handlers; a
 * reply whose key no longer matches it is dropped. `bindRecyclerView` must run before any text
 * change or event, because every path uses `mAdapter`.
 */
package com.zalbenor.business.ui.supplierUI.vm;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.ui.supplierUI.SupplierSearchAdapter;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.SupplierParams;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.util.DivItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierSearchViewModel extends NBaseViewModel {

    /**
     * Holds the latest search text; a reply is only shown if its request used this exact value.
     */
    private String keyword = "";
    private SupplierSearchAdapter mAdapter;

    public UIChangeObservable ui = new UIChangeObservable();

    /**
     * The bound view reacts to the flag flipping, not to its value, so each tap triggers it once.
     */
    public BindingCommand deleteCommand = new BindingCommand(() -> {
        ui.clearEdit.set(!ui.clearEdit.get());
    });

    public ObservableBoolean visiable = new ObservableBoolean(false);
    /**
     * Typing "ab" shows the clear button and loads page one for "ab". Emptying the box hides the
     * button, resets paging and clears the rows locally without a request.
     */
    public BindingCommand<String> textChange = new BindingCommand<>(key -> {
        visiable.set(!StringUtils.isEmpty(key));
        keyword = key;
        if (StringUtils.isEmpty(key)) {
            this.mPage.indexPage();
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        } else {
            getCustomers(true, key);
        }
    });


    public SupplierSearchViewModel(Context context) {
        super(context);
    }


    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void refreshList(SupplierEvent.RefreshSupplierListEvent event) {
        getCustomers(true, keyword);
    }

    @Subscribe
    public void refreshList(CustomerEvent.RefreshCustomerListEvent event) {
        mPage.indexPage();
        getCustomers(true, keyword);
    }


    private PageUtil mPage = new PageUtil();
    private SupplierParams.Lest param = new SupplierParams.Lest();

    /**
     * `isRefresh` chooses between resetting to the first page and advancing one page. The text is
     * sent as the mobile filter, and the page size string from `PageUtil` is parsed into the
     * request.
     */
    private void getCustomers(boolean isRefresh, String key) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        param.setMobile(key);
        param.setPage(mPage.getIntCurrentPage());
        param.setPerpage(Integer.parseInt(mPage.getPageSize()));

        SupplierListBean.getSuppliers(param, new ResponseObserver<SupplierListBean>(lifecycle()) {
            @Override
            public void onSuccess(SupplierListBean result) {
                // Typing "ab" then "abc" fires two requests; if the "ab" reply arrives last it is
                // ignored here, so it cannot overwrite the "abc" results. The page is not recorded
                // for a dropped reply.
                if (!key.equals(keyword)) {
                    return;
                }
                List<SupplierListBean.SupplierBean> items = result.getData();
                mAdapter.setKeyword(key);
                if (isRefresh) {
                    mAdapter.setNewInstance(items);
                } else {
                    mAdapter.addData(items);
                    // A short page means no more data: with 20 per page, 12 returned items ends
                    // load-more, while exactly 20 allows another load.
                    if (items.size() < param.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
                // Restores the page counter moved at the start of this request, so a retry asks
                // for the same page again.
                mPage.rollBackPage();
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    public void bindRecyclerView(RecyclerView recyclerView) {
        mAdapter = new SupplierSearchAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCustomers(false, keyword));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DivItemDecoration(context));
        recyclerView.setAdapter(mAdapter);

        //加载空数据显示
        setEmptyViewContent(mAdapter, "该名字暂无搜索结果");
    }


    public static class UIChangeObservable {
        public ObservableBoolean clearEdit = new ObservableBoolean(false);
    }


}
