/*
 * Shows a paged list of balance history records, filtered by a date range and a customer name, and
 * prints a chosen record's order to a Bluetooth printer. The date buttons and the name field each
 * write the shared startTime, endTime and customerName fields and then call getBalanceList(true).
 * That call resets paging and queries BalanceHistDaoImpl off the UI thread. Scrolling to the end
 * calls getBalanceList(false), which fetches the next page with the same filters. The adapter
 * calls back into printBalanceHist when a row asks to print, and Today is selected by default when
 * the view observers are set up.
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
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.util.utils.TimeUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.db.entity.BalanceHistContent;
import com.zalbenor.business.basic.db.entity.BalanceHistEntity;
import com.zalbenor.business.basic.db.entity.OrderEntity;
import com.zalbenor.business.basic.db.impl.BalanceHistDaoImpl;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.databinding.FragmentHistBalanceBinding;
import com.zalbenor.business.util.DialogUtils;
import com.tellelin.lib.bluetooth.printer.base.IPrinter;
import com.tellelin.lib.widget.CustomPickerDialog;
import com.tellelin.lib.widget.MyLoadMoreView;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;

import java.util.Date;
import java.util.List;

/**
 * Acts as the adapter's CallBack, so a row can trigger printing of its record.
 */
public class HistListFragment extends NBaseDataFragment<FragmentHistBalanceBinding> implements HistListAdapter.CallBack {

    /**
     * Holds the current page and the last loaded page; getBalanceList moves it before a query and
     * records it only after the results arrive.
     */
    private PageUtil mPage;
    private HistListAdapter mAdapter;

    /**
     * Created on the first custom-range tap and then reused, so its listener is attached only
     * once.
     */
    private CustomPickerDialog mDatePickerDialog;

    //筛选开始时间
    private String startTime;
    //筛选结束时间
    private String endTime;
    //商户名称
    private String customerName;

    public static HistListFragment newInstance() {
        return new HistListFragment();
    }

    @Override
    protected void initParam() {
        mPage = new PageUtil();
        // Ten rows per query; loading more stops once a page returns fewer rows than this.
        mPage.setPageSize(10);
    }

