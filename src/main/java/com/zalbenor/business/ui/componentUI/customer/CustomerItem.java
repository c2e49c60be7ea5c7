/*
 * Binds one customer row in a pinned-header list: alias, VIP grade icon, phone and remark. The
 * search keyword from the Callback is highlighted in the name and the phone. Tapping the row posts
 * a HomeEvent.DefaultCustomerEvent with that customer on the default EventBus. onUpdateViews
 * relies on initItemViews having stored mBinding first.
 */
package com.zalbenor.business.ui.componentUI.customer;

import android.os.Bundle;

import com.frame.core.AppHelper;
import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.model.customer.CustomerBean;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ItemCustomerBinding;
import com.zalbenor.business.event.HomeEvent;

import org.greenrobot.eventbus.EventBus;

public class CustomerItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>, ItemCustomerBinding> {

    ItemCustomerBinding mBinding;

    /**
     * Supplies the current search keyword; when it is null, highlighting is given a null keyword.
     */
    private Callback callback;

    public CustomerItem(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer;
    }

    @Override
    public void initItemViews(ItemCustomerBinding binding) {
        this.mBinding = binding;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> bean, int position) {
        if (bean == null) return;
        CustomerBean customerBean = bean.getData();
        mBinding.tvUsername.setText(customerBean.getAlias());
        AppHelper.keywordColorMatching(mBinding.tvUsername, callback != null ? callback.getKeyword() : null);
        mBinding.ivGrade.setImageResource(AppHelper.getVipGradeImage(customerBean.getVipgrade()));
        // The phone is left blank for customers whose id is zero or negative.
        mBinding.tvPhone.setText(customerBean.getId() > 0 ? customerBean.getPhone() : "");
        AppHelper.keywordColorMatching(mBinding.tvPhone, callback != null ? callback.getKeyword() : null);
        mBinding.tvRemark.setText(String.format("备注：%s", customerBean.getRemark()));
        mBinding.tvRemark.setVisibility(AppHelper.visible(customerBean.getRemark()));
        // The listener is replaced on each bind, so it posts the customer currently shown in this
        // row rather than an earlier one.
        mBinding.slLayout.setOnClickListener(v -> {
            EventBus.getDefault().post(new HomeEvent.DefaultCustomerEvent(customerBean));
        });
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> bean, Bundle bundle, int position) {

    }

    /**
     * Implemented by the list's owner to expose the active search text for highlighting.
     */
    public interface Callback {

        String getKeyword();

    }
}
