/*
 * Shows a paged, pull-to-refresh list of suppliers, with the totals payable and receivable above
 * it. getSupplier drives paging through the shared PageUtil and SupplierParams.Get. A refresh
 * resets to the first page, reloads the totals and replaces the adapter data, while load-more
 * advances one page and appends to it. A failed request rolls the page back, so the next attempt
 * asks for the same page again. A refresh is started by the swipe gesture, by picking a sort in
 * the pop-up, or by a RefreshSupplierListEvent on EventBus, which SupplierAddActivity posts after
 * a save.
 */
package com.zalbenor.business.ui.supplierUI;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.supplier.SupplierArrears;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.MoneyUtils;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivitySupplierBinding;
import com.zalbenor.business.event.SupplierEvent;
import com.tellelin.lib.componentUI.type.SortPopWindow;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 供应商管理
 */
public class SupplierActivity extends NBaseDataActivity<ActivitySupplierBinding>{

    /**
     * Page cursor shared by every getSupplier call. It moves before each request, is committed
     * with recordCurrentPage on success, and is reverted with rollBackPage on failure.
     */
    private PageUtil mPage;
    /**
     * One params object is reused for every request, so a chosen sort stays in effect for later
     * refreshes and load-more pages.
     */
    private SupplierParams.Get mParam;
    private SupplierSearchAdapter mAdapter;
    /**
     * Created on the first tap of the sort label and dismissed in onDestroy.
     */
    private SortPopWindow mSortPopWindow;

    @Override
    protected void initParam() {
        mPage = new PageUtil();
        mParam = new SupplierParams.Get();
    }

    @Override
    protected void initData() {
        mBinding.title.setText("供应商管理");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppConfig.getResColor(R.color.orange2));
        // This placeholder stays until getTotal returns. The span starts at index 5, just past the
        // four-character label and its full-width colon, so only the amount and the unit are
        // coloured.
        SpannableStringBuilder builder = new SpannableStringBuilder("总应付款：0.00元");
        builder.setSpan(colorSpan, 5, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mBinding.tvTotalAmount.setText(builder);
        SpannableStringBuilder builder2 = new SpannableStringBuilder("总应收款：0.00元");
        builder2.setSpan(colorSpan, 5, builder2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mBinding.tvPayTotalAmount.setText(builder2);

        mAdapter = new SupplierSearchAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more asks for the next page without resetting the list or the totals.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getSupplier(false));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);

        // The first load runs as a refresh, so it also fetches the totals.
        getSupplier(true);
    }

    @Override
    protected void initViewObservable() {
        mBinding.srlRefresh.setOnRefreshListener(() -> getSupplier(true));

        mBinding.tvAddSupplier.setOnClickListener(v -> startActivity(SupplierAddActivity.class));

        mBinding.tvDefaultSort.setOnClickListener(v -> {
            if(mSortPopWindow == null) {
                mSortPopWindow = new SortPopWindow(getContext(), 1);
                // A chosen sort is stored in the shared params, and the list reloads from the
                // first page.
                mSortPopWindow.setDebtCallback((sort, name) -> {
                    mParam.setSort(sort);
                    getSupplier(true);
                });
            }
            mSortPopWindow.toggle(v);
        });
    }

    /**
     * 清单搜索
     * @param view
     */
    public void onSearchClick(View view){
        // Passes the tapped view's on-screen rectangle as the intent's source bounds, together
        // with a background image id, and turns off the default transition animation.
        Intent intent = new Intent(getContext(), SupplierSearchAvtivity.class);
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        intent.setSourceBounds(bounds);
        intent.putExtra(SupplierSearchAvtivity.EXTRA_IMAGE, R.mipmap.ic_search_bg);
        startActivity(intent);
        overridePendingTransition(0,0);
    }

    @Override
    protected ActivitySupplierBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the pop-up if it is still showing and drops the reference.
        if (mSortPopWindow != null) {
            mSortPopWindow.toggleDismiss();
            mSortPopWindow = null;
        }
    }

    /**
     * 获取供应商应付、应收总额
     */
    private void getTotal(){
        // Runs without its own loading dialog, because it is started alongside the list request,
        // which shows one.
        SupplierArrears.getSupplierArrears(new ResponseFlowable<SupplierArrears>((Dialog) null) {
            @Override
            public void onSuccess(SupplierArrears data) {
                String amount = MoneyUtils.divEncrypt100(data.getArrears(), "#,###.##");
                String amount2 = MoneyUtils.divEncrypt100(data.getPre_pay(), "#,###.##");

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppConfig.getResColor(R.color.orange2));
                // Both labels are rebuilt with the same index-5 span start as the placeholders in
                // initData.
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format("总应付款：%s元", amount));
                builder.setSpan(colorSpan, 5, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mBinding.tvTotalAmount.setText(builder);

                SpannableStringBuilder builder2 = new SpannableStringBuilder(String.format("总应收款：%s元", amount2));
                builder2.setSpan(colorSpan, 5, builder2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mBinding.tvPayTotalAmount.setText(builder2);
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure only a message appears, and the labels keep their previous values.
                showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * 获取供应商
     */
    private void getSupplier(boolean showLoading){
        // A refresh resets the cursor to the first page and reloads the totals. Load-more only
        // advances the cursor.
        if (showLoading){
            mPage.indexPage();
            getTotal();
        }else
            mPage.nextPage();

        // The page number and size are copied in after the cursor moves, so the request carries
        // the new page.
        mParam.setPage(mPage.getIntCurrentPage());
        mParam.setPerPage(mPage.getIntPageSize());

        SupplierListBean.getSuppliers(mParam, new ResponseFlowable<SupplierListBean>(loadingDialog()) {
            @Override
            public void onSuccess(SupplierListBean data) {
                List<SupplierListBean.SupplierBean> list = data.getData();
                // A refresh replaces the data and stops the swipe spinner. Load-more appends, and
                // marks the end of the list once a page comes back shorter than the page size; for
                // example, 7 rows when 20 were requested ends paging.
                if (showLoading){
                    mAdapter.setNewInstance(list);
                    mBinding.srlRefresh.setRefreshing(false);
                }else{
                    mAdapter.addData(list);
                    if(list.size() < mParam.getPerPage())
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    else
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The advanced page is kept only after data has arrived.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // The spinner is stopped in both modes. A load-more failure is also reported to
                // the load-more module, and the page is rolled back so the next attempt requests
                // the same page.
                showMessage(throwable.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                if (!showLoading) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                mPage.rollBackPage();
            }

        });
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Posted by SupplierAddActivity after a successful add or edit. It reloads from the first
     * page, which also refreshes the totals.
     */
    @Subscribe
    public void refreshList(SupplierEvent.RefreshSupplierListEvent event){
        getSupplier(true);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
