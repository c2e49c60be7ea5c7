/*
 * Supplies one DepotPageFragment per ViewPager page. Each page takes its title from one list and
 * its stock record from a second list at the same index, so both lists must stay the same length
 * and order; the number of pages follows the titles list.
 */
package com.zalbenor.business.ui.stockUI.edit;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.frame.core.model.stock.StockDetailBean;

import java.util.List;

public class DepotPageAdapter extends FragmentPagerAdapter {

    private List<String> list;
    private List<StockDetailBean> beanList;

    public DepotPageAdapter(@NonNull FragmentManager fm, List<String> list, List<StockDetailBean> beanList) {
        super(fm);
        this.list = list;
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return DepotPageFragment.newInstance(beanList.get(position));
    }

    @Override
    public int getCount() {
        // A null titles list gives zero pages, so getItem and getPageTitle are never asked for a
        // position in that case.
        return list != null ? list.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept alive, so nothing is destroyed here.
    }
}
