/*
 * Shows one fragment in a single container according to which item of an ordered list is chosen by
 * index. The previous item is unmarked and its fragment hidden; the new fragment is added on first
 * use and shown afterwards.
 */
package com.zalbenor.business.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalbenor.business.ui.homeUI.BarItem;

import java.util.ArrayList;
import java.util.List;

public class BarChoiceHelper {
    private AppCompatActivity activity;
    private List<BarItem> list;
    private int contentId;
    private BarItem chosenItem;

    private BarChoiceHelper(Builder builder) {
        this.list = builder.list;
        this.activity = builder.activity;
        this.contentId = builder.contentId;
    }

    /**
     * Indexes follow the order of Builder.addItem. An index at or past the end is ignored, while a
     * negative one reaches list.get and throws. On the first call the new fragment is both hidden
     * and shown, since there is no previous item.
     */
    public void choise(int index) {
        if (index < list.size()) {
            if (chosenItem != null) {
                chosenItem.unChoise();
            }
            BarItem newItem = list.get(index);
            newItem.choise();
            Fragment newFragment = newItem.getFragment();
            // Must run before chosenItem is reassigned below, because the old item supplies the
            // fragment to hide.
            switchFragment(contentId, chosenItem == null ? newFragment : chosenItem.getFragment(), newFragment, "");
            chosenItem = newItem;
        }
    }

    public Fragment getCurrentFragment() {
        if (chosenItem != null) {
            return chosenItem.getFragment();
        }
        return null;
    }


    /**
     * @param flyt        container view id
     * @param from        fragment to hide
     * @param to          fragment to show
     * @param tag         tag
     */
    private void switchFragment(int flyt, Fragment from, Fragment to, String tag) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager()
                .beginTransaction();
        if (!to.isAdded()) {
            // commitAllowingStateLoss commits even after the activity saved its state, so this
            // change may be lost if that state is restored.
            fragmentTransaction.hide(from).add(flyt, to, tag).show(to).commitAllowingStateLoss();
        } else {
            fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
        }
    }

    public static class Builder {
        private AppCompatActivity activity;
        private List<BarItem> list;
        private int contentId;

        public Builder(AppCompatActivity activity, int contentId) {
            this.list = new ArrayList<>();
            this.activity = activity;
            this.contentId = contentId;
        }

        public Builder addItem(BarItem item) {
            list.add(item);
            return this;
        }

        public BarChoiceHelper build() {
            return new BarChoiceHelper(this);
        }

    }
}
