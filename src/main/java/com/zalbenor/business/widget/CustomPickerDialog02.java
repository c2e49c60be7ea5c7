/*
 * Offers the same start/end date-time range picker as a bottom-anchored dialog, but without
 * showing the tip view. Both pickers are bounded from 2010-01-01 00:00 up to the time of creation,
 * and they start at 24 hours ago and now. Confirming rejects an end before the start, otherwise it
 * reports the range to the listener as strings and then as Dates, and dismisses. The defaults that
 * getStartTime and getEndTime return are set in onCreate, so they are null before the dialog is
 * shown, and they are replaced on confirm only if a listener is present.
 */
package com.zalbenor.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.listener.OnSelectDateListenerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomPickerDialog02 extends Dialog {

    private CustomDatePicker p1, p2;
    private String now1,now2;

    private OnSelectDateListenerAdapter mListener;

    public CustomPickerDialog02 setDatePickerListener(OnSelectDateListenerAdapter listener){
        this.mListener = listener;
        return this;
    }

    public CustomPickerDialog02(Context context) {
        super(context, R.style.time_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_date_picker);//设置自定义的布局
        FrameLayout ll1 = (FrameLayout) findViewById(R.id.fl);
        FrameLayout fl1 = (FrameLayout) findViewById(R.id.fl_1);

        findViewById(R.id.tv).setOnClickListener(v->{
            dismiss();
        });

        // Invoked purely so the override applies full width, bottom gravity and the animation.
        getWindow();
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // One day back: (long) 1000*60*60*24 is 86,400,000 ms.
        now1 = sdf.format(new Date(d.getTime() - (long)1000*60*60*24));
        now2 = sdf.format(d);

        // The pickers this reads are created below but exist by the time a click can arrive.
        findViewById(R.id.tv01).setOnClickListener(v->{
            long startTime = p1.getLongCurrectTime();
            long endTime = p2.getLongCurrectTime();
            long length = endTime - startTime;
            // A zero difference is accepted, so start may equal end. A negative one shows a toast
            // and keeps the dialog open.
            if(length<0){
                Toaster.showLong("结束时间必须大于开始时间");
                return;
            }
            if (mListener != null) {
                now1 = p1.getStrCurrectTime();
                now2 = p2.getStrCurrectTime();
                mListener.onSelectTime(now1,now2);

                Date date1 = new Date(p1.getCurrectTime());
                Date date2 = new Date(p2.getCurrectTime());

                mListener.onSelectDate(date1,date2);
            }
            dismiss();
        });

        // Both pickers share now2 as their latest selectable time.
        p1 = new CustomDatePicker(getContext(), "2010-01-01 00:00", now2,false);
        p2 = new CustomDatePicker(getContext(), "2010-01-01 00:00", now2,false);
        p1.show(now1);
        p2.show(now2);
        ll1.addView(p1.getView());
        fl1.addView(p2.getView());
        setCancelable(true);

        // The back key dismisses here, but the event is still passed on because this returns
        // false.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return false;
        });
    }

    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = com.frame.core.util.utils.ScreenUtils.getScreenWidth();
            window.setWindowAnimations(R.style.AnimBottom); //添加动画
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(layoutParams);
        }
        return window;
    }

    public String getStartTime() {
        return now1;
    }

    public String getEndTime() {
        return now2;
    }
}
