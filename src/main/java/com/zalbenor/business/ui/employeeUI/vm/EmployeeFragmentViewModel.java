package com.zalbenor.business.ui.employeeUI.vm;

import android.content.Context;

import com.zalbenor.business.base.NBaseViewModel;

@SuppressWarnings("all")
public class EmployeeFragmentViewModel extends NBaseViewModel {

    private boolean isEnable;

    public EmployeeFragmentViewModel(Context context, boolean isEnable) {
        super(context);
        this.isEnable = isEnable;
    }


}
