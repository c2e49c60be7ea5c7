/*
 * Configures the shared search popup for replenishment lists and turns its inputs into query
 * parameters. initShowContent hides unused rows and builds the single-choice order-type and
 * warehouse pickers. bindData fills the form from the second of two caller-owned SeniorParam
 * objects and keeps both references. rightSubmit writes the same filters into both objects in
 * place and then notifies the listener, so bindData must run before a submit. The export button
 * builds a new SeniorParam with the same mapping and passes it to onRightFun, but only when both a
 * start and an end time are set.
 */
package com.zalbenor.business.ui.componentUI.search;

import android.content.Context;
import android.view.View;

import com.frame.core.params.SeniorParam;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;

/**
 * 补货单搜索
 */
public class RepSearchPopWindow extends BaseSearchPopWindow {

    /**
     * Set by rightSubmit only when a warehouse was picked explicitly; bindData restores the
     * warehouse choice only while this is true, so a submit that fell back to currentWarehouse
     * leaves the picker unselected next time.
     */
    private boolean isFirst = false;

    private SeniorParam mParam1, mParam2;
    /**
     * Fallback warehouse id used when nothing is picked; it stays 0 until setCurrentWarehouse is
     * called.
     */
    private int currentWarehouse;

    public RepSearchPopWindow(Context context) {
        super(context);
    }

    @Override
    protected void initShowContent() {
        mBinding.tvTitleSn.setText("补货单号");
        mBinding.etOrderSn.setHint("请输入补货单号");
        mBinding.tvQuery.setVisibility(View.GONE);

        mBinding.row03.setVisibility(View.GONE);
        mBinding.row04.setVisibility(View.GONE);
        mBinding.row05.setVisibility(View.GONE);
        mBinding.row06.setVisibility(View.GONE);
        mBinding.row07.setVisibility(View.GONE);
        mBinding.row09.setVisibility(View.GONE);

        mBinding.row12.setVisibility(View.GONE);
        mBinding.row13.setVisibility(View.GONE);
        mBinding.row16.setVisibility(View.GONE);

        // Codes 1 and 2 are sent as type, while code 3 is turned into send_type 2 by rightSubmit.
        createSingleCheckBoxView(new int[]{1, 2, 3}, new String[]{"补货单", "补货退货单", "订货单"}, mBinding.flOrderType);
        getDepotNameList(mBinding.flOrderWarehouse);
    }

