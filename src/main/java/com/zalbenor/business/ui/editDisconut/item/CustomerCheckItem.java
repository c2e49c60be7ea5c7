/*
 * Binds one checkable customer row inside the pinned list. It shows the alias and phone, both
 * highlighted with the callback's keyword, plus the VIP grade icon and the current check state. A
 * tap on the checkbox is passed to the row, and the row's click handler flips the checkbox and
 * reports a CustomerEvent.CheckEvent to the callback. Rows whose phone equals the fixed
 * "00000000000" value hide the checkbox and only show a toast when tapped.
 */
package com.zalbenor.business.ui.editDisconut.item;

import android.os.Bundle;
import android.view.View;

import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.basic.adapter.TAdapterItem;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.databinding.ItemCustomerCheckBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.util.AppHelper;

public class CustomerCheckItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>, ItemCustomerCheckBinding> {
    ItemCustomerCheckBinding mBinding;
    private final Callback mCallback;

    public CustomerCheckItem(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_check;
    }

    @Override
    public void initItemViews(ItemCustomerCheckBinding binding) {
        mBinding = binding;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> item, int position) {
        final CustomerBean customerBean = item.getData();
        mBinding.tvUsername.setText(customerBean.getAlias());
        AppHelper.keywordColorMatching(mBinding.tvUsername, mCallback != null ? mCallback.getKeyword() : null);
        mBinding.ivGrade.setImageResource(AppHelper.getVipGradeImage(customerBean.getVipgrade()));
        // The phone number is shown only for customers with a positive ID. Otherwise the field is
        // blanked.
        mBinding.tvPhone.setText(customerBean.getId() > 0 ? customerBean.getPhone() : "");
        AppHelper.keywordColorMatching(mBinding.tvPhone, mCallback != null ? mCallback.getKeyword() : null);
        mBinding.cbCheck.setChecked(customerBean.isCheck());
        // INVISIBLE keeps the checkbox's space in the layout, so these rows stay aligned with the
        // others.
        mBinding.cbCheck.setVisibility(customerBean.getPhone().equals("00000000000") ? View.INVISIBLE : View.VISIBLE);
        // Routes checkbox taps into the row's click handler, so both paths share one toggle and
        // event.
        mBinding.cbCheck.setOnClickListener(view ->
                mBinding.getRoot().performClick());
        mBinding.getRoot().setOnClickListener(view -> {
            if (customerBean.getPhone().equals("00000000000")) {
                Toaster.showLong("该客户为散客，不能选中");
                return;
            }
            // The checkbox shows the new state before the event is sent, but the bean still holds
            // the old flag while selectCustomerCheck runs. The event type is 2 when getCheckState
            // returns true and 1 otherwise, and the bean's flag flips only after the callback
            // returns.
            mBinding.cbCheck.setChecked(!customerBean.isCheck());
            if (mCallback != null && mCallback.getCheckState()) {
                mCallback.selectCustomerCheck(new CustomerEvent.CheckEvent(position, customerBean, 2));
            } else if (mCallback != null) {
                mCallback.selectCustomerCheck(new CustomerEvent.CheckEvent(position, customerBean, 1));
            }
            customerBean.setCheck(!customerBean.isCheck());
        });
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> item, Bundle bundle, int position) {

    }

    public interface Callback {
        void selectCustomerCheck(CustomerEvent.CheckEvent event);

        String getKeyword();

        boolean getCheckState();
    }
}
