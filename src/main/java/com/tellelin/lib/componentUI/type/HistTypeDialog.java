/*
 * Drop-down selector among the history, cloud and draft order lists, built directly on EasyPopup.
 * Showing it dims the host Activity and turns the anchor label to the theme color with a down
 * arrow; dismissal restores full opacity, gray text and a right arrow. A tap on an option
 * highlights it and copies its text into the anchor label. It then stores the type in
 * ConfigShared, posts a BaseEvent.Type on EventBus and closes. On construction, the stored type
 * sets the initial highlight.
 */
package com.tellelin.lib.componentUI.type;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.frame.core.AppHelper;
import com.frame.core.BaseApplication;
import com.frame.core.event.BaseEvent;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.autoscreen.ScreenAdapterTools;
import com.frame.core.util.autoscreen.conversion.CustomConversion;
import com.frame.core.widget.popupwindow.EasyPopup;
import com.tellelin.lib.R;

import org.greenrobot.eventbus.EventBus;

public class HistTypeDialog {

    private Context mContext;
    private EasyPopup mEasyPopup;
    /**
     * Anchor label outside the pop-up; it mirrors the selected option and carries the open or
     * closed arrow.
     */
    private TextView mTextView;
    private TextView mOrderHist;
    private TextView mOrderCloud;
    private TextView mOrderDraft;

    public HistTypeDialog(Context context, TextView textView) {
        mTextView = textView;
        mContext = context;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.popu_draft_hist_type, null);
        mOrderHist = view.findViewById(R.id.tv_hist);
        mOrderCloud = view.findViewById(R.id.tv_cloud);
        mOrderDraft = view.findViewById(R.id.tv_draft);

        // The cloud option is shown only when AppHelper.checkDraftOrderSync() returns true. When
        // hidden it is still wired, and it can still be the stored selection.
        if (AppHelper.checkDraftOrderSync()) {
            mOrderCloud.setVisibility(View.VISIBLE);
        } else {
            mOrderCloud.setVisibility(View.GONE);
        }

        mEasyPopup = new EasyPopup(mContext)
                .setContentView(view)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.PopuAnimTop)
                .setOutsideTouchable(true)
                .setOnDismissListener(() -> {
                    // Undoes the dimming, color and arrow that toggleAsDropDown applies when
                    // showing.
                    backgroundAlpha(1);
                    mTextView.setTextColor(BaseApplication.getResColor(R.color.text_gray_3));
                    mTextView.setCompoundDrawables(null, null, getDrawable(true), null);
                })
                .createPopup();
        // An interceptor that returns false consumes nothing, so touches continue to normal
        // handling.
        mEasyPopup.getPopupWindow().setTouchInterceptor((v, event) -> false);
        mEasyPopup.getPopupWindow().setBackgroundDrawable(new BitmapDrawable(BaseApplication.get_resource(), (Bitmap) null));
        //使布局全屏适配
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view, new CustomConversion());
        // The content fills the screen, so a tap outside the option rows lands on the root and
        // closes the pop-up.
        view.setOnClickListener(v -> dismiss());

        mOrderHist.setOnClickListener(view12 -> {
            setSelected(mOrderHist, true);
            // The type is saved before the event is posted, so subscribers reading ConfigShared
            // during delivery already see the new value.
            ConfigShared.instance().setHistType(BaseEvent.Type.HIST);
            EventBus.getDefault().post(new BaseEvent.Type(BaseEvent.Type.HIST));
            dismiss();
        });

        mOrderCloud.setOnClickListener(view12 -> {
            setSelected(mOrderCloud, true);
            ConfigShared.instance().setHistType(BaseEvent.Type.CLOUD);
            EventBus.getDefault().post(new BaseEvent.Type(BaseEvent.Type.CLOUD));
            dismiss();
        });

        mOrderDraft.setOnClickListener(view12 -> {
            setSelected(mOrderDraft, true);
            ConfigShared.instance().setHistType(BaseEvent.Type.DRAFT);
            EventBus.getDefault().post(new BaseEvent.Type(BaseEvent.Type.DRAFT));
            dismiss();
        });

        // Restores the highlight from the saved type. A value matching none of the three leaves
        // all rows plain and the anchor text as passed in.
        int histType = ConfigShared.instance().getHistType();
        if (histType == BaseEvent.Type.HIST) {
            setSelected(mOrderHist, true);
        } else if (histType == BaseEvent.Type.CLOUD) {
            setSelected(mOrderCloud, true);
        } else if (histType == BaseEvent.Type.DRAFT) {
            setSelected(mOrderDraft, true);
        }
    }

    public void dismiss() {
        mEasyPopup.dismiss();
    }

    public void toggleAsDropDown(View view) {
        if (mEasyPopup.getPopupWindow().isShowing()) {
            mEasyPopup.dismiss();
        } else {

            // 0.7 dims the whole Activity window behind the pop-up; the dismiss listener sets it
            // back to 1.
            backgroundAlpha(0.7f);
            mTextView.setTextColor(BaseApplication.getResColor(R.color.theme));
            mTextView.setCompoundDrawables(null, null, getDrawable(false), null);

            mEasyPopup.showAsDropDown(view);
        }
    }

    /**
     * Resets all three rows on every call, so passing false clears every highlight and leaves the
     * anchor text unchanged.
     */
    private void setSelected(TextView textView, boolean isSelected) {

        mOrderHist.setTextColor(BaseApplication.getResColor(R.color.text_gray_3));
        mOrderCloud.setTextColor(BaseApplication.getResColor(R.color.text_gray_3));
        mOrderDraft.setTextColor(BaseApplication.getResColor(R.color.text_gray_3));

        mOrderHist.setCompoundDrawables(null, null, null, null);
        mOrderCloud.setCompoundDrawables(null, null, null, null);
        mOrderDraft.setCompoundDrawables(null, null, null, null);

        if (isSelected) {
            Drawable drawable = BaseApplication.getResDrawable(com.frame.core.R.mipmap.ic_choose_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setTextColor(BaseApplication.getResColor(R.color.theme));
            mTextView.setText(textView.getText());
        }
    }

    /**
     * true gives the right arrow used while closed and false the down arrow used while open.
     * Bounds are set because setCompoundDrawables draws a drawable only within its bounds.
     */
    private Drawable getDrawable(boolean isRight) {
        Drawable drawable = BaseApplication.getResDrawable(isRight ? com.frame.core.R.mipmap.ic_right_orange : com.frame.core.R.mipmap.ic_down_orange);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    private void backgroundAlpha(float bgAlpha) {
        // For a non-Activity context nothing is dimmed, and the dismiss listener's reset is
        // likewise skipped.
        if (mContext instanceof Activity) {
            //不是所有的Context都可以强转为Activity, 比如Application的Context就不行
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

}
