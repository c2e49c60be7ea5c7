/*
 * Binds a letter header row in the supplier list, reusing the customer header layout, and shows
 * the item's header string as its letter.
 */
package com.zalbenor.business.ui.componentUI.supplier;

import android.os.Bundle;

import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.databinding.ItemCustomerHeaderBinding;

public class SupplierHeaderItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>, ItemCustomerHeaderBinding> {
    private ItemCustomerHeaderBinding mBinding;

    @Override
    public void onSetViews() {

    }

    @Override
    public void initItemViews(ItemCustomerHeaderBinding binding) {
        this.mBinding = binding;
    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean> model, int position) {
        // A null model shows an empty label. A non-null model shows its header as is, for example
        // "A" or "#".
        String letter = model != null ? model.getHeader() : "";
        mBinding.tvLetter.setText(letter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_header;
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean> model, Bundle bundle, int position) {

    }

}
