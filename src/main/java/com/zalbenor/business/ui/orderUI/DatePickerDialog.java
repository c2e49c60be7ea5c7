/*
 * Bottom-anchored, full-width dialog with two CustomDatePicker2 views for a start and an end time,
 * which default to the last 24 hours. Confirming rejects a range whose end is not after its start.
 * Otherwise it posts a DateEvent with both formatted times on the default EventBus and closes, so
 * callers get the result only through an EventBus subscriber.
 */
package com.zalbenor.business.ui.orderUI;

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

public class DatePickerDialog extends Dialog {

    /**
     * Formatted as yyyy-MM-dd HH:mm. They seed the pickers and are replaced by the picked values
     * only when a valid range is confirmed.
     */
    private String startTime, endTime;

    private FrameLayout fl, fl2;

    private CustomDatePicker2 startPicker, endPicker;

    public DatePickerDialog(Context context) {
        super(context, R.style.time_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_date_picker);
        fl = findViewById(R.id.fl);
        fl2 = findViewById(R.id.fl_1);
        findViewById(R.id.tv).setOnClickListener(v -> dismiss());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();

        // Subtracts 1000*60*60*24 = 86,400,000 ms, one day, which still fits in an int. The
        // default range is therefore yesterday at this minute to now.
        startTime = sdf.format(new Date(date.getTime() - 1000 * 60 * 60 * 24));
        endTime = sdf.format(date);

        findViewById(R.id.tv01).setOnClickListener(v -> {
            // The pickers are created further down, but this only runs on a click after onCreate
            // has finished. A zero or negative difference, e.g. two equal times, shows a toast and
            // leaves the dialog open.
            if (endPicker.getCurrectTime() - startPicker.getCurrectTime() <= 0) {
                ToastMaker.showShortToast("结束时间必须大于开始时间");
                return;
            }
            startTime = startPicker.getStrCurrectTime();
            endTime = endPicker.getStrCurrectTime();
            EventBus.getDefault().post(new DateEvent(startTime, endTime));

            dismiss();
        });
        // Both pickers get the same two bounds: the fixed 2010 start and the current endTime.
        startPicker = new CustomDatePicker2(getContext(), "2010-01-01 00:00", endTime);
        endPicker = new CustomDatePicker2(getContext(), "2010-01-01 00:00", endTime);
        startPicker.show(startTime);
        endPicker.show(endTime);

        fl.addView(startPicker.getView());
        fl2.addView(endPicker.getView());
        //点击外部和按返回键时，弹窗自动取消
        setCancelable(true);

        setOnKeyListener((dialog, keyCode, event) ->
        {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            // Returning false lets the dialog's normal key handling run too, after the dismiss.
            return false;
        });

        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.AnimBottom);

        //弹窗显示在底部
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);

        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();

        // Sets the window width to the full display width in pixels.
        mLayoutParams.width = mDisplayMetrics.widthPixels;
        mWindow.setAttributes(mLayoutParams);

    }


}
