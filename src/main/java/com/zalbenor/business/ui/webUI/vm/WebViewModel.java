/*
 * View model for the web screen, adding only a constructor that takes a fragment.
 */
package com.zalbenor.business.ui.webUI.vm;

import android.support.v4.app.Fragment;

import com.zalbenor.business.base.NBaseViewModel;

public class WebViewModel extends NBaseViewModel {
    public WebViewModel(Fragment fragment) {
        super(fragment);
    }

}
