/*
 * Shows one repayment record for data binding and lets the user void it or print a receipt for it
 * over Bluetooth. The constructor stores the record, and onCreate copies formatted values from it
 * into the observable fields, so it must run before the view reads them. invalidOrder asks for
 * confirmation, then sends a cancel request whose result goes to deleteObserver, which flips
 * invalidSuccess. print2 is the public print entry: it wraps this model and the type in a
 * PrintAroundClosure for AsyncAspect, whose run calls print. print checks the printer, fetches the
 * transaction and sends a repay or pay receipt to the printer, chosen by type.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.frame.aop.AsyncAspect;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.bluetooth.printer.base.IPrinter;
import com.zalbenor.business.ui.deviceUI.BleDeviceActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.RepaymentListBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.TransactionListBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CustomerCashViewModel extends NBaseViewModel {

    // Join point describing print2(int), handed to AsyncAspect so the print runs asynchronously
    private static final JoinPoint.StaticPart PRINT2_STATIC_PART;

    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> opName = new ObservableField<>("");
    public ObservableField<String> payType = new ObservableField<>("");
    public ObservableField<String> time = new ObservableField<>("");
    public ObservableField<String> debt1 = new ObservableField<>("");
    public ObservableField<String> debt2 = new ObservableField<>("");
    public ObservableField<SpannableStringBuilder> amount = new ObservableField<>();
    public ObservableField<String> currentRemark = new ObservableField<>("");

    /**
     * Starts true and is flipped on each successful void, so observers should react to the change
     * rather than to the value.
     */
    public ObservableBoolean invalidSuccess = new ObservableBoolean(true);

    /**
     * Set once in the constructor; supplies every display field and the id used by voiding and
     * printing.
     */
    RepaymentListBean.RepaymentBean repaymentBean;

    static {
        Factory factory = new Factory("CustomerCashViewModel.java", CustomerCashViewModel.class);
        PRINT2_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "print2", "com.zalbenor.business.ui.customerUI.vm.CustomerCashViewModel", "int",
                        "type", "", "void"), 93);
    }

    public CustomerCashViewModel(Context context, RepaymentListBean.RepaymentBean repaymentBean1) {
        super(context);
        repaymentBean = repaymentBean1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        name.set(repaymentBean.getCustomer_name());
        phone.set(repaymentBean.getCustomer_phone());
        // amount is the only field kept as styled text, built by AppHelper.getPrice from the
        // formPrice2 result.
        amount.set(AppHelper.getPrice(AppHelper.formPrice2(repaymentBean.getAmount()), null, "元", 12, false));
        opName.set(repaymentBean.getOperatorname());
        payType.set(AppHelper.getPayText2(repaymentBean.getPaytype()));
        time.set(DataHelper.stringW3cString(repaymentBean.getCreated_at(), DataHelper.FORMAT2));
        debt1.set(AppHelper.dividePrice100(repaymentBean.getPre_arrears()));
        debt2.set(AppHelper.dividePrice100(repaymentBean.getTotal_arrears()));
        currentRemark.set(repaymentBean.getRemark());

    }
    /**
     * Nothing is sent until the user confirms in the dialog; type only picks which cancel call is
     * made.
     */
    public void invalidOrder(int type) {
        DialogUtils.createOrderGiveupDialog(context, (dialog, view) -> {
            dialog.dismiss();
            // An id of 0 closes the dialog without sending any request.
            if (repaymentBean.getId() == 0) {
                return;
            }
            // For example, type 4 calls cancelRefund, while 3 or any other value calls
            // cancelRepayment.
            if (type == 4) {
                RepaymentListBean.cancelRefund(repaymentBean.getId(), deleteObserver);
            } else {
                RepaymentListBean.cancelRepayment(repaymentBean.getId(), deleteObserver);
            }
        }).show();
    }

    /**
     * Shared by both cancel calls; as a field initializer it runs after the base constructor, so
     * lifecycle() and loadingDialog() come from NBaseViewModel.
     */
    private ResponseObserver<EmptyEntity> deleteObserver = new ResponseObserver<EmptyEntity>(lifecycle(), loadingDialog()) {
        @Override
        public void onSuccess(EmptyEntity msgBean) {
            // Toggled because ObservableBoolean notifies only when the value changes; setting true
            // twice would not fire the second time.
            invalidSuccess.set(!invalidSuccess.get());
            loadingDialog().dismiss();
            showToast("作废成功");
        }

        @Override
        public void onError(ResponseThrowable throwable) {
            showToast(throwable.message);
        }
    };


    /**
     * Package-private and reached through PrintAroundClosure.run after print2 hands it to
     * AsyncAspect.
     */
    void print(int type) {
        if (!BtHelper2.getInstance().isConnected()) {
            // When not connected, the user is offered the device screen and no transaction request
            // is made.
            DialogUtils.createMachineUnConnectTip(context, (dialog, view) -> {
                dialog.dismiss();
                startActivity(BleDeviceActivity.class);
            }).show();
            return;
        }
        // A connection with no printer object ends here without any message.
        if (BtHelper2.getInstance().getPrinter() == null) return;
        // The default shop is read once, before the request, and the same instance goes on the
        // receipt.
        ShopBean currentShop = TokenShare.getInstance().getDefaultShop();
        // The transaction is looked up by type and by the record id as a string.
        TransactionListBean.getTransaction(type, String.valueOf(repaymentBean.getId()), new ResponseObserver<TransactionListBean.TransactionBean>(lifecycle()) {
            @Override
            public void onSuccess(TransactionListBean.TransactionBean transactionBean) {
                // Type 3 prints a repay receipt; any other type prints a pay receipt, built from
                // the same record via setPaymentBean.
                if (type == 3) {
                    BtHelper2.getInstance().getPrinter().printRepayOrder()
                            .setRepaymentBean(repaymentBean)
                            .setTransactionBean(transactionBean)
                            .setShop(currentShop)
                            .print(new IPrinter.PrintCallback() {
                                @Override
                                public void onSuccess() {
                                    showToast("打印成功");
                                }

                                @Override
                                public void onFailed() {
                                    showToast("打印失败");
                                }
                            });
                } else {
                    BtHelper2.getInstance().getPrinter().printPayOrder()
                            .setPaymentBean(repaymentBean)
                            .setTransactionBean(transactionBean)
                            .setShop(currentShop)
                            .print(new IPrinter.PrintCallback() {
                                @Override
                                public void onSuccess() {
                                    showToast("打印成功");
                                }

                                @Override
                                public void onFailed() {
                                    showToast("打印失败");
                                }
                            });
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
            }
        });
    }

    public void print2(int type) {
        try {
            // The type is boxed both in the join point and in the closure state, where
            // PrintAroundClosure reads it back.
            JoinPoint point = Factory.makeJP(PRINT2_STATIC_PART, this, this, Conversions.intObject(type));
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(type), point};
            // AsyncAspect.doAsyncMethod controls when and on which thread the closure calls print.
            aspect.doAsyncMethod(new PrintAroundClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect is rethrown as is, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
