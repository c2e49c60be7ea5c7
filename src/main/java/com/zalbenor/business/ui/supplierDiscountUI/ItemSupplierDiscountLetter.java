/*
 * Renders one key of a letter keyboard in a RecyclerView. The row height is a twentieth of the
 * screen height, and the text shows the bound letter, or a fixed placeholder when it is null or
 * empty. A tap forwards that letter to the listener of the owning KeyboardLetterAdapter. The
 * adapter's enable flag is read again on every bind, so toggling it there disables or enables
 * every key.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.frame.core.util.utils.ScreenUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.LayoutTextBinding;

public class ItemSupplierDiscountLetter implements TAdapterItem<String, LayoutTextBinding> {
    private LayoutTextBinding binding;
    private KeyboardLetterAdapter adapter;

    private String letter;

    public ItemSupplierDiscountLetter(KeyboardLetterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void initItemViews(LayoutTextBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onSetViews() {
        ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
        lp.height = ScreenUtils.getScreenHeight() / 20;
        binding.getRoot().setLayoutParams(lp);

        binding.tvText.setBackgroundResource(R.drawable.select_normal_btn);
        binding.tvText.setTextColor(Color.BLACK);

        binding.tvText.setOnClickListener(view -> {
                   if (adapter.getListener() != null) {
                       adapter.getListener().onItemClick(letter);
                   }
               }
        );
    }

    @Override
    public void onUpdateViews(String letter, int position) {
        // Kept so the click listener, set once in onSetViews, reports the letter of the current
        // binding rather than the first one.
        this.letter = letter;
        binding.tvText.setEnabled(adapter.isEnable());
        binding.tvText.setText(TextUtils.isEmpty(letter)? "空" : letter);
    }

    @Override
    public void onChangePartViews(String letter, Bundle bundle, int position) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_text;
    }
}
