/*
 * Shows the saved quick strings so one can be picked. Tapping a non-empty item passes its text to
 * the callback. Empty items show a placeholder with no background. When a callback is set, its
 * getEnabled result overrides the enabled state of every item.
 */
package com.zalbenor.business.ui.componentUI.letter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;

import java.util.List;

/**
 * 接口访问所有字符
 */
public class CtUseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private CallBack callBack;

    public interface CallBack {
        void selectCtUseItem(String ct);

        boolean getEnabled();
    }

    public CtUseAdapter(List<String> data, CallBack callBack) {
        super(R.layout.layout_text, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, String ct) {
        TextView tvText = holder.getView(R.id.tv_text);
        if (StringUtils.isEmpty(ct)) {
            tvText.setText("空");
            tvText.setTextColor(AppConfig.getResColor(R.color.text_black));
            tvText.setBackgroundResource(0);
            tvText.setEnabled(false);
        } else {
            tvText.setText(ct);
            tvText.setTextColor(AppConfig.getResColor(R.color.text_black));
            tvText.setBackgroundResource(R.drawable.select_normal_btn);
            tvText.setEnabled(true);
        }

        //点击当前条目
        tvText.setOnClickListener(view -> {
            // Needed because the getEnabled override below can enable an empty item; tapping it
            // must still do nothing.
            if (StringUtils.isEmpty(ct)) return;

            if (null != callBack) callBack.selectCtUseItem(ct);
        });
        //只有详情时，外部传递过来的字符置空了，不让点击
        if (callBack != null) {
            // Runs after the empty or filled styling, so it wins over the setEnabled calls made
            // above.
            tvText.setEnabled(callBack.getEnabled());
        }

        //借用一下高
        ViewGroup.LayoutParams lp = tvText.getLayoutParams();
        // Height is a twentieth of the screen height, e.g. 1920 px gives 96 px.
        lp.height = PixelUtil.getScreenH() / 20;
        tvText.setLayoutParams(lp);
    }
}
