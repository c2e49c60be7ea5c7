/*
 * Shows a dialog where a quantity and a unit price are entered, with their product shown rounded
 * to two decimals as a total. The price comes in stored units and is shown through
 * MoneyUtils.div100; on confirm it goes back through mul100. Both fields are checked before the
 * dialog closes and hands quantity and converted price to the Callback.
 */
package com.zalbenor.business.ui.orderUI.addition;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.inputfilter.CashierInputFilter3;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.databinding.DialogFreeTypeBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FreeTypeDialog extends NBaseCustomDialog<DialogFreeTypeBinding> {

    private Callback mCallback;
    private String dNumber = "";
    private String dPrice = "";

    public interface Callback {
        void onSure(String number, String price);
    }

    public FreeTypeDialog(Context mContext, String dNumber, String dPrice, Callback callback) {
        super(mContext);
        this.mCallback = callback;
        // A quantity of "0" is shown as an empty field.
        this.dNumber = dNumber;
        // An empty price stays "" instead of being passed to div100.
        if (!StringUtils.isEmpty(dPrice)) {
            this.dPrice = MoneyUtils.div100(dPrice);
        }
    }

    @Override
    protected DialogFreeTypeBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogFreeTypeBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
        mBinding.etAmount.setFilters(new InputFilter[]{new CashierInputFilter3()});
    }

    @Override
    public void initData() {
        mBinding.etNumber.setText(StringUtils.equals(dNumber, "0") ? "" : dNumber);
        mBinding.etAmount.setText(dPrice);
        // Computes the total once so the dialog opens showing the product of the initial values.
        calcTotalAmount();
    }

    @Override
    public void initViewObservable() {
        mBinding.tvClose.setOnClickListener(v -> dismiss());
        // The total is recomputed only when the keyboard's Done action fires; returning false
        // leaves the event unconsumed so the default handling still runs.
        mBinding.etNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                calcTotalAmount();
            }
            return false;
        });

        mBinding.etAmount.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                calcTotalAmount();
            }
            return false;
        });

        mBinding.tvConfirm.setOnClickListener(v -> {
            String number = "" + mBinding.etNumber.getText();
            String amount = "" + mBinding.etAmount.getText();
            // Only an empty field, a lone "." or the exact text "0" is rejected here.
            if (number.isEmpty() || TextUtils.equals(number, ".") || TextUtils.equals(number, "0")) {
                Toaster.showLong("数量不能为空或不能等于0");
                return;
            }

            // The amount is rejected when empty or when MoneyUtils.isDengYuZero accepts it.
            if (amount.isEmpty() || MoneyUtils.isDengYuZero(amount)) {
                Toaster.showLong("单价收费不能为空或不能小于0.01");
                return;
            }
            // The dialog closes before the callback, and the quantity is passed exactly as typed.
            dismiss();
            if (mCallback != null) {
                mCallback.onSure(number, MoneyUtils.mul100(amount, 0));
            }
        });
    }

    private void calcTotalAmount() {
        String number = "" + mBinding.etNumber.getText();
        String amount = "" + mBinding.etAmount.getText();
        // Nothing is written while either field is empty (or the quantity a lone "."), so the
        // total keeps its last value.
        if (!number.isEmpty() && !TextUtils.equals(number, ".") && !amount.isEmpty()) {
            // Quantity times unit price, rounded half up to two places; e.g. 3 × 2.005 gives
            // 6.015, shown as 6.02.
            BigDecimal multiply = new BigDecimal(number).multiply(new BigDecimal(amount));
            multiply = multiply.setScale(2, RoundingMode.HALF_UP);
            mBinding.etTotal.setText(multiply.toString());
        }
    }
}
