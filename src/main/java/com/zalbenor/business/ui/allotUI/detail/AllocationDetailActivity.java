/*
 * Shows one stock transfer order. The ids in the intent drive a request for the order, and the
 * response fills the header fields and a flattened list of item, color and size rows. The loaded
 * order is kept in mBean, which both the void and print buttons require, so tapping either before
 * the response arrives only shows the no-data message. Voiding asks for confirmation, sends the
 * delete request and closes the screen on success. Printing needs a connected Bluetooth device and
 * otherwise opens the devices page.
 */
package com.zalbenor.business.ui.allotUI.detail;

import android.app.Dialog;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.allot.AllotInfoEntity;
import com.zalbenor.business.basic.model.allot.AllotOrderBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityAllocationDetailBinding;
import com.zalbenor.business.ui.allotUI.create.AllocationModel;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class AllocationDetailActivity extends NBaseDataActivity<ActivityAllocationDetailBinding> {

    private BaseQuickAdapter<AllocationModel, BaseViewHolder> detailAapter;
    /**
     * Holds the order last returned by the server, and stays null until the first successful
     * fetch.
     */
    private AllotInfoEntity mBean;
    private int shopId, warehouse_id, allocationId;

    @Override
    public void initData() {
        mBinding.toolbarLayout.title.setText("调拨单详情");
        mBinding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        detailAapter = getDetailAdapter();
        mBinding.recyclerView.setAdapter(detailAapter);

        // Missing extras fall back to these defaults, and the fetch starts at once with whatever
        // values result.
        shopId = getIntent().getIntExtra("shopId", 1);
        warehouse_id = getIntent().getIntExtra("warehouse_id", 0);
        allocationId = getIntent().getIntExtra("allocationId", 0);
        getAllocationDetail(shopId, warehouse_id, allocationId);
        mBinding.deleteButton.setOnClickListener(v -> {
            if (mBean == null) {
                showMessage("无订单数据");
                return;
            }
            // A null default shop gets the same mismatch message as a shop that does not match the
            // order.
            ShopBean defaultShop = TokenShared.getInstance().getDefaultShop();
            if(defaultShop==null){
                showMessage("订单与工作台所选的店铺不一致，无法作废");
                return;
            }
            // Voiding is offered only when the workbench's default shop is the initiating or the
            // receiving shop. Any other shop gets the mismatch message.
            if (defaultShop.getId() == mBean.getInitiate_shop_id() || defaultShop.getId() == mBean.getReceive_shop_id()) {
                Dialog publicDialog = DialogUtils.createPublicDialog(this, "确定作废订单？", (dialog, view1) -> {
                    // The delete request uses the shopId from the intent, not the default shop's
                    // id.
                    deleteAllocation(shopId, allocationId);
                    dialog.dismiss();
                });
                publicDialog.show();
                return;
            }
            showMessage("订单与工作台所选的店铺不一致，无法作废");
        });

        mBinding.printButton.setOnClickListener(v -> {
            if (mBean == null) {
                showMessage("无订单数据");
                return;
            }
            // Without a connected Bluetooth device, the user is sent to pick one and nothing is
            // printed.
            if (!BtHelper.getInstance().isConnected()) {
                DialogUtils.gotoDevicesPage(getContext()).show();
                return;
            }
            AllocationDetailActivity.this.print(mBean);

        });
    }


    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    /**
     * Called from the fetch callback. It stores the order in mBean and rewrites every header view
     * from it.
     */
    private void getAllocationDetail(AllotInfoEntity data) {
        mBean = data;
        mBinding.createdAt.setText(AppHelper.stringW3cString(data.getCreated_at()));
        mBinding.outTime.setText("出库时间：" + AppHelper.stringW3cString(data.getFinish_time()));
        mBinding.updatedAt.setText("入库时间：" + AppHelper.stringW3cString(data.getFinish_time()));
        mBinding.rWarehouseName.setText(data.getR_warehouse_name());
        mBinding.iWarehouseName.setText(data.getI_warehouse_name());
        mBinding.userName.setText(data.getUser_name());
        mBinding.orderId.setText("调拨单号：" + data.getId());
        mBinding.quantity.setText("合计数量：" + data.getQuantity() + "件");
        mBinding.allocationNumber.setText("调拨款数：" + data.getAllocations().size() + "款");
        mBinding.remark.setText(data.getInitiate_remark() + " " + data.getReceive_remark());
        // Statuses 1 to 3 keep the button labelled for voiding. Status 4 relabels the button,
        // greys it and disables it, so a voided order cannot be voided again. Any other status
        // leaves the button as it was laid out.
        switch (data.getStatus()) {
            case 1:
                mBinding.orderStatus.setText("待出库");
                mBinding.deleteButton.setText("作废");
                break;
            case 2:
                mBinding.orderStatus.setText("待入库");
                mBinding.deleteButton.setText("作废");
                break;
            case 3:
                mBinding.orderStatus.setText("已完成");
                mBinding.deleteButton.setText("作废");
                break;
            case 4:
                mBinding.orderStatus.setText("作废");
                mBinding.deleteButton.setText("已作废");
                mBinding.deleteButton.setTextColor(getResources().getColor(R.color.text_black));
                mBinding.deleteButton.setBackgroundResource(R.color.bg_gray_5);
                mBinding.deleteButton.setEnabled(false);
                break;
        }
        // Clears the adapter's own list before refilling it, so a repeated fetch does not
        // duplicate rows.
        detailAapter.getData().clear();
        // Each item becomes one row per allocation line, with the item number only on its first
        // row. Example: an item with lines Red:S, Red:M and Blue:S gives the rows (item, Red, S),
        // (blank, blank, M) and (blank, Blue, S).
        for (int i = 0; i < data.getAllocations().size(); i++) {
            String item_no = data.getAllocations().get(i).getItem_no();
            List<AllotInfoEntity.Allocation> allocation = data.getAllocations().get(i).getAllocation();
            // each color is shown only on its first row within an item
            List<String> colors = new ArrayList<>();
            for (int j = 0; j < allocation.size(); j++) {
                // The color is the second-to-last colon-separated part and the size is the last,
                // so properties_name must have at least two parts.
                String[] split1 = allocation.get(j).getProperties_name().split(":");
                String color = split1[split1.length - 2];
                if (colors.contains(color)) {
                    color = "";
                } else {
                    colors.add(color);
                }
                AllocationModel allocationModel = new AllocationModel();
                allocationModel.setItemNo(item_no);
                allocationModel.setColor(color);
                allocationModel.setSize(split1[split1.length - 1]);
                allocationModel.setNumber(allocation.get(j).getQuantity());
                detailAapter.getData().add(allocationModel);
                item_no = "";
            }
        }
        detailAapter.notifyDataSetChanged();
    }

    private void getAllocationDetail(int shopId, int warehouse_id, int allocationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("warehouse_id", warehouse_id);
        params.put("allocationId ", allocationId);
        // The cast selects the constructor overload that takes a Dialog, here with none. Errors
        // show the server message, and success feeds the rendering overload above.
        AllotOrderBean.getAllocationDetail(shopId, allocationId, params, new ResponseObserver<AllotInfoEntity>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }

            @Override
            public void onSuccess(AllotInfoEntity allotInfo) {
                getAllocationDetail(allotInfo);
            }
        });
    }

    private void deleteAllocation(int shopId, int allocationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("allocationId ", allocationId);
        // On success this shows a confirmation and closes the screen. On failure the screen stays
        // open with the error message.
        AllotOrderBean.deleteAllocation(shopId, allocationId, params, new ResponseObserver<ResponseBody>((Dialog) null) {
            @Override
            public void onError(ResponseThrowable responseThrowable) {
                showMessage(responseThrowable.message);
            }

            @Override
            public void onSuccess(ResponseBody bean) {
                showMessage("作废成功");
                finish();
            }
        });
    }

    private void print(AllotInfoEntity data){
        // When BtHelper has no printer object, nothing happens and no message is shown.
        if(BtHelper.getInstance().getPrinter()!=null){
            // Builds an allocation print job from the whole order and reports the outcome through
            // showMessage.
            BtHelper.getInstance().getPrinter().printAllot().setMergeDetailsInfo(data).print(new IPrinter.PrintCallback(){
                @Override
                public void onSuccess() {
                    showMessage("打印成功");
                }

                @Override
                public void onFailed() {
                    showMessage("打印失败");
                }
            });
        }
    }

    @Override
    protected ActivityAllocationDetailBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityAllocationDetailBinding.inflate(inflater);
    }

    private BaseQuickAdapter<AllocationModel, BaseViewHolder> getDetailAdapter() {
        return new BaseQuickAdapter<AllocationModel, BaseViewHolder>(R.layout.item_allocation_detail) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AllocationModel item) {
                baseViewHolder.setText(R.id.tv_huohao, item.getItemNo());
                baseViewHolder.setText(R.id.color_tv, item.getColor());
                baseViewHolder.setText(R.id.size_tv, item.getSize());
                // Appending "" passes the count as text, so the int overload of setText does not
                // read it as a string resource id.
                baseViewHolder.setText(R.id.number_tv, item.getNumber() + "");
            }
        };
    }
}
