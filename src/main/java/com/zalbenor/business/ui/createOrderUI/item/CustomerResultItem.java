/*
 * Shows one customer search result with a VIP grade icon, alias and phone, and colours the part
 * that matches the search text. The callback supplies the current search text. If the text is all
 * digits, the match is highlighted in the phone number; otherwise it is highlighted in the alias.
 * Without a callback both fields show plain text. Tapping posts a DefaultCustomerEvent with the
 * customer and 1 on the default EventBus.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.databinding.ItemCustomerResultBinding;
import com.zalbenor.business.ui.createOrderUI.event.SkuEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.model.CustomerListBean;

import org.greenrobot.eventbus.EventBus;

public class CustomerResultItem implements TAdapterItem<CustomerListBean.CustomerBean, ItemCustomerResultBinding> {
    private Callback mCallback ;
    private ItemCustomerResultBinding binding ;
    public CustomerResultItem(  Callback callback){
        this.mCallback = callback ;
    }
    @Override
    public void initItemViews(ItemCustomerResultBinding mBinding) {
        binding = mBinding ;
    }


    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(CustomerListBean.CustomerBean o, int position) {
        int vipGradeImage = AppHelper.getVipGradeImage(o.getVipgrade());
        // A grade image id of 0 clears the icon, so recycled rows do not keep an old grade.
        binding.ivGrade.setImageDrawable(vipGradeImage != 0 ? AppConfig.get_resource().getDrawable(vipGradeImage) : null);
        if (mCallback != null) {
            // Highlight the searched prefix in the phone number or in the alias
            if (mCallback.getCheckText().matches("[0-9]+")){
                SpannableStringBuilder builder = new SpannableStringBuilder(o.getPhone());
                String checkText = mCallback.getCheckText();
                // indexOf gives -1 when the text is absent, and Math.max clamps it to 0. The
                // highlight then starts at the beginning rather than failing.
                int start = Math.max(0, builder.toString().indexOf(checkText));
                // The end is clamped to the string length. For example, phone 13800001111 with
                // search 138 colours characters 0 to 3. A search of 999 is not found, yet the
                // first three characters are still coloured.
                builder.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.theme)), start, Math.min(start + checkText.length(), builder.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                binding.tvUsername.setText(o.getAlias());
                binding.tvPhone.setText(builder);
            }else {
                SpannableStringBuilder builder = new SpannableStringBuilder(o.getAlias());
                String checkText = mCallback.getCheckText();
                // Same clamping as the phone branch, applied to the alias.
                int start = Math.max(0, builder.toString().indexOf(checkText));
                builder.setSpan(new ForegroundColorSpan(AppConfig.get_resource().getColor(R.color.theme)), start, Math.min(start + checkText.length(), builder.length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                binding.tvUsername.setText(builder);
                binding.tvPhone.setText(o.getPhone());
            }
        }else {
            binding.tvUsername.setText(o.getAlias());
            binding.tvPhone.setText(o.getPhone());
        }

        binding.getRoot().setOnClickListener(v->{
            // The customer travels in the event itself, so the receiver needs no lookup by
            // position.
            EventBus.getDefault().post(new SkuEvent.DefaultCustomerEvent(o,1));
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_result;
    }

    @Override
    public void onChangePartViews(CustomerListBean.CustomerBean customerBean, Bundle payloads, int position) {

    }

    public interface Callback{
        String getCheckText();
    }
}
