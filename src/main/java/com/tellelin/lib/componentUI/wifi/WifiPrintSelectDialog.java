/*
 * Modal dialog asking the user to choose a print connection, Wi-Fi or Bluetooth, and reporting it
 * as 1 or 2 through Callback on submit. onCreate inflates the layout, looks up the four TextViews
 * and only then attaches the listeners that use them. The two option rows act as an exclusive
 * toggle that records the choice in type, and submit refuses a missing choice with a toast.
 */
package com.tellelin.lib.componentUI.wifi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.core.BaseApplication;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.hjq.toast.Toaster;
import com.tellelin.lib.R;

public class WifiPrintSelectDialog extends Dialog {

    private TextView tvSubmit;
    private TextView tvClose;
    private TextView tvWifi;
    private TextView tvBluetooth;

    /**
     * 0 means nothing has been picked yet; submit checks for it before calling back.
     */
    private int type = 0;//默认空:1.wifi,2.蓝牙

    private Callback callback;

    public interface Callback {
        void onClick(int id);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public WifiPrintSelectDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.Dialog_Balance);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_print);
        // Outside taps do not close the dialog; tvClose does, and so does the back key, since the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        // Runs after setContentView, so the decor view already holds the inflated layout.
        if (getWindow() != null)
            ScreenAdapterTools.getInstance().loadView((ViewGroup) getWindow().getDecorView(), new CustomConversion());
    }

    private void initView() {
        tvSubmit = findViewById(R.id.tv_submit);
        tvClose = findViewById(R.id.tv_close);
        tvWifi = findViewById(R.id.tv_wifi);
        tvBluetooth = findViewById(R.id.tv_bluetooth);
    }

    private void initEvent() {
        tvClose.setOnClickListener(v -> dismiss());

        tvWifi.setOnClickListener(v -> {
            checkSelected(tvWifi, true);
            checkSelected(tvBluetooth, false);
            type = 1;
        });
        tvBluetooth.setOnClickListener(v -> {
            checkSelected(tvWifi, false);
            checkSelected(tvBluetooth, true);
            type = 2;
        });
        tvSubmit.setOnClickListener(v -> {
            // While type is still 0, a toast asks for a choice and the dialog stays open.
            if (type == 0) {
                Toaster.showLong("请选择打印类型");
            } else {
                // Without a callback, submit does nothing and the dialog stays open.
                if (callback != null) {
                    callback.onClick(type);
                    dismiss();
                }
            }
        });
    }

    private void checkSelected(TextView textView, boolean selected) {
        // The tag records the state on the view itself; submit reads type, not the tag.
        textView.setTag(com.frame.core.R.id.checked, selected);
        if (selected) {
            textView.setBackgroundResource(R.drawable.draw_btn_15);
            textView.setTextColor(BaseApplication.getResColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.draw_btn_02);
            textView.setTextColor(BaseApplication.getResColor(R.color.theme));
        }
    }

}
