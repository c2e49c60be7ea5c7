/*
 * Lists cloud drafts and settled orders in the recycle bin, filtered by date range and customer
 * name, with paging. A single DraftParam holds every filter. initParam fills its fixed parts from
 * the current warehouse and bill mode. The date buttons, the custom picker and the customer field
 * each change their own part and call getCancelDraft(true) to reload from the first page.
 * Scrolling to the end calls getCancelDraft(false), which requests the next page and appends it,
 * while PageUtil tracks the page of the last successful load.
 */
package com.zalbenor.business.ui.historyUI;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataFragment;
import com.zalbenor.business.databinding.FragmentHistCloudBinding;
import com.zalbenor.business.listener.OnSelectDateListenerAdapter;
import com.zalbenor.business.util.SpacesItemDecoration;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.business.widget.CustomPickerDialog01;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.DraftParam;
import com.zalbenor.data.model.DraftListEntity;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import java.util.Date;
import java.util.List;

public class HistCloudFragment extends NBaseDataFragment<FragmentHistCloudBinding> {

    public static HistCloudFragment newInstance() {
        return new HistCloudFragment();
    }

    /**
     * The page size of 20 is also sent as perpage, which getCancelDraft compares against to detect
     * the last page.
     */
    private PageUtil page = new PageUtil(20);
    private HistCloudAdapter mAdapter;

    /**
     * Shared by every filter: each handler overwrites only its own fields, so the customer name
     * and the date range stay combined across reloads.
     */
    DraftParam param;
    private CustomPickerDialog01 pickerDialog;

    @Override
    public void initParam() {
        ShopBean.WarehouseBean bean = TokenShare.getInstance().getWarehouseBean();

        param = new DraftParam();
        // Without a stored warehouse, both ids fall back to 0.
        param.setShopId(bean != null ? bean.getShop_id() : 0);
        param.setWarehouse_id(bean != null ? bean.getId() : 0);
        param.setType(ConfigShare.instance().getBillMode());
        param.setPerpage(page.getPageSize());
        // Requests both drafts (-1) and settled records (2), which matches the -1 check
        // HistCloudAdapter uses for its labels.
        param.setStatus_str("-1,2");//草稿单 或结算单
        param.setOrder_by("updated_at");//排序方式
    }

