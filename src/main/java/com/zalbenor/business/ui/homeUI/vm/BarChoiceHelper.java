/*
 * Switches which fragment of a tab set is visible in one container of an activity. A Builder
 * collects BarItem entries in order, and choise(index) marks the picked item, unmarks the previous
 * one, and runs one fragment transaction that hides the old fragment and adds or shows the new
 * one. The chosen item is kept, so the next call knows what to hide and getCurrentFragment can
 * return it.
 */
package com.zalbenor.business.ui.homeUI.vm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class BarChoiceHelper {
    private AppCompatActivity activity;
    private int contentId;
    private BarItem chosenItem;
    /**
     * This is the builder's own list, not a copy, so items added to the builder afterwards also
     * appear here.
     */
    private List<BarItem> list;


    public static class Builder {
        private AppCompatActivity activity;
        private int contentId;
        private List<BarItem> list = new ArrayList<>();

        public Builder(AppCompatActivity activity, int contentId) {
            this.activity = activity;
            this.contentId = contentId;
        }

        public Builder addItem(BarItem barItem) {
            list.add(barItem);
            return this;
        }

        public BarChoiceHelper build() {
            return new BarChoiceHelper(this);
        }
    }


    private BarChoiceHelper(Builder builder) {
        this.list = builder.list;
        this.activity = builder.activity;
        this.contentId = builder.contentId;
    }

    public void choise(int index) {
        // An index at or beyond the item count is ignored, and the current choice stays.
        if (index < list.size()) {
            if (chosenItem != null) chosenItem.unChoise();
            BarItem showItem = list.get(index);
            showItem.choise();
            Fragment showFragment = showItem.getFragment();
            // On the first call nothing is visible yet, so the new fragment is passed as both
            // sides; hiding and then showing it in one transaction leaves it visible.
            Fragment hideFragment = chosenItem != null ? chosenItem.getFragment() : showFragment;
            switchFragment(contentId, hideFragment, showFragment, "");
            chosenItem = showItem;
        }
    }

    public Fragment getCurrentFragment() {
        if (chosenItem != null) {
            return chosenItem.getFragment();
        }
        // Stays null until choise has succeeded once.
        return null;
    }

    private void switchFragment(int frameId, Fragment from, Fragment to, String tag) {
        // Both branches commit with commitAllowingStateLoss, which does not throw after the
        // activity has saved its state but can lose the switch if that state is later restored.
        FragmentTransaction mTransaction = activity.getSupportFragmentManager().beginTransaction();
        // A fragment is added to the container only the first time; later switches only toggle
        // visibility, so each fragment instance is kept.
        if (!to.isAdded()) {
            // 先判断是否被add过
            mTransaction
                    .hide(from).add(frameId, to, tag)
                    .show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            mTransaction
                    .hide(from)
                    .show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
        }
    }
}