    @Override
    protected void rightSubmit() {
        String supplier = mBinding.etSupplier.getText().toString();
        String itemNo = mBinding.etItemNo.getText().toString();
        String orderSn = mBinding.etOrderSn.getText().toString();
        String remark = mBinding.etRemarkKeyword.getText().toString();
        boolean ifRemark = mBinding.tvHaveRemark.isChecked();
        Integer warehouseId = getWarehouseValue();

        // Blank inputs are stored as null so that filter is dropped instead of being matched
        // against an empty string.
        mParam1.setOrder_sn(StringUtils.isEmpty(orderSn) ? null : orderSn);
        mParam1.setItemNo(StringUtils.isEmpty(itemNo) ? null : itemNo);
        mParam1.setSupplier_name(StringUtils.isEmpty(supplier) ? null : supplier);
        mParam1.setRemarkExist(ifRemark ? 1 : null);
        mParam1.setRemark(StringUtils.isEmpty(remark) ? null : remark);
        mParam1.setUser_id(getOperatorValue());
        // Example: no warehouse picked and currentWarehouse 4 gives warehouse_id 4.
        mParam1.setWarehouse_id(warehouseId != null ? warehouseId : currentWarehouse);

        Integer orderType = getOrderTypeValue();
        // Option 3 is not sent as a type: it becomes send_type 2 with type cleared. Any other
        // choice, including none (null), clears send_type and passes the choice through as type.
        if (orderType != null && orderType == 3) {
            mParam1.setSend_type(2);
            mParam1.setType(null);
        } else {
            mParam1.setSend_type(null);
            mParam1.setType(orderType);
        }

        // mParam2 gets the same values, and bindData later refills the form from this object.
        mParam2.setOrder_sn(StringUtils.isEmpty(orderSn) ? null : orderSn);
        mParam2.setItemNo(StringUtils.isEmpty(itemNo) ? null : itemNo);
        mParam2.setSupplier_name(StringUtils.isEmpty(supplier) ? null : supplier);
        mParam2.setRemarkExist(ifRemark ? 1 : null);
        mParam2.setRemark(StringUtils.isEmpty(remark) ? null : remark);
        mParam2.setUser_id(getOperatorValue());
        mParam2.setWarehouse_id(warehouseId != null ? warehouseId : currentWarehouse);

        orderType = getOrderTypeValue();
        if (orderType != null && orderType == 3) {
            mParam2.setSend_type(2);
            mParam2.setType(null);
        } else {
            mParam2.setSend_type(null);
            mParam2.setType(orderType);
        }

        if (warehouseId != null) {
            isFirst = true;
        } else {
            isFirst = false;
        }

        // The range is written only when both ends are set, so a half-filled range leaves the
        // earlier start and end times on both params.
        if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
            mParam1.setStarttime(sTime);
            mParam1.setEndtime(eTime);
            mParam2.setStarttime(sTime);
            mParam2.setEndtime(eTime);
        }
        // dismiss is reached only in this branch, after the listener has been given the dates and
        // item number and told to submit.
        if (mListener != null) {
            mListener.onCreateDate(sTime, eTime);
            mListener.onItemNo(itemNo);
            mListener.onSubmit();
            dismiss();
        }
    }

    public void bindData(SeniorParam param1, SeniorParam param2) {
        showCreateTime(param2.getStarttime(), param2.getEndtime());
        showOrderSn(param2.getOrder_sn());
        showItemNo(param2.getItemNo());
        showSupplier(param2.getSupplier_name());
        showRemarkExist(param2.getRemarkExist());
        showRemarkKeyword(param2.getRemark());
        showOperators(param2.getUser_id());
        if (isFirst) {
            showWarehouseId(param2.getWarehouse_id());
        }
        showOrderType(param2.getType());
        // References are kept rather than copied, so rightSubmit edits the caller's objects
        // directly.
        this.mParam1 = param1;
        this.mParam2 = param2;
    }

    public void setCurrentWarehouse(int currentWarehouse) {
        this.currentWarehouse = currentWarehouse;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //导出订单
        mBinding.tvExportTitle.setText("导出订单");
        mBinding.tvExportTitle.setVisibility(View.VISIBLE);
        mBinding.tvExportTitle.setOnClickListener(view -> {
            // Export needs a time range; without one a toast is shown and no parameters are built.
            if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
                String supplier = mBinding.etSupplier.getText().toString();
                String itemNo = mBinding.etItemNo.getText().toString();
                String orderSn = mBinding.etOrderSn.getText().toString();
                String remark = mBinding.etRemarkKeyword.getText().toString();
                boolean ifRemark = mBinding.tvHaveRemark.isChecked();
                Integer warehouseId = getWarehouseValue();

                // A new object, so exporting leaves the bound search parameters unchanged.
                SeniorParam param = new SeniorParam();
                param.setOrder_sn(StringUtils.isEmpty(orderSn) ? null : orderSn);
                param.setItemNo(StringUtils.isEmpty(itemNo) ? null : itemNo);
                param.setSupplier_name(StringUtils.isEmpty(supplier) ? null : supplier);
                param.setRemarkExist(ifRemark ? 1 : null);
                param.setRemark(StringUtils.isEmpty(remark) ? null : remark);
                param.setUser_id(getOperatorValue());
                param.setWarehouse_id(warehouseId != null ? warehouseId : currentWarehouse);

                Integer orderType = getOrderTypeValue();
                if (orderType != null && orderType == 3) {
                    param.setSend_type(2);
                    param.setType(null);
                } else {
                    param.setSend_type(null);
                    param.setType(orderType);
                }

                if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
                    param.setStarttime(sTime);
                    param.setEndtime(eTime);
                }
                if (mListener != null) {
                    mListener.onRightFun(param);
                }
            } else {
                Toaster.showLong("请选择时间");
            }
        });
    }
}
