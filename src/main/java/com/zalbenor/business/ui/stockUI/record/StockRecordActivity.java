/*
 * Shows a paged history of stock log entries for one warehouse, received as the intent's "param"
 * extra, and lets the user add a new log entry. initParam builds two request parameter sets from
 * the shop id and that warehouse's id. initData wires the RecyclerView to StockRecordAdapter and
 * loads the first page behind a loading dialog. initViewObservable connects pull-to-refresh,
 * load-more, row clicks and the add button. getStockLogList shares leftPageUtil and leftParams
 * between refresh and load-more: it moves the page cursor before each request, then records it on
 * success or rolls it back on error.
 */
package com.zalbenor.business.ui.stockUI.record;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockLogBean;
import com.frame.core.params.StockParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityStockRecordBinding;
import com.zalbenor.business.ui.ioStorageUI.IOStorageListActivity;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

import okhttp3.ResponseBody;

public class StockRecordActivity extends NBaseDataActivity<ActivityStockRecordBinding> {
    private StockRecordAdapter mAdapter;
    /**
     * Page cursor for the list. It is reset or advanced before each request and committed or
     * rolled back in the response callback.
     */
    private PageUtil leftPageUtil = new PageUtil();
    /**
     * List request parameters. Its page is overwritten from leftPageUtil on every call, and its
     * perpage of 10 doubles as the threshold that detects the last page.
     */
    private StockParams.Log leftParams;
    /**
     * Add request parameters, carrying only the shop and warehouse ids.
     */
    private StockParams.Log addParams;
    private ShopWarehouseBean tapDepotBean;

    @Override
    protected void initParam() {
        // The warehouse id scopes both requests, and the whole bean is forwarded to
        // IOStorageListActivity when a row is clicked.
        tapDepotBean = getIntent().getParcelableExtra("param");
        leftParams = new StockParams.Log();
        leftParams.setShop_id(AppHelper.getShopId());
        leftParams.setWarehouse_id(tapDepotBean.getId());
        // Only an initial value; getStockLogList replaces it before every request.
        leftParams.setPage(1);
        leftParams.setPerpage(10);

        addParams = new StockParams.Log();
        addParams.setShop_id(AppHelper.getShopId());
        addParams.setWarehouse_id(tapDepotBean.getId());
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("库存历史");

        mAdapter = new StockRecordAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRecord.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvRecord.setAdapter(mAdapter);

        // The first load shows a dialog; swipe refreshes later pass false and rely on the refresh
        // spinner instead.
        getStockLogList(true, true);
    }

    @Override
    protected void initViewObservable() {
        // Clicking a row's out-total or in-total text, registered as child click views by the
        // adapter, opens IOStorageListActivity for that row's start and end time. It passes type 1
        // for the out view and 2 for the in view.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.tv_record_out_num:
                    bundle.putInt("type", 1);
                    break;
                case R.id.tv_record_in_num:
                    bundle.putInt("type", 2);
                    break;
            }
            bundle.putString("stime", mAdapter.getItem(position).getStartTime());
            bundle.putString("etime", mAdapter.getItem(position).getEndTime());
            bundle.putParcelable("param", tapDepotBean);
            startActivity(IOStorageListActivity.class, bundle);
        });

        mBinding.srlRefresh.setOnRefreshListener(() -> getStockLogList(true, false));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getStockLogList(false, false));

        // After a successful add the list is not reloaded, so a new entry shows only after a
        // refresh or further paging.
        mBinding.tvRecordOne.setOnClickListener(v -> addStockLog());
    }

    @Override
    protected ActivityStockRecordBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockRecordBinding.inflate(inflater);
    }

    /**
     * 获取库存日志
     */
    private void getStockLogList(boolean refresh, boolean showLoading) {
        if (refresh) {
            leftPageUtil.indexPage();
        } else {
            leftPageUtil.nextPage();
        }
        leftParams.setPage(leftPageUtil.getIntCurrentPage());
        MiniLoadingDialog dialog;
        if (showLoading) {
            dialog = loadingDialog();
        } else {
            dialog = null;
        }
        StockLogBean.shopStockLogList(leftParams, new ResponseFlowable<StockLogBean>(dialog) {
            @Override
            public void onSuccess(StockLogBean data) {
                List<StockLogBean.DataBean> list = data.getData();
                if (refresh) {
                    // A refresh replaces the whole list and stops the swipe spinner; the load-more
                    // end state is left as it was.
                    mAdapter.setNewInstance(list);
                    mBinding.srlRefresh.setRefreshing(false);
                } else {
                    mAdapter.addData(list);
                    if (list.size() < leftParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // Commits the page only once the data has been applied, so that a later error can
                // roll back to the last good page.
                leftPageUtil.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                // Only a load-more has a load-more state to mark as failed. Rolling the page back
                // makes the next load-more request the same page number again.
                if (!refresh) mAdapter.getLoadMoreModule().loadMoreFail();
                leftPageUtil.rollBackPage();
            }
        });
    }

    /**
     * 添加库存日志
     */
    private void addStockLog() {
        // Sends addParams behind a loading dialog; the response body is ignored and only a message
        // is shown.
        StockLogBean.shopStockLogAdd(addParams, new ResponseFlowable<ResponseBody>(loadingDialog()) {
            @Override
            public void onSuccess(ResponseBody data) {
                showMessage("更新成功");
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }
}
