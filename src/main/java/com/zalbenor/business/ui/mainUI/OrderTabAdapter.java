/*
 * Supplies the five pages of the order tab strip, one per title, and creates each page's fragment
 * with its own status filter.
 */
package com.zalbenor.business.ui.mainUI;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.frame.core.params.OrderParams;
import com.zalbenor.business.ui.orderUI.OrderPageFragment;
import com.zalbenor.business.ui.orderUI.OrderUploadFragment;
import com.zalbenor.business.ui.orderUI.stay.OrderStayListFragment;

public class OrderTabAdapter extends FragmentPagerAdapter {
    private final String[] titles = {"待处理", "已完成", "已作废", "问题订单", "报单作废"};

    public OrderTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new filter is built on each call. Positions 0 and 4 use statuses 10 and -1 with the
        // stay list. Positions 1 and 2 use statuses 3 and 4 with the paged list. Position 3
        // returns the upload list with no filter.
        OrderParams.Search searchParam = new OrderParams.Search();
        if (position == 0) {
            searchParam.setOrder_status("10");
            return OrderStayListFragment.newInstance(searchParam);
        } else {
            if (position == 1) searchParam.setOrder_status("3");
            else if (position == 2) searchParam.setOrder_status("4");
            else if (position == 3) return OrderUploadFragment.newInstance();
            else if (position == 4) {
                searchParam.setOrder_status("-1");
                return OrderStayListFragment.newInstance(searchParam);
            }
            return OrderPageFragment.newInstance(searchParam);
        }
    }


    @Override
    public int getCount() {
        // The page count follows the title array, so getItem must handle every index below 5.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
