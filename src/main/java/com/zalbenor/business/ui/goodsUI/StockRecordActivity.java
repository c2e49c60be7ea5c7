/*
 * Shows a paged list of stock log entries for one warehouse of the current shop, and lets the user
 * add a new log entry. initParam reads the warehouse from the launching intent and builds two
 * request parameter objects: leftParams for paged listing and addParams for adding. initData sets
 * up the list and starts the first load. initViewObservable then attaches the tap, refresh,
 * load-more and button handlers, so it relies on mAdapter already existing. Every list load goes
 * through getStockLogList, which keeps leftPageUtil and the page number in leftParams in step.
 */
package com.zalbenor.business.ui.goodsUI;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.stock.StockLogBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityStockRecordBinding;
import com.zalbenor.business.ui.ioStorageUI.IOStorageActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import okhttp3.ResponseBody;

public class StockRecordActivity extends NBaseDataActivity<ActivityStockRecordBinding> {

    /**
     * Warehouse passed in by the caller; its id scopes both requests, and it is forwarded
     * unchanged to the in/out detail screen.
     */
    private DepotNameBean tapDepotBean;
    private StockRecordAdapter mAdapter;

    /**
     * Page cursor for the list: getStockLogList moves it before each request and then records it
     * or rolls it back when the response arrives.
     */
    private PageUtil leftPageUtil = new PageUtil();
    private StockParams.Log leftParams;
    private StockParams.Log addParams;

    @Override
    public void initParam() {
        // The intent must carry a DepotNameBean under "param", because its id is read straight
        // away below.
        tapDepotBean = (DepotNameBean) getIntent().getSerializableExtra("param");

        leftParams = new StockParams.Log();
        leftParams.setShop_id(AppHelper.getShopId());
        leftParams.setWarehouse_id(tapDepotBean.getId());
        leftParams.setPage(1);
        // The page size of 10 is also the threshold in getStockLogList: a load-more page with
        // fewer items ends paging.
        leftParams.setPerpage(10);

        // Add requests carry only the shop and warehouse, with no paging fields.
        addParams = new StockParams.Log();
        addParams.setShop_id(AppHelper.getShopId());
        addParams.setWarehouse_id(tapDepotBean.getId());
    }

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("库存历史");
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mAdapter = new StockRecordAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRecord.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvRecord.setAdapter(mAdapter);
        // The first load is a refresh from the first page and shows the loading dialog; later
        // pull-to-refresh loads skip the dialog.
        getStockLogList(true, true);
    }

    @Override
    public void initViewObservable() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // StockRecordAdapter registers only these two totals as child click views, so these
            // cases cover every tap. The in total opens the detail screen with type 2 and the out
            // total with type 1, both limited to the entry's start and end time.
            switch (view.getId()) {
                case R.id.tv_record_in_num: bundle.putInt("type", 2); break;
                case R.id.tv_record_out_num: bundle.putInt("type", 1); break;
            }
            bundle.putString("stime", mAdapter.getItem(position).getStartTime());
            bundle.putString("etime", mAdapter.getItem(position).getEndTime());
            bundle.putSerializable("param", tapDepotBean);
            startActivity(IOStorageActivity.class, bundle);
        });

        mBinding.srlRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is hidden at once, and the refresh call passes false, so no
            // progress is shown while the page reloads.
            mBinding.srlRefresh.setRefreshing(false);
            getStockLogList(true, false);
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getStockLogList(false, false));

        // Adding a log entry does not reload the list; a refresh is needed to see it.
        mBinding.tvRecordOne.setOnClickListener(v -> addStockLog());
    }

    @Override
    protected ActivityStockRecordBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityStockRecordBinding.inflate(inflater);
    }

    /**
     * When isRefresh is true the cursor is reset and the list replaced; otherwise the cursor
     * advances and items are appended. isShowDialog only decides whether a loading dialog is
     * handed to the observer, and null means none.
     */
    private void getStockLogList(boolean isRefresh, boolean isShowDialog) {
        if (isRefresh) leftPageUtil.indexPage();
        else leftPageUtil.nextPage();
        leftParams.setPage(leftPageUtil.getIntCurrentPage());

        MiniLoadingDialog loadingDialog = isShowDialog ? loadingDialog() : null;
        StockLogBean.shopStockLogList(leftParams, new ResponseObserver<StockLogBean>(loadingDialog) {
            @Override
            public void onSuccess(StockLogBean model) {
                List<StockLogBean.DataBean> content = model.getData();

                // Example with page size 10: a load-more that returns 7 items calls loadMoreEnd,
                // so no further page is requested, while 10 items calls loadMoreComplete and keeps
                // load-more active. A refresh replaces the data and leaves the load-more state
                // untouched.
                if (isRefresh) {
                    mAdapter.setNewInstance(content);
                } else {
                    mAdapter.addData(content);
                    if (content.size() < leftParams.getPerpage())
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    else mAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // The page is recorded only after the data has been applied; this pairs with
                // rollBackPage in onError.
                leftPageUtil.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.message);
                leftPageUtil.rollBackPage();
                // A failed load-more is marked as failed in the load-more module. A failed refresh
                // leaves the existing items in place.
                if (!isRefresh) mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    private void addStockLog() {
        StockLogBean.shopStockLogAdd(addParams, new ResponseObserver<ResponseBody>(loadingDialog()) {
            @Override
            public void onSuccess(ResponseBody model) {
                showMessage("更新成功");
            }

            @Override
            public void onError(ResponseThrowable error) {
                showMessage(error.message);
            }
        });
    }


}
