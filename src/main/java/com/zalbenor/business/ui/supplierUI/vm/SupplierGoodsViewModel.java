/*
 * Drives a supplier's goods statistics screen. It loads the warehouse list on create and keeps one
 * query object whose date range, warehouse and page fields are set by the filter methods. Results
 * are fetched page by page into a load-more list adapter. Every filter change refreshes from the
 * first page, while the adapter's load-more callback asks for the next page and appends it.
 * bindRecyclerView has to run before any fetch completes, because both response callbacks write to
 * mAdapter.
 */
package com.zalbenor.business.ui.supplierUI.vm;

import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.PageUtil;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.supplierUI.SupplierGoodsAdapter;
import com.zalbenor.business.widget.MyLoadMoreView;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.StatisticListBean;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.util.DataHelper;

import java.util.Date;
import java.util.List;

public class SupplierGoodsViewModel extends NBaseViewModel {

    public ObservableField<String> tipTime = new ObservableField<>();
    public ObservableArrayList<DepotNameBean> depotList = new ObservableArrayList<>();

    /**
     * UI操作
     */
    public UIChangeObservable ui = new UIChangeObservable();

    /**
     * The supplier whose id is sent with every goods request.
     */
    private SupplierListBean.SupplierBean bean;
    private PageUtil page;
    /**
     * Shared query state. Each filter method overwrites only its own fields, so the warehouse
     * chosen in setDepot stays in force when the date range changes, and the other way round.
     */
    private CustomerParams.Statistic param;
    private SupplierGoodsAdapter mAdapter;


    public static class UIChangeObservable {
        public ObservableBoolean tab = new ObservableBoolean(); //过虑状态显示
    }

    public SupplierGoodsViewModel(Context context,SupplierListBean.SupplierBean bean) {
        super(context);
        this.bean = bean;
        // A page size of 10 becomes perpage in each request.
        page = new PageUtil(10);
        param=new CustomerParams.Statistic();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getDepotNameList();
    }

    /**
     * 数据过滤条件设置
     */

    public void toDayData(boolean isAutoRefresh) {

        // Each range runs from 00:00:00 of its first day to 23:59:59 of its last day, formatted
        // with DataHelper.POLE, while the label uses DataHelper.POINT. When isAutoRefresh is true,
        // only the range and label are set and no request is sent here.
        Date today = new Date(System.currentTimeMillis());
        String toDay_timeEnd = String.format("%s 23:59:59", TimeUtils.date2String(today, DataHelper.POLE));
        String toDay_timeBegin = String.format("%s 00:00:00", TimeUtils.date2String(today, DataHelper.POLE));
        tipTime.set(DataHelper.POINT.format(today) + " - " + DataHelper.POINT.format(today));
        param.setEndtime(toDay_timeEnd);
        param.setStarttime(toDay_timeBegin);
        if (isAutoRefresh) {
            return;
        }
        getTransaction(true);
    }

    public void yesterDayData() {
        // Yesterday is now minus 24 hours.
        Date yesterDay = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
        String yesterDay_timeEnd = String.format("%s 23:59:59", TimeUtils.date2String(yesterDay, DataHelper.POLE));
        String yesterDay_timeBegin = String.format("%s 00:00:00", TimeUtils.date2String(yesterDay, DataHelper.POLE));
        tipTime.set(DataHelper.POINT.format(yesterDay) + " - " + DataHelper.POINT.format(yesterDay));
        param.setEndtime(yesterDay_timeEnd);
        param.setStarttime(yesterDay_timeBegin);

        getTransaction(true);
    }

    public void sevenDayData() {
        Date today = new Date(System.currentTimeMillis());
        String toDay_timeEnd = String.format("%s 23:59:59", TimeUtils.date2String(today, DataHelper.POLE));
        // Subtracting 7 days from today 23:59:59 gives 23:59:59 seven days back, and adding 100
        // seconds moves it to 00:01:39 of the next day, six days before today. That day's midnight
        // becomes the start, so the range covers 7 calendar days including today.
        Date last_toDay = new Date(TimeUtils.string2Millis(toDay_timeEnd) - 7L * 24 * 60 * 60 * 1000 + 1000 * 100);
        String last_today_timeBegin = String.format("%s 00:00:00", TimeUtils.date2String(last_toDay, DataHelper.POLE));
        tipTime.set(DataHelper.POINT.format(last_toDay) + " - " + DataHelper.POINT.format(today));
        param.setEndtime(toDay_timeEnd);
        param.setStarttime(last_today_timeBegin);
        getTransaction(true);
    }

