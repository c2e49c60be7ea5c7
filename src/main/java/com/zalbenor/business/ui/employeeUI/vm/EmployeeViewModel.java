package com.zalbenor.business.ui.employeeUI.vm;

import android.content.Context;

import com.zalbenor.business.base.NBaseViewModel;

@SuppressWarnings("all")
public class EmployeeViewModel extends NBaseViewModel {



    /**
     * Adds nothing beyond NBaseViewModel; all behaviour comes from the base class.
     */
    public EmployeeViewModel(Context context) {
        super(context);
    }

}
