/*
 * Draws one customer row: the alias, the VIP grade icon and the phone number. Both text fields
 * highlight the adapter's current search keyword. Tapping the row posts the customer as a
 * DefaultCustomerEvent on the default EventBus.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.os.Bundle;
import android.view.View;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemCustomerBinding;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.CustomerBean;

import org.greenrobot.eventbus.EventBus;

public class CustomerItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>, ItemCustomerBinding> {

    ItemCustomerBinding mBinding;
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
        mBinding = binding;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> model, int position) {
        final CustomerBean bean = model.getData();

        // A resource id of 0 means the grade has no icon. In that case the image is cleared and
        // the view is hidden rather than left holding a recycled row's icon.
        int resId = AppHelper.getVipGradeImage(bean.getVipgrade());
        mBinding.tvUsername.setText(bean.getAlias());
        // The keyword comes from the Callback, the owning CustomersAdapter. Without a callback,
        // null is passed on.
        AppHelper.keywordColorMatching(mBinding.tvUsername, callback != null ? callback.getKeyword() : null);
        mBinding.ivGrade.setImageDrawable(resId != 0 ? AppConfig.get_resource().getDrawable(resId) : null);
        mBinding.ivGrade.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        // The phone is shown only when the id is greater than zero. Otherwise the field is
        // blanked.
        mBinding.tvPhone.setText(bean.getId() > 0 ? bean.getPhone() : "");
        AppHelper.keywordColorMatching(mBinding.tvPhone, callback != null ? callback.getKeyword() : null);

        // bean is captured at bind time, so the event carries the customer shown when the row was
        // last bound.
        mBinding.slLayout.setOnClickListener(v -> EventBus.getDefault().post(new SkuEvent.DefaultCustomerEvent(bean)));
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> model, Bundle payloads, int position) {

    }

    public interface Callback {
        String getKeyword();
    }
}
