/*
 * Shows one customer group's customers as a paged list with pull-to-refresh and load-more, and
 * keeps each row's check mark in step with selection sets held outside the fragment. The group id
 * arrives in the arguments bundle and becomes the fixed group filter in the request params. Every
 * load goes through getCustomers, which pages with PageUtil and marks rows from the two id sets.
 * updateCheck swaps in those sets and applies row or select-all changes for its own group, while a
 * refresh event rewrites the sort, receivable and phone filters and reloads page one.
 */
package com.zalbenor.business.ui.customerUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.base.NBaseDataFragment;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerListBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentCustomerListBinding;
import com.zalbenor.business.event.CustomerEvent;
import com.zalbenor.business.ui.customerUI.adapter.CustomerListAdapter;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerListFragment extends NBaseDataFragment<FragmentCustomerListBinding> implements CustomerListAdapter.Callback {
    private CustomerListAdapter mAdapter;
    private PageUtil mPage;
    private Integer group_id;
    private CustomerParams.Get mParams;
    private boolean is_check = false;

    //   全部选中时，customer_group_no_ids存放的是没有被选中的customerIds,反之，customer_ids存放的是被选中的customerIds
    private Set<String> customer_ids;
    private Set<String> customer_group_no_ids;

    /**
     * The group id is stored under "group_id", which initParam reads back; a fragment made without
     * this factory keeps group_id null.
     */
    public static CustomerListFragment getInstance(int groupId) {
        CustomerListFragment listFragment = new CustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("group_id", groupId);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected void initParam() {
        if (getArguments() != null) {
            group_id = getArguments().getInt("group_id");
        }
        mPage = new PageUtil();
        mParams = new CustomerParams.Get();
        mParams.setGroup_id(group_id);
        // The page size of 10 is also the threshold in getCustomers: a load-more page with fewer
        // rows ends loading.
        mParams.setPerpage(10);
    }

    @Override
    protected void initData() {
        mAdapter = new CustomerListAdapter(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        // Load-more asks for the next page, appends it and shows no loading dialog.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCustomers(false, false));

        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvList.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.rvList.setAdapter(mAdapter);
        // Only this first load shows a loading dialog; swipe and event refreshes reload page one
        // silently.
        getCustomers(true, true);
    }

    @Override
    protected void initViewObservable() {
        mBinding.srlRefresh.setOnRefreshListener(() -> getCustomers(true, false));
    }

    @Override
    public boolean getCheckState() {
        return is_check;
    }

    @Override
    public String keywork() {
        // Gives the adapter the phone filter last set by refreshListEvent.
        return mParams.getPhone();
    }

    /**
     * The sets are kept by reference, so later changes the caller makes to them show up on the
     * next load. Events for another group still replace the sets but change no visible row. Types
     * 1 and 2 toggle one row, and type 3 sets select-all, which getCustomers also reads for newly
     * loaded pages.
     */
    public void updateCheck(CustomerEvent.CheckEvent event, Set<String> customerIds, Set<String> noCustomerId) {
        this.customer_ids = customerIds;
        this.customer_group_no_ids = noCustomerId;
        if (Objects.equals(mParams.getGroup_id(), event.group_id)) {
            switch (event.type) {
                case 1:
                case 2:
                    mAdapter.setCheckItem(event.position);
                    break;
                case 3:
                    is_check = event.is_check;
                    mAdapter.setSelectAll(event.is_check);
                    break;
            }
        }
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void refreshListEvent(CustomerEvent.NotifyRefreshListEvent event) {
        // Clearing empties both sets in place and drops select-all, so the reload below comes back
        // with nothing checked.
        if (event.isClearGroup) {
            is_check = false;
            if (customer_ids != null) {
                customer_ids.clear();
            }
            if (customer_group_no_ids != null) {
                customer_group_no_ids.clear();
            }
        }
        mParams.setOrder_sort(event.sort);
        mParams.setIs_receivable(event.is_receivable);
        mParams.setPhone(event.phone);
        getCustomers(true, false);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * isRefresh picks the first page and replaces the list; otherwise the next page is appended.
     */
    public void getCustomers(final boolean isRefresh, boolean hasLoading) {
        if (isRefresh) {
            mPage.indexPage();
        } else {
            mPage.nextPage();
        }
        mParams.setPage(mPage.getIntCurrentPage());
        MiniLoadingDialog loadingDialog = hasLoading ? loadingDialog() : null;
        CustomerListBean.getCustomers(mParams, new ResponseFlowable<CustomerListBean>(loadingDialog) {
            @Override
            public void onSuccess(CustomerListBean bean) {
                List<CustomerBean> beans = bean.getData();
                for (CustomerBean customerBean : beans) {
                    // Example: with select-all on and "7" in customer_group_no_ids, customer 7
                    // comes back unchecked and every other row checked. With it off, only ids in
                    // customer_ids are checked, and none if that set was never given.
                    if (is_check) {
                        customerBean.setCheck(true);
                        if (customer_group_no_ids != null && customer_group_no_ids.contains(String.valueOf(customerBean.getId()))) {
                            customerBean.setCheck(false);
                        }
                    } else {
                        if (customer_ids != null) {
                            customerBean.setCheck(customer_ids.contains(String.valueOf(customerBean.getId())));
                        } else {
                            customerBean.setCheck(false);
                        }

                    }
                }
                if (isRefresh) {
                    mAdapter.setNewInstance(beans);
                    mBinding.srlRefresh.setRefreshing(false);
                } else {
                    mAdapter.addData(beans);
                    // Example: with perpage 10, a page of 4 rows calls loadMoreEnd, while a full
                    // 10 keeps load-more open.
                    if (beans.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // The page is recorded only on success. On error, rollBackPage lets the next
                // attempt ask for the same page again.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable t) {
                showMessage(t.getMessage());
                mBinding.srlRefresh.setRefreshing(false);
                if (!isRefresh) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                mPage.rollBackPage();
            }
        });
    }

    @Override
    protected int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_customer_list;
    }
}
