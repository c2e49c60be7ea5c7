/*
 * Bottom dialog with two date-time pickers for the start and end of a range, preset to one day ago
 * and now. Confirming checks that the end is after the start, formats both as dates and posts them
 * as a DateEvent on the default EventBus before closing.
 */
package com.zalbenor.business.ui.customerUI;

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

public class DatePickerDialog2 extends Dialog {
    private FrameLayout fl,fl2;
    private CustomDatePicker2 p1, p2;
    /**
     * Preset times in yyyy-MM-dd HH:mm; on confirm they are overwritten with date-only strings.
     */
    private String now1, now2;

    public DatePickerDialog2(Context context) {
        super(context, R.style.time_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_date_picker);
        fl = (FrameLayout) findViewById(R.id.fl);
        fl2 = (FrameLayout) findViewById(R.id.fl_1);
        findViewById(R.id.tv).setOnClickListener(v -> dismiss());
        //获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        // Subtracts 24*60*60*1000 = 86,400,000 ms, exactly one day, which fits in an int.
        now1 = formatter.format(new Date(curDate.getTime() - 24 * 60 * 60 * 1000));
        now2 = formatter.format(curDate);
        findViewById(R.id.tv01).setOnClickListener(v -> {
            // Equal times fail too. p1 and p2 are assigned below, which works because this runs
            // only on click.
            if(p2.getCurrectTime()-p1.getCurrectTime()<=0){
                ToastMaker.showShortToast("结束时间必须大于开始时间");
                return;
            }
            // Only the date is posted, so 09:00 and 17:00 on the same day pass the check yet give
            // equal strings.
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            now1 = formatter1.format(new Date(p1.getCurrectTime()));
            now2 = formatter1.format(new Date(p2.getCurrectTime()));
            EventBus.getDefault().post(new DateEvent(now1, now2));
            dismiss();
        });

        // Both pickers range from 2010-01-01 00:00 up to the dialog's creation time, so now1 and
        // now2 must be set before this.
        p1 = new CustomDatePicker2(getContext(), "2010-01-01 00:00", now2, false);
        p2 = new CustomDatePicker2(getContext(), "2010-01-01 00:00", now2, false);
        p1.show(now1);
        p2.show(now2);
        fl.addView(p1.getView());
        fl2.addView(p2.getView());
        setCancelable(true);
        setOnKeyListener((arg0, keyCode, event) -> {
            // Dismisses on back and returns false, so the key event is not consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK)
                arg0.dismiss();
            return false;
        });

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        // Full screen width, pinned to the bottom by the gravity above.
        p.width = dm.widthPixels;
        window.setAttributes(p);
    }


}
