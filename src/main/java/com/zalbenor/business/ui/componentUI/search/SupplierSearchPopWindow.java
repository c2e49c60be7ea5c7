/*
 * Configures the shared search popup for supplier transactions, with multi-choice groups for
 * voucher type and payment type. bindData stores the result of CloneUtils.deepClone on the
 * caller's TransactionParam with both pay-time bounds blanked. rightSubmit and the reset handler
 * edit that stored object, and getSearchParam returns it rather than the argument.
 */
package com.zalbenor.business.ui.componentUI.search;

import android.content.Context;
import android.view.View;

import com.frame.core.params.TransactionParam;
import com.frame.core.util.utils.CloneUtils;
import com.frame.core.util.utils.StringUtils;

import java.util.ArrayList;

/**
 * 供货商搜索
 */
public class SupplierSearchPopWindow extends BaseSearchPopWindow {

    private TransactionParam mParam;

    public SupplierSearchPopWindow(Context context) {
        super(context);
    }

    @Override
    protected void initShowContent() {
        mBinding.tvTitleSn.setText("订单号");
        mBinding.etOrderSn.setHint("请输入订单号");
        mBinding.tvQuery.setVisibility(View.GONE);

        mBinding.row03.setVisibility(View.GONE);
        mBinding.row05.setVisibility(View.GONE);
        mBinding.row06.setVisibility(View.GONE);
        mBinding.row07.setVisibility(View.GONE);
        mBinding.row08.setVisibility(View.GONE);
        mBinding.row09.setVisibility(View.GONE);
        mBinding.row11.setVisibility(View.GONE);

        mBinding.row12.setVisibility(View.GONE);
        mBinding.row13.setVisibility(View.GONE);
        mBinding.row15.setVisibility(View.GONE);
        mBinding.row16.setVisibility(View.GONE);
        mBinding.row17.setVisibility(View.GONE);
        mBinding.row18.setVisibility(View.GONE);

        // Multiple choice, so voucher and pay types are sent as lists from getVoucherTypeArray and
        // getPayTypeArray.
        createMultipleCheckBoxView(
            new int[]{5, 6, 9, 7},
            new String[]{"采购补货", "采购退货", "收款单", "付款单"},
            mBinding.flOrderType);
        createMultipleCheckBoxView(
            new int[]{1, 2, 3, 4, 5},
            new String[]{"微信", "支付宝", "现金", "欠款", "银行卡"},
            mBinding.flOrderPay);
    }

    @Override
    protected void rightSubmit() {
        String orderSn = mBinding.etOrderSn.getText().toString();
        mParam.setVoucherid(StringUtils.isEmpty(orderSn) ? null : orderSn);
        mParam.setVouchertype(getVoucherTypeArray());
        mParam.setPayType(getPayTypeArray());
        mParam.setOperatorid(getOperatorValue());

        // paytime_et takes the start and paytime_lt the end; without a full range, the values left
        // by bindData or reset stay in place.
        if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
            mParam.setPaytime_et(sTime);
            mParam.setPaytime_lt(eTime);
        }
        if (mListener != null) {
            mListener.onCreateDate(sTime, eTime);
            // No item-number filter is used here, so the listener receives an empty string.
            mListener.onItemNo("");
            mListener.onSubmit();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mBinding.tvReset.setOnClickListener(view -> {
            resetEvent(null);
            if (mParam != null) {
                mParam.setVoucherid(null);
                // Lists are reset to empty rather than null.
                mParam.setVouchertype(new ArrayList<>());
                mParam.setPayType(new ArrayList<>());
                mParam.setOperatorid(new ArrayList<>());
                mParam.setPaytime_et(null);
                mParam.setPaytime_lt(null);
            }
        });
    }

    public void bindData(TransactionParam param) {
        this.mParam = (TransactionParam) CloneUtils.deepClone(param);
        // Both bounds start as empty strings, so until a full range is submitted the stored object
        // carries blank pay times.
        mParam.setPaytime_et("");
        mParam.setPaytime_lt("");
    }

    public TransactionParam getSearchParam() {
        return mParam;
    }
}
