/*
 * Filter screen started for result by the allocation list. It is prefilled from the intent extras
 * with type, time range, warehouse and operator. The user picks a direction, which sets type,
 * along with a warehouse and an operator from two-column grids and a time range. The time range
 * arrives as a DateEvent over EventBus, registered in initData and unregistered in onDestroy.
 * Operators load asynchronously through the view model into getMerchantUser. Query collects the
 * checked items and returns everything with result code 101, while reset clears the fields and
 * selections.
 */
package com.zalbenor.business.ui.allocationUl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivitySeachAllocationBinding;
import com.zalbenor.business.ui.allocationUl.adapter.OperatorAapter;
import com.zalbenor.business.ui.allocationUl.adapter.SeachWarehouseAapter;
import com.zalbenor.business.ui.allocationUl.vm.AllocationListViewModel;
import com.zalbenor.business.ui.allocationUl.vm.AllocationListener;
import com.zalbenor.business.ui.orderUI.DatePickerDialog;
import com.zalbenor.business.ui.replenishmentUI.vm.DateEvent;
import com.zalbenor.data.model.MerchantUserListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeachAllocationActivity extends NBaseActivity<ActivitySeachAllocationBinding, AllocationListViewModel> implements AllocationListener {
    //选择时间
    String starttime, endtime;

    //已点选仓库类型(0不设置，1入库，2出库) 0
    int type = 0;
    List<ShopBean.WarehouseBean> listWarehouseBean = new ArrayList<>();
    RecyclerView recyclerView;
    SeachWarehouseAapter warehouseAapter;
    ShopBean shopBean;
    /**
     * 0 means no warehouse filter, and the list screen then falls back to its own warehouse.
     */
    int warehouse_id;


    RecyclerView recyclerViewOperator;
    OperatorAapter operatorAapter;

    /**
     * 经手人列表
     */
    List<MerchantUserListBean.DataDTO> merchantUserArrayList = new ArrayList<>();
    /**
     * 0 means no operator filter. It is compared against each operator's uid.
     */
    int user_id;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_seach_allocation;
    }

    @Override
    public int initVariableId() {
        return 0;
    }


    @Override
    public AllocationListViewModel initViewModel() {
        return new AllocationListViewModel(this, this);
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);//订阅监听

        setTitle("");
        binding.title.setText("查询");

        type = getIntent().getIntExtra("type", 0);
        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");
        warehouse_id = getIntent().getIntExtra("warehouse_id", 0);
        user_id = getIntent().getIntExtra("user_id", 0);

        // This turns the incoming type back into button state: 2 highlights rWarehouseButton and 1
        // highlights iWarehouseButton. setWarehouseCheck then rewrites type to the same value.
        setWarehouseCheck(type == 2, type == 1);

        // The label is filled only when a start time exists, shown as start + "至" + end.
        binding.lineFinish.setText(TextUtils.isEmpty(starttime) ? "" : starttime + "至" + endtime);


        listWarehouseBean.clear();
        shopBean = TokenShare.getInstance().getDefaultShop();
        listWarehouseBean.addAll(shopBean.getWarehouse());

        // Only a warehouse whose id equals the incoming warehouse_id is checked. Every other
        // warehouse is explicitly unchecked, so stale flags from an earlier visit do not carry
        // over.
        for (int i = 0; i < listWarehouseBean.size(); i++) {
            if (listWarehouseBean.get(i).getId() == warehouse_id) {
                listWarehouseBean.get(i).setCheck(true);
            } else {
                listWarehouseBean.get(i).setCheck(false);
            }
        }


        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        warehouseAapter = new SeachWarehouseAapter(listWarehouseBean);
        recyclerView.setAdapter(warehouseAapter);


        recyclerViewOperator = binding.recyclerViewOperator;
        recyclerViewOperator.setLayoutManager(new GridLayoutManager(this, 2));
        operatorAapter = new OperatorAapter(merchantUserArrayList);
        recyclerViewOperator.setAdapter(operatorAapter);

        // The operator grid starts empty and is filled when the getMerchantUser callback arrives.
        viewModel.getMerchantUser(shopBean.getId());

        // throttleFirst drops extra taps within 500 ms, so a double tap cannot open the dialog
        // twice. The dialog is created once, kept on the view model, and reused.
        RxView.clicks(binding.llTime)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(obj -> {
                    if (viewModel.datePickerDialog == null) {
                        viewModel.datePickerDialog = new DatePickerDialog(this);
                    }
                    viewModel.datePickerDialog.show();
                });

        setClickListener();

    }

    private void setClickListener() {

        binding.backButton.setOnClickListener(view -> finish());


        // Pressing a button always selects it and never toggles it off. Only reset clears the
        // direction.
        binding.rWarehouseButton.setOnClickListener(view -> {
            setWarehouseCheck(true, false);
        });

        binding.iWarehouseButton.setOnClickListener(view -> {
            setWarehouseCheck(false, true);
        });


        // Selection goes through the adapters. The query button later reads the isCheck flags from
        // listWarehouseBean and merchantUserArrayList themselves.
        warehouseAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                warehouseAapter.setSelectItem(position);
            }
        });
        operatorAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                operatorAapter.setSelectItem(position);
            }
        });

        binding.resetButton.setOnClickListener(view -> {

            binding.lineFinish.setText("");
            starttime = "";
            endtime = "";
            // Clearing the ids here matters: the query loops only overwrite a field when some item
            // is checked.
            user_id = 0;
            warehouse_id = 0;
            type = 0;

            setWarehouseCheck(false, false);
            warehouseAapter.reset();
            operatorAapter.reset();

        });


        // In each loop the last checked item wins. If nothing is checked, warehouse_id and user_id
        // keep the value they already had, either the incoming one or 0 after reset.
        binding.queryButton.setOnClickListener(view -> {
            //  设置查询条件，
            for (int i = 0; i < listWarehouseBean.size(); i++) {
                if (listWarehouseBean.get(i).isCheck()) {
                    warehouse_id = listWarehouseBean.get(i).getId();
                }
            }
            for (int i = 0; i < merchantUserArrayList.size(); i++) {
                if (merchantUserArrayList.get(i).isCheck()) {
                    user_id = merchantUserArrayList.get(i).getUid();
                }
            }

            Intent intent = new Intent();
            intent.putExtra("type", type);//0不设置单据ID，1入库，2出库
            intent.putExtra("starttime", starttime);
            intent.putExtra("endtime", endtime);
            intent.putExtra("warehouse_id", warehouse_id);
            intent.putExtra("user_id", user_id);
            // 101 is the code AllocationListActivity checks for. Leaving by back gives no result
            // data, and the list keeps its old filters.
            setResult(101, intent);
            finish();
        });


    }

    //时间选择监听
    @Subscribe
    public void selectTime(DateEvent event) {
        // This runs on the posting thread (the EventBus default mode). It fills the label and the
        // two time fields that query sends back.
        binding.lineFinish.setText(event.startTime + "至" + event.endTime);
        starttime = event.startTime;
        endtime = event.endTime;
    }


    /**
     * bool1 selects the receiving button (type 2) and bool2 the initiating button (type 1). If
     * both are true the later assignment wins and type is 1, and if both are false type is 0.
     */
    public void setWarehouseCheck(boolean bool1, boolean bool2) {
        binding.rWarehouseButton.setBackgroundResource(bool1 ? R.drawable.shape_corner_yellow_pre : R.drawable.shape_corner_yellow);
        binding.iWarehouseButton.setBackgroundResource(bool2 ? R.drawable.shape_corner_yellow_pre : R.drawable.shape_corner_yellow);

        binding.rWarehouseButton.setTextColor(bool1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorAccent));
        binding.iWarehouseButton.setTextColor(bool2 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorAccent));

        this.type = 0;
        if (bool1) this.type = 2;
        if (bool2) this.type = 1;
    }

    @Override
    public void getMerchantUser(List<MerchantUserListBean.DataDTO> dataDTOS, MerchantUserListBean.MerchantDTO merchant) {
        // The list is rebuilt on each callback. When a merchant is present, it is inserted first
        // as an extra operator entry with its username and id.
        merchantUserArrayList.clear();

        if (merchant != null) {
            MerchantUserListBean.DataDTO dataDTO = new MerchantUserListBean.DataDTO();
            dataDTO.setName(merchant.username);
            dataDTO.setUid(merchant.id);
            merchantUserArrayList.add(dataDTO);
        }
        merchantUserArrayList.addAll(dataDTOS);

        // Operators whose uid equals the incoming user_id are pre-checked. With user_id 0, only an
        // entry whose uid is 0 would be checked.
        for (int i = 0; i < merchantUserArrayList.size(); i++) {
            if (merchantUserArrayList.get(i).getUid() == user_id) {
                merchantUserArrayList.get(i).setCheck(true);
            }
        }
        operatorAapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initData, so the destroyed activity stops
        // receiving DateEvents.
        EventBus.getDefault().unregister(this);//取消订阅
    }
}