    public void thirtyDayData() {
        Date today = new Date(System.currentTimeMillis());
        String toDay_timeEnd = String.format("%s 23:59:59", TimeUtils.date2String(today, DataHelper.POLE));
        // The same arithmetic with 30 days gives a start 29 days before today, which is 30
        // calendar days in all.
        Date last_toDay = new Date(TimeUtils.string2Millis(toDay_timeEnd) - 30L * 24 * 60 * 60 * 1000 + 1000 * 100);
        String last_today_timeBegin = String.format("%s 00:00:00", TimeUtils.date2String(last_toDay, DataHelper.POLE));
        tipTime.set(DataHelper.POINT.format(last_toDay) + " - " + DataHelper.POINT.format(today));
        param.setEndtime(toDay_timeEnd);
        param.setStarttime(last_today_timeBegin);
        getTransaction(true);
    }

    public void customDayData(Date start, Date end) {
        // Only the calendar days of start and end are used; their times of day are replaced by
        // 00:00:00 and 23:59:59.
        String toDay_timeEnd = String.format("%s 23:59:59", TimeUtils.date2String(end, DataHelper.POLE));
        String toDay_timeBegin = String.format("%s 00:00:00", TimeUtils.date2String(start, DataHelper.POLE));
        tipTime.set(DataHelper.POINT.format(start) + " - " + DataHelper.POINT.format(end));
        param.setEndtime(toDay_timeEnd);
        param.setStarttime(toDay_timeBegin);
        getTransaction(true);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        mAdapter = new SupplierGoodsAdapter();
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Scrolling to the end asks for the next page, which getTransaction appends.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getTransaction(false);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
    }

    private void getDepotNameList() {
        DepotNameBean.getDepotName(new ResponseObserver<List<DepotNameBean>>(lifecycle()) {
            @Override
            public void onSuccess(List<DepotNameBean> data) {
                // Entries with id 0 are dropped, and an empty remainder shows a message instead of
                // notifying the view.
                if (depotList != null) depotList.clear();
                for (DepotNameBean bean : data) {
                    if (bean.getId() != 0) {
                        depotList.add(bean);
                    }
                }
                if (depotList != null && depotList.size() > 0) {
                    // ObservableBoolean notifies only when its value changes, so toggling it makes
                    // every successful load fire a callback, whatever the previous value was.
                    ui.tab.set(!ui.tab.get());
                } else {
                    showMessage("该账号没有权限查看库存");
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
            }
        });
    }
    public void setDepot(DepotNameBean bean) {
       // Changing warehouse restarts from the first page and keeps the current date range.
       param.setWarehouseId(bean.getId());
        getTransaction(true);
    }

    private void getTransaction(boolean isRefresh) {
        // A refresh goes back to the first page and a load-more moves forward. The outcome is
        // reported to page through recordCurrentPage on success and rollBackPage on error.
        if (isRefresh) {
            page.indexPage();
        } else {
            page.nextPage();
        }
        param.setPage(page.getIntCurrentPage());
        param.setPerpage(Integer.parseInt(page.getPageSize()));

         StatisticListBean.getGoodsSupplier(bean.getId(),param, new ResponseObserver<StatisticListBean>(lifecycle(),
                 isRefresh?loadingDialog():null) {
            @Override
            public void onSuccess(StatisticListBean data) {
                List<StatisticListBean.GoodsStatisticBean> mData = data.getData();
                // A refresh replaces the list, while a load-more appends and stops paging when a
                // page comes back short. For example, 7 items against a perpage of 10 calls
                // loadMoreEnd, while 10 items keeps paging open.
                if (isRefresh) {
                    mAdapter.setNewInstance(mData);
                } else {
                    mAdapter.addData(mData);
                    if (mData.size() < param.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                page.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showMessage(throwable.message);
                page.rollBackPage();
                // Only load-more has a footer to mark as failed; a failed refresh leaves the list
                // as it was.
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
