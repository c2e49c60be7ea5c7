/*
 * Collects a cancellation remark in a dialog. The text field is capped at maxRemarkCount
 * characters, with a live count label. Save hands the text to the RemarkCallback and closes, while
 * Close only dismisses without calling back.
 */
package com.tellelin.lib.componentUI.remark;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.frame.core.base.NBaseCustomDialog;
import com.tellelin.lib.databinding.DialogRemarkCancelBinding;

/**
 * 作废备注弹窗
 **/
public class CancelRemarkDialog extends NBaseCustomDialog<DialogRemarkCancelBinding> {
    private final int maxRemarkCount = 100;
    private String cancelRemark = "";
    private RemarkCallback callback;


    public CancelRemarkDialog(Context context, RemarkCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected DialogRemarkCancelBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogRemarkCancelBinding.inflate(inflater);
    }

    @Override
    public void initViewObservable() {

        mBinding.etCancelRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Text past 100 characters is deleted, so pasting 130 leaves 100. The delete fires
                // this watcher again, but the length is then 100, so it stops and the counter
                // shows 100/100.
                if (length - maxRemarkCount > 0) {
                    s.delete(maxRemarkCount, length);
                }
                setMaxRemarkCount(s.length());
            }
        });

        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.tvSave.setOnClickListener(v -> {
            cancelRemark = mBinding.etCancelRemark.getText().toString();
            // A null callback is allowed, and the dialog closes either way.
            if (callback != null) {
                callback.onCancelRemark(cancelRemark);
            }
            dismiss();
        });
    }

    private void setMaxRemarkCount(int count) {
        mBinding.tvCancelRemarkCount.setText(String.format("%s/%s", count, maxRemarkCount));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParam() {

    }

    public interface RemarkCallback {
        void onCancelRemark(String remark);//备注
    }
}
