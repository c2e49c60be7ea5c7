/*
 * Shows a dialog for adding or editing one extra-fee item: a name, an amount and a fee type picked
 * from two radio buttons. An empty type passed to the constructor means add mode with type "1"
 * preselected; any other value means edit mode. On confirm the typed amount goes through
 * MoneyUtils.mul100 and the name, amount and the checked button's tag reach the Callback after the
 * dialog closes.
 */
package com.zalbenor.business.ui.orderUI.addition;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.databinding.DialogAddedBinding;

public class AddedDialog extends NBaseCustomDialog<DialogAddedBinding> {

    /**
     * Receives name, converted amount and type; may be null, in which case confirm only closes the
     * dialog.
     */
    private Callback mCallback;
    private String dName = "";
    private String dPrice = "";
    private String dType = "1";

    private boolean isEdit = false;

    public interface Callback {
        void onAddOrEdit(String name, String price, String type);
    }

    public AddedDialog(Context mContext, String dName, String dPrice, String dType, Callback callback) {
        super(mContext);
        this.mCallback = callback;
        this.dName = dName;
        this.dPrice = dPrice;
        // Only a non-empty type switches to edit mode; "" keeps the default "1" and add mode.
        if (!StringUtils.isEmpty(dType)) {
            this.dType = dType;
            this.isEdit = true;
        }
    }

    @Override
    protected DialogAddedBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogAddedBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        // rb01 stands for type "2" and rb02 for type "1"; any other type leaves both unchecked.
        mBinding.rb01.setChecked(TextUtils.equals(dType, "2"));
        mBinding.rb02.setChecked(TextUtils.equals(dType, "1"));

        mBinding.etCostAmount.setFilters(new InputFilter[]{new CashierInputFilter3()});
    }

    @Override
    public void initData() {
        mBinding.etCostCategory.setText(dName);
        mBinding.etCostAmount.setText(dPrice);
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        mBinding.ivShuoming01.setOnClickListener(v -> DialogUtilss.showAdditionSm2Dialog(getContext()).show());
        mBinding.ivShuoming02.setOnClickListener(v -> DialogUtilss.showAdditionSm1Dialog(getContext()).show());
        mBinding.tvConfirm.setOnClickListener(v -> {
            String name = "" + mBinding.etCostCategory.getText();
            String amount = "" + mBinding.etCostAmount.getText();

            // An empty amount becomes "0" rather than being rejected.
            if (!StringUtils.isEmpty(amount)) {
                amount = MoneyUtils.mul100(amount, 0);
            } else {
                amount = "0";
            }
            String type = getSelectedOption()[1];
            // The dialog is dismissed before the callback runs, so the callback never sees it
            // open.
            dismiss();
            if (mCallback != null) {
                mCallback.onAddOrEdit(name, amount, type);
            }
        });

        // In edit mode this view is shown, and tapping it only raises a toast.
        mBinding.vNotEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mBinding.vNotEdit.setOnClickListener(v -> {
            Toaster.showLong("编辑不可修改类型");
        });
    }

    /**
     * Returns {text, tag} of the checked radio button; with none checked both entries stay null,
     * so the confirm path passes a null type.
     */
    private String[] getSelectedOption() {
        String[] options = new String[2];
        int checkedRadioButtonId = mBinding.rgGroup.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) mBinding.getRoot().findViewById(checkedRadioButtonId);
        if (radioButton != null) {
            options[0] = radioButton.getText().toString();
            options[1] = radioButton.getTag().toString();
        }
        return options;
    }
}
