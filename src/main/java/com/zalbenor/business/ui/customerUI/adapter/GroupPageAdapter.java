package com.zalbenor.business.ui.customerUI.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalbenor.business.ui.customerUI.CustomerListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles and fragments are parallel lists sharing each index. The page count comes from the
 * titles.
 */
public class GroupPageAdapter extends FragmentStatePagerAdapter {

    private final List<String> mTitle = new ArrayList<>();
    private final List<CustomerListFragment> mFragments = new ArrayList<>();
    /**
     * The index deleteOneGroup removed, while the pager is told of it; -1 otherwise.
     */
    private int mRemovedPos = -1;

    public GroupPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CustomerListFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mTitle.size();
    }

    /**
     * A removed group's page and the pages after it are rebuilt, so each index shows its own
     * group's list; the other pages, and all pages on a rename, keep their fragment and its state.
     */
    @Override
    public int getItemPosition(Object object) {
        int pos = mFragments.indexOf(object);
        return pos >= 0 && (mRemovedPos < 0 || pos < mRemovedPos) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    /**
     * Does not notify. The caller must call notifyDataSetChanged after adding.
     */
    public void addOneGroup(int groupId, String groupName) {
        mFragments.add(CustomerListFragment.getInstance(groupId));
        mTitle.add(groupName);
    }

    public void editOneTabName(int pos, String groupName) {
        editTabName(pos, groupName);
        notifyDataSetChanged();
    }

    /**
     * No notify, so several renames can be followed by one refresh.
     */
    public void editTabName(int pos, String groupName) {
        mTitle.set(pos, groupName);
    }


    /**
     * Removes from both lists at the same index so they stay aligned.
     */
    public void deleteOneGroup(int pos) {
        mFragments.remove(pos);
        mTitle.remove(pos);
        mRemovedPos = pos;
        notifyDataSetChanged();
        mRemovedPos = -1;
    }
}
