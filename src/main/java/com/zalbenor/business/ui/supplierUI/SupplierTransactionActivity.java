/*
 * Shows the transaction history for one supplier, read from the "supplier" intent extra, as a
 * paged list filtered by a pay-time range. initParam builds one TransactionParam that every later
 * step shares: the date buttons and the custom date picker set its time bounds through
 * showTimeSelected, getTransaction sets its page number, and the search popup reads it through
 * bindData. Each range change, and each RefreshTransactionEvent received over EventBus, reloads
 * from the first page. Scrolling to the end loads the next page and appends it. The PageUtil
 * cursor is moved before each request, then confirmed on success or rolled back on error.
 */
package com.zalbenor.business.ui.supplierUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.net.ResponseThrowable;
import com.zalbenor.business.basic.net.loader.MiniLoadingDialog;
import com.zalbenor.business.basic.net.observer.ResponseObserver;
import com.zalbenor.business.basic.params.TransactionParam;
import com.zalbenor.business.core.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivitySupplierTransactionBinding;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.listener.OnSelectDateListenerAdapter;
import com.zalbenor.business.listener.OnSeniorListenerAdapter;
import com.zalbenor.business.ui.componentUI.search.SupplierSearchPopWindow;
import com.zalbenor.business.ui.customerUI.CashSearchResultActivity;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.widget.CustomPickerDialog02;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.jaeger.library.StatusBarUtil;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierTransactionActivity extends NBaseDataActivity<ActivitySupplierTransactionBinding> {
    private SupplierTransactionAdapter mAdapter;
    private CustomPickerDialog02 mDatePickerDialog;
    private TransactionParam mParam;
    private PageUtil mPage;
    private SupplierListBean.SupplierBean supplierBean;

    @Override
    public void initParam() {
        // May be null; the entity id sent with every request is then null too, and the query still
        // runs.
        supplierBean = getIntent().getParcelableExtra("supplier");
        mPage = new PageUtil();
        mParam = new TransactionParam();
        // The page size is held as a string by PageUtil, so it is parsed once here and must be
        // numeric or parseInt throws; getTransaction later compares each page's row count against
        // this value.
        mParam.setPerpage(Integer.parseInt(mPage.getPageSize()));
        mParam.setTran_entity_id(supplierBean != null ? supplierBean.getId() : null);
        mParam.setTran_entity_type(1);
    }

    @Override
    public void initData() {
        mBinding.title.setText("交易流水");
        // Sizes the placeholder view to the real status bar height so the title sits below it when
        // the status bar is made transparent on the next line.
        mBinding.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // 支付列表
        mAdapter = new SupplierTransactionAdapter();
        // Load-more callbacks always request the next page with isRefresh false, so rows are
        // appended rather than replaced.
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getTransaction(false));
        mBinding.rvTransaction.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvTransaction.setAdapter(mAdapter);
    }

    @Override
    public void initViewObservable() {
        // 今天付款
        mBinding.tvToday.setOnClickListener((v) -> {
            // Each date button first restyles the row so only the clicked button is highlighted,
            // then writes both bounds into mParam before fetching page one.
            resetTimeStyle(mBinding.tvToday, R.drawable.draw_btn_theme_left);
            // Only the date part of the current time is used.
            Date endDate = new Date(System.currentTimeMillis());
            String endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
            String startTime = String.format("%s 00:00:00", TimeUtils.date2String(endDate, AppHelper.POLE));
            showTimeSelected(endDate, endDate, startTime, endTime);
            getTransaction(true);
        });
        // 昨日付款
        mBinding.tvYesterDay.setOnClickListener((v) -> {
            resetTimeStyle(mBinding.tvYesterDay, R.drawable.draw_btn_theme_center);
            // One day earlier than now; only its date part is used, giving yesterday's range from
            // 00:00:00 to 23:59:59.
            Date beginDate = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
            String endTime = String.format("%s 23:59:59", TimeUtils.date2String(beginDate, AppHelper.POLE));
            String startTime = String.format("%s 00:00:00", TimeUtils.date2String(beginDate, AppHelper.POLE));
            showTimeSelected(beginDate, beginDate, startTime, endTime);
            getTransaction(true);
        });
        // 七天付款
        mBinding.tvSevenDay.setOnClickListener((v) -> {
            resetTimeStyle(mBinding.tvSevenDay, R.drawable.draw_btn_theme_center);
            Date endDate = new Date(System.currentTimeMillis());
            String endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
            // The end string is parsed back to milliseconds and a fixed offset is subtracted; only
            // the date of the result is kept, and its start is padded to 00:00:00.
            Date beginDate = new Date(TimeUtils.string2Millis(endTime) - 604700000L);
            String startTime = String.format("%s 00:00:00", TimeUtils.date2String(beginDate, AppHelper.POLE));
            showTimeSelected(beginDate, endDate, startTime, endTime);
            getTransaction(true);
        });
        // 三十天付款
        mBinding.tvThirtyDay.setOnClickListener((v) -> {
            resetTimeStyle(mBinding.tvThirtyDay, R.drawable.draw_btn_theme_center);
            Date endDate = new Date(System.currentTimeMillis());
            String endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
            Date beginDate = new Date(TimeUtils.string2Millis(endTime) - 2591900000L);
            String startTime = String.format("%s 00:00:00", TimeUtils.date2String(beginDate, AppHelper.POLE));
            showTimeSelected(beginDate, endDate, startTime, endTime);
            getTransaction(true);
        });
        // 自定义
        mBinding.tvCustomDay.setOnClickListener((v) -> {
            // The picker and its listener are built on the first tap only and reused on later
            // taps, so a selected range survives until a new one is chosen.
            if (mDatePickerDialog == null) {
                mDatePickerDialog = new CustomPickerDialog02(SupplierTransactionActivity.this);
                mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectDate(Date beginDate, Date endDate) {
                        // Both dates come from the picker, and the range is widened to whole days
                        // by appending 00:00:00 and 23:59:59.
                        resetTimeStyle(mBinding.tvCustomDay, R.drawable.draw_btn_theme_right);
                        String endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
                        String startTime = String.format("%s 00:00:00", TimeUtils.date2String(beginDate, AppHelper.POLE));
                        showTimeSelected(beginDate, endDate, startTime, endTime);
                        getTransaction(true);
                    }
                });
            }
            mDatePickerDialog.show();
        });
        // Runs the "today" listener registered above, which sets today's range as the default
        // filter and performs the first load.
        mBinding.tvToday.performClick();
        mBinding.ivSearch.setOnClickListener((v) -> {
            SupplierSearchPopWindow window = new SupplierSearchPopWindow(getContext());
            window.setSeniorListener(new OnSeniorListenerAdapter() {
                @Override
                public void onSubmit() {
                    Bundle extras = new Bundle();
                    // The search result screen gets the popup's own parameters, and the "form" key
                    // tells it which entry point opened it.
                    extras.putSerializable("param", window.getSearchParam());
                    extras.putString("form", CashSearchResultActivity.supplierUI);
                    startActivity(CashSearchResultActivity.class, extras);
                }
            });
            window.toggleAtLocation(mBinding.getRoot());
            // Passes the shared mParam so the popup can read the current supplier and time range
            // after it has been shown.
            window.bindData(mParam);
        });
    }

    /**
     * 显示时间
     */
    private void showTimeSelected(Date beginDate, Date endDate, String startTime, String endTime) {
        // The header shows the raw dates in AppHelper.POINT format, while the request uses the
        // day-padded strings set in paytime_et and paytime_lt.
        mBinding.tvTipTime.setText(AppHelper.POINT.format(beginDate) + " - " + AppHelper.POINT.format(endDate));
        mParam.setPaytime_et(startTime);
        mParam.setPaytime_lt(endTime);
    }

    /**
     * 重置文字和背景样式
     */
    private void resetTimeStyle(TextView view, @DrawableRes int drawable) {
        // All five buttons are reset to gray text and white backgrounds first; the chosen view is
        // restyled last so the reset cannot overwrite its highlight.
        mBinding.tvToday.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
        mBinding.tvYesterDay.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
        mBinding.tvSevenDay.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
        mBinding.tvThirtyDay.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));
        mBinding.tvCustomDay.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_1));

        mBinding.tvToday.setBackgroundResource(R.drawable.draw_btn_white_left);
        mBinding.tvYesterDay.setBackgroundResource(R.drawable.draw_btn_white_center);
        mBinding.tvSevenDay.setBackgroundResource(R.drawable.draw_btn_white_center);
        mBinding.tvThirtyDay.setBackgroundResource(R.drawable.draw_btn_white_center);
        mBinding.tvCustomDay.setBackgroundResource(R.drawable.draw_btn_white_right);
        // The caller passes the themed drawable that matches the button's position (left, center
        // or right), which keeps the rounded corners consistent.
        view.setBackgroundResource(drawable);
        view.setTextColor(AppConfig.get_resource().getColor(R.color.white));
    }

    @Override
    protected ActivitySupplierTransactionBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierTransactionBinding.inflate(inflater);
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void RefreshTransactionEvent(SupplierEvent.RefreshTransactionEvent event) {
        // An external change triggers a reload of page one with the current filters, replacing the
        // list.
        getTransaction(true);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void getTransaction(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets the page cursor and a load-more advances it; the resulting page is
            // copied into mParam before the request is sent.
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mParam.setPage(mPage.getIntCurrentPage());
        // Only refreshes show the blocking loading dialog; load-more relies on the list footer
        // instead.
        MiniLoadingDialog dialog = isRefresh ? loadingDialog() : null;
        TransactionListBean.getShopTransaction(mParam, new ResponseObserver<TransactionListBean>(dialog) {
            @Override
            public void onSuccess(TransactionListBean bean) {
                List<TransactionListBean.TransactionBean> data = bean.getData();
                if (isRefresh) {
                    // A refresh replaces all rows and does not touch the load-more state.
                    mAdapter.setNewInstance(data);
                } else {
                    mAdapter.addData(data);
                    // A short page marks the end: with a page size of 20, a page of 7 rows stops
                    // further loading, while a full page of 20 allows another request.
                    if (data.size() < mParam.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // Commits the page that was just loaded so a later rollback on error returns to
                // it.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
                // Undoes the cursor move made before the request, so retrying a failed load-more
                // asks for the same page again.
                mPage.rollBackPage();
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
