/*
 * Progress dialog with one line of text for the percentage. show ignores calls while the dialog is
 * already showing. setTvProgress does nothing until onCreate, which first runs inside the first
 * show, has found the TextView, so text must be set after showing.
 */
package com.zalbenor.business.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zalbenor.business.R;

public class NBaseProgressDialog extends Dialog {

    private TextView tvProgress;

    public NBaseProgressDialog(Context context) {
        super(context, R.style.Dialog_Delete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.Dialog_Anim);
        }
        setContentView(R.layout.dialog_progress);
        tvProgress = findViewById(R.id.tv_progress);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    public void setTvProgress(String text) {
        if (tvProgress != null) {
            tvProgress.setText(text);
        }
    }
}
