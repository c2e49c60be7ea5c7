/*
 * Supplies one DepotPageFragment per pager page. Each position takes its tab title from the string
 * list and its stock bean from the bean list at the same index.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbenor.data.model.StockDetailBean;

import java.util.List;

public class DepotPageAdapter extends FragmentPagerAdapter {
    private List<String> list;
    private List<StockDetailBean> beanList;

    public DepotPageAdapter(FragmentManager fmg, List<String> data, List<StockDetailBean> beanList) {
        super(fmg);
        this.list = data;
        this.beanList = beanList;
    }

    @Override
    public Fragment getItem(int position) {
        return DepotPageFragment.newInstance(beanList.get(position));
    }

    @Override
    public int getCount() {
        // The page count comes only from the title list. beanList therefore needs at least as many
        // entries, or getItem fails with an index error for the extra positions.
        return list != null ? list.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
