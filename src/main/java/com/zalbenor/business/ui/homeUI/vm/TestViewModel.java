/*
 * View model that adds nothing to BaseViewModel beyond passing the context on.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.content.Context;

import com.frame.core.mvvm.BaseViewModel;

public class TestViewModel extends BaseViewModel {

    public TestViewModel(Context context) {
        super(context);
    }
}
