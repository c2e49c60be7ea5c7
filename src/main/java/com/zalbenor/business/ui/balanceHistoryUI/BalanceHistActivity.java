/*
 * Builds a tabbed history screen. initParam fills two parallel lists of tab titles and fragments:
 * settlement history first, the cloud draft recycle bin only when AppHelper.checkDraftOrderSync()
 * is true, and the local draft recycle bin last. initData then links the tab strip to a ViewPager
 * whose adapter reads both lists by position.
 */
package com.zalbenor.business.ui.balanceHistoryUI;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.frame.core.AppHelper;
import com.frame.core.base.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityBalanceHistoryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算历史
 */
public class BalanceHistActivity extends NBaseDataActivity<ActivityBalanceHistoryBinding> {
    /**
     * pageTitles and fragmentList are parallel, so index i gives both the tab title and the
     * fragment for page i, and every add must happen in pairs.
     */
    private final List<String> pageTitles = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initParam() {
        // Clearing first keeps a repeated initParam call from appending duplicate tabs.
        pageTitles.clear();
        fragmentList.clear();
        pageTitles.add("结算历史");
        fragmentList.add(HistListFragment.newInstance());

        // With sync on there are three pages (history, cloud, draft); with it off there are two,
        // and the draft bin moves to index 1.
        if (AppHelper.checkDraftOrderSync()) {
            pageTitles.add("云草稿回收站");
            fragmentList.add(HistCloudFragment.newInstance());
        }

        pageTitles.add("草稿回收站");
        fragmentList.add(HistDraftFragment.newInstance());
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    protected ActivityBalanceHistoryBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityBalanceHistoryBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        mBinding.toolbarLayout.title.setText("历史单据");

        mBinding.tab.setupWithViewPager(mBinding.viewpager);
        mBinding.viewpager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps up to two pages on each side alive, so with at most three tabs no
        // page fragment is destroyed while switching.
        mBinding.viewpager.setOffscreenPageLimit(2);
        mBinding.viewpager.setCurrentItem(0);
    }

    /**
     * getItem hands back the instances created in initParam rather than building new fragments,
     * and getCount follows the list size.
     */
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
}
