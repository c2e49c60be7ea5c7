/*
 * One pager page that lists the customers of a single group under alphabetical pinned headers,
 * with a letter bar for jumping. onUpdateViews reads the group's customers on a ThreadPoolManager
 * thread, using the keyword query when keyword_name is set. createDates turns them into header and
 * data items, defaultBean is put first, and the list goes to mAdapter on the UI thread.
 * initItemViews must run before the letter bar is touched, because it creates mManager and
 * attaches mAdapter to the RecyclerView.
 */
package com.zalbenor.business.ui.componentUI.customer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.dapter.PinnedHeaderAdapter;
import com.frame.core.database.impl.CustomerDaoImpl;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.util.LetterBar;
import com.frame.core.util.divitem.DivItemDecoration;
import com.frame.core.util.divitem.PinnedTitleItemDecoration;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.util.ThreadPoolManager;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxUITask;

import java.util.ArrayList;
import java.util.List;

public class CustomerLetterItem implements AdapterItem<CustomerGroupBean> {

    /**
     * Created once per item and reused across binds, so each onUpdateViews replaces its data
     * instead of building a new adapter.
     */
    private final CustomersAdapter mAdapter;
    private LetterBar bar;
    private TextView tvLetter;
    private final Context context;
    private LinearLayoutManager mManager;
    /**
     * Built once from optCustomerModel(null) and inserted at position 0 of every list, ahead of
     * all headers.
     */
    private final CustomerBean defaultBean;

    public CustomerLetterItem(Context context) {
        this.context = context;
        mAdapter = new CustomersAdapter();
        defaultBean = CustomerBean.optCustomerModel(null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_letter_list;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void initItemViews(View rootView) {
        RecyclerView rv_customer_list = rootView.findViewById(R.id.rv_customer_list);
        rv_customer_list.setLayoutManager(mManager = new LinearLayoutManager(context));
        rv_customer_list.addItemDecoration(new PinnedTitleItemDecoration());
        rv_customer_list.addItemDecoration(new DivItemDecoration(context));
        rv_customer_list.setAdapter(mAdapter);
        tvLetter = rootView.findViewById(R.id.tv_letter);
        bar = (LetterBar) rootView.findViewById(R.id.lb_letter);
        bar.setTextDialog(tvLetter);
        // Touching a letter shows it in tvLetter and scrolls so the first item for that letter
        // sits at the top. getSortLettersFirstPosition returns -1 for a letter with no entries,
        // and then nothing scrolls. Any exception here is only logged.
        bar.setOnTouchingLetterChangedListener(s -> {
            try {
                tvLetter.setText(s);
                int pos = mAdapter.getSortLettersFirstPosition(s);
                if (pos != -1) {
                    bar.setChosen();
                    mManager.scrollToPositionWithOffset(pos, 0);
                }
            } catch (Exception e) {
                LogUtils.d("滑动出错了");
            }

        });
    }

    @Override
    public void onUpdateViews(CustomerGroupBean model, int position) {
        // The database query runs off the main thread; only the setData step is sent back to the
        // UI thread.
        ThreadPoolManager.getInstance().execute(() -> {
            List<CustomerBean> customers;
            // A non-empty keyword_name, which the popup's search sets on the group, selects the
            // keyword query; an empty one lists the whole group.
            if (!StringUtils.isEmpty(model.keyword_name)) {
                customers = CustomerDaoImpl.instance().getCustomersByPhoneKeyword2(model.shopid, model.id, model.keyword_name, false);
            } else {
                customers = CustomerDaoImpl.instance().getCustomersByShopId(model.shopid, model.id, false);
            }
            // A null result leaves the page showing its previous list.
            if (customers != null) {
                LogUtils.d("onUpdateViews=>" + model.shopid + "---" + model.id + "---" + customers.size());
                List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> itemList = createDates(customers);
                // Inserted after createDates so the default customer stays above the first letter
                // header.
                itemList.add(0, new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createDataItem(defaultBean));
                RxJavaUtils.doInUIThread(new RxUITask<List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>>>(itemList) {
                    @Override
                    public void doInUIThread(List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> itemList) {
                        // The keyword is set before the data so the new rows are bound with the
                        // current highlight.
                        mAdapter.setKeyword(model.keyword_name);
                        mAdapter.setData(itemList);
                    }
                });
            }
        });

    }

    /**
     * Expects customers already ordered by first letter, because a header is emitted whenever the
     * letter differs from the previous one. For example, letters A, A, B, #, # give [A, a1, a2, B,
     * b1, #, x1, x2]. "#" entries are collected separately and appended last. The returned list is
     * a new list on each call. getFirstLetter must not return null.
     */
    private List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> createDates(List<CustomerBean> mCustomers) {
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> items = new ArrayList<>();
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> pounds = new ArrayList<>();
        // Starts empty, so the first kept customer opens a new header unless its first letter is
        // the empty string.
        String tempLetter = "";
        for (CustomerBean customerBean : mCustomers) {
            // Customers with this alias are left out entirely and do not change tempLetter.
            if ("散客".equals(customerBean.getAlias())) continue;
            if (!customerBean.getFirstLetter().equals(tempLetter)) {
                tempLetter = customerBean.getFirstLetter();
                if (tempLetter.equals("#")) {//把#List添加到备份数据中
                    pounds.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createHeaderItem(tempLetter));
                } else {
                    items.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createHeaderItem(tempLetter));
                }
            }
            // Data items are split the same way as headers, so every "#" customer lands after all
            // lettered sections.
            if (customerBean.getFirstLetter().equals("#")) {//把#List添加到备份数据中
                pounds.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createDataItem(customerBean));
            } else {
                items.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createDataItem(customerBean));
            }
        }
        items.addAll(pounds);
        return items;
    }
}
