/*
 * Shows one customer group as a nested, letter-indexed customer list with a side letter bar for
 * jumping between sections. Each bind queries customers through CustomerDaoImpl, by keyword when
 * the group has one and by shop otherwise. createDates then sets each customer's check state,
 * keeps the group's customer array in step, and builds header and data rows with the "#" section
 * moved last. A default customer is put on top, and the list is handed to the inner adapter on the
 * UI thread. The letter bar scrolls using header positions that the adapter finds in that same
 * list.
 */
package com.zalbenor.business.ui.editDisconut.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.basic.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.basic.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.business.basic.divitem.DivItemDecoration;
import com.zalbenor.business.basic.divitem.PinnedTitleItemDecoration;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;
import com.zalbenor.business.widget.LetterBar;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxUITask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CheckLetterItem implements AdapterItem<CustomerGroupBean> {
    private final Context context;
    /**
     * Built once per item and reused across binds. Each bind replaces its contents through setData
     * rather than creating a new adapter.
     */
    private final CustomerCheckAdapter mAdapter;
    private CustomerGroupBean customerGroupBean;
    private LinearLayoutManager mManager;
    private TextView tvLetter;
    private LetterBar bar;
    /**
     * Holds the position and group from the most recent onUpdateViews, exposed through the getters
     * above.
     */
    private int position;
    /**
     * Created once and put at index 0 of every new list, above the first header.
     */
    private final CustomerBean defaultBean;

    public int getPosition() {
        return position;
    }

    public CustomerGroupBean getCustomerGroupBean() {
        return customerGroupBean;
    }

    public CheckLetterItem(Context context, CustomerCheckItem.Callback mCallback) {
        this.context = context;
        this.mAdapter = new CustomerCheckAdapter(mCallback);
        defaultBean = CustomerBean.optCustomerModel(null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_letter_list;
    }

    @Override
    public void initItemViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_customer_list);
        mManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mManager);
        recyclerView.addItemDecoration(new PinnedTitleItemDecoration());
        recyclerView.addItemDecoration(new DivItemDecoration(context));
        recyclerView.setAdapter(mAdapter);
        tvLetter = view.findViewById(R.id.tv_letter);
        bar = (LetterBar) view.findViewById(R.id.lb_letter);
        bar.setTextDialog(tvLetter);
        // The chosen letter is shown in the popup text view. The list scrolls so that letter's
        // header sits at the top with zero offset, and any exception is logged rather than thrown.
        bar.setOnTouchingLetterChangedListener(letter -> {
            try {
                tvLetter.setText(letter);
                int position = mAdapter.getSortLettersFirstPosition(letter);
                // -1 means no header matches the letter, so the bar is not marked and the list
                // does not move.
                if (position != -1) {
                    bar.setChosen();
                    mManager.scrollToPositionWithOffset(position, 0);
                }
            } catch (Exception e) {
                LogUtils.d("滑动出错了");
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    /**
     * 设置更新显示
     *
     * @param model    model
     * @param position position
     */
    @Override
    public void onUpdateViews(CustomerGroupBean model, int position) {
        this.position = position;
        customerGroupBean = model;
        // This flag selects the DAO query variant and also the check rule used in createDates.
        boolean hasCustomerGroup = model.getCustomer_group_ids().size() > 0;
        LogUtils.d("onUpdateViews=>" + model.shopid + "---" + model.id + "---" + model.getCustomer_ids().size());
        List<CustomerBean> customers;
        // A non-empty keyword_name switches to the keyword query. Otherwise every customer of the
        // shop and group is loaded.
        if (!StringUtils.isEmpty(model.keyword_name)) {
            customers = CustomerDaoImpl.instance().getCustomersByKeyword(model.shopid, model.id, model.keyword_name, hasCustomerGroup);
        } else {
            customers = CustomerDaoImpl.instance().getCustomersByShopId(model.shopid, model.id, hasCustomerGroup);
        }
        // A null result leaves the inner adapter showing its previous data.
        if (customers != null) {
            List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> listNew = createDates(customers, model.getCustomer_ids(), model.getCustomer_group_no_ids(), model, hasCustomerGroup);
            //添加默认客户
            listNew.add(0, new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createDataItem(defaultBean));
            // setData is posted through RxJavaUtils.doInUIThread so the adapter changes on the
            // main thread.
            RxJavaUtils.doInUIThread(new RxUITask<List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>>>(listNew) {
                @Override
                public void doInUIThread(List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> data) {
                    mAdapter.setData(data);
                }
            });
        }

    }

    /**
     * 构建bean 集合
     */
    private List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> createDates(List<CustomerBean> customer, Set<String> customer_ids, Set<String> customer_group_no_ids, CustomerGroupBean customerGroupBean, boolean hasCustomerGroup) {
        // Headers are emitted only when the first letter differs from the previous customer's, so
        // the input must already be grouped by letter. For example A, A, B, # gives header A, A,
        // A, header B, B in the main list and header #, # in the second list.
        String lastLetter = "";
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> itemCommodityCategoryBeanSortList = new ArrayList<>();
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> itemCommodityCategoryBeanSortList2 = new ArrayList<>();
        for (CustomerBean categoryBean : customer) {
            // Customers with this fixed alias are left out of the list and are not added to or
            // removed from the group.
            if ("散客".equals(categoryBean.getAlias())) {
                continue;
            }
            // With customer groups present, every customer starts checked and only IDs in
            // customer_group_no_ids are unchecked. Without them, a customer is checked only if its
            // ID is in customer_ids.
            if (hasCustomerGroup) {
                categoryBean.setCheck(true);
                if (customer_group_no_ids.contains(String.valueOf(categoryBean.getId())))
                    categoryBean.setCheck(false);
            } else {
                if (customer_ids.contains(String.valueOf(categoryBean.getId())))
                    LogUtils.d("onUpdateViews=>" + customer_ids.contains(String.valueOf(categoryBean.getId())));
                categoryBean.setCheck(customer_ids.contains(String.valueOf(categoryBean.getId())));
            }
            // Mirrors each customer's check state into the group's customer array, so the group
            // reflects the list after every bind.
            if (categoryBean.isCheck()) {
                customerGroupBean.add_customer_array(categoryBean);
            } else {
                customerGroupBean.remove_customer_array(categoryBean);
            }
            if (!categoryBean.getFirstLetter().equals(lastLetter)) {
                lastLetter = categoryBean.getFirstLetter();
                if (lastLetter.equals("#")) {
                    itemCommodityCategoryBeanSortList2.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createHeaderItem(lastLetter));
                } else {
                    itemCommodityCategoryBeanSortList.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createHeaderItem(lastLetter));
                }
            }
            if (categoryBean.getFirstLetter().equals("#")) {
                itemCommodityCategoryBeanSortList2.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createDataItem(categoryBean));
            } else {
                itemCommodityCategoryBeanSortList.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createDataItem(categoryBean));
            }
        }
        // The "#" section, with its header, is appended after all lettered sections regardless of
        // where it appeared in the input.
        itemCommodityCategoryBeanSortList.addAll(itemCommodityCategoryBeanSortList2);
        return itemCommodityCategoryBeanSortList;
    }
}
