/*
 * A paged list of orders filtered by the OrderParams.Search passed in the arguments. It supports
 * pull-to-refresh and load-more, reloads on RefreshOrderListEvent, and opens the detail screen on
 * tap. newInstance stores the params, initParam reads them and seeds the page fields, and initData
 * builds the adapter and loads the first page. initViewObservable then wires the refresh and
 * load-more gestures to getStayOrderList. Each request advances PageUtil first, records the page
 * only on success and rolls it back on error. mParams is the single request object, mutated before
 * every call.
 */
package com.zalbenor.business.ui.orderUI.stay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataFragment;
import com.frame.core.model.order.OrderListEntity;
import com.frame.core.params.OrderParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.util.PageUtil;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentStayOrderListBinding;
import com.zalbenor.business.event.OrderEvent;
import com.tellelin.lib.widget.MyLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderStayListFragment extends NBaseDataFragment<FragmentStayOrderListBinding>
        implements OnItemClickListener {

    /**
     * The argument key shared by newInstance and initParam.
     */
    public static final String ORDER_PARAMS = "order_params";

    private PageUtil mPage;
    private OrderStayListAdapter mAdapter;
    private OrderParams.Search mParams;

    /**
     * The params travel as a Serializable argument, so they survive fragment re-creation through
     * the arguments bundle.
     */
    public static OrderStayListFragment newInstance(OrderParams.Search params) {
        OrderStayListFragment fragment = new OrderStayListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ORDER_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_stay_order_list;
    }

    @Override
    protected void initParam() {
        mPage = new PageUtil();
        if (null != getArguments()) {
            mParams = (OrderParams.Search) getArguments().getSerializable(ORDER_PARAMS);
        }

        // mParams stays null when no arguments were given. Later requests and item clicks use it
        // without a check, so the fragment is meant to be created through newInstance with
        // non-null params.
        if (mParams != null) {
            mParams.setPerpage(mPage.getIntPageSize());
            mParams.setPage(mPage.getIntCurrentPage());
        }
    }

    @Override
    protected void initData() {
        // mAdapter is created here and used by the listeners set in initViewObservable.
        mAdapter = new OrderStayListAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule().setLoadMoreView(new MyLoadMoreView());
        mBinding.msvContentView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.msvContentView.addItemDecoration(new DivItemDecorationSpace(10, 15, 15, 10));
        mBinding.msvContentView.setAdapter(mAdapter);
        setEmptyViewContent(mAdapter, "暂无数据");
        getStayOrderList(true);
    }

    @Override
    protected void initViewObservable() {
        mBinding.srlRefresh.setOnRefreshListener(() -> getStayOrderList(true));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getStayOrderList(false));
    }

    private void getStayOrderList(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets paging to the first page and hides the spinner at once, before the
            // response arrives.
            mPage.indexPage();
            mBinding.srlRefresh.setRefreshing(false);
        } else {
            mPage.nextPage();
        }

        // The shop id is read again on every request, so a shop change applies to the next load.
        mParams.setShop_id(AppHelper.getShopId());
        mParams.setPage(mPage.getIntCurrentPage());

        OrderListEntity.getStayOrderList(mParams, new ResponseFlowable<OrderListEntity>(this) {
            @Override
            public void onSuccess(OrderListEntity data) {
                final List<OrderListEntity.DataBean> items = data.getData();

                // A refresh replaces the data without touching load-more state. A load-more
                // appends, then ends paging when the page comes back short. For example, with
                // perpage 20 and 12 items returned, loadMoreEnd is called.
                if (isRefresh) {
                    mAdapter.setNewInstance(items);
                } else {
                    mAdapter.addData(items);
                    if (items.size() < mParams.getPerpage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // The page is recorded only after success, so rollBackPage on a later error
                // returns to this page.
                mPage.recordCurrentPage();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                mBinding.srlRefresh.setRefreshing(false);
                // The page advance is undone, so a retry requests the same page again.
                mPage.rollBackPage();
                if (!isRefresh) {
                    // A load-more failure is reported to the load-more module; a failed refresh
                    // only stops the spinner.
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void registerEventBus() {
        // The check keeps repeated calls from registering this fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any refresh event reloads from the first page.
     */
    @Subscribe
    public void refreshEvent(OrderEvent.RefreshOrderListEvent event) {
        getStayOrderList(true);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The unread dot is hidden on the tapped row's view only; the entity's is_read is left as
        // it is.
        view.findViewById(R.id.v_dot).setVisibility(View.GONE);
        Intent intent = new Intent(getContext(), OrderStayDetailActivity.class);
        intent.putExtra("orderId", mAdapter.getItem(position).getId());
        // The status filter is parsed to an int and passed with the order id to the detail screen.
        intent.putExtra("orderStatus", Integer.parseInt(mParams.getOrder_status()));
        startActivity(intent);
    }
}
