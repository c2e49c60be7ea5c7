/*
 * Hosts an employee screen with two tabs, one fragment for enabled employees and one for disabled,
 * titled "启用" and "停用". It sets up the toolbar and status bar, creates both fragments, then wires
 * a fixed tab strip to a view pager. On destroy it removes both fragments from the fragment
 * manager before letting go of them.
 */
package com.zalbenor.business.ui.employeeUI;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.core.NBaseActivity;
import com.zalbenor.business.databinding.ActivityEmployeeBinding;
import com.zalbenor.business.ui.employeeUI.vm.EmployeeViewModel;
import com.jaeger.library.StatusBarUtil;

public class EmployeeActivity extends NBaseActivity<ActivityEmployeeBinding, EmployeeViewModel> {
    private EmployeeFragment fragmentEnable;
    private EmployeeFragment fragmentDisable;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_employee;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public EmployeeViewModel initViewModel() {
        return new EmployeeViewModel(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        binding.toolbarLayout.title.setText("员工管理");
        // Sizes the placeholder status bar view to the device's status bar height, so toolbar
        // content sits below it once the bar is made transparent.
        binding.toolbarLayout.statusBar.getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        // The fragments must exist before the adapter is built, because the adapter copies these
        // fields into its array when it is constructed. Reordering would leave that array holding
        // nulls.
        fragmentEnable = EmployeeFragment.newInstance(true);
        fragmentDisable = EmployeeFragment.newInstance(false);

        binding.tab.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.theme));
        binding.tab.setTabMode(TabLayout.MODE_FIXED);
        binding.tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme));
        binding.tab.setupWithViewPager(binding.viewpager);
        adapter = new MyViewPageAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.setCurrentItem(0);
    }


    private MyViewPageAdapter adapter;

    /**
     * Serves a fixed pair of pages. Position 0 is the enabled list and position 1 the disabled
     * list, and the titles are indexed in the same order.
     */
    private class MyViewPageAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments = new Fragment[]{fragmentEnable, fragmentDisable};
        private String[] titles = new String[]{"启用", "停用"};

        private MyViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Commits the removal allowing state loss and runs it at once, so the fragments are
         * detached within onDestroy even when state has already been saved.
         */
        private void removeAll() {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragmentEnable != null) transaction.remove(fragmentEnable);
            if (fragmentDisable != null) transaction.remove(fragmentDisable);
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.removeAll();
            adapter = null;
        }
        fragmentEnable = null;
        fragmentDisable = null;
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {

    }
}
