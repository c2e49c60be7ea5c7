/*
 * Binds a fragment's layout to its view model. The layout is inflated in onCreateView.
 * onViewCreated then creates the view model, hands it to the binding, runs initData and finally
 * calls the view model's onCreate. onDestroyView undoes both steps.
 */
package com.frame.core.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.frame.core.mvvm.BaseViewModel;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * MVVM fragment base, the fragment side of NewBaseActivity: inflates the data binding layout from
 * initContentView, creates the view model and sets it as the layout's variable, then runs initData.
 */
public abstract class NewBaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {

    protected V binding;
    protected VM viewModel;

    /** 布局id */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** 布局中ViewModel变量的BR id */
    public abstract int initVariableId();

    /** 页面的ViewModel */
    public abstract VM initViewModel();

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        // Set before initData, so data loaded there already reaches the layout through the
        // binding.
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        initData();
        // initViewModel may return null. The binding variable is then null and no view model
        // callbacks run.
        if (viewModel != null) {
            viewModel.onCreate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        if (binding != null) {
            binding.unbind();
        }
    }
}
