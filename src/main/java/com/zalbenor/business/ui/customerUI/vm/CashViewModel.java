/*
 * Backs the screen that settles a customer's balance: it holds the amount, the chosen payment
 * method and a note, and submits them as a CustomerParams.RePay. The constructor seeds the display
 * fields from the customer's receivable, the edit dialogs update price, realAmount and realNote,
 * and payClick checks these, asks for confirmation and then calls confirm. type sets the
 * direction: 4 goes to RepaymentBean.addPayment and any other value to addRepayment. On success
 * the shared observer notifies other screens through EventBus, opens the voucher detail and
 * signals the page to close through ui.finishPage.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.customerUI.CustomerCashDetailActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.RepaymentBean;
import com.zalbenor.data.util.CashierInputFilter2;
import com.zalbenor.data.util.DataHelper;

import org.greenrobot.eventbus.EventBus;

public class CashViewModel extends NBaseViewModel {

    /**
     * Each select command writes only its own flag, so several can be true at once; payClick
     * settles this by checking WeChat, Alipay, cash and bank in that order. WeChat starts
     * selected.
     */
    public boolean payByWechat = true;
    public boolean payByAlipay = false;
    public boolean payByCash = false;
    public boolean payByBank = false;

    public UIChangeObservable ui = new UIChangeObservable();

    public CustomerBean bean;
    /**
     * amount keeps the receivable with its sign, while realAmount is the editable amount to settle
     * that is shown to the user.
     */
    public ObservableField<SpannableStringBuilder> realAmount = new ObservableField<>();
    public ObservableField<SpannableStringBuilder> amount = new ObservableField<>();
    public ObservableField<String> realNote = new ObservableField<>();
    /**
     * price is the value actually submitted, in the form produced by mulPrice100; after an edit,
     * realAmount is rebuilt from it.
     */
    private String price;
    private int type;//4 为付款，其余为收款
    public CashViewModel(Context context, CustomerBean bean, int type) {
        super(context);
        price = "0";
        this.bean = bean;
        this.type = type;
        // If divPrice100 yields "-12.50", amount shows "-12.50", but the minus is stripped before
        // price and realAmount are set, so both refer to 12.50 and a negative balance is still
        // settled as a positive sum.
        String amount = AppHelper.divPrice100(bean.getReceivable());
        this.amount.set(AppHelper.getPrice(amount, 11));
        if (amount.startsWith("-")){
            amount = amount.substring(1);
        }
        price = AppHelper.mulPrice100(amount, 0);
        realAmount.set(AppHelper.getPrice(amount, 11));
    }

    public BindingCommand showEditCommand = new BindingCommand<>(this::showEditAmount);
    public BindingCommand showNoteCommand = new BindingCommand<>(this::showEditNote);

    public BindingCommand payClick =new BindingCommand<>(() -> {
        // price must fail both isDengYuZero and isXiaoYuZero; otherwise the final message says the
        // amount must be greater than zero, worded for paying when type is 4 and for receiving
        // otherwise.
        if (!DataHelper.isDengYuZero(price) && !DataHelper.isXiaoYuZero(price)) {
            CustomerParams.RePay rePay = new CustomerParams.RePay();
            rePay.setAmount(price);
            // The first true flag wins; with none set the user is asked to choose a method and
            // nothing is sent.
            if (payByWechat) {
                rePay.wxPayType();
            } else if (payByAlipay) {
                rePay.aliPayType();
            } else if (payByCash) {
                rePay.cashPayType();
            } else if (payByBank) {
                rePay.bankPayType();
            } else {
                showMessage(type == 4 ? "请选择付款方式" : "请选择收款方式");
                return;
            }
            rePay.setUid(bean.getUid());
            rePay.setRemark(realNote.get());

            // Submission waits for the confirm dialog, which shows price converted back with
            // divPrice100; the dialog is dismissed before the request starts.
            DialogUtils.createConfirmPriceDialog(context,type, AppHelper.divPrice100(price), (dialog, view) -> {
                dialog.dismiss();
                confirm(rePay);
            }).show();
            return;
        }
        showMessage(type == 4 ? "付款金额必须大于0" : "收款金额必须大于0");
    });

    private void confirm(CustomerParams.RePay rePay) {
        if (type == 4) {
            RepaymentBean.addPayment(rePay, getConfirmObserver());
        } else {
            RepaymentBean.addRepayment(rePay, getConfirmObserver());
        }
    }

    /**
     * A new observer is built for each request, tied to the view model's lifecycle and loading
     * dialog.
     */
    private ResponseObserver<RepaymentBean> getConfirmObserver() {
        return new ResponseObserver<RepaymentBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(RepaymentBean o) {
                CashViewModel.this.showMessage("订单结算成功");
                EventBus.getDefault().post(new CustomerEvent.RefreshCustomerListEvent());
                EventBus.getDefault().post(new CustomerEvent.RefreshCustomerDetailEvent());

                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("voucherid",o.getId());
                CashViewModel.this.startActivity(CustomerCashDetailActivity.class, bundle);
                // The flag is flipped rather than set to true because ObservableBoolean notifies
                // only when its value changes, so every success reaches the view.
                ui.finishPage.set(!ui.finishPage.get());
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                CashViewModel.this.showMessage(responseThrowable.message);
            }
        };
    }

    /**
     * Deselecting only clears the flag; selecting also flips wechatObser so the view is notified
     * on each selection. The other three commands follow the same pattern.
     */
    public BindingCommand<Boolean> wechatSelect = new BindingCommand<>(data -> {
        payByWechat = data;
        if (data) {
            ui.wechatObser.set(!ui.wechatObser.get());
        }
    });
    public BindingCommand<Boolean> alipaySelect = new BindingCommand<>(data -> {
        payByAlipay = data;
        if (data) {
            ui.alipayObser.set(!ui.alipayObser.get());
        }
    });
    public BindingCommand<Boolean> cashSelect = new BindingCommand<>(data -> {
        payByCash = data;
        if (data) {
            ui.cashObser.set(!ui.cashObser.get());
        }
    });
    public BindingCommand<Boolean> bankSelect = new BindingCommand<>(data -> {
        payByBank = data;
        if (data) {
            ui.bankObser.set(!ui.bankObser.get());
        }
    });

    /**
     * In the shown code the method observables and finishPage are only ever flipped, so the view
     * should react to each change rather than to the stored value.
     */
    public static class UIChangeObservable {
        public ObservableBoolean wechatObser = new ObservableBoolean(false);
        public ObservableBoolean alipayObser = new ObservableBoolean(false);
        public ObservableBoolean cashObser = new ObservableBoolean(false);
        public ObservableBoolean bankObser = new ObservableBoolean(false);
        public ObservableBoolean oweObser = new ObservableBoolean(false);
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }

    private void showEditAmount() {
        View inflateView = LayoutInflater.from(context).inflate(R.layout.layout_edit_amount, null);
        final EditText editText = inflateView.findViewById(R.id.et);
        // The current amount is a hint, not text, so confirming an empty field keeps the old
        // price.
        editText.setHint(realAmount.get());
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        CashierInputFilter2 filter = new CashierInputFilter2();
        InputFilter[] filters = {filter};
        editText.setFilters(filters);
        Dialog alertDialog = DialogUtils.createEditPriceDialog(inflateView, "修改金额", context, (dialog, view) -> {
            String editText_string = editText.getText().toString();
            // Non-empty input goes through mulPrice100 into price, and realAmount is rebuilt from
            // price so the displayed and submitted values stay in step.
            if (!StringUtils.isEmpty(editText_string)) {
                editText_string = AppHelper.mulPrice100(editText_string, 0);
                price = editText_string;
                realAmount.set(AppHelper.getPrice(AppHelper.divPrice100(price), 11));
            }
            dialog.dismiss();
        });
        alertDialog.show();
    }

    private void showEditNote() {
        View inflateView = LayoutInflater.from(context).inflate(R.layout.layout_edit_note, null);
        final EditText editText = inflateView.findViewById(R.id.et_note);
        // An existing note is prefilled with the cursor placed at its end.
        if (!TextUtils.isEmpty(realNote.get())) {
            editText.setText(realNote.get());
            editText.setSelection(realNote.get().length());
        }
        Dialog alertDialog = DialogUtils.createEditNoteDialog(inflateView, context,(dialog, view) -> {
            String editText_string = editText.getText().toString();
            // Whatever is confirmed is stored, including an empty string, which clears the note.
            realNote.set(editText_string);
            dialog.dismiss();
        });
        alertDialog.show();
    }
}
