/*
 * Binds one ShareModel to a grid cell whose root is a single TextView, showing the icon above the
 * name, and forwards taps to a Callback. initItemViews grabs the view, onSetViews applies fixed
 * styling, and onUpdateViews fills in each bound model.
 */
package com.zalbenor.business.ui.shareUI;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;

public class ShareItem implements AdapterItem<ShareModel> {

    private TextView textView;

    private Callback callback;

    public ShareItem(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void initItemViews(View root) {
        // The layout from getLayoutResId must have a TextView as its root, or this cast fails.
        textView = (TextView) root;
    }

    @Override
    public void onSetViews() {
        textView.setTextSize(14);
        textView.setTextColor(textView.getResources().getColor(R.color.text_black));
        textView.setCompoundDrawablePadding(PixelUtil.dip2px(textView.getContext(), 9));
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public void onUpdateViews(ShareModel model, int position) {
        Drawable drawable = textView.getResources().getDrawable(model.getShareIcon());
        // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablesRelative(null, drawable, null, null);
        textView.setText(model.getShareName());
        // The listener is replaced on every bind so it carries the current model and position;
        // with a null callback, taps do nothing.
        textView.setOnClickListener(v -> {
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
        void clickItem(ShareModel shareModel, int position);
    }
}
