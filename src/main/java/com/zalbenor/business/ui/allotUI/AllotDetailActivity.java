/*
 * Shows one allocation order. initData reads the shop, warehouse and allocation ids from the
 * launching intent and requests the order. On success, the bean-taking getAllocationDetail fills
 * the header views and builds a flattened goods list. That bean is kept in mBean, and the print
 * button refuses to send anything to the Bluetooth printer until it is set. The void button asks
 * for confirmation, voids the order on the server and closes the screen once that succeeds.
 */
package com.zalbenor.business.ui.allotUI;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.allot.AllotDetailBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.ActivityAllocationDetailBinding;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import java.util.ArrayList;
import java.util.List;

public class AllotDetailActivity extends NBaseDataActivity<ActivityAllocationDetailBinding> {
    private int shopId;
    private int warehouse_id;
    private int allocationId;
    /**
     * Null until the detail request succeeds, so the print button can refuse to print before data
     * arrives.
     */
    private AllotDetailBean mBean;
    private BaseQuickAdapter<AllotGoodsModel, BaseViewHolder> detailAapter;

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("调拨单详情");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        detailAapter = getDetailAdapter();
        mBinding.recyclerView.setAdapter(detailAapter);
        // Missing extras fall back to shop 1 and to 0 for the warehouse and allocation ids, and
        // the request is sent with whatever results.
        shopId = getIntent().getIntExtra("shopId", 1);
        warehouse_id = getIntent().getIntExtra("warehouse_id", 0);
        allocationId = getIntent().getIntExtra("allocationId", 0);

        getAllocationDetail(shopId, warehouse_id, allocationId);
        mBinding.deleteButton.setOnClickListener(v -> {
            // The void request is sent only from the confirm dialog's positive button, which also
            // dismisses the dialog.
            DialogUtils.createPublicDialog(getContext(), "确定作废订单？", (dialog, which) -> {
                deleteAllocation(allocationId, shopId);
                dialog.dismiss();
            }).show();
        });
        mBinding.printButton.setOnClickListener(v -> {
            if (mBean == null) {
                showMessage("无订单数据");
                return;

            }
            // Printing needs both loaded data and a connected Bluetooth device. Without a
            // connection the user is sent to the device page instead.
            if (!BtHelper.getInstance().isConnected()) {
                DialogUtils.gotoDevicesPage(getContext()).show();
                return;
            }
            print(mBean);
        });
    }

    /**
     * Renders a loaded order: header texts, the status label, the void button state, and then the
     * adapter's rows. Each allocation group becomes one row per child entry, so the row count is
     * the sum of the child list sizes, while the count label shows the number of groups.
     */
    private void getAllocationDetail(AllotDetailBean infoEntity) {
        mBean = infoEntity;
        mBinding.createdAt.setText(AppHelper.stringW3cString(infoEntity.getCreated_at()));
        mBinding.outTime.setText("出库时间：" + AppHelper.stringW3cString(infoEntity.getFinish_time()));
        mBinding.updatedAt.setText("入库时间：" + AppHelper.stringW3cString(infoEntity.getFinish_time()));
        mBinding.rWarehouseName.setText(infoEntity.getR_warehouse_name());
        mBinding.iWarehouseName.setText(infoEntity.getI_warehouse_name());
        mBinding.userName.setText(infoEntity.getUser_name());
        mBinding.orderId.setText("调拨单号：" + infoEntity.getId());
        mBinding.quantity.setText("合计数量：" + AppHelper.unifyQty(infoEntity.getQuantity()));
        mBinding.allocationNumber.setText("调拨款数：" + AppHelper.unifyStock(infoEntity.getAllocations().size()));
        mBinding.remark.setText(infoEntity.getInitiate_remark() + " " + infoEntity.getReceive_remark());
        // Statuses 1 to 3 keep the button usable. Status 4 marks the order as already voided and
        // disables the button with gray styling. Any other value leaves the status text as the
        // layout set it.
        switch (infoEntity.getStatus()) {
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
        // Clearing in place and notifying once at the end keeps a repeated load from doubling the
        // list.
        detailAapter.getData().clear();
        for (int i = 0; i < infoEntity.getAllocations().size(); i++) {
            String itemNo = infoEntity.getAllocations().get(i).getItem_no();
            List<AllotDetailBean.EntityChild.AllocationBean> allocation = infoEntity.getAllocations().get(i).getAllocation();
            List<String> color_temp = new ArrayList<>();
            // Example for one group with item A1 and names ending Red:S, Red:M and Blue:S. The
            // rows become (A1, Red, S), (blank, blank, M) and (blank, Blue, S). color_temp is
            // reset for each group, so the same color shows again in the next group. Each name
            // needs at least two colon-separated segments, or the indexing into split throws.
            for (int j = 0; j < allocation.size(); j++) {
                // 属性名最后两段为颜色和尺码；货号和重复颜色只在首行显示
                String[] split = allocation.get(j).getProperties_name().split(":");
                String color_str = split[split.length - 2];
                if (color_temp.contains(color_str)) {
                    color_str = "";
                } else {
                    color_temp.add(color_str);
                }
                AllotGoodsModel model = new AllotGoodsModel();
                model.setItemNo(itemNo);
                model.setColor(color_str);
                model.setSize(split[split.length - 1]);
                model.setNumber(allocation.get(j).getQuantity());
                detailAapter.getData().add(model);
                itemNo = "";
            }

        }

        detailAapter.notifyDataSetChanged();
    }

    /**
     * Fetches the order behind a loading dialog. Success hands the bean to the rendering overload.
     * Failure only shows the error message and leaves the views unfilled.
     */
    private void getAllocationDetail(int shopId, int warehouse_id, int allocationId) {
        AllotDetailBean.getAllotDetail(allocationId, shopId, warehouse_id, new ResponseFlowable<AllotDetailBean>(loadingDialog()) {
            @Override
            public void onSuccess(AllotDetailBean infoEntity) {
                getAllocationDetail(infoEntity);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * On success the activity finishes, and on failure the screen stays open with the message.
     */
    private void deleteAllocation(int allocationId, int shopId) {
        AllotDetailBean.delAllot(allocationId, shopId, new ResponseFlowable<EmptyEntity>(loadingDialog()) {
            @Override
            public void onSuccess(EmptyEntity infoEntity) {
                showMessage("作废成功");
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Sends the whole bean to the printer's allocation template. When the helper has no printer
     * object, nothing is printed and no message is shown.
     */
    private void print(AllotDetailBean detailBean) {
        if (BtHelper.getInstance().getPrinter() != null) {
            BtHelper.getInstance().getPrinter().printAllot().setMergeDetailsInfo(detailBean).print(new IPrinter.PrintCallback() {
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

    /**
     * Binds the four columns of a row. Blank item number and color values come from the flattening
     * step, not from this adapter.
     */
    private BaseQuickAdapter<AllotGoodsModel, BaseViewHolder> getDetailAdapter() {
        return new BaseQuickAdapter<AllotGoodsModel, BaseViewHolder>(R.layout.item_allocation_detail) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AllotGoodsModel item) {
                helper.setText(R.id.tv_huohao, item.getItemNo());
                helper.setText(R.id.color_tv, item.getColor());
                helper.setText(R.id.size_tv, item.getSize());
                helper.setText(R.id.number_tv, AppHelper.formatQty(item.getNumber()));
            }
        };
    }
}
