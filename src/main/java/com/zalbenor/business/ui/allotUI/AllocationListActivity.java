/*
 * Shows a paged list of allocation records for the warehouse passed in the intent, with two status
 * tabs, pull-to-refresh, load-more and a search popup. Every trigger goes through
 * getAllocationDatas, which writes the current shop, warehouse, status and page into the shared
 * mParam2 and then requests the list. A successful response replaces the list when it is for page
 * 1 and appends to it otherwise. initData needs warehouse_id and mParam2 from initParam, and
 * initViewObservable needs the allotAdapter created in initData, so the three must run in that
 * order.
 */
package com.zalbenor.business.ui.allotUI;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.allot.AllotListEntity;
import com.zalbenor.business.basic.model.allot.AllotOrderBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.SeniorParam;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityAllocationListBinding;
import com.zalbenor.business.listener.OnSeniorListenerAdapter;
import com.zalbenor.business.ui.allotUI.detail.AllocationDetailActivity;
import com.zalbenor.business.ui.componentUI.search.AllotSearchPopWindow;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class AllocationListActivity extends NBaseDataActivity<ActivityAllocationListBinding> {

    /**
     * Status value sent to the server: 3 for the finish tab, 4 for the discard tab.
     */
    private int status = 3;//已完成
    private int shop_id;
    private DepotNameBean tapDepotBean;
    private int warehouse_id;
    private AllocationListAdapter allotAdapter;
    /**
     * Page number, starting at 1. It is reset to 1 by tab switches, refresh and search submit,
     * incremented by load-more, and rolled back when a later page fails.
     */
    private int page = 1;
    /**
     * Request object shared with the search popup, which receives this same instance in bindData
     * and resetEvent; getNetworkList overwrites its shop, warehouse, status and page before each
     * call.
     */
    private SeniorParam mParam2;

    @Override
    public void initParam() {
        // May be null, in which case getWareHouseId returns 0 and getWareHouseName returns "".
        tapDepotBean = (DepotNameBean) getIntent().getSerializableExtra("param");
        shop_id = AppHelper.getShopId();
        // Must run after tapDepotBean is read, since it derives from it.
        warehouse_id = getWareHouseId();
        mParam2 = new SeniorParam();
        mParam2.setPage(1);
        mParam2.setPerpage(10);
    }

    @Override
    public void initData() {
        mBinding.title.setText(String.format("调拨明细-%s", getWareHouseName()));
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // The warehouse id is passed as a string because the adapter compares it with each row's
        // i_warehouse_id to choose inbound or outbound display; a missing intent bean gives "0".
        allotAdapter = new AllocationListAdapter(warehouse_id + "");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(allotAdapter);
        setEmptyViewContent(allotAdapter, "暂无数据");
        // Initial load of page 1 with status 3.
        getAllocationDatas();
    }

    @Override
    public void initViewObservable() {
        // Switching tabs restyles both headers and reloads from page 1 with the new status,
        // discarding any loaded pages.
        mBinding.finishLayout.setOnClickListener(view -> {
            mBinding.finishTv.setTextColor(getResources().getColor(R.color.orange2));
            mBinding.lineFinish.setVisibility(View.VISIBLE);
            mBinding.discardTv.setTextColor(getResources().getColor(R.color.text_gray));
            mBinding.lineDiscard.setVisibility(View.INVISIBLE);
            status = 3;
            page = 1;
            getAllocationDatas();
        });
        mBinding.discardLayout.setOnClickListener(view -> {
            mBinding.finishTv.setTextColor(getResources().getColor(R.color.text_gray));
            mBinding.lineFinish.setVisibility(View.INVISIBLE);
            mBinding.discardTv.setTextColor(getResources().getColor(R.color.orange2));
            mBinding.lineDiscard.setVisibility(View.VISIBLE);
            status = 4;
            page = 1;
            getAllocationDatas();
        });
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            page = 1;
            getAllocationDatas();
        });
        allotAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Page is advanced before the fetch; onError rolls it back if that request fails.
        allotAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getAllocationDatas();
        });
        AllotSearchPopWindow mSearchPopWindow = new AllotSearchPopWindow(this);
        mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter(){
            @Override
            public void onReset() {
                // Resetting lets the popup clear the shared mParam2, so the next request drops the
                // old filters.
                mSearchPopWindow.resetEvent(mParam2);
            }

            @Override
            public void onSubmit() {
                // Submitting reloads from page 1 using whatever mParam2 now holds.
                page = 1;
                getAllocationDatas();
            }
        });
        mBinding.backImage.setOnClickListener(view -> finish());
        mBinding.seachImage.setOnClickListener(view -> {
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
            // The popup is shown first and then bound to the current mParam2 so it displays the
            // active filters.
            mSearchPopWindow.bindData(mParam2);

        });
        // Opens the detail screen with the shop, the warehouse and the id of the tapped record.
        allotAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("shopId",shop_id);
            bundle.putInt("warehouse_id", warehouse_id);
            bundle.putInt("allocationId", allotAdapter.getItem(position).getId());
            startActivity(AllocationDetailActivity.class,bundle);
        });
    }

    @Override
    protected ActivityAllocationListBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityAllocationListBinding.inflate(inflater);
    }

    /**
     * Single fetch entry point; it reads the fields at call time, so callers set status and page
     * first.
     */
    private void getAllocationDatas() {
        getNetworkList(shop_id, warehouse_id, status, page);
    }

    /**
     * The parameters shadow the fields, so the callbacks see the page this request was made for,
     * not the field's later value.
     */
    private void getNetworkList(int shop_id, int warehouse_id, int status, int page) {
        mParam2.setShop_id(shop_id);
        mParam2.setWarehouse_id(warehouse_id);
        mParam2.setStatus(status);
        mParam2.setPage(page);
        AllotOrderBean.getAllocationList(mParam2, new ResponseObserver<AllotListEntity>((Dialog) null) {
            @Override
            public void onSuccess(AllotListEntity response) {
                mBinding.srlRefresh.setRefreshing(false);
                List<AllotListEntity.EntityChild> data = response.getData();
                // Page 1 replaces the whole list; later pages are appended and then decide whether
                // load-more continues.
                if (page == 1) {
                    allotAdapter.setNewInstance(data);
                } else {
                    allotAdapter.addData(data);
                    // With per_page 10, a page of 7 rows ends load-more, while a full page of 10
                    // allows another load.
                    if (data.size() < response.getPer_page()) {
                        allotAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        allotAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                // The refresh spinner is stopped, and a failed later page is marked failed and its
                // page number rolled back so it can be requested again.
                mBinding.srlRefresh.setRefreshing(false);
                // A failed page-1 load leaves the current list and page unchanged.
                if (page > 1) {
                    // The page is rolled back only if no newer request changed it: if load-more
                    // moved it from 2 to 3 and fails, it returns to 2, but if a refresh has since
                    // reset it to 1, it stays 1.
                    if (AllocationListActivity.this.page == page) {
                        AllocationListActivity.this.page--;
                    }
                    allotAdapter.getLoadMoreModule().loadMoreFail();
                }
                Toaster.showLong(e.getMessage());
            }
        });
    }

    /**
     * Returns 0 when no warehouse bean was passed.
     */
    public int getWareHouseId() {
        return tapDepotBean != null ? tapDepotBean.getId() : 0;
    }

    /**
     * Returns "" when no bean was passed; otherwise the name goes through null2s.
     */
    public String getWareHouseName() {
        return tapDepotBean != null ? AppHelper.null2s(tapDepotBean.getName()) : "";
    }
}
