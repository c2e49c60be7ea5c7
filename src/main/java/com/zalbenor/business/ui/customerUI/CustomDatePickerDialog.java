/*
 * Bottom-sheet dialog for picking a start and an end time with two CustomDatePicker2 views,
 * defaulting to the 24 hours up to now. Confirming checks that the end is not before the start,
 * stores both strings and posts them as a DateEvent on the default EventBus. The cancel view only
 * dismisses.
 */
package com.zalbenor.business.ui.customerUI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class CustomDatePickerDialog extends Dialog {

    private FrameLayout fl;
    private FrameLayout fl2;


    public CustomDatePickerDialog(Context context) {
        super(context, R.style.time_dialog);
    }

    /**
     * Start and end strings in the same "yyyy-MM-dd HH:mm" form; they are replaced by the pickers'
     * values on confirm.
     */
    private String now1;
    private String now2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_date_picker);

        fl = findViewById(R.id.fl);
        fl2 = findViewById(R.id.fl_1);

        findViewById(R.id.tv).setOnClickListener(view -> {
            dismiss();
        });

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date d = new Date();
        // 1000*60*60*24 = 86,400,000 ms still fits in an int, so the start defaults to exactly one
        // day before the end.
        Date d1=new Date(d.getTime()-1000*60*60*24);
        now1 = sdf.format(d1);
        now2 = sdf.format(d);

        findViewById(R.id.tv01).setOnClickListener(view -> {
            // p1 and p2 are assigned further down, but clicks only arrive after onCreate returns,
            // so both exist by then. Equal times pass, because only a negative difference is
            // rejected.
            if (p2.getLongCurrectTime() - p1.getLongCurrectTime() < 0) {
                ToastMaker.showShortToast("结束时间必须大于开始时间");
                return;
            }
            now1 = p1.getStrCurrectTime();
            now2 = p2.getStrCurrectTime();
            EventBus.getDefault().post(new DateEvent(now1, now2));
            dismiss();
        });
        p1 = new CustomDatePicker2(getContext(), "2010-01-01 00:00", now2, false);
        p2 = new CustomDatePicker2(getContext(), "2010-01-01 00:00", now2, false);

        // The start picker opens on the time one day back and the end picker on the current time.
        p1.show(now1);
        p2.show(now2);

        fl.addView(p1.getView());
        fl2.addView(p2.getView());

        setCancelable(true);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning false leaves the key unconsumed, so the dialog's normal back handling
                // still runs after this dismiss.
                return false;
            }
        });
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window width is set to the full screen width in pixels, so the sheet spans edge to
        // edge at the bottom.
        int width = displayMetrics.widthPixels;
        attributes.width = width;
        window.setAttributes(attributes);
    }

    /**
     * Start (p1) and end (p2) pickers, created in onCreate after the confirm listener that reads
     * them is registered.
     */
    private CustomDatePicker2 p1, p2;
}
