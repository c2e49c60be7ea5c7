/*
 * Binds share-target entries to a grid or list of labelled icons and reports taps to an optional
 * callback. Each item shows its drawable above centred black text, sized larger on tablets, and a
 * tap passes the model and its current index to Callback.clickItem.
 */
package com.tellelin.lib.shareimg;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.BaseApplication;
import com.frame.core.util.utils.SizeUtils;
import com.tellelin.lib.R;

import java.util.List;

public class ShareDialogAdapter extends BaseQuickAdapter<ShareDialogModel, BaseViewHolder> {
    private final Callback callback;

    public ShareDialogAdapter(List<ShareDialogModel> data, Callback callback) {
        super(R.layout.item_share_text, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareDialogModel model) {
        TextView itemText = holder.getView(R.id.item_text);
        // Style is reapplied on every bind, since recycled views may arrive in any state.
        itemText.setTextColor(getContext().getResources().getColor(R.color.text_black));
        itemText.setCompoundDrawablePadding(SizeUtils.dp2px(2f));
        itemText.setTextSize(BaseApplication.isPad() ? 14f : 12f);
        itemText.setGravity(Gravity.CENTER);
        Resources resources = itemText.getResources();
        Drawable drawable = resources.getDrawable(model.getShareIcon());
        // setCompoundDrawablesRelative draws the drawable with its existing bounds, so they are
        // set to the minimum size first or the icon may not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemText.setCompoundDrawablesRelative(null, drawable, null, null);
        itemText.setText(model.getShareName());
        itemText.setOnClickListener(v -> {
            if (callback != null) {
                // The position is looked up when the item is clicked, not captured at bind time,
                // so it follows later changes to the list.
                int position = this.getItemPosition(model);
                callback.clickItem(model, position);
            }
        });
    }

    public interface Callback {
        void clickItem(ShareDialogModel model, int position);
    }
}
