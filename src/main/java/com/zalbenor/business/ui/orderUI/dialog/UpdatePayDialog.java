/*
 * Lets the user pick one of five pay-type options and reports the chosen code to a callback on
 * submit. Each option's click sets selectPayType and checks only that view. Close dismisses
 * without calling back.
 */
package com.zalbenor.business.ui.orderUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;

import com.frame.core.base.NBaseCustomDialog;
import com.zalbenor.business.databinding.DialogUpdateOrderPayTypeBinding;

public class UpdatePayDialog extends NBaseCustomDialog<DialogUpdateOrderPayTypeBinding> {

    /**
     * Code sent to the callback. The options map to 4, 2, 1, 3 and 5 in view order, and the value
     * stays 0 if none was tapped.
     */
    private int selectPayType;
    private CallBack callBack;

    public interface CallBack {
        void onUpdatePayType(Dialog dialog, int payType);
    }

    public UpdatePayDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public void initParam() {
    }

    @Override
    protected DialogUpdateOrderPayTypeBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogUpdateOrderPayTypeBinding.inflate(inflater);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
        mBinding.ctvCheck01.setOnClickListener(v -> {
            selectPayType = 4;
            resetStyle(mBinding.ctvCheck01);
        });
        mBinding.ctvCheck02.setOnClickListener(v -> {
            selectPayType = 2;
            resetStyle(mBinding.ctvCheck02);
        });
        mBinding.ctvCheck03.setOnClickListener(v -> {
            selectPayType = 1;
            resetStyle(mBinding.ctvCheck03);
        });
        mBinding.ctvCheck04.setOnClickListener(v -> {
            selectPayType = 3;
            resetStyle(mBinding.ctvCheck04);
        });
        mBinding.ctvCheck05.setOnClickListener(v -> {
            selectPayType = 5;
            resetStyle(mBinding.ctvCheck05);
        });
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.tvSubmit.setOnClickListener(v -> {
            if (callBack != null) {
                // The dialog is dismissed before the callback runs and is passed to it as well.
                // With a null callBack, submit does nothing.
                dismiss();
                callBack.onUpdatePayType(this, selectPayType);
            }
        });
    }

    private void resetStyle(CheckedTextView checkedTextView) {
        // Clearing all five before checking the tapped one keeps exactly one option checked.
        mBinding.ctvCheck01.setChecked(false);
        mBinding.ctvCheck02.setChecked(false);
        mBinding.ctvCheck03.setChecked(false);
        mBinding.ctvCheck04.setChecked(false);
        mBinding.ctvCheck05.setChecked(false);
        checkedTextView.setChecked(true);
    }
}
