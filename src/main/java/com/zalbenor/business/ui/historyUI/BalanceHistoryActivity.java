/*
 * Hosts the history screen as a tab strip over a view pager. initParam fills two parallel lists of
 * titles and fragments, and initData wires the toolbar, the tabs and a pager adapter that reads
 * those same lists by position. The settled history page is always present. The cloud draft
 * recycle bin page is added only when AppHelper.checkDraftOrderSync() is true, so the pager holds
 * one or two pages.
 */
package com.zalbenor.business.ui.historyUI;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityBalanceHistoryBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.business.util.TabUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class BalanceHistoryActivity extends NBaseDataActivity<ActivityBalanceHistoryBinding> {

    /**
     * Kept index-aligned with fragmentList, because PageAdapter reads both lists by the same
     * position; every add here needs a matching add there.
     */
    private final List<String> pageTitles = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initParam() {
        // Clearing first keeps a repeated initParam call from doubling the tabs.
        pageTitles.clear();
        fragmentList.clear();

        pageTitles.add("结算历史");
        fragmentList.add(HistBalanceFragment.newInstance());

        if (AppHelper.checkDraftOrderSync()) {
            pageTitles.add("云草稿回收站");
            fragmentList.add(HistCloudFragment.newInstance());
        }
    }

    @Override
    public void initData() {
        setTitle("");

        // Sizes the toolbar's spacer to the system status bar height, since the next line makes
        // the status bar transparent and content would otherwise sit under it.
        binding.toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        binding.toolbarLayout.title.setText("历史单据");
        // Posted so the indicator is adjusted after the tab layout has been measured.
        binding.tab.post(() -> TabUtils.setIndicator(binding.tab, 16, 16));
        // setupWithViewPager runs before the adapter exists, so the tabs are filled once the
        // adapter is set on the next line.
        binding.tab.setupWithViewPager(binding.viewpager);

        binding.viewpager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        // With at most two pages, a limit of 2 keeps both fragments alive when switching tabs, so
        // their filters and loaded lists survive.
        binding.viewpager.setOffscreenPageLimit(2);
        //默认展示第一个
        binding.viewpager.setCurrentItem(0);
    }

    private class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_balance_history;
    }

    @Override
    public void initViewObservable() {

    }
}
