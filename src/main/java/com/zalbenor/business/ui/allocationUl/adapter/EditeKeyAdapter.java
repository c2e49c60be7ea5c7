/*
 * Shows string keys as buttons. An empty string appears as 空 in gray and disabled, and any other
 * text appears in the theme color and enabled. A tap recolors the tapped button.
 */
package com.zalbenor.business.ui.allocationUl.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.util.List;

public class EditeKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EditeKeyAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        TextView tv_text = helper.getView(R.id.tv_text);
        if (StringUtils.isEmpty(s)) {
            tv_text.setText("空");
            tv_text.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray));
            tv_text.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_06));
            tv_text.setEnabled(false);
        } else {
            tv_text.setText(s);
            tv_text.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            tv_text.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_14));
            tv_text.setEnabled(true);
        }
        // The pressed look lives only on the view and is not stored in the data, so the next bind
        // of that position brings back the normal or empty style. Disabled empty keys get no
        // clicks.
        tv_text.setOnClickListener(v -> {
            tv_text.setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_15));
            tv_text.setTextColor(AppConfig.get_resource().getColor(R.color.white));
        });
    }
}
