/*
 * Sets up the shared search pop-up for damage-report search, relabelling the number field, hiding
 * the query button and most rows, and adding an export action. bindData fills the form from a
 * SeniorParam and keeps that same object. rightSubmit then overwrites it with the form values,
 * notifies the listener and closes. The export button builds a fresh SeniorParam from the same
 * fields, requires both dates, and passes it to onRightFun, leaving the bound object untouched.
 */
package com.zalbenor.business.ui.componentUI.search;

import android.content.Context;
import android.view.View;

import com.frame.core.params.SeniorParam;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;

/**
 * 报损筛选
 */
public class DamageSearchPopWindow extends BaseSearchPopWindow {

    /**
     * This is the caller's own object from bindData, not a copy, so each submit changes it in
     * place. It is null until bindData runs.
     */
    private SeniorParam mParam2;

    public DamageSearchPopWindow(Context context) {
        super(context);
    }

    @Override
    protected void initShowContent() {
        mBinding.tvTitleSn.setText("货损单号");
        mBinding.etOrderSn.setHint("请输入货损单号");
        mBinding.tvQuery.setVisibility(View.GONE);

        mBinding.row02.setVisibility(View.GONE);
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
    }

    @Override
    protected void rightSubmit() {
        String itemNo   = mBinding.etItemNo.getText().toString();
        String orderId = mBinding.etOrderSn.getText().toString();
        String remarkKeyword = mBinding.etRemarkKeyword.getText().toString();
        boolean haveRemark = mBinding.tvHaveRemark.isChecked(); // 备注

        // Empty fields become null rather than empty strings. The remark flag is 1 when checked
        // and null otherwise, never 0.
        mParam2.setOrder_id(StringUtils.isEmpty(orderId) ? null : orderId);
        mParam2.setItemNo(StringUtils.isEmpty(itemNo) ? null : itemNo);
        mParam2.setRemarkExist(haveRemark ? 1 : null);
        mParam2.setRemark(StringUtils.isEmpty(remarkKeyword) ? null : remarkKeyword);
        mParam2.setUser_id(getOperatorValue());

        // Start and end times are set only as a pair. If either is empty, the bound object keeps
        // its earlier times.
        if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
            mParam2.setStarttime(sTime);
            mParam2.setEndtime(eTime);
        }
        // dismiss sits inside this check, so with no listener set the window stays open after
        // submit.
        if (mListener != null) {
            mListener.onCreateDate(sTime, eTime);
            mListener.onItemNo(itemNo);
            mListener.onSubmit();
            dismiss();
        }
    }

    public void bindData(SeniorParam params) {
        // The form is filled before the object is stored, and each show call takes its value
        // straight from params.
        showCreateTime(params.getStarttime(), params.getEndtime());
        showOrderId(params.getOrder_id());
        showItemNo(params.getItemNo());
        showRemarkExist(params.getRemarkExist());
        showRemarkKeyword(params.getRemark());
        showOperators(params.getUser_id());
        this.mParam2 = params;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mBinding.tvExportTitle.setText("导出订单");
        mBinding.tvExportTitle.setVisibility(View.VISIBLE);
        mBinding.tvExportTitle.setOnClickListener(view -> {
            // Export needs both dates. Without them only a message is shown and nothing is sent.
            if (StringUtils.isEmpty(sTime) || StringUtils.isEmpty(eTime)) {
                Toaster.showLong("请选择时间");
                return;
            }
            String itemNo   = mBinding.etItemNo.getText().toString();
            String orderId = mBinding.etOrderSn.getText().toString();
            String remarkKeyword = mBinding.etRemarkKeyword.getText().toString();
            boolean haveRemark = mBinding.tvHaveRemark.isChecked(); // 备注

            // A new object is built here, so exporting leaves mParam2 and the filters from the
            // last submit unchanged.
            SeniorParam params = new SeniorParam();
            params.setOrder_id(StringUtils.isEmpty(orderId) ? null : orderId);
            params.setItemNo(StringUtils.isEmpty(itemNo) ? null : itemNo);
            params.setRemarkExist(haveRemark ? 1 : null);
            params.setRemark(StringUtils.isEmpty(remarkKeyword) ? null : remarkKeyword);
            params.setUser_id(getOperatorValue());

            if (!StringUtils.isEmpty(sTime) && !StringUtils.isEmpty(eTime)) {
                params.setStarttime(sTime);
                params.setEndtime(eTime);
            }
            if (mListener != null) {
                mListener.onRightFun(params);
            }
        });
    }
}
