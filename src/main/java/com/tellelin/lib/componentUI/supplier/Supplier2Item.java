/*
 * Binds one supplier row of the pinned-header list. The adapter creates it with a Callback, passes
 * the binding in through initItemViews, then calls onUpdateViews for each row it shows. Each
 * update fills in the name and contact. It asks the Callback for the search keyword to highlight
 * and for the current supplier that decides the check mark. Taps on the row go back out through
 * the same Callback.
 */
package com.tellelin.lib.componentUI.supplier;

import android.os.Bundle;
import android.view.View;

import com.frame.core.AppHelper;
import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.model.supplier.SupplierListBean;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.ItemSupplier2Binding;

public class Supplier2Item implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean>, ItemSupplier2Binding> {

    private Callback mCallback;
    /**
     * Set in initItemViews and read by onUpdateViews, so the binding must be supplied before any
     * update.
     */
    ItemSupplier2Binding mBinding;

    public Supplier2Item(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_supplier_2;
    }

    @Override
    public void initItemViews(ItemSupplier2Binding binding) {
        mBinding = binding;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean> model, int position) {

        SupplierListBean.SupplierBean supplier = model.getData();
        mBinding.tvName.setText(supplier.getName());
        mBinding.tvContactMobile.setText(String.format("%s-%s", supplier.getContact(), supplier.getMobile()));
        //搜索关键字高亮
        if (mCallback != null) {
            String keyword = mCallback.getInputKeyword();
            // Runs after setText so the highlight is applied to the name just written.
            AppHelper.keywordColorMatching(mBinding.tvName, keyword);
        }
        //是否选中
        if (mCallback != null && mCallback.getCurrentSupplier() != null) {
            boolean selected = mCallback.getCurrentSupplier().getId() == supplier.getId();
            mBinding.ivCheck.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        } else {
            mBinding.ivCheck.setVisibility(View.GONE);
        }
        // Rebound on every update so a tap reports the supplier of this update, not one from an
        // earlier binding.
        mBinding.getRoot().setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onSupplierItemClick(supplier);
            }
        });
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, SupplierListBean.SupplierBean> model, Bundle bundle, int index) {

    }

    /**
     * Implemented by the list's host and handed through the adapter to every supplier row.
     */
    public interface Callback {
        void onSupplierItemClick(SupplierListBean.SupplierBean supplier);
        String getInputKeyword();
        SupplierListBean.SupplierBean getCurrentSupplier();
    }
}
