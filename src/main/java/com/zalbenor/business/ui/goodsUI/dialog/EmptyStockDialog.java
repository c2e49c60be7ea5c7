/*
 * Shows a password-protected confirmation for clearing a warehouse's stock, then sends the clear
 * request and reports the outcome. onCreate builds the warning text with two highlighted parts and
 * wires the controls. The confirm button checks that the password is not empty, disables itself
 * and calls StockListBean.emptyStock. On success it notifies the optional callback and dismisses;
 * on failure it shows the returned message. The request's Disposable is kept so that dismissing
 * the dialog cancels a pending call, and typing in the password field hides any shown error.
 */
package com.zalbenor.business.ui.goodsUI.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.core.util.utils.ScreenUtils;
import com.frame.core.util.utils.SizeUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.stock.StockListBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.observer.ResponseObserver;

import io.reactivex.disposables.Disposable;

public class EmptyStockDialog extends Dialog {

    private final int warehouse_id;
    private final String stockName;
    /**
     * Optional; set it through the chained setter before the dialog is shown. While it is null a
     * successful clear only shows the toast and dismisses.
     */
    private SuccessCallback successCallback;
    private TextView tvContent;
    private EditText etPassword;
    private TextView tvErrorTip;
    private Button btnSure;
    /**
     * Holds the subscription from the latest emptyStock call so the dismiss listener can cancel
     * it.
     */
    private Disposable disposable;

    public EmptyStockDialog setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public EmptyStockDialog(Context context, int warehouse_id, String stockName) {
        super(context, R.style.dialog);
        this.warehouse_id = warehouse_id;
        this.stockName = stockName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_empty_stock);
        // applies the dialog size
        getWindow();
        tvContent = findViewById(R.id.tv_content);
        etPassword = findViewById(R.id.et_password);
        tvErrorTip = findViewById(R.id.tv_error_tip);
        btnSure = findViewById(R.id.btn_sure);
        // The prefix before the name is 4 characters, so the name starts at index 4, and the
        // 10-character text after it ends with the 4 characters that get the second span;
        // stockName must be non-null because its length is used.
        String content = "是否清空" + stockName + "库存，清空后不可恢复";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(0xFFFF7200);
        ForegroundColorSpan span1 = new ForegroundColorSpan(0xFFFF7200);
        // For a 2-character name the content is 16 characters long: the name spans 4 to 6, and the
        // second span covers 12 to 16, the last four characters.
        spannableStringBuilder.setSpan(span, 4, 4 + stockName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(span1, 10 + stockName.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableStringBuilder);
        // Disposing stops a pending request from delivering onSuccess or onError after the dialog
        // has closed.
        setOnDismissListener(dialog -> {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the previous error, so a stale message does not stay beside new
                // input.
                hidError();
            }
        });
        btnSure.setOnClickListener(v -> {
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showError("密码不能为空");
            } else {
                // Disabling blocks repeat submissions while a request is pending; both response
                // paths enable the button again.
                btnSure.setEnabled(false);
                emptyStock(password);
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    private void emptyStock(String password) {
        disposable = StockListBean.emptyStock(warehouse_id, password, new ResponseObserver<EmptyEntity>((Dialog) null) {
            @Override
            public void onSuccess(EmptyEntity entity) {
                if (btnSure != null) {
                    btnSure.setEnabled(true);
                }
                Toaster.showLong("库存已清空");
                if (successCallback != null) {
                    // Passes back the warehouse id this dialog was built with, so the caller can
                    // tell which warehouse was cleared.
                    successCallback.onEmptyStockSuccess(warehouse_id);
                }
                dismiss();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                if (btnSure != null) {
                    btnSure.setEnabled(true);
                }
                // Leaves the dialog open with the server's message, so the user can correct the
                // password and retry.
                showError(throwable.message);
            }
        });
    }

    private void showError(String s) {
        if (tvErrorTip != null) {
            tvErrorTip.setText(s);
            tvErrorTip.setVisibility(View.VISIBLE);
        }
    }

    private void hidError() {
        if (tvErrorTip != null) {
            // INVISIBLE rather than GONE keeps the tip's space in the layout, so the dialog's
            // content does not shift as errors appear and clear.
            tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call resets the width to the screen width minus 72dp and the height to 268dp. For
     * example, if dp2px(72) gives 216 on a 1080-pixel-wide screen, the width becomes 864 pixels.
     * onCreate relies on this side effect.
     */
    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        ViewGroup.LayoutParams layoutParams;
        if (window != null) {
            layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(72);
            layoutParams.height = SizeUtils.dp2px(268);
            window.setAttributes((WindowManager.LayoutParams) layoutParams);
        }
        return window;
    }

    public interface SuccessCallback {
        void onEmptyStockSuccess(int warehouse_id);
    }
}
