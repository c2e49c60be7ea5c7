/*
 * Shows the letter text of a header item in the customer list. CustomersAdapter creates it for
 * items of type 1. It only reads the item's header string and ignores the data part.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.os.Bundle;

import com.zalbenor.business.R;
import com.zalbenor.business.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemCustomerHeaderBinding;
import com.zalbenor.data.model.CustomerBean;

public class CustomerHeaderItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>, ItemCustomerHeaderBinding> {

    private ItemCustomerHeaderBinding mBinding;

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_header;
    }

    @Override
    public void initItemViews(ItemCustomerHeaderBinding binding) {
        mBinding = binding;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> model, int position) {
        // getHeader holds the letter string passed to createHeaderItem when the list was grouped.
        mBinding.tvLetter.setText(model.getHeader());
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> model, Bundle payloads, int position) {

    }
}
