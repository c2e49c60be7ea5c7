/*
 * Configures the shared search popup for stock-in and stock-out records. It offers two
 * single-choice voucher-type groups: flOrderType with the 出库 labels and flOrderType2 with the 入库
 * labels. bindData chooses which group is visible from each bound param's type, with 1 meaning the
 * first group. rightSubmit copies the text filters and operators into both caller-owned
 * SeniorParam objects and takes each one's voucher type from the group that matches its own type.
 * The reset button clears the same fields on both, and export builds a separate SeniorParam whose
 * type comes from the visible group.
 */
package com.zalbenor.business.ui.componentUI.search;

import android.content.Context;
import android.view.View;

import com.frame.core.params.SeniorParam;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;

import java.util.ArrayList;

/**
 * 出/入库搜索
 */
public class StorageSearchPopWindow extends BaseSearchPopWindow {

    /**
     * Caller-owned objects stored by bindData. rightSubmit and the reset handler edit them in
     * place, and reset skips them while they are still null.
     */
    private SeniorParam mParam1, mParam2;

    public StorageSearchPopWindow(Context context) {
        super(context);
    }

    @Override
    protected void initShowContent() {
        mBinding.tvTitleSn.setText("关联单号");
        mBinding.etOrderSn.setHint("请输入关联单号");
        mBinding.tvQuery.setVisibility(View.GONE);

        mBinding.row03.setVisibility(View.GONE);
        mBinding.row04.setVisibility(View.GONE);
        mBinding.row05.setVisibility(View.GONE);
        mBinding.row06.setVisibility(View.GONE);
        mBinding.row07.setVisibility(View.GONE);
        mBinding.row08.setVisibility(View.GONE);
        mBinding.row09.setVisibility(View.GONE);
        mBinding.row11.setVisibility(View.GONE);

        mBinding.row12.setVisibility(View.GONE);
        mBinding.row13.setVisibility(View.GONE);
        mBinding.row16.setVisibility(View.GONE);

        // Codes are listed in display order, not numeric order; each label maps to the code at the
        // same index, so the second label sends 6.
        createSingleCheckBoxView(
            new int[]{1, 6, 3, 5, 7, 2, 4, 8, 9, 10, 11},
            new String[]{"销售出库", "采购出库", "盘亏出库", "调拨出库", "改码出库",
                "编辑出库", "货损出库", "退货作废出库", "采购作废出库", "调拨作废出库", "订货出库"},
            mBinding.flOrderType);
        // Same index pairing as above, e.g. the last label sends 13.
        createSingleCheckBoxView(
            new int[]{1, 4, 3, 6, 7, 2, 5, 8, 9, 10, 11, 12, 13},
            new String[]{"退货入库", "采购入库", "盘盈入库", "调拨入库", "改码入库", "编辑入库",
                "商品导入", "货损作废入库", "销售作废入库", "采购作废入库", "调拨作废入库", "订货作废入库", "采购订货入库"},
            mBinding.flOrderType2);
    }

