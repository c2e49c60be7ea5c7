/*
 * Builds the four pages of the order tab strip. Positions 0 to 2 each get an OrderPageFragment
 * whose OrderParam is filtered by status codes, and position 3 gets an OrderUploadFragment.
 * getCount and getPageTitle both read the titles array, so its length and the branches in getItem
 * must stay in step.
 */
package com.zalbenor.business.ui.orderUI.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbenor.business.ui.orderUI.OrderPageFragment;
import com.zalbenor.business.ui.orderUI.OrderUploadFragment;
import com.zalbenor.data.entity.params.OrderParam;

public class OrderTabAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"待处理", "已完成", "已作废", "待上传"};


    public OrderTabAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        OrderParam orderParam = new OrderParam();
        if (position == 0) {
            // The first tab passes two status codes, "1" and "2"; any position not matched below
            // would fall through and return a page with no status set by this method.
            orderParam.setOrder_status("1", "2");
        } else if (position == 1) {
            orderParam.setOrder_status("3");
        } else if (position == 2) {
            orderParam.setOrder_status("4");
        } else if (position == 3) {
            return OrderUploadFragment.newInstance();
        }
        return OrderPageFragment.newInstance(orderParam);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check, so position must be from 0 to 3.
        return titles[position];
    }
}
