/*
 * Binds the pinned section-header row of a customer list: initItemViews keeps the binding, and
 * onUpdateViews, which needs that binding first, writes the pinned item's header string into the
 * letter label; partial updates and onSetViews do nothing here.
 */
package com.tellelin.lib.componentUI.customer;

import android.os.Bundle;

import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.model.customer.CustomerBean;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.ItemCustomerHeaderBinding;

public class CustomerHeaderItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>, ItemCustomerHeaderBinding> {
    private ItemCustomerHeaderBinding mBinding;

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_header;
    }

    @Override
    public void initItemViews(ItemCustomerHeaderBinding binding) {
        this.mBinding = binding;
    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> stringCustomerBeanPinnedItem, int i) {
        // A null item writes an empty string, so a reused header view does not keep an earlier
        // row's letter.
        this.mBinding.tvLetter.setText(stringCustomerBeanPinnedItem != null ? stringCustomerBeanPinnedItem.getHeader() : "");
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> stringCustomerBeanPinnedItem, Bundle bundle, int i) {

    }

    @Override
    public void onSetViews() {

    }
}
