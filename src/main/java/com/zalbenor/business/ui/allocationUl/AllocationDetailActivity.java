/*
 * Shows one allocation order fetched by the view model and lets the user void it or print it over
 * Bluetooth. initData reads the shop, warehouse and order ids from the intent and asks the view
 * model for the detail. The view model receives this activity as its AllocationListener and
 * answers through getAllocationDetail, which fills the header and flattens the order's items into
 * rows for the list adapter. mBean stays null until that answer arrives, so printing is refused
 * before then, and succse closes the page after a void.
 */
package com.zalbenor.business.ui.allocationUl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.databinding.ActivityAllocationDetailBinding;
import com.zalbenor.business.ui.allocationUl.adapter.AllocationDetailAapter;
import com.zalbenor.business.ui.allocationUl.vm.AllocationDetailViewModel;
import com.zalbenor.business.ui.allocationUl.vm.AllocationListener;
import com.zalbenor.business.ui.allocationUl.vm.AllocationModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.dao.AllocationInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class AllocationDetailActivity extends NBaseActivity<ActivityAllocationDetailBinding, AllocationDetailViewModel>
        implements AllocationListener {
    AllocationDetailAapter detailAapter;
    RecyclerView recyclerView;
    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled, never
     * reassigned.
     */
    List<AllocationModel> listAllocation = new ArrayList<>();
    int shopId;
    int warehouse_id;
    int allocationId;
    private AllocationInfoEntity mBean;

    @Override
    public int initContentView(Bundle s) {
        return R.layout.activity_allocation_detail;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public AllocationDetailViewModel initViewModel() {
        return new AllocationDetailViewModel(this,this);
    }

    @Override
    public void initData() {
        super.initData();
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAapter = new AllocationDetailAapter(listAllocation);
        recyclerView.setAdapter(detailAapter);
        // Missing extras fall back to shop 1, and to 0 for the warehouse and order ids.
        shopId = getIntent().getIntExtra("shopId", 1);
        warehouse_id = getIntent().getIntExtra("warehouse_id", 0);
        allocationId = getIntent().getIntExtra("allocationId", 0);
        binding.backImage.setOnClickListener(view -> finish());
        viewModel.getAllocationDetail(shopId, warehouse_id, allocationId);
        binding.deleteButton.setOnClickListener(view->{
            // The first callback only cancels; the confirm callback asks the view model to void
            // the order, and its success comes back through succse.
            DialogUtils.createContentTipDialog(AllocationDetailActivity.this, "确定作废订单？", (dialog, v) -> dialog.dismiss(), (dialog, v) -> {
                        viewModel.deleteAllocation(shopId, allocationId);
                        dialog.dismiss();
                    }
            ).show();
        });
        binding.printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: Bluetooth on, printer connected, then order data loaded;
                // each failure shows its own toast and stops.
                if (!BtHelper2.getInstance().isBtOpen()) {
                    ToastMaker.showShortToast("请打开蓝牙");
                    return;
                }
                if (BtHelper2.getInstance().isConnected()) {
                    if (mBean != null) {
                        ToastMaker.showShortToast("打印中...");
                        viewModel.print(mBean);
                    } else {
                        ToastMaker.showShortToast("无订单数据");
                    }
                } else {
                    ToastMaker.showShortToast("设备未连接");
                }
            }
        });
    }

    @Override
    public void getAllocationDetail(AllocationInfoEntity bean) {
        this.mBean = bean;
        String outTime = AppHelper.formTime4(bean.getFinish_time());
        binding.createdAt.setText(AppHelper.formTime4(bean.getCreated_at()));
        binding.outTime.setText("出库时间：" + outTime);
        binding.updatedAt.setText("入库时间：" + outTime);
        binding.rWarehouseName.setText(bean.getR_warehouse_name());
        binding.iWarehouseName.setText(bean.getI_warehouse_name());
        binding.userName.setText(bean.getUser_name());
        binding.orderId.setText("调拨单号：" + bean.getId());
        binding.quantity.setText("合计数量：" + bean.getQuantity() + "件");
        binding.allocationNumber.setText("调拨款数：" + bean.getAllocations().size() + "款");
        binding.remark.setText(bean.getReceive_remark());
        // Statuses 1 to 3 keep the void button active, while 4 greys it out and disables it. Any
        // other value leaves the status label and the button as they were.
        switch (bean.getStatus()){
            case 1:
                binding.orderStatus.setText("待出库");
                binding.deleteButton.setText("作废");
                break;
            case 2:
                binding.orderStatus.setText("待入库");
                binding.deleteButton.setText("作废");
                break;
            case 3:
                binding.orderStatus.setText("已完成");
                binding.deleteButton.setText("作废");
                break;
            case 4:
                binding.orderStatus.setText("作废");
                binding.deleteButton.setText("已作废");
                binding.deleteButton.setTextColor(getResources().getColor(R.color.text_black));
                binding.deleteButton.setBackgroundResource(R.color.bg_gray_5);
                binding.deleteButton.setEnabled(false);
                break;
        }
        // Clearing first makes a repeated callback replace the rows instead of appending
        // duplicates.
        listAllocation.clear();
        for (int i = 0; i < bean.getAllocations().size(); i++) {
            String number;
            String itemNo = bean.getAllocations().get(i).getItem_no();
            List<AllocationInfoEntity.Allocation> list = bean.getAllocations().get(i).getAllocation();
            List<String> colorList = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                // The last two colon-separated fields are taken as color and size, so each
                // properties_name needs at least two fields; for example "Red:M" splits to [Red,
                // M], giving color Red and size M.
                String[] numberList = list.get(j).getProperties_name().split(":");
                // 同一颜色只在第一行显示
                if (colorList.contains(numberList[numberList.length - 2])) {
                    number = "";
                } else {
                    colorList.add(numberList[numberList.length - 2]);
                    number = numberList[numberList.length - 2];
                }
                AllocationModel allocationModel = new AllocationModel();
                allocationModel.setItemNo(itemNo);
                allocationModel.setColor(number);
                allocationModel.setSize(numberList[numberList.length - 1]);
                allocationModel.setNumber(list.get(j).getQuantity());
                listAllocation.add(allocationModel);
                // Only the first row of each item carries its item number; later rows of the same
                // item get an empty one.
                itemNo = "";
            }
        }
        detailAapter.notifyDataSetChanged();
    }

    @Override
    public void succse() {
        finish();
    }
}
