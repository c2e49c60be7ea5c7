/*
 * Shows the transfer records of one warehouse in pages, with finished and voided tabs, pull to
 * refresh, load more and a search screen for filters. The fields status, page, type, user_id,
 * starttime, endtime and warehouse_id hold the current query; each user action changes some of
 * them and calls getAllocationDatas, which hands them all to AllocationListViewModel. The view
 * model answers through getAllocationList or getAllocationListFail, which end the refresh state
 * and update listAllocation, the list the adapter draws.
 */
package com.zalbenor.business.ui.allotUI.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityAllocationListBinding;
import com.zalbenor.business.ui.allotUI.AllocationListener;
import com.zalbenor.business.ui.allotUI.adapter.AllocationListAapter;
import com.zalbenor.business.ui.allotUI.detail.AllocationDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.entity.dao.AllotListEntity;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.share.TokenShare;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AllocationListActivity extends NBaseActivity<ActivityAllocationListBinding, AllocationListViewModel>
		implements AllocationListener {
	private DepotNameBean bean;
	int shop_id;
	int warehouse_id;
	/**
	 * Warehouse the screen was opened for; a search that returns warehouse_id 0 falls back to it.
	 */
	int currentWarehouseId;
	List<AllotListEntity.EntityChild> listAllocation = new ArrayList<>();
	AllocationListAapter allocationAapter;
	RecyclerView recyclerView;
	int status = 3;
	int page = 1;
	int type = 0;
	String starttime, endtime;    // 开始时间 结束时间（String 类型）
	int user_id;

	@Override
	public AllocationListViewModel initViewModel() {
		return new AllocationListViewModel(this, this);
	}

	@Override
	public int initContentView(Bundle bundle) {
		return R.layout.activity_allocation_list;
	}

	@Override
	public int initVariableId() {
		return 3;
	}

	@Override
	public void initData() {
		super.initData();
		setTitle("");

		binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);

		// The caller must put a DepotNameBean under "param"; its name feeds the title and its id
		// the first query.
		bean = (DepotNameBean) getIntent().getSerializableExtra("param");
		binding.title.setText("调拨明细-" + bean.getName());

		shop_id = TokenShare.getInstance().getDefaultShop().getId();
		warehouse_id = bean.getId();
		currentWarehouseId = warehouse_id;

		getAllocationDatas();

		recyclerView = binding.recyclerView;
		recyclerView.setLayoutManager(new LinearLayoutManager(AllocationListActivity.this));
		// The adapter receives the warehouse id as text once, at creation, and shares
		// listAllocation with the response handlers and the item clicks.
		allocationAapter = new AllocationListAapter(listAllocation, warehouse_id + "");
		recyclerView.setAdapter(allocationAapter);
		// 已完成
		binding.finishLayout.setOnClickListener(view -> {
			binding.finishTv.setTextColor(getResources().getColor(R.color.orange2));
			binding.lineFinish.setVisibility(View.VISIBLE);
			binding.discardTv.setTextColor(getResources().getColor(R.color.text_gray));
			binding.lineDiscard.setVisibility(View.INVISIBLE);
			// Switching tabs restarts at page 1 so the new status's rows replace the old ones
			// instead of being appended.
			status = 3;
			page = 1;
			getAllocationDatas();
		});
		// 已作废
		binding.discardLayout.setOnClickListener(view -> {
			binding.finishTv.setTextColor(getResources().getColor(R.color.text_gray));
			binding.lineFinish.setVisibility(View.INVISIBLE);
			binding.discardTv.setTextColor(getResources().getColor(R.color.orange2));
			binding.lineDiscard.setVisibility(View.VISIBLE);
			status = 4;
			page = 1;
			getAllocationDatas();
		});
		// 返回
		binding.backImage.setOnClickListener(view ->
				finish()
		);
		// 搜索
		binding.seachImage.setOnClickListener(view -> {
			Intent intent = new Intent(AllocationListActivity.this, AllocationSearchActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("starttime", starttime);
			intent.putExtra("endtime", endtime);
			intent.putExtra("user_id", user_id);
			intent.putExtra("warehouse_id", warehouse_id);
			startActivityForResult(intent, 100);
		});
		// 详情
		allocationAapter.setOnItemClickListener((adapter, view, position) -> {
			Intent intent = new Intent(AllocationListActivity.this, AllocationDetailActivity.class);
			intent.putExtra("shopId", shop_id);
			intent.putExtra("warehouse_id", warehouse_id);
			// position indexes listAllocation, the same list the adapter draws, so the id matches
			// the tapped row.
			intent.putExtra("allocationId", listAllocation.get(position).getId());
			startActivity(intent);
		});
		// 刷新
		binding.smartRefreshFinish.setOnRefreshListener(refreshlayout -> {
			page = 1;
			getAllocationDatas();
		});
		binding.smartRefreshFinish.setOnLoadMoreListener(refreshlayout -> {
			// page is raised before the request; if it fails, getAllocationListFail lowers it
			// again.
			page = page + 1;
			getAllocationDatas();
		});
	}

	private void getAllocationDatas() {
		viewModel.getAllocationList(shop_id, warehouse_id + "", status, page, type, user_id, starttime, endtime);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 is the code AllocationSearchActivity sets when its query button is pressed; leaving
		// that screen with back sends no 101, so the filters stay as they were.
		if (resultCode == 101) {
			type = data.getIntExtra("type", 0);
			starttime = data.getStringExtra("starttime");
			endtime = data.getStringExtra("endtime");
			user_id = data.getIntExtra("user_id", 0);
			warehouse_id = data.getIntExtra("warehouse_id", 0);
			// Example: a search with no warehouse chosen returns 0, so the query goes back to
			// currentWarehouseId instead of sending 0.
			if (warehouse_id == 0) {
				warehouse_id = currentWarehouseId;
			}
			page = 1;
			getAllocationDatas();
		}
	}

	@Override
	public void getAllocationList(List<AllotListEntity.EntityChild> data) {
		// Both are ended because this one callback answers a refresh and a load more alike.
		binding.smartRefreshFinish.finishRefresh();
		binding.smartRefreshFinish.finishLoadMore();
		// Example: after page 1 with 20 rows, a page 2 response is appended, giving 40; a refresh
		// or tab switch sets page to 1, so the list is cleared first.
		if (page == 1) {
			listAllocation.clear();
		}
		listAllocation.addAll(data);
		allocationAapter.notifyDataSetChanged();
	}

	@Override
	public void getAllocationListFail() {
		binding.smartRefreshFinish.finishRefresh(false);
		binding.smartRefreshFinish.finishLoadMore(false);
		// A failed load-more gives its page back, so the next pull asks for the same page again.
		if (page > 1) {
			page = page - 1;
		}
	}
}
