/*
 * Renders a customer from a pinned-header list entry using the customer result layout. It shows
 * the alias, and shows a grade icon only when the grade maps to an image. The phone appears only
 * for customers with a positive id. Tapping posts a DefaultVipEvent with the customer's id and
 * discount name on the default EventBus.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.os.Bundle;
import android.view.View;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemCustomerResultBinding;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.CustomerListBean;

import org.greenrobot.eventbus.EventBus;

public class DiscountItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean>, ItemCustomerResultBinding> {
    private ItemCustomerResultBinding mBinding;

    @Override
    public void initItemViews(ItemCustomerResultBinding mBinding) {
        this.mBinding = mBinding;
    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean> customerBeanPinnedItem, int position) {
        // Only the entry's data is used; its header key plays no part in the row.
        CustomerListBean.CustomerBean customerBean = customerBeanPinnedItem.getData();
        mBinding.tvUsername.setText(customerBean.getAlias());
        int vipGradeImage = AppHelper.getVipGradeImage(customerBean.getVipgrade());
        mBinding.ivGrade.setImageDrawable(vipGradeImage != 0 ? AppConfig.get_resource().getDrawable(vipGradeImage) : null);
        // The icon view is collapsed as well as cleared, so rows without a grade take no icon
        // space.
        mBinding.ivGrade.setVisibility(vipGradeImage != 0 ? View.VISIBLE : View.GONE);
        // An entry with id 0 or below shows an empty phone field instead of its phone value.
        mBinding.tvPhone.setText(customerBean.getId() > 0 ? customerBean.getPhone() : "");
        mBinding.getRoot().setOnClickListener(v->{
            // The event carries only the id and the discount name, not the whole customer.
            EventBus.getDefault().post(new SkuEvent.DefaultVipEvent(customerBean.getId(),customerBean.getDiscountName()));
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_result;
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, CustomerListBean.CustomerBean> customerBeanPinnedItem, Bundle payloads, int position) {

    }

    @Override
    public void onSetViews() {

    }
}
