/*
 * Merchant information screen: initData starts getAppMerchantDetail, and onSuccess copies the
 * detail into the views. That detail is the name, founder, service package name, package end date
 * and the shop and staff counts. row01 is hidden for area ids 1 and 7. The renewal button opens
 * the web page at the merchantePackage/detail path through WebActivity. A failed request only
 * shows the error message.
 */
package com.zalbenor.business.ui.userUI;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.machine.MerchantDetailBean;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.zalbenor.business.databinding.ActivityMerchantBinding;
import com.zalbenor.business.ui.webUI.WebActivity;

import org.jetbrains.annotations.NotNull;

public class MerchantActivity extends NBaseDataActivity<ActivityMerchantBinding> {

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // title
        mBinding.toolbarLayout.title.setText("商户信息");
        // data
        getMerchantDetail();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViewObservable() {
        // Each tap opens the same fixed path; no data from the detail request is passed along.
        mBinding.tvRenewalUpgrade.setOnClickListener(v -> WebActivity.startWebPage(getContext(),"merchantePackage/detail"));
    }

    @Override
    protected ActivityMerchantBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityMerchantBinding.inflate(inflater);
    }

    @SuppressLint("CheckResult")
    private void getMerchantDetail(){
        // Hands the base activity's loadingDialog() to the response callback, unlike the feedback
        // submit, which passes null.
        MerchantDetailBean.getAppMerchantDetail(new ResponseFlowable<MerchantDetailBean>(loadingDialog()) {
            // For example, area id 5 makes auth false, so row01 stays visible. The end time is cut
            // with substring(0,10), so only its first ten characters appear before the suffix, and
            // that string needs at least ten. Shop and staff counts go through %s to become text.
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(MerchantDetailBean merchantDetailBean) {
                // area 1 or 7
                boolean auth = merchantDetailBean.getArea_id() == 1 || merchantDetailBean.getArea_id() == 7;
                // row hidden for areas 1 and 7
                mBinding.row01.setVisibility(auth ? View.GONE : View.VISIBLE);
                // merchant name
                mBinding.tvMerchantName.setText(merchantDetailBean.getName());
                // merchant admin
                mBinding.tvMerchantAdmin.setText(merchantDetailBean.getFounder());
                // package name
                mBinding.tvPackageName.setText(merchantDetailBean.getService().getService_package_name());
                // package end time
                mBinding.tvPackageEndTime.setText(String.format("%s  到期",merchantDetailBean.getService().getEndtime().substring(0,10)));
                // shop count
                mBinding.tvShopCount.setText(String.format("%s",merchantDetailBean.getShopnum()));
                // employee count
                mBinding.tvEmployeeCount.setText(String.format("%s",merchantDetailBean.getStaffnum()));
            }

            @Override
            public void onError(@NotNull ResponseThrowable throwable) {
                // On error the fields keep whatever the layout shows, and only the message is
                // displayed.
                showMessage(throwable.getMessage());
            }
        });
    }

}
