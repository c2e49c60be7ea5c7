package com.zalbenor.business.ui.homeUI.vm;

import android.content.Context;

import com.zalbenor.business.base.NBaseViewModel;

/**
 * View model with no state or behaviour beyond its base class.
 */
public class TestViewModel extends NBaseViewModel {

    public TestViewModel(Context context) {
        super(context);
    }
}
