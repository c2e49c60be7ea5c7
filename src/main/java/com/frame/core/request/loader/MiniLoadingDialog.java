/*
 * Small loading dialog with an optional message line, styled differently on pads. Its views exist
 * only after onCreate, which Android runs on the first show, so updateMessage guards against a
 * missing view. Both show methods avoid re-showing an open dialog and then refresh the text.
 */
package com.frame.core.request.loader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.frame.core.BaseApplication;
import com.frame.core.R;

public class MiniLoadingDialog extends Dialog {

    private TextView mTvTipMessage;

    public MiniLoadingDialog(Context context) {
        super(context, BaseApplication.isPad() ? R.style.Dialog_Delete : R.style.Dialog_Delete2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        initView(getString(R.string.loading));
    }

    private void initView(String text1) {
        mTvTipMessage = (TextView) findViewById(R.id.tv_loading);
        updateMessage(text1);
        // Touching outside the dialog or pressing back dismisses it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * A null or empty message clears and hides the text view, leaving no empty gap.
     */
    private void updateMessage(String pMessage) {
        if (mTvTipMessage != null) {
            if (!TextUtils.isEmpty(pMessage)) {
                mTvTipMessage.setText(pMessage);
                mTvTipMessage.setVisibility(View.VISIBLE);
            } else {
                mTvTipMessage.setText("");
                mTvTipMessage.setVisibility(View.GONE);
            }
        }
    }

    public String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    @Override
    public void show() {
        if (!isShowing())
            super.show();
        // The plain show resets the text to the default loading string, so a message from an
        // earlier show(String) does not linger.
        updateMessage(getString(R.string.loading));
    }

    /**
     * Calling this while the dialog is visible only swaps the message; passing null or "" hides
     * the text line.
     */
    public void show(String pMessage) {
        if (!isShowing())
            super.show();
        updateMessage(pMessage);
    }

}
