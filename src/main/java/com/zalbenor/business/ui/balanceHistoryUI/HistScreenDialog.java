/*
 * Shows a full-height panel at the end edge with a status radio group and two buttons, and reports
 * the choice to an optional OnSubmitListener. Both buttons dismiss the dialog first. Reset then
 * calls onResetStatus, while complete maps the checked radio button to a status string and passes
 * it to onSelectStatus.
 */
package com.zalbenor.business.ui.balanceHistoryUI;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.frame.core.base.NBaseCustomDialog;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogHistScreenBinding;

public class HistScreenDialog extends NBaseCustomDialog<DialogHistScreenBinding> {

    /**
     * Optional: both buttons check it for null, so without a listener they only close the dialog.
     */
    private OnSubmitListener mListener;

    public HistScreenDialog(Context context) {
        super(context);
    }

    @Override
    protected int getDialogHeight() {
        return RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.END;
    }

    @Override
    protected int getDialogWidth() {
        // Keeps the base class width; only the height and gravity differ from the defaults.
        return super.getDialogWidth();
    }

    @Override
    protected DialogHistScreenBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogHistScreenBinding.inflate(inflater);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        mBinding.tvReset.setOnClickListener(view -> {
            dismiss();
            if(mListener !=null){
                mListener.onResetStatus();
            }
        });

        mBinding.tvComplete.setOnClickListener(view -> {
            dismiss();
            if (mListener != null) {
                // 获取选中RadioButton的ID
                int checkedRadioButtonId = mBinding.rgGroup.getCheckedRadioButtonId();
                // 通过ID获取选中RadioButton的实例
                RadioButton rb = mBinding.getRoot().findViewById(checkedRadioButtonId);
                // 通过实例获取选中的值
                switch (rb.getId()) {
                    // rb_tab01 sends "2" and rb_tab02 sends "-1"; any other checked id sends no
                    // status at all.
                    case R.id.rb_tab01:
                        mListener.onSelectStatus("2");
                        break;
                    case R.id.rb_tab02:
                        mListener.onSelectStatus("-1");
                        break;
                }
            }
        });
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the host to react to the reset and complete buttons.
     */
    public interface OnSubmitListener {

        void onResetStatus();

        void onSelectStatus(String selectedValue);
    }
}
