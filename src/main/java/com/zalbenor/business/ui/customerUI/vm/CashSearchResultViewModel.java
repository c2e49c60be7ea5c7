/*
 * Loads the transactions matching a search into an observable list that a RecyclerView binds, one
 * page of ten at a time, and opens a receipt or prepayment detail for a chosen row. onCreate
 * fetches the first page with a loading dialog. The refresh and load-more commands reset or
 * advance the shared PageUtil and fetch again without the dialog. A CashItemEvent remembers its
 * row, starts a bundle and requests the detail. repaymentObserver then fills that bundle and opens
 * CustomerCashActivity. A later RefreshCustomerCashEvent removes the remembered row, so the event
 * only has an effect after cashInfo has stored a row.
 */
package com.zalbenor.business.ui.customerUI.vm;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.os.Bundle;

import com.frame.core.base.AppManager;
import com.frame.core.mvvm.adapter.ItemBinding;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.customerUI.CashSearchResultActivity;
import com.zalbenor.business.ui.customerUI.CustomerCashActivity;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.TransactionParam;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.RepaymentListBean;
import com.zalbenor.data.model.TransactionListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashSearchResultViewModel extends NBaseViewModel {

    /**
     * The same param object is reused for every request; getTransations overwrites only its page
     * and perpage, so the other search filters stay fixed for the life of this view model.
     */
    private TransactionParam param;
    private PageUtil page;
    /**
     * Placeholder row that is matched by identity, not by equals. After each successful load it is
     * the last element of the list, and its presence is what lets load-more run.
     */
    private CashItemViewModel loadingModel;
    private CustomerListBean.CustomerBean bean;
    /**
     * Set by cashInfo and read by customerInfo. The row is removed from the list only if it is
     * still the same object.
     */
    public CashItemViewModel currentClickModel;
    /**
     * A new bundle is created on each detail request and filled in later by repaymentObserver. It
     * must therefore exist before that observer succeeds.
     */
    private Bundle cashInfoBundle;

    //封装一个界面发生改变的观察者
    public UIChangeObservable ui = new UIChangeObservable();
    //给RecyclerView添加ObservableList
    public ObservableList<CashItemViewModel> list = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<CashItemViewModel> item = ItemBinding.of((itemBinding, position, item) -> {
        itemBinding.variableId(1);
        // The comparison is by reference, so only the placeholder gets the loading_more layout and
        // every real row gets item_cash.
        if (list.get(position) == loadingModel)
            itemBinding.layoutRes(R.layout.loading_more);
        else
            itemBinding.layoutRes(R.layout.item_cash);
    });

    public CashSearchResultViewModel(Context context, TransactionParam param, CustomerListBean.CustomerBean bean) {
        super(context);
        this.param = param;
        this.bean = bean;
        this.page = new PageUtil(10);
        loadingModel = new CashItemViewModel(context);
    }

    /**
     * 获取欠款或预付款详情
     */
    private ResponseObserver<RepaymentListBean.RepaymentBean> repaymentObserver = new ResponseObserver<RepaymentListBean.RepaymentBean>(lifecycle(), loadingDialog()) {

        @Override
        public void onSuccess(RepaymentListBean.RepaymentBean repaymentBean) {
            // bean is the customer passed to the constructor. Without it no detail screen is
            // opened, because the customer has to travel with the detail.
            if (bean == null)
                return;
            // The detail goes under bean1 and the customer under bean2. The previous and total
            // arrears go under debt1 and debt2 as strings, next to the type that cashInfo already
            // stored.
            cashInfoBundle.putParcelable("bean1", repaymentBean);
            cashInfoBundle.putParcelable("bean2", bean);
            cashInfoBundle.putString("debt1", String.valueOf(repaymentBean.getPre_arrears()));
            cashInfoBundle.putString("debt2", String.valueOf(repaymentBean.getTotal_arrears()));
            startActivity(CustomerCashActivity.class, cashInfoBundle);
        }

        @Override
        public void onError(ResponseThrowable error) {
            showToast(error.message);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        getTransations(false);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerInfo(RefreshCustomerCashEvent event) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A row is dropped only if one was opened earlier. The cast at the start of this
                // method needs context to be an Activity.
                if (currentClickModel != null)
                    list.remove(currentClickModel);
            }
        });
    }

    /**
     * 收款单，预付款单详情查看
     *
     * @param event
     */
    @Subscribe
    public void cashInfo(CashItemEvent event) {
        currentClickModel = event.model;
        // The event is ignored unless this result screen is the foreground activity.
        if (AppManager.getAppManager().currentActivity() instanceof CashSearchResultActivity) {
            cashInfoBundle = new Bundle();
            // Type 3 fetches a receipt and type 4 fetches a prepayment. Any other type stores
            // nothing and fetches nothing. An empty voucherid also skips the fetch, and a
            // non-numeric voucherid makes parseInt throw.
            if (event.model.bean.getVouchertype() == 3) {
                cashInfoBundle.putInt("type", 3);
                //收款单
                if (!StringUtils.isEmpty(event.model.bean.getVoucherid()))
                    RepaymentListBean.getRepayment(Integer.parseInt(event.model.bean.getVoucherid()), repaymentObserver);
            } else if (event.model.bean.getVouchertype() == 4) {
                cashInfoBundle.putInt("type", 4);
                //预付款单
                if (!StringUtils.isEmpty(event.model.bean.getVoucherid()))
                    RepaymentListBean.getRefundpays(Integer.parseInt(event.model.bean.getVoucherid()), repaymentObserver);
            }
        }
    }

    private void getTransations(boolean isRefresh) {
        param.setPage(page.getIntCurrentPage());
        param.setPerpage(Integer.parseInt(page.getPageSize()));
        // A refresh or load-more passes a null dialog, so only the first load from onCreate shows
        // the loading dialog.
        TransactionListBean.getTransactions(param, new ResponseObserver<TransactionListBean>(lifecycle(), isRefresh ? null : loadingDialog()) {

            @Override
            public void onSuccess(TransactionListBean transactionList) {
                // The value is flipped instead of being set to true, because an ObservableBoolean
                // notifies only when its value changes. Flipping means every completion reaches
                // the view.
                ui.requestComplete.set(!ui.requestComplete.get());
                loadingModel.finishLoad();
                page.recordCurrentPage();
                List<TransactionListBean.TransactionBean> cashList = transactionList.getData();
                int current = transactionList.getCurrent_page();
                // Page 1 means a fresh result set, so the old rows and the placeholder are
                // cleared, and the empty view follows the size of this page.
                if (current == 1) {
                    //第一页刷新，list清空下同步
                    list.clear();
                    ui.showEmpty.set(cashList.size() == 0);
                }
                // This index puts the new rows before the placeholder. For example, with 10 rows
                // plus the placeholder, size is 11 and the rows are inserted at 10, 11 and so on,
                // which pushes the placeholder to the end. When the list is empty, size counts as
                // 1, so the first insert is at index 0.
                int size = list.size() == 0 ? 1 : list.size();
                for (int i = 0; i < cashList.size(); i++)
                    list.add(size + i - 1, new CashItemViewModel(context, cashList.get(i)));
                // The placeholder is put back even when a page comes back short, so load-more
                // stays available here.
                if (!list.contains(loadingModel))
                    list.add(loadingModel);
            }

            @Override
            public void onError(ResponseThrowable error) {
                ui.requestComplete.set(!ui.requestComplete.get());
                loadingModel.finishLoad();
                // A failed page is not counted, so the next load-more asks for it again.
                page.rollBackPage();
                showToast(error.message);
            }
        });
    }

    public class UIChangeObservable {
        //是否显示空数据界面
        public ObservableBoolean showEmpty = new ObservableBoolean(false);
        //请求数据完成
        public ObservableBoolean requestComplete = new ObservableBoolean(false);
    }

    public BindingCommand onRefreshCommand = new BindingCommand(() -> {
        // Refresh starts again from the first page, and the page 1 reply then replaces the whole
        // list.
        page.indexPage();
        getTransations(true);
    });

    public BindingCommand<Integer> onLoadMoreCommand = new BindingCommand<>(integer -> {
        // Load-more runs only after a successful load has placed the placeholder, which also
        // blocks it while the list is still empty.
        if (list.size() > 0 && list.contains(loadingModel)) {
            loadingModel.startLoad();
            page.nextPage();
            getTransations(true);
        }
    });
}