    @Override
    protected void rightSubmit() {
        String id = mBinding.etOrderSn.getText().toString();
        String itemNo = mBinding.etItemNo.getText().toString();
        String remark = mBinding.etRemarkKeyword.getText().toString();
        boolean ifRemark = mBinding.tvHaveRemark.isChecked();

        // The order-number field is used here as voucherid.
        mParam1.setVoucherid(StringUtils.isEmpty(id) ? null : id);
        mParam1.setItemNo(StringUtils.isEmpty(itemNo) ? null : itemNo);
        mParam1.setRemark(StringUtils.isEmpty(remark) ? null : remark);
        mParam1.setRemarkExist(ifRemark ? 1 : null);
        mParam1.setUser_id(getOperatorValue());

        mParam2.setVoucherid(StringUtils.isEmpty(id) ? null : id);
        mParam2.setItemNo(StringUtils.isEmpty(itemNo) ? null : itemNo);
        mParam2.setRemark(StringUtils.isEmpty(remark) ? null : remark);
        mParam2.setRemarkExist(ifRemark ? 1 : null);
        mParam2.setUser_id(getOperatorValue());

        // Each param keeps its own type, so the two can take their voucher type from different
        // groups: type 1 reads the first group, and any other type reads the second.
        if (mParam1.getType() == 1) {
            mParam1.setVouchertype(getVoucherType1Value());
        } else {
            mParam1.setVouchertype(getVoucherType2Value());
        }
        if (mParam2.getType() == 1) {
            mParam2.setVouchertype(getVoucherType1Value());
        } else {
            mParam2.setVouchertype(getVoucherType2Value());
        }
        // A half-filled range leaves the earlier start and end times in place.
        if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
            mParam1.setStarttime(sTime);
            mParam1.setEndtime(eTime);
            mParam2.setStarttime(sTime);
            mParam2.setEndtime(eTime);
        }
        if (mListener != null) {
            mListener.onCreateDate(sTime, eTime);
            mListener.onItemNo(itemNo);
            mListener.onSubmit();
            dismiss();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //详情导出
        mBinding.tvExportTitle.setText("导出明细");
        mBinding.tvExportTitle.setVisibility(View.VISIBLE);
        mBinding.tvExportTitle.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
                String id = mBinding.etOrderSn.getText().toString();
                String itemNo = mBinding.etItemNo.getText().toString();
                String remark = mBinding.etRemarkKeyword.getText().toString();
                boolean ifRemark = mBinding.tvHaveRemark.isChecked();

                SeniorParam param = new SeniorParam();
                // The visible group decides both type and voucher type; if bindData left both
                // groups visible, the first group wins.
                param.setType(mBinding.flOrderType.getVisibility() == View.VISIBLE ? 1 : 2);
                param.setVouchertype(mBinding.flOrderType.getVisibility() == View.VISIBLE
                    ? getVoucherType1Value() : getVoucherType2Value());
                param.setVoucherid(StringUtils.isEmpty(id) ? null : id);
                param.setItemNo(StringUtils.isEmpty(itemNo) ? null : itemNo);
                param.setRemark(StringUtils.isEmpty(remark) ? null : remark);
                param.setRemarkExist(ifRemark ? 1 : null);
                param.setUser_id(getOperatorValue());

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

        // Set after super.initViewObservable, so any listener already on tvReset is replaced.
        // After resetEvent clears the form, the bound params lose their filters as well, with
        // user_id set to an empty list rather than null. type is left alone, so the same group
        // stays in use.
        mBinding.tvReset.setOnClickListener(view -> {
            resetEvent(null);
            if (mParam1 != null) {
                mParam1.setStarttime(null);
                mParam1.setEndtime(null);
                mParam1.setVoucherid(null);
                mParam1.setVouchertype(null);
                mParam1.setItemNo(null);
                mParam1.setRemark(null);
                mParam1.setRemarkExist(null);
                mParam1.setUser_id(new ArrayList<>());
            }
            if (mParam2 != null) {
                mParam2.setStarttime(null);
                mParam2.setEndtime(null);
                mParam2.setVoucherid(null);
                mParam2.setVouchertype(null);
                mParam2.setItemNo(null);
                mParam2.setRemark(null);
                mParam2.setRemarkExist(null);
                mParam2.setUser_id(new ArrayList<>());
            }
        });
    }

    public void bindData(SeniorParam param, SeniorParam param2) {
        showCreateTime(param2.getStarttime(), param2.getEndtime());
        showOrderId(param2.getVoucherid());
        showItemNo(param2.getItemNo());
        showRemarkKeyword(param2.getRemark());
        showRemarkExist(param2.getRemarkExist());
        showOperators(param2.getUser_id());
        // Both groups are hidden first, then each param shows the group for its type and selects
        // its voucher type there. When the two types differ both groups end up visible; when they
        // match, the second param's selection is applied last.
        mBinding.flOrderType.setVisibility(View.GONE);
        mBinding.flOrderType2.setVisibility(View.GONE);
        if (param.getType() == 1) {
            mBinding.flOrderType.setVisibility(View.VISIBLE);
            showOrderType(param.getVouchertype());
        } else {
            mBinding.flOrderType2.setVisibility(View.VISIBLE);
            showOrderType2(param.getVouchertype());
        }
        if (param2.getType() == 1) {
            mBinding.flOrderType.setVisibility(View.VISIBLE);
            showOrderType(param2.getVouchertype());
        } else {
            mBinding.flOrderType2.setVisibility(View.VISIBLE);
            showOrderType2(param2.getVouchertype());
        }
        // References are kept rather than copied, so later edits go straight to the caller's
        // objects.
        this.mParam1 = param;
        this.mParam2 = param2;
    }
}
