/*
 * Shows the forgot-password dialog; its confirm button cancels the dialog and then finishes the
 * open ForgotPasswordActivity, if there is one.
 */
package com.zalbenor.business.ui.passwordUI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.frame.core.util.utils.AppManager;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.userUI.password.ForgotPasswordActivity;

public class ForgotPasswordDialog extends Dialog {

    public ForgotPasswordDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forgot_password);

        findViewById(R.id.confirm).setOnClickListener(v -> {
            cancel();
            // The activity is looked up through AppManager rather than taken from the dialog's
            // context, and a null result just skips the finish step.
            Activity activity = AppManager.getActivity(ForgotPasswordActivity.class);
            if (activity != null) {
                activity.finish();
            }
        });
    }
}
