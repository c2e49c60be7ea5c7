/*
 * Sets up the shared search pop-up for order search, relabelling fields, showing the order-type
 * row and filling the status, payment and refund option groups. rightSubmit builds a new
 * OrderParams.Search from every form field. It turns the customer number into an int and the
 * amounts into hundredths, stores the result for getSearchParam, and notifies the listener. The
 * export button only checks that both dates are chosen and then calls onRightFun with null.
 */
package com.zalbenor.business.ui.componentUI.search;

import android.content.Context;
import android.view.View;

import com.frame.core.params.OrderParams;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;

import java.math.BigDecimal;

/**
 * 高级筛选
 */
public class OrderSearchPopWindow extends BaseSearchPopWindow {

    /**
     * Replaced by a new object on every submit, so no filter carries over from an earlier one. It
     * is null before the first submit.
     */
    private OrderParams.Search mParam2;

    public OrderSearchPopWindow(Context context) {
        super(context);
    }

    @Override
    protected void initShowContent() {
        mBinding.tvTitleSn.setText("订单号");
        mBinding.etOrderSn.setHint("请输入订单号");
        mBinding.tvTitleOperator.setText("销售员工");
        mBinding.etOperator.setHint("请选择销售员工");

        mBinding.tvOrderTypes.setVisibility(View.VISIBLE);
        mBinding.llBottomView.setVisibility(View.GONE);

        mBinding.row05.setVisibility(View.GONE);
        mBinding.row06.setVisibility(View.GONE);
        mBinding.row07.setVisibility(View.GONE);
        mBinding.row08.setVisibility(View.GONE);
        mBinding.row09.setVisibility(View.GONE);
        mBinding.row11.setVisibility(View.GONE);

        // Codes pair with labels by index, so 4 is 已作废 here. The transaction window uses -1 for
        // its 已作废 status instead.
        createMultipleCheckBoxView(new int[]{1, 2, 3, 4},
                new String[]{"新订单", "未结账", "已结账", "已作废"}, mBinding.flOrderStatus);

        createMultipleCheckBoxView(new int[]{1, 2, 3, 4, 5, 6},
                new String[]{"微信", "支付宝", "现金", "欠款", "银行卡", "线上支付"}, mBinding.flOrderPay);

        createMultipleCheckBoxView(new int[]{0, 20, 10},
                new String[]{"全部", "已支付", "未支付"}, mBinding.flPayStatus);

        createSingleCheckBoxView(new int[]{999, 0, 1},
                new String[]{"全部", "退款成功", "退款异常"}, mBinding.flRefundStatus);
    }

    @Override
    protected void rightSubmit() {
        String orderSn   = mBinding.etOrderSn.getText().toString();
        String ocidStr = mBinding.etOcid.getText().toString();
        String buyerUser = mBinding.etBuyerUser.getText().toString();
        String itemNo = mBinding.etItemNo.getText().toString();
        String minAmount = mBinding.etMinAmount.getText().toString();
        String maxAmount = mBinding.etMaxAmount.getText().toString();
        String remarkKeyword = mBinding.etRemarkKeyword.getText().toString();
        boolean haveRemark = mBinding.tvHaveRemark.isChecked(); // 备注

        mParam2 = new OrderParams.Search();

        mParam2.setOrder_sn(StringUtils.isEmpty(orderSn) ? null : orderSn);
        // Text that does not parse as an int stops the submit with a message, and the listener is
        // not called.
        try {
            mParam2.setOcid(StringUtils.isEmpty(ocidStr) ? null : Integer.parseInt(ocidStr));
        } catch (NumberFormatException e) {
            Toaster.showLong("请输入正确的客户编号");
            return;
        }
        mParam2.setItem_no(StringUtils.isEmpty(itemNo) ? null : itemNo);
        mParam2.setRemark(StringUtils.isEmpty(remarkKeyword) ? null : remarkKeyword);
        mParam2.setRemarkExist(haveRemark ? 1 : null);
        mParam2.setBuyer_user(StringUtils.isEmpty(buyerUser) ? null : buyerUser);

        // Status is read through the Empty variant of the getter, unlike the other windows.
        mParam2.setSearchStatus(getOrderStatusArrayEmpty());
        mParam2.setUser_ids(getOperatorValue());
        mParam2.setOrder_type(getOrderTypeValue2());
        mParam2.setPayType(getPayTypeArray());
        mParam2.setPayStatus(getPayStatusArray());
        mParam2.setRefundStatus(getRefundStatusArray());

        // A lone minus sign is skipped because BigDecimal would reject it. The amount is
        // multiplied by 100 and truncated by intValue, so 12.345 gives 1234 and -0.5 gives -50.
        if (!StringUtils.isEmpty(minAmount) && !"-".equals(minAmount)) {
            try {
                mParam2.setMin_amount(new BigDecimal(minAmount).multiply(new BigDecimal(100)).intValue());
            } catch (NumberFormatException e) {
                Toaster.showLong("请输入正确的金额");
                return;
            }
        }

        // The upper bound gets the same conversion and the same skipping of a lone minus sign.
        if (!StringUtils.isEmpty(maxAmount) && !"-".equals(maxAmount)) {
            try {
                mParam2.setMax_amount(new BigDecimal(maxAmount).multiply(new BigDecimal(100)).intValue());
            } catch (NumberFormatException e) {
                Toaster.showLong("请输入正确的金额");
                return;
            }
        }

        // Times are set only when both are chosen. Because the object is new, they otherwise stay
        // unset.
        if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
            mParam2.setStarttime(sTime);
            mParam2.setEndtime(eTime);
        }

        // The listener gets the same call order as in the transaction window. The item number
        // passed is empty even though item_no was filled above, and the window stays open.
        if (mListener != null) {
            mListener.onCreateDate(sTime, eTime);
            mListener.onItemNo("");
            mListener.onSubmit();
        }
    }

    public OrderParams.Search getSearchParam() {
        return mParam2;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mBinding.tvExportTitle.setText("导出汇总");
        mBinding.tvExportTitle.setVisibility(View.VISIBLE);
        // Once both dates are set, export sends only null, carrying none of the form's filters.
        mBinding.tvExportTitle.setOnClickListener(view -> {
            if (StringUtils.isEmpty(sTime) || StringUtils.isEmpty(eTime)) {
                Toaster.showLong("请选择时间");
                return;
            }

            if (mListener != null) {
                mListener.onRightFun(null);
            }
        });
    }
}
