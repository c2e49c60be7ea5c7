/*
 * Backs the detail screen of one supplier cash voucher. onCreate copies the voucher and the
 * supplier into observable fields for the layout, showPhoto opens the voucher picture, and toViod
 * voids the voucher after a confirm dialog. Both objects come from the constructor and must be
 * non-null before onCreate runs. A successful void refreshes the supplier list and the transaction
 * views through EventBus, finishes any open SupplierDetailActivity, and toggles ui.finishPage so
 * the view can close itself.
 */
package com.zalbenor.business.ui.supplierDiscountUI.vm;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.core.base.AppManager;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.supplierUI.SupplierDetailActivity;
import com.zalbenor.business.ui.supplierUI.SupplierEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.SupplierCashBean;
import com.zalbenor.data.model.SupplierListBean;

import org.greenrobot.eventbus.EventBus;

public class SupplierCashDetailViewModel extends NBaseViewModel {
    public ObservableField<String> supplierName = new ObservableField<>();
    public ObservableField<String> contact = new ObservableField<>();
    public ObservableField<String> operatorname = new ObservableField<>();
    public ObservableField<String> amount = new ObservableField<>();
    public ObservableField<String> payType = new ObservableField<>();
    public ObservableField<String> orderTime = new ObservableField<>();
    public ObservableField<String> remarks = new ObservableField<>();
    public SupplierCashBean bean;
    private SupplierListBean.SupplierBean supplierBean;
    public UIChangeObservable ui = new UIChangeObservable();
    public BindingCommand showPhoto = new BindingCommand<>(() -> {
        DialogUtils.createPicShowDialog(context, bean.getPic_url()).show();
    });

    public SupplierCashDetailViewModel(Context context, SupplierCashBean bean, SupplierListBean.SupplierBean supplierBean) {
        super(context);
        this.bean = bean;
        this.supplierBean = supplierBean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        supplierName.set(supplierBean.getName());
        contact.set("负责人-" + supplierBean.getMobile());
        operatorname.set(bean.getOperatorname());
        amount.set(AppHelper.dividePrice100(bean.getAmount()));
        // Pay types 1, 2 and 5 each map to their own label, and any other value falls back to the
        // cash label.
        payType.set(bean.getPaytype() == 1 ? "微信" : bean.getPaytype() == 2 ? "支付宝" : bean.getPaytype() == 5 ? "银行卡" : "现金");
        orderTime.set(bean.getOrder_time());
        remarks.set(bean.getRemark());
    }

    /**
     * type chooses both the prompt and the request. SupplierCashBean.COLLECTION voids a collection
     * voucher, and any other value voids a repayment voucher; both use the voucher id.
     */
    public void toViod(int type) {
        String toast = type == SupplierCashBean.COLLECTION ? "是否作废收款单" : "是否作废还款单";
        DialogUtils.createPublicDialog(context, toast, (v, d) -> {
            // Closes the confirm dialog before the void request is sent.
            v.dismiss();
            if (type == SupplierCashBean.COLLECTION) {
                SupplierCashBean.deleteSupplierCollection(bean.getId(), getResponse());
            } else {
                SupplierCashBean.deleteSupplierRePay(bean.getId(), getResponse());
            }
        }).show();
    }

    /**
     * Builds a new observer for each request, tied to this view model's lifecycle and loading
     * dialog. An error only shows its message as a toast and leaves the page open.
     */
    private ResponseObserver<SupplierCashBean> getResponse() {
        return new ResponseObserver<SupplierCashBean>(lifecycle(), loadingDialog()) {
            @Override
            public void onSuccess(SupplierCashBean o) {
                showToast("作废成功");
                EventBus.getDefault().post(new SupplierEvent.RefreshSupplierListEvent());
                EventBus.getDefault().post(new SupplierEvent.RefreshTransactionEvent());
                AppManager.getAppManager().finishActivity(SupplierDetailActivity.class);
                // ObservableBoolean notifies only when its value changes, so flipping it instead
                // of setting true lets every success reach the observer.
                ui.finishPage.set(!ui.finishPage.get());
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        };
    }

    /**
     * Signals for the bound view; finishPage carries meaning only through its change
     * notifications, not through its value.
     */
    public static class UIChangeObservable {
        public ObservableBoolean finishPage = new ObservableBoolean(false);
    }
}
