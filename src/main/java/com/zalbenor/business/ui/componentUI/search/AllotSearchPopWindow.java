/*
 * Filter popup for transfer orders. initShowContent hides the rows this screen does not use and
 * builds a two-choice order type selector. bindData shows the values of a SeniorParam and keeps
 * that same object. rightSubmit then writes the user's input back into it and notifies the
 * listener, so bindData must run before rightSubmit.
 */
package com.zalbenor.business.ui.componentUI.search;

import android.content.Context;
import android.view.View;

import com.frame.core.params.SeniorParam;
import com.frame.core.util.utils.StringUtils;

public class AllotSearchPopWindow extends BaseSearchPopWindow
{
    /**
     * Set only in bindData. rightSubmit changes this same object in place, so the caller's
     * parameter is updated directly.
     */
    private SeniorParam mParam2;

    public AllotSearchPopWindow(Context context)
    {
        super(context);
    }

    /**
     * 功能：初始化调拨单的筛选显示内容
     */
    @Override
    protected void initShowContent()
    {
        mBinding.tvTitleSn.setText("调拨单号");
        mBinding.etOrderSn.setHint("请输入调拨单号");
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
        // The values 1 and 2 are paired with the transfer-in and transfer-out labels.
        createSingleCheckBoxView(
                new int[]{1, 2},
                new String[]{
                        "调拨入库",
                        "调拨出库"
                },
                mBinding.flOrderType
        );
    }

    /**
     * 功能：执行右侧按钮提交动作
     */
    @Override
    protected void rightSubmit()
    {
        // step1: 获取页面中数据
        String etOrderSn = mBinding.etOrderSn.getText().toString();
        String etItemNo = mBinding.etItemNo.getText().toString();
        String etRemarkKeyword = mBinding.etRemarkKeyword.getText().toString();
        boolean tvHaveRemark = mBinding.tvHaveRemark.isChecked();
        // step2: 赋值
        mParam2.setOrder_id(StringUtils.isEmpty(etOrderSn) ? null : etOrderSn);
        mParam2.setItemNo(StringUtils.isEmpty(etItemNo) ? null : etItemNo);
        mParam2.setRemark(StringUtils.isEmpty(etRemarkKeyword) ? null : etRemarkKeyword);
        // A checked box stores 1, while an unchecked box stores null rather than 0.
        mParam2.setRemarkExist(tvHaveRemark ? Integer.valueOf(1) : null);
        mParam2.setUser_id(getOperatorValue());
        mParam2.setOther_warehouse_id(getOtherWarehouseValue());
        mParam2.setType(getVoucherTypeValue());
        // step3: 修改时间
        if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime))
        {
            mParam2.setStarttime(sTime);
            mParam2.setEndtime(eTime);
        }
        // step4: 通知监听者并关闭弹窗
        if (mListener != null)
        {
            mListener.onCreateDate(sTime, eTime);
            mListener.onItemNo(etItemNo);
            mListener.onSubmit();
            dismiss();
        }
    }

    public void bindData(SeniorParam param)
    {
        showCreateTime(param.getStarttime(), param.getEndtime());
        showOrderId(param.getOrder_id());
        showItemNo(param.getItemNo());
        showRemarkKeyword(param.getRemark());
        showRemarkExist(param.getRemarkExist());
        showWarehouses(param.getOther_warehouse_id());
        showOperators(param.getUser_id());
        showOrderType(param.getType());
        // param must not be null, because its getters are called above before it is stored.
        this.mParam2 = param;
    }
}