    @Override
    protected void initData() {
        mAdapter = new HistListAdapter(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Fires when the list scrolls to its end and asks for the next page, using whatever
        // filters the fields hold at that moment.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getBalanceList(false);
        });

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.addItemDecoration(new DivItemDecorationSpace(10, 24, 24, 10));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initViewObservable() {
        //今日点击
        mBinding.tvToday.setOnClickListener(view -> {
            setTimeBg(mBinding.tvToday);

            // Uses the current time, so the range is always the current calendar day.
            Date today = new Date(System.currentTimeMillis());
            // Both bounds are the day's date in AppHelper.POLE format with fixed times, so the
            // query covers the whole day from 00:00:00 to 23:59:59.
            endTime = String.format("%s 23:59:59", TimeUtils.date2String(today, AppHelper.POLE));
            startTime = String.format("%s 00:00:00", TimeUtils.date2String(today, AppHelper.POLE));

            showTimeSelected(today, today, "", "");

            getBalanceList(true);
        });

        //昨日点击
        mBinding.tvYesterday.setOnClickListener(view -> {
            setTimeBg(mBinding.tvYesterday);

            // Steps back 24 hours from now; the product 86,400,000 still fits in an int, so it
            // does not overflow.
            Date yesterday = new Date(System.currentTimeMillis() - 3600 * 1000 * 24);
            endTime = String.format("%s 23:59:59", TimeUtils.date2String(yesterday, AppHelper.POLE));
            startTime = String.format("%s 00:00:00", TimeUtils.date2String(yesterday, AppHelper.POLE));

            showTimeSelected(yesterday, yesterday, "", "");

            getBalanceList(true);
        });

        //7日点击
        mBinding.tvSevenDay.setOnClickListener(view -> {
            setTimeBg(mBinding.tvSevenDay);
            Date today = new Date(System.currentTimeMillis());
            endTime = String.format("%s 23:59:59", TimeUtils.date2String(today, AppHelper.POLE));
            // 604700000 ms is 7 days less 100 s, so subtracting it from today at 23:59:59 lands
            // six days earlier at 00:01:39. Formatting keeps only that date, giving seven days
            // including today.
            Date date = new Date(TimeUtils.string2Millis(endTime) - 604700000L);
            startTime = String.format("%s 00:00:00", TimeUtils.date2String(date, AppHelper.POLE));

            showTimeSelected(date, today, "", "");

            getBalanceList(true);
        });

        //30日点击
        mBinding.tvThirtyDay.setOnClickListener(view -> {
            setTimeBg(mBinding.tvThirtyDay);
            Date today = new Date(System.currentTimeMillis());
            endTime = String.format("%s 23:59:59", TimeUtils.date2String(today, AppHelper.POLE));
            // 2591900000 ms is 30 days less 100 s, so from today at 23:59:59 it lands 29 days
            // earlier at 00:01:39. The start is that date at midnight, which gives 30 days
            // including today.
            Date date = new Date(TimeUtils.string2Millis(endTime) - 2591900000L);
            startTime = String.format("%s 00:00:00", TimeUtils.date2String(date, AppHelper.POLE));

            showTimeSelected(date, today, "", "");

            getBalanceList(true);
        });

        //自定义点击
        mBinding.tvCustomDay.setOnClickListener(view -> {
            // The dialog is built only once and keeps its listener, so later taps just show it
            // again.
            if (mDatePickerDialog == null && getContext() != null) {
                mDatePickerDialog = new CustomPickerDialog(getContext());
                mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectDate(Date startDate, Date endDate) {
                        setTimeBg(mBinding.tvCustomDay);

                        // The start is pinned to midnight and the end to 23:59:59, so both picked
                        // days are included in full.
                        endTime = String.format("%s 23:59:59", TimeUtils.date2String(endDate, AppHelper.POLE));
                        startTime = String.format("%s 00:00:00", TimeUtils.date2String(startDate, AppHelper.POLE));

                        showTimeSelected(startDate, endDate, startTime, endTime);

                        getBalanceList(true);
                    }
                });
            }

            mDatePickerDialog.build1Show();
        });

        //默认显示当天时间
        mBinding.tvToday.performClick();

        // Registered after the default Today click, so that first load is not repeated by the
        // watcher.
        mBinding.etCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit trims the text and reloads from the first page, so a name of only
                // spaces becomes empty.
                customerName = editable.toString().trim();
                getBalanceList(true);
            }
        });

        // Setting the text triggers afterTextChanged, which reloads the list with an empty name.
        mBinding.ivClear.setOnClickListener(view -> mBinding.etCustomer.setText(""));
    }

    private void showTimeSelected(Date startTime, Date endTime, String startStr, String endStr) {
        // Only the two dates are displayed, each formatted with AppHelper.POINT.
        mBinding.tvTime.setText(AppHelper.POINT.format(startTime)+" - "+AppHelper.POINT.format(endTime));
    }

    private void getBalanceList(boolean isRefresh) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }

        final int perPage = mPage.getIntPageSize();
        // The DAO receives the current page minus one, so a current page of 1 becomes index 0.
        int page = mPage.getIntCurrentPage() - 1;

        // The page index is passed into the task and comes back as integer in doInIOThread. The
        // filter fields are read there when the task runs, not when it was created.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Integer, List<BalanceHistContent>>(page) {
            @Override
            public List<BalanceHistContent> doInIOThread(Integer integer) {
                return BalanceHistDaoImpl.instance().getListByCConditions(customerName, startTime, endTime,
                        perPage, integer);
            }

            @Override
            public void doInUIThread(List<BalanceHistContent> balanceHistEntities) {
                if (isRefresh) {
                    // A refresh replaces the whole list and leaves the load-more state as it was.
                    mAdapter.setNewInstance(balanceHistEntities);
                } else {
                    mAdapter.addData(balanceHistEntities);
                    // A short page means there are no more rows: with perPage 10, a page of 7 rows
                    // ends loading, while a page of exactly 10 allows another request.
                    if (balanceHistEntities.size() < perPage) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // The page counts as loaded only once its rows have reached the adapter.
                mPage.recordCurrentPage();
            }
        });
    }

    /**
     * Makes the five range buttons act as a single choice: all are unchecked, then the tapped one
     * is checked.
     */
    private void setTimeBg(CheckedTextView textView) {
        mBinding.tvToday.setChecked(false);
        mBinding.tvYesterday.setChecked(false);
        mBinding.tvSevenDay.setChecked(false);
        mBinding.tvThirtyDay.setChecked(false);
        mBinding.tvCustomDay.setChecked(false);

        textView.setChecked(true);
    }

    @Override
    public void printBalanceHist(BalanceHistContent itemBean) {
        // Printing needs a connected Bluetooth printer; without one, the user is sent to the
        // device page and nothing prints.
        if(!BtHelper.getInstance().isConnected()) {
            DialogUtils.gotoDevicesPage(getContext()).show();
            return;
        }

        BalanceHistEntity balanceHistEntity = itemBean.getBalanceHistEntity();
        OrderEntity orderEntity = balanceHistEntity.getOrderEntity();

        String preArrears = balanceHistEntity.getPreArrears();
        String newArrears = balanceHistEntity.getNewArrears();

        // For buyers matched by checkSanKe, both previous and new arrears print as 0 instead of
        // the stored values.
        if(AppHelper.checkSanKe(orderEntity.getBuyer())){
            preArrears = "0";
            newArrears = "0";
        }

        // If there is no printer object, nothing prints and no message is shown.
        if(BtHelper.getInstance().getPrinter() !=null) {
            // The draft is filled from the order and the balance record, and the order's sn is
            // used as both the sale and the refund order number.
            BtHelper.getInstance().getPrinter()
                    .printDraft()
                    .setShopBean(balanceHistEntity.getShop())
                    .setCustomerUid(orderEntity.getBuyerId())
                    .setCustomerAlias(orderEntity.getBuyer())
                    .setCustomerMobile(orderEntity.getBuyerPhone())
                    .setCustomerSort(orderEntity.getSort())
                    .setOperatorName(AppHelper.unifyOperator())
                    .setWarehouseName(orderEntity.getWarehouseName())

                    .setSellGoods(orderEntity.getSellDetails())
                    .setRefundGoods(orderEntity.getRefundDetails())//退货商品
                    .setAdditions(orderEntity.getAdditional_free_list())//溢出商品

                    .setPreArrears(preArrears)
                    .setNewArrears(newArrears)
                    .setSellAmount(orderEntity.getSellAmount() + "")
                    .setRefundAmount(orderEntity.getRefundAmount() + "")

                    .setSellPayType(orderEntity.getSellPayType())
                    .setRefundPayType(orderEntity.getRefundPayType())
                    .setSellGoodsNum(orderEntity.getSellStock())//销售商品数量
                    .setRefundGoodsNum(orderEntity.getRefundStock())//退货商品数量
                    .setSellNum(orderEntity.getSellQty())//销售笔数,同单据
                    .setRefundNum(orderEntity.getRefundQty())//退货笔数,同单据
                    .setSellOrderNo(orderEntity.getSn())//销售单据
                    .setRefundOrderNo(orderEntity.getSn())//退货单据
                    .setSellRemark(orderEntity.getSellRemark())
                    .setRefundRemark(orderEntity.getRefundRemark())
                    .setActualAmount(balanceHistEntity.getRealPayAmount())
                    .setDraftOrderSn(orderEntity.getDraftSn())
                    .setOrderTime(orderEntity.getFinishTime())
                    .setOrderType("3", true, true)
                    .print(new IPrinter.PrintCallback() {//打印结果，进行步骤处理

                        @Override
                        public void onSuccess() {
                            showMessage("打印成功");
                        }

                        @Override
                        public void onFailed() {
                            showMessage("打印失败");
                        }
                    });
        }
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_hist_balance;
    }
}
