/*
 * Lists cloud recycle-bin drafts with paging. initParam fills one shared DraftParam with shop,
 * warehouse, bill mode, page size, the status filter "-1,2" and ordering. The date buttons, the
 * status screen dialog and the customer search each change that param and then call
 * getCancelDraft(true, true) to reload from the first page with a loading dialog. The adapter's
 * load-more callback calls getCancelDraft(false, false) to fetch the next page. Because the today
 * button is clicked programmatically once its listener is set, the first query covers today.
 */
package com.zalbenor.business.ui.balanceHistoryUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.params.DraftParam;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentHistDraftBinding;
import com.tellelin.lib.widget.CustomPickerDialog;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.Date;
import java.util.List;

public class HistCloudFragment extends NBaseDataFragment<FragmentHistDraftBinding> {
    private CustomPickerDialog mDatePickerDialog;
    private HistScreenDialog mHistScreenDialog;

    private DraftParam param;
    /**
     * The page size held here becomes perpage in initParam and is also the threshold
     * getCancelDraft uses to end load-more.
     */
    private PageUtil mPage = new PageUtil(5);
    private HistCloudAdapter mAdapter;

    public static HistCloudFragment newInstance() {
        return new HistCloudFragment();
    }

    @Override
    protected void initParam() {
        param = new DraftParam();
        param.setShopId(AppHelper.getShopId());
        param.setWarehouse_id(AppHelper.getWarehouseId());
        param.setType(ConfigShared.instance().isSkuBillMode());
        param.setPerpage(mPage.getIntPageSize());
        // This default filter must match the value onResetStatus restores below.
        param.setStatus_str("-1,2");
        param.setOrder_by("updated_at");
    }

    @Override
    protected void initData() {
        mAdapter = new HistCloudAdapter(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more fetches the next page without a loading dialog.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCancelDraft(false, false));

        mBinding.rvDraftList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvDraftList.addItemDecoration(new DivItemDecorationSpace(10, 24, 24, 10));
        mBinding.rvDraftList.setAdapter(mAdapter);

        setEmptyViewContent(mAdapter, "暂无草稿");
    }

