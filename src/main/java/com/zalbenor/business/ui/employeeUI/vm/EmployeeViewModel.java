/*
 * Bare view model whose constructor only hands the context to BaseViewModel and adds no state or
 * behaviour.
 */
package com.zalbenor.business.ui.employeeUI.vm;

import android.content.Context;

import com.frame.core.mvvm.BaseViewModel;

@SuppressWarnings("all")
public class EmployeeViewModel extends BaseViewModel {



    public EmployeeViewModel(Context context) {
        super(context);
    }

}
