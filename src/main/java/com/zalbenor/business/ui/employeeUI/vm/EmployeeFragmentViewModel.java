/*
 * Bare view model that passes the context to BaseViewModel and records an enable flag supplied by
 * whoever constructs it.
 */
package com.zalbenor.business.ui.employeeUI.vm;

import android.content.Context;

import com.frame.core.mvvm.BaseViewModel;

@SuppressWarnings("all")
public class EmployeeFragmentViewModel extends BaseViewModel {

    private boolean isEnable;

    public EmployeeFragmentViewModel(Context context, boolean isEnable) {
        super(context);
        this.isEnable = isEnable;
    }


}
