/*
 * Binds one customer row: alias, VIP grade image, phone and checkbox, with the callback's keyword
 * highlighted in the name and phone. A click on the row or on the checkbox toggles the check. It
 * sends a CheckEvent with mode 2 or 1, chosen by getCheckState, and then flips the bean's own
 * flag.
 */
package com.zalbenor.business.ui.editDiscountUI.item;

import android.os.Bundle;
import android.view.View;

import com.frame.core.AppHelper;
import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.dapter.TAdapterItem;
import com.frame.core.model.customer.CustomerBean;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ItemCustomerCheckBinding;
import com.zalbenor.business.event.CustomerEvent;

public class CustomerCheckItem implements TAdapterItem<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>, ItemCustomerCheckBinding> {

    ItemCustomerCheckBinding mBinding;
    private final Callback mCallback;
    /**
     * getKeyword feeds highlighting, getCheckState picks the event mode, and selectCustomerCheck
     * receives each toggle.
     */
    public interface Callback{
       void selectCustomerCheck(CustomerEvent.CheckEvent customerBean);
       String getKeyword();
       boolean getCheckState();
    }
    public CustomerCheckItem( Callback mCallback) {
        this.mCallback = mCallback;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_check;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void initItemViews(ItemCustomerCheckBinding itemCustomerCheckBinding) {
        this.mBinding = itemCustomerCheckBinding;
    }

    @Override
    public void onUpdateViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> model, int position) {
        CustomerBean customerBean = model.getData();
        mBinding.tvUsername.setText(customerBean.getAlias());
        // With no callback a null keyword is passed, so the text is shown without any highlight.
        AppHelper.keywordColorMatching(mBinding.tvUsername,mCallback!=null?mCallback.getKeyword():null);
        mBinding.ivGrade.setImageResource(AppHelper.getVipGradeImage(customerBean.getVipgrade()));
        // The phone is shown only for ids above 0 and is left blank otherwise.
        mBinding.tvPhone.setText(customerBean.getId() > 0 ? customerBean.getPhone() : "");
        AppHelper.keywordColorMatching(mBinding.tvPhone,mCallback!=null?mCallback.getKeyword():null);
        mBinding.cbCheck.setChecked(customerBean.isCheck());
        // 散客不显示选择框
        mBinding.cbCheck.setVisibility(AppHelper.checkSanKe(customerBean.getAlias())?View.INVISIBLE:View.VISIBLE);
        //选择框点击转交给 item 点击处理
        mBinding.cbCheck.setOnClickListener(v -> mBinding.getRoot().performClick());
        mBinding.getRoot().setOnClickListener(v -> {
            // 散客不能选中
            if (AppHelper.checkSanKe(customerBean.getAlias())){
                Toaster.showLong("该客户为散客，不能选中");
                return;
            }
            // The checkbox shows the new state at once. The bean flag flips only after the
            // callback, so the event still carries the bean's state from before the click.
            mBinding.cbCheck.setChecked(!customerBean.isCheck());
            // A null callback sends no event, but the flag still flips below.
            if (mCallback!=null&&mCallback.getCheckState()){
                // The position is the one captured at bind time.
                mCallback.selectCustomerCheck(new CustomerEvent.CheckEvent(position, customerBean, 2));
            }else {
                if (mCallback!=null)mCallback.selectCustomerCheck(new CustomerEvent.CheckEvent(position, customerBean, 1));

            }
            customerBean.setCheck(!customerBean.isCheck());

        });
    }

    @Override
    public void onChangePartViews(PinnedHeaderAdapter.PinnedItem<String, CustomerBean> model, Bundle payloads, int position) {

    }
}
