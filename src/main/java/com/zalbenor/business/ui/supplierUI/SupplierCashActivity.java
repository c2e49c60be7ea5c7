/*
 * Shows a supplier's transaction history as a paged list filtered by a date range. Range buttons
 * (today, yesterday, two preset spans, or a picked range) write start and end times into the
 * shared TransactionParam and reload page one. Scrolling to the end fetches the next page into the
 * same adapter. PageUtil tracks the page and is committed on success or rolled back on error. A
 * search popup opens a separate result screen, and a RefreshTransactionEvent on the EventBus
 * reloads page one with the current range.
 */
package com.zalbenor.business.ui.supplierUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.listener.OnSeniorListenerAdapter;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.params.TransactionParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.ActivitySupplierTransactionBinding;
import com.zalbenor.business.event.SupplierEvent;
import com.zalbenor.business.ui.componentUI.search.SupplierSearchPopWindow;
import com.zalbenor.business.ui.customerUI.CashSearchResultActivity;
import com.tellelin.lib.widget.CustomPickerDialog;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierCashActivity extends NBaseDataActivity<ActivitySupplierTransactionBinding> {
    /**
     * Single request filter shared by the range buttons, paging, the search popup and the refresh
     * event; page and time fields are overwritten before each request, so the other fields persist
     * across reloads.
     */
    private TransactionParam mParam;
    private PageUtil mPage;
    /**
     * Created on the first custom-range tap and reused afterwards, so the listener is attached
     * only once.
     */
    private CustomPickerDialog mDatePickerDialog;

    private SupplierListBean.SupplierBean supplierBean;
    private SupplierCashAdapter mAdapter;

    @Override
    protected void initParam() {
        // The supplier may be absent from the intent, in which case the entity id is sent as null.
        supplierBean = getIntent().getParcelableExtra("supplier");
        mPage = new PageUtil();
        mParam = new TransactionParam();
        // Page size doubles as the threshold in getTransaction for detecting the last page: a
        // short page ends load-more.
        mParam.setPerpage(mPage.getIntPageSize());
        mParam.setTran_entity_id(supplierBean!=null?supplierBean.getId():null);
        mParam.setTran_entity_type(1);
    }

    @Override
    protected void initData() {
        mBinding.title.setText("交易流水");

        mAdapter = new SupplierCashAdapter();
        // Reaching the list end loads the next page without resetting the list.
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getTransaction(false);
        });
        mBinding.rvTransaction.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvTransaction.setAdapter(mAdapter);
    }

    @Override
    protected void initViewObservable() {
        // Each range handler follows the same order: highlight the button, build "00:00:00" and
        // "23:59:59" bounds for the chosen days, store them, then reload from page one.
        mBinding.tvToday.setOnClickListener(v -> {
            resetTimeStyle(mBinding.tvToday, R.drawable.draw_btn_theme_left);
            Date today = new Date(System.currentTimeMillis());
            String eTime = String.format("%s 23:59:59", TimeUtils.date2String(today, AppHelper.POLE));
            String sTime = String.format("%s 00:00:00", TimeUtils.date2String(today, AppHelper.POLE));
            showTimeSelected(today, today, sTime, eTime);
            getTransaction(true);
        });
        mBinding.tvYesterDay.setOnClickListener(v -> {
            resetTimeStyle(mBinding.tvYesterDay, R.drawable.draw_btn_theme_center);
            // Yesterday is now minus 86,400,000 ms (1000*60*60*24, which fits in an int); only its
            // date part is used for both bounds.
            Date today = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
            String eTime = String.format("%s 23:59:59", TimeUtils.date2String(today, AppHelper.POLE));
            String sTime = String.format("%s 00:00:00", TimeUtils.date2String(today, AppHelper.POLE));
            showTimeSelected(today, today, sTime, eTime);
            getTransaction(true);
        });

        mBinding.tvSevenDay.setOnClickListener(v -> {
            resetTimeStyle(mBinding.tvSevenDay, R.drawable.draw_btn_theme_center);
            Date today = new Date(System.currentTimeMillis());
            // 结束
            String eTime = String.format("%s 23:59:59", TimeUtils.date2String(today, AppHelper.POLE));
            // 开始
            long before = TimeUtils.string2Millis(eTime) - 604700000L;
            Date beforeDay = new Date(before);
            String sTime = String.format("%s 00:00:00", TimeUtils.date2String(beforeDay, AppHelper.POLE));

            showTimeSelected(beforeDay, today, sTime, eTime);
            getTransaction(true);
        });

        mBinding.tvThirtyDay.setOnClickListener(v -> {
            resetTimeStyle(mBinding.tvThirtyDay, R.drawable.draw_btn_theme_center);
            Date today = new Date(System.currentTimeMillis());
            // 结束
            String eTime = String.format("%s 23:59:59", TimeUtils.date2String(today, AppHelper.POLE));
            // 开始
            long before = TimeUtils.string2Millis(eTime) - 1991900000 - 600000000;
            Date beforeDay = new Date(before);
            String sTime = String.format("%s 00:00:00", TimeUtils.date2String(beforeDay, AppHelper.POLE));

            showTimeSelected(beforeDay, today, sTime, eTime);
            getTransaction(true);
        });

        mBinding.tvCustomDay.setOnClickListener(v -> {
            if (mDatePickerDialog == null) {
                mDatePickerDialog = new CustomPickerDialog(getContext());
                mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectDate(Date startDate, Date endDate) {
                        resetTimeStyle(mBinding.tvCustomDay, R.drawable.draw_btn_theme_right);
                        String eTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
                        String sTime = String.format("%s 00:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));
                        showTimeSelected(startDate, endDate, sTime, eTime);
                        getTransaction(true);
                    }
                });
            }
            // Reopens the same dialog on every tap; the range is applied only when the listener's
            // onSelectDate fires.
            mDatePickerDialog.defShow();
        });

        // Must run after the range listeners are set: it selects "today" and triggers the first
        // load of the screen.
        mBinding.tvToday.performClick();

        mBinding.ivSearch.setOnClickListener(v -> {
            // A new popup is built on each tap, so its state does not carry over between searches.
            SupplierSearchPopWindow mSearchPopWindow = new SupplierSearchPopWindow(getContext());

            mSearchPopWindow.setSeniorListener(new OnSeniorListenerAdapter() {
                @Override
                public void onSubmit() {
                    Bundle bundle = new Bundle();
                    // The result screen receives the popup's own search parameter, not mParam,
                    // plus a marker telling it the request came from the supplier screen.
                    bundle.putSerializable("param", mSearchPopWindow.getSearchParam());
                    bundle.putString("form", CashSearchResultActivity.supplierUI);
                    startActivity(CashSearchResultActivity.class, bundle);
                }
            });
            mSearchPopWindow.toggleAtLocation(mBinding.getRoot());
            // Seeds the popup with the current filter after it is shown.
            mSearchPopWindow.bindData(mParam);
        });
    }

    /**
     * Stores the start in paytime_et and the end in paytime_lt; the label shows only the two
     * dates, formatted with AppHelper.POINT.
     */
    private void showTimeSelected(Date beforeDay, Date toDay, String sTime, String eTime) {
        mBinding.tvTipTime.setText(AppHelper.POINT.format(beforeDay) + " - " + AppHelper.POINT.format(toDay));
        mParam.setPaytime_et(sTime);
        mParam.setPaytime_lt(eTime);
    }

    /**
     * Resets all five buttons to gray text on white backgrounds, then highlights only the chosen
     * one, so exactly one button looks selected.
     */
    private void resetTimeStyle(TextView tv, int resId) {
        mBinding.tvToday.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvYesterDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvSevenDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvThirtyDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));
        mBinding.tvCustomDay.setTextColor(AppConfig.getResColor(R.color.text_gray_1));

        mBinding.tvToday.setBackgroundResource(R.drawable.draw_btn_white_left_2);
        mBinding.tvYesterDay.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvSevenDay.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvThirtyDay.setBackgroundResource(R.drawable.draw_btn_white_center_2);
        mBinding.tvCustomDay.setBackgroundResource(R.drawable.draw_btn_white_right_2);

        tv.setBackgroundResource(resId);
        tv.setTextColor(AppConfig.getResColor(R.color.white));
    }

    @Override
    protected ActivitySupplierTransactionBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivitySupplierTransactionBinding.inflate(inflater);
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Reloads page one with the current range and filter whenever this event is posted while
     * registered.
     */
    @Subscribe
    public void RefreshTransactionEvent(SupplierEvent.RefreshTransactionEvent event) {
        getTransaction(true);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * refresh=true restarts at the first page and replaces the list; false advances one page and
     * appends. The page is tentative until the response arrives.
     */
    private void getTransaction(boolean refresh){
        if (refresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mParam.setPage(mPage.getIntCurrentPage());
        // Only full reloads show a blocking dialog; load-more relies on the list footer instead.
        MiniLoadingDialog loadingDialog = refresh ? loadingDialog() : null;

        TransactionListBean.getShopTransaction(mParam, new ResponseFlowable<TransactionListBean>(loadingDialog) {
            @Override
            public void onSuccess(TransactionListBean response) {
                List<TransactionListBean.TransactionBean> list = response.getData();
                if (refresh) {
                    // A reload replaces the whole list and does not touch the load-more state.
                    mAdapter.setNewInstance(list);
                }else{
                    mAdapter.addData(list);
                    // With a page size of 20, a page of 12 items marks the end so no further
                    // load-more is triggered, while 20 items allows another.
                    if (list.size()<mParam.getPerpage()){
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }else{
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }
                // Commits the advanced page so the next load-more continues from it.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.getMessage());
                // Undoes the page advance so a retry requests the same page again.
                mPage.rollBackPage();
                if (!refresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
