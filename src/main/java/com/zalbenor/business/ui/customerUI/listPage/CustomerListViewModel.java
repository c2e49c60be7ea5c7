/*
 * Loads one group's customers page by page and keeps their check state consistent across pages.
 * Selection works in two modes. When is_check is true, every customer is checked except the ids in
 * customer_group_no_ids. When it is false, only the ids in customer_ids are checked.
 * NotifyRefreshListEvent, received through EventBus, updates the sort, receivable and phone
 * filters, may clear the selection, and reloads from the first page.
 */
package com.zalbenor.business.ui.customerUI.listPage;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.frame.core.util.PageUtil;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.ui.customerUI.adapter.CustomerListAdapter;
import com.zalbenor.business.ui.customerUI.event.CustomerEvent;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerListBean;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Des: 客户分组列表
 */
public class CustomerListViewModel extends NBaseViewModel {

    public CustomerListAdapter mAdapter;
    public SwipeRefreshLayout srlRefresh;
    private PageUtil mPage;

    public CustomerParams.Get params;
    public boolean is_check = false;
    public String keywork = null;

    public Set<String> customer_ids;
    public Set<String> customer_group_no_ids;

    /**
     * Each request asks for 10 customers per page, filtered by the given group.
     */
    public CustomerListViewModel(Fragment fragment, Integer group_id) {
        super(fragment);
        this.params = new CustomerParams.Get();
        this.params.setGroup_id(group_id);
        this.params.setPerpage(10);
        this.mPage = new PageUtil();
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        // Every registered instance receives NotifyRefreshListEvent, so each open group list
        // reloads when one is posted.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshListEvent(CustomerEvent.NotifyRefreshListEvent event) {
        // Clearing empties the shared id sets in place, which also empties the sets held by
        // whoever passed them in.
        if (event.isClearGroup) {
            is_check = false;
            if (customer_ids != null) customer_ids.clear();
            if (customer_group_no_ids != null) customer_group_no_ids.clear();
        }
        this.params.setOrder_sort(event.sort);
        this.params.setIs_receivable(event.is_receivable);
        this.params.setPhone(event.phone);
        getCustomers(true);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A true loading value resets to the first page, shows a loading dialog and replaces the
     * adapter's data. A false value moves to the next page and appends.
     */
    public void getCustomers(boolean loading) {
        if (loading) {
            this.mPage.indexPage();
        } else {
            this.mPage.nextPage();
        }
        this.params.setPage(this.mPage.getIntCurrentPage());
        Dialog loadingDialog = loading ? loadingDialog() : null;
        // The loading dialog is passed on only when no phone filter is set, so a phone search runs
        // without it.
        CustomerListBean.getCustomersByUser(this.params, new ResponseObserver<CustomerListBean>(lifecycle(), TextUtils.isEmpty(this.params.getPhone()) ? loadingDialog : null) {
            @Override
            public void onSuccess(CustomerListBean response) {
                // A successful request confirms the page. onError calls rollBackPage on mPage
                // instead.
                mPage.recordCurrentPage();
                // keywork records the phone used for the loaded data. The fragment hands it to the
                // adapter items through keywork().
                keywork = params.getPhone();
                List<CustomerBean> bean = response.getData();
                for (CustomerBean b : bean) {
                    // Example: is_check is true and customer_group_no_ids is {"7"}. Customer 7
                    // comes back unchecked and every other customer on the page is checked.
                    if (is_check) {
                        b.setCheck(true);
                        if (customer_group_no_ids != null && customer_group_no_ids.contains(String.valueOf(b.getId())))
                            b.setCheck(false);
                    } else {
                        if (customer_ids != null)
                            b.setCheck(customer_ids.contains(String.valueOf(b.getId())));
                        else
                            b.setCheck(false);
                    }
                }
                if (loading) {
                    mAdapter.setData(bean);
                    srlRefresh.setRefreshing(false);
                    // An empty first page turns off further loading. A non-empty page keeps it on.
                    mAdapter.setIndexLoadMoreState(bean.size() > 0);
                } else {
                    mAdapter.addAll(bean);
                    mAdapter.setLoadMoreState(bean.size() > 0);
                }

            }

            @Override
            public void onError(ResponseThrowable e) {
                mPage.rollBackPage();
                ToastMaker.showShortToast(e.message);
                if (loading) srlRefresh.setRefreshing(false);
                // On failure the adapter's loading state is ended so that a later scroll can
                // trigger load-more again.
                mAdapter.completeLoading();
            }
        });
    }
}
