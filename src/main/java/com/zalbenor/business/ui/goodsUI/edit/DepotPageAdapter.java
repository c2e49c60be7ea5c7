/*
 * Feeds a ViewPager one DepotPageFragment per StockDetailBean, with page titles taken from a
 * parallel list of strings. The title list sets the page count, so beanList needs at least as many
 * entries as list. A null title list gives zero pages.
 */
package com.zalbenor.business.ui.goodsUI.edit;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbenor.business.basic.model.stock.StockDetailBean;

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
        // The position indexes beanList directly, so entry i of beanList pairs with title i.
        return DepotPageFragment.newInstance(beanList.get(position));
    }

    @Override
    public int getCount() {
        // Returns zero when there is no title list, so no page or title lookup takes place.
        return list != null ? list.size() : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }

    // pages are kept instead of being destroyed
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
