/*
 * Adapter item that shows one share target as a centered TextView with its icon above the label,
 * and passes taps to a Callback with the model and its position. The dialogs use it for their
 * share grids.
 */
package com.zalbenor.business.util;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.util.utils.SizeUtils;
import com.zalbenor.business.R;

public class ShareItem implements AdapterItem<ShareModel> {
    private TextView textView;
    private Callback callback;

    public ShareItem(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void initItemViews(View itemview) {
        // The item layout's root must be a TextView, or this cast fails.
        textView = (TextView) itemview;
    }

    @Override
    public void onSetViews() {
        textView.setTextSize(14);
        textView.setTextColor(textView.getResources().getColor(R.color.text_black));
        textView.setCompoundDrawablePadding(SizeUtils.dp2px(9));
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public void onUpdateViews(ShareModel model, int position) {
        Drawable drawable = textView.getResources().getDrawable(model.getShareIcon());
        // setCompoundDrawablesRelative uses the drawable's current bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablesRelative(null, drawable, null, null);
        textView.setText(model.getShareName());
        // The listener is replaced on every bind, so a recycled view reports the model and
        // position it currently shows.
        textView.setOnClickListener((view) -> {
            if (callback != null) {
                callback.clickItem(model, position);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.textview_layout;
    }

    public interface Callback {
        void clickItem(ShareModel model, int position);
    }
}
