/*
 * Draws a section header row of the supplier list by putting the PinnedItem's header string, such
 * as a sort letter, into tvLetter. The adapter uses it for items of type 1.
 */
package com.tellelin.lib.componentUI.supplier;

import android.os.Bundle;

import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.model.supplier.SupplierListBean;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.ItemCustomerHeaderBinding;

public class SupplierHeaderItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>, ItemCustomerHeaderBinding> {

    /**
     * Stored by initItemViews and written in onUpdateViews, so initItemViews must run first.
     */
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
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean> model, int position) {

        // A null model clears the text rather than leaving the previous header showing.
        mBinding.tvLetter.setText(model != null ? model.getHeader() : "");
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean> model, Bundle bundle, int index) {
    }
}
