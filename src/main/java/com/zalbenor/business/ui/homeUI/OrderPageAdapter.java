/*
 * Supplies the pages of an order pager. Positions 0–2 are OrderPageFragment instances filtered by
 * order status, and position 3 is UploadedPageFragment. The title list sets both the page count
 * and the titles, and a null list gives zero pages.
 */
package com.zalbenor.business.ui.homeUI;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalbenor.data.entity.params.OrderParam;

import java.util.List;

public class OrderPageAdapter extends FragmentPagerAdapter {

    private List<String> list;

    public OrderPageAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int arg0) {
        // A position past 3 falls through with an empty OrderParam. It gets an OrderPageFragment
        // with no status filter, while position 0, for example, filters on statuses "1" and "2".
        OrderParam param = new OrderParam();
        if (arg0 ==0) {
            param.setOrder_status("1", "2");
        } else if (arg0 == 1) {
            param.setOrder_status("3");
        } else if (arg0 == 2) {
            param.setOrder_status("4");
        } else if (arg0 == 3) {
            return UploadedPageFragment.newInstance();
        }
        return OrderPageFragment.newInstance(param);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
