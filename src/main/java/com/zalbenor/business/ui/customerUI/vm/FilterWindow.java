/*
 * Drop-down popup with three sort options for the customer list. A tap reports a type code (1
 * default, 2 arrears high to low, 3 alias ascending) and its label to an optional Callback.
 * Showing it dims the activity window to 0.7, and the dismiss listener restores it to 1 whichever
 * way the popup closes. Choosing an option does not close the popup; the caller does that with
 * dismiss.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.frame.core.util.PixelUtil;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

public class FilterWindow implements View.OnClickListener {
    private static final int ARREARS_DEFAULT = 1;//默认排序
    private static final int ARREARS_HIGH = 2;//欠款从高到底
    private static final int ARREARS_LOW = 3;//别名升序

    private EasyPopup popup;
    private TextView tv1, tv2, tv3;
    private Callback callback;
    private Context context;

    public FilterWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_filter_win, null);
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
        tv3 = view.findViewById(R.id.tv_3);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        popup = new EasyPopup(context)
                .setContentView(view, ViewGroup.LayoutParams.MATCH_PARENT, PixelUtil.getScreenW())
                .setAnimationStyle(R.style.PopuAnimTop)
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        // Returning false lets every touch reach the popup's normal handling.
        popup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(AppConfig.get_resource(), (Bitmap) null)); //响应返回键
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
        // Every dismissal goes through here, whether from an outside tap, the back key or
        // dismiss(), so the dimming is always undone.
        popup.setOnDismissListener(() -> backgroundAlpha(1f));
        // A tap on the root view, meaning anywhere outside the three option rows, closes the
        // popup.
        view.setOnClickListener(v -> popup.dismiss());
    }

    public void showAsDropDown(View v) {
        backgroundAlpha(0.7f);
        popup.showAsDropDown(v);
    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * Only an Activity context is dimmed; with any other context the popup shows without a change
     * in brightness.
     */
    private void backgroundAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a callback, taps on the options do nothing, and no branch here closes the popup.
        switch (v.getId()) {
            case R.id.tv_1:
                if (callback != null)
                    callback.OnClickListener(ARREARS_DEFAULT, "默认排序");
                break;
            case R.id.tv_2:
                if (callback != null)
                    callback.OnClickListener(ARREARS_HIGH, "欠款从高到低");
                break;
            case R.id.tv_3:
                if (callback != null)
                    callback.OnClickListener(ARREARS_LOW, "别名升序");
                break;
        }
    }

    public interface Callback {
        void OnClickListener(int type, String text);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
