/*
 * Edits a grid of quick-input strings that Config2Shared persists. Empty slots render as a
 * disabled placeholder, and filled ones render as themed text. clear blanks each slot in place and
 * cancel reloads the saved list. save writes the current list back, and getInitialData supplies
 * the saved list for construction.
 */
package com.zalbenor.business.ui.componentUI.letter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.shared.Config2Shared;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.util.List;

/**
 * 接口访问所有字符
 */
public class CtAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CtAdapter(List<String> data) {
        super(R.layout.layout_text, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String ct) {
        TextView tvText = holder.getView(R.id.tv_text);
        if (StringUtils.isEmpty(ct)) {
            tvText.setText("空");
            tvText.setTextColor(AppConfig.getResColor(R.color.text_gray));
            tvText.setBackgroundResource(R.drawable.draw_btn_06);
            tvText.setEnabled(false);
        } else {
            tvText.setText(ct);
            tvText.setTextColor(AppConfig.getResColor(R.color.theme));
            tvText.setBackgroundResource(R.drawable.draw_btn_44);
            tvText.setEnabled(true);
        }

        ViewGroup.LayoutParams lp = tvText.getLayoutParams();
        // Each cell is a twelfth of the screen width, e.g. 1080 px gives 90 px.
        lp.width = PixelUtil.getScreenW() / 12;
        tvText.setLayoutParams(lp);
    }

    /**
     * 清空
     */
    public void clear() {
        for (int position = 0; position < getData().size(); position++) {
            // Setting each slot to "" instead of removing it keeps the slot count and each slot's
            // position.
            getData().set(position, "");
        }
        notifyDataSetChanged();
    }

    /**
     * 取消修改，恢复到上一次保存的状态
     */
    public void cancel() {
        List<String> temp = Config2Shared.getConvenientText();
        // Refills the adapter's own list instead of replacing it, so the saved values overwrite
        // the unsaved edits.
        getData().clear();
        getData().addAll(temp);
        notifyDataSetChanged();
    }

    /**
     * 保存修改的数据
     */
    public void save() {
        // Blank slots are saved too, so the stored list keeps its length.
        Config2Shared.putConvenientText(getData());
    }

    /**
     * 默认的数据
     */
    public static List<String> getInitialData() {
        return Config2Shared.getConvenientText();
    }
}