    @Override
    public void initData() {
        mAdapter = new HistCloudAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load more only ever appends; refreshes come from the filter handlers.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCancelDraft(false));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(10, 24, 24, 5));
        binding.recyclerView.setAdapter(mAdapter);

        // Shown whenever the adapter's list is empty, for example after a refresh returns no
        // records.
        mAdapter.setEmptyView(R.layout.layout_draft_empty);
    }

    @Override
    public void initViewObservable() {
        binding.tvToday.setOnClickListener(view -> {
            setTimeBg(binding.tvToday);
            Date date = new Date(System.currentTimeMillis());

            String format01 = TimeUtils.date2String(date, DataHelper.POLE);
            // The day is formatted with DataHelper.POLE and the times are appended, so the range
            // covers the whole day at minute precision, from 00:00 to 23:59.
            String endTime = String.format("%s 23:59", format01);
            String startTime = String.format("%s 00:00", format01);

            binding.tvShowTime.setText(DataHelper.POINT.format(date) + " - " + DataHelper.POINT.format(date));
            param.setRecycle_bin_start_time(startTime);
            param.setRecycle_bin_end_time(endTime);
            getCancelDraft(true);
        });
        binding.tvYesterday.setOnClickListener(view -> {
            setTimeBg(binding.tvYesterday);
            // 86400 * 1000 is 86,400,000 ms, one day back, and the product fits in an int.
            Date date = new Date(System.currentTimeMillis() - 86400 * 1000);

            String format01 = TimeUtils.date2String(date, DataHelper.POLE);
            String endTime = String.format("%s 23:59", format01);
            String startTime = String.format("%s 00:00", format01);

            binding.tvShowTime.setText(DataHelper.POINT.format(date) + " - " + DataHelper.POINT.format(date));
            param.setRecycle_bin_start_time(startTime);
            param.setRecycle_bin_end_time(endTime);
            getCancelDraft(true);
        });
        binding.tvSevenDay.setOnClickListener(view -> {
            setTimeBg(binding.tvSevenDay);
            Date date = new Date(System.currentTimeMillis());

            String format01 = TimeUtils.date2String(date, DataHelper.POLE);
            String endTime = String.format("%s 23:59", format01);

            // start lands on the first minute of the day six days back
            Date date2 = new Date(TimeUtils.string2Millis(endTime + ":00") - 604700000L);
            String startTime = String.format("%s 00:00", TimeUtils.date2String(date2, DataHelper.POLE));

            // The label starts at the first day of the range and ends at today.
            binding.tvShowTime.setText(DataHelper.POINT.format(date2) + " - " + DataHelper.POINT.format(date));
            param.setRecycle_bin_start_time(startTime);
            param.setRecycle_bin_end_time(endTime);
            getCancelDraft(true);
        });
        binding.tvCustomDay.setOnClickListener(view -> {
            // The picker is created on first use and reused afterwards. The custom button is
            // checked inside the date callback rather than on click, so the check moves only when
            // a range is delivered.
            if (pickerDialog == null && getContext() != null) {
                pickerDialog = new CustomPickerDialog01(getContext());
                pickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectDate(Date beginDate, Date endDate) {
                        setTimeBg(binding.tvCustomDay);

                        String format01 = TimeUtils.date2String(endDate, DataHelper.POLE);
                        String endTime = String.format("%s 23:59", format01);
                        // The start comes from beginDate and the end from endDate, each widened to
                        // whole days.
                        String startTime = String.format("%s 00:00", TimeUtils.date2String(beginDate, DataHelper.POLE));

                        binding.tvShowTime.setText(DataHelper.POINT.format(beginDate) + " - " + DataHelper.POINT.format(endDate));
                        param.setRecycle_bin_start_time(startTime);
                        param.setRecycle_bin_end_time(endTime);
                        getCancelDraft(true);
                    }
                });
            }
            pickerDialog.show();
        });

        // Runs after all date listeners are attached, so the today handler sets the initial range
        // and makes the first request.
        binding.tvToday.performClick();

        binding.etCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The text is trimmed so surrounding spaces do not change the filter, and each
                // keystroke triggers a fresh first-page query.
                String customer = s.toString().trim();
                param.setUid_name(customer);
                getCancelDraft(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.ivClear.setOnClickListener(view -> {
            binding.etCustomer.setText("");
            param.setUid_name("");
            getCancelDraft(true);
        });
    }

    /**
     * A refresh resets PageUtil to its first page and replaces the list; otherwise it advances one
     * page and appends. The page number is written into param before the call, then recorded on
     * success or rolled back on failure.
     */
    final void getCancelDraft(boolean isRefresh) {
        if (isRefresh) {
            page.indexPage();
        } else {
            page.nextPage();
        }
        param.setPage(page.getIntCurrentPage());

        DraftListEntity.draftList(param, new ResponseObserver<DraftListEntity>(4) {
            @Override
            public void onSuccess(DraftListEntity object) {
                List<DraftListEntity.DataBean> data = object.getData();
                if (isRefresh) {
                    mAdapter.setNewInstance(data);
                } else {
                    mAdapter.addData(data);
                    // A short page ends paging: with perpage 20, a response of 13 rows calls
                    // loadMoreEnd, while exactly 20 leaves load more open for another request.
                    if (data.size() < param.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }
                page.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                ToastMaker.showShortToast(throwable.message);
                page.rollBackPage();
                // Only a load more has a footer state to mark as failed; a failed refresh leaves
                // the current list on screen.
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * Uses the same radio-style toggling as HistBalanceFragment: all four buttons are unchecked,
     * then the given one is checked.
     */
    final void setTimeBg(CheckedTextView view) {
        binding.tvToday.setChecked(false);
        binding.tvYesterday.setChecked(false);
        binding.tvSevenDay.setChecked(false);
        binding.tvCustomDay.setChecked(false);

        view.setChecked(true);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_hist_cloud;
    }
}
