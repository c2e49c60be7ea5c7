/*
 * Bottom-aligned, screen-wide dialog for voiding a pending order as a sale order, a return order
 * or both, with an optional remark capped at 100 characters. The caller sets which order types
 * exist with setParams before the dialog initialises, and initData then locks the checkboxes to
 * match. On submit, the checked types and the trimmed remark go to
 * OrderStayCallBack.onTovoidSubmit.
 */
package com.zalbenor.business.ui.orderUI.stay;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.util.PixelUtil;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogTovoidSelectBinding;

public class TovoidDialog extends NBaseCustomDialog<DialogTovoidSelectBinding> {

    private boolean hasSaleOrder;
    private boolean hasReturnOrder;
    private final int maxRemarkCount = 100;
    private OrderStayCallBack callBack;

    public void setTovoidCallBack(OrderStayCallBack callBack) {
        this.callBack = callBack;
    }

    public TovoidDialog(Context context) {
        super(context);
        hasSaleOrder = false;
        hasReturnOrder = false;
    }

    @Override
    protected DialogTovoidSelectBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogTovoidSelectBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // With only a sale order, the sale box is disabled but stays checked, and the return box
        // is greyed and made unclickable; the return-only case mirrors this. When both types or
        // neither exist, both boxes stay usable.
        if (hasSaleOrder && !hasReturnOrder) {
            mBinding.tvSell.setEnabled(false);
            unCheckSelected(mBinding.tvReturn);
        }
        if (!hasSaleOrder && hasReturnOrder) {
            mBinding.tvReturn.setEnabled(false);
            unCheckSelected(mBinding.tvSell);
        }
        // These run after the lock-down, so each box starts checked exactly when its order type
        // exists.
        mBinding.tvSell.setChecked(hasSaleOrder);
        mBinding.tvReturn.setChecked(hasReturnOrder);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(view -> dismiss());
        mBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Text past 100 characters is cut off: pasting up to 130 deletes positions 100 to
                // 130. That delete re-enters afterTextChanged, which then only updates the counter
                // to "100/100".
                if (length - maxRemarkCount > 0) {
                    editable.delete(maxRemarkCount, length);
                }
                mBinding.tvRemarkCount.setText(String.format("%s/%s", editable.length(), maxRemarkCount));
            }
        });
        mBinding.tvSubmit.setOnClickListener(view -> {
            hasSaleOrder = mBinding.tvSell.isChecked();
            hasReturnOrder = mBinding.tvReturn.isChecked();
            // At least one type must be checked; otherwise a toast asks for a choice and nothing
            // is sent.
            if (!hasSaleOrder && !hasReturnOrder) {
                Toaster.showLong("请选择一个作废类型");
                return;
            }
            String remark = mBinding.etRemark.getText().toString().trim();
            // The dialog closes only after a callback receives the result; without one, it stays
            // open.
            if (callBack != null) {
                callBack.onTovoidSubmit(hasSaleOrder, hasReturnOrder, remark);
                dismiss();
            }
        });
    }

    @Override
    protected int getDialogWidth() {
        return PixelUtil.getScreenW();
    }

    @Override
    protected int getDialogHeight() {
        return super.getDialogHeight();
    }

    /**
     * Must be called before initData runs, since initData reads these flags to set up the
     * checkboxes.
     */
    public void setParams(boolean hasSaleOrder, boolean hasReturnOrder) {
        this.hasSaleOrder = hasSaleOrder;
        this.hasReturnOrder = hasReturnOrder;
    }

    /**
     * Greys the box and blocks taps without changing its checked state.
     */
    private void unCheckSelected(CheckBox view) {
        view.setBackgroundResource(R.drawable.draw_btn_20);
        view.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        view.setClickable(false);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }
}
