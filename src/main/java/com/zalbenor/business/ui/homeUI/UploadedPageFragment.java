/*
 * Shows the view model's uploaded orders as UploadedItem rows in a RecyclerView inside a
 * pull-to-refresh container. initData sets up the layout manager and adapter. initViewObservable
 * reloads the adapter from viewModel.getData whenever ui.refresh or ui.requestComplete changes,
 * and requestComplete also ends the refresh indicator. Both callbacks use adapter, so initData
 * must have created it before either property changes.
 */
package com.zalbenor.business.ui.homeUI;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalbenor.business.R;
import com.zalbenor.business.adapter.TAdapterItem;
import com.zalbenor.business.adapter.TBaseRvAdapter;
import com.zalbenor.business.base.NBaseFragment;
import com.zalbenor.business.databinding.FragmentUploadedBinding;
import com.zalbenor.business.ui.homeUI.vm.UploadedItem;
import com.zalbenor.business.ui.homeUI.vm.UploadedPageViewModel;
import com.zalbenor.data.model.OrderBean;

public class UploadedPageFragment extends NBaseFragment<FragmentUploadedBinding, UploadedPageViewModel> {

    public UploadedPageFragment() {
        // Required empty public constructor
    }

    public static UploadedPageFragment newInstance() {
        UploadedPageFragment fragment = new UploadedPageFragment();
        return fragment;
    }

    /**
     * Kept for the life of the fragment instance and reattached to each new RecyclerView.
     */
    private TBaseRvAdapter<OrderBean> adapter;
    /**
     * Recreated on every initData because a LayoutManager can belong to only one RecyclerView at a
     * time.
     */
    private LinearLayoutManager managers;

    @Override
    public UploadedPageViewModel initViewModel() {
        return new UploadedPageViewModel(getContext());
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
        return R.layout.fragment_uploaded;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.ui.refresh.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // A plain refresh swaps the data but leaves the pull-to-refresh indicator as it
                // is.
                adapter.setData(viewModel.getData());
            }
        });

        viewModel.ui.requestComplete.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                adapter.setData(viewModel.getData());
                // The indicator is stopped only after the new data is in the adapter.
                binding.ptrRefresh.refreshComplete();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        managers = new LinearLayoutManager(getContext());
        binding.rv.setLayoutManager(managers);
        // The adapter is created once per fragment instance. Later calls attach it to the new
        // RecyclerView and push the view model's current data into it.
        if(adapter == null) {
            adapter = new TBaseRvAdapter<OrderBean>(viewModel.getData())  {
                @Override
                public TAdapterItem<OrderBean, ? extends ViewDataBinding> onCreateItem(int i) {
                    // Every row uses a new UploadedItem whatever the view type i is.
                    UploadedItem item = new UploadedItem();
                    return item;
                }
            };
            binding.rv.setAdapter(adapter);
        } else {
            binding.rv.setAdapter(adapter);
            adapter.setData(viewModel.getData());
        }
    }

}
