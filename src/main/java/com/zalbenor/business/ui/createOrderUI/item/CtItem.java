/*
 * Draws one selectable text cell in a grid and reports taps to a CallBack by adapter position.
 * Each bind styles the cell by whether its string is empty. A tap switches the cell to the
 * selected style and then calls selectPosition.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.os.Bundle;
import android.view.ViewGroup;

import com.frame.core.util.utils.ScreenUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.LayoutTextBinding;

public class CtItem implements TAdapterItem<String, LayoutTextBinding> {

    private LayoutTextBinding binding;

    private CallBack callBack;

    public CtItem(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_text;
    }

    @Override
    public void initItemViews(LayoutTextBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onSetViews() {
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // The width is set to one twelfth of the screen width, so twelve cells fill one screen
        // row.
        layoutParams.width = ScreenUtils.getScreenWidth() / 12;
        binding.getRoot().setLayoutParams(layoutParams);
    }

    @Override
    public void onUpdateViews(String model, int position) {
        // An empty or null model shows "空" in gray and disables the text. A non-empty model shows
        // the text in the theme color. Both branches set the color, background and enabled state,
        // so a recycled cell never keeps styling from its previous model.
        if (StringUtils.isEmpty(model)) {
            binding.tvText.setText("空");
            binding.tvText.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray));
            binding.getRoot().setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_06));
            binding.tvText.setEnabled(false);
        } else {
            binding.tvText.setText(model);
            binding.tvText.setTextColor(AppConfig.get_resource().getColor(R.color.theme));
            binding.getRoot().setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_14));
            binding.tvText.setEnabled(true);
        }

        // The listener goes on the root, so it fires for empty cells too. It uses the position
        // captured at this bind. The selected background and white text stay until the next
        // onUpdateViews restyles the cell.
        binding.getRoot().setOnClickListener(v -> {
            binding.getRoot().setBackground(AppConfig.get_resource().getDrawable(R.drawable.draw_btn_15));
            binding.tvText.setTextColor(AppConfig.get_resource().getColor(R.color.white));
            if (callBack != null) {
                callBack.selectPosition(position);
            }
        });
    }

    @Override
    public void onChangePartViews(String model, Bundle payloads, int position) {

    }

    public interface CallBack {
        void selectPosition(int position);
    }
}
