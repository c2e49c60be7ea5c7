/*
 * Confirmation dialog that clears one warehouse's stock after the user enters a password. initData
 * builds the highlighted prompt from stockName, and initViewObservable wires the buttons and the
 * password field. A confirm tap with a non-empty password calls emptyStock, which sends
 * warehouse_id and the password through StockTotalBean. On success it shows a toast, notifies
 * successCallback with the warehouse id and dismisses; on failure the dialog stays open and shows
 * the message in tvErrorTip.
 */
package com.zalbenor.business.ui.stockUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.stock.StockTotalBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.utils.SizeUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.databinding.DialogEmptyStockBinding;

public class EmptyStockDialog extends NBaseCustomDialog<DialogEmptyStockBinding> {

    /**
     * Sent with the request and passed back to successCallback on success.
     */
    private final int warehouse_id;
    private final String stockName;
    private SuccessCallback successCallback;
    /**
     * Handed to each ResponseFlowable that emptyStock creates; this class never shows or dismisses
     * it directly.
     */
    private Dialog mLoadDialog;

    /**
     * Optional, and returns this so it can be chained after the constructor; if it is never set, a
     * successful clear still shows the toast and dismisses.
     */
    public EmptyStockDialog setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
        return this;
    }


    public EmptyStockDialog(Context context, int warehouse_id, String stockName, Dialog loadDialog) {
        super(context);
        this.warehouse_id = warehouse_id;
        this.stockName = stockName;
        this.mLoadDialog = loadDialog;
    }

    @Override
    protected DialogEmptyStockBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogEmptyStockBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        // Highlight the stock name and the trailing "cannot be restored" warning
        SpannableStringBuilder spanTime = new SpannableStringBuilder("是否清空" + stockName + "库存，清空后不可恢复");
        ForegroundColorSpan spanColorTime = new ForegroundColorSpan(0xFFFF7200);
        ForegroundColorSpan spanColorTime2 = new ForegroundColorSpan(0xFFFF7200);
        // The prefix before stockName is 4 characters, so the name spans [4, 4+n). The text after
        // the name is 10 characters, and its last 4 form the warning, so the second span runs from
        // n+10 to the end. For a 1-character name the text is 15 long, with spans [4,5) and
        // [11,15). A null stockName throws on length().
        spanTime.setSpan(spanColorTime, 4, stockName.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanTime.setSpan(spanColorTime2, stockName.length() + 10, spanTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvContent.setText(spanTime);
    }

    @Override
    public void initParam() {

    }


    @Override
    public void initViewObservable() {
        mBinding.btnCancel.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides a shown error, so the tip only reflects the latest attempt.
                hidError();
            }
        });

        mBinding.btnSure.setOnClickListener(view -> {
            String password = mBinding.etPassword.getText().toString();
            // An empty field is rejected here without sending a request.
            if (TextUtils.isEmpty(password)) {
                showError("密码不能为空");
                return;
            }
            // Stays disabled until emptyStock's callback runs, so repeated taps cannot send
            // duplicate requests; both onSuccess and onError enable it again.
            mBinding.btnSure.setEnabled(false);
            emptyStock(password);
        });
    }

    @Override
    protected int getDialogWidth() {
        return super.getDialogWidth();
    }

    @Override
    protected int getDialogHeight() {
        return SizeUtils.dp2px(268);
    }

    private void emptyStock(String password) {
        StockTotalBean.emptyStock(warehouse_id, password, new ResponseFlowable<EmptyEntity>(mLoadDialog) {
            @Override
            public void onSuccess(EmptyEntity data) {
                // The binding is null-checked before use in both response callbacks.
                if (mBinding != null) {
                    mBinding.btnSure.setEnabled(true);
                }
                Toaster.showLong("库存已清空");
                if (successCallback != null) {
                    successCallback.onEmptyStockSuccess(warehouse_id);
                }
                dismiss();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                if (mBinding != null) {
                    mBinding.btnSure.setEnabled(true);
                }
                // The dialog stays open so the user can correct the password and retry.
                showError(responseThrowable.getMessage());
            }
        });
    }

    private void showError(String errorMsg) {
        if (mBinding != null) {
            mBinding.tvErrorTip.setText(errorMsg);
            mBinding.tvErrorTip.setVisibility(View.VISIBLE);
        }
    }

    private void hidError() {
        if (mBinding != null) {
            // INVISIBLE rather than GONE keeps the tip's space reserved, so the layout does not
            // shift when errors appear and clear.
            mBinding.tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called once per successful clear, before the dialog dismisses.
     */
    public interface SuccessCallback {
        void onEmptyStockSuccess(int warehouse_id);
    }

}
