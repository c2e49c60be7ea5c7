/*
 * Draws one text cell whose taps pass the cell's string, not its position, to a CallBack. Each
 * bind resets the cell's styling. The callback's getEnabled then decides whether the whole cell
 * can be tapped.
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

public class CtUseItem implements TAdapterItem<String, LayoutTextBinding> {

    private LayoutTextBinding binding;

    private CallBack callBack;

    public CtUseItem(CallBack callBack) {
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
        // The height is set to one twentieth of the screen height.
        layoutParams.height = ScreenUtils.getScreenHeight() / 20;
        binding.getRoot().setLayoutParams(layoutParams);
    }

    @Override
    public void onUpdateViews(String model, int position) {
        // Clears the background and resets the color on every bind, because recycled views may
        // still carry state from an earlier model.
        binding.getRoot().setBackground(null);
        binding.tvText.setTextColor(AppConfig.get_resource().getColor(R.color.text_black));
        if (StringUtils.isEmpty(model)) {
            binding.tvText.setText("空");
            binding.tvText.setEnabled(false);
        } else {
            binding.tvText.setText(model);
            binding.tvText.setEnabled(true);
        }

        binding.getRoot().setOnClickListener(v -> {
            // Taps on a cell showing "空" are ignored, so selectPosition only ever receives a
            // non-empty string.
            if (!StringUtils.isEmpty(model)) {
                if (callBack != null) {
                    callBack.selectPosition(model);
                }
            }
        });

        // getEnabled is asked again on every bind. With no callback, the root keeps whatever
        // enabled state it had before.
        if (callBack != null) {
            binding.getRoot().setEnabled(callBack.getEnabled());
        }
    }

    @Override
    public void onChangePartViews(String model, Bundle payloads, int position) {

    }

    public interface CallBack {
        void selectPosition(String model);

        boolean getEnabled();
    }
}
