/*
 * Drives the customer cash-detail screen, which shows a summary of one customer's amounts from the
 * CustomerDetailBean1 passed in and a paged list of that customer's transactions. onCreate loads
 * page one, and onLoadCommand adds later pages ahead of a shared loading-footer row. Clicking a
 * row of voucher type 3 or 4 posts a CashItemEvent. cashInfo then fetches the repayment or refund
 * record, and repaymentObserver packs it into cashInfoBundle and opens CustomerCashActivity. A
 * RefreshCustomerCashEvent reloads the customer and removes the last clicked row; events arrive
 * only between registerEventBus and unregisterEventBus.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;

import com.frame.core.base.AppManager;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.customerUI.CashDetailActivity;
import com.zalbenor.business.ui.customerUI.CashSearchActivity;
import com.zalbenor.business.ui.customerUI.CustomerCashActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.GT;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.TransactionParam;
import com.zalbenor.data.model.CustomerDetailBean1;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.RepaymentListBean;
import com.zalbenor.data.model.TransactionListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashDetailViewModel extends NBaseViewModel {

    public UIChangeObservable ui = new UIChangeObservable();
    /**
     * Summary strings start at zero until initCashDate runs from the constructor, and again after
     * each refresh event; each string already carries its label and unit.
     */
    public ObservableField<String> realAmount = new ObservableField<>("0.00元");
    public ObservableField<String> shouldAmount = new ObservableField<>("0.00元");
    public ObservableField<String> alipayAmount = new ObservableField<>("支付宝：0.00元");
    public ObservableField<String> wxAmount = new ObservableField<>("微信：0.00元");
    public ObservableField<String> cashAmount = new ObservableField<>("现金：0.00元");
    public ObservableField<String> bankAmount = new ObservableField<>("银行卡：0.00元");
    public ObservableField<String> saleNum = new ObservableField<>("销售：0件");
    public ObservableField<String> returnNum = new ObservableField<>("退货：0件");

    public ObservableList<CashItemViewModel> list = new ObservableArrayList<>();
    /**
     * Picks the row layout by identity: the single loadingModel instance gets the load-more
     * footer, and every other row gets the cash item layout.
     */
    public ItemBinding<CashItemViewModel> item = ItemBinding.of((itemBinding, position, val) -> {
        itemBinding.variableId(1);
        if (list.get(position) == this.loadingModel) {
            itemBinding.layoutRes(R.layout.loading_more);
        } else {
            itemBinding.layoutRes(R.layout.item_cash);
        }
    });

    /**
     * Created afresh in cashInfo holding only the voucher type, then completed by
     * repaymentObserver, so that observer relies on cashInfo having run first.
     */
    private Bundle cashInfoBundle;

    private CustomerDetailBean1 bean;
    private PageUtil page = new PageUtil(10);

    /**
     * Shared by the repayment and refund requests in cashInfo. On success it copies the customer
     * fields into a CustomerBean and adds both records to cashInfoBundle, along with the previous
     * and total arrears as strings. It then opens CustomerCashActivity, or does nothing if bean is
     * null.
     */
    private ResponseObserver<RepaymentListBean.RepaymentBean> repaymentObserver = new ResponseObserver<RepaymentListBean.RepaymentBean>(
            lifecycle(), loadingDialog()) {
        @Override
        public void onSuccess(RepaymentListBean.RepaymentBean repaymentBean) {
            if (bean != null) {
                CustomerListBean.CustomerBean aa = new CustomerListBean.CustomerBean();
                aa.setAlias(bean.getCustomer().getAlias());
                aa.setCreated_at(bean.getCustomer().getCreated_at());
                aa.setId(bean.getCustomer().getId());
                aa.setLasttrade_at(bean.getCustomer().getLasttrade_at());
                aa.setMerchantid(bean.getCustomer().getMerchantid());
                aa.setPhone(bean.getCustomer().getPhone());
                aa.setReceivable(bean.getCustomer().getReceivable());
                aa.setShopid(bean.getCustomer().getShopid());
                aa.setUid(bean.getCustomer().getUid());
                aa.setUpdated_at(bean.getCustomer().getUpdated_at());
                aa.setVipgrade(bean.getCustomer().getVipgrade());
                cashInfoBundle.putParcelable("bean1", repaymentBean);
                cashInfoBundle.putParcelable("bean2", aa);
                cashInfoBundle.putString("debt1", String.valueOf(repaymentBean.getPre_arrears()));
                cashInfoBundle.putString("debt2", String.valueOf(repaymentBean.getTotal_arrears()));
                startActivity(CustomerCashActivity.class, cashInfoBundle);
            }
        }

        @Override
        public void onError(ResponseThrowable e) {
            showToast(e.message);
        }
    };

    /**
     * loadingModel must exist before any page arrives, since the item binding and getTransations
     * compare rows against it; initCashDate reads bean at once, so bean must be non-null.
     */
    public CashDetailViewModel(Context application, CustomerDetailBean1 bean) {
        super(application);
        loadingModel = new CashItemViewModel(application);
        this.bean = bean;
        initCashDate();
    }

    private void initCashDate() {
        // The received amount is order real income plus repayment income, summed by
        // AppHelper.addPrice; the other figures each format a single field.
        realAmount.set(String.format("%s元", AppHelper.addPrice(bean.getCustomer_detail().getOrder_real_income(),
                bean.getCustomer_detail().getRepayment_income())));
        shouldAmount.set(String.format("%s元", AppHelper.formatPrice("" + bean.getCustomer().getReceivable())));
        alipayAmount.set(String.format("支付宝：%s元", AppHelper.formatPrice(bean.getCustomer_detail().getAlipay())));
        wxAmount.set(String.format("微信：%s元", AppHelper.formatPrice(bean.getCustomer_detail().getWechat_pay())));
        cashAmount.set(String.format("现金：%s元", AppHelper.formatPrice(bean.getCustomer_detail().getCash())));
        bankAmount.set(String.format("银行卡：%s元", AppHelper.formatPrice(bean.getCustomer_detail().getBank_pay())));
        saleNum.set(String.format("销售：%s件", String.valueOf(bean.getCustomer().getSale_num())));
        returnNum.set(String.format("退货：%s件", String.valueOf(bean.getCustomer().getReturn_num())));
    }

    private CashItemViewModel loadingModel;
    /**
     * Opens CashSearchActivity with a CustomerBean copy of the current customer under the key
     * bean.
     */
    public BindingCommand shaixuanCommand = new BindingCommand<>(() -> {
        CustomerListBean.CustomerBean aa = new CustomerListBean.CustomerBean();
        aa.setAlias(bean.getCustomer().getAlias());
        aa.setCreated_at(bean.getCustomer().getCreated_at());
        aa.setId(bean.getCustomer().getId());
        aa.setLasttrade_at(bean.getCustomer().getLasttrade_at());
        aa.setMerchantid(bean.getCustomer().getMerchantid());
        aa.setPhone(bean.getCustomer().getPhone());
        aa.setReceivable(bean.getCustomer().getReceivable());
        aa.setShopid(bean.getCustomer().getShopid());
        aa.setUid(bean.getCustomer().getUid());
        aa.setUpdated_at(bean.getCustomer().getUpdated_at());
        aa.setVipgrade(bean.getCustomer().getVipgrade());
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", aa);
        startActivity(CashSearchActivity.class, bundle);
    });

    /**
     * Load-more runs only once a response has added loadingModel to the list, and until then
     * scrolls are ignored. It marks the footer as loading, advances the page and fetches with
     * isLoading true, so no dialog is shown.
     */
    public BindingCommand<Integer> onLoadCommand = new BindingCommand<>(index -> {
        LogUtils.d("loading");
        if (list.size() > 0 && list.contains(loadingModel)) {
            loadingModel.startLoad();
            page.nextPage();
            getTransations(true);
        }
    });

    /**
     * Last row whose click reached cashInfo; customerInfo removes it from the list on a refresh
     * event.
     */
    public CashItemViewModel currentClickModel;

    @Override
    public void onCreate() {
        super.onCreate();
        // Paging is reset before the first fetch, which shows the dialog; the title falls back to
        // the phone number when the alias is empty.
        page.indexPage();
        getTransations(false);
        ui.name.set(StringUtils.isEmpty(bean.getCustomer().getAlias()) ? bean.getCustomer().getPhone() : bean.getCustomer().getAlias());
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-fetches the customer by uid, with no lifecycle or dialog, and rebuilds the summary from
     * the new bean. Apart from that request, the last clicked row is removed at once: this
     * subscriber already runs on the main thread, so runOnUiThread runs the task immediately.
     * context must be an Activity for the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerInfo(RefreshCustomerCashEvent msg) {
        CustomerDetailBean1.getCustomerInfo(bean.getCustomer().getUid(), new ResponseObserver<CustomerDetailBean1>(null, null) {
            @Override
            public void onSuccess(CustomerDetailBean1 customerDetailBean1) {
                bean = customerDetailBean1;
                initCashDate();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showToast(e.message);
            }
        });
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentClickModel != null) {
                    list.remove(currentClickModel);
                }
            }
        });
    }

    /**
     * currentClickModel is always recorded, but requests are sent only while CashDetailActivity is
     * in front. Type 3 fetches the repayment and type 4 the refund payments, both by the row's
     * voucher id. An empty id skips the request, and a non-numeric id makes Integer.parseInt
     * throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cashInfo(CashItemEvent msg) {
        currentClickModel = msg.model;
        if (AppManager.getAppManager().currentActivity() instanceof CashDetailActivity) {
            cashInfoBundle = new Bundle();
            if (msg.model.bean.getVouchertype() == 3) {
                cashInfoBundle.putInt("type", 3);
                if (!StringUtils.isEmpty(msg.model.bean.getVoucherid())) {
                    RepaymentListBean.getRepayment(Integer.parseInt(msg.model.bean.getVoucherid()), repaymentObserver);
                }
            } else if (msg.model.bean.getVouchertype() == 4) {
                cashInfoBundle.putInt("type", 4);
                if (!StringUtils.isEmpty(msg.model.bean.getVoucherid())) {
                    RepaymentListBean.getRefundpays(Integer.parseInt(msg.model.bean.getVoucherid()), repaymentObserver);
                }
            }
        }
    }

    /**
     * Requests one page at the number and size held by page; isLoading true marks a load-more
     * call, which passes no dialog.
     */
    private void getTransations(boolean isLoading) {
        GT.logt("page.getIntCurrentPage():" + page.getIntCurrentPage());
        GT.logt("page.getPageSize():" + page.getPageSize());
        TransactionParam param = new TransactionParam();
        param.setTran_entity_type(0);//0是客户账户
        param.setTran_entity_id(bean.getCustomer().getUid());
        param.setPage(page.getIntCurrentPage());
        param.setPerpage(Integer.parseInt(page.getPageSize()));
        TransactionListBean.getTransactions(param, new ResponseObserver<TransactionListBean>(lifecycle(), isLoading ? null : loadingDialog()) {
            @Override
            public void onSuccess(TransactionListBean transactionListBean) {
                // Toggled rather than set to true, because an ObservableBoolean notifies only when
                // its value changes, so every completion reaches the view.
                ui.requestComplete.set(!ui.requestComplete.get());
                loadingModel.finishLoad();
                page.recordCurrentPage();
                List<TransactionListBean.TransactionBean> transactionBeanList = transactionListBean.getData();
                // Only a first-page response clears the list and decides the empty state.
                if (transactionListBean.getCurrent_page() == 1) {
                    list.clear();
                    ui.showEmpty.set(transactionBeanList.size() == 0);
                }
                // Inserting at listSize + i - 1 keeps the footer last. With 10 rows plus
                // loadingModel, listSize is 11, so new rows go to indexes 10, 11 and onward, each
                // ahead of the footer. On a cleared list listSize becomes 1, so rows start at
                // index 0.
                int listSize = list.size();
                if (listSize == 0) {
                    listSize = 1;
                }
                for (int i = 0; i < transactionBeanList.size(); i++) {
                    list.add(listSize + i - 1, new CashItemViewModel(context, transactionBeanList.get(i)));
                }
                if (!list.contains(loadingModel)) {
                    list.add(loadingModel);
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                // Failure also signals completion and stops the footer, so the view leaves its
                // refresh or load-more state.
                ui.requestComplete.set(!ui.requestComplete.get());
                loadingModel.finishLoad();
                // A failed page is not counted, so the next load-more asks for it again.
                page.rollBackPage();
                showToast(e.message);
            }
        });
    }

    /**
     * showEmpty marks an empty first page, requestComplete flips after each response, and name
     * holds the title.
     */
    public class UIChangeObservable {
        public ObservableBoolean showEmpty = new ObservableBoolean(false);
        public ObservableBoolean requestComplete = new ObservableBoolean(false);
        public ObservableField<String> name = new ObservableField<>("");
    }
}
