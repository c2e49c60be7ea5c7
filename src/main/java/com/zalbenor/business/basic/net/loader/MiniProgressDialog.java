/*
 * A dialog showing one progress text that the caller sets through setTvProgress. Repeated show()
 * calls are ignored while it is visible.
 */
package com.zalbenor.business.basic.net.loader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zalbenor.business.R;

/**
 * 带进度文字的加载Dialog
 */
public class MiniProgressDialog extends Dialog {

    private TextView tvProgress;

    public MiniProgressDialog(Context context) {
        super(context,R.style.Dialog_Delete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        tvProgress = findViewById(R.id.tv_progress);
    }

    @Override
    public void show() {
        if (!isShowing())
            super.show();
    }

    /**
     * The text is only applied after onCreate has found the view. Values set before the first show
     * are dropped.
     */
    public void setTvProgress(String progress){
        if (tvProgress != null){
            tvProgress.setText(progress);
        }
    }
}
