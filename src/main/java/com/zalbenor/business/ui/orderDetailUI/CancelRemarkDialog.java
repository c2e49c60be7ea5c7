/*
 * Shows a dialog where the user types a cancel remark of at most 100 characters, with a live count
 * under the field. On save, the typed text goes to a RemarkCallback before the dialog closes;
 * closing without saving skips the callback.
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

public class CancelRemarkDialog extends Dialog {

    private EditText etCancelRemark;
    private TextView tvCancelRemarkCount;
    /**
     * Cap used both to cut the text and as the denominator of the counter.
     */
    private final int maxRemarkCount = 100;

    private String cancelRemark = "";
    private RemarkCallback callback;

    public CancelRemarkDialog(@NonNull Context context, RemarkCallback callback) {
        super(context, R.style.Dialog_Balance);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark_cancel);

        etCancelRemark = findViewById(R.id.et_cancel_remark);
        tvCancelRemarkCount = findViewById(R.id.tv_cancel_remark_count);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        // The text is read at tap time, so the callback gets what the field holds after any
        // trimming by the watcher below.
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            cancelRemark = etCancelRemark.getText().toString();
            if (callback != null) {
                callback.onCancelRemark(cancelRemark);
            }
            dismiss();
        });

        etCancelRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Trims pasted or typed text beyond the cap: with 105 characters, delete(100, 105)
            // leaves 100 and the counter reads 100/100. Editing the Editable here fires the
            // watcher again; on that pass the length is within the cap, so only the counter is
            // updated.
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // 不能超过最大字符数
                if (length - maxRemarkCount > 0) {
                    s.delete(maxRemarkCount, length);
                }
                tvCancelRemarkCount.setText(String.format("%s/%s", s.length(), maxRemarkCount));
            }
        });

    }

    public interface RemarkCallback {
        void onCancelRemark(String remark);
    }
}
