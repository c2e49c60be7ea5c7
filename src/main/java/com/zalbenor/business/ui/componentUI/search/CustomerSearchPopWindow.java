/*
 * Sets up the shared search pop-up for transaction search. It relabels the order-number and
 * operator fields, hides the bottom bar and several rows, and fills the type, status, payment,
 * refund and surcharge option groups. bindData keeps a deep copy of the caller's TransactionParam.
 * rightSubmit writes the form into that copy and notifies the listener, and getSearchParam hands
 * the copy back. bindData must run before rightSubmit, because rightSubmit uses mParam directly.
 */
package com.zalbenor.business.ui.componentUI.search;

import android.content.Context;
import android.view.View;

import com.frame.core.params.TransactionParam;
import com.frame.core.util.utils.CloneUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;

/**
 * 高级筛选
 */
public class CustomerSearchPopWindow extends BaseSearchPopWindow {

    /**
     * Deep copy made in bindData and null until then. Later submits edit this same copy, so any
     * field the form does not set keeps its earlier value.
     */
    private TransactionParam mParam;

    public CustomerSearchPopWindow(Context context) {
        super(context);
    }

    @Override
    protected void initShowContent() {
        mBinding.tvTitleSn.setText("订单号");
        mBinding.etOrderSn.setHint("请输入订单号");
        mBinding.tvTitleOperator.setText("销售员工");
        mBinding.etOperator.setHint("请选择销售员工");

        mBinding.llBottomView.setVisibility(View.GONE);

        mBinding.row05.setVisibility(View.GONE);
        mBinding.row06.setVisibility(View.GONE);
        mBinding.row08.setVisibility(View.GONE);
        mBinding.row09.setVisibility(View.GONE);
        mBinding.row11.setVisibility(View.GONE);
        mBinding.row12.setVisibility(View.GONE);
        mBinding.row15.setVisibility(View.GONE);
        mBinding.row16.setVisibility(View.GONE);
        mBinding.row17.setVisibility(View.GONE);
        mBinding.row18.setVisibility(View.GONE);

        // Codes pair with labels by index, so code 12 is shown as 快捷收款 and code 23 as 减免单.
        createMultipleCheckBoxView(new int[]{1, 2, 3, 4, 12, 23},
                new String[]{"销售单", "退货单", "收款单", "付款单", "快捷收款", "减免单"}, mBinding.flOrderType);

        createMultipleCheckBoxView(new int[]{0, -1},
                new String[]{"已完成", "已作废"}, mBinding.flOrderStatus);

        createMultipleCheckBoxView(new int[]{1, 2, 3, 4, 5, 6, 10},
                new String[]{"微信", "支付宝", "现金", "欠款", "银行卡", "线上支付", "减免"}, mBinding.flOrderPay);

        createMultipleCheckBoxView(new int[]{0, 20, 10},
                new String[]{"全部", "已支付", "未支付"}, mBinding.flPayStatus);

        // These two groups are single-choice, unlike the multiple-choice groups above. Here 999 is
        // the code paired with 全部.
        createSingleCheckBoxView(new int[]{999, 0, 1},
                new String[]{"全部", "退款成功", "退款异常"}, mBinding.flRefundStatus);

        createSingleCheckBoxView(new int[]{0, 1, 2},
                new String[]{"全部", "含附加费", "不含附加费"}, mBinding.flFreeStatus);
    }

    @Override
    protected void rightSubmit() {
        String orderSn   = mBinding.etOrderSn.getText().toString();
        String ocidStr = mBinding.etOcid.getText().toString();

        // Anything other than digits within the int range is refused with a message, and nothing
        // is submitted. Empty text clears the filter to null instead.
        Integer ocid;
        try {
            ocid = StringUtils.isEmpty(ocidStr) ? null : Integer.parseInt(ocidStr);
        } catch (NumberFormatException e) {
            Toaster.showLong("请输入正确的客户编号");
            return;
        }

        mParam.setVoucherid(StringUtils.isEmpty(orderSn) ? null : orderSn);
        mParam.setOcid(ocid);
        mParam.setVouchertype(getVoucherTypeArray());

        mParam.setStatus(getOrderStatusArray());
        mParam.setPayType(getPayTypeArray());
        mParam.setPayStatus(getPayStatusArray());
        mParam.setRefundStatus(getRefundStatusArray());
        mParam.setAdditional_free_type(getFreeStatusValue());
        mParam.setOperatorid(getOperatorValue());

        // The date range is written only when both ends are set. If either is empty, the copy
        // keeps whatever start and end it already held.
        if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
            mParam.setPaytime_et(sTime);
            mParam.setPaytime_lt(eTime);
        }

        // The listener gets the dates, then an empty item number, then the submit call. The window
        // is not dismissed here.
        if (mListener != null) {
            mListener.onCreateDate(sTime, eTime);
            mListener.onItemNo("");
            mListener.onSubmit();
        }
    }

    public void bindData(TransactionParam data) {
        // Deep-cloned so that rightSubmit's edits stay off the caller's object until the caller
        // fetches them through getSearchParam.
        mParam = (TransactionParam) CloneUtils.deepClone(data);
    }

    public TransactionParam getSearchParam() {
        return mParam;
    }
}
