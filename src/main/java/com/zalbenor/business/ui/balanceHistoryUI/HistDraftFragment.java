/*
 * Shows a paged list of locally stored drafts, filtered by a date range, a customer name and a
 * status string. The five date tabs, the status screen dialog and the customer field each set one
 * filter field and then call getLocalDraftList(true), which restarts from the first page.
 * Scrolling to the list end calls it with false to append the next page. Each query runs on an IO
 * thread against DraftDaoImpl using a snapshot of the filters, and a request counter lets the UI
 * thread drop results from a refresh that has since been replaced. The first load comes from a
 * simulated click on the today tab after the listeners are in place.
 */
package com.zalbenor.business.ui.balanceHistoryUI;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.database.impl.DraftDaoImpl;
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentHistDraftBinding;
import com.tellelin.lib.widget.CustomPickerDialog;
import com.tellelin.lib.widget.MyLoadMoreView;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;

import java.util.Date;
import java.util.List;

public class HistDraftFragment extends NBaseDataFragment<FragmentHistDraftBinding> {

    private HistScreenDialog mHistScreenDialog;
    private CustomPickerDialog mDatePickerDialog;
    private PageUtil mPage;

    /**
     * Query bounds, set by the tab handlers as a date plus 00:00:00 for the start and a date plus
     * 23:59:59 for the end; they are null until the first tab click.
     */
    private String startTime, endTime;
    private String customerName;
    private HistCloudAdapter mAdapter;
    /**
     * Status filter passed straight to the query; the screen dialog's reset restores this same
     * default.
     */
    private String statusStr = "-1,2";
    /**
     * Bumped on each reload from the first page; results of older queries are dropped.
     */
    private int mRequestId;

    public static HistDraftFragment newInstance() {
        return new HistDraftFragment();
    }

    @Override
    protected void initParam() {
        mPage = new PageUtil();
        // Ten rows per page, which is also the threshold for deciding that load-more has reached
        // the end.
        mPage.setPageSize(10);
    }

