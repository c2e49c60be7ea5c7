/*
 * Loads a group's customers page by page into a list adapter and tracks which ones are checked for
 * bulk selection. EventBus refresh events update the sort, receivable and phone filters and reload
 * from page one. Each response marks the check state of every customer and then either replaces
 * the list or appends to it. A failed load rolls the page number back. The owner must assign
 * srlRefresh and mAdapter before any response arrives.
 */
package com.zalbenor.business.ui.customerUI;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.frame.core.util.PageUtil;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.customerUI.adapter.CustomerListAdapter;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerListBean;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerListViewModel extends NBaseViewModel {
    /**
     * Page cursor: recordCurrentPage on success and rollBackPage on failure keep it in step with
     * the pages actually loaded.
     */
    private PageUtil mPage = new PageUtil();

    public SwipeRefreshLayout srlRefresh;
    public CustomerListAdapter mAdapter;
    public CustomerParams.Get params;
    /**
     * Select-all mode: when true, every loaded customer is checked except the ids in
     * customer_group_no_ids; when false, only the ids in customer_ids are checked.
     */
    public boolean is_check = false;
    public Set<String> customer_ids;
    public Set<String> customer_group_no_ids;
    /**
     * Phone filter of the last successful load.
     */
    public String keywork = null;

    public CustomerListViewModel(Fragment fragment, Integer groupId) {
        super(fragment);
        params = new CustomerParams.Get();
        params.setGroup_id(groupId);
        params.setPerpage(10);
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Registers this object with the default EventBus on top of the base registration;
        // unregisterEventBus undoes both.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshListEvent(CustomerEvent.NotifyRefreshListEvent event) {

        // Clearing the group drops select-all mode and both id sets, so the reload shows nothing
        // checked.
        if (event.isClearGroup) {
            is_check = false;
            if (customer_ids != null)
                customer_ids.clear();
            if (customer_group_no_ids != null)
                customer_group_no_ids.clear();
        }
        params.setOrder_sort(event.sort);
        params.setIs_receivable(event.is_receivable);
        params.setPhone(event.phone);

        // Every event reloads from the first page with the updated filters.
        getCustomers(true);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    public void getCustomers(boolean isRefresh) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }

        params.setPage(mPage.getIntCurrentPage());
        // Only a refresh shows the loading dialog; loading further pages shows none.
        Dialog dialog = isRefresh ? loadingDialog() : null;
        // no loading dialog while searching by phone
        if (!TextUtils.isEmpty(params.getPhone())) {
            dialog = null;
        }

        CustomerListBean.getCustomersByUser(params, new ResponseObserver<CustomerListBean>(lifecycle(), dialog) {
            @Override
            public void onSuccess(CustomerListBean bodyEntity) {
                // The page number is committed only once its data has arrived.
                mPage.recordCurrentPage();
                keywork = params.getPhone();

                List<CustomerBean> list = bodyEntity.getData();
                for (CustomerBean bean : list) {
                    // Example: with is_check true and customer_group_no_ids holding "7", customer
                    // 7 is unchecked and all others are checked.
                    if (is_check) {
                        bean.setCheck(true);
                        if (customer_group_no_ids != null) {
                            if (customer_group_no_ids.contains(String.valueOf(bean.getId())))
                                bean.setCheck(false);
                        }

                    } else if (customer_ids != null) {
                        // Ids are compared as strings, matching how the selection sets store them.
                        bean.setCheck(customer_ids.contains(String.valueOf(bean.getId())));
                    } else {
                        bean.setCheck(false);
                    }
                }
                if (isRefresh) {
                    mAdapter.setData(list);
                    srlRefresh.setRefreshing(false);
                    // Load-more stays enabled only when the page returned items, so an empty page
                    // ends paging.
                    mAdapter.setIndexLoadMoreState(list.size() > 0);
                } else {
                    mAdapter.addAll(list);
                    mAdapter.setLoadMoreState(list.size() > 0);
                }

            }

            @Override
            public void onError(ResponseThrowable e) {
                showMessage(e.message);
                if (isRefresh)
                    srlRefresh.setRefreshing(false);
                mAdapter.completeLoading();
                // Undoes the page step, so the next load-more asks for the same page again.
                mPage.rollBackPage();
            }
        });

    }


}
