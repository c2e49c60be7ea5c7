/*
 * Binds one supplier row in the pinned-header list. The row shows the name and a
 * contact-hyphen-mobile line, highlights the search keyword in the name, and reports taps to a
 * Callback. initItemViews stores the row's binding, and onUpdateViews relies on it already being
 * set.
 */
package com.zalbenor.business.ui.componentUI.supplier;

import android.os.Bundle;

import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.databinding.ItemSupplier2Binding;
import com.zalbenor.business.util.AppHelper;

public class Supplier2Item implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>, ItemSupplier2Binding> {

    ItemSupplier2Binding mBinding;
    private Callback mCallback;

    public Supplier2Item(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void initItemViews(ItemSupplier2Binding binding) {
        this.mBinding = binding;
    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean> model, int position) {
        SupplierListBean.SupplierBean bean = model.getData();
        mBinding.tvName.setText(bean.getName());
        mBinding.tvPhone.setText(String.format("%s-%s", bean.getContact(), bean.getMobile()));
        if (null != mCallback) {
            // The keyword is read from the callback on every bind, so rows rebound after a new
            // search pick up the current highlight. With no callback the name is not highlighted.
            String keyword = mCallback.getInputKeyword();
            AppHelper.keywordColorMatching(mBinding.tvName, keyword);
        }
        // The listener is replaced on each bind and captures this bind's bean, so a recycled view
        // reports the row it currently shows.
        mBinding.getRoot().setOnClickListener(view -> {
            if (null != mCallback) {
                mCallback.onSupplierItemClick(bean);
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean> model, Bundle bundle, int position) {

    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_supplier_2;
    }

    public interface Callback {

        String getInputKeyword();

        void onSupplierItemClick(SupplierListBean.SupplierBean pItem);
    }
}
