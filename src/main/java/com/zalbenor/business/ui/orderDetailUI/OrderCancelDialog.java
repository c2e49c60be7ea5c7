/*
 * Collects a remark of up to 100 characters when an order is cancelled and passes it to a callback
 * on confirm; the cancel view closes without calling it. The callback is set through a chaining
 * setter, and show() is guarded so a second call while open does nothing.
 */
package com.zalbenor.business.ui.orderDetailUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalbenor.business.R;

public class OrderCancelDialog extends Dialog {

    private EditText etRemark;
    private TextView tvRemarkCount;
    private final int maxRemarkCount = 100;

    private RemarkCallback callback;

    public interface RemarkCallback {
        void onOk(String remark);
    }

    public OrderCancelDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Balance);
    }

    /**
     * Returns this so the setter can be chained with show(); leaving it unset means confirm only
     * closes the dialog.
     */
    public OrderCancelDialog setCallback(RemarkCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_cancel);
        etRemark = findViewById(R.id.et_remark);
        tvRemarkCount = findViewById(R.id.tv_sale_remark_count);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (callback != null) {
                callback.onOk(etRemark.getText().toString());
            }
            dismiss();
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Text over 100 characters is cut back to 100, and the counter then shows the new
            // length over the cap, for example 100/100.
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // 不能超过最大字符数
                if (length - maxRemarkCount > 0) {
                    s.delete(maxRemarkCount, length);
                }
                tvRemarkCount.setText(String.format("%s/%s", s.length(), maxRemarkCount));
            }
        });

    }

    @Override
    public void show() {
        // Skips super.show() when the dialog is already visible, so repeated taps on the opening
        // control do not show it again.
        if (isShowing()) return;
        super.show();
    }

}
