/*
 * Shows a paged list of stock transfers for one warehouse, switching between a finished tab and a
 * discarded tab. The warehouse comes from the "param" extra. Every fetch goes through
 * getAllocationDatas, which copies shop, warehouse, status and page into the shared SeniorParam
 * that the search popup also edits, so search filters persist across tab switches, refreshes and
 * paging. Tab clicks, pull-to-refresh and search submit reset page to 1, and load-more increments
 * it. The response callback then replaces or appends adapter rows, depending on the page the
 * request was made for.
 */
package com.zalbenor.business.ui.allotUI;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnSeniorListenerAdapter;
import com.frame.core.model.allot.AllotListBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.params.SeniorParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivityAllocationListBinding;
import com.zalbenor.business.ui.componentUI.search.AllotSearchPopWindow;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

/**
 * 调拨明细
 */
public class AllotListActivity extends NBaseDataActivity<ActivityAllocationListBinding> {
    private ShopWarehouseBean tapDepotBean;
    private int shop_id;
    /**
     * 3 selects the finished tab and 4 the discarded tab, matching the two tab click handlers; 3
     * is the starting tab.
     */
    private int status = 3;//调拨状态
    /**
     * One-based page counter; it is advanced before a load-more request and rolled back by onError
     * if that request fails.
     */
    private int page = 1;
    private int warehouse_id;
    private AllotListAdapter allotAdapter;

    /**
     * Also handed to the search popup, so its filter fields and the values written in
     * getNetworkList travel together in each request.
     */
    private SeniorParam mParam2; //高级搜索
    @Override
    protected void initParam() {
        tapDepotBean = getIntent().getParcelableExtra("param");
        shop_id = AppHelper.getShopId();
        // Reads tapDepotBean, which is assigned just above, so it must follow that line; without
        // the extra the id is 0.
        warehouse_id = getWareHouseId();
        mParam2 = new SeniorParam();
        mParam2.setPage(1);
        mParam2.setPerpage(10);
    }

    @Override
    protected void initData() {
        mBinding.title.setText(String.format("调拨明细-%s",getWareHouseName()));
        // The id is passed as a string because the adapter compares it with each row's
        // I_warehouse_id string to choose inbound or outbound display.
        allotAdapter = new AllotListAdapter(""+warehouse_id);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(allotAdapter);
        setEmptyViewContent(allotAdapter, "暂无数据");
        getAllocationDatas();
    }

    @Override
    protected void initViewObservable() {
        //已完成
        mBinding.finishLayout.setOnClickListener(view -> {
            mBinding.finishTv.setTextColor(getResources().getColor(R.color.orange2));
            mBinding.lineFinish.setVisibility(View.VISIBLE);
            mBinding.discardTv.setTextColor(getResources().getColor(R.color.text_gray));
            mBinding.lineDiscard.setVisibility(View.INVISIBLE);
            status = 3;
            page = 1;
            getAllocationDatas();
        });
        //废弃
        mBinding.discardLayout.setOnClickListener(view -> {
            mBinding.finishTv.setTextColor(getResources().getColor(R.color.text_gray));
            mBinding.lineFinish.setVisibility(View.INVISIBLE);
            mBinding.discardTv.setTextColor(getResources().getColor(R.color.orange2));
            mBinding.lineDiscard.setVisibility(View.VISIBLE);
            status = 4;
            page = 1;
            getAllocationDatas();
        });
        //下拉刷新
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            page = 1;
            getAllocationDatas();
        });
        //上拉加载
        allotAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // page is bumped before fetching; if the request fails, onError decrements it again so the
        // next load-more retries the same page.
        allotAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page += 1;
            getAllocationDatas();
        });
        //回退
        mBinding.backImage.setOnClickListener(view -> finish());
        //搜索
        AllotSearchPopWindow mSearchPopWindow = new AllotSearchPopWindow(this);
        mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
            @Override
            public void onReset() {
                // Delegates reset to the popup, which receives the same SeniorParam instance used
                // for requests.
                mSearchPopWindow.resetEvent(mParam2);
            }

            @Override
            public void onSubmit() {
                page = 1;
                getAllocationDatas();
            }
        });
        mBinding.seachImage.setOnClickListener(view -> {
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
            // bindData runs after toggling so the popup shows the current values of the shared
            // search parameters.
            mSearchPopWindow.bindData(mParam2);
        });

        //查看详情
        allotAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("shopId", shop_id);
            bundle.putInt("warehouse_id", warehouse_id);
            // The tapped row's id, plus the shop and warehouse ids, are what the detail screen
            // receives.
            bundle.putInt("allocationId", allotAdapter.getItem(position).getId());
            startActivity(AllotDetailActivity.class, bundle);
        });
    }

    @Override
    protected ActivityAllocationListBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityAllocationListBinding.inflate(inflater);
    }

    private void getAllocationDatas() {
        getNetworkList(shop_id, warehouse_id, status, page);
    }
    /**
     * The parameters shadow the fields of the same name, so the callbacks below see the page this
     * request was issued for, not whatever the field holds when the response arrives.
     */
    private void getNetworkList(int shop_id, int warehouse_id, int status, int page) {
        mParam2.setShop_id(shop_id);
        mParam2.setWarehouse_id(warehouse_id);
        mParam2.setStatus(status);
        mParam2.setPage(page);

        AllotListBean.getAllotList(mParam2, new ResponseFlowable<AllotListBean>((Dialog) null) {
            @Override
            public void onSuccess(AllotListBean data) {
                mBinding.srlRefresh.setRefreshing(false);
                List<AllotListBean.Allot> data1 = data.getData();
                // The first page replaces all rows, so a refresh on page 1 discards previously
                // appended pages.
                if (page == 1) {
                    allotAdapter.setNewInstance(data1);
                } else {
                    allotAdapter.addData(data1);
                    //判断是否还要加载
                    if (data1.size() < data.getPer_page()) {
                        allotAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        allotAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                mBinding.srlRefresh.setRefreshing(false);
                // Only a failed load-more is rolled back, and the field is decremented only if no
                // newer request has changed it since; for example, a failed page 3 with the field
                // still at 3 resets it to 2.
                if (page > 1) {
                    if (AllotListActivity.this.page == page) {
                        AllotListActivity.this.page = page - 1;
                    }
                    allotAdapter.getLoadMoreModule().loadMoreFail();
                }
                Toaster.showLong(throwable.getMessage());
            }
        });
    }

    public int getWareHouseId() {
        if (tapDepotBean != null) {
            return tapDepotBean.getId();
        }
        return 0;
    }

    public String getWareHouseName() {
        if (tapDepotBean != null) {
            return AppHelper.null2s(tapDepotBean.getName());
        }
        return "";
    }

}
