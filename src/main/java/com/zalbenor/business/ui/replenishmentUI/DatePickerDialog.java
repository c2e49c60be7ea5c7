/*
 * Shows a bottom-anchored dialog with two date-time pickers for choosing a replenishment time
 * range. The range defaults to the last 24 hours. On confirm it checks that the end is after the
 * start and that the span is at most 48 hours. It then publishes the chosen strings as a DateEvent
 * on EventBus and closes. Cancel and the back key just close the dialog.
 */
package com.zalbenor.business.ui.replenishmentUI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalbenor.business.R;
import com.zalbenor.business.ui.replenishmentUI.vm.DateEvent;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.CustomDatePicker2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 补货时间选择框
 */
public class DatePickerDialog extends Dialog {
    /**
     * These two containers host the start and end pickers' views.
     */
    private FrameLayout frameStart;
    private FrameLayout frameEnd;

    /**
     * Both times are kept as "yyyy-MM-dd HH:mm" strings, precise to the minute.
     */
    private String startTime;
    private String endTime;
    private CustomDatePicker2 startPicker, endPicker;

    public DatePickerDialog(Context context) {
        super(context, R.style.time_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_date_picker);
        frameStart = findViewById(R.id.fl);
        frameEnd = findViewById(R.id.fl_1);
        findViewById(R.id.tv).setOnClickListener(v -> dismiss());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        // The default start is exactly 24 hours earlier: 24*60*60*1000 = 86,400,000 ms before now.
        startTime = format.format(new Date(date.getTime() - 24 * 60 * 60 * 1000));//開始時間
        endTime = format.format(date);//結束時間
        // The pickers are assigned further down in onCreate, but this handler only runs on a
        // click, so by then both exist.
        findViewById(R.id.tv01).setOnClickListener(v -> {
            // A zero or negative difference means the end is not after the start, so the dialog
            // stays open.
            if (endPicker.getCurrectTime() - startPicker.getCurrectTime() <= 0) {
                ToastMaker.showShortToast("结束时间必须大于开始时间");
                return;
            }
            // The limit 2*24*60*60*1000 is 172,800,000, which is 48 hours in milliseconds and fits
            // in an int.
            if (endPicker.getCurrectTime() - startPicker.getCurrectTime() > 2 * 24 * 60 * 60 * 1000) {
                ToastMaker.showShortToast("结束时间于开始时间的间隔不能超过48小时");
                return;
            }
            // The strings are taken only after both checks pass, so a rejected choice never
            // reaches subscribers.
            startTime = startPicker.getStrCurrectTime();
            endTime = endPicker.getStrCurrectTime();
            EventBus.getDefault().post(new DateEvent(startTime, endTime));
            this.dismiss();
        });
        //開始時間(精確到分鐘)
        startPicker = new CustomDatePicker2(getContext(), "2010-01-01 00:00", endTime);
        //結束時間
        endPicker = new CustomDatePicker2(getContext(), "2010-01-01 00:00", endTime);

        // Both pickers range from 2010-01-01 00:00 up to now (endTime), so no time later than when
        // the dialog opened can be chosen.
        startPicker.show(startTime);
        endPicker.show(endTime);
        frameStart.addView(startPicker.getView());
        frameEnd.addView(endPicker.getView());
        setCancelable(true);

        // Returning false lets normal key handling continue after the explicit dismiss.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return false;
        });
        // The window slides in from the bottom and is stretched to the full screen width in
        // pixels.
        Window win = getWindow();
        win.setWindowAnimations(R.style.AnimBottom);//添加动画
        win.setGravity(Gravity.BOTTOM);
        //获取屏幕宽度
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = dm.widthPixels;
        win.setAttributes(lp);
    }
}
