/*
 * Fills one page of a customer picker: a RecyclerView list grouped by first letter, with a side
 * LetterBar that jumps to each group. onUpdateViews loads the customers for the page's shop and
 * group on a pool thread. createDates then sorts them into headers and rows and puts a default
 * customer in front. runOnMainThread hands the finished list and the keyword to the shared
 * CustomersAdapter. initItemViews must have run first, because the letter listener uses the layout
 * manager it creates.
 */
package com.zalbenor.business.ui.createOrderUI.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.adapter.AdapterItem;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.adapter.PinnedHeaderAdapter;
import com.zalbenor.business.ui.createOrderUI.CustomersAdapter;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.business.util.ThreadPoolManager;
import com.zalbenor.business.widget.LetterBar;
import com.zalbenor.business.widget.TitleItemDecoration;
import com.zalbenor.data.db.dao.impl.CustomerDaoImpl;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerGroupBean;
import com.zalbenor.data.net.ResponseError;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CustomerLetterItem implements AdapterItem<CustomerGroupBean> {
    private final Context context;
    private final CustomersAdapter mAdapter;
    private final CustomerBean defaultBean;
    /**
     * createDates builds new lists on each call and does not use these.
     */
    private final List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> items;
    private final List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> items2;
    private LetterBar bar;
    private TextView tvLetter;
    private LinearLayoutManager mManager;

    public CustomerLetterItem(Context context) {
        this.context = context;
        mAdapter = new CustomersAdapter();
        defaultBean = CustomerBean.optCustomerBean(null);
        items = new ArrayList<>();
        items2 = new ArrayList<>();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_customer_letter_list;
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void initItemViews(View view) {
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_customer_list);
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new TitleItemDecoration());
        mRecyclerView.addItemDecoration(new DivItemDecoration(context));
        mRecyclerView.setAdapter(mAdapter);
        tvLetter = (TextView) view.findViewById(R.id.tv_letter);
        bar = (LetterBar) view.findViewById(R.id.lb_letter);
        bar.setTextDialog(tvLetter);
        // Each letter touched shows the letter in the dialog text. If a header for it exists, the
        // list scrolls so that the header sits at the top with zero offset.
        bar.setOnTouchingLetterChangedListener(s -> {
            tvLetter.setText(s);
            int position = mAdapter.getSortLettersFirstPosition(s);
            if (position != -1) {
                bar.setChosen();
                mManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    public void onUpdateViews(CustomerGroupBean model, int position) {
        // The database query runs off the main thread. Only the adapter update is passed back to
        // the main thread.
        ThreadPoolManager.getInstance().execute(() -> {
            List<CustomerBean> list;
            // A non-empty keyword_name switches to the keyword query. Both queries parse shopid
            // and id with Integer.valueOf, which throws on non-numeric text inside this pool task,
            // before the adapter is touched.
            if (!StringUtils.isEmpty(model.keyword_name)) {
                list = CustomerDaoImpl.instance().getCustomersByKeyword(Integer.valueOf(model.shopid),
                        Integer.valueOf(model.id), model.keyword_name, false);
            } else {
                list = CustomerDaoImpl.instance().getCustomersByShopId(Integer.valueOf(model.shopid),
                        Integer.valueOf(model.id), false);
            }
            // A null result leaves the adapter unchanged. An empty list still produces a list
            // holding only the default customer.
            if (list != null) {
                LogUtils.d("onUpdateViews=>" + model.shopid + "---" + model.id + "---" + list.size());
                List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> data = createDates(list);
                // The default customer is inserted at index 0 as a data item with no header. Every
                // header index therefore shifts down by one, which getSortLettersFirstPosition
                // accounts for simply by scanning.
                data.add(0, new PinnedHeaderAdapter.PinnedItem().createDataItem(defaultBean));
                runOnMainThread(emitter -> {
                    // The keyword is set before the data so that any binding of the new rows
                    // already sees the new keyword.
                    mAdapter.setKeyword(model.keyword_name);
                    mAdapter.setData(data);
                });
            }
        });
    }

    /**
     * 按首字母分组生成列表，跳过散客，“#”分组放在最后
     */
    private List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> createDates(List<CustomerBean> list) {
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> items = new ArrayList<>();
        List<PinnedHeaderAdapter.PinnedItem<String, CustomerBean>> items2 = new ArrayList<>();
        // A header opens whenever a bean's first letter differs from the previous bean's, so the
        // input needs to be ordered by letter. Interleaved letters would produce repeated headers.
        // For first letters A, A, #, B the result is [A-header, A, A, B-header, B] followed by
        // [#-header, #].
        String lastFirstName = "";
        for (CustomerBean bean : list) {
            // Customers whose alias is exactly 散客 are skipped before any header check, so they
            // never open a header either.
            if ("散客".equals(bean.getAlias())) {
                continue;
            }
            if (!bean.getFirstLetter().equals(lastFirstName)) {
                lastFirstName = bean.getFirstLetter();
                if (lastFirstName.equals("#")) {
                    items2.add(new PinnedHeaderAdapter.PinnedItem().createHeaderItem(lastFirstName));
                } else {
                    items.add(new PinnedHeaderAdapter.PinnedItem().createHeaderItem(lastFirstName));
                }
            }
            if (bean.getFirstLetter().equals("#")) {
                items2.add(new PinnedHeaderAdapter.PinnedItem().createDataItem(bean));
            } else {
                items.add(new PinnedHeaderAdapter.PinnedItem().createDataItem(bean));
            }
        }
        // The # group is kept apart while scanning and appended here, which puts it after every
        // letter group whatever its place in the input.
        items.addAll(items2);
        return items;
    }

    /**
     * The body passed in runs as the Flowable's subscribe action on the main thread. It never has
     * to emit anything. An exception thrown in it reaches the error consumer and is only logged.
     */
    private <T> void runOnMainThread(FlowableOnSubscribe<T> subscribe) {
        Flowable.create(subscribe, BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseError.exceptionFlowableTransformer3())
                .subscribe(obj -> {
                }, e -> LogUtils.e(e.toString()));
    }
}
