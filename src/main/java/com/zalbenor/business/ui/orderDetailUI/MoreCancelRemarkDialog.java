/*
 * Read-only dialog that shows a remark passed in at construction and closes when the confirm view
 * is tapped.
 */
package com.zalbenor.business.ui.orderDetailUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalbenor.business.R;

public class MoreCancelRemarkDialog extends Dialog {

    private TextView tvRemark;
    private String remark = "";

    public MoreCancelRemarkDialog(@NonNull Context context, String remark) {
        super(context, R.style.Dialog_Balance);
        this.remark = remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_remark_show);
        tvRemark = findViewById(R.id.tv_remark);
        // The text is set in onCreate, so the remark given to the constructor appears the first
        // time the dialog is shown.
        tvRemark.setText(remark);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
        });
    }

}
