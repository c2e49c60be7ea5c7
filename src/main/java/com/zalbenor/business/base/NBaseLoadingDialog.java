/*
 * Loading dialog with one line of text. The field text remembers the message because setContent
 * skips while tvLoading is null; onCreate applies it once the layout is inflated. show resets the
 * message to a fixed default, and show(String) uses the caller's text. super.show is called only
 * when the dialog is not already showing, so repeated calls just update the text.
 */
package com.zalbenor.business.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zalbenor.business.R;

public class NBaseLoadingDialog extends Dialog {

    private TextView tvLoading;
    private String text;

    public NBaseLoadingDialog(Context context) {
        super(context, R.style.Dialog_Delete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.Dialog_Anim);
        }
        setContentView(R.layout.dialog_loading);
        tvLoading = findViewById(R.id.tv_loading);
        setContent(text);
    }

    @Override
    public void show() {
        text = "加载中...";
        setContent(text);
        if (!isShowing()) {
            super.show();
        }
    }

    /**
     * A null content leaves the TextView empty.
     */
    public void show(String content) {
        text = content;
        setContent(text);
        if (!isShowing()) {
            super.show();
        }
    }

    private void setContent(String content) {
        if (tvLoading != null) {
            tvLoading.setText(content);
        }
    }
}
