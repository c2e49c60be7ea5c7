/*
 * Shows a dialog with two date pickers, start and end, and reports the chosen range to a listener.
 * Each show variant first sets the tip, hasHms and period flags through applyVariant and then
 * calls Dialog.show, whose first call runs onCreate; onCreate reads those flags to build the
 * content, the default range and the shortcuts. sTime and eTime carry a chosen or preset range
 * into the next build, while now1 and now2 hold the defaults and the last confirmed range.
 * getWindow is overridden so each call also reapplies width, gravity and animation.
 */
package com.tellelin.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.SizeUtils;
import com.frame.core.util.utils.TimeUtils;
import com.hjq.toast.Toaster;
import com.tellelin.lib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomPickerDialog extends Dialog {
    private CustomDatePicker p1;
    private CustomDatePicker p2;
    private OnSelectDateListenerAdapter mListener;
    /**
     * Preselected start and end; null means the build uses now1 and now2. They are kept across
     * rebuilds.
     */
    private String sTime = null;
    private String eTime = null;
    private String now1, now2;
    private boolean hasTip = false; //增加提示
    private boolean hasHms = false; //包含到时分秒
    private boolean hasPeriod = false; //包含时间段选择

    public CustomPickerDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Time);
    }

    public CustomPickerDialog setDatePickerListener(OnSelectDateListenerAdapter listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_date_picker);
        FrameLayout view1 = findViewById(R.id.fl);
        FrameLayout view2 = findViewById(R.id.fl_1);
        findViewById(R.id.tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_tip).setVisibility(hasTip ? View.VISIBLE : View.GONE);
        // 应用窗口宽度、位置和动画
        getWindow();

        Date date = new Date();//当前时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        // With hasHms the default range runs from today 00:00 to now; otherwise it runs from
        // exactly 24 hours before now to now, both formatted yyyy-MM-dd HH:mm.
        if (hasHms) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            now1 = format.format(calendar.getTime());
            now2 = format.format(date);
        } else {
            now1 = format.format(new Date(date.getTime() - 24 * 60 * 60 * 1000));
            now2 = format.format(new Date(date.getTime()));
        }

        findViewById(R.id.tv01).setOnClickListener(v -> {
            // With hasHms the end must be strictly later than the start; otherwise equal values
            // pass and only an earlier end is refused.
            if (hasHms) {
                long start = p1.getCurrectTime();
                long end = p2.getCurrectTime();
                if (end - start <= 0) {
                    Toaster.showLong("结束时间必须大于开始时间");
                    return;
                }
            } else {
                long start = p1.getLongCurrectTime();
                long end = p2.getLongCurrectTime();
                if (end - start < 0) {
                    Toaster.showLong("结束时间必须大于开始时间");
                    return;
                }
            }

            if (mListener != null) {
                now1 = p1.getStrCurrectTime();
                now2 = p2.getStrCurrectTime();
                mListener.onSelectTime(now1, now2);

                Date start = new Date(p1.getCurrectTime());
                Date end = new Date(p2.getCurrectTime());
                mListener.onSelectDate(start, end);
            }
            // Saving the confirmed range means a later rebuild preselects it instead of the
            // defaults.
            sTime = now1;
            eTime = now2;
            dismiss();
        });

        if (hasPeriod) {
            findViewById(R.id.ll_period).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_today).setOnClickListener(v -> {
                // Each shortcut builds a whole-day range, 00:00 on the start date to 23:59 on the
                // end date, and only moves the pickers through setTime; nothing is reported until
                // the confirm button is tapped.
                Date startDate = new Date(System.currentTimeMillis());
                setTime(String.format("%s 00:00", TimeUtils.date2String(startDate, AppHelper.POLE)),
                        String.format("%s 23:59", TimeUtils.date2String(startDate, AppHelper.POLE)));
            });
            findViewById(R.id.tv_yesterday).setOnClickListener(v -> {
                Date startDate = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
                setTime(String.format("%s 00:00", TimeUtils.date2String(startDate, AppHelper.POLE)),
                        String.format("%s 23:59", TimeUtils.date2String(startDate, AppHelper.POLE)));
            });
            findViewById(R.id.tv_sevenday).setOnClickListener(v -> {
                Date startDate = new Date(System.currentTimeMillis() - 604700000L);
                Date endDate = new Date(System.currentTimeMillis());
                setTime(String.format("%s 00:00", TimeUtils.date2String(startDate, AppHelper.POLE)),
                        String.format("%s 23:59", TimeUtils.date2String(endDate, AppHelper.POLE)));
            });
            findViewById(R.id.tv_thirtyday).setOnClickListener(v -> {
                Date startDate = new Date(System.currentTimeMillis() - 2591900000L);
                Date endDate = new Date(System.currentTimeMillis());
                setTime(String.format("%s 00:00", TimeUtils.date2String(startDate, AppHelper.POLE)),
                        String.format("%s 23:59", TimeUtils.date2String(endDate, AppHelper.POLE)));
            });
        }

        p1 = new CustomDatePicker(getContext(), "2010-01-01 00:00", now2, hasHms);
        p2 = new CustomDatePicker(getContext(), "2010-01-01 00:00", now2, hasHms);
        // A range from setTime or from a previous confirmation takes precedence over the defaults.
        p1.show(sTime == null ? now1 : sTime);
        p2.show(eTime == null ? now2 : eTime);

        view1.addView(p1.getView());
        view2.addView(p2.getView());

        setCancelable(true);
        // After dismissing, returning false leaves the key event unconsumed.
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
            WindowManager.LayoutParams params = window.getAttributes();
            // On a pad the dialog is centered and 140 dp narrower than the screen; otherwise it
            // spans the screen width, sits at the bottom and uses the bottom animation style.
            if (BaseApplication.isPad()) {
                params.width = PixelUtil.getScreenW() - SizeUtils.dp2px(140);
                window.setGravity(Gravity.CENTER);
            } else {
                params.width = PixelUtil.getScreenW();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.AnimBottom);
            }
            window.setAttributes(params);
        }
        return window;
    }

    /**
     * 设置默认选中日期
     *
     * @param sTime yyyy-MM-dd HH:mm
     * @param eTime yyyy-MM-dd HH:mm
     */
    public void setTime(String sTime, String eTime) {
        this.sTime = sTime;
        this.eTime = eTime;
        // Before onCreate the pickers do not exist yet, so the values take effect only when the
        // next build passes them to show.
        if (p1 != null && p2 != null) {
            p1.setSelectedTime(sTime);
            p2.setSelectedTime(eTime);
        }
    }

    public String getStartTime() {
        // Null until onCreate has run; afterwards it holds the default start, or the start last
        // confirmed while a listener was set.
        return now1;
    }

    public String getEndTime() {
        return now2;
    }

    /**
     * The show variants set fixed flag combinations: defShow none, build1Show the tip, build2Show
     * hasHms, and build3Show hasHms with the period shortcuts.
     */
    public void defShow() {
        applyVariant(false, false, false);
        super.show();
    }

    public void build1Show() {
        applyVariant(true, false, false);
        super.show();
    }

    public void build2Show() {
        applyVariant(false, true, false);
        super.show();
    }

    public void build3Show() {
        applyVariant(false, true, true);
        super.show();
    }

    /**
     * Sets the three flags. If the content was already built with other flags, it is built again.
     */
    private void applyVariant(boolean tip, boolean hms, boolean period) {
        // p1 is set only by onCreate, so a non-null p1 means the content exists; calling onCreate
        // again replaces the content view and creates new pickers. Example: defShow then
        // build2Show flips hasHms and rebuilds, while a repeated build2Show does not.
        boolean changed = tip != hasTip || hms != hasHms || period != hasPeriod;
        hasTip = tip;
        hasHms = hms;
        hasPeriod = period;
        if (changed && p1 != null) {
            onCreate(null);
        }
    }
}
