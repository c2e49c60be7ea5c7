/*
 * Renders one share platform as a grid cell: a TextView with the platform icon above its label. A
 * tap forwards the model and its position to the Callback, which ShareDialog implements. The item
 * layout's root must be a TextView, because initItemViews casts it.
 */
package com.zalbenor.business.ui.shareUI;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;

public class ShareDialogItem implements AdapterItem<ShareDialogModel> {


    private TextView textView;
    private Callback callback;

    public ShareDialogItem(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void initItemViews(View inflate) {
        textView = (TextView) inflate;
    }

    @Override
    public void onSetViews() {
        // This styling is applied once per created view, while icon and label are rebound for each
        // position.
        textView.setTextSize(14f);
        textView.setTextColor(textView.getResources().getColor(R.color.text_black));
        textView.setCompoundDrawablePadding(PixelUtil.dip2px(textView.getContext(), 9f));
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public void onUpdateViews(ShareDialogModel model, int position) {
        Drawable drawable = textView.getResources().getDrawable(model.getShareIcon());
        // Bounds must be set, because setCompoundDrawablesRelative uses the drawable's own bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablesRelative(null, drawable, null, null);
        textView.setText(model.getShareName());
        // A null callback makes taps do nothing.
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
        void clickItem(ShareDialogModel model, int position);
    }
}
