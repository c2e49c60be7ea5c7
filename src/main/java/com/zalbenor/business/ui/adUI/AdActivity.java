/*
 * Shows a full-screen ad page whose state lives in AdActivityViewModel. The page closes itself
 * whenever the view model's finishPage flag changes, which happens on the close command or when
 * the view model's countdown ends.
 */
package com.zalbenor.business.ui.adUI;

import android.databinding.Observable;
import android.os.Bundle;
import android.view.WindowManager;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityAdBinding;
import com.zalbenor.business.ui.adUI.vm.AdActivityViewModel;

/**
 *  类描述：广告页面
 */
public class AdActivity extends NBaseActivity<ActivityAdBinding, AdActivityViewModel> {

    @Override
    public int initContentView(Bundle s) {
        return R.layout.activity_ad;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public AdActivityViewModel initViewModel() {
        return new AdActivityViewModel(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The callback ignores the new value: any change, true or false, finishes the page, which
        // is why the view model toggles the flag instead of setting it to true.
        viewModel.ui.finishPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏设置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
