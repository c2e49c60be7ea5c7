/*
 * Shows string keys as gray buttons with a fixed background. An empty string appears as 空 and is
 * disabled, and other text is enabled.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.util.List;

public class LeftKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LeftKeyAdapter(List<String> data) {
        super(R.layout.layout_left_key_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        TextView tv_text = helper.getView(R.id.tv_text);
        // Color and background are set before the branch because they are the same for every row.
        // Only the text and the enabled state differ.
        tv_text.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray));
        tv_text.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_06));
        if (StringUtils.isEmpty(s)) {
            tv_text.setText("空");
            tv_text.setEnabled(false);
        }else {
            tv_text.setText(s);
            tv_text.setEnabled(true);
        }
    }
}
