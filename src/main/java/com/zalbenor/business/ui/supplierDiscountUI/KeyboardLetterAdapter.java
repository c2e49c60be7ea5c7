/*
 * Adapter for the letter keyboard. It holds the click listener and an enable flag that each
 * ItemSupplierDiscountLetter reads back through this adapter, and it creates that same item type
 * for every view type.
 */
package com.zalbenor.business.ui.supplierDiscountUI;

import androidx.databinding.ViewDataBinding;

import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.listener.OnItemClickListener;
import com.zalbenor.business.listener.OnItemClickListenerAdapter;

import java.util.List;

public class KeyboardLetterAdapter extends TBaseRvAdapter<String> {
    private OnItemClickListenerAdapter<String> listener;
    private boolean enable = true;

    public KeyboardLetterAdapter(List<String> letters, OnItemClickListenerAdapter<String> listener) {
        super(letters);
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // Rebinds every row so each key picks up the new enabled state in onUpdateViews.
        notifyDataSetChanged();
    }

    public OnItemClickListener<String> getListener() {
        return listener;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public TAdapterItem<String, ? extends ViewDataBinding> onCreateItem(int type) {
        return new ItemSupplierDiscountLetter(this);
    }
}
