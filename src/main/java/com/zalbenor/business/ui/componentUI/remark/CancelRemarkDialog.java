/*
 * Shows a dialog where the user types a cancellation remark. The remark is capped at 100
 * characters with a live count, and it goes to a RemarkCallback when Save is tapped. The callback
 * is stored by the constructor, and onCreate inflates the layout and wires Close, Save and the
 * length watcher.
 */
package com.zalbenor.business.ui.componentUI.remark;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenor.business.R;

/**
 * 功能：作废备注弹窗
 */
public class CancelRemarkDialog extends Dialog {

    private String cancelRemark = "";
    private RemarkCallback callback;

    private EditText etCancelRemark;
    private TextView tvCancelRemarkCount;

    private final int maxRemarkCount = 100;//作废备注限制字数

    public CancelRemarkDialog(Context context, RemarkCallback callback) {
        super(context, R.style.Dialog_Balance);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark_cancel);
        etCancelRemark = (EditText) findViewById(R.id.et_cancel_remark);
        tvCancelRemarkCount = (TextView) findViewById(R.id.tv_cancel_remark_count);
        findViewById(R.id.tv_close).setOnClickListener(view -> dismiss());
        // Save reads the current text, passes it to the callback if one was given, then dismisses.
        // Close dismisses without calling back.
        findViewById(R.id.tv_save).setOnClickListener(view -> {
            cancelRemark = etCancelRemark.getText().toString();
            if (callback != null) {
                callback.onCancelRemark(cancelRemark);
            }
            dismiss();
        });
        etCancelRemark.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Text past 100 characters is cut here. For example, pasting up to 105 characters
                // deletes indexes 100 to 105 and shows "100/100". The delete fires this watcher
                // again, which then finds length 100 and only refreshes the count.
                if (length - maxRemarkCount > 0) {// 如果大于限制字数
                    editable.delete(maxRemarkCount, length);//删除超出限制字数的字
                }
                tvCancelRemarkCount.setText(String.format("%s/%s", editable.length(), maxRemarkCount));
            }
        });
    }

    public interface RemarkCallback {
        void onCancelRemark(String cancelRemark);
    }


}
