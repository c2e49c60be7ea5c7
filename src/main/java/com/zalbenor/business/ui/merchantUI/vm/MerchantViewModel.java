package com.zalbenor.business.ui.merchantUI.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.MerchantDetailBean;

/**
 * Loads the merchant detail once, when the view model is constructed, and puts each value into an
 * ObservableField for the layout to bind. A lifecycle-bound observer is used while a loading
 * dialog is shown. Errors only show the server message.
 */
public class MerchantViewModel extends NBaseViewModel {
    public ObservableField<String> merchantName = new ObservableField<>();
    public ObservableField<String> merchantAdmin = new ObservableField<>();
    public ObservableField<String> packageName = new ObservableField<>();
    public ObservableField<String> packageEndTime = new ObservableField<>();
    public ObservableField<String> shopCount = new ObservableField<>();
    public ObservableField<String> employeeCount = new ObservableField<>();


    public MerchantViewModel(Context context) {
        super(context);
        // The request starts from the constructor, so the fields stay null until the response
        // arrives.
        getMerchantDetail();
    }

    private void getMerchantDetail() {
        MerchantDetailBean.getAppMerchantDetail(new ResponseObserver< MerchantDetailBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(MerchantDetailBean model) {
                merchantName.set(model.getName());
                merchantAdmin.set(model.getFounder());
                // Expects the response to contain a service object; its package name and end time
                // are both read from it.
                packageName.set(model.getService().getService_package_name());
                // Only the first ten characters of the end time are kept, so an end time shorter
                // than ten characters would throw. "  到期" is then appended after two spaces.
                packageEndTime.set(String.format("%s  到期", model.getService().getEndtime().substring(0,10)));
                // The counts are converted to strings by concatenating them with "".
                shopCount.set(model.getShopnum()+"");
                employeeCount.set(model.getStaffnum()+"");
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }
}
