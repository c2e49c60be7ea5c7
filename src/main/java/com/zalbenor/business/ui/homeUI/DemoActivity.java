/*
 * Screen that binds activity_demo to a DemoViewModel through NBaseActivity. When its observers are
 * set up it calls check, whose @Permission annotation gates a toast behind the phone-state and
 * external-storage permissions.
 */
package com.zalbenor.business.ui.homeUI;

import android.Manifest;
import android.os.Bundle;
import android.widget.Toast;

import com.frame.aop.annotation.Permission;
import com.zalbenor.business.R;
import com.zalbenor.business.core.NBaseActivity;
import com.zalbenor.business.databinding.ActivityDemoBinding;
import com.zalbenor.business.ui.homeUI.vm.DemoViewModel;

public class DemoActivity extends NBaseActivity<ActivityDemoBinding, DemoViewModel> {
    @Override
    public DemoViewModel initViewModel() {
        return new DemoViewModel(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_demo;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initViewObservable() {
        // The permission-gated call is made from initViewObservable, so the request happens as
        // part of the screen's setup.
        check();
    }

    // Woven by PermissionAspect: the body runs only once the permissions are granted.
    @Permission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void check() {
        Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
    }

}
