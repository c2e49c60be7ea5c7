/*
 * Shows a centred dialog with two print-type checkboxes and reports both checked states to an
 * OnSubmitListener on submit. The first box starts checked and the second unchecked, both in
 * onCreate and again on every show, so each opening begins from the same choice. Submit refuses to
 * report when both boxes are unchecked.
 */
package com.zalbenor.business.ui.replenishment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.util.ToastMaker;

public class PrintTypeDialog extends Dialog {
    private CheckBox rbTab01;
    private CheckBox rbTab02;

    private OnSubmitListener listener;

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the two checkbox states in order, first box then second; at least one of them is
     * true whenever it is called.
     */
    public interface OnSubmitListener {
        void onPrintType(boolean isYszdChecked, boolean isDefaultChecked);
    }

    public PrintTypeDialog(Context context) {
        super(context, R.style.Dialog_Balance);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_print_type);

        rbTab01 = findViewById(R.id.rb_tab01);
        rbTab02 = findViewById(R.id.rb_tab02);
        rbTab01.setChecked(true);
        rbTab02.setChecked(false);

        findViewById(R.id.tv_close).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            submit();
        });

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Width is three quarters of the screen width and height is half of it, so a 1080 px
            // wide screen gives an 810 by 540 window.
            layoutParams.width = (int) (PixelUtil.getScreenW() / 4 * 3);
            layoutParams.height = (int) (PixelUtil.getScreenW() / 2);
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);
        }

    }

    private void submit() {
        // With no listener set, submit does nothing and the dialog stays open.
        if (listener != null) {
            if (!rbTab01.isChecked() && !rbTab02.isChecked()) {
                ToastMaker.showLongToast("至少选择一个打印类型");
            } else {
                listener.onPrintType(rbTab01.isChecked(), rbTab02.isChecked());
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        // The checkboxes are null until the first show runs onCreate, which sets these same
        // defaults itself.
        if (rbTab01 != null) rbTab01.setChecked(true);
        if (rbTab02 != null) rbTab02.setChecked(false);
        super.show();
    }
}
