/*
 * Screen that pairs activity_test with a TestViewModel through NBaseActivity. Besides the
 * base-class hooks, its onCreate calls setContentView with the same layout after the base setup
 * has run.
 */
package com.zalbenor.business.ui.homeUI;

import android.os.Bundle;

import com.zalbenor.business.R;
import com.zalbenor.business.core.NBaseActivity;
import com.zalbenor.business.databinding.ActivityTestBinding;
import com.zalbenor.business.ui.homeUI.vm.TestViewModel;

public class TestActivity extends NBaseActivity<ActivityTestBinding, TestViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @Override
    public TestViewModel initViewModel() {
        return new TestViewModel(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
