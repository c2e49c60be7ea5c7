/*
 * Bottom-sheet dialog that picks a start and an end time with two CustomDatePicker2 wheels placed
 * into the fl and fl_1 containers. Both wheels allow times from the start of 2010 up to the moment
 * the dialog opens. On confirm, a valid pair is posted as a DateEvent on the default EventBus, so
 * it reaches any registered subscriber rather than a listener passed in by the caller.
 * onActivityCreated then pins the window to the bottom edge at full screen width with a slide
 * animation.
 */
package com.zalbenor.business.ui.history;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DatePickerDialog extends DialogFragment {

    private CustomDatePicker2 p1;
    private CustomDatePicker2 p2;
    private String now1;
    private String now2;
    private FrameLayout fl;
    private FrameLayout fl2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_custom_date_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        fl = view.findViewById(R.id.fl);
        fl2 = view.findViewById(R.id.fl_1);
        view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date now = new Date();
        // The start defaults to exactly 24 hours before now: opened at 10:30, the start reads
        // 10:30 the day before and the end reads 10:30 today, both as yyyy-MM-dd HH:mm.
        Date yesterday = new Date(now.getTime() - 24 * 60 * 60 * 1000);
        now1 = sdf.format(yesterday);
        now2 = sdf.format(now);
        // p1 and p2 are assigned further down, but this listener reads them only on click, after
        // both exist.
        view.findViewById(R.id.tv01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A difference of zero or less means equal or reversed times, so a toast is shown
                // and the dialog stays open.
                if ((p2.getCurrectTime()-p1.getCurrectTime())<=0){
                    ToastMaker.showShortToast("结束时间必须大于开始时间");
                    return;
                }
                now1 = p1.getStrCurrectTime();
                now2 = p2.getStrCurrectTime();
                EventBus.getDefault().post(new DateEvent(now1,now2));
                dismiss();
            }
        });
        // Both wheels share the same upper bound, so neither can pass the opening time; show then
        // preselects yesterday on p1 and now on p2.
        p1 = new CustomDatePicker2(getContext(),"2010-01-01 00:00",now2);
        p2 = new CustomDatePicker2(getContext(),"2010-01-01 00:00",now2);
        p1.show(now1);
        p2.show(now2);

        fl.addView(p1.getView());
        fl2.addView(p2.getView());
        setCancelable(true);
        // The back key dismisses the dialog directly, and returning false leaves the event
        // unconsumed.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return false;
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window settings are applied here, once the dialog and its window exist.
        Window win = getDialog().getWindow();
        win.setWindowAnimations(R.style.AnimBottom);
        win.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Uses the display's full pixel width so the sheet spans the screen whatever width the
        // dialog theme would give it.
        lp.width =  dm.widthPixels;
        win.setAttributes(lp);
    }
}
