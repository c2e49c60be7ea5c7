/*
 * Shows a paged list of stock transfer (allocation) records for one warehouse, passed in as a
 * DepotNameBean under "param". Filters are held in fields: the status tabs, and the type, time
 * range, operator and warehouse returned by SeachAllocationActivity. Each filter change resets
 * page to 1 and calls getAllocationDatas, which hands every current filter to the view model. The
 * view model answers through the AllocationListener methods: page 1 replaces the list, later pages
 * append, and a failure rolls page back.
 */
package com.zalbenor.business.ui.allocationUl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityAllocationListBinding;
import com.zalbenor.business.ui.allocationUl.adapter.AllocationAapter;
import com.zalbenor.business.ui.allocationUl.vm.AllocationListViewModel;
import com.zalbenor.business.ui.allocationUl.vm.AllocationListener;
import com.zalbenor.data.entity.dao.AllocationListEntity;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.share.TokenShare;

import java.util.ArrayList;
import java.util.List;

public class AllocationListActivity extends NBaseActivity<ActivityAllocationListBinding, AllocationListViewModel> implements AllocationListener {

    AllocationAapter allocationAapter;
    RecyclerView recyclerView;
    List<AllocationListEntity.EntityChild> listAllocation = new ArrayList<>();
    private DepotNameBean bean;
    int shop_id;
    /**
     * currentWarehouseId keeps the warehouse this screen was opened for, so a search that returns
     * no warehouse (0) falls back to it.
     */
    int warehouse_id, currentWarehouseId;

    String starttime, endtime;
    int status = 3, user_id;//状态 3已完成, 4丢弃
    /**
     * Page is 1-based: every filter change or pull-down sets it to 1, load-more increments it
     * before requesting, and a failed request undoes that increment.
     */
    int page = 1;
    int type = 0;//0不设置单据ID，1入库，2出库

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_allocation_list;
    }

    @Override
    public int initVariableId() {
        return 0;
    }


    @Override
    public AllocationListViewModel initViewModel() {
        return new AllocationListViewModel(this,this);
    }


    @Override
    public void initData() {
        super.initData();
        // The starting intent must carry a DepotNameBean under "param", because the next line
        // dereferences it without a check.
        bean = getIntent().getParcelableExtra("param");
        binding.title.setText("调拨明细-" + bean.getName());
        shop_id = TokenShare.getInstance().getDefaultShop().getId();
        warehouse_id = bean.getId();
        currentWarehouseId = warehouse_id;

        // The first request uses the defaults: status 3 (the finished tab), page 1, type 0, and no
        // time range or operator.
        getAllocationDatas();

        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // listAllocation is only changed in place and never reassigned, so this instance stays the
        // one the callbacks fill. The adapter gets the opening warehouse id as a string, and later
        // searches do not change it.
        allocationAapter = new AllocationAapter(listAllocation, "" + warehouse_id);
        recyclerView.setAdapter(allocationAapter);


        // The finished and discarded tabs differ only in highlight and status (3 or 4), and both
        // reload from page 1.
        binding.finishLayout.setOnClickListener(v -> {
            binding.finishTv.setTextColor(getResources().getColor(R.color.orange2));
            binding.lineFinish.setVisibility(View.VISIBLE);

            binding.discardTv.setTextColor(getResources().getColor(R.color.text_gray));
            binding.lineDiscard.setVisibility(View.INVISIBLE);
            status = 3;
            page = 1;
            getAllocationDatas();

        });
        binding.discardLayout.setOnClickListener(v -> {
            binding.finishTv.setTextColor(getResources().getColor(R.color.text_gray));
            binding.lineFinish.setVisibility(View.INVISIBLE);

            binding.discardTv.setTextColor(getResources().getColor(R.color.orange2));
            binding.lineDiscard.setVisibility(View.VISIBLE);
            status = 4;
            page = 1;
            getAllocationDatas();
        });
        binding.backImage.setOnClickListener(v -> {
            finish();
        });
        // The current filters are sent so the search screen opens prefilled. Its answer arrives in
        // onActivityResult, which checks the result code 101 and not the request code 100.
        binding.seachImage.setOnClickListener(v -> {
            Intent intent = new Intent(AllocationListActivity.this, SeachAllocationActivity.class);
            intent.putExtra("type", type);//0不设置单据ID，1入库，2出库

            intent.putExtra("starttime", starttime);
            intent.putExtra("endtime", endtime);
            intent.putExtra("user_id", user_id);
            intent.putExtra("warehouse_id", warehouse_id);

            startActivityForResult(intent, 100);
        });


        allocationAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Intent intent = new Intent(AllocationListActivity.this, AllocationDetailActivity.class);
                intent.putExtra("shopId", shop_id);
                intent.putExtra("warehouse_id", warehouse_id);
                // The position indexes listAllocation directly, which matches the rows because
                // that list is the one shown.
                intent.putExtra("allocationId", listAllocation.get(position).getId());

                startActivity(intent);
            }
        });

        //下拉刷新监听
        binding.smartRefreshFinish.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getAllocationDatas();

        });
        //上拉加载更多
        binding.smartRefreshFinish.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, so getAllocationList sees page > 1 and
            // appends instead of clearing.
            page++;
            getAllocationDatas();
        });


    }

    private void getAllocationDatas() {
        // Status, page and the filters are read at call time, so callers must set them before
        // calling. The time fields stay null until a search returns.
        viewModel.getAllocationList(shop_id, "" + warehouse_id, status, page, type, user_id, starttime, endtime);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's query button sets 101. Backing out yields a different code and
        // leaves every filter unchanged.
        if (resultCode == 101) {

            type = data.getIntExtra("type", 0);//0不设置单据ID，1入库，2出库
            starttime = data.getStringExtra("starttime");
            endtime = data.getStringExtra("endtime");
            user_id = data.getIntExtra("user_id", 0);
            int warehouseId = data.getIntExtra("warehouse_id", 0);
            // For example, if the list was opened for warehouse 7 and the search was reset
            // (warehouse_id 0), warehouse_id becomes 7 again, not 0.
            warehouse_id = warehouseId == 0 ? currentWarehouseId : warehouseId;
            page = 1;
            getAllocationDatas();
        }

    }

    @Override
    public void getAllocationList(List<AllocationListEntity.EntityChild> entity) {
        // Both finish calls are made because the callback cannot tell whether a refresh or a
        // load-more started the request.
        binding.smartRefreshFinish.finishRefresh();
        binding.smartRefreshFinish.finishLoadMore();
        // Example: page 1 with 10 rows replaces the list, and then page 2 with 10 rows makes 20.
        // An empty page just adds nothing.
        if (page == 1) listAllocation.clear();
        listAllocation.addAll(entity);
        allocationAapter.notifyDataSetChanged();

    }

    @Override
    public void getAllocationListFail() {
        // Passing false marks the pull-down or load-more as failed in SmartRefreshLayout instead
        // of successful.
        binding.smartRefreshFinish.finishRefresh(false);
        binding.smartRefreshFinish.finishLoadMore(false);
        // A failed load-more gives its page back, so the next pull asks for the same page again.
        if (page > 1) page--;
    }


}
