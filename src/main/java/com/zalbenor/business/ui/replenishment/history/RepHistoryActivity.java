/*
 * Shows the current warehouse's past replenishment orders as a paged list, with pull-to-refresh,
 * load-more, delete and stock-in actions. initParam builds the shared request param, and initData
 * uses it for the first load, so initParam must run first; initViewObservable uses mAdapter, so it
 * must come after initData. getPurchases moves the PageUtil page before each request, then commits
 * the page on success or rolls it back on error. Each delete or stock-in calls the server and then
 * changes only the local adapter row. EventBus StockInAndOut events apply the same changes by
 * order id.
 */
package com.zalbenor.business.ui.replenishment.history;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.divitem.DivItemDecorationSpace;
import com.zalbenor.business.basic.model.replenish.PurchaseDetailBean;
import com.zalbenor.business.basic.model.replenish.PurchaseListBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.PurchaseParams;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityHistoryRepBinding;
import com.zalbenor.business.event.RepEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepHistoryActivity extends NBaseDataActivity<ActivityHistoryRepBinding> {

    private RepHistoryAdapter mAdapter;
    /**
     * Page cursor: getPurchases moves it with indexPage or nextPage, then commits it with
     * recordCurrentPage or reverts it with rollBackPage.
     */
    private PageUtil mPage = new PageUtil();
    /**
     * Shared request param: warehouse and page size are set once in initParam, and the page number
     * is rewritten before every request.
     */
    private PurchaseParams.Param2 param;

    @Override
    public void initParam() {
        param = new PurchaseParams.Param2();
        param.setWarehouse_id(AppHelper.getWarehouseId());
        // The page size comes from PageUtil as a string. It is parsed here because onSuccess also
        // uses perpage to detect the last page.
        param.setPerpage(Integer.parseInt(mPage.getPageSize()));
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("历史补货单");
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mAdapter = new RepHistoryAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more asks for the next page without a loading dialog.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getPurchases(false, false));

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new DivItemDecorationSpace(10, 24, 24,5));
        mBinding.recyclerView.setAdapter(mAdapter);

        setEmptyViewContent(mAdapter, "暂无数据\n销售时请记得开单哦");

        // The first load resets to the first page and shows the loading dialog.
        getPurchases(true, true);
    }

    @Override
    public void initViewObservable() {
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; the reload itself runs without any dialog.
            mBinding.srlRefresh.setRefreshing(false);
            getPurchases(true, false);
        });

        // Only tv_delete and tv_in_storage reach this listener, because the adapter constructor
        // registers just those ids.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final PurchaseListBean.PurchaseBean item = mAdapter.getItem(position);

            int id = view.getId();
            if (id == R.id.tv_delete) {//删除
                deleteItem(item.getId(), position);
            } else if (id == R.id.tv_in_storage) {//入库
                stockIn(item.getId(), item);
            }
        });
    }

    /**
     * isRefresh chooses between restarting at the first page and advancing one page. isShowLoad
     * decides whether a dialog is passed to the observer; null means none.
     */
    private void getPurchases(boolean isRefresh, boolean isShowLoad) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        param.setPage(mPage.getIntCurrentPage());

        MiniLoadingDialog loadingDialog = isShowLoad ? loadingDialog() : null;
        PurchaseListBean.getPurchases(param, new ResponseObserver<PurchaseListBean>(loadingDialog) {
            @Override
            public void onSuccess(PurchaseListBean result) {
                final List<PurchaseListBean.PurchaseBean> list = result.getData();
                if (isRefresh) {
                    // A refresh replaces the whole list and leaves the load-more state as it is.
                    mAdapter.setNewInstance(list);
                } else {
                    mAdapter.addData(list);
                    // A short page means no more data. With perpage 20, a page of 7 rows calls
                    // loadMoreEnd; a full page of 20 calls loadMoreComplete, which allows another
                    // request.
                    if (list.size() < param.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // The page is committed only after data has arrived.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable tb) {
                showMessage(tb.message);
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Reverting the page makes the next load-more ask for the same page again.
                mPage.rollBackPage();
            }
        });
    }

    private void deleteItem(int id, int position) {
        PurchaseDetailBean.deletePurchase(id, new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity result) {
                // position is the one captured at click time, when the delete was requested.
                mAdapter.removeItem(position);
            }

            @Override
            public void onError(ResponseThrowable tb) {
                showMessage(tb.message);
            }
        });
    }

    private void stockIn(int id, PurchaseListBean.PurchaseBean item) {
        PurchaseDetailBean.stockin(id, new ResponseObserver<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity result) {
                showMessage("入库成功");
                // The row is marked as stocked in locally, without a refetch, so its stock-in
                // button disappears on rebind.
                mAdapter.stockInItem(item);
            }

            @Override
            public void onError(ResponseThrowable tb) {
                showMessage(tb.message);
            }
        });
    }

    @Override
    protected ActivityHistoryRepBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityHistoryRepBinding.inflate(inflater);
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void operation(RepEvent.StockInAndOut event){
        // Type 1 marks the matching order as stocked in, and type 2 removes it; any other type is
        // ignored. Events arrive only between registerEventBus and unregisterEventBus.
        if (event.type == 1){
            mAdapter.stockInItemById(event.id);
        }else if (event.type == 2){
            mAdapter.removeItemById(event.id);
        }
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
