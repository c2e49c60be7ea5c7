/*
 * Lets the user pick filters for the transfer list (direction, time range, warehouse and operator)
 * and returns them to AllocationListActivity. initData restores the filters the list passed in and
 * marks the matching warehouse, and the matching operator is marked once the operator list loads.
 * The time range comes back as an EventBus DateEvent handled by selectTime, so the activity
 * registers in initData and unregisters in onDestroy. The query button reads the checked items
 * from both lists and finishes with result code 101 and the extra names the list reads.
 */
package com.zalbenor.business.ui.allotUI.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivitySeachAllocationBinding;
import com.zalbenor.business.ui.allotUI.AllocationListener;
import com.zalbenor.business.ui.allotUI.adapter.OperatorAapter;
import com.zalbenor.business.ui.allotUI.adapter.SeachWarehouseAapter;
import com.zalbenor.business.ui.replenishmentUI.vm.DateEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.CustomPickerDialog02;
import com.zalbenor.data.model.MerchantUserListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllocationSearchActivity extends NBaseActivity<ActivitySeachAllocationBinding, AllocationListViewModel>
		implements AllocationListener {
	RecyclerView recyclerView;
	SeachWarehouseAapter warehouseAapter;
	RecyclerView recyclerViewOperator;
	OperatorAapter operatorAapter;
	ShopBean shopBean;
	List<ShopBean.WarehouseBean> listWarehouseBean = new ArrayList<>();
	List<MerchantUserListBean.DataDTO> merchantUserArrayList = new ArrayList<>();
	String starttime, endtime;    // 开始时间 结束时间（String 类型）
	/**
	 * 0 means no direction filter; setWarehouseCheck sets 2 for the rWarehouseButton side and 1
	 * for the iWarehouseButton side.
	 */
	int type = 0;
	int warehouse_id;
	int user_id;


	@Override
	public AllocationListViewModel initViewModel() {
		return new AllocationListViewModel(this, this);
	}

	@Override
	public int initContentView(Bundle bundle) {
		return R.layout.activity_seach_allocation;
	}

	@Override
	public int initVariableId() {
		return 3;
	}

	@Override
	public void initData() {
		super.initData();
		EventBus.getDefault().register(this);
		setTitle("");

		binding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		binding.title.setText("查询");
		type = getIntent().getIntExtra("type", 0);
		starttime = getIntent().getStringExtra("starttime");
		endtime = getIntent().getStringExtra("endtime");
		warehouse_id = getIntent().getIntExtra("warehouse_id", 0);
		user_id = getIntent().getIntExtra("user_id", 0);
		// setWarehouseCheck rewrites type from its two flags, so a passed-in 1 or 2 survives and
		// any other value becomes 0.
		setWarehouseCheck(type == 2, type == 1);
		// With a start time the label reads start, the 至 separator, then end; with none it is
		// blank.
		binding.lineFinish.setText(!TextUtils.isEmpty(starttime) ? starttime + "至" + endtime : "");

		//商铺信息
		listWarehouseBean.clear();
		shopBean = TokenShare.getInstance().getDefaultShop();
		listWarehouseBean.addAll(shopBean.getWarehouse());
		//选中的仓库
		for (int i = 0; i < listWarehouseBean.size(); i++) {
			if (listWarehouseBean.get(i).getId() == warehouse_id) {
				listWarehouseBean.get(i).setCheck(true);
			} else {
				listWarehouseBean.get(i).setCheck(false);
			}
		}
		recyclerView = binding.recyclerView;
		recyclerView.setLayoutManager(new GridLayoutManager(this,2));
		warehouseAapter = new SeachWarehouseAapter(listWarehouseBean);
		recyclerView.setAdapter(warehouseAapter);

		recyclerViewOperator = binding.recyclerViewOperator;
		recyclerViewOperator.setLayoutManager(new GridLayoutManager(this,2));
		operatorAapter = new OperatorAapter(merchantUserArrayList);
		recyclerViewOperator.setAdapter(operatorAapter);
		// 获取操作人员
		viewModel.getMerchantUser(shopBean.getId());
		// 选择时间
		RxView.clicks(binding.llTime)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(o -> {
					if (viewModel.datePickerDialog == null) {
						viewModel.datePickerDialog = new CustomPickerDialog02(this);
					}
					viewModel.datePickerDialog.show();
				});
		setClickListener();

	}

	private void setClickListener() {
		// 返回
		binding.backButton.setOnClickListener(view ->
				finish()
		);
		// 调出仓库、调入仓库
		binding.rWarehouseButton.setOnClickListener(view -> setWarehouseCheck(true, false));
		binding.iWarehouseButton.setOnClickListener(view -> setWarehouseCheck(false, true));
		// 选择仓库、操作人员
		warehouseAapter.setOnItemClickListener((adapter, view, position) -> {
			warehouseAapter.setSelectItem(position);
		});
		operatorAapter.setOnItemClickListener((adapter, view, position) -> {
			operatorAapter.setSelectItem(position);
		});

		// 重置
		binding.resetButton.setOnClickListener(view -> {
			binding.lineFinish.setText("");
			starttime = "";
			endtime = "";
			user_id = 0;
			warehouse_id = 0;
			type = 0;
			setWarehouseCheck(false, false);
			warehouseAapter.reset();
			operatorAapter.reset();
		});
		// 查询
		binding.queryButton.setOnClickListener(view -> {
			// If several warehouses are checked the last one wins; if none is, warehouse_id keeps
			// its passed-in value, or 0 after a reset, which the list replaces with its own
			// warehouse.
			for (int i = 0; i < listWarehouseBean.size(); i++) {
				if (listWarehouseBean.get(i).isCheck()) {
					warehouse_id = listWarehouseBean.get(i).getId();
				}
			}

			// Same rule for the operator: the last checked uid wins, otherwise user_id is
			// unchanged.
			for (int i = 0; i < merchantUserArrayList.size(); i++) {
				if (merchantUserArrayList.get(i).isCheck()) {
					user_id = merchantUserArrayList.get(i).getUid();
				}
			}
			Intent intent = new Intent();
			intent.putExtra("type", type);
			intent.putExtra("starttime", starttime);
			intent.putExtra("endtime", endtime);
			intent.putExtra("warehouse_id", warehouse_id);
			intent.putExtra("user_id", user_id);
			// 101 is the result code AllocationListActivity checks before applying these extras.
			setResult(101, intent);
			finish();
		});
	}
	@Subscribe
	public void selectTime(DateEvent event) {
		binding.lineFinish.setText(event.startTime + "至" + event.endTime);
		starttime = event.startTime;
		endtime = event.endTime;
	}

	// 调出仓库、调入仓库
	public void setWarehouseCheck(boolean rChecked, boolean iCheked) {
		binding.rWarehouseButton.setBackgroundResource(rChecked ? R.drawable.shape_corner_yellow_pre : R.drawable.shape_corner_yellow);
		binding.iWarehouseButton.setBackgroundResource(iCheked ? R.drawable.shape_corner_yellow_pre : R.drawable.shape_corner_yellow);
		binding.rWarehouseButton.setTextColor(rChecked ? getResources().getColor(R.color.white) : getResources().getColor(com.zalbenor.business.R.color.colorAccent));
		binding.iWarehouseButton.setTextColor(iCheked ? getResources().getColor(R.color.white) : getResources().getColor(com.zalbenor.business.R.color.colorAccent));
		// Resetting to 0 first means passing false for both clears the filter; if both were true,
		// 1 would win because it is set last.
		type = 0;
		if (rChecked){
			type = 2;
		}
		if (iCheked){
			type = 1;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void getMerchantUser(List<MerchantUserListBean.DataDTO> data, MerchantUserListBean.MerchantDTO merchant) {
		merchantUserArrayList.clear();
		// The merchant, when present, is put first as an extra entry built from its username and
		// id.
		if (merchant != null) {
			MerchantUserListBean.DataDTO first = new MerchantUserListBean.DataDTO();
			first.setName(merchant.username);
			first.setUid(merchant.id);
			merchantUserArrayList.add(first);
		}
		merchantUserArrayList.addAll(data);
		// Marks every entry whose uid equals the user_id passed in, so an earlier choice shows as
		// selected; no entry is cleared here.
		for (int i = 0; i < merchantUserArrayList.size(); i++) {
			if (merchantUserArrayList.get(i).getUid() == user_id) {
				merchantUserArrayList.get(i).setCheck(true);
			}
		}
		operatorAapter.notifyDataSetChanged();
	}
}
