/*
 * Shows one employee list, either enabled or disabled, depending on a flag passed through its
 * arguments. That flag is read back when the view model is built.
 */
package com.zalbenor.business.ui.employeeUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.frame.core.mvvm.base.NewBaseFragment;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.FragmentEmployeeBinding;
import com.zalbenor.business.ui.employeeUI.vm.EmployeeFragmentViewModel;

public class EmployeeFragment extends NewBaseFragment<FragmentEmployeeBinding, EmployeeFragmentViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_employee;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * Stores the flag in the argument bundle rather than a field, so it survives the platform
     * recreating the fragment.
     */
    public static EmployeeFragment newInstance(boolean enable) {
        Bundle args = new Bundle();
        EmployeeFragment fragment = new EmployeeFragment();
        args.putBoolean("isEnable", enable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public EmployeeFragmentViewModel initViewModel() {
        boolean isEnable = false;
        Bundle arguments = getArguments();
        // With no arguments the fragment falls back to the disabled list.
        if (arguments != null) isEnable = arguments.getBoolean("isEnable");
        return new EmployeeFragmentViewModel(getContext(), isEnable);
    }

    @Override
    public void initData() {

    }
}
