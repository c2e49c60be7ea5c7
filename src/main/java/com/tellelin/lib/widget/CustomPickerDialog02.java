/*
 * Shows a full-screen drop-down popup with two date pickers and returns the chosen start and end
 * as strings through Callback. The constructor builds everything once in initView, and show and
 * dismiss only toggle the popup. The defaults run from yesterday 00:00 to today 00:00, and a
 * confirmation stores the picked range in now1, now2, sTime and eTime.
 */
package com.tellelin.lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.frame.core.BaseApplication;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.hjq.toast.Toaster;
import com.tellelin.lib.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 自定义日期选择弹窗
 */
public class CustomPickerDialog02 {
    private EasyPopup mPopup;

    private Context context;
    private CustomDatePicker p1;
    private CustomDatePicker p2;
    private Callback mCallback;
    private String sTime = null;
    private String eTime = null;
    private String now1, now2;

    public CustomPickerDialog02(Context context, Callback callback) {
        this.context = context;
        this.mCallback = callback;
        initView();
    }

    private void initView() {
        //创建EasyPopup
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_date_picker_2, null);
        FrameLayout view1 = view.findViewById(R.id.fl);
        FrameLayout view2 = view.findViewById(R.id.fl_1);
        view.findViewById(R.id.tv).setOnClickListener(v -> mPopup.dismiss());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();//当前时间
        now1 = String.format("%s 00:00", format.format(new Date(date.getTime() - 24 * 60 * 60 * 1000)));
        now2 = String.format("%s 00:00", format.format(date));

        // Taps on the root content view act as confirm; an end that is not strictly later than the
        // start is refused with a toast and the popup stays open.
        view.setOnClickListener(v -> {
            long start = p1.getCurrectTime();
            long end = p2.getCurrectTime();
            if (end - start <= 0) {
                Toaster.showLong("结束时间必须大于开始时间");
                return;
            }

            now1 = p1.getStrCurrectTime();
            now2 = p2.getStrCurrectTime();
            this.sTime = now1;
            this.eTime = now2;

            if (mCallback != null)
                mCallback.selectedTime(now1, now2);
            mPopup.dismiss();
        });

        // sTime and eTime are still null here because initView runs from the constructor, so the
        // pickers start at the defaults.
        p1 = new CustomDatePicker(context, "2010-01-01 00:00", now2, false);
        p2 = new CustomDatePicker(context, "2010-01-01 00:00", now2, false);
        p1.show(sTime == null ? now1 : sTime);
        p2.show(eTime == null ? now2 : eTime);

        view1.addView(p1.getView());
        view2.addView(p2.getView());
        mPopup = new EasyPopup(context).setContentView(view).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setAnimationStyle(R.style.PopuAnimTop).setOutsideTouchable(true).createPopup();
        // Returning false lets every touch reach the popup's normal handling.
        mPopup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        mPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(BaseApplication.get_resource(), (Bitmap) null));
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
    }

    public void show(View parentView) {
        // The popup is anchored below parentView.
        mPopup.showAsDropDown(parentView);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public interface Callback {
        void selectedTime(String stimes, String etimes);
    }

}
