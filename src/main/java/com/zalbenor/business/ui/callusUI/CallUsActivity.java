/*
 * Shows the contact screen for CallUsViewModel and places a phone call when the view model asks
 * for one. The view model flips its checkCall flag, and the property callback registered here
 * sends each change to checkCall. checkCall is guarded by the CALL_PHONE permission annotation and
 * then asks the view model to dial. initData sets the toolbar title and makes the status-bar
 * spacer as tall as the system status bar.
 */
package com.zalbenor.business.ui.callusUI;

import android.Manifest;
import android.databinding.Observable;
import android.os.Bundle;

import com.frame.aop.annotation.Permission;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseActivity;
import com.zalbenor.business.databinding.ActivityCallUsBinding;
import com.zalbenor.business.ui.callusUI.vm.CallUsViewModel;
import com.jaeger.library.StatusBarUtil;

public class CallUsActivity extends NBaseActivity<ActivityCallUsBinding, CallUsViewModel> {
    @Override
    public CallUsViewModel initViewModel() {
        return new CallUsViewModel(this);
    }


    @Override
    public void initViewObservable() {
        viewModel.ui.checkCall.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change of the flag, to true or to false, leads to a call. The flag's value
                // carries no meaning; only the change notification does.
                checkCall();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The default activity title is blanked so that only the custom toolbar title text is
        // shown.
        setTitle("");
        binding.toolbarLayout.title.setText("联系我们");
        // The spacer matches the real status bar height, so content below it is not drawn under
        // the transparent status bar.
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_call_us;
    }

    @Override
    public int initVariableId() {
        return 1;
    }


    // Runs only once the CALL_PHONE permission is granted via the permission aspect
    @Permission(Manifest.permission.CALL_PHONE)
    private void checkCall() {
        viewModel.call();
    }
}
