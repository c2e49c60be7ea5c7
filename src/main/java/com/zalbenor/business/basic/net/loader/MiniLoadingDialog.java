/*
 * A cancelable loading dialog with one tip line. show() always resets the tip to the default
 * loading string, while show(String) sets a custom tip. An empty or null tip hides the text view
 * instead of showing blank text.
 */
package com.zalbenor.business.basic.net.loader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalbenor.business.R;

/**
 * 加载Dialog
 */
public class MiniLoadingDialog extends Dialog {

    /**
     * 进度提示文字
     */
    private TextView mTvTipMessage;

    public MiniLoadingDialog(Context context) {
        super(context, R.style.Dialog_Delete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Runs after setContentView because findViewById needs the inflated layout.
        initView(getString(R.string.loading));
    }

    /**
     * 初始化各控件
     */
    private void initView(String string) {
        mTvTipMessage = findViewById(R.id.tv_loading);
        updateMessage(string);

        // The dialog can be dismissed both by the back key and by a touch outside it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * 更新进度提示
     *
     * @param message 提示文字
     */
    public void updateMessage(String message) {
        // The view is null until onCreate runs, so earlier calls are ignored. On the first show(),
        // super.show() creates the dialog before the message is applied.
        if (mTvTipMessage != null) {
            if (!TextUtils.isEmpty(message)) {
                mTvTipMessage.setText(message);
                mTvTipMessage.setVisibility(View.VISIBLE);
            } else {
                mTvTipMessage.setText("");
                mTvTipMessage.setVisibility(View.GONE);
            }
        }
    }

    public String getString(int id) {
        return getContext().getResources().getString(id);
    }

    @Override
    public void show() {
        // Calling show() on a dialog that is already visible does not show it again. It only
        // resets the message.
        if (!isShowing()) {
            super.show();
        }
        updateMessage(getString(R.string.loading));
    }

    public void show(String msg) {
        if (!isShowing()) {
            super.show();
        }
        // Passing null or "" here leaves the dialog showing with its text view GONE.
        updateMessage(msg);
    }
}
