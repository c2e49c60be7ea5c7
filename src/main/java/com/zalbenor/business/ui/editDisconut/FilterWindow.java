/*
 * Drop-down filter menu with three text options. The constructor inflates the layout and builds
 * the EasyPopup once. showAsDropDown dims the host activity window to 0.7 alpha before showing,
 * and the dismiss listener restores full opacity, so closing by an outside touch, by tapping the
 * content background or through dismiss() all undim it. Tapping an option sends a fixed key and
 * label to the callback set by setCallback, and taps do nothing until one is set. onClick itself
 * does not close the popup.
 */
package com.zalbenor.business.ui.editDisconut;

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

    private EasyPopup popup;
    private Context context;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private Callback callback;
    /**
     * Keys sent with each option's label: tv_1 sends 1, tv_2 sends 2 and tv_3 sends 3.
     */
    private static final int ARREARS_DEFAULT = 1;
    private static final int ARREARS_HIGH = 2;
    private static final int ARREARS_LOW = 3;
    public FilterWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popu_discount_filter_win, null);
        tv1 = contentView.findViewById(R.id.tv_1);
        tv2 = contentView.findViewById(R.id.tv_2);
        tv3 = contentView.findViewById(R.id.tv_3);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);

        popup = new EasyPopup(context).setContentView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, PixelUtil.getScreenW()).setAnimationStyle(R.style.PopuAnimTop)// 设置popupwindow进出动画
                .setOutsideTouchable(true).setFocusAndOutsideEnable(true)
                .createPopup();

        // Returning false passes every touch on to the popup's normal handling.
        popup.getPopupWindow().setTouchInterceptor((v, event) -> {
            return false;
        });
        //点击外面关闭
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(AppConfig.get_resource(), (Bitmap) null));

        //自适应屏幕
        ScreenAdapterTools.getInstance().loadView((ViewGroup) contentView, new CustomConversion());


        popup.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });

        // Clicks on the content view's own background close the popup; clicks on the three options
        // are taken by their own listeners instead.
        contentView.setOnClickListener(view -> {
            popup.dismiss();
        });

    }

    public void showAsDropDown(View view) {
        backgroundAlpha(0.7f);
        popup.showAsDropDown(view);
    }

    public void dismiss() {
        popup.dismiss();
    }

    private void backgroundAlpha(float alpha) {
        // With a context that is not an Activity nothing is dimmed or restored, but the popup
        // still shows.
        if (context instanceof Activity) {
            // The alpha applies to the whole activity window: 0.7 while the popup is shown and 1
            // after it closes.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                if (callback != null) callback.OnClickListener(ARREARS_DEFAULT, "已优惠的商品");
                break;
            case R.id.tv_2:
                if (callback != null) callback.OnClickListener(ARREARS_HIGH, "未设置的商品");
                break;
            case R.id.tv_3:
                if (callback != null) callback.OnClickListener(ARREARS_LOW, "全部商品");
                break;
            default:
                break;
        }
    }

    public interface Callback {
        void OnClickListener(int key, String msg);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}
