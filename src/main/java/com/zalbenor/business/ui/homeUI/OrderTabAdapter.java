/*
 * Supplies the five pages of an order view pager, taking the page count and tab titles from the
 * fixed titles array. Each getItem call builds a new search filter: positions 0 and 4 set a status
 * code and return the stay-list fragment, positions 1 and 2 set a code and fall through to the
 * paged list, and position 3 returns the upload fragment with no filter.
 */
package com.zalbenor.business.ui.homeUI;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbenor.business.basic.params.OrderParams;
import com.zalbenor.business.ui.orderUI.OrderPageFragment;
import com.zalbenor.business.ui.orderUI.OrderUploadFragment;
import com.zalbenor.business.ui.orderUI.stay.OrderStayListFragment;

public class OrderTabAdapter extends FragmentPagerAdapter {

    private final String[] titles = new String[]{
            "待处理",
            "已完成",
            "已作废",
            "问题订单",
            "报单作废"
    };

    public OrderTabAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        OrderParams.Search search = new OrderParams.Search();
        if (position == 0) {
            search.setOrder_status("10");
            return OrderStayListFragment.newInstance(search);
        } else if (position == 1) {
            search.setOrder_status("3");
        } else if (position == 2) {
            search.setOrder_status("4");
        } else if (position == 3) {
            return OrderUploadFragment.newInstance();
        } else if (position == 4) {
            search.setOrder_status("-1");
            return OrderStayListFragment.newInstance(search);
        }
        // Reached by positions 1 and 2; any position outside 0 to 4 would also land here with no
        // status set.
        return OrderPageFragment.newInstance(search);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
