/*
 * Shows one customer group as a pinned-header customer list with a letter bar that jumps to
 * sections. onUpdateViews loads customers from CustomerDaoImpl, by keyword when keyword_name is
 * set and otherwise by shop and group. createDates then sets each customer's check flag, mirrors
 * that flag into the group's customer array, and splits the customers into letter sections, with
 * the "#" section placed last. A default bean is put at the top, and the list goes to
 * CustomerCheckAdapter on the UI thread. The letter bar asks that adapter for a header index and
 * scrolls the inner list to it.
 */
package com.zalbenor.business.ui.editDiscountUI.item;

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
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxUITask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CheckLetterItem implements AdapterItem<CustomerGroupBean> {
    private final Context context;
    private       LetterBar               bar;
    private       TextView                tvLetter;        //字母提示框
    private       LinearLayoutManager     mManager;
    /**
     * Built once in the constructor and inserted at index 0 of every list handed to the adapter.
     */
    private       CustomerBean            defaultBean;
    private final CustomerCheckAdapter    mAdapter;
    private       CustomerGroupBean       customerGroupBean;
    /**
     * Row position from the latest onUpdateViews, exposed together with the group it showed.
     */
    private       int                     position;

    public int getPosition() {
        return position;
    }

    public CustomerGroupBean getCustomerGroupBean() {
        return customerGroupBean;
    }

    public CheckLetterItem(Context context, CustomerCheckItem.Callback callback) {
        this.context = context;
        mAdapter = new CustomerCheckAdapter(callback);
        defaultBean = CustomerBean.optCustomerModel(null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_letter_list;
    }

    @Override
    public void initItemViews(View itemView) {
        RecyclerView rvCustomerList = itemView.findViewById(R.id.rv_customer_list);
        mManager = new LinearLayoutManager(context);
        rvCustomerList.setLayoutManager(mManager);
        rvCustomerList.addItemDecoration(new PinnedTitleItemDecoration());
        rvCustomerList.addItemDecoration(new DivItemDecoration(context));
        rvCustomerList.setAdapter(mAdapter);

        tvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
        bar = (LetterBar) itemView.findViewById(R.id.lb_letter);
        bar.setTextDialog(tvLetter);
        // The adapter returns -1 when no header matches the letter, so the bar is not marked
        // chosen and the list does not scroll. Any exception here is only logged.
        bar.setOnTouchingLetterChangedListener(s -> {
            try {
                tvLetter.setText(s);
                int position = mAdapter.getSortLettersFirstPosition(s);
                if (position != -1) {
                    bar.setChosen();
                    // An offset of 0 puts the section header at the top edge of the list.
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


    @Override
    public void onUpdateViews(CustomerGroupBean model, int position) {
        this.position = position;
        this.customerGroupBean = model;
        // Any entry in customer_group_ids switches to select-all mode. In that mode every customer
        // starts checked, and customer_group_no_ids lists the exceptions. Otherwise only ids in
        // customer_ids are checked.
        boolean is_check_all = model.getCustomer_group_ids().size() > 0;
        LogUtils.d("onUpdateViews=>" + model.shopid+"---"+model.id+"---"+model.getCustomer_ids().size());
        // 数据源
        List<CustomerBean> customerBeans;
        if (!StringUtils.isEmpty(model.keyword_name)) {
            customerBeans = CustomerDaoImpl.instance().getCustomersByPhoneKeyword2(model.shopid, model.id, model.keyword_name, is_check_all);
        } else {
            customerBeans = CustomerDaoImpl.instance().getCustomersByShopId(model.shopid, model.id,is_check_all);

        }
        // On a null result the adapter keeps whatever data it had before.
        if (customerBeans != null) {
            List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> customerBeanList = createDates(customerBeans, model.getCustomer_ids(),model.getCustomer_group_no_ids(), model, is_check_all);
            // Added after createDates, so the default bean sits above the first header and skips
            // the check and sync loop.
            customerBeanList.add(0, new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createDataItem(defaultBean));
            // The update is posted through RxUITask, so setData can run after onUpdateViews has
            // already returned.
            RxJavaUtils.doInUIThread(new RxUITask<List<PinnedHeaderAdapter.PinnedItem<String,CustomerBean>>>(customerBeanList) {
                @Override
                public void doInUIThread(List<PinnedHeaderAdapter.PinnedItem<String,CustomerBean>> o) {
                    mAdapter.setData(o);
                }
            });
        }
    }


    /**
     * 初始化组列表
     */
    private List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> createDates(List<CustomerBean> customerBeans, Set<String> ContactIds,Set<String> customer_group_no_ids, CustomerGroupBean customerGroupBean, boolean is_check_all) {
        // model collects the letter sections, while wordModel collects the "#" section so it can
        // be appended at the end. For letters A, A, #, B the result is [A header, a1, a2, B
        // header, b1, # header, n1].
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> model = new ArrayList<>();
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> wordModel = new ArrayList<>();

        // Last first letter seen; a header is emitted only when the letter changes, so the input
        // must already be grouped by first letter. An order like A, B, A would produce a second A
        // header.
        String flag = "";
        for (CustomerBean customerBean : customerBeans) {
            // Customers with this alias get no check flag, no sync into the group and no row.
            if ("散客".equals(customerBean.getAlias())) continue;
            if (is_check_all) {
                customerBean.setCheck(true);
                // Ids are compared as strings via String.valueOf, because the sets hold String
                // ids.
                if (customer_group_no_ids.contains(String.valueOf(customerBean.getId()))){
                    customerBean.setCheck(false);
                }
            } else {
                if (ContactIds.contains(String.valueOf(customerBean.getId()))) {
                    LogUtils.d("onUpdateViews=>" + ContactIds.contains(String.valueOf(customerBean.getId())));
                }
                customerBean.setCheck(ContactIds.contains(String.valueOf(customerBean.getId())));
            }
            // Every listed customer is added to or removed from the group's customer array, so
            // that array matches the flags just set.
            if (customerBean.isCheck()) {
                customerGroupBean.add_customer_array(customerBean);
            } else {
                customerGroupBean.remove_customer_array(customerBean);
            }

            if (!customerBean.getFirstLetter().equals(flag)) {
                flag = customerBean.getFirstLetter();

                // Checking flag rather than the bean keeps each header in the same list as its
                // rows.
                if (flag.equals("#")) {
                    wordModel.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createHeaderItem(flag));
                } else {
                    model.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createHeaderItem(flag));
                }
            }

            if (customerBean.getFirstLetter().equals("#")) {
                //数字开头的放到wordModel中
                wordModel.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createDataItem(customerBean));

            } else {
                model.add(new PinnedHeaderAdapter.PinnedItem<String, CustomerBean>().createDataItem(customerBean));

            }
        }
        //数字开头的放到最后面
        model.addAll(wordModel);
        return model;
    }


}
