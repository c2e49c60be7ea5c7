/*
 * Shows a paged list of one customer's past discount records, with a filter panel that narrows the
 * list by user, item number and time range. initParam builds a single CustomerParams.History from
 * the intent's customer id and the page size. initData sets up the list and loads the first page.
 * initViewObservable wires pull-to-refresh, load-more and the filter controls, and it uses
 * mAdapter, so it needs initData to have run first. The filter handlers only change mParams and
 * the labels; getCustomerHistoryDiscount sends mParams with the current page, so changed filters
 * apply on the next confirm, refresh or load-more.
 */
package com.tellelin.lib.activity.customerPage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.listener.OnSelectDateListenerAdapter;
import com.frame.core.model.customer.CustomerHistoryBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.entity.PageEntity;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.ActivityCustomerHistoryDiscountBinding;
import com.tellelin.lib.dialog.TypeListDialog;
import com.tellelin.lib.widget.CustomPickerDialog;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

public class CustomerHistoryDiscountActivity extends NBaseDataActivity<ActivityCustomerHistoryDiscountBinding> {
    /**
     * Request parameters kept for the life of the screen; filter handlers edit them in place and
     * each fetch resends them with only the page number changed.
     */
    private CustomerParams.History mParams;
    private CustomerHistoryDiscountAdapter mAdapter;
    /**
     * Page cursor for the fetch method: it is moved before each request, then recorded on success
     * or rolled back on error.
     */
    private PageUtil mPage = new PageUtil();
    /**
     * Created on the first tap of the time field and reused afterwards, so a chosen range stays in
     * the same dialog.
     */
    private CustomPickerDialog mDatePickerDialog;


    @Override
    protected void initParam() {
        Intent intent = getIntent();
        mParams = new CustomerParams.History();
        // A missing extra gives customer id 0.
        mParams.setCustomerId(intent.getIntExtra("customerId", 0));

        // The success handler compares the returned row count with this per-page size to decide
        // whether more pages exist.
        mParams.setPerpage(mPage.getIntPageSize());
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("历史优惠方案");
        mAdapter = new CustomerHistoryDiscountAdapter();
        mBinding.rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvHistory.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvHistory.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "暂无数据");

        // Only the first load shows the blocking loading dialog; pull-to-refresh and load-more
        // pass false and rely on their own indicators.
        getCustomerHistoryDiscount(true, true);
    }

    @Override
    protected void initViewObservable() {
        // Tapping the panel's own container closes it without applying or clearing any filter.
        mBinding.rlFilter.setOnClickListener(v -> v.setVisibility(View.GONE));
        mBinding.srlRefresh.setOnRefreshListener(() -> getCustomerHistoryDiscount(true, false));

        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCustomerHistoryDiscount(false, false));

        mBinding.tvSelectUsername.setOnClickListener(v ->
                new TypeListDialog(getContext(), (userId, userName) -> {
                    mParams.setUser_id(userId);
                    showUserName(userName);
                }).toggle(6));

        mBinding.tvSelectTime.setOnClickListener(v -> {
            if (mDatePickerDialog == null && getContext() != null) {
                mDatePickerDialog = new CustomPickerDialog(getContext());
                mDatePickerDialog.setDatePickerListener(new OnSelectDateListenerAdapter() {
                    @Override
                    public void onSelectTime(String sTime, String eTime) {
                        // Both ends of the range are stored together; nothing is fetched until
                        // confirm.
                        mParams.setStarttime(sTime);
                        mParams.setEndtime(eTime);

                        showTime(sTime, eTime);
                    }
                });
            }
            mDatePickerDialog.build2Show();
        });
        mBinding.tvReset.setOnClickListener(v -> {
            // Reset clears params and labels only and does not reload, so the old results stay
            // until the next confirm or refresh; the user id goes to -1 rather than null.
            mParams.setUser_id(-1);
            mParams.setItem_no(null);
            mParams.setStarttime(null);
            mParams.setEndtime(null);

            showItemNo("");
            showUserName("");
            showTime("", "");
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            mBinding.rlFilter.setVisibility(View.GONE);
            // The item number is read from the text field only at confirm time, then the list
            // reloads from the first page with all current filters.
            mParams.setItem_no("" + mBinding.etItemNo.getText());
            getCustomerHistoryDiscount(true, false);
        });
    }

    private void showItemNo(String itemNo) {
        mBinding.etItemNo.setText(itemNo);
    }

    private void showUserName(String userName) {
        mBinding.tvSelectUsername.setText(AppHelper.null2s(userName));
    }

    /**
     * The label shows the range only when both ends are set, as start and end on two lines;
     * otherwise it is blank.
     */
    private void showTime(String sTime, String eTime) {
        mBinding.tvSelectTime.setText(
                TextUtils.isEmpty(sTime) || TextUtils.isEmpty(eTime)
                        ? ""
                        : String.format("%s\n%s", sTime, eTime)
        );
    }


    @Override
    protected ActivityCustomerHistoryDiscountBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityCustomerHistoryDiscountBinding.inflate(inflater);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_imageview, menu);
        MenuItem menuSettingProduct = menu.findItem(R.id.action_image);
        menuSettingProduct.setIcon(R.mipmap.ic_filter_white);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_image) {
            // The menu icon toggles the filter panel: hidden becomes visible, anything else
            // becomes hidden.
            boolean isVisibility = mBinding.rlFilter.getVisibility() == View.GONE;
            mBinding.rlFilter.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Single fetch path. isRefresh resets to the first page and replaces the list; otherwise it
     * requests the next page and appends. isLoading shows a loading dialog. With perpage 20, a
     * load-more page of 7 rows ends paging and a page of 20 allows another load.
     */
    private void getCustomerHistoryDiscount(boolean isRefresh, boolean isLoading) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mParams.setPage(mPage.getIntCurrentPage());
        MiniLoadingDialog dialog = isLoading ? loadingDialog() : null;
        CustomerHistoryBean.getCustomerHistoryDiscount(mParams,
                new ResponseFlowable<PageEntity<List<CustomerHistoryBean>>>(dialog) {
                    @Override
                    public void onSuccess(PageEntity<List<CustomerHistoryBean>> result) {
                        List<CustomerHistoryBean> data = result.getData();
                        if (isRefresh) {
                            mAdapter.setNewInstance(data);
                            // The refresh spinner is stopped here, but the load-more state is not
                            // changed on a refresh.
                            mBinding.srlRefresh.setRefreshing(false);
                        } else {
                            mAdapter.addData(data);
                            if (data.size() < mParams.getPerpage()) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                        // The page is recorded only after the rows are in the adapter, so a failed
                        // request never advances it.
                        mPage.recordCurrentPage();
                    }

                    @Override
                    public void onError(ResponseThrowable error) {
                        showMessage(error.getMessage());
                        mBinding.srlRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        // This undoes the page move made before the request, so the next refresh
                        // or load-more asks for the same page again.
                        mPage.rollBackPage();
                    }
                });
    }
}