    @Override
    protected void initData() {
        mAdapter = new HistCloudAdapter(false);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Reaching the end of the list fetches the next page and appends it to the rows already
        // shown.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getLocalDraftList(false));
        mBinding.rvDraftList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvDraftList.addItemDecoration(new DivItemDecorationSpace(10, 24, 24, 10));
        mBinding.rvDraftList.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "暂无草稿");
    }

    @Override
    protected void initViewObservable() {

        mBinding.tvToday.setOnClickListener(view -> {
            setTimeBg(mBinding.tvToday);
            // Only the date part of this instant is used, so the range covers the current day.
            Date date = new Date(System.currentTimeMillis());
            endTime = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));
            startTime = String.format("%s 00:00:00", TimeUtils.date2String(date, AppHelper.POLE));
            showTimeSelected(date, date, startTime, endTime);
            getLocalDraftList(true);
        });

        mBinding.tvYesterday.setOnClickListener(view -> {
            setTimeBg(mBinding.tvYesterday);
            // Goes back exactly 24 hours and keeps only the date part, so the range covers the
            // whole previous day.
            Date date = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
            endTime = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));
            startTime = String.format("%s 00:00:00", TimeUtils.date2String(date, AppHelper.POLE));
            showTimeSelected(date, date, startTime, endTime);
            getLocalDraftList(true);
        });

        mBinding.tvSevenDay.setOnClickListener(view -> {
            setTimeBg(mBinding.tvSevenDay);
            Date date = new Date(System.currentTimeMillis());
            endTime = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));
            // The range must span seven calendar days including today. Going seven days back from
            // today 23:59:59 lands on 23:59:59 seven days ago; adding 100 seconds moves it to
            // 00:01:39 six days ago, and that date becomes the start.
            Date date1 = new Date(TimeUtils.string2Millis(endTime) - 7 * 24 * 60 * 60 * 1000 + 100000);
            startTime = String.format("%s 00:00:00", TimeUtils.date2String(date1, AppHelper.POLE));
            showTimeSelected(date1, date, startTime, endTime);
            getLocalDraftList(true);
        });

        mBinding.tvThirtyDay.setOnClickListener(view -> {
            setTimeBg(mBinding.tvThirtyDay);
            Date date = new Date(System.currentTimeMillis());
            endTime = String.format("%s 23:59:59", TimeUtils.date2String(date, AppHelper.POLE));
            // The long literal is needed because 30 days in milliseconds is 2,592,000,000, which
            // overflows int. The seven-day product, 604,800,000, fits in an int. The extra 100
            // seconds again makes the start 29 days ago, giving 30 days including today.
            Date date1 = new Date(TimeUtils.string2Millis(endTime) - 30L * 24 * 60 * 60 * 1000 + 100000);
            startTime = String.format("%s 00:00:00", TimeUtils.date2String(date1, AppHelper.POLE));
            showTimeSelected(date1, date, startTime, endTime);
            getLocalDraftList(true);
        });

        mBinding.tvCustomDay.setOnClickListener(view -> {
            // The picker and its listener are built on the first tap and reused on later taps.
            if (mDatePickerDialog == null) {
                if (getContext() != null) {
                    mDatePickerDialog = new CustomPickerDialog(getContext());
                    mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                        @Override
                        public void onSelectDate(Date startDate, Date endDate) {
                            // A picked range is widened to whole days: midnight on the start date
                            // through 23:59:59 on the end date.
                            setTimeBg(mBinding.tvCustomDay);
                            endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
                            startTime = String.format("%s 00:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));
                            showTimeSelected(startDate, endDate, startTime, endTime);
                            getLocalDraftList(true);
                        }
                    });
                }
            }
            mDatePickerDialog.build1Show();
        });

        // Triggers the today handler above, which sets the default range and runs the first load,
        // so it must follow that listener's registration.
        mBinding.tvToday.performClick();

        mBinding.ivScreen.setOnClickListener(view -> {
            // The screen dialog is also created once. Both of its callbacks replace the status
            // filter and reload from the first page.
            if (mHistScreenDialog == null) {
                mHistScreenDialog = new HistScreenDialog(getContext());
                mHistScreenDialog.setOnSubmitListener(new HistScreenDialog.OnSubmitListener() {
                    @Override
                    public void onResetStatus() {
                        statusStr = "-1,2";
                        getLocalDraftList(true);
                    }

                    @Override
                    public void onSelectStatus(String status) {
                        statusStr = status;
                        getLocalDraftList(true);
                    }
                });
            }
            mHistScreenDialog.show();
        });

        mBinding.etCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit resets the name filter, trimmed, and restarts from the first page, so
                // each keystroke runs a new query.
                customerName = editable.toString().trim();
                getLocalDraftList(true);
            }
        });

        // Clearing the text goes through the watcher above, which empties the name filter and
        // reloads the list.
        mBinding.ivClear.setOnClickListener(view -> mBinding.etCustomer.setText(""));


    }

    /**
     * 显示当前选择的时间
     */
    private void showTimeSelected(Date sDate, Date eDate, String sTime, String eTime) {
        // Shows only the two dates, formatted with AppHelper.POINT and joined by " - ".
        mBinding.tvShowTime.setText(AppHelper.POINT.format(sDate) + " - " + AppHelper.POINT.format(eDate));
    }

    private void getLocalDraftList(boolean isRefresh) {
        if (isRefresh) {
            // A refresh moves the pager back to the first page; a load-more advances it by one.
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        int perPage = mPage.getIntPageSize();
        // The DAO receives the current page minus one, so a page counter of 1 queries index 0.
        int pageIndex = mPage.getIntCurrentPage() - 1;
        if (isRefresh) {
            // Only a refresh gets a new id. A load-more reuses the id of the refresh it continues,
            // so it is also discarded if a newer refresh has started.
            mRequestId++;
        }
        final int requestId = mRequestId;
        // Filters are copied now, so later edits to the fields cannot change a query that is
        // already running.
        final String name = customerName, start = startTime, end = endTime, status = statusStr;


        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Integer, List<DraftListEntity.DataBean>>(pageIndex) {

            @Override
            public List<DraftListEntity.DataBean> doInIOThread(Integer integer) {
                // Runs off the main thread with the captured filters, the page size and the
                // zero-based page index.
                return DraftDaoImpl.instance().getListByCConditions(name, start, end, status, perPage, integer);
            }

            @Override
            public void doInUIThread(List<DraftListEntity.DataBean> dataList) {
                // Ignores results whose refresh has been replaced, so a slow older query cannot
                // overwrite newer rows.
                if (requestId != mRequestId) {
                    return;
                }
                // A refresh replaces all rows. A load-more appends its rows and ends paging when
                // it gets fewer than perPage; for example, 7 rows with a page size of 10 calls
                // loadMoreEnd.
                if (isRefresh) {
                    mAdapter.setNewInstance(dataList);
                } else {
                    mAdapter.addData(dataList);
                    if (dataList.size() < perPage) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                mPage.recordCurrentPage();
            }
        });

    }

    /**
     * 设置选择时间tab颜色
     */
    private void setTimeBg(CheckedTextView textView) {
        // Unchecks all five tabs before checking the chosen one, so exactly one tab appears
        // selected.
        mBinding.tvToday.setChecked(false);
        mBinding.tvYesterday.setChecked(false);
        mBinding.tvSevenDay.setChecked(false);
        mBinding.tvThirtyDay.setChecked(false);
        mBinding.tvCustomDay.setChecked(false);
        textView.setChecked(true);
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_hist_draft;
    }
}
