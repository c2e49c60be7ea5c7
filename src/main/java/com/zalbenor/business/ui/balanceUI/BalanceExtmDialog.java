/*
 * Dialog that collects a phone number, an address and a common-use checkbox, and hands them to an
 * ExtmCallback on save. setPhoneAndAddress pre-fills the two fields and returns the dialog for
 * chaining. setCallback has to be called before save is tapped, or the input is dropped.
 * initViewObservable caps the phone field at 11 characters with a live counter. Both close and
 * save dismiss the dialog.
 */
package com.zalbenor.business.ui.balanceUI;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.core.base.NBaseCustomDialog;
import com.zalbenor.business.databinding.DialogExtmBinding;

public class BalanceExtmDialog extends NBaseCustomDialog<DialogExtmBinding> {

    /**
     * Optional receiver of the saved values; while null, save only dismisses the dialog.
     */
    private ExtmCallback mCallback;

    public BalanceExtmDialog(Context context) {
        super(context);
    }

    @Override
    protected DialogExtmBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogExtmBinding.inflate(inflater);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        createTextChangedListener(mBinding.etExtmPhone,mBinding.tvExtmPhoneCount);
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        // The text is passed exactly as typed, with no trimming or validation.
        mBinding.tvSave.setOnClickListener(v -> {
            String phone = mBinding.etExtmPhone.getText().toString();
            String address = mBinding.etExtmAddress.getText().toString();
            if (mCallback != null) mCallback.saveExtContent(phone,address,mBinding.cbCommonUse.isChecked());
            dismiss();
        });
    }

    @Override
    public void initParam() {

    }

    private void createTextChangedListener(EditText et, TextView tvCount) {
        // Maximum length. The afterTextChanged below reads this value, not the onTextChanged
        // parameter of the same name.
        final int count = 11;
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // Typing a 12th character gives len 12, so everything from index 11 on is deleted
                // and the counter shows "11/11". Deleting from the Editable runs this callback
                // again, and that second pass only refreshes the counter.
                if (len - count > 0) {
                    s.delete(count, len);
                }
                tvCount.setText(String.format("%s/%s", s.length(), count));
            }
        });
    }

    public BalanceExtmDialog setPhoneAndAddress(String phone, String address) {
        // Each field is set only when the binding and that view exist; otherwise the value is
        // ignored.
        if (mBinding != null && mBinding.etExtmPhone != null) mBinding.etExtmPhone.setText(phone);
        if (mBinding != null && mBinding.etExtmAddress != null) mBinding.etExtmAddress.setText(address);
        return this;
    }

    public void setCallback(ExtmCallback callback) {
        this.mCallback = callback;
    }

    public interface ExtmCallback {
        void saveExtContent(String phone, String address, boolean isDefault);
    }


}
