/*
 * Shows a paged, pull-to-refresh list of past purchase records for the current warehouse, and lets
 * each row be stocked in or deleted through server calls. initParam builds the request parameters
 * once. initData wires the adapter and fetches the first page. initViewObservable hooks up refresh
 * and the row buttons, and relies on the mAdapter that initData created. Every fetch, whether a
 * refresh or a load-more, goes through getPurchases, which moves mPage and writes its page into
 * mParam before the request. EventBus events received through operation keep the list in step with
 * stock-in or removal reported from elsewhere.
 */
package com.zalbenor.business.ui.replenishUI.history;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.outin.IOStorageListBean;
import com.frame.core.model.replenish.PurchaseListBean;
import com.frame.core.params.PurchaseParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityHistoryRepBinding;
import com.zalbenor.business.event.RepEvent;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepHistoryActivity extends NBaseDataActivity<ActivityHistoryRepBinding> {

    private PageUtil mPage = new PageUtil();
    /**
     * Reused for every page request: warehouse and page size are set once, and only the page
     * number changes on each call.
     */
    private PurchaseParams.Param2 mParam;
    private RepHistoryAdapter mAdapter;

    @Override
    protected void initParam() {
        mParam = new PurchaseParams.Param2();
        mParam.setWarehouse_id(AppHelper.getWarehouseId());
        mParam.setPerpage(mPage.getIntPageSize());
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("历史补货单");
        mAdapter = new RepHistoryAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more appends the next page without a blocking dialog.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getPurchases(false, false));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new DivItemDecorationSpace(10, 24, 24, 5));
        mBinding.recyclerView.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "暂无数据\n销售时请记得开单哦");
        // The first load resets to the first page and shows the loading dialog, while later swipe
        // refreshes skip the dialog.
        getPurchases(true, true);
    }

    @Override
    protected void initViewObservable() {
        mBinding.srlRefresh.setOnRefreshListener(() -> getPurchases(true, false));
        // Only the two ids the adapter registered as child-click views reach this listener, and
        // bean is the row at the tapped position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PurchaseListBean.PurchaseBean bean = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_in_storage://入库
                    stockIn(bean.getId(), bean);
                    break;
                case R.id.tv_delete://删除
                    deleteItem(bean.getId(), position);
                    break;
            }
        });
    }

    /**
     * isRefresh chooses between resetting to the first page and replacing the list, or advancing a
     * page and appending to it. hasLoading only decides whether a blocking dialog is passed to the
     * request.
     */
    private void getPurchases(boolean isRefresh, boolean hasLoading) {
        if (isRefresh) mPage.indexPage();
        else mPage.nextPage();
        // The page is moved before the request so mParam carries the page being asked for. The
        // reply then calls either recordCurrentPage on success or rollBackPage on error.
        mParam.setPage(mPage.getIntCurrentPage());
        MiniLoadingDialog dialog = hasLoading ? loadingDialog() : null;
        PurchaseListBean.getPurchases(mParam, new ResponseFlowable<PurchaseListBean>(dialog) {
            @Override
            public void onSuccess(PurchaseListBean data) {
                List<PurchaseListBean.PurchaseBean> items = data.getData();
                if (isRefresh) {
                    mAdapter.setNewInstance(items);
                    mBinding.srlRefresh.setRefreshing(false);
                } else {
                    mAdapter.addData(items);
                    // A short page ends load-more. For example, with a page size of 20, a reply of
                    // 12 items calls loadMoreEnd, while a full 20 calls loadMoreComplete so
                    // another page can be requested.
                    if (items.size() < mParam.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                // Only a failed load-more needs its footer set to failed. A failed refresh just
                // stops the spinner.
                if (!isRefresh) mAdapter.getLoadMoreModule().loadMoreFail();
                mPage.rollBackPage();
            }
        });
    }

    private void deleteItem(int id, int position) {
        PurchaseListBean.deletePurchase(id, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity data) {
                // position is the one captured at click time, and the row is removed only after
                // the server accepts the deletion.
                mAdapter.removeItem(position);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    private void stockIn(int id, PurchaseListBean.PurchaseBean item) {
        IOStorageListBean.stockin(id, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity data) {
                showMessage("入库成功");
                // Marks the same bean object the row holds as confirmed, so its stock-in button is
                // hidden on redraw.
                mAdapter.stockInItem(item);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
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
    public void operation(RepEvent.StockInAndOut event) {
        // Type 1 marks the matching record as stocked in and type 2 removes it. Other types are
        // ignored, and an id not in the loaded pages leaves the list unchanged.
        if (event.type == 1) {
            mAdapter.stockInItemById(event.id);
        } else if (event.type == 2) {
            mAdapter.removeItemById(event.id);
        }
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
