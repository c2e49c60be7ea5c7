/*
 * Adapts a list of quick-text strings stored in ConfigShared so they can be edited as a grid of
 * buttons. Blank entries show a disabled gray placeholder, and the others show an enabled
 * theme-colored button. clear blanks every slot in place, cancel reloads the stored list, and save
 * writes the current list back, so edits stay in memory until save is called.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.utils.ScreenUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.shared.ConfigShared;

import java.util.List;

public class CtAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CtAdapter(List<String> list) {
        super(R.layout.layout_text, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTextView = helper.getView(R.id.tv_text);
        if (StringUtils.isEmpty(item)) {
            mTextView.setText("空");
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray));
            mTextView.setBackgroundResource(R.drawable.draw_btn_06);
            mTextView.setEnabled(false);
        } else {
            mTextView.setText(item);
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            mTextView.setBackgroundResource(R.drawable.draw_btn_14);
            mTextView.setEnabled(true);
        }
        // Each cell is a twelfth of the screen width, so a screen 1080 px wide gives 90 px cells.
        ViewGroup.LayoutParams params = mTextView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() / 12;
        mTextView.setLayoutParams(params);
    }

    public void clear() {
        // Slots are set to empty strings rather than removed, so the count stays the same and each
        // slot shows the placeholder.
        for (int i = 0; i < getData().size(); i++) {
            getData().set(i, "");
        }
        notifyDataSetChanged();
    }

    public void cancel() {
        List<String> localList = ConfigShared.getConvenientText();
        // Drops unsaved edits by replacing the data with what ConfigShared holds.
        getData().clear();
        getData().addAll(localList);
        notifyDataSetChanged();
    }

    public void save() {
        ConfigShared.putConvenientText(getData());
    }

    public static List<String> getInitialData() {
        return ConfigShared.getConvenientText();
    }
}
