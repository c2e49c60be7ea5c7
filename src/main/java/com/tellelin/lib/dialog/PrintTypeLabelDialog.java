/*
 * Asks the user which of two label print types to print, with the first one preselected, and
 * reports both choices to the listener on submit. initData and show both reset the choice to
 * first-only, so every opening starts from the same default. Submit shows a long toast when
 * neither box is checked, and dismisses only after the listener has received the pair.
 */
package com.tellelin.lib.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.frame.core.base.NBaseCustomDialog;
import com.hjq.toast.Toaster;
import com.tellelin.lib.databinding.DialogPrintLabelTypeBinding;

public class PrintTypeLabelDialog extends NBaseCustomDialog<DialogPrintLabelTypeBinding> {
    private OnSubmitListener listener;

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public PrintTypeLabelDialog(Context context) {
        super(context);
    }

    @Override
    protected DialogPrintLabelTypeBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogPrintLabelTypeBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        mBinding.rbTab01.setChecked(true);
        mBinding.rbTab02.setChecked(false);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.tvSubmit.setOnClickListener(v -> submit());
    }

    /**
     * With no listener set, the tap does nothing, not even dismiss. With a listener, both flags
     * may be true, e.g. (true, true) when both boxes are checked.
     */
    private void submit() {
        if (listener != null) {
            if (!mBinding.rbTab01.isChecked() && !mBinding.rbTab02.isChecked()) {
                Toaster.showLong("至少选择一个打印类型");
            } else {
                listener.onPrintType(mBinding.rbTab01.isChecked(), mBinding.rbTab02.isChecked());
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        // Guarded because mBinding may still be null here. The reset discards any choice left over
        // from a previous opening.
        if (mBinding != null) {
            mBinding.rbTab01.setChecked(true);
            mBinding.rbTab02.setChecked(false);
        }
        super.show();
    }

    public interface OnSubmitListener {
        void onPrintType(boolean isTab1, boolean isTab2);
    }
}
