/*
 * Shows a full-width drop-down popup with three filter options and reports the tapped option to a
 * Callback. The constructor inflates the layout and builds the EasyPopup once. showAsDropDown dims
 * the host window and shows the popup under an anchor, and the dismiss listener restores full
 * opacity. Each option click passes one of three type codes, a null goods type and a fixed label
 * to the callback. The popup stays open until the caller calls dismiss() or the user taps the
 * backdrop.
 */
package com.zalbenor.business.ui.editSupplierUI;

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

public class SupplierDiscountFilterDialog implements View.OnClickListener {
    /**
     * Type codes handed to the callback: tv_1 sends 0x01, tv_2 sends 0x02 and tv_3 sends 0x03.
     */
    private final static int ARREARS_DEFAULT = 0x01;
    private final static int ARREARS_HIGH = 0x02;
    private final static int ARREARS_LOW = 0x03;

    private EasyPopup popup;
    private Context context;
    private Callback callback;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;


    public SupplierDiscountFilterDialog(Context context) {
        this.context = context;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_discount_filter_win, null);
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
        tv3 = view.findViewById(R.id.tv_3);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);

        // Width matches the parent, and outside touches and focus are enabled so that a tap beyond
        // the content can close the popup.
        popup = new EasyPopup(context)
                .setContentView(view)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(PixelUtil.getScreenW())
                .setAnimationStyle(R.style.PopuAnimTop)
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        // The interceptor returns false, so it consumes no touch and events go on to the popup's
        // normal handling.
        popup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        popup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(AppConfig.get_resource(), (Bitmap) null));
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view,new CustomConversion());
        // Restores the window alpha to 1 whenever the popup closes, whether through dismiss(), a
        // backdrop tap or an outside touch, which undoes the 0.7 dim set in showAsDropDown.
        popup.setOnDismissListener(() -> backgroundAlpha(1f));
        // A tap on the root layout, outside the three option views that have their own listeners,
        // closes the popup.
        view.setOnClickListener(v -> popup.dismiss());

    }

    public void showAsDropDown(View anchor) {
        backgroundAlpha(0.7f);
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * Sets the host window's alpha together with FLAG_DIM_BEHIND. When the context is not an
     * Activity nothing happens, so the popup still shows but without dimming.
     */
    private void backgroundAlpha(float bgAlpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // With no callback registered the taps are ignored, and no branch dismisses the popup
        // itself.
        switch (v.getId()) {
            case R.id.tv_1:
                if (callback != null) {
                    callback.OnClickListener(ARREARS_DEFAULT, null, "已优惠的商品");
                }
                break;
            case R.id.tv_2:
                if (callback != null) {
                    callback.OnClickListener(ARREARS_HIGH, null, "未设置的商品");
                }
                break;
            case R.id.tv_3:
                if (callback != null) {
                    callback.OnClickListener(ARREARS_LOW, null, "全部商品");
                }
                break;
            default:
                break;
        }
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void OnClickListener(int type, Integer goods_type, String name);
    }
}
