/*
 * Shows quick-text strings as tappable buttons that hand the tapped text to a CallBack, with blank
 * entries shown as a disabled placeholder.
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

import java.util.List;

public class CtUseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private CallBack callBack;

    public CtUseAdapter(List<String> list, CallBack callBack) {
        super(R.layout.layout_text, list);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTextView = helper.getView(R.id.tv_text);
        if (StringUtils.isEmpty(item)) {
            mTextView.setText("空");
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
            mTextView.setBackgroundResource(0);
            mTextView.setEnabled(false);
        } else {
            mTextView.setText(item);
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
            mTextView.setBackgroundResource(R.drawable.select_normal_btn);
            mTextView.setEnabled(true);
        }
        mTextView.setOnClickListener(v -> {
            // Empty items never reach the callback, even if the view is later re-enabled.
            if (!StringUtils.isEmpty(item) && callBack != null) {
                callBack.selectCtUseItem(item);
            }
        });
        // The callback's getEnabled overrides the per-item enabled state set above. When it
        // returns true, even blank placeholders become enabled, though the click listener still
        // ignores them.
        if (callBack != null) {
            mTextView.setEnabled(callBack.getEnabled());
        }

        ViewGroup.LayoutParams params = mTextView.getLayoutParams();
        // Row height is a twentieth of the screen height, so a screen 1920 px tall gives 96 px
        // rows.
        params.height = ScreenUtils.getScreenHeight() / 20;
        mTextView.setLayoutParams(params);
    }

    public interface CallBack {
        void selectCtUseItem(String text);

        boolean getEnabled();
    }
}
