/*
 * Shows a read-only dialog with a bill's sale and return remarks and a button that dismisses it.
 * The status passed to the constructor picks the title and which sections are shown: for -1 and 3
 * only the sale section is shown, under fixed titles, while any other value shows each section
 * only when its remark is non-empty. Both remark texts are always written into their views, even
 * when a section is hidden.
 */
package com.zalbenor.business.ui.componentUI.remark;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.base.NBaseCustomDialog;
import com.zalbenor.business.databinding.DialogRemarkMoreBinding;

public class CheckRemarkDialog extends NBaseCustomDialog<DialogRemarkMoreBinding> {
    private String saleRemark = "", returnRemark = "";
    /**
     * Values -1 and 3 get their own layouts in initData(); every other value falls to the default
     * branch.
     */
    private int status;

    public CheckRemarkDialog(Context context, String saleRemark, String returnRemark, int status) {
        super(context);
        this.saleRemark = saleRemark;
        this.returnRemark = returnRemark;
        this.status = status;
    }

    @Override
    protected DialogRemarkMoreBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogRemarkMoreBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        if (status == -1) {
            mBinding.tvTitle.setText("作废备注");
            mBinding.tvSaleTitle.setText("作废备注");
            mBinding.llSaleRemark.setVisibility(View.VISIBLE);
            mBinding.llReturnRemark.setVisibility(View.GONE);
        } else if (status == 3) {
            mBinding.tvTitle.setText("上传失败");
            // Status 3 clears the sale section heading, so only the title and the remark text are
            // shown.
            mBinding.tvSaleTitle.setText("");
            mBinding.llSaleRemark.setVisibility(View.VISIBLE);
            mBinding.llReturnRemark.setVisibility(View.GONE);
        } else {
            mBinding.tvTitle.setText("备注信息");
            mBinding.tvSaleTitle.setText("销售备注");
            // In the default case each section is hidden when its remark is null or empty, so a
            // bill with only a return remark shows just the return section.
            mBinding.llSaleRemark.setVisibility(TextUtils.isEmpty(saleRemark) ? View.GONE : View.VISIBLE);
            mBinding.llReturnRemark.setVisibility(TextUtils.isEmpty(returnRemark) ? View.GONE : View.VISIBLE);
        }
        mBinding.tvSaleRemark.setText(saleRemark);
        mBinding.tvReturnRemark.setText(returnRemark);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvSure.setOnClickListener(view -> dismiss());
    }
}
