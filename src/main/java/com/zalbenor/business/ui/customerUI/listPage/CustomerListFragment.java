/*
 * Shows the customers of one group in a RecyclerView with pull-to-refresh and load-more on scroll.
 * All fetching is left to CustomerListViewModel. The group id travels in the fragment arguments
 * and is handed to the view model when it is created. initData gives the view model its adapter
 * and refresh layout, then starts the first load. Selection changes made elsewhere arrive through
 * updateCheck. That method stores the shared id sets and applies the event only when its group
 * matches this fragment's group.
 */
package com.zalbenor.business.ui.customerUI.listPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseFragment;
import com.zalbenor.business.databinding.FragmentCustomerListBinding;
import com.zalbenor.business.ui.customerUI.adapter.CustomerListAdapter;
import com.zalbenor.business.ui.customerUI.adapter.CustomerNewItem;
import com.zalbenor.business.ui.customerUI.event.CustomerEvent;
import com.zalbenor.business.util.DivItemDecoration;

import java.util.Objects;
import java.util.Set;

/**
 * Des: 客户列表
 */
public class CustomerListFragment extends NBaseFragment<FragmentCustomerListBinding, CustomerListViewModel> implements CustomerNewItem.Callback {

    private Integer group_id;
    private LinearLayoutManager mManager;

    /**
     * group_id goes into the arguments Bundle, which Android restores when the fragment is
     * recreated. initViewModel reads it back from there.
     */
    public static CustomerListFragment getInstance(int group_id) {
        CustomerListFragment mFragment = new CustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("group_id", group_id);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_customer_list;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public CustomerListViewModel initViewModel() {
        // Without arguments group_id stays null, so the view model's params carry a null group.
        if (getArguments() != null) {
            group_id = getArguments().getInt("group_id");
        }
        return new CustomerListViewModel(this,group_id);
    }

    @Override
    public void initData() {
        super.initData();
        // Both srlRefresh and mAdapter must be assigned before any getCustomers call, because the
        // response callbacks use them directly.
        viewModel.srlRefresh = binding.srlRefresh;
        viewModel.mAdapter = new CustomerListAdapter(this);
        binding.rvList.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        binding.rvList.addItemDecoration(new DivItemDecoration(getContext()));
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Load-more is checked only once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = mManager.findLastCompletelyVisibleItemPosition();//获取屏幕最后显示的位置
                    // Paging triggers when the last fully visible position equals the data size,
                    // meaning the row after the last item. For example, with 10 customers loaded
                    // that row is position 10. Loading must also be idle and allowed, and a
                    // pull-to-refresh must not be running.
                    if (!viewModel.mAdapter.isLoading() && viewModel.mAdapter.isCanLoading() && viewModel.mAdapter != null && lastPosition == viewModel.mAdapter.getData().size() && !binding.srlRefresh.isRefreshing()) {
                        //调用Adapter里设置好的方法，改变加载状态
                        viewModel.mAdapter.loadingMore();
                        //调用接口获取数据的方法
                        viewModel.getCustomers(false);
                    }
                }
            }

        });
        binding.rvList.setAdapter(viewModel.mAdapter);
        // A pull-to-refresh reloads from the first page and replaces the list.
        binding.srlRefresh.setOnRefreshListener(() -> viewModel.getCustomers(true));
        viewModel.getCustomers(true);
    }


    @Override
    public void initViewObservable() {

    }

    @Override
    public boolean getCheckState() {
        // Items ask through this callback whether select-all is on.
        return viewModel.is_check;
    }

    @Override
    public String keywork() {
        return viewModel.keywork;
    }

    public void updateCheck(CustomerEvent.CheckEvent event, Set<String> pos, Set<String> group_pos) {
        viewModel.customer_ids = pos;
        viewModel.customer_group_no_ids = group_pos;
        // The boxed group id of params is compared with the event's int. When the fragment was
        // created without a group, the params group is null and no event ever matches.
        if (Objects.equals(viewModel.params.getGroup_id(), event.group_id))
            switch (event.type) {
                case CustomerEvent.CheckEvent.NO_SINGLE:
                case CustomerEvent.CheckEvent.SINGLE:
                    viewModel.mAdapter.setCheckItem(event.position);
                    break;
                case CustomerEvent.CheckEvent.MULTIPLE:
                    // The view model keeps the select-all flag so that pages loaded later are
                    // checked in the same way.
                    viewModel.is_check = event.is_check;
                    viewModel.mAdapter.setSelectAll(event.is_check);
                    break;
            }
    }
}