    @Override
    protected void initViewObservable() {
        // Today uses the same date for start and end, from 00:00:00 to 23:59:59.
        mBinding.tvToday.setOnClickListener(v -> {
            setTimeBg(mBinding.tvToday);
            Date endDate = new Date(System.currentTimeMillis());
            String endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
            Date startDate = endDate;
            String startTime = String.format("%s 00:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));

            showTimeSelected(startDate, endDate, startTime, endTime);

            //  查询数据
            getCancelDraft(true, true);
        });

        mBinding.tvYesterday.setOnClickListener(v -> {
            setTimeBg(mBinding.tvYesterday);
            // Subtracting 86400000 ms, one day, from now gives yesterday's date.
            Date endDate = new Date(System.currentTimeMillis() - 86400000);
            String endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
            Date startDate = endDate;
            String startTime = String.format("%s 00:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));

            showTimeSelected(startDate, endDate, startTime, endTime);

            //  查询数据
            getCancelDraft(true, true);
        });

        mBinding.tvSevenDay.setOnClickListener(v -> {
            setTimeBg(mBinding.tvSevenDay);
            Date today = new Date(System.currentTimeMillis());
            String endTime = String.format("%s 23:59:59", TimeUtils.date2String(today, AppHelper.POLE));
            Date endDate = today;

            // Start is today's 23:59:59 minus 7 days plus 100 s. If today is the 10th, that is the
            // 4th at 00:01:39, which becomes the 4th at 00:00:00, so the range covers seven
            // calendar days, the 4th to the 10th.
            Date sevenDate = new Date(TimeUtils.string2Millis(endTime) - (7 * 24 * 60 * 60 * 1000L - 100000));
            String startTime = String.format("%s 00:00:00", TimeUtils.date2String(sevenDate, AppHelper.POLE));
            Date startDate = sevenDate;

            showTimeSelected(startDate, endDate, startTime, endTime);

            //  查询数据
            getCancelDraft(true, true);
        });

        mBinding.tvThirtyDay.setOnClickListener(v -> {
            setTimeBg(mBinding.tvThirtyDay);
            Date today = new Date(System.currentTimeMillis());
            String endTime = String.format("%s 23:59:59", TimeUtils.date2String(today, AppHelper.POLE));
            Date endDate = today;

            // The same arithmetic with 30 days gives thirty calendar days that end today.
            Date thirtyDate = new Date(TimeUtils.string2Millis(endTime) - (30 * 24 * 60 * 60 * 1000L - 100000));
            String startTime = String.format("%s 00:00:00", TimeUtils.date2String(thirtyDate, AppHelper.POLE));
            Date startDate = thirtyDate;

            showTimeSelected(startDate, endDate, startTime, endTime);

            //  查询数据
            getCancelDraft(true, true);
        });

        mBinding.tvCustomDay.setOnClickListener(v -> {
            // The picker is created once and reused, so its listener is registered only once.
            if (mDatePickerDialog == null && getContext() != null) {
                mDatePickerDialog = new CustomPickerDialog(getContext());
                mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectDate(Date startDate, Date endDate) {
                        setTimeBg(mBinding.tvCustomDay);
                        String endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
                        String startTime = String.format("%s 00:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));

                        showTimeSelected(startDate, endDate, startTime, endTime);

                        //  查询数据
                        getCancelDraft(true, true);
                    }
                });
            }

            mDatePickerDialog.build1Show();
        });

        // 历史单据默认就是今天
        mBinding.tvToday.performClick();

        mBinding.ivScreen.setOnClickListener(v -> {
            // The screen dialog is created once; both callbacks set the status filter and reload
            // from the first page.
            if (mHistScreenDialog == null) {
                mHistScreenDialog = new HistScreenDialog(getContext());
                mHistScreenDialog.setOnSubmitListener(new HistScreenDialog.OnSubmitListener() {
                    @Override
                    public void onResetStatus() {
                        param.setStatus_str("-1,2");

                        getCancelDraft(true, true);
                    }

                    @Override
                    public void onSelectStatus(String status) {
                        param.setStatus_str(status);

                        getCancelDraft(true, true);
                    }
                });
            }

            mHistScreenDialog.show();
        });

        mBinding.etCustomer.setOnEditorActionListener((view, i, keyEvent) -> {
            // Only the search action runs a query; returning false lets the editor's default
            // handling continue.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String uid_name = view.getText().toString().trim();

                //  设置参数
                param.setUid_name(uid_name);

                //  搜索
                getCancelDraft(true, true);
            }
            return false;
        });

        // Clearing resets both the text box and the param before reloading, so the next query has
        // no name filter.
        mBinding.ivClear.setOnClickListener(v -> {
            mBinding.etCustomer.setText("");
            param.setUid_name("");

            //  搜索
            getCancelDraft(true, true);
        });
    }

    /**
     * 显示时间段
     */
    private void showTimeSelected(Date startDate, Date endDate, String startTime, String endTime) {
        // The label is formatted with AppHelper.POINT, while the query strings use POLE dates with
        // explicit start and end times.
        mBinding.tvShowTime.setText(AppHelper.POINT.format(startDate) + " - " + AppHelper.POINT.format(endDate));

        param.setRecycle_bin_start_time(startTime);
        param.setRecycle_bin_end_time(endTime);
    }

    /**
     * A refresh resets the page counter and a load-more advances it, and the resulting page is
     * written into param before the request.
     */
    private void getCancelDraft(boolean isRefresh, boolean isShowDialog) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }

        param.setPage(mPage.getIntCurrentPage());

        MiniLoadingDialog dialog = isShowDialog ? loadingDialog() : null;
        DraftListEntity.draftList(param, new ResponseFlowable<DraftListEntity>(dialog) {
            @Override
            public void onSuccess(DraftListEntity data) {
                List<DraftListEntity.DataBean> list = data.getData();

                // A refresh replaces the whole list. A load-more appends and ends paging when
                // fewer than perpage rows return: with perpage 5, a page of 3 rows ends it.
                if (isRefresh) {
                    mAdapter.setNewInstance(list);
                } else {
                    mAdapter.addData(list);

                    if (list.size() < param.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }

                // The page counter is recorded only on success; on error rollBackPage is called,
                // and for load-more the module is marked failed so the page can be retried.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.getMessage());

                mPage.rollBackPage();

                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * Keeps a single checked time button among the five.
     */
    private void setTimeBg(CheckedTextView timeClick) {
        mBinding.tvToday.setChecked(false);
        mBinding.tvYesterday.setChecked(false);
        mBinding.tvSevenDay.setChecked(false);
        mBinding.tvThirtyDay.setChecked(false);
        mBinding.tvCustomDay.setChecked(false);
        timeClick.setChecked(true);
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_hist_draft;
    }
}
