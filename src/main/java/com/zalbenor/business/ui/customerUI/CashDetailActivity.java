/*
 * Shows one customer's income and expense summary above a paged list of that customer's
 * transactions. initParam builds a shared TransactionParam from the "bean" intent extra, and
 * initData wires the list, fills the header through initCashDate and loads the first page. Both
 * the first load and each later page go through getTransations, which moves the PageUtil counter
 * before the request and then records it on success or rolls it back on error. A
 * RefreshCustomerCashEvent from EventBus calls removeSelectItem on the adapter and re-fetches the
 * customer, but only the header is redrawn; the transaction list is not reloaded.
 */
package com.zalbenor.business.ui.customerUI;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityCashDetailBinding;
import com.zalbenor.business.ui.customerUI.adapter.CashDetailAdapter;
import com.zalbenor.business.ui.customerUI.event.CustomerEvent;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.TransactionParam;
import com.zalbenor.data.model.CustomerDetailBean1;
import com.zalbenor.data.model.TransactionListBean;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashDetailActivity extends NBaseDataActivity<ActivityCashDetailBinding> {

    /**
     * Customer from the intent; may be null, and every use checks for that. It is never replaced
     * after initParam.
     */
    private CustomerDetailBean1 bean;

    /**
     * Request filter reused by every page load; only its page number changes between calls.
     */
    private TransactionParam param;

    /**
     * Page counter constructed with 10; its page size also sets perpage, the threshold for ending
     * load-more.
     */
    private PageUtil page = new PageUtil(10);
    private CashDetailAdapter mAdapter;

    @Override
    public void initParam() {
        // Without a "bean" extra this is null: the header shows zeros and requests go out with no
        // tran_entity_id.
        bean = getIntent().getParcelableExtra("bean");
        param = new TransactionParam();
        // The page size comes back as text and is parsed here; a non-numeric value would throw
        // NumberFormatException.
        param.setPerpage(Integer.parseInt(page.getPageSize()));
        // These two filter values are sent unchanged with every request.
        param.setTran_entity_type(0);
        param.setStatus("0,-1");
        if (bean != null) {
            param.setTran_entity_id(bean.getCustomer().getUid());
        }
    }

    @Override
    public void initData() {
        setTitle("");
        // Fallback title; initCashDate replaces it with the customer's alias or phone when bean is
        // present.
        binding.toolbarLayout.title.setText("收支明细");

        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mAdapter = new CashDetailAdapter();

        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Scrolling to the end asks for the next page rather than page one.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getTransations(false));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.recyclerView.addItemDecoration(new DivItemDecoration(this));
        binding.recyclerView.setAdapter(mAdapter);

        // The header is filled before the first request, so it shows at once without waiting on
        // the list.
        initCashDate(bean);

        getTransations(true);
    }

    @Override
    public void initViewObservable() {
        // Does nothing when the activity was opened without a customer.
        binding.tvScreenCommand.setOnClickListener(view -> {
            if (bean != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("customer_uid", bean.getCustomer().getUid());
                startActivity(CashSearchActivity.class, bundle);
            }
        });
    }

    private void initCashDate(CustomerDetailBean1 bean) {
        if (bean != null) {
            // An empty alias falls back to the phone number.
            binding.toolbarLayout.title.setText(StringUtils.isEmpty(bean.getCustomer().getAlias()) ? bean.getCustomer().getPhone() : bean.getCustomer().getAlias());
            // Real income is the sum of order income and repayment income, combined by
            // AppHelper.addPrice.
            binding.tvRealAmount.setText(String.format("%s元", AppHelper.addPrice(bean.getCustomer_detail().getOrder_real_income(), bean.getCustomer_detail().getRepayment_income())));
            // Receivable is turned into a string by concatenation because dividePrice100 is given
            // string values here.
            binding.tvShouldAmount.setText(String.format("%s元", AppHelper.dividePrice100(bean.getCustomer().getReceivable() + "")));
            binding.tvAlipayAmount.setText(String.format("支付宝：%s元", AppHelper.dividePrice100(bean.getCustomer_detail().getAlipay())));
            binding.tvWxAmount.setText(String.format("微信：%s元", AppHelper.dividePrice100(bean.getCustomer_detail().getWechat_pay())));
            binding.tvCashAmount.setText(String.format("现金：%s元", AppHelper.dividePrice100(bean.getCustomer_detail().getCash())));
            binding.tvBankAmount.setText(String.format("银行卡：%s元", AppHelper.dividePrice100(bean.getCustomer_detail().getBank_pay())));
            binding.tvSaleNum.setText(String.format("销售：%s件", bean.getCustomer().getSale_num()));
            binding.tvReturnNum.setText(String.format("退货：%s件", bean.getCustomer().getReturn_num()));
        } else {
            // With no customer, each amount prints as "0.0" and each count as "0".
            binding.tvRealAmount.setText(String.format("%s元", 0.0));
            binding.tvShouldAmount.setText(String.format("%s元", 0.0));
            binding.tvAlipayAmount.setText(String.format("支付宝：%s元", 0.0));
            binding.tvWxAmount.setText(String.format("微信：%s元", 0.0));
            binding.tvCashAmount.setText(String.format("现金：%s元", 0.0));
            binding.tvBankAmount.setText(String.format("银行卡：%s元", 0.0));
            binding.tvSaleNum.setText(String.format("销售：%s件", 0));
            binding.tvReturnNum.setText(String.format("退货：%s件", 0));
        }
    }

    /**
     * isRefresh true loads page one and replaces the list; false appends the next page.
     */
    private void getTransations(boolean isRefresh) {
        if (isRefresh)
            page.indexPage();
        else
            page.nextPage();

        // The counter is moved before the request so the new page number goes out with it.
        param.setPage(page.getIntCurrentPage());

        // Only a refresh shows the loading dialog; load-more relies on the list's own footer.
        TransactionListBean.getTransactions(param, new ResponseObserver<TransactionListBean>(this, isRefresh ? loadingDialog() : null) {
            @Override
            public void onSuccess(TransactionListBean bean) {

                // This bean is the response and hides the customer field of the same name.
                List<TransactionListBean.TransactionBean> trans = bean.getData();
                if (isRefresh) {
                    mAdapter.setNewInstance(trans);
                } else {
                    mAdapter.addData(trans);
                    // Fewer rows than perpage means no more pages: with perpage 10, 7 rows ends
                    // load-more, 10 rows keeps it open.
                    if (trans.size() < param.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                page.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showToast(throwable.message);
                // Undoes the page move so the next attempt asks for the same page again.
                page.rollBackPage();
                // A failed refresh leaves the load-more footer as it was; only a failed append
                // marks it failed.
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_cash_detail;
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerInfo(CustomerEvent.RefreshCustomerCashEvent event) {
        runOnUiThread(() -> {
            mAdapter.removeSelectItem();
        });

        getCustomerInfo();
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void getCustomerInfo() {
        // Without a customer there is no uid to look up.
        if (bean == null)
            return;
        CustomerDetailBean1.getCustomerInfo(bean.getCustomer().getUid(), new ResponseObserver<CustomerDetailBean1>(this) {
            @Override
            public void onSuccess(CustomerDetailBean1 bean) {
                // Redraws the header from the fresh response; the customer field keeps the object
                // from the intent.
                initCashDate(bean);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showToast(throwable.message);
            }
        });
    }
}
