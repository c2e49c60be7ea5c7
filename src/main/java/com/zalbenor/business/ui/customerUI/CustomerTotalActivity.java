/*
 * Shows one customer's income and expense summary above a paged list of that customer's
 * transactions. The CustomerInfoBean passed in the intent under "bean" supplies the entity id
 * filter and the header figures. Without it the header shows zeros and the filter id stays null.
 * Transactions load through getTransations with the same PageUtil paging as the customer list, and
 * pull-to-refresh reloads only the header through getCustomerInfo. A RefreshCustomerCashEvent
 * reloads both, and the filter button opens a search popup whose submit hands its params to
 * CashSearchResultActivity.
 */
package com.zalbenor.business.ui.customerUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnSeniorListenerAdapter;
import com.frame.core.model.customer.CustomerInfoBean;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.params.TransactionParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.DialogUtilss;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.zalbenor.business.databinding.ActivityCashDetailTotalBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.componentUI.search.CustomerSearchPopWindow;
import com.zalbenor.business.ui.customerUI.adapter.CustomerCashAdapter;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerTotalActivity extends NBaseDataActivity<ActivityCashDetailTotalBinding> {
    private CustomerCashAdapter mAdapter;
    private PageUtil mPage = new PageUtil();
    private TransactionParam mParam;
    private CustomerInfoBean bean;

    @Override
    protected void initParam() {
        Intent intent = super.getIntent();
        bean = intent.getParcelableExtra("bean");
        mParam = new TransactionParam();
        // PageUtil's page size is also the threshold in getTransations for ending load-more.
        mParam.setPerpage(mPage.getIntPageSize());
        // The customer's uid becomes the transaction entity id. With no bean the filter is left
        // null.
        mParam.setTran_entity_id(bean != null ? Integer.valueOf(bean.getCustomer().getUid()) : null);
        mParam.setTran_entity_type(0);
        mParam.setStatus("0,-1");
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("收支明细");
        mAdapter = new CustomerCashAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getTransations(false));
        mBinding.rvTransaction.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvTransaction.addItemDecoration(new DivItemDecoration(this));
        mBinding.rvTransaction.setAdapter(mAdapter);
        // The list is fetched over the network, while the header is filled straight from the
        // intent bean.
        getTransations(true);
        initCashDate(bean);
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvScreenCommand.setOnClickListener(v -> {
            CustomerSearchPopWindow mSearchPopWindow = new CustomerSearchPopWindow(this);
            mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
                @Override
                public void onSubmit() {
                    Bundle bundle = new Bundle();
                    // The popup's params go serialized under "param", and "form" carries this
                    // screen's constant so the result screen knows where the search came from.
                    bundle.putSerializable("param", mSearchPopWindow.getSearchParam());
                    bundle.putString("form", CashSearchResultActivity.customerUI);
                    startActivity(CashSearchResultActivity.class, bundle);
                }
            });
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
            // The popup is filled from the current transaction params after it is shown, so it
            // opens with this customer's filter.
            mSearchPopWindow.bindData(mParam);
        });

        mBinding.llShouldAmount.setOnClickListener(view -> DialogUtilss.showShouldAmountDialog(getContext()).show());

        // The spinner is stopped at once and only the header is reloaded, not the transaction
        // list. With no bean, a swipe does nothing.
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            mBinding.srlRefresh.setRefreshing(false);
            if (bean != null) {
                getCustomerInfo();
            }
        });

        mBinding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            // The swipe only works while the app bar is fully expanded (offset 0), so scrolling up
            // inside the list collapses the bar before it can start a refresh.
            mBinding.srlRefresh.setEnabled(i == 0);
        });
    }

    /**
     * Every amount goes through MoneyUtils.div100 before the 元 suffix is added. With a null bean,
     * "%s" of the double 0.00 prints "0.0元", and the counts print "0".
     */
    private void initCashDate(CustomerInfoBean bean) {
        if (bean != null) {
            // The title uses the alias when it is not empty, and the phone number otherwise.
            mBinding.toolbarLayout.title.setText(StringUtils.isEmpty(bean.getCustomer().getAlias()) ? bean.getCustomer().getPhone() : bean.getCustomer().getAlias());
            mBinding.tvRealAmount.setText(String.format("%s元", MoneyUtils.div100(bean.getCustomer_detail().getTotalAmount())));
            mBinding.tvShouldAmount.setText(String.format("%s元", MoneyUtils.div100(bean.getCustomer().getReceivable())));
            mBinding.tvAlipayAmount.setText(String.format("支付宝：%s元", MoneyUtils.div100(bean.getCustomer_detail().getAlipay())));
            mBinding.tvWxAmount.setText(String.format("微信：%s元", MoneyUtils.div100(bean.getCustomer_detail().getWechat_pay())));
            mBinding.tvCashAmount.setText(String.format("现金：%s元", MoneyUtils.div100(bean.getCustomer_detail().getCash())));
            mBinding.tvBankAmount.setText(String.format("银行卡：%s元", MoneyUtils.div100(bean.getCustomer_detail().getBank_pay())));
            mBinding.tvOnlineAmount.setText(String.format("线上支付：%s元", MoneyUtils.div100(bean.getCustomer_detail().getOnline_pay())));
            mBinding.tvDiscountAmount.setText(String.format("欠款减免：%s元", MoneyUtils.div100(bean.getCustomer_detail().getRepayment_discount_str())));
            // The sale and return counts are turned into Double before AppHelper.unifyQty formats
            // them.
            mBinding.tvSaleNum.setText(String.format("销售：%s", AppHelper.unifyQty(Double.valueOf(bean.getCustomer().getSale_num()))));
            mBinding.tvReturnNum.setText(String.format("退货：%s", AppHelper.unifyQty(Double.valueOf(bean.getCustomer().getReturn_num()))));
        } else {
            mBinding.tvRealAmount.setText(String.format("%s元", 0.00));
            mBinding.tvShouldAmount.setText(String.format("%s元", 0.00));
            mBinding.tvAlipayAmount.setText(String.format("支付宝：%s元", 0.00));
            mBinding.tvWxAmount.setText(String.format("微信：%s元", 0.00));
            mBinding.tvCashAmount.setText(String.format("现金：%s元", 0.00));
            mBinding.tvBankAmount.setText(String.format("银行卡：%s元", 0.00));
            mBinding.tvOnlineAmount.setText(String.format("线上支付：%s元", 0.00));
            mBinding.tvDiscountAmount.setText(String.format("欠款减免：%s元", 0.00));
            mBinding.tvSaleNum.setText(String.format("销售：%s", 0));
            mBinding.tvReturnNum.setText(String.format("退货：%s", 0));
        }
    }

    @Override
    protected ActivityCashDetailTotalBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCashDetailTotalBinding.inflate(inflater);
    }


    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. It is ignored without a bean, because getCustomerInfo reads
     * the uid from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customerInfo(CustomerEvent.RefreshCustomerCashEvent event) {
        if (bean != null) {
            getCustomerInfo();
            getTransations(true);
        }
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The uid always comes from the intent bean. Fresh data redraws the header but does not
     * replace bean, so the transaction filter stays the same.
     */
    private void getCustomerInfo() {
        CustomerInfoBean.getCustomerInfo(bean.getCustomer().getUid(), new ResponseFlowable<CustomerInfoBean>(this) {
            @Override
            public void onSuccess(CustomerInfoBean data) {
                initCashDate(data);
            }

            @Override
            public void onError(ResponseThrowable t) {
                showMessage(t.getMessage());
            }
        });
    }

    private void getTransations(final boolean isRefresh) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mParam.setPage(mPage.getIntCurrentPage());
        // Only a refresh shows a loading dialog; load-more pages load silently.
        MiniLoadingDialog loading = isRefresh ? loadingDialog() : null;
        TransactionListBean.getShopTransaction(mParam, new ResponseFlowable<TransactionListBean>(loading) {
            @Override
            public void onSuccess(TransactionListBean data) {
                List<TransactionListBean.TransactionBean> beans = data.getData();
                if (isRefresh) {
                    // A refresh replaces the list without checking for a short page, so load-more
                    // stays open until a later page comes back short.
                    mAdapter.setNewInstance(beans);
                } else {
                    mAdapter.addData(beans);
                    if (beans.size() < mParam.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable t) {
                showMessage(t.getMessage());
                // rollBackPage undoes the page advance, so a failed load-more retries the same
                // page number.
                mPage.rollBackPage();
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
