/*
 * Binds the letter header row of the customer list: initItemViews keeps the binding,
 * getLayoutResId names the row layout, and onUpdateViews writes the pinned item's header text into
 * tvLetter.
 */
package com.zalbenor.business.ui.componentUI.customer;

import android.os.Bundle;

import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.databinding.ItemCustomerHeaderBinding;

/**
 * 客户列表的字母分组头
 */
public class CustomerHeaderItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>, ItemCustomerHeaderBinding> {
    private ItemCustomerHeaderBinding mBinding;

    @Override
    public void initItemViews(ItemCustomerHeaderBinding binding) {
        mBinding = binding;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_header;
    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> model, int position) {
        // initItemViews must have run first or mBinding is still null here; a null model sets
        // empty text so a reused row does not keep an earlier letter.
        mBinding.tvLetter.setText(model != null ? model.getHeader() : "");
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> m, Bundle bundle, int position) {

    }

}
