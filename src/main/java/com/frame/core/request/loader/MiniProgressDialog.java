/*
 * Dialog showing a single progress text, styled by device type; setTvProgress has no effect until
 * the first show has run onCreate and found the text view.
 */
package com.frame.core.request.loader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.frame.core.BaseApplication;
import com.frame.core.R;

public class MiniProgressDialog extends Dialog {

    private TextView tvProgress;

    public MiniProgressDialog(Context context) {
        super(context, BaseApplication.isPad() ? R.style.Dialog_Delete : R.style.Dialog_Delete2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
    }

    @Override
    public void show() {
        // Skips super.show when already visible, so repeated calls do nothing.
        if (!isShowing())
            super.show();
    }

    public void setTvProgress(String text) {
        // Text set before onCreate is dropped, not kept for later.
        if (tvProgress != null)
            tvProgress.setText(text);
    }
}
