/*
 * Shows one page of orders through OrderPageViewModel, built from an OrderParam passed in the
 * fragment arguments. initData triggers the first refresh and builds a VaryViewHelperController
 * that swaps the content container for a shared empty/error view. initViewObservable listens to
 * the view model's UI flags: any change to requestComplete stops the swipe-refresh spinner, and
 * showEmpty toggles between the empty view and the content.
 */
package com.zalbenor.business.ui.homeUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.frame.core.util.utils.LogUtils;
import com.frame.core.widget.varyview.VaryViewHelperController;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseFragment;
import com.zalbenor.business.databinding.FragmentOrderPageBinding;
import com.zalbenor.business.ui.homeUI.vm.OrderPageViewModel;
import com.zalbenor.data.entity.params.OrderParam;

public class OrderPageFragment extends NBaseFragment<FragmentOrderPageBinding, OrderPageViewModel> {

    private OrderParam param;
    private VaryViewHelperController helperController;
    private TextView tv ;

    /**
     * The param is stored under the "param" key, which is the same key initParam reads back.
     */
    public static OrderPageFragment newInstance(OrderParam param){
        OrderPageFragment fragment = new OrderPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param",param);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initParam() {
        if (getArguments() != null) {
            param = (OrderParam) getArguments().getSerializable("param");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_order_page;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public OrderPageViewModel initViewModel() {
        // Reads the param field that initParam fills, so that call must have run first. A missing
        // param is replaced by a default OrderParam, so the view model never receives null.
        return new OrderPageViewModel(this,param == null ? new OrderParam() : param);
    }

    @Override
    public void initData() {
        viewModel.onRefreshCommand.execute();
        // One inflated view serves as both the empty view and the error view; tv is its action
        // text, which the showEmpty callback rewrites.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_varyview, null);
        tv = view.findViewById(R.id.action);
        helperController = new VaryViewHelperController.Builder()
                .setContentView(binding.fl)
                .setEmptyView(view)
                .setErrorView(view)
                .build();
    }

    @Override
    public void initViewObservable() {
        viewModel.ui.requestComplete.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Runs on every change of requestComplete whatever its new value, so any completed
                // request, successful or not, ends the refresh animation.
                binding.refresh.setRefreshing(false);
            }
        });

        viewModel.ui.showEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                LogUtils.d("showEmpty");
                // When the flag is true, the message is set and the empty view is shown. When it
                // is false, the text is cleared and restore() puts binding.fl back.
                if (viewModel.ui.showEmpty.get()) {
                    tv.setText("暂无订单数据!");
                    helperController.showEmptyView();
                } else {
                    tv.setText("");
                    helperController.restore();
                }
            }
        });
    }
}
