/*
 * Shows a dialog with a title line, an OK button that runs the caller's click listener, and a
 * second button that cancels the dialog.
 */
package com.zalbenor.business.ui.userUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbenor.business.R;

/**
 * 提示符的对话框
 */
public class CommonDialog extends Dialog {

    private String title;
    private View.OnClickListener listener;

    /**
     * The listener is attached as-is to the OK button; the dialog does not close itself on OK, so
     * the listener must dismiss it if that is wanted.
     */
    public CommonDialog(Context context, String title, View.OnClickListener listener) {
        super(context, R.style.Dialog_Delete);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        findViewById(R.id.ok_btn).setOnClickListener(listener);
        // cancel() rather than dismiss() also fires any cancel listener set on the dialog.
        findViewById(R.id.no_btn).setOnClickListener(v -> cancel());
    }
}
